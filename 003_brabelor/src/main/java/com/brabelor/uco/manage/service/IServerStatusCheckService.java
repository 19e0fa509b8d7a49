package com.brabelor.uco.manage.service;

/**
 * 获取服务器启动状态的服务类
 *
 */
public interface IServerStatusCheckService {

    /**
     * 检查系统是否启动
     *
     * @return "true" 或 "false"
     */
    public String isServerStarted();

    /**
     * @return 是否使用键盘.
     */
    public String isUseKeyboard();

    /**
     * 是否是ldap登录
     */
    public String isLdapLoginType();

    /**
     * 是否是ldap用户
     */
    public String isLdapUser(String userCode) throws Exception;
    
    /**
     * 获取许可证过期提醒天数，默认7天
     * @return 天数字符串
     */
    public String getLicenseExpirePreWarnDays();

    /**
     * 是否启用请求鉴权(request_Authorize_TurnOn)，默认不启用
     * @return "true" 或 "false"
     */
    public String isTurnOnAuthentication();
}
