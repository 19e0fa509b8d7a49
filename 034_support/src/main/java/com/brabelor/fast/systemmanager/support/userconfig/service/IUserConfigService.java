package com.brabelor.fast.systemmanager.support.userconfig.service;

import com.brabelor.fast.systemmanager.support.userconfig.pojo.UserConfig;
import com.brabelor.framework.api.mvc.biz.IServiceBus;

/**
 * Lookups take the user id with a code, plus a name for queryUserConfig; insertOrUpdate updates an
 * existing row for the user's code instead of adding another.
 */
public interface IUserConfigService extends IServiceBus {
	
	/**
	 * 根据用户名获取配置信息
	 * @param userName
	 * @return
	 */
	UserConfig getUserConfigByUserCode(String userName);
	
	/**
	 * 如果该用户有了x_Code这条数据则更新，没有则插入
	 * @param userConfig
	 */
	void insertOrUpdate(UserConfig userConfig);
	
	/**
	 * @comments 获取当前用户的某个配置
	 * @param c_userId
	 * @param c_code
	 * @param c_name
	 * @return
	 */
	public UserConfig queryUserConfig(String c_userId, String c_code, String c_name);


	/**
	 * @comments 获取用户默认设置
	 * @param c_UserId
	 * @return
	 */
	public UserConfig queryDefualtSetting(String c_UserId);


	/**
	 * @comments 获取用户印刷设置
	 * @param c_UserId
	 * @param c_Code
	 * @return
	 */
	public UserConfig queryPrintSetting(String c_UserId,String c_Code);


	/**
	 * @comments 获取用户导出设置
	 * @param c_UserId
	 * @param c_Code
	 * @return
	 */
	public UserConfig queryExportSetting(String c_UserId,String c_Code);
	
}
