/*
 * A singleton that turns a batch of system-info models into a single front-end push message for
 * one QueryParam subscription and sends it through FrontMsgPushProductor. Only the first model in
 * the batch is looked at. It is sent only when its C_NODE_DATE equals the subscription's EXE_DATE
 * parameter.
 */
package com.brabelor.fast.task.client.automatic.msgpush.ittech;

import com.brabelor.fast.task.client.automatic.msgpush.productor.FrontMsgPushProductor;
import com.brabelor.fast.task.support.automatic.ittech.pojo.ITTechnologyWorkSpaceSysteminfo;
import com.brabelor.fast.task.support.automatic.msgpush.model.AutoFrontMsgPushMessage;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.task.msgpush.model.QueryParam;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ITTechnologyWorkSpaceSystemInfoModelHandler {
	private static ITTechnologyWorkSpaceSystemInfoModelHandler instance = new ITTechnologyWorkSpaceSystemInfoModelHandler();
	
	private ITTechnologyWorkSpaceSystemInfoModelHandler() {
		
	}
	
	public void handle(QueryParam queryParam,List<ITTechnologyWorkSpaceSysteminfo> models){
		 if(models!=null && !models.isEmpty()) {
			// getParamMap must return a map. A missing or empty EXE_DATE means nothing is sent.
			String execDate = queryParam.getParamMap().get("EXE_DATE");
			// Later models in the list are ignored, even when their dates match.
			if(!StringUtil.IsNullOrEmpty(execDate) && execDate.equals(models.get(0).getC_NODE_DATE()) ){
				sendMessage(queryParam,models.get(0));
			}
			
		 }
	}
	
	private void sendMessage(QueryParam queryParam,ITTechnologyWorkSpaceSysteminfo model) {
		// Guards against a null first element in the list.
		if(model ==null) {
			return;
		}
		AutoFrontMsgPushMessage messages = new AutoFrontMsgPushMessage();
		List<BasePojo> basepojos= new ArrayList<BasePojo>();
		basepojos.add(model);
		// The message carries exactly one model, wrapped in a list.
		messages.setBaseModels(basepojos);
		messages.setMsgType("ITTechnologyWorkSpaceSysteminfo");
		// The function code, user code, unique key and client UUID are copied from the
		// subscription that matched.
		messages.setFunCode(queryParam.getFunCode());
		messages.setUserCode(queryParam.getUserCode());
		messages.setUniqueKey(queryParam.getUniqueKey());
		messages.setClientUuid(queryParam.getClientUuid());
		FrontMsgPushProductor.getInstance().sendMessage(messages);	
	}
	
	public static ITTechnologyWorkSpaceSystemInfoModelHandler getInstance() {
		return instance;
	}
}
