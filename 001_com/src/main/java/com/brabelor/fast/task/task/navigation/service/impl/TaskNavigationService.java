/*
 * Reads and writes plan navigation charts and builds a monitor tree from them. The constructor
 * sets one DAO as both the typed serviceDao and the inherited dao, so insert and the queries share
 * it. The tree method goes from navigation rows to their process codes, then to workflow monitor
 * records and process definitions, and returns instance nodes followed by plan root nodes.
 */
package com.brabelor.fast.task.task.navigation.service.impl;

import com.brabelor.fast.task.support.task.navigation.pojo.TaskMonitorTreeInfo;
import com.brabelor.fast.task.support.task.navigation.pojo.TaskNavigation;
import com.brabelor.fast.task.support.task.navigation.service.ITaskNavigationService;
import com.brabelor.fast.task.task.navigation.dao.TaskNavigationDao;
import com.brabelor.fast.task.task.navigation.dao.TaskNavigationSqlBuilder;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.log.annotations.OperLog;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.uco.workflow.support.wf.designer.pojo.ProcessInfo;
import com.brabelor.uco.workflow.support.wf.designer.service.IProcDefService;
import com.brabelor.uco.workflow.support.wf.monitor.pojo.ProcessMonitorInfo;
import com.brabelor.uco.workflow.support.wf.monitor.service.IProcMonitorService;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;

/**
 *
 * service的具体实现类
 * 操作的pojo：TaskNavigation
 * 使用dao：TaskNavigationDao
 */
public class TaskNavigationService extends ServiceBus<TaskNavigationService> implements ITaskNavigationService {
	/**
	 * Same object as the inherited dao, typed so the navigation-specific queries can be called.
	 */
	private TaskNavigationDao serviceDao=null;

	public TaskNavigationService() throws Exception {
		serviceDao=new TaskNavigationDao(DbPoolFactory.getInstance().getPool(),new TaskNavigationSqlBuilder());
		this.dao = serviceDao;
	}

	@Override
	public String insert(List<BasePojo> pojoList) {
		String retInfo="";
		try {
			logger.debug("================================= \r\n  Start Insert Data... ");
			List<String> cidenList=dao.insert(pojoList);
			// The identifiers returned by the insert are passed in to build the success message
			// for this menu.
			retInfo=ReturnInfoGenerator.getSaveOKStr(this.menuId,cidenList);
			logger.debug("  Complete \r\n================================= ");
			return retInfo;
		}catch(Exception ex){
			String errorMess="";
			String exMsg = String.valueOf(ex.getMessage());
			// String.valueOf keeps a null exception message from failing contains; ORA-00001
			// failures get a uniqueness message built against the first pojo.
			if(exMsg.contains("ORA-00001")){
				errorMess=ReturnInfoGenerator.getChkUniqueErrStrs(ex.getMessage(),dao,pojoList.get(0));
			}else if(exMsg.contains("Invalid Date Data While oper UpdateById ! ")){
				errorMess=ReturnInfoGenerator.getDateErrStr();
			}else{
				// Any other failure gets the generic save-error message for this menu.
				errorMess=ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr,this.menuId);
			}
			logger.log(ex.getMessage());
			// The original exception travels to the caller together with the chosen message.
			throw new ErrorMessageException(ex,errorMess);
		}
	}

	/**
	 * 通过方案编号获取导航图对象
	 * @param planCode  方案编号
	 * @return 导航图对象
	 */
	@Override
	@OperLog(Ignore=true)
	public TaskNavigation queryNavByPlanCode (String planCode){
		return serviceDao.queryNavByPlanCode(planCode);
	}

	/**
	 * 查询方案以及方案发起的流程监控信息
	 * 首先判断方案是否已经发起, 若无, 直接返回一个空数组
	 * 存在方案发起信息, 根据发起信息过滤出"有实际监控方案"的发起信息, 返回节点
	 * 节点命名: 流程名 + "_" + 发起时间 + "_" + [正在执行/执行完成]
	 * @return 树节点列表
	 */
	@Override
	@OperLog(Ignore=true)
	public List<TaskMonitorTreeInfo> queryPlanAndProcInstTree(){
		// 获取方案信息列表, 并获取所有纳入监控的方案编号集合
		List<BasePojo> navList = serviceDao.queryByCondition(new HashMap<>(), null);
		// 判断方案信息是否存在, 若不存在, 返回一个空的数组
		if (navList == null || navList.size() == 0){
			// No navigation rows means no tree, so a new empty list is returned.
			return new ArrayList<>();
		}

		// 获取所有方案的流程编号集合
		HashSet<String> processSet = new HashSet<>();
		for (BasePojo p : navList){
			// A set, so plans that share a process code send that code to the monitor service only
			// once.
			processSet.add(((TaskNavigation)p).getC_PROCESS_CODE());
		}
		IProcMonitorService procService = YssServiceFactory.getInstance().createService(IProcMonitorService.class);
		// 获取方案监控信息列表
		List<ProcessMonitorInfo> processMonList = procService.getProcessMonitorListByProcessList(processSet);
		// 判断方案监控信息是否存在, 若不存在, 返回空数组
		if(processMonList == null || processMonList.size() == 0 ){
			return  new ArrayList<>();
		}
		// 获取方案名称信息
		HashSet<String> succProcSet = new HashSet<>();
		// Instance nodes are collected first; plan root nodes are appended after this loop.
		List<TaskMonitorTreeInfo> returnList = new ArrayList<>();
		IProcDefService pService = YssServiceFactory.getInstance().createService(IProcDefService.class);
		// Maps process code to definition, filled only for codes whose lookup returned non-null.
		HashMap<String, ProcessInfo> processMap = new HashMap<>();
		for (ProcessMonitorInfo pMonInfo : processMonList){
			// 生成导航节点
			// 判断该方案的流程信息是否已经获取
			if(!succProcSet.contains(pMonInfo.getC_PROCESS_CODE())){
				// Marked as seen even when the definition lookup returns null, so the lookup runs
				// once per code and the plan still gets a root node later.
				succProcSet.add(pMonInfo.getC_PROCESS_CODE());
				ProcessInfo p = pService.getProcessInfo(pMonInfo.getC_PROCESS_CODE());
				if (p != null){
					processMap.put(pMonInfo.getC_PROCESS_CODE(), p);
				}
			}
			TaskMonitorTreeInfo tInfo = new TaskMonitorTreeInfo();
			try {
				// Copies same-named properties from the monitor record; on a copy error the node
				// is still added with whatever was set.
				BeanUtils.copyProperties(tInfo, pMonInfo);
			} catch (IllegalAccessException e) {
				logger.error("属性拷贝出错", e);
			} catch (InvocationTargetException e) {
				logger.error("属性拷贝出错", e);
			}
			String pName = "";
			// Without a definition the name prefix is left out, so the text starts with the start
			// date.
			if (processMap.get(pMonInfo.getC_PROCESS_CODE()) != null){
				pName = processMap.get(pMonInfo.getC_PROCESS_CODE()).getC_PROCESS_NAME()+"_";
			}
			// A null or empty end date marks the instance as still running: for name N and start S
			// the text reads N_S_正在执行, otherwise N_S_执行完成.
			if (StringUtil.IsNullOrEmpty(pMonInfo.getEndDate())){
				tInfo.setC_NAV_TEXT(pName+tInfo.getStartDate()+"_正在执行");
			} else{
				tInfo.setC_NAV_TEXT(pName+tInfo.getStartDate()+"_执行完成");
			}
			returnList.add(tInfo);
		}
		// 制作导航列表
		for (BasePojo p : navList){
			TaskNavigation tNav = (TaskNavigation)p;
			TaskMonitorTreeInfo tMonInfo = new TaskMonitorTreeInfo();
			// 如果该方案不存在发起信息 直接滤过
			if (!succProcSet.contains(tNav.getC_PROCESS_CODE())){
				// Plans whose process code had no monitor records get no root node.
				continue;
			}
			try {
				BeanUtils.copyProperties(tMonInfo, tNav);
			} catch (IllegalAccessException e) {
				logger.error("属性拷贝出错", e);
			} catch (InvocationTargetException e) {
				logger.error("属性拷贝出错", e);
			}
			// Root nodes carry the "[root]" marker as process code and the plan's process code as
			// instance code, the same value the instance nodes hold in C_PROCESS_CODE.
			tMonInfo.setC_PROCESS_CODE("[root]");
			tMonInfo.setC_PROCESS_INST_CODE(tNav.getC_PROCESS_CODE());

			returnList.add(tMonInfo);
		}
		return returnList;
	}
}
