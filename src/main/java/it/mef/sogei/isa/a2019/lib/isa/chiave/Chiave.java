package it.mef.sogei.isa.a2019.lib.isa.chiave;

import java.util.HashMap;
import java.util.Map;

/**
 * The key of one declaration: its values by field name.
 */
public class Chiave {

	private Map<String, String> mValori = new HashMap<>();

	public Chiave() {
	}

	/**
	 * Takes the text form of every non-null value of dati.
	 */
	public Chiave(Map<String, ?> dati) {
		for (Map.Entry<String, ?> dato : dati.entrySet()) {
			if (dato.getValue() != null) {
				mValori.put(dato.getKey(), dato.getValue().toString());
			}
		}
	}

	protected void setValore(String nomeCampo, String valore) {
		mValori.put(nomeCampo, valore);
	}

	/**
	 * The value trimmed, or null when the field is missing.
	 */
	public String getValore(String nomeCampo) {
		String valore = mValori.get(nomeCampo);
		return valore == null ? null : valore.trim();
	}
}
