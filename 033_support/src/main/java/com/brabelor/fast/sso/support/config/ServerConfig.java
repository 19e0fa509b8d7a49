/*
 * Maps the "sso-server" section of the SSO XML for XStream: address, enable, check-admin-ip,
 * check-login-ip and internal-address are read as attributes, while ldap-config,
 * authentication-chain, strategy-config and view-config are nested elements. SSOConfigSupport
 * validates this object and rewrites its addresses and keystore in place after loading.
 */
package com.brabelor.fast.sso.support.config;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * server配置
 *
 */
@XStreamAlias("sso-server")
public final class ServerConfig {

    /**
     * Public server address; only the client validation requires it. The client loader substitutes
     * its placeholders and removes "{fast}".
     */
    @XStreamAsAttribute
    private String address;

    @XStreamAsAttribute
    @XStreamAlias("check-admin-ip")
    private boolean checkAdminIp;

    public LDAPConfig getLdapConfig() {
        return ldapConfig;
    }

    public void setLdapConfig(LDAPConfig ldapConfig) {
        this.ldapConfig = ldapConfig;
    }

    public boolean isCheckAdminIp() {
        return checkAdminIp;
    }

    public void setCheckAdminIp(boolean checkAdminIp) {
        this.checkAdminIp = checkAdminIp;
    }

    /**
     * Both validators list it as required and also reject the configuration when it is false.
     */
    @XStreamAsAttribute
    private boolean enable;

    /**
     * Starts true when the object is built through its no-arg constructor, so an omitted
     * check-login-ip attribute leaves it true, while the other boolean attributes default to
     * false.
     */
    @XStreamAsAttribute
    @XStreamAlias("check-login-ip")
    private boolean checkLoginIp = true;


    /**
     * When not blank, fetchServerUrl uses this address in place of the public one.
     */
    @XStreamAsAttribute
    @XStreamAlias("internal-address")
    private String internalAddress;

    @XStreamAlias("ldap-config")
    private LDAPConfig ldapConfig;

    @XStreamAlias("authentication-chain")
    private AuthenticationChain authenticationChain;

    @XStreamAlias("strategy-config")
    private ServerStrategyConfig strategyConfig;

    /**
     * Required by server validation, which also checks that its usedView field is set.
     */
    @XStreamAlias("view-config")
    private ViewConfig viewConfig;

    public ServerConfig() {

    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }


    public AuthenticationChain getAuthenticationChain() {
        return authenticationChain;
    }

    public void setAuthenticationChain(AuthenticationChain authenticationChain) {
        this.authenticationChain = authenticationChain;
    }

    public ServerStrategyConfig getStrategyConfig() {
        return strategyConfig;
    }

    public void setStrategyConfig(ServerStrategyConfig strategyConfig) {
        this.strategyConfig = strategyConfig;
    }

    public ViewConfig getViewConfig() {
        return viewConfig;
    }

    public void setViewConfig(ViewConfig viewConfig) {
        this.viewConfig = viewConfig;
    }

    public boolean isCheckLoginIp() {
        return checkLoginIp;
    }

    public void setCheckLoginIp(boolean checkLoginIp) {
        this.checkLoginIp = checkLoginIp;
    }

    public String getInternalAddress() {
        return internalAddress;
    }

    public void setInternalAddress(String internalAddress) {
        this.internalAddress = internalAddress;
    }

    @Override
    public String toString() {
        return "ServerConfig{" + "ldapConfig=" + ldapConfig + ", address='" + address + '\'' + ", checkAdminIp=" + checkAdminIp + ", enable=" + enable + ", checkLoginIp=" + checkLoginIp + ", internalAddress='" + internalAddress + '\'' + ", authenticationChain=" + authenticationChain + ", strategyConfig=" + strategyConfig + ", viewConfig=" + viewConfig + '}';
    }
}
