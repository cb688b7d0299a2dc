/*
 * Stand-in for the ISA calculation engine's esito (outside code that can't be had): it carries the
 * ISA code, the tax year and the income type the engine was given, and no score.
 */
package it.finanze.sogei.isa.beans.output.esitoapplicazione.beans;

public class EsitoOutputBean {

	private String codiceIsa;
	private int anno;
	private String tipoReddito;

	public EsitoOutputBean(String codiceIsa, int anno, String tipoReddito) {
		this.codiceIsa = codiceIsa;
		this.anno = anno;
		this.tipoReddito = tipoReddito;
	}

	public String getCodiceIsa() {
		return codiceIsa;
	}

	public int getAnno() {
		return anno;
	}

	public String getTipoReddito() {
		return tipoReddito;
	}
}
