package it.mef.sogei.isa.a2019.services.ae.trasferimento;

import it.mef.sogei.isa.a2019.lib.isa.modello.Model;

/**
 * Writes a field as a block of a Q or R record: its code in 8 characters, then its value in the
 * available space, right-aligned for numeric formats and left-aligned otherwise.
 */
public class Adattamento {

	private int mSpazioDisponibile;

	public Adattamento(int spazioDisponibile) {
		mSpazioDisponibile = spazioDisponibile;
	}

	public String adatta(Model model, String valore) {
		String codice = model.getCodice() == null ? "" : model.getCodice();
		String allineamento = model.getFormato().getDescrizioneFormato().isNumerico() ? "" : "-";
		return String.format("%-8s%" + allineamento + mSpazioDisponibile + "s", codice, valore);
	}
}
