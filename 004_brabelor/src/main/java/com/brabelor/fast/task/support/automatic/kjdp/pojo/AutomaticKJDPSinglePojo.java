/*
 * Holds the state of one progress column: its name, result, change and execution times, next
 * schedule time, and a pair of node counters.
 */
package com.brabelor.fast.task.support.automatic.kjdp.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class AutomaticKJDPSinglePojo extends BasePojo {
	private static final long serialVersionUID = 1L;
	private String c_COL_NAME;//进度名称
	private String c_RESULT;//执行结果
	private long changeTime;//变更时间
	private String execTime;//执行时间
	/**
	 * Both counters default to 0, and neither setter checks that nodeCompleted stays within
	 * nodeTotal, so callers must keep that relation themselves.
	 */
	private int nodeTotal;
	private int nodeCompleted;
	

    public int getNodeTotal() {
		return nodeTotal;
	}
	public void setNodeTotal(int nodeTotal) {
		this.nodeTotal = nodeTotal;
	}
	public int getNodeCompleted() {
		return nodeCompleted;
	}
	public void setNodeCompleted(int nodeCompleted) {
		this.nodeCompleted = nodeCompleted;
	}
	/**
	 * Defaults to an empty string rather than null, so the getter returns a non-null value until a
	 * setter passes null.
	 */
	private String nextScheduleTime = "";//下次调度时间
    
    public String getNextScheduleTime() {
        return nextScheduleTime;
    }
    public void setNextScheduleTime(String nextScheduleTime) {
        this.nextScheduleTime = nextScheduleTime;
    }
    public long getChangeTime() {
		return changeTime;
	}
	public void setChangeTime(long changeTime) {
		this.changeTime = changeTime;
	}
	public String getC_COL_NAME() {
		return c_COL_NAME;
	}
	public void setC_COL_NAME(String c_COL_NAME) {
		this.c_COL_NAME = c_COL_NAME;
	}
	public String getC_RESULT() {
		return c_RESULT;
	}
	public void setC_RESULT(String c_RESULT) {
		this.c_RESULT = c_RESULT;
	}
	public String getExecTime() {
		return execTime;
	}
	public void setExecTime(String execTime) {
		this.execTime = execTime;
	}
}
