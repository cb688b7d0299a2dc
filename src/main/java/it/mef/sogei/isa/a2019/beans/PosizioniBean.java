/*
 * A JPA entity for a row of POSIZIONI, identified by codiceFiscale, codiceIsa and numeroDocumento.
 * Its model data is kept as two JSON byte blobs: one for the precalculated data and one for the
 * position. PosizioniDaoJPA reads, writes and deletes it through those key fields. The transient
 * data map carries the decoded fields in memory.
 */
package it.mef.sogei.isa.a2019.beans;

import java.util.Date;
import java.util.Map;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A taxpayer's position: a numbered document of a subject for an ISA model, its data kept as JSON.
 * Number 0 holds the precalculated data of the subject and model.
 */
@Entity
@Table(name = "POSIZIONI")
public class PosizioniBean {

	/**
	 * Null until the row is inserted, when the database assigns it; PosizioniDaoJPA.save persists
	 * when it is null and merges otherwise.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Together with codiceIsa and numeroDocumento, forms the key that findByChiave and
	 * deletePosizione match on.
	 */
	private String codiceFiscale;
	private String codiceAttivita;
	private String tipoReddito;
	private String codiceIsa;
	/**
	 * 0 marks the precalculated row; getNextNumeroDocumento numbers the rest from the maximum of
	 * the codiceFiscale plus one, for example 4 after 0, 1 and 3.
	 */
	private Integer numeroDocumento;

	@Temporal(TemporalType.TIMESTAMP)
	private Date dataModifica;

	/**
	 * Raw bytes of a JSON document, stored as a large object.
	 */
	@Lob
	private byte[] jsonPrecalcolo;

	@Lob
	private byte[] jsonPosizione;

	/** The data typed in or read, field code to value; stored as jsonPosizione. */
	private transient Map<String, Object> dati;

	/**
	 * Null for a bean not yet saved.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCodiceFiscale() {
		return codiceFiscale;
	}

	public void setCodiceFiscale(String codiceFiscale) {
		this.codiceFiscale = codiceFiscale;
	}

	public String getCodiceAttivita() {
		return codiceAttivita;
	}

	public void setCodiceAttivita(String codiceAttivita) {
		this.codiceAttivita = codiceAttivita;
	}

	public String getTipoReddito() {
		return tipoReddito;
	}

	public void setTipoReddito(String tipoReddito) {
		this.tipoReddito = tipoReddito;
	}

	public String getCodiceIsa() {
		return codiceIsa;
	}

	public void setCodiceIsa(String codiceIsa) {
		this.codiceIsa = codiceIsa;
	}

	public Integer getNumeroDocumento() {
		return numeroDocumento;
	}

	public void setNumeroDocumento(Integer numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	public Date getDataModifica() {
		return dataModifica;
	}

	public void setDataModifica(Date dataModifica) {
		this.dataModifica = dataModifica;
	}

	public byte[] getJsonPrecalcolo() {
		return jsonPrecalcolo;
	}

	public void setJsonPrecalcolo(byte[] jsonPrecalcolo) {
		this.jsonPrecalcolo = jsonPrecalcolo;
	}

	public byte[] getJsonPosizione() {
		return jsonPosizione;
	}

	public void setJsonPosizione(byte[] jsonPosizione) {
		this.jsonPosizione = jsonPosizione;
	}

	/**
	 * Since JPA skips transient fields, this is null on a loaded bean until it is set.
	 */
	public Map<String, Object> getDati() {
		return dati;
	}

	public void setDati(Map<String, Object> dati) {
		this.dati = dati;
	}
}
