/*
 * Validates a map of field codes to raw values for one declaration identified by a Chiave. valida
 * first checks the CHIMODIC declaration model code held in the key. Only if that passes does it
 * derive the income type, split the map by each field's format into DB, algorithm and regex maps,
 * run one pass per map, and AND the three results. The regex pass walks the record-Q layout built
 * for an 18-character space. For each present value it formats and adapts the value, matches it
 * against the field pattern, and checks it against the field's admissible integers. It reports
 * failures to the shared ValidationService.
 */
package it.mef.sogei.isa.a2019.services.validation.validators.maps;

import it.mef.sogei.isa.a2019.lib.codici.CodiceCampo;
import it.mef.sogei.isa.a2019.lib.formati.DescrizioneFormato;
import it.mef.sogei.isa.a2019.lib.isa.chiave.Chiave;
import it.mef.sogei.isa.a2019.lib.isa.modello.Formato;
import it.mef.sogei.isa.a2019.lib.isa.modello.Model;
import it.mef.sogei.isa.a2019.lib.isa.modello.ModelloDichiarazione;
import it.mef.sogei.isa.a2019.lib.isa.modello.ModelloIsa;
import it.mef.sogei.isa.a2019.lib.isa.modello.TipologiaReddito;
import it.mef.sogei.isa.a2019.lib.isa.modello.Valore;
import it.mef.sogei.isa.a2019.lib.isa.modello.ValoreFile;
import it.mef.sogei.isa.a2019.lib.isa.modello.ValoreIntervallo;
import it.mef.sogei.isa.a2019.lib.isa.modello.ValoreSingolo;
import it.mef.sogei.isa.a2019.lib.validation.CodiceErroreValidazione;
import it.mef.sogei.isa.a2019.services.ae.trasferimento.Adattamento;
import it.mef.sogei.isa.a2019.services.ae.trasferimento.records.FormattaDato;
import it.mef.sogei.isa.a2019.services.ae.trasferimento.records.pqr.tracciati.TracciatoRecordQProvider;
import it.mef.sogei.isa.a2019.services.ae.trasferimento.specifiche.SpecificaCampo;
import it.mef.sogei.isa.a2019.services.validation.ValidationService;
import it.mef.sogei.isa.a2019.services.validation.validators.AValidator;
import it.mef.sogei.isa.a2019.services.validation.validators.regex.RegExValidation;
import it.mef.sogei.isa.a2019.services.validation.validators.valori.ModelloDichiarazioneValidation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MappaValidation extends AValidator {
	
	/**
	 * Reused across calls of validaRegEx to turn each raw value into the string that its Model's
	 * pattern is matched against.
	 */
	private FormattaDato mFormattaDato = new FormattaDato();

	public MappaValidation(ValidationService validationService) {
		super(validationService);
	}
	
	/**
	 * When the key's CHIMODIC value fails its check, the result is false and no field of the map
	 * is examined, because the income type needed by the record-Q layout cannot be derived.
	 */
	public boolean valida(ModelloIsa modelloIsa, Chiave chiave, Map<String, Object> mappa) {
		
		boolean validato = true;
		
		String modelloDichiarazione = chiave.getValore(CodiceCampo.CHIMODIC.name());
		TipologiaReddito tipologiaRedditoPosizione = null;
		
		ValidationService validationService = getValidationService();
		ModelloDichiarazioneValidation modelloDichiarazioneValidation = new ModelloDichiarazioneValidation(validationService);
		if (modelloDichiarazioneValidation.valida(chiave, CodiceCampo.CHIMODIC.name(), CodiceCampo.CHIMODIC.getDescrizione(), modelloDichiarazione)) {
			ModelloDichiarazione modDicWrapper = new ModelloDichiarazione(modelloDichiarazione);
			// The income type is handed on to the record-Q layout builder in validaRegEx.
			tipologiaRedditoPosizione = modDicWrapper.getTipoReddito();
			
			/*
			 * DB
			 * algoritmo
			 * regex
			 */
			
			Map<String, Object> mappaDB = new HashMap<>();
			Map<String, Object> mappaAlgoritmi = new HashMap<>();
			Map<String, Object> mappaRegEx = new HashMap<>();
			
			// The three maps are filled in place by suddividiMappe, so they are created fresh for
			// every call.
			suddividiMappe(modelloIsa, mappa, mappaDB, mappaAlgoritmi, mappaRegEx);
			
			boolean validatoDB = validaDB(mappaDB);
			boolean validatoAlgoritmi = validaAlgoritmi(mappaAlgoritmi);
			boolean validatoRegEx = validaRegEx(validationService, modelloIsa, chiave, tipologiaRedditoPosizione, mappaRegEx);
			
			// Each pass was already run into its own variable, so the && here cannot skip any pass
			// or the errors it records.
			validato = validatoDB && validatoAlgoritmi && validatoRegEx;
		}
		else {
			validato =false;
		}

		return validato;
	}
	
	private boolean validaDB(Map<String, Object> mappaDB) {
		return true;
	}
	
	private boolean validaAlgoritmi(Map<String, Object> mappaAlgoritmi) {
		return true;
	}
	
	/**
	 * Iterates the layout, not the map, so only codes present in the layout are checked, in layout
	 * order; map entries with other codes are ignored. A failure does not stop the loop, so every
	 * field gets its own errors reported.
	 */
	private boolean validaRegEx(ValidationService validationService, ModelloIsa modelloIsa, Chiave chiave, TipologiaReddito tipologiaRedditoPosizione, Map<String, Object> mappaRegEx) {
		
		// The same 18 goes to RegExValidation and to the layout builder, matching the tabular
		// validator RecordsValidation uses for Q and R records.
		int spazioDisponibile = 18;
	
		RegExValidation regExValidation = new RegExValidation(validationService, spazioDisponibile);
		
		boolean validato = true;
		
		TracciatoRecordQProvider tracciatoRecordQProvider = new TracciatoRecordQProvider();
		
		List<SpecificaCampo> tracciatoRecordQ = tracciatoRecordQProvider.getTracciatoRecordQ(spazioDisponibile, modelloIsa, tipologiaRedditoPosizione);
		
		for (SpecificaCampo specCampo : tracciatoRecordQ) {
			String codice = specCampo.getCodice();
			if (codice != null) {
				Object dato = mappaRegEx.get(codice);
				// Null values are skipped. The test below also skips blank strings and BigDecimal
				// zeros, using compareTo so that 0.00 counts as zero as well. Any other type, such
				// as an Integer 0, is always checked.
				if (dato != null) {
					// si saltano stringhe vuote e importi a zero
					if (dato instanceof String ? ((String) dato).trim().length() != 0
							: !(dato instanceof BigDecimal) || ((BigDecimal) dato).compareTo(BigDecimal.ZERO) != 0) {

						Model model = specCampo.getModel();

						// formattare il valore: usare FormattaDato; un valore che non è un numero resta
						// com'è, e il suo pattern lo scarta
						String datoFormattato;
						try {
							datoFormattato = mFormattaDato.formatta(model, dato);
						} catch (NumberFormatException e) {
							datoFormattato = dato.toString();
						}
						
						// Applicare adattamento
						Adattamento adattatore = specCampo.getAdattamento();
						if (adattatore != null) {
							// si scartano i primi 8 caratteri del dato adattato
							datoFormattato = adattatore.adatta(model, datoFormattato);
							// substring(8) throws StringIndexOutOfBoundsException when the adapted
							// string is shorter than 8 characters.
							datoFormattato = datoFormattato.substring(8);
						}
						// A failing pattern does not skip the membership check below.
						boolean validatoRegEx = regExValidation.valida(chiave, model, codice, datoFormattato);
						
						validato = validato && validatoRegEx;
						
						// verificare ammissibilità valori
						List<Valore> listaValori = model.getValori();
						if (listaValori != null && listaValori.size() > 0) {
							List<Integer> listaValoriValidi = new ArrayList<>();
							// Each ValoreIntervallo expands to every integer from min to max
							// inclusive; for example, min 1 and max 3 add 1, 2 and 3. A
							// ValoreSingolo goes through Integer.parseInt, whose
							// NumberFormatException is not caught here. ValoreFile entries add
							// nothing.
							for (Valore valore : listaValori) {
								if (valore instanceof ValoreIntervallo) {
									ValoreIntervallo valoreIntervallo = (ValoreIntervallo)valore;
									Integer min = valoreIntervallo.getValoreMin();
									Integer max = valoreIntervallo.getValoreMax();
									for (int index = min ; index <= max ; index++) {
										listaValoriValidi.add(index);
									}
								}
								else if (valore instanceof ValoreSingolo) {
									ValoreSingolo valoreSingolo = (ValoreSingolo)valore;
									String valoreElemento = valoreSingolo.getValore();
									listaValoriValidi.add(Integer.parseInt(valoreElemento));
								}
							}
							// The membership check uses the original value, not the formatted or
							// adapted one, parsed as an integer. A value that is no integer is not admissible.
							if (listaValoriValidi.size() > 0) {
								String valore = null;
								if (dato instanceof String) {
									valore = (String)dato;
								}
								else if (dato instanceof BigDecimal) {
									// toPlainString avoids exponent notation, so 1E+1 gives "10"
									// and parses. A scaled value such as 5.00 gives "5.00", which
									// parseInt rejects, so it is not admissible.
									valore = ((BigDecimal)dato).toPlainString();
								}
								else {
									valore = dato.toString();
								}
								boolean ammesso;
								try {
									// parseInt does not trim, so a String " 5" is not admissible
									// even when 5 is in the list.
									ammesso = listaValoriValidi.contains(Integer.parseInt(valore));
								} catch (NumberFormatException e) {
									ammesso = false;
								}
								if (!ammesso) {
									validato = false;
									// The error reports the code and the unformatted text that was
									// compared.
									validationService.addValidationResul(chiave, null, CodiceErroreValidazione.VALORE_NON_VALIDO_SCARTO, new String[] {codice}, new String[] {valore});
								}
							}
						}
					}
				}
			}
		}

		return validato;
	}

	/**
	 * Routes each entry by its model's format into exactly the maps named below. This routing
	 * differs from DiscriminatoreValidatorUtil: CASELLA goes to the algorithm map here but to
	 * REG_EX there, and the activity, cadastral and model codes and REGIONE go to the DB map.
	 */
	private void suddividiMappe(ModelloIsa modelloIsa, Map<String, Object> mappa, Map<String, Object> mappaDB, Map<String, Object> mappaAlgoritmi, Map<String, Object> mappaRegEx) {
		Map<String, Model> mappaTuttiModel = modelloIsa.getMappaTuttiModel();
		
		Iterator<String> mappaIter = mappa.keySet().iterator();
		while (mappaIter.hasNext()) {
			String key = mappaIter.next();
			// Keys with no Model in the ISA model, or whose Model has no Formato, are dropped and
			// never validated.
			Model model = mappaTuttiModel.get(key);
			if (model != null) {
				Formato formato = model.getFormato();
				if (formato != null) {
					DescrizioneFormato descrizioneFormato = formato.getDescrizioneFormato();
					switch (descrizioneFormato) {
					case ALFANUMERICO:
						// RegEx
						mappaRegEx.put(key, mappa.get(key));
						break;
					case CASELLA:
						// Algoritmi
						mappaAlgoritmi.put(key, mappa.get(key));
						break;
					case CODICE_ATTIVITA:
						// DB
						mappaDB.put(key, mappa.get(key));
						break;
					case CODICE_CATASTALE:
						// DB
						mappaDB.put(key, mappa.get(key));
						break;
					case CODICE_FISCALE:
						// Algoritmi
						mappaAlgoritmi.put(key, mappa.get(key));
						break;
					case CODICE_MODELLO:
						// DB
						mappaDB.put(key, mappa.get(key));
						break;
					case IMPORTO:
						// RegEx
						mappaRegEx.put(key, mappa.get(key));
						break;
					case IMPORTO_VIRGOLA_MOBILE:
						// Algoritmi
						mappaAlgoritmi.put(key, mappa.get(key));
						break;
					case LISTA:
						List<Valore> listaValori = model.getValori();
						// Each list value decides on its own. A list that mixes ValoreFile and
						// inline values puts the same key in both the DB and regex maps, while an
						// empty list puts it in neither.
						for (Valore elemento : listaValori) {
							if (elemento instanceof ValoreFile) {
								// DB
								mappaDB.put(key, mappa.get(key));
							}
							else {
								mappaRegEx.put(key, mappa.get(key));
							}
						}
						break;
					case NUMERICO:
						// RegEx
						mappaRegEx.put(key, mappa.get(key));
						break;
					case NUMERICO_VIRGOLA_MOBILE:
						// Algoritmi
						mappaAlgoritmi.put(key, mappa.get(key));
						break;
					case PERCENTUALE:
						// RegEx
						mappaRegEx.put(key, mappa.get(key));
						break;
					case REGIONE:
						// DB
						mappaDB.put(key, mappa.get(key));
						break;
					default:
						// An unlisted format throws without a message and aborts the whole
						// validation instead of skipping the key.
						throw new IllegalArgumentException();
					}
				}
			}
		}
	}
	

}
