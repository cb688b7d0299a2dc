/*
 * Base for record-layout providers, with a helper that builds an alphanumeric field model from a
 * code, a description and a length.
 */
package it.mef.sogei.isa.a2019.services.ae.trasferimento.records.pqr.tracciati;

import it.mef.sogei.isa.a2019.lib.formati.DescrizioneFormato;
import it.mef.sogei.isa.a2019.lib.isa.modello.Model;

/**
 * Base of the record layouts.
 */
public abstract class TracciatoProvider {

	protected Model getModelAlfanumerico(String codice, String descrizione, int lunghezza) {
		return new Model(codice, descrizione, DescrizioneFormato.ALFANUMERICO, lunghezza);
	}
}
