/*
 * Builds the regular-expression text for alphanumeric fields. Cadastral codes and tax codes get
 * fixed patterns. Any other field accepts any characters for its length, followed by the number of
 * spaces that calcolaSpaziSaturazione returns.
 */
package it.mef.sogei.isa.a2019.services.validation.validators.regex.builders;

import it.mef.sogei.isa.a2019.lib.formati.DescrizioneFormato;
import it.mef.sogei.isa.a2019.lib.isa.modello.Model;

public class FormatoANBuilder extends ModelPatternBuilder {

    private static final String REG_EX_CODICE_CATASTALE = "^[A-Z0-9]{4}[ ]{14}$";
    /**
     * Under a full-string match, the two alternatives accept either exactly 11 digits or a
     * 16-character code whose digit positions also accept the letters listed in those classes.
     */
    private static final String REG_EX_CF = "^[0-9]{11}|[A-Z]{6}[0-9LMNPQRSTUV]{2}[A-Z]{1}[0-9LMNPQRSTUV]{2}[A-Z]{1}[0-9LMNPQRSTUV]{3}[A-Z]{1}$";

    public FormatoANBuilder(int spazioDisponibile) {
        super(spazioDisponibile);
    }

    @Override
    public String build(final Model model) {
        // Casi speciali
        DescrizioneFormato descrizioneFormato = model.getFormato().getDescrizioneFormato();
        switch(descrizioneFormato) {
            case CODICE_CATASTALE:
                return REG_EX_CODICE_CATASTALE;
            case CODICE_FISCALE:
                return REG_EX_CF;
            default:
                return defaultBuild(model);
        }
    }

    /**
     * For example, for length 5 with 3 spaces from calcolaSpaziSaturazione, the result is
     * ^[\D\d]{5}+ {3}+$: any five characters, then exactly three spaces. When there are no spaces,
     * the space part is left out.
     */
    private String defaultBuild(final Model model) {
        int lunghezzaCampo = model.getLunghezza();
        int spaziFinali = calcolaSpaziSaturazione(lunghezzaCampo);

        StringBuilder sbPattern = new StringBuilder();
        sbPattern.append("^");

        //Tutti i caratteri sono accettati
        sbPattern.append("[\\D\\d]");

        sbPattern.append("{");
        sbPattern.append(lunghezzaCampo);
        sbPattern.append("}");
        sbPattern.append("+");

        if (spaziFinali > 0) {
            sbPattern.append(" {");
            sbPattern.append(spaziFinali);
            sbPattern.append("}");
            sbPattern.append("+");
        }

        sbPattern.append("$");

        return sbPattern.toString();
    }
}
