/*
 * Maintains which processes apply to which port codes, passing all reads and inserts to one DAO
 * built in the constructor. An update takes the reference code's process map, either read here or
 * given by the caller, and inserts it for the target codes. The status string "0" means done or
 * nothing to do, and any other string is an error message. Only the list-based update refreshes
 * the process cache itself.
 */
package com.brabelor.fast.task.automatic.process.dimension.service.impl;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.process.dimension.dao.AutoProcessDimensionDao;
import com.brabelor.fast.task.automatic.process.dimension.dao.AutoProcessDimensionSqlBuilder;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessDimensionService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * ClassName: AutomaticProcessDimensionService <br/>
 * 流程维度维护分析
 */
public class AutomaticProcessDimensionService extends ServiceBus<AutomaticProcessDimensionService> implements IAutomaticProcessDimensionService{
	
	private AutoProcessDimensionDao serviceDao = null;

	public AutomaticProcessDimensionService() {
		super();
		serviceDao = new AutoProcessDimensionDao(DbPoolFactory.getInstance().getPool(),
				new AutoProcessDimensionSqlBuilder());
		// The DAO is also handed to the base service as its generic dao, so base operations and
		// these methods share one instance.
		super.dao = serviceDao;
	}
	@Override
	public HashMap<String, List<String>> queryProcessDimensionListByProcessCode(String processCode) {
		return this.serviceDao.queryProcessDimensionListByProcessCode(processCode);
	}
	@Override
	public String updateProcDimension(String refPortCode, List<String> portCodeList) {
		String retStr = "0";
		if (StringUtil.IsNullOrEmpty(refPortCode) || portCodeList == null || portCodeList.size() == 0) {
			logger.debug("增加组合数据入参错误，请检查参数!");
			return "增加组合数据入参错误，请检查参数!";
		}
		HashMap<String, List<String>> procPortMap = this.serviceDao.queryProcMapByPortCode(refPortCode);
		// A reference with no processes is not an error: the method returns "0" without touching
		// the DAO or the cache.
		if (procPortMap == null || procPortMap.isEmpty()) {
			logger.debug("参照组合【" + refPortCode + "】未配置流程，不需更新");
			return retStr;
		}
		// The cache is refreshed only when the insert reports true, and the return value stays "0"
		// either way.
		boolean flag = this.serviceDao.insertProcDimension(procPortMap, portCodeList);
		if(flag){
			CacheManager.getInstance().refreshByIds(CacheGroup.AUTOPRPCESS.toString(), Arrays.asList(new String[]{"all"}));
		}
		logger.debug("流程组合数据已更新，参照组合【" + refPortCode + "】，已处理组合【" + portCodeList + "】");
			
		return retStr;
	}
	@Override
	public String updateProcDimensionByPortCode(String refPortCode, String portCode,
			HashMap<String, List<String>> procPortMap) {
		String retStr = "0";
		List<String> portCodeList = new ArrayList<String>();
		if (StringUtil.IsNullOrEmpty(refPortCode) || StringUtil.IsNullOrEmpty(portCode)) {
			logger.debug("增加组合数据入参错误，请检查参数!");
			return "增加组合数据入参错误，请检查参数!";
		}
		if (procPortMap == null || procPortMap.isEmpty()) {
			logger.debug("参照组合【" + refPortCode + "】未配置流程，不需更新");
			return retStr;
		}
		portCodeList.add(portCode);
		// The insert result is not checked and no cache refresh happens here, so callers such as
		// the copy service refresh the cache themselves.
		this.serviceDao.insertProcDimension(procPortMap, portCodeList);
		logger.debug("流程组合数据已更新，参照组合【" + refPortCode + "】，已处理组合【" + portCode + "】");
		return retStr;
	}
	@Override
	public HashMap<String, List<String>> queryProcMapByPortCode(String refPortCode) {
		return this.serviceDao.queryProcMapByPortCode(refPortCode);
	}
	@Override
	public HashMap<String, List<String>> queryProcMapByProcessCode(List<String> processCodes) {
		// Without the flag, the version-less query mode is off (false).
		return serviceDao.queryProcMapByProcessCode(processCodes, false);
	}
	@Override
	public HashMap<String, List<String>> queryProcMapByProcessCode(List<String> processCodes, boolean isNoVesion) {
		return serviceDao.queryProcMapByProcessCode(processCodes, isNoVesion);
	}
	
}
