package it.mef.sogei.isa.a2019.services.ae.trasferimento.specifiche;

import it.mef.sogei.isa.a2019.lib.isa.modello.Model;
import it.mef.sogei.isa.a2019.services.ae.trasferimento.Adattamento;

/**
 * One field of a record layout: its model, how it is written (null: as it is) and its value, if
 * fixed.
 */
public class SpecificaCampo {

	private Model mModel;
	private Adattamento mAdattamento;
	private String mValore;

	public SpecificaCampo(Model model, Adattamento adattamento, String valore) {
		mModel = model;
		mAdattamento = adattamento;
		mValore = valore;
	}

	public String getCodice() {
		return mModel.getCodice();
	}

	public Model getModel() {
		return mModel;
	}

	public Adattamento getAdattamento() {
		return mAdattamento;
	}

	public String getValore() {
		return mValore;
	}
}
