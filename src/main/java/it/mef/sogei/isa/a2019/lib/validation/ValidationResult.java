/*
 * One failed check, tying an error code to the declaration key, the record type and the values
 * that fill its message. It is the concrete IsaResult that Esempio casts import results to.
 */
package it.mef.sogei.isa.a2019.lib.validation;

import it.mef.sogei.isa.a2019.lib.isa.TipoRecord;
import it.mef.sogei.isa.a2019.lib.isa.chiave.Chiave;
import it.mef.sogei.isa.a2019.lib.isa.result.IsaResult;

/**
 * One failed check: the error and the values of its message placeholders, one row a placeholder.
 */
public class ValidationResult extends IsaResult {

	/**
	 * The record type the error concerns.
	 */
	private TipoRecord mTipoRecord;
	private CodiceErroreValidazione mCodiceErrore;
	private String[][] mParametri;

	public ValidationResult(Chiave chiave, TipoRecord tipoRecord, CodiceErroreValidazione codiceErrore,
			String[][] parametri) {
		super(chiave);
		mTipoRecord = tipoRecord;
		mCodiceErrore = codiceErrore;
		// The array is stored as given, and getParametri returns that same array, so changes to it
		// by the caller show through.
		mParametri = parametri;
	}

	public TipoRecord getTipoRecord() {
		return mTipoRecord;
	}

	public CodiceErroreValidazione getCodiceErrore() {
		return mCodiceErrore;
	}

	public String[][] getParametri() {
		return mParametri;
	}
}
