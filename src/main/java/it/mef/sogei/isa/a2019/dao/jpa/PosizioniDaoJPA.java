package it.mef.sogei.isa.a2019.dao.jpa;

import it.mef.sogei.isa.a2019.beans.PosizioniBean;
import it.mef.sogei.isa.a2019.dao.client.PosizioniDao;
import it.mef.sogei.isa.a2019.dao.factory.DaoManager;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

/**
 * Each call opens its own EntityManager and closes it before returning.
 */
public class PosizioniDaoJPA implements PosizioniDao {

	private static final String SELEZIONE_SOGGETTO = "SELECT p FROM PosizioniBean p WHERE p.codiceFiscale = :codiceFiscale"
			+ " AND p.codiceIsa = :codiceIsa AND p.numeroDocumento = :numeroDocumento";

	private DaoManager mDaoManager;

	public PosizioniDaoJPA(DaoManager daoManager) {
		mDaoManager = daoManager;
	}

	@Override
	public PosizioniBean findByChiave(PosizioniBean chiave) {
		return trovaDocumento(chiave, chiave.getNumeroDocumento());
	}

	@Override
	public PosizioniBean getPrecalcolo(PosizioniBean chiave) {
		return trovaDocumento(chiave, 0);
	}

	private PosizioniBean trovaDocumento(PosizioniBean chiave, Integer numeroDocumento) {
		EntityManager em = mDaoManager.getEntityManager();
		try {
			List<PosizioniBean> lista = em.createQuery(SELEZIONE_SOGGETTO, PosizioniBean.class)
					.setParameter("codiceFiscale", chiave.getCodiceFiscale())
					.setParameter("codiceIsa", chiave.getCodiceIsa())
					.setParameter("numeroDocumento", numeroDocumento).getResultList();
			return lista.isEmpty() ? null : lista.get(0);
		} finally {
			em.close();
		}
	}

	@Override
	public List<PosizioniBean> searchPosizioni(PosizioniBean filtro) {
		EntityManager em = mDaoManager.getEntityManager();
		try {
			CriteriaBuilder cb = em.getCriteriaBuilder();
			CriteriaQuery<PosizioniBean> query = cb.createQuery(PosizioniBean.class);
			Root<PosizioniBean> posizione = query.from(PosizioniBean.class);
			List<Predicate> condizioni = new ArrayList<>();
			Object[][] campi = { { "codiceFiscale", filtro.getCodiceFiscale() }, { "codiceAttivita", filtro.getCodiceAttivita() },
					{ "tipoReddito", filtro.getTipoReddito() }, { "codiceIsa", filtro.getCodiceIsa() },
					{ "numeroDocumento", filtro.getNumeroDocumento() } };
			for (Object[] campo : campi) {
				if (campo[1] != null) {
					condizioni.add(cb.equal(posizione.get((String) campo[0]), campo[1]));
				}
			}
			query.where(condizioni.toArray(new Predicate[0]));
			return em.createQuery(query).getResultList();
		} finally {
			em.close();
		}
	}

	@Override
	public Integer getNextNumeroDocumento(PosizioniBean chiave) {
		EntityManager em = mDaoManager.getEntityManager();
		try {
			Integer massimo = em.createQuery("SELECT MAX(p.numeroDocumento) FROM PosizioniBean p WHERE p.codiceFiscale = :codiceFiscale",
					Integer.class).setParameter("codiceFiscale", chiave.getCodiceFiscale()).getSingleResult();
			return massimo == null ? 1 : massimo + 1;
		} finally {
			em.close();
		}
	}

	/**
	 * A new position is inserted; one read from the database (with its id) is updated.
	 */
	@Override
	public void save(PosizioniBean posizione) {
		EntityManager em = mDaoManager.getEntityManager();
		try {
			em.getTransaction().begin();
			if (posizione.getId() == null) {
				em.persist(posizione);
			} else {
				em.merge(posizione);
			}
			em.getTransaction().commit();
		} finally {
			if (em.getTransaction().isActive()) {
				em.getTransaction().rollback();
			}
			em.close();
		}
	}

	/**
	 * Deletes the position with the same codiceFiscale, codiceIsa and numeroDocumento.
	 */
	@Override
	public void deletePosizione(PosizioniBean posizione) {
		EntityManager em = mDaoManager.getEntityManager();
		try {
			em.getTransaction().begin();
			em.createQuery("DELETE FROM PosizioniBean p WHERE p.codiceFiscale = :codiceFiscale"
					+ " AND p.codiceIsa = :codiceIsa AND p.numeroDocumento = :numeroDocumento")
					.setParameter("codiceFiscale", posizione.getCodiceFiscale())
					.setParameter("codiceIsa", posizione.getCodiceIsa())
					.setParameter("numeroDocumento", posizione.getNumeroDocumento()).executeUpdate();
			em.getTransaction().commit();
		} finally {
			if (em.getTransaction().isActive()) {
				em.getTransaction().rollback();
			}
			em.close();
		}
	}

	@Override
	public List<PosizioniBean> searchPrecompilate() {
		PosizioniBean filtro = new PosizioniBean();
		filtro.setNumeroDocumento(0);
		return searchPosizioni(filtro);
	}

	@Override
	public List<PosizioniBean> findAll() {
		return searchPosizioni(new PosizioniBean());
	}
}
