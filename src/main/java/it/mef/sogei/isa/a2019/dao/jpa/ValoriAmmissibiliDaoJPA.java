/*
 * Reads the admissible values of a named list, optionally restricted to one ISA model. It builds
 * JPQL on an EntityManager that is opened and closed within the call.
 */
package it.mef.sogei.isa.a2019.dao.jpa;

import it.mef.sogei.isa.a2019.beans.ValoriAmmissibiliBean;
import it.mef.sogei.isa.a2019.dao.client.ValoriAmmissibiliDao;
import it.mef.sogei.isa.a2019.dao.factory.DaoManager;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

public class ValoriAmmissibiliDaoJPA implements ValoriAmmissibiliDao {

	private DaoManager mDaoManager;

	public ValoriAmmissibiliDaoJPA(DaoManager daoManager) {
		mDaoManager = daoManager;
	}

	@Override
	public List<ValoriAmmissibiliBean> findByCodice(String codiceIsa, String nomeLista) {
		EntityManager em = mDaoManager.getEntityManager();
		try {
			String jpql = "SELECT v FROM ValoriAmmissibiliBean v WHERE v.nomeLista = :nomeLista";
			// This test and the one below must match. The codiceIsa parameter may be bound only
			// when the query declares it, or setParameter throws IllegalArgumentException.
			if (codiceIsa != null) {
				jpql += " AND v.codiceIsa = :codiceIsa";
			}
			TypedQuery<ValoriAmmissibiliBean> query = em.createQuery(jpql, ValoriAmmissibiliBean.class)
					.setParameter("nomeLista", nomeLista);
			if (codiceIsa != null) {
				query.setParameter("codiceIsa", codiceIsa);
			}
			return query.getResultList();
		} finally {
			// Runs after the list has been read, so the returned beans are detached.
			em.close();
		}
	}
}
