/*
 * One dependency element: its product line and version attributes name the other product line, and
 * its bundle children become Bundle objects in bundleList. This is the same shape BundleList uses
 * for its own bundles, but without nested dependencies.
 */
package com.brabelor.fast.deploy.server.bundle.pojo.bundle.meta;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * 依赖的一个产品线及其组件
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Dependency {

    @XmlAttribute
    private String productLine;

    @XmlAttribute
    private String version;

    @XmlElement(name = "bundle")
    private List<Bundle> bundleList = null;

    public String getProductLine() {
        return productLine;
    }

    public String getVersion() {
        return version;
    }

    public List<Bundle> getBundleList() {
        return bundleList;
    }
}
