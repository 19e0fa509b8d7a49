package com.brabelor.fast.right.right.service.webservice.client;

import com.brabelor.right.pojo.DataRight;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for queryResponse complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="queryResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="return" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "queryResponse", propOrder = {"_return"})
public class QueryResponse {

    // The annotation restores the element name "return", which Java forbids as a field name.
    // propOrder names the field _return, so the two have to stay in step.
    @XmlElement(name = "return")
    protected List<DataRight> _return;

    /**
     * Gets the value of the return property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is
     * not a <CODE>set</CODE> method for the return property.
     *
     * <p> For example, to add a new item, do as follows:
     *
     * <pre>
     * getReturn().add(newItem);
     * </pre>
     *
     * <p> Objects of the following type(s) are allowed in the list {@link DataRight }
     */
    public List<DataRight> getReturn() {
        // The list is created on first access, so callers never see null. A response without
        // return elements reads as an empty list.
        if (_return == null) {
            _return = new ArrayList<DataRight>();
        }
        return this._return;
    }

}
