/*
 * Mutable holder that pairs a user code with a token, an int type and an update timestamp.
 * IMsgPushMgrService.saveClientInfo takes it as input, while delClientInfo removes entries by user
 * code alone.
 */
package com.brabelor.fast.mq.support.oms.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.sql.Timestamp;

public class ImPushClientPojo extends BasePojo {

    private static final long serialVersionUID = -1L;

    /**
     * Unlike the session pojos, these strings have no initialiser, so their getters return null
     * until they are set.
     */
    private String c_USER_CODE;
    private String c_TOKEN;
    private int n_TYPE;
    private Timestamp d_UPDATE_DATE = null;

    public String getC_USER_CODE() {
        return c_USER_CODE;
    }

    public void setC_USER_CODE(String c_USER_CODE) {
        this.c_USER_CODE = c_USER_CODE;
    }

    public String getC_TOKEN() {
        return c_TOKEN;
    }

    public void setC_TOKEN(String c_TOKEN) {
        this.c_TOKEN = c_TOKEN;
    }

    public int getN_TYPE() {
        return n_TYPE;
    }

    public void setN_TYPE(int n_TYPE) {
        this.n_TYPE = n_TYPE;
    }

    public Timestamp getD_UPDATE_DATE() {
        return d_UPDATE_DATE;
    }

    public void setD_UPDATE_DATE(Timestamp d_UPDATE_DATE) {
        this.d_UPDATE_DATE = d_UPDATE_DATE;
    }
}
