/*
 * Builds the field map of one P/Q/R declaration: first the key fields from its ChiaveRecord, then
 * each field read through Dichiarativo.leggiCampi against the ISA model held since construction.
 */
package it.mef.sogei.isa.a2019.services.ae.elaborazione.records.pqr;

import it.mef.sogei.isa.a2019.lib.codici.CodiceCampo;
import it.mef.sogei.isa.a2019.lib.isa.modello.ModelloIsa;
import it.mef.sogei.isa.a2019.services.ae.elaborazione.Dichiarativo;
import it.mef.sogei.isa.a2019.services.ae.elaborazione.Mapper;
import it.mef.sogei.isa.a2019.services.ae.elaborazione.records.ChiaveRecord;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * The data of a declaration of a P/Q/R file: the key fields, then every field read, a BigDecimal
 * for the numeric formats and the trimmed text otherwise.
 */
public class MapperPQR implements Mapper {

	private ModelloIsa mModelloIsa;

	public MapperPQR(ModelloIsa modelloIsa) {
		mModelloIsa = modelloIsa;
	}

	@Override
	public Map<String, Object> creMappa(Dichiarativo dichiarativo) throws Exception {
		Map<String, Object> dati = new HashMap<>();
		ChiaveRecord chiave = dichiarativo.getChiave();
		// These three key fields stay as the text read from the record.
		for (CodiceCampo codiceCampo : new CodiceCampo[] { CodiceCampo.CHICFDIC, CodiceCampo.Y0100101, CodiceCampo.CHICOMOD }) {
			dati.put(codiceCampo.name(), chiave.getValore(codiceCampo.name()));
		}
		for (CodiceCampo codiceCampo : new CodiceCampo[] { CodiceCampo.CHIANNOM, CodiceCampo.CHIMODIC, CodiceCampo.CHIPROGR }) {
			// These are parsed as numbers; a blank or non-numeric value makes new BigDecimal throw
			// NumberFormatException.
			dati.put(codiceCampo.name(), new BigDecimal(chiave.getValore(codiceCampo.name())));
		}
		dichiarativo.leggiCampi(mModelloIsa, (tipoRecord, codice, model, valore) -> {
			// Codes the model lacks arrive with a null model and are left out of the map.
			if (model != null) {
				// A numeric field " 0001234,50" becomes BigDecimal 1234.50 after trim and
				// comma-to-dot; a later field with the same code overwrites the earlier one.
				dati.put(codice, model.getFormato().getDescrizioneFormato().isNumerico()
						? new BigDecimal(valore.trim().replace(',', '.')) : valore.trim());
			}
		});
		return dati;
	}
}
