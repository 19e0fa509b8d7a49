/*
 * Declares the queries behind an error task monitor. It returns a main list and an instance detail
 * list, each filtered by a free-form parameter map, plus task item details and custom monitor
 * parameters.
 */
package com.brabelor.fast.task.support.automatic.panel.service;

import com.brabelor.fast.task.support.automatic.panel.pojo.CustomerParamPojo;
import com.brabelor.fast.task.support.automatic.panel.pojo.ErrorTaskMonitorMain;
import com.brabelor.fast.task.support.automatic.panel.pojo.InstanceMonitorDetailPojo;
import com.brabelor.fast.task.support.automatic.panel.pojo.TaskItemPojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.HashMap;
import java.util.List;

@RestfulSupported
public interface IAutomaticErrorTaskMonitorService extends IServiceBus {

	/**
	 * params is an untyped String-to-Object map, so the accepted keys and value types are fixed by
	 * the implementation, not by this signature.
	 */
	List<ErrorTaskMonitorMain> query(HashMap<String, Object> params);

	List<InstanceMonitorDetailPojo> queryList(HashMap<String, Object> params);

	List<TaskItemPojo> queryItemDetilDate();

	List<CustomerParamPojo> queryCustomMonitorParam();

}
