package it.mef.sogei.isa.a2019.lib.isa.modello;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * An ISA model: its code, its fields in file order and the engine ids of some field codes.
 */
@XmlRootElement(name = "modelloIsa")
@XmlAccessorType(XmlAccessType.FIELD)
public class ModelloIsa {

	@XmlAccessorType(XmlAccessType.FIELD)
	static class Mapping {
		@XmlAttribute
		private String codice;
		@XmlAttribute
		private String id;
	}

	@XmlAttribute
	private String codice;

	@XmlElement(name = "campo")
	private List<Model> campi = new ArrayList<>();

	@XmlElement(name = "mapping")
	private List<Mapping> mappings = new ArrayList<>();

	public String getCodice() {
		return codice;
	}

	/**
	 * Field code to field, in file order.
	 */
	public Map<String, Model> getMappaTuttiModel() {
		Map<String, Model> mappa = new LinkedHashMap<>();
		for (Model model : campi) {
			mappa.put(model.getCodice(), model);
		}
		return mappa;
	}

	/**
	 * Field code to the id the calculation engine knows it by.
	 */
	public Map<String, String> getMappingsCodiceId() {
		Map<String, String> mappa = new HashMap<>();
		for (Mapping mapping : mappings) {
			mappa.put(mapping.codice, mapping.id);
		}
		return mappa;
	}
}
