/*
 * Holds the shared codes, key names and label maps that the task automation code uses to classify
 * processes and tasks, record their status and results, name process variables and pick execution
 * dates. Every member is a static constant reached through the class name, since the private
 * constructor blocks instances. Codes are declared as int in some groups and as String in others,
 * so a value must be compared with == or equals to match its declared type. The two HashMaps, for
 * trigger flags and execution statuses, are filled once, when the class is initialized.
 */
package com.brabelor.fast.task.support.automatic;

import java.util.HashMap;

/**
 * Serves only as a namespace: it has no instance state and no behavior beyond its constant values.
 */
public class AutomaticConstants {
	
	/**
	 * Private and empty, so code outside the class cannot create an instance.
	 */
	private AutomaticConstants() {
	}
	
	/* 自动化任务来源 0--正常调度到的任务 1--从index级联过来的任务 */
	public static final int PROCESS_INSTANCE_TYPE_0 = 0;
	
	/**
	 * Source of an automated task as an int: 0 for a task reached by normal scheduling, 1 for one
	 * cascaded from an index.
	 */
	public static final int PROCESS_INSTANCE_TYPE_1 = 1;
	
	/* 流程启动方式 0--正常启动 1--强制重做启动 */
	public static final int PROCESS_START_TYPE_0 = 0;
	
	/**
	 * Start mode of a process as an int: 0 is a normal start, 1 a forced redo start.
	 */
	public static final int PROCESS_START_TYPE_1 = 1;
	
	/*流程条件：引用/未引用 0--未引用 1--已引用*/
	public static final int PROCESS_UNUSE_TYPE_0 = 0;
	
	/**
	 * Whether a process condition is referenced, as an int: 0 not referenced, 1 referenced.
	 */
	public static final int PROCESS_USED_TYPE_1 = 1;
	
	/*调度维护流程类型 0--主流程 1--子流程*/
	public static final String PROCESS_MAINPROC_TYPE_0 = "0";

	/**
	 * Main versus sub process in schedule maintenance, held as the Strings "0" and "1", so checks
	 * must use equals; comparing one with the int PROCESS_START_TYPE_0 does not compile.
	 */
	public static final String PROCESS_SUBPROC_TYPE_1 = "1";

	/* 原因 */
	public static final String TASK_HANDLE_REASON = "TASK_HANDLE_REASON";


	/* 流程条件：触发标志 0－不触发 1－定时触发 2－导入消息触发 3－机器人消息触发*/
	public static final String PROCESS_TRIGGER_FLAG_0 = "0";
	
	/**
	 * Trigger flags for a process condition: "0" none, "1" timed, "2" import message, "3" robot
	 * message; these String values are the keys of PROCESS_TRIGGER_FLAG__MAP.
	 */
	public static final String PROCESS_TRIGGER_FLAG_1 = "1";

	public static final String PROCESS_TRIGGER_FLAG_2 = "2";

	public static final String PROCESS_TRIGGER_FLAG_3 = "3";

	/* 流程条件：触发标志名称*/
	public final static HashMap<String, String> PROCESS_TRIGGER_FLAG__MAP = new HashMap<String, String>() {
		{
			// The anonymous HashMap subclass fills itself in an instance initializer with one
			// Chinese label per flag constant, so get("2") returns the import-message label, while
			// an unknown flag returns null.
			put(PROCESS_TRIGGER_FLAG_0, "不触发");
			put(PROCESS_TRIGGER_FLAG_1, "定时触发");
			put(PROCESS_TRIGGER_FLAG_2, "导入消息触发");
			put(PROCESS_TRIGGER_FLAG_3, "机器人消息触发");
		}
	};
	
	/* 任务/流程方式 auto--自动 manual--手动 msg--消息 Timer--定时*/
	public static final String PROCESS_EXEC_TYPE_AUTO = "auto";

	/**
	 * Execution modes are matched as exact strings; the timer mode is "Timer" with a capital T,
	 * while the other three values are all lower case.
	 */
	public static final String PROCESS_EXEC_TYPE_MANUAL = "manual";

	public static final String PROCESS_EXEC_TYPE_MSG = "msg";

	public static final String PROCESS_EXEC_TYPE_Timer = "Timer";
	
	/*任务执行状态*/
	public static final String PROCESS_EXEC_STATUS_COMPLETED = "COMPLETED";

	/**
	 * Execution status codes are upper-case words; the start-error constant holds "STARTERROR"
	 * with no underscore, unlike its name, so compare against the constant, not retyped text.
	 */
	public static final String PROCESS_EXEC_STATUS_EXECUTEING = "EXECUTEING";

	public static final String PROCESS_EXEC_STATUS_FAIL = "FAIL";

	public static final String PROCESS_EXEC_STATUS_STOP = "STOP";
	
	public static final String PROCESS_EXEC_STATUS_RESTARTSTOP = "RESTARTSTOP";

	public static final String PROCESS_EXEC_STATUS_START_ERROR = "STARTERROR";

	public static final String PROCESS_EXEC_STATUS_SUSPEND = "SUSPEND";

	public static final String PROCESS_EXEC_STATUS_USERTASK = "USERTASK";

	/*任务执行状态名称*/
	public final static HashMap<String, String> PROCESS_EXEC_STATUS_MAP = new HashMap<String, String>() {
		{
			// Only four of the eight status codes get labels: COMPLETED, EXECUTEING, STOP and
			// STARTERROR; get with FAIL, RESTARTSTOP, SUSPEND or USERTASK returns null, so callers
			// need their own fallback.
			put(PROCESS_EXEC_STATUS_COMPLETED, "完成");
			put(PROCESS_EXEC_STATUS_EXECUTEING, "执行中");
			put(PROCESS_EXEC_STATUS_STOP, "终止");
			put(PROCESS_EXEC_STATUS_START_ERROR, "启动异常");
		}
	};

	/* 流程/任务执行结果 SUCCESS/FAILED/WARN*/
	public static final String PROCESS_RESULT_SUCCESS = "SUCCESS";
	
	/**
	 * Outcome of a process or task run as a String; the result value FAILED differs from the
	 * status value FAIL, so result codes and status codes are not interchangeable.
	 */
	public static final String PROCESS_RESULT_FAILED = "FAILED";
	
	public static final String PROCESS_RESULT_WARN = "WARN";
	
	/* 流程任务中是否等待 1--是 0--否 */
	public static final int TASK_WAIT_YES = 1;
	
	/**
	 * Whether a task inside a process waits, as an int: 1 yes, 0 no.
	 */
	public static final int TASK_WAIT_NO = 0;
	
	/* 调度是否进行排除维护 */
	public static final int SCHEDULE_ENABLE = 1;
	
	/**
	 * Whether schedule exclusion maintenance applies: 1 enabled, 0 disabled; these ints have the
	 * same values as SCHEDULE_SET_YES and SCHEDULE_SET_NO below.
	 */
	public static final int SCHEDULE_DISNABLE = 0;
	
	/* 任务/流程类型 */
	public static final String TASK_TYPE_I = "I";
	
	/**
	 * Task and process type codes compared as Strings; nine of them are single letters, and
	 * TASK_TYPE_SUB holds "SUB".
	 */
	public static final String TASK_TYPE_C = "C";
	
	public static final String TASK_TYPE_N = "N";
	
	public static final String TASK_TYPE_O = "O";
	
	public static final String TASK_TYPE_S = "S";
	
	public static final String TASK_TYPE_M = "M";
	
	public static final String TASK_TYPE_T = "T";
	
	public static final String TASK_TYPE_W = "W";

	public static final String TASK_TYPE_A = "A";

	public static final String TASK_TYPE_SUB = "SUB";

	
	/* 处理状态 0-未处理 1-处理中 2-成功 3-异常 4-警告 */
	public static final int N_IS_HANDLE_DONE_SUCCESS = 2;
	
	/**
	 * Handling state as an int, ordered 0 none, 1 in progress, 2 success, 3 error, 4 warning; the
	 * three DONE states are 2 to 4, so any value of 2 or more has finished handling.
	 */
	public static final int N_IS_HANDLE_DONE_ERROR = 3;

	public static final int N_IS_HANDLE_DONE_WARN = 4;

	public static final int N_IS_HANDLE_DOING = 1;

	public static final int N_IS_HANDLE_NONE = 0;

	
	/* 待办类型  1-consumer,2-producer,3-relation*/
	public static final int TODO_TYPE_1 = 1;

	/**
	 * To-do kinds as an int: 1 consumer, 2 producer, 3 relation.
	 */
	public static final int TODO_TYPE_2 = 2;

	public static final int TODO_TYPE_3 = 3;

	/* 待办任务状态 0-未处理 1-处理中 2-处理完成*/
	public static final String TODO_STATUS_0 = "0";

	/**
	 * To-do status values are Strings such as "0" unhandled and "2" finished, so they must be
	 * compared with equals rather than ==.
	 */
	public static final String TODO_STATUS_2 = "2";

	public static final String TODO_STATUS_Z = "Z";

	/*任务-人工处理结果 1-通过,2-不通过*/
	public static final String TODO_RESULT_TYPE_USER_TASK_PASS = "1";
	
	/**
	 * Manual result of a user task: "1" pass, "2" fail; AUTO_HANDLE_RESULT_PASS and
	 * AUTO_HANDLE_RESULT_NOTPASS below hold the same two values.
	 */
	public static final String TODO_RESULT_TYPE_USER_TASK_NOT_PASS = "2";
	
	/*任务-系统自动结果 3-强制跳过,4-重做,8-审批跳过通过,9-审批跳过不通过,12-强制跳过通过*/	
	public static final String TODO_RESULT_TYPE_SYSTEM_TASK_FORCE_SKIP = "3";	
	
	/**
	 * System results share one String code space with the manual results: 3 force skip, 4 redo, 8
	 * approve-skip pass, 9 approve-skip fail, 12 force-skip pass; none of the seven values repeat.
	 */
	public static final String TODO_RESULT_TYPE_SYSTEM_TASK_REDO = "4";
	
	public static final String TODO_RESULT_TYPE_SYSTEM_TASK_APPROVE_SKIP_PASS = "8";
	
	public static final String TODO_RESULT_TYPE_SYSTEM_TASK_APPROVE_SKIP_NOT_PASS = "9";
	
	public static final String TODO_RESULT_TYPE_SYSTEM_TASK_FORCE_SKIP_PASS = "12";
	
	/*系统变量*/
	//===================针对过程变量的系统变量 begin========================//
	public static final String PVAR_PRETWOWORKDAYNEXTDAYISHDAY = "preTwoWorkDayNextDayIsHDay";//前两个工作日的后一天不是节假日
	
	/**
	 * Keys of system process variables; each String value, not the constant name, is the variable
	 * name, and the trailing comment gives the calendar rule it tests.
	 */
	public static final String PVAR_ISWORKDAY = "isWorkDay";//工作日 
	public static final String PVAR_ISHDAY = "isHday";//节假日 
	public static final String PVAR_ISLASTWORKDAYBEFOREHDAY = "isLastWorkDayBeforeHday";//节假日前最后工作日
	public static final String PVAR_ISFIRSTWORKDAYAFTERHDAY = "isFirstWorkDayAfterHday";//节假日后最后第一个工作日
	public static final String PVAR_ISSECONDWORKDAYAFTERHDAY = "isSecondWorkDayAfterHday";//节假日后最后第二个工作日
	public static final String PVAR_ISBEFHDAYHASOTDAY = "isBefHDayHasOtDay";//节假日前有休息日并且休息日是节假日前第一天的后一天（去除月初第一天又是节假日和月初第一天是节假日的情况）
	public static final String PVAR_ISBEFHDAYCONTAINMONLASTDAY = "isBefHdayContainMonLastDay";//节假日前休息日包含月末最后一天并且月未最后一天不是节假日前第一天（去除月末最后一天又是节假日的情况）
	public static final String PVAR_ISBEFHDAYMONLASTDAYBEFORFIRSTOTDAY = "isBefHdayMonLastDayBeforFirstOtDay";//月末是节假日并且是节假日前第一天的前一天(即前面没有休息日) 或者节假日前第一天是一号并且又是节假日
	public static final String PVAR_ISNEXTHDAYHASOTDAY = "isNextHdayHasOtday";//节假日后有休息日并且休息日是节假日后的最后一天（去除月末最后一天又是节假日和月末最后一天是节假日的情况）
	public static final String PVAR_ISNEXTHDAYCONTAINMONLASTDAY = "isNextHdayContainMonLastDay";//节假日后休息日包含月末最后一天并且月未最后一天不是节假日后的最后一天（去除月末最后一天又是节假日的情况）
	public static final String PVAR_ISNEXTHDAYMONLASTDAYBEFORFIRSTOTDAY = "isNextHdayMonLastDayBeforFirstOtDay";//月末是节假日并且是节假日后第一天的前一天(即前面没有休息日) 或者节假日后第一天是一号并且又是节假日
	public static final String PVAR_ISMONTHLASTDAY = "isMonthLastDay";//月末最后一天
	public static final String PVAR_ISMONTHFIRSTWORKDAY	= "isMonthFirstWorkDay";//月初第一个工作日
	/**
	 * The Nth keys for month, year, season and work day in season carry no n of their own; the
	 * position n is not part of these constants.
	 */
	public static final String PVAR_ISMONTHNTHWORKDAY	= "isMonthNthWorkDay";//月的第n个工作日
	public static final String PVAR_ISMONTHLASTWORKDAY = "isMonthLastWorkDay";//月末最后工作日
	public static final String PVAR_ISYEARLASTDAY = "isYearLastDay";//年末最后一天
	public static final String PVAR_ISBEFHDAYCONTAINYEARLASTDAY = "isBefHdayContainYearLastDay";//节假日前休息日包含年末最后一天并且年未最后一天不是节假日前第一天（去除年末最后一天又是节假日的情况）
	public static final String PVAR_ISNEXTHDAYCONTAINYEARLASTDAY = "isNextHdayContainYearLastDay"; //节假日后休息日包含年末最后一天并且年未最后一天不是节假日后的最后一天（去除年末最后一天又是节假日的情况）
	public static final String PVAR_ISYEARNTHWORKDAY	= "isYearNthWorkDay";//年的第n个工作日
	public static final String PVAR_ISNTHMONTH = "isNthMonth"; //第n个月
	public static final String PVAR_ISNTHSEASON = "isNthSeason";//第n个季度
	public static final String PVAR_ISNTHWORKDAYINSEASON = "isNthWorkDayInSeason";//季度中的第n个工作日



	//===================针对过程变量的系统变量 end========================//

	//===================针对某个要素的系统变量 begin========================//
	public static final String PVAR_PD_ACC_TYPE = "custom_pdAccType";//账户类型
	/**
	 * Variables tied to one element use the "custom_" prefix, the same prefix as the CUS_ keys
	 * further down, so both groups share one key namespace.
	 */
	public static final String PVAR_PD_ACC_CLASS = "custom_pdAccClass";//账户分类
	public static final String PVAR_PD_PORT_LEVEL = "custom_portLevel";//组合级别
	public static final String PVAR_PD_ASSET_TREESTRUC = "custom_assetTree";//资产树结构
	/**
	 * PVAR_VALUE_0 and PVAR_VALUE_1 are the String values "0" and "1" that such variables are
	 * compared with.
	 */
	public static final String PVAR_VALUE_0 = "0";//变量值 0
	public static final String PVAR_VALUE_1 = "1";//变量值 1
	/**
	 * Key for the change instance id; unlike its neighbours, its value has no custom_ prefix.
	 */
	public static final String PVAR_CHANGE_INST_ID = "changeInstId";
	//===================针对某个要素的系统变量 end========================//

	/*任务执行日期 0-默认(T)*/
	//===================任务到任务的执行日期 begin========================//
	public static final String TASK_EXE_DATE_DEFAULT = "0";
	/**
	 * Execution date codes for moving from one task to the next (the TO set); "0" keeps the
	 * default date T, and each other code shifts it, for example "1" gives the next calendar day.
	 */
	public static final String TASK_EXE_DATE_TO_NEXT_DAY = "1";//次一天
	public static final String TASK_EXE_DATE_TO_NEXT_WORK_DAY = "2";//下个工作日
	public static final String TASK_EXE_DATE_TO_DAY_BEFORE_NEXT_WORK_DAY = "3";//下个工作日前一天
	public static final String TASK_EXE_DATE_TO_PREVIOUS_DAY = "4";//前一天
	public static final String TASK_EXE_DATE_TO_DAY_BEF_FIRST_OTDAY_OF_NEXT_HDAY = "5";//下个节假日第一个休息日的前一天
	public static final String TASK_EXE_DATE_TO_MONTH_LAST_DAY = "6";//月末最后一个工作日的后一天
	public static final String TASK_EXE_DATE_TO_PRE_HDAY_LAST_OTDAY = "7";//节假日前最后的休息日后一天
	public static final String TASK_EXE_DATE_TO_PRE_MONTH_LAST_DAY = "8";//月末前工作日
	public static final String TASK_EXE_DATE_TO_PRE_WORK_DAY = "9";//前工作日
	public static final String TASK_EXE_DATE_TO_DAY_PRE_NEXT_TWO_WORK_DAY = "10";//次工作日前一个工作日
	public static final String TASK_EXE_DATE_TO_DAY_PRE_TWO_NATURAL_DAY = "11";//前两个自然日
	public static final String TASK_EXE_DATE_TO_DAY_LAST_NATURAL_DAY_OF_THE_YEAR = "12";//本年最后一个自然日
	public static final String TASK_EXE_DATE_TO_DAY_PRE_TWO_WORK_DAY = "13";//前两个工作日
	public static final String TASK_EXE_DATE_TO_PRE_HDAY_LAST_HDAY = "14";//上个节假日的最后一天
	public static final String TASK_EXE_DATE_TO_PRE_MONTH_FIRST_DAY = "15";//上月第一天
	public static final String TASK_EXE_DATE_TO_DAY_AFTER_TWO_WORK_DAY = "16";//下两个工作日
	public static final String TASK_EXE_DATE_TO_DAY_AFTER_TWO_NATURAL_DAY = "17";//下两个自然日
	public static final String TASK_EXE_DATE_TO_PRE_HDAY_THREE_HDAY = "18";//节假日前最后3个休息日
	/**
	 * Code "21" means T plus some number of natural days; the number itself is not held in this
	 * constant.
	 */
	public static final String TASK_EXE_DATE_TO_T_PLUS_N = "21";//下几个自然日
	/**
	 * This code is the two-character String "05", distinct from "5" above: "05".equals("5") is
	 * false, though both parse to the int 5, so these codes must stay Strings.
	 */
	public static final String TASK_EXE_DATE_TO_MONTH_FIRST_WORK_DAY = "05";//下月第一个工作日
	public static final String TASK_EXE_DATE_TO_PRE_TWO_WORKDAY_NEXT_DAY = "19";//前天的次工作日
	public static final String TASK_EXE_DATE_TO_PRE_ONE_WORKDAY_PRE_DAY = "20";//前工作日的前日
	public static final String TASK_EXE_DATE_TO_DAY_FIRST_NATURAL_DAY_OF_THE_YEAR = "22";//本年第一个自然日
	//===================任务到任务的执行日期 end========================//

	
	/*任务属性*/
	//===================任务到任务的执行日期 begin========================//
	public static final String TASK_EXE_DATE_FROM_NEXT_DAY = "1";//次一天
	/**
	 * The FROM set reuses the same String values with other meanings: "2" here is the day after
	 * the previous work day, while "2" in the TO set is the next work day, so a code must be read
	 * against its own set.
	 */
	public static final String TASK_EXE_DATE_FROM_DAY_AFTER_PREVIOUS_WORK_DAY = "2";//前工作日后一天
	public static final String TASK_EXE_DATE_FROM_PRE_HDAY_FIRST_OTDAY = "3";//节假日前最后第一个休息日
	public static final String TASK_EXE_DATE_FROM_PRE_HDAY_LAST_OTDAY = "4";//节假日前最后的休息日
	public static final String TASK_EXE_DATE_FROM_MONTH_FIRST_DAY = "5";//月初第一天
	public static final String TASK_EXE_DATE_FROM_PRE_WORK_DAY = "6";//前工作日
	public static final String TASK_EXE_DATE_FROM_MONTH_LAST_DAY = "7";//月末最后一个工作日
	public static final String TASK_EXE_DATE_FROM_PRE_MONTH_LAST_DAY = "8";//月末的前一个工作日
	public static final String TASK_EXE_DATE_FROM_PRE_DAY = "9";//前一天
	public static final String TASK_EXE_DATE_FROM_DAY_BEFORE_NEXT_WORK_DAY = "10";//下个工作日前一天
	public static final String TASK_EXE_DATE_FROM_NEXT_WORK_DAY = "11";//下个工作日
	public static final String TASK_EXE_DATE_FROM_DAY_PRE_TWO_WORK_DAY = "12";//前两个工作日
	public static final String TASK_EXE_DATE_FROM_DAY_PRE_TWO_NATURAL_DAY = "13";//前两个自然日
	public static final String TASK_EXE_DATE_FROM_DAY_FIRST_NATURAL_DAY_OF_THE_YEAR = "14";//本年第一个自然日
	public static final String TASK_EXE_DATE_FROM_DAY_PRE_MONTH_FIRST_NATURAL_DAY = "15";//上个月第一天
	public static final String TASK_EXE_DATE_FROM_PRE_HDAY_LAST_HDAY = "16";//上个节假日的最后一天
	public static final String TASK_EXE_DATE_FROM_PRE_HDAY_THREE_HDAY = "17";//节假日前最后3个休息日
	public static final String TASK_EXE_DATE_FROM_T_PLUS_N = "21";//下几个自然日
	/**
	 * The two sets can also give different values to the same rule: two work days ahead is "22"
	 * here but "16" in the TO set, while T plus N is "21" in both.
	 */
	public static final String TASK_EXE_DATE_FROM_DAY_AFTER_TWO_WORK_DAY = "22";//后两个工作日
	public static final String TASK_EXE_DATE_FROM_PRE_TWO_WORKDAY_NEXT_DAY = "19";//前天的次工作日
	public static final String TASK_EXE_DATE_FROM_PRE_ONE_WORKDAY_PRE_DAY = "20";//前工作日的前日

	public static final String TASK_EXE_DATE_FROM_DAY_LAST_NATURAL_DAY_OF_THE_YEAR = "23";//本年最后一个自然日
	/**
	 * Code "24" starts from the first date on which the task is allowed to run.
	 */
	public static final String TASK_EXE_DATE_FROM_FIRST_DATE_OF_THIS_SESSION = "24";//允许运行起始日
	//===================任务到任务的执行日期 end========================//

	
	/* 自动化任务，使用的交易的一些参数值 */
	
	/*使用的参数关联ID*/
	public static final String AUTO_UUID = "AUTO_UUID";
	
	/**
	 * Lock path prefixes for concurrency control at a given point in time; each ends with a slash,
	 * so appending a key to one gives a path below that prefix.
	 */
	public static final String ZKLOCK_DIR_PROC_INST = "AUTO_PROC_INST/"; //流程实例同一时点并发控制
	public static final String ZKLOCK_T_T_PROCESS_INST_BATCH = "T_T_PROCESS_INST_BATCH/"; //流程实例同一进批次同一时点并发控制
	public static final String ZKLOCK_DIR_PROC_INST_SINGLE = "ZKLOCK_DIR_PROC_INST_SINGLE/"; //流程实例同一时点并发控制，仅控制状态不为终止态
	public static final String ZKLOCK_DIR_TASK_INST = "AUTO_TASK_INST/"; //任务计划同一时点并发控制
	
	/*人工处理的处理结果  1-通过 2-不通过*/
	public static final String AUTO_HANDLE_RESULT_PASS = "1";
	
	/**
	 * Manual handling results "1" pass and "2" fail, equal in value to the user-task result codes
	 * above.
	 */
	public static final String AUTO_HANDLE_RESULT_NOTPASS = "2";
	
	/*接口任务的匹配方式  0-不匹配 1-全匹配 2-名称匹配*/
	public static final String INTERFACE_MATCH_TYPE_1 = "1";
	
	/**
	 * Interface task match modes as Strings: "1" full match, "2" name match.
	 */
	public static final String INTERFACE_MATCH_TYPE_2 = "2";
	
	/*全局参数 1-已设置全局参数*/
	public static final String C_IS_SET_GLOAB_PARAM_0 = "0";
	
	/**
	 * Whether global parameters are set, as a String: "1" set, "0" not set.
	 */
	public static final String C_IS_SET_GLOAB_PARAM_1 = "1";
	
	/*0-变量参数 1-常量参数 2-表达式参数 3-执行结果变量*/
	public static final int N_PARAM_TYPE_0 = 0;
	
	/**
	 * Parameter kinds as an int: 0 variable, 1 constant, 2 expression, 3 execution-result
	 * variable.
	 */
	public static final int N_PARAM_TYPE_1 = 1;
	
	public static final int N_PARAM_TYPE_2 = 2;
	
	public static final int N_PARAM_TYPE_3 = 3;
	
	
	/*错误处理类型 0-重试与跳过控制 1-流程放重新处理*/
	public static final String retryTimes = "retryTimes";
	
	/**
	 * retryTimes and errorHandleType are key names, while errorHandleType_0 and errorHandleType_1
	 * are the int values for that key: 0 retry-and-skip control, 1 redo through the process.
	 */
	public static final String errorHandleType = "errorHandleType";
	
	public static final int errorHandleType_0 = 0;
	
	public static final int errorHandleType_1 = 1;
	
	/*任务执行明细状态*/
	public static final String taskManulExec = "taskManulExec";
	
	/**
	 * Names of task and instance detail events; each String value equals its constant name, for
	 * example taskForceSkip holds "taskForceSkip".
	 */
	public static final String taskForceSkip = "taskForceSkip";
	
	public static final String taskExecOverTime = "taskExecOverTime";

	public static final String taskExecComplete = "taskExecComplete";
	
	public static final String taskExecExeception = "taskExecExeception";
	
	public static final String instanceManulExec = "instanceManulExec";
	
	public static final String instanceExecComplete = "instanceExecComplete";
	
	public static final String instanceExecException = "instanceExecException";
	
	public static final String userTask = "userTask";

	public static final String processStart = "processStart";

	public static final String processFinish = "processFinish";

	public static final String taskStart = "taskStart";

	public static final String userTaskHandle = "userTaskHandle";

	public static final String taskApproveSkip = "taskApproveSkip";
	
	/*调度是否维护进排除  yes/no*/
	public static final int SCHEDULE_SET_YES = 1;
	
	/**
	 * Flag for whether a schedule is set into exclusion, as an int: 1 yes, 0 no.
	 */
	public static final int SCHEDULE_SET_NO = 0;
	
	/*消息是否进行发送 yes/no*/
	public static final int MESSAGE_SEND_YES = 1;
	
	/**
	 * Whether a message is sent, as an int: 1 yes, 0 no.
	 */
	public static final int MESSAGE_SEND_NO = 0;
	
	/* 调度维护中人工/系统方式 0--系统方式 1--人工跳过方式 2--人工不跳过方式 3-- 人工强制重做方式 */
	public static final String MESSAGE_SEND_USER_TYPE_3 = "3";

	/**
	 * Manual or system mode in schedule maintenance, declared from 3 down to 0: "0" system, "1"
	 * manual skip, "2" manual no-skip, "3" manual forced redo.
	 */
	public static final String MESSAGE_SEND_USER_TYPE_2 = "2";
	
	public static final String MESSAGE_SEND_USER_TYPE_1 = "1";
	
	public static final String MESSAGE_SEND_USER_TYPE_0 = "0";

	/* 任务节点属性 */
	public static final String NODE_KEY_RIGHT_TYPE = "rightType";
	
	/**
	 * Keys of task node attributes, read by the exact names rightType and rightValue.
	 */
	public static final String NODE_KEY_RIGHT_VALUE = "rightValue";
	
	/*任务流程执行日志类型*/
	public static final String AUTO_LOG_TYPE_PROCESS = "0";
	
	/**
	 * Execution log types as Strings: "0" process, "1" instance, "3" global.
	 */
	public static final String AUTO_LOG_TYPE_INSTANCE = "1";

	public static final String AUTO_LOG_TYPE_GLOBAL = "3";
	
	/**
	 * AUTO_SKIP is a marker whose value equals its name.
	 */
	public static final String AUTO_SKIP = "AUTO_SKIP";

	/**
	 * Task code of the plan-clearing task, matched as the exact String ClearPlanTask;
	 * TASK_TYPE_PLAN below is the dotted type key that, per its comment, is handled on its own for
	 * clearing.
	 */
	public static final String TASK_CODE_CLEAR_SCHEMA = "ClearPlanTask";

	//任务类型-清理单独处理	
	public static final String TASK_TYPE_PLAN = "com.brabelor.fast.task.plantype";

	/****任务进入条件********************/
	/*执行日置为当前日期*/
	public static final String TASK_EXEC_DATE_TODAY = "today";
	
	/*执行日置为下一天*/
	public static final String TASK_EXEC_DATE_NEXTDAY = "nextDay";
	
	/*执行日置为下工作日下一天*/
	public static final String TASK_EXEC_DATE_NEXTWORKDAYNEXTDAY = "nextWorkDayNextDay";
	
	/*执行日置为下一个节假日的前第一个休息日*/
	public static final String TASK_EXEC_DATE_PREHDAYFIRSTOTDAY = "preHDayFirstOtDay";

	/*执行日置为下一个节假日的前最后一个休息日*/
	public static final String TASK_EXEC_DATE_PREHDAYLASTOTDAY = "preHDayLastOtDay";
	
	/*执行日置为当月第一天*/
	public static final String TASK_EXEC_DATE_FIRSTDAYOFMONTH = "firstDayOfMonth";
	
	/*执行日置为前一个工作日*/
	public static final String TASK_EXEC_DATE_PREWORKDAY = "preWorkDay";
	
	/*执行日置为当月最后一天*/
	public static final String TASK_EXEC_DATE_LASTDAYOFMONTH = "lastDayOfMonth";

	/*执行日置为上月最后一天*/
	public static final String TASK_EXEC_DATE_LASTDAYOFPREMONTH = "lastDayOfPreMonth";
	
	/*执行日置为前一天*/
	public static final String TASK_EXEC_DATE_PREDAY = "preDay";
	
	/*执行日置为:下一个工作日的前一天*/
	public static final String TASK_EXEC_DATE_NEXTWORKDAYPREDAY = "nextWorkDayPreDay";
	
	/*执行日置为:下一个工作日*/
	public static final String TASK_EXEC_DATE_NEXTWROKDAY = "nextWrokDay";

	
	/*当日是否是周一*/	
	public static final String TASK_EXEC_MONDAY= "isMonday";
	
	/*当日是否是周二*/
	public static final String TASK_EXEC_TUESDAY= "isTuesday";
	
	/*当日是否是周三*/
	public static final String TASK_EXEC_WEDNESDAY = "isWednesday";
	
	/*当日是否是周四*/
	public static final String TASK_EXEC_THURSDAY = "isThursday";
	
	/*当日是否是周五*/
	public static final String TASK_EXEC_FRIDAY = "isFriday";
	
	/*当前任务执行组合所属受托人*/
	public static final String CUS_PRD_TRUSTEE = "custom_prdTrustee";
	
	/*当前任务执行组合所属主受托人*/
	public static final String CUS_PRD_TRUSTEE_MASTER = "custom_prdTrusteeMaster";
	
	/*当前任务执行组合所属子受托人*/
	public static final String CUS_PRD_TRUSTEE_SUB = "custom_prdTrusteeSub";
	
	/*当前任务产品代码*/
	public static final String CUS_PRD_CODE = "custom_productCode";
	
	/*证券清算模式*/
	public static final String CUS_SECURITIES_SETTLEMENT_MODE = "custom_securities_settlement_mode";
	
	/*组合证券清算模式*/
	public static final String CUS_PRODUCT_SECURITIES_SETTLEMENT_MODE = "custom_product_securities_settlement_mode";
	
	/* ETF母代码交易所 */
	public static final String CUS_PRODUCT_ETF_MASTER_MARKET = "custom_product_etfMasterMarket";
	
	/* ETF组合分类 普通/实物/现金证券组合分类 */
	public static final String CUS_PRODUCT_ETF_TYPE = "custom_product_etfType";
	
	/* 联接基金母ETF母代码交易所 */
	public static final String CUS_PRODUCT_LINK_ETF_MASTER_MARKET = "custom_product_linkEtfMasterMarket";
	
	/* 联接基金组合分类 普通/实物/现金证券组合分类 */
	public static final String CUS_PRODUCT_LINK_ETF_TYPE = "custom_product_linkEtfType";
	
	/*下载执行前的校验结果*/
	public static final String ELECLOCK_CHECK_RESULT = "_ElecLockCheckCheckResult";
	
	/*是否跳过当前任务*/
	public static final String SKIP_TASK = "SKIP_TASK";
	/*是否不处理该任务*/
	public static final String TASK_NO_HANDLE = "TASK_NO_HANDLE";
	
	/*全局日志分批标志*/
	public static final String subProcFlag = "1";
	
	/*全局日志分批标志*/
	public static final int LAST_PROC_FLAG = 0;
	
	/*任务依赖标志*/
	public static final String DEPEND_TYPE_PROC = "Process";
	
	/**
	 * Dependency kinds matched as case-sensitive Strings: Process, Task and MutiTask.
	 */
	public static final String DEPEND_TYPE_TASK = "Task";
	
	public static final String DEPEND_TYPE_MUTITASK = "MutiTask";
	
	/**
	 * Result key names for check-task routing, approve-skip outcomes and index monitoring.
	 */
	public static final String CHECK_TASK_ROUTE_RESULT = "CheckTaskResult";
	
	/*审批跳过结果*/
	public static final String APPROVE_SKIP_RESULT_SET = "approveSkipResultSet";
	
	/*指标校验*/
	public static final String INDEX_MONITOR_ROUTE_RESULT = "indexMonitorResult";
	
	/*流程维度*/
	public static final String PROCESS_DIMENSION_PORT = "1"; //投资组合
	
	/**
	 * Process dimension codes: "1" portfolio, "2" portfolio group, "3" portfolio structure tree,
	 * "4" business operation.
	 */
	public static final String PROCESS_DIMENSION_GROUP = "2"; //投资组合群组
	
	public static final String PROCESS_DIMENSION_STRUCTURE = "3"; //投资组合结构树
	
	public static final String PROCESS_DIMENSION_BUSSIOPER = "4";  //业务操作
	
	public static final String MSG_RED_MARK = "MSG_RED_MARK";//消息红标
	
	/**
	 * SkipNotBuildDateYet is a key name, and SKIP_FOR_BUILDDATE_NO and SKIP_FOR_BUILDDATE_YES give
	 * its values "0" and "1".
	 */
	public static final String SkipNotBuildDateYet = "skipNotBuildDateYet";
	
	public static final String SKIP_FOR_BUILDDATE_NO = "0";
	
	public static final String SKIP_FOR_BUILDDATE_YES = "1";
	
	public static final String AUTOEXE = "AUTOEXE";

	/*资源互斥添加标识*/
	public static final String PROCESS_EXCLUSIVE_ADD = "PROCESS_EXCLUSIVE_ADD";

	/*资源互斥移除标识*/
	public static final String PROCESS_EXCLUSIVE_REMOVE = "PROCESS_EXCLUSIVE_REMOVE";
	//redo任务是包含重启
	public final static String RedoRestartStop = "redoRestartStop";
	
	/**
	 * redoRestartStop is the key for whether a redo includes a restart, with values "0" no and "1"
	 * yes.
	 */
	public final static String RedoRestartStop_NO = "0";
	
	public final static String RedoRestartStop_YES = "1";
	
	public final static String GLOBAL_PARAMS_PAGE_0 = "0"; //全局参数维护

	/**
	 * Suffix for one-time timer trigger updates; the constant name ONDDAYEXE and its value
	 * ONEDAYEXE are spelled differently, so reference the constant rather than retyping the text.
	 */
	public static final String ONDDAYEXE  = "ONEDAYEXE";//定时器一次性触发任务更新后缀
	
	/**
	 * Checkbox state as a String: "1" checked, "0" unchecked.
	 */
	public static final String CHECKBOX_CHECKED_NO = "0";
	
	public static final String CHECKBOX_CHECKED_YES = "1";

	/**
	 * Filter types for related portfolios, the Strings "0" to "3"; "0" applies no filter.
	 */
	public static final String RELA_PORT_FILTER_TYPE_0 = "0"; //不过滤
	public static final String RELA_PORT_FILTER_TYPE_1 = "1"; //危机组合
	public static final String RELA_PORT_FILTER_TYPE_2 = "2"; //组合群组
	public static final String RELA_PORT_FILTER_TYPE_3 = "3"; //结构树

	/*缓存-流程版本前缀*/
	public static final String AUTOPROC_CACHE_PROCNOVERSION = "PROCNOV-";

	/*导入流程-关联任务*/
	public static final String RELATASK_TYPE_PROCTASK = "0";
	/**
	 * Related-task kinds for import processes: "0" process task, "1" database data import;
	 * PORT_SOURCEKEY_IMP_STATUS_1 holds the word COMPLETE rather than a digit.
	 */
	public static final String RELATASK_TYPE_DBDATAIMP = "1";
	/*导入流程-数据源关联*/
	public static final String RELATASK_SOURCE_KEY_IMPORT = "RELATASK_SOURCE_KEY_IMPORT";
	/*导入流程-导入状态*/
	public static final String PORT_SOURCEKEY_IMP_STATUS_1 = "COMPLETE";

}
