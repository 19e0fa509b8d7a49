/*
 * Declares a REST-exposed service bus call that takes one operation log as a string-to-string map,
 * saves it, and returns a string result.
 */
package com.brabelor.fast.systemmanager.support.operLog.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.HashMap;

/**
 * 功能描述: 将日志数据落表
 * 功能描述中文：新增
 */
@RestfulSupported
public interface IExpOperLog extends IServiceBus{	
	
	String saveOperLog(HashMap<String, String> operLogMap);
	
}
