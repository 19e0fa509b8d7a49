/*
 * Claims the not-yet-handled interfaces of a process run for one process instance and task
 * instance, and stores the interfaces a run has matched together with links to their matched
 * files. The three DAOs all draw on the one connection pool. The claim methods take a distributed
 * lock, read the pending interfaces and insert one instance-interface row for each result, all in
 * one transaction, so the returned list and the claim rows commit or roll back together. The
 * handle methods reuse a stored interface row when its name and group match, insert a new one
 * otherwise, then link each matched file to that interface id. The other queries and deletes pass
 * straight through to the match DAO.
 */
package com.brabelor.fast.task.automatic.process.interFace.service.impl;

import com.brabelor.fast.task.automatic.process.file.service.impl.AutomaticFileService;
import com.brabelor.fast.task.automatic.process.fileReInterface.dao.AutoFileReInterfaceDao;
import com.brabelor.fast.task.automatic.process.fileReInterface.dao.AutoFileReInterfaceSqlBuilder;
import com.brabelor.fast.task.automatic.process.interFace.dao.AutoInstanceInterfaceDao;
import com.brabelor.fast.task.automatic.process.interFace.dao.AutoInstanceInterfaceSqlBuilder;
import com.brabelor.fast.task.automatic.process.interFace.dao.AutoMatchInterfaceDao;
import com.brabelor.fast.task.automatic.process.interFace.dao.AutoMatchInterfaceSqlBuilder;
import com.brabelor.fast.task.support.automatic.pojo.AutoFile;
import com.brabelor.fast.task.support.automatic.pojo.AutoFileReInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoInstanceInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutomaticMatchInterfaceService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.distributed.serviceCenter.DistributedLockService;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.enums.AppLock;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AutomaticMatchInterfaceService extends ServiceBus<AutomaticFileService> implements IAutomaticMatchInterfaceService {
	/**
	 * Reads and writes the matched interface records; the constructor also assigns it to the
	 * inherited dao field.
	 */
	private AutoMatchInterfaceDao serviceDao = null;
	/**
	 * Writes the claim rows that tie an interface id to a process instance and task instance.
	 */
	private AutoInstanceInterfaceDao autoInstanceInterfaceDao = null;
	/**
	 * Writes the links between a matched file name and an interface id.
	 */
	private AutoFileReInterfaceDao autoFileReInterfaceDao;
	
	public AutomaticMatchInterfaceService(){
		this.serviceDao = new AutoMatchInterfaceDao(DbPoolFactory.getInstance().getPool(),new AutoMatchInterfaceSqlBuilder());
		this.autoInstanceInterfaceDao = new AutoInstanceInterfaceDao(DbPoolFactory.getInstance().getPool(),new AutoInstanceInterfaceSqlBuilder());
		this.autoFileReInterfaceDao = new AutoFileReInterfaceDao(DbPoolFactory.getInstance().getPool(),new AutoFileReInterfaceSqlBuilder());
		// Points the inherited dao field at this same match DAO instance, so inherited ServiceBus
		// code that uses dao works on it.
		this.dao = this.serviceDao;
	}
	
	@Override
	public List<AutoMatchInterface> queryNotHandleInterfaceContantInstantId(String processCode, String taskId,
			String procInstId, String taskInstId, String cDate, String cType) {
		List<AutoMatchInterface> results = new ArrayList<AutoMatchInterface>();
		// A fresh connection for each call; the finally block returns it whatever happens.
		Connection conn = this.serviceDao.loadNewConnection();
		DistributedLockService distributedLockService = YssServiceFactory.getInstance().createService(DistributedLockService.class);
		try {
			// The key joins process instance, task instance, date and type, so the read and the
			// claim insert for one such combination are not interleaved between callers.
			distributedLockService.lock(AppLock.FAST,"automatic_queryNotHandleInterface/" + procInstId + taskInstId + cDate + cType);
			// With auto-commit off, the query and the claim insert form one transaction, committed
			// only after both succeed.
			conn.setAutoCommit(false);
			results = this.serviceDao.queryNotHandleInterfaceContantInstantId(processCode,taskId,procInstId, taskInstId,cDate, cType, conn);
			// A null or empty result skips the insert but still commits, and the DAO's result is
			// returned as it is.
			if(results!=null && results.size()>0) {
				List<AutoInstanceInterface> lstAutoInstanceInterface = new ArrayList<AutoInstanceInterface>();
				for(AutoMatchInterface autoMatchInterface:results) {
					AutoInstanceInterface objAutoInstanceInterface = new AutoInstanceInterface();
					objAutoInstanceInterface.setC_INSTANCE_ID(procInstId);
					objAutoInstanceInterface.setC_INTERFACE_ID(autoMatchInterface.getId());
					objAutoInstanceInterface.setC_TASK_INSTANCE_ID(taskInstId);
					// Flag 1 marks the interface as handled by this task instance.
					objAutoInstanceInterface.setN_IS_HANDLE(1);
					// The time is read once per row, so rows in one call can differ when the loop
					// crosses a second boundary.
					String time = DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss");
					objAutoInstanceInterface.setC_START_TIME(time);
					lstAutoInstanceInterface.add(objAutoInstanceInterface);
				}
				// All claim rows go through one insert call on the same connection, so they share
				// the read's commit or rollback.
				this.autoInstanceInterfaceDao.insert(lstAutoInstanceInterface,conn);
			}
			conn.commit();
		} catch (Exception e) {
			// On any failure the caller gets an empty list instead of an exception, and the
			// rollback undoes every claim row from this call.
			results = new ArrayList<AutoMatchInterface>();
			try {
				conn.rollback();
			} catch (SQLException e1) {
				logger.log("回滚事务异常");
			}
			logger.log("查询没有处理的接口失败。异常：{}。参数{},{},{}", e, procInstId, cDate, cType);
		} finally {
			try {
				conn.setAutoCommit(true);
			} catch (SQLException e) {
				logger.log("conn.setAutoCommit(true)异常");
			}
			try {
				// The lock is released after a failure too, before the connection goes back to the
				// pool.
				distributedLockService.release(AppLock.FAST,"automatic_queryNotHandleInterface/" + procInstId + taskInstId + cDate + cType);
				conn.setAutoCommit(true);
			} catch (Exception e) {
				logger.log("conn.setAutoCommit(true)异常.", e);
			}
			DbFun.releaseConnection(conn);
		}
		return results;
	}

	@Override
	public List<AutoMatchInterface> queryNotHandleInterface(String processCode,String taskId,String procInstId, String taskInstId, String cDate, String cType) {
		List<AutoMatchInterface> results = new ArrayList<AutoMatchInterface>();
		Connection conn = this.serviceDao.loadNewConnection();
		DistributedLockService distributedLockService = YssServiceFactory.getInstance().createService(DistributedLockService.class);
		try {
			distributedLockService.lock(AppLock.FAST,"automatic_queryNotHandleInterface/" + procInstId + taskInstId + cDate + cType);
			conn.setAutoCommit(false);
			results = this.serviceDao.queryNotHandleInterface(processCode,taskId,procInstId, taskInstId,cDate, cType, conn);
			if(results!=null && results.size()>0) {
				List<AutoInstanceInterface> lstAutoInstanceInterface = new ArrayList<AutoInstanceInterface>();
				for(AutoMatchInterface autoMatchInterface:results) {
					AutoInstanceInterface objAutoInstanceInterface = new AutoInstanceInterface();
					objAutoInstanceInterface.setC_INSTANCE_ID(procInstId);
					objAutoInstanceInterface.setC_INTERFACE_ID(autoMatchInterface.getId());
					objAutoInstanceInterface.setC_TASK_INSTANCE_ID(taskInstId);
					objAutoInstanceInterface.setN_IS_HANDLE(1);
					String time = DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss");
					objAutoInstanceInterface.setC_START_TIME(time);
					lstAutoInstanceInterface.add(objAutoInstanceInterface);
				}
				this.autoInstanceInterfaceDao.insert(lstAutoInstanceInterface,conn);
			}
			conn.commit();
		} catch (Exception e) {
			results = new ArrayList<AutoMatchInterface>();
			try {
				conn.rollback();
			} catch (SQLException e1) {
				logger.log("回滚事务异常");
			}
			logger.log("查询没有处理的接口失败。异常：{}。参数{},{},{}", e, procInstId, cDate, cType);
		} finally {
			try {
				conn.setAutoCommit(true);
			} catch (SQLException e) {
				logger.log("conn.setAutoCommit(true)异常");
			}
			try {
				distributedLockService.release(AppLock.FAST,"automatic_queryNotHandleInterface/" + procInstId + taskInstId + cDate + cType);
				conn.setAutoCommit(true);
			} catch (Exception e) {
				logger.log("conn.setAutoCommit(true)异常.", e);
			}
			DbFun.releaseConnection(conn);
		}
		return results;
	}
	
	@Override
	public List<AutoMatchInterface> queryHandleInterface(String procInstId, String cDate, String cType) {
		return null;
	}

	@Override
	public void handleMatchFileAndInterface(List<AutoMatchInterface> autoMatchInterfaces) {
		// A null or empty list returns at once, before any connection is opened.
		if(autoMatchInterfaces == null || autoMatchInterfaces.size() <= 0){
			return;
		}
		Connection conn  = null;
		try {
			List<BasePojo> autoFileReInterfaces = new ArrayList<BasePojo>();
			conn = this.serviceDao.loadNewConnection();
			conn.setAutoCommit(false);
			// Stored interfaces are looked up once, by the process code, task id, date (formatted
			// yyyy-MM-dd) and type of the first element. Callers must therefore pass elements that
			// share those four values.
			List<AutoMatchInterface> existInterfaces = this.serviceDao.queryInterface(autoMatchInterfaces.get(0).getC_PROCESS_CODE(),autoMatchInterfaces.get(0).getC_TASK_ID(),DateUtil.dateToString(autoMatchInterfaces.get(0).getD_DATE(),"yyyy-MM-dd"),autoMatchInterfaces.get(0).getC_TYPE());
			for(AutoMatchInterface autoMatchInterface:autoMatchInterfaces){
				boolean isFound = false;
				for(AutoMatchInterface existInterface:existInterfaces){
					// Names compare ignoring case. A stored row matches when both groups are null
					// or empty, or when the incoming group is non-empty and equals the stored
					// group ignoring case. Example: stored "A" with incoming "a" matches; stored
					// "A" with an empty incoming group does not, so a new row is inserted.
					if(existInterface.getC_INTERFACE().equalsIgnoreCase(autoMatchInterface.getC_INTERFACE())){
						if(StringUtil.IsNullOrEmpty(existInterface.getC_INTERFACE_GROUP()) && StringUtil.IsNullOrEmpty(autoMatchInterface.getC_INTERFACE_GROUP())){
							isFound = true;
							// Taking the stored id makes the file links below point at the
							// existing row instead of a duplicate.
							autoMatchInterface.setId(existInterface.getId());
							break;
						}
						if(!StringUtil.IsNullOrEmpty(autoMatchInterface.getC_INTERFACE_GROUP()) 
								&& autoMatchInterface.getC_INTERFACE_GROUP().equalsIgnoreCase(existInterface.getC_INTERFACE_GROUP())){
							isFound = true;
							autoMatchInterface.setId(existInterface.getId());
							break;							
						}
					}
				}
				if(!isFound){
					// The insert runs inside the transaction and its returned id is needed by the
					// link step.
					String id = this.serviceDao.insert(autoMatchInterface,conn);
					autoMatchInterface.setId(id);
				}
			}
			
			int i=0;
			for(AutoMatchInterface autoMatchInterface:autoMatchInterfaces){
				// Interfaces with a null or empty file list add no links.
				if(autoMatchInterface.getMatchFile()==null || autoMatchInterface.getMatchFile().isEmpty()){
					continue;
				}
				List<AutoFile> matchFiles =autoMatchInterface.getMatchFile();
				for(AutoFile autoFile:matchFiles){
					AutoFileReInterface ojbAutoFileReInterface = new AutoFileReInterface();
					// The link stores the file's name as its file id.
					ojbAutoFileReInterface.setC_FILE_ID(autoFile.getC_FILENAME());
					ojbAutoFileReInterface.setC_INTERFACE_ID(autoMatchInterface.getId());
					autoFileReInterfaces.add(ojbAutoFileReInterface);
				}
			}			
			// Every link goes through one insert call. The list is empty when no interface had
			// files.
			this.autoFileReInterfaceDao.insert(autoFileReInterfaces,conn);
			
			conn.commit();
		} catch (Exception ex) {
			try {
				if (conn != null) {
					conn.rollback();
				}
			} catch (SQLException e) {
			}
			// Any failure rolls back the inserted interfaces and links and is rethrown as an
			// unchecked exception, unlike the claim methods, which return an empty list.
			throw new YssRuntimeException(ex);
		} finally {
			try {
				if (conn != null) {
					conn.setAutoCommit(true);
				}
			} catch (SQLException e) {
			}
			DbFun.releaseConnection(conn);
		}
	}
	
	@Override
	public void handleMatchFileAndInterfaceContainInstId(List<AutoMatchInterface> autoMatchInterfaces) {
		// A null or empty list returns at once, before any connection is opened.
		if(autoMatchInterfaces == null || autoMatchInterfaces.size() <= 0){
			return;
		}
		Connection conn  = null;
		try {
			List<BasePojo> autoFileReInterfaces = new ArrayList<BasePojo>();
			conn = this.serviceDao.loadNewConnection();
			conn.setAutoCommit(false);
			// Like the lookup in the method above, but also narrowed by the first element's
			// instance id and task instance id.
			List<AutoMatchInterface> existInterfaces = this.serviceDao.queryInterfaceContainInstId(autoMatchInterfaces.get(0).getC_PROCESS_CODE(),autoMatchInterfaces.get(0).getC_TASK_ID(),autoMatchInterfaces.get(0).getC_INSTANCE_ID(),autoMatchInterfaces.get(0).getC_TASK_INSTANCE_ID(),DateUtil.dateToString(autoMatchInterfaces.get(0).getD_DATE(),"yyyy-MM-dd"),autoMatchInterfaces.get(0).getC_TYPE());
			for(AutoMatchInterface autoMatchInterface:autoMatchInterfaces){
				boolean isFound = false;
				for(AutoMatchInterface existInterface:existInterfaces){
					// Besides the name, the instance id and the task instance id must be equal
					// ignoring case. The group rule is the same as in the method above.
					if(existInterface.getC_INTERFACE().equalsIgnoreCase(autoMatchInterface.getC_INTERFACE()) && existInterface.getC_INSTANCE_ID().equalsIgnoreCase(autoMatchInterface.getC_INSTANCE_ID()) && existInterface.getC_TASK_INSTANCE_ID().equalsIgnoreCase(autoMatchInterface.getC_TASK_INSTANCE_ID())){
						if(StringUtil.IsNullOrEmpty(existInterface.getC_INTERFACE_GROUP()) && StringUtil.IsNullOrEmpty(autoMatchInterface.getC_INTERFACE_GROUP())){
							isFound = true;
							autoMatchInterface.setId(existInterface.getId());
							// Copying the stored complete flag onto the incoming object makes the
							// update below write back the stored value, not the caller's.
							autoMatchInterface.setN_COMPLETE_FLAG(existInterface.getN_COMPLETE_FLAG());
							break;
						}
						if(!StringUtil.IsNullOrEmpty(autoMatchInterface.getC_INTERFACE_GROUP()) 
								&& autoMatchInterface.getC_INTERFACE_GROUP().equalsIgnoreCase(existInterface.getC_INTERFACE_GROUP())){
							isFound = true;
							autoMatchInterface.setId(existInterface.getId());
							autoMatchInterface.setN_COMPLETE_FLAG(existInterface.getN_COMPLETE_FLAG());
							break;							
						}
					}
				}
				if(!isFound){
					String id = this.serviceDao.insert(autoMatchInterface,conn);
					autoMatchInterface.setId(id);
				}else{
					// Unlike the method above, a found row is rewritten by id with the incoming
					// fields, carrying the stored id and complete flag.
					this.serviceDao.updateById(autoMatchInterface,conn);
				}
			}
			
			int i=0;
			for(AutoMatchInterface autoMatchInterface:autoMatchInterfaces){
				if(autoMatchInterface.getMatchFile()==null || autoMatchInterface.getMatchFile().isEmpty()){
					continue;
				}
				List<AutoFile> matchFiles =autoMatchInterface.getMatchFile();
				for(AutoFile autoFile:matchFiles){
					AutoFileReInterface ojbAutoFileReInterface = new AutoFileReInterface();
					ojbAutoFileReInterface.setC_FILE_ID(autoFile.getC_FILENAME());
					// A null or empty source key is stored as a single space, so the link's source
					// key is never null or empty.
					if(StringUtil.IsNullOrEmpty(autoFile.getSourceKey())){
						ojbAutoFileReInterface.setSourceKey(" ");
					}else{
						ojbAutoFileReInterface.setSourceKey(autoFile.getSourceKey());
					}
					ojbAutoFileReInterface.setC_INTERFACE_ID(autoMatchInterface.getId());
					autoFileReInterfaces.add(ojbAutoFileReInterface);
				}
			}			
			this.autoFileReInterfaceDao.insert(autoFileReInterfaces,conn);
			
			conn.commit();
		} catch (Exception ex) {
			try {
				if (conn != null) {
					conn.rollback();
				}
			} catch (SQLException e) {
			}
			throw new YssRuntimeException(ex);
		} finally {
			try {
				if (conn != null) {
					conn.setAutoCommit(true);
				}
			} catch (SQLException e) {
			}
			DbFun.releaseConnection(conn);
		}
	}
	
	@Override
	public List<AutoMatchInterface> queryNotHandleInterfaceClear(ProcessInstance procInst,  String taskId,String taskInstId, String cType,List<AutoTaskConfigParam> lstAutoTaskConfigParam) {
		List<AutoMatchInterface> results = new ArrayList<AutoMatchInterface>();
		Connection conn = this.serviceDao.loadNewConnection();
		DistributedLockService distributedLockService = YssServiceFactory.getInstance().createService(DistributedLockService.class);
		try {
			distributedLockService.lock(AppLock.FAST,"automatic_queryNotHandleInterfaceClear/" + procInst.getC_INSTANCE_ID()+taskInstId + procInst.getC_EXEC_DATE() + cType);
			conn.setAutoCommit(false);
			results = this.serviceDao.queryNotHandleInterfaceClear(procInst.getC_BIND_DATA(),procInst.getC_PROCESS_CODE(),taskId,procInst.getC_INSTANCE_ID(),taskInstId, procInst.getC_EXEC_DATE(), cType, conn);
			if(results!=null && results.size()>0) {
				List<AutoInstanceInterface> lstAutoInstanceInterface = new ArrayList<AutoInstanceInterface>();
				for(AutoMatchInterface autoMatchInterface:results) {
					AutoInstanceInterface objAutoInstanceInterface = new AutoInstanceInterface();
					objAutoInstanceInterface.setC_INSTANCE_ID(procInst.getC_INSTANCE_ID());
					objAutoInstanceInterface.setC_INTERFACE_ID(autoMatchInterface.getId());
					objAutoInstanceInterface.setN_IS_HANDLE(1);
					objAutoInstanceInterface.setC_TASK_INSTANCE_ID(taskInstId);
					String time = DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss");
					objAutoInstanceInterface.setC_START_TIME(time);
					lstAutoInstanceInterface.add(objAutoInstanceInterface);
				}
				this.autoInstanceInterfaceDao.insert(lstAutoInstanceInterface,conn);
			}
			conn.commit();
		} catch (Exception e) {
			// On failure the claim rows are rolled back and an empty list is returned instead of
			// an exception.
			results = new ArrayList<AutoMatchInterface>();
			try {
				conn.rollback();
			} catch (SQLException e1) {
				logger.log("回滚事务异常");
			}
			logger.log("查询没有处理的接口失败。异常：{}。参数{},{},{}", e, procInst.getC_INSTANCE_ID(), procInst.getC_EXEC_DATE(), cType);
		} finally {
			try {
				// Releases the lock and restores auto-commit before the connection is returned.
				distributedLockService.release(AppLock.FAST,"automatic_queryNotHandleInterfaceClear/" + procInst.getC_INSTANCE_ID()+taskInstId + procInst.getC_EXEC_DATE() + cType);
				conn.setAutoCommit(true);
			} catch (Exception e) {
				logger.log("conn.setAutoCommit(true)异常.", e);
			}
			DbFun.releaseConnection(conn);
		}
		return results;
	}
	
	@Override
	public List<AutoMatchInterface> queryHandleInterfaceByProcInstIdAndTaskInstId(String procInstId,String taskInstId, String cDate, String cType) {
		return this.serviceDao.queryHandleInterfaceByProcInstIdAndTaskInstId(procInstId,taskInstId,cDate, cType);
	}
	
	//过滤掉所有当前实例没有用的接口数据
	protected static void filterList(List<AutoMatchInterface> lstAutoMatchInterface,List<AutoTaskConfigParam> lstAutoTaskConfigParam){
		// Filters in place. A null or empty interface list is left untouched, and a null or empty
		// parameter list empties it, since no interface can then match.
		if(lstAutoMatchInterface==null || lstAutoMatchInterface.size()==0){
			return;
		}
		if(lstAutoTaskConfigParam==null || lstAutoTaskConfigParam.size()==0){
			lstAutoMatchInterface.clear();
			return;
		}
		boolean isFount = false;
		for(int i=0;i<lstAutoMatchInterface.size();i++){
			isFount = false;
			AutoMatchInterface ojbAutoMatchInterface = lstAutoMatchInterface.get(i);
			for(int j=0;j<lstAutoTaskConfigParam.size();j++){
				AutoTaskConfigParam ojbAutoTaskConfigParam = lstAutoTaskConfigParam.get(j);
				// An interface stays only if its name equals some parameter value ignoring case.
				// Example: with parameter values [ABC, DEF], an interface named abc is kept and
				// XYZ is removed.
				if(ojbAutoMatchInterface.getC_INTERFACE().equalsIgnoreCase(ojbAutoTaskConfigParam.getParamValue())){
					isFount = true;
				}
			}
			if(!isFount){
				// remove(i--) steps the index back, so the element that shifted into position i is
				// checked next.
				lstAutoMatchInterface.remove(i--);
			}
		}
	}

	@Override
	public List<AutoMatchInterface> queryHandleInterface(String processCode, String taskId,String cDate,
			String cType) {
		return this.serviceDao.queryHandleInterface(processCode, taskId,cDate, cType);
	}

	@Override
	public List<AutoMatchInterface> queryInterface(String processCode, String taskId, String cDate, String cType) {
		return this.serviceDao.queryInterface(processCode, taskId, cDate, cType);
	}
	
	@Override
	public int checkProcessHasArrivedInterface(String processCode, String cDate, String cType) {
		return this.serviceDao.checkProcessHasArrivedInterface(processCode, cDate, cType);
	}

	@Override
	public HashMap<String, List<String>> queryArrivedIntListByDateAndIntList(List<String> intList, String bizDate, String exeDate) {
		// Keys join the group and the interface name with ';', for example group G1 and interface
		// I1 give "G1;I1". A null group gives "null;I1" by Java string concatenation.
		HashMap<String, List<String>> returnMap = new HashMap<String, List<String>>();
		// A null or empty input list returns an empty map without touching the database.
		if(intList == null || intList.isEmpty()) {
			return returnMap;
		}
		List<AutoMatchInterface> matchList = this.serviceDao.queryArrivedInterfaceListByListAndDate(intList, bizDate, exeDate);
		if(matchList == null || matchList.isEmpty()) {
			return returnMap;
		}
		List<String> intIdList = new ArrayList<>();
		for(AutoMatchInterface info : matchList) {
			intIdList.add(info.getId());
		}
		// The file lists for all arrived interface ids are fetched in one call and keyed by
		// interface id.
		HashMap<String, List<String>> fileMap = this.autoFileReInterfaceDao.queryMatchFileListByInterfaceIdList(intIdList);
		for(AutoMatchInterface info : matchList) {
			if(fileMap.containsKey(info.getId())) {
				// Two rows with the same group and name share one key, so the later row overwrites
				// the earlier one.
				returnMap.put(info.getC_INTERFACE_GROUP() + ";" + info.getC_INTERFACE(), fileMap.get(info.getId()));
			} else {
				// An arrived interface with no linked files still gets a key, mapped to null, so
				// callers can tell it arrived.
				returnMap.put(info.getC_INTERFACE_GROUP() + ";" + info.getC_INTERFACE(), null);
			}
		}
		return returnMap;
	}

	@Override
	public List<AutoMatchInterface> queryHandleInterfaceByProcInstIdAndTaskInstId(String procInstId, String taskInstId,
			String cDate) {
		return this.serviceDao.queryHandleInterfaceByProcInstIdAndTaskInstId(procInstId, taskInstId, cDate);
	}

	@Override
	public void deleteMatchInterfaceAndRelAndFile(String processInstantId, String taskInstantId) {
		this.serviceDao.deleteMatchInterfaceAndRelAndFile(processInstantId, taskInstantId);
	}
	@Override
	public void deleteMatchInterfaceAndRel(String processInstantId, String taskInstantId) {
		this.serviceDao.deleteMatchInterfaceAndRel(processInstantId, taskInstantId);
		
	}
}
