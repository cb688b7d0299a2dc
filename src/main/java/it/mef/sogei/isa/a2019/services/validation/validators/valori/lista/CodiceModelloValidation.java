package it.mef.sogei.isa.a2019.services.validation.validators.valori.lista;

import it.mef.sogei.isa.a2019.services.validation.ValidationService;

/**
 * The ISA model codes of the list MODELLI.
 */
public class CodiceModelloValidation extends ValoriAmmissibiliValidation {

	public CodiceModelloValidation(ValidationService validationService) throws Exception {
		super(validationService, null, "MODELLI");
	}
}
