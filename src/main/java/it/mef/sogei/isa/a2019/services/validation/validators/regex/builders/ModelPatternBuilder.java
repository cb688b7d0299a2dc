package it.mef.sogei.isa.a2019.services.validation.validators.regex.builders;

import it.mef.sogei.isa.a2019.services.validation.validators.regex.PatternBuilder;

/**
 * A pattern builder for values written in a space of spazioDisponibile characters (0: the value
 * alone, with no padding).
 */
public abstract class ModelPatternBuilder implements PatternBuilder {

	private int mSpazioDisponibile;

	public ModelPatternBuilder(int spazioDisponibile) {
		mSpazioDisponibile = spazioDisponibile;
	}

	/**
	 * The blanks that fill the space around a value of the given length, never below 0.
	 */
	protected int calcolaSpaziSaturazione(int lunghezza) {
		return Math.max(mSpazioDisponibile - lunghezza, 0);
	}
}
