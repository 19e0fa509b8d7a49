package com.brabelor.fast.right.right.service.webservice.client;

import com.brabelor.right.pojo.DataDimension;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for queryDataDimensionsResponse complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="queryDataDimensionsResponse"&gt;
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
@XmlType(name = "queryDataDimensionsResponse", propOrder = {"_return"})
public class QueryDataDimensionsResponse {

    // The list holds DataDimension, unlike the other responses, which hold DataRight. The
    // annotation maps the field back to the wire name "return", since return is a Java keyword.
    @XmlElement(name = "return")
    protected List<DataDimension> _return;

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
     * <p> Objects of the following type(s) are allowed in the list {@link DataDimension }
     */
    public List<DataDimension> getReturn() {
        // This getter never returns null. An empty or absent result yields an empty list, and
        // callers add to or read from this live list.
        if (_return == null) {
            _return = new ArrayList<DataDimension>();
        }
        return this._return;
    }

}
