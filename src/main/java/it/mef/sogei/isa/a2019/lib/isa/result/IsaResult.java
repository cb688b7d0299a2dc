package it.mef.sogei.isa.a2019.lib.isa.result;

import it.mef.sogei.isa.a2019.lib.isa.chiave.Chiave;

/**
 * A result about one declaration, identified by its key (null when no key applies).
 */
public abstract class IsaResult {

	private Chiave mChiave;

	public IsaResult(Chiave chiave) {
		mChiave = chiave;
	}

	public Chiave getChiave() {
		return mChiave;
	}
}
