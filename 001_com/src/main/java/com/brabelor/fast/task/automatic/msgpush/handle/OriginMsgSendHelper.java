/*
 * Builds raw status messages for process instances, task instances and processes and passes them
 * to MessageSendUtil, which queues them on the matching handler. Every entry point first checks
 * that at least one subscription exists for the automatic task pages and builds nothing otherwise.
 * Instance and process status also look up the process configuration, from the cache group when it
 * is loaded or from the service when it is not, and skip processes that are not found or are
 * flagged as sub-processes.
 */
package com.brabelor.fast.task.automatic.msgpush.handle;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.client.automatic.queryaram.QueryParamServiceHelper;
import com.brabelor.fast.task.support.automatic.msgpush.model.originmsg.InstanceStatusModel;
import com.brabelor.fast.task.support.automatic.msgpush.model.originmsg.InstanceTaskStatusModel;
import com.brabelor.fast.task.support.automatic.msgpush.model.originmsg.ProcessStatusModel;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.msgpush.model.QueryParam;

import java.util.Set;

public class OriginMsgSendHelper {

	private static Logger logger = LogManager.getLogger(OriginMsgSendHelper.class);


	/**
	 * 有订阅自动任务消息，才会拼消息
	 */
	public static boolean needSendMessage() {
		try {
			// The four function codes are merged into one set, and a saved query parameter for any
			// of them counts as a subscription. A failure in the lookup is logged and treated as
			// no subscription, so messages are skipped.
			Set<QueryParam> queryParams = QueryParamServiceHelper.getQueryPramByFuncode("autoProcessInsMgr");
			queryParams.addAll(QueryParamServiceHelper.getQueryPramByFuncode("automaticKJDP"));
			queryParams.addAll(QueryParamServiceHelper.getQueryPramByFuncode("ITTechnologyWorkSpace"));
			queryParams.addAll(QueryParamServiceHelper.getQueryPramByFuncode("automaticKJDP2"));
			return queryParams.size() > 0;
		} catch (Exception e) {
			logger.error("needSendMessage 错误", e);
			return false;
		}
	}


	/**
	 * 拼装组件状态信息
	 */


	public static  void  sendInstanceStatus(String instanceId,String processCode,String data){

		if(!needSendMessage()){
			return;
		}

		AutoProcess procInfo = null;

		// When the cache group is absent the configuration is read from the service on every call;
		// if either lookup yields null, nothing is sent.
		if(null == CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS)){
			IAutomaticService automaticService = YssServiceFactory.getInstance().createService(IAutomaticService.class);
			procInfo = automaticService.queryProcessConfigWithTaskDetailByProcessCode(processCode);
		}else{
			procInfo = (AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
		}

		//如果是子流程，不发送
		if (procInfo != null && !"1".equals(procInfo.getSubProcFlag())) {
			InstanceStatusModel model = new InstanceStatusModel();
			model.setInstanceId(instanceId);
			model.setType(0);
			model.setDatas(data);
			model.setProcessCode(processCode);
			model.setStatusNew("STOP");
			// The change time is taken when the message is built, not when the handler later
			// processes the batch, which happens at least a second later.
			model.setChangeTime(System.currentTimeMillis());
			MessageSendUtil.send(model);
		}


	}

	/**
	 * 拼装任务状态信息
	 */
	public static void  sendInstanceTaskStatus(String instanceId,String taskInstanceId,String processCode,String data,String taskCode,String execDate){

		if(!needSendMessage()){
			return;
		}
		// Unlike the other two senders this one does no process lookup, so task messages are also
		// sent for sub-processes.
		InstanceTaskStatusModel model = new InstanceTaskStatusModel();
		model.setInstanceId(instanceId);
		model.setDatas(data);
		model.setTaskInstanceId(taskInstanceId);
		model.setProcessCode(processCode);
		model.setChangeTime(System.currentTimeMillis());
		model.setExecDate(execDate);
		model.setTaskCode(taskCode);
		MessageSendUtil.send(model);
	}


	public static  void  sendProcessStatus(String processCode){

		if(!needSendMessage()){
			return;
		}
		AutoProcess procInfo = null;

		if(null == CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS)){
			IAutomaticService automaticService = YssServiceFactory.getInstance().createService(IAutomaticService.class);
			procInfo = automaticService.queryProcessConfigWithTaskDetailByProcessCode(processCode);
		}else{
			procInfo = (AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
		}

		//如果是子流程，不发送
		if (procInfo != null && !"1".equals(procInfo.getSubProcFlag())) {
			ProcessStatusModel model = new ProcessStatusModel();
			model.setProcessCode(processCode);
			model.setChangeTime(System.currentTimeMillis());
			MessageSendUtil.send(model);
		}

	}
}
