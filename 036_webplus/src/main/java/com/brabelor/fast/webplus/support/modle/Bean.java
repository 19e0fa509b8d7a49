/*
 * JAXB binding of the root element beans. FIELD access binds the private list directly, with no
 * setter, and each bean element's text becomes one string.
 */
package com.brabelor.fast.webplus.support.modle;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * dynamicFunctions.xml：&lt;beans&gt;&lt;bean&gt;动态功能实现类&lt;/bean&gt;&lt;/beans&gt;
 */
@XmlRootElement(name = "beans")
@XmlAccessorType(XmlAccessType.FIELD)
public class Bean {

    /**
     * Starts as an empty list, so a Bean built without unmarshalling returns an empty list, not
     * null.
     */
    @XmlElement(name = "bean")
    private List<String> beans = new ArrayList<String>();

    public List<String> getBeans() {
        return beans;
    }
}
