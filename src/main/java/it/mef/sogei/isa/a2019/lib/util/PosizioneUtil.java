package it.mef.sogei.isa.a2019.lib.util;

import it.mef.sogei.isa.a2019.lib.isa.modello.Model;
import it.mef.sogei.isa.a2019.lib.isa.modello.ModelloIsa;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class PosizioneUtil {

	/**
	 * Every model field missing from dati gets its default: zero for numeric formats, an empty
	 * string otherwise.
	 */
	public static void aggiungiValoriDefaultCampiModello(ModelloIsa modelloIsa, Map<String, Object> dati) {
		for (Model model : modelloIsa.getMappaTuttiModel().values()) {
			if (!dati.containsKey(model.getCodice())) {
				dati.put(model.getCodice(),
						model.getFormato().getDescrizioneFormato().isNumerico() ? BigDecimal.ZERO : "");
			}
		}
	}

	/**
	 * A copy of dati with the defaults of the missing model fields.
	 */
	public static Map<String, Object> preparaMappaDatiModello(ModelloIsa modelloIsa, Map<String, Object> dati) {
		Map<String, Object> mappa = new HashMap<>(dati);
		aggiungiValoriDefaultCampiModello(modelloIsa, mappa);
		return mappa;
	}
}
