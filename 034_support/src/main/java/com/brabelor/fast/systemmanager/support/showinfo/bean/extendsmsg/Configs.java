package com.brabelor.fast.systemmanager.support.showinfo.bean.extendsmsg;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *         &lt;element ref="messageConfig"/>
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
    "messageConfig"
})
@XmlRootElement(name = "configs")
public class Configs{

    // Required only in the schema sense. Unless a Schema is set on the unmarshaller, a document
    // without messageConfig still unmarshals, and this field stays null.
    @XmlElement(required = true)
    protected MessageConfig messageConfig;

    /**
     * Gets the value of the messageConfig property.
     * 
     * @return
     *     possible object is
     *     {@link MessageConfig }
     *     
     */
    public MessageConfig getMessageConfig() {
        // May be null for the reason above, so check it before walking into the modules.
        return messageConfig;
    }

    /**
     * Sets the value of the messageConfig property.
     * 
     * @param value
     *     allowed object is
     *     {@link MessageConfig }
     *     
     */
    public void setMessageConfig(MessageConfig value) {
        this.messageConfig = value;
    }

}
