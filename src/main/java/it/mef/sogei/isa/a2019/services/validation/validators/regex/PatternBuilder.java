package it.mef.sogei.isa.a2019.services.validation.validators.regex;

import it.mef.sogei.isa.a2019.lib.isa.modello.Model;

/**
 * Builds the regular expression a field's value must match.
 */
public interface PatternBuilder {

	String build(Model model);
}
