package it.mef.sogei.isa.a2019.services.exceptions;

/**
 * A service could not open its database.
 */
public class InitServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	public InitServiceException(Throwable cause) {
		super(cause);
	}
}
