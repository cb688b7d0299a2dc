/*
 * Stand-in for the ISA calculation engine's constants (outside code that can't be had).
 */
package it.finanze.sogei.isa.beans.constants;

public class TipoIndicatoriConstants {

	/** The key of the income type, 1 impresa or 2 lavoro autonomo, in the engine's data. */
	public static final String keyTipoReddito = "TIPO_REDDITO";
}
