package it.mef.sogei.isa.a2019.lib.codici;

import java.util.HashMap;
import java.util.Map;

public class MappingSvc {

	/**
	 * Returns a new map holding, for each mapping whose code is in dati, the value of that code
	 * under the mapped id.
	 */
	public Map<String, Object> cambiaChiavi(Map<String, String> mappingsCodiceId, Map<String, Object> dati) {
		Map<String, Object> mappa = new HashMap<>();
		for (Map.Entry<String, String> mapping : mappingsCodiceId.entrySet()) {
			if (dati.containsKey(mapping.getKey())) {
				mappa.put(mapping.getValue(), dati.get(mapping.getKey()));
			}
		}
		return mappa;
	}
}
