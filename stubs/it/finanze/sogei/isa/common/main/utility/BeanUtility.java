/*
 * Stand-in for a utility of the ISA calculation engine (outside code that can't be had).
 */
package it.finanze.sogei.isa.common.main.utility;

import it.finanze.sogei.isa.common.exceptions.UtilityException;

import java.math.BigDecimal;
import java.util.Map;

public class BeanUtility {

	/**
	 * The value of the key converted to the class asked for: String, BigDecimal, Double or Integer.
	 */
	public static Object getCampoDaMappa(String chiave, Class<?> classe, Map<String, Object> mappa) throws UtilityException {
		Object valore = mappa.get(chiave);
		if (valore == null || classe.isInstance(valore)) {
			return valore;
		}
		if (classe == String.class) {
			return valore.toString();
		}
		BigDecimal numero = new BigDecimal(valore.toString().trim());
		if (classe == BigDecimal.class) {
			return numero;
		}
		if (classe == Double.class) {
			return numero.doubleValue();
		}
		if (classe == Integer.class) {
			return numero.intValue();
		}
		throw new UtilityException("Conversione non gestita: " + chiave + " in " + classe.getName());
	}
}
