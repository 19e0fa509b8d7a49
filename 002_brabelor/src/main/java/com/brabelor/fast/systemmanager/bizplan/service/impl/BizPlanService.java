/*
 * Serves business-plan operations by wiring a BizPlanDao over the shared pool into the inherited
 * ServiceBus and delegating most calls to it. insert expands each submitted plan into one row per
 * selected item before handing the rows to the inherited insert. saveLog builds an operation-log
 * record from the current login context and writes it through the IOperLogDataService obtained
 * from HttpServiceFactory. Query and log-writing failures are logged rather than rethrown.
 */
package com.brabelor.fast.systemmanager.bizplan.service.impl;

import com.brabelor.fast.systemmanager.bizplan.dao.BizPlanDao;
import com.brabelor.fast.systemmanager.bizplan.dao.BizPlanSqlBuilder;
import com.brabelor.fast.systemmanager.support.bizplan.pojo.BizPlan;
import com.brabelor.fast.systemmanager.support.bizplan.pojo.FastDvaItem;
import com.brabelor.fast.systemmanager.support.bizplan.service.IBizPlanService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.HttpServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.log.IOperLog;
import com.brabelor.framework.log.IOperLogPojo;
import com.brabelor.framework.log.OperLog;
import com.brabelor.framework.log.enums.OperType;
import com.brabelor.framework.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BizPlanService extends ServiceBus<BizPlanService> implements IBizPlanService{
	private BizPlanDao bizPlanDao = null;

	public BizPlanService() {
		bizPlanDao = new BizPlanDao(DbPoolFactory.getInstance().getPool(),
				new BizPlanSqlBuilder());
		// Setting super.dao makes inherited ServiceBus operations, such as super.insert, run
		// through this same DAO.
		super.dao = bizPlanDao;
	}
	/**
	 * 根据计划类型 查询计划（去重）
	 * @param planType
	 * @return
	 */
	public List<BizPlan> getPlanByType(String planType){
		return bizPlanDao.getPlanByType(planType);
	}
	/**
	 * 根据计划代码删除方案
	 * @param planCode
	 * @param planType
	 * @return
	 */
	public String deleteByPlanCode(String planCode, String planType){
		// Arguments reach the DAO as plan code, then plan type.
		return bizPlanDao.deleteByPlanCode(planCode,planType);
	}
	/**
	 * 查询默认方案
	 * @param userCode
	 * @param planType
	 * @return
	 */
	public String queryFirstPlan(String userCode, String planType){
		return bizPlanDao.queryFirstPlan(userCode,planType);
	}
	/**
	 * 更新默认方案（先删除后插入）
	 * @param planCode
	 * @param planType
	 * @param userCode
	 * @return
	 */
	public String updateFirstPlan(String planCode, String planType,String userCode){
		return bizPlanDao.updateFirstPlan(planCode,planType,userCode);
	}
	/**
	 * 删除默认方案
	 * @param planType
	 * @param userCode
	 * @return
	 */
	public String deleteFirstPlan(String planType,String userCode){
		return bizPlanDao.deleteFirstPlan(planType,userCode);
	}
	/**
	 * 根据planType 拿到pojo
	 */
	public QueryRes queryPlanPojo(HashMap<String, Object> paraMap){
		List<BasePojo> dataList=null;
		QueryRes queryRes = new QueryRes();
		
		try {
			dataList = bizPlanDao.getPlanPojo(paraMap, bundleContext);
			// bundleContext and menuId are inherited from ServiceBus.
			fillResultObject(queryRes, dataList, 0, null, menuId);
		} catch (Exception e) {
			// Errors are only logged, so a failed query returns an unfilled QueryRes instead of
			// throwing.
			logger.error("查询方案失败", e);	
		} 
		return queryRes;
	}
	/**
	 * 重写insert，插入所有复选框后项目
	 */
	public String insert(List<BasePojo> pojoList){
		List<FastDvaItem> itemList=new ArrayList<FastDvaItem>();
		List<BasePojo> pojoListNew=new ArrayList<BasePojo>();
		// is is shared across all plans, so only the very first generated row of the whole call is
		// marked.
		boolean is=true;
		for(BasePojo pojo : pojoList){
			BizPlan businessPlan=(BizPlan)pojo;
			itemList=businessPlan.getItemList();
			// Plans with no selected items produce no rows.
			if (0!=itemList.size()) {
				for(FastDvaItem item : itemList){
					BizPlan newPojo=new BizPlan();
					newPojo=getNewBusinessPlanPojo(businessPlan, item);
					// The first row keeps the user codes and gets C_SIGN "1", and every later row
					// has both blanked. For two plans with two and three items, five rows are
					// inserted and only the first plan's first item is signed.
					if (is) {
						is = false;
						newPojo.setC_USER_CODES(businessPlan.getC_USER_CODES());
						newPojo.setC_SIGN("1");
					} else {
						newPojo.setC_USER_CODES("");
						newPojo.setC_SIGN("");
					}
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
	private BizPlan getNewBusinessPlanPojo(BizPlan businessPlan, FastDvaItem item) {
		BizPlan newPojo=new BizPlan();
		String itemCode=item.getC_DVA_ITEM_CODE();
		newPojo.setC_DESC(businessPlan.getC_DESC());
		newPojo.setC_ITEM_CODE(itemCode);
		newPojo.setC_PLAN_CODE(businessPlan.getC_PLAN_CODE());
		newPojo.setC_PLAN_NAME(businessPlan.getC_PLAN_NAME());
		newPojo.setC_PLAN_TYPE(businessPlan.getC_PLAN_TYPE());
		// The group code is taken from the item's parent code, not from the plan.
		newPojo.setC_GROUP_CODE(item.getC_DVA_ITEM_CODE_P());
		// A blank share level is stored as an empty string and any other value is copied
		// unchanged; a null share level throws here.
		if (businessPlan.getC_SHARE_LEVEL().trim().isEmpty()) {
			newPojo.setC_SHARE_LEVEL("");
		} else {
			newPojo.setC_SHARE_LEVEL(businessPlan.getC_SHARE_LEVEL());
		}
		newPojo.setEndUseDate(businessPlan.getEndUseDate());
		// Every row generated from one plan carries that plan's id, codes and dates.
		newPojo.setId(businessPlan.getId());
		newPojo.setModifier(businessPlan.getModifier());
		newPojo.setModifyDate(businessPlan.getModifyDate());
		newPojo.setStartUseDate(businessPlan.getStartUseDate());
		
		return newPojo;
	}
	/**
	 * 保存方案中日志
	 */
	public void saveLog(HashMap<String, String> map){
		// Nothing is logged unless the map exists and holds funCode, desc and type.
		if (map!=null && map.containsKey("funCode") && map.containsKey("desc")&&map.containsKey("type")) {
			// Unrecognised type values fall back to OperType.plan, so "planedit" is logged as a
			// plan operation.
			String type=OperType.plan.value;
			String typeIn=map.get("type");
			if (typeIn.equals("other")) { 
				type=OperType.other.value;
			}else if (typeIn.equals("plansave")) {
				type=OperType.plansave.value;
			}else if (typeIn.equals("plandelete")) {
				type=OperType.plandelete.value;
			}
			IOperLogPojo operLogBean=getOperLogObj(map.get("funCode"), map.get("desc"), type);
			IOperLog operLog=(IOperLog)HttpServiceFactory.getInstance().createService("IOperLogDataService");
			try {
				operLog.buildPreparedStatement(operLogBean);
			} catch (Exception e) {
				logger.error("保存日志失败", e);
			}
		}
	}
	
	/**
	 * 获取操作日志对象
	 * @param funCode
	 * @param desc
	 * @param type
	 * @return
	 */
	private OperLog getOperLogObj(String funCode,String desc,String type){
		OperLog operLog=new OperLog();
		LoggingInfo loginfo=new LoggingInfo();
		try {
			// Login details come from the current context. When it returns null, the IP, client
			// name, MAC and user code stay unset.
			loginfo=ContextFactory.getContext().getLogInfo();
			operLog.setC_FUN_CODE(funCode);
			// The function code and its parent code are both set to funCode.
			operLog.setC_FUN_CODE_P(funCode);
			operLog.setC_LOG_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
			operLog.setD_LOG_DATE(new Date());
			operLog.setC_DV_CODE(type);
			if (null !=loginfo) {
				operLog.setC_IP(loginfo.getClientPCAddr());
				operLog.setC_CLIENT_NAME(loginfo.getClientPCName());
				operLog.setC_MAC(loginfo.getClientMacAddr());
				operLog.setC_USER_CODE(loginfo.getLoggingUserCode());
			}
			operLog.setC_Start_Time(DateUtil.getNow());
			operLog.setC_End_Time(DateUtil.getNow());
			operLog.setC_CLASS_NAME(BizPlanService.class.getSimpleName());
			// Index 2 skips getStackTrace and this method itself, so the recorded name is the
			// caller's, which is saveLog when called from there.
			operLog.setC_METHOD_NAME(Thread.currentThread().getStackTrace()[2].getMethodName());
			operLog.setC_CONTENT(desc);
			// The detail XML embeds the resolved type as the opertype attribute.
			operLog.setC_DETAIL("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n" + 
					"<oper version=\"1.0.0.0\">" + 
					"<op>plan</op>" + 
					"<so" + " opertype=\""+type+"\">" + 
					"<datas/>" + 
					"</so>" + 
					"</oper>");
			operLog.setC_RESULT("Success");
		} catch (Exception e) {
			// Any failure while filling is logged, and the partly filled log is still returned.
			logger.error("获取日志对象失败", e);
		}
		return operLog;
	}
}
