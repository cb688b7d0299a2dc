/*
 * Checks a field value against a regular expression chosen for its Model. The constructor sets up
 * a pool with an alphanumeric and a numeric pattern builder, both given the same available space.
 * valida asks the pool for the model's Pattern and records a discard error when the value does not
 * match.
 */
package it.mef.sogei.isa.a2019.services.validation.validators.regex;

import it.mef.sogei.isa.a2019.lib.isa.chiave.Chiave;
import it.mef.sogei.isa.a2019.lib.isa.modello.Model;
import it.mef.sogei.isa.a2019.lib.validation.CodiceErroreValidazione;
import it.mef.sogei.isa.a2019.services.validation.ValidationService;
import it.mef.sogei.isa.a2019.services.validation.validators.AValidator;
import it.mef.sogei.isa.a2019.services.validation.validators.regex.builders.FormatoANBuilder;
import it.mef.sogei.isa.a2019.services.validation.validators.regex.builders.FormatoNBuilder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegExValidation extends AValidator {

    private RegExValidationPool mRegExValidationPool;

    public RegExValidation(ValidationService validationService,
                           int spazioDisponibile) {
        super(validationService);

        PatternBuilder alfaNumPatternBuilder = new FormatoANBuilder(spazioDisponibile);
        PatternBuilder numPatternBuilder = new FormatoNBuilder(spazioDisponibile);
        mRegExValidationPool = new RegExValidationPool(alfaNumPatternBuilder, numPatternBuilder);
    }

    /**
     * Uses matches(), so the whole value must fit the pattern, not just part of it. On a mismatch
     * it records VALORE_NON_VALIDO_SCARTO with codice and the rejected value, then returns false.
     */
    public boolean valida(Chiave chiave, Model model, String codice, String valore) {
        Pattern pattern = mRegExValidationPool.getModelValidationRegEx(model);

        Matcher m = pattern.matcher(valore);
        if (!m.matches()) {
            getValidationService().addValidationResul(chiave, null,
                    CodiceErroreValidazione.VALORE_NON_VALIDO_SCARTO,
                    new String[]{codice}, new String[]{valore});
            return false;
        }

        return true;
    }
}
