/*
 * Registers a component's data-cleanup tasks by replacing its stored task rows. Each XML task
 * description is converted to a DataMigrationTask bound to the system ID; then, on one new
 * connection with auto-commit off, the system's existing rows are deleted and the new list is
 * inserted before a single commit. The DAO built at field initialisation is also handed to the
 * ServiceBus parent through its dao field.
 */
package com.brabelor.fast.db.migration.task.service;

import com.brabelor.fast.db.migration.support.schedule.pojo.DataMigrationTask;
import com.brabelor.fast.db.migration.task.dao.DataMigrationTaskDao;
import com.brabelor.fast.db.migration.task.dao.DataMigrationTaskSqlBuilder;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.task.service.IDataMigrationTaskService;
import com.brabelor.framework.api.task.xmlPojo.DataMigrationTaskXmlPojo;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.db.DbPoolFactory;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

public class DataMigrationTaskService extends ServiceBus<DataMigrationTaskService> implements IDataMigrationTaskService {

	private Logger logger = LogManager.getLogger(DataMigrationTaskService.class);
	private DataMigrationTaskDao dmTaskDao = new DataMigrationTaskDao(DbPoolFactory.getInstance().getPool(), new DataMigrationTaskSqlBuilder());

	public DataMigrationTaskService() {
		super();
		this.dao = dmTaskDao;
	}

	/**
	 * 注册组件的数据清理任务：先删除该组件已有任务，再插入新任务
	 *
	 * @param xmlTaskList 待注册的任务
	 * @param systemId 组件系统ID
	 * @return "success" 或 "fail"
	 */
	public String registerDataMigrationTasks(List<DataMigrationTaskXmlPojo> xmlTaskList, String systemId) {
		//将待注册的组件数据清理任务转换成DataMigrationTask
		List<DataMigrationTask> taskList = new ArrayList<>();
		// An empty list skips the loop but still reaches the delete step for that system.
		for (DataMigrationTaskXmlPojo xmlPojo : xmlTaskList) {
			DataMigrationTask task = new DataMigrationTask();
			task.setC_DM_TASK_ID(xmlPojo.getTaskId());
			task.setC_DM_TASK_SERVICE(xmlPojo.getTaskId());
			task.setC_DM_TASK_NAME(xmlPojo.getTaskName());
			task.setC_SYS_ID(systemId);
			task.setC_TASK_DESC(xmlPojo.getTaskDesc());
			// Task parameters are stored as a JSON string.
			task.setC_DM_TASK_PARAMS(JsonUtil.toString(xmlPojo.getTaskParams()));
			taskList.add(task);
		}
		Connection conn = dmTaskDao.loadNewConnection();
		try{
			conn.setAutoCommit(false);
			// A "fail" from the DAO is turned into an exception, so the insert and commit are
			// skipped and the method returns "fail".
			if ("fail".equals(dmTaskDao.deleteTaskInfoBySystemId(systemId,conn))) {
				throw new Exception("删除组件" + systemId + "已有任务失败");
			}
			dmTaskDao.insert(taskList,conn);
			conn.commit();
			conn.setAutoCommit(true);
		}catch (Exception e){
			logger.error("组件"+systemId+"注册数据清理任务失败，原因是",e);
			return "fail";
		}finally {
			DbFun.releaseConnection(conn);
		}
		return "success";
	}


}
