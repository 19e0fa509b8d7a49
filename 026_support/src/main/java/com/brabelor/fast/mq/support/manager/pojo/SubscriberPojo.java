/*
 * Mutable bean wrapping a single code that defaults to empty text; the setter stores any value,
 * null included.
 */
package com.brabelor.fast.mq.support.manager.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class SubscriberPojo extends BasePojo {
    private static final long serialVersionUID = -1;

    private String c_CODE = "";

    public String getC_CODE() {
        return this.c_CODE;
    }

    public void setC_CODE(String C_CODE) {
        this.c_CODE = C_CODE;
    }
}
