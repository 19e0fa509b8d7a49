/*
 * Registers each given push configuration through BaseHandle.add_Model_Topic_Map in list order and
 * always returns an empty string.
 */
package com.brabelor.fast.task.automatic.msgpush.service;

import com.brabelor.fast.task.automatic.msgpush.handle.BaseHandle;
import com.brabelor.framework.api.task.msgpush.service.IAutoMsgPushConfigService;
import com.brabelor.framework.api.task.xmlPojo.AutoMsgPushConfig;

import java.util.List;

public class AutoMsgPushConfigService implements IAutoMsgPushConfigService {
	public String saveAutoMsgPushConfig(List<AutoMsgPushConfig> autoMsgPushConfig) {
		for (AutoMsgPushConfig config : autoMsgPushConfig) {
			BaseHandle.add_Model_Topic_Map(config);
		}
		return "";
	}
}
