package it.mef.sogei.isa.a2019.services.reader;

import it.mef.sogei.isa.a2019.beans.PosizioniBean;
import it.mef.sogei.isa.a2019.lib.util.JsonUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class PosizioneJsonReader {

	/**
	 * The position of a JSON export, without its id, so that saving it adds a new row.
	 */
	public PosizioniBean readJsonPosizione(InputStream is) throws IOException {
		PosizioniBean posizione = JsonUtil.jsonToObj(new String(is.readAllBytes(), StandardCharsets.UTF_8), PosizioniBean.class);
		if (posizione != null) {
			posizione.setId(null);
		}
		return posizione;
	}
}
