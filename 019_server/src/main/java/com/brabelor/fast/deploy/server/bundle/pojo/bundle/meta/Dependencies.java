/*
 * Wraps the repeated dependency elements under a dependencies element as a list of Dependency
 * objects. JAXB fills the list through the field, and it is null until then.
 */
package com.brabelor.fast.deploy.server.bundle.pojo.bundle.meta;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * bundle.xml中产品线依赖的其他产品线组件
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Dependencies {

    @XmlElement(name = "dependency")
    private List<Dependency> dependencyList = null;

    public List<Dependency> getDependencyList() {
        return dependencyList;
    }
}
