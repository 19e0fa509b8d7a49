package com.brabelor.fast.db.upgrade.updatedb.renameoper.xmlbeans;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * 分区改名配置类元素集合 for .xml
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class RenamePartions {
    /**
     * Holds one entry per renamepartion child and stays null when there are none.
     */
    @XmlElement(name = "renamepartion")
    private List<RenamePartion> renamePartion;

    /**
     * With FIELD access only the field is bound, and the getter is excluded.
     */
    @XmlTransient
    public List<RenamePartion> getRenamePartion() {
        return renamePartion;
    }

    public void setRenamePartion(List<RenamePartion> renamePartion) {
        this.renamePartion = renamePartion;
    }

}
