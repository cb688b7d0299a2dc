/*
 * Fills the parent's list of accepted values with the codes that ValoriAmmissibiliService returns
 * for one ISA code and list name, so the inherited valida rejects any value not among them.
 */
package it.mef.sogei.isa.a2019.services.validation.validators.valori.lista;

import it.mef.sogei.isa.a2019.beans.ValoriAmmissibiliBean;
import it.mef.sogei.isa.a2019.services.ServiceFactory;
import it.mef.sogei.isa.a2019.services.ValoriAmmissibiliService;
import it.mef.sogei.isa.a2019.services.validation.ValidationService;

import java.util.List;

public class ValoriAmmissibiliValidation extends AbstractListaValoriValidation {

	private String mCodiceIsa;
	private String mNomeLista;

	/**
	 * Costruttore per ValoriAmmissibiliValidation
	 */
	public ValoriAmmissibiliValidation(ValidationService validationService, String codiceIsa, String nomeLista)
			throws Exception {
		// Passing false defers loading, because the parent constructor runs before mCodiceIsa and
		// mNomeLista are assigned and would query with null keys.
		super(validationService, false);
		mCodiceIsa = codiceIsa;
		mNomeLista = nomeLista;
		caricaValoriValidi();
	}

	@Override
	void caricaValoriValidi(List<String> listaValoriValidi) throws Exception {
		ValoriAmmissibiliService valoriAmmissibiliService = ServiceFactory
				.getServiceManaged(ValoriAmmissibiliService.class);
		List<ValoriAmmissibiliBean> listaValoriAmmissibili = valoriAmmissibiliService
				.findValoriAmmissibiliByCodice(mCodiceIsa, mNomeLista);
		// An empty result leaves the list empty, so valida then rejects every value.
		for (ValoriAmmissibiliBean valoriAmmissibiliBean : listaValoriAmmissibili) {
			listaValoriValidi.add(valoriAmmissibiliBean.getCodice());
		}
	}
}
