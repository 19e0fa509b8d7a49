/*
 * Contract shared by all three handlers: each receives the query and one batch of push models.
 */
package com.brabelor.fast.task.automatic.msgpush.listener;

import com.brabelor.framework.api.task.msgpush.model.BaseModel;
import com.brabelor.framework.api.task.msgpush.model.QueryParam;

import java.util.List;

public interface ModelHandler {
	
	public void handle(QueryParam queryParam, List<BaseModel> models);  
}
