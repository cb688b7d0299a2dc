/*
 * Stand-in for an exception of the ISA calculation engine, which is outside code that can't be had.
 */
package it.finanze.sogei.isa.common.exceptions;

public class LetturaConfigurazioneException extends Exception {

	private static final long serialVersionUID = 1L;

	public LetturaConfigurazioneException(String message) {
		super(message);
	}
}
