/*
 * Imports the telematic file named by the first argument, reports any validation errors, lists
 * every stored position and writes the file's outcome as a PDF at the second argument. Both
 * arguments are required; with fewer than two, the array access fails.
 */
import it.mef.sogei.isa.a2019.beans.PosizioniBean;
import it.mef.sogei.isa.a2019.lib.isa.result.IsaResult;
import it.mef.sogei.isa.a2019.lib.validation.ValidationResult;
import it.mef.sogei.isa.a2019.services.PosizioniService;
import it.mef.sogei.isa.a2019.services.ServiceFactory;
import it.mef.sogei.isa.a2019.services.validation.controlli.DiagnosticiSvc;

import java.util.ArrayList;
import java.util.List;

/**
 * Example: imports a telematic file, lists the stored positions and prints the file's outcome to
 * PDF. Arguments: the telematic file and the PDF to write.
 */
public class Esempio {

	public static void main(String[] args) throws Exception {
		PosizioniService service = ServiceFactory.getServiceManaged(PosizioniService.class);

		List<ValidationResult> risultati = new ArrayList<>();
		// Each result must be a ValidationResult, or the cast throws ClassCastException.
		for (IsaResult risultato : service.restoreTelematico(args[0])) {
			risultati.add((ValidationResult) risultato);
		}
		// An empty result list means the import found no errors.
		System.out.println(risultati.isEmpty() ? "File importato." : "File non valido:");
		DiagnosticiSvc.estraiMsg(risultati).forEach(System.out::println);

		for (PosizioniBean posizione : service.findAllPosizioni()) {
			System.out.println("Posizione " + posizione.getCodiceFiscale() + " " + posizione.getCodiceIsa() + " n. "
					+ posizione.getNumeroDocumento() + ", attività " + posizione.getCodiceAttivita());
		}

		// The returned outcome's posizioneOK value is printed with the PDF path.
		System.out.println("Esito: " + service.esitoTelematicoToPdf(args[0], args[1]).getPosizioneOK() + ", PDF " + args[1]);
	}
}
