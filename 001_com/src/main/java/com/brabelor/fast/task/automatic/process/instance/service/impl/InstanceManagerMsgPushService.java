/*
 * Loads instance and process records for message push. Each query takes its own connection and
 * turns auto-commit off, so the DAO's extract step and the read that follows share one
 * transaction. Both public queries pass their rows through toInstanceManager. That method marks a
 * row unusable, with the cached reason, when its instance ID is in the cached error-process map
 * and its status is EXECUTEING. On an exception the transaction is rolled back, the error is
 * logged and whatever is already in the list is returned. The connection is released in finally.
 */
package com.brabelor.fast.task.automatic.process.instance.service.impl;

import com.brabelor.fast.task.automatic.process.instance.dao.InstanceManagerMsgPushDao;
import com.brabelor.fast.task.automatic.process.instance.dao.InstanceManagerMsgPushSqlBuilder;
import com.brabelor.fast.task.automatic.schedule.msghandle.AutoExceptionHandleService;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.service.IInstanceManagerMsgPushService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InstanceManagerMsgPushService extends ServiceBus<InstanceManagerMsgPushService> implements IInstanceManagerMsgPushService {


    private InstanceManagerMsgPushDao instanceManagerMsgPushDao = null;

    public InstanceManagerMsgPushService() {
        instanceManagerMsgPushDao = new InstanceManagerMsgPushDao(DbPoolFactory.getInstance().getPool(), new InstanceManagerMsgPushSqlBuilder());
        dao = instanceManagerMsgPushDao;
    }
    
    /**
     * 实例数据查询
     */
    @Override
    public List<InstanceManager> queryInstanceInfo(ArrayList<String> arrayList, int startType, HashMap<String, String> paramMap) {
    	Connection conn = null;
    	List<InstanceManager> results = new ArrayList<InstanceManager>();
    	try {
			// 开启事务
			conn = instanceManagerMsgPushDao.loadNewConnection();
			conn.setAutoCommit(false);
			// 先查询是否有未导入的数据，有的话那就先导入
			int iCount = instanceManagerMsgPushDao.extractInstanceData(conn, arrayList, startType, paramMap);
			// The re-read runs only when extraction reports more than zero rows. With zero, the
			// method returns an empty list.
			if(iCount > 0) {
				// 有更新的数据，需要重新取数据
				toInstanceManager(instanceManagerMsgPushDao.queryInstanceByParam(conn, paramMap, startType), results);
			}
			// 提交事务
			conn.commit();
			// Auto-commit is restored only on the success path, before the connection is released.
			conn.setAutoCommit(true);
			
		} catch (Exception e) {
			try {
				if (conn != null) {
					conn.rollback();
				}
			} catch (SQLException e1) {

			}
			logger.log(" queryMutiInstance错误", e);
		} finally {
			DbFun.releaseConnection(conn);
		}
		return results;
    }
    
    /**
     * 将查询结果转换为实例对象，并标记异常流程中的执行中实例为不可用
     * @param pojos
     * @param results
     */
    private void toInstanceManager(List<BasePojo> pojos, List<InstanceManager> results) {
		// The map is keyed by instance ID and holds the reason as its value. For example, a row
		// whose ID is a key and whose status is "executeing" gets canUse "不可用" and that key's
		// reason.
		Map<String, String> errProc = AutoExceptionHandleService.getInstance().getErrProcFromCache();
    	if(pojos != null && !pojos.isEmpty()) {
    		for (BasePojo basePojo : pojos) {
				InstanceManager objInstanceManager = (InstanceManager) basePojo;
				
				// 是否有异常的流程，不为空时设置为不可用
				String instanceId = objInstanceManager.getC_INSTANCE_ID();
				if(errProc.containsKey(instanceId)) {
					if("EXECUTEING".equalsIgnoreCase(objInstanceManager.getC_STATUS())) {
						objInstanceManager.setCanUse("不可用");
						objInstanceManager.setNotUseReson(errProc.get(instanceId));
					}
				}
				// Every row is kept whether flagged or not. A null or empty pojos list adds
				// nothing.
				results.add(objInstanceManager);
			}
    	}
    }

	@Override
	public List<InstanceManager> queryProcessInfo(ArrayList<String> arrayList, HashMap<String, String> paraMap) {
		// The connection is taken outside the try, so a failure to obtain it reaches the caller
		// instead of being logged here.
		Connection conn = instanceManagerMsgPushDao.loadNewConnection();
    	List<InstanceManager> results = new ArrayList<InstanceManager>();
		try {
			 // 开启事务
            conn.setAutoCommit(false);
			// The dimension-to-temp-table extraction runs on this same connection, so it commits
			// or rolls back together with the process extract and the query.
			AutomaticHepler.extractAllDataFromDimensionToTempTable(conn,true,true,null,true);
            instanceManagerMsgPushDao.extractProcessInfoByParam(conn, arrayList, paraMap);
            
            toInstanceManager(instanceManagerMsgPushDao.queryProcessInfoByParam(conn, arrayList, paraMap), results);
            // 提交事务
            conn.commit();
            conn.setAutoCommit(true);
		} catch (Exception e) {
			try {
				conn.rollback();
			} catch (SQLException e1) {

			}
			logger.log(" queryProcessInfo错误", e);
		} finally {
			DbFun.releaseConnection(conn);
		}
		
		return results;
	}


}
