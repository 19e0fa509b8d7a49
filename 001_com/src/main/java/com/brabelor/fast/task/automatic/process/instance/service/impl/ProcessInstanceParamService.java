/*
 * Adds no methods beyond what ServiceBus provides; its constructor only builds a
 * ProcessInstanceParamDao on the shared pool and assigns it to the inherited dao field.
 */
package com.brabelor.fast.task.automatic.process.instance.service.impl;

import com.brabelor.fast.task.automatic.process.instance.dao.ProcessInstanceParamDao;
import com.brabelor.fast.task.automatic.process.instance.dao.ProcessInstanceParamSqlBuilder;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceParamService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

public class ProcessInstanceParamService extends ServiceBus<ProcessInstanceParamService>
		implements IProcessInstanceParamService {
	private ProcessInstanceParamDao processInstanceParamDao = null;

	public ProcessInstanceParamService() {
		processInstanceParamDao = new ProcessInstanceParamDao(DbPoolFactory.getInstance().getPool(),
				new ProcessInstanceParamSqlBuilder());
		dao = processInstanceParamDao;
	}

}
