/*
 * Declares two log lookups: the history for a business type and date, and the detail for a record
 * identified by the fields of a passed-in AutomaticKJDPLogPojo.
 */
package com.brabelor.fast.task.support.automatic.kjdp.service;

import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutomaticKJDPLogPojo;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

@RestfulSupported
public interface IAutomaticKJDPLogService {

	/**
	 * 查询历史日志信息
	 */
	public List<AutomaticKJDPLogPojo> queryLogHis(String busiType, String busiDate);
	
	/**
	 * 查询日志明细信息
	 */
	public AutomaticKJDPLogPojo queryLogDetail(AutomaticKJDPLogPojo pojo);
}
