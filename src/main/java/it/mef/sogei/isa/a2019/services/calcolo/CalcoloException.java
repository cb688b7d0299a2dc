package it.mef.sogei.isa.a2019.services.calcolo;

/**
 * The outcome of a position could not be computed.
 */
public class CalcoloException extends Exception {

	private static final long serialVersionUID = 1L;

	public CalcoloException(Throwable cause) {
		super(cause);
	}

	public CalcoloException(String message, Throwable cause) {
		super(message, cause);
	}
}
