package it.mef.sogei.isa.a2019.lib.isa.modello;

import javax.xml.bind.annotation.XmlTransient;

/**
 * One admissible value of a field: a single value, an interval or a named list.
 */
@XmlTransient
public abstract class Valore {
}
