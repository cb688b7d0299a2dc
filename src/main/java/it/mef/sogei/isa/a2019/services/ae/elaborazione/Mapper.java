package it.mef.sogei.isa.a2019.services.ae.elaborazione;

import java.util.Map;

/**
 * Turns a declaration into its data: field code to value.
 */
public interface Mapper {

	Map<String, Object> creMappa(Dichiarativo dichiarativo) throws Exception;
}
