/*
 * Unmarshals the UserBean-array root of OA XML into a list of UserBean items.
 */
package com.brabelor.fast.atomicdata.oa.pojo;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * OA返回的UserBean 列表（根元素 UserBean-array）
 */
@XmlRootElement(name = "UserBean-array")
public class UserBeanArray {
    private List<UserBean> userBeans;

    /**
     * Each repeated UserBean child element becomes one item of the list.
     */
    @XmlElement(name = "UserBean")
    public List<UserBean> getUserBeans() {
        return userBeans;
    }

    public void setUserBeans(List<UserBean> userBeans) {
        this.userBeans = userBeans;
    }
}
