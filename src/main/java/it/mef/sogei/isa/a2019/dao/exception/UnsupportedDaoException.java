package it.mef.sogei.isa.a2019.dao.exception;

/**
 * No implementation of the DAO asked for.
 */
public class UnsupportedDaoException extends Exception {

	private static final long serialVersionUID = 1L;

	public UnsupportedDaoException(String message) {
		super(message);
	}
}
