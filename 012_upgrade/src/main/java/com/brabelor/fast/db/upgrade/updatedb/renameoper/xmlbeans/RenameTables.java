package com.brabelor.fast.db.upgrade.updatedb.renameoper.xmlbeans;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * 表改名配置类元素集合 for .xml
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "renametables")
public class RenameTables {
    /**
     * Maps the root element renametables, and each renametable child becomes one entry.
     */
    @XmlElement(name = "renametable")
    private List<RenameTable> renameTable;

    /**
     * No-arg constructor lets JAXB create the root object while unmarshalling.
     */
    public RenameTables() {
    }

    @XmlTransient
    public List<RenameTable> getRenameTable() {

        return renameTable;
    }

    public void setRenameTable(List<RenameTable> renameTable) {
        this.renameTable = renameTable;
    }

}
