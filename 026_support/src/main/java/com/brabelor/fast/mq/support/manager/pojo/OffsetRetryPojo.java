/*
 * Carries one offset-retry record as a mutable bean with five text fields and three numeric
 * fields. Each field has a plain getter and setter pair, with no validation and no derived state.
 * Every field starts with a default value, so a freshly built instance can be read without null
 * checks.
 */
package com.brabelor.fast.mq.support.manager.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class OffsetRetryPojo extends BasePojo {
    /**
     * Fixed serialization version: a serialized copy reads back only while this value matches, so
     * changing it stops earlier serialized copies from loading.
     */
    private static final long serialVersionUID = -1;

    /**
     * Text fields start as empty text, so an unset one reads back as empty rather than null,
     * though a setter given null will still store null.
     */
    private String c_MESSAGE_MODEL = "";
    private String c_INSTANCE_NAME = "";
    private String c_CONSUMER_GROUP = "";
    private String c_BROKER_NAME = "";
    private String c_TOPIC = "";
    /**
     * Queue id and both offsets are doubles, which hold whole numbers exactly only up to 2^53; for
     * example 9007199254740993 is stored as 9007199254740992.
     */
    private double n_QUEUE_ID = 0;
    private double n_QUEUE_OFFSET_BEGIN = 0;
    private double n_QUEUE_OFFSET_END = 0;

    public String getC_MESSAGE_MODEL() {
        return this.c_MESSAGE_MODEL;
    }

    public void setC_MESSAGE_MODEL(String C_MESSAGE_MODEL) {
        this.c_MESSAGE_MODEL = C_MESSAGE_MODEL;
    }

    public String getC_INSTANCE_NAME() {
        return this.c_INSTANCE_NAME;
    }

    public void setC_INSTANCE_NAME(String C_INSTANCE_NAME) {
        this.c_INSTANCE_NAME = C_INSTANCE_NAME;
    }

    public String getC_CONSUMER_GROUP() {
        return this.c_CONSUMER_GROUP;
    }

    public void setC_CONSUMER_GROUP(String C_CONSUMER_GROUP) {
        this.c_CONSUMER_GROUP = C_CONSUMER_GROUP;
    }

    public String getC_BROKER_NAME() {
        return this.c_BROKER_NAME;
    }

    public void setC_BROKER_NAME(String C_BROKER_NAME) {
        this.c_BROKER_NAME = C_BROKER_NAME;
    }

    public String getC_TOPIC() {
        return this.c_TOPIC;
    }

    public void setC_TOPIC(String C_TOPIC) {
        this.c_TOPIC = C_TOPIC;
    }

    public double getN_QUEUE_ID() {
        return this.n_QUEUE_ID;
    }

    public void setN_QUEUE_ID(double N_QUEUE_ID) {
        this.n_QUEUE_ID = N_QUEUE_ID;
    }

    public double getN_QUEUE_OFFSET_BEGIN() {
        return this.n_QUEUE_OFFSET_BEGIN;
    }

    /**
     * Stores the value as given, with no check against the end offset, so begin greater than end
     * can be held.
     */
    public void setN_QUEUE_OFFSET_BEGIN(double N_QUEUE_OFFSET_BEGIN) {
        this.n_QUEUE_OFFSET_BEGIN = N_QUEUE_OFFSET_BEGIN;
    }

    public double getN_QUEUE_OFFSET_END() {
        return this.n_QUEUE_OFFSET_END;
    }

    public void setN_QUEUE_OFFSET_END(double N_QUEUE_OFFSET_END) {
        this.n_QUEUE_OFFSET_END = N_QUEUE_OFFSET_END;
    }
}
