/*
 * A value validator whose admitted values are the admissible-value list REGIONI, with no ISA model
 * code given.
 */
package it.mef.sogei.isa.a2019.services.validation.validators.valori.lista;

import it.mef.sogei.isa.a2019.services.validation.ValidationService;

/**
 * The region codes of the list REGIONI.
 */
public class CodiceRegioneValidation extends ValoriAmmissibiliValidation {

	public CodiceRegioneValidation(ValidationService validationService) throws Exception {
		super(validationService, null, "REGIONI");
	}
}
