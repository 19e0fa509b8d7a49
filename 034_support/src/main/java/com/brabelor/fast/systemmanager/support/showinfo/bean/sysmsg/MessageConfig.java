package com.brabelor.fast.systemmanager.support.showinfo.bean.sysmsg;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder sets the marshalling order of the five groups. Any new field must be listed here, or
 * building the JAXB context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "atts",
    "infos",
    "hints",
    "warns",
    "errors"
})
@XmlRootElement(name = "messageConfig")
public class MessageConfig {

    // Each group is one wrapper element. If a wrapper is missing, its field stays null, because
    // required is enforced only under schema validation.
    @XmlElement(required = true)
    protected Atts atts;
    @XmlElement(required = true)
    protected Infos infos;
    @XmlElement(required = true)
    protected Hints hints;
    @XmlElement(required = true)
    protected Warns warns;
    // These getters return the field as it is and never create empty wrappers, unlike the list
    // getters, so callers must check each one for null.
    @XmlElement(required = true)
    protected Errors errors;

    /**
     * Gets the value of the atts property.
     * 
     * @return
     *     possible object is
     *     {@link Atts }
     *     
     */
    public Atts getAtts() {
        return atts;
    }

    /**
     * Sets the value of the atts property.
     * 
     * @param value
     *     allowed object is
     *     {@link Atts }
     *     
     */
    public void setAtts(Atts value) {
        this.atts = value;
    }

    /**
     * Gets the value of the infos property.
     * 
     * @return
     *     possible object is
     *     {@link Infos }
     *     
     */
    public Infos getInfos() {
        return infos;
    }

    /**
     * Sets the value of the infos property.
     * 
     * @param value
     *     allowed object is
     *     {@link Infos }
     *     
     */
    public void setInfos(Infos value) {
        this.infos = value;
    }

    /**
     * Gets the value of the hints property.
     * 
     * @return
     *     possible object is
     *     {@link Hints }
     *     
     */
    public Hints getHints() {
        return hints;
    }

    /**
     * Sets the value of the hints property.
     * 
     * @param value
     *     allowed object is
     *     {@link Hints }
     *     
     */
    public void setHints(Hints value) {
        this.hints = value;
    }

    /**
     * Gets the value of the warns property.
     * 
     * @return
     *     possible object is
     *     {@link Warns }
     *     
     */
    public Warns getWarns() {
        return warns;
    }

    /**
     * Sets the value of the warns property.
     * 
     * @param value
     *     allowed object is
     *     {@link Warns }
     *     
     */
    public void setWarns(Warns value) {
        this.warns = value;
    }

    /**
     * Gets the value of the errors property.
     * 
     * @return
     *     possible object is
     *     {@link Errors }
     *     
     */
    public Errors getErrors() {
        return errors;
    }

    /**
     * Sets the value of the errors property.
     * 
     * @param value
     *     allowed object is
     *     {@link Errors }
     *     
     */
    public void setErrors(Errors value) {
        this.errors = value;
    }

}
