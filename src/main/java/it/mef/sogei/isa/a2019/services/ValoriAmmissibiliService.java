package it.mef.sogei.isa.a2019.services;

import it.mef.sogei.isa.a2019.beans.ValoriAmmissibiliBean;
import it.mef.sogei.isa.a2019.dao.exception.UnsupportedDaoException;

import java.util.List;

/**
 * The admissible-values lists of the resource database.
 */
public interface ValoriAmmissibiliService {

	/** The values of a list for one ISA model, or for every model when codiceIsa is null. */
	List<ValoriAmmissibiliBean> findValoriAmmissibiliByCodice(String codiceIsa, String nomeLista)
			throws UnsupportedDaoException;
}
