/*
 * Mutable bean pairing a code with an application code; both start as empty text and the setters
 * store whatever is passed, null included.
 */
package com.brabelor.fast.mq.support.manager.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class SubscriberAppPojo extends BasePojo {
    private static final long serialVersionUID = -1;

    private String c_CODE = "";
    private String c_APPCODE = "";

    public String getC_CODE() {
        return this.c_CODE;
    }

    public void setC_CODE(String C_CODE) {
        this.c_CODE = C_CODE;
    }

    public String getC_APPCODE() {
        return this.c_APPCODE;
    }

    public void setC_APPCODE(String C_APPCODE) {
        this.c_APPCODE = C_APPCODE;
    }
}
