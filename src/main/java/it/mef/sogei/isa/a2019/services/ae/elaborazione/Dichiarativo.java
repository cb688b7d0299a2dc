package it.mef.sogei.isa.a2019.services.ae.elaborazione;

import it.mef.sogei.isa.a2019.lib.codici.CodiceCampo;
import it.mef.sogei.isa.a2019.lib.isa.TipoRecord;
import it.mef.sogei.isa.a2019.lib.isa.modello.Model;
import it.mef.sogei.isa.a2019.lib.isa.modello.ModelloIsa;
import it.mef.sogei.isa.a2019.services.ae.elaborazione.records.ChiaveRecord;
import it.mef.sogei.isa.a2019.services.ae.trasferimento.records.FormattaDato;

import java.util.List;
import java.util.Map;

/**
 * One declaration of a telematic file: its key and its records (a tuple).
 */
public class Dichiarativo {

	/** The trailer every record ends with. */
	private static final int LUNGHEZZA_CODA = 24;
	/** A block of a Q or R record: the field code, then its value. */
	private static final int LUNGHEZZA_CODICE = 8;
	private static final int LUNGHEZZA_BLOCCO = 26;

	/**
	 * Receives each field read from a record; model is null for a code the model does not have.
	 */
	public interface LettoreCampo {
		void campo(TipoRecord tipoRecord, String codice, Model model, String valore) throws Exception;
	}

	private ChiaveRecord mChiave;
	private List<String> mRecords;

	public Dichiarativo(ChiaveRecord chiave, List<String> records) {
		mChiave = chiave;
		mRecords = records;
	}

	public ChiaveRecord getChiave() {
		return mChiave;
	}

	public List<String> getRecords() {
		return mRecords;
	}

	/** The ISA model code, CHICOMOD. */
	public String getModello() {
		return mChiave.getValore(CodiceCampo.CHICOMOD.name());
	}

	/**
	 * Reads every field: the model's P fields side by side after the key, the blocks of Q and R
	 * records up to the first blank code.
	 */
	public void leggiCampi(ModelloIsa modelloIsa, LettoreCampo lettore) throws Exception {
		Map<String, Model> mappaTuttiModel = modelloIsa.getMappaTuttiModel();
		for (String record : mRecords) {
			TipoRecord tipoRecord = TipoRecord.valueOf("TIPO_RECORD_" + record.charAt(0));
			if (tipoRecord == TipoRecord.TIPO_RECORD_P) {
				int inizio = ChiaveRecord.INIZIO_CAMPI_P;
				for (Model model : mappaTuttiModel.values()) {
					if (tipoRecord.getTipoRecord().equals(model.getRecord())) {
						int fine = inizio + FormattaDato.larghezza(model);
						lettore.campo(tipoRecord, model.getCodice(), model, record.substring(inizio, fine));
						inizio = fine;
					}
				}
			} else {
				int fineBlocchi = record.length() - LUNGHEZZA_CODA;
				for (int inizio = ChiaveRecord.INIZIO_BLOCCHI; inizio + LUNGHEZZA_BLOCCO <= fineBlocchi; inizio += LUNGHEZZA_BLOCCO) {
					String codice = record.substring(inizio, inizio + LUNGHEZZA_CODICE).trim();
					if (codice.isEmpty()) {
						break;
					}
					lettore.campo(tipoRecord, codice, mappaTuttiModel.get(codice),
							record.substring(inizio + LUNGHEZZA_CODICE, inizio + LUNGHEZZA_BLOCCO));
				}
			}
		}
	}
}
