/*
 * Checked wrapper carrying the cause of a failed service operation.
 */
package it.mef.sogei.isa.a2019.services.exceptions;

public class ServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	public ServiceException(Throwable cause) {
		super(cause);
	}
}
