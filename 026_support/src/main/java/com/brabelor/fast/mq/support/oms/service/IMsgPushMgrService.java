/*
 * Contract for push client records and delivery: store a user's token entry, delete entries by
 * user code, and push one session message to a list of users, each returning a boolean.
 */
package com.brabelor.fast.mq.support.oms.service;

import com.brabelor.fast.mq.support.oms.pojo.ImPushClientPojo;
import com.brabelor.fast.mq.support.oms.pojo.ImSessionMsgPojo;

import java.util.List;

public interface IMsgPushMgrService {


    /**
     * 存储客户端的对应数据,token/userCode
     */
    boolean saveClientInfo(ImPushClientPojo clientInfoPojo);

    /**
     * 删除客户端数据
     */
    boolean delClientInfo(String userCode);

    /**
     * 发送消息至push服务
     */
    boolean pushMsg(ImSessionMsgPojo msg, List<String> userCodeList);

}
