/*
 * Builds the regular-expression text for numeric fields. A checkbox field becomes leading spaces
 * followed by a single 0 or 1. Any other field becomes leading spaces, the integer digits and an
 * optional comma with decimals. The number of leading spaces comes from calcolaSpaziSaturazione,
 * applied to the field's total printed width.
 */
package it.mef.sogei.isa.a2019.services.validation.validators.regex.builders;

import it.mef.sogei.isa.a2019.lib.formati.DescrizioneFormato;
import it.mef.sogei.isa.a2019.lib.isa.modello.Model;

public class FormatoNBuilder extends ModelPatternBuilder {

    /**
     * Printed width of a numeric value. totale adds one position for the comma when there are
     * decimals; for example, 7 integer digits and 2 decimals give 10.
     */
    private class Lunghezza {
        int intera;
        int decimale;
        int totale;

        Lunghezza(int intera, int decimale) {
            this.intera = intera;
            this.decimale = decimale;

            this.totale = this.intera + this.decimale;

            if (this.decimale > 0) {
                //La virgola
                this.totale += 1;
            }
        }
    }

    public FormatoNBuilder(int spazioDisponibile) {
        super(spazioDisponibile);
    }

    @Override
    public String build(final Model model) {
        DescrizioneFormato descrizioneFormato = model.getFormato().getDescrizioneFormato();
        switch(descrizioneFormato) {
            case CASELLA:
                return creaPatternCasella(model);
            default:
                return creaPatternNumerico(model);
        }
    }

    /**
     * A checkbox is one character wide, so the spaces are computed for length 1 and the value must
     * end in exactly 0 or 1.
     */
    private String creaPatternCasella(final Model model) {
        StringBuilder sbPattern = new StringBuilder();
        sbPattern.append("^");

        int lunghezza = 1;
        int spaziIniziali = calcolaSpaziSaturazione(lunghezza);
        sbPattern.append(" {");
        sbPattern.append(spaziIniziali);
        sbPattern.append("}");
        sbPattern.append("+");

        sbPattern.append("[01]");

        sbPattern.append("$");

        return sbPattern.toString();
    }

    private String creaPatternNumerico(final Model model) {
        Lunghezza lunghezzaCampo = calcolaLunghezzaNumerico(model);
        int spaziIniziali = calcolaSpaziSaturazione(lunghezzaCampo.totale);
        // A null sign flag is treated as unsigned.
        Boolean segno = model.getSegno();

        StringBuilder sbPattern = new StringBuilder();
        sbPattern.append("^");

        if (spaziIniziali > 0) {
            // A signed field gives up one leading space for a position that holds either a minus
            // or a space, so the total width stays the same. For example, 3 leading spaces become
            // " {2}+[\- ]" followed by the digits.
            if (segno != null && segno) {
                if (spaziIniziali > 1) {
                    sbPattern.append(" {");
                    sbPattern.append(spaziIniziali - 1);
                    sbPattern.append("}");
                    sbPattern.append("+");
                }
                sbPattern.append("[\\- ]");
            } else {
                sbPattern.append(" {");
                sbPattern.append(spaziIniziali);
                sbPattern.append("}");
                sbPattern.append("+");
            }
        }

        sbPattern.append("\\d");
        sbPattern.append("{");
        sbPattern.append(lunghezzaCampo.intera);
        sbPattern.append("}+");

        if (lunghezzaCampo.decimale > 0) {
            sbPattern.append(",[0-9]{");
            sbPattern.append(lunghezzaCampo.decimale);
            sbPattern.append("}+");
        }

        sbPattern.append("$");

        return sbPattern.toString();
    }

    /**
     * Missing decimals count as zero. The length is unboxed straight into Lunghezza, so a null
     * length throws NullPointerException.
     */
    private Lunghezza calcolaLunghezzaNumerico(final Model model) {
        Integer lunghezza = model.getLunghezza();
        Integer decimali = model.getDecimali();
        if (decimali == null) {
            decimali = 0;
        }

        return new Lunghezza(lunghezza, decimali);
    }
}
