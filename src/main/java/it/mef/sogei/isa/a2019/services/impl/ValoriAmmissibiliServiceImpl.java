/*
 * Answers admissible-value queries from the resource database by passing the constructor's resdb
 * DaoManager to a JPA DAO obtained on each call.
 */
package it.mef.sogei.isa.a2019.services.impl;

import it.mef.sogei.isa.a2019.beans.ValoriAmmissibiliBean;
import it.mef.sogei.isa.a2019.dao.client.ValoriAmmissibiliDao;
import it.mef.sogei.isa.a2019.dao.enums.DaoImplementationsEnum;
import it.mef.sogei.isa.a2019.dao.exception.UnsupportedDaoException;
import it.mef.sogei.isa.a2019.dao.factory.DaoFactory;
import it.mef.sogei.isa.a2019.services.ValoriAmmissibiliService;
import it.mef.sogei.isa.a2019.services.exceptions.InitServiceException;

import java.util.List;

/**
 * Reads the admissible values from the read-only resource database resdb.
 */
public class ValoriAmmissibiliServiceImpl extends UserAbstractPosService implements ValoriAmmissibiliService {

	public ValoriAmmissibiliServiceImpl() throws InitServiceException {
		// Chooses resdb instead of the base class's default posdb configuration.
		super(new UserResDbEntityManagerConfiguration());
	}

	@Override
	public List<ValoriAmmissibiliBean> findValoriAmmissibiliByCodice(String codiceIsa, String nomeLista)
			throws UnsupportedDaoException {
		// A DAO is fetched on every call; the query itself, and its handling of a null codiceIsa,
		// belong to ValoriAmmissibiliDao.findByCodice.
		ValoriAmmissibiliDao dao = DaoFactory.getDao(ValoriAmmissibiliDao.class, DaoImplementationsEnum.JPA, getDaoManager());
		return dao.findByCodice(codiceIsa, nomeLista);
	}
}
