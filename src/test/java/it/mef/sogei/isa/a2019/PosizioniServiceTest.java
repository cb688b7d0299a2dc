/*
 * Drives PosizioniService against its databases. It covers numbering of saved positions, saving
 * from the interactive form, search and delete, loading precalculated data from a file, restoring
 * a JSON export and the two stores. Each test uses its own codice fiscale, such as NUMERAZIONE or
 * RICERCA, and its counts only search that value.
 */
package it.mef.sogei.isa.a2019;

import static org.junit.Assert.*;

import it.mef.sogei.isa.a2019.beans.PosizioniBean;
import it.mef.sogei.isa.a2019.beans.ValoriAmmissibiliBean;
import it.mef.sogei.isa.a2019.lib.util.JsonUtil;
import it.mef.sogei.isa.a2019.services.PosizioniService;
import it.mef.sogei.isa.a2019.services.ServiceFactory;
import it.mef.sogei.isa.a2019.services.ValoriAmmissibiliService;
import it.mef.sogei.isa.a2019.services.exceptions.ServiceException;
import it.mef.sogei.isa.a2019.services.impl.PosizioniServiceImpl;
import it.mef.sogei.isa.a2019.services.precalcolate.PrecalcolataBean;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PosizioniServiceTest {

	@Rule
	public TemporaryFolder cartella = new TemporaryFolder();

	private PosizioniService service() throws Exception {
		return ServiceFactory.getServiceManaged(PosizioniService.class);
	}

	/**
	 * Builds a position for codice fiscale, the fixed ISA code AK99U and numeroDocumento; with
	 * attivita null it serves as a lookup key for findByChiave.
	 */
	private PosizioniBean posizione(String cf, String attivita, Integer numero) {
		PosizioniBean posizione = new PosizioniBean();
		posizione.setCodiceFiscale(cf);
		posizione.setCodiceIsa("AK99U");
		posizione.setCodiceAttivita(attivita);
		posizione.setNumeroDocumento(numero);
		return posizione;
	}

	@Test
	public void saveNumeraLePosizioni() throws Exception {
		PosizioniService service = service();
		// null and 0 both count as no number and receive 1 and 2 in turn, while 7 is kept. The
		// next number is one above the highest, 8; a codice fiscale with no positions starts at 1.
		service.save(posizione("NUMERAZIONE", "692011", null));
		service.save(posizione("NUMERAZIONE", "692011", 0));
		service.save(posizione("NUMERAZIONE", "692011", 7));

		for (int numero : new int[] { 1, 2, 7 }) {
			assertNotNull(service.findByChiave(posizione("NUMERAZIONE", null, numero)));
		}
		assertEquals(8, service.getNextNumeroDocumento(posizione("NUMERAZIONE", null, null)));
		assertEquals(1, service.getNextNumeroDocumento(posizione("NUOVO", null, null)));
	}

	@Test
	public void saveDaInterattivo() throws Exception {
		PosizioniBean posizione = posizione("INTERATTIVO", "692011", null);
		Map<String, Object> dati = new HashMap<>();
		// An Integer value, so the stored JSON carries the number unquoted.
		dati.put("Q0200101", 50000);
		posizione.setDati(dati);
		service().saveDaInterattivo(posizione);

		PosizioniBean letta = service().findByChiave(posizione("INTERATTIVO", null, 1));
		// saveDaInterattivo is expected to store getDati as the JSON bytes read back here and to
		// set the modification date.
		assertEquals("{\"Q0200101\":50000}", new String(letta.getJsonPosizione(), StandardCharsets.UTF_8));
		assertNotNull(letta.getDataModifica());
	}

	@Test
	public void ricercaEdEliminazione() throws Exception {
		PosizioniService service = new PosizioniServiceImpl();
		service.save(posizione("RICERCA", "692011", null));
		service.save(posizione("RICERCA", "702209", null));
		PosizioniBean filtro = new PosizioniBean();
		filtro.setCodiceFiscale("RICERCA");
		// The filter matches on its non-null fields: the codice fiscale alone finds both
		// positions, and adding the activity narrows it to the second, numbered 2.
		assertEquals(2, service.searchPosizioni(filtro).size());
		filtro.setCodiceAttivita("702209");
		List<PosizioniBean> trovate = service.searchPosizioni(filtro);
		assertEquals(1, trovate.size());
		assertEquals(2, trovate.get(0).getNumeroDocumento().intValue());
		assertTrue(service.findAllPosizioni().size() >= 2);

		service.deletePosizione(trovate.get(0));
		assertNull(service.findByChiave(trovate.get(0)));
		filtro.setCodiceAttivita(null);
		assertEquals(1, service.searchPosizioni(filtro).size());
	}

	@Test
	public void precalcolate() throws Exception {
		Path file = cartella.newFile().toPath();
		// Each line holds codice fiscale, ISA code, tipo reddito and FIELD=value pairs, separated
		// by semicolons; the blank line is skipped, giving two entries with values kept as
		// strings.
		Files.writeString(file, "PRECALC1;AK99U;2;Q0200101=50000;Q0200201=20000\n\nPRECALC2;AK99U;1;Q0100101=1500\n");
		PosizioniService service = service();
		List<PrecalcolataBean> lista = service.getListaPrecalcolate(file.toString());
		assertEquals(2, lista.size());
		assertEquals("20000", lista.get(0).getElementi().get("Q0200201"));
		assertEquals("1", lista.get(1).getTipoReddito());
		assertThrows(ServiceException.class, () -> service.getListaPrecalcolate(file + ".assente"));

		service.uploadPrecalcolati(lista);
		assertTrue(service.searchPrecompilate().stream().anyMatch(p -> "PRECALC2".equals(p.getCodiceFiscale())));
		PosizioniBean precalcolo = service.getPrecalcolo(posizione("PRECALC1", null, null));
		// The precalculated position has document number 0 and JSON with its values quoted as
		// strings, as read from the file.
		assertEquals(0, precalcolo.getNumeroDocumento().intValue());
		assertEquals("{\"Q0200101\":\"50000\",\"Q0200201\":\"20000\"}", new String(precalcolo.getJsonPrecalcolo()));
	}

	@Test
	public void restorePosizione() throws Exception {
		PosizioniService service = service();
		service.save(posizione("RIPRISTINO", "692011", null));
		String json = JsonUtil.objToJson(service.findByChiave(posizione("RIPRISTINO", null, 1)));
		// The restored export becomes a second position, number 2, with the same activity, instead
		// of replacing position 1.
		service.restorePosizione(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));

		PosizioniBean filtro = new PosizioniBean();
		filtro.setCodiceFiscale("RIPRISTINO");
		assertEquals(2, service.searchPosizioni(filtro).size());
		assertEquals("692011", service.findByChiave(posizione("RIPRISTINO", null, 2)).getCodiceAttivita());
	}

	@Test
	public void dueDatabase() throws Exception {
		service().findAllPosizioni();
		// Using the positions service is expected to create the directory db/posdb under the
		// isa.dir system property.
		assertTrue(new File(System.getProperty("isa.dir"), "db/posdb").isDirectory());

		ValoriAmmissibiliService valori = ServiceFactory.getServiceManaged(ValoriAmmissibiliService.class);
		// Admissible values come from a second store: 21 regions for REGIONI with no ISA code, and
		// three AK99U activities for ATTIVITA_AUTONOMO, sorted first because their order is not
		// asserted.
		assertEquals(21, valori.findValoriAmmissibiliByCodice(null, "REGIONI").size());
		List<ValoriAmmissibiliBean> autonomo = valori.findValoriAmmissibiliByCodice("AK99U", "ATTIVITA_AUTONOMO");
		assertEquals(List.of("692011", "702209", "855920"), autonomo.stream().map(ValoriAmmissibiliBean::getCodice).sorted().toList());
	}
}
