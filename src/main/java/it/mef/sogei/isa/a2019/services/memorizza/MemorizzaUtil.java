package it.mef.sogei.isa.a2019.services.memorizza;

import it.mef.sogei.isa.a2019.beans.PosizioniBean;
import it.mef.sogei.isa.a2019.lib.codici.CodiceCampo;
import it.mef.sogei.isa.a2019.lib.isa.modello.ModelloDichiarazione;
import it.mef.sogei.isa.a2019.lib.isa.modello.ModelloIsa;
import it.mef.sogei.isa.a2019.lib.util.PosizioneUtil;
import it.mef.sogei.isa.a2019.services.PosizioniService;
import it.mef.sogei.isa.a2019.services.utility.PosizioneHelper;

import java.util.Map;

public class MemorizzaUtil {

	/**
	 * Stores a declaration read from a file as a new position of the subject: save gives it the
	 * next number. Its data, with the defaults of the fields it lacks, are kept as JSON.
	 */
	public void memorizza(PosizioniService posizioniService, ModelloIsa modelloIsa, String modDic, String anno,
			Map<String, Object> dati) throws Exception {
		PosizioneUtil.aggiungiValoriDefaultCampiModello(modelloIsa, dati);
		PosizioniBean posizione = new PosizioniBean();
		posizione.setCodiceFiscale((String) dati.get(CodiceCampo.CHICFDIC.name()));
		posizione.setCodiceAttivita((String) dati.get(CodiceCampo.Y0100101.name()));
		posizione.setTipoReddito(new ModelloDichiarazione(modDic).getTipoReddito().getStringaCodificata());
		posizione.setCodiceIsa(modelloIsa.getCodice());
		posizione.setDati(dati);
		PosizioneHelper.preparaSalvaStampaInterattivo(posizione);
		posizioniService.save(posizione);
	}
}
