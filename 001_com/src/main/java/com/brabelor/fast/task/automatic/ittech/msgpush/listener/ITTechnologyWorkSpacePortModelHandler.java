/*
 * Pushes one port-type message to the front end when a batch of task instances contains a match
 * for the query's execution date and task code. handle filters the batch, and sendMessage wraps a
 * fresh pojo in an AutoFrontMsgPushMessage addressed with the query's function code, user code,
 * unique key and client id. The message then goes to the FrontMsgPushProductor singleton. The
 * handler is an eagerly created singleton that keeps no per-call state.
 */
package com.brabelor.fast.task.automatic.ittech.msgpush.listener;

import com.brabelor.fast.task.automatic.msgpush.listener.ModelHandler;
import com.brabelor.fast.task.client.automatic.msgpush.productor.FrontMsgPushProductor;
import com.brabelor.fast.task.support.automatic.ittech.pojo.ITTechnologyWorkSpacePortPojo;
import com.brabelor.fast.task.support.automatic.msgpush.model.AutoFrontMsgPushMessage;
import com.brabelor.fast.task.support.automatic.msgpush.model.cacumodel.InstanceTaskModel;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.task.msgpush.model.BaseModel;
import com.brabelor.framework.api.task.msgpush.model.QueryParam;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ITTechnologyWorkSpacePortModelHandler implements ModelHandler {

	private static ITTechnologyWorkSpacePortModelHandler instance = new ITTechnologyWorkSpacePortModelHandler();
	protected Logger logger = LogManager.getLogger(getClass());

	private ITTechnologyWorkSpacePortModelHandler() {
	}

	@Override
	public void handle(QueryParam queryParam, List<BaseModel> models) {
		if (models == null || models.isEmpty()) {
			return;
		}
		// Both EXE_DATE and taskCode must be present in the param map; if either is null or empty,
		// nothing is sent.
		String execDate = queryParam.getParamMap().get("EXE_DATE");
		String taskCode = queryParam.getParamMap().get("taskCode");
		if (StringUtil.IsNullOrEmpty(execDate) || StringUtil.IsNullOrEmpty(taskCode)) {
			return;
		}
		for (BaseModel baseModel : models) {
			// Every model is expected to be an InstanceTaskModel; any other type makes this cast
			// throw ClassCastException.
			InstanceTaskModel instanceModel = (InstanceTaskModel) baseModel;
			// 只有在执行日期和方案下的task情况满足条件时才进行返回内容
			if (execDate.equals(instanceModel.getExecDate()) && taskCode.equals(instanceModel.getTaskCode())) {
				sendMessage(queryParam, new ITTechnologyWorkSpacePortPojo());
				// Stops at the first match, so a batch yields at most one message however many
				// tasks match.
				break;
			}
		}
	}

	private void sendMessage(QueryParam queryParam, ITTechnologyWorkSpacePortPojo model) {
		if (model == null) {
			return;
		}
		AutoFrontMsgPushMessage messages = new AutoFrontMsgPushMessage();
		List<BasePojo> basepojos = new ArrayList<BasePojo>();
		basepojos.add(model);
		messages.setBaseModels(basepojos);
		// The pojo's simple class name becomes the message type, and the pojo itself carries no
		// fields set here.
		messages.setMsgType(ITTechnologyWorkSpacePortPojo.class.getSimpleName());
		messages.setFunCode(queryParam.getFunCode());
		messages.setUserCode(queryParam.getUserCode());
		messages.setUniqueKey(queryParam.getUniqueKey());
		messages.setClientUuid(queryParam.getClientUuid());
		FrontMsgPushProductor.getInstance().sendMessage(messages);
	}

	public static ITTechnologyWorkSpacePortModelHandler getInstance() {
		return instance;
	}
}
