package it.mef.sogei.isa.a2019.services.ae.trasferimento.records;

import it.mef.sogei.isa.a2019.lib.formati.DescrizioneFormato;
import it.mef.sogei.isa.a2019.lib.isa.modello.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Writes a value as a telematic file holds it.
 */
public class FormattaDato {

	/**
	 * Numbers: zero-padded to the integer digits, then a comma and exactly the decimals, with "-"
	 * in front when negative. A box: "1" or "0". Text as it is.
	 */
	public String formatta(Model model, Object dato) {
		DescrizioneFormato descrizioneFormato = model.getFormato().getDescrizioneFormato();
		if (!descrizioneFormato.isNumerico()) {
			return dato.toString();
		}
		BigDecimal numero = dato instanceof BigDecimal ? (BigDecimal) dato
				: new BigDecimal(dato.toString().trim().replace(',', '.'));
		if (descrizioneFormato == DescrizioneFormato.CASELLA) {
			return numero.signum() == 0 ? "0" : "1";
		}
		int decimali = decimali(model);
		String cifre = numero.abs().setScale(decimali, RoundingMode.HALF_UP).toPlainString();
		int intere = decimali > 0 ? cifre.indexOf('.') : cifre.length();
		String zeri = "0".repeat(Math.max(model.getLunghezza() - intere, 0));
		return (numero.signum() < 0 ? "-" : "") + zeri + cifre.replace('.', ',');
	}

	/**
	 * The characters a field takes in a P record: its length, plus a comma and the decimals.
	 */
	public static int larghezza(Model model) {
		int decimali = decimali(model);
		return model.getLunghezza() + (decimali > 0 ? decimali + 1 : 0);
	}

	private static int decimali(Model model) {
		return model.getDecimali() == null ? 0 : model.getDecimali();
	}
}
