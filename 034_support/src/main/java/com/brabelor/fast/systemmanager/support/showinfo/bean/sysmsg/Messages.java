package com.brabelor.fast.systemmanager.support.showinfo.bean.sysmsg;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the output order: attsmsg first, then the four message lists. A new field must
 * be added here as well.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "attsmsg",
    "infomsg",
    "hintmsg",
    "warnmsg",
    "errormsg"
})
@XmlRootElement(name = "messages")
public class Messages {

    // attsmsg is a single element. The other four fields repeat, with one list entry per
    // occurrence of the element.
    @XmlElement(required = true)
    protected Attsmsg attsmsg;
    // For the lists, required asks for at least one occurrence in a generated schema. Without
    // schema validation, an absent group is accepted.
    @XmlElement(required = true)
    protected List<Infomsg> infomsg;
    @XmlElement(required = true)
    protected List<Hintmsg> hintmsg;
    @XmlElement(required = true)
    protected List<Warnmsg> warnmsg;
    @XmlElement(required = true)
    protected List<Errormsg> errormsg;

    /**
     * Gets the value of the attsmsg property.
     * 
     * @return
     *     possible object is
     *     {@link Attsmsg }
     *     
     */
    public Attsmsg getAttsmsg() {
        return attsmsg;
    }

    /**
     * Sets the value of the attsmsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link Attsmsg }
     *     
     */
    public void setAttsmsg(Attsmsg value) {
        this.attsmsg = value;
    }

    /**
     * Gets the value of the infomsg property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the infomsg property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInfomsg().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Infomsg }
     * 
     * 
     */
    public List<Infomsg> getInfomsg() {
        // Because of lazy creation this getter never returns null. An absent group and an empty
        // one cannot be told apart.
        if (infomsg == null) {
            infomsg = new ArrayList<Infomsg>();
        }
        return this.infomsg;
    }

    /**
     * Gets the value of the hintmsg property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the hintmsg property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getHintmsg().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Hintmsg }
     * 
     * 
     */
    public List<Hintmsg> getHintmsg() {
        // This uses the same lazy creation as getInfomsg, so it never returns null.
        if (hintmsg == null) {
            hintmsg = new ArrayList<Hintmsg>();
        }
        return this.hintmsg;
    }

    /**
     * Gets the value of the warnmsg property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the warnmsg property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getWarnmsg().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Warnmsg }
     * 
     * 
     */
    public List<Warnmsg> getWarnmsg() {
        // This uses the same lazy creation as getInfomsg, so it never returns null.
        if (warnmsg == null) {
            warnmsg = new ArrayList<Warnmsg>();
        }
        return this.warnmsg;
    }

    /**
     * Gets the value of the errormsg property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the errormsg property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getErrormsg().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Errormsg }
     * 
     * 
     */
    public List<Errormsg> getErrormsg() {
        // This uses the same lazy creation as getInfomsg, so it never returns null.
        if (errormsg == null) {
            errormsg = new ArrayList<Errormsg>();
        }
        return this.errormsg;
    }

}
