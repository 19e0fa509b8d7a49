package com.brabelor.fast.systemmanager.support.showinfo.bean.sysmsg;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "att"
})
@XmlRootElement(name = "atts")
public class Atts {

    // This field has no XmlElement annotation, unlike Hints and Infos, so no required flag reaches
    // a generated schema.
    protected List<Att> att;

    /**
     * Gets the value of the att property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the att property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAtt().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Att }
     * 
     * 
     */
    public List<Att> getAtt() {
        // The list is created on first access, so the getter never returns null.
        if (att == null) {
            att = new ArrayList<Att>();
        }
        return this.att;
    }

}
