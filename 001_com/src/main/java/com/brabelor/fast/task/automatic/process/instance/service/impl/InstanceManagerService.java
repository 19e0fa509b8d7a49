/*
 * Builds the process-instance management view. queryByCondition concatenates multi-instance,
 * single-instance and process-dimension rows. Each set is fetched by an extract-then-read
 * transaction on a new connection. It then attaches the column headers for a fixed menu id.
 * dealWithErrInst then flags running instances found in the cached error-process map and inserts
 * two header columns for the flag and its reason. The remaining methods check their inputs and
 * delegate to InstanceManagerDao: a stop-confirmation prompt, ports by date and process code, and
 * task instances by four required fields.
 */
package com.brabelor.fast.task.automatic.process.instance.service.impl;

import com.brabelor.fast.task.activator.TaskActivator;
import com.brabelor.fast.task.automatic.process.instance.dao.InstanceManagerDao;
import com.brabelor.fast.task.automatic.process.instance.dao.InstanceManagerSqlBuilder;
import com.brabelor.fast.task.automatic.schedule.msghandle.AutoExceptionHandleService;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.pojo.TaskInstance;
import com.brabelor.fast.task.support.automatic.service.IInstanceManagerService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.mvc.service.ServiceAssistance;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InstanceManagerService extends ServiceBus<InstanceManagerService> implements IInstanceManagerService {


    private InstanceManagerDao instanceManagerDao = null;

    public InstanceManagerService() {
        instanceManagerDao = new InstanceManagerDao(DbPoolFactory.getInstance().getPool(), new InstanceManagerSqlBuilder());
        // Also sets the inherited dao, so ServiceBus operations use this same DAO.
        dao = instanceManagerDao;
    }

    public QueryRes queryByCondition(HashMap<String, Object> paraMap) {
        System.currentTimeMillis();
        String menuId = "autoProcessInsMgr";
        QueryRes queryRes = new QueryRes();
        try {
        	
        	// 查询多任务
        	List<BasePojo> basePojos = queryMutiInstance(paraMap);
        	// 查询单任务
        	basePojos.addAll(querySingleInstance(paraMap));
        	// 查询流程维度的任务
        	basePojos.addAll(queryProcessInstanceDataByParam(paraMap));
            
            queryRes.setDataList(basePojos);
            // The headers are copied into a new ArrayList, so dealWithErrInst can insert at
            // indexes 2 and 3 without changing the list from getListHead. Those inserts need at
            // least two headers. With fewer, add throws and the catch below reports Fault.
            queryRes.setHeadKeyList(new ArrayList<HeadKey>(ServiceAssistance.getListHead(menuId, TaskActivator.class)));
            queryRes.setOperRes("Success");
            queryRes.setMenuId(menuId);
            // 判断实例中是否存在错的流程实例
            dealWithErrInst(queryRes);
            
        } catch (Exception ex) {
            // Any exception, including one from dealWithErrInst after the data was set, turns
            // operRes into Fault. Only the message is logged.
            logger.error(ex.getMessage());
            queryRes.setOperRes("Fault");
        }
        return queryRes;
    }
    
    /**
     * 处理有问题的实例
     * @param res
     */
    public void dealWithErrInst(QueryRes res) {
    	Map<String, String> errProcMap = AutoExceptionHandleService.getInstance().getErrProcFromCache();
    	// Returns early, with headers unchanged, when no error processes are cached or no data
    	// list is set.
    	if(errProcMap == null || errProcMap.isEmpty()) {
    		return;
    	}
    	
    	if(res.getDataList()==null) {
    		return;
    	}
    	
    	// flag makes the two header columns go in once per response, at the first matching running
    	// instance, however many rows are flagged.
    	boolean flag = false;
    	for (BasePojo basePojo : res.getDataList()) {
			String instanceId = ((InstanceManager)basePojo).getC_INSTANCE_ID();
			if(errProcMap.containsKey(instanceId)) {
				// A row is changed only when its ID is a key and its status equals EXECUTEING,
				// ignoring case.
				if("EXECUTEING".equalsIgnoreCase(((InstanceManager)basePojo).getC_STATUS())) {
					((InstanceManager)basePojo).setCanUse("不可用");
					((InstanceManager)basePojo).setNotUseReson(errProcMap.get(instanceId));
					if(!flag) {
						flag = true;
						HeadKey tmpKey = new HeadKey();

	                    tmpKey.setAlign("L");
	                    tmpKey.setKey("CanUse");
	                    tmpKey.setText("是否可用");
	                    // The columns are inserted at 2 and then 3, so headers [A,B,C] become
	                    // [A,B,CanUse,NotUseReson,C].
	                    res.getHeadKeyList().add(2, tmpKey);
	                    flag = true;
	                    
						HeadKey tmpKey2 = new HeadKey();

	                    tmpKey2.setAlign("L");
	                    tmpKey2.setKey("NotUseReson");
	                    tmpKey2.setText("不可用原因");
	                    res.getHeadKeyList().add(3, tmpKey2);
	                    
					}
				}
			}
		}
    	
    	
    }
    
    
    
    /**
     * 根据查询参数查询流程维度的数据
     * @param paraMap
     * @return
     */
    private Collection<? extends BasePojo> queryProcessInstanceDataByParam(HashMap<String, Object> paraMap) {
    	// With auto-commit off, a rollback also undoes the extract step. After a failure, the list
    	// holds whatever was added before it.
    	Connection conn = instanceManagerDao.loadNewConnection();
    	List<BasePojo> results = new ArrayList<BasePojo>();
    	try {
			 // 开启事务
            conn.setAutoCommit(false);
            // 取查询区间的实例数据
            instanceManagerDao.extractProcessInstanceDataByParam(conn, paraMap);
            // 查询
            results.addAll(instanceManagerDao.queryProcessInstanceDataByParam(conn, paraMap));
            // 提交事务
            conn.commit();
            conn.setAutoCommit(true);
		} catch (Exception e) {
			try {
				conn.rollback();
			} catch (SQLException e1) {

			}
			logger.error("InstanceManagerService#queryProcessInstanceDataByParam出错", e);
		} finally {
			DbFun.releaseConnection(conn);
		}
		return results;
	}

	/**
     * 单实例数据查询
     * @param paraMap
     * @return
     */
    private List<BasePojo> querySingleInstance(HashMap<String, Object> paraMap) {
    	// The connection is taken before the PORT_CODES check, so the early return below must
    	// release it itself.
    	Connection conn = instanceManagerDao.loadNewConnection();
    	List<BasePojo> results = new ArrayList<BasePojo>();
    	// 指定了投资组合时不查询单实例
    	if(paraMap.containsKey("PORT_CODES")) {
    		// A present, non-empty PORT_CODES value skips single-instance rows entirely. An empty
    		// value falls through to the normal extract and query.
    		if(!StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("PORT_CODES")))) {
    			DbFun.releaseConnection(conn);
    			return results;
    		}
    	}
    	
    	try {
			 // 开启事务
            conn.setAutoCommit(false);
            // 先查询是否有未导入的数据，有的话那就先导入
            instanceManagerDao.extractSingleInstanceDataByParam(conn, paraMap);
            
            results.addAll(instanceManagerDao.querySingleInstanceByParam(conn, paraMap));
            // 提交事务
            conn.commit();
            conn.setAutoCommit(true);
		} catch (Exception e) {
			try {
				conn.rollback();
			} catch (SQLException e1) {

			}
			logger.error("InstanceManagerService#querySingleInstance出错", e);
		} finally {
			DbFun.releaseConnection(conn);
		}
		return results;
	}

	/**
     * 多实例数据查询
     */
    @Override
    public List<BasePojo> queryMutiInstance(HashMap<String, Object> paraMap) {
    	// queryByCondition calls this first, so these rows head the combined list that later
    	// results are appended to.
    	Connection conn = instanceManagerDao.loadNewConnection();
    	List<BasePojo> results = new ArrayList<BasePojo>();
    	try {
			 // 开启事务
            conn.setAutoCommit(false);
            // 先查询是否有未导入的数据，有的话那就先导入
            instanceManagerDao.extractMutiInstanceDataByParam(conn, paraMap);
            
            results.addAll(instanceManagerDao.queryMutiInstanceByParam(conn, paraMap));
            // 提交事务
            conn.commit();
            conn.setAutoCommit(true);
		} catch (Exception e) {
			try {
				conn.rollback();
			} catch (SQLException e1) {

			}
			logger.error("InstanceManagerService#queryMutiInstance出错", e);
		} finally {
			DbFun.releaseConnection(conn);
		}
		return results;
	}

	@Override
	public String stopProcessManualValudate(List<InstanceManager> dataList) {
		String  result = instanceManagerDao.stopProcessManualValudate(dataList);
		// A null or empty DAO result gives an empty string. Otherwise the DAO text is embedded in
		// a prompt saying the stop will interrupt those batch instances, and asking whether to
		// continue.
		if(StringUtil.IsNullOrEmpty(result)) {
			return "";
		}
		return "您的停止操作，将使" + result +" 批量实例中断，是否继续停止？  ";
	}

	   @Override
    public List<String> queryPortByDateAndProcessCode(String processCode,String date) {
	   // A blank processCode or date returns a new empty list without a database call.
	   if(StringUtil.IsNullOrEmpty(processCode) || StringUtil.IsNullOrEmpty(date)) {
		   return new ArrayList<String>();
	   }
	   
	   return instanceManagerDao.queryPortByDateAndProcessCode(processCode,date);
    }

	@Override
	public List<TaskInstance> queryTaskInstanceByParam(TaskInstance queryParam) {
		// bizDate, port, processCode and taskCode must all be non-empty. If any is blank, an empty
		// list is returned instead of querying. queryParam itself must be non-null, since its
		// getters are called directly.
		if(StringUtil.IsNullOrEmpty(queryParam.getBizDate()) 
				|| StringUtil.IsNullOrEmpty(queryParam.getPort())
				|| StringUtil.IsNullOrEmpty(queryParam.getProcessCode())
				|| StringUtil.IsNullOrEmpty(queryParam.getTaskCode())) {
			return new ArrayList<TaskInstance>();
		}
		
		
		return instanceManagerDao.queryTaskInstanceByParam(queryParam);
	}
	
	
    
	
}
