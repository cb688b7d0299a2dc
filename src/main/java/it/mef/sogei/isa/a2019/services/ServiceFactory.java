/*
 * Maps a service interface to a freshly built implementation on each call, and that
 * implementation's constructor may throw InitServiceException.
 */
package it.mef.sogei.isa.a2019.services;

import it.mef.sogei.isa.a2019.services.exceptions.InitServiceException;
import it.mef.sogei.isa.a2019.services.impl.PosizioniServiceImpl;
import it.mef.sogei.isa.a2019.services.impl.ValoriAmmissibiliServiceImpl;

public class ServiceFactory {

	/**
	 * The implementation of a service interface: PosizioniService on posdb, ValoriAmmissibiliService
	 * on resdb.
	 */
	public static <T> T getServiceManaged(Class<T> servizio) throws InitServiceException {
		if (servizio == PosizioniService.class) {
			return servizio.cast(new PosizioniServiceImpl());
		}
		if (servizio == ValoriAmmissibiliService.class) {
			return servizio.cast(new ValoriAmmissibiliServiceImpl());
		}
		// Any other class, even a subtype, is rejected with an unchecked IllegalArgumentException
		// because the tests use ==.
		throw new IllegalArgumentException("Servizio non gestito: " + servizio.getName());
	}
}
