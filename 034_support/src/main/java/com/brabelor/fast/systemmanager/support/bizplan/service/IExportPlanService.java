package com.brabelor.fast.systemmanager.support.bizplan.service;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.HashMap;

/**
 * 定义导入导出方案服务
 */
@RestfulSupported
public interface IExportPlanService extends IServiceBus {

	/**
	 * 导出方案
	 * @param exportPlanParam：导入导出信息
	 * @return String：导入成功，保存日志信息
	 */
	<K extends BasePojo> String insert(K exportPlanParam);
	
	/**
	 * 根据方案代码/方案类型，查询（导入导出方案）
	 * @param condMap：查询条件
	 * @return QueryRes：导入导出信息
	 */
	QueryRes queryPlanPojo(HashMap<String, Object> condMap) throws Exception;
	
	/**
	 * 根据方案代码，删除（导入导出方案）
	 * @param planCode：方案代码
	 * @return String：方案代码+方案名称
	 */
	@LinkControllerMethod(value="deleteByPlanCode", arguTypes = {String.class})
	String deleteByPlanCode(String planCode);

	/**
	 * 根据方案代码，删除一条数据
	 * @param planCode：方案代码
	 * @param itemCode：FishDragon业务项目代码
	 * @return String：方案代码+方案名称
	 */
	@LinkControllerMethod(value="deleteByPlanCode", arguTypes = {String.class, String.class})
	String deleteByPlanCode(String planCode, String itemCode);
}
