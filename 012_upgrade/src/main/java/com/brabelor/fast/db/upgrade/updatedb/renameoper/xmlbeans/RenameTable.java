package com.brabelor.fast.db.upgrade.updatedb.renameoper.xmlbeans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * 表改名配置类元素 for .xml
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class RenameTable {

    /**
     * Each nested collection is optional. A missing renameindexs, renameconstraints or
     * renamepartions element leaves its field null, so check before iterating.
     */
    @XmlElement(name = "renameindexs")
    private RenameIndexs renameIndexs;

    @XmlElement(name = "renameconstraints")
    private RenameConstraints renameContraints;

    @XmlElement(name = "renamepartions")
    private RenamePartions renamePartions;

    /**
     * currname and prevname are attributes of the renametable element itself.
     */
    @XmlAttribute(name = "currname")
    private String currName;

    @XmlAttribute(name = "prevname")
    private String prevName;

    /**
     * Getters marked transient stay out of binding. Under FIELD access the unmarked name getters
     * are not bound either.
     */
    @XmlTransient
    public RenameIndexs getRenameIndexs() {
        return renameIndexs;
    }

    public void setRenameIndexs(RenameIndexs renameIndexs) {
        this.renameIndexs = renameIndexs;
    }

    @XmlTransient
    public RenameConstraints getRenameContraints() {
        return renameContraints;
    }

    public void setRenameContraints(RenameConstraints renameContraints) {
        this.renameContraints = renameContraints;
    }

    public String getCurrName() {
        return currName;
    }

    public void setCurrName(String currName) {
        this.currName = currName;
    }

    public String getPrevName() {
        return prevName;
    }

    public void setPrevName(String prevName) {
        this.prevName = prevName;
    }

    @XmlTransient
    public RenamePartions getRenamePartions() {
        return renamePartions;
    }

    public void setRenamePartions(RenamePartions renamePartions) {
        this.renamePartions = renamePartions;
    }

}
