/*
 * Builds a DAO for an interface and an implementation kind, passing the DaoManager to the new
 * instance. Only the JPA kind is supported, and only for PosizioniDao and ValoriAmmissibiliDao. A
 * new instance is created on every call.
 */
package it.mef.sogei.isa.a2019.dao.factory;

import it.mef.sogei.isa.a2019.dao.client.PosizioniDao;
import it.mef.sogei.isa.a2019.dao.client.ValoriAmmissibiliDao;
import it.mef.sogei.isa.a2019.dao.enums.DaoImplementationsEnum;
import it.mef.sogei.isa.a2019.dao.exception.UnsupportedDaoException;
import it.mef.sogei.isa.a2019.dao.jpa.PosizioniDaoJPA;
import it.mef.sogei.isa.a2019.dao.jpa.ValoriAmmissibiliDaoJPA;

public class DaoFactory {

	public static <T> T getDao(Class<T> classeDao, DaoImplementationsEnum implementazione, DaoManager daoManager)
			throws UnsupportedDaoException {
		if (implementazione == DaoImplementationsEnum.JPA) {
			if (classeDao == PosizioniDao.class) {
				return classeDao.cast(new PosizioniDaoJPA(daoManager));
			}
			if (classeDao == ValoriAmmissibiliDao.class) {
				return classeDao.cast(new ValoriAmmissibiliDaoJPA(daoManager));
			}
		}
		// Reached for any other interface, any other implementation or a null implementation.
		throw new UnsupportedDaoException(classeDao.getName() + " " + implementazione);
	}
}
