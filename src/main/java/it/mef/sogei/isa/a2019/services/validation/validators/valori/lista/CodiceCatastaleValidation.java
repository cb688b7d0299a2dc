package it.mef.sogei.isa.a2019.services.validation.validators.valori.lista;

import it.mef.sogei.isa.a2019.services.validation.ValidationService;

/**
 * The codici catastali of the municipalities, list CATASTALI.
 */
public class CodiceCatastaleValidation extends ValoriAmmissibiliValidation {

	public CodiceCatastaleValidation(ValidationService validationService) throws Exception {
		super(validationService, null, "CATASTALI");
	}
}
