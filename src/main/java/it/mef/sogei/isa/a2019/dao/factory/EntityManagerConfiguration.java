package it.mef.sogei.isa.a2019.dao.factory;

import java.util.Map;

/**
 * Where a Derby database is and how it is opened; DaoManager builds its URL from these members.
 */
public interface EntityManagerConfiguration {

	char getDbPathSeparator();

	String getDbRootDirPath();

	String getDbDirName();

	String getDbName();

	String getSubSubProtocol();

	String getDbUrlEnd();

	Map<String, String> getUlterioriProperty();

	boolean datasourcePooling();
}
