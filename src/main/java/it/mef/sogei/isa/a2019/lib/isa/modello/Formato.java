/*
 * The format of a model field, bound by JAXB from the descrizione attribute of its XML element.
 */
package it.mef.sogei.isa.a2019.lib.isa.modello;

import it.mef.sogei.isa.a2019.lib.formati.DescrizioneFormato;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class Formato {

	/**
	 * Bound by constant name, since DescrizioneFormato declares no XML value mapping.
	 */
	@XmlAttribute(name = "descrizione")
	private DescrizioneFormato descrizioneFormato;

	/**
	 * JAXB needs the no-argument constructor to build instances.
	 */
	public Formato() {
	}

	public Formato(DescrizioneFormato descrizioneFormato) {
		this.descrizioneFormato = descrizioneFormato;
	}

	public DescrizioneFormato getDescrizioneFormato() {
		return descrizioneFormato;
	}
}
