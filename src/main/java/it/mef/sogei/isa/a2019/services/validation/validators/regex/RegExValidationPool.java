package it.mef.sogei.isa.a2019.services.validation.validators.regex;

import it.mef.sogei.isa.a2019.lib.isa.modello.Model;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * One compiled pattern per field: the numeric builder's for the numeric formats, the
 * alphanumeric builder's for the others.
 */
public class RegExValidationPool {

	private PatternBuilder mAlfanumerico;
	private PatternBuilder mNumerico;
	private Map<Model, Pattern> mPattern = new HashMap<>();

	public RegExValidationPool(PatternBuilder alfanumerico, PatternBuilder numerico) {
		mAlfanumerico = alfanumerico;
		mNumerico = numerico;
	}

	public Pattern getModelValidationRegEx(Model model) {
		return mPattern.computeIfAbsent(model, m -> Pattern.compile(
				(m.getFormato().getDescrizioneFormato().isNumerico() ? mNumerico : mAlfanumerico).build(m)));
	}
}
