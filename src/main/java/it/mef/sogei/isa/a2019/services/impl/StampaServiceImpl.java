package it.mef.sogei.isa.a2019.services.impl;

import it.finanze.sogei.isa.beans.output.esitoapplicazione.beans.EsitoOutputBean;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import tipologiastampe.impl.PdfIsa;

/**
 * Prints a position's outcome to PDF through the print library.
 */
public class StampaServiceImpl {

	public void stampa(PdfIsa pdfIsa, File filePdf, Map<String, Object> dati, EsitoOutputBean esitoOutputBean)
			throws IOException {
		pdfIsa.stampa(filePdf, dati, esitoOutputBean);
	}
}
