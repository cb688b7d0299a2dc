package it.mef.sogei.isa.a2019.beans;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One admissible value of a list of the resource database.
 */
@Entity
@Table(name = "VALORI_AMMISSIBILI")
public class ValoriAmmissibiliBean {

	@Id
	private Integer id;

	@Column(name = "CODICE_ISA")
	private String codiceIsa;

	@Column(name = "NOME_LISTA")
	private String nomeLista;

	private String codice;

	public String getCodice() {
		return codice;
	}
}
