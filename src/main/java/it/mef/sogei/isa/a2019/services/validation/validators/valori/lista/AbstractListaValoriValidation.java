package it.mef.sogei.isa.a2019.services.validation.validators.valori.lista;

import it.mef.sogei.isa.a2019.lib.isa.chiave.Chiave;
import it.mef.sogei.isa.a2019.lib.validation.CodiceErroreValidazione;
import it.mef.sogei.isa.a2019.services.validation.ValidationService;
import it.mef.sogei.isa.a2019.services.validation.validators.AValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * Validator that accepts only values found in a list loaded once, at construction.
 */
public abstract class AbstractListaValoriValidation extends AValidator {

	private List<String> mListaValoriValidi = new ArrayList<>();

	public AbstractListaValoriValidation(ValidationService validationService) throws Exception {
		this(validationService, true);
	}

	/**
	 * With carica false the list is not loaded here: the subclass loads it through
	 * caricaValoriValidi() at the end of its own constructor, once the fields it reads are set.
	 */
	AbstractListaValoriValidation(ValidationService validationService, boolean carica) throws Exception {
		super(validationService);
		// Any exception from loading propagates out of the constructor, so no instance exists with
		// a partly loaded list.
		if (carica) {
			caricaValoriValidi();
		}
	}

	final void caricaValoriValidi() throws Exception {
		caricaValoriValidi(mListaValoriValidi);
	}

	abstract void caricaValoriValidi(List<String> lista) throws Exception;

	@Override
	public boolean valida(Chiave chiave, String codice, String descrizione, String valore) {
		// Match is exact and case-sensitive via equals; an empty list rejects every value.
		if (!mListaValoriValidi.contains(valore)) {
			getValidationService().addValidationResul(chiave, null, CodiceErroreValidazione.VALORE_NON_VALIDO_SCARTO,
					new String[] { descrizione }, new String[] { valore });
			return false;
		}
		return true;
	}
}
