/*
 * An admissible interval for a field, read from the min and max XML attributes.
 */
package it.mef.sogei.isa.a2019.lib.isa.modello;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class ValoreIntervallo extends Valore {

	/**
	 * Integer rather than int, so a missing attribute leaves null.
	 */
	@XmlAttribute(name = "min")
	private Integer valoreMin;

	@XmlAttribute(name = "max")
	private Integer valoreMax;

	public Integer getValoreMin() {
		return valoreMin;
	}

	public Integer getValoreMax() {
		return valoreMax;
	}
}
