/*
 * Serves workspace tasks for the logged-in user. It reads them through the ScheduleTaskDao held in
 * the inherited dao field, appends whatever each registered IWorkSpaceTaskProvider OSGi service
 * returns, and adds header rows per task category so the client gets one flat list holding both
 * tasks and group headers. Writes such as create, cancel, complete and delete go to the DAO; cycle
 * tasks and popup messages also notify the cycle scheduler through WorkspaceCycleSchedulerProducer
 * or WorkSpaceJobHolder. A popup must-read message takes this path: sendPopupMustReadMsg builds
 * and stores a task, and doSendKjdpMessage resolves its receivers, records their read state and
 * queues it with KjdpRemindMsgSendUtil.
 */
package com.brabelor.fast.task.workspace.service;

import com.brabelor.fast.task.activator.TaskActivator;
import com.brabelor.fast.task.workspace.mq.WorkspaceCycleSchedulerProducer;
import com.brabelor.fast.task.workspace.service.dao.ScheduleTaskDao;
import com.brabelor.fast.task.workspace.service.dao.ScheduleTaskSqlBuilder;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.task.pojo.TaskType;
import com.brabelor.framework.api.task.pojo.WSTaskInfo;
import com.brabelor.framework.api.task.pojo.task.KjdpRemindMsg;
import com.brabelor.framework.api.task.pojo.task.PopupRemindMsgPojo;
import com.brabelor.framework.api.task.service.IWorkSpaceTaskProvider;
import com.brabelor.framework.api.task.service.IWorkspaceTaskService;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.log.annotations.OperLog;
import com.brabelor.framework.task.job.WorkSpaceJobHolder;
import com.brabelor.framework.task.job.WorkSpaceSchedulerJob;
import com.brabelor.framework.task.job.WorkspaceScheduler;
import com.brabelor.mvc.service.ServiceAssistance;
import com.brabelor.platform.support.resource.sysfun.service.ISysFunService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.osgi.internal.baseadaptor.DefaultClassLoader;
import org.osgi.framework.Bundle;
import org.osgi.framework.ServiceReference;

/**
 * @ClassName: WorkspaceTaskService
 * @Description: 实现IWorkspaceTaskService接口
 */
public class WorkspaceTaskService extends ServiceBus<WorkspaceTaskService> implements IWorkspaceTaskService {

	/**
	 * Mode strings handed unchanged to the DAO and to providers when they are asked for the future
	 * or previous window. Whatever reads them depends on these exact values.
	 */
	public static String TYPE_FUTURE = "future";
	public static String TYPE_PREVIOUS = "previous";
	
	/**
	 * Builds the DAO from the shared pool and the task SQL builder. Every storage call in this
	 * class casts dao to ScheduleTaskDao, so it must stay that type.
	 */
	public WorkspaceTaskService()
	{
		super();
		this.dao = new ScheduleTaskDao(DbPoolFactory.getInstance().getPool(), new ScheduleTaskSqlBuilder());
	}


	/**
	 * Straight delegate to the DAO; nothing is added or filtered here.
	 */
	@Override
	@OperLog(Ignore = true)
	public List<WSTaskInfo> queryTimeWSTaskInfos() {
		return ((ScheduleTaskDao)dao).queryTimeWSTaskInfos();
	}

	/**
	 * Builds the task list for one day in yyyyMMdd form. It merges DAO tasks with provider tasks,
	 * fills read counts for popup tasks, then appends one header row for each category that has at
	 * least one task. Any failure yields a QueryRes marked "Fault" with no data list set.
	 */
	@Override
	@OperLog(Ignore = true)
	public QueryRes getWFUnifyTaskInfosByDate(String date) {
		QueryRes queryRes = new QueryRes();
		List<WSTaskInfo> taskInfoList = null;
		String currentUserCode = null;
		String currentUserPostCodes= null;
		// User code and post codes come from the request context, not from parameters, so results
		// follow whoever is logged in.
		LoggingInfo loggingInfo = ContextFactory.getContext().getLogInfo();
		User currentUser = loggingInfo.getLogUser();
		currentUserCode = loggingInfo.getLoggingUserCode();
		// When the context carries only a user code, a bare User holding just that code is built
		// so that providers never receive a null user.
		if(null == currentUser){
			//无登录用户时，创建User对象
			currentUser = new User();
			currentUser.setC_USER_CODE(currentUserCode);
		}
		
		currentUserPostCodes = loggingInfo.getLoggingPostCode();

		try {
			// The list the DAO returns is extended in place by addAll and add below, so it must be
			// modifiable.
			taskInfoList = ((ScheduleTaskDao)dao).getWSTaskInfosByDate(date,currentUserCode,currentUserPostCodes);
			WSTaskInfo normalWSTaskInfo = new WSTaskInfo();
			WSTaskInfo kjdpWSTaskInfo = new WSTaskInfo();
			WSTaskInfo noticeWSTaskInfo = new WSTaskInfo();
			WSTaskInfo backendWSTaskInfo = new WSTaskInfo();
			WSTaskInfo flowWSTaskInfo = new WSTaskInfo();
			WSTaskInfo checkFlowWSTaskInfo = new WSTaskInfo();
			
			IWorkSpaceTaskProvider provider = null;
			// The bundle is found through the class loader of the provider interface, cast to the
			// Equinox DefaultClassLoader. Under any other loader the cast throws, the outer catch
			// runs and the result is "Fault".
			Bundle bundle = ((DefaultClassLoader) IWorkSpaceTaskProvider.class.getClassLoader()).getBundle();
			// A null filter asks OSGi for every service registered under the interface name; OSGi
			// returns null rather than an empty array when there are none, hence the check.
			ServiceReference[] serviceReferences = bundle.getBundleContext().getServiceReferences(IWorkSpaceTaskProvider.class.getName(), null);
			if (serviceReferences != null) {
				for (ServiceReference serviceReference : serviceReferences) {
					// Each service is fetched and then released in the finally block, so its usage
					// count stays balanced even when queryTask throws. Such an exception still
					// reaches the outer catch and fails the whole query.
					provider = (IWorkSpaceTaskProvider) bundle.getBundleContext().getService(serviceReference);
					try {
					List<WSTaskInfo> taskInfoOtherList = provider.queryTask(currentUser, currentUserPostCodes, date);
					if(null != taskInfoOtherList){
						taskInfoList.addAll(taskInfoOtherList);
					}
					} finally {
						bundle.getBundleContext().ungetService(serviceReference);
					}
				}
			}
			// One pass does two jobs: it enriches popup tasks and records which categories are
			// present. Headers are only added after the loop, because adding to the list during
			// this for-each would throw ConcurrentModificationException.
			for (WSTaskInfo taskInfo : taskInfoList) {
				// Value 88 is the same branch that creates the POPUPMSG header below. Read state 0
				// returns unread user codes and 1 returns read user codes, so each popup task
				// costs two DAO queries.
				if (taskInfo.getType().value() == 88) {
					List<String> unReaders = this.queryStateMsgReadRelaInfo(taskInfo.getId(), 0);
					List<String> readeders = this.queryStateMsgReadRelaInfo(taskInfo.getId(), 1);
					// Counts are set only when typeForTree is non-empty. With 3 readers and 2
					// non-readers C_READ_NUMBER becomes "3/5", and both name lists are attached to
					// the task.
					if (!StringUtil.IsNullOrEmpty(taskInfo.getTypeForTree())) {
//						代表点击menu树请求，由menu树请求，需要特殊计算。
						taskInfo.setC_READ_NUMBER(readeders.size() + "/" + (unReaders.size() + readeders.size()));
						taskInfo.setReadedList(readeders);
						taskInfo.setUnReadList(unReaders);
					}
				}
				// An empty header name means the category has not been seen yet. Only the first
				// matching task fills the header, so each category gets at most one header row
				// however many tasks share it.
				if (taskInfo.getType().value() == 4
						&& StringUtils.isEmpty(normalWSTaskInfo.getName())) {
					normalWSTaskInfo.setName("普通任务");
					normalWSTaskInfo.setCode("NORMAL");
					normalWSTaskInfo.setType(TaskType.ROOTNORMAL);
				}	
				if (taskInfo.getType().value() == 5
						&& StringUtils.isEmpty(noticeWSTaskInfo.getName())) {
					noticeWSTaskInfo.setName("提示任务");
					noticeWSTaskInfo.setCode("NOTICE");
					noticeWSTaskInfo.setType(TaskType.ROOTNOTICE);
				}
				if (taskInfo.getType().value() == 88
						&& StringUtils.isEmpty(kjdpWSTaskInfo.getName())) {
					kjdpWSTaskInfo.setName("弹框必读消息任务");
					kjdpWSTaskInfo.setCode("POPUPMSG");
					kjdpWSTaskInfo.setType(TaskType.POPUPMSG);
				}
				if (taskInfo.getType().value() == 6
						&& StringUtils.isEmpty(backendWSTaskInfo.getName())) {
					backendWSTaskInfo.setName("系统任务");
					backendWSTaskInfo.setCode("BACKEND");
					backendWSTaskInfo.setType(TaskType.ROOTBACKEND);
				}
				if (taskInfo.getType().value() == 7
						&& StringUtils.isEmpty(flowWSTaskInfo.getName())) {
					flowWSTaskInfo.setName("流程任务");
					flowWSTaskInfo.setCode("FLOW");
					flowWSTaskInfo.setType(TaskType.FLOW);
				}
				if (taskInfo.getType().value() == 87
					&& StringUtils.isEmpty(checkFlowWSTaskInfo.getName())) {
					checkFlowWSTaskInfo.setName("复核流程任务");
					checkFlowWSTaskInfo.setCode("CHECK_FLOW");
					checkFlowWSTaskInfo.setType(TaskType.CHECK_FLOW);
				}
			}
			// Headers are appended after all real tasks in this fixed order: normal, popup,
			// notice, backend, flow, check-flow. This differs from the order in which the loop
			// tests the categories.
			if (StringUtils.isNotEmpty(normalWSTaskInfo.getName())) {
				taskInfoList.add(normalWSTaskInfo);
			}
			if (StringUtils.isNotEmpty(kjdpWSTaskInfo.getName())) {
				taskInfoList.add(kjdpWSTaskInfo);
			}
			if (StringUtils.isNotEmpty(noticeWSTaskInfo.getName())) {
				taskInfoList.add(noticeWSTaskInfo);
			}
			if (StringUtils.isNotEmpty(backendWSTaskInfo.getName())){
				taskInfoList.add(backendWSTaskInfo);
			}
			if (StringUtils.isNotEmpty(flowWSTaskInfo.getName())){
				taskInfoList.add(flowWSTaskInfo);
			}
			if (StringUtils.isNotEmpty(checkFlowWSTaskInfo.getName())){
				taskInfoList.add(checkFlowWSTaskInfo);
			}
			// QueryRes takes a List<BasePojo>, so the task rows are copied into one element by
			// element.
			List<BasePojo> basePojos = new ArrayList<BasePojo>();
			if(null!=taskInfoList){
				for (WSTaskInfo taskInfo : taskInfoList) {
					basePojos.add(taskInfo);
				}				
			}
			queryRes.setDataList(basePojos);
			// The column heads are looked up from the inherited menuId and the bundle's activator
			// class, and menuId is also echoed back on the result.
			queryRes.setHeadKeyList(ServiceAssistance.getListHead(menuId,TaskActivator.class));
			setShowConvertAssemble(queryRes);
			queryRes.setOperRes("Success");
			queryRes.setMenuId(menuId);

		} catch (Exception ex) {
			// The exception is logged only at debug level and swallowed; callers learn of the
			// failure only from operRes "Fault".
			logger.debug("查询任务数据出错！", ex);
			queryRes.setOperRes("Fault");
		}
		return queryRes;
	}



	/**
	 * Returns the previous section followed by the future section in one list. type chooses the
	 * window: for "month" the previous reference is the first day and the future reference the
	 * last day of the month holding date, and "week" does the same for the week. Both helpers
	 * throw ServiceException on failure, and that is turned into "Fault" here.
	 */
	@Override
	@OperLog(Ignore = true)
	public QueryRes getPreAndFutureWFUnifyTaskInfosByDate(String date,String type) {
		
		QueryRes queryRes = new QueryRes();	

		try {
			//取得之前任务和未来计划的结果集
			List<BasePojo> basePojos = new ArrayList<BasePojo>();
			//计算得出之前未完的任务的参考日期
			String preDate = this.calThePreviousDate(date,type);
			basePojos.addAll(this.getPreWFUnifyTaskInfosByDate(date, preDate));
			//计算得出以后日期的参考日期
			String futureDate = this.calTheFutureDate(date,type);
			basePojos.addAll(this.getFutureWFUnifyTaskInfosByDate(date, futureDate));
			
			queryRes.setDataList(basePojos);
			queryRes.setHeadKeyList(ServiceAssistance.getListHead(menuId,TaskActivator.class));
			setShowConvertAssemble(queryRes);
			queryRes.setOperRes("Success");
			queryRes.setMenuId(menuId);

		} catch (Exception ex) {
			logger.debug("查询任务数据出错！", ex);
			queryRes.setOperRes("Fault");
		}
		return queryRes;
	}
	
	/**
	 * 依据传入的日期和参考类型，计算参考周期的最后一天
	 * @param date 是当前日期
	 * @param type  只可能为 week 或者 month 
	 * @return  返回当前周或者当前月的最后一个日期
	 * @throws YssException 
	 */
	private String calTheFutureDate(String date, String type) throws YssException {
		//定义后一日期的变量
		Date futureDate = null;
		//先将日期的字符串转换为日期
		Date refersenceDate = YssFun.toDate(date, "yyyyMMdd");
		//如果是任务时间参考周，取本周最后一天
		if ("week".equalsIgnoreCase(type)) {
			// type is matched case-insensitively. Only week and month set a date; any other value
			// leaves futureDate null when it is formatted.
			futureDate = YssFun.getLastDateOfWeek(refersenceDate);
		//如果是任务时间参考月，取本月最后一天
		} else if ("month".equalsIgnoreCase(type)) {
			futureDate = YssFun.getLastDateOfMonth(refersenceDate);
		}
		// The output uses the same yyyyMMdd pattern as the input, so it can go straight to the DAO
		// next to date.
		return YssFun.formatDate(futureDate,"yyyyMMdd");
	}

	
	/**
	 * 依据当前显示的日期和参考类型，计算参考周期的第一天
	 * @param date 当前显示的日期
	 * @param type 只能是week 或者是 month
	 * @return 返回当前周或者当前月的第一个日期
	 * @throws YssException 
	 */
	private String calThePreviousDate(String date, String type) throws YssException {
		//定义前一日期的变量
		Date preDate = null;
		//先将日期的字符串转换为日期
		Date refersenceDate = YssFun.toDate(date, "yyyyMMdd");
		//如果是任务时间参考周，取本周第一天
		if ("week".equalsIgnoreCase(type)) {
			// Same type matching as calTheFutureDate; the result again comes back as yyyyMMdd.
			preDate = YssFun.getFirstDateOfWeek(refersenceDate);
		//如果是任务时间参考月，取本月第一天
		} else if ("month".equalsIgnoreCase(type)) {
			preDate = YssFun.getFirstDateOfMonth(refersenceDate);
		}
		return YssFun.formatDate(preDate,"yyyyMMdd");
	}

	/**
	 * Builds the previous-unfinished section for the tree. DAO and providers are asked with
	 * TYPE_PREVIOUS and referenceDate, each task is retyped to its PRE* variant, each category
	 * header gets type PREVIOUS, and a ROOTPREVIOUS root row closes the list. Failures are
	 * rethrown as ServiceException, not reported as "Fault".
	 */
	@OperLog(Ignore = true)
	public List<BasePojo> getPreWFUnifyTaskInfosByDate(String date, String referenceDate) {
		 List<WSTaskInfo> previuosTaskInfoList = null;
			String currentUserCode = null;
			String currentUserPostCodes= null;
			List<BasePojo> basePojos = new ArrayList<BasePojo>();
			LoggingInfo loggingInfo = ContextFactory.getContext().getLogInfo();
			User currentUser = loggingInfo.getLogUser();
			currentUserCode = loggingInfo.getLoggingUserCode();

			
			if(null == currentUser){
				//无登录用户时，创建User对象
				currentUser = new User();
				currentUser.setC_USER_CODE(currentUserCode);
			}
			try {
				// The post codes are read inside the try here, unlike the single-day query, so a
				// failure to read them also becomes a ServiceException.
				currentUserPostCodes = loggingInfo.getLoggingPostCode();
				previuosTaskInfoList = ((ScheduleTaskDao)dao).getWSTaskInfosByDate(date,currentUserCode,currentUserPostCodes,referenceDate,TYPE_PREVIOUS);
				WSTaskInfo normalWSTaskInfo = new WSTaskInfo();
				WSTaskInfo noticeWSTaskInfo = new WSTaskInfo();
				WSTaskInfo backendWSTaskInfo = new WSTaskInfo();
				WSTaskInfo flowWSTaskInfo = new WSTaskInfo();
				WSTaskInfo checkFlowWSTaskInfo = new WSTaskInfo();
				WSTaskInfo preRootInfo = new WSTaskInfo();
			
			IWorkSpaceTaskProvider provider = null;
			Bundle bundle = ((DefaultClassLoader) IWorkSpaceTaskProvider.class.getClassLoader()).getBundle();
			ServiceReference[] serviceReferences = bundle.getBundleContext().getServiceReferences(IWorkSpaceTaskProvider.class.getName(), null);
			if (serviceReferences != null) {
				for (ServiceReference serviceReference : serviceReferences) {
					provider = (IWorkSpaceTaskProvider) bundle.getBundleContext().getService(serviceReference);
					try {
					List<WSTaskInfo> taskInfoOtherList = provider.queryPreAndFutureTask(currentUser, currentUserPostCodes, date,referenceDate,TYPE_PREVIOUS);
					if(null != taskInfoOtherList){
						previuosTaskInfoList.addAll(taskInfoOtherList);
					}
					} finally {
						bundle.getBundleContext().ungetService(serviceReference);
					}
				}
			}
			// Retyping takes place in both branches of each if/else-if: the first task of a
			// category also fills that category's header, and later tasks are only retyped.
			for (WSTaskInfo taskInfo : previuosTaskInfoList) {
				// Retyping changes each row's type so that a previous task is told apart from the
				// same kind of task in the current-day view. Headers use type PREVIOUS, and their
				// codes carry the PRE prefix.
				if (taskInfo.getType().value() == 4
						&& StringUtils.isEmpty(normalWSTaskInfo.getName())) {
					taskInfo.setType(TaskType.PRENORMAL);
					normalWSTaskInfo.setName("普通任务");
					normalWSTaskInfo.setCode("PRENORMAL");
					normalWSTaskInfo.setType(TaskType.PREVIOUS);
				} else if(taskInfo.getType().value() == 4){
					taskInfo.setType(TaskType.PRENORMAL);
				}
				if (taskInfo.getType().value() == 5
						&& StringUtils.isEmpty(noticeWSTaskInfo.getName())) {
					taskInfo.setType(TaskType.PRENOTICE);
					noticeWSTaskInfo.setName("提示任务");
					noticeWSTaskInfo.setCode("PRENOTICE");
					noticeWSTaskInfo.setType(TaskType.PREVIOUS);
				}else if(taskInfo.getType().value() == 5){
					taskInfo.setType(TaskType.PRENOTICE);
				}
				if (taskInfo.getType().value() == 6
						&& StringUtils.isEmpty(backendWSTaskInfo.getName())) {
					taskInfo.setType(TaskType.PREBACKEND);
					backendWSTaskInfo.setName("系统任务");
					backendWSTaskInfo.setCode("PREBACKEND");
					backendWSTaskInfo.setType(TaskType.PREVIOUS);
				}else if(taskInfo.getType().value() == 6){
					taskInfo.setType(TaskType.PREBACKEND);
				}
				if (taskInfo.getType().value() == 7
						&& StringUtils.isEmpty(flowWSTaskInfo.getName())) {
					taskInfo.setType(TaskType.PREFLOW);
					flowWSTaskInfo.setName("流程任务");
					flowWSTaskInfo.setCode("PREFLOW");
					flowWSTaskInfo.setType(TaskType.PREVIOUS);
				}else if(taskInfo.getType().value() == 7){
					taskInfo.setType(TaskType.PREFLOW);
				}
				if (taskInfo.getType().value() == 87
						&& StringUtils.isEmpty(checkFlowWSTaskInfo.getName())) {
					taskInfo.setType(TaskType.PRE_CHECK_FLOW);
					checkFlowWSTaskInfo.setName("复核流程任务");
					checkFlowWSTaskInfo.setCode("PRE_CHECK_FLOW");
					checkFlowWSTaskInfo.setType(TaskType.PREVIOUS);
				}else if(taskInfo.getType().value() == 87){
					taskInfo.setType(TaskType.PRE_CHECK_FLOW);
				}
			}
			// The order is: retyped tasks, then headers for the categories present, then the root
			// row last.
			if (StringUtils.isNotEmpty(normalWSTaskInfo.getName())) {
				previuosTaskInfoList.add(normalWSTaskInfo);
			}
			if (StringUtils.isNotEmpty(noticeWSTaskInfo.getName())) {
				previuosTaskInfoList.add(noticeWSTaskInfo);
			}
			if (StringUtils.isNotEmpty(backendWSTaskInfo.getName())){
				previuosTaskInfoList.add(backendWSTaskInfo);
			}
			if (StringUtils.isNotEmpty(flowWSTaskInfo.getName())){
				previuosTaskInfoList.add(flowWSTaskInfo);
			}
			if (StringUtils.isNotEmpty(checkFlowWSTaskInfo.getName())){
				previuosTaskInfoList.add(checkFlowWSTaskInfo);
			}
			// The root row is added even when no task was found, so a successful call returns at
			// least this one row.
			preRootInfo.setCode("PREVIOUS");
			preRootInfo.setName("之前未完");
			preRootInfo.setType(TaskType.ROOTPREVIOUS);
			
			previuosTaskInfoList.add(preRootInfo);
			
			if(null!=previuosTaskInfoList){
				for (WSTaskInfo taskInfo : previuosTaskInfoList) {
					basePojos.add(taskInfo);
				}				
			}
			return basePojos;
		} catch (Exception e) {
			// Wrapping in ServiceException lets getPreAndFutureWFUnifyTaskInfosByDate catch it and
			// mark the combined result "Fault".
			logger.log("查询任务数据出错！",e);
			throw new ServiceException(e);
		}		
	}
	
	
	/**
	 * Mirror of the previous-section builder for the future window. It uses TYPE_FUTURE, FU* task
	 * types, FUTURE header types and a ROOTFUTURE root row named for future plans, and fails by
	 * throwing ServiceException.
	 */
	@OperLog(Ignore = true)
	public List<BasePojo> getFutureWFUnifyTaskInfosByDate(String date, String referenceDate) {
		 List<WSTaskInfo> futureTaskInfoList = null;
			String currentUserCode = null;
			String currentUserPostCodes= null;
			List<BasePojo> basePojos = new ArrayList<BasePojo>();
			LoggingInfo loggingInfo = ContextFactory.getContext().getLogInfo();
			User currentUser = loggingInfo.getLogUser();
			currentUserCode = loggingInfo.getLoggingUserCode();
			if(null == currentUser){
				//无登录用户时，创建User对象
				currentUser = new User();
				currentUser.setC_USER_CODE(currentUserCode);
			}
			try {
				currentUserPostCodes = loggingInfo.getLoggingPostCode();
				futureTaskInfoList = ((ScheduleTaskDao)dao).getWSTaskInfosByDate(date,currentUserCode,currentUserPostCodes,referenceDate,TYPE_FUTURE);
				WSTaskInfo normalWSTaskInfo = new WSTaskInfo();
				WSTaskInfo noticeWSTaskInfo = new WSTaskInfo();
				WSTaskInfo backendWSTaskInfo = new WSTaskInfo();
				WSTaskInfo flowWSTaskInfo = new WSTaskInfo();
				WSTaskInfo checkFlowWSTaskInfo = new WSTaskInfo();
				WSTaskInfo fuRootInfo = new WSTaskInfo();
				IWorkSpaceTaskProvider provider = null;
				Bundle bundle = ((DefaultClassLoader) IWorkSpaceTaskProvider.class.getClassLoader()).getBundle();
				ServiceReference[] serviceReferences = bundle.getBundleContext().getServiceReferences(IWorkSpaceTaskProvider.class.getName(), null);
				if (serviceReferences != null) {
					for (ServiceReference serviceReference : serviceReferences) {
						provider = (IWorkSpaceTaskProvider) bundle.getBundleContext().getService(serviceReference);
						try {
						List<WSTaskInfo> taskInfoOtherList = provider.queryPreAndFutureTask(currentUser, currentUserPostCodes, date,referenceDate,TYPE_FUTURE);
						if(null != taskInfoOtherList){
							futureTaskInfoList.addAll(taskInfoOtherList);
						}
						} finally {
							bundle.getBundleContext().ungetService(serviceReference);
						}
					}
				}
				// Same first-seen header rule as the previous section: the first task of a
				// category fills the header, and every task of it is retyped.
				for (WSTaskInfo taskInfo : futureTaskInfoList) {
					if (taskInfo.getType().value() == 4
							&& StringUtils.isEmpty(normalWSTaskInfo.getName())) {
						taskInfo.setType(TaskType.FUNORMAL);
						normalWSTaskInfo.setName("普通任务");
						normalWSTaskInfo.setCode("FUNORMAL");
						normalWSTaskInfo.setType(TaskType.FUTURE);
					} else if(taskInfo.getType().value() == 4){
						taskInfo.setType(TaskType.FUNORMAL);
					}
					if (taskInfo.getType().value() == 5
							&& StringUtils.isEmpty(noticeWSTaskInfo.getName())) {
						taskInfo.setType(TaskType.FUNOTICE);
						noticeWSTaskInfo.setName("提示任务");
						noticeWSTaskInfo.setCode("FUNOTICE");
						noticeWSTaskInfo.setType(TaskType.FUTURE);
					}else if(taskInfo.getType().value() == 5){
						taskInfo.setType(TaskType.FUNOTICE);
					}
					if (taskInfo.getType().value() == 6
							&& StringUtils.isEmpty(backendWSTaskInfo.getName())) {
						taskInfo.setType(TaskType.FUBACKEND);
						backendWSTaskInfo.setName("系统任务");
						backendWSTaskInfo.setCode("FUBACKEND");
						backendWSTaskInfo.setType(TaskType.FUTURE);
					}else if(taskInfo.getType().value() == 6){
						taskInfo.setType(TaskType.FUBACKEND);
					}
					if (taskInfo.getType().value() == 7
							&& StringUtils.isEmpty(flowWSTaskInfo.getName())) {
						taskInfo.setType(TaskType.FUFLOW);
						flowWSTaskInfo.setName("流程任务");
						flowWSTaskInfo.setCode("FUFLOW");
						flowWSTaskInfo.setType(TaskType.FUTURE);
					}else if(taskInfo.getType().value() == 7){
						taskInfo.setType(TaskType.FUFLOW);
					}
					if (taskInfo.getType().value() == 87
							&& StringUtils.isEmpty(checkFlowWSTaskInfo.getName())) {
						taskInfo.setType(TaskType.FU_CHECK_FLOW);
						checkFlowWSTaskInfo.setName("复核流程任务");
						checkFlowWSTaskInfo.setCode("FU_CHECK_FLOW");
						checkFlowWSTaskInfo.setType(TaskType.FUTURE);
					}else if(taskInfo.getType().value() == 87){
						taskInfo.setType(TaskType.FU_CHECK_FLOW);
					}
				}
				if (StringUtils.isNotEmpty(normalWSTaskInfo.getName())) {
					futureTaskInfoList.add(normalWSTaskInfo);
				}
				if (StringUtils.isNotEmpty(noticeWSTaskInfo.getName())) {
					futureTaskInfoList.add(noticeWSTaskInfo);
				}
				if (StringUtils.isNotEmpty(backendWSTaskInfo.getName())){
					futureTaskInfoList.add(backendWSTaskInfo);
				}
				if (StringUtils.isNotEmpty(flowWSTaskInfo.getName())){
					futureTaskInfoList.add(flowWSTaskInfo);
				}
				if (StringUtils.isNotEmpty(checkFlowWSTaskInfo.getName())){
					futureTaskInfoList.add(checkFlowWSTaskInfo);
				}
				// The future root row is added even when there are no tasks, and it is always the
				// last row in the list.
				fuRootInfo.setCode("FUTURE");
				fuRootInfo.setName("未来计划");
				fuRootInfo.setType(TaskType.ROOTFUTURE);
				futureTaskInfoList.add(fuRootInfo);
				
				if(null!=futureTaskInfoList){
					for (WSTaskInfo taskInfo : futureTaskInfoList) {
						basePojos.add(taskInfo);
					}				
				}
			return basePojos;
		} catch (Exception e) {
			logger.log("查询任务数据出错！",e);
			throw new ServiceException(e);
		}		
		
	}
	



	/**
	 * Variant for an explicit user and post list instead of the request context. It skips the
	 * providers and header rows, and keeps only tasks whose post code is among the given posts.
	 */
	@Override
	@OperLog(Ignore = true)
	public QueryRes getWFUnifyTaskInfosByDate(User user,List<Post> posts,String date) {
		QueryRes queryRes = new QueryRes();
		List<WSTaskInfo> taskInfos = new ArrayList<WSTaskInfo>();
		List<WSTaskInfo> taskInfoList = null;
		String currentUserCode = null;
		String currentUserPostCodes= null;
		if(null !=user){
			currentUserCode = user.getC_USER_CODE();
		}
		// The codes are joined with a leading comma: posts P1 and P2 give ",P1,P2". The empty
		// first element after splitting matches nothing, because tasks with an empty post code are
		// rejected anyway.
		if(null !=posts){
			StringBuffer sb = new StringBuffer();
			for(Post post : posts){
				sb = sb.append(",").append(post.getC_POST_CODE());
			}
			currentUserPostCodes = sb.toString();
		}
		try {
			taskInfoList = ((ScheduleTaskDao)dao).getWSTaskInfosByDate(date,currentUserCode,currentUserPostCodes);
			// When posts is null the post code string stays null and the filter adds nothing, so
			// the result holds no rows while still reporting "Success".
			this.filterByDataRight(taskInfoList,taskInfos,currentUserPostCodes);
			List<BasePojo> basePojos = new ArrayList<BasePojo>();
			for (WSTaskInfo taskInfo : taskInfos) {
				basePojos.add(taskInfo);
			}
			queryRes.setDataList(basePojos);
			queryRes.setHeadKeyList(ServiceAssistance.getListHead(menuId,TaskActivator.class));
			setShowConvertAssemble(queryRes);
			queryRes.setOperRes("Success");
			queryRes.setMenuId(menuId);

		} catch (Exception ex) {
			logger.debug("查询任务数据出错！", ex);
			queryRes.setOperRes("Fault");
		}
		return queryRes;
	}

	/**
	 * Status-filtered view that presents every row in the future style with FU* types and a root
	 * row named as custom tasks. It has only four categories, so tasks of type 87 keep their type
	 * and get no header. Failures give "Fault".
	 */
	@Override
	@OperLog(Ignore = true)
	public QueryRes getWFUnifyTaskInfosByDateAndStatus(String date, String status) {
		QueryRes queryRes = new QueryRes();
		
		 List<WSTaskInfo> futureTaskInfoList = null;
			String currentUserCode = null;
			String currentUserPostCodes= null;
			List<BasePojo> basePojos = new ArrayList<BasePojo>();
			LoggingInfo loggingInfo = ContextFactory.getContext().getLogInfo();
			User currentUser = loggingInfo.getLogUser();
			currentUserCode = loggingInfo.getLoggingUserCode();
			if(null == currentUser){
				//无登录用户时，创建User对象
				currentUser = new User();
				currentUser.setC_USER_CODE(currentUserCode);
			}
			try {
				currentUserPostCodes = loggingInfo.getLoggingPostCode();
				futureTaskInfoList = ((ScheduleTaskDao)dao).getWSTaskInfosByDateAndStatus(date,currentUserCode,currentUserPostCodes,status);
				WSTaskInfo normalWSTaskInfo = new WSTaskInfo();
				WSTaskInfo noticeWSTaskInfo = new WSTaskInfo();
				WSTaskInfo backendWSTaskInfo = new WSTaskInfo();
				WSTaskInfo flowWSTaskInfo = new WSTaskInfo();
				WSTaskInfo fuRootInfo = new WSTaskInfo();
				IWorkSpaceTaskProvider provider = null;
				Bundle bundle = ((DefaultClassLoader) IWorkSpaceTaskProvider.class.getClassLoader()).getBundle();
				ServiceReference[] serviceReferences = bundle.getBundleContext().getServiceReferences(IWorkSpaceTaskProvider.class.getName(), null);
				if (serviceReferences != null) {
					for (ServiceReference serviceReference : serviceReferences) {
						provider = (IWorkSpaceTaskProvider) bundle.getBundleContext().getService(serviceReference);
						try {
						// Providers are asked through querTaskByDataAndStatus with the same user,
						// posts, date and status as the DAO query.
						List<WSTaskInfo> taskInfoOtherList = provider.querTaskByDataAndStatus(currentUser, currentUserPostCodes, date,status);
						if(null != taskInfoOtherList){
							futureTaskInfoList.addAll(taskInfoOtherList);
						}
						} finally {
							bundle.getBundleContext().ungetService(serviceReference);
						}
					}
				}
				for (WSTaskInfo taskInfo : futureTaskInfoList) {
					if (taskInfo.getType().value() == 4
							&& StringUtils.isEmpty(normalWSTaskInfo.getName())) {
						taskInfo.setType(TaskType.FUNORMAL);
						normalWSTaskInfo.setName("普通任务");
						normalWSTaskInfo.setCode("FUNORMAL");
						normalWSTaskInfo.setType(TaskType.FUTURE);
					} else if(taskInfo.getType().value() == 4){
						taskInfo.setType(TaskType.FUNORMAL);
					}
					if (taskInfo.getType().value() == 5
							&& StringUtils.isEmpty(noticeWSTaskInfo.getName())) {
						taskInfo.setType(TaskType.FUNOTICE);
						noticeWSTaskInfo.setName("提示任务");
						noticeWSTaskInfo.setCode("FUNOTICE");
						noticeWSTaskInfo.setType(TaskType.FUTURE);
					}else if(taskInfo.getType().value() == 5){
						taskInfo.setType(TaskType.FUNOTICE);
					}
					if (taskInfo.getType().value() == 6
							&& StringUtils.isEmpty(backendWSTaskInfo.getName())) {
						taskInfo.setType(TaskType.FUBACKEND);
						backendWSTaskInfo.setName("系统任务");
						backendWSTaskInfo.setCode("FUBACKEND");
						backendWSTaskInfo.setType(TaskType.FUTURE);
					}else if(taskInfo.getType().value() == 6){
						taskInfo.setType(TaskType.FUBACKEND);
					}
					// In this method the flow header is given TaskType.FLOW, while the other
					// headers use FUTURE.
					if (taskInfo.getType().value() == 7
							&& StringUtils.isEmpty(flowWSTaskInfo.getName())) {
						taskInfo.setType(TaskType.FUFLOW);
						flowWSTaskInfo.setName("流程任务");
						flowWSTaskInfo.setCode("FUFLOW");
						flowWSTaskInfo.setType(TaskType.FLOW);
					}else if(taskInfo.getType().value() == 7){
						taskInfo.setType(TaskType.FUFLOW);
					}
				}
				if (StringUtils.isNotEmpty(normalWSTaskInfo.getName())) {
					futureTaskInfoList.add(normalWSTaskInfo);
				}
				if (StringUtils.isNotEmpty(noticeWSTaskInfo.getName())) {
					futureTaskInfoList.add(noticeWSTaskInfo);
				}
				if (StringUtils.isNotEmpty(backendWSTaskInfo.getName())){
					futureTaskInfoList.add(backendWSTaskInfo);
				}
				if (StringUtils.isNotEmpty(flowWSTaskInfo.getName())){
					futureTaskInfoList.add(flowWSTaskInfo);
				}
				// The root row shares the code FUTURE with the future-window root but has a
				// different display name.
				fuRootInfo.setCode("FUTURE");
				fuRootInfo.setName("自定义任务");
				fuRootInfo.setType(TaskType.ROOTFUTURE);
				futureTaskInfoList.add(fuRootInfo);
				if(null!=futureTaskInfoList){
					for (WSTaskInfo taskInfo : futureTaskInfoList) {
						basePojos.add(taskInfo);
					}				
				}
				queryRes.setDataList(basePojos);
				queryRes.setHeadKeyList(ServiceAssistance.getListHead(menuId,TaskActivator.class));
				setShowConvertAssemble(queryRes);
				queryRes.setOperRes("Success");
				queryRes.setMenuId(menuId);
		} catch (Exception e) {
			logger.log("查询任务数据出错！",e);
			queryRes.setOperRes("Fault");
		}
		return queryRes;		
	}

	/**
	 * A task passes only if its non-empty post code equals one of the comma-separated post codes
	 * from the caller. Matching tasks are appended to taskFiterInfoList in their original order.
	 */
	private void filterByDataRight(List<WSTaskInfo> taskInfoList,List<WSTaskInfo> taskFiterInfoList, String currentUserPostCodes) {
		// A null post list returns at once and leaves the target list as it was.
		if (null == currentUserPostCodes) {
			return;
		}
		// Example: ",P1,P2" splits to "", "P1", "P2"; a task with post code P2 is kept, and a task
		// with P3 or with no post code is dropped.
		List<String> postCodeList = Arrays.asList(currentUserPostCodes.split(","));
		for (WSTaskInfo taskInfo : taskInfoList) {
			if(StringUtils.isNotEmpty(taskInfo.getC_POST_CODE()) && postCodeList.contains(taskInfo.getC_POST_CODE())){
				taskFiterInfoList.add(taskInfo);
			}
		}
	}

	/**
	 * Cancels the task in storage first, then reads it back to decide whether the cycle scheduler
	 * must hear of it. The lookup therefore has to return cancelled rows too. The method returns
	 * "1" in every case that does not throw.
	 */
	@Override
	public String cancelTaskByTaskId(String taskId) {
		((ScheduleTaskDao) dao).cancelWSTask(taskId);
//		如果是周期性任务或弹框消息任务，需要向周期任务发送撤销消息
		WSTaskInfo wsTaskInfo = this.getWFUnifyTaskInfosById(taskId);
		// Cycle tasks and popup messages are given to the producer as a Delete message carrying
		// only the id; other tasks are only cancelled in storage.
		if (1 == wsTaskInfo.getN_CYCLE_TASK() || wsTaskInfo.getType() == TaskType.POPUPMSG) {
			WSTaskInfo taskInfo = new WSTaskInfo();
			taskInfo.setId(taskId);
			WorkspaceCycleSchedulerProducer.getInstance().sendMsg(taskInfo,"Delete");
		}
		return "1";
	}
	
	/**
	 * Execution is done entirely by the DAO; the constant "1" does not reflect its outcome.
	 */
	@Override
	public String executeTaskByTaskId(String taskId) {
		((ScheduleTaskDao) dao).executeWSAllTask(taskId);
		return "1";
	}


	/**
	 * Marks the popup task as sent through the DAO and returns that DAO result whatever happens
	 * after. Then it can reschedule the related scheduler, resolves the receivers, stores their
	 * read relations and queues the message for pushing. Later steps that fail are logged at error
	 * level and swallowed.
	 */
	@Override
	public String doSendKjdpMessage(String taskId,String needReshedule,boolean isGetPostRela) {
		String result = ((ScheduleTaskDao) dao).doSendKjdpMessage(taskId);
		try {
			// For needReshedule "1" with no related scheduler id, the method returns early, so no
			// receivers are recorded and nothing is queued.
			if ("1".equals(needReshedule)) {
				String relatedSchedulerId = ((ScheduleTaskDao) dao).getRelatedSchedulerIdByTaskId(taskId);
				if (StringUtil.IsNullOrEmptyT(relatedSchedulerId)) {
					logger.debug("周期性任务创建任务已经完成");
					return result;
				}
				WorkspaceScheduler scheduler = WorkSpaceJobHolder.getInstance()
						.getWorkspaceScheduler(relatedSchedulerId);
				if (scheduler != null) {
					// The pending run is cancelled with interruption and the job is then
					// rescheduled, so the scheduler picks its next fire time again.
					scheduler.getFuture().cancel(true);
					WorkSpaceSchedulerJob job = (WorkSpaceSchedulerJob) scheduler.getJob();
					job.reschedule();
				}
			}
			
			
			KjdpRemindMsgWrapper wrapper = ((ScheduleTaskDao) dao).getTaskMetaInfoByTaskId(taskId);
			
			// With isGetPostRela the post codes stored in the relation table replace the wrapper's
			// own, joined by "|": P1 and P2 become "P1|P2", which handleMsgReceivers splits again.
			if (isGetPostRela) {
				List<String> postList = ((ScheduleTaskDao) dao).getPostInRela(taskId);
				String joinStr = StringUtil.join(postList, "|");
				wrapper.setPostCode(joinStr);
			}
			// The pojo carries what the popup shows; the receive time is formatted as yyyy-MM-dd
			// HH:mm:ss.
			PopupRemindMsgPojo popupMsgPojo = new PopupRemindMsgPojo();
			popupMsgPojo.setC_TASK_ID(taskId);
			popupMsgPojo.setC_MES_DETAIL(wrapper.getTaskDesc());
			popupMsgPojo.setC_TASK_NAME(wrapper.getTaskName());
			popupMsgPojo.setC_EXEC_TIME(DateUtil.dateToString(wrapper.getTaskReceiveTime(), "yyyy-MM-dd HH:mm:ss"));
			popupMsgPojo.setC_FUN_CODE(wrapper.getFunCode());

			wrapper.setKjdpLogPojo(popupMsgPojo);
			
			// Read relations are written before the message is queued, so every receiver has an
			// unread row when the push happens.
			this.handleMsgReceivers(wrapper);
			logger.log("发送弹框必读消息  接收用户关联入库成功，准备推送！taskId={},taskName={},msgContent={}",
					new Object[]{taskId, wrapper.getTaskName(), wrapper.getTaskDesc()});
			KjdpRemindMsgSendUtil.getInstance().offer(wrapper);
		} catch (Exception e) {
			logger.error("doSendKjdpMessage出错！", e);
		}
		return result;
	}
	
	/**
	 * Records one unread relation per receiver. A non-null user code list takes precedence, even
	 * when empty, and post codes are then ignored. Otherwise every user of each "|"-separated post
	 * is recorded, merged without repeating a user code, and a single post is used as returned.
	 * Both services come from YssServiceFactory.
	 */
	private void handleMsgReceivers(KjdpRemindMsgWrapper wrapper) throws Exception{
		IWorkspaceTaskService workspaceSevice = YssServiceFactory.getInstance()
				.createService(IWorkspaceTaskService.class);
		IUserDataService userDataService = YssServiceFactory.getInstance()
				.createService(IUserDataService.class);
		if (wrapper.getUserCodes() != null) {
			for (String userCode : wrapper.getUserCodes()) {
				// Blank codes in the list are skipped rather than looked up.
				if (StringUtil.IsNullOrEmpty(userCode)) {
					continue;
				}
				String userName = userDataService.getUserByCode(userCode).getC_USER_NAME();
				workspaceSevice.addMsgReadRelaInfo(wrapper.getTaskId(), userCode, userName);
			}
		} else if (!StringUtil.IsNullOrEmpty(wrapper.getPostCode())) {
			List<User> users = new ArrayList<User>();
			if (wrapper.getPostCode().contains("|")) {
				// The split pattern is a regex, which is why the pipe is escaped.
				List<String> postList = StringUtil.split(wrapper.getPostCode(), "\\|");
				for (String post : postList) {
					List<User> tempList = userDataService.getUsersByPostCode(post);
					users = this.filterUser(users, tempList);
				}
			} else {
				users = userDataService.getUsersByPostCode(wrapper.getPostCode());
			}
			if (null != users) {
				for (User user : users) {
					String userName = user.getC_USER_NAME();
					String userCode = user.getC_USER_CODE();
					workspaceSevice.addMsgReadRelaInfo(wrapper.getTaskId(), userCode, userName);
				}
			}
		}
	}
	
	/**
	 * Appends to users each user of tempList whose code is not in users yet, then returns the same
	 * list. Example: users A, B and tempList B, C give A, B, C. The known codes are collected
	 * before the loop, so a code repeated inside tempList is added twice.
	 */
	private List<User> filterUser(List<User> users,List<User> tempList){
		List<String> userCodeList = new ArrayList<String>();
		for (User user : users) {
			userCodeList.add(user.getC_USER_CODE());
		}
		for (User user : tempList) {
			if (!userCodeList.contains(user.getC_USER_CODE())) {
				users.add(user);
			}
		}
		return users;
	}

	/**
	 * The id returned by the DAO delete is used to drop the in-memory scheduler, so the task stops
	 * firing after its row is gone.
	 */
	@Override
	public String deleteTask(WSTaskInfo taskInfo) {
		String taskId = ((ScheduleTaskDao) dao).deleteTTaskAll(taskInfo);
		WorkSpaceJobHolder.getInstance().removerWorkspaceScheduler(taskId);
		return taskId;
	}


	/**
	 * Inserts the task and, for cycle tasks only, sends a Create message so the cycle scheduler
	 * starts a job for it.
	 */
	@Override
	@OperLog(Ignore = true)
	public String createTask(WSTaskInfo taskInfo) {
		String cTaskId = ((ScheduleTaskDao) dao).insertTTaskAll(taskInfo);
//		如果只是周期性任务，需要向周期任务发消息
		if (1 == taskInfo.getN_CYCLE_TASK()) {
			WorkspaceCycleSchedulerProducer.getInstance().sendMsg(taskInfo,"Create");
		}
		return cTaskId;
	}

	/**
	 * Same insert as createTask but never notifies the cycle scheduler.
	 */
	@Override
	@OperLog(Ignore = true)
	public String createNormalTask(WSTaskInfo taskInfo) {
		return ((ScheduleTaskDao) dao).insertTTaskAll(taskInfo);
	}

	@Override
	public WSTaskInfo getWFUnifyTaskInfosById(String id) {
		return ((ScheduleTaskDao) dao).getWSTaskInfosById(id);	
	}


	@Override
	public String completeTaskByTaskId(String taskId) {
		((ScheduleTaskDao)dao).completeWSTask(taskId);
		return "1";
	}

	/**
	 * True only when the DAO returns a non-null, non-empty list for the task and date.
	 */
	@Override
	public boolean isExistWSTaskInfosAndReTask(WSTaskInfo wsTaskInfo, Date currentDate) {
		List<WSTaskInfo> taskInfoList =  ((ScheduleTaskDao)dao).queryWSTaskInfosAndReTaskByDate(wsTaskInfo,currentDate);
		if(taskInfoList != null && taskInfoList.size() !=0){
			return true;
		}
		return false;
	}

	@Override
	public boolean isExistWSTask(WSTaskInfo wsTaskInfo) {
		return ((ScheduleTaskDao)dao).queryWSTaskInfoByFunAndOper(wsTaskInfo);
	}
	
	/**
	 * Same shape as the status view, with portCode also passed to the DAO and to each provider's
	 * querTaskByDataAndPort. There are four categories, the flow header is typed FLOW, and the
	 * root row is a custom-task row. Failures give "Fault".
	 */
	@Override
	public QueryRes getWFUnifyTaskInfosByDateAndPortCode(String date, String status, String portCode) {
		QueryRes queryRes = new QueryRes();
		
		 List<WSTaskInfo> futureTaskInfoList = null;
			String currentUserCode = null;
			String currentUserPostCodes= null;
			List<BasePojo> basePojos = new ArrayList<BasePojo>();
			LoggingInfo loggingInfo = ContextFactory.getContext().getLogInfo();
			User currentUser = loggingInfo.getLogUser();
			currentUserCode = loggingInfo.getLoggingUserCode();
			if(null == currentUser){
				//无登录用户时，创建User对象
				currentUser = new User();
				currentUser.setC_USER_CODE(currentUserCode);
			}
			try {
				currentUserPostCodes = loggingInfo.getLoggingPostCode();
				futureTaskInfoList = ((ScheduleTaskDao)dao).getWSTaskInfosByDateAndPort(date,currentUserCode,currentUserPostCodes,status,portCode);
				WSTaskInfo normalWSTaskInfo = new WSTaskInfo();
				WSTaskInfo noticeWSTaskInfo = new WSTaskInfo();
				WSTaskInfo backendWSTaskInfo = new WSTaskInfo();
				WSTaskInfo flowWSTaskInfo = new WSTaskInfo();
				WSTaskInfo fuRootInfo = new WSTaskInfo();
				IWorkSpaceTaskProvider provider = null;
				Bundle bundle = ((DefaultClassLoader) IWorkSpaceTaskProvider.class.getClassLoader()).getBundle();
				ServiceReference[] serviceReferences = bundle.getBundleContext().getServiceReferences(IWorkSpaceTaskProvider.class.getName(), null);
				if (serviceReferences != null) {
					for (ServiceReference serviceReference : serviceReferences) {
						provider = (IWorkSpaceTaskProvider) bundle.getBundleContext().getService(serviceReference);
						try {
						List<WSTaskInfo> taskInfoOtherList = provider.querTaskByDataAndPort(currentUser, currentUserPostCodes, date,status,portCode);
						if(null != taskInfoOtherList){
							futureTaskInfoList.addAll(taskInfoOtherList);
						}
						} finally {
							bundle.getBundleContext().ungetService(serviceReference);
						}
					}
				}
				// First-seen header rule again: each category is headed once and all its tasks are
				// retyped to the FU* variants.
				for (WSTaskInfo taskInfo : futureTaskInfoList) {
					if (taskInfo.getType().value() == 4
							&& StringUtils.isEmpty(normalWSTaskInfo.getName())) {
						taskInfo.setType(TaskType.FUNORMAL);
						normalWSTaskInfo.setName("普通任务");
						normalWSTaskInfo.setCode("FUNORMAL");
						normalWSTaskInfo.setType(TaskType.FUTURE);
					} else if(taskInfo.getType().value() == 4){
						taskInfo.setType(TaskType.FUNORMAL);
					}
					if (taskInfo.getType().value() == 5
							&& StringUtils.isEmpty(noticeWSTaskInfo.getName())) {
						taskInfo.setType(TaskType.FUNOTICE);
						noticeWSTaskInfo.setName("提示任务");
						noticeWSTaskInfo.setCode("FUNOTICE");
						noticeWSTaskInfo.setType(TaskType.FUTURE);
					}else if(taskInfo.getType().value() == 5){
						taskInfo.setType(TaskType.FUNOTICE);
					}
					if (taskInfo.getType().value() == 6
							&& StringUtils.isEmpty(backendWSTaskInfo.getName())) {
						taskInfo.setType(TaskType.FUBACKEND);
						backendWSTaskInfo.setName("系统任务");
						backendWSTaskInfo.setCode("FUBACKEND");
						backendWSTaskInfo.setType(TaskType.FUTURE);
					}else if(taskInfo.getType().value() == 6){
						taskInfo.setType(TaskType.FUBACKEND);
					}
					if (taskInfo.getType().value() == 7
							&& StringUtils.isEmpty(flowWSTaskInfo.getName())) {
						taskInfo.setType(TaskType.FUFLOW);
						flowWSTaskInfo.setName("流程任务");
						flowWSTaskInfo.setCode("FUFLOW");
						flowWSTaskInfo.setType(TaskType.FLOW);
					}else if(taskInfo.getType().value() == 7){
						taskInfo.setType(TaskType.FUFLOW);
					}
				}
				if (StringUtils.isNotEmpty(normalWSTaskInfo.getName())) {
					futureTaskInfoList.add(normalWSTaskInfo);
				}
				if (StringUtils.isNotEmpty(noticeWSTaskInfo.getName())) {
					futureTaskInfoList.add(noticeWSTaskInfo);
				}
				if (StringUtils.isNotEmpty(backendWSTaskInfo.getName())){
					futureTaskInfoList.add(backendWSTaskInfo);
				}
				if (StringUtils.isNotEmpty(flowWSTaskInfo.getName())){
					futureTaskInfoList.add(flowWSTaskInfo);
				}
				fuRootInfo.setCode("FUTURE");
				fuRootInfo.setName("自定义任务");
				fuRootInfo.setType(TaskType.ROOTFUTURE);
				futureTaskInfoList.add(fuRootInfo);
				if(null!=futureTaskInfoList){
					for (WSTaskInfo taskInfo : futureTaskInfoList) {
						basePojos.add(taskInfo);
					}				
				}
				queryRes.setDataList(basePojos);
				queryRes.setHeadKeyList(ServiceAssistance.getListHead(menuId,TaskActivator.class));
				setShowConvertAssemble(queryRes);
				queryRes.setOperRes("Success");
				queryRes.setMenuId(menuId);
		} catch (Exception e) {
			logger.log("查询任务数据出错！",e);
			queryRes.setOperRes("Fault");
		}
		return queryRes;		
	}

    /**
     * The DAO's answer is turned to text with String.valueOf, so a boolean true becomes "true".
     */
    @Override
    public String isExistSameNameTask(String taskName) {
        return String.valueOf(((ScheduleTaskDao) dao).isExistSameNameTask(taskName));
    }

	/**
	 * Delegates with the task name and trigger time; releaseTriggerLock below takes the same pair.
	 */
	@Override
	public boolean isTaskWithUniqueTriggerTime(String taskName, Date triggerDate) {
		return ((ScheduleTaskDao) dao).isTaskWithUniqueTriggerTime(taskName,triggerDate);
	}

    @Override
    public String releaseTriggerLock(String taskName, Date triggerDate) {
        return ((ScheduleTaskDao) dao).releaseTriggerLock(taskName, triggerDate);
    }

	/**
	 * Lists the popup tasks not yet sent for the logged-in user on date, with a single POPUPMSG
	 * header appended when any row has type value 88. Failures give "Fault".
	 */
	@Override
	public QueryRes getAllUnSendKjdpTask(String date) {
		QueryRes queryRes = new QueryRes();
		List<WSTaskInfo> taskInfoList = null;
		String currentUserCode = null;
		String currentUserPostCodes = null;
		LoggingInfo loggingInfo = ContextFactory.getContext().getLogInfo();
		User currentUser = loggingInfo.getLogUser();
		currentUserCode = loggingInfo.getLoggingUserCode();
		
		if (null == currentUser) {
			// 无登录用户时，创建User对象
			currentUser = new User();
			currentUser.setC_USER_CODE(currentUserCode);
		}

		currentUserPostCodes = loggingInfo.getLoggingPostCode();

		try {
			taskInfoList = ((ScheduleTaskDao) dao).getAllUnSendedKjdpTask(date, currentUserCode, currentUserPostCodes);
			WSTaskInfo kjdpWSTaskInfo = new WSTaskInfo();
			for (WSTaskInfo taskInfo : taskInfoList) {
				if (taskInfo.getType().value() == 88
						&& StringUtils.isEmpty(kjdpWSTaskInfo.getName())) {
					kjdpWSTaskInfo.setName("弹框必读消息任务");
					kjdpWSTaskInfo.setCode("POPUPMSG");
					kjdpWSTaskInfo.setType(TaskType.POPUPMSG);
				}
			}
			if (StringUtils.isNotEmpty(kjdpWSTaskInfo.getName())) {
				taskInfoList.add(kjdpWSTaskInfo);
			}
			List<BasePojo> basePojos = new ArrayList<BasePojo>();
			if (null != taskInfoList) {
				for (WSTaskInfo taskInfo : taskInfoList) {
					basePojos.add(taskInfo);
				}
			}
			queryRes.setDataList(basePojos);
			queryRes.setHeadKeyList(ServiceAssistance.getListHead(menuId, TaskActivator.class));
			setShowConvertAssemble(queryRes);
			queryRes.setOperRes("Success");
			queryRes.setMenuId(menuId);

		} catch (Exception ex) {
			logger.debug("查询所有未发送的业务驾驶舱任务失败！", ex);
			queryRes.setOperRes("Fault");
		}
		return queryRes;
	}

	/**
	 * Both remind-message readers delegate with no filter; the overloads further down narrow them
	 * by funCode.
	 */
	@Override
	public List<KjdpRemindMsg> getKjdpCurrentRemindMsgs() {
		return ((ScheduleTaskDao) dao).getKjdpCurrentRemindMsgs();
	}

	@Override
	public List<KjdpRemindMsg> getKjdpHistoyRemindMsgs() {
		return ((ScheduleTaskDao) dao).getKjdpHistoyRemindMsgs();
	}

	/**
	 * The task id string is passed to the DAO as given.
	 */
	@Override
	public String updateKjdpMsgRead(String taskIds) {
		return ((ScheduleTaskDao) dao).updateKjdpMsgRead(taskIds);
	}

	/**
	 * Registers a job for the task in the in-memory holder and returns an empty string.
	 */
	@Override
	public String createTaskScheduler(WSTaskInfo taskInfo) {
		WorkSpaceJobHolder.getInstance().createJob(taskInfo);
		return "";
	}

	/**
	 * For cycle tasks it removes the scheduler under the task's own id. For popup messages it
	 * cancels every unfinished popup task produced by the related scheduler, then cancels and
	 * reschedules that scheduler. Tasks of any other kind are left alone.
	 */
	@Override
	public String cancelTaskScheduler(WSTaskInfo taskInfo) {
		WSTaskInfo taskObj = this.getWFUnifyTaskInfosById(taskInfo.getId());
		if (1 == taskObj.getN_CYCLE_TASK()) {
			WorkSpaceJobHolder.getInstance().removerWorkspaceScheduler(taskInfo.getId());
		} else if (taskObj.getType() == TaskType.POPUPMSG) {
			String relatedSchedulerId = ((ScheduleTaskDao) dao).getRelatedSchedulerIdByTaskId(taskObj.getId());
			if (StringUtil.IsNullOrEmptyT(relatedSchedulerId)) {
				logger.debug("周期性任务创建任务已经完成");
				return "";
			}
			List<WSTaskInfo> toBeKilleds = this.getAllUnFinishedKjdpTaskById(relatedSchedulerId);
			if (toBeKilleds != null && !toBeKilleds.isEmpty()) {
				boolean isFirst = true;
				StringBuilder sb = new StringBuilder();
				// Ids are joined with commas and no trailing separator: tasks T1 and T2 give
				// "T1,T2".
				for (WSTaskInfo info : toBeKilleds) {
					if (isFirst) {
						isFirst = false;
					} else {
						sb.append(",");
					}
					sb.append(info.getId());
				}
				// The batch call goes straight to the DAO, so unlike cancelTaskByTaskId it sends
				// no Delete message for each task.
				this.cancelTaskByTaskIdBatch(sb.toString());
			}

			WorkspaceScheduler scheduler = WorkSpaceJobHolder.getInstance()
					.getWorkspaceScheduler(relatedSchedulerId);
			if (scheduler != null) {
				scheduler.getFuture().cancel(true);
				WorkSpaceSchedulerJob job = (WorkSpaceSchedulerJob) scheduler.getJob();
				job.reschedule();
			}

		}
		return "";
	}

	@Override
	public List<WSTaskInfo> getAllUnFinishedKjdpTaskById(String taskId) {
		return ((ScheduleTaskDao) dao).getAllUnFinishedKjdpTaskById(taskId);
	}

	@Override
	public String cancelTaskByTaskIdBatch(String taskIds) {
		return ((ScheduleTaskDao) dao).cancelWSTaskBatch(taskIds);
	}

	/**
	 * Stores one read-relation row for the task, user code and name; handleMsgReceivers calls this
	 * once for each receiver.
	 */
	@Override
	public String addMsgReadRelaInfo(String taksId, String userCode, String userName) {
		return ((ScheduleTaskDao) dao).addMsgReadRelaInfo(taksId, userCode, userName);
	}

	/**
	 * Two overloads: this one updates one task for a list of user codes, the next one passes a
	 * single user code along with the id string as given.
	 */
	@Override
	public String updateMsgReadRelaInfo(String taksId, List<String> userCode) {
		return ((ScheduleTaskDao) dao).updateMsgReadRelaInfo(taksId, userCode);
	}

	@Override
	public String updateMsgReadRelaInfo(String taksIds, String userCode) {
		return ((ScheduleTaskDao) dao).updateMsgReadRelaInfo(taksIds, userCode);
	}
	
	/**
	 * readState 0 returns unread user codes and 1 returns read ones, as used for the read counts
	 * above.
	 */
	@Override
	public List<String> queryStateMsgReadRelaInfo(String taksId, int readState){
		return ((ScheduleTaskDao) dao).queryStateMsgReadRelaInfo(taksId, readState);
	}

	/**
	 * Creates and sends a popup must-read message. Title, content, post code and function code are
	 * required; the sender is optional, but if given it must exist. Each failure returns "fail";
	 * success returns doSendKjdpMessage's result.
	 */
	@Override
	public String sendPopupMustReadMsg(String sendUserCode, String msgTitle, String msgContent, String postCode,
			String specUserCode, String funCode, String extInfo) {
		String res = null;
		if (StringUtil.IsNullOrEmpty(msgTitle) || StringUtil.IsNullOrEmpty(msgContent)
				|| StringUtil.IsNullOrEmpty(postCode) || StringUtil.IsNullOrEmpty(funCode)) {
			logger.log("强制弹框消息发送失败，消息标题，内容，接收岗位，功能模块参数不能为空");
			return "fail";
		}
		try {
			ISysFunService sysFunService = YssServiceFactory.getInstance()
					.createService(ISysFunService.class);
			IUserDataService userService = YssServiceFactory.getInstance()
					.createService(IUserDataService.class);
			User userByCode = null;
			if (!StringUtil.IsNullOrEmpty(sendUserCode)) {
				userByCode = userService.getUserByCode(sendUserCode);
				if (null == userByCode) {
					logger.log("强制弹框消息发送失败，发送用户不存在！userByCode = " + userByCode);
					return "fail";
				}
			}

			WSTaskInfo paramTaskInfo = new WSTaskInfo();
			// A blank sender becomes the system-message creator with user id "systemMessage",
			// while a given sender's own id is used.
			if (StringUtil.IsNullOrEmpty(sendUserCode)) {
				sendUserCode = "系统消息";
			}
			paramTaskInfo.setCreator(sendUserCode);
			if (null != userByCode) {
				paramTaskInfo.setUserId(userByCode.getId());
			} else {
				paramTaskInfo.setUserId("systemMessage");
			}

			// extInfo is prefixed to the title with one space: extInfo X and title T give "X T".
			if (!StringUtil.IsNullOrEmpty(extInfo)) {
				msgTitle = extInfo + " " + msgTitle;
			}

			paramTaskInfo.setName(msgTitle);
			paramTaskInfo.setDesc(msgContent);
			paramTaskInfo.setC_POST_CODE(postCode);
			paramTaskInfo.setC_DES_INFO(extInfo);
			// The directional flag is 1 only when a specific user code is given, and the user code
			// is stored as empty otherwise.
			if (StringUtil.IsNullOrEmpty(specUserCode)) {
				paramTaskInfo.setC_USER_CODE("");
				paramTaskInfo.setN_DIRECTIONAL(0);
			} else {
				paramTaskInfo.setN_DIRECTIONAL(1);
				paramTaskInfo.setC_USER_CODE(specUserCode);
			}
			paramTaskInfo.setC_FUN_CODE(funCode);

			// ALL_SYS_FUN is matched case-insensitively and skips the function lookup. Any other
			// code must resolve to a SysFun whose name becomes the module.
			if ("ALL_SYS_FUN".equalsIgnoreCase(funCode)) {
				paramTaskInfo.setC_BELONG_MODULE("系统全局");
			} else {
				SysFun funByCode = sysFunService.getFunByCode(funCode);
				if (null == funByCode) {
					logger.log("强制弹框消息发送失败！系统未能查询到功能菜单。funCode：" + funCode);
					return "fail";
				}
				paramTaskInfo.setC_BELONG_MODULE(funByCode.getC_FUN_NAME());
			}

			paramTaskInfo.setTriggerStrategy("");
			paramTaskInfo.setState("0");
			paramTaskInfo.setEnable(true);
			paramTaskInfo.setC_EXECUTE_USER("");
			Date creatDate = new Date();
			paramTaskInfo.setD_CREATE_TIME(creatDate);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// The remark reads sender, then the creation time as yyyy-MM-dd HH:mm:ss, then a fixed
			// suffix.
			paramTaskInfo.setC_REMARK(sendUserCode + " 于" + sdf.format(creatDate) + "创建本任务");
			paramTaskInfo.setN_EXECU_TYPE(0);
			paramTaskInfo.setType(TaskType.POPUPMSG);
			// N_CYCLE_TASK 0 makes createTask skip the cycle-scheduler Create message.
			paramTaskInfo.setN_CYCLE_TASK(0);
			paramTaskInfo.setD_RECEIVE_TIME(creatDate);
			logger.log(
					"准备发送弹框强制阅读消息！sendUserCode={},msgTitle={},msgContent={},postCode={},specUserCode={},funCode={},extInfo={}",
					new Object[]{sendUserCode, msgTitle, msgContent, postCode, specUserCode, funCode, extInfo});
			// The real post list is kept aside and the task stores the marker POSTINRELA instead.
			// The posts go to the relation table and are read back because doSendKjdpMessage is
			// called with isGetPostRela true.
			String postsStr = paramTaskInfo.getC_POST_CODE();
			paramTaskInfo.setC_POST_CODE("POSTINRELA");
			String taskId = this.createTask(paramTaskInfo);
			// 将以"|"分隔的接收岗位拆分后存入岗位关联表
			if (!StringUtil.IsNullOrEmpty(postsStr)) {
				List<String> postList = StringUtil.split(postsStr, "\\|");
				((ScheduleTaskDao) dao).savePostToRela(postList, taskId);
			}
			// needReshedule is "0" here, since the new task has no related scheduler to look up.
			// The value returned is whatever doSendKjdpMessage returns, not a fixed
			// success marker.
			res = this.doSendKjdpMessage(taskId, "0", true);
			logger.log("成功发送弹框强制阅读消息！taskId={},msgTitle={},msgContent={}",
					new Object[]{taskId, msgTitle, msgContent});
		} catch (Exception e) {
			// Failures after validation, including those in task creation, are logged and reported
			// as "fail".
			logger.error("发送弹框消息失败！", e);
			return "fail";
		}

		return res;
	}

	@Override
	public List<PopupRemindMsgPojo> queryPopupMustReadInfo() {
		return ((ScheduleTaskDao) dao).queryPopupMustReadInfo();
	}

	/**
	 * These funCode overloads are the filtered forms of the remind-message readers above.
	 */
	@Override
	public List<KjdpRemindMsg> getKjdpCurrentRemindMsgs(String funCode) {
		return ((ScheduleTaskDao) dao).getKjdpCurrentRemindMsgs(funCode);
	}

	@Override
	public List<KjdpRemindMsg> getKjdpHistoyRemindMsgs(String funCode) {
		return ((ScheduleTaskDao) dao).getKjdpHistoyRemindMsgs(funCode);
	}

	@Override
	public String updatePopupMsgReceiveTime(String taskId) {
		return ((ScheduleTaskDao) dao).updatePopupMsgReceiveTime(taskId);
	}

	/**
	 * Passes isGetPostRela false, so receivers come from the wrapper's own user codes or post
	 * code.
	 */
	@Override
	public String doSendKjdpMessage(String taskId, String needReshedule) {
		return doSendKjdpMessage(taskId, needReshedule, false);
	}

}
