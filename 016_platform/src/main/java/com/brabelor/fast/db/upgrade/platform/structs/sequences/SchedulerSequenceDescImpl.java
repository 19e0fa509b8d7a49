/*
 * Declares a fixed set of database sequences for the scheduling component. execute fetches a
 * SequenceBuilder from the base class, keeps it in a field, then calls one private method per
 * sequence in a fixed order. Each method sets bounds, start value, step and cache size through a
 * fluent chain and ends with build, which receives UpdateType.REQUEST plus a change reference and
 * description; some calls also pass an author and an action label. The field must be assigned
 * before any of these methods run, and execute is the only place that assigns it.
 */
package com.brabelor.fast.db.upgrade.platform.structs.sequences;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.SequenceBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/**
 * 调度组件
 * 
 * 
 */
public class SchedulerSequenceDescImpl extends BaseStructDesc {

	/**
	 * Null until execute assigns it; every private build method dereferences it without a check,
	 * so calling one before execute fails with a NullPointerException.
	 */
	private SequenceBuilder builder = null;

	@Override
	public void execute() throws Exception {
		// Must come before the build calls below, since each of them reads this field.
		builder = getSeqBuilder();
		buildSEQU_S_WF_DISPATCH_HIS();
		buildSEQU_T_TASK_LOG();
		buildSEQU_S_WF_NAVIGATION();
		buildSEQU_S_DM_SCHEME();
		buildSEQU_S_DM_SCHEME_HIS();
		buildSEQU_S_DM_TASK_INFO();
		buildSEQU_S_DM_TASK_LOG();
		buildSEQU_S_DM_DATA_ROUTE();
		buildSEQU_S_DM_DATA_ROUTE_HIS();
	}

	/**
	 * The two data-route sequences start at 161 rather than 1 and cache 20 values. Limits and
	 * sizes are passed as strings, so the 28-digit maximum never has to fit a Java numeric type
	 * here.
	 */
	private void buildSEQU_S_DM_DATA_ROUTE() throws Exception {
		builder.createSequence("SEQU_S_DM_DATA_ROUTE").minvalue("1").maxvalue("9999999999999999999999999999").startWith("161").incrementBy("1").cache("20").build(
				UpdateType.REQUEST, "72426", "数据定时清理", "dev_a@corp.example", "新增");
	}
	
	private void buildSEQU_S_DM_DATA_ROUTE_HIS() throws Exception {
		builder.createSequence("SEQU_S_DM_DATA_ROUTE_HIS").minvalue("1").maxvalue("9999999999999999999999999999").startWith("161").incrementBy("1").cache("20").build(
				UpdateType.REQUEST, "72426", "数据定时清理", "dev_a@corp.example", "新增");
	}

	private void buildSEQU_S_DM_SCHEME() throws Exception {
		builder.createSequence("SEQU_S_DM_SCHEME").minvalue("1").maxvalue("9999999999999999999999999999").startWith("1").incrementBy("1").cache("20").build(
				UpdateType.REQUEST, "00001", "数据定时清理", "dev_a@corp.example", "新增");
	}

	private void buildSEQU_S_DM_SCHEME_HIS() throws Exception {
		builder.createSequence("SEQU_S_DM_SCHEME_HIS").minvalue("1").maxvalue("9999999999999999999999999999").startWith("1").incrementBy("1").cache("20").build(
				UpdateType.REQUEST, "00001", "数据定时清理", "dev_a@corp.example", "新增");
	}

	private void buildSEQU_S_DM_TASK_INFO() throws Exception {
		// Unlike its siblings, this sequence caps at a 12-digit maximum and caches 10 values
		// rather than 20.
		builder.createSequence("SEQU_S_DM_TASK_INFO").minvalue("1").maxvalue("999999999999").startWith("1").incrementBy("1").cache("10").build(
				UpdateType.REQUEST, "00001", "数据定时清理", "dev_a@corp.example", "新增");
	}

	private void buildSEQU_S_DM_TASK_LOG() throws Exception {
		builder.createSequence("SEQU_S_DM_TASK_LOG").minvalue("1").maxvalue("9999999999999999999999999999").startWith("1").incrementBy("1").cache("20").build(
				UpdateType.REQUEST, "00001", "数据定时清理", "dev_a@corp.example", "新增");
	}

	/**
	 * This and the next method use the three-argument build form, so no author or action label
	 * goes with them, while the navigation sequence below passes all five.
	 */
	private void buildSEQU_S_WF_DISPATCH_HIS() throws Exception {
		builder.createSequence("SEQU_S_WF_DISPATCH_HIS").minvalue("1").maxvalue("9999999999999999999999999999").startWith("101").incrementBy("1").cache("10").build(
				UpdateType.REQUEST, "36050", "任务调度日志与监控优化");
	}

	private void buildSEQU_T_TASK_LOG() throws Exception {
		builder.createSequence("SEQU_T_TASK_LOG").minvalue("1").maxvalue("9999999999999999999999999999").startWith("101").incrementBy("1").cache("10").build(
				UpdateType.REQUEST, "36050", "任务调度日志与监控优化");
	}

	private void buildSEQU_S_WF_NAVIGATION() throws Exception {
		builder.createSequence("SEQU_S_WF_NAVIGATION").minvalue("1").maxvalue("9999999999999999999999999999").startWith("101").incrementBy("1").cache("10").build(
				UpdateType.REQUEST, "36050", "任务调度日志与监控优化","dev_a@corp.example", "新建");
	}
}
