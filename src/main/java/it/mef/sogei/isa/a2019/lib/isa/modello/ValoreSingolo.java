/*
 * A single admissible value, taken from the text content of its XML element.
 */
package it.mef.sogei.isa.a2019.lib.isa.modello;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
public class ValoreSingolo extends Valore {

	@XmlValue
	private String valore;

	public String getValore() {
		return valore;
	}
}
