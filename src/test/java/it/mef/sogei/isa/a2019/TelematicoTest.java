/*
 * Feeds telematic files written by TelematicoTestUtil to a temporary folder into PosizioniService.
 * Restoring valid declarations stores one position each, while invalid or mis-sized ones store
 * nothing and return their errors. The record tail must match its layout, and a file can be turned
 * into a PDF outcome.
 */
package it.mef.sogei.isa.a2019;

import static it.mef.sogei.isa.a2019.TelematicoTestUtil.*;
import static org.junit.Assert.*;

import it.mef.sogei.isa.a2019.beans.PosizioniBean;
import it.mef.sogei.isa.a2019.beans.esito.EsitoPosizioneBean;
import it.mef.sogei.isa.a2019.lib.isa.result.IsaResult;
import it.mef.sogei.isa.a2019.lib.validation.CodiceErroreValidazione;
import it.mef.sogei.isa.a2019.lib.validation.ValidationResult;
import it.mef.sogei.isa.a2019.services.PosizioniService;
import it.mef.sogei.isa.a2019.services.ServiceFactory;
import it.mef.sogei.isa.a2019.services.ae.trasferimento.records.pqr.tracciati.TracciatoCodaProvider;
import it.mef.sogei.isa.a2019.services.ae.trasferimento.specifiche.SpecificaCampo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TelematicoTest {

	@Rule
	public TemporaryFolder cartella = new TemporaryFolder();

	private PosizioniService service() throws Exception {
		return ServiceFactory.getServiceManaged(PosizioniService.class);
	}

	private List<PosizioniBean> posizioni(String cf) throws Exception {
		PosizioniBean filtro = new PosizioniBean();
		filtro.setCodiceFiscale(cf);
		return service().searchPosizioni(filtro);
	}

	private String file(List<String> records) throws Exception {
		return scrivi(cartella.newFile().toPath(), records).toString();
	}

	/**
	 * One AUTONOMO declaration with reddito 30000, equal to compensi 50000 minus spese 20000, and
	 * one IMPRESA declaration with tipologia clientela 5.
	 */
	private List<String> dueDichiarazioni(String cfAutonomo, String cfImpresa) throws Exception {
		List<String> records = new ArrayList<>(dichiarazioneAutonomo(cfAutonomo, 30000));
		records.addAll(dichiarazioneImpresa(cfImpresa, new java.math.BigDecimal(5)));
		return records;
	}

	@Test
	public void restoreTelematicoMemorizzaOgniDichiarazione() throws Exception {
		String cfAutonomo = "BNCLRA85M41L219R";
		String cfImpresa = "12345678903";
		List<IsaResult> risultati = service().restoreTelematico(file(dueDichiarazioni(cfAutonomo, cfImpresa)));

		// An empty result list means no errors; each declaration is stored once, numbered 1.
		assertEquals(0, risultati.size());
		PosizioniBean autonomo = posizioni(cfAutonomo).get(0);
		assertEquals(1, autonomo.getNumeroDocumento().intValue());
		assertEquals("2", autonomo.getTipoReddito());
		assertEquals("AK99U", autonomo.getCodiceIsa());
		String json = new String(autonomo.getJsonPosizione(), StandardCharsets.UTF_8);
		// The stored JSON holds values as numbers, such as 30000 for Q0200301 and 1 for R0100201.
		assertTrue(json, json.contains("\"Q0200301\":30000") && json.contains("\"R0100201\":1"));
		PosizioniBean impresa = posizioni(cfImpresa).get(0);
		assertEquals("731102", impresa.getCodiceAttivita());
		assertTrue(new String(impresa.getJsonPosizione(), StandardCharsets.UTF_8).contains("\"Q0100101\":-1500"));
	}

	@Test
	public void restoreTelematicoNonValidoNonMemorizza() throws Exception {
		String cf = "BNCLRA85M41L219R";
		// A tipologia clientela of "3" is expected to be rejected with VALORE_NON_VALIDO_SCARTO,
		// and nothing is stored for that codice fiscale.
		List<String> records = new ArrayList<>(dichiarazioneImpresa("01234567897", "3"));
		List<IsaResult> risultati = service().restoreTelematico(file(records));
		assertEquals(1, risultati.size());
		assertEquals(CodiceErroreValidazione.VALORE_NON_VALIDO_SCARTO, ((ValidationResult) risultati.get(0)).getCodiceErrore());
		assertTrue(posizioni("01234567897").isEmpty());

		records = new ArrayList<>(dichiarazioneAutonomo(cf, 30000));
		// Dropping the character at index 1000 of the second record shortens it by one, which is
		// reported as a record length error.
		records.set(1, records.get(1).substring(0, 1000) + records.get(1).substring(1001));
		risultati = service().restoreTelematico(file(records));
		assertEquals(CodiceErroreValidazione.FORNITURA_ERRORE_LUNGHEZZA_RECORD, ((ValidationResult) risultati.get(0)).getCodiceErrore());
	}

	@Test
	public void redditoOPerditaFuoriTolleranza() throws Exception {
		// Reddito 29998 against compensi 50000 minus spese 20000 is off by 2 and outside the
		// tolerance, so REDDITO_PERDITA_PROF is returned and nothing stored; 30000 passes.
		List<IsaResult> risultati = service().restoreTelematico(file(dichiarazioneAutonomo("VRDGPP75C12F205K", 29998)));
		assertEquals(1, risultati.size());
		assertEquals(CodiceErroreValidazione.REDDITO_PERDITA_PROF, ((ValidationResult) risultati.get(0)).getCodiceErrore());
		assertTrue(posizioni("VRDGPP75C12F205K").isEmpty());
	}

	@Test
	public void tracciatoCoda() throws Exception {
		List<SpecificaCampo> coda = new TracciatoCodaProvider().getTracciatoRecordCoda();
		assertEquals(4, coda.size());
		// Four tail fields of widths 15, 6, 1 and 2 (the CRLF) make 24 characters that close every
		// record.
		int[] larghezze = { 15, 6, 1, 2 };
		String[] valori = { "", "010006", "A", "\r\n" };
		for (int i = 0; i < 4; i++) {
			assertEquals(larghezze[i], coda.get(i).getModel().getLunghezza().intValue());
			assertEquals(valori[i], coda.get(i).getValore());
		}
		// A P record ends with the 15 blanks of the empty first tail field and then the fixed tail
		// values.
		assertTrue(recordP(CF_AUTONOMO, "2", "692011").endsWith("               010006A\r\n"));
	}

	@Test
	public void esitoTelematicoToPdf() throws Exception {
		File pdf = new File(cartella.getRoot(), "esito.pdf");
		EsitoPosizioneBean esito = service().esitoTelematicoToPdf(file(dueDichiarazioni(CF_AUTONOMO, CF_IMPRESA)), pdf.getPath());

		assertEquals("OK", esito.getPosizioneOK());
		assertEquals(2018, esito.getEsito().getAnno());
		try (PDDocument documento = PDDocument.load(pdf)) {
			String testo = new PDFTextStripper().getText(documento);
			// The PDF text is extracted to check that it names the IMPRESA codice fiscale and the
			// ISA code.
			assertTrue(testo, testo.contains(CF_IMPRESA) && testo.contains("AK99U"));
		}
		// A missing input file gives KO instead of an exception.
		assertEquals("KO", service().esitoTelematicoToPdf(cartella.getRoot() + "/assente", pdf.getPath()).getPosizioneOK());
	}
}
