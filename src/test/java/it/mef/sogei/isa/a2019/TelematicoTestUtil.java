/*
 * recordP and recordQR build a record head from the type letter, the codice fiscale and an
 * eight-digit 1, then append formatted fields. chiudi pads each record to 1874 characters and
 * appends the tail from TracciatoCodaProvider. The declaration builders gather records into lists,
 * which scrivi joins with no separator because each tail already ends in a line break.
 */
package it.mef.sogei.isa.a2019;

import it.mef.sogei.isa.a2019.lib.isa.modello.Model;
import it.mef.sogei.isa.a2019.lib.isa.modello.ModelloIsa;
import it.mef.sogei.isa.a2019.lib.xml.io.jaxbed.base.builder.IsaJaxbBuilder;
import it.mef.sogei.isa.a2019.services.ae.trasferimento.Adattamento;
import it.mef.sogei.isa.a2019.services.ae.trasferimento.records.FormattaDato;
import it.mef.sogei.isa.a2019.services.ae.trasferimento.records.pqr.tracciati.TracciatoCodaProvider;
import it.mef.sogei.isa.a2019.services.ae.trasferimento.specifiche.SpecificaCampo;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

/**
 * Writes records of the telematic layout for the shipped model AK99U: the tests' input.
 */
public class TelematicoTestUtil {

	public static final String CF_AUTONOMO = "RSSMRA80A01H501U";
	public static final String CF_IMPRESA = "VRDGPP75C12F205K";

	public static ModelloIsa modello() throws Exception {
		return new IsaJaxbBuilder("2019", "AK99U").buildModelloIsa();
	}

	/** P record of AK99U, year 2019, with the model's P fields at their defaults. */
	public static String recordP(String cf, String modDic, String ateco) throws Exception {
		// Head: "P", the codice fiscale left-aligned in 16, 00000001, 2019, the model digit, AK99U
		// in 5 and the ATECO code in 6. Each P field of the model is then formatted from the value
		// 1.
		StringBuilder record = new StringBuilder("P").append(String.format("%-16s%08d2019%s%-5s%-6s", cf, 1, modDic, "AK99U", ateco));
		for (Model model : modello().getMappaTuttiModel().values()) {
			if ("P".equals(model.getRecord())) {
				record.append(new FormattaDato().formatta(model, BigDecimal.ONE));
			}
		}
		return chiudi(record);
	}

	/** Q or R record holding the given fields as blocks. */
	public static String recordQR(String tipo, String cf, Map<String, Object> campi) throws Exception {
		StringBuilder record = new StringBuilder(tipo).append(String.format("%-16s%08d", cf, 1));
		Map<String, Model> modelli = modello().getMappaTuttiModel();
		// Map.of iterates in no fixed order, so blocks may come in any order; each block carries
		// its own field code.
		for (Map.Entry<String, Object> campo : campi.entrySet()) {
			Model model = modelli.get(campo.getKey());
			// Each field becomes a block: its code followed by the formatted value placed within a
			// space of 18.
			record.append(new Adattamento(18).adatta(model, new FormattaDato().formatta(model, campo.getValue())));
		}
		return chiudi(record);
	}

	private static String chiudi(StringBuilder record) {
		StringBuilder coda = new StringBuilder();
		for (SpecificaCampo campo : new TracciatoCodaProvider().getTracciatoRecordCoda()) {
			// Each tail value is left-aligned in its declared width, so the empty first value
			// becomes 15 blanks.
			coda.append(String.format("%-" + campo.getModel().getLunghezza() + "s", campo.getValore()));
		}
		// Padding the body to 1874 and adding the 24-character tail gives equal-length records; a
		// body longer than 1874 is not cut.
		return String.format("%-1874s", record) + coda;
	}

	/** A valid AUTONOMO declaration (model 2): P, Q and R records, reddito = compensi - spese. */
	public static List<String> dichiarazioneAutonomo(String cf, long reddito) throws Exception {
		return List.of(recordP(cf, "2", "692011"),
				recordQR("Q", cf, Map.of("Q0200101", new BigDecimal(50000), "Q0200201", new BigDecimal(20000),
						"Q0200301", new BigDecimal(reddito), "Q0200401", "02")),
				recordQR("Q", cf, Map.of("Q0300201", new BigDecimal("25.5"), "Q0300301", "08", "Q0300601", CF_IMPRESA)),
				recordQR("R", cf, Map.of("R0100101", new BigDecimal(1200), "R0100201", BigDecimal.ONE)));
	}

	/** A valid IMPRESA declaration (model 1, or 3 for an 11-digit cf): P and Q records. */
	public static List<String> dichiarazioneImpresa(String cf, Object tipologiaClientela) throws Exception {
		return List.of(recordP(cf, cf.length() == 16 ? "1" : "3", "731102"),
				recordQR("Q", cf, Map.of("Q0100101", new BigDecimal(-1500), "Q0100201", new BigDecimal("45.5"),
						"Q0100301", tipologiaClientela, "Q0100401", "H501", "Q0300101", new BigDecimal(3),
						"Q0300401", "AG99U", "Q0300501", "472100")));
	}

	public static Path scrivi(Path file, List<String> records) throws Exception {
		// ISO-8859-1 writes one byte per character, so byte lengths equal the character lengths
		// built above.
		return Files.writeString(file, String.join("", records), StandardCharsets.ISO_8859_1);
	}
}
