package com.brabelor.fast.task.support.task.pojo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Completion notice for one execution, carrying the execute id, the completion time and an ignore
 * code; and, sent when a task finishes, one overall result plus one entry per parameter. The nested
 * TaskExecuteResult shares its simple name with the automatic-package class, so imports must pick
 * the right one.
 */
public class TaskCompleteMessage {
	private String executeId;
	private Date completeDate;
	public Date getCompleteDate() {
		return completeDate;
	}

	public void setCompleteDate(Date completeDate) {
		this.completeDate = completeDate;
	}

	public String getExecuteId() {
		return executeId;
	}

	public void setExecuteId(String executeId) {
		this.executeId = executeId;
	}

	public String getIgnoreCode() {
		return ignoreCode;
	}

	public void setIgnoreCode(String ignoreCode) {
		this.ignoreCode = ignoreCode;
	}

	private String ignoreCode;


	/**
	 * <p>
	 * 任务执行结果对象<br>
	 * 有效节点：taskKey、taskChainKey、business_date、result<br>
	 * <ul>
	 * <li>taskKey 任务代码
	 * <li>taskChainKey 任务链代码
	 * <li>business_date 业务日期
	 * <li>result 执行结果
	 * <li>operateTime 执行结束时间
	 * <li>spendTime 任务执行花费时间
	 * <li>operator 任务完成者
	 * <li>triggerName 来自哪个触发器
	 */
	private TaskExecuteResult execution;

	/**
	 * <p>参数执行结果列表</p>
	 */
	private List<TaskItemExecuteDetail> param_results = new ArrayList<TaskItemExecuteDetail>();
	
	
	/**
	 * Builds a sample message and drops it. It prints nothing and has no effect outside this
	 * method.
	 */
	public static void main(String[] args)
	{
		TaskCompleteMessage obj = new TaskCompleteMessage();
		TaskExecuteResult execution = new TaskExecuteResult();
		execution.setTaskKey("dataImpl");
		TaskItemExecuteDetail  detail = new TaskItemExecuteDetail();
		detail.setParam_key("ZX_INFI");
		obj.setExecution(execution);
		obj.param_results.add(detail);
	}

	// getter and setter

	public List<TaskItemExecuteDetail> getParam_results() {
		return param_results;
	}

	/**
	 * Replaces the list outright. Passing null makes getParam_results return null instead of an
	 * empty list.
	 */
	public void setParam_results(List<TaskItemExecuteDetail> param_results) {
		this.param_results = param_results;
	}

	public TaskExecuteResult getExecution() {
		return execution;
	}

	public void setExecution(TaskExecuteResult execution) {
		this.execution = execution;
	}

	/**
	 * Static so it can be created without an enclosing message, as main does. Dates and times are
	 * plain strings with no format enforced here, and spendTime defaults to 0.
	 */
	public static class TaskExecuteResult {
		private String productKey;
		/** 任务代码taskKey */
		private String taskKey;
		/** 任务链代码taskChainKey */
		private String taskChainKey;
		/** 业务日期 */
		private String business_date;
		/** 执行结果 */
		private String result;
		/** 结果描述信息 */
		private String msg;
		/** 操作时间 */
		private String operateTime;
		/** 执行消耗时间 */
		private long spendTime;
		/** 操作者 */
		private String operator;
		/** 触发器名称 */
		private String triggerName;
		
		
		public String getProductKey() {
			return productKey;
		}

		public void setProductKey(String productKey) {
			this.productKey = productKey;
		}

		// getter and setter
		public String getTaskKey() {
			return taskKey;
		}

		public void setTaskKey(String taskKey) {
			this.taskKey = taskKey;
		}

		public String getTaskChainKey() {
			return taskChainKey;
		}

		public void setTaskChainKey(String taskChainKey) {
			this.taskChainKey = taskChainKey;
		}

		public String getBusiness_date() {
			return business_date;
		}

		public void setBusiness_date(String business_date) {
			this.business_date = business_date;
		}

		public String getResult() {
			return result;
		}

		public void setResult(String result) {
			this.result = result;
		}

		public String getMsg() {
			return msg;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}

		public String getOperateTime() {
			return operateTime;
		}

		public void setOperateTime(String operateTime) {
			this.operateTime = operateTime;
		}

		public long getSpendTime() {
			return spendTime;
		}

		public void setSpendTime(long spendTime) {
			this.spendTime = spendTime;
		}

		public String getOperator() {
			return operator;
		}

		public void setOperator(String operator) {
			this.operator = operator;
		}

		public String getTriggerName() {
			return triggerName;
		}

		public void setTriggerName(String triggerName) {
			this.triggerName = triggerName;
		}
	}

	/**
	 * Dates are plain strings, and nothing checks that beg_date comes before end_date.
	 */
	public static class TaskItemExecuteDetail {
		/** 参数key */
		private String param_key;
		/** 参数执行结果 */
		private String result;
		/** 结果描述信息 */
		private String msg;
		/** 开始日期 */
		private String beg_date;
		/** 结束日期 */
		private String end_date;

		// getter and setter
		public String getParam_key() {
			return param_key;
		}

		public void setParam_key(String param_key) {
			this.param_key = param_key;
		}

		public String getResult() {
			return result;
		}

		public void setResult(String result) {
			this.result = result;
		}

		public String getMsg() {
			return msg;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}

		public String getBeg_date() {
			return beg_date;
		}

		public void setBeg_date(String beg_date) {
			this.beg_date = beg_date;
		}

		public String getEnd_date() {
			return end_date;
		}

		public void setEnd_date(String end_date) {
			this.end_date = end_date;
		}
	}
}
