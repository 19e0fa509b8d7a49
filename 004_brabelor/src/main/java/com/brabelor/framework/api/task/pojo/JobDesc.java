/*
 * Carries a job's settings and runtime state between scheduler components: selection and exclusion
 * lists, user parameters, mail settings, schedule times, execution and result states, and the
 * TaskMeta it runs. Nearly every member is a plain accessor; idGenerator is the one piece of
 * logic, a static helper that turns a code and a date into a hash-based id string. Selected tasks,
 * custom parameters and excluded functions start as empty collections, while skipped tasks and
 * port codes start null, so readers must check those two before iterating.
 */
package com.brabelor.framework.api.task.pojo;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.task.pojo.task.TaskMeta;
import com.brabelor.framework.api.task.util.TaskUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobDesc extends BasePojo {
    private static final long serialVersionUID = -5057440001454669028L;

    /** 多线程执行时 存放选定任务号 */
    private List<String> selectedTasks = new ArrayList<String>();
    /** 用户传输参数集合 */
    private Map<String, String> customParaMap = new HashMap<>();;
    /** 不需要执行的任务项 */
    private List<String> excludeFunList = new ArrayList<>();
    
    /**
     * skipedTaskList has no initializer, so this returns null until a list is set.
     */
    public List<String> getSkipedTaskList() {
		return skipedTaskList;
	}
	public void setSkipedTaskList(List<String> skipedTaskList) {
		this.skipedTaskList = skipedTaskList;
	}
	public String getStartTaskCode() {
		return startTaskCode;
	}
	public void setStartTaskCode(String startTaskCode) {
		this.startTaskCode = startTaskCode;
	}
	public String getMailSender() {
		return mailSender;
	}
	public void setMailSender(String mailSender) {
		this.mailSender = mailSender;
	}
	public String getMailContentFormat() {
		return mailContentFormat;
	}
	public void setMailContentFormat(String mailContentFormat) {
		this.mailContentFormat = mailContentFormat;
	}
	/**
	 * Setters store the caller's reference, not a copy, so later changes on either side are
	 * shared.
	 */
	public Map<String, String> getCustomParaMap() {
		return customParaMap;
	}
	public void setCustomParaMap(Map<String, String> customParaMap) {
		this.customParaMap = customParaMap;
	}
	public List<String> getExcludeFunList() {
		return excludeFunList;
	}
	public void setExcludeFunList(List<String> excludeFunList) {
		this.excludeFunList = excludeFunList;
	}
	/**
	 * Like skipedTaskList, portCodes starts null.
	 */
	public List<String> getPortCodes() {
		return portCodes;
	}
	public void setPortCodes(List<String> portCodes) {
		this.portCodes = portCodes;
	}
	/**
	 * monitor is a primitive boolean, so it reads false until set.
	 */
	public boolean isMonitor() {
		return monitor;
	}
	public void setMonitor(boolean monitor) {
		this.monitor = monitor;
	}
	/** 邮件内容格式 */
    public static final String SCHEDULER_MAIL_CONTENT_FORMAT_DEFAULT = "0";
    /**
     * Nothing here checks that mailContentFormat holds one of these two values; it starts at "0"
     * and the setter accepts any string.
     */
    public static final String SCHEDULER_MAIL_CONTENT_FORMAT_AUTOMATE_TEST = "1";
    private String mailContentFormat = SCHEDULER_MAIL_CONTENT_FORMAT_DEFAULT;
    
    /** 是否是临时任务 */
    private boolean tempJob = false;
    /** 跳过的任务列表 **/
	private List<String> skipedTaskList;
	/* 起始任务id */
	private String startTaskCode;
    
    //判断临时任务是否是接口触发的
    private boolean interfaceTrigerTempJob = false;

    /**
     * These start null, unlike exception, which starts as an empty string.
     */
    private Date jobDate = null;
    private String userId = null;
    private Date exeDate = null;
    private String exeOperCode = null;
    private String mailSender = null;
    // 扩充 触发器属性
    private String c_SCHEDULER_ID;// 计划调度ID
    /**
     * Schedule start and end times are kept as text; no parsing or format check happens in this
     * class.
     */
    private String c_START_TIME;// 开始调度时间
    private String c_END_TIME;// 结束调度时间
    private String exception = "";
    private TaskMeta taskDesc = null; 
    /**
     * A new job begins with state VIRGIN and result RESULT_NULL; the setters accept any JobState
     * with no transition check.
     */
    private TaskUtil.JobState exState = TaskUtil.JobState.VIRGIN;
    private TaskUtil.JobState rsState = TaskUtil.JobState.RESULT_NULL;
    private String c_EXEC_TYPE;// 执行类型
    private Date d_BIZ_END_TIME;// 结束执行业务处理时间
    private Date d_BIZ_START_TIME;// 开始执行业务处理时间
    private String c_REMARKS;// 调度处理结果详细信息/错误原因
    
    /** 需要执行指数监控的投资组合 */
    private List<String> portCodes;
    
    private boolean monitor;
    
    public String getC_SCHEDULER_ID() {
		return c_SCHEDULER_ID;
	}
	public void setC_SCHEDULER_ID(String c_SCHEDULER_ID) {
		this.c_SCHEDULER_ID = c_SCHEDULER_ID;
	}
	public String getC_START_TIME() {
		return c_START_TIME;
	}
	public void setC_START_TIME(String c_START_TIME) {
		this.c_START_TIME = c_START_TIME;
	}
	public String getC_END_TIME() {
		return c_END_TIME;
	}
	public void setC_END_TIME(String c_END_TIME) {
		this.c_END_TIME = c_END_TIME;
	}
	public List<String> getSelectedTasks() {
		return selectedTasks;
	}
	public void setSelectedTasks(List<String> selectedTasks) {
		this.selectedTasks = selectedTasks;
	}
	public String getExeOperCode() {
		return exeOperCode;
	}
	public void setExeOperCode(String exeOperCode) {
		this.exeOperCode = exeOperCode;
	}
	public TaskUtil.JobState getExState() {
		return exState;
	}
	public void setExState(TaskUtil.JobState exState) {
		this.exState = exState;
	}
	public TaskUtil.JobState getRsState() {
		return rsState;
	}
	public void setRsState(TaskUtil.JobState rsState) {
		this.rsState = rsState;
	}
	public Date getJobDate() {
		return jobDate;
	}
	public void setJobDate(Date jobDate) {
		this.jobDate = jobDate;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * Holds the TaskMeta by reference; null until set.
	 */
	public TaskMeta getTaskDesc() {
		return taskDesc;
	}
	public void setTaskDesc(TaskMeta taskDesc) {
		this.taskDesc = taskDesc;
	}
	public Date getExeDate() {
		return exeDate;
	}
	public void setExeDate(Date exeDate) {
		this.exeDate = exeDate;
	}
	/**
	 * Derives an id from code plus d formatted as "yyyy-MM-dd HH:mm:ss", where HH is the 24-hour
	 * clock. A null d throws, and a null code is appended as "null". Different inputs can map to
	 * the same id, because only a 32-bit hash is kept.
	 */
	public static String idGenerator(String code, Date d) {
		// A new SimpleDateFormat is made per call, so the formatter, which is not thread-safe, is
		// never shared; it formats in the JVM default time zone.
		StringBuffer sb = new StringBuffer();
		sb.append(code);
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sb.append(sd.format(d));
		// The result is the decimal text of a signed int, so it can start with a minus sign and is
		// at most 11 characters long, for example -2147483648.
		return String.valueOf(sb.toString().hashCode());
	}
	/**
	 * tempJob and interfaceTrigerTempJob are separate flags, both false by default; setting one
	 * does not change the other.
	 */
	public boolean isTempJob() {
		return tempJob;
	}
	public void setTempJob(boolean tempJob) {
		this.tempJob = tempJob;
	}
	public String getException() {
		return exception;
	}
	public void setException(String exception) {
		this.exception = exception;
	}
	
	public String getC_EXEC_TYPE() {
		return c_EXEC_TYPE;
	}
	public void setC_EXEC_TYPE(String c_EXEC_TYPE) {
		this.c_EXEC_TYPE = c_EXEC_TYPE;
	}
	public Date getD_BIZ_END_TIME() {
		return d_BIZ_END_TIME;
	}
	public void setD_BIZ_END_TIME(Date d_BIZ_END_TIME) {
		this.d_BIZ_END_TIME = d_BIZ_END_TIME;
	}
	public Date getD_BIZ_START_TIME() {
		return d_BIZ_START_TIME;
	}
	public void setD_BIZ_START_TIME(Date d_BIZ_START_TIME) {
		this.d_BIZ_START_TIME = d_BIZ_START_TIME;
	}
	public String getC_REMARKS() {
		return c_REMARKS;
	}
	public void setC_REMARKS(String c_REMARKS) {
		this.c_REMARKS = c_REMARKS;
	}
	public boolean isInterfaceTrigerTempJob() {
		return interfaceTrigerTempJob;
	}
	public void setInterfaceTrigerTempJob(boolean interfaceTrigerTempJob) {
		this.interfaceTrigerTempJob = interfaceTrigerTempJob;
	}
	
}
