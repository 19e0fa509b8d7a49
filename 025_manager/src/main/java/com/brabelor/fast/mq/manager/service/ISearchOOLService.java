/*
 * Declares one paged grid query over that log. It is filtered by code, realCode, online time
 * bounds, gt and lt with check and andOr, and online and offline begin and end times.
 */
package com.brabelor.fast.mq.manager.service;

import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.framework.api.common.co.PageInation;

/**
 * Query service of the client online/offline log.
 */
public interface ISearchOOLService {

	public ResultDto getBzoneGridData(PageInation page, String code, String realCode,
			String onlineMinTime, String onlineMaxTime, String gt, String lt, String check, String andOr,
			String onlineBeginTime, String onlineEndTime,
			String offlineBeginTime, String offlineEndTime);
}
