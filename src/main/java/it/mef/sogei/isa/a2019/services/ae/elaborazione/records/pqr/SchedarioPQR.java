/*
 * Reads the whole stream as ISO-8859-1, splits it after each line feed and groups consecutive
 * records sharing CHICFDIC and CHIPROGR into declarations. Each declaration is checked as a tuple
 * and, when that passes, field by field, with every result gathered in one ValidationService
 * readable through getValidationService. All parsing and validation happen in the constructor, so
 * the iterator only hands out ready declarations.
 */
package it.mef.sogei.isa.a2019.services.ae.elaborazione.records.pqr;

import it.mef.sogei.isa.a2019.lib.codici.CodiceCampo;
import it.mef.sogei.isa.a2019.lib.isa.modello.ModelloDichiarazione;
import it.mef.sogei.isa.a2019.lib.isa.modello.ModelloIsa;
import it.mef.sogei.isa.a2019.lib.isa.modello.TipologiaReddito;
import it.mef.sogei.isa.a2019.lib.util.PosizioneUtil;
import it.mef.sogei.isa.a2019.lib.validation.CodiceErroreValidazione;
import it.mef.sogei.isa.a2019.lib.xml.io.jaxbed.base.builder.IsaJaxbBuilder;
import it.mef.sogei.isa.a2019.services.ae.elaborazione.Dichiarativo;
import it.mef.sogei.isa.a2019.services.ae.elaborazione.Schedario;
import it.mef.sogei.isa.a2019.services.ae.elaborazione.records.ChiaveRecord;
import it.mef.sogei.isa.a2019.services.calcolo.util.redditoperdita.CalcoloRedditoOPerdita;
import it.mef.sogei.isa.a2019.services.validation.ValidationService;
import it.mef.sogei.isa.a2019.services.validation.validators.records.RecordsValidation;
import it.mef.sogei.isa.a2019.services.validation.validators.records.TuplaValidation;
import it.mef.sogei.isa.a2019.services.validation.verifiche.VerificaRedditoOPerdita;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A telematic file of P, Q and R records, read and validated whole by the constructor. Consecutive
 * records of the same subject and progressive number are one declaration.
 */
public class SchedarioPQR implements Schedario {

	/**
	 * The year folder used to load every declaration's ISA model.
	 */
	private static final String ANNO = "2019";

	private ValidationService mValidationService = new ValidationService();
	private Iterator<Dichiarativo> mDichiarativi;

	public SchedarioPQR(InputStream is) throws Exception {
		List<Dichiarativo> dichiarativi = new ArrayList<>();
		// The caller's stream is closed here once read, even on failure.
		try (is) {
			List<String> tupla = new ArrayList<>();
			// each record keeps its closing CR LF, which counts in its length
			for (String record : new String(is.readAllBytes(), StandardCharsets.ISO_8859_1).split("(?<=\n)")) {
				// A record whose subject differs from the tuple's first record closes the tuple: P
				// and Q of subject A, then P of subject B, give two declarations, and A returning
				// later starts a third.
				if (!tupla.isEmpty() && !soggetto(record).equals(soggetto(tupla.get(0)))) {
					dichiarativi.add(creaDichiarativo(tupla));
					tupla = new ArrayList<>();
				}
				tupla.add(record);
			}
			// Flushes the last tuple, which no following record closed.
			if (!tupla.isEmpty()) {
				dichiarativi.add(creaDichiarativo(tupla));
			}
		}
		TuplaValidation tuplaValidation = new TuplaValidation(mValidationService);
		RecordsValidation recordsValidation = new RecordsValidation(mValidationService);
		for (Dichiarativo dichiarativo : dichiarativi) {
			// Field checks run only for tuples that the tuple check accepts.
			if (tuplaValidation.valida(dichiarativo.getChiave(), dichiarativo.getRecords())) {
				validaCampi(recordsValidation, dichiarativo);
			}
		}
		mDichiarativi = dichiarativi.iterator();
	}

	/** CHICFDIC and CHIPROGR. */
	private static String soggetto(String record) {
		ChiaveRecord chiave = new ChiaveRecord(record);
		// The ";" joins the two values into one comparison key.
		return chiave.getValore(CodiceCampo.CHICFDIC.name()) + ";" + chiave.getValore(CodiceCampo.CHIPROGR.name());
	}

	/** The key is read from the tuple's P record, or from its first record when it has none. */
	private static Dichiarativo creaDichiarativo(List<String> tupla) {
		// Taken from the first record starting with "P" so that the model and income fields are
		// present, since ChiaveRecord reads them only from P records.
		String recordChiave = tupla.stream().filter(record -> record.startsWith("P")).findFirst().orElse(tupla.get(0));
		return new Dichiarativo(new ChiaveRecord(recordChiave), tupla);
	}

	/**
	 * Every field of the declaration, then, when they are all valid, for an AUTONOMO declaration of
	 * a model with a reddito o perdita field, its declared value against the one computed.
	 */
	private void validaCampi(RecordsValidation recordsValidation, Dichiarativo dichiarativo) throws Exception {
		ChiaveRecord chiave = dichiarativo.getChiave();
		// Loads the model for each declaration; an absent resource throws and aborts the
		// constructor.
		ModelloIsa modelloIsa = new IsaJaxbBuilder(ANNO, dichiarativo.getModello()).buildModelloIsa();
		// Counts the earlier results so that only this declaration's own errors decide the check
		// below.
		int risultatiPrecedenti = mValidationService.getListaValidationResult().size();
		dichiarativo.leggiCampi(modelloIsa, (tipoRecord, codice, model, valore) -> {
			if (model == null) {
				// A code unknown to the model is recorded as a rejection with its code and value.
				mValidationService.addValidationResul(chiave, tipoRecord, CodiceErroreValidazione.VALORE_NON_VALIDO_SCARTO,
						new String[] { codice }, new String[] { valore });
			} else {
				recordsValidation.valida(tipoRecord, chiave, model, codice, valore);
			}
		});
		TipologiaReddito tipologiaReddito = new ModelloDichiarazione(chiave.getValore(CodiceCampo.CHIMODIC.name())).getTipoReddito();
		CalcoloRedditoOPerdita calcoloRedditoOPerdita = new CalcoloRedditoOPerdita(modelloIsa);
		// Runs only when this declaration added no result, the income type is AUTONOMO and the
		// model has an "=" field.
		if (mValidationService.getListaValidationResult().size() == risultatiPrecedenti && tipologiaReddito == TipologiaReddito.AUTONOMO
				&& calcoloRedditoOPerdita.getCodiceCampoRedditoOPerdita() != null) {
			// The data are the same map MapperPQR builds, passed through PosizioneUtil before the
			// comparison.
			Map<String, Object> dati = PosizioneUtil.preparaMappaDatiModello(modelloIsa, new MapperPQR(modelloIsa).creMappa(dichiarativo));
			new VerificaRedditoOPerdita().verifica(mValidationService, calcoloRedditoOPerdita, chiave, dati, tipologiaReddito);
		}
	}

	/**
	 * Holds the results of all declarations in the file, in the order they were found.
	 */
	public ValidationService getValidationService() {
		return mValidationService;
	}

	@Override
	public Dichiarativo dichiarativoSuccessivo() {
		return mDichiarativi.hasNext() ? mDichiarativi.next() : null;
	}
}
