package com.brabelor.fast.sso.service;

/**
 * 用于实现服务器，与客户端心跳，监听客户端登陆不在线的功能
 * 
 *
 */
public interface HeartRateManager {
	/**
	 * 开始心跳
	 */
	void startHeartRate();

	/**
	 * 心跳是否已经开启
	 * 
	 * @return boolean
	 */
	boolean isStarted();
}
