/*
 * Keeps process instance records in step with the workflow engine. After an instance starts, it
 * looks up the record by its temporary uuid and stores the engine's instance id. It defaults the
 * main instance id to that same id, records this node as the owning server and writes the startup
 * log. It then sends a monitor event with an empty previous status. The other methods check that a
 * record exists, forward an exception message, and reassign an instance to the current node.
 */
package com.brabelor.fast.task.automatic.service.impl;

import com.brabelor.fast.task.automatic.monitor.InstanceMonitorSender;
import com.brabelor.fast.task.automatic.mq.AutoExceptionProducer;
import com.brabelor.fast.task.automatic.schedule.service.TaskStartUpLogService;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.uco.workflow.support.task.workflow.service.IAutoInstService;

/**
 * 流程实例信息的更新与检查
 */
public class AutoInstService extends ServiceBus<AutoInstService> implements IAutoInstService{
	
	@Override
	public void updateAutomaticInstanceId(String uuid, String procInstId){//插入后更新
		try{
			IProcessInstanceService instService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
			// The record is first looked up by the temporary uuid, not by the engine's instance id
			// that is about to be set.
			ProcessInstance instInfo = instService.queryDataByProcInstId(uuid);
			instInfo.setC_INSTANCE_ID(procInstId);
			// A top-level instance has no main instance id, so it points to itself.
			if(StringUtil.IsNullOrEmpty(instInfo.getC_MAIN_PROC_INST_ID())){
				instInfo.setC_MAIN_PROC_INST_ID(procInstId);
			}
			// The owning server is written in host:port form, taken from the node this code runs
			// on.
			String serverCode = AppContext.getInstance().getCurrentNode().getIp() + ":"
					+ AppContext.getInstance().getCurrentNode().getPort();
			instInfo.setRelServer(serverCode);
			// The modified instance is handed to the startup-log service, which receives the new
			// instance id and server.
			TaskStartUpLogService.updateLog(instInfo); //更新执行实例启动日志记录表的流程实例编号
			String c_new_status = instInfo.getC_STATUS();
			// An empty old status marks this as the instance's first monitor event. The new status
			// is whatever the record currently holds.
			String c_old_status = "";//上一次状态，默认空串
			InstanceMonitorSender.send(instInfo,c_old_status,c_new_status,0);	
		}
		catch(Exception e){
			// Any error, including an instance not found for uuid, is logged and rethrown with its
			// cause.
			logger.error("uuid:【" + uuid + "】procInstId【" + procInstId + "】更新实例数据出错：" + e.getMessage());
			// The message and cause are kept, so the caller sees the failure instead of a silent
			// skip.
			throw new RuntimeException("uuid:【" + uuid + "】procInstId【" + procInstId + "】更新实例数据出错", e);
		}
	}

	@Override
	public boolean checkAutomaticInstanceDateOld(String uuid){
		//查不到实例返回 false，否则返回 true
		IProcessInstanceService instService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
		// Returns true only when a record is found for the uuid.
		if(instService.queryDataByProcInstId(uuid) == null)
			return false;
		else
			return true;
	}

	@Override
	public void sendAutoExceptionMsg(String procInstId, String errMsg) {
		AutoExceptionProducer.getInstance().sendMsg(procInstId, errMsg);
	}

	@Override
	public void updateAutoSchedulerMachine(String procInstId) {
		// A null or empty id is logged and ignored instead of being thrown.
		if(StringUtil.IsNullOrEmpty(procInstId)) {
			logger.log("更新流程实例归属机器入参错误，不再继续处理");
			return;
		}
	  
		String serverCode = AppContext.getInstance().getCurrentNode().getIp() + ":"
				+ AppContext.getInstance().getCurrentNode().getPort();
		  
		IProcessInstanceService instService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
		ProcessInstance instInfo = instService.queryDataByProcInstId(procInstId);	
		// Unlike updateAutomaticInstanceId, a missing instance here is only logged, and the method
		// returns normally.
		if(instInfo == null) {
			logger.log("更新流程实例归属机器入参错误,根据流程实例id[" + procInstId + "]未查到流程实例数据，不再处理");
			return;
		}
	  
		instInfo.setRelServer(serverCode);	
		TaskStartUpLogService.updateLog(instInfo);
	}

}
