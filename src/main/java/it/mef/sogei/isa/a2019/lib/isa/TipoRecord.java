/*
 * Record types P, Q and R, each carrying the one-letter code that getTipoRecord returns.
 */
package it.mef.sogei.isa.a2019.lib.isa;

public enum TipoRecord {

	TIPO_RECORD_P("P"),
	TIPO_RECORD_Q("Q"),
	TIPO_RECORD_R("R");

	private final String mTipoRecord;

	TipoRecord(String tipoRecord) {
		mTipoRecord = tipoRecord;
	}

	public String getTipoRecord() {
		return mTipoRecord;
	}
}
