/*
 * JAXB binding of one function element. FIELD access fills the private fields directly, so only
 * getters are declared. An absent attribute leaves its field null.
 */
package com.brabelor.fast.webplus.support.right.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * functions.xml的功能：&lt;function code name icon oper url baseUrl&gt;&lt;opera .../&gt;&lt;/function&gt;
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Function {

    @XmlAttribute
    private String code;
    @XmlAttribute
    private String name;
    @XmlAttribute
    private String icon;
    @XmlAttribute
    private String oper;
    @XmlAttribute
    private String url;
    @XmlAttribute
    private String baseUrl;
    /**
     * Each opera child element becomes one entry. The list starts empty, so a Function built
     * without unmarshalling returns an empty list rather than null.
     */
    @XmlElement(name = "opera")
    private List<Opera> operaList = new ArrayList<Opera>();

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getOper() {
        return oper;
    }

    public String getUrl() {
        return url;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public List<Opera> getOperaList() {
        return operaList;
    }
}
