/*
 * Reads, registers, saves and deletes task items, splitting work between two DAOs: TaskItemDao for
 * the old flow and TaskItemNewDao for the newer dispatch flow. Registration sorts items by whether
 * they carry a task code. Most reads go to the new DAO, while data dimension and registered-list
 * queries stay on the old one. The save and delete of a single custom task each open their own
 * connection from the new DAO, run inside one transaction, and close the connection in finally.
 */
package com.brabelor.framework.task.taskitem.service.impl;

import com.brabelor.fast.task.automatic.paramconfig.dao.ParamConfigDao;
import com.brabelor.fast.task.automatic.paramconfig.dao.ParamConfigSqlBuilder;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.task.service.ITaskItemService;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.task.taskitem.dao.TaskItemDao;
import com.brabelor.framework.task.taskitem.dao.TaskItemNewDao;
import com.brabelor.framework.task.taskitem.dao.TaskItemNewSqlBuilder;
import com.brabelor.framework.task.taskitem.dao.TaskItemSqlBuilder;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaskItemService extends ServiceBus<ITaskItemService> implements ITaskItemService
{
	private TaskItemDao taskItemDao = null;
	private TaskItemNewDao newDao = null;

	public TaskItemService()
	{
		// Both DAOs are built on the pool returned by DbPoolFactory's singleton, each with its own
		// SQL builder.
		taskItemDao = new TaskItemDao(DbPoolFactory.getInstance().getPool(), new TaskItemSqlBuilder());
		newDao = new TaskItemNewDao(DbPoolFactory.getInstance().getPool(), new TaskItemNewSqlBuilder());
		// Points the dao field inherited from ServiceBus at the old-flow DAO, so base-class
		// operations use it.
		dao = taskItemDao;
	}

	@Override
	public void initTaskConfig(List<TaskItem> list,String sysId) throws ServiceException
	{

		List<TaskItem> listOld = new ArrayList<>(),listNew = new ArrayList<>();
	
		//新调度接口流程，根据任务编码区分新老调度任务注册
		for(TaskItem item : list)
		{
			if(StringUtil.IsNullOrEmpty(item.getTaskCode()))
			{
				listOld.add(item);
			}else {
				listNew.add(item);
			}
		}
		//处理老流程调用实现
		if (listOld.size() > 0) taskItemDao.insertToList(listOld);
		//处理新调度流程实现
		if(listNew.size() >0 && AutomaticHepler.getAutoEnableFlag()) {
			newDao.registerSystemTask(listNew);
		}
	}

	@Override
	public TaskItem getTaskItem(String sysId, String itemCode) throws ServiceException
	{

		return taskItemDao.select(sysId, itemCode);
	}

	@Override
	public ArrayList<String> getAllDataDimension(){
		return taskItemDao.getAllDataDimension();
	}

	@Override
	public ArrayList<String> getTaskItemCodeByDataDimension(String dataDimension){
		return taskItemDao.getTaskItemCodeByDataDimension(dataDimension);
	}

	@Override
	public TaskItem getItemCodeIdentity(String itemCode) {
		return taskItemDao.getItemCodeIdentity(itemCode);
	}


	@Override
	public TaskItem getTaskItem(String itemId)
	{

		return taskItemDao.getTaskItem(itemId);
	}

	@Override
	public TaskItem getTaskItemWithParamByItemCode(String itemCode){
		TaskItem item = getTaskItemWithOutParamByItemCode(itemCode);

		// 查询参数配置
		if (item != null)
		{
			ParamConfigDao paramDao=new ParamConfigDao(DbPoolFactory.getInstance().getPool(), new ParamConfigSqlBuilder());
			// The item is passed to the parameter DAO so that its parameter configuration is
			// queried for it. A new ParamConfigDao is created on every call.
			paramDao.queryTaskItemParamConfigByTaskItem(item);
		}else {
			// When no item matches the code, the error is logged and null is returned to the
			// caller.
			logger.error("注册任务代码【"+itemCode+"】所表示的任务已不存在");
		}
		
		return item;
	}
	
	@Override
	public TaskItem getTaskItemWithOutParamByItemCode(String itemCode)
	{
		//新调度流程使用
		return newDao.queryTaskItemByItemCode(itemCode);
	}
	
	@Override
	public List<TaskItem> getAllTaskItems()
	{
		//新调度流程使用
		return  newDao.queryAllTaskItem();
	}	
	
	@Override
	public HashMap<String,String> getKeyConvertMap()
	{
		//新调度流程使用
		return newDao.getKeyConvertMap();
	}	
	
	/**
	 * 删除指定任务
	 * @param taskCode
	 */
	@Override
	public void deleteCustomTaskByTaskCode(String taskCode)
	{
		Connection c = null;
		boolean bTrans = false;
		
		try{
			c = newDao.loadNewConnection();
			// bTrans is still false here, so auto-commit is switched off; bTrans then becomes true
			// to record that a transaction is open.
			c.setAutoCommit(bTrans);
			bTrans = true;
			
			newDao.deleteCustomTask(taskCode, c);
			
			//提交事务
			c.commit();
			// After commit, bTrans is true, so this call turns auto-commit back on. bTrans is then
			// reset so the finally block sees the transaction as finished.
			c.setAutoCommit(bTrans);
			bTrans = false;
			
		}catch (Exception ex)
		{
			if(ex instanceof YssRuntimeException)
				throw (ServiceException) ex;
			
			this.logger.log(ex.getMessage());
			// Any other failure is logged and rethrown as ErrorMessageException, carrying the
			// save-error message for this service's menuId.
			throw new ErrorMessageException(ex, ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, this.menuId));
		}finally{
			// If the work failed before commit, bTrans is still true when endTransFinal receives
			// it; the connection is released in every case.
			DbFun.endTransFinal(c, bTrans);
			DbFun.releaseConnection(c);
		}
	}	

	/**
	 * 保存单个具体任务
	 * @param item
	 */
	@Override
	public void saveCustomTask(TaskItem item)
	{
		Connection c = null;
		boolean bTrans = false;
		
		try{
			c = newDao.loadNewConnection();
			c.setAutoCommit(bTrans);
			bTrans = true;
			
			// The delete and insert share one connection and transaction, so an existing task with
			// the same code is replaced. If the insert fails, the delete is never committed.
			newDao.deleteCustomTask(item.getTaskCode(), c);
			newDao.insertCustomTask(item, c);
			
			//提交事务
			c.commit();
			c.setAutoCommit(bTrans);
			bTrans = false;
			
		}catch (Exception ex)
		{
			if(ex instanceof YssRuntimeException)
				throw (ServiceException) ex;
			
			this.logger.log(ex.getMessage());
			throw new ErrorMessageException(ex, ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, this.menuId));
		}finally{
			DbFun.endTransFinal(c, bTrans);
			DbFun.releaseConnection(c);
		}
	}	
	
	/**
	 * 检查当前system_id是否挂载任务
	 * @return
	 */
	@Override
	public boolean checkPluginHasUsedTaskBySysId(String sysId)
	{
		// A null or empty system id answers false without querying.
		if(StringUtil.IsNullOrEmpty(sysId)) return false;
		return newDao.checkPluginHasUsedTaskBySysId(sysId);
	}	
	
	/**
	 * 删除指定system_id的系统任务记录
	 * @param sysId
	 */
	@Override
	public void deleteSystemTaskBySysCode(String sysId)
	{
		// A null or empty system id makes this a no-op, so no delete runs.
		if(StringUtil.IsNullOrEmpty(sysId))return;
		newDao.deleteSystemTaskBySysCode(sysId);
	}

	@Override
	public List<TaskItem> getAllSelectedTaskItems()
	{
		//新调度流程使用
		return  newDao.queryAllSelectedTaskItem();
	}	

	@Override
	public ArrayList<TaskItem> listRegisteredTaskItems()
	{
		return taskItemDao.listRegisteredTaskItems();
	}


}
