/*
 * Records the outcome of one task within a process instance. It packs the given identifiers,
 * result code and message into an AutoTaskExeResult and hands it to the AutoTaskExeResultFactory
 * singleton to save. The DAO built in the constructor is only stored in the inherited dao field,
 * and changeTaskResult does not use it.
 */
package com.brabelor.fast.task.automatic.process.instance.service.impl;

import com.brabelor.fast.task.automatic.exeResult.Factory.AutoTaskExeResultFactory;
import com.brabelor.fast.task.automatic.process.instance.dao.ProcInstTaskStatusDao;
import com.brabelor.fast.task.automatic.process.instance.dao.ProcInstTaskStatusSqlBuilder;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.service.IProcInstTaskStatusService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.util.DateUtil;

public class ProcInstTaskStatusService extends ServiceBus<ProcInstTaskStatusService> implements IProcInstTaskStatusService {
	private ProcInstTaskStatusDao procInstTaskStatusDao = null;
	public ProcInstTaskStatusService() { 
		procInstTaskStatusDao = new ProcInstTaskStatusDao(DbPoolFactory.getInstance().getPool(),
				new ProcInstTaskStatusSqlBuilder());
		dao = procInstTaskStatusDao;
	}

	/*
	 * 保存任务执行结果
	 */
	@Override
	public void changeTaskResult(String resultCode, String processInstanceId, String taskInstId,String processCode,String taskId,
			String resultMessage) {
		AutoTaskExeResult info = new AutoTaskExeResult();
		info.setProcInstId(processInstanceId);
		info.setProcessCode(processCode);
		info.setTaskInstId(taskInstId);
		info.setTaskId(taskId);
		info.setResultCode(resultCode);
		info.setResultMsg(resultMessage);
		// The stamp is split into a yyyy-MM-dd date and an HH:mm:ss time, each taken from its own
		// DateUtil.getCurrDate call.
		info.setUpdateDate(DateUtil.getCurrDate("yyyy-MM-dd"));
		info.setUpdateTime(DateUtil.getCurrDate("HH:mm:ss")); 
		AutoTaskExeResultFactory.getInstance().saveTaskExeResult(info);
	}
}
