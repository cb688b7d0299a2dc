package it.mef.sogei.isa.a2019.dao.client;

import it.mef.sogei.isa.a2019.beans.ValoriAmmissibiliBean;

import java.util.List;

public interface ValoriAmmissibiliDao {

	/** The values of a list for one ISA model, or for every model when codiceIsa is null. */
	List<ValoriAmmissibiliBean> findByCodice(String codiceIsa, String nomeLista);
}
