package com.brabelor.fast.systemmanager.support.showinfo.bean.resourcemsg;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "module"
})
@XmlRootElement(name = "extMessages")
public class ExtMessages {

    // The required flag only affects a generated schema. Unmarshalling does not reject a document
    // without module elements unless schema validation is switched on.
    @XmlElement(required = true)
    protected List<Module> module;

    /**
     * Gets the value of the module property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the module property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getModule().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Module }
     * 
     * 
     */
    public List<Module> getModule() {
        // The list is created on first access, so callers never get null and can add to it
        // directly. A document with no modules and an empty list look the same to callers.
        if (module == null) {
            module = new ArrayList<Module>();
        }
        return this.module;
    }

}
