package it.mef.sogei.isa.a2019.services.validation.controlli;

import it.mef.sogei.isa.a2019.lib.validation.ValidationResult;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class DiagnosticiSvc {

	/**
	 * One message a result: the error's text with each row of parameters, joined, in place of its
	 * placeholder.
	 */
	public static List<String> estraiMsg(List<ValidationResult> listaValidationResult) {
		List<String> messaggi = new ArrayList<>();
		for (ValidationResult validationResult : listaValidationResult) {
			String[][] parametri = validationResult.getParametri();
			Object[] argomenti = new Object[parametri.length];
			for (int i = 0; i < parametri.length; i++) {
				argomenti[i] = String.join(", ", parametri[i]);
			}
			messaggi.add(MessageFormat.format(validationResult.getCodiceErrore().getMessaggio(), argomenti));
		}
		return messaggi;
	}
}
