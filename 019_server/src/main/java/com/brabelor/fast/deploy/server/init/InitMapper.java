package com.brabelor.fast.deploy.server.init;

/**
 * 初始化Mapper类
 */
public interface InitMapper {

	/**
	 * 查看SERVYER_INFO是否存在
	 * @return
	 */
	int existServerInfo();
	
	/**
	 * 创建数据表
	 */
	void createServerInfo();
	
	/**
	 * 判断字段C_CONTEXT是否存在
	 * @return
	 */
	int existContextColumn();
	
	/**
	 * 添加C_CONTEXT字段
	 */
	void addContextColumn();
	
	/**
	 * 查看C_SSHUSERNAME列是否存在
	 * @return
	 */
	int existSshUserNameColumn();
	
	/**
	 * 查看C_SSHPASSWORD列是否存在
	 * @return
	 */
	int existSshPasswordColumn();
	
	/**
	 * 查看N_SSHPORT列是否存在
	 * @return
	 */
	int existSshPortColumn();
	
	/**
	 * 查看C_TOMCATDIR列是否存在
	 * @return
	 */
	int existTomcatDirColumn();
	
	/**
	 * 添加C_SSHUSERNAME列
	 */
	void addSshUserNameColumn();
	
	/**
	 * 添加C_SSHPASSWORD列
	 */
	void addSshPasswordColumn();
	
	/**
	 * 添加N_SSHPORT列
	 */
	void addSshPortColumn();
	
	/**
	 * 添加C_TOMCATDIR列
	 */
	void addTomcatDirColumn();
}
