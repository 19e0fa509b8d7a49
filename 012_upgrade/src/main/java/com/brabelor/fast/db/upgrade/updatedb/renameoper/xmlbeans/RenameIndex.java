package com.brabelor.fast.db.upgrade.updatedb.renameoper.xmlbeans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * 索引改名配置类 for .xml
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class RenameIndex {
    /**
     * Both names come from attributes of a renameindex element. An attribute that is left out
     * leaves its field null.
     */
    @XmlAttribute(name = "currname")
    private String currName;

    @XmlAttribute(name = "prevname")
    private String prevName;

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

}
