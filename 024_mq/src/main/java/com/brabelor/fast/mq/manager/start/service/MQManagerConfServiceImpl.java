/*
 * Reports the message-center switch held in Variables as the string "TRUE" or "FALSE" instead of a
 * boolean, so callers get a text flag.
 */
package com.brabelor.fast.mq.manager.start.service;

import com.brabelor.fast.mq.manager.util.Variables;
import com.brabelor.fast.mq.support.manager.start.service.IMQManagerConfService;

public class MQManagerConfServiceImpl implements IMQManagerConfService {
	
	/**
	 * 定义启用消息管理中心常量
	 */
	private final String TRUE = "TRUE";
	
	/**
	 * 定义禁用消息管理中心常量
	 */
	private final String FALSE = "FALSE";
	
	/**
	 * @see 是否使用消息管理中心
	 */
	@Override
	public String isUseMsgCenter() {
		if( Variables.getUseMsgCenter() ) {
			return TRUE;
		} else {
			return FALSE;
		}
	}

}
