package com.brabelor.fast.mq.support.fomp;

import com.brabelor.fast.mq.support.api.YssMsgListener;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 
 *  FOMP消息监听器上下文
 *
 */
public class FompMessageContext {

	private FompMessageContext(){};
	
	private static Logger LOGGER = LogManager.getLogger(FompMessageContext.class);

	/**
	 * Keyed by listener class name, so a second instance of the same class replaces the first.
	 */
	private static ConcurrentHashMap<String, YssMsgListener> listeners = new ConcurrentHashMap<>();

	/**
	 * 添加一个监听器，以监听器的类名为 key 注册
	 * @param yssMsgListener 监听器
	 */
	public static void addYssMsgListener(YssMsgListener yssMsgListener) {
		listeners.put(yssMsgListener.getClass().getName(), yssMsgListener);
		LOGGER.info("开启了壳代理模式，注册监听器{}",yssMsgListener.getClass().getName());
	}

	/**
	 * 移除一个监听器
	 * @param listerName 监听器的 name ，就是监听器的类名
	 */
	public static void removeYssMsgListener(String listerName) {
		// ConcurrentHashMap throws on a null key, so callers must pass a non-null name here and to
		// getListerner.
		listeners.remove(listerName);
		LOGGER.info("开启了壳代理模式，移除监听器{}",listerName);
	}
	
	/**
	 * 获取一个监听器
	 * @param listerName 监听器的 name ，就是监听器的类名
	 * @return yssMsgListener 监听器，未注册时为 null
	 */
	public static YssMsgListener getListerner(String listerName) {
		return listeners.get(listerName);
	}
	

}
