/*
 * Records and reports runs of scheduling plans. Starting a run copies each plan row into a history
 * row in the Doing state and picks an executing user for each row. Ending a run, on a background
 * thread, moves the run's business log records into the task log and then folds them into per-item
 * states and remarks and into the job's result. Query methods return history rows with their sub
 * tasks, the latest runs per plan within a window, or a parent-and-children list for a workflow
 * node. All database work goes through one DispatchHisDao, which also backs the inherited query
 * and insert calls.
 */
package com.brabelor.fast.task.schedulingscheme.service.impl;

import com.brabelor.busoper.status.IBizRunLogService;
import com.brabelor.fast.task.schedulingscheme.dao.DispatchHisDao;
import com.brabelor.fast.task.schedulingscheme.dao.DispatchHisSqlBuilder;
import com.brabelor.fast.task.support.schedulingscheme.pojo.DispatchManager;
import com.brabelor.fast.task.support.schedulingscheme.pojo.DispatchManagerHis;
import com.brabelor.fast.task.support.schedulingscheme.service.IDispatchHisService;
import com.brabelor.fast.task.support.schedulingscheme.service.IDispatchManagerService;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.commonInfo.service.IFastPortService;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.task.pojo.DispatchStatusWrapper;
import com.brabelor.framework.api.task.pojo.JobDesc;
import com.brabelor.framework.api.task.pojo.TaskType;
import com.brabelor.framework.api.task.pojo.task.TaskLog;
import com.brabelor.framework.api.task.pojo.task.TaskMeta;
import com.brabelor.framework.api.task.pojo.task.TaskMetaHis;
import com.brabelor.framework.api.task.service.IJobDescService;
import com.brabelor.framework.api.task.service.ITaskDescHisService;
import com.brabelor.framework.api.task.service.ITaskDescService;
import com.brabelor.framework.api.task.service.ITaskLogService;
import com.brabelor.framework.api.task.util.TaskUtil;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.log.annotations.OperLog;
import com.brabelor.mvc.pojo.PojoLoader;
import com.brabelor.uco.workflow.support.wf.monitor.service.IProcMonitorService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Most methods either call the DAO directly or get their collaborating services from
 * YssServiceFactory on each call. No per-run state is kept in fields, so a run is tied together
 * only by its execution operation code.
 */
public class DispatchHisService extends ServiceBus<DispatchHisService> implements
		IDispatchHisService {
	/**
	 * Built once per service instance on the shared pool from DbPoolFactory; the sub-task, state
	 * and time updates below all go through it.
	 */
	private DispatchHisDao dispHisDao = new DispatchHisDao(DbPoolFactory
			.getInstance().getPool(), new DispatchHisSqlBuilder());

	public DispatchHisService() {
		// Hands the same DAO to the inherited ServiceBus field, so inherited query and insert
		// calls reach the same tables as the direct dispHisDao calls.
		this.dao = dispHisDao;
	}


	/**
	 * 调度历史查询，并附带各执行操作编号下的子任务
	 * 
	 * @param paraMap
	 *            查询条件
	 * @param page
	 *            PageInation 页面信息
	 * @return 返回查询结果
	 */
	@SuppressWarnings("unchecked")
	@Override
	public QueryRes queryByCondition(HashMap<String, Object> paraMap,
			PageInation page) {
		QueryRes queryRes = new QueryRes();
		String classString = "";
		int recCount = 0;
		List<BasePojo> dataList = null;
		try {
			// The dataClass entry picks the pojo class that rows are mapped into; the cast in the
			// loop below requires that class to be DispatchManagerHis.
			classString = String.valueOf(paraMap.get("dataClass"));
			Class<?> clazz = PojoLoader.getPojoClassById(classString,
					bundleContext);
			// A missing page falls back to the default paging.
			if (page == null) {
				page = this.getDefaultPageInation();
			}

			// 4. 根据条件查询并根据其数据结构构造返回对象
			dataList = this.query(paraMap, page, clazz);

			// Collects the parents' execution codes so that all their sub tasks come back in one
			// query.
			StringBuffer sbExecCode = new StringBuffer();

			boolean bIsFirst = true;
			for (BasePojo basePojo : dataList) {
				DispatchManagerHis objTemp = (DispatchManagerHis) basePojo;

				// Each parent gets a code made of item code, underscore and execution code, with
				// the root marker as its parent, so it sits at the top of the tree; item I1 run
				// under E7 gets I1_E7.
				objTemp.setC_CODE(objTemp.getC_ITEM_CODE() + "_"
						+ objTemp.getC_EXECUTE_OPER_CODE());
				objTemp.setC_CODE_P("[root]");
				// Rows without an execution code are still returned but add nothing to the list;
				// bIsFirst puts commas only between entries, so codes E1 and E2 give E1,E2.
				if (objTemp.getC_EXECUTE_OPER_CODE() != null
						&& !objTemp.getC_EXECUTE_OPER_CODE().isEmpty()) {
					if (!bIsFirst) {
						sbExecCode.append(",");
					}
					bIsFirst = false;
					sbExecCode.append(objTemp.getC_EXECUTE_OPER_CODE());
				}
			}

			// When no parent has an execution code, the sub-task query is skipped and only the
			// parents are returned.
			if (sbExecCode.length() > 0) {
				paraMap.put("ExecCodes", sbExecCode.toString());

				// Sub tasks for every collected code come back together and are appended after the
				// parents in the same list.
				List<BasePojo> subDataList = dispHisDao.getSubTask(paraMap);

				dataList.addAll(subDataList);
			}

			// 组装返回结果
			fillResultObject(queryRes, dataList, recCount, page, menuId);
		} catch (Exception ex) {
			// Framework runtime exceptions are rethrown as they are; anything else is logged and
			// wrapped in a ServiceException.
			if (ex instanceof YssRuntimeException) {
				throw (ServiceException) ex;
			}
			logger.log(ex.getMessage());
			throw new ServiceException(ex);
		}
		return queryRes;
	}

	/**
	 * 查询最新的运行历史
	 * 
	 * @param planCode
	 *            String 方案编号
	 * @param dStart
	 *            String 开始时间
	 * @param dEnd
	 *            String 结束时间
	 * @return 返回运行历史记录
	 */
	@Override
	@OperLog(Ignore = true)
	public DispatchManagerHis queryLatestDispatchHis(String planCode,
			String dStart, String dEnd) {
		// Any failure is logged and turned into a null return, so callers must check for null.
		try {
			return dispHisDao
					.queryLatestDispatchHis(planCode, dStart, dEnd);
		} catch (Exception ex) {
			logger.log(ex.getMessage());
			return null;
		}
	}
	
	/**
	 * Same as queryLatestDispatchHis but narrowed to one task item of the plan; failures are
	 * logged and give null.
	 */
	@Override
	@OperLog(Ignore = true)
	public DispatchManagerHis queryLatestDispatchHisSubItem(
			String planCode, String itemCode, String dStart, String dEnd) {
		try {
			return dispHisDao
					.queryLatestDispatchHisSubItem(planCode, itemCode, dStart, dEnd);
		} catch (Exception ex) {
			logger.log(ex.getMessage());
			return null;
		}
	}

	/**
	 * Narrows further by task category; failures are logged and give null.
	 */
	@Override
	public DispatchManagerHis queryLatestDispatchHisSubItemWithCategory(
			String planCode, String itemCode, String taskCategory, String dStart, String dEnd) {
		try {
			return dispHisDao
					.queryLatestDispatchHisSubItemWithCategory(planCode, itemCode, taskCategory, dStart, dEnd);
		} catch (Exception ex) {
			logger.log(ex.getMessage());
			return null;
		}		
	}

	/**
	 * Closes a job after a run. It reads the run's records from the task log by execution code and
	 * loads the run's sub-item history rows. It sets each row's state and remark from the records
	 * that match it, then stores the job's result, completed state and total remark.
	 */
	@Override
	public void updateJobDescState(String execOperCode,
			List<BEN_RECORD> listRecord) {
		// 更新任务调度
		IJobDescService jobDescService = YssServiceFactory
				.getInstance().getSingletonService(IJobDescService.class);

		// The job row is loaded first so that its result and remark can be overwritten and saved
		// at the end.
		JobDesc jobDesc = jobDescService
				.queryJobDescStateByExecCode(execOperCode);

		ITaskLogService taskLogService = YssServiceFactory
				.getInstance().createService(ITaskLogService.class);

		// The records counted below are the ones read here from the task log, which is why
		// endJobHis inserts the business log records before calling this method.
		listRecord = taskLogService.querySimpleRecordByExecuteId(execOperCode);

		HashMap<String, Object> paraMap = new HashMap<String, Object>();
		paraMap.put("ExecCodes", execOperCode);
		// ExecCodes holds a single code here, the same key that queryByCondition fills with a
		// comma-separated list.
		List<BasePojo> subDataList = dispHisDao.getSubTask(paraMap);

		// Starts as successful and can only move to failed; warnings never change it.
		TaskUtil.JobState bResult = TaskUtil.JobState.RESULT_SUCCESSFUL;

		int iTotalSuccess = 0;
		int iTotalFail = 0;
		int iTotalWarn = 0;

		// isFound tracks whether the current sub item matched any record. isCountTotal makes the
		// totals count each record once, during the pass for the first sub item. With no sub items
		// the totals stay zero and the job result stays successful.
		boolean isFound = false;
		boolean isCountTotal = false;
		for (BasePojo basePojo : subDataList) {
			DispatchManagerHis dispatchManagerHis = (DispatchManagerHis) basePojo;
			int iSubItemSuccess = 0;
			int iSubItemFail = 0;
			int iSubItemWarn = 0;

			if (listRecord != null && !listRecord.isEmpty()) {
				for (BEN_RECORD bEN_RECORD : listRecord) {
					BEN_RECORD.DoingType recordDoingType = bEN_RECORD
							.getC_Doing_Type();

					// 总数只在处理第一个子项时统计一次
					if (!isCountTotal) {
						// Any type other than success or failure, Doing and Null included, is
						// counted as a warning.
						if (recordDoingType == BEN_RECORD.DoingType.Success) {
							iTotalSuccess++;
						} else if (recordDoingType == BEN_RECORD.DoingType.Fail) {
							iTotalFail++;
						} else {
							iTotalWarn++;
						}
					}

					if (recordDoingType == BEN_RECORD.DoingType.Fail) {
						bResult = TaskUtil.JobState.RESULT_FAILED;
					}

					// A record belongs to a sub item when its dispatch id equals the row's
					// execution code and its function code equals the row's item code, both
					// compared ignoring case.
					if (bEN_RECORD.getC_Dispatch_ID().equalsIgnoreCase(
							dispatchManagerHis.getC_EXECUTE_OPER_CODE())
							&& bEN_RECORD.getC_Fun_Code().equalsIgnoreCase(
									dispatchManagerHis.getC_ITEM_CODE())) {
						boolean isBelongtoSameCategory = false;
						
						// Categories match when both are blank, or when the record's category is
						// set and equals the row's category ignoring case; a record with a
						// category never matches a row without one.
						if (StringUtil.IsNullOrEmptyT(bEN_RECORD.getC_Task_Category()) && StringUtil.IsNullOrEmptyT(dispatchManagerHis.getC_Task_Category())) {
							isBelongtoSameCategory = true;
						} else {
							isBelongtoSameCategory = bEN_RECORD.getC_Task_Category() != null
									&& bEN_RECORD.getC_Task_Category().equalsIgnoreCase(dispatchManagerHis.getC_Task_Category());
						}
						
						if (isBelongtoSameCategory) {
							if (recordDoingType == BEN_RECORD.DoingType.Success) {
								iSubItemSuccess++;
							} else if (recordDoingType == BEN_RECORD.DoingType.Fail) {
								iSubItemFail++;
							} else {
								iSubItemWarn++;
							}
						} else {
							// A category mismatch skips the state update and leaves isFound
							// unchanged.
							continue;
						}

						isFound = true;

						// 对于以下数据状态要严格校验，不要轻易修改覆盖
						String dispHisExeState = dispatchManagerHis
								.getC_EXECUTE_STATE();
						// A Doing or Null row takes the record's type, and a Success row takes any
						// record type. A Warn row takes any type except Success, and a row in any
						// other state, such as Fail, keeps it. For records Success, Fail, Success,
						// a Doing row goes to Success, then to Fail, and stays Fail.
						if (BEN_RECORD.DoingType.Doing.value().equalsIgnoreCase(dispHisExeState)) {
							dispatchManagerHis
									.setC_EXECUTE_STATE(recordDoingType.value());
						} else if (dispHisExeState
								.equalsIgnoreCase(BEN_RECORD.DoingType.Warn
										.value())
								&& !recordDoingType.value()
										.equalsIgnoreCase(
												BEN_RECORD.DoingType.Success
														.value())) {
							dispatchManagerHis
									.setC_EXECUTE_STATE(recordDoingType.value());
						} else if (dispHisExeState
								.equalsIgnoreCase(BEN_RECORD.DoingType.Success
										.value())){										
							dispatchManagerHis
									.setC_EXECUTE_STATE(recordDoingType.value());
						} else if (dispHisExeState
								.equalsIgnoreCase(BEN_RECORD.DoingType.Null.value())){										
							dispatchManagerHis
									.setC_EXECUTE_STATE(recordDoingType.value());
						}
					}
				}

				// A sub item that matched no record is marked successful, the same as when the run
				// produced no records at all.
				if (!isFound) {
					dispatchManagerHis
							.setC_EXECUTE_STATE(BEN_RECORD.DoingType.Success
									.value());
				}
			} else {
				// 对于没有后端交易的功能，更新已完成
				dispatchManagerHis
						.setC_EXECUTE_STATE(BEN_RECORD.DoingType.Success.value());
			}

			// The per-item remark counts only records that matched this item and its category.
			dispatchManagerHis.setC_REMARKS("成功(" + iSubItemSuccess + ")失败("
					+ iSubItemFail + ")警告(" + iSubItemWarn + ")");

			// Reset for each sub item, so the next row starts unmatched and the totals are not
			// counted a second time.
			isCountTotal = true;
			isFound = false;
		}

		// Failed when any record of the run was a failure, as set in the loop above.
		jobDesc.setRsState(bResult);
		jobDesc.setExState(TaskUtil.JobState.COMPLETED);
		jobDesc.setC_REMARKS("成功(" + iTotalSuccess + ")失败(" + iTotalFail + ")警告("
				+ iTotalWarn + ")");

		// 子项更新
		jobDescService.updateResStateAndRemark(jobDesc);
		// The job is saved before the sub-item rows; the two writes are separate calls.
		dispHisDao.updateSubItemStateAndRemark(subDataList);
	}

	/**
	 * 插入调度历史，并为各任务子项分配执行用户
	 * 
	 * @param bizDate
	 *            业务日期
	 * @param execOperCode
	 *            执行操作编号
	 * @param planCode
	 *            调度方案号
	 * @param userCode
	 *            用户编号
	 * @param executeType
	 *            执行类型
	 * @return 始终返回null
	 */
	@Override
	public String startDispatchHis(Date bizDate, String execOperCode,
			String planCode, String userCode, String executeType) {
		// Builds one history row per plan row and inserts them all together after the loop, so a
		// failure on any row means this call inserts no history rows and ends in a
		// DataAccessException.
		try {
			IDispatchManagerService dispatchService = YssServiceFactory
					.getInstance().getSingletonService(
							IDispatchManagerService.class);

			List<BasePojo> listDispatchManagers = dispatchService
					.getDispatchManagerByPlanCode(planCode);

			List<BasePojo> listDispatchManagerHises = new ArrayList<BasePojo>();

			for (BasePojo basePojo : listDispatchManagers) {
				DispatchManager dispatchManager = (DispatchManager) basePojo;

				List<String> execUsers = null;
				// Rows with a task category look up candidate executors by plan, function and
				// category; rows without one use plan and function only.
				if (StringUtil.IsNullOrEmpty(dispatchManager.getC_Task_Category())) {
					execUsers = dispatchService.getExeUserByPlanAndFun(
							dispatchManager.getC_PLAN_CODE(),
							dispatchManager.getC_FUN_CODE());
				} else {					
					execUsers = dispatchService.getExeUserByPlanAndFunAndCategory(
							dispatchManager.getC_PLAN_CODE(),
							dispatchManager.getC_FUN_CODE(),
							dispatchManager.getC_Task_Category());
				}

				String exeUserCode = userCode;

				IUserDataService userDataService = YssServiceFactory
						.getInstance().createService(IUserDataService.class);

				User exeUser = userDataService.getUserByCode(userCode);

				boolean isExeUserDisable = false;

				if (!"ENAB".equalsIgnoreCase(exeUser.getC_DV_STATE())) {
					isExeUserDisable = true;
				}

				// The requester keeps the row unless a candidate list exists and either leaves out
				// the requester or the requester is not ENAB. In that case the first enabled
				// candidate in list order wins, and SYS is used when none is enabled. Candidates A
				// (disabled) and B (enabled) with requester C give B; a null list keeps the
				// requester even when disabled.
				if (execUsers != null
						&& (!execUsers.contains(userCode) || isExeUserDisable)) {
					boolean matched = false;
					for (String uCode : execUsers) {
						User user = userDataService.getUserByCode(uCode);
						String userState = user.getC_DV_STATE();

						if ("ENAB".equalsIgnoreCase(userState)) {
							exeUserCode = uCode;
							matched = true;
							break;
						}
					}

					if (!matched) {
						// 无用户的时候，默认给SYS
						exeUserCode = "SYS";
					}
				}

				IJobDescService jobDescService = YssServiceFactory
						.getInstance().getSingletonService(IJobDescService.class);

				// Called for every plan row with the same execution code, each time with that
				// row's chosen executor.
				jobDescService.updateJobExecuteUser(execOperCode, exeUserCode);

				DispatchManagerHis objDispatchManagerHis = new DispatchManagerHis();
				// Copies matching bean properties from the plan row; the fields set below then
				// override the copied values.
				PropertyUtils.copyProperties(objDispatchManagerHis,
						dispatchManager);
				objDispatchManagerHis.setId(null); // a history row of its own (the plan row's id is the plan's)
				// 拷贝完之后修改执行日期、执行用户、执行状态和业务日期
				objDispatchManagerHis.setD_EXECUTE_DATE(new Date());
				objDispatchManagerHis.setC_EXECUTE_OPER_CODE(execOperCode);

				objDispatchManagerHis.setC_USER_CODE(exeUserCode);

				// New rows start in Doing, which updateJobDescState later replaces from the task
				// log records.
				objDispatchManagerHis
						.setC_EXECUTE_STATE(BEN_RECORD.DoingType.Doing.value());

				// A blank execution type is stored as auto.
				objDispatchManagerHis
						.setC_EXEC_TYPE(StringUtil
								.IsNullOrEmpty(executeType) ? "auto"
								: executeType);


				// Start and end business times are both the run's single business date.
				objDispatchManagerHis.setD_BIZ_END_TIME(bizDate);
				objDispatchManagerHis.setD_BIZ_START_TIME(bizDate);

				objDispatchManagerHis.setC_Task_Category(dispatchManager.getC_Task_Category());
				listDispatchManagerHises.add(objDispatchManagerHis);
			}

			// 插入历史记录
			insert(listDispatchManagerHises);

			return null;
		} catch (Exception ex) {
			throw new DataAccessException("开始记录任务子项错误："
					+ ex.getMessage(), ex);
		}
	}

	/**
	 * 按前台传入的方案和任务子项插入调度历史
	 * 
	 * @param dispatchManagerHis
	 *            前台传入的调度历史信息
	 * @return 始终返回null
	 */
	@Override
	public String startDispatchHisFromFront(DispatchManagerHis dispatchManagerHis) {
		// Only the plan rows for the given plan and item are copied. The executor, execution code
		// and business times come from the passed row, and no executor lookup is made. The type is
		// always manual, and the execute date is not set here.
		try {
			IDispatchManagerService dispatchService = YssServiceFactory
					.getInstance().getSingletonService(
							IDispatchManagerService.class);
			List<BasePojo> listDispatchManagers = dispatchService
					.getDispatchManagerByPlanCodeAndItemCode(dispatchManagerHis.getC_PLAN_CODE(), dispatchManagerHis.getC_ITEM_CODE());
			

			List<BasePojo> listDispatchManagerHises = new ArrayList<BasePojo>();

			for (BasePojo basePojo : listDispatchManagers) {
				DispatchManager dispatchManager = (DispatchManager) basePojo;
				
				DispatchManagerHis objDispatchManagerHis = new DispatchManagerHis();
				PropertyUtils.copyProperties(objDispatchManagerHis,
						dispatchManager);
				objDispatchManagerHis.setId(null); // a history row of its own (the plan row's id is the plan's)
				
				objDispatchManagerHis.setC_EXECUTE_OPER_CODE(dispatchManagerHis.getC_EXECUTE_OPER_CODE());
				objDispatchManagerHis.setC_USER_CODE(dispatchManagerHis.getC_USER_CODE());
				objDispatchManagerHis.setC_EXECUTE_STATE(BEN_RECORD.DoingType.Doing.value());
				objDispatchManagerHis.setC_EXEC_TYPE("manual");
				objDispatchManagerHis.setD_BIZ_END_TIME(dispatchManagerHis.getD_BIZ_END_TIME());
				objDispatchManagerHis.setD_BIZ_START_TIME(dispatchManagerHis.getD_BIZ_START_TIME());

				listDispatchManagerHises.add(objDispatchManagerHis);
			}

			// 插入历史记录
			insert(listDispatchManagerHises);

			return null;
		} catch (Exception ex) {
			throw new DataAccessException("开始记录任务子项错误："
					+ ex.getMessage(), ex);
		}
	}	

	/**
	 * 插入JobDesc及JobDescHis
	 * 
	 * @param jobDesc
	 *            JobDesc 任务描述
	 * @return 始终返回null
	 */
	@Override
	public String startJobHis(JobDesc jobDesc) {
		try {
			// Takes the task code from the passed job and re-reads the full task for that code and
			// the job's user; the job then carries the re-read task.
			TaskMeta objTaskMeta = jobDesc.getTaskDesc();

			ITaskDescService taskDescService = YssServiceFactory
					.getInstance().getSingletonService(ITaskDescService.class);

			ITaskDescHisService taskDescHisService = YssServiceFactory
					.getInstance().getSingletonService(ITaskDescHisService.class);

			IJobDescService jobDescService = YssServiceFactory
					.getInstance().getSingletonService(IJobDescService.class);

			TaskMeta objQuery = taskDescService.queryTaskByCodeAndUser(objTaskMeta.getCode(), jobDesc.getUserId());

			// 刷新下次执行时间
			jobDesc.setJobDate(taskDescService.getNextExecTime(objTaskMeta
					.getCode()));

			// The execution date defaults to now and must be set before the id is generated,
			// because the id is derived from the task id and this date.
			if (jobDesc.getExeDate() == null) {
				jobDesc.setExeDate(new Date());
			}

			jobDesc.setTaskDesc(objQuery);
			jobDesc.setId(JobDesc.idGenerator(objQuery.getId(),
					jobDesc.getExeDate()));

			// The job is inserted first, then the task history row copied from the re-read task.
			jobDescService.insertByManual(jobDesc);

			TaskMetaHis taskMetaHis = new TaskMetaHis();
			PropertyUtils.copyProperties(taskMetaHis, objQuery);
			taskMetaHis.setExeOperCode(jobDesc.getExeOperCode());


			TaskItem taskItem = new TaskItem();
			// The history's task item carries only the item id.
			taskItem.setId(objQuery.getC_ITEM_ID());

			taskMetaHis.setTaskItem(taskItem);

			// A missing type is stored as SYSTEM.
			if (taskMetaHis.getType() == null) {
				taskMetaHis.setType(TaskType.SYSTEM);
			}

			taskDescHisService.insertByManual(taskMetaHis);
		} catch (Exception e) {
			// Errors are logged and swallowed, so the null return is the same whether or not the
			// inserts happened.
			logger.error("插入任务历史失败。" + e.getMessage());
		}

		return null;
	}

	@Override
	public String endJobHis(String execOperCode, String planCode) {
		// Copied into final locals so that the anonymous Runnable can read them.
		final String tempExecOperCode = execOperCode;
		final String tempPlanCode = planCode;

		// The work runs on a new thread and the method returns null at once, so callers cannot
		// tell when or whether the job was closed; errors inside are only logged.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					IBizRunLogService bizRunLogService = YssServiceFactory
							.getInstance().getSingletonService(
									IBizRunLogService.class);

					HashMap<String, Object> paraMap = new HashMap<String, Object>();

					// The business log is filtered by plan code and by this run's dispatch id.
					paraMap.put("ARRAY_C_PLAN_CODE", tempPlanCode);
					paraMap.put("C_DISPATCH_ID", tempExecOperCode);

					List<BEN_RECORD> listRecord = bizRunLogService
							.getBizLog(paraMap);

					// With no business records nothing is written to the task log, but the job is
					// still closed through updateJobDescState.
					if (listRecord == null || listRecord.isEmpty()) {
						updateJobDescState(tempExecOperCode, listRecord);
						return;
					}

					ITaskLogService taskLogService = YssServiceFactory
							.getInstance().getSingletonService(
									ITaskLogService.class);

					// 物理任务流水
					taskLogService.insertRecords(tempPlanCode, listRecord);

					// Runs after the insert because updateJobDescState reads the records back from
					// the task log by execution code.
					updateJobDescState(tempExecOperCode, listRecord);
				} catch (Exception e) {
					logger.error("after:" + e.getMessage());
				}
			}
		}).start();

		return null;
	}

	/**
	 * Passes its arguments straight to the DAO; the category variant below adds the task category
	 * to the same arguments.
	 */
	@Override
	public void updateTaskStartTime(String planCode, String execOperCode,
			String funCode, String executorId) {
		dispHisDao.updateTaskStartTime(planCode, execOperCode, funCode,
				executorId);
	}

	@Override
	public void updateCategoryTaskStartTime(
			String planCode, String execOperCode, String funCode,
			String eXECUTOR_ID, String taskCategory) {
		dispHisDao.updateCategoryTaskStartTime(planCode, execOperCode, funCode,
				eXECUTOR_ID, taskCategory);
	}
	
	/**
	 * End-time counterpart of updateTaskStartTime, without an executor id.
	 */
	@Override
	public void updateTaskEndTime(String planCode, String execOperCode,
			String funCode) {
		dispHisDao.updateTaskEndTime(planCode, execOperCode, funCode);
	}
	
	/**
	 * Category variant of updateTaskEndTime; it calls the DAO method spelled
	 * updateCategoryTaskEndTime.
	 */
	@Override
	public void updateCatetoryTaskEndTime(String planCode, String execOperCode, String funCode, String taskCategory) {
		dispHisDao.updateCategoryTaskEndTime(planCode, execOperCode, funCode, taskCategory);
	}

	@Override
	public List<DispatchManagerHis> queryDispatchLog(String planCode,
			String processInstCode, String nodeCode) {
		
		// Returns a tree as a flat list: first the parent history row under the root marker, then
		// each task log of the node with the parent's code as its parent. Any blank argument, a
		// process with no ExeOperCode in its form history, or no matching history row gives an
		// empty list.
		List<DispatchManagerHis> returnList = new ArrayList<DispatchManagerHis>();
		
		if (StringUtil.IsNullOrEmpty(planCode) || 
				StringUtil.IsNullOrEmpty(processInstCode) ||
				StringUtil.IsNullOrEmpty(nodeCode)) {
			return returnList;
		}
		
		IProcMonitorService servicePMon = YssServiceFactory
				.getInstance().createService(IProcMonitorService.class);
		
		// The execution code is not passed in; it is read from the workflow process instance's
		// custom form history.
		Map<String, String> proInstDataMap = servicePMon.queryCustomFormHistory(processInstCode);
		
		if (proInstDataMap == null || !proInstDataMap.containsKey("ExeOperCode")) {
			return returnList;
		}
		
		String proInstExcId = proInstDataMap.get("ExeOperCode");
		
		IUserDataService userService = YssServiceFactory
				.getInstance().createService(IUserDataService.class);
		// Maps user codes to converted values; codes missing from the map are shown unchanged.
		Map<String, String> userDataMap = userService.getKeyConvertMap();
		
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("C_FUN_CODE", nodeCode);
		req.put("ARRAY_PLAN_CODE", planCode);
		req.put("ExecCodes", proInstExcId);
		// Looks up history rows for this node's function code in the plan and run; only the first
		// one is used as the parent.
		List<BasePojo> parentNodeList = dispHisDao.getSubTask(req);
		
		if (parentNodeList == null || parentNodeList.size() == 0) {
			return returnList;
		}
		
		DispatchManagerHis parentNode = (DispatchManagerHis) parentNodeList.get(0);
		
		parentNode.setC_CODE_P("[root]");
		// The parent's code is the execution code itself, which each child row below stores as its
		// parent code.
		parentNode.setC_CODE(parentNode.getC_EXECUTE_OPER_CODE());
		
		if (!StringUtil.IsNullOrEmpty(parentNode.getC_USER_CODE())
				&& userDataMap.containsKey(parentNode.getC_USER_CODE())) {
			parentNode.setC_USER_CODE(userDataMap.get(parentNode.getC_USER_CODE()));
		}
		
		returnList.add(parentNode);
		
		// The request map is reused, so it is cleared before the task log query keys are set.
		req.clear();
		req.put("C_PLAN_CODE", planCode);
		req.put("C_ITEM_CODE", nodeCode);
		req.put("C_EXECUTE_OPER_CODE", proInstExcId);
		// dataClass chooses the pojo class, and the loop below casts each result to TaskLog.
		req.put("dataClass", "TaskLog");
		ITaskLogService taskLogService = YssServiceFactory
				.getInstance().createService(ITaskLogService.class);
		QueryRes qRes = taskLogService.queryByCondition(req);
		
		List<BasePojo> sonNodeList = null;
		if (qRes != null && qRes.getDataList() != null && qRes.getDataList().size() > 0) {
			sonNodeList = qRes.getDataList();
		}
		
		if (sonNodeList != null) {
			IFastPortService portService = YssServiceFactory
					.getInstance().createService(IFastPortService.class);
			// Port codes are converted the same way as user codes; unknown ones are kept.
			Map<String, String> portDataMap = portService.getKeyConvertMap();
			
			for (BasePojo sonNode : sonNodeList) {
				TaskLog tl = (TaskLog) sonNode;
				DispatchManagerHis tmp = new DispatchManagerHis();
				tmp.setC_CODE_P(proInstExcId);
				// Each child is keyed by its task log id.
				tmp.setC_CODE(tl.getId());
				if (!StringUtil.IsNullOrEmpty(tl.getC_Port_Code()) &&
						portDataMap.containsKey(tl.getC_Port_Code())) {
					tmp.setC_DATA_IDF(portDataMap.get(tl.getC_Port_Code()));
				} else {
					tmp.setC_DATA_IDF(tl.getC_Port_Code());
				}
				tmp.setC_ITEM_NAME(tl.getC_Item_Name());
				tmp.setD_BIZ_START_TIME(tl.getD_Trade());
				// The state column carries the log's message text, and the description carries its
				// message detail.
				tmp.setC_EXECUTE_STATE(tl.getC_Mes_Text());
				// Joins the day of the log's update date with its start time text and parses the
				// result as yyyy-MM-dd HH:mm:ss, so the start time must be in HH:mm:ss form.
				tmp.setD_EXECUTE_DATE(DateUtil.stringtoDate
						(DateUtil.dateToString(tl.getD_Update(), "yyyy-MM-dd") + " " + tl.getC_Start_Time(),
								"yyyy-MM-dd HH:mm:ss"));
				// Children show the parent's execution type.
				tmp.setC_EXEC_TYPE(parentNode.getC_EXEC_TYPE());
				if (!StringUtil.IsNullOrEmpty(tl.getC_User_Code()) &&
						userDataMap.containsKey(tl.getC_User_Code())) {
					tmp.setC_USER_CODE(userDataMap.get(tl.getC_User_Code()));
				} else {
					tmp.setC_USER_CODE(tl.getC_User_Code());
				}
				tmp.setC_DESC(tl.getC_Mes_Detail());
				
				returnList.add(tmp);
			}
		}
		
		return returnList;
	}


	/**
	 * 插入被选中任务的调度历史
	 * 
	 * @param bizDate 执行日期，调度方案号用户编号，执行操作编号，调度执行类型，被选中的任务集合
	 */
	@Override
	public void startDispatchHisWithSelectedTasks(Date bizDate, String execOperCode,
			String planCode, String userCode, String executeType, List<String> selectedTasks) {
		// Like startDispatchHis, but it skips plan rows that were not selected. It picks the
		// executor without checking user state and without updating the job's executor.
		try {
			IDispatchManagerService dispatchService = YssServiceFactory
					.getInstance().getSingletonService(
							IDispatchManagerService.class);

			List<BasePojo> listDispatchManagers = dispatchService
					.getDispatchManagerByPlanCode(planCode);

			List<BasePojo> listDispatchManagerHises = new ArrayList<BasePojo>();

			for (BasePojo basePojo : listDispatchManagers) {
				DispatchManager dispatchManager = (DispatchManager) basePojo;

				String taskCategory = dispatchManager.getC_Task_Category();
				// Filtering applies only when the selection is non-empty and the row has a task
				// category. Selection keys are category, dash and function code, so category C1
				// with function F9 needs C1-F9, and rows without a category are always kept.
				if (!selectedTasks.isEmpty() && !StringUtil.IsNullOrEmptyT(taskCategory)) {
					String itemCode = taskCategory + "-" + dispatchManager.getC_FUN_CODE();
					if (!selectedTasks.contains(itemCode)) {
						continue;
					}
				}

				// Candidates are looked up by plan and function only, even for rows that have a
				// category.
				List<String> execUsers = dispatchService.getExeUserByPlanAndFun(
						dispatchManager.getC_PLAN_CODE(),
						dispatchManager.getC_FUN_CODE());

				String exeUserCode = userCode;

				// The first listed user replaces a requester not in the list. An empty list gives
				// "SYS".
				if (execUsers != null && !execUsers.contains(userCode)) {
					exeUserCode = execUsers.isEmpty() ? "SYS" : execUsers.get(0);
				}

				DispatchManagerHis objDispatchManagerHis = new DispatchManagerHis();
				PropertyUtils.copyProperties(objDispatchManagerHis,
						dispatchManager);
				objDispatchManagerHis.setId(null); // a history row of its own (the plan row's id is the plan's)
				// 拷贝完之后修改执行日期、执行用户、执行状态和业务日期
				objDispatchManagerHis.setD_EXECUTE_DATE(new Date());
				objDispatchManagerHis.setC_EXECUTE_OPER_CODE(execOperCode);

				objDispatchManagerHis.setC_USER_CODE(exeUserCode);

				objDispatchManagerHis
						.setC_EXECUTE_STATE(BEN_RECORD.DoingType.Doing.value());

				objDispatchManagerHis
						.setC_EXEC_TYPE(StringUtil
								.IsNullOrEmpty(executeType) ? "auto"
								: executeType);


				objDispatchManagerHis.setD_BIZ_END_TIME(bizDate);
				objDispatchManagerHis.setD_BIZ_START_TIME(bizDate);
				objDispatchManagerHis.setC_Task_Category(taskCategory);

				listDispatchManagerHises.add(objDispatchManagerHis);
			}

			// 插入历史记录
			insert(listDispatchManagerHises);

			return;
		} catch (Exception ex) {
			throw new DataAccessException("开始记录任务子项错误："
					+ ex.getMessage(), ex);
		}
	}


	@Override
	public List<DispatchStatusWrapper> queryLatestDispatchStatus(String arrPlanCode, String dStart, String dEnd) {
		// Pairs each plan's latest history row with that plan's latest sub items in the same
		// window. A failure partway through is logged and the wrappers built so far are returned;
		// a failed sub-item lookup leaves that wrapper's list null.
		List<DispatchStatusWrapper> wrapperList = new ArrayList<DispatchStatusWrapper>();
		// 获取各方案最新的调度历史
		try {
			List<DispatchManagerHis> dispatchManagerHisList = dispHisDao.queryLatestDispatchHisList(arrPlanCode, dStart, dEnd);
			if (null != dispatchManagerHisList) {
				for (DispatchManagerHis tmp : dispatchManagerHisList) {
					String pCode = tmp.getC_PLAN_CODE();
					// Resolves to the three-argument overload below, not the item-code overload
					// above.
					List<DispatchManagerHis> subItems = this.queryLatestDispatchHisSubItem(pCode, dStart, dEnd);
					DispatchStatusWrapper wrapper = new DispatchStatusWrapper();
					wrapper.setDispatchManagerHis(tmp);
					wrapper.setDispatchManagerSubItemHisList(subItems);
					wrapperList.add(wrapper);
				}
			}
		} catch (Exception ex) {
			logger.log(ex.getMessage());
		}
		return wrapperList;
	}

	@Override
	public List<DispatchManagerHis> queryLatestDispatchHisSubItem(String planCode, String dStart, String dEnd) {
		try {
			// Plan-wide variant; failures are logged and give null.
			return dispHisDao.queryLatestDispatchHisSubItem(planCode, dStart, dEnd);
		} catch (Exception ex) {
			logger.log(ex.getMessage());
			return null;
		}
	}

	@Override
	public List<DispatchManagerHis> queryLatestDispatchHisSubItemByBizDate(String planCode, String dBizStart, String dBizEnd) {
		try {
			// Used by queryLatestDispatchStatusByBizDate; failures are logged and give null.
			return dispHisDao.queryLatestDispatchHisSubItemByBizDate(planCode, dBizStart, dBizEnd);
		} catch (Exception ex) {
			logger.log(ex.getMessage());
			return null;
		}
	}

	@Override
	public List<DispatchStatusWrapper> queryLatestDispatchStatusByBizDate(String arrPlanCode, String dStart, String dEnd) {
		// Same pairing as queryLatestDispatchStatus, but both the plan rows and the sub items come
		// from the ByBizDate DAO queries with the given window; failures are logged and the
		// partial list is returned.
		List<DispatchStatusWrapper> wrapperList = new ArrayList<DispatchStatusWrapper>();
		// 按业务日期获取各方案最新的调度历史
		try {
			List<DispatchManagerHis> dispatchManagerHisList = dispHisDao.queryLatestDispatchHisListByBizDate(arrPlanCode, dStart, dEnd);
			if (null != dispatchManagerHisList) {
				for (DispatchManagerHis tmp : dispatchManagerHisList) {
					String pCode = tmp.getC_PLAN_CODE();
					List<DispatchManagerHis> subItems = this.queryLatestDispatchHisSubItemByBizDate(pCode, dStart, dEnd);
					DispatchStatusWrapper wrapper = new DispatchStatusWrapper();
					wrapper.setDispatchManagerHis(tmp);
					wrapper.setDispatchManagerSubItemHisList(subItems);
					wrapperList.add(wrapper);
				}
			}
		} catch (Exception ex) {
			logger.log(ex.getMessage());
		}
		return wrapperList;
	}

	@Override
	public void cleanDispatchHis(Date earliestDate) {
		
		// Passes the cutoff date to the DAO as it is; no null check is made here.
		dispHisDao.cleanDispatchHis(earliestDate);
	}

	@Override
	public void cleanJobDescState(){
		
		// Takes no arguments; the scope of the change is decided entirely by the DAO query.
		dispHisDao.cleanJobDescState();
	}

    /**
     * 逻辑任务任务开始和结束时间查询
     * @param executeId 任务执行编号
     * @return 返回开始和结束时间
     */
	@Override
	public List<String> queryTaskStarAndEndTime(String executeId) {
		
		// Returns the DAO's list as it is.
		return dispHisDao.queryTaskStarAndEndTime(executeId);
	}
	
    /**
     * 判断同一执行操作编号下指定任务子项（及类别）的任务是否已执行完成
     * @param execOperCode 执行操作编号
     * @param taskItemCode 任务子项代码
     * @param taskCategory 任务类别
     * @return 查询结果
     */
	@Override
	public String taskCompleted(String execOperCode, String taskItemCode, String taskCategory) {
		
		// Passes the DAO's string through without interpreting it here.
		return dispHisDao.taskCompleted(execOperCode, taskItemCode, taskCategory);
	}
}
