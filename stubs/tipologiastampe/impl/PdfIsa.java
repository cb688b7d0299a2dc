/*
 * Stand-in for the print library, which is outside code that can't be had: one page with the
 * position's key data and the fields of the esito, written with PDFBox.
 */
package tipologiastampe.impl;

import it.finanze.sogei.isa.beans.output.esitoapplicazione.beans.EsitoOutputBean;
import it.mef.sogei.isa.a2019.lib.codici.CodiceCampo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

/**
 * Text lines from map values, keyed by each field constant's name (absent keys print "null"), and
 * the esito's getters are written top-down, unwrapped, then saved.
 */
public class PdfIsa {

	private static final CodiceCampo[] CAMPI_CHIAVE = { CodiceCampo.CHICFDIC, CodiceCampo.CHICOMOD, CodiceCampo.CHIANNOM,
			CodiceCampo.CHIMODIC, CodiceCampo.Y0100101, CodiceCampo.numeroDocumento };

	public void stampa(File filePdf, Map<String, Object> dati, EsitoOutputBean esito) throws IOException {
		List<String> righe = new ArrayList<>();
		righe.add("Esito della posizione");
		for (CodiceCampo campo : CAMPI_CHIAVE) {
			righe.add(campo.getDescrizione() + ": " + dati.get(campo.name()));
		}
		righe.add("Esito - codice ISA: " + esito.getCodiceIsa() + ", anno d'imposta: " + esito.getAnno()
				+ ", tipo di reddito: " + esito.getTipoReddito());
		try (PDDocument documento = new PDDocument()) {
			PDPage pagina = new PDPage();
			documento.addPage(pagina);
			try (PDPageContentStream testo = new PDPageContentStream(documento, pagina)) {
				testo.beginText();
				testo.setFont(PDType1Font.HELVETICA, 11);
				testo.setLeading(16);
				testo.newLineAtOffset(50, 740);
				for (String riga : righe) {
					testo.showText(riga);
					testo.newLine();
				}
				testo.endText();
			}
			documento.save(filePdf);
		}
	}
}
