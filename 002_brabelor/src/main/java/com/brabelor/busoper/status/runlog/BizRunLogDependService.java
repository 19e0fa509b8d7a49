/*
 * Serves queries about run logs and their dependencies. Most methods pass their arguments straight
 * to a single DAO built on the pooled database connection. Two methods instead build their results
 * in memory from other services, which they get from the service factory. The DAO is created with
 * each instance and handed to the parent service bus in the constructor, so inherited operations
 * and the methods here share it. The function list and the user map are fetched in full on every
 * call; nothing is cached between calls.
 */
package com.brabelor.busoper.status.runlog;

import com.brabelor.busoper.status.IBizRunLogDependService;
import com.brabelor.busoper.status.dao.BizRunLogDependDao;
import com.brabelor.busoper.status.dao.BizRunLogDependSqlBuilder;
import com.brabelor.busoper.status.pojo.GanttPojo;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.common.pi.IUser;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.platform.support.resource.sysfun.service.ISysFunService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BizRunLogDependService extends ServiceBus<BizRunLogDependService>
												implements IBizRunLogDependService {
	
	
	/**
	 * Field initializers run before the constructor body, so this DAO already exists when it is
	 * assigned to super.dao. Each service instance gets its own DAO over the pool returned by
	 * DbPoolFactory.
	 */
	private BizRunLogDependDao bizLogDependDao = new BizRunLogDependDao(
											DbPoolFactory.getInstance().getPool(),new BizRunLogDependSqlBuilder());
	public BizRunLogDependService(){
		// Registers the same DAO with ServiceBus, so the base-class operations and this class's
		// direct calls use one object.
		super.dao = bizLogDependDao;
	}
	
	@Override
	public List<String> getAllPlanCodeByViewUser(String c_view_user) {
		return bizLogDependDao.getAllPlanCodeByViewUser(c_view_user);
	}

	@Override
	public List<SysFun> getAllFunsByFunCode(List<String> funCodes) {
		// A new service reference is requested from the factory on each call.
		ISysFunService funService = YssServiceFactory.getInstance()
							.createService(ISysFunService.class);
		//只保留功能代码在funCodes中的功能
		List<SysFun> allFuns = funService.getAllFun();
		// Output keeps the order of getAllFun, and a code repeated in funCodes still yields each
		// function once. For example, funCodes [A, C] over functions A, B, C returns A and C. An
		// empty funCodes gives an empty list, and a null funCodes throws NullPointerException at
		// the contains check. Because contains on a List is a linear scan, cost grows with
		// functions times codes.
		Iterator<SysFun> it = allFuns.iterator();
		List<SysFun> filterdFuns = new ArrayList<>();
		while (it.hasNext()) {
		    SysFun funObj = it.next();
		    if (funCodes.contains(funObj.getC_FUN_CODE())) {
		    	filterdFuns.add(funObj);
		    }
		}
		return filterdFuns;
	}

	@Override
	public Map<String, String> getAllUserMaps() {
		IUserDataService userDataService = YssServiceFactory.getInstance()
						.createService(IUserDataService.class);
		Map<String, String> userMap = new HashMap<>();
		// On any failure an unchecked exception is thrown carrying the cause, so callers never
		// receive an empty or partial map as if it were complete.
		try {
			List<IUser> allUsers = userDataService.getAllUsers();
			// Keys are user codes and values are user names; if two users share a code, the later
			// one overwrites the earlier.
			for (IUser user : allUsers) {
				userMap.put(user.getC_USER_CODE(), user.getC_USER_NAME());
			}
		} catch (Exception e) {
			throw new RuntimeException("Failed to load all users", e);
		}
		return userMap;
	}

	@Override
	public Map<String, BEN_RECORD> qyeryLatestActLog(String funCode, 
			 String startTrade, String endTrade, 
			 String portCode, boolean flag,List<String> itemCodes) {
		// This method and the three below it pass all six arguments unchanged to the DAO. Any
		// filtering by trade dates, port, flag or item codes is done there.
		return bizLogDependDao.qyeryLatestActLog( funCode,  startTrade,  endTrade, portCode,  flag, itemCodes);
	}

	@Override
	public Map<String, BEN_RECORD> qyeryLatestClearLog(String funCode, String startTrade, String endTrade,
				String portCode, boolean flag, List<String> itemCodes) {
		return bizLogDependDao.qyeryLatestClearLog(funCode, startTrade, endTrade, portCode, 
						flag, itemCodes);
	}

	@Override
	public HashMap<String, String> queryClearRecentResultWithExtra(String funCode, String startTrade, String endTrade,
				String portCode, boolean flag, List<String> itemCodes) {
		return bizLogDependDao.queryClearRecentResultWithExtra(funCode, startTrade, endTrade, 
				portCode, flag,itemCodes);		
	}

	@Override
	public HashMap<String, String>  queryActRecentResultWithExtra(String funCode, String startTrade, String endTrade, 
				String portCode, boolean flag, List<String> itemCodes) {
		return bizLogDependDao.queryActRecentResultWithExtra(funCode, startTrade, endTrade, portCode, flag, itemCodes);
	}


	@Override
	public List<GanttPojo> getAllGanttPojos(String dateStr, String portCodes) {
		// The Gantt queries also delegate as they are; date and port strings reach the DAO without
		// being parsed or checked.
		return bizLogDependDao.getAllGanttPojos(dateStr, portCodes);
		
	}

	@Override
	public Map<String, String> getGanttEConfirmResMap(String dateStr, String portCodes) {
		return bizLogDependDao.getGanttEConfirmResMap(dateStr, portCodes);
	}

	@Override
	public Map<String, String> getGanttEleGenResMap(String dateStr) {
		return bizLogDependDao.getGanttEleGenResMap(dateStr);
		
	}
}
