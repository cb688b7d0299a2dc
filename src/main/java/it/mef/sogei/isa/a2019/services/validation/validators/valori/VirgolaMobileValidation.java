package it.mef.sogei.isa.a2019.services.validation.validators.valori;

import it.mef.sogei.isa.a2019.services.validation.ValidationService;

/**
 * A number with a comma and any number of decimals, optionally negative.
 */
public class VirgolaMobileValidation extends AbstractValoreValidation {

	public VirgolaMobileValidation(ValidationService validationService) {
		super(validationService);
	}

	@Override
	protected boolean isValido(String codice, String valore) {
		return valore != null && valore.trim().matches("-?\\d+,\\d+");
	}
}
