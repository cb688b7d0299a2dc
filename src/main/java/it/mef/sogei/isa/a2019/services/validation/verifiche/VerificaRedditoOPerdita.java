/*
 * Checks that a declared income-or-loss amount matches the amount recomputed from the same data
 * within a tolerance. The four-argument verifica builds the error result, or returns null when the
 * data pass or the income type is not AUTONOMO. The five-argument overload records any such result
 * on the validation service and turns it into a boolean.
 */
package it.mef.sogei.isa.a2019.services.validation.verifiche;

import it.mef.sogei.isa.a2019.lib.isa.TipoRecord;
import it.mef.sogei.isa.a2019.lib.isa.modello.TipologiaReddito;
import it.mef.sogei.isa.a2019.lib.validation.CodiceErroreValidazione;
import it.mef.sogei.isa.a2019.lib.validation.ValidationResult;
import it.mef.sogei.isa.a2019.services.ae.elaborazione.records.ChiaveRecord;
import it.mef.sogei.isa.a2019.services.calcolo.util.redditoperdita.CalcoloRedditoOPerdita;
import it.mef.sogei.isa.a2019.services.validation.ValidationService;

import java.math.BigDecimal;
import java.util.Map;

public class VerificaRedditoOPerdita {

	public boolean verifica(ValidationService validationService, CalcoloRedditoOPerdita calcoloRedditoOPerdita,
			ChiaveRecord chiave, Map<String, Object> dati, TipologiaReddito tipologiaReddito) {
		ValidationResult validationResultRedditoOPerdita = verifica(calcoloRedditoOPerdita, chiave,
				dati, tipologiaReddito);
		if (null != validationResultRedditoOPerdita) {
			validationService.addValidationResul(validationResultRedditoOPerdita);
			return false;
		}
		return true;
	}

	public ValidationResult verifica(CalcoloRedditoOPerdita calcoloRedditoOPerdita,
			ChiaveRecord chiave, Map<String, Object> dati, TipologiaReddito tipologiaReddito) {
		switch (tipologiaReddito) {
		case AUTONOMO:
			BigDecimal tolleranza = calcoloRedditoOPerdita.getTolleranza();
			String codiceCampoRedditoOPerdita = calcoloRedditoOPerdita.getCodiceCampoRedditoOPerdita();
			BigDecimal valoreCampoRedditoOPerdita = (BigDecimal) dati
					.get(codiceCampoRedditoOPerdita);
			BigDecimal redditoOPerdita = calcoloRedditoOPerdita.calcola(dati);

			// scarto se il valore dichiarato differisce da quello calcolato oltre la tolleranza
			if (valoreCampoRedditoOPerdita
					.subtract(redditoOPerdita).abs().compareTo(tolleranza) > 0) {
				// Example: declared 1000, computed 1003.5 and tolerance 3 give a difference of
				// 3.5, which is greater than 3, so the result carries 1000 and 1003, since
				// intValue truncates.
				return new ValidationResult(chiave, TipoRecord.TIPO_RECORD_Q,
						CodiceErroreValidazione.REDDITO_PERDITA_PROF, new String[][] {
								{ String.valueOf(valoreCampoRedditoOPerdita.intValue()) },
								{ String.valueOf(redditoOPerdita.intValue()) } });
			}
			break;
		// Other income types are not checked and fall through to null.
		default:
			break;
		}
		return null;
	}
}
