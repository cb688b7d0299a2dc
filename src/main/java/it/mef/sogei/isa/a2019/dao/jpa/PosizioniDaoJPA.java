/*
 * Reads and writes PosizioniBean rows with JPQL and criteria queries. Reads go through leggi and
 * writes through scrivi, which open and close an EntityManager around a lambda; scrivi also wraps
 * it in a transaction. Lookups by key share one WHERE clause and one parameter binder. findAll and
 * searchPrecompilate reuse searchPosizioni with a filter bean. Returned beans are detached,
 * because their EntityManager is closed before the call returns.
 */
package it.mef.sogei.isa.a2019.dao.jpa;

import it.mef.sogei.isa.a2019.beans.PosizioniBean;
import it.mef.sogei.isa.a2019.dao.client.PosizioniDao;
import it.mef.sogei.isa.a2019.dao.factory.DaoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

/**
 * Each call opens its own EntityManager and closes it before returning.
 */
public class PosizioniDaoJPA implements PosizioniDao {

	/**
	 * Declares the three named parameters that conChiave binds.
	 */
	private static final String CONDIZIONE_CHIAVE = " WHERE p.codiceFiscale = :codiceFiscale"
			+ " AND p.codiceIsa = :codiceIsa AND p.numeroDocumento = :numeroDocumento";

	private DaoManager mDaoManager;

	public PosizioniDaoJPA(DaoManager daoManager) {
		mDaoManager = daoManager;
	}

	/**
	 * Closes the EntityManager even when the lambda throws; the exception still propagates.
	 */
	private <R> R leggi(Function<EntityManager, R> lettura) {
		EntityManager em = mDaoManager.getEntityManager();
		try {
			return lettura.apply(em);
		} finally {
			em.close();
		}
	}

	/**
	 * If the lambda or commit throws, the transaction is still active, so it is rolled back before
	 * the EntityManager is closed.
	 */
	private void scrivi(Consumer<EntityManager> scrittura) {
		EntityManager em = mDaoManager.getEntityManager();
		try {
			em.getTransaction().begin();
			scrittura.accept(em);
			em.getTransaction().commit();
		} finally {
			if (em.getTransaction().isActive()) {
				em.getTransaction().rollback();
			}
			em.close();
		}
	}

	/**
	 * The document number is passed separately so getPrecalcolo can force 0 while taking
	 * codiceFiscale and codiceIsa from the bean. It is generic so a typed query stays typed for
	 * getResultList.
	 */
	private static <Q extends Query> Q conChiave(Q query, PosizioniBean chiave, Integer numeroDocumento) {
		query.setParameter("codiceFiscale", chiave.getCodiceFiscale()).setParameter("codiceIsa", chiave.getCodiceIsa())
				.setParameter("numeroDocumento", numeroDocumento);
		return query;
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
		List<PosizioniBean> lista = leggi(em -> conChiave(em.createQuery("SELECT p FROM PosizioniBean p" + CONDIZIONE_CHIAVE,
				PosizioniBean.class), chiave, numeroDocumento).getResultList());
		// Returns null when no row matches and the first row when several do.
		return lista.isEmpty() ? null : lista.get(0);
	}

	@Override
	public List<PosizioniBean> searchPosizioni(PosizioniBean filtro) {
		return leggi(em -> {
			CriteriaBuilder cb = em.getCriteriaBuilder();
			CriteriaQuery<PosizioniBean> query = cb.createQuery(PosizioniBean.class);
			Root<PosizioniBean> posizione = query.from(PosizioniBean.class);
			List<Predicate> condizioni = new ArrayList<>();
			// Pairs each entity attribute name with the filter's value; a null value adds no
			// condition.
			Object[][] campi = { { "codiceFiscale", filtro.getCodiceFiscale() }, { "codiceAttivita", filtro.getCodiceAttivita() },
					{ "tipoReddito", filtro.getTipoReddito() }, { "codiceIsa", filtro.getCodiceIsa() },
					{ "numeroDocumento", filtro.getNumeroDocumento() } };
			for (Object[] campo : campi) {
				if (campo[1] != null) {
					condizioni.add(cb.equal(posizione.get((String) campo[0]), campo[1]));
				}
			}
			// With no conditions, where receives an empty array and the query returns every row,
			// which findAll relies on.
			return em.createQuery(query.where(condizioni.toArray(new Predicate[0]))).getResultList();
		});
	}

	@Override
	public Integer getNextNumeroDocumento(PosizioniBean chiave) {
		// The maximum is taken over the codiceFiscale only, so numbering spans every ISA model of
		// the subject. MAX yields null when the subject has no rows.
		Integer massimo = leggi(em -> em.createQuery("SELECT MAX(p.numeroDocumento) FROM PosizioniBean p WHERE p.codiceFiscale = :codiceFiscale",
				Integer.class).setParameter("codiceFiscale", chiave.getCodiceFiscale()).getSingleResult());
		return massimo == null ? 1 : massimo + 1;
	}

	/**
	 * A new position is inserted; one read from the database (with its id) is updated.
	 */
	@Override
	public void save(PosizioniBean posizione) {
		scrivi(em -> {
			// persist makes this bean managed and fills in its id. merge copies its state onto a
			// managed copy, so the passed bean stays detached.
			if (posizione.getId() == null) {
				em.persist(posizione);
			} else {
				em.merge(posizione);
			}
		});
	}

	/**
	 * Deletes the position with the same codiceFiscale, codiceIsa and numeroDocumento.
	 */
	@Override
	public void deletePosizione(PosizioniBean posizione) {
		// A bulk delete that bypasses the persistence context; when no row matches, nothing is
		// deleted and no error is raised.
		scrivi(em -> conChiave(em.createQuery("DELETE FROM PosizioniBean p" + CONDIZIONE_CHIAVE), posizione,
				posizione.getNumeroDocumento()).executeUpdate());
	}

	@Override
	public List<PosizioniBean> searchPrecompilate() {
		PosizioniBean filtro = new PosizioniBean();
		// A number of 0 selects the precalculated rows of every subject and model.
		filtro.setNumeroDocumento(0);
		return searchPosizioni(filtro);
	}

	@Override
	public List<PosizioniBean> findAll() {
		return searchPosizioni(new PosizioniBean());
	}
}
