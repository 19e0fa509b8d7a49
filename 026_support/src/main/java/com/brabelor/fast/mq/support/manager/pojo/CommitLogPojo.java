/*
 * Holds one log row: a numeric offset, broker name, topic, queue id, queue offset, a message
 * string and an insert timestamp. All are plain fields with unchecked getters and setters on
 * BasePojo.
 */
package com.brabelor.fast.mq.support.manager.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * commit log 表
 */
public class CommitLogPojo extends BasePojo {
    /**
     * 构造器
     */
    public CommitLogPojo() {

    }

    private static final long serialVersionUID = -1;
    /**
     * Offsets and the queue id are doubles. Whole numbers are exact only up to 2^53
     * (9007199254740992), and larger long values lose their lowest digits when stored here.
     */
    private double n_OFFSET = 0;
    private String c_BROKER_NAME = "";
    private String c_TOPIC = "";
    private double n_QUEUE_ID = 0;
    private double n_QUEUE_OFFSET = 0;
    private String c_MESSAGE_EXT = "";
    /**
     * The insert timestamp defaults to null, while every other field has a non-null default of ""
     * or 0.
     */
    private java.sql.Timestamp d_INSERT_DATE = null;

    public double getN_OFFSET() {
        return n_OFFSET;
    }

    public void setN_OFFSET(double N_OFFSET) {
        this.n_OFFSET = N_OFFSET;
    }

    public String getC_BROKER_NAME() {
        return c_BROKER_NAME;
    }

    public void setC_BROKER_NAME(String C_BROKER_NAME) {
        this.c_BROKER_NAME = C_BROKER_NAME;
    }

    public String getC_TOPIC() {
        return c_TOPIC;
    }

    public void setC_TOPIC(String C_TOPIC) {
        this.c_TOPIC = C_TOPIC;
    }

    public double getN_QUEUE_ID() {
        return n_QUEUE_ID;
    }

    public void setN_QUEUE_ID(double N_QUEUE_ID) {
        this.n_QUEUE_ID = N_QUEUE_ID;
    }

    public double getN_QUEUE_OFFSET() {
        return n_QUEUE_OFFSET;
    }

    public void setN_QUEUE_OFFSET(double N_QUEUE_OFFSET) {
        this.n_QUEUE_OFFSET = N_QUEUE_OFFSET;
    }

    public String getC_MESSAGE_EXT() {
        return c_MESSAGE_EXT;
    }

    public void setC_MESSAGE_EXT(String C_MESSAGE_EXT) {
        this.c_MESSAGE_EXT = C_MESSAGE_EXT;
    }

    public java.sql.Timestamp getD_INSERT_DATE() {
        return d_INSERT_DATE;
    }

    public void setD_INSERT_DATE(java.sql.Timestamp D_INSERT_DATE) {
        this.d_INSERT_DATE = D_INSERT_DATE;
    }
}
