/*
 * JAXB binds the code and desc attributes of a bundle element straight onto the fields; with no
 * setters, values arrive only through unmarshalling.
 */
package com.brabelor.fast.deploy.server.bundle.pojo.bundle.meta;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * 组件：code为jar的编码（或jar文件名），desc为描述
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Bundle {

    @XmlAttribute
    private String code;

    @XmlAttribute
    private String desc;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
