/*
 * Entry listener that picks a handler from the first model's runtime type and passes it the whole
 * batch; it returns an empty string in every case.
 */
package com.brabelor.fast.task.automatic.msgpush.listener;

import com.brabelor.fast.task.client.automatic.msgpush.AutomaticBaseListener;
import com.brabelor.framework.api.task.msgpush.model.BaseModel;
import com.brabelor.framework.api.task.msgpush.model.QueryParam;

import java.util.List;

public class InstanceAutomaticListener extends AutomaticBaseListener{

	@Override
	protected String handleMessageByParam(QueryParam queryParam, List<BaseModel> models) {
		// The first model decides the handler for the entire list; an empty list throws
		// IndexOutOfBoundsException here.
		BaseModel objBaseModel=models.get(0);
		InstanceManagerModelHandlerFactory.getInstanceManagerModelHandler(objBaseModel).handle(queryParam, models);
		return "";
	}

}
