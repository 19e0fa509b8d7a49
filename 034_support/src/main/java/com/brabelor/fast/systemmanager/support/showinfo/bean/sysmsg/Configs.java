package com.brabelor.fast.systemmanager.support.showinfo.bean.sysmsg;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the marshalling order: version, then messageConfig, then messages. A new field
 * must be listed here too, or building the JAXB context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "version",
    "messageConfig",
    "messages"
})
@XmlRootElement(name = "configs")
public class Configs {

    @XmlElement(required = true)
    protected String version;
    @XmlElement(required = true)
    protected MessageConfig messageConfig;
    // This is the sysmsg Messages, not the resourcemsg class of the same name.
    @XmlElement(required = true)
    protected Messages messages;

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the messageConfig property.
     * 
     * @return
     *     possible object is
     *     {@link MessageConfig }
     *     
     */
    public MessageConfig getMessageConfig() {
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

    /**
     * Gets the value of the messages property.
     * 
     * @return
     *     possible object is
     *     {@link Messages }
     *     
     */
    public Messages getMessages() {
        return messages;
    }

    /**
     * Sets the value of the messages property.
     * 
     * @param value
     *     allowed object is
     *     {@link Messages }
     *     
     */
    public void setMessages(Messages value) {
        this.messages = value;
    }

}
