package it.mef.sogei.isa.a2019.lib.isa.modello;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Names an admissible-values list of the resource database.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ValoreFile extends Valore {

	@XmlValue
	private String file;

	public String getFile() {
		return file;
	}
}
