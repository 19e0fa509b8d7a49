/*
 * Declares monitoring calls: reading AutoTaskExeResult rows for one process instance id, and
 * forcing completion of data-import interfaces given a String-to-String map and a date.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.vo.IAutomaticMonitorServiceControllerVo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.HashMap;
import java.util.List;

@RestfulSupported
public interface IAutomaticMonitorService extends IServiceBus {

	List<AutoTaskExeResult> queryTaskExeResultListByProcInstId(
			String instanceId);

	/**
	 * Linked with IAutomaticMonitorServiceControllerVo; the map is keyed intMap, the date string
	 * is keyed date, and the result is a String.
	 */
	@LinkControllerMethod(value = "forceCompleteDataImpInterface",arguTypes = {IAutomaticMonitorServiceControllerVo.class})
	String forceCompleteDataImpInterface(
			@LinkControllerMethodArgu("intMap") HashMap<String, String> intMap,@LinkControllerMethodArgu("date") String date);

}
