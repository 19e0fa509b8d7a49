/*
 * Unmarshals the DepartmentBean-array root of OA XML into a list, with one DepartmentBean for each
 * repeated DepartmentBean child.
 */
package com.brabelor.fast.atomicdata.oa.pojo;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * OA返回的DepartmentBean 列表（根元素 DepartmentBean-array）
 */
@XmlRootElement(name = "DepartmentBean-array")
public class DepartmentBeanArray {
    private List<DepartmentBean> departmentBeans;

    /**
     * Placed on the getter, this names the repeated child element that each list item is read
     * from.
     */
    @XmlElement(name = "DepartmentBean")
    public List<DepartmentBean> getDepartmentBeans() {
        return departmentBeans;
    }

    public void setDepartmentBeans(List<DepartmentBean> departmentBeans) {
        this.departmentBeans = departmentBeans;
    }
}
