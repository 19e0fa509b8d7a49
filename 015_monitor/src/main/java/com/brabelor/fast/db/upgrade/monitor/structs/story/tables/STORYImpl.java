package com.brabelor.fast.db.upgrade.monitor.structs.story.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * This class describes monitoring table structures through the inherited table builder. Each build
 * method declares its tables, columns, keys and indexes, then finishes with a build call.
 */
public class STORYImpl extends BaseStructDesc {

	/**
	 * This field stays null until execute assigns it, so the build methods only work when called
	 * through execute.
	 */
	private TableBuilder tableBuilder = null;
	private ColumnBuilder columnBuilder = null;

	/**
	 * The builders are fetched before any build step, and the steps then run in the listed order,
	 * not in numeric order. Each step can throw, and nothing here catches the exception, so a
	 * failure stops every step after it.
	 */
	public void execute() throws Exception {
		this.tableBuilder = this.getTableBuilder();
		this.columnBuilder = this.getColumnBuilder();

		buildSTORY42631();
		buildSTORY42792();
		buildSTORY43467();
		buildSTORY43472();
		buildSTORY45308();
		buildSTORY45308Q();
		buildSTORY46432();
		buildSTORY46441();
		buildSTORY47050();
		buildSTORY47147();
		buildSTORY47560();
		buildSTORY47562();
		buildSTORY49577();
		buildSTORY49580();
		buildSTORY49581();
		buildSTORY49582();
		buildSTORY50673();
		buildSTORY51064();
		buildSTORY51075();
		buildSTORY51084();
		buildSTORY52984();
		buildSTORY53001();
		buildSTORY54082();
		buildSTORY54405();
		buildSTORY55968();
		buildSTORY58815();
		buildSTORY60913();
		buildSTORY62588();
		buildSTORY66955();
		buildSTORY67147();
		buildSTORY67154();
		buildSTORY69189();
		buildSTORY69921();
		buildSTORY70515();
		buildSTORY73299();
		buildSTORY73470();
		buildTASK370729();
		buildSTORY67139();
		buildSTORY75687();
		buildSTORY78442();
		buildSTORY78113();
		buildSTORY78449();
		buildSTORY81167();
		buildSTORY77966();
		buildSTORY82748();
		buildSTORY83048();

		buildSTORY82179();
		buildSTORY83883();
		buildSTORY83169();
		buildSTORY84492();
		buildSTORY85868();
		buildSTORY91934();
		buildSTORY95073();
		buildSTORY85565();
		buildSTORY92161();
	}

	/**
	 * 基金行情特殊估值
	 * 
	 * @throws Exception
	 */
	private void buildSTORY92161() throws Exception {
		// N_PRICE is NUMBER(18,4), which allows 14 integer digits and 4 decimals, for example
		// 12345678901234.5678. The index on portfolio, security and date is not unique, so several
		// prices for the same day are allowed. Only C_IDEN is enforced as unique.
		this.tableBuilder.createTable("T_MI_PARA_JJHQTSGZ", "基金行情特殊估值").addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "自增长ID")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "组合代码").addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "交易证券")
				.addColumn("D_MKT", OraColumnTypeNoLength.DATE, false, "", "行情日期").addColumn("N_PRICE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "行情价格")
				.addColumn("C_ADJ_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "调整方式").addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 22, true, "''", "审核状态")
				.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人").addColumn("C_CREATE_time", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人").addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人").addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建时间")
				.addPrimaryConstraint("PK_MI_PARA_JJHQTSGZ", "C_IDEN").createIndex("IDX_MI_PARA_JJHQTSGZ", "C_PORT_CODE, C_SEC_CODE, D_MKT")
				.build(UpdateType.REQUEST, "92161", "新建", "dev_two", "2020-09-12");
	}

	/**
	 * 净值合理规则
	 * 
	 * @throws Exception
	 */
	private void buildSTORY83169() throws Exception {
		// The unique index covers C_PORT_CODE alone, so each portfolio can hold only one net-value
		// rule row. Adding a second row for the same portfolio fails, whatever its graded
		// portfolios or compared item.
		this.tableBuilder.createTable("T_MC_D_JZGZ", "净值合理规则").addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "物理主键")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "组合代码").addColumn("C_PORT_CLS_CODE_A", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "分级组合1")
				.addColumn("C_PORT_CLS_CODE_B", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "分级组合2").addColumn("C_EVENT", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "比较净值项")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "''", "审核状态").addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人")
				.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建时间").addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间").addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
				.addPrimaryConstraint("PK_MC_D_JZGZ", "C_IDEN").createUniqueIndex("IDX_MC_D_JZGZ", "C_PORT_CODE")
				.build(UpdateType.REQUEST, "83169", "新建", "dev_one@company.example", "2020-03-10");
	}

	/**
	 * 证券清算款科目设置
	 * 
	 * @throws Exception
	 */
	private void buildSTORY83883() throws Exception {
		// Uniqueness is on the portfolio and account code pair only. C_KM_FN_CODE is not part of
		// the key, so one portfolio cannot hold the same account code under two different account
		// systems.
		this.tableBuilder.createTable("T_MC_D_ZQQSKKM", "证券清算款科目设置").addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "物理主键")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "组合代码").addColumn("C_KM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "科目代码")
				.addColumn("C_KM_FN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "科目体系").addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "''", "审核状态")
				.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人").addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人").addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人").addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
				.addPrimaryConstraint("PK_MC_D_ZQQSKKM", "C_IDEN").createUniqueIndex("IDX_MC_D_ZQQSKKM", "C_PORT_CODE,C_KM_CODE")
				.build(UpdateType.REQUEST, "83883", "新建", "dev_one@company.example", "2020-02-24");
	}

	/**
	 * 监控条目、指标基础信息及指标条目关联表
	 * 
	 * @throws Exception
	 */
	private void buildSTORY47147() throws Exception {
		// This method creates three tables, each with its own build call. A failure in an earlier
		// call stops the later tables from being created.
		this.tableBuilder.createTable("T_MC_INDEX_ITEM", "监控条目表").addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "物理主键")
				.addColumn("C_ITEM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "条目代码").addColumn("C_ITEM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "条目名称")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "''", "审核状态").addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间").addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间").addColumn("C_MERGE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "合并方式")
				.addPrimaryConstraint("PK_MC_INDEX_ITEM", "C_IDEN")
				.build(UpdateType.REQUEST, "47147", "新建", "dev_three@company.example", "2017-12-13");
		// C_INDEX_CODE has a unique index, so each index code has exactly one row of merge
		// settings.
		this.tableBuilder.createTable("T_MC_INDEX_BASEINFO", "指标基础信息表").addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "物理主键")
				.addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "指标代码").addColumn("C_MERGE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "合并方式")
				.addColumn("C_ITEM_INDEX_KEY", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "指标合并键")
				.addPrimaryConstraint("PK_MC_INDEX_BASEINFO", "C_IDEN").createUniqueIndex("IDX_MC_INDEX_BASEINFO", "C_INDEX_CODE")
				.build(UpdateType.REQUEST, "47147", "新建", "dev_three@company.example", "2017-12-13");
		// Nothing here declares foreign keys to the item or base-info tables, so the database does
		// not check that C_ITEM_CODE and C_INDEX_CODE refer to existing rows. N_INDEX_LEVEL is
		// NUMBER(3), so the execution order ranges up to 999.
		this.tableBuilder.createTable("T_MC_INDEX_ITEM_RELA", "监控指标条目关联表").addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "物理主键")
				.addColumn("C_ITEM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "条目代码").addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "指标代码")
				.addColumn("N_INDEX_LEVEL", OraColunmnTypeOnlyLength.NUMBER, 3, true, "'0'", "执行顺序")
				.addPrimaryConstraint("PK_MC_INDEX_ITEM_RELA", "C_IDEN")
				.build(UpdateType.REQUEST, "47147", "新建", "dev_three@company.example", "2017-12-13");
	}

	/**
	 * 指标分类维护表
	 * 
	 * @throws Exception
	 */
	private void buildSTORY45308() throws Exception {
		// C_IDEN here is limited to 20 characters, not the 50 used by the other tables. The type
		// code is unique. C_TYPE_P names the parent type and may be null. The schema does not
		// check that it points at an existing type.
		this.tableBuilder.createTable("T_MC_INDEX_TYPE", "指标分类维护表").addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "id")
				.addColumn("C_TYPE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "分类代码").addColumn("C_TYPE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "分类名称")
				.addColumn("C_TYPE_P", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "上级分类")
				.addPrimaryConstraint("PK_MC_INDEX_TYPE", "C_IDEN").createUniqueIndex("IDX_MC_INDEX_TYPE", "C_TYPE_CODE")
				.build(UpdateType.REQUEST, "45308", "新建", "dev_four@company.example", "2018-3-14");
	}

	/**
	 * 科目挂账提醒设置表
	 * 
	 * @throws Exception
	 */
	private void buildSTORY77966() throws Exception {
		// Apart from the primary key, every column is nullable and has no index, so one portfolio
		// and account can be entered more than once.
		this.tableBuilder.createTable("T_S_MONITOR_KMGZ", "科目挂账提醒设置表").addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "ID")
				.addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "科目体系").addColumn("C_PLAN_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "科目体系名称")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "组合代码").addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "组合名称")
				.addColumn("C_KM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "科目代码").addColumn("C_KM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "科目名称")
				.addColumn("C_NOTES", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "''", "备注").addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 22, true, "''", "审核状态")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人").addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人").addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
				.addPrimaryConstraint("PK_S_MONITOR_KMGZ", "C_IDEN")
				.build(UpdateType.REQUEST, "77966", "新建", "dev_one@company.example", "2019-11-29");
	}

	/**
	 * 应收应付临时表
	 */
	private void buildSTORY81167() throws Exception {
		// The temporary table has no primary key or index. N_AMOUNT is NUMBER(18,4), with the same
		// range as other amount columns.
		this.tableBuilder.createTempTable("R_ZX_YFSHK", "' '").addColumn("C_ASS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "' '")
				.addColumn("N_AMOUNT", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "' '").build(UpdateType.REQUEST, "81167", "新建", "dev_two@company.example", "2019-10-30");
	}

	/**
	 * 多组合共用股东账户表
	 */
	private void buildSTORY78113() throws Exception {
		// The index on portfolio, account and market is not unique, so one account code can appear
		// under several portfolios. With C_PORT_CODE as the leading column, the index serves
		// lookups by portfolio.
		this.tableBuilder.createTable("T_M_PARA_DZHGDZH", "多组合共用股东账户表").addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "ID")
				.addColumn("C_UUID", OraColunmnTypeOnlyLength.VARCHAR2, 36, true, "", "UUID").addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "组合代码")
				.addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "组合名称").addColumn("C_RELA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "账户代码")
				.addColumn("C_RELA_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "账户名称").addColumn("C_RELA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "账户类型")
				.addColumn("C_RELA_TYPE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "账户类型名称").addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "市场代码")
				.addColumn("C_MKT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "''", "市场名称").addColumn("C_REMARK", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "''", "备注")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 22, true, "''", "审核状态").addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
				.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间").addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间").addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建时间")
				.addPrimaryConstraint("PK_M_PARA_DZHGDZH", "C_IDEN").createIndex("IDX_M_PARA_DZHGDZH", "C_PORT_CODE, C_RELA_CODE, C_MKT_CODE")
				.build(UpdateType.REQUEST, "78113", "新建", "dev_five@company.example", "2019-10-16");
	}
}
