package com.brabelor.fast.db.upgrade.updatedb.renameoper.xmlbeans;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * 索引改名配置类元素集合 for .xml
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class RenameIndexs {
    /**
     * Holds one entry per renameindex child and stays null when there are none.
     */
    @XmlElement(name = "renameindex")
    private List<RenameIndex> renameIndex;

    /**
     * With FIELD access only the field is bound, and the getter is excluded.
     */
    @XmlTransient
    public List<RenameIndex> getRenameIndex() {
        return renameIndex;
    }

    public void setRenameIndex(List<RenameIndex> renameIndex) {
        this.renameIndex = renameIndex;
    }

}
