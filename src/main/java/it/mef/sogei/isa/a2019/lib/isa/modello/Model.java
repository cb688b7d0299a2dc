package it.mef.sogei.isa.a2019.lib.isa.modello;

import it.mef.sogei.isa.a2019.lib.formati.DescrizioneFormato;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;

/**
 * One field of an ISA model. The length is the number of integer digits for numbers and of
 * characters otherwise.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Model {

	@XmlAttribute
	private String codice;

	@XmlAttribute
	private String descrizione;

	@XmlElement
	private Formato formato;

	@XmlAttribute
	private Integer lunghezza;

	@XmlAttribute
	private Integer decimali;

	@XmlAttribute
	private Boolean segno;

	/** The record the field sits in: "P", "Q" or "R". */
	@XmlAttribute
	private String record;

	/** The only income type the field belongs to; null for both. */
	@XmlAttribute
	private TipologiaReddito tipoReddito;

	/** "+" and "-" for the components of the reddito o perdita, "=" for its declared value. */
	@XmlAttribute
	private String redditoOPerdita;

	@XmlElements({ @XmlElement(name = "valore", type = ValoreSingolo.class),
			@XmlElement(name = "intervallo", type = ValoreIntervallo.class),
			@XmlElement(name = "file", type = ValoreFile.class) })
	private List<Valore> valori = new ArrayList<>();

	public Model() {
	}

	public Model(String codice, String descrizione, DescrizioneFormato descrizioneFormato, int lunghezza) {
		this.codice = codice;
		this.descrizione = descrizione;
		this.formato = new Formato(descrizioneFormato);
		this.lunghezza = lunghezza;
	}

	public String getCodice() {
		return codice;
	}

	public Formato getFormato() {
		return formato;
	}

	public Integer getLunghezza() {
		return lunghezza;
	}

	public Integer getDecimali() {
		return decimali;
	}

	public Boolean getSegno() {
		return segno;
	}

	public String getRecord() {
		return record;
	}

	public TipologiaReddito getTipoReddito() {
		return tipoReddito;
	}

	public String getRedditoOPerdita() {
		return redditoOPerdita;
	}

	public List<Valore> getValori() {
		return valori;
	}
}
