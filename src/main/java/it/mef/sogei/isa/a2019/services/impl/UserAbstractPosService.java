/*
 * Holds the DaoManager a subclass uses for its DAOs, built from the configuration given or, by
 * default, from the posdb configuration.
 */
package it.mef.sogei.isa.a2019.services.impl;

import it.mef.sogei.isa.a2019.dao.factory.DaoManager;
import it.mef.sogei.isa.a2019.dao.factory.EntityManagerConfiguration;
import it.mef.sogei.isa.a2019.services.exceptions.InitServiceException;

/**
 * Base of the services that work on a database: by default the position database posdb.
 */
public abstract class UserAbstractPosService {

	private DaoManager mDaoManager;

	public UserAbstractPosService(EntityManagerConfiguration entityManagerConfiguration) throws InitServiceException {
		// Unchecked failures while opening the database become the checked InitServiceException.
		try {
			mDaoManager = new DaoManager(entityManagerConfiguration);
		} catch (RuntimeException e) {
			throw new InitServiceException(e);
		}
	}

	public UserAbstractPosService() throws InitServiceException {
		this(new UserPosDbEntityManagerConfiguration());
	}

	public DaoManager getDaoManager() {
		return mDaoManager;
	}
}
