/*
 * Checks library pieces directly against the shipped model AK99U. These are the field map built
 * from its definition, how declaration models map to income types and ATECO typologies, and how
 * FormattaDato formats values and Adattamento places them in fixed-width blocks.
 */
package it.mef.sogei.isa.a2019;

import static org.junit.Assert.*;

import it.mef.sogei.isa.a2019.lib.ateco.TIPOLOGIA_ATECO;
import it.mef.sogei.isa.a2019.lib.isa.modello.Model;
import it.mef.sogei.isa.a2019.lib.isa.modello.ModelloDichiarazione;
import it.mef.sogei.isa.a2019.lib.isa.modello.ModelloIsa;
import it.mef.sogei.isa.a2019.lib.isa.modello.TipologiaReddito;
import it.mef.sogei.isa.a2019.lib.xml.io.jaxbed.base.builder.IsaJaxbBuilder;
import it.mef.sogei.isa.a2019.services.ae.trasferimento.Adattamento;
import it.mef.sogei.isa.a2019.services.ae.trasferimento.records.FormattaDato;

import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class LibTest {

	@Test
	public void modelloIsa() throws Exception {
		ModelloIsa modello = TelematicoTestUtil.modello();
		assertEquals("AK99U", modello.getCodice());
		Map<String, Model> campi = modello.getMappaTuttiModel();
		assertEquals(19, campi.size());
		// Asserting the first key relies on the map keeping a stable order.
		assertEquals("P0100101", campi.keySet().iterator().next());
		assertEquals(List.of(1, 2), campi.get("Q0100301").getValori().stream().limit(2)
				.map(v -> Integer.valueOf(((it.mef.sogei.isa.a2019.lib.isa.modello.ValoreSingolo) v).getValore())).toList());
		assertEquals(Map.of("CHICOMOD", "STUDIO_SETTORE_COD", "CHIANNOM", "ANNO_DIC", "Y0100101", "ATECOFIN07_COD",
				"CHIMODIC", "MOD_DIC"), modello.getMappingsCodiceId());
		assertThrows(FileNotFoundException.class, () -> new IsaJaxbBuilder("2019", "ZZ99U").buildModelloIsa());
	}

	@Test
	public void modelloDichiarazioneETipologiaAteco() {
		// Models 2 and 4 give AUTONOMO and 5 gives IMPRESA, from a String or an int; "2.0" counts
		// as model 2, printed as "2".
		assertEquals(TipologiaReddito.AUTONOMO, new ModelloDichiarazione("2.0").getTipoReddito());
		assertEquals(TipologiaReddito.AUTONOMO, new ModelloDichiarazione(4).getTipoReddito());
		assertEquals(TipologiaReddito.IMPRESA, new ModelloDichiarazione("5").getTipoReddito());
		assertEquals("2", new ModelloDichiarazione("2.0").getStringaModelloDichiarazione());

		ModelloDichiarazione autonomo = new ModelloDichiarazione(2);
		// The same activity 855920 is questionario under model 2 but ordinario under model 3;
		// another activity and a null code fall back to ordinario.
		assertEquals(TIPOLOGIA_ATECO.questionario, TIPOLOGIA_ATECO.getTipologiaAteco("855920", autonomo));
		assertEquals(TIPOLOGIA_ATECO.ordinario, TIPOLOGIA_ATECO.getTipologiaAteco("855920", new ModelloDichiarazione(3)));
		assertEquals(TIPOLOGIA_ATECO.ordinario, TIPOLOGIA_ATECO.getTipologiaAteco("692011", autonomo));
		assertEquals(TIPOLOGIA_ATECO.ordinario, TIPOLOGIA_ATECO.getTipologiaAteco(null, autonomo));
	}

	@Test
	public void formattaEAdatta() throws Exception {
		Map<String, Model> campi = TelematicoTestUtil.modello().getMappaTuttiModel();
		FormattaDato formattaDato = new FormattaDato();
		// -1500 becomes ten characters, sign first and then zeros; "45,5" gets a leading zero and
		// a second decimal.
		assertEquals("-000001500", formattaDato.formatta(campi.get("Q0100101"), new BigDecimal(-1500)));
		assertEquals("045,50", formattaDato.formatta(campi.get("Q0100201"), "45,5"));
		assertEquals("1", formattaDato.formatta(campi.get("R0100201"), 7));
		assertEquals("H501", formattaDato.formatta(campi.get("Q0100401"), "H501"));
		// A numeric value is right-aligned after the 8-character code: 15 minus 10 gives 5 blanks,
		// 23 characters in all. "H501" with space 9 gets its 5 blanks after it.
		assertEquals("Q0100101     -000001500", new Adattamento(15).adatta(campi.get("Q0100101"), "-000001500"));
		assertEquals("Q0100401H501     ", new Adattamento(9).adatta(campi.get("Q0100401"), "H501"));
	}
}
