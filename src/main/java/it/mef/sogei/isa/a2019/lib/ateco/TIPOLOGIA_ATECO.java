package it.mef.sogei.isa.a2019.lib.ateco;

import it.mef.sogei.isa.a2019.lib.isa.modello.ModelloDichiarazione;
import it.mef.sogei.isa.a2019.lib.isa.modello.TipologiaReddito;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * How an activity fills in the model: only for data collection (questionario) or for the
 * calculation (ordinario).
 */
public enum TIPOLOGIA_ATECO {

	questionario,
	ordinario;

	/** Activities that, carried on as self-employment, fill in the model only for data collection. */
	private static final Set<String> ATTIVITA_QUESTIONARIO = caricaAttivitaQuestionario();

	public static TIPOLOGIA_ATECO getTipologiaAteco(String codiceAttivita, ModelloDichiarazione modelloDichiarazione) {
		if (codiceAttivita != null && modelloDichiarazione.getTipoReddito() == TipologiaReddito.AUTONOMO
				&& ATTIVITA_QUESTIONARIO.contains(codiceAttivita.trim())) {
			return questionario;
		}
		return ordinario;
	}

	private static Set<String> caricaAttivitaQuestionario() {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				TIPOLOGIA_ATECO.class.getResourceAsStream("attivita_questionario.txt"), StandardCharsets.UTF_8))) {
			return reader.lines().map(String::trim).filter(riga -> !riga.isEmpty()).collect(Collectors.toSet());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
