/*
 * Holds one SQL statement's figures exactly as strings, so counts and sums arrive as text. They
 * must be parsed before any arithmetic or numeric sort, since "900" sorts after "1200" as text.
 */
package com.brabelor.fast.runtime.support.monitor.system.pojo;

import java.io.Serializable;

/** One SQL statement of a node's data pool (SQL_INFO_KEY): hits, durations and errors, as the node reports them. */
public class DataPoolSqlInfo implements Serializable {

	/**
	 * The version id is fixed, so Java serialisation does not derive it from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * name identifies the statement that the figures below describe.
	 */
	private String name;
	/**
	 * hits, durationsSum and cpuTimeSum are totals. For example, durationsSum "1200" with hits "4"
	 * gives a mean of 300 per hit once both are parsed.
	 */
	private String hits;
	private String durationsSum;
	/**
	 * The largest single duration, as opposed to the running total held in durationsSum.
	 */
	private String maximum;
	private String cpuTimeSum;
	/**
	 * systemErrors and rowsSum are also text and need parsing in the same way.
	 */
	private String systemErrors;
	private String rowsSum;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHits() {
		return hits;
	}

	public void setHits(String hits) {
		this.hits = hits;
	}

	public String getDurationsSum() {
		return durationsSum;
	}

	public void setDurationsSum(String durationsSum) {
		this.durationsSum = durationsSum;
	}

	public String getMaximum() {
		return maximum;
	}

	public void setMaximum(String maximum) {
		this.maximum = maximum;
	}

	public String getCpuTimeSum() {
		return cpuTimeSum;
	}

	public void setCpuTimeSum(String cpuTimeSum) {
		this.cpuTimeSum = cpuTimeSum;
	}

	public String getSystemErrors() {
		return systemErrors;
	}

	public void setSystemErrors(String systemErrors) {
		this.systemErrors = systemErrors;
	}

	public String getRowsSum() {
		return rowsSum;
	}

	public void setRowsSum(String rowsSum) {
		this.rowsSum = rowsSum;
	}
}
