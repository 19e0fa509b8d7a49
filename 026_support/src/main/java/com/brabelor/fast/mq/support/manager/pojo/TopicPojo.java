/*
 * Mutable bean for a topic record: its own code and name, a parent code and name, and an
 * application code, all text defaulting to empty.
 */
package com.brabelor.fast.mq.support.manager.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class TopicPojo extends BasePojo {
    private static final long serialVersionUID = -1;

    private String c_CODE = "";
    private String c_NAME = "";
    /**
     * Parent code and parent name are stored apart from each other and from the topic's own code.
     * Nothing here keeps them consistent or stops a topic from naming itself as its parent.
     */
    private String c_PARENT_CODE = "";
    private String c_PARENT_NAME = "";
    private String c_APPCODE = "";

    public String getC_CODE() {
        return this.c_CODE;
    }

    public void setC_CODE(String C_CODE) {
        this.c_CODE = C_CODE;
    }

    public String getC_NAME() {
        return this.c_NAME;
    }

    public void setC_NAME(String C_NAME) {
        this.c_NAME = C_NAME;
    }

    public String getC_PARENT_CODE() {
        return this.c_PARENT_CODE;
    }

    public void setC_PARENT_CODE(String C_PARENT_CODE) {
        this.c_PARENT_CODE = C_PARENT_CODE;
    }

    public String getC_PARENT_NAME() {
        return this.c_PARENT_NAME;
    }

    public void setC_PARENT_NAME(String C_PARENT_NAME) {
        this.c_PARENT_NAME = C_PARENT_NAME;
    }

    public String getC_APPCODE() {
        return this.c_APPCODE;
    }

    public void setC_APPCODE(String C_APPCODE) {
        this.c_APPCODE = C_APPCODE;
    }
}
