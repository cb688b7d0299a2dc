/*
 * Names the strategies that DiscriminatoreValidatorUtil chooses and RecordsValidation dispatches
 * on.
 */
package it.mef.sogei.isa.a2019.services.validation.validators;

public enum TipologiaValidator {

	ALGORITMO_CODICE_FISCALE,
	ALGORITMO_CODICE_ATTIVITA, // lista
	ALGORITMO_CODICE_CATASTALE, // Lista
	ALGORITMO_CODICE_MODELLO, // lista
	ALGORITMO_REGIONE, // lista
	ALGORITMO_VIRGOLA_MOBILE,
	REG_EX,
	DB

}
