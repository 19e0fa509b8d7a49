/*
 * Reads and saves portfolio-mapping rows for financial-report templates through
 * AutomaticFinPortDao, and turns them into a lookup keyed by template code. It also hands out the
 * template tree, which it gets from an IAutomaticFinTempService that it looks up on first use.
 * Each lookup or delegate call that fails is logged, and the caller gets an empty result instead
 * of an exception.
 */
package com.brabelor.fast.task.automatic.process.gloabparam.service.impl;

import com.brabelor.fast.task.automatic.process.gloabparam.dao.AutomaticFinPortDao;
import com.brabelor.fast.task.automatic.process.gloabparam.dao.AutomaticFinPortSqlBuilder;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.pojo.FinPortMap;
import com.brabelor.fast.task.support.automatic.service.IAutomaticFinPortService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticFinTempService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 财报模板组合映射维护实现类
 *
 */
public class AutomaticFinPortService extends ServiceBus<AutomaticFinPortService> implements IAutomaticFinPortService{

	private AutomaticFinPortDao autoDao = null;
	/** 构造方法 */
	public AutomaticFinPortService() {
		// The DAO is built once per service instance from the shared pool, with the matching SQL
		// builder.
		autoDao = new AutomaticFinPortDao(DbPoolFactory.getInstance().getPool(), new AutomaticFinPortSqlBuilder());
		// Also stored in the inherited dao field, so the base class and this class work on the
		// same DAO instance.
		this.dao = autoDao;
	}
	@Override
	public List<FinPortMap> queryAllData() {
		return autoDao.queryAllData();
	}
	@Override
	public String saveData(List<FinPortMap> dataList) {
		return autoDao.saveData(dataList);
	}
	@Override
	public HashMap<String, List<String>> queryFinPortMapByFinCodeList(List<String> finCodeList) {
		HashMap<String, List<String>> returnMap = new HashMap<>();
		// The incoming codes are passed through as template codes; an empty or null result from
		// the DAO gives back the empty map.
		List<FinPortMap> dataList=autoDao.queryFinPortMapByFinTempCodeList(finCodeList);
		if(dataList==null||dataList.size()==0) {
			return returnMap;
		}
		for (FinPortMap info : dataList) {
			// Keys are template codes and values are the port string turned into a list by
			// AutomaticHepler.listStringToList; if two rows share a template code, the later row
			// replaces the earlier one.
			returnMap.put(info.getFinTempCode(), AutomaticHepler.listStringToList(info.getMapPortCode(), null));
		}
		return returnMap;
	}


	/**
	 * Looked up lazily and kept once found; if the lookup fails it stays null, so the next call
	 * tries again.
	 */
	IAutomaticFinTempService finService=null;
	@Override
	public List<TaskDynamicData> queryFinTempTreeData() {
		List<TaskDynamicData> list = new ArrayList<>();
		if (finService == null) {
			try {
				finService = YssServiceFactory.getInstance().createService(IAutomaticFinTempService.class);
			} catch (Exception e) {
				logger.warn("财报模板组合映射维护--获取财报模板数据实现类失败", e);
			}
		}
		// Without the template service there is nothing to delegate to, so the empty list is
		// returned.
		if (finService == null) { return list; }

		try {
			list = finService.queryFinTempTreeData();
		} catch (Exception e) {
			logger.warn("财报模板组合映射维护--获取财报模板数据失败", e);
		}
		// Keeps the promise of a non-null list even when the delegate returns null or throws.
		if (list == null) {
			list = new ArrayList<>();
		}
		return list;
	}
	
}
