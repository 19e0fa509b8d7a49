/*
 * Implements the task-description service. Most reads and writes go through a TaskDescAdmin
 * created fresh for each call, task-item loading goes through TaskAdmin, and the remind and
 * executor queries use the TaskDescDao directly. insert and dealTasks also send user messages
 * under the YSSWORKFLOW application, finding users through IUserDataService and sending through
 * UserInfoProducer; dealTasks then saves through updateById. The first five lookup and change
 * methods wrap any exception in ServiceException. insert, dealTasks, updateById and deleteById
 * turn failures into ErrorMessageException carrying return text for the user.
 */
package com.brabelor.framework.task.taskdesc.service.impl;

import com.brabelor.framework.api.app.ApplicationWrapper;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.msgcenter.UserInfoProducer;
import com.brabelor.framework.api.msgcenter.UserMessage;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.pojo.TaskTransfer;
import com.brabelor.framework.api.task.pojo.task.TaskItemWrap;
import com.brabelor.framework.api.task.pojo.task.TaskMeta;
import com.brabelor.framework.api.task.service.ITaskDescService;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.task.taskdesc.admin.TaskDescAdmin;
import com.brabelor.framework.task.taskdesc.dao.TaskDescDao;
import com.brabelor.framework.task.taskdesc.dao.TaskDescSqlBuilder;
import com.brabelor.framework.task.taskitem.admin.TaskAdmin;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TaskDescService extends ServiceBus<ITaskDescService> implements
	ITaskDescService {

	/**
	 * Shadows the inherited dao with the concrete TaskDescDao type, so TaskDescDao-only calls such
	 * as queryExecutorsByPlanCodeAndFunCode need no cast; the constructor points both fields at
	 * one object.
	 */
	private TaskDescDao dao;

	public TaskDescService() {
		dao = new TaskDescDao(DbPoolFactory.getInstance().getPool(), new TaskDescSqlBuilder());
		super.dao = dao ;
	}

	/**
	 * 根据条件查询功能子集
	 */
	public List<TaskItemWrap> selectByItems(TaskTransfer taskTransfer) throws ServiceException {
		// The empty list is replaced by the admin's result, so the caller gets exactly what
		// TaskDescAdmin returns; any failure is rethrown as ServiceException with the cause kept.
		List<TaskItemWrap> list = new ArrayList<>();
		try{
			TaskDescAdmin admin = new TaskDescAdmin();
			list = admin.selectByItems(taskTransfer);
		}catch(Exception ex){
			throw new ServiceException(ex);
		}

		return list;
	}

	/**
	 * 根据条件查询应用
	 */
	public Application findApplication(TaskTransfer taskTransfer) throws ServiceException {
		Application app = null;
		try{
			TaskDescAdmin admin = new TaskDescAdmin();
			app = admin.findApplication(taskTransfer);
		}catch(Exception ex){
			throw new ServiceException(ex);
		}

		return app;
	}

	/**
	 * 加载功能子集及其参数
	 */
	public List<TaskItem> loadTaskItemsIncludeTaskMeta(List<TaskItem> items)
			throws ServiceException {
		List<TaskItem> list = new ArrayList<>();
		try{
			TaskAdmin service = new TaskAdmin();
	    	list = service.loadTaskItemsIncludeTaskMeta(items);
		}catch(Exception ex){
			throw new ServiceException(ex);
		}

		return list;
	}

	/**
	 * 保存任务调度
	 */
	public String reloadTaskItem(TaskMeta taskMeta)
			throws ServiceException {
		TaskDescAdmin taskAdmin = new TaskDescAdmin();
		try {
			taskAdmin.deleteByCode(taskMeta);//先删旧的，再加新的
			// Logged between the delete and the add, so the id appears in the log even when the
			// add then fails.
			logger.log("任务调度ID:" + taskMeta.getId());

			taskAdmin.add(taskMeta);
		} catch (Exception ex) {
			throw new ServiceException(ex);
		}
		// An empty string signals success; callers learn of failure only through the
		// ServiceException.
		return "";
	}

	/**
	 * 删除任务调度
	 */
	public String removeTaskItem(TaskMeta taskMeta)
			throws ServiceException {
		TaskDescAdmin taskAdmin = new TaskDescAdmin();
		try {
			taskAdmin.delete(taskMeta);
		} catch (Exception ex) {
			throw new ServiceException(ex);
		}
		return "";
	}

	//新增任务并通知执行人
	public String insert(List<BasePojo> pojoList) {
		String retInfo = "";
		try {
			// The native Application of the YSSWORKFLOW context is fetched once and attached to
			// every notice sent in the loop.
			Application app = ((ApplicationWrapper)YssContextFactory
					.getInstance().getAppContext("YSSWORKFLOW")
					.getLocalAppInfo()).getNativeApplication();
			TaskDescAdmin admin = new TaskDescAdmin();
			UserInfoProducer sender = UserInfoProducer.getInstance();
			IUserDataService userSvc = YssServiceFactory.getInstance().createService(
					IUserDataService.class);
			for (BasePojo pojo : pojoList) {
				// Each element must be a TaskMeta; any other BasePojo fails the cast, which the
				// catch turns into an ErrorMessageException.
				TaskMeta task = (TaskMeta) pojo;
				// The creator is overwritten with the current context user before the add,
				// whatever value it came in with.
				task.setCreator(context.getUserCode());
				admin.add(task);
				//消息中心新增数据
		    	UserMessage userMsg = UserInfoProducer.createMessage(
		    			"您有新任务了："+"\n"+task.getName(), app, null, "");
		    	userMsg.setLog2Db(true);  //需要记录日志
				// The recipient is the user whose code is the task's userId, that is, the
				// assignee.
				sender.send(userMsg, (User)userSvc.getDataByCode(task.getUserId()));
			}
			retInfo = ReturnInfoGenerator.getUpdateOKStr(this.menuId);
		} catch (Exception ex) {
			logger.log(ex.getMessage());
			throw new ErrorMessageException(ex);
		}

		return retInfo;
	}
	
	
	/**
     * 处理任务
     */
    public String dealTasks(List<TaskMeta> taskList) {
    	try {
    		// Collects every task, including those whose state matches no notice, so all of them
    		// are saved by the single updateById call after the loop.
    		List<BasePojo> pojos = new ArrayList<>();
			Application app = ((ApplicationWrapper)YssContextFactory
					.getInstance().getAppContext("YSSWORKFLOW")
					.getLocalAppInfo()).getNativeApplication();
			UserInfoProducer sender = UserInfoProducer.getInstance();
			IUserDataService userSvc = YssServiceFactory.getInstance().createService(
					IUserDataService.class);
			for (TaskMeta task : taskList) {
				pojos.add(task);
				UserMessage userMsg = null;
				// The notice names the task's assignee and is sent to the task's creator.
				User user = (User)userSvc.getDataByCode(task.getCreator());
				User assignee = (User)userSvc.getDataByCode(task.getUserId());
				// States are matched ignoring case, so "ACCEPT" and "accept" both send the
				// acceptance notice; a null state throws here and ends in ErrorMessageException.
				if (task.getState().equalsIgnoreCase("accept")) {
					userMsg = UserInfoProducer.createMessage(
			    			assignee.getC_USER_NAME()+"已接受了任务："
		    	    		+task.getName(), app, null, "");
				}else if (task.getState().equalsIgnoreCase("reject")) {
					userMsg = UserInfoProducer.createMessage(
			    			assignee.getC_USER_NAME()+"拒绝了任务："
		    	    		+task.getName(), app, null, "");
				}else if (task.getState().equalsIgnoreCase("complete")) {
					userMsg = UserInfoProducer.createMessage(
			    			assignee.getC_USER_NAME()+"已完成了任务："
		    	    		+task.getName(), app, null, "");
				}
				// userMsg stays null for any other state, so such tasks are saved but nobody is
				// told.
				if(null!=userMsg){
					userMsg.setLog2Db(true);
					sender.send(userMsg, user);
				}
			}
			// Runs only after all notices are sent; errors from it are rethrown by updateById as
			// ErrorMessageException and wrapped again by the catch below.
			this.updateById(pojos);
			return "success";
    	} catch (Exception ex) {
			logger.log(ex.getMessage());
			throw new ErrorMessageException(ex);
		}
    }

    @Override
	public String updateById(List<BasePojo> pojoList)  {
		String retInfo = "";

		try {
			// One admin instance edits the tasks in list order; the first failure skips the rest.
			TaskDescAdmin admin = new TaskDescAdmin(); ;

			for (BasePojo pojo : pojoList) {
				TaskMeta task = (TaskMeta) pojo;
				admin.edit(task);
			}
			retInfo = ReturnInfoGenerator.getUpdateOKStr(this.menuId);
		} catch (Exception ex) {
			String errorMess = "";
			String message = ex.getMessage();
			// The error text picks the return message: ORA-00001 yields a uniqueness message built
			// from the DAO and the first pojo, and the date text yields the date error. Anything
			// else, including a null message, yields the generic save error for this menu.
			if (message != null && message.contains("ORA-00001")) {
				errorMess = ReturnInfoGenerator.getChkUniqueErrStrs(
						message, this.dao, pojoList.get(0));
			}
			else  if(message != null && message.contains("Invalid Date Data While oper UpdateById ! ")){
				//日期类型数值越界
				errorMess = ReturnInfoGenerator.getDateErrStr();
			}
			else {
				errorMess = ReturnInfoGenerator.getOperErrMsg(
						MvcConstant._CodeSaveErr, this.menuId);
			}
			throw new ErrorMessageException(ex, errorMess);
		}
		return retInfo;
	}
	
	protected List<BasePojo> query(HashMap<String, Object> paraMap,
			Class<?> clazz) {
        List<BasePojo> dataList = null;
        // A null page is handed to queryByConditionPage, unlike the overload below, which passes
        // the caller's page.
        dataList = this.dao.queryByConditionPage(paraMap, null, clazz);
        return dataList;
	}
	
	@Override
	protected List<BasePojo> query(HashMap<String, Object> paraMap, PageInation page,
			Class<?> clazz) {
        List<BasePojo> dataList = null;
        dataList = this.dao.queryByConditionPage(paraMap, page, clazz);
        return dataList;
		
	}
	
	public String deleteById(List<BasePojo> pojoList) {
        String retInfo = "";
        try {
        	TaskDescAdmin admin = new TaskDescAdmin(); ;
        	for (BasePojo pojo : pojoList) {
				// Deletion is by task code, the same call reloadTaskItem uses to clear the old
				// entry.
				admin.deleteByCode((TaskMeta) pojo);
			}
            // A delete record is saved only when safeData exists and its N_RECYCLE is above zero;
            // getDelInfo then builds the reply from that result or from the empty string.
            if (this.safeData != null && this.safeData.getN_RECYCLE() > 0) {
                retInfo = saveDelRecord(pojoList);
            }
            retInfo = getDelInfo(retInfo);
        } catch (Exception ex) {
        	// YssRuntimeException instances are rethrown through a cast to ServiceException
        	// instead of being wrapped; every other exception gets the delete-error text for this
        	// menu.
        	if(ex instanceof YssRuntimeException){
        		throw (ServiceException) ex;
        	}
            retInfo = ReturnInfoGenerator.getOperErrMsg(
                    MvcConstant._CodeDelErr, this.menuId);
            logger.log(ex.getMessage());
            throw new ErrorMessageException(ex, retInfo);
        }
        return retInfo;
	}

	@Override
	public List<TaskMeta> queryAllRemindTask() {
		HashMap<String, Object> paraMap = new HashMap<>();
		// Selects tasks whose C_ITEM_ID is remindExecute, with no page passed to queryByCondition.
		paraMap.put("C_ITEM_ID", "remindExecute");
		return dao.queryByCondition(paraMap, null, TaskMeta.class);
	}

	@Override
	public Date getNextExecTime(String username) {
		TaskDescAdmin admin = new TaskDescAdmin();
		return admin.getNextExecTime(username);
	}

	@Override
	public TaskMeta queryTaskByCodeAndUser(String taskCode, String userName) {
		TaskDescAdmin admin = new TaskDescAdmin();
		return admin.queryTaskByCodeAndUser(taskCode, userName);
	}

	@Override
	public TaskMeta queryTaskByCode(String taskCode) {
		TaskDescAdmin admin = new TaskDescAdmin();
		return admin.queryTaskByCode(taskCode);
	}

	/**
	 * 根据planCode funCode 查询允许的Executor列表
	 */
	@Override
	public List<String> queryExecutorsByPlanCodeAndFunCode(String planCode, String funCode) {
		// Answered by the DAO directly, not through TaskDescAdmin.
		return this.dao.queryExecutorsByPlanCodeAndFunCode(planCode, funCode);
	}
	
}
