/*
 * Declares a service-bus interface marked RestfulSupported with one operation, insertByManual,
 * which takes a TaskMetaHis entry and returns nothing.
 */
package com.brabelor.framework.api.task.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.task.pojo.task.TaskMetaHis;

@RestfulSupported
public interface ITaskDescHisService extends IServiceBus
{

	/**
	 * 收到服务端后，则录入根据session保存的affairs张idRes状况将此任务放入到此张表中
	 * 保证任务是否被处理完放到了，taskMeta。和taskHis两个张表中
	 *
	 * @param desc
	 *
	 */
	public void insertByManual(TaskMetaHis desc);

}
