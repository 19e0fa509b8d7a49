package com.brabelor.fast.systemmanager.system.exportcolumnplan.service;

import com.brabelor.fast.systemmanager.system.exportcolumnplan.pojo.ExportColumnPlan;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

/**
 * 自定义导出方案
 */
@RestfulSupported
public interface IExportColumnPlanService extends IServiceBus {
	
	/**
	 * 查询方案信息
	 * @param fun_Code		功能代码
	 * @return
	 * @throws Exception
	 */
	public List<ExportColumnPlan> GetPlanList(String fun_Code) throws Exception;
	
	/**
	 * 新增自定义导出方案
	 * @param exportColumnPlan	导出方案Pojo
	 * @return
	 * @throws Exception
	 */
	public String AddPlan(ExportColumnPlan exportColumnPlan) throws Exception;
	
	/**
	 * 修改方案
	 * @param exportColumnPlan
	 * @return
	 * @throws Exception
	 */
	public String UpdatePlan(ExportColumnPlan exportColumnPlan) throws Exception;
	
	/**
	 * 根据方案编号删除方案
	 * @param planCode		方案编号
	 * @return
	 * @throws Exception
	 */
	public String DeletePlan(String planCode) throws Exception;
	
	/**
	 * 根据功能号及组合代码取到待选列信息
	 * @param fCode			功能代码
	 * @param portCode			组合代码
	 * @return
	 * @throws Exception
	 */
	public String GetExportColumns(String fCode, String portCode) throws Exception;
	
	/**
	 * 根据功能号及方案编号  取到方案下存在的组合代码
	 * @param fCode			功能代码
	 * @param planCode		方案编号
	 * @return
	 * @throws Exception
	 */
	public List<String> GetExistPorts(String fCode, String planCode) throws Exception;
	
	/**
	 * 根据方案编号 判断编号是否已经存在  返回提示信息
	 * @param planCode		方案编号
	 * @return
	 * @throws Exception
	 */
	public String GetExistPlanCode(String planCode) throws Exception;
	
	/**
	 * 根据功能号判断是否存在公用方案
	 * @param fCode			功能号
	 * @return
	 * @throws Exception
	 */
	public String HasCommonPlan(String fCode) throws Exception;

}
