/*
 * Pushes one IT workspace system-info record to a subscription when that record's node date equals
 * the subscription's EXE_DATE parameter. The record is sent as a single-item message of type
 * ITTechnologyWorkSpaceSysteminfo through FrontMsgPushProductor.
 */
package com.brabelor.fast.task.client.automatic.msgpush.kjdp;

import com.brabelor.fast.task.client.automatic.msgpush.productor.FrontMsgPushProductor;
import com.brabelor.fast.task.support.automatic.ittech.pojo.ITTechnologyWorkSpaceSysteminfo;
import com.brabelor.fast.task.support.automatic.msgpush.model.AutoFrontMsgPushMessage;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.task.msgpush.model.QueryParam;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ITTechnologyWorkSpaceSystemInfoModelHandler
{
    private static ITTechnologyWorkSpaceSystemInfoModelHandler instance = new ITTechnologyWorkSpaceSystemInfoModelHandler();

    private ITTechnologyWorkSpaceSystemInfoModelHandler()
    {

    }

    /**
     * Only the first element of models is examined and possibly sent. Any further elements are
     * ignored.
     */
    public void handle(QueryParam queryParam,List<ITTechnologyWorkSpaceSysteminfo> models)
    {
        if(null==models||models.isEmpty())
        {
            return;
        }
        String execDate = (String)queryParam.getParamMap().get("EXE_DATE");

		// A subscription without an EXE_DATE parameter receives nothing.
		if (StringUtil.IsNullOrEmpty(execDate))
		{
			return;
		}
		// The comparison is case-sensitive, unlike the C_TRADE check in
		// AutomaticKJDPLogModelHandler.
		if (execDate.equals(models.get(0).getC_NODE_DATE()))
		{
			sendMessage(queryParam,models.get(0));
		}
    }

    private void sendMessage(QueryParam queryParam,ITTechnologyWorkSpaceSysteminfo model)
    {
        if (null == model)
        {
            return;
        }
		AutoFrontMsgPushMessage objAutoFrontMsgPushMessage = new AutoFrontMsgPushMessage();

		List<BasePojo> refreshPojos = new ArrayList<BasePojo>();
		refreshPojos.add(model);
		
		objAutoFrontMsgPushMessage.setBaseModels(refreshPojos);


		objAutoFrontMsgPushMessage.setMsgType("ITTechnologyWorkSpaceSysteminfo");
		objAutoFrontMsgPushMessage.setFunCode(queryParam.getFunCode());
		objAutoFrontMsgPushMessage.setUserCode(queryParam.getUserCode());
		objAutoFrontMsgPushMessage.setUniqueKey(queryParam.getUniqueKey());
		objAutoFrontMsgPushMessage.setClientUuid(queryParam.getClientUuid());
		FrontMsgPushProductor.getInstance().sendMessage(objAutoFrontMsgPushMessage);
    }

    public static ITTechnologyWorkSpaceSystemInfoModelHandler getInstance()
    {
        return instance;
    }
}
