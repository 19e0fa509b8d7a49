/*
 * JAXB binding of one model element. FIELD access fills the private fields without setters, and an
 * attribute missing from the XML stays null.
 */
package com.brabelor.fast.webplus.support.right.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * functions.xml的模块：&lt;model code name parentCode icon oper&gt;&lt;function .../&gt;&lt;/model&gt;
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Model {

    @XmlAttribute
    private String code;
    @XmlAttribute
    private String name;
    @XmlAttribute
    private String parentCode;
    @XmlAttribute
    private String icon;
    @XmlAttribute
    private String oper;
    /**
     * Each function child element becomes one entry, in document order. The list starts empty
     * rather than null for a Model built without unmarshalling.
     */
    @XmlElement(name = "function")
    private List<Function> functionList = new ArrayList<Function>();

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getParentCode() {
        return parentCode;
    }

    public String getIcon() {
        return icon;
    }

    public String getOper() {
        return oper;
    }

    public List<Function> getFunctionList() {
        return functionList;
    }
}
