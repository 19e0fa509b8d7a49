/*
 * Service contract with two calls: a batch update that takes a list of BasePojo records and
 * returns a String, and a lookup of report function IDs.
 */
package com.brabelor.fast.systemmanager.support.safedata.service;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

/**
 * The framework marker applies to both methods of this interface.
 */
@RestfulSupported
public interface ISafeDataService extends IServiceBus{
	/**
	 * 批量更新数据
	 */
	public String updateByIdForList(List<BasePojo> list);
	/**
	 * 获取需要处理还原数据风险部分的报表功能ID列表
	 */
	public List<String> getSafeDataFunList();

}
