package it.mef.sogei.isa.a2019.beans.esito;

import it.finanze.sogei.isa.beans.output.esitoapplicazione.beans.EsitoOutputBean;

import java.util.List;

/**
 * The outcome of a position: "OK" or "KO", the diagnostic messages and the engine's esito.
 */
public class EsitoPosizioneBean {

	private String posizioneOK;
	private List<String> diagnostici;
	private EsitoOutputBean esito;

	public String getPosizioneOK() {
		return posizioneOK;
	}

	public void setPosizioneOK(String posizioneOK) {
		this.posizioneOK = posizioneOK;
	}

	public List<String> getDiagnostici() {
		return diagnostici;
	}

	public void setDiagnostici(List<String> diagnostici) {
		this.diagnostici = diagnostici;
	}

	public EsitoOutputBean getEsito() {
		return esito;
	}

	public void setEsito(EsitoOutputBean esito) {
		this.esito = esito;
	}
}
