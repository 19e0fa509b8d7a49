/*
 * JAXB binding for queryByDimension1, marshalled field by field in the order arg0, arg1, arg2,
 * where arg2 repeats one element per list entry.
 */
package com.brabelor.fast.right.right.service.webservice.client;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for queryByDimension1 complex type: arg0 (string), arg1 (string), arg2 (string, unbounded).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "queryByDimension1", propOrder = {"arg0", "arg1", "arg2"})
public class QueryByDimension1 {

    protected String arg0;
    protected String arg1;
    protected List<String> arg2;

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

    // No setter: the list is created on first call and returned live, so callers add values to it
    // directly; marshalling an untouched instance sees a null field and writes no arg2.
    public List<String> getArg2() {
        if (arg2 == null) {
            arg2 = new ArrayList<String>();
        }
        return this.arg2;
    }
}
