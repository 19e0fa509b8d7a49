/*
 * JAXB target for one product line's entry in bundle.xml. productLine and version come from
 * attributes, each bundle child becomes a Bundle in bundleList, and the dependencies child becomes
 * a Dependencies object. Both element fields start as null and have no setters, so the getters
 * return whatever unmarshalling left.
 */
package com.brabelor.fast.deploy.server.bundle.pojo.bundle.meta;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * bundle.xml中一个产品线的组件清单
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class BundleList {

    @XmlAttribute
    private String productLine;

    @XmlAttribute
    private String version;

    @XmlElement(name = "bundle")
    private List<Bundle> bundleList = null;

    @XmlElement(name = "dependencies")
    private Dependencies dependencies = null;

    public String getProductLine() {
        return productLine;
    }

    public String getVersion() {
        return version;
    }

    public List<Bundle> getBundleList() {
        return bundleList;
    }

    public Dependencies getDependencies() {
        return dependencies;
    }
}
