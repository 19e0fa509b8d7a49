package com.brabelor.fast.right.right.service.webservice.client;

import com.brabelor.right.pojo.DataRight;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for query1Response complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="query1Response"&gt;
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
@XmlType(name = "query1Response", propOrder = {"_return"})
public class Query1Response {

    // The field is named _return because return is a Java keyword. The annotation maps it back to
    // the element name "return", while propOrder has to use the field name _return.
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
        // The getter never returns null. A response with no return elements gives an empty list,
        // and changes to the list go straight into this object.
        if (_return == null) {
            _return = new ArrayList<DataRight>();
        }
        return this._return;
    }

}
