/*
 * Declares a REST-exposed service bus query that takes filter parameters as a map plus pagination
 * info and returns a QueryRes of operation logs with their detail pojos.
 */
package com.brabelor.fast.systemmanager.support.operLog.service;

import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.HashMap;

/**
 * 功能描述: 操作日志变化明细
 * 功能描述中文：操作日志变化明细
 */
@RestfulSupported
public interface IOperLogDetailService extends IServiceBus{	
	public QueryRes queryOperLogWithDetailPojo(HashMap<String,Object> pParamMap,PageInation pageInfo);
	
}
