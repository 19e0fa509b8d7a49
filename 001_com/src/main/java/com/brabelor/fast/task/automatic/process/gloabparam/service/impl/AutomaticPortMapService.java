/*
 * Resolves a portfolio code to the list of portfolio codes it maps to, falling back to the code
 * itself, and passes reads and saves of PortMap rows straight to AutomaticPortMapDao, which is
 * also set as the inherited dao.
 */
package com.brabelor.fast.task.automatic.process.gloabparam.service.impl;

import com.brabelor.fast.task.automatic.process.gloabparam.dao.AutomaticPortMapDao;
import com.brabelor.fast.task.automatic.process.gloabparam.dao.AutomaticPortMapSqlBuilder;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.pojo.PortMap;
import com.brabelor.fast.task.support.automatic.service.IAutomaticPortMapService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合映射维护实现类
 *
 */
public class AutomaticPortMapService extends ServiceBus<AutomaticPortMapService> implements IAutomaticPortMapService{

	private AutomaticPortMapDao autoDao = null;
	/** 构造方法 */
	public AutomaticPortMapService() {
		autoDao = new AutomaticPortMapDao(DbPoolFactory.getInstance().getPool(), new AutomaticPortMapSqlBuilder());
		// Shares this DAO with the base class through the inherited field, so both use one
		// instance.
		this.dao = autoDao;
	}
	@Override
	public List<String> queryMapPortListByPortCode(String portCode) {
		// A null or empty code gives null, not a list, so callers must check for null.
		if (StringUtil.IsNullOrEmpty(portCode)) { return null; }
		String portStr=autoDao.queryMapPortListByPortCode(portCode);
		// The stored mapping string is turned into a list; for example, a code "P1" with no
		// mapping row ends up as the list ["P1"].
		List<String> portList=AutomaticHepler.listStringToList(portStr, null);
		// 无映射时返回组合自身
		if (portList==null||portList.size()==0) {
			portList=new ArrayList<>();
			portList.add(portCode);
		}
		return portList;
	}
	@Override
	public List<PortMap> queryAllData() {
		return autoDao.queryAllData();
	}
	@Override
	public String saveData(List<PortMap> dataList) {
		return autoDao.saveData(dataList);
	}
	
}
