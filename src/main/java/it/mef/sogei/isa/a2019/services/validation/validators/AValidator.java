package it.mef.sogei.isa.a2019.services.validation.validators;

import it.mef.sogei.isa.a2019.lib.isa.chiave.Chiave;
import it.mef.sogei.isa.a2019.services.validation.ValidationService;

/**
 * Base of the validators: each records its failures in the validation service it is given.
 */
public abstract class AValidator {

	private ValidationService mValidationService;

	public AValidator(ValidationService validationService) {
		mValidationService = validationService;
	}

	public ValidationService getValidationService() {
		return mValidationService;
	}

	/**
	 * Checks one value; the validators of single values override it. This one accepts every value.
	 */
	public boolean valida(Chiave chiave, String codice, String descrizione, String valore) {
		return true;
	}
}
