/*
 * Stand-in for an exception of the ISA calculation engine, which is outside code that can't be had.
 */
package it.finanze.sogei.isa.exceptions;

public class CalcoloException extends Exception {

	private static final long serialVersionUID = 1L;

	public CalcoloException(String message) {
		super(message);
	}
}
