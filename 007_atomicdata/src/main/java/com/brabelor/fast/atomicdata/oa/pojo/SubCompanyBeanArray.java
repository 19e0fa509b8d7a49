/*
 * JAXB wrapper that maps an XML root named SubCompanyBean-array to a list, with one entry per
 * repeated SubCompanyBean child element, bound through the getter.
 */
package com.brabelor.fast.atomicdata.oa.pojo;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "SubCompanyBean-array")
public class SubCompanyBeanArray {
    private List<SubCompanyBean> subCompanyBeans;

    @XmlElement(name = "SubCompanyBean")
    public List<SubCompanyBean> getSubCompanyBeans() {
        return subCompanyBeans;
    }

    public void setSubCompanyBeans(List<SubCompanyBean> subCompanyBeans) {
        this.subCompanyBeans = subCompanyBeans;
    }
}
