/*
 * Pushes one task-status message to the front end when a batch of task instances contains one for
 * the query's execution date, with no filter on task code. handle does the filtering. sendMessage
 * builds an AutoFrontMsgPushMessage around a new pojo, typed by its simple class name and
 * addressed with the query's function code, user code, unique key and client id, before passing it
 * to the FrontMsgPushProductor singleton. The single eager instance holds no per-call state.
 */
package com.brabelor.fast.task.automatic.ittech.msgpush.listener;

import com.brabelor.fast.task.automatic.msgpush.listener.ModelHandler;
import com.brabelor.fast.task.client.automatic.msgpush.productor.FrontMsgPushProductor;
import com.brabelor.fast.task.support.automatic.ittech.pojo.ITTechnologyWorkSpaceTaskStatusPojo;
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

public class ITTechnologyWorkSpaceTaskStatusModelHandler implements ModelHandler {

	private static ITTechnologyWorkSpaceTaskStatusModelHandler instance = new ITTechnologyWorkSpaceTaskStatusModelHandler();
	protected Logger logger = LogManager.getLogger(getClass());

	private ITTechnologyWorkSpaceTaskStatusModelHandler() {
	}

	@Override
	public void handle(QueryParam queryParam, List<BaseModel> models) {
		if (models == null || models.isEmpty()) {
			return;
		}
		String execDate = queryParam.getParamMap().get("EXE_DATE");
		for (BaseModel baseModel : models) {
			// Assumes each model is an InstanceTaskModel; other types throw ClassCastException
			// here.
			InstanceTaskModel instanceModel = (InstanceTaskModel) baseModel;
			// 只有在执行日期下的task情况满足条件时才进行返回内容
			if (!StringUtil.IsNullOrEmpty(execDate) && execDate.equals(instanceModel.getExecDate())) {
				sendMessage(queryParam, new ITTechnologyWorkSpaceTaskStatusPojo());
				// Only the first matching task triggers a push; later matches are ignored.
				break;
			}
		}
	}

	private void sendMessage(QueryParam queryParam, ITTechnologyWorkSpaceTaskStatusPojo model) {
		if (model == null) {
			return;
		}
		AutoFrontMsgPushMessage messages = new AutoFrontMsgPushMessage();
		List<BasePojo> basepojos = new ArrayList<BasePojo>();
		basepojos.add(model);
		messages.setBaseModels(basepojos);
		messages.setMsgType(ITTechnologyWorkSpaceTaskStatusPojo.class.getSimpleName());
		messages.setFunCode(queryParam.getFunCode());
		messages.setUserCode(queryParam.getUserCode());
		messages.setUniqueKey(queryParam.getUniqueKey());
		messages.setClientUuid(queryParam.getClientUuid());
		FrontMsgPushProductor.getInstance().sendMessage(messages);
	}

	public static ITTechnologyWorkSpaceTaskStatusModelHandler getInstance() {
		return instance;
	}
}
