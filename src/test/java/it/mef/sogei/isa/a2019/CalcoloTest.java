/*
 * Exercises the position calculation through the managed PosizioniService on model AK99U. It
 * checks an accepted position, a rejected field value, an activity that needs the questionnaire
 * and an unknown model code.
 */
package it.mef.sogei.isa.a2019;

import static org.junit.Assert.*;

import it.mef.sogei.isa.a2019.beans.esito.EsitoPosizioneBean;
import it.mef.sogei.isa.a2019.services.PosizioniService;
import it.mef.sogei.isa.a2019.services.ServiceFactory;
import it.mef.sogei.isa.a2019.services.calcolo.CalcoloException;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class CalcoloTest {

	private Map<String, Object> dati(String modDic, String attivita) {
		// Map.of gives an immutable map, so the pairs are copied into a HashMap that tests can
		// extend or overwrite with put.
		return new HashMap<>(Map.of("CHICFDIC", TelematicoTestUtil.CF_AUTONOMO, "CHIANNOM", new BigDecimal(2019),
				"CHIMODIC", new BigDecimal(modDic), "CHICOMOD", "AK99U", "Y0100101", attivita,
				"Q0200101", new BigDecimal(50000), "Q0200201", new BigDecimal(20000), "Q0200301", new BigDecimal(30000)));
	}

	private EsitoPosizioneBean calcola(Map<String, Object> dati) throws Exception {
		return ServiceFactory.getServiceManaged(PosizioniService.class).calcoloPosizione(dati);
	}

	@Test
	public void posizioneValidaOK() throws Exception {
		EsitoPosizioneBean esito = calcola(dati("2", "692011"));
		assertEquals("OK", esito.getPosizioneOK());
		assertNull(esito.getDiagnostici());
		assertEquals("AK99U", esito.getEsito().getCodiceIsa());
		// CHIANNOM is 2019 in the data, while the expected result year is 2018.
		assertEquals(2018, esito.getEsito().getAnno());
		assertEquals("2", esito.getEsito().getTipoReddito());
	}

	@Test
	public void valoreNonAmmessoKO() throws Exception {
		Map<String, Object> dati = dati("1", "731102");
		dati.put("Q0100301", new BigDecimal(3));
		EsitoPosizioneBean esito = calcola(dati);
		assertEquals("KO", esito.getPosizioneOK());
		assertEquals(List.of("Il campo Q0100301 contiene un valore non valido: 3"), esito.getDiagnostici());
		assertNull(esito.getEsito());
	}

	@Test
	public void attivitaDaQuestionarioKO() throws Exception {
		EsitoPosizioneBean esito = calcola(dati("2", "855920"));
		assertEquals("KO", esito.getPosizioneOK());
		assertEquals(1, esito.getDiagnostici().size());
		assertTrue(esito.getDiagnostici().get(0).startsWith("Attenzione: i soggetti che svolgono questa attività"));
		assertNull(esito.getEsito());
		// Activity 855920 with model 2 yields one diagnostic, yet with model 1 the same activity
		// passes, so the check depends on the declaration model.
		assertEquals("OK", calcola(dati("1", "855920")).getPosizioneOK());
	}

	@Test(expected = CalcoloException.class)
	public void modelloSconosciuto() throws Exception {
		Map<String, Object> dati = dati("2", "692011");
		dati.put("CHICOMOD", "ZZ99U");
		// Only the model code changes, to one with no shipped definition, and this is expected to
		// surface as CalcoloException.
		calcola(dati);
	}
}
