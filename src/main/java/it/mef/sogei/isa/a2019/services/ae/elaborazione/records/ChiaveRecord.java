package it.mef.sogei.isa.a2019.services.ae.elaborazione.records;

import it.mef.sogei.isa.a2019.lib.codici.CodiceCampo;
import it.mef.sogei.isa.a2019.lib.isa.TipoRecord;
import it.mef.sogei.isa.a2019.lib.isa.chiave.Chiave;

/**
 * The key read from a record: CHICFDIC (characters 2-17) and CHIPROGR (18-25) from any record;
 * from a P record also CHIANNOM (26-29), CHIMODIC (30), CHICOMOD (31-35) and Y0100101 (36-41).
 */
public class ChiaveRecord extends Chiave {

	/** Where the P fields begin, after the key. */
	public static final int INIZIO_CAMPI_P = 41;
	/** Where the blocks of a Q or R record begin, after the subject and the progressive number. */
	public static final int INIZIO_BLOCCHI = 25;

	public ChiaveRecord(String record) {
		setValore(CodiceCampo.CHICFDIC.name(), campo(record, 1, 17));
		setValore(CodiceCampo.CHIPROGR.name(), campo(record, 17, 25));
		if (record.startsWith(TipoRecord.TIPO_RECORD_P.getTipoRecord())) {
			setValore(CodiceCampo.CHIANNOM.name(), campo(record, 25, 29));
			setValore(CodiceCampo.CHIMODIC.name(), campo(record, 29, 30));
			setValore(CodiceCampo.CHICOMOD.name(), campo(record, 30, 35));
			setValore(CodiceCampo.Y0100101.name(), campo(record, 35, INIZIO_CAMPI_P));
		}
	}

	/**
	 * The characters from inizio to fine, as far as a short record has them.
	 */
	private static String campo(String record, int inizio, int fine) {
		return record.substring(Math.min(inizio, record.length()), Math.min(fine, record.length()));
	}
}
