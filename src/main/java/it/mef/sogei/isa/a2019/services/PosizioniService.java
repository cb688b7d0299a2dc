/*
 * Declares the operations on taxpayers' positions: lookup, search, saving and deleting, outcome
 * computation, precalculated-data import, restore from a stream or a telematic file, and PDF
 * output of an outcome. Most methods surface the DAO layer's UnsupportedDaoException, and
 * getListaPrecalcolate and the two restore methods also throw ServiceException.
 */
package it.mef.sogei.isa.a2019.services;

import it.mef.sogei.isa.a2019.beans.PosizioniBean;
import it.mef.sogei.isa.a2019.beans.esito.EsitoPosizioneBean;
import it.mef.sogei.isa.a2019.dao.exception.UnsupportedDaoException;
import it.mef.sogei.isa.a2019.lib.isa.result.IsaResult;
import it.mef.sogei.isa.a2019.services.calcolo.CalcoloException;
import it.mef.sogei.isa.a2019.services.exceptions.ServiceException;
import it.mef.sogei.isa.a2019.services.precalcolate.PrecalcolataBean;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * The taxpayers' positions: storage, precalculated data, telematic files, outcome and print.
 */
public interface PosizioniService {

	PosizioniBean findByChiave(PosizioniBean chiave) throws UnsupportedDaoException;

	PosizioniBean getPrecalcolo(PosizioniBean chiave) throws UnsupportedDaoException;

	List<PosizioniBean> searchPosizioni(PosizioniBean posizioni) throws UnsupportedDaoException;

	void save(PosizioniBean posizione) throws UnsupportedDaoException;

	/**
	 * Unlike save, this declares a bare Exception, so callers must handle any checked failure.
	 */
	void saveDaInterattivo(PosizioniBean posizione) throws Exception;

	void deletePosizione(PosizioniBean posizione) throws UnsupportedDaoException;

	/**
	 * Takes the field map and returns the outcome; a failed computation surfaces as
	 * CalcoloException.
	 */
	EsitoPosizioneBean calcoloPosizione(Map<String, Object> dati) throws CalcoloException;

	List<PrecalcolataBean> getListaPrecalcolate(String fileName) throws ServiceException;

	void uploadPrecalcolati(List<PrecalcolataBean> listaPrecalcolate) throws UnsupportedDaoException;

	int getNextNumeroDocumento(PosizioniBean chiave) throws UnsupportedDaoException;

	List<PosizioniBean> searchPrecompilate() throws UnsupportedDaoException;

	void restorePosizione(InputStream is) throws ServiceException, UnsupportedDaoException;

	List<PosizioniBean> findAllPosizioni() throws UnsupportedDaoException;

	List<IsaResult> restoreTelematico(String fileName) throws UnsupportedDaoException, ServiceException;

	/**
	 * Declares no checked exception, so callers get no compile-time signal of failure.
	 */
	EsitoPosizioneBean esitoTelematicoToPdf(String fileTelematicoName, String filePdfName);
}
