/*
 * JAXB binding for the queryByDimension type: fields are mapped directly, and propOrder puts arg0
 * before arg1 in the XML; both stay null when unset.
 */
package com.brabelor.fast.right.right.service.webservice.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for queryByDimension complex type: arg0 (string), arg1 (string).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "queryByDimension", propOrder = {"arg0", "arg1"})
public class QueryByDimension {

    protected String arg0;
    protected String arg1;

    public String getArg0() {
        return arg0;
    }

    public void setArg0(String value) {
        this.arg0 = value;
    }

    public String getArg1() {
        return arg1;
    }

    public void setArg1(String value) {
        this.arg1 = value;
    }
}
