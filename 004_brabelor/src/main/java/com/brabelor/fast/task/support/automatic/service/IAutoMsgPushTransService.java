/*
 * Declares message-push operations: finding the QueryParam entries for a function code, sending a
 * message for a list of BasePojo records, and sending a front log for a task and a process
 * instance.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.vo.AutoMsgPushTransVo;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.task.msgpush.model.QueryParam;

import java.util.List;
import java.util.Set;

/**
 * [任务定义] 数据库操作接口
 */
@RestfulSupported
public interface IAutoMsgPushTransService extends IServiceBus{
	
	/**
	 * Returns a Set, so one QueryParam cannot appear twice for the same function code.
	 */
	Set<QueryParam> getQueryPramByFuncode(String funCode);

	/**
	 * The Java parameter poos is bound under the name basePojos, and msgType is passed as a plain
	 * String.
	 */
	@LinkControllerMethod(value = "sendMessage", arguTypes = AutoMsgPushTransVo.class)
	void sendMessage(@LinkControllerMethodArgu("queryParam") QueryParam queryParam 
			, @LinkControllerMethodArgu("basePojos") List<BasePojo> poos, @LinkControllerMethodArgu("msgType") String msgType);
	
	/**
	 * Its parameters are bound as autoProcessTask, newProcessInstance and records rather than by
	 * their Java names.
	 */
	@LinkControllerMethod(value = "sendFronLog", arguTypes = AutoMsgPushTransVo.class)
	void sendFronLog(@LinkControllerMethodArgu("autoProcessTask") AutoProcessTask task
			, @LinkControllerMethodArgu("newProcessInstance") ProcessInstance instance, @LinkControllerMethodArgu("records") List<BEN_RECORD> records);
}
