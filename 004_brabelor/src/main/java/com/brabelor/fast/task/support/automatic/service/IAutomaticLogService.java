/*
 * Declares two log-detail queries that both take a HashMap of named parameters and return BasePojo
 * rows. The New variant has the same signature, so callers choose between them by name alone.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.HashMap;
import java.util.List;

/**
 * <p>类功能说明：工作流-日志服务接口 </p>
 *
 */
@RestfulSupported
public interface IAutomaticLogService extends IServiceBus {

	List<BasePojo> queryDetailByCondition(HashMap<String, Object> parameterMap);
	
	List<BasePojo> queryDetailByConditionNew(HashMap<String, Object> parameterMap);

}
