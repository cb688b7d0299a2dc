/*
 * Base for validators that accept or reject one value. valida asks the subclass through isValido,
 * and on rejection records a VALORE_NON_VALIDO_SCARTO result on the shared validation service,
 * with the description and the rejected value as parameters.
 */
package it.mef.sogei.isa.a2019.services.validation.validators.valori;

import it.mef.sogei.isa.a2019.lib.isa.chiave.Chiave;
import it.mef.sogei.isa.a2019.lib.validation.CodiceErroreValidazione;
import it.mef.sogei.isa.a2019.services.validation.ValidationService;
import it.mef.sogei.isa.a2019.services.validation.validators.AValidator;

public abstract class AbstractValoreValidation extends AValidator {

	public AbstractValoreValidation(ValidationService validationService) {
		super(validationService);
	}

	@Override
	public boolean valida(Chiave chiave, String codice, String descrizione, String valore) {
		if (!isValido(codice, valore)) {
			getValidationService().addValidationResul(chiave, null, CodiceErroreValidazione.VALORE_NON_VALIDO_SCARTO,
					new String[] { descrizione }, new String[] { valore });
			return false;
		}
		return true;
	}

	/**
	 * Receives the field code and the raw value; returning false makes valida record the error and
	 * return false.
	 */
	protected abstract boolean isValido(String codice, String valore);
}
