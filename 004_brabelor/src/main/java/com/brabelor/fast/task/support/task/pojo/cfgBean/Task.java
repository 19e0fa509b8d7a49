package com.brabelor.fast.task.support.task.pojo.cfgBean;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Root element "Task". The Connect and Items child elements bind through the fields, and either
 * stays null when its element is absent.
 */
@XmlRootElement(name="Task")
public class Task {


	 @XmlElement(name="Connect")
     protected Connect connect;
	 @XmlElement(name="Items")
     protected Items items;
     
    
    /**
     * Marked transient so JAXB binds only the field, not this getter as well.
     */
    @XmlTransient
   
    public Connect getConnect() {
        return connect;
    }

    /**
     * Sets the value of the connect property.
     *
     * @param value
     *     allowed object is
     *     {@link Connect }
     *     
     */
    public void setConnect(Connect value) {
        this.connect = value;
    }
    @XmlTransient
   
    public Items getItems() {
        return items;
    }

    /**
     * Sets the value of the items property.
     *
     * @param value
     *     allowed object is
     *     {@link Items }
     *     
     */
    public void setItems(Items value) {
        this.items = value;
    }

}
