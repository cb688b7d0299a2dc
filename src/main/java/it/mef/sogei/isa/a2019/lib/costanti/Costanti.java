package it.mef.sogei.isa.a2019.lib.costanti;

import java.io.File;

public class Costanti {

	/**
	 * Folder of the position database: the system property "isa.dir", by default the folder
	 * "isa2019" in the user's home.
	 */
	public static final String DB_ISA_ROOT_DIR_POS = System.getProperty("isa.dir",
			System.getProperty("user.home") + File.separator + "isa2019");
}
