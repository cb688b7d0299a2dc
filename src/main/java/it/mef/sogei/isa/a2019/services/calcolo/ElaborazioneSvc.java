/*
 * Runs one position through optional map validation and then the external calculation engine, and
 * packages the results and the outcome into an ElaborazioneOutput.
 */
package it.mef.sogei.isa.a2019.services.calcolo;

import it.finanze.sogei.isa.beans.constants.TipoIndicatoriConstants;
import it.finanze.sogei.isa.beans.output.esitoapplicazione.beans.EsitoOutputBean;
import it.finanze.sogei.isa.esitoapplicazione.main.api.EsitoApplicazioneApi2;
import it.mef.sogei.isa.a2019.lib.codici.MappingSvc;
import it.mef.sogei.isa.a2019.lib.isa.chiave.Chiave;
import it.mef.sogei.isa.a2019.lib.isa.modello.ModelloDichiarazione;
import it.mef.sogei.isa.a2019.lib.isa.modello.ModelloIsa;
import it.mef.sogei.isa.a2019.services.validation.ValidationService;
import it.mef.sogei.isa.a2019.services.validation.validators.maps.MappaValidation;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class ElaborazioneSvc {

	/**
	 * Validates the data when asked, then, if no check failed, runs the calculation engine for the
	 * tax year (anno - 1) on the data with the engine's keys and the income type.
	 */
	public ElaborazioneOutput elabora(String modDic, String anno, String codiceModello, ModelloIsa modelloIsa,
			Map<String, Object> dati, boolean valida) throws Exception {
		// A fresh service per call, so results never carry over between elaborations.
		ValidationService validationService = new ValidationService();
		if (valida) {
			new MappaValidation(validationService).valida(modelloIsa, new Chiave(dati), dati);
		}
		EsitoOutputBean esitoOutputBean = null;
		// With valida false the list stays empty and the engine always runs.
		if (validationService.getListaValidationResult().isEmpty()) {
			// A copy, so the key mapping and the income type do not alter the caller's map.
			Map<String, Object> datiCalcolo = new HashMap<>(dati);
			// The remapped entries sit alongside the original codes and replace any entry with the
			// same key.
			datiCalcolo.putAll(new MappingSvc().cambiaChiavi(modelloIsa.getMappingsCodiceId(), dati));
			datiCalcolo.put(TipoIndicatoriConstants.keyTipoReddito,
					new BigDecimal(new ModelloDichiarazione(modDic).getTipoReddito().getStringaCodificata()));
			// anno "2019" runs the engine for 2018; a non-numeric anno throws
			// NumberFormatException.
			esitoOutputBean = new EsitoApplicazioneApi2(codiceModello, datiCalcolo, Integer.parseInt(anno) - 1).apriEsito();
		}
		return new ElaborazioneOutput(validationService.getListaValidationResult(), esitoOutputBean);
	}
}
