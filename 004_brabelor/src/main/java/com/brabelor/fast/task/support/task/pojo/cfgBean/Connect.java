package com.brabelor.fast.task.support.task.pojo.cfgBean;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;

/**
 * JAXB binds the three attributes through the annotated fields. Each defaults to an empty string,
 * not null, so an attribute missing from the XML reads back as "".
 */
public class Connect {

	@XmlAttribute(name="SendIp")
    protected String sendIp="";
	@XmlAttribute(name="SendPort")
    protected String sendPort="";
	@XmlAttribute(name="ReceivePort")
    protected String receivePort="";
    
    @XmlTransient
    public String getSendIp() {
        return sendIp;
    }

    /**
     * Sets the value of the sendIp property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSendIp(String value) {
        this.sendIp = value;
    }
    @XmlTransient
    public String getSendPort() {
        return sendPort;
    }

    /**
     * Sets the value of the sendPort property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSendPort(String value) {
        this.sendPort = value;
    }
    @XmlTransient
    public String getReceivePort() {
        return receivePort;
    }

    /**
     * Sets the value of the receivePort property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReceivePort(String value) {
        this.receivePort = value;
    }


}
