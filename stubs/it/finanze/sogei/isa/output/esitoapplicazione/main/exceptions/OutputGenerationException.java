/*
 * Stand-in for an exception of the ISA calculation engine, which is outside code that can't be had.
 */
package it.finanze.sogei.isa.output.esitoapplicazione.main.exceptions;

public class OutputGenerationException extends Exception {

	private static final long serialVersionUID = 1L;

	public OutputGenerationException(String message) {
		super(message);
	}
}
