/*
 * Income types: IMPRESA is coded "1" and AUTONOMO "2".
 */
package it.mef.sogei.isa.a2019.lib.isa.modello;

public enum TipologiaReddito {

	IMPRESA("1"),
	AUTONOMO("2");

	private final String mStringaCodificata;

	TipologiaReddito(String stringaCodificata) {
		mStringaCodificata = stringaCodificata;
	}

	/**
	 * Returns the one-character code set on the constant.
	 */
	public String getStringaCodificata() {
		return mStringaCodificata;
	}
}
