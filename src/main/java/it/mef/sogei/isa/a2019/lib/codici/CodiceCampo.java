package it.mef.sogei.isa.a2019.lib.codici;

/**
 * Names of the key fields of a declaration, and the names the calculation engine gives to four of
 * them.
 */
public enum CodiceCampo {

	CHICFDIC("Codice fiscale del dichiarante"),
	CHIPROGR("Progressivo del modulo"),
	CHIANNOM("Anno del modello"),
	CHIMODIC("Modello di dichiarazione"),
	CHICOMOD("Codice del modello ISA"),
	Y0100101("Codice attività"),
	STUDIO_SETTORE_COD("Codice del modello ISA"),
	ANNO_DIC("Anno della dichiarazione"),
	ATECOFIN07_COD("Codice attività ATECO 2007"),
	MOD_DIC("Modello di dichiarazione"),
	numeroDocumento("Numero documento");

	private final String mDescrizione;

	CodiceCampo(String descrizione) {
		mDescrizione = descrizione;
	}

	public String getDescrizione() {
		return mDescrizione;
	}
}
