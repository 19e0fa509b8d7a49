package com.brabelor.fast.systemmanager.support.showinfo.bean.resourcemsg;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sysMessages",
    "extMessages"
})
@XmlRootElement(name = "messages")
public class Messages {

    // This field is typed as Object, so its content is not bound to the sysmsg classes. Callers
    // must check the runtime type before casting.
    @XmlElement(required = true)
    protected Object sysMessages;
    // Neither getter creates a default, so both may return null when the element is absent. The
    // required flag is not enforced without schema validation.
    @XmlElement(required = true)
    protected ExtMessages extMessages;

    /**
     * Gets the value of the sysMessages property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getSysMessages() {
        return sysMessages;
    }

    /**
     * Sets the value of the sysMessages property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setSysMessages(Object value) {
        this.sysMessages = value;
    }

    /**
     * Gets the value of the extMessages property.
     * 
     * @return
     *     possible object is
     *     {@link ExtMessages }
     *     
     */
    public ExtMessages getExtMessages() {
        return extMessages;
    }

    /**
     * Sets the value of the extMessages property.
     * 
     * @param value
     *     allowed object is
     *     {@link ExtMessages }
     *     
     */
    public void setExtMessages(ExtMessages value) {
        this.extMessages = value;
    }

}
