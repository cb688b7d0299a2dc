/*
 * Tests the validation services on telematic records and on field maps: tuple checks on whole P/Q
 * record sets, per-field record checks, map checks and the income-or-loss check. Each check adds
 * its findings to a ValidationService, whose result list is read back as error codes through
 * errori() or as messages through DiagnosticiSvc.estraiMsg. Results pile up in the service, so a
 * test either builds a new service before a check or counts everything gathered so far. Records,
 * the model and the fiscal codes come from the statically imported TelematicoTestUtil.
 */
package it.mef.sogei.isa.a2019;

import static it.mef.sogei.isa.a2019.TelematicoTestUtil.*;
import static org.junit.Assert.*;

import it.mef.sogei.isa.a2019.lib.codici.CodiceCampo;
import it.mef.sogei.isa.a2019.lib.isa.TipoRecord;
import it.mef.sogei.isa.a2019.lib.isa.chiave.Chiave;
import it.mef.sogei.isa.a2019.lib.isa.modello.ModelloIsa;
import it.mef.sogei.isa.a2019.lib.isa.modello.TipologiaReddito;
import it.mef.sogei.isa.a2019.lib.validation.CodiceErroreValidazione;
import it.mef.sogei.isa.a2019.lib.validation.ValidationResult;
import it.mef.sogei.isa.a2019.services.ae.elaborazione.records.ChiaveRecord;
import it.mef.sogei.isa.a2019.services.calcolo.util.redditoperdita.CalcoloRedditoOPerdita;
import it.mef.sogei.isa.a2019.services.validation.ValidationService;
import it.mef.sogei.isa.a2019.services.validation.controlli.DiagnosticiSvc;
import it.mef.sogei.isa.a2019.services.validation.validators.maps.MappaValidation;
import it.mef.sogei.isa.a2019.services.validation.validators.records.RecordsValidation;
import it.mef.sogei.isa.a2019.services.validation.validators.records.TuplaValidation;
import it.mef.sogei.isa.a2019.services.validation.verifiche.VerificaRedditoOPerdita;

import java.io.StringReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;

import org.junit.Test;

public class ValidationTest {

	/**
	 * Shared by the helpers below and replaced by validaTupla and by mappaValidation, so errori()
	 * always reads the service most recently assigned here.
	 */
	private ValidationService validationService = new ValidationService();

	/**
	 * Keeps the order in which results were added, so list equality in the tests also checks the
	 * order of the codes.
	 */
	private List<CodiceErroreValidazione> errori() {
		return validationService.getListaValidationResult().stream().map(ValidationResult::getCodiceErrore).toList();
	}

	private List<CodiceErroreValidazione> validaTupla(List<String> records) throws Exception {
		// A new service for each call keeps one tuple's errors out of the next assertion.
		validationService = new ValidationService();
		// The key is built from the first record, which the tests always make the P record.
		new TuplaValidation(validationService).valida(new ChiaveRecord(records.get(0)), records);
		return errori();
	}

	@Test
	public void tuplaValida() throws Exception {
		List<String> records = dichiarazioneAutonomo(CF_AUTONOMO, 30000);
		assertTrue(new TuplaValidation(validationService).valida(new ChiaveRecord(records.get(0)), records));
		assertEquals(List.of(), errori());
	}

	@Test
	public void tuplaNonValida() throws Exception {
		// Copied into an ArrayList so that set can replace entries below.
		List<String> records = new ArrayList<>(dichiarazioneAutonomo(CF_AUTONOMO, 30000));
		String recordQ = records.get(1);
		// Dropping the first character leaves the record one character short.
		records.set(1, recordQ.substring(1));
		assertEquals(List.of(CodiceErroreValidazione.FORNITURA_ERRORE_LUNGHEZZA_RECORD), validaTupla(records));
		// Same length again, but the first character is replaced with X.
		records.set(1, "X" + recordQ.substring(1));
		assertEquals(List.of(CodiceErroreValidazione.RECORD_NON_VALIDO), validaTupla(records));

		// A Q record with no fields, paired with each P record that follows.
		String q = recordQR("Q", CF_AUTONOMO, Map.of());
		assertEquals(List.of(CodiceErroreValidazione.VALORE_NON_VALIDO_SCARTO),
				validaTupla(List.of(recordP("RSSMRA80A01H501A", "2", "692011"), q)));
		assertEquals(List.of(CodiceErroreValidazione.CODICE_FISCALE_INCONGRUENTE),
				validaTupla(List.of(recordP("01234567897", "2", "692011"), q)));
		assertEquals(List.of(CodiceErroreValidazione.CODICE_ATTIVITA_INCONGRUENTE_MODELLO),
				validaTupla(List.of(recordP(CF_AUTONOMO, "1", "472100"), q)));
		// Two codes are expected from one tuple, and in this order.
		assertEquals(List.of(CodiceErroreValidazione.CODICE_ATTIVITA_INCONGRUENTE_MODELLO,
				CodiceErroreValidazione.CODICE_ATTIVITA_INCONGRUENTE_DICHIARAZIONE),
				validaTupla(List.of(recordP(CF_AUTONOMO, "2", "731102"), q)));

		String p = recordP(CF_AUTONOMO, "2", "692011");
		// A repeated P record is reported as a wrong record count. A P record with no Q record is
		// reported as a missing record.
		assertEquals(List.of(CodiceErroreValidazione.NUMERO_RECORD_NON_VALIDO), validaTupla(List.of(p, p, q)));
		assertEquals(List.of(CodiceErroreValidazione.RECORD_ASSENTE), validaTupla(List.of(p)));
	}

	@Test
	public void recordsValidationPerOgniTipoDiValidator() throws Exception {
		RecordsValidation recordsValidation = new RecordsValidation(validationService);
		ModelloIsa modello = modello();
		Chiave chiave = new ChiaveRecord(recordP(CF_AUTONOMO, "2", "692011"));
		// A value with a colon is a format and its argument: "%18s:5" becomes 17 spaces then "5",
		// and "%-18s" pads on the right instead. A value without a colon, such as "05", is used as
		// it is.
		String[][] casi = { // codice, valore valido, valore non valido
				{ "P0100101", "05", "5 " }, { "Q0100101", "%18s:-000001500", "%18s:1500,00" },
				{ "Q0100301", "%18s:5", "%18s:3" }, { "Q0300601", "%-18s:" + CF_AUTONOMO, "%-18s:RSSMRA80A01H501A" },
				{ "Q0300501", "%-18s:472100", "%-18s:999999" }, { "Q0100401", "%-18s:H501", "%-18s:Z999" },
				{ "Q0300401", "%-18s:AG99U", "%-18s:ZZ99U" }, { "Q0300301", "%-18s:08", "%-18s:22" },
				{ "Q0300201", "%18s:00025,5", "%18s:00025.50" }, { "Q0200401", "%18s:02", "%18s:09" } };
		for (String[] caso : casi) {
			// The record type comes from the code's first letter, so "Q0100101" gives
			// TIPO_RECORD_Q.
			TipoRecord tipoRecord = TipoRecord.valueOf("TIPO_RECORD_" + caso[0].charAt(0));
			String[] valido = caso[1].split(":");
			String[] nonValido = caso[2].split(":");
			assertTrue(caso[0], recordsValidation.valida(tipoRecord, chiave, modello.getMappaTuttiModel().get(caso[0]), caso[0],
					valido.length == 1 ? valido[0] : String.format(valido[0], valido[1])));
			assertFalse(caso[0], recordsValidation.valida(tipoRecord, chiave, modello.getMappaTuttiModel().get(caso[0]), caso[0],
					nonValido.length == 1 ? nonValido[0] : String.format(nonValido[0], nonValido[1])));
		}
		// The service is not reset in the loop, so the test expects each invalid value to add one
		// result and each valid value none: 10 cases, 10 results.
		assertEquals(casi.length, errori().size());
	}

	@Test
	public void mappaValidation() throws Exception {
		Map<String, Object> mappa = new HashMap<>(Map.of(CodiceCampo.CHIMODIC.name(), "1", "Q0100101", new BigDecimal(-1500),
				"Q0100201", new BigDecimal("45.5"), "Q0100301", new BigDecimal(5), "Q0200101", "non nel tracciato IMPRESA"));
		MappaValidation mappaValidation = new MappaValidation(validationService);
		assertTrue(mappaValidation.valida(modello(), new Chiave(mappa), mappa));

		// Both values are now invalid. The messages come in field order, and the number is
		// right-aligned to 18 characters (8 spaces, then "1234567890").
		mappa.put("Q0100301", new BigDecimal(3));
		mappa.put("Q0100101", new BigDecimal("1234567890"));
		assertFalse(mappaValidation.valida(modello(), new Chiave(mappa), mappa));
		assertEquals(List.of("Il campo Q0100101 contiene un valore non valido: " + String.format("%18s", "1234567890"),
				"Il campo Q0100301 contiene un valore non valido: 3"), DiagnosticiSvc.estraiMsg(validationService.getListaValidationResult()));

		// A CHIMODIC of "9" also makes the map fail, even though the two field errors above are
		// still present.
		mappa.put(CodiceCampo.CHIMODIC.name(), "9");
		assertFalse(mappaValidation.valida(modello(), new Chiave(mappa), mappa));

		// a list value that is no number, or is of another type, is reported, not thrown
		mappa = new HashMap<>(Map.of(CodiceCampo.CHIMODIC.name(), "1", "Q0100301", "x"));
		// A new service starts the message list empty. The message for "x" is expected at index 1,
		// after one other message.
		validationService = new ValidationService();
		mappaValidation = new MappaValidation(validationService);
		assertFalse(mappaValidation.valida(modello(), new Chiave(mappa), mappa));
		assertEquals("Il campo Q0100301 contiene un valore non valido: x", DiagnosticiSvc.estraiMsg(validationService.getListaValidationResult()).get(1));
		// An Integer value passes like a BigDecimal.
		mappa.put("Q0100301", 5);
		assertTrue(new MappaValidation(new ValidationService()).valida(modello(), new Chiave(mappa), mappa));

		// an alphanumeric field is checked by its pattern
		ModelloIsa alfanumerico = (ModelloIsa) JAXBContext.newInstance(ModelloIsa.class).createUnmarshaller().unmarshal(new StringReader(
				"<modelloIsa><campo codice=\"Q0100501\" record=\"Q\" lunghezza=\"4\"><formato descrizione=\"ALFANUMERICO\"/></campo></modelloIsa>"));
		// The model above has one ALFANUMERICO field of lunghezza 4. "Roma" (4 characters) passes
		// and "Milano" (6) fails.
		mappa = new HashMap<>(Map.of(CodiceCampo.CHIMODIC.name(), "1", "Q0100501", "Roma"));
		assertTrue(mappaValidation.valida(alfanumerico, new Chiave(mappa), mappa));
		mappa.put("Q0100501", "Milano");
		assertFalse(mappaValidation.valida(alfanumerico, new Chiave(mappa), mappa));
	}

	@Test
	public void verificaRedditoOPerdita() throws Exception {
		CalcoloRedditoOPerdita calcolo = new CalcoloRedditoOPerdita(modello());
		ChiaveRecord chiave = new ChiaveRecord(recordP(CF_AUTONOMO, "2", "692011"));
		// The expected message shows a computed 30000 from these values. A declared 30001 is
		// expected to pass and 29998 to fail.
		Map<String, Object> dati = new HashMap<>(Map.of("Q0200101", new BigDecimal(50000), "Q0200201", new BigDecimal(20000),
				"Q0200301", new BigDecimal(30001)));
		VerificaRedditoOPerdita verifica = new VerificaRedditoOPerdita();
		assertTrue(verifica.verifica(validationService, calcolo, chiave, dati, TipologiaReddito.AUTONOMO));

		dati.put("Q0200301", new BigDecimal(29998));
		assertFalse(verifica.verifica(validationService, calcolo, chiave, dati, TipologiaReddito.AUTONOMO));
		assertEquals(List.of("Il reddito o la perdita dichiarati (29998) non corrispondono a quelli calcolati (30000)"),
				DiagnosticiSvc.estraiMsg(validationService.getListaValidationResult()));
		// The same data passes when it is checked as IMPRESA income.
		assertTrue(verifica.verifica(validationService, calcolo, chiave, dati, TipologiaReddito.IMPRESA));
	}
}
