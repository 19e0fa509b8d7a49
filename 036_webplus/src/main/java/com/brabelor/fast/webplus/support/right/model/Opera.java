/*
 * JAXB binding with FIELD access: both attributes fill the private fields directly, only getters
 * are declared, and an absent attribute leaves its field null.
 */
package com.brabelor.fast.webplus.support.right.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * functions.xml的操作：&lt;opera code oper/&gt;，code为操作名（如insert），oper="delete"表示删除该操作
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Opera {

    @XmlAttribute
    private String code;
    @XmlAttribute
    private String oper;

    public String getCode() {
        return code;
    }

    public String getOper() {
        return oper;
    }
}
