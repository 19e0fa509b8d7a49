/*
 * Converts queued task status messages into InstanceTaskModel objects, copying instance and task
 * instance ids, task code, execution date, process code, change time and data, and publishes each
 * batch to every topic subscribed to InstanceTaskModel. Like the other handlers it is an eager
 * singleton whose worker thread begins draining as soon as the class loads.
 */
package com.brabelor.fast.task.automatic.msgpush.handle;

import com.brabelor.fast.task.automatic.msgpush.productor.AutomaticMsgPushProductor;
import com.brabelor.fast.task.support.automatic.msgpush.model.AutoMsgPushMessage;
import com.brabelor.fast.task.support.automatic.msgpush.model.cacumodel.InstanceTaskModel;
import com.brabelor.fast.task.support.automatic.msgpush.model.originmsg.InstanceTaskStatusModel;
import com.brabelor.framework.api.task.msgpush.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：计算任务状态
 */
public final class InstanceTaskStatusModelHandle extends BaseHandle {

	private InstanceTaskStatusModelHandle() {

	}

	private static InstanceTaskStatusModelHandle instance = new InstanceTaskStatusModelHandle();

	public static InstanceTaskStatusModelHandle getInstance() {
		return instance;
	}

	/**
	 * 任务计算
	 *
	 * @param models
	 */
	public void caculate(List<BaseModel> models) {
		if (models == null || models.isEmpty()) {
			return;
		}
		List<BaseModel> caculateModels = new ArrayList<BaseModel>();
		for (BaseModel baseModel : models) {
			// MessageSendUtil sends every model that is neither instance nor process status here.
			// Any other type fails this cast, and drainQueue discards the whole batch.
			InstanceTaskStatusModel orgModel = (InstanceTaskStatusModel) baseModel;
			InstanceTaskModel objInstanceTaskModel = new InstanceTaskModel();
			objInstanceTaskModel.setInstanceId(orgModel.getInstanceId());
			objInstanceTaskModel.setTaskInstanceId(orgModel.getTaskInstanceId());
			objInstanceTaskModel.setChangeTime(orgModel.getChangeTime());
			objInstanceTaskModel.setProcessCode(orgModel.getProcessCode());
			objInstanceTaskModel.setDatas(orgModel.getDatas());
			objInstanceTaskModel.setExecDate(orgModel.getExecDate());
			objInstanceTaskModel.setTaskCode(orgModel.getTaskCode());
			caculateModels.add(objInstanceTaskModel);

		}

		// The empty check above guarantees at least one element, so reading the first is safe; its
		// class decides the topics for the entire batch, and an empty topic list means nothing is
		// published.
		List<String> topics = this.getModelTopic(caculateModels.get(0));
		//发送消息
		for (String topic : topics) {
			AutoMsgPushMessage objmsg = new AutoMsgPushMessage();
			// The same converted list is attached to every outgoing message; only the wrapper and
			// its topic differ.
			objmsg.setBaseModels(caculateModels);
			objmsg.setModelType(caculateModels.get(0).getClass().getName());
			//传入topic 信息
			AutomaticMsgPushProductor.getInstance().sendMessage(objmsg, topic);
		}

	}
}
