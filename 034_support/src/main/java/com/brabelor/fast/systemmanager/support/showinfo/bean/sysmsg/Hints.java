package com.brabelor.fast.systemmanager.support.showinfo.bean.sysmsg;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "hint"
})
@XmlRootElement(name = "hints")
public class Hints {

    // required asks for at least one hint in a generated schema. It is not enforced on ordinary
    // unmarshalling.
    @XmlElement(required = true)
    protected List<Hint> hint;

    /**
     * Gets the value of the hint property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the hint property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getHint().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Hint }
     * 
     * 
     */
    public List<Hint> getHint() {
        // The list is created on first access, so callers never see null and can add to it in
        // place.
        if (hint == null) {
            hint = new ArrayList<Hint>();
        }
        return this.hint;
    }

}
