package it.mef.sogei.isa.a2019.dao.client;

import it.mef.sogei.isa.a2019.beans.PosizioniBean;

import java.util.List;

public interface PosizioniDao {

	/** The position with the same codiceFiscale, codiceIsa and numeroDocumento, or null. */
	PosizioniBean findByChiave(PosizioniBean chiave);

	/** The precalculated row (number 0) of the same codiceFiscale and codiceIsa, or null. */
	PosizioniBean getPrecalcolo(PosizioniBean chiave);

	/** The positions matching every non-null field of the filter. */
	List<PosizioniBean> searchPosizioni(PosizioniBean filtro);

	/** The highest number of the subject plus one; 1 for a new subject. */
	Integer getNextNumeroDocumento(PosizioniBean chiave);

	void save(PosizioniBean posizione);

	void deletePosizione(PosizioniBean posizione);

	List<PosizioniBean> searchPrecompilate();

	List<PosizioniBean> findAll();
}
