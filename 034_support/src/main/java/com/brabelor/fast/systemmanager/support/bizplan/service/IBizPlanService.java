package com.brabelor.fast.systemmanager.support.bizplan.service;

import com.brabelor.fast.systemmanager.support.bizplan.pojo.BizPlan;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.HashMap;
import java.util.List;

/**
 * 业务方案管理-用户自定义设置（业务方案服务接口）
 */
@RestfulSupported
public interface IBizPlanService extends IServiceBus {

	/**
	 * 根据方案类型，查询业务方案信息（业务方案）
	 * @param typeParam：业务方案类型
	 * @return List<BizPlan>：业务方案列表
	 */
	List<BizPlan> getPlanByType(String typeParam);
	
	/**
	 * 根据方案代码，删除业务方案信息（业务方案）
	 * @param planType：导出方案类型
	 * @param planCode：业务方案代码
	 * @return String：方案代码+方案名称
	 */
	String deleteByPlanCode(String planType, String planCode);

	/**
	 * 根据方案类型，查询默认的业务方案信息（业务方案）
	 * @param planCode：方案代码（c_RELA_CODE）可以为空
	 * @param typeParam：业务方案类型
	 * @return String：业务方案元数据
	 */
	String queryFirstPlan(String planCode, String typeParam);
	
	/**
	 * 根据方案类型，修改业务方案信息（业务方案）
	 * @param planCode：方案代码（c_RELA_CODE）可以为空
	 * @param typeParam：业务方案类型
	 * @param jsonData：元数据
	 * @return String：方案代码+方案名称
	 */
	String updateFirstPlan(String planCode, String typeParam, String jsonData);
	
	/**
	 * 根据方案类型，删除业务方案信息（业务方案）
	 * @param planCode：方案代码（c_RELA_CODE）可以为空
	 * @param typeParam：参数类型
	 * @return String：方案代码+方案名称
	 */
	String deleteFirstPlan(String planCode, String typeParam);
	
	/**
	 * 导出方案-新增（导出方案）
	 * @param exportPlanParam：导入导出信息
	 * @return String：导入成功，保存日志信息
	 */
	<K extends BasePojo> String insert(K exportPlanParam);

	/**
	 * 根据方案代码，查询（导入导出方案）
	 * @param hmap：查询条件
	 * @return QueryRes：导入导出信息
	 */
	QueryRes queryPlanPojo(HashMap<String, Object> hmap);

	/**
	 * 保存日志服务
	 * @param jsonMap：jSon对象信息
	 */
	void saveLog(HashMap<String, String> jsonMap);
}
