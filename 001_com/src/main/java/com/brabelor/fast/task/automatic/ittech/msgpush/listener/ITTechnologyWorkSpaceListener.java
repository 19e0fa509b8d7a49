/*
 * Reacts to pushed model lists whose first element is an InstanceTaskModel. It pushes the port
 * message synchronously, then queues the task-status push on a thread pool chosen by the query's
 * unique key. Other lists are ignored, and every call returns an empty string.
 */
package com.brabelor.fast.task.automatic.ittech.msgpush.listener;

import com.brabelor.fast.task.client.automatic.msgpush.AutomaticBaseListener;
import com.brabelor.fast.task.support.automatic.msgpush.model.cacumodel.InstanceTaskModel;
import com.brabelor.framework.api.task.msgpush.model.BaseModel;
import com.brabelor.framework.api.task.msgpush.model.QueryParam;

import java.util.List;
import java.util.concurrent.Callable;

public class ITTechnologyWorkSpaceListener extends AutomaticBaseListener {

	@Override
	protected String handleMessageByParam(final QueryParam queryParam, final List<BaseModel> models) {
		BaseModel objBaseModel = models.get(0);
		if (objBaseModel instanceof InstanceTaskModel) {
			ITTechnologyWorkSpacePortModelHandler.getInstance().handle(queryParam, models);
			// The task-status push runs off the calling thread, so this method returns before that
			// message is sent, and the Callable's result is discarded.
			getThreadPool(queryParam.getUniqueKey()).submit(new Callable<String>() {
				@Override
				public String call() throws Exception {
					ITTechnologyWorkSpaceTaskStatusModelHandler.getInstance().handle(queryParam, models);
					return "";
				}
			});
		}
		return "";
	}
}
