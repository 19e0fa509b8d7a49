package com.brabelor.fast.mq.support.thirdparty.reqvo;

import com.brabelor.fast.mq.support.reqvo.ReqInfo;

import java.util.List;

/**
 * Request for sending messages to one topic of the third-party MQ (JSON {"topic":..,"msgs":[..]}).
 */
public class ThirdpartyProducerReqInfo extends ReqInfo {
    private List<String> msgs;

    public ThirdpartyProducerReqInfo() {
    }

    public ThirdpartyProducerReqInfo(String topic) {
        super(topic);
    }

    public List<String> getMsgs() {
        return msgs;
    }

    public void setMsgs(List<String> msgs) {
        this.msgs = msgs;
    }
}
