/*
 * Parses the whole file into one bean per non-blank line, keeping the order of the lines and of
 * each line's CODICE=valore pairs.
 */
package it.mef.sogei.isa.a2019.services.precalcolate;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a text file of precalculated data, one line a subject:
 * codiceFiscale;codiceModello;tipoReddito;CODICE=valore;...
 */
public class PrecalcolateReader {

	public List<PrecalcolataBean> creaListaPrecalcolate(String fileName) throws IOException {
		List<PrecalcolataBean> lista = new ArrayList<>();
		for (String riga : Files.readAllLines(Paths.get(fileName), StandardCharsets.UTF_8)) {
			if (riga.trim().isEmpty()) {
				continue;
			}
			// Trailing empty fields vanish with split, and a line with fewer than three fields
			// throws ArrayIndexOutOfBoundsException.
			String[] parti = riga.trim().split(";");
			Map<String, String> elementi = new LinkedHashMap<>();
			for (int i = 3; i < parti.length; i++) {
				// Limit 2 keeps any later "=" in the value, so "A=1=2" maps A to "1=2"; with no
				// "=" the value is empty, and a repeated code keeps its first position with the
				// last value.
				String[] elemento = parti[i].split("=", 2);
				elementi.put(elemento[0].trim(), elemento.length > 1 ? elemento[1].trim() : "");
			}
			lista.add(new PrecalcolataBean(parti[0].trim(), parti[1].trim(), parti[2].trim(), elementi));
		}
		return lista;
	}
}
