/*
 * Handles batches of ProcessModel change notices. It keeps the newest notice per process code,
 * asks IInstanceManagerMsgPushService for the instance rows of those processes, stamps each row
 * with its process's change time and pushes all rows in a single front-end message. Unlike the
 * instance handlers, it does not split by start type. Nothing is sent when the query returns null
 * or an empty list.
 */
package com.brabelor.fast.task.automatic.msgpush.listener;

import com.brabelor.fast.task.client.automatic.msgpush.productor.FrontMsgPushProductor;
import com.brabelor.fast.task.support.automatic.msgpush.model.AutoFrontMsgPushMessage;
import com.brabelor.fast.task.support.automatic.msgpush.model.cacumodel.ProcessModel;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.service.IInstanceManagerMsgPushService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.msgpush.model.BaseModel;
import com.brabelor.framework.api.task.msgpush.model.QueryParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class InstanceManagerProcessModelHandler implements ModelHandler {
	
	static final Logger LOGGER = LoggerFactory.getLogger(InstanceManagerProcessModelHandler.class);

	private static InstanceManagerProcessModelHandler instance = new InstanceManagerProcessModelHandler();

	private InstanceManagerProcessModelHandler() {
	}

	@Override
	public void handle(QueryParam queryParam, List<BaseModel> models) {
		// Keyed by process code; a model of any other type makes the cast below throw
		// ClassCastException.
		HashMap<String, ProcessModel> processLatestModels = new HashMap<>();

		 for (BaseModel baseModel : models) {
			 ProcessModel processModel = (ProcessModel) baseModel;

			 ProcessModel existProcessModel = processLatestModels.get(processModel.getProcessCode());
			 if (existProcessModel == null) {
				 processLatestModels.put(processModel.getProcessCode(), processModel);
			 } else {// 已经有了 , 判断时间，更新
				 // The comparison is strict, so equal change times keep the notice seen first.
				 // Example: P at 3 followed by P at 6 leaves P at 6.
				 if (processModel.getChangeTime() > existProcessModel.getChangeTime()) {
					 processLatestModels.put(processModel.getProcessCode(), processModel);
				 }
			 }
		 }

		IInstanceManagerMsgPushService service = YssServiceFactory.getInstance()
				.createService(IInstanceManagerMsgPushService.class);
		// A copy of the query parameters, so adding AUTO_QUERY_USER_CODE leaves the query's own
		// map untouched.
		HashMap<String, String> objParamMap = new HashMap<>();
		objParamMap.putAll(queryParam.getParamMap());
		objParamMap.put("AUTO_QUERY_USER_CODE", queryParam.getUserCode());
		if(null == processLatestModels){
			return;
		}
		List<InstanceManager> lstInstance = service.queryProcessInfo(new ArrayList<>(processLatestModels.keySet()),
				objParamMap);
		if (lstInstance != null && !lstInstance.isEmpty()) {
			for (InstanceManager instanceManager : lstInstance) {
				// Rows are matched by C_PROCESS_CODE, so several instance rows of one process all
				// receive the same change time.
				if (processLatestModels.containsKey(instanceManager.getC_PROCESS_CODE())) {
					instanceManager
							.setChangeTime(processLatestModels.get(instanceManager.getC_PROCESS_CODE()).getChangeTime());   //变更时间
				}
			}

			// Built with the same type and function code as the instance handlers' messages, with
			// the user code, unique key and client uuid copied from the query.
			AutoFrontMsgPushMessage messages = new AutoFrontMsgPushMessage();
			List<BasePojo> basepojos = new ArrayList<>();
			basepojos.addAll(lstInstance);
			messages.setBaseModels(basepojos);
			// 业务模块标志
			messages.setMsgType("InstanceManager");
			// 前端控制点
			messages.setFunCode("autoProcessInsMgr");
			messages.setUserCode(queryParam.getUserCode());
			messages.setUniqueKey(queryParam.getUniqueKey());
			messages.setClientUuid(queryParam.getClientUuid());

			FrontMsgPushProductor.getInstance().sendMessage(messages);
		}
	}

	public static InstanceManagerProcessModelHandler getInstance() {
		return instance;
	}
}
