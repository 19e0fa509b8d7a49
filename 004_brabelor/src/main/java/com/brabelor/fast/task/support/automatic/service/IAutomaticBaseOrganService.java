package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.AutoRouteDict;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.HashMap;
import java.util.List;

/**
 * 自动化-》基础配置搜索
 */
@RestfulSupported
public interface IAutomaticBaseOrganService extends IServiceBus{
	/**
	 * 一次性获取所有的行业国家板块层次
	 * @return
	 */
	public HashMap<String, List<AutoRouteDict>> queryBaseOrganInfoAll();
	/**
	 * 一次性获取某组合分析代码的
	 * @param portCode
	 * @return
	 */
	public HashMap<String, List<String>> queryBaseOrganInfoByPortCode(String portCode);
	
	
}
