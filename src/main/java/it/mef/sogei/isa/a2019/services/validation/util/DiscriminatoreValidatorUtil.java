/*
 * Maps a model's format description to the validation strategy for its values, and
 * RecordsValidation switches on the result for each field. Five plain formats share the regex
 * route, each code format and REGIONE get their own algorithm, and LISTA is routed by the shape of
 * its values.
 */
package it.mef.sogei.isa.a2019.services.validation.util;

import it.mef.sogei.isa.a2019.lib.formati.DescrizioneFormato;
import it.mef.sogei.isa.a2019.lib.isa.modello.Model;
import it.mef.sogei.isa.a2019.lib.isa.modello.Valore;
import it.mef.sogei.isa.a2019.lib.isa.modello.ValoreFile;
import it.mef.sogei.isa.a2019.services.validation.validators.TipologiaValidator;

import java.util.List;

public class DiscriminatoreValidatorUtil {

	/**
	 * Determina il tipo di validator da utilizzare in base alla descrizione formato
	 * @param model Model
	 * @return TipologiaValidator
	 */
	public static TipologiaValidator getTipologiaValidator(Model model) {
		DescrizioneFormato descrizioneFormato = model.getFormato().getDescrizioneFormato();
		
		switch (descrizioneFormato) {
		case ALFANUMERICO:
		case IMPORTO:
		case NUMERICO:
		case PERCENTUALE:
		case CASELLA:
			return TipologiaValidator.REG_EX;
		case CODICE_ATTIVITA:
			return TipologiaValidator.ALGORITMO_CODICE_ATTIVITA;
		case CODICE_CATASTALE:
			return TipologiaValidator.ALGORITMO_CODICE_CATASTALE;
		case CODICE_FISCALE:
			return TipologiaValidator.ALGORITMO_CODICE_FISCALE;
		case CODICE_MODELLO:
			return TipologiaValidator.ALGORITMO_CODICE_MODELLO;
		case IMPORTO_VIRGOLA_MOBILE:
		case NUMERICO_VIRGOLA_MOBILE:
			return TipologiaValidator.ALGORITMO_VIRGOLA_MOBILE;
		case LISTA:
			List<Valore> listaValori = model.getValori();
			// Only a list of exactly one ValoreFile goes to DB. An empty list, two entries, or one
			// inline value all fall back to REG_EX, and the size test short-circuits before get(0)
			// on an empty list.
			if (listaValori.size() == 1 && listaValori.get(0) instanceof ValoreFile) {
				return TipologiaValidator.DB;
			}
			else {
				return TipologiaValidator.REG_EX;
			}
		case REGIONE:
			return TipologiaValidator.ALGORITMO_REGIONE;
		// Any DescrizioneFormato constant not listed above fails here rather than defaulting to
		// some validator.
		default:
			throw new IllegalArgumentException("Tipologia validator non gestita per la descrizione formato: " + descrizioneFormato);
		}
	}

}
