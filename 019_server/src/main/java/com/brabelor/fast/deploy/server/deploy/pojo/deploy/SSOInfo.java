/*
 * Pairs the single sign-on server URL with the client URL as a mutable bean; both start null, and
 * neither value gets a format check.
 */
package com.brabelor.fast.deploy.server.deploy.pojo.deploy;

/**
 * 统一登录配置
 */
public class SSOInfo {
    private String ssoServerUrl;
    private String ssoClientUrl;

    public String getSsoClientUrl() {
        return ssoClientUrl;
    }

    public void setSsoClientUrl(String ssoClientUrl) {
        this.ssoClientUrl = ssoClientUrl;
    }

    public String getSsoServerUrl() {
        return ssoServerUrl;
    }

    public void setSsoServerUrl(String ssoServerUrl) {
        this.ssoServerUrl = ssoServerUrl;
    }
}
