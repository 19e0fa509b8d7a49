/*
 * A serializable bean for one SQL monitoring request: the node, the operation, the ranking metric,
 * a date window, a repeat period, a threshold and a top count. Nothing here validates a field or
 * gives it a default.
 */
package com.brabelor.framework.api.sqlMonitor.pojo;

import java.util.Date;

import com.brabelor.framework.api.sqlMonitor.enums.SqlMonitorMetric;
import com.brabelor.framework.api.sqlMonitor.enums.SqlMonitorOper;
import com.brabelor.framework.api.sqlMonitor.enums.SqlMonitorTimeUnit;
import com.brabelor.framework.api.sqlMonitor.enums.SqlMonitorType;

/** A SQL monitoring request: the node, once or periodically from begin to end, and what to report. */
public class SqlMonitorRequest implements java.io.Serializable {

	/**
	 * A fixed id keeps serialized copies readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The node address is kept as a separate host and port; both are null until set.
	 */
	private String ip;
	private Integer port;
	/**
	 * Type, operation and metric are enums, so each holds only one of its constants or null.
	 */
	private SqlMonitorType type;
	private SqlMonitorOper oper;
	private SqlMonitorMetric metric;
	/**
	 * The window's begin and end are plain dates; nothing checks that begin comes before end.
	 */
	private Date periodBegin;
	private Date periodEnd;
	/**
	 * The period count and its unit are separate fields and nothing here converts between units,
	 * so a reader needs both.
	 */
	private Integer period;
	private SqlMonitorTimeUnit periodUnit;
	/**
	 * The threshold pairs a count with its own unit, independent of the period's unit.
	 */
	private Integer threshold;
	private SqlMonitorTimeUnit thresholdUnit;
	/**
	 * Integer, so null means unset rather than zero.
	 */
	private Integer top;

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public Integer getPort() {
		return port;
	}

	public void setPort(Integer port) {
		this.port = port;
	}

	public SqlMonitorType getType() {
		return type;
	}

	public void setType(SqlMonitorType type) {
		this.type = type;
	}

	public SqlMonitorOper getOper() {
		return oper;
	}

	public void setOper(SqlMonitorOper oper) {
		this.oper = oper;
	}

	public SqlMonitorMetric getMetric() {
		return metric;
	}

	public void setMetric(SqlMonitorMetric metric) {
		this.metric = metric;
	}

	public Date getPeriodBegin() {
		return periodBegin;
	}

	public void setPeriodBegin(Date periodBegin) {
		this.periodBegin = periodBegin;
	}

	public Date getPeriodEnd() {
		return periodEnd;
	}

	public void setPeriodEnd(Date periodEnd) {
		this.periodEnd = periodEnd;
	}

	public Integer getPeriod() {
		return period;
	}

	public void setPeriod(Integer period) {
		this.period = period;
	}

	public SqlMonitorTimeUnit getPeriodUnit() {
		return periodUnit;
	}

	public void setPeriodUnit(SqlMonitorTimeUnit periodUnit) {
		this.periodUnit = periodUnit;
	}

	public Integer getThreshold() {
		return threshold;
	}

	public void setThreshold(Integer threshold) {
		this.threshold = threshold;
	}

	public SqlMonitorTimeUnit getThresholdUnit() {
		return thresholdUnit;
	}

	public void setThresholdUnit(SqlMonitorTimeUnit thresholdUnit) {
		this.thresholdUnit = thresholdUnit;
	}

	public Integer getTop() {
		return top;
	}

	public void setTop(Integer top) {
		this.top = top;
	}
}
