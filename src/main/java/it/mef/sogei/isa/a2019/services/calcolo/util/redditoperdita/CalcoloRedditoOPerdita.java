package it.mef.sogei.isa.a2019.services.calcolo.util.redditoperdita;

import it.mef.sogei.isa.a2019.lib.isa.modello.Model;
import it.mef.sogei.isa.a2019.lib.isa.modello.ModelloIsa;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The reddito o perdita of a model: the sum of its "+" fields less the sum of its "-" fields, to
 * compare with its "=" field.
 */
public class CalcoloRedditoOPerdita {

	/** The largest difference between the declared and the computed value that is accepted. */
	private static final BigDecimal TOLLERANZA = BigDecimal.ONE;

	private List<String> mCampiPiu = new ArrayList<>();
	private List<String> mCampiMeno = new ArrayList<>();
	private String mCodiceCampoRedditoOPerdita;

	public CalcoloRedditoOPerdita(ModelloIsa modelloIsa) {
		for (Model model : modelloIsa.getMappaTuttiModel().values()) {
			if ("+".equals(model.getRedditoOPerdita())) {
				mCampiPiu.add(model.getCodice());
			} else if ("-".equals(model.getRedditoOPerdita())) {
				mCampiMeno.add(model.getCodice());
			} else if ("=".equals(model.getRedditoOPerdita())) {
				mCodiceCampoRedditoOPerdita = model.getCodice();
			}
		}
	}

	/**
	 * Fields missing from dati count as zero.
	 */
	public BigDecimal calcola(Map<String, Object> dati) {
		BigDecimal risultato = BigDecimal.ZERO;
		for (String codice : mCampiPiu) {
			risultato = risultato.add(valore(dati, codice));
		}
		for (String codice : mCampiMeno) {
			risultato = risultato.subtract(valore(dati, codice));
		}
		return risultato;
	}

	private static BigDecimal valore(Map<String, Object> dati, String codice) {
		Object valore = dati.get(codice);
		return valore == null ? BigDecimal.ZERO : (BigDecimal) valore;
	}

	/** The "=" field, or null when the model has none. */
	public String getCodiceCampoRedditoOPerdita() {
		return mCodiceCampoRedditoOPerdita;
	}

	public BigDecimal getTolleranza() {
		return TOLLERANZA;
	}
}
