package it.mef.sogei.isa.a2019.lib.formati;

public enum DescrizioneFormato {

	ALFANUMERICO(false),
	IMPORTO(true),
	NUMERICO(true),
	PERCENTUALE(true),
	CASELLA(true),
	CODICE_ATTIVITA(false),
	CODICE_CATASTALE(false),
	CODICE_FISCALE(false),
	CODICE_MODELLO(false),
	IMPORTO_VIRGOLA_MOBILE(true),
	NUMERICO_VIRGOLA_MOBILE(true),
	LISTA(true),
	REGIONE(false);

	private final boolean mNumerico;

	DescrizioneFormato(boolean numerico) {
		mNumerico = numerico;
	}

	/**
	 * Numeric formats hold a number, are written right-aligned and are checked with the numeric
	 * pattern; the others hold text, left-aligned.
	 */
	public boolean isNumerico() {
		return mNumerico;
	}
}
