/*
 * Holds one line of precalculated data behind getters only; elementi is kept as the caller's map,
 * not copied.
 */
package it.mef.sogei.isa.a2019.services.precalcolate;

import java.util.Map;

/**
 * The precalculated data of a subject for an ISA model: field code to value.
 */
public class PrecalcolataBean {

	private String codiceFiscale;
	private String codiceModello;
	private String tipoReddito;
	private Map<String, String> elementi;

	/**
	 * As PrecalcolateReader passes them, the first three values are the first three ";" fields of
	 * the line, trimmed.
	 */
	public PrecalcolataBean(String codiceFiscale, String codiceModello, String tipoReddito, Map<String, String> elementi) {
		this.codiceFiscale = codiceFiscale;
		this.codiceModello = codiceModello;
		this.tipoReddito = tipoReddito;
		this.elementi = elementi;
	}

	public String getCodiceFiscale() {
		return codiceFiscale;
	}

	public String getCodiceModello() {
		return codiceModello;
	}

	public String getTipoReddito() {
		return tipoReddito;
	}

	public Map<String, String> getElementi() {
		return elementi;
	}
}
