/*
 * Builds the layout of a tail record as an ordered list of field specifications, each pairing a
 * fixed-width alphanumeric model with a constant value, and the list order is the field order.
 */
package it.mef.sogei.isa.a2019.services.ae.trasferimento.records.pqr.tracciati;

import it.mef.sogei.isa.a2019.services.ae.trasferimento.Adattamento;
import it.mef.sogei.isa.a2019.services.ae.trasferimento.specifiche.SpecificaCampo;

import java.util.ArrayList;
import java.util.List;

public class TracciatoCodaProvider extends TracciatoProvider {

	private static final String LETTERA_FINE_RECORD = "A";
	/**
	 * Two characters, carriage return and line feed, matching the width-2 field declared for them
	 * below.
	 */
	private static final String FINE_RECORD = "\r\n";

	public List<SpecificaCampo> getTracciatoRecordCoda() {
		// A null adaptation is passed to every field of this record.
		Adattamento adattamentoPosizionale = null;
		List<SpecificaCampo> lista = new ArrayList<SpecificaCampo>();

		// The widths of the four fields add up to 24 (15 + 6 + 1 + 2), and this first field
		// carries an empty value.
		lista.add(new SpecificaCampo(getModelAlfanumerico(null, null, 15), adattamentoPosizionale, ""));
		lista.add(new SpecificaCampo(getModelAlfanumerico(null, null, 6), adattamentoPosizionale, "010006"));
		lista.add(new SpecificaCampo(getModelAlfanumerico(null, null, 1), adattamentoPosizionale, LETTERA_FINE_RECORD));
		lista.add(new SpecificaCampo(getModelAlfanumerico(null, null, 2), adattamentoPosizionale, FINE_RECORD));

		return lista;
	}

}
