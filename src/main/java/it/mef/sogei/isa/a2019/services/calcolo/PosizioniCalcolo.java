/*
 * Computes the outcome of one position from a map of field values keyed by CodiceCampo names. It
 * reads the year, model code and declaration model, builds the ISA model, and classifies the
 * activity code. It then either stops with a fixed KO message or runs ElaborazioneSvc and turns
 * the resulting validation messages into an OK or KO outcome. Failures while building the model or
 * during elaboration are rethrown as CalcoloException.
 */
package it.mef.sogei.isa.a2019.services.calcolo;

import it.finanze.sogei.isa.beans.output.esitoapplicazione.beans.EsitoOutputBean;
import it.mef.sogei.isa.a2019.beans.esito.EsitoPosizioneBean;
import it.mef.sogei.isa.a2019.lib.ateco.TIPOLOGIA_ATECO;
import it.mef.sogei.isa.a2019.lib.codici.CodiceCampo;
import it.mef.sogei.isa.a2019.lib.isa.modello.ModelloDichiarazione;
import it.mef.sogei.isa.a2019.lib.isa.modello.ModelloIsa;
import it.mef.sogei.isa.a2019.lib.util.PosizioneUtil;
import it.mef.sogei.isa.a2019.lib.validation.ValidationResult;
import it.mef.sogei.isa.a2019.lib.xml.io.jaxbed.base.builder.IsaJaxbBuilder;
import it.mef.sogei.isa.a2019.services.validation.controlli.DiagnosticiSvc;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PosizioniCalcolo {
	public EsitoPosizioneBean calcolaEsito(Map<String, Object> dati) throws Exception {

		EsitoPosizioneBean out = new EsitoPosizioneBean();

		// The casts require a BigDecimal year and declaration model and a String model code. A
		// missing year or declaration model makes the toString calls below throw
		// NullPointerException.
		BigDecimal bdAnno = (BigDecimal) dati.get(CodiceCampo.CHIANNOM.name());
		String codiceModello = (String) (dati.get(CodiceCampo.CHICOMOD.name()));
		BigDecimal bdModelloDichiarazione = (BigDecimal) (dati.get(CodiceCampo.CHIMODIC.name()));

		String anno = bdAnno.toString();

		IsaJaxbBuilder isaJaxbBuilder = new IsaJaxbBuilder(anno, codiceModello);
		ModelloIsa modelloIsa = null;
		try {
			modelloIsa = isaJaxbBuilder.buildModelloIsa();
		} catch (Exception e) {
			throw new CalcoloException(e);
		}

		String codiceAttivita = null;
		// When the key is absent, the activity code stays null and is passed as null to the
		// classification.
		if (dati.containsKey(CodiceCampo.Y0100101.name()))
			codiceAttivita = (String) dati.get(CodiceCampo.Y0100101.name());

		TIPOLOGIA_ATECO tipologiaAteco = TIPOLOGIA_ATECO.getTipologiaAteco(codiceAttivita, new ModelloDichiarazione(bdModelloDichiarazione.toString()));

		// The questionario type short-circuits: it returns KO with a single fixed message, never
		// sets the esito and runs no elaboration.
		if (tipologiaAteco.equals(TIPOLOGIA_ATECO.questionario)) {
			List<String> messaggio = new ArrayList<String>();
			messaggio.add("Attenzione: i soggetti che svolgono questa attività in forma di lavoro autonomo, sono tenuti alla compilazione del modello per la sola acquisizione dei dati.");
			out.setPosizioneOK("KO");
			out.setDiagnostici(messaggio);
			return out;
		}

		Map<String, Object> datiInputPerCalcolo = PosizioneUtil.preparaMappaDatiModello(modelloIsa, dati);

		ElaborazioneSvc elaborazioneSvc = new ElaborazioneSvc();

		List<String> diagnostici = null;
		EsitoOutputBean esitoOutputBean = null;
		try {
			ElaborazioneOutput elaborazioneOutput = elaborazioneSvc.elabora(bdModelloDichiarazione.toString(), anno, codiceModello, modelloIsa, datiInputPerCalcolo, true);
			List<ValidationResult> listaValidationResult = elaborazioneOutput.getListaValidationResult();
			
			diagnostici = DiagnosticiSvc.estraiMsg(listaValidationResult);
			esitoOutputBean = elaborazioneOutput.getEsitoOutputBean();
		} catch (Exception e) {
			throw new CalcoloException("Errore elaborazione calcolo, contattare l'assistenza", e);
		}
		
		out.setEsito(esitoOutputBean);
		// The esito is set in both branches. Only a null or empty diagnostic list yields OK, and
		// otherwise the messages go out with KO.
		if (diagnostici == null || diagnostici.size() == 0) {
			out.setPosizioneOK("OK");
		} else {
			out.setPosizioneOK("KO");
			out.setDiagnostici(diagnostici);
		}
		return out;
	}
}
