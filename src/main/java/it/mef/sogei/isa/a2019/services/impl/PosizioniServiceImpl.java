/*
 * Implements PosizioniService over the JPA PosizioniDao, taken from DaoFactory with the inherited
 * dao manager and fetched fresh in each method. Besides lookup, save and delete, it numbers
 * documents that lack a number, loads and uploads precalculated positions, restores a position
 * from JSON, imports a telematic PQR file, and prints a telematic file's outcome to PDF. The
 * telematic paths share one flow. SchedarioPQR yields declarations one at a time, IsaJaxbBuilder
 * builds the model for year 2019 and the declaration's model code, and MapperPQR turns each
 * declaration into a field map.
 */
package it.mef.sogei.isa.a2019.services.impl;

import it.finanze.sogei.isa.beans.constants.TipoIndicatoriConstants;
import it.finanze.sogei.isa.beans.output.esitoapplicazione.beans.EsitoOutputBean;
import it.finanze.sogei.isa.common.exceptions.LetturaConfigurazioneException;
import it.finanze.sogei.isa.common.exceptions.UtilityException;
import it.finanze.sogei.isa.common.main.utility.BeanUtility;
import it.finanze.sogei.isa.esitoapplicazione.main.api.EsitoApplicazioneApi2;
import it.finanze.sogei.isa.output.esitoapplicazione.main.exceptions.OutputGenerationException;
import it.mef.sogei.isa.a2019.beans.PosizioniBean;
import it.mef.sogei.isa.a2019.beans.esito.EsitoPosizioneBean;
import it.mef.sogei.isa.a2019.dao.client.PosizioniDao;
import it.mef.sogei.isa.a2019.dao.enums.DaoImplementationsEnum;
import it.mef.sogei.isa.a2019.dao.exception.UnsupportedDaoException;
import it.mef.sogei.isa.a2019.dao.factory.DaoFactory;
import it.mef.sogei.isa.a2019.dao.factory.EntityManagerConfiguration;
import it.mef.sogei.isa.a2019.lib.codici.CodiceCampo;
import it.mef.sogei.isa.a2019.lib.codici.MappingSvc;
import it.mef.sogei.isa.a2019.lib.isa.modello.ModelloDichiarazione;
import it.mef.sogei.isa.a2019.lib.isa.modello.ModelloIsa;
import it.mef.sogei.isa.a2019.lib.isa.result.IsaResult;
import it.mef.sogei.isa.a2019.lib.util.JsonUtil;
import it.mef.sogei.isa.a2019.lib.util.PosizioneUtil;
import it.mef.sogei.isa.a2019.lib.validation.ValidationResult;
import it.mef.sogei.isa.a2019.lib.xml.io.jaxbed.base.builder.IsaJaxbBuilder;
import it.mef.sogei.isa.a2019.services.PosizioniService;
import it.mef.sogei.isa.a2019.services.ae.elaborazione.Dichiarativo;
import it.mef.sogei.isa.a2019.services.ae.elaborazione.Mapper;
import it.mef.sogei.isa.a2019.services.ae.elaborazione.Schedario;
import it.mef.sogei.isa.a2019.services.ae.elaborazione.records.pqr.MapperPQR;
import it.mef.sogei.isa.a2019.services.ae.elaborazione.records.pqr.SchedarioPQR;
import it.mef.sogei.isa.a2019.services.calcolo.CalcoloException;
import it.mef.sogei.isa.a2019.services.exceptions.InitServiceException;
import it.mef.sogei.isa.a2019.services.exceptions.ServiceException;
import it.mef.sogei.isa.a2019.services.memorizza.MemorizzaUtil;
import it.mef.sogei.isa.a2019.services.precalcolate.PrecalcolataBean;
import it.mef.sogei.isa.a2019.services.precalcolate.PrecalcolateReader;
import it.mef.sogei.isa.a2019.services.reader.PosizioneJsonReader;
import it.mef.sogei.isa.a2019.services.utility.PosizioneHelper;
import it.mef.sogei.isa.a2019.services.validation.ValidationService;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import tipologiastampe.impl.PdfIsa;

public class PosizioniServiceImpl extends UserAbstractPosService implements PosizioniService {

	private static final Logger LOGGER = Logger.getLogger(PosizioniServiceImpl.class.getName());

	/**
	 * The argument is cast, so anything that is not an EntityManagerConfiguration throws
	 * ClassCastException.
	 */
	public PosizioniServiceImpl(Object entityManagerConfiguration) throws InitServiceException {
		super((EntityManagerConfiguration) entityManagerConfiguration);
	}

	public PosizioniServiceImpl() throws InitServiceException {
		super();
	}

	@Override
	public PosizioniBean findByChiave(PosizioniBean chiave) throws UnsupportedDaoException {
		PosizioniDao dao = DaoFactory.getDao(PosizioniDao.class, DaoImplementationsEnum.JPA, getDaoManager());

		return dao.findByChiave(chiave);
	}

	@Override
	public PosizioniBean getPrecalcolo(PosizioniBean chiave) throws UnsupportedDaoException {
		PosizioniDao dao = DaoFactory.getDao(PosizioniDao.class, DaoImplementationsEnum.JPA, getDaoManager());

		return dao.getPrecalcolo(chiave);
	}

	@Override
	public List<PosizioniBean> searchPosizioni(PosizioniBean posizioni) throws UnsupportedDaoException {
		PosizioniDao dao = DaoFactory.getDao(PosizioniDao.class, DaoImplementationsEnum.JPA, getDaoManager());
		return dao.searchPosizioni(posizioni);
	}

	@Override
	public void save(PosizioniBean posizione) throws UnsupportedDaoException {
		PosizioniDao dao = DaoFactory.getDao(PosizioniDao.class, DaoImplementationsEnum.JPA, getDaoManager());
		// A null or zero document number means the position is not yet numbered, so the DAO
		// supplies the next number before saving. Any other number is kept as it is.
		if (posizione.getNumeroDocumento() == null || posizione.getNumeroDocumento().compareTo(0) == 0) {
			Integer numeroDocumento = dao.getNextNumeroDocumento(posizione);
			posizione.setNumeroDocumento(numeroDocumento);
		}
		dao.save(posizione);
	}

	@Override
	public void saveDaInterattivo(PosizioniBean posizione) throws Exception {
		// The helper prepares the bean, and the save then follows the same numbering path as
		// save().
		PosizioneHelper.preparaSalvaStampaInterattivo(posizione);
		save(posizione);
	}

	@Override
	public void deletePosizione(PosizioniBean posizione) throws UnsupportedDaoException {
		PosizioniDao dao = DaoFactory.getDao(PosizioniDao.class, DaoImplementationsEnum.JPA, getDaoManager());
		dao.deletePosizione(posizione);
	}

	@Override
	public EsitoPosizioneBean calcoloPosizione(Map<String, Object> dati) throws CalcoloException {
		return PosizioneHelper.calcoloPosizione(dati);
	}
	
	@Override
	public List<PrecalcolataBean> getListaPrecalcolate(String fileName) throws ServiceException {
		PrecalcolateReader precalcolateReader = new PrecalcolateReader();
		List<PrecalcolataBean> listaPrecalcolate = null;
		try {
			listaPrecalcolate = precalcolateReader.creaListaPrecalcolate(fileName);
			// Any exception from reading the file, including one raised here, is wrapped in
			// ServiceException.
			LOGGER.log(Level.FINEST, "PosizioniServiceImpl.getListaPrecalcolate: listaPrecalcolate.size=" + listaPrecalcolate.size());
			return listaPrecalcolate;
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}


	@Override
	public void uploadPrecalcolati(List<PrecalcolataBean> listaPrecalcolate) throws UnsupportedDaoException {
		PosizioniDao dao = DaoFactory.getDao(PosizioniDao.class, DaoImplementationsEnum.JPA, getDaoManager());
		// Each entry becomes a new position with an empty activity code, its elements serialized
		// to JSON bytes, and document number 0. Because dao.save is called directly rather than
		// save(), the 0 is stored without being replaced by a real number.
		for(PrecalcolataBean precalcolataBean : listaPrecalcolate) {
			PosizioniBean posizione = new PosizioniBean();
			posizione.setCodiceFiscale(precalcolataBean.getCodiceFiscale());
			posizione.setCodiceAttivita("");
			posizione.setTipoReddito(precalcolataBean.getTipoReddito());
			posizione.setCodiceIsa(precalcolataBean.getCodiceModello());
			posizione.setJsonPrecalcolo(JsonUtil.objToJson(precalcolataBean.getElementi()).getBytes());
			posizione.setNumeroDocumento(0);
			posizione.setDataModifica(new Date());
			dao.save(posizione);

		}
		LOGGER.log(Level.FINEST, "PosizioniServiceImpl.uploadPrecalcolati(List<PrecalcolataBean>): FINITO");
	}

	@Override
	public int getNextNumeroDocumento(PosizioniBean chiave) throws UnsupportedDaoException {
		PosizioniDao dao = DaoFactory.getDao(PosizioniDao.class, DaoImplementationsEnum.JPA, getDaoManager());
		return dao.getNextNumeroDocumento(chiave);
	}

	@Override
	public List<PosizioniBean> searchPrecompilate() throws UnsupportedDaoException {
		PosizioniDao dao = DaoFactory.getDao(PosizioniDao.class, DaoImplementationsEnum.JPA, getDaoManager());
		return dao.searchPrecompilate();
	}

	@Override
	public void restorePosizione(InputStream is) throws ServiceException, UnsupportedDaoException {
		PosizioneJsonReader posizioneJsonReader = new PosizioneJsonReader();

		try {
			PosizioniBean posizione = posizioneJsonReader.readJsonPosizione(is);
			// A null result from the reader saves nothing. Otherwise the position always gets the
			// next document number, replacing any number it carried in the JSON.
			if (posizione != null) {
				posizione.setNumeroDocumento(getNextNumeroDocumento(posizione));
				PosizioniDao dao = DaoFactory.getDao(PosizioniDao.class, DaoImplementationsEnum.JPA, getDaoManager());
				dao.save(posizione);
			}
		} catch (Exception e) {
			LOGGER.log(Level.SEVERE, "Errore nel restore della posizione", e);
			throw new ServiceException(e);
		}

	}

	@Override
	public List<PosizioniBean> findAllPosizioni() throws UnsupportedDaoException {
		PosizioniDao dao = DaoFactory.getDao(PosizioniDao.class, DaoImplementationsEnum.JPA, getDaoManager());
		return dao.findAll();
	}

	@Override
	public List<IsaResult> restoreTelematico(String fileName) throws UnsupportedDaoException, ServiceException {
		// The year used to build every model is fixed to 2019.
		String anno = "2019";
		List<IsaResult> listaResult = new ArrayList<IsaResult>();
		try {
			SchedarioPQR schedario = new SchedarioPQR(new FileInputStream(fileName));
			Dichiarativo dichiarativo = schedario.dichiarativoSuccessivo();
			
			ValidationService dichiarativoVS = schedario.getValidationService();
			List<ValidationResult> listaValidationResultDichiarativo = dichiarativoVS.getListaValidationResult(); 
			// The first declaration is read before the check, so the validation list reflects at
			// least that read. Declarations are stored only when the list is empty, in which case
			// the returned list stays empty.
			if (listaValidationResultDichiarativo.size() == 0) {
				while (dichiarativo != null) {
					String codiceModello = dichiarativo.getModello();

					IsaJaxbBuilder isaJaxbBuilder = new IsaJaxbBuilder(anno, codiceModello);
					ModelloIsa modelloIsa = isaJaxbBuilder.buildModelloIsa();
					Mapper mapper = new MapperPQR(modelloIsa);
					Map<String, Object> dati = mapper.creMappa(dichiarativo);

					BigDecimal modelloDichiarazione = (BigDecimal) (dati.get(CodiceCampo.CHIMODIC.name()));
					// The CHIMODIC value is converted through its int value to get the string form
					// that memorizza expects. Passing this service lets memorizza save through it.
					ModelloDichiarazione modDichWrapper = new ModelloDichiarazione(modelloDichiarazione.intValue());
					MemorizzaUtil memorizzaUtil = new MemorizzaUtil();
					memorizzaUtil.memorizza(this, modelloIsa, 
							modDichWrapper.getStringaModelloDichiarazione(), anno, dati);
					dichiarativo = schedario.dichiarativoSuccessivo();
				}
			} else {
				listaResult.addAll( listaValidationResultDichiarativo);
				// The results are copied into the returned list first, so emptying the schedario's
				// list afterwards does not lose them.
				listaValidationResultDichiarativo.clear();
			}
			return listaResult;
		} catch (Exception e) {
			LOGGER.log(Level.SEVERE, "Errore nel restore del file telematico", e);
			throw new ServiceException(e);
		}

	}


	@Override
	public EsitoPosizioneBean esitoTelematicoToPdf(String fileTelematicoName, String filePdfName) {
		EsitoPosizioneBean epb = new EsitoPosizioneBean();
		try {
			// All declarations are extracted before any outcome is computed, so a parse error
			// anywhere prints nothing.
			List<Map<String,Object>> listaDati= estraiDatiDaTelematico(new FileInputStream(fileTelematicoName));
			
			for(Map<String,Object> dati: listaDati)
			{
				String codiceIsa = (String) dati.get(CodiceCampo.STUDIO_SETTORE_COD.name()); 
				int anno = ((BigDecimal) dati.get(CodiceCampo.ANNO_DIC.name())).intValue();
				// The outcome is computed for the year before the declaration year, for example a
				// declaration year of 2020 gives 2019.
				int annoImposta = anno - 1;
				dati.put("TIPO_STUDIO_ISA", codiceIsa);
				EsitoOutputBean esitoOutputBean = creaEsitoTelematico(codiceIsa, dati, annoImposta);
				// A null outcome marks KO and returns at once, skipping the remaining
				// declarations. PDFs already printed for earlier declarations are not undone.
				if (esitoOutputBean != null) {
					epb.setEsito(esitoOutputBean);
					epb.setPosizioneOK("OK");
					PdfIsa isa = new PdfIsa();
					// Every declaration is printed to the same file name.
					File filePdf =  new File(filePdfName);
					StampaServiceImpl stampaServiceImpl= new StampaServiceImpl();
					String codAteco = (String) dati.get(CodiceCampo.ATECOFIN07_COD.name());
					String modDic = ((BigDecimal) dati.get(CodiceCampo.MOD_DIC.name())).toEngineeringString();
					String numeroDocumento = ((BigDecimal) dati.get(CodiceCampo.CHIPROGR.name())).toEngineeringString();
					// The telematic values are copied under the CHI* and Y0100101 keys. The year
					// is put as an Integer, while the declaration model and document number are
					// put as strings.
					dati.put(CodiceCampo.CHICOMOD.name(), codiceIsa);
					dati.put(CodiceCampo.Y0100101.name(), codAteco);
					dati.put(CodiceCampo.CHIANNOM.name(), anno);
					dati.put(CodiceCampo.CHIMODIC.name(), modDic);
					dati.put(CodiceCampo.numeroDocumento.name(), numeroDocumento);
					

					IsaJaxbBuilder isaJaxbBuilder = new IsaJaxbBuilder(String.valueOf(anno), codiceIsa);
					ModelloIsa modelloIsa = null;
					try {
						modelloIsa = isaJaxbBuilder.buildModelloIsa();
					} catch (Exception e) {
						throw new CalcoloException(e);
					}

					// Default values for model fields are added to the map just before printing.
					PosizioneUtil.aggiungiValoriDefaultCampiModello(modelloIsa, dati);
					
					stampaServiceImpl.stampa(isa, filePdf, dati, esitoOutputBean);
				}
				else
				{
					epb.setPosizioneOK("KO");
					return epb;
				}
			}
			
		} catch (Exception e) {
			epb.setPosizioneOK("KO");
			e.printStackTrace();
		}
		
		return epb;
	}
	
	/**
	 * Returns one map per declaration, in file order. Each map holds the mapped fields, a tipo
	 * reddito derived from CHIMODIC, and copies of the fields under the model's calculation keys.
	 */
	private List<Map<String,Object>> estraiDatiDaTelematico(InputStream fileTelematicoIs) throws Exception {
		List<Map<String,Object>> listaDati = new ArrayList<Map<String,Object>>();
		Map<String, Object> dati = null;
		String annoCorrente = "2019";
		Schedario schedario = new SchedarioPQR(fileTelematicoIs);
		Dichiarativo dichiarativo = schedario.dichiarativoSuccessivo();
		while (dichiarativo != null) {
				String codiceIsa = dichiarativo.getModello();

				IsaJaxbBuilder isaJaxbBuilder = new IsaJaxbBuilder(annoCorrente, codiceIsa);
				ModelloIsa modelloIsa = isaJaxbBuilder.buildModelloIsa();
				Mapper mapper = new MapperPQR(modelloIsa);
				dati = mapper.creMappa(dichiarativo);
				// CHIMODIC is read here as a Double, and its string form builds the
				// ModelloDichiarazione.
				Double modDic = (Double)BeanUtility.getCampoDaMappa(CodiceCampo.CHIMODIC.name(), Double.class, dati);
				ModelloDichiarazione md = new ModelloDichiarazione(modDic.toString());

				dati.put(TipoIndicatoriConstants.keyTipoReddito, new BigDecimal(md.getTipoReddito().getStringaCodificata()));


				/* preparo chiavi solo di calcolo */
				MappingSvc mappingSvc = new MappingSvc();
				// The entries returned by cambiaChiavi are merged in, so the map keeps the
				// original keys alongside the remapped ones.
				dati.putAll(mappingSvc.cambiaChiavi(modelloIsa.getMappingsCodiceId(), dati));
				listaDati.add(dati);
				dichiarativo = schedario.dichiarativoSuccessivo();

			}
			return listaDati;		
	}
	
	private EsitoOutputBean creaEsitoTelematico(String codiceIsa, Map<String, Object> dati, int anno) throws UtilityException, LetturaConfigurazioneException, it.finanze.sogei.isa.exceptions.CalcoloException, OutputGenerationException {		
		// The caller passes the tax year, and a null result from apriEsito is treated by the
		// caller as KO.
		EsitoApplicazioneApi2 esitoApplicazioneApi = new EsitoApplicazioneApi2(codiceIsa, dati, anno); 
		return esitoApplicazioneApi.apriEsito();
	}

}
