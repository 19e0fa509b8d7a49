/*
 * Declares the user task queries: task summaries for a user code from a start date, detail rows
 * filtered by a String map, and the roles held by a user code.
 */
package com.brabelor.fast.task.support.automatic.panel.service;

import com.brabelor.fast.right.support.automatic.pojo.AutoProcessRole;
import com.brabelor.fast.task.support.automatic.panel.pojo.UserTaskDetail;
import com.brabelor.fast.task.support.automatic.panel.pojo.UserTaskPojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.HashMap;
import java.util.List;

@RestfulSupported
public interface IUserTaskHandleService extends IServiceBus{

	List<UserTaskPojo> queryUserTask(String userCode, String startDate);

	List<UserTaskDetail> queryMainData(HashMap<String, String> hashMap);

	/**
	 * This is the only method here declared to throw Exception, so callers must catch it or
	 * declare it themselves.
	 */
	List<AutoProcessRole> queryRolesByUserCode(String userCode) throws Exception;

}
