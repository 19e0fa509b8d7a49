/*
 * Holds the XStream-mapped authentication-chain element, whose BeanConfig children sit inline with
 * no wrapping list element and are exposed through a plain getter and setter.
 */
package com.brabelor.fast.sso.support.config;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

/**
 * 认证链配置项
 */
@XStreamAlias("authentication-chain")
public final class AuthenticationChain {

    //认证配置
    @XStreamImplicit
    private List<BeanConfig> beanConfigList;

    /**
     * Returns the stored list itself; it is null until set, since the field has no initializer.
     */
    public List<BeanConfig> getBeanConfigList() {
        return beanConfigList;
    }

    public void setBeanConfigList(List<BeanConfig> beanConfigList) {
        this.beanConfigList = beanConfigList;
    }

    @Override
    public String toString() {
        return "AuthenticationChain{" +
                "beanConfigList=" + beanConfigList +
                '}';
    }
}
