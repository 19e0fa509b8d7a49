package com.brabelor.fast.task.schedulingscheme.pojo;


/**
 * The answer to a request to start a dispatch plan: the plan, its business date, the run's execute id and the result.
 */
public class StartScheduleResult {
	private String planCode;
	private String bizDate;
	/**
	 * Starts empty rather than null, so a reply always carries an executeId value unless one is
	 * set to null.
	 */
	private String executeId = "";
	private String result;
	private String resultMsg;

	public String getExecuteId() {
		return executeId;
	}

	public void setExecuteId(String executeId) {
		this.executeId = executeId;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public String getPlanCode() {
		return planCode;
	}

	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}

	public String getBizDate() {
		return bizDate;
	}

	public void setBizDate(String bizDate) {
		this.bizDate = bizDate;
	}
}
