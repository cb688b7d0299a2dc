package it.mef.sogei.isa.a2019.services.validation.validators.valori.lista;

import it.mef.sogei.isa.a2019.beans.ValoriAmmissibiliBean;
import it.mef.sogei.isa.a2019.lib.isa.chiave.Chiave;
import it.mef.sogei.isa.a2019.lib.isa.modello.ModelloDichiarazione;
import it.mef.sogei.isa.a2019.lib.validation.CodiceErroreValidazione;
import it.mef.sogei.isa.a2019.services.ServiceFactory;
import it.mef.sogei.isa.a2019.services.ValoriAmmissibiliService;
import it.mef.sogei.isa.a2019.services.validation.ValidationService;

import java.util.List;

/**
 * The ATECO codes that some ISA model admits, for either income type: the lists
 * ATTIVITA_IMPRESA and ATTIVITA_AUTONOMO.
 */
public class CodiceAttivitaValidation extends AbstractListaValoriValidation {

	private static final String LISTA_ATTIVITA = "ATTIVITA_";

	public CodiceAttivitaValidation(ValidationService validationService) throws Exception {
		super(validationService);
	}

	@Override
	void caricaValoriValidi(List<String> lista) throws Exception {
		lista.addAll(codici(null, LISTA_ATTIVITA + "IMPRESA"));
		lista.addAll(codici(null, LISTA_ATTIVITA + "AUTONOMO"));
	}

	/**
	 * The activity is admitted by the ISA model for the income type of the declaration model.
	 */
	public boolean verificaCongruenzaConCodiceModello(Chiave chiave, String codiceAttivita, String codiceModello,
			String modelloDichiarazione) throws Exception {
		return verificaCongruenza(chiave, codiceAttivita, codiceModello, modelloDichiarazione,
				CodiceErroreValidazione.CODICE_ATTIVITA_INCONGRUENTE_MODELLO, codiceModello);
	}

	/**
	 * Some ISA model admits the activity for the income type of the declaration model.
	 */
	public boolean verificaCongruenzaConModelloDichiarazione(Chiave chiave, String codiceAttivita,
			String modelloDichiarazione) throws Exception {
		return verificaCongruenza(chiave, codiceAttivita, null, modelloDichiarazione,
				CodiceErroreValidazione.CODICE_ATTIVITA_INCONGRUENTE_DICHIARAZIONE, modelloDichiarazione);
	}

	/**
	 * The activity is in the list of the income type of the declaration model for codiceIsa (null:
	 * for some model); otherwise the error is recorded with the activity and the other value.
	 */
	private boolean verificaCongruenza(Chiave chiave, String codiceAttivita, String codiceIsa, String modelloDichiarazione,
			CodiceErroreValidazione errore, String valoreIncongruente) throws Exception {
		String lista = LISTA_ATTIVITA + new ModelloDichiarazione(modelloDichiarazione).getTipoReddito().name();
		if (!codici(codiceIsa, lista).contains(codiceAttivita)) {
			getValidationService().addValidationResul(chiave, null, errore, new String[] { codiceAttivita },
					new String[] { valoreIncongruente });
			return false;
		}
		return true;
	}

	private List<String> codici(String codiceIsa, String nomeLista) throws Exception {
		List<ValoriAmmissibiliBean> valori = ServiceFactory.getServiceManaged(ValoriAmmissibiliService.class)
				.findValoriAmmissibiliByCodice(codiceIsa, nomeLista);
		return valori.stream().map(ValoriAmmissibiliBean::getCodice).toList();
	}
}
