package it.mef.sogei.isa.a2019.lib.isa.modello;

import java.math.BigDecimal;

/**
 * The declaration model code: 1 persone fisiche impresa, 2 persone fisiche lavoro autonomo, 3
 * società di persone impresa, 4 società di persone lavoro autonomo, 5 società di capitali.
 */
public class ModelloDichiarazione {

	private int mModelloDichiarazione;

	public ModelloDichiarazione(int modelloDichiarazione) {
		mModelloDichiarazione = modelloDichiarazione;
	}

	/**
	 * Reads "2" and "2.0" alike.
	 */
	public ModelloDichiarazione(String modelloDichiarazione) {
		this(new BigDecimal(modelloDichiarazione.trim()).intValue());
	}

	public String getStringaModelloDichiarazione() {
		return String.valueOf(mModelloDichiarazione);
	}

	public TipologiaReddito getTipoReddito() {
		return mModelloDichiarazione == 2 || mModelloDichiarazione == 4 ? TipologiaReddito.AUTONOMO
				: TipologiaReddito.IMPRESA;
	}
}
