/*
 * Selects which DAO implementation DaoFactory builds; JPA is its only choice.
 */
package it.mef.sogei.isa.a2019.dao.enums;

public enum DaoImplementationsEnum {

	JPA
}
