/*
 * Mutable bean attaching an importance level to a publisher code, a message type code and an
 * application code. All four are text that defaults to empty and is set independently with no
 * checks.
 */
package com.brabelor.fast.mq.support.manager.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class UserPublishImportantLevelPojo extends BasePojo {
    private static final long serialVersionUID = -1;

    private String c_PUBLISHER_CODE = "";
    private String c_MSG_TYPE_CODE = "";
    private String c_APPCODE = "";
    /**
     * The level is text rather than a number, so any ordering or comparison of levels is left to
     * callers, and the setter accepts any string.
     */
    private String c_IMPORTANT_LEVEL = "";

    public String getC_PUBLISHER_CODE() {
        return this.c_PUBLISHER_CODE;
    }

    public void setC_PUBLISHER_CODE(String C_PUBLISHER_CODE) {
        this.c_PUBLISHER_CODE = C_PUBLISHER_CODE;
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

    public String getC_IMPORTANT_LEVEL() {
        return this.c_IMPORTANT_LEVEL;
    }

    public void setC_IMPORTANT_LEVEL(String C_IMPORTANT_LEVEL) {
        this.c_IMPORTANT_LEVEL = C_IMPORTANT_LEVEL;
    }
}
