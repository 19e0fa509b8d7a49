package com.brabelor.fast.db.upgrade.updatedb.renameoper.xmlbeans;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * 主约束PK,UK,FK 改名配置类元素集合 for .xml
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class RenameConstraints {
    /**
     * Holds one entry per renameconstraint child and stays null when there are none.
     */
    @XmlElement(name = "renameconstraint")
    private List<RenameConstraint> renameConstraint;

    /**
     * With FIELD access only the field is bound, and the getter stays out of binding.
     */
    @XmlTransient
    public List<RenameConstraint> getRenameConstraint() {
        return renameConstraint;
    }

    public void setRenameConstraint(List<RenameConstraint> renameConstraint) {
        this.renameConstraint = renameConstraint;
    }

}
