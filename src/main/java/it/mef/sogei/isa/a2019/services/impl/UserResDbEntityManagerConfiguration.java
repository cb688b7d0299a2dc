/*
 * Configures the resource database: resdb in the db directory under a classpath package path,
 * reached through the "classpath:" sub-protocol. It has no URL ending and no extra properties
 * (both null), with pooling enabled.
 */
package it.mef.sogei.isa.a2019.services.impl;

import it.mef.sogei.isa.a2019.dao.factory.EntityManagerConfiguration;

import java.util.Map;

public class UserResDbEntityManagerConfiguration implements EntityManagerConfiguration {

	@Override
	public char getDbPathSeparator() {
		// Classpath resource paths always use '/', whatever the platform.
		return '/';
	}

	@Override
	public String getDbRootDirPath() {
		return "it/mef/sogei/isa/a2019/risorse";
	}

	@Override
	public String getDbDirName() {
		return "db";
	}

	@Override
	public String getDbName() {
		return "resdb";
	}

	@Override
	public String getSubSubProtocol() {
		return "classpath:";
	}

	@Override
	public String getDbUrlEnd() {
		// Returns null rather than an empty string, unlike the positions configuration.
		return null;
	}

	@Override
	public Map<String, String> getUlterioriProperty() {
		return null;
	}

	@Override
	public boolean datasourcePooling() {
		return true;
	}

}
