package it.mef.sogei.isa.a2019.lib.util.numeri;

public class NumeriUtil {

	/**
	 * True for digits, optionally signed and with a decimal point.
	 */
	public static boolean isNumeric(String valore) {
		return valore != null && valore.matches("-?\\d+(\\.\\d+)?");
	}

	public static boolean isBetweenDouble(String valore, double min, double max) {
		double numero = Double.parseDouble(valore);
		return numero >= min && numero <= max;
	}
}
