package com.brabelor.fast.systemmanager.support.showinfo.bean.extendsmsg;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="warn" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "warn"
})
@XmlRootElement(name = "warns")
public class Warns{

    // Maps the repeated warn elements. The field stays null until the getter is first called.
    protected List<Warn> warn;

    /**
     * Gets the value of the warn property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the warn property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getWarn().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Warn }
     * 
     * 
     */
    public List<Warn> getWarn() {
        // Created on first access so callers never see null. Changes to the returned list are what
        // gets marshalled.
        if (warn == null) {
            warn = new ArrayList<Warn>();
        }
        return this.warn;
    }

}
