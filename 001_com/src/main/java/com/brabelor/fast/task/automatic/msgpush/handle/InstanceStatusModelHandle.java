/*
 * Turns queued instance status messages into InstanceModel objects carrying instance id, change
 * time, process code and data, then publishes the whole batch once to every topic subscribed to
 * InstanceModel. It is an eagerly created singleton, so its worker thread starts when the class is
 * first loaded.
 */
package com.brabelor.fast.task.automatic.msgpush.handle;

import com.brabelor.fast.task.automatic.msgpush.productor.AutomaticMsgPushProductor;
import com.brabelor.fast.task.support.automatic.msgpush.model.AutoMsgPushMessage;
import com.brabelor.fast.task.support.automatic.msgpush.model.cacumodel.InstanceModel;
import com.brabelor.fast.task.support.automatic.msgpush.model.originmsg.InstanceStatusModel;
import com.brabelor.framework.api.task.msgpush.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：计算组件状态
 */
public final class InstanceStatusModelHandle extends BaseHandle {

	private InstanceStatusModelHandle() {

	}

	private static InstanceStatusModelHandle instance = new InstanceStatusModelHandle();

	public static InstanceStatusModelHandle getInstance() {
		return instance;
	}

	/**
	 * 组件计算
	 *
	 * @param models
	 */
	public void caculate(List<BaseModel> models) {
		if (models == null || models.isEmpty()) {
			return;
		}
		List<BaseModel> caculateModels = new ArrayList<BaseModel>();
		for (BaseModel baseModel : models) {
			// Assumes every queued model is an InstanceStatusModel. MessageSendUtil routes only
			// that type here. A wrong type throws, and drainQueue drops the whole batch.
			InstanceStatusModel orgModel = (InstanceStatusModel) baseModel;
			InstanceModel objInstanceModel = new InstanceModel();
			objInstanceModel.setInstanceId(orgModel.getInstanceId());
			objInstanceModel.setChangeTime(orgModel.getChangeTime());
			objInstanceModel.setProcessCode(orgModel.getProcessCode());
			objInstanceModel.setDatas(orgModel.getDatas());
			caculateModels.add(objInstanceModel);

		}
		// The topic lookup uses only the first element; every element here is an InstanceModel, so
		// it stands for the batch. With no subscribed topics nothing is sent and the batch is
		// dropped.
		List<String> topics = this.getModelTopic(caculateModels.get(0));
		//发送消息
		for (String topic : topics) {
			AutoMsgPushMessage objmsg = new AutoMsgPushMessage();
			// Each topic gets its own message object, but all of them share the same converted
			// model list.
			objmsg.setBaseModels(caculateModels);
			objmsg.setModelType(caculateModels.get(0).getClass().getName());
			//传入topic 信息
			AutomaticMsgPushProductor.getInstance().sendMessage(objmsg, topic);
		}

	}
}
