/*
 * Declares route business-parameter lookups. It finds product business codes by product code, gets
 * a boolean check status for a pair of strings, and returns route info for a data source.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.HashMap;
import java.util.List;

/**
 * [业务参数关联表]接口
 *
 */
@RestfulSupported
public interface IAutoRouteBusiService extends IServiceBus {
	
	
	
	/**
	 * 查询产品业务参数
	 * @param productCode
	 * @return
	 */
	public List<String> queryProductBusiCodeByProductCode(String productCode);
	/**
	 * 判断当前产品是否需要在交付时进行复核
	 * @param singleOrPortfolio
	 * @param strtrim
	 * @return
	 */
	public boolean queryCheckStatusByPortCodeAndBusiCode(String singleOrPortfolio, String strtrim);
	
	/**
	 * Declared to return the concrete HashMap type rather than Map, so an implementation must
	 * produce a HashMap.
	 */
	public HashMap<String , String > getRouteInfoByVarCode(String dataSource);

	
}
