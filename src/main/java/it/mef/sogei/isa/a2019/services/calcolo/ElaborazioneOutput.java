/*
 * Holds the pair returned by ElaborazioneSvc.elabora: the validation results list, stored as
 * given, and the engine outcome, which is null when validation produced any result.
 */
package it.mef.sogei.isa.a2019.services.calcolo;

import it.finanze.sogei.isa.beans.output.esitoapplicazione.beans.EsitoOutputBean;
import it.mef.sogei.isa.a2019.lib.validation.ValidationResult;

import java.util.List;

/**
 * What an elaboration gives: the validation results and, when there are none, the engine's esito.
 */
public class ElaborazioneOutput {

	private List<ValidationResult> mListaValidationResult;
	private EsitoOutputBean mEsitoOutputBean;

	/**
	 * Both values are kept by reference; nothing is copied.
	 */
	public ElaborazioneOutput(List<ValidationResult> listaValidationResult, EsitoOutputBean esitoOutputBean) {
		mListaValidationResult = listaValidationResult;
		mEsitoOutputBean = esitoOutputBean;
	}

	public List<ValidationResult> getListaValidationResult() {
		return mListaValidationResult;
	}

	public EsitoOutputBean getEsitoOutputBean() {
		return mEsitoOutputBean;
	}
}
