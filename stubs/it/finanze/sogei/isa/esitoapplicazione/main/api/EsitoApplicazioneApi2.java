/*
 * Stand-in for the separate ISA calculation engine, which is not rebuilt here: it computes no
 * score, and its esito only carries what it was given.
 */
package it.finanze.sogei.isa.esitoapplicazione.main.api;

import it.finanze.sogei.isa.beans.constants.TipoIndicatoriConstants;
import it.finanze.sogei.isa.beans.output.esitoapplicazione.beans.EsitoOutputBean;
import it.finanze.sogei.isa.common.exceptions.LetturaConfigurazioneException;
import it.finanze.sogei.isa.common.exceptions.UtilityException;
import it.finanze.sogei.isa.exceptions.CalcoloException;
import it.finanze.sogei.isa.output.esitoapplicazione.main.exceptions.OutputGenerationException;

import java.util.Map;

public class EsitoApplicazioneApi2 {

	private String codiceIsa;
	private Map<String, Object> dati;
	private int anno;

	public EsitoApplicazioneApi2(String codiceIsa, Map<String, Object> dati, int anno) {
		this.codiceIsa = codiceIsa;
		this.dati = dati;
		this.anno = anno;
	}

	public EsitoOutputBean apriEsito() throws UtilityException, LetturaConfigurazioneException, CalcoloException,
			OutputGenerationException {
		Object tipoReddito = dati.get(TipoIndicatoriConstants.keyTipoReddito);
		return new EsitoOutputBean(codiceIsa, anno, tipoReddito == null ? null : tipoReddito.toString());
	}
}
