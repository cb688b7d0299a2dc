package it.mef.sogei.isa.a2019.services.validation.validators.valori;

import it.mef.sogei.isa.a2019.lib.isa.chiave.Chiave;
import it.mef.sogei.isa.a2019.lib.validation.CodiceErroreValidazione;
import it.mef.sogei.isa.a2019.services.validation.ValidationService;

/**
 * A codice fiscale: 16 characters ending with their check character, or 11 digits ending with
 * their check digit.
 */
public class CodiceFiscaleValidation extends AbstractValoreValidation {

	/** Values of the characters in odd positions, for the digits 0-9 and the letters A-Z. */
	private static final int[] VALORI_DISPARI = { 1, 0, 5, 7, 9, 13, 15, 17, 19, 21, 2, 4, 18, 20, 11, 3, 6, 8, 12,
			14, 16, 10, 22, 25, 24, 23 };

	public CodiceFiscaleValidation(ValidationService validationService) {
		super(validationService);
	}

	@Override
	protected boolean isValido(String codice, String valore) {
		if (valore == null) {
			return false;
		}
		String cf = valore.trim();
		if (cf.matches("[A-Z0-9]{15}[A-Z]")) {
			int somma = 0;
			for (int i = 0; i < 15; i++) {
				char c = cf.charAt(i);
				int indice = Character.isDigit(c) ? c - '0' : c - 'A';
				somma += i % 2 == 0 ? VALORI_DISPARI[indice] : indice;
			}
			return cf.charAt(15) == 'A' + somma % 26;
		}
		if (cf.matches("\\d{11}")) {
			int somma = 0;
			for (int i = 0; i < 10; i++) {
				int cifra = cf.charAt(i) - '0';
				somma += i % 2 == 0 ? cifra : (cifra * 2 > 9 ? cifra * 2 - 9 : cifra * 2);
			}
			return cf.charAt(10) - '0' == (10 - somma % 10) % 10;
		}
		return false;
	}

	/**
	 * Models 1 and 2 (persone fisiche) need a 16-character code, models 3 to 5 an 11-digit one.
	 */
	public boolean verificaCongruenzaConModelloDichiarazione(Chiave chiave, String codiceFiscale,
			String modelloDichiarazione) {
		int modello = Integer.parseInt(modelloDichiarazione);
		if ((modello <= 2) != (codiceFiscale.length() == 16)) {
			getValidationService().addValidationResul(chiave, null, CodiceErroreValidazione.CODICE_FISCALE_INCONGRUENTE,
					new String[] { codiceFiscale }, new String[] { modelloDichiarazione });
			return false;
		}
		return true;
	}
}
