/*
 * Converts queued process status messages into ProcessModel objects holding only process code and
 * change time, then publishes each batch once per topic subscribed to ProcessModel. It is an eager
 * singleton, so its queue worker runs from the moment the class is loaded.
 */
package com.brabelor.fast.task.automatic.msgpush.handle;

import com.brabelor.fast.task.automatic.msgpush.productor.AutomaticMsgPushProductor;
import com.brabelor.fast.task.support.automatic.msgpush.model.AutoMsgPushMessage;
import com.brabelor.fast.task.support.automatic.msgpush.model.cacumodel.ProcessModel;
import com.brabelor.fast.task.support.automatic.msgpush.model.originmsg.ProcessStatusModel;
import com.brabelor.framework.api.task.msgpush.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：计算流程状态
 */
public final class ProcessStatusModelHandle extends BaseHandle {

	private ProcessStatusModelHandle() {

	}

	private static ProcessStatusModelHandle instance = new ProcessStatusModelHandle();

	public static ProcessStatusModelHandle getInstance() {
		return instance;
	}

	/**
	 * 流程计算
	 *
	 * @param models
	 */
	public void caculate(List<BaseModel> models) {
		if (models == null || models.isEmpty()) {
			return;
		}
		List<BaseModel> caculateModels = new ArrayList<BaseModel>();
		for (BaseModel baseModel : models) {
			// Only ProcessStatusModel is routed here. A different type throws, and drainQueue drops the
			// batch.
			ProcessStatusModel orgModel = (ProcessStatusModel) baseModel;
			ProcessModel objProcessModel = new ProcessModel();
			objProcessModel.setProcessCode(orgModel.getProcessCode());
			objProcessModel.setChangeTime(orgModel.getChangeTime());
			caculateModels.add(objProcessModel);

		}
		// Every element is a ProcessModel, so the first one's class name decides the topics for
		// the batch; with no subscriber the batch is discarded without sending.
		List<String> topics = this.getModelTopic(caculateModels.get(0));
		//发送消息
		for (String topic : topics) {
			AutoMsgPushMessage objmsg = new AutoMsgPushMessage();
			objmsg.setBaseModels(caculateModels);
			objmsg.setModelType(caculateModels.get(0).getClass().getName());
			//传入topic 信息
			AutomaticMsgPushProductor.getInstance().sendMessage(objmsg, topic);
		}

	}
}
