/*
 * Configures the positions database: posdb in the db directory under Costanti.DB_ISA_ROOT_DIR_POS,
 * joined with the platform file separator. It also sets the ";create=true" URL ending and the
 * standard JPA schema-generation action "create", with datasource pooling enabled.
 */
package it.mef.sogei.isa.a2019.services.impl;

import it.mef.sogei.isa.a2019.dao.factory.EntityManagerConfiguration;
import it.mef.sogei.isa.a2019.lib.costanti.Costanti;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UserPosDbEntityManagerConfiguration implements EntityManagerConfiguration {

	/**
	 * File.separatorChar is '\' on Windows and '/' on other platforms.
	 */
	private static final char FILE_SEPARATOR_CHAR = File.separatorChar;
	
	public char getDbPathSeparator() {
		return FILE_SEPARATOR_CHAR;
	}

	@Override
	public String getDbRootDirPath() {
		return Costanti.DB_ISA_ROOT_DIR_POS;
	}

	@Override
	public String getDbDirName() {
		return "db";
	}

	@Override
	public String getDbName() {
		return "posdb";
	}

	@Override
	public String getSubSubProtocol() {
		// There is no sub-protocol, unlike the classpath-based resource configuration.
		return "";
	}

	@Override
	public String getDbUrlEnd() {
		return ";create=true";
	}

	@Override
	public Map<String, String> getUlterioriProperty() {
		Map<String, String> ulterioriProperty = new HashMap<String, String>();
		// A new map is built on each call, so callers cannot alter the setting for later calls.
		ulterioriProperty.put("javax.persistence.schema-generation.database.action", "create");
		return ulterioriProperty;
	}

	@Override
	public boolean datasourcePooling() {
		return true;
	}

}
