package it.mef.sogei.isa.a2019.services.ae.trasferimento.records.pqr.tracciati;

import it.mef.sogei.isa.a2019.lib.isa.TipoRecord;
import it.mef.sogei.isa.a2019.lib.isa.modello.Model;
import it.mef.sogei.isa.a2019.lib.isa.modello.ModelloIsa;
import it.mef.sogei.isa.a2019.lib.isa.modello.TipologiaReddito;
import it.mef.sogei.isa.a2019.services.ae.trasferimento.Adattamento;
import it.mef.sogei.isa.a2019.services.ae.trasferimento.specifiche.SpecificaCampo;

import java.util.ArrayList;
import java.util.List;

public class TracciatoRecordQProvider extends TracciatoProvider {

	/**
	 * The model's Q fields for the income type (those limited to the other type left out), in
	 * order, each written as a block of spazioDisponibile characters.
	 */
	public List<SpecificaCampo> getTracciatoRecordQ(int spazioDisponibile, ModelloIsa modelloIsa,
			TipologiaReddito tipologiaReddito) {
		Adattamento adattamentoTabellare = new Adattamento(spazioDisponibile);
		List<SpecificaCampo> lista = new ArrayList<SpecificaCampo>();
		for (Model model : modelloIsa.getMappaTuttiModel().values()) {
			if (TipoRecord.TIPO_RECORD_Q.getTipoRecord().equals(model.getRecord())
					&& (model.getTipoReddito() == null || model.getTipoReddito() == tipologiaReddito)) {
				lista.add(new SpecificaCampo(model, adattamentoTabellare, null));
			}
		}
		return lista;
	}
}
