/*
 * JAXB root type for a "bundles" XML document, which holds a list of BundleList entries read
 * straight from the fields.
 */
package com.brabelor.fast.deploy.server.bundle.pojo.bundle.meta;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "bundles")
public class Bundles {

    /**
     * Each repeated bundleList element becomes one list item. The field stays null when the XML
     * has none.
     */
    @XmlElement(name = "bundleList")
    private List<BundleList> bundleLists = null;

    /**
     * Marked transient so that only the field takes part in binding.
     */
    @XmlTransient
    public List<BundleList> getBundleLists() {
        return bundleLists;
    }

    public void setBundleLists(List<BundleList> bundleLists) {
        this.bundleLists = bundleLists;
    }
}
