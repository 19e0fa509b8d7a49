package com.brabelor.fast.db.upgrade.monitor.structs.story.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Private builder methods that create and alter database tables for several story tickets.
 */
public class STORYImpl extends BaseStructDesc {

	/**
	 * Both builders start as null and every build method calls them directly, so they must be
	 * assigned before any build method runs, or a NullPointerException is thrown.
	 */
	private TableBuilder tableBuilder = null;
	private ColumnBuilder columnBuilder = null;

	/**
	 * Creates three audit tables that share the same review columns. Update and check times are
	 * stored as VARCHAR2(20) strings, not DATE. C_TASK_CODE is the key of T_AU_CHECK_TASK and also
	 * a nullable column of T_AU_CHECK_INDEX. No foreign key links them, so keep both lengths at 50
	 * if either changes.
	 */
	private void buildTASK370729() throws Exception {
		tableBuilder
				.createTable("T_AU_CHECK_TASK", "稽核任务表")
					.addColumn("C_TASK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "任务编码")
					//描述
					.addColumn("C_TASK_DEC", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "任务描述")
					//审核状态
					.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "审核状态")
					//操作人
					.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
					//修改日期
					.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")
					//审核人
					.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
					//审核日期
					.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
					//主键
					.addPrimaryConstraint("PK_AU_CHECK_TASK", "C_TASK_CODE")
					.build(UpdateType.REQUEST, "370729", "新建", "dev.one@corp.example", "2017-12-14");

		tableBuilder
				.createTable("T_AU_CHECK_INDEX", "稽核规则表")
					.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "物理主键")
					.addColumn("C_INDEX_DEC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "描述信息")
					.addColumn("C_INDEX_RULE", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "规则公式")
					.addColumn("C_RESULT_DEC", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "结果描述")
					.addColumn("C_INDEX_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "规则类型")
					.addColumn("C_TASK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "任务编码")
					.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "审核状态")
					.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
					.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")
					.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
					.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
					.addPrimaryConstraint("PK_AU_CHECK_INDEX", "C_IDEN")
					.build(UpdateType.REQUEST, "370729", "新建", "dev.one@corp.example", "2017-12-14");

		// Defaults are passed as SQL literals, so text defaults carry their own quotes, as with
		// '0' for C_FACTOR_TYPE.
		tableBuilder
				.createTable("T_AU_CHECK_FACTOR_POOL", "稽核因子表")
					.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "物理主键")
					.addColumn("C_FACTOR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "因子编码")
					.addColumn("C_FACTOR_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "'0'", "因子类型 0：SQL类型，1：java代码类型")
					.addColumn("C_FACTOR_DEC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "因子说明")
					.addColumn("C_FACTOR_SOURCE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "因子取值说明 CW：取财务报表 GZ：取估值表")
					.addColumn("C_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "存储内容，以存SQL为主")
					.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "审核状态")
					.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
					.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")
					.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
					.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
					.addColumn("C_REPORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "报表编码")
					.addPrimaryConstraint("PK_AU_CHECK_FACTOR_POOL", "C_IDEN")
					.build(UpdateType.REQUEST, "370729", "新建", "dev.one@corp.example", "2017-12-14");
	}

	/**
	 * The index and column lists are passed as one comma-separated string. Here the index is not
	 * unique, so one portfolio and subject code pair may repeat. D_BEGNDT and D_TERMDT use the
	 * DATE overload, which takes no length argument.
	 */
	private void buildSTORY78442() throws Exception {

		tableBuilder
				.createTable("T_MC_D_Sgpzhgjk", "手工凭证合规监控quicklink参数表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "ID")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "")
				.addColumn("c_subject_system", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("c_subject_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("c_subject_name", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_CHECK_AMOUNT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_JD", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_IS_HAVE_INNER_COND", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_BZ", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "审核状态")
				.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "创建人")
				.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "创建时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
				.addColumn("D_BEGNDT", OraColumnTypeNoLength.DATE, true, "", "开始日期")
				.addColumn("D_TERMDT", OraColumnTypeNoLength.DATE, true, "", "结束日期")
				.addPrimaryConstraint("PK_MC_D_SGPZHGJK", "C_IDEN")
				.createIndex("IDX_MC_D_Sgpzhgjk", "C_PORT_CODE, c_subject_code")
				.build(UpdateType.REQUEST, "78442", "新建", "dev.two@corp.example",	"2019-10-17");


	}


	private void buildSTORY78449() throws Exception {

		// The unique index allows at most one row per portfolio and security variety pair. Both
		// columns are declared with false, like the key column.
		tableBuilder
			.createTable("T_MC_D_JGBDFD", "T_MC_D_JGBDFD")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "物理主键")
			.addColumn("c_port_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "组合代码")
			.addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "证券品种")
			.addColumn("C_CCPMCONDITION", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券持仓排名条件")
			.addColumn("C_CCPMVALUE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券持仓排名值")
			.addColumn("C_COMPAREDATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "比较日期")
			.addColumn("C_MONITOR_CONDITION", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "监控条件")
			.addColumn("C_MONITOR_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "阙值")
			.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "备注")
			.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "审核状态")
			.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
			.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")
			.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
			.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
			.addPrimaryConstraint("PK_MC_D_JGBDFD", "C_IDEN")
				.createUniqueIndex("IDX_MC_D_JGBDFD", "C_PORT_CODE, C_SEC_VAR_CODE")
			.build(UpdateType.REQUEST, "78449", "新建", "dev.three@corp.example",	"2019-10-10");

		// This is a temp table with no primary key, so rows are not checked for duplicates.
		tableBuilder
				.createTempTable("R_MC_TEMP_AIDE", "R_MC_TEMP_AIDE")
				.addColumn("c_value1", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "临时字段1")
				.addColumn("c_value2", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "临时字段2")
				.addColumn("c_value3", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "临时字段3")
				.addColumn("c_value4", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "临时字段4")
				.addColumn("c_value5", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "临时字段5")
				.addColumn("c_value6", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "临时字段6")
				.build(UpdateType.REQUEST, "78449", "新建", "dev.three@corp.example",	"2019-10-10");
		// This must run after the temp-table build above because it alters columns that only exist
		// once that table has been created. It widens c_value2, c_value4, c_value5 and c_value6
		// from 20 to 50, so all six columns end up as VARCHAR2(50). It is recorded as a separate
		// BUG-type change rather than folded into the create.
		columnBuilder
				.alterTable("R_MC_TEMP_AIDE")
			.modifyColumn("c_value2", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "")
			.modifyColumn("c_value4", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "")
			.modifyColumn("c_value5", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "")
			.modifyColumn("c_value6", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "")
			.build(UpdateType.BUG, "297939 ", "修改", "dev.three@corp.example",	"2020-01-09");
	}

    /**
     * Unlike the other tables here, C_IDEN takes true as its fourth argument, and these temp
     * tables declare no primary key. Numeric defaults such as 0 are unquoted, while text defaults
     * such as '' keep their quotes.
     */
    private void buildSTORY82748() throws Exception {
        tableBuilder
                .createTempTable("R_MC_P_BI_HDAY", "节假日群设置临时表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "")
				.addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "节假日代码")
				.addColumn("C_HDAY_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "节假日名称")
				.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "0", "审核状态")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "更新人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "更新时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .build(UpdateType.REQUEST, "82748", "新建", "dev.four@corp.example",	"2019-12-10");

        // N_YEAR is NUMBER(8) and sits beside D_HDAY rather than being derived from it, so the two
        // are kept in step only by whatever writes the rows.
        tableBuilder
                .createTempTable("R_MC_P_BI_HDAY_SUB", "节假日群设置子表临时表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "")
				.addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "节假日代码")
				.addColumn("D_HDAY", OraColumnTypeNoLength.DATE, true, "", "日期")
				.addColumn("C_DATE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "日期类型  W-工作日  H-节假日")
				.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "0", "审核状态")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "更新人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "更新时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
				.addColumn("N_YEAR", OraColunmnTypeOnlyLength.NUMBER, 8, true, "", "年份")
                .build(UpdateType.REQUEST, "82748", "新建", "dev.four@corp.example",	"2019-12-10");
    }
}
