/*
 * Builds an HTML report of whether the tasks chosen as flag nodes finished on the given date, then
 * emails it to each listed recipient from the executing user's mailbox. execute takes the distinct
 * process numbers from the flag paths and looks each one up in the AUTOPRPCESS cache. It then
 * fetches dimension lists, the latest process instances for the date and the execution results for
 * those instances. For each process it calls buildAllMsgContext, which walks the task tree and
 * calls buildMsgContext for every flagged task. The outcome goes into one BEN_RECORD, the
 * inherited taskExecuteResult and a route parameter under ExcResMsgSendTask set to "0" or "1".
 */
package com.brabelor.fast.task.automatic.taskimp;

import com.brabelor.communicationProtocol.support.mail.account.pojo.EmailAccountInfo;
import com.brabelor.communicationProtocol.support.mail.account.service.IEmailSettingService;
import com.brabelor.communicationProtocol.support.mail.policy.pojo.BaseMailPolicy;
import com.brabelor.communicationProtocol.support.mail.send.pojo.SendedMail;
import com.brabelor.communicationProtocol.support.mail.send.service.ISendMailService;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.exeResult.Factory.AutoTaskExeResultFactory;
import com.brabelor.fast.task.automatic.util.AutomaticDimensionCacheHelper;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessDimensionService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.fast.task.support.task.support.pojo.AutomaticBaseTask;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.I_Auto_Task;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.platform.support.system.user.service.IUserService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 任务执行情况消息推送任务
 */
public class TaskExcResultMsgSendTask extends AutomaticBaseTask implements I_Auto_Task {
	/**
	 * 打印日志
	 */
	private static Logger logger = LogManager.getLogger(TaskExcResultMsgSendTask.class);

	/**
	 * Compared case-insensitively in execute, so "EMAIL" or "Email" also selects mail sending.
	 */
	private static final String MSG_SEND_TYPE_EMAIL = "email";
	/**
	 * 路由参数
	 */
	private HashMap<String, String> routeParam = new HashMap<String, String>();
	/**
	 * 任务执行情况作业编号
	 */
	private static final String ROUTE_PARAM_CODE = "ExcResMsgSendTask";
	/**
	 * 成功标志
	 */
	private static final String RESULT_SUCCESS = "0";
	/**
	 * 失败标志
	 */
	private static final String RESULT_FAIL = "1";

	private static final long serialVersionUID = 1L;

	/**
	 * Single-valued parameters arrive as Lists and only element 0 is read, so each of those keys
	 * must be present and non-empty or a NullPointerException or IndexOutOfBoundsException is
	 * thrown. The flag-node list and the recipient list are used whole.
	 */
	@Override
	public void execute(HashMap<String, Object> params) throws Exception {
		logger.info("开始任务执行情况消息推送任务-------------------------");
		String processCodeCurr = (String) ((List) params.get(ParamConstants.ProcessCode.name())).get(0);
		String execUser = (String) ((List) params.get(ParamConstants.ExecUser.name())).get(0);
		String date = (String) ((List) params.get(ParamConstants.Date.name())).get(0);
		String processInstanceId = (String) ((List) params.get(ParamConstants.ProcessInstanceId.toString())).get(0);
		String taskInstanceId = (String) ((List) params.get(ParamConstants.TaskInstanceId.toString())).get(0);

		// Flag entries are slash-separated task paths that begin with a process number, such as
		// "P1/T1", or "P1/T3/T7" for task T7 inside the sub-process started by task T3.
		String excResEmailSendType = (String) ((List) params.get("ExcResEmailSendType")).get(0);
		String excResEmailTitle = (String) ((List) params.get("ExcResEmailTitle")).get(0);
		List<String> excResEmailFlagList = (List<String>) params.get("ExcResEmailFlag");
		List<String> receiveMsgUser = (List<String>) params.get("ReceiveMsgUser");

		// Returns before any BEN_RECORD is built, so taskExecuteResult and the route parameter are
		// left untouched for non-email types.
		if (!MSG_SEND_TYPE_EMAIL.equalsIgnoreCase(excResEmailSendType)) {
			logger.info("任务执行情况消息推送目前暂只处理消息类型为[邮件]的情况,其他消息发送类型直接返回");
			return;
		}

		// This single record is placed in listRecord first and filled in afterwards; the list is
		// attached to taskExecuteResult on every path past this point.
		BEN_RECORD ben_Record = new BEN_RECORD();
		List<BEN_RECORD> listRecord = new ArrayList<BEN_RECORD>();
		listRecord.add(ben_Record);
		ben_Record.BeginLog();
		ben_Record.setC_Start_Time(DateUtil.getCurrDate("HH:mm:ss"));
		ben_Record.setProcessInstanceId(processInstanceId);
		ben_Record.setTaskInstanceId(taskInstanceId);
		ben_Record.setC_User_Code(execUser);
		// ModifyDate receives the same "HH:mm:ss" start-time string.
		ben_Record.setModifyDate(ben_Record.getC_Start_Time());
		// The Date parameter must be in yyyy-MM-dd form for this conversion.
		ben_Record.setD_Trade(YssFun.toDate(date, "yyyy-MM-dd"));
		ben_Record.setC_Idf_Code(processCodeCurr);
		ben_Record.setC_Fun_Code(ROUTE_PARAM_CODE);
		ben_Record.setC_Item_Name("任务执行情况消息推送");

		// With no flag nodes or no recipients, the task fails with business code 100000 and route
		// value "1". The end time and result fields are set here because this path returns before
		// the shared tail at the end of the method.
		if (excResEmailFlagList == null || excResEmailFlagList.isEmpty()
				|| receiveMsgUser == null || receiveMsgUser.isEmpty()) {
			ben_Record.setC_End_Time(DateUtil.getCurrDate("HH:mm:ss"));
			ben_Record.setC_Mes_Detail("当前节点任务配置信息标志节点或邮件收件人未维护");
			ben_Record.EndLog_Fail("当前节点任务配置信息标志节点或邮件收件人未维护");
			ben_Record.setC_Doing_Type(BEN_RECORD.DoingType.Fail);
			routeParam.put(ROUTE_PARAM_CODE,RESULT_FAIL);
			taskExecuteResult.setBusiExeResult("100000");
			taskExecuteResult.setBusiExeMsg("任务执行情况消息推送任务执行失败");
			taskExecuteResult.setListRecord(listRecord);
			taskExecuteResult.setRouteParams(routeParam);
			taskExecuteResult.setWait(false);
			logger.info("结束任务执行情况消息推送任务-------------------------");
			return;
		}
		//遍历标志节点对应的流程代码(流程编号/版本号)，流程编号供查询维度使用，流程编号/版本号供缓存取值使用。
		List<String> processNoversionCodeList = new ArrayList<String>();
		// Holds versioned process codes, used only for the dimension query; a process number
		// missing from the cache adds nothing here.
		List<String> processCodeList = new ArrayList<String>();
		for (String excResEmailFlag : excResEmailFlagList) {
			// Both "P1/T1" and "P1/T2" yield "P1", so each process is collected once, in
			// first-seen order, and that order sets the order of sections in the email.
			String processNoVersion = excResEmailFlag.split("\\/")[0];
			if (!processNoversionCodeList.contains(processNoVersion)) {
				processNoversionCodeList.add(processNoVersion);

				// Processes are cached under "PROCNOV-" plus the unversioned process number; the
				// same key scheme is used for sub-processes in buildAllMsgContext.
				AutoProcess objAutoProcess = (AutoProcess) CacheManager.getInstance()
						.getCache(CacheGroup.AUTOPRPCESS).getCacheByKey("PROCNOV-" + processNoVersion);
				if (objAutoProcess != null) {
					processCodeList.add(objAutoProcess.getProcessCode());
				}
			}
		}
		//查询维度对象
		IAutomaticProcessDimensionService processDimensionService = YssServiceFactory.getInstance()
				.createService(IAutomaticProcessDimensionService.class);

		// The returned map is later read with the unversioned process number as key, in
		// buildMsgContext.
		HashMap<String,List<String>> dimensionMap = processDimensionService.queryProcMapByProcessCode(processCodeList,true);

		IProcessInstanceService instanceService = YssServiceFactory.getInstance()
				.createService(IProcessInstanceService.class);

		//按日期查询各流程最近的流程实例
		HashMap<String,List<ProcessInstance>> instanceMap = instanceService.queryLastProcessInstanceByDate(processNoversionCodeList, date);

		// Gathers the distinct instance IDs across every process so that execution results are
		// fetched in a single query. The results are later looked up by each instance's
		// main-instance ID.
		List<String> instanceIds = new ArrayList<String>();
		if (instanceMap != null && !instanceMap.isEmpty()) {
			for (Map.Entry<String,List<ProcessInstance>> entry : instanceMap.entrySet()) {
				for (ProcessInstance instance : entry.getValue()) {
					String instanceId = instance.getC_INSTANCE_ID();
					if (!instanceIds.contains(instanceId)) {
						instanceIds.add(instanceId);
					}
				}
			}
		}
		//流程主实例与任务执行结果对应关系
		HashMap<String, List<AutoTaskExeResult>> exeResultMap = AutoTaskExeResultFactory.getInstance()
				.queryInfoByProcessMainInstId(instanceIds);
		//遍历处理每个流程的执行情况
		StringBuffer context = new StringBuffer();
		// Processes absent from the cache are left out of the email entirely. Passing the process
		// number as both the main code and the path prefix makes the generated task paths line up
		// with the flag entries.
		for (String processNoVersion : processNoversionCodeList) {
			AutoProcess objAutoProcess = (AutoProcess) CacheManager.getInstance()
					.getCache(CacheGroup.AUTOPRPCESS).getCacheByKey("PROCNOV-" + processNoVersion);
			if (objAutoProcess != null) {
				context.append("流程【" + objAutoProcess.getProcessName() + "】中：");
				context.append("<br/><br/>");
				StringBuffer subContext = buildAllMsgContext(processNoVersion, processNoVersion, objAutoProcess,
						objAutoProcess.getStartType(), dimensionMap,exeResultMap, instanceMap,excResEmailFlagList);
				context.append(subContext);
				context.append("<hr/><hr>");
			}
		}


		//获取发送邮件的账号
		IEmailSettingService emailService = YssServiceFactory.getInstance().createService(IEmailSettingService.class);
		// The sender account is tied to the executing user; a missing account or a blank address
		// fails the whole task before any mail is sent.
		EmailAccountInfo emailAccountInfo = emailService.getEmailAccountInfoByUserCode(execUser);
		//若执行用户绑定的邮箱账号为空或不存在，整个标志点消息推送失败，记录日志退出。
		if (emailAccountInfo == null || StringUtil.IsNullOrEmptyT(emailAccountInfo.getC_EMAIL_ADDR())) {
			ben_Record.setC_Mes_Detail("邮件发送账号为空或不存在。");
			ben_Record.EndLog_Fail("流程执行用户所绑定的邮箱账号为空或不存在");
			routeParam.put(ROUTE_PARAM_CODE,RESULT_FAIL);
			ben_Record.setC_Doing_Type(BEN_RECORD.DoingType.Fail);
			taskExecuteResult.setBusiExeResult("100000");
			taskExecuteResult.setBusiExeMsg("任务执行情况消息推送任务执行失败");
		} else {
			//开始发送邮件
			ISendMailService mailService = YssServiceFactory.getInstance().createService(ISendMailService.class);
			IUserService userService = YssServiceFactory.getInstance().createService(IUserService.class);
			//获取平台所有启用用户的邮箱地址，key:用户代码，value:邮箱地址
			HashMap<String,String> emailAddrMap = userService.queryAllEnabledUserEmailAddr();
			//发送邮件是否成功标志
			boolean sendFlag = false;
			//邮件发送未成功用户列表:邮件内部发生错误或返回false；
			List<String> errorUserList = new ArrayList<String>();
			//邮件发送结果消息详情
			StringBuffer mesDetail = new StringBuffer();

			// Each recipient gets a separate mail with the same title and body. Skipped recipients
			// only add text to mesDetail and are not put in errorUserList, so they never change
			// sendFlag.
			for (String receiceUser : receiveMsgUser) {
				//若用户不在平台内或被删除，则不发送
				if (!emailAddrMap.containsKey(receiceUser)) {
					mesDetail.append("用户【" + receiceUser + "】发送失败，原因：用户未启用或已删除；");
					continue;
				}
				String emailAddr = emailAddrMap.get(receiceUser);
				// The user is enabled but has no address on record, or the address is blank.
				if (StringUtil.IsNullOrEmptyT(emailAddr)) {
					mesDetail.append("用户【" + receiceUser + "】发送失败，原因：用户邮箱账号不存在；");
					continue;
				}
				BaseMailPolicy info = new BaseMailPolicy();
				info.setC_CONTENT(context.toString());
				info.setC_SUBJECT(excResEmailTitle);
				// 收件人
				info.setC_MAIL_TO(emailAddr);
				try {
					//记录打印参数再执行发送，以便在出现未知异常的情况下，查看排查问题。
					logger.debug("任务执行情况消息推送即将发送邮件：" + JsonUtil.toString(info) + "，发件人:" + execUser);
					// Only a return of "false", in any letter case, counts as a failure. Any other
					// return value, including null, marks the send as successful.
					String sendMailReult = mailService.SendMail(info, "", execUser);
					//邮件发送返回false时记为发送失败
					if ("false".equalsIgnoreCase(sendMailReult)) {
						errorUserList.add(receiceUser);
					} else {
						// One successful recipient is enough to make the whole task succeed.
						sendFlag = true;
					}
				} catch (Exception e) {
					errorUserList.add(receiceUser);
					logger.error("任务执行情况消息推送发送邮件失败", e);
				}
			}
			//发送邮件中有异常的情况，获取具体原因后再作记录。
			if (!errorUserList.isEmpty()) {
				// For each failed recipient, the mail log is queried with sender, recipient and
				// title each wrapped in "%" and the status "失败". The returned entry's description
				// is used as the failure reason.
				SendedMail sendMailInfo;
				for (String userCode : errorUserList) {
					String emailAddr = emailAddrMap.get(userCode);
					sendMailInfo = mailService.getSendMailInfo("%" + emailAccountInfo.getC_EMAIL_ADDR() + "%",
							"%" + emailAddr + "%", "%" + excResEmailTitle + "%", "失败");
					mesDetail.append("用户【" + userCode + "】发送失败，原因：" + sendMailInfo.getC_DESC() + "；");
				}
			}
			//若都邮件发送是失败的，标记为失败。
			if (!sendFlag) {
				mesDetail.insert(0, "任务执行情况发送消息失败，其中");
				ben_Record.setC_Mes_Detail(mesDetail.toString());
				ben_Record.EndLog_Fail("邮件发送失败");
				ben_Record.setC_Doing_Type(BEN_RECORD.DoingType.Fail);
				routeParam.put(ROUTE_PARAM_CODE,RESULT_FAIL);
				//返回业务失败码
				taskExecuteResult.setBusiExeResult("100000");
				taskExecuteResult.setBusiExeMsg("任务执行情况消息推送任务执行失败");
			} else {
				//若成功发送的邮件中有错误信息，则记录以部分成功的情况记录。
				if (mesDetail.length() > 0) {
					mesDetail.insert(0, "任务执行情况发送消息成功，其中");
				} else {
					mesDetail.append("任务执行情况发送消息成功");
				}
				ben_Record.setC_Mes_Detail(mesDetail.toString());
				ben_Record.EndLog_Success("邮件发送成功");
				ben_Record.setC_Doing_Type(BEN_RECORD.DoingType.Success);
				routeParam.put(ROUTE_PARAM_CODE,RESULT_SUCCESS);
				//返回业务成功码
				taskExecuteResult.setBusiExeResult("000000");
				taskExecuteResult.setBusiExeMsg("任务执行情况消息推送任务执行成功");
			}
		}
		// Shared tail for both the sender-account failure and the sending branch. It stamps the
		// end time, attaches the record and route parameters, and marks the task as not waiting.
		ben_Record.setC_End_Time(DateUtil.getCurrDate("HH:mm:ss"));
		taskExecuteResult.setListRecord(listRecord);
		taskExecuteResult.setRouteParams(routeParam);
		taskExecuteResult.setWait(false);
		logger.info("结束任务执行情况消息推送任务-------------------------");
	}

	/**
	 * 构建邮件内容
	 *
	 * @param mainProcessCode
	 *            主流程代码(流程编号/版本号)
	 * @param taskSupPath
	 *            任务路径
	 * @param objAutoProcess
	 *            自动流程
	 * @param mainStartType
	 *            主流程启动方式
	 * @param dimensionMap
	 *            该流程下的所有对应维度:流程代码(流程编号)、维度code列表
	 * @param exeResultMap
	 *            流程主实例与任务执行结果对应关系
	 * @param instanceMap
	 *            流程主实例
	 * @param excResEmailFlagList
	 *            用户所选标志节点路径列表
	 * @return 邮件内容
	 */
	private StringBuffer buildAllMsgContext(String mainProcessCode, String taskSupPath,
											AutoProcess objAutoProcess, int mainStartType,
											HashMap<String,List<String>> dimensionMap,
											HashMap<String, List<AutoTaskExeResult>> exeResultMap,
											HashMap<String,List<ProcessInstance>> instanceMap,List<String> excResEmailFlagList) {
		// Walks the process's task list and builds each task's full path from taskSupPath. Only
		// tasks whose exact path is among the flag entries are included. A task whose
		// AuditPostUser is "SUB" gets a sub-process line and then a recursive call into the
		// process cached under its task code, with its own path as the new prefix. Its children
		// therefore appear only if the "SUB" task itself is flagged. mainProcessCode and
		// mainStartType stay those of the top-level process at every depth.
		StringBuffer context = new StringBuffer();
		List<AutoProcessTask> processTaskList = objAutoProcess.getProcessTaskList();
		if (processTaskList != null && !processTaskList.isEmpty()) {
			for (AutoProcessTask task : processTaskList) {
				//拼接任务完整路径
				String taskPath = taskSupPath + "/" + task.getTaskId();
				//若当前任务不是用户选择的消息节点配置，不发送，直接跳过。
				if (!excResEmailFlagList.contains(taskPath)) {
					logger.debug("任务执行情况消息：" + taskPath + "不在用户所选标志节点内，直接跳过。");
					continue;
				}
				// Indent depth is the number of path segments minus one, each unit being eight
				// &nbsp; entities. For example, "P1/T3/T7" has three segments and gets two units.
				String[] split = taskPath.split("\\/");
				if ("SUB".equalsIgnoreCase(task.getAuditPostUser())) {
					for (int i = 0; i < split.length - 1; i++) {
						context.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
					}
					context.append("子流程任务");
					context.append(buildMsgContext(taskPath, task, mainStartType,mainProcessCode, dimensionMap, exeResultMap,
							instanceMap));
					context.append("<br/>");
					// The sub-process is found by the task's code under the same "PROCNOV-" key
					// prefix; if it is not cached, only the sub-process line is written.
					AutoProcess autoProcess = (AutoProcess) CacheManager
							.getInstance().getCache(CacheGroup.AUTOPRPCESS)
							.getCacheByKey("PROCNOV-" + task.getTaskCode());
					if (autoProcess != null) {
						StringBuffer subContext = buildAllMsgContext(mainProcessCode,taskPath,autoProcess, mainStartType,
								dimensionMap,exeResultMap,instanceMap,excResEmailFlagList);
						context.append(subContext);
						// The sub-content has already been copied into context by append, so
						// clearing it does not affect the result.
						StringUtil.clearStringBuffer(subContext);
					}
				} else {
					for (int i = 0; i < split.length - 1; i++) {
						context.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
					}
					context.append("节点");
					context.append(buildMsgContext(taskPath, task, mainStartType,mainProcessCode, dimensionMap, exeResultMap,
							instanceMap));
					context.append("<br/>");
				}
			}
		}
		return context;
	}

	/**
	 * 构建邮件内容
	 *
	 * @param taskPath
	 *            任务路径
	 * @param task
	 *            任务
	 * @param mainStartType
	 *            主流程启动方式
	 * @param mainProcessCode
	 *            主流程代码(流程编号/版本号)
	 * @param dimensionMap
	 *            该流程下的所有对应维度:流程编号,维度code列表
	 * @param exeResultMap
	 *            流程主实例与任务执行结果对应关系
	 * @param instanceMap
	 *            流程主实例
	 * @return 单个任务的邮件内容
	 */
	private StringBuffer buildMsgContext(String taskPath, AutoProcessTask task, int mainStartType, String mainProcessCode,
										 HashMap<String,List<String>> dimensionMap, HashMap<String, List<AutoTaskExeResult>> exeResultMap,
										 HashMap<String,List<ProcessInstance>> instanceMap) {
		// Repeats the caller's indent so that detail lines sit under the task line; littleSpaceStr
		// separates a port code from its name.
		String[] split = taskPath.split("\\/");
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < split.length - 1; i++) {
			sb.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
		}
		String spaceStr = sb.toString();

		String littleSpaceStr = "&nbsp;&nbsp;&nbsp;";
		//根据主流程code取自动流程。
		AutoProcess autoProcess = (AutoProcess) CacheManager.getInstance().getCache(
				CacheGroup.AUTOPRPCESS).getCacheByKey("PROCNOV-" + mainProcessCode);
		//替换taskPath中的流程编号为带版本号的流程代码，用于与执行结果的任务完整路径比对。
		String comparePath = taskPath.replace(autoProcess.getC_PROCESS_CODE_NOVERSION(),
				autoProcess.getProcessCode());

		// comparePath swaps every occurrence of the unversioned process number for the versioned
		// code. For example, with number "A" and code "A_2", "A/T1" becomes "A_2/T1", which is
		// then compared case-insensitively with each result's full task path.
		StringBuffer context = new StringBuffer();
		// Start type 0 reports a single instance with no dimension breakdown. Each latest instance
		// is checked in turn, and a matched result appends its own status. A missing result list
		// or no matching result appends "未完成" and stops the loop.
		if (0 == mainStartType) {
			context.append("【" + task.getTaskName() + "】有对应1个实例");
			// No instance of this process was found for the date, so the task is reported as not
			// completed.
			if (instanceMap.containsKey(mainProcessCode)) {
				List<ProcessInstance> processInstanceList = instanceMap.get(mainProcessCode);
				for (ProcessInstance instance : processInstanceList) {
					String instanceMainId = instance.getC_MAIN_PROC_INST_ID();
					if (exeResultMap.containsKey(instanceMainId)) {
						List<AutoTaskExeResult> exeResultList = exeResultMap.get(instanceMainId);
						boolean matched = false;
						for (AutoTaskExeResult exeResult : exeResultList) {
							//按任务完整路径和主实例ID匹配执行结果
							if (comparePath.equalsIgnoreCase(exeResult.getTaskFullPath())
									&& instanceMainId.equalsIgnoreCase(exeResult.getProcMainInstId())) {
								// Result codes 000000 and 200000 both count as completed; any
								// other code, including null, does not.
								if ("000000".equalsIgnoreCase(exeResult.getResultCode())
										|| "200000".equalsIgnoreCase(exeResult.getResultCode())) {
									context.append("已完成");
								} else {
									context.append("<font color='#FF0000'>");
									context.append("未完成");
									context.append("</font>");
									context.append("（可能尚未执行完成或通过判断条件无需执行）");
								}
								matched = true;
								break;
							}
						}
						if (!matched) {
							context.append("<font color='#FF0000'>");
							context.append("未完成");
							context.append("</font>");
							context.append("（可能尚未执行完成或通过判断条件无需执行）");
							break;
						}
					} else {
						context.append("<font color='#FF0000'>");
						context.append("未完成");
						context.append("</font>");
						context.append("（可能尚未执行完成或通过判断条件无需执行）");
						break;
					}
				}
			} else {
				context.append("<font color='#FF0000'>");
				context.append("未完成");
				context.append("</font>");
				context.append("（可能尚未执行完成或通过判断条件无需执行）");
			}
		} else {
			//存在流程实例
			if (instanceMap.containsKey(mainProcessCode)) {
				List<ProcessInstance> processInstanceList = instanceMap.get(mainProcessCode);
				List<String> completeDimensionList = new ArrayList<String>();
				for (ProcessInstance instance : processInstanceList) {
					String instanceMainId = instance.getC_MAIN_PROC_INST_ID();
					if (exeResultMap.containsKey(instanceMainId)) {
						List<AutoTaskExeResult> exeResultList = exeResultMap.get(instanceMainId);
						for (AutoTaskExeResult exeResult : exeResultList) {
							//按任务完整路径和主实例ID匹配执行结果
							if (comparePath.equalsIgnoreCase(exeResult.getTaskFullPath())
									&& instanceMainId.equalsIgnoreCase(exeResult.getProcMainInstId())) {
								if ("000000".equalsIgnoreCase(exeResult.getResultCode())
										|| "200000".equalsIgnoreCase(exeResult.getResultCode())) {
									completeDimensionList.add(instance.getC_BIND_DATA());
								}
								break;
							}
						}
					}
				}

				// Not completed means configured dimensions that are absent from the completed
				// list, each counted once. Completed entries that are not among the configured
				// dimensions still count toward the total.
				List<String> notCompleteDimensionList = new ArrayList<String>();
				if (dimensionMap.containsKey(mainProcessCode)) {
					List<String> dimensionList = dimensionMap.get(mainProcessCode);
					for (String dimension : dimensionList) {
						if (!completeDimensionList.contains(dimension) && !notCompleteDimensionList.contains(dimension)) {
							notCompleteDimensionList.add(dimension);
						}
					}
				}

				// Example: configured dimensions [A, B, C] with only A completed gives a total of
				// 3, reported as 1 completed and 2 not completed.
				int count = notCompleteDimensionList.size() + completeDimensionList.size();
				context.append("【" + task.getTaskName() + "】有对应" + count + "个实例，");
				context.append("其中");
				context.append(completeDimensionList.size());
				context.append("个已完成");
				context.append(notCompleteDimensionList.size());
				context.append("个未完成。");
				context.append("<br/>");
				if (notCompleteDimensionList.size() > 0) {
					context.append(spaceStr);
					context.append("<font color='#FF0000'>");
					context.append("未完成的");
					context.append(notCompleteDimensionList.size());
					context.append("个组合:");
					context.append("</font>");
					context.append(littleSpaceStr);
					context.append("（可能尚未执行完成或通过判断条件无需执行）");
					context.append("<br/>");
					for (String notCompPortCode : notCompleteDimensionList) {
						// Codes with no cached Port are still counted above but are not listed
						// here; the same holds for the completed list below.
						Port port = AutomaticDimensionCacheHelper.getPortByPortCode(notCompPortCode);
						if (null != port) {
							context.append(spaceStr);
							context.append("<font color='#FF0000'>");
							context.append(notCompPortCode);
							context.append(littleSpaceStr);
							context.append(port.getC_PORT_NAME_ST());
							context.append("</font>");
							context.append("<br/>");
						}
					}
					context.append("<br/>");
				}
				if (completeDimensionList.size() > 0) {
					context.append(spaceStr);
					context.append("已完成的");
					context.append(completeDimensionList.size());
					context.append("个组合:");
					context.append("<br/>");
					for (String compPortCode : completeDimensionList) {
						Port port = AutomaticDimensionCacheHelper.getPortByPortCode(compPortCode);
						if (null != port) {
							context.append(spaceStr);
							context.append(compPortCode);
							context.append(littleSpaceStr);
							context.append(port.getC_PORT_NAME_ST());
							context.append("<br/>");
						}
					}
					context.append("<br/>");
				}
			} else {
				//未执行过，但存在维护的情况
				if (dimensionMap.containsKey(mainProcessCode)) {
					List<String> dimensionList = dimensionMap.get(mainProcessCode);
					context.append("【" + task.getTaskName() + "】有对应" + dimensionList.size() + "个实例，");
					context.append("其中");
					context.append(dimensionList.size());
					context.append("个未完成。");
					context.append("<br/>");
					if (dimensionList.size() > 0) {
						context.append(spaceStr);
						context.append("<font color='#FF0000'>");
						context.append("未完成的");
						context.append(dimensionList.size());
						context.append("个组合：");
						context.append("</font>");
						context.append("（可能尚未执行或通过判断条件无需执行）");
						context.append("<br/>");
						for (String portCode : dimensionList) {
							Port port = AutomaticDimensionCacheHelper.getPortByPortCode(portCode);
							if (null != port) {
								context.append(spaceStr);
								context.append("<font color='#FF0000'>");
								context.append(portCode);
								context.append(littleSpaceStr);
								context.append(port.getC_PORT_NAME_ST());
								context.append("</font>");
								context.append("<br/>");
							}
						}
					}
					context.append("<br/>");
				} else {
					//完全未执行过的（未维护）
					context.append("【" + task.getTaskName() + "】有对应0个实例");
					context.append("<font color='#FF0000'>");
					context.append("未完成");
					context.append("</font>");
					context.append("（当前流程未绑定应用范围）");
					context.append("<br/>");
					context.append("<br/>");
				}
			}
		}
		return context;
	}


	/**
	 * 将一个字符串列表转换为一个字符串
	 * @param strList 字符串列表
	 * @param separator 分隔符
	 * @return 转换后的字符串
	 */
	private String strListToStr(List<String> strList, String separator) {
		// Returns "" for a null or empty list. Otherwise it appends each element followed by the
		// separator and passes the buffer and separator to StringUtil.delLastSplitMark.
		if (strList == null || strList.isEmpty()) {
			return "";
		}
		StringBuffer buf = new StringBuffer();
		for (String str : strList) {
			buf.append(str);
			buf.append(separator);
		}
		return StringUtil.delLastSplitMark(buf, separator).toString();
	}
}
