/*
 * Runs the position calculation on a map of field values. It also readies an interactive position
 * for saving by storing its data map as UTF-8 JSON bytes with the current date.
 */
package it.mef.sogei.isa.a2019.services.utility;

import it.mef.sogei.isa.a2019.beans.PosizioniBean;
import it.mef.sogei.isa.a2019.beans.esito.EsitoPosizioneBean;
import it.mef.sogei.isa.a2019.lib.util.JsonUtil;
import it.mef.sogei.isa.a2019.services.calcolo.CalcoloException;
import it.mef.sogei.isa.a2019.services.calcolo.PosizioniCalcolo;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Map;

public class PosizioneHelper {

	public static EsitoPosizioneBean calcoloPosizione(Map<String, Object> dati) throws CalcoloException {
		try {
			return new PosizioniCalcolo().calcolaEsito(dati);
		} catch (CalcoloException e) {
			// Rethrown unchanged so it is not wrapped twice; every other exception becomes a
			// CalcoloException.
			throw e;
		} catch (Exception e) {
			throw new CalcoloException(e);
		}
	}

	/**
	 * Stores the position's data as JSON and dates it now.
	 */
	public static void preparaSalvaStampaInterattivo(PosizioniBean posizione) {
		posizione.setJsonPosizione(JsonUtil.objToJson(posizione.getDati()).getBytes(StandardCharsets.UTF_8));
		posizione.setDataModifica(new Date());
	}
}
