package it.mef.sogei.isa.a2019.services.ae.elaborazione;

/**
 * A telematic file read as a sequence of declarations.
 */
public interface Schedario {

	/** The next declaration, or null after the last one. */
	Dichiarativo dichiarativoSuccessivo();
}
