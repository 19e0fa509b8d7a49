/*
 * Holds five string fields, each behind a plain getter and setter that store and return the value
 * unchanged, with no validation, conversion or defaulting, so every field reads null until set.
 * c_RECEIVE_TIME is kept as text, so any parsing or ordering of it falls to the caller.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class AutoTodoMember extends BasePojo {

    /**
     * Java serialization compares this value when reading back a stored instance.
     */
    private static final long serialVersionUID = 1L;

    private String c_TODO_ID;
    private String c_POST_CODE;
    private String c_USER_CODE;
    private String c_RECEIVE_TIME;
    private String c_OPER_FLAG;

    public String getC_TODO_ID() {
        return c_TODO_ID;
    }

    public void setC_TODO_ID(String c_TODO_ID) {
        this.c_TODO_ID = c_TODO_ID;
    }

    public String getC_POST_CODE() {
        return c_POST_CODE;
    }

    public void setC_POST_CODE(String c_POST_CODE) {
        this.c_POST_CODE = c_POST_CODE;
    }

    public String getC_USER_CODE() {
        return c_USER_CODE;
    }

    public void setC_USER_CODE(String c_USER_CODE) {
        this.c_USER_CODE = c_USER_CODE;
    }

    public String getC_RECEIVE_TIME() {
        return c_RECEIVE_TIME;
    }

    public void setC_RECEIVE_TIME(String c_RECEIVE_TIME) {
        this.c_RECEIVE_TIME = c_RECEIVE_TIME;
    }

    public String getC_OPER_FLAG() {
        return c_OPER_FLAG;
    }

    public void setC_OPER_FLAG(String c_OPER_FLAG) {
        this.c_OPER_FLAG = c_OPER_FLAG;
    }
}
