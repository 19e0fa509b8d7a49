/*
 * Implements the export column plan service by passing each call straight to one
 * ExportColumnPlanDao, with no checks or changes in between. The list results and the String
 * results of add, update, delete and the existence checks come from the DAO as is, and any
 * exception reaches the caller unchanged.
 */
package com.brabelor.fast.systemmanager.system.exportcolumnplan.service.impl;

import com.brabelor.fast.systemmanager.system.exportcolumnplan.dao.ExportColumnPlanDao;
import com.brabelor.fast.systemmanager.system.exportcolumnplan.dao.ExportColumnPlanSqlBuilder;
import com.brabelor.fast.systemmanager.system.exportcolumnplan.pojo.ExportColumnPlan;
import com.brabelor.fast.systemmanager.system.exportcolumnplan.service.IExportColumnPlanService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.List;

/**
 * 自定义导出方案
 */
public class ExportColumnPlanService extends ServiceBus<ExportColumnPlanService> implements IExportColumnPlanService {
	
	/**
	 * This is the typed reference used by every method. It is set once in the constructor and
	 * points at the same object as the inherited dao field.
	 */
	private ExportColumnPlanDao serviceDao = null;

	/**
	 * If the pool lookup or the DAO construction throws, the constructor throws too, so no service
	 * is built without a DAO.
	 */
	public ExportColumnPlanService() throws Exception {
		serviceDao = new ExportColumnPlanDao(DbPoolFactory.getInstance().getPool(),new ExportColumnPlanSqlBuilder());
		// Gives the inherited dao field the same instance, so base-class code and this class work
		// on one DAO.
		this.dao = serviceDao;
	}

	public List<ExportColumnPlan> GetPlanList(String fun_Code) throws Exception {
		return serviceDao.GetPlanList(fun_Code);
	}

	public String AddPlan(ExportColumnPlan exportColumnPlan) throws Exception {
		return serviceDao.AddPlan(exportColumnPlan);
	}

	public String UpdatePlan(ExportColumnPlan exportColumnPlan) throws Exception {
		return serviceDao.UpdatePlan(exportColumnPlan);
	}

	public String DeletePlan(String planCode) throws Exception {
		return serviceDao.DeletePlan(planCode);
	}

	public String GetExportColumns(String fCode, String portCode)
			throws Exception {
		return serviceDao.GetExportColumns(fCode, portCode);
	}

	public List<String> GetExistPorts(String fCode, String planCode) throws Exception {
		return serviceDao.GetExistPorts(fCode, planCode);
	}

	public String GetExistPlanCode(String planCode)
			throws Exception {
		return serviceDao.GetExistPlanCode(planCode);
	}

	public String HasCommonPlan(String fCode) throws Exception {
		return serviceDao.HasCommonPlan(fCode);
	}
}
