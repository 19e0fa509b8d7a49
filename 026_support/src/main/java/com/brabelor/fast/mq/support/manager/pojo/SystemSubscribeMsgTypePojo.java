/*
 * Mutable bean linking a subscriber code to a message type code within an application code. All
 * three fields start as empty text and are set independently, so a partly filled link can be held.
 * Nothing here checks that the codes exist or match one another.
 */
package com.brabelor.fast.mq.support.manager.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class SystemSubscribeMsgTypePojo extends BasePojo {
    private static final long serialVersionUID = -1;

    private String c_SUBSCRIBER_CODE = "";
    private String c_MSG_TYPE_CODE = "";
    private String c_APPCODE = "";

    public String getC_SUBSCRIBER_CODE() {
        return this.c_SUBSCRIBER_CODE;
    }

    public void setC_SUBSCRIBER_CODE(String C_SUBSCRIBER_CODE) {
        this.c_SUBSCRIBER_CODE = C_SUBSCRIBER_CODE;
    }

    public String getC_MSG_TYPE_CODE() {
        return this.c_MSG_TYPE_CODE;
    }

    public void setC_MSG_TYPE_CODE(String C_MSG_TYPE_CODE) {
        this.c_MSG_TYPE_CODE = C_MSG_TYPE_CODE;
    }

    public String getC_APPCODE() {
        return this.c_APPCODE;
    }

    public void setC_APPCODE(String C_APPCODE) {
        this.c_APPCODE = C_APPCODE;
    }
}
