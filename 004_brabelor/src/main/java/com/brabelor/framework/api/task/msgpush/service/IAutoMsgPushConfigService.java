package com.brabelor.framework.api.task.msgpush.service;

import java.util.List;

import com.brabelor.framework.api.task.xmlPojo.AutoMsgPushConfig;

/** Registers which push topics the screens' models go to. */
public interface IAutoMsgPushConfigService {

	String saveAutoMsgPushConfig(List<AutoMsgPushConfig> autoMsgPushConfig);
}
