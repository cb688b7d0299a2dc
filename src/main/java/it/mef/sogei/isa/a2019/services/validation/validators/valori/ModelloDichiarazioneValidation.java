/*
 * Accepts a declaration model code of a single digit from 1 to 5, ignoring surrounding blanks;
 * null and any other text are rejected.
 */
package it.mef.sogei.isa.a2019.services.validation.validators.valori;

import it.mef.sogei.isa.a2019.services.validation.ValidationService;

/**
 * The declaration model code: 1 to 5.
 */
public class ModelloDichiarazioneValidation extends AbstractValoreValidation {

	public ModelloDichiarazioneValidation(ValidationService validationService) {
		super(validationService);
	}

	@Override
	protected boolean isValido(String codice, String valore) {
		return valore != null && valore.trim().matches("[1-5]");
	}
}
