/*
 * Validates one field value of a P, Q or R record. The constructor builds one instance of each
 * validator on the given ValidationService, and valida reuses them across calls. valida picks the
 * positional regex validator (space 0) for P records or the tabular one (space 18) for Q and R. It
 * then asks DiscriminatoreValidatorUtil which strategy the field's Model needs and runs that
 * strategy. List strategies run the regex first and consult the list only when it passes, and
 * plain regex fields are also checked against inline admissible integers.
 */
package it.mef.sogei.isa.a2019.services.validation.validators.records;

import it.mef.sogei.isa.a2019.lib.codici.CodiceCampo;
import it.mef.sogei.isa.a2019.lib.isa.TipoRecord;
import it.mef.sogei.isa.a2019.lib.isa.chiave.Chiave;
import it.mef.sogei.isa.a2019.lib.isa.modello.Model;
import it.mef.sogei.isa.a2019.lib.isa.modello.Valore;
import it.mef.sogei.isa.a2019.lib.isa.modello.ValoreFile;
import it.mef.sogei.isa.a2019.lib.isa.modello.ValoreIntervallo;
import it.mef.sogei.isa.a2019.lib.isa.modello.ValoreSingolo;
import it.mef.sogei.isa.a2019.lib.validation.CodiceErroreValidazione;
import it.mef.sogei.isa.a2019.lib.validation.ValidationResult;
import it.mef.sogei.isa.a2019.services.validation.ValidationService;
import it.mef.sogei.isa.a2019.services.validation.util.DiscriminatoreValidatorUtil;
import it.mef.sogei.isa.a2019.services.validation.validators.AValidator;
import it.mef.sogei.isa.a2019.services.validation.validators.TipologiaValidator;
import it.mef.sogei.isa.a2019.services.validation.validators.regex.RegExValidation;
import it.mef.sogei.isa.a2019.services.validation.validators.valori.CodiceFiscaleValidation;
import it.mef.sogei.isa.a2019.services.validation.validators.valori.VirgolaMobileValidation;
import it.mef.sogei.isa.a2019.services.validation.validators.valori.lista.AbstractListaValoriValidation;
import it.mef.sogei.isa.a2019.services.validation.validators.valori.lista.CodiceAttivitaValidation;
import it.mef.sogei.isa.a2019.services.validation.validators.valori.lista.CodiceCatastaleValidation;
import it.mef.sogei.isa.a2019.services.validation.validators.valori.lista.CodiceModelloValidation;
import it.mef.sogei.isa.a2019.services.validation.validators.valori.lista.CodiceRegioneValidation;
import it.mef.sogei.isa.a2019.services.validation.validators.valori.lista.ValoriAmmissibiliValidation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RecordsValidation extends AValidator {

	/*
	 * Istanze di tutti i validator
	 */

	// valori
	private CodiceFiscaleValidation mCodiceFiscaleValidation;
	
	// liste valori ammissibili
	private CodiceAttivitaValidation mCodiceAttivitaValidation;
	private CodiceCatastaleValidation mCodiceCatastaleValidation;
	private CodiceModelloValidation mCodiceModelloValidation;
	private CodiceRegioneValidation mCodiceRegioneValidation;
	
	// altro
	private VirgolaMobileValidation mVirgolaMobileValidation;
	private RegExValidation mRegExValidationPosizionale;
	// Valid RegEx Tabellare
	private RegExValidation mRegExValidationTabellare;

	/**
	 * An exception while building any validator propagates out of the constructor.
	 */
	public RecordsValidation(ValidationService validationService) throws Exception {
		super(validationService);
		this.mCodiceFiscaleValidation = new CodiceFiscaleValidation(validationService);
		this.mCodiceAttivitaValidation = new CodiceAttivitaValidation(validationService);
		this.mCodiceCatastaleValidation = new CodiceCatastaleValidation(validationService);
		this.mCodiceModelloValidation = new CodiceModelloValidation(validationService);
		this.mCodiceRegioneValidation = new CodiceRegioneValidation(validationService);
		this.mVirgolaMobileValidation = new VirgolaMobileValidation(validationService);
		this.mRegExValidationPosizionale = new RegExValidation(validationService, 0);
		this.mRegExValidationTabellare = new RegExValidation(validationService, 18);
	}
	
	public boolean valida(TipoRecord tipoRecord, Chiave chiave, Model model, String codice, String valore) throws Exception {
		
		boolean validato = true;
		
		RegExValidation regExValidation = null;
		// Other record types leave regExValidation null. The fiscal-code, floating-point and DB
		// routes do not use it, but the regex and list routes do.
		switch (tipoRecord) {
		case TIPO_RECORD_P:
			regExValidation = mRegExValidationPosizionale;
			break;
		case TIPO_RECORD_Q:
			regExValidation = mRegExValidationTabellare;
			break;
		case TIPO_RECORD_R:
			regExValidation = mRegExValidationTabellare;
			break;
		default:
			break;

		}
		
		// An unhandled format throws here, before any check runs.
		TipologiaValidator tipologiaValidator = DiscriminatoreValidatorUtil.getTipologiaValidator(model);
		switch (tipologiaValidator) {
		case ALGORITMO_CODICE_FISCALE:
			// The fiscal-code and floating-point routes skip the regex and pass the field code
			// both as name and as description.
			validato = mCodiceFiscaleValidation.valida(chiave, codice, codice, valore);
			break;
		case ALGORITMO_CODICE_ATTIVITA:
			validato = validaListaValori(regExValidation, mCodiceAttivitaValidation, chiave, model, codice, valore);
			break;
		case ALGORITMO_CODICE_CATASTALE:
			validato = validaListaValori(regExValidation, mCodiceCatastaleValidation, chiave, model, codice, valore);
			
			break;
		case ALGORITMO_CODICE_MODELLO:
			validato = validaListaValori(regExValidation, mCodiceModelloValidation, chiave, model, codice, valore);
			break;
		case ALGORITMO_REGIONE:
			validato = validaListaValori(regExValidation, mCodiceRegioneValidation, chiave, model, codice, valore);
			break;
		case ALGORITMO_VIRGOLA_MOBILE:
			validato = mVirgolaMobileValidation.valida(chiave, codice, codice, valore);
			break;
		case REG_EX:
			validato = validaRegEx(regExValidation, chiave, model, codice, valore);
			break;
		case DB:
			validato = validaDB(chiave, model, codice, valore);
			break;
		default:
			throw new IllegalArgumentException("Tipologia validator non gestita: " + tipologiaValidator);
		}
		
		return validato;
	}

	/**
	 * The admissible list is named by the file of the first value. When
	 * DiscriminatoreValidatorUtil returns DB, that value is the list's single ValoreFile. A new
	 * validator is created on every call, keyed by the ISA code taken from the key. As in
	 * validaListaValori, the list lookup sees the value trimmed.
	 */
	private boolean validaDB(Chiave chiave, Model model, String nomeCampo, String dato) throws Exception {
		// chiCodmod
		String codiceIsa = chiave.getValore(CodiceCampo.CHICOMOD.name());
		String nomeLista = ((ValoreFile) model.getValori().get(0)).getFile();
		ValoriAmmissibiliValidation valoriAmmissibiliValidation = new ValoriAmmissibiliValidation(getValidationService(), codiceIsa, nomeLista);
		return valoriAmmissibiliValidation.valida(chiave, codiceIsa, nomeCampo, dato.trim());
	}

	/**
	 * The admissible-value check runs only when the pattern has already passed.
	 */
	private boolean validaRegEx(RegExValidation regExValidation, Chiave chiave, Model model, String nomeCampo, String dato) {
		boolean validatoRegEx = regExValidation.valida(chiave, model, nomeCampo, dato);

		if (validatoRegEx) {
			// verificare lista ammissibili in valore
			List<Valore> listaValori = model.getValori();
			if (listaValori != null && listaValori.size() > 0) {
				List<Integer> listaValoriValidi = new ArrayList<>();
				// Intervals expand to every integer from min to max inclusive, and single values
				// go through Integer.parseInt. ValoreFile entries add nothing.
				for (Valore elementoValore : listaValori) {
					if (elementoValore instanceof ValoreIntervallo) {
						ValoreIntervallo valoreIntervallo = (ValoreIntervallo)elementoValore;
						Integer min = valoreIntervallo.getValoreMin();
						Integer max = valoreIntervallo.getValoreMax();
						for (int index = min ; index <= max ; index++) {
							listaValoriValidi.add(index);
						}
					}
					else if (elementoValore instanceof ValoreSingolo) {
						ValoreSingolo valoreSingolo = (ValoreSingolo)elementoValore;
						String valoreElemento = valoreSingolo.getValore();
						listaValoriValidi.add(Integer.parseInt(valoreElemento));
					}
				}
				if (listaValoriValidi.size() > 0) {
					// The value is trimmed, a comma becomes a point, and intValue truncates. For
					// example, " 3,7" becomes 3.7 and then 3, so it matches an admissible 3. Text
					// that is not a number makes new BigDecimal throw NumberFormatException out of
					// this method.
					int iValore = new BigDecimal(dato.trim().replace(",", ".")).intValue();
					if (!listaValoriValidi.contains(iValore)) {
						validatoRegEx = false;
						// The error carries the untrimmed value as received.
						getValidationService().addValidationResul(chiave, null, CodiceErroreValidazione.VALORE_NON_VALIDO_SCARTO, new String[] {nomeCampo}, new String[] {dato});
						
					}
				}
			}
		}

		return validatoRegEx;
	}
	
	private boolean validaListaValori(RegExValidation regExValidation, AbstractListaValoriValidation listaValoriValidation, Chiave chiave, Model model, String nomeCampo, String dato) {
		boolean valido = regExValidation.valida(chiave, model, nomeCampo, dato);
		if (valido) {
			// The regex above saw the value with its padding and the list lookup sees it without;
			// for example, "AB  " is matched as is and looked up as "AB".
			String valoreTrimmato = dato.trim();
			return listaValoriValidation.valida(chiave, nomeCampo, nomeCampo, valoreTrimmato);
		}
		else {
			// non facciamo il check di appartenenza alla tavola se il dato in input fallisce il controllo di congruità alle REG EX
			return valido;
		}
	}

	/**
	 * Aggiunge un ValidationResult
	 * @param result ValidationResult
	 */
	public void addValidationResul(ValidationResult result) {
		// Forwards to the ValidationService given at construction, which every validator built
		// here also received.
		getValidationService().addValidationResul(result);
	}

}
