/*
 * Checks one group of fixed-length text records that share a Chiave. valida runs four checks in
 * order: record length, record letter, key fields and per-letter counts. It stops at the first
 * check that fails. Each check reports problems to the shared ValidationService through
 * addValidationResul and returns false rather than throwing. The key check passes each field to a
 * value validator, then compares fields with each other only where each field passed on its own.
 */
package it.mef.sogei.isa.a2019.services.validation.validators.records;

import it.mef.sogei.isa.a2019.lib.codici.CodiceCampo;
import it.mef.sogei.isa.a2019.lib.isa.TipoRecord;
import it.mef.sogei.isa.a2019.lib.isa.chiave.Chiave;
import it.mef.sogei.isa.a2019.lib.util.numeri.NumeriUtil;
import it.mef.sogei.isa.a2019.lib.validation.CodiceErroreValidazione;
import it.mef.sogei.isa.a2019.services.validation.ValidationService;
import it.mef.sogei.isa.a2019.services.validation.validators.AValidator;
import it.mef.sogei.isa.a2019.services.validation.validators.valori.CodiceFiscaleValidation;
import it.mef.sogei.isa.a2019.services.validation.validators.valori.ModelloDichiarazioneValidation;
import it.mef.sogei.isa.a2019.services.validation.validators.valori.lista.CodiceAttivitaValidation;
import it.mef.sogei.isa.a2019.services.validation.validators.valori.lista.CodiceModelloValidation;

import java.util.ArrayList;
import java.util.List;

public class TuplaValidation extends AValidator {

    /**
     * Letters accepted as the first character of a record. The constructor fills it from the P, Q
     * and R record types, and verificaTipoRecord reads it.
     */
    private List<String> mLettereRecordAmmesse = new ArrayList<>();

    /**
     * These field validators are built once and reused by every verificaChiave call. The
     * declaration-model validator is instead created inside that method.
     */
    private CodiceFiscaleValidation mCodiceFiscaleValidation;
    private CodiceAttivitaValidation mCodiceAttivitaValidation;
    private CodiceModelloValidation mCodiceModelloValidation;

    public TuplaValidation(ValidationService validationService) throws Exception {
        super(validationService);

        mLettereRecordAmmesse.add(TipoRecord.TIPO_RECORD_P.getTipoRecord());
        mLettereRecordAmmesse.add(TipoRecord.TIPO_RECORD_Q.getTipoRecord());
        mLettereRecordAmmesse.add(TipoRecord.TIPO_RECORD_R.getTipoRecord());

        mCodiceFiscaleValidation = new CodiceFiscaleValidation(validationService);
        mCodiceAttivitaValidation = new CodiceAttivitaValidation(validationService);
        mCodiceModelloValidation = new CodiceModelloValidation(validationService);
    }

    /**
     * The order matters. The letter checks read the first character of each record, and they only
     * run once every record is known to be 1898 characters long, so substring and charAt never see
     * an empty string. An empty list passes the first two checks, and if the key is valid,
     * verificaNumeroRecord reports the P and Q records as missing.
     */
    public boolean valida(Chiave chiave, final List<String> listaRecord) throws Exception {
        if (!verificaLunghezzaRecord(chiave, listaRecord)) {
            return false;
        }

        if (!verificaTipoRecord(chiave, listaRecord)) {
            return false;
        }

        if (!verificaChiave(chiave)) {
            return false;
        }

        if (!verificaNumeroRecord(chiave, listaRecord)) {
            return false;
        }

        // Procedura finita correttamente
        return true;
    }

    /**
     * Stops at the first record whose length is not 1898. It reports one length error for the
     * whole key, without naming the record.
     */
    private boolean verificaLunghezzaRecord(Chiave chiave, List<String> listaRecord) {
        for(String record : listaRecord) {
            // Ogni record ha lunghezza fissa
            if (record.length() != 1898) {
                getValidationService().addValidationResul(chiave, null, CodiceErroreValidazione.FORNITURA_ERRORE_LUNGHEZZA_RECORD);
                return false;
            }
        }

        // Procedura finita correttamente
        return true;
    }

    /**
     * Checks the one-character prefix of each record against mLettereRecordAmmesse. The first
     * unknown letter ends the check and becomes the message parameter; for example, a record
     * starting with X yields RECORD_NON_VALIDO with {{"X"}}.
     */
    private boolean verificaTipoRecord(Chiave chiave, List<String> listaRecord) {
        for(String record : listaRecord) {
            String letteraRecord = record.substring(0, 1);
            if (!mLettereRecordAmmesse.contains(letteraRecord)) {
                getValidationService().addValidationResul(chiave, null,
                        CodiceErroreValidazione.RECORD_NON_VALIDO,
                        new String[][] {{letteraRecord}});
                return false;
            }
        }

        // Procedura finita correttamente
        return true;
    }

    /**
     * Runs every field check even after one fails, so all field errors for the key are reported
     * together. prosegui holds the overall result, while the per-field flags decide which
     * cross-field checks can still run.
     */
    private boolean verificaChiave(Chiave chiave) throws Exception {
        boolean prosegui = true;
        boolean codiceFiscaleValido = true;
        boolean codiceAttivitaValido = true;
        boolean modelloDichiarazioneValido = true;
        boolean codiceModelloValido = true;

        ValidationService validationService = getValidationService();

        String chiCfDic = chiave.getValore(CodiceCampo.CHICFDIC.name());
        if (!mCodiceFiscaleValidation.valida(chiave,
                CodiceCampo.CHICFDIC.name(), CodiceCampo.CHICFDIC.getDescrizione(), chiCfDic)) {
            codiceFiscaleValido = false;
            prosegui = false;
        }

        String chiCodAtt = chiave.getValore(CodiceCampo.Y0100101.name());
        if (!mCodiceAttivitaValidation.valida(chiave,
                CodiceCampo.Y0100101.name(), CodiceCampo.Y0100101.getDescrizione(), chiCodAtt)) {
            codiceAttivitaValido = false;
            prosegui = false;
        }

        // 2019 is passed as both the lower and upper bound, so only a numeric year equal to 2019
        // passes. A non-numeric value fails the first test, and isBetweenDouble is not called.
        // This failure clears prosegui but sets no per-field flag, so it never blocks the
        // cross-field checks below.
        double annoRif = 2019;
        String chiAnno = chiave.getValore(CodiceCampo.CHIANNOM.name());
        if ((!NumeriUtil.isNumeric(chiAnno))
                || !NumeriUtil.isBetweenDouble(chiAnno, annoRif, annoRif)) {
            validationService.addValidationResul(chiave, null, CodiceErroreValidazione.VALORE_NON_VALIDO_SCARTO,
                    new String[]{CodiceCampo.CHIANNOM.getDescrizione()}, new String[]{chiAnno});
            prosegui = false;
        }

        String chiModDic = chiave.getValore(CodiceCampo.CHIMODIC.name());
        // Created again on each call, unlike the value validators held in fields.
        ModelloDichiarazioneValidation modelloDichiarazioneValidation = new ModelloDichiarazioneValidation(validationService);
        if (!modelloDichiarazioneValidation.valida(chiave,
                CodiceCampo.CHIMODIC.name(), CodiceCampo.CHIMODIC.getDescrizione(), chiModDic)) {
            modelloDichiarazioneValido = false;
            prosegui = false;
        }

        String chiCodMod = chiave.getValore(CodiceCampo.CHICOMOD.name());
        if (!mCodiceModelloValidation.valida(chiave, CodiceCampo.CHICOMOD.name(),
                CodiceCampo.CHICOMOD.getDescrizione(), chiCodMod)) {
            codiceModelloValido = false;
            prosegui = false;
        }

        // Ulteriori verifiche

        // Codice fiscale congruente con il modello della dichiarazione
        if (codiceFiscaleValido && modelloDichiarazioneValido) {
            // Runs only when both the tax code and the declaration model passed their own checks,
            // so a mismatch error is not added on top of a format error for the same field.
            if (!mCodiceFiscaleValidation.verificaCongruenzaConModelloDichiarazione(chiave,
                    chiCfDic, chiModDic)) {
                prosegui = false;
            }
        }

        //Codice di attività congruente con il codice modello
        if (codiceAttivitaValido && codiceModelloValido && modelloDichiarazioneValido) {
            // Needs three fields valid on their own, because this check compares the activity code
            // with both the model code and the declaration model.
            if (!mCodiceAttivitaValidation.verificaCongruenzaConCodiceModello(
                    chiave, chiCodAtt, chiCodMod, chiModDic)) {
                prosegui = false;
            }
        }

        //Codice di attività congruente con il modello della dichiarazione
        if (codiceAttivitaValido && modelloDichiarazioneValido) {
            if (!mCodiceAttivitaValidation.verificaCongruenzaConModelloDichiarazione(
                    chiave, chiCodAtt, chiModDic)) {
                prosegui = false;
            }
        }

        return prosegui;
    }

    /**
     * Counts records by letter across the whole list and, unlike the earlier checks, keeps going
     * to report every count problem. It requires exactly one P, at least one Q and at most one R.
     * For example, P, Q, Q, R passes, while P, P, R fails twice: NUMERO_RECORD_NON_VALIDO for P
     * and RECORD_ASSENTE for Q.
     */
    private boolean verificaNumeroRecord(Chiave chiave, List<String> listaRecord) {
        boolean prosegui = true;

        ValidationService validationService = getValidationService();

        int contaP = 0;
        int contaQ = 0;
        int contaR = 0;

        for(String record : listaRecord) {
            char lettera = record.charAt(0);
            switch(lettera) {
                case 'P':
                    ++contaP;
                    break;
                case 'Q':
                    ++contaQ;
                    break;
                case 'R':
                    ++contaR;
                    break;
                default:
                    validationService.addValidationResul(chiave, null, CodiceErroreValidazione.RECORD_NON_VALIDO,
                    new String[][] {{String.valueOf(lettera)}});
                    prosegui = false;
            }
        }

        if (contaP == 0) {
            validationService.addValidationResul(chiave, null, CodiceErroreValidazione.RECORD_ASSENTE,
                    new String[][] {{TipoRecord.TIPO_RECORD_P.getTipoRecord()}});
            prosegui = false;
        }

        if (contaP > 1) {
            validationService.addValidationResul(chiave, null, CodiceErroreValidazione.NUMERO_RECORD_NON_VALIDO,
                    new String[][] {{TipoRecord.TIPO_RECORD_P.getTipoRecord()}});
            prosegui = false;
        }

        if (contaQ == 0) {
            validationService.addValidationResul(chiave, null, CodiceErroreValidazione.RECORD_ASSENTE,
                    new String[][] {{TipoRecord.TIPO_RECORD_Q.getTipoRecord()}});
            prosegui = false;
        }

        if (contaR > 1) {
            validationService.addValidationResul(chiave, null, CodiceErroreValidazione.NUMERO_RECORD_NON_VALIDO,
                    new String[][] {{TipoRecord.TIPO_RECORD_R.getTipoRecord()}});
            prosegui = false;
        }

        return prosegui;
    }
}
