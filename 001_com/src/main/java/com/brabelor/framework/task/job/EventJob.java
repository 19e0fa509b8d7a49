/*
 * Starts event-triggered runs of dispatch plans from a parameter map. startJob goes to
 * startDispatch, which reads "plans", the optional "ports" and "excludeFun", and "exeDate", then
 * calls doStartDispatch once per plan code. doStartDispatch resolves the plan through
 * IDispatchManagerService and ITaskDescService, builds a temporary, interface-triggered JobDesc
 * and hands it to ISchedulerService.startJobByWebService. callRemoteTask is a separate path: it
 * runs each plan through an I_Task instance, and jobSetting records the job and a task history row
 * before before, execute and after are called.
 */
package com.brabelor.framework.task.job;

import com.brabelor.fast.task.support.schedulingscheme.pojo.DispatchManager;
import com.brabelor.fast.task.support.schedulingscheme.service.IDispatchManagerService;
import com.brabelor.framework.api.bundle.BundleContextWrapper;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.ServiceMap;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.I_Task;
import com.brabelor.framework.api.task.pojo.JobDesc;
import com.brabelor.framework.api.task.pojo.TaskType;
import com.brabelor.framework.api.task.pojo.task.TaskMeta;
import com.brabelor.framework.api.task.pojo.task.TaskMetaHis;
import com.brabelor.framework.api.task.service.ITaskDescHisService;
import com.brabelor.framework.api.task.service.ITaskDescService;
import com.brabelor.framework.api.task.service.ITaskItemService;
import com.brabelor.framework.api.task.util.TaskUtil;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.task.job.admin.JobAdmin;
import com.brabelor.framework.task.job.dao.JobDescDao;
import com.brabelor.framework.task.job.dao.JobDescSqlBuilder;
import com.brabelor.framework.task.job.service.ISchedulerService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.commons.beanutils.PropertyUtils;

public class EventJob {

	private Logger logger = LogManager.getLogger(EventJob.class);

	/**
	 * The map is stored as given and read by key on each dispatch, so later changes to it by the
	 * caller are seen.
	 */
	public EventJob(Map<String, Object> params) {
		super();
		this.params = params;
	}

	public Map<String, Object> getParams() {
		return params;
	}

	public void setParams(Map<String, Object> params) {
		this.params = params;
	}

	/**
	 * Keys read: "plans" (List of plan codes), "ports" (List), "excludeFun" (one String),
	 * "exeDate" (String in yyyyMMdd) and "userId".
	 */
	private Map<String, Object> params;

	public void startJob() {
			this.startDispatch();
	}

	private void startDispatch() {

		// "plans" must be present: a missing key gives null here, and the loop below then throws.
		List<String> planCodeList = (List<String>) this.params.get("plans");
		List<String> portCodeList = null;
		// 获取指定运行的 组合
		if (this.params.containsKey("ports")) {
			List<String> tmpPortCodeList = (List<String>) this.params.get("ports");
			portCodeList = tmpPortCodeList;
		}
		List<String> excludeFunList = null;
		if (this.params.containsKey("excludeFun")) {
			// The single excludeFun string is wrapped in a one-element list because
			// doStartDispatch passes a list to JobDesc.setExcludeFunList.
			excludeFunList = new ArrayList<String>();
			String excludeFun = (String) this.params.get("excludeFun");
			excludeFunList.add(excludeFun);
		}
		// Kept as a raw string here; doStartDispatch parses it.
		String bizDate = (String) this.params.get("exeDate");

		// A plan that cannot be resolved only logs and returns inside doStartDispatch, so the
		// remaining plans still run.
		for (String planCode : planCodeList) {
			this.doStartDispatch(planCode, bizDate, portCodeList, excludeFunList);
		}

	}

	@SuppressWarnings("unused")
	private void callRemoteTask() {
		I_Task iTaskDeal = null;
		try {
			TaskMeta taskMeta = new TaskMeta();
			// 系统调用日期就是执行的操作号码
			String execOperCode = String.valueOf(new Date().getTime());
			ServiceMap service = YssContextFactory.getInstance().getServiceMap("IDispatchManagerService");
			// sysCode and type are set only when the service map is found; if the bundle wrapper
			// is missing, the fixed bundle name is used instead.
			if (service != null) {
				String appCode = service.getApp().getAppCode();
				BundleContextWrapper wrapper = YssContextFactory.getInstance().getBundleContext(appCode);
				taskMeta.setSysCode(wrapper == null ? "com.brabelor.fast.task" : wrapper.getBundle().getSymbolicName());
				taskMeta.setType(TaskType.SYSTEM);
			}
			// 根据名称查询当前调用的任务，是什么标示。
			ITaskItemService taskItemService = YssServiceFactory.getInstance()
					.getSingletonService(ITaskItemService.class);
			// The task item named "dispatchExecute" under sysCode supplies the code that forms the
			// singleton key sysCode + "_" + code.
			TaskItem taskItem = taskItemService.getTaskItem(taskMeta.getSysCode(), "dispatchExecute");

			Object instance = YssServiceFactory.getInstance().getSingletonService(I_Task.class,
					taskMeta.getSysCode() + "_" + taskItem.getCode());
			// A fresh object of the singleton's class is created, so setTaskMeta and setParamer
			// below write to this object and not to the shared singleton.
			iTaskDeal = (I_Task) instance.getClass().newInstance();
			iTaskDeal.setTaskMeta(taskMeta);
			AppContext context = (AppContext) ContextFactory.getContext();
			String userid = (String) this.params.get("userId");
			IUserDataService userDataService = YssServiceFactory.getInstance()
					.createService(IUserDataService.class);

			if (this.params != null && this.params.size() != 0) {

				List<String> plans = this.params.containsKey("plans") ? (List<String>) this.params.get("plans")
						: new ArrayList<String>();
				for (String plan : plans) {

					List<String> taskPlanCodes = new ArrayList<String>();
					List<String> taskDate = new ArrayList<String>();
					ITaskDescService taskDescService = YssServiceFactory.getInstance()
							.getSingletonService(ITaskDescService.class);

					TaskMeta objTaskMeta = taskDescService.queryTaskByCode(plan);
					// The plan owner's id is used only when no "userId" was given; once set from
					// the first plan, the same userid carries over to later plans in the loop.
					if (userid == null) {
						if (objTaskMeta == null) {
							logger.log("方案代码plan" + plan + "对应的方案不存在");
							continue;
						}
						userid = objTaskMeta.getUserId();
					}
					User user = userDataService.getUserByCode(userid);
					LoggingInfo info = new LoggingInfo();
					info.setLoggingUserCode(userid);
					info.setLogUser(user);
					info.setLoggingUserName(user.getC_USER_NAME());
					// Putting the log info on the context attributes later log lines to this user.
					context.setLocalLogInfo(info);
					logger.log("用户ID:" + userid + "开始执行事件任务");
					// 任务日期通过参数传过来，如果没有传则为null
					taskDate.add(params.containsKey("exeDate") ? (String) this.params.get("exeDate") : null);
					taskPlanCodes.add(plan);
					Map<String, List<String>> taskParams = new HashMap<String, List<String>>();
					taskParams.put("PLANCODE", taskPlanCodes);
					taskParams.put("Date", taskDate);
					iTaskDeal.setParamer(taskParams);
					HashMap<String, Object> exeParams = iTaskDeal.buildParams(execOperCode);
					List<String> portCodes = this.params.containsKey("ports") ? (List<String>) this.params.get("ports")
							: null;
					// When "excludeFun" is absent, "stockStats" is used.
					String excludeFun = this.params.containsKey("excludeFun") ? (String) this.params.get("excludeFun")
							: "stockStats";
					exeParams.put("ports", portCodes);
					exeParams.put("excludeFun", excludeFun);
					JobDesc jobDesc = new JobDesc();
					// jobSetting must run first, because before and after read the task code and
					// exeOperCode it writes into jobDesc.
					this.jobSetting(jobDesc, userid, objTaskMeta, plan);
					iTaskDeal.before(jobDesc.getTaskDesc().getCode(), jobDesc.getExeOperCode(),
							info.getLoggingUserCode());
					iTaskDeal.execute(exeParams);
					iTaskDeal.after(jobDesc.getTaskDesc().getCode(), jobDesc.getExeOperCode());
				}
			}
			logger.log("执行事件任务结束");
		} catch (Throwable e) {
			logger.log(e.getMessage(), e);
		}

	}

	private void jobSetting(JobDesc jobDesc, String userId, TaskMeta taskMeta, String planCode) {
		// hh is the 12-hour field, so a time of 15:00 is written as 03:00.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		JobAdmin jobAdmin = new JobAdmin();
		JobDescDao dao = new JobDescDao(DbPoolFactory.getInstance().getPool(), new JobDescSqlBuilder());
		logger.log("任务执行时将其放入计划中");
		jobDesc.setExState(TaskUtil.JobState.EXECUTEING);
		jobDesc.setRsState(TaskUtil.JobState.RESULT_NULL);
		jobDesc.setExeDate(new Date());
		jobDesc.setC_EXEC_TYPE("auto");
		jobDesc.setD_BIZ_END_TIME(jobDesc.getExeDate());
		jobDesc.setD_BIZ_START_TIME(jobDesc.getExeDate());
		jobDesc.setC_EXEC_TYPE("");
		// A temp or interface-triggered job keeps this empty code at the check below; any other
		// job gets the generated code.
		jobDesc.setExeOperCode("");
		jobDesc.setJobDate(new Date());
		jobDesc.setUserId(userId);
		jobDesc.setTaskDesc(taskMeta);
		jobDesc.setId(JobDesc.idGenerator(taskMeta.getId(), new Date()));
		jobDesc.setC_END_TIME(format.format(new Date()));
		Random random = new Random();
		// Milliseconds followed by an unpadded random number from 0 to 99999, e.g. 1700000000000
		// and 4217 give "17000000000004217", so the length varies.
		String execOperCode = String.valueOf(new Date().getTime()) + String.valueOf(random.nextInt(100000));
		if (jobDesc.isInterfaceTrigerTempJob() || jobDesc.isTempJob()) {
			execOperCode = jobDesc.getExeOperCode();
		} else {
			jobDesc.setExeOperCode(execOperCode);

		}
		// The lookup decides between add and edit; it sits outside the try, so its exceptions
		// reach callRemoteTask's catch instead.
		JobDesc job = dao.selectById(jobDesc);
		try {
			if (job == null) {
				jobAdmin.add(jobDesc);
			} else {
				jobAdmin.edit(jobDesc);
			}
			TaskMetaHis taskMetaHis = new TaskMetaHis();
			// The history row copies taskMeta's properties, takes the job's exeOperCode, and links
			// a TaskItem whose id is the copied C_ITEM_ID.
			PropertyUtils.copyProperties(taskMetaHis, taskMeta);
			taskMetaHis.setExeOperCode(jobDesc.getExeOperCode());
			TaskItem taskItem = new TaskItem();
			taskItem.setId(taskMetaHis.getC_ITEM_ID());
			taskMetaHis.setTaskItem(taskItem);
			ITaskDescHisService taskDescHisService = YssServiceFactory.getInstance()
					.getSingletonService(ITaskDescHisService.class);
			taskDescHisService.insertByManual(taskMetaHis);
		} catch (Exception e) {
			logger.log(e.getMessage(), e);
		}

	}

	private void doStartDispatch(String planCode, String bizDate, List<String> ports, List<String> excludeFunList) {
		IDispatchManagerService dispatchService = YssServiceFactory.getInstance()
				.getSingletonService(IDispatchManagerService.class);
		DispatchManager dispatchManager = dispatchService.getPlanInfo(planCode);

		// This check logs and skips the plan.
		if (dispatchManager == null || !planCode.equalsIgnoreCase(dispatchManager.getC_PLAN_CODE())) {
			logger.error("事件触发的调度方案:[" + planCode + "]不存在");
			return;
		}

		// The TaskMeta is built from the dispatch plan, but its id is taken from the stored task
		// record, so the job id generated below is tied to that record.
		TaskMeta taskMeta = dispatchService.gainTaskMetaByDispatchManager(dispatchManager);
		ITaskDescService taskDescService = YssServiceFactory.getInstance()
				.getSingletonService(ITaskDescService.class);
		TaskMeta objInDB = taskDescService.queryTaskByCode(planCode);
		if (objInDB == null) {
			logger.error("事件触发的调度方案:[" + planCode + "]不存在");
			return;
		}
		taskMeta.setId(objInDB.getId());
		ISchedulerService schedulerService = YssServiceFactory.getInstance()
				.getSingletonService(ISchedulerService.class);

		JobDesc jobDesc = new JobDesc();

		jobDesc.setId(JobDesc.idGenerator(taskMeta.getId(), new Date()));

		// Both flags mark this as a one-off job started through the web service entry, not a
		// regular scheduled run.
		jobDesc.setTempJob(true);

		jobDesc.setInterfaceTrigerTempJob(true);
		jobDesc.setTaskDesc(taskMeta);
		if (excludeFunList != null && !excludeFunList.isEmpty()) {
			jobDesc.setExcludeFunList(excludeFunList);
		}
		Date objBizDate = null;
		try {
			// On a parse failure, objBizDate stays null and the job is still started with null job
			// and execution dates.
			objBizDate = YssFun.toDate(bizDate, "yyyyMMdd");
		} catch (Exception e) {
			logger.error("[调度任务触发]服务接收到的参数：bizDate 【 + " + bizDate + "】格式不正确");
		}

		if (ports != null && !ports.isEmpty()) {
			jobDesc.setPortCodes(ports);
		}
		jobDesc.setJobDate(objBizDate);
		jobDesc.setExeDate(objBizDate);

		// "ws" plus the current milliseconds gives each web-service-started run its own execution
		// code.
		String executorCode = "ws" + String.valueOf(new Date().getTime());
		jobDesc.setExeOperCode(executorCode);
		schedulerService.startJobByWebService(jobDesc);

	}
}
