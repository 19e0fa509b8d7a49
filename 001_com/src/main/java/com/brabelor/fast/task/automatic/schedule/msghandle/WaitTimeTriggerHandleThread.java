/*
 * Reports a wait node's task instance as done to IAutomaticTaskHandleService once run. It loads
 * the process instance and stops if it is missing or in a terminal state, then asks the BPM
 * service for the task id and stops if none comes back. Otherwise it sends an AutoTaskHandleVo
 * with result "000000" and one BEN_RECORD log entry built from the instance. Any exception instead
 * sends a bare handle object with result "200000".
 */
package com.brabelor.fast.task.automatic.schedule.msghandle;

import com.brabelor.fast.task.support.automatic.pojo.AutoTaskHandleVo;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskHandleService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;

import java.util.ArrayList;
import java.util.List;

public class WaitTimeTriggerHandleThread implements Runnable {
	private static final Logger LOGGER = LogManager.getLogger(WaitTimeTriggerHandleThread.class);

	private String processInstanceId;
	private String taskInstId;
	private String taskStartTime;
	/**
	 * Created per object, so each thread instance gets its own service client at construction.
	 */
	IAutomaticTaskHandleService automaticTaskHandleService = YssServiceFactory.getInstance()
			.createService(IAutomaticTaskHandleService.class);

	public WaitTimeTriggerHandleThread(String processInstanceId, String taskInstId, String taskStartTime) {
		this.processInstanceId = processInstanceId;
		this.taskInstId = taskInstId;
		this.taskStartTime = taskStartTime;
	}

	@Override
	public void run() {
		try {
			IProcessInstanceService processInstanceService = YssServiceFactory.getInstance()
					.createService(IProcessInstanceService.class);
			ProcessInstance result = processInstanceService.queryDataByProcInstId(processInstanceId);
			// STOP, COMPLETED, RESTARTSTOP and STARTERROR instances are left alone, as is a
			// missing one.
			if (result == null || "STOP".equals(result.getC_RESULT()) || "COMPLETED".equals(result.getC_RESULT())
					|| "RESTARTSTOP".equals(result.getC_RESULT()) || "STARTERROR".equals(result.getC_RESULT())) {
				return;
			}
			IBPMService bpmService = YssServiceFactory.getInstance().createService(IBPMService.class);
			String taskId = bpmService.queryTaskId(taskInstId);
			// An empty task id means BPM gave none for this task instance, so nothing is reported.
			if(StringUtil.IsNullOrEmptyT(taskId)) {
				return;
			}
			AutoTaskHandleVo task = new AutoTaskHandleVo();
			task.setProcInstId(processInstanceId);
			task.setTaskInstId(taskInstId);
			task.setBusiExeResult("000000");
			task.setBusiExeMsg("等待节点任务完成");
			BEN_RECORD ben_Record = new BEN_RECORD();
			List<BEN_RECORD> listRecord = new ArrayList<BEN_RECORD>();
			// The record is in the list before its fields are set; the list holds that same
			// object, so the setters below still reach it.
			listRecord.add(ben_Record);
			ben_Record.BeginLog();
			ben_Record.setC_Start_Time(taskStartTime);
			ben_Record.setProcessInstanceId(processInstanceId);
			ben_Record.setTaskInstanceId(taskInstId);
			ben_Record.setC_User_Code(result.getC_USER_CODE());
			// Trade date is the instance's business start time parsed as yyyy-MM-dd.
			ben_Record.setD_Trade(YssFun.toDate(result.getC_BIZ_START_TIME(), "yyyy-MM-dd"));
			ben_Record.setC_Idf_Code(result.getC_PROCESS_CODE());
			ben_Record.setC_Fun_Code("WaitTimeTask");
			ben_Record.setC_Item_Name("等待节点任务");
			// Modify and end time share one HH:mm:ss reading taken now.
			String currentTime = DateUtil.getCurrDate("HH:mm:ss");
			ben_Record.setModifyDate(currentTime);
			ben_Record.setC_End_Time(currentTime);
			ben_Record.setC_Mes_Detail("等待节点任务完成");
			ben_Record.EndLog_Fail("等待节点任务完成");
			ben_Record.setC_Doing_Type(BEN_RECORD.DoingType.Success);
			task.setListRecord(listRecord);
			automaticTaskHandleService.handTask(task);
		} catch (Exception e) {
			// The failure report carries no record list, and an exception thrown by handTask here
			// is not caught.
			AutoTaskHandleVo task = new AutoTaskHandleVo();
			task.setProcInstId(processInstanceId);
			task.setTaskInstId(taskInstId);
			task.setBusiExeResult("200000");
			task.setBusiExeMsg("等待节点任务完成失败");
			automaticTaskHandleService.handTask(task);
			LOGGER.error("等待节点任务完成失败");
			LOGGER.error(e.getMessage(),e);
		}
	}

}
