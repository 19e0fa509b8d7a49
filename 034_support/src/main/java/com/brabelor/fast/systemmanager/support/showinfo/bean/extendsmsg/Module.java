package com.brabelor.fast.systemmanager.support.showinfo.bean.extendsmsg;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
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
 *         &lt;element ref="infos"/>
 *         &lt;element ref="hints"/>
 *         &lt;element ref="warns"/>
 *         &lt;element ref="errors"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="code" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="desc" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "infos",
    "hints",
    "warns",
    "errors"
})
@XmlRootElement(name = "module")
public class Module{

    // Required only for schema validation. Without it a missing infos element leaves this null, so
    // getInfos().getInfo() would throw. The inner list getters never return null, but these
    // container getters can.
    @XmlElement(required = true)
    protected Infos infos;
    // A missing hints element leaves this null in the same way.
    @XmlElement(required = true)
    protected Hints hints;
    // A missing warns element also leaves this null.
    @XmlElement(required = true)
    protected Warns warns;
    // A missing errors element leaves this null too. propOrder keeps output in the order infos,
    // hints, warns, errors.
    @XmlElement(required = true)
    protected Errors errors;
    // Both id and code are declared required, but a missing one just leaves the field null unless
    // the unmarshaller validates against a schema.
    @XmlAttribute(required = true)
    protected String id;
    @XmlAttribute(required = true)
    protected String code;
    // Optional, so it may be null even after a valid document.
    @XmlAttribute
    protected String desc;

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

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the code property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCode() {
        return code;
    }

    /**
     * Sets the value of the code property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCode(String value) {
        this.code = value;
    }

    /**
     * Gets the value of the desc property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesc() {
        return desc;
    }

    /**
     * Sets the value of the desc property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesc(String value) {
        this.desc = value;
    }

}
