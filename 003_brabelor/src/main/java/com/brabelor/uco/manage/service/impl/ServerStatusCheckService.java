/*
 * Answers status queries from the login side as "true"/"false" or "1"/"0" strings rather than
 * booleans. It reports whether all OSGi bundles have started, whether the soft keyboard is enabled
 * in the safe-system settings, and whether LDAP login is on and a user exists in LDAP. It also
 * returns two runtime-property values. Each method is independent and keeps no state beyond the
 * logger, and settings are read afresh on every call. Configuration read failures fall back to
 * defaults instead of propagating.
 */
package com.brabelor.uco.manage.service.impl;

import com.brabelor.framework.api.bundle.BaseActivator;
import com.brabelor.framework.api.common.pi.ISafeSystem;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.LdapSyncUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.safesystem.service.ISafeSystemDataService;
import com.brabelor.uco.manage.service.IServerStatusCheckService;

import java.util.Properties;

/**
 * 监测服务状信息和登录信息结果的服务类
 */
public class ServerStatusCheckService implements IServerStatusCheckService {

	private final Logger logger = LogManager.getLogger(ServerStatusCheckService.class);

	/**
	 * 获取服务器的启动状态
	 * @return true:已经启动,false:没有启动
	 */
	@Override
	public String isServerStarted() {
		// 调用OSGI bundle工具类中的方法
		return BaseActivator.allBundleStarted() ? "true" : "false";
	}

	/**
	 * 获取是否使用软键盘
	 * @return true:使用,false:不使用
	 */
	@Override
	public String isUseKeyboard() {
		//读取安全配置中是否启用软键盘
		String useKeyboard="false";
		// Both conditions must hold: the "B10" record is in state ENAB and its trimmed value is
		// exactly "1". A lookup exception is logged and leaves safeSystem null, so the answer
		// stays "false".
		ISafeSystemDataService safeSystemService = YssServiceFactory.getInstance().createService(ISafeSystemDataService.class);
	    ISafeSystem safeSystem=null;
	    try {
	    	safeSystem = safeSystemService.getSafeSystemByType("B10");
		} catch (Exception e) {
			logger.log("读取是否使用软键盘出错",e);
		}
	    if(safeSystem!=null&&"ENAB".equalsIgnoreCase(safeSystem.getC_DV_STATE()) && "1".equalsIgnoreCase(safeSystem.getC_VALUE().trim())){
	    	useKeyboard="true";
	    }
		return useKeyboard;
	}
	
	@Override
	public String isLdapLoginType(){
		LdapSyncUtil.LDAP_LOGIN_TYPE loginType = LdapSyncUtil.getEnableLdapLogin();
		// LDAP-only and mixed BOTH modes both count as LDAP login.
		if(loginType== LdapSyncUtil.LDAP_LOGIN_TYPE.LDAP || loginType== LdapSyncUtil.LDAP_LOGIN_TYPE.BOTH){
			return "true";
		}
		return "false";
	}
	
	@Override
	public String isLdapUser(String userCode) throws Exception{
		LdapSyncUtil.LDAP_LOGIN_TYPE loginType = LdapSyncUtil.getEnableLdapLogin();
		// Returns "1" only when LDAP login is enabled, the util instance exists and the uid lookup
		// finds the user; exceptions from the lookup propagate to the caller.
		if(loginType== LdapSyncUtil.LDAP_LOGIN_TYPE.LDAP || loginType== LdapSyncUtil.LDAP_LOGIN_TYPE.BOTH){
			LdapSyncUtil ldapUtil = LdapSyncUtil.getInstance();
			if(ldapUtil!=null && null!=ldapUtil.getLdapUserInfoByUid(userCode)){
				return "1";
			}
		}
		
		return "0";
	}
	
	@Override
	public String getLicenseExpirePreWarnDays() {
		int expireWarnDay = 7;
		PropertiesUtil propertiesUtil = new PropertiesUtil();
		try {
			Properties properties = propertiesUtil.getRuntimeProperties();
			// A non-numeric value such as "abc" throws, the catch logs it and 7 is kept; "14"
			// gives "14".
			expireWarnDay = Integer.valueOf(properties.getProperty("licenseExpirePreWarnDays", "7"));
		} catch (Exception e) {
			logger.error("许可证过期提醒日期必须为数字，默认为7天");
		}
		return String.valueOf(expireWarnDay);
	}

	@Override
	public String isTurnOnAuthentication() {
		PropertiesUtil propertiesUtil = new PropertiesUtil();
		boolean REQUEST_AUTHORIZE_TURNON = false;
		try {
			Properties properties = propertiesUtil.getRuntimeProperties();
			// Boolean.valueOf yields true only for "true" in any letter case, so "yes" or "1" both
			// give "false".
			REQUEST_AUTHORIZE_TURNON = Boolean.valueOf(properties.getProperty("request_Authorize_TurnOn", "false"));
		} catch (Exception e) {
			logger.error("默认不启用请求鉴权");
		}
		return String.valueOf(REQUEST_AUTHORIZE_TURNON);
	}
}
