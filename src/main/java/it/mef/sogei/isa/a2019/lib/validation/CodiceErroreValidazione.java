/*
 * Validation error codes, each carrying a message template. The number of placeholders differs by
 * code: the message has two, one or none. A ValidationResult's parametri must supply one row per
 * placeholder.
 */
package it.mef.sogei.isa.a2019.lib.validation;

/**
 * Validation errors, each with its message; {0} and {1} stand for the rows of the result's
 * parameters.
 */
public enum CodiceErroreValidazione {

	/**
	 * {0} is the field and {1} the value it holds.
	 */
	VALORE_NON_VALIDO_SCARTO("Il campo {0} contiene un valore non valido: {1}"),
	/**
	 * {0} is the declared value and {1} the calculated one.
	 */
	REDDITO_PERDITA_PROF("Il reddito o la perdita dichiarati ({0}) non corrispondono a quelli calcolati ({1})"),
	/**
	 * Has no placeholders, so no parameters are needed.
	 */
	FORNITURA_ERRORE_LUNGHEZZA_RECORD("La lunghezza del record non è valida"),
	RECORD_NON_VALIDO("Tipo di record non valido: {0}"),
	RECORD_ASSENTE("Record di tipo {0} assente"),
	NUMERO_RECORD_NON_VALIDO("Numero di record di tipo {0} non valido"),
	/**
	 * {0} is the fiscal code and {1} the declaration model.
	 */
	CODICE_FISCALE_INCONGRUENTE("Il codice fiscale {0} non è congruente con il modello di dichiarazione {1}"),
	CODICE_ATTIVITA_INCONGRUENTE_MODELLO("Il codice attività {0} non è congruente con il modello ISA {1}"),
	CODICE_ATTIVITA_INCONGRUENTE_DICHIARAZIONE("Il codice attività {0} non è congruente con il modello di dichiarazione {1}");

	private final String mMessaggio;

	CodiceErroreValidazione(String messaggio) {
		mMessaggio = messaggio;
	}

	public String getMessaggio() {
		return mMessaggio;
	}
}
