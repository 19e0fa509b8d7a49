/*
 * Pushes popup reminder records to one subscription's front end as messages of type POPUPMSG, at
 * most 200 records per message, through FrontMsgPushProductor. The single shared instance is
 * obtained through getInstance.
 */
package com.brabelor.fast.task.client.automatic.msgpush.kjdp;

import com.brabelor.fast.task.client.automatic.msgpush.productor.FrontMsgPushProductor;
import com.brabelor.fast.task.support.automatic.msgpush.model.AutoFrontMsgPushMessage;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.task.msgpush.model.QueryParam;
import com.brabelor.framework.api.task.pojo.task.PopupRemindMsgPojo;

import java.util.ArrayList;
import java.util.List;

public class AutomaticKjdpRemindMsgSendUtil
{
    private static AutomaticKjdpRemindMsgSendUtil instance = new AutomaticKjdpRemindMsgSendUtil();

    private AutomaticKjdpRemindMsgSendUtil()
    {

    }

    /**
     * Delegates straight to sendMessage. A null or empty list sends nothing.
     */
    public void doSendKjdpRemindMsg(QueryParam queryParam,List<PopupRemindMsgPojo> models)
    {
        sendMessage(queryParam,models);
    }

    /**
     * Each message is tagged with the subscription's function code, user code, unique key and
     * client id. For 450 records, messages go out after the 200th and the 400th, and the remaining
     * 50 go out in the final block. For exactly 400 records, the final block is skipped.
     */
    private void sendMessage(QueryParam queryParam,List<PopupRemindMsgPojo> models)
    {
        if (null == models || 0 == models.size())
        {
            return;
        }
        AutoFrontMsgPushMessage objAutoFrontMsgPushMessage = new AutoFrontMsgPushMessage();

        List<BasePojo> refreshPojos = new ArrayList<BasePojo>();

        objAutoFrontMsgPushMessage.setBaseModels(refreshPojos);

        for (int i = 0; i<models.size();i++)
        {
            refreshPojos.add(models.get(i));

            if(0==(i+1)%200)
            {
                objAutoFrontMsgPushMessage.setMsgType("POPUPMSG");
                objAutoFrontMsgPushMessage.setFunCode(queryParam.getFunCode());
                objAutoFrontMsgPushMessage.setUserCode(queryParam.getUserCode());
                objAutoFrontMsgPushMessage.setUniqueKey(queryParam.getUniqueKey());
                objAutoFrontMsgPushMessage.setClientUuid(queryParam.getClientUuid());
                FrontMsgPushProductor.getInstance().sendMessage(objAutoFrontMsgPushMessage);

                // A new message and list start each batch, so records from the batch just sent are
                // not repeated.
                objAutoFrontMsgPushMessage = new AutoFrontMsgPushMessage();

                refreshPojos = new ArrayList<BasePojo>();

                objAutoFrontMsgPushMessage.setBaseModels(refreshPojos);
            }
        }



        if(0!=models.size()%200)
        {
            objAutoFrontMsgPushMessage.setMsgType("POPUPMSG");
            objAutoFrontMsgPushMessage.setFunCode(queryParam.getFunCode());
            objAutoFrontMsgPushMessage.setUserCode(queryParam.getUserCode());
            objAutoFrontMsgPushMessage.setUniqueKey(queryParam.getUniqueKey());
            objAutoFrontMsgPushMessage.setClientUuid(queryParam.getClientUuid());
            FrontMsgPushProductor.getInstance().sendMessage(objAutoFrontMsgPushMessage);
        }
    }

    public static AutomaticKjdpRemindMsgSendUtil getInstance()
    {
        return instance;
    }
}
