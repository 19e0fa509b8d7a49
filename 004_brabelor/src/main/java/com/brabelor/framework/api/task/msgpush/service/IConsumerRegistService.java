package com.brabelor.framework.api.task.msgpush.service;

import java.util.List;

import com.brabelor.framework.api.task.xmlPojo.AutoMsgPushConfig;

/** Creates a consumer of each configured topic that hands its messages to the configured listener. */
public interface IConsumerRegistService {

	String createConsumer(List<AutoMsgPushConfig> autoMsgPushConfigList);
}
