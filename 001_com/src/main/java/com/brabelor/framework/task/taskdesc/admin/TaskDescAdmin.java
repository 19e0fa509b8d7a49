/*
 * Manages task descriptions in two places: the database rows, through TaskDescDao, and the
 * scheduled jobs held by the TaskHolder singleton, which are looked up by task code. Adding,
 * editing and deleting write the database first and only then create, rebuild or remove the
 * matching job, so a failed write never reaches the scheduler. The class also syncs the task items
 * reported by a TaskTransfer into the task item table for the current application and groups
 * stored tasks under those items. It can also find which registered application a request came
 * from.
 */
package com.brabelor.framework.task.taskdesc.admin;

import com.brabelor.fast.task.schedule.TaskHolder;
import com.brabelor.fast.task.schedule.TaskScheduler;
import com.brabelor.fast.task.support.automatic.ConvertTgr;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.common.pi.IApplication;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.task.pojo.TaskTransfer;
import com.brabelor.framework.api.task.pojo.TaskType;
import com.brabelor.framework.api.task.pojo.auto.TaskGroupPojo;
import com.brabelor.framework.api.task.pojo.task.TaskItemWrap;
import com.brabelor.framework.api.task.pojo.task.TaskMeta;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.task.taskdesc.dao.TaskDescDao;
import com.brabelor.framework.task.taskdesc.dao.TaskDescSqlBuilder;
import com.brabelor.framework.task.taskitem.dao.TaskItemDao;
import com.brabelor.framework.task.taskitem.dao.TaskItemSqlBuilder;
import com.brabelor.framework.util.AssertUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 任务描述信息相关管理接口实现
 * 
 * 
 */
public class TaskDescAdmin {

	protected Logger logger = LogManager.getLogger(this.getClass());

	public TaskDescAdmin() {
		dao = new TaskDescDao(DbPoolFactory.getInstance().getPool(),new TaskDescSqlBuilder());
	}

	/**
	 * Field initializers run before the constructor body, so this null is replaced by the DAO the
	 * constructor creates.
	 */
	private TaskDescDao dao = null;

	/**
	 * 
	 * 删除定时任务
	 * 
	 * @param desc
	 */
	private void removeScheduler(List<TaskMeta> desc) {
		TaskHolder holder = TaskHolder.getInstance();
		for (TaskMeta t : desc) {
			holder.removerSchedulerByCode(t.getCode());
		}

	}

	public void removeScheduler(TaskMeta desc) {
		TaskHolder holder = TaskHolder.getInstance();
		// The job is looked up by the task's code, not by its id.
		holder.removerSchedulerByCode(desc.getCode());

	}

	/**
	 * 
	 * 重新加载定时任务
	 * 
	 * @param desc
	 */
	private void reLoadScheduler(TaskMeta desc) {
		// 删除定时任务。
		this.removeScheduler(desc);
		// 创建定时任务
		this.createScheduler(desc);
	}

	/**
	 * 转换数据库任务描述对象为工作流工作任务描述
	 * @param taskPojo
	 * @param taskMeta
	 * @return
	 * @throws Exception
	 */
	private List<TriggerDesc> convertTrigger(TaskGroupPojo taskPojo,TaskMeta taskMeta) throws Exception{
		// Always yields a one-element list: the trigger converted from the parsed auto-execute
		// setting, linked back to the task by the task's id.
		List<TriggerDesc> list=new ArrayList<TriggerDesc>();

		ConvertTgr cvtTgr=new ConvertTgr();

		TriggerDesc triDesc=cvtTgr.Convert(taskPojo);
		triDesc.setTaskDesc(taskMeta.getId());
		list.add(triDesc);

		return list;
	}

	/**
	 * 
	 * 创建定时任务，未启用的任务不创建
	 * 
	 * @param desc
	 */
	public void createScheduler(TaskMeta desc) {
		// Disabled tasks are skipped entirely. A task edited to disabled therefore ends up with no
		// job once reLoadScheduler has removed the old one.
		if (true == desc.isEnable()) {
			logger.log("开始创建定时任务：" + desc.getName());
			// If the reminder has a non-empty auto-execute setting, the task becomes a system task
			// with a trigger derived from that setting. This replaces the trigger description,
			// system code and type already on desc before the job is created. A parse or
			// conversion failure is logged and rethrown as ServiceException, so no job is created.
			if(desc.getReminder()!=null && AssertUtil.isNotEmpty(desc.getReminder().getC_AUTO_EXECUTE())){
				try{
					TaskGroupPojo taskPojo=new TaskGroupPojo();
					taskPojo.set(desc.getReminder().getC_AUTO_EXECUTE());

					desc.setTriggerDesc(convertTrigger(taskPojo,desc));
					desc.setSysCode("com.brabelor.uco.workflow");
					desc.setType(TaskType.SYSTEM);
				}catch (Exception ex ){
					logger.log("创建定时提醒查账功能失败:"+ex.getMessage());
					throw new ServiceException(ex);
				}
			}

			TaskHolder holder = TaskHolder.getInstance();
			holder.createJob(desc);
			logger.log("成功创建定时任务：" + desc.getName());
		}
	}

	/**
	 * 
	 * 获取任务下次执行的时间
	 * 
	 * @return
	 */
	public Date getNextExecTime(String code) {

		TaskHolder holder = TaskHolder.getInstance();
		TaskScheduler scheduler = holder.getSchedulerByCode(code);
		if (scheduler != null) {
			// Returns null when no scheduler is registered under the code, for example for a
			// disabled task that was never scheduled.
			return scheduler.getJob().getJobDesc().getJobDate();
		}
		return null;
	}

	public void add(TaskMeta t) throws Exception {
		dao.insert(t);
		// 创建定时任务
		createScheduler(t);

	}

	public void delete(TaskMeta t) throws Exception {
		dao.delete(t);
		this.removeScheduler(t);

	}

	/**
	 * 删除代码对应的所有版本的定时任务以及任务详细配置信息
	 * 
	 * @param t
	 * @throws Exception 
	 */
	public void deleteByCode(TaskMeta t) throws Exception {
		dao.deleteByCode(t);
		this.removeScheduler(t);

	}

	/**
	 * 
	 * @param t
	 * @throws Exception
	 */
	public void edit(TaskMeta t) throws Exception {
		// A null or empty id marks a new task, which is inserted; otherwise the existing row is
		// updated. In both cases the job is then removed and recreated from t.
		if (t.getId() == null || t.getId().equalsIgnoreCase("")) {
			dao.insert(t);
		} else {
			dao.update(t);
		}
		// 重新加载定时任务信息
		reLoadScheduler(t);

	}

	public List<TaskMeta> select(TaskMeta t) throws Exception {
		return dao.selectByDesc(t);
	}

	public List<TaskMeta> selectOther(TaskMeta t) throws Exception {
		return null;
	}

	/**
	 * 根据当前应用信息查询所有的任务
	 * 
	 * @return
	 * @throws Exception
	 */
	public List<TaskItemWrap> selectByItems(TaskTransfer taskTransfer)
			throws Exception {
		// Builds one wrap, with its tasks, for each transferred item that was already stored for
		// this application, then adds a final wrap holding the manual tasks. The items list of
		// taskTransfer is changed in place, because matched items are removed from it.
		List<TaskItemWrap> list = new ArrayList<TaskItemWrap>();
		try {
			AppContext context = (AppContext) ContextFactory.getContext();
			String appCode = context.getPlatformInfo().getAppCode();
			// 首先查找本地数据库中的任务项
			TaskItem taskItem = new TaskItem();
			taskItem.setSysCode(appCode);
			List<TaskItem> targets = new ArrayList<TaskItem>();
			TaskItemDao taskItemDao = new TaskItemDao(
					DbPoolFactory.getInstance().getPool(),
					new TaskItemSqlBuilder());

			// Example: stored items are A and B, and transferred items are A and C. The loop below
			// moves A from the transfer list into targets, and only C is copied and inserted. The
			// reselect then returns A, B and C, but only A gets a wrap, since only A is in
			// targets.
			List<TaskItem> taskItems = taskItemDao.select(taskItem);
			// When nothing is stored yet, every transferred item is copied and inserted, and
			// targets stays empty.
			if (taskItems == null || taskItems.size() == 0) {
				List<TaskItem> taskItemlist = new ArrayList<TaskItem>();
				for (TaskItem item : taskTransfer.getItems()) {
					TaskItem t = new TaskItem();
					t.setClazz(item.getClazz());
					t.setCode(item.getCode());
					t.setDesc(item.getDesc());
					t.setName(item.getName());
					t.setParaMeta(item.getParamMeta());
					taskItemlist.add(t);
				}
				taskItemDao.insertToList(taskItemlist);
			} else {
				for (TaskItem item : taskItems) {
					String itemCode = item.getCode();
					Iterator<TaskItem> it = taskTransfer.getItems().iterator();
					while (it.hasNext()) {
						TaskItem s = it.next();
						// Codes are compared ignoring case. Every transferred item with a matching
						// code is moved, duplicates included.
						if (s.getCode().equalsIgnoreCase(itemCode)) {
							it.remove();
							targets.add(s);
						}
					}
				}
				List<TaskItem> taskItemlist = new ArrayList<TaskItem>();
				for (TaskItem item : taskTransfer.getItems()) {
					TaskItem t = new TaskItem();
					t.setClazz(item.getClazz());
					t.setCode(item.getCode());
					t.setDesc(item.getDesc());
					t.setName(item.getName());
					t.setParaMeta(item.getParamMeta());
					taskItemlist.add(t);
				}
				taskItemDao.insertToList(taskItemlist);
			}
			TaskDescDao taskDescDao = new TaskDescDao(
					DbPoolFactory.getInstance().getPool(),
					new TaskDescSqlBuilder());
			// 再次确保
			taskItems = taskItemDao.select(taskItem);
			for (TaskItem item : taskItems) {
				List<TaskMeta> taskDescList = taskDescDao.selectByItem(item);
				for (TaskItem it : targets) {
                    if (it.getCode().equalsIgnoreCase(item.getCode())) {
						// The transferred item takes the stored row's id before it is wrapped with
						// that item's task list.
						it.setId(item.getId());
						TaskItemWrap wrap = new TaskItemWrap(it);
						wrap.setTasks(taskDescList);
						list.add(wrap);
					}
                }
			}
			// 查询所有的手工任务
			List<TaskMeta> taskDescList = taskDescDao.selectByAppCode(appCode);
			Iterator<TaskMeta> it = taskDescList.iterator();
			while (it.hasNext()) {
				TaskMeta desc = it.next();
				if (desc.getType() != TaskType.ARITIFICIAL) {
					it.remove();
				}
			}

			// The manual tasks are grouped under a placeholder item with code ARITIFICIAL and a
			// blank class. This wrap is always added last, even when its task list is empty.
			TaskItem item = new TaskItem();
			item.setClazz(" ");
			item.setType(TaskType.ARITIFICIAL);
			item.setCode("ARITIFICIAL");
			item.setName("手工");
			TaskItemWrap wrap = new TaskItemWrap(item);
			wrap.setTasks(taskDescList);
			list.add(wrap);
		} catch (Exception ex) {
			throw ex;
		}
		return list;
	}

	/**
	 * 
	 * 根据传入的信息查找当前运行的应用
	 * 
	 * @param taskTransfer
	 * @return
	 * @throws Exception 
	 */
	public Application findApplication(TaskTransfer taskTransfer) throws Exception {
		// Compares the request's server context with each registered application's web context,
		// ignoring case, and returns the first match. If nothing matches, it builds a new
		// Application from the request's server name, port and context. That new object is only
		// returned and is not added to the context's application list.
		Application app = null;
		try {
			AppContext context = (AppContext) ContextFactory.getContext();
			List<IApplication> list = context.getApps();
			Iterator iterator = list.iterator();
			while (iterator.hasNext()) {
				IApplication iApp = (IApplication) iterator.next();
				if (iApp.getWebContent().equalsIgnoreCase(
						taskTransfer.getServerContext())) {
					app = (Application) iApp;
					break;
				}
			}
			if (app == null) {
				app = new Application();
				app.setIp(taskTransfer.getServerName());
				app.setPort(taskTransfer.getServerPort());
				app.setWebContent(taskTransfer.getServerContext());
			}
		} catch (Exception ex) {
			throw ex;
		}
		return app;
	}

	public TaskMeta queryTaskByCodeAndUser(String code,String userId){
		return dao.queryTaskByCodeAndUser(code, userId);
	}

	public TaskMeta queryTaskByCode(String code){
		return dao.queryTaskByCode(code);
	}
}
