/*
 * Loads an ISA model definition from a classpath XML resource, named by year and model code, and
 * unmarshals it with JAXB into a ModelloIsa. A single JAXBContext, created lazily under the class
 * lock, is shared by every builder instance.
 */
package it.mef.sogei.isa.a2019.lib.xml.io.jaxbed.base.builder;

import it.mef.sogei.isa.a2019.lib.isa.modello.ModelloIsa;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * Reads an ISA model from the resource risorse/modelli/anno/codiceModello.xml.
 */
public class IsaJaxbBuilder {

	private static final String RADICE_MODELLI = "/it/mef/sogei/isa/a2019/risorse/modelli/";

	/** Built once: a context is costly to make and can be shared. */
	private static JAXBContext sContesto;

	private String mAnno;
	private String mCodiceModello;

	public IsaJaxbBuilder(String anno, String codiceModello) {
		mAnno = anno;
		mCodiceModello = codiceModello;
	}

	public ModelloIsa buildModelloIsa() throws JAXBException, IOException {
		// The path is the root, then the year folder, then the model code with ".xml", looked up
		// on the classpath.
		String risorsa = RADICE_MODELLI + mAnno + "/" + mCodiceModello + ".xml";
		try (InputStream is = IsaJaxbBuilder.class.getResourceAsStream(risorsa)) {
			// getResourceAsStream returns null rather than throwing when the resource is absent,
			// hence the explicit FileNotFoundException.
			if (is == null) {
				throw new FileNotFoundException("Modello ISA non trovato: " + risorsa);
			}
			return (ModelloIsa) contesto().createUnmarshaller().unmarshal(is);
		}
	}

	/**
	 * Synchronized so that concurrent first calls build only one context.
	 */
	private static synchronized JAXBContext contesto() throws JAXBException {
		if (sContesto == null) {
			sContesto = JAXBContext.newInstance(ModelloIsa.class);
		}
		return sContesto;
	}
}
