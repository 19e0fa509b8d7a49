/*
 * Serves export-plan operations by wiring an ExportPlanDao over the shared pool into the inherited
 * ServiceBus and delegating reads and deletes to it. insert turns each submitted ExportPlan into
 * one row per selected item before passing the rows to the inherited insert.
 */
package com.brabelor.fast.systemmanager.bizplan.service.impl;

import com.brabelor.fast.systemmanager.bizplan.dao.ExportPlanDao;
import com.brabelor.fast.systemmanager.bizplan.dao.ExportPlanSqlBuilder;
import com.brabelor.fast.systemmanager.support.bizplan.pojo.ExportPlan;
import com.brabelor.fast.systemmanager.support.bizplan.pojo.FastDvaItem;
import com.brabelor.fast.systemmanager.support.bizplan.service.IExportPlanService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExportPlanService extends ServiceBus<ExportPlanService> implements IExportPlanService{
	private ExportPlanDao serviceDao = null;
	
	public ExportPlanService(){
		serviceDao = new ExportPlanDao(DbPoolFactory.getInstance().getPool(),
				new ExportPlanSqlBuilder());
		// Pointing super.dao at the same DAO makes the inherited operations use it.
		super.dao = serviceDao;
	}
	/**
	 * 重写insert，插入所有复选框选中项目
	 */
	public String insert(List<BasePojo> pojoList){
		List<FastDvaItem> itemList=new ArrayList<FastDvaItem>();
		List<BasePojo> pojoListNew=new ArrayList<BasePojo>();
		for(BasePojo pojo : pojoList){
			ExportPlan businessPlan=(ExportPlan)pojo;
			itemList=businessPlan.getItemList();
			// Plans without selected items contribute no rows. Unlike BizPlanService, no row
			// receives user codes or a sign.
			if (0!=itemList.size()) {
				for(FastDvaItem item : itemList){
					ExportPlan newPojo=new ExportPlan();
					newPojo=getNewBusinessPlanPojo(businessPlan, item);
					pojoListNew.add(newPojo);
				}			
			}
		}
		return super.insert(pojoListNew);	
	}
	/**
	 * insert
	 * @param businessPlan
	 * @param item
	 * @return
	 */
	private ExportPlan getNewBusinessPlanPojo(ExportPlan businessPlan, FastDvaItem item) {
		// Copies the audit and operator fields along with the plan fields, and takes only the item
		// code from the item. The plan's id is reused on every row.
		ExportPlan newPojo=new ExportPlan();
		String itemCode=item.getC_DVA_ITEM_CODE();
		newPojo.setAuditDate(businessPlan.getAuditDate());
		newPojo.setAuditState(businessPlan.getAuditState());
		newPojo.setC_DESC(businessPlan.getC_DESC());
		newPojo.setC_ITEM_CODE(itemCode);
		newPojo.setC_PLAN_CODE(businessPlan.getC_PLAN_CODE());
		newPojo.setC_PLAN_NAME(businessPlan.getC_PLAN_NAME());
		newPojo.setC_PLAN_TYPE(businessPlan.getC_PLAN_TYPE());
		newPojo.setEndUseDate(businessPlan.getEndUseDate());
		newPojo.setId(businessPlan.getId());
		newPojo.setModifier(businessPlan.getModifier());
		newPojo.setModifyDate(businessPlan.getModifyDate());
		newPojo.setOperator(businessPlan.getOperator());
		newPojo.setStartUseDate(businessPlan.getStartUseDate());
		
		return newPojo;
	}
	/**
	 * 根据计划类型查询方案
	 */
	public QueryRes queryPlanPojo(HashMap<String, Object> paraMap) throws Exception{
		List<BasePojo> dataList=null;
		QueryRes queryRes = new QueryRes();
		
		try {
			dataList=serviceDao.getPlanPojo(paraMap, bundleContext);
			// Passes the literal "businessPlan" where BizPlanService passes menuId.
			fillResultObject(queryRes, dataList, 0, null, "businessPlan");
			return queryRes;
		} catch (Exception e) {
			logger.error("查询方案失败", e);	
			// Unlike BizPlanService, the error is rethrown after logging, so callers see the
			// failure.
			throw e;
		}
	}
	/**
	 * 根据方案代码删除方案
	 */
	public String deleteByPlanCode(String planCode){
		// Removes the code's rows across all plan types.
		return serviceDao.deleteByPlanCode(planCode);
	}
	/**
	 * 根据方案代码和计划类型删除方案
	 * @param planType
	 * @param planCode
	 * @return
	 */
	public String deleteByPlanCode(String planType,String planCode){
		// Takes the type before the code, the reverse of BizPlanService.deleteByPlanCode. The DAO
		// binds them in the statement's code-then-type order.
		return serviceDao.deleteByPlanCode(planType,planCode);
	}
	
}
