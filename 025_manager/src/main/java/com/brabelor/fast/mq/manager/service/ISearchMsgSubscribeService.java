/*
 * Adds to IBaseSubscribeService one grid query. Its filters cover the app, subscriber and
 * publisher ids, users, root app, topic and message type, plus publish and subscribe time ranges,
 * each given as begin and end strings.
 */
package com.brabelor.fast.mq.manager.service;

import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.framework.api.common.co.PageInation;

/**
 * Subscribe-side query service: a paged B-zone grid over the subscribe log.
 */
public interface ISearchMsgSubscribeService extends IBaseSubscribeService {

	public ResultDto getBzoneGridData(PageInation page, String appCode, String subscriberId, String publishBeginTime, String publishEndTime,
			String subscribeBeginTime, String subscribeEndTime, String publishUserCode, String publisherId, String userCode, String rootAppCode,
			String topicCode, String msgTypeCode);
}
