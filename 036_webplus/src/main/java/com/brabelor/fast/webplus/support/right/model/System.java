/*
 * JAXB root binding of a functions document, with FIELD access and getters only. Inside this
 * package the unqualified name System refers to this class, so java.lang.System must be written
 * out in full.
 */
package com.brabelor.fast.webplus.support.right.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * functions.xml的根：&lt;system code name&gt;&lt;model .../&gt;&lt;/system&gt;
 */
@XmlRootElement(name = "system")
@XmlAccessorType(XmlAccessType.FIELD)
public class System {

    @XmlAttribute
    private String code;
    @XmlAttribute
    private String name;
    /**
     * Each model child element becomes one entry, in document order; the list starts empty.
     */
    @XmlElement(name = "model")
    private List<Model> modelList = new ArrayList<Model>();

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<Model> getModelList() {
        return modelList;
    }
}
