/*
 * Keeps ValidationResult objects in one list, in the order they are added. Every overload of
 * addValidationResul ends in the single-result add, after building a result from key, record type,
 * error code and rows of parameters.
 */
package it.mef.sogei.isa.a2019.services.validation;

import it.mef.sogei.isa.a2019.lib.isa.TipoRecord;
import it.mef.sogei.isa.a2019.lib.isa.chiave.Chiave;
import it.mef.sogei.isa.a2019.lib.validation.CodiceErroreValidazione;
import it.mef.sogei.isa.a2019.lib.validation.ValidationResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the results of the checks of one validation run.
 */
public class ValidationService {

	private List<ValidationResult> mListaValidationResult = new ArrayList<>();

	/**
	 * The list itself, not a copy.
	 */
	public List<ValidationResult> getListaValidationResult() {
		return mListaValidationResult;
	}

	public void addValidationResul(ValidationResult validationResult) {
		mListaValidationResult.add(validationResult);
	}

	public void addValidationResul(Chiave chiave, TipoRecord tipoRecord, CodiceErroreValidazione codiceErrore) {
		// An empty parameter array rather than null, so DiagnosticiSvc.estraiMsg, which reads
		// parametri.length, formats the message with no arguments.
		addValidationResul(chiave, tipoRecord, codiceErrore, new String[0][]);
	}

	public void addValidationResul(Chiave chiave, TipoRecord tipoRecord, CodiceErroreValidazione codiceErrore,
			String[][] parametri) {
		addValidationResul(new ValidationResult(chiave, tipoRecord, codiceErrore, parametri));
	}

	public void addValidationResul(Chiave chiave, TipoRecord tipoRecord, CodiceErroreValidazione codiceErrore,
			String[] primoParametro, String[] secondoParametro) {
		// Each array becomes one row. estraiMsg joins a row with commas into one argument, so the
		// first array fills placeholder {0} and the second fills {1}.
		addValidationResul(chiave, tipoRecord, codiceErrore, new String[][] { primoParametro, secondoParametro });
	}
}
