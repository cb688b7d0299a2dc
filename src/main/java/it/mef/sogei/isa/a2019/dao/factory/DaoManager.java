/*
 * Builds a Derby JDBC URL from an EntityManagerConfiguration and opens the "isa2019" persistence
 * unit on it. With pooling, factories are shared across instances through a static map keyed by
 * URL. Each getEntityManager call opens a new EntityManager on this instance's factory.
 */
package it.mef.sogei.isa.a2019.dao.factory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * Opens the persistence unit on the database a configuration describes. With pooling, one factory
 * per URL is kept and shared.
 */
public class DaoManager {

	private static final String PERSISTENCE_UNIT = "isa2019";
	private static final Map<String, EntityManagerFactory> FACTORY_CONDIVISE = new ConcurrentHashMap<>();

	private EntityManagerFactory mEntityManagerFactory;

	public DaoManager(EntityManagerConfiguration configurazione) {
		char separatore = configurazione.getDbPathSeparator();
		// For example, with subSubProtocol "directory:", root "/data", separator '/', dir "isa",
		// name "pos" and end ";create=true", the URL is
		// jdbc:derby:directory:/data/isa/pos;create=true.
		String url = "jdbc:derby:" + configurazione.getSubSubProtocol() + configurazione.getDbRootDirPath()
				+ separatore + configurazione.getDbDirName() + separatore + configurazione.getDbName()
				+ (configurazione.getDbUrlEnd() == null ? "" : configurazione.getDbUrlEnd());
		Map<String, String> proprieta = new HashMap<>();
		proprieta.put("javax.persistence.jdbc.url", url);
		// These are added after the URL, so an entry under the same key replaces it.
		if (configurazione.getUlterioriProperty() != null) {
			proprieta.putAll(configurazione.getUlterioriProperty());
		}
		// The shared map is keyed by URL alone, so a later configuration with the same URL reuses
		// the first factory and that factory's properties.
		mEntityManagerFactory = configurazione.datasourcePooling()
				? FACTORY_CONDIVISE.computeIfAbsent(url, chiave -> Persistence.createEntityManagerFactory(PERSISTENCE_UNIT, proprieta))
				: Persistence.createEntityManagerFactory(PERSISTENCE_UNIT, proprieta);
	}

	/**
	 * The caller must close the returned EntityManager.
	 */
	public EntityManager getEntityManager() {
		return mEntityManagerFactory.createEntityManager();
	}
}
