/*
 * Declares the monitor module's Oracle tables and later column changes as one fixed script of
 * builder calls. execute first copies a table builder and a column builder from BaseStructDesc
 * into two fields, then calls private methods in a set order, each covering one group of tables.
 * Every chain starts with createTable or createTempTable, adds columns, an optional primary
 * constraint and indexes, and ends in build. build records the update type, a request identifier,
 * a description, an author and a date. Column additions and resizes follow as
 * columnBuilder.alterTable chains in the same method, placed after the create they change. The two
 * fields stay null until execute assigns them, so no method can do its work before that.
 */
package com.brabelor.fast.db.upgrade.monitor.structs.story.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * getTableBuilder and getColumnBuilder come from BaseStructDesc. execute is the only public method
 * here and every build method is private, so each table definition in this class is reached only
 * through execute.
 */
public class STORYImpl extends BaseStructDesc {

	/**
	 * Shared by every create chain below. It is left null at construction and assigned once at the
	 * top of execute. A build method run before that assignment would throw a NullPointerException
	 * at its first tableBuilder call.
	 */
	private TableBuilder tableBuilder = null;
	/**
	 * Read only by the alterTable chains, which add or modify columns of a table created earlier
	 * in the same method. Like tableBuilder, it is null until execute assigns it.
	 */
	private ColumnBuilder columnBuilder = null;

	/**
	 * Runs the whole script with no try or catch. Any Exception thrown by a builder stops the
	 * sequence at that call, so the methods listed after the failing one do not run on that pass.
	 */
	public void execute() throws Exception {
		// Must come before every build call below. The methods dereference this field directly
		// rather than asking the base class again, so the field has to hold the builder by then.
		this.tableBuilder = this.getTableBuilder();
		// Fetched the same way as the table builder. Only the methods that change a table after
		// creating it read this field, but it is set up front so any method may use it.
		this.columnBuilder = this.getColumnBuilder();

		// The calls run top to bottom in the listed order, which is not the numeric order of the
		// method names. Each shown method alters only tables it creates itself, so no method here
		// relies on another having run first.
		buildSTORY42631();
		// Creates the portfolio-set table and then adds two rounds of columns to it, all inside
		// this one call. Its alterations therefore cannot run ahead of the create.
		buildSTORY42792();
		// Creates the futures file table and the futures account table. Both chains finish inside
		// this call, and neither table is referenced by any other method here.
		buildSTORY43467();
		buildSTORY43472();
		// Creates the index-type table. Its unique index on type code lets rows point to a parent
		// type by that code.
		buildSTORY45308();
		// A separate method whose name shares the numeric part of the previous one. It builds a
		// different table, keyed on index code rather than on an id column.
		buildSTORY45308Q();
		// The first call in the sequence that pairs a temporary table with a later modifyColumn on
		// that same table. The modification is issued only after the create inside the method.
		buildSTORY46432();
		buildSTORY46441();
		buildSTORY47050();
		buildSTORY47147();
		buildSTORY47560();
		// Creates a main parameter table and a temporary table that repeats its columns. The
		// temporary table adds columns for the original id and for who deleted a row and when.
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
		// Creates the only table in this class whose chain calls noRecycle before build, so
		// whatever that switch changes in the builder applies to that table alone.
		buildSTORY55968();
		buildSTORY58815();
		buildSTORY60913();
		buildSTORY62588();
		buildSTORY66955();
		buildSTORY67147();
		buildSTORY67154();
		// Creates four temporary tables and interleaves several modifyColumn chains. Each chain
		// sits directly after the create of the table it changes.
		buildSTORY69189();
		buildSTORY69921();
		buildSTORY70515();
		buildSTORY73299();
		buildSTORY73470();
		// Unlike its neighbours, this method's name has a task prefix rather than a story prefix.
		// It creates the three audit tables; the task table among them is keyed by task code.
		buildTASK370729();
		// From here the calls step outside ascending numeric order. Because the methods are
		// independent, placing a new method anywhere in this list changes only when its tables are
		// built within one run.
		buildSTORY67139();
		buildSTORY75687();
		buildSTORY78442();
		buildSTORY78113();
		buildSTORY78449();
		buildSTORY81167();
		buildSTORY77966();
		buildSTORY82748();
		// Creates three permanent tables for imported ETF file data. Each carries an import date
		// and an interface code next to its file fields.
		buildSTORY83048();

		// Creates a table keyed on C_IDEN with a unique index on C_PORT_CODE. That index allows
		// one settlement row per portfolio code.
		buildSTORY82179();
		buildSTORY83883();
		buildSTORY83169();
		buildSTORY84492();
		buildSTORY85868();
		// Creates a table of securities excluded from a portfolio set, unique on security,
		// portfolio and date range. The set table itself comes from the earlier set method, and
		// neither method reads the other's table.
		buildSTORY91934();
		buildSTORY95073();
		buildSTORY85565();
		// The last call. A new build method must also be added to this list, because private
		// methods that execute does not call never run.
		buildSTORY92161();
	}

	/**
	 * 基金行情特殊估值
	 * 
	 * @throws Exception
	 */
	private void buildSTORY92161() throws Exception {
		// The column list matches the one in buildSTORY51084 column for column; only the table,
		// key and index names differ, and nothing shown ties the two tables together. N_PRICE gets
		// the bare text "0" as its default, while the audit columns use the quoted "''". The index
		// on portfolio, security and quote date is not unique, so one security may have several
		// rows for the same date, told apart only by C_IDEN.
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
		// The unique index covers C_PORT_CODE alone, so the table holds at most one rule row per
		// portfolio. For example, a second row for portfolio code P001 is rejected by the index
		// even if its class codes or C_EVENT differ. The four business columns pass false for the
		// flag and "''" as the default, while the audit columns pass true.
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
		// The unique index pairs portfolio and account code. Portfolio P1 may list accounts 1001
		// and 1002, but a second P1/1001 row fails. C_KM_FN_CODE is not in the index, so the same
		// account under two account systems also collides within one portfolio.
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
		// First of three tables created under one request. The item table has a primary key on
		// C_IDEN but no unique index on C_ITEM_CODE, so these definitions do not force item codes
		// to be unique. C_MERGE_TYPE appears here and again in the base-info table.
		this.tableBuilder.createTable("T_MC_INDEX_ITEM", "监控条目表").addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "物理主键")
				.addColumn("C_ITEM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "条目代码").addColumn("C_ITEM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "条目名称")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "''", "审核状态").addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间").addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间").addColumn("C_MERGE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "合并方式")
				.addPrimaryConstraint("PK_MC_INDEX_ITEM", "C_IDEN")
				.build(UpdateType.REQUEST, "47147", "新建", "dev_three@company.example", "2017-12-13");
		// The unique index on C_INDEX_CODE allows one base-info row per index code.
		// C_ITEM_INDEX_KEY, at 2000 characters, is the widest column in the three tables. Unlike
		// the item table, this one carries no audit columns.
		this.tableBuilder.createTable("T_MC_INDEX_BASEINFO", "指标基础信息表").addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "物理主键")
				.addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "指标代码").addColumn("C_MERGE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "合并方式")
				.addColumn("C_ITEM_INDEX_KEY", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "指标合并键")
				.addPrimaryConstraint("PK_MC_INDEX_BASEINFO", "C_IDEN").createUniqueIndex("IDX_MC_INDEX_BASEINFO", "C_INDEX_CODE")
				.build(UpdateType.REQUEST, "47147", "新建", "dev_three@company.example", "2017-12-13");
		// Links item codes to index codes by value only; no foreign key is declared here. With no
		// unique index on the pair, the same item and index may be linked twice. N_INDEX_LEVEL
		// takes the quoted "'0'" as its default, unlike the bare "0" used on numeric columns
		// elsewhere.
		this.tableBuilder.createTable("T_MC_INDEX_ITEM_RELA", "监控指标条目关联表").addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "物理主键")
				.addColumn("C_ITEM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "条目代码").addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "指标代码")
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
		// C_IDEN here is 20 characters wide, narrower than the 50 used by most id columns in this
		// class. C_TYPE_P names a parent type by its code, and the unique index on C_TYPE_CODE
		// makes each parent reference resolve to at most one row.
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
		// Only C_IDEN passes false for the flag; every other column passes true. The primary key
		// is the only constraint. C_NOTES at 4000 is the largest VARCHAR2 length Oracle accepts
		// under its standard string size setting.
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
		// A temporary table with two columns and no key or index. N_AMOUNT is NUMBER with
		// precision 18 and scale 4, which leaves 14 digits before the decimal point and 4 after
		// it.
		this.tableBuilder.createTempTable("R_ZX_YFSHK", "' '").addColumn("C_ASS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "' '")
				.addColumn("N_AMOUNT", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "' '").build(UpdateType.REQUEST, "81167", "新建", "dev_two@company.example", "2019-10-30");
	}

	/**
	 * 多组合共用股东账户表
	 */
	private void buildSTORY78113() throws Exception {
		// The index on portfolio, account code and market is not unique, so one account may be
		// listed for several portfolios, and the same pair may even repeat. C_UUID is 36
		// characters, exactly the length of a UUID in its usual text form of 32 hexadecimal digits
		// plus 4 hyphens.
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

	/**
	 * Creates T_S_PARA_ZHJXLV. Four text columns and the two date columns for start and end pass
	 * false for the flag, while the audit columns pass true. Apart from the primary key on c_iden,
	 * no index is created.
	 */
	private void buildSTORY75687() throws Exception {
		// Lower-case and upper-case column names are mixed in one chain. The primary constraint
		// names c_iden in the same lower case as its column definition, so the key refers to the
		// column exactly as it was written.
		tableBuilder.createTable("T_S_PARA_ZHJXLV", "估值参数黑名单表")
				.addColumn("c_iden", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "ID")
				.addColumn("c_account_type", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "功能名称 ")
				.addColumn("c_cash_account", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "参数名称")
				.addColumn("c_jxlv_params", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "参数名称")
				.addColumn("c_jxlv_value", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "参数名称")
				.addColumn("c_note", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "备注")
				.addColumn("d_begndt", OraColumnTypeNoLength.DATE, false, "", "开始时间")
				.addColumn("d_termdt", OraColumnTypeNoLength.DATE, false, "", "结束时间")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "审核状态")
				.addColumn("C_UPDATE_BY",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
				.addColumn("C_UPDATE_TIME",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")
				.addColumn("C_CHECK_BY",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
				.addColumn("C_CHECK_TIME",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
				.addPrimaryConstraint("PK_S_PARA_ZHJXLV", "c_iden")
				.build(UpdateType.REQUEST, "75687", "新建", "developer.a@vendor.example", "2019-08-13");
	}
	/**
	 * Creates T_S_PARA_GZCS. c_function_name passes false for the flag while c_para_name passes
	 * true, and the two date columns pass false like the id.
	 */
	private void buildSTORY67139() throws Exception {
		// Shares its description text with the table from buildSTORY75687, but the name and
		// columns differ. Only the primary key on c_iden constrains rows.
		tableBuilder.createTable("T_S_PARA_GZCS", "估值参数黑名单表")
				.addColumn("c_iden", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "ID")
				.addColumn("c_function_name", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "功能名称 ")
				.addColumn("c_para_name", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "参数名称")
				.addColumn("c_note", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "备注")
				.addColumn("d_begndt", OraColumnTypeNoLength.DATE, false, "", "开始时间")
				.addColumn("d_termdt", OraColumnTypeNoLength.DATE, false, "", "结束时间")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "审核状态")
				.addColumn("C_UPDATE_BY",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
				.addColumn("C_UPDATE_TIME",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")
				.addColumn("C_CHECK_BY",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
				.addColumn("C_CHECK_TIME",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
				.addPrimaryConstraint("PK_S_PARA_GZCS", "c_iden")
				.build(UpdateType.REQUEST, "67139", "新建", "developer.a@vendor.example", "2019-08-06");
	}
	/**
	 * Creates the four reminder tables. The two alterations of T_MC_REMIND sit between its create
	 * and the next table's create, and they must stay after that first create because they alter
	 * that table.
	 */
	private void buildSTORY42631() throws Exception{
		// The unique index on C_REMIND_ID gives one configuration row per reminder id. The date
		// and portfolio tables below carry C_REMIND_ID to refer back to it, and C_RULE_CODE names
		// a rule from the rule table; none of these links is declared as a foreign key. These four
		// chains are the only ones in the class that call setModuleCode.
		tableBuilder.createTable("T_MC_REMIND", "提醒配置表").setModuleCode("CONFIG_BASE")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "id")
			.addColumn("C_REMIND_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "配置ID")
			.addColumn("C_DATE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "日期类型")
			.addColumn("C_SET_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "设置类型")
			.addColumn("C_BASE_DATE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "基准日期类型")
			.addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "''", "日期")
			.addColumn("D_ENDDATE", OraColumnTypeNoLength.DATE, true, "''", "结束日期")
			.addColumn("C_ADVDAYS", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "''", "提前预警天数")
			.addColumn("N_LOCKEDUP", OraColunmnTypeOnlyLength.NUMBER, 3, true, "''", "封闭期")
			.addColumn("C_UNIT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "封闭期单位")
			.addColumn("C_RULE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "提醒规则")
			.addColumn("C_OPER_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "提醒岗位")
			.addColumn("C_POSITION", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "提醒位置")
			.addColumn("C_REMIND_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "提醒内容")
			.addColumn("C_CONTRACT", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "合约条款")
			.addColumn("C_ISPUBLIC", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "''", "")
			.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "''", "审核状态")
			.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
			.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
			.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
			.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
			.addPrimaryConstraint("PK_MC_REMIND", "C_IDEN")
			.createUniqueIndex("IDX_MC_REMIND","C_REMIND_ID")
			.build(UpdateType.REQUEST, "42631", "新建", "developer.b@vendor.example", "2018-08-03");
		
		// Adds two VARCHAR2(10) columns under a different request identifier. Here build receives
		// a long descriptive text as its third argument instead of the short text used by the
		// creates.
		columnBuilder.alterTable("T_MC_REMIND")
			.addColumn("C_DATE_TYPE_ZDY", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "''", "自定义日期类型")
			.addColumn("C_HDAY_ADJ_ZDY", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "''", "自定义节假日调整")
			.build(UpdateType.REQUEST, "68238", "STORY #68238 【客户丙】STOCK_REMIND估值业务消息提醒监控配置提醒规则配置自定义时需要添加工作日期的判断", "developer.c@vendor.example", "2019-1-25");

			// Adds C_BUSI_TYPE in its own chain after the previous alteration. Neither alteration
			// uses the other's column; both need only the create above.
			columnBuilder.alterTable("T_MC_REMIND")
					.addColumn("C_BUSI_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "业务类型")
					.build(UpdateType.REQUEST, "82609",  "STORY #82609 【客户乙4.5升级】管理服务平台1.0指标升级范围内指标--专户产品到期", "developer.d@vendor.example", "2020-04-29");


		// No unique index is created here, so one reminder id may have several date rows.
		// D_REMIND_DATE passes false for the flag, like the two id columns. C_USER_CODE and
		// C_REMIND_CONTEXT allow 2000 characters each.
		tableBuilder.createTable("T_MC_REMIND_DATE", "提醒日期表").setModuleCode("CONFIG_BASE")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "id")
			.addColumn("C_REMIND_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "配置ID")
			.addColumn("D_REMIND_DATE", OraColumnTypeNoLength.DATE, false, "", "提醒日期")
			.addColumn("C_OPER_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "操作类型")
			.addColumn("C_REMIND_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "")
			.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "")
			.addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "")
			.addColumn("C_DATE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "")
			.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "")
			.addColumn("C_REMIND_CONTEXT", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "")
			.addColumn("C_POSITION", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "")
			.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "''", "审核状态")
			.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
			.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
			.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
			.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
			.addPrimaryConstraint("PK_MC_REMIND_DATE", "C_IDEN")
			.build(UpdateType.REQUEST, "42631", "新建", "developer.b@vendor.example", "2018-08-03");
		
		// C_RULE_NAME and C_RULE pass false for the flag and take "' '", a quoted single space, as
		// their default, where most columns in this class use "''". The unique index on
		// C_RULE_CODE makes each rule code name one row.
		tableBuilder.createTable("T_MC_REMIND_RULE", "提醒规则表").setModuleCode("CONFIG_BASE")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "id")
			.addColumn("C_RULE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "规则代码")
			.addColumn("C_RULE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "规则名称")
			.addColumn("C_RULE", OraColunmnTypeOnlyLength.VARCHAR2, 2000, false, "' '", "规则内容")
			.addColumn("C_RULE_CONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "")
			.addColumn("D_BEGIN_DATE", OraColumnTypeNoLength.DATE, true, "''", "生效日期")
			.addColumn("D_END_DATE", OraColumnTypeNoLength.DATE, true, "''", "失效日期")
			.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "''", "审核状态")
			.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
			.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
			.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
			.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
			.addPrimaryConstraint("PK_MC_REMIND_RULE", "C_IDEN")
			.createUniqueIndex("IDX_MC_REMIND_RULE","C_RULE_CODE")
			.build(UpdateType.REQUEST, "42631", "新建", "developer.b@vendor.example", "2018-08-03");
		
		// Maps a reminder id to portfolio codes and names. Neither column is indexed for
		// uniqueness, so one reminder may list many portfolios. The chain ends with build, and the
		// closing semicolon sits on its own line.
		tableBuilder.createTable("T_MC_REMIND_PORT", "提醒组合表").setModuleCode("CONFIG_BASE")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "id")
			.addColumn("C_REMIND_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "配置ID")
			.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "")
			.addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "")
			.addPrimaryConstraint("PK_MC_REMIND_PORT", "C_IDEN")
			.build(UpdateType.REQUEST, "42631", "新建", "developer.b@vendor.example", "2018-08-03")
			;
		
	}
	
	/**
	 * Creates the portfolio-set table and then applies two column additions. Both additions come
	 * after the create inside this method.
	 */
	private void buildSTORY42792() throws Exception {
		
		// This chain adds no primary constraint, so the unique index is the only key. It covers
		// variety, portfolio and security but not C_SETCODE, so one variety, portfolio and
		// security combination cannot sit in two different sets.
		tableBuilder.createTable("T_S_SETPORT", "组合集合划分表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "ID")
				.addColumn("C_SETCODE", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "''", "集合代码")
				.addColumn("C_SETNAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "集合名称")
				.addColumn("C_SEC_VARCODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "证券品种")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "组合代码")
				.addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "组合名称")
				.addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "交易证券")
				.addColumn("C_SEC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "证券名称")
				.addColumn("C_REMARK", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "备注")
				.addColumn("D_BEGNDT", OraColumnTypeNoLength.DATE, true, "''", "开始时间")
				.addColumn("D_TERMDT", OraColumnTypeNoLength.DATE, true, "''", "结束时间")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核状态")
				.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
				.addColumn("C_CREATE_time", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建时间")
				.createUniqueIndex("IDX_SETPORT", "C_SEC_VARCODE,C_PORT_CODE,C_SEC_CODE")
				.build(UpdateType.REQUEST, "000001", "新建", "developer.e@vendor.example", "2017-09-06");
		
		// Tagged with update type BUG rather than REQUEST. The two market columns are not added to
		// the unique index, so the uniqueness rule above stays unchanged.
		columnBuilder.alterTable("T_S_SETPORT")
				.addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "交易市场")
				.addColumn("C_MKT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "交易市场名称")
				.build(UpdateType.BUG, "302862", "BUG #302862 【客户甲管控项目】-300.7版本第三批指标改造-79969相同证券估值价检查", "developer.d@vendor.example", "2020-03-19");

		// Adds C_SEC_MKT_CODE in a separate chain. buildSTORY91934 later creates a different table
		// that also has a column of this name, but no shown code links the two.
		columnBuilder.alterTable("T_S_SETPORT")
				.addColumn("C_SEC_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "上市代码")
				.build(UpdateType.REQUEST, "91934 ", "STORY #91934 【客户甲管控指标】原需求STORY #79969 客户甲-相同证券估值价检查（STORY #78441 ） ", "developer.d@vendor.example", "2020-08-07");

	}

    /**
     * Creates the futures file table and the futures account table. The line-per-argument layout
     * here does not change the calls; they use the same builder methods as the compact chains.
     */
    private void buildSTORY43467() throws Exception {
        // No primary constraint is declared, and C_IDEN passes true for the flag. The index on
        // trade date, portfolio and broker is not unique. NUMBER with precision 18 and scale 2
        // leaves 16 digits before the point, so the largest value is 9999999999999999.99.
        tableBuilder.createTable(
                "T_M_DATAFILE_FUTUREINFO", "期货商文件信息临时表"
        ).addColumn(
                "C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "ID"
        ).addColumn(
                "D_TRANDT", OraColumnTypeNoLength.DATE, true, "''", "交易日期"
        ).addColumn(
                "C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "组合代码"
        ).addColumn(
                "C_CLIENTID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "期货商代码"
        ).addColumn(
                "C_CLIENTNAME", OraColunmnTypeOnlyLength.VARCHAR2, 512, true, "''", "期货商名称"
        ).addColumn(
                "N_FUNDAVAIL", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "''", "可用资金"
        ).addColumn(
                "N_BZJZY", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "''", "保证金占用"
        ).addColumn(
                "C_HYCODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "合约代码"
        ).addColumn(
                "C_INVESTTYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "投资类别"
        ).addColumn(
                "N_CCNUM", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "''", "持仓数量"
        ).addColumn(
                "C_CCTYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "持仓类别"
        ).addColumn(
                "N_SETTLEPRICE", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "''", "结算价"
        ).addColumn(
                "C_ZJZH", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "资金账号"
        ).addColumn(
                "C_FORMATTP", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "接口代码"
        ).addColumn(
                "C_CUSTOMERNO", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "客户号"
        ).createIndex(
                "IDX_FUTUREINFO", "D_TRANDT,C_PORT_CODE,C_CLIENTID"
        ).build(UpdateType.REQUEST, "000001",
                "新建",
                "author.a@vendor.example",
                "2017-09-15");

        // Every column passes false for the flag. The unique index on C_ACCOUNT is the only key,
        // giving one row per login account. C_IDEN has no primary constraint even though it takes
        // "''" as a default.
        tableBuilder.createTable(
                "T_M_D_FUTUREACC", "期货商资讯账户表"
        ).addColumn(
                "C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "ID"
        ).addColumn(
                "C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "组合代码"
        ).addColumn(
                "C_RELA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "期货商代码"
        ).addColumn(
                "C_LOGIN_SITE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "'https://investorservice.cfmmc.com/'", "登录站点"
        ).addColumn(
                "C_ACCOUNT", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "登录账户"
        ).addColumn(
                "C_PASSWORD", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "可用资金"
        ).createUniqueIndex(
                "IDX_FUTUREACC", "C_ACCOUNT"
        ).build(UpdateType.REQUEST, "000001",
                "新建",
                "author.b@vendor.example",
                "2017-09-15");
    }

    /**
     * Creates the per-portfolio table of excluded account codes. The method has a single chain.
     */
    private void buildSTORY43472() throws Exception {
        // The unique index covers portfolio, date type and account code. Excluding account 1001
        // for portfolio P1 under two different date types is allowed, but repeating P1, the same
        // date type and 1001 fails.
        tableBuilder.createTable(
                "T_MC_D_KMEXCLUDE", "组合排除科目表"
        ).addColumn(
                "C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "物理主键"
        ).addColumn(
                "C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "组合代码"
        ).addColumn(
                "C_DATE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "日期类型"
        ).addColumn(
                "C_KM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "科目代码"
        ).addColumn(
                "N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "''", "审核状态"
        ).addColumn(
                "C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人"
        ).addColumn(
                "C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建时间"
        ).addColumn(
                "C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人"
        ).addColumn(
                "C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间"
        ).addColumn(
                "C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人"
        ).addColumn(
                "C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间"
        ).addPrimaryConstraint(
                "PK_MC_D_KMEXCLUDE", "C_IDEN"
        ).createUniqueIndex(
                "IDX_MC_D_KMEXCLUDE", "C_PORT_CODE,C_DATE_TYPE,C_KM_CODE"
        ).build(UpdateType.REQUEST, "43472",
                "新建",
                "author.a@vendor.example",
                "2018-03-15");
    }

    /**
     * Creates the quicklink parameter table that links an index code to a table code and its
     * column list.
     */
    private void buildSTORY45308Q() throws Exception {
        // The primary key is on C_INDEXCODE, not on an id column, so each index code has exactly
        // one row. C_TABLECODE passes false for the flag but is not part of any key. C_COLNAME
        // holds up to 2000 characters.
        tableBuilder.createTable(
                "T_M_MONITOR_TABLEPARA", "quicklink参数配置表"
        ).addColumn(
                "C_TABLECODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "表"
        ).addColumn(
                "C_INDEXCODE", OraColunmnTypeOnlyLength.VARCHAR2, 80, false, "", "指标代码"
        ).addColumn(
                "C_TABLENAME", OraColunmnTypeOnlyLength.VARCHAR2, 60, true, "''", "表中文名"
        ).addColumn(
                "C_COLNAME", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "列名"
        ).addPrimaryConstraint(
                "PK_MONITOR_TABLEPARA", "C_INDEXCODE"
        ).build(UpdateType.REQUEST, "45308Q",
                "新建",
                "author.c@vendor.example",
                "2018-4-26");
    }

    /**
     * Creates a temporary table and then widens one of its columns. The widening comes after the
     * create inside this method.
     */
    private void buildSTORY46432() throws Exception {
        // The three DATE columns take the empty Java string "" as their default, while the text
        // columns take "''". FXCS is NUMBER with precision 18 and scale 2. The table has no key or
        // index.
        tableBuilder.createTempTable(
                "R_MC_D_ZQXXJK", "' '"
        ).addColumn(
                "C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "组合代码"
        ).addColumn(
                "C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "交易证券"
        ).addColumn(
                "C_SEC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "证券名称"
        ).addColumn(
                "C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "市场代码"
        ).addColumn(
                "JXFS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "' '"
        ).addColumn(
                "D_AI_BEGIN", OraColumnTypeNoLength.DATE, true, "", "到期日期"
        ).addColumn(
                "D_AI_END", OraColumnTypeNoLength.DATE, true, "", "' '"
        ).addColumn(
                "QYRQ", OraColumnTypeNoLength.DATE, true, "", "' '"
        ).addColumn(
                "JXZQ", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "' '"
        ).addColumn(
                "RQLX", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "' '"
        ).addColumn(
                "FXCS", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "' '"
        ).build(UpdateType.REQUEST, "46432",
                "新建",
                "author.d@vendor.example",
                "2019-02-14");
        // modifyColumn takes five arguments, with no comment argument, unlike addColumn's six. It
        // widens C_SEC_CODE from 20 to 200 characters. Oracle allows a VARCHAR2 to grow while it
        // holds data, so existing rows are kept.
        columnBuilder.alterTable(
                "R_MC_D_ZQXXJK"
        ).modifyColumn(
                "C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, ""
        ).build(UpdateType.BUG, "294619",
                "修改",
                "author.e@vendor.example",
                "2019-12-19"
        );
    }

    /**
     * Creates a summary table and a detail table for stock index futures files. Both chains run
     * under the same request.
     */
    private void buildSTORY46441() throws Exception {
        // Despite its description, the table is created with createTable, not createTempTable.
        // Every column passes true for the flag, and there is no key or index. C_RESERVE1 and
        // C_RESERVE2 are plain 30-character text columns.
        tableBuilder.createTable(
                "T_MC_D_GZQHTOTLINFO", "股指期货文件汇总临时表"
        ).addColumn(
                "D_TRANDT", OraColumnTypeNoLength.DATE, true, "''", "交易日期"
        ).addColumn(
                "C_QHSNO", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "期货商编码"
        ).addColumn(
                "N_BZJZY", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "''", "保证金"
        ).addColumn(
                "N_FUNDAVAIL", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "''", "备付金"
        ).addColumn(
                "C_ZJZH", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "资金账号"
        ).addColumn(
                "C_KHMC", OraColunmnTypeOnlyLength.VARCHAR2, 512, true, "''", "客户名称"
        ).addColumn(
                "C_FORMATTP", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "接口代码"
        ).addColumn(
                "C_RESERVE1", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "预留1"
        ).addColumn(
                "C_RESERVE2", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "预留2"
        ).build(UpdateType.REQUEST, "46441",
                "新建",
                "author.a@vendor.example",
                "2018-01-04");

        // Shares D_TRANDT and C_QHSNO with the summary table above. No key, index or foreign key
        // connects the two, so any matching between them happens in code not shown here.
        tableBuilder.createTable(
                "T_MC_D_GZQHDETAILINFO", "股指期货文件明细临时表"
        ).addColumn(
                "D_TRANDT", OraColumnTypeNoLength.DATE, true, "''", "交易日期"
        ).addColumn(
                "C_QHSNO", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "期货商编码"
        ).addColumn(
                "N_SETTLEPRICE", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "''", "结算价"
        ).addColumn(
                "C_HYCODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "合约代码"
        ).addColumn(
                "C_INVESTTYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "投资类别"
        ).addColumn(
                "N_CCNUM", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "''", "持仓数量"
        ).addColumn(
                "C_CCTYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "持仓类别"
        ).addColumn(
                "C_FORMATTP", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "接口代码"
        ).addColumn(
                "C_CUSTOMERNO", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "客户编码"
        ).addColumn(
                "C_RESERVE1", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "预留1"
        ).addColumn(
                "C_RESERVE2", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "预留2"
        ).build(UpdateType.REQUEST, "46441",
                "新建",
                "author.a@vendor.example",
                "2018-01-04");
    }

    /**
     * RE47050这个story，生成ETF退补款导出文件
     **/
    private void buildSTORY47050() throws Exception {
        // Every column, including the two money columns, is VARCHAR2. The table therefore stores
        // the values as text in the shape of the export file. JSRQ and JJDM hold ten characters
        // each, and WJMC holds forty.
        tableBuilder.createTempTable(
                "R_MC_D_ETFTBK_WJ", "ETF退补款导出文件临时表"
        ).addColumn(
                "JSRQ", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "交收日期"
        ).addColumn(
                "JJDM", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "''", "基金代码"
        ).addColumn(
                "JSHY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "结算会员"
        ).addColumn(
                "BKJE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "补款金额"
        ).addColumn(
                "TKJE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "退款金额"
        ).addColumn(
                "WJQSDM", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "''", "文件券商代码"
        ).addColumn(
                "WJMC", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "''", "文件名称"
        ).build(UpdateType.REQUEST, "47050",
                "新建",
                "author.f@vendor.example",
                "2017-12-13");
    }

	/**
	 * Creates the security valuation price table and a temporary table that repeats its columns.
	 */
	private void buildSTORY47560() throws Exception {
		// The unique index covers portfolio, variety, security and market, so one price parameter
		// row exists per such combination. N_CHECK_STATE is NUMBER with length 22. N_PARA_VAL is
		// NUMBER with precision 18 and scale 4.
		tableBuilder.createTable("T_S_PARA_ZQGZJG", "证券估值价格参数表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "id")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "组合代码")
				.addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "组合名称")
				.addColumn("C_SEC_VARCODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "证券品种")
				.addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "交易证券")
				.addColumn("C_SEC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "证券名称")
				.addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "交易市场代码")
				.addColumn("C_VAL_COND", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "取值条件")
				.addColumn("N_PARA_VAL", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "''", "参数值")
				.addColumn("D_BEGNDT", OraColumnTypeNoLength.DATE, true, "''", "开始时间")
				.addColumn("D_TERMDT", OraColumnTypeNoLength.DATE, true, "''", "结束时间")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 22, true, "''", "审核状态")
				.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人")
				.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
				.createUniqueIndex("IDX_PARA_ZQGZJG",
						"C_PORT_CODE,C_SEC_VARCODE,C_SEC_CODE,C_MKT_CODE")
				.build(UpdateType.REQUEST, "47560", "新建", "user_a@vendor.example",
						"2017-12-13");

		// Repeats the main table's columns with the same types and adds ID_DATA_CODE, C_DEL_BY and
		// C_DEL_TIME. A column added to one of the two tables is not added to the other by
		// anything shown here.
		tableBuilder.createTempTable("R_S_PARA_ZQGZJG", "证券估值价格参数数据回收表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "id")
				.addColumn("ID_DATA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "原表id")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "组合代码")
				.addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "组合名称")
				.addColumn("C_SEC_VARCODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "证券品种")
				.addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "交易证券")
				.addColumn("C_SEC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "证券名称")
				.addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "交易市场代码")
				.addColumn("C_VAL_COND", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "取值条件")
				.addColumn("N_PARA_VAL", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "''", "参数值")
				.addColumn("D_BEGNDT", OraColumnTypeNoLength.DATE, true, "''", "开始时间")
				.addColumn("D_TERMDT", OraColumnTypeNoLength.DATE, true, "''", "结束时间")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 22, true, "''", "审核状态")
				.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人")
				.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
				.addColumn("C_DEL_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "删除人")
				.addColumn("C_DEL_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "删除时间")
				.build(UpdateType.REQUEST, "47560", "新建", "user_a@vendor.example",
						"2017-12-13");
	}

	/**
	 * Creates the no-quote monitoring parameter table and a temporary table that mirrors it.
	 */
	private void buildSTORY47562() throws Exception {
		// The unique index orders its columns as portfolio, security code, then variety.
		// C_SEC_VARCODE is 200 characters here, against 20 in the valuation price table.
		tableBuilder.createTable("T_S_PARA_ZHWHQ", "组合无行情监控参数表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "id")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "组合代码")
				.addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "组合名称")
				.addColumn("C_SEC_VARCODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "证券品种")
				.addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "交易证券")
				.addColumn("C_SEC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "证券名称")
				.addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "交易市场代码")
				.addColumn("D_BEGNDT", OraColumnTypeNoLength.DATE, true, "''", "开始时间")
				.addColumn("D_TERMDT", OraColumnTypeNoLength.DATE, true, "''", "结束时间")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 22, true, "''", "审核状态")
				.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人")
				.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
				.createUniqueIndex("IDX_PARA_ZHWHQ",
						"C_PORT_CODE,C_SEC_CODE,C_SEC_VARCODE")
				.build(UpdateType.REQUEST, "47562", "新建",
						"user_b@vendor.example", "2018-6-7");

		// Carries the same description as the main table. Its columns repeat the main table's and
		// add the original-id and delete columns. It has no key or index of its own.
		tableBuilder.createTempTable("R_S_PARA_ZHWHQ", "组合无行情监控参数表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "id")
				.addColumn("ID_DATA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "原表id")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "组合代码")
				.addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "组合名称")
				.addColumn("C_SEC_VARCODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "证券品种")
				.addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "交易证券")
				.addColumn("C_SEC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "证券名称")
				.addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "交易市场代码")
				.addColumn("D_BEGNDT", OraColumnTypeNoLength.DATE, true, "''", "开始时间")
				.addColumn("D_TERMDT", OraColumnTypeNoLength.DATE, true, "''", "结束时间")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 22, true, "''", "审核状态")
				.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人")
				.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
				.addColumn("C_DEL_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "删除人")
				.addColumn("C_DEL_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "删除时间")
				.build(UpdateType.REQUEST, "47562", "新建",
						"user_b@vendor.example", "2018-6-7");
	}

	/**
	 * Creates a temporary table for the manager clearing export file.
	 */
	private void buildSTORY49577() throws Exception {
		// All twelve columns are VARCHAR2(40). The request identifier passed to build is letters
		// rather than digits. The permanent table T_MC_D_GLRQS, created later, has the same twelve
		// fields in lower case plus D_DATE and c_cfg_code.
		tableBuilder.createTempTable("R_MC_D_GLRQS", "ETF管理人清算文件导出文件临时表")
				.addColumn("QSJSXW", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "结算席位" )
				.addColumn("QSZQDM", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "''", "证券代码")
				.addColumn("QSGDDM", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "''", "证券账户")
				.addColumn("QSYWLB", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "''", "业务类别")
				.addColumn("QSZHZQ", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "''", "组合证券代码")
				.addColumn("QSXWDM", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "''", "席位代码")
				.addColumn("QSWTXH", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "''", "委托序号")
				.addColumn("QSZXBH", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "''", "执行编号")
				.addColumn("QSSFJE", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "''", "收付金额")
				.addColumn("QSJYRQ", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "''", "交易日期")
				.addColumn("QSQSRQ", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "''", "初始清算日期")
				.addColumn("QSFSRQ", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "''", "发送日期")
				.build(UpdateType.REQUEST, "GlrqswjJS", "新建",
						"user_c@vendor.example", "2018-01-05");

	}

	/**
	 * Creates a temporary table for the detail file of completed stock top-ups.
	 */
	private void buildSTORY49580() throws Exception {
		// Quantity columns such as YBSL and CJSL are VARCHAR2(20), so quantities are kept as text.
		// BQRQ takes "" as its default while the columns after it take "''".
		tableBuilder.createTempTable("R_MC_D_BQCJMX", "补券成交明细文件临时表")
				.addColumn("BQRQ", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "补券日期")
				.addColumn("SQRQ", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "''", "申请日期")
				.addColumn("SQJJDM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "申请基金代码")
				.addColumn("SQCJBH", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "申请成交编号")
				.addColumn("SCDM", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "''", "市场代码")
				.addColumn("ZQDM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "证券代码")
				.addColumn("YBSL", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "应补数量")
				.addColumn("BQFX", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "''", "补券方向")
				.addColumn("CJSL", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "成交数量")
				.addColumn("WJMC", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "''", "文件名称")
				.build(UpdateType.REQUEST, "49580", "新建",
						"user_a@vendor.example", "2017-12-13");
	}

	// ETF数据中心补券信息临时表
	private void buildSTORY49581() throws Exception {
		// Every column is VARCHAR2(20) with "" as its default. ZQMC, the security name, is limited
		// to 20 characters, the same width as the code columns.
		tableBuilder.createTempTable("R_MC_D_SJZXBQXX", "ETF数据中心补券信息临时表")
				.addColumn("BQRQ", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "补券日期")
				.addColumn("SQRQ", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "申请日期")
				.addColumn("SQCJBH", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "申请成交编号")
				.addColumn("SQGDZH", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "申请股东账号")
				.addColumn("SQJJBH", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "申请基金编号")
				.addColumn("SQLZS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "申请篮子数")
				.addColumn("SCDM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "市场代码")
				.addColumn("ZQMC", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券名称")
				.addColumn("ZQDM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券代码")
				.addColumn("BQFX", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "补券方向")
				.addColumn("YBZSL", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "应补总数量")
				.addColumn("WBSL", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "未补数量")
				.addColumn("BQWCZT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "补券状态")
				.addColumn("JGDM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "券商代码")
				.build(UpdateType.REQUEST, "49581", "新建",
						"user_c@vendor.example", "2018-01-05");
	}

    /**
     * 增加临时表 投资系统应补深圳余额表导出文件临时表
     *
     * @throws Exception
     */
    private void buildSTORY49582() throws Exception {
        // A temporary export table of twelve text columns with no key or index. RQ, SCDM, MMFX and
        // SQRQ are ten characters wide; WJMC is forty.
        tableBuilder.createTempTable("R_MC_D_YBSZYEB", "投资系统应补深圳余额表导出文件临时表")
                .addColumn("RQ", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "日期")
                .addColumn("JJDM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "基金代码")
                .addColumn("ZQDM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "证券代码")
                .addColumn("SCDM", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "''", "市场代码")
                .addColumn("ZQSL", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "证券数量")
                .addColumn("YBZSL", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "应补总数量")
                .addColumn("MMFX", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "''", "买卖方向")
                .addColumn("SQLZS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "申请篮子数")
                .addColumn("GDDM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "股东代码")
                .addColumn("SQRQ", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "''", "申请日期")
                .addColumn("CJBH", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "成交编号")
                .addColumn("WJMC", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "''", "文件名称")
                .build(UpdateType.REQUEST,"49582","新建","author1@vendor.example","2017-12-13");
    }

    /**
     * 凭证科目规则设置表
     *
     * @throws Exception
     */
    private void buildSTORY50673() throws Exception {
        // The unique index spans five columns: portfolio, business type, account code, direction
        // and accounting item. C_KM_CODE is 200 characters wide, against 20 for the other key
        // columns.
        tableBuilder.createTable("T_M_PARA_VCHKM","凭证科目规则设置表").addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "id")
                .addColumn("C_UUID", OraColunmnTypeOnlyLength.VARCHAR2, 36, true, "", "uuid")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "组合代码")
                .addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "组合名称")
                .addColumn("C_BIZ_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "业务类型")
                .addColumn("C_BIZ_TYPE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "业务类型名称")
                .addColumn("C_KM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "科目代码")
                .addColumn("C_WAY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "借贷方向")
                .addColumn("C_DAI_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "核算项目")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "''", "审核状态")
                .addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人")
                .addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
                .createUniqueIndex("IDX_PARA_VCHKM","C_PORT_CODE,C_BIZ_TYPE,C_KM_CODE,C_WAY,C_DAI_CODE")
                .build(UpdateType.REQUEST, "50673", "新建", "author1@vendor.example", "2018-1-23");
        // Adds market code and name after the create. They are not added to the unique index, so
        // two rows that differ only in market still collide.
        columnBuilder.alterTable("T_M_PARA_VCHKM")
                .addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "交易市场")
                .addColumn("C_MKT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "''", "交易市场名称")
                .build(UpdateType.REQUEST, "65539","STORY #65539 客户A需求STORY59032凭证科目合规性检查优化","author2@vendor.example","2018-12-04");
    }

    /**
     * NAV净值文件
     *
     * @throws Exception
     */
    private void buildSTORY51064() throws Exception {

        // NUMBER with precision 16 and scale 2 leaves 14 digits before the point. Precision 9 and
        // scale 4 caps values at 99999.9999. The index on date, name and code is not unique, and
        // there is no primary key.
        tableBuilder.createTable("t_d_od_ta_nav", "NAV净值文件")
                .addColumn("c_jzrq", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "净值日期")
                .addColumn("c_zhmc", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "组合名称")
                .addColumn("c_zhdm", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合代码")
                .addColumn("n_zcjz", OraColumnTypeNeedPrecision.NUMBER, 16, 2, true, "", "资产净值")
                .addColumn("n_sszb", OraColumnTypeNeedPrecision.NUMBER, 16, 2, true, "", "实收资本")
                .addColumn("n_dwjz", OraColumnTypeNeedPrecision.NUMBER, 16, 4, true, "", "单位净值")
                .addColumn("n_sxsy", OraColumnTypeNeedPrecision.NUMBER, 16, 2, true, "", "实现收益")
                .addColumn("n_mwfsy", OraColumnTypeNeedPrecision.NUMBER, 9, 4, true, "", "每万份收益")
                .addColumn("n_qrnhsy", OraColumnTypeNeedPrecision.NUMBER, 9, 4, true, "", "七日年化收益率")
                .addColumn("n_xsfwf", OraColumnTypeNeedPrecision.NUMBER, 16, 2, true, "", "销售服务费")
                .addColumn("n_ljdwjz", OraColumnTypeNeedPrecision.NUMBER, 16, 4, true, "", "累计单位净值")
                .addColumn("c_cfg_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "接口代码")
                .addColumn("c_path", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "文件路径")
                .addColumn("d_date", OraColumnTypeNoLength.DATE, true, "", "操作时间")
                .createIndex("idx_d_od_ta_nav", "c_jzrq, c_zhmc, c_zhdm")
                .build(UpdateType.REQUEST, "51064", "新建", "author3@vendor.example", "2018-06-07");
    }

    /**
     * 基金生命周期检查参数表
     *
     * @throws Exception
     */
    private void buildSTORY51075() throws Exception {

        // The unique index covers portfolio, index code and condition code. c_para_val and
        // c_para_val1 hold parameter values as 20-character text.
        tableBuilder.createTable("T_S_PARA_JJSMZQJC", "基金生命周期检查参数表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "id")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "组合代码")
                .addColumn("c_index_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "指标代码")
                .addColumn("c_cond_code", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "参数代码")
                .addColumn("C_VAL_COND", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "取值条件")
                .addColumn("c_para_val", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "参数值")
                .addColumn("c_para_val1", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "参数值")
                .addColumn("D_BEGNDT", OraColumnTypeNoLength.DATE, true, "''", "开始时间")
                .addColumn("D_TERMDT", OraColumnTypeNoLength.DATE, true, "''", "结束时间")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 22, true, "''", "审核状态")
                .addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人")
                .addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
                .createUniqueIndex("IDX_PARA_JJSMZQJC", "C_PORT_CODE,c_index_code,c_cond_code")
                .build(UpdateType.REQUEST,"51075","新建","author4@vendor.example","2018-6-7");
        // Unlike the other mirror tables here, its columns differ from the main table. It has
        // C_INDEX_NAME, C_DV_NAME and a numeric N_PARA_VAL in place of the main table's code and
        // text value columns. It also adds the original-id and delete columns.
        tableBuilder.createTempTable("R_S_PARA_JJSMZQJC", "基金生命周期检查参数数据回收表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "id")
                .addColumn("ID_DATA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "原表id")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "组合代码")
                .addColumn("C_INDEX_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "指标名称")
                .addColumn("C_DV_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "参数名称")
                .addColumn("C_VAL_COND", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "取值条件")
                .addColumn("N_PARA_VAL", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "''", "参数值")
                .addColumn("D_BEGNDT", OraColumnTypeNoLength.DATE, true, "''", "开始时间")
                .addColumn("D_TERMDT", OraColumnTypeNoLength.DATE, true, "''", "结束时间")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 22, true, "''", "审核状态")
                .addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人")
                .addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
                .addColumn("C_DEL_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "删除人")
                .addColumn("C_DEL_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "删除时间")
                .build(UpdateType.REQUEST,"51075","新建","author4@vendor.example","2018-6-7");

    }

    /**
     * Creates the special valuation table for security price checks.
     */
    private void buildSTORY51084() throws Exception {
        // Three key columns and the quote date pass false for the flag. N_PRICE defaults to the
        // bare text "0". The index on portfolio, security and date is not unique, so rows for one
        // security and date are told apart by C_IDEN alone.
        tableBuilder.createTable("T_M_PARA_ZQJGTSGZ", "证券价格核对,特殊估值参数设置表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "自增长ID")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "组合代码")
                .addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "交易证券")
                .addColumn("D_MKT", OraColumnTypeNoLength.DATE, false, "", "行情日期")
                .addColumn("N_PRICE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "行情价格")
                .addColumn("C_ADJ_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "调整方式")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 22, true, "''", "审核状态")
                .addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
                .addColumn("C_CREATE_time", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建时间")
                .addPrimaryConstraint("PK_M_PARA_ZQJGTSGZ", "C_IDEN")
                .createIndex("IDX_M_PARA_ZQJGTSGZ", "C_PORT_CODE, C_SEC_CODE, D_MKT")
                .build(UpdateType.REQUEST,"51084","新建", "author5", "2018-10-25");
    }

	/*创建表 T_D_OD_CJD_BANK*/
	private void buildSTORY52984() throws Exception {
		// The unique index pairs trade date with trade code, so a trade code may recur on
		// different dates. The amount columns are VARCHAR2(50) text. The next chain in this method
		// creates the business maintenance table, unique on portfolio, module, trade mode and
		// market.
		tableBuilder.createTable("T_D_OD_CJD_BANK", "银行间成交单文件")
				.addColumn("D_TRADE_DATE", OraColumnTypeNoLength.DATE, true, "", "交易日期")
				.addColumn("C_TRADE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "成交编号")
				.addColumn("C_BAL_ORG", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "结算机构名称")
				.addColumn("C_IN_ORG_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "正回购(买券)机构名称")
				.addColumn("C_OUT_ORG_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "逆回购(卖券)机构名称")
				.addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "债券代码")
				.addColumn("C_SEC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "债券名称")
				.addColumn("C_TOTAL_MONEY", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "券面总额")
				.addColumn("C_TOTAL_INCOME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "利息总额")
				.addColumn("C_SETT_MONEY", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "清算金额(返款金额)")
				.addColumn("D_SETT_DATE", OraColumnTypeNoLength.DATE, true, "", "交割日期(清算日期)")
				.addColumn("C_TRADE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易类型")
				.addColumn("D_DUE_DATE", OraColumnTypeNoLength.DATE, true, "", "到期日期")
				.addColumn("C_TRADE_MONEY", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "成交金额")
				.addColumn("C_INC_DAYS", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "计息天数")
				.addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "接口代码")
				.addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "文件路径")
				.addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "操作时间")
				.createUniqueIndex("IDX_D_OD_CJD_BANK", "D_TRADE_DATE, C_TRADE_CODE").build(UpdateType.REQUEST,
						"52984", "新建", "developer.a@company.example", "2018-06-11");
		/*创建表 T_S_PARA_BIZ_MOD*/
		tableBuilder.createTable("T_S_PARA_BIZ_MOD", "业务维护审核情况监控")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "id")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "组合代码")
				.addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "组合名称")
				.addColumn("C_BIZ_MOD", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "业务模块代码")
				.addColumn("C_BIZ_MOD_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "业务模块名称")
				.addColumn("C_TRADE_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "交易方式代码")
				.addColumn("C_TRADE_MODE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "交易方式名称")
				.addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "交易市场代码")
				.addColumn("C_MKT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "交易市场名称")
				.addColumn("D_BEGIN_DATE", OraColumnTypeNoLength.DATE, true, "''", "开始时间")
				.addColumn("D_END_DATE", OraColumnTypeNoLength.DATE, true, "''", "结束时间")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "''", "审核状态")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
				.createUniqueIndex("IDX_S_PARA_BIZ_MOD", "C_PORT_CODE, C_BIZ_MOD, C_TRADE_MODE, C_MKT_CODE")
				.build(UpdateType.REQUEST, "52984", "新建", "developer.a@company.example", "2018-06-11");

	}

	/*创建表 T_MC_GZQHINFO*/
	private void buildSTORY53001() throws Exception {
		// Created with createTable, despite its description. n_fundavail and n_bzjzy take "" as
		// their default, while the other numeric columns take "''". The table has no key or index.
		tableBuilder.createTable("T_MC_GZQHINFO", "股指期货文件临时表")
				.addColumn("d_trandt", OraColumnTypeNoLength.DATE, true, "", "交易日期")
				.addColumn("n_fundavail", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "可用资金")
				.addColumn("n_bzjzy", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "保证金可用")
				.addColumn("c_hycode", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "合约代码")
				.addColumn("c_investtype", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "投资类别")
				.addColumn("n_ccnum", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "''", "持仓数量")
				.addColumn("c_cctype", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "持仓类别")
				.addColumn("n_settleprice", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "''", "结算价")
				.addColumn("c_zjzh", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "资金账号")
				.addColumn("c_khmc", OraColunmnTypeOnlyLength.VARCHAR2, 512, true, "''", "客户名称")
				.addColumn("c_formattp", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "文件格式类型")
				.addColumn("c_reserve1", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "预留1")
				.addColumn("c_reserve2", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "预留2")
				.addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "''", "导入日期")
				.addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "路径")
				.addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "接口")
				.build(UpdateType.REQUEST, "53001", "新建", "developer.b@company.example", "2018-11-26");
	}

	/**
	 * 创建表T_M_MONITOR_PCFSIGNREL_PARA
	 * @throws Exception
	 */
	private void buildSTORY54082() throws Exception {

		// It is the only chain in this class that calls noRecycle before build. C_CREATE_TIME is a
		// DATE here, while most tables in this class keep it as VARCHAR2(20). N_MONTH_VALUE,
		// N_WEEK_VALUE and N_DAY_VALUE are NUMBER with length 3.
		tableBuilder.createTable("T_M_MONITOR_PCFSIGNREL_PARA", "调整生效日表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "id")
				.addColumn("C_SOURCE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "''", "指数来源")
				.addColumn("N_MONTH_VALUE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "''", "月值")
				.addColumn("N_WEEK_VALUE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "''", "周值")
				.addColumn("C_WEEK_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "周类型")
				.addColumn("N_DAY_VALUE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "''", "日值")
				.addColumn("C_DAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "日类型")
				.addColumn("C_REMARK", OraColunmnTypeOnlyLength.VARCHAR2, 256, true, "''", "备注")
				.addColumn("D_BEGIN_DATE", OraColumnTypeNoLength.DATE, true, "''", "开始日期")
				.addColumn("D_END_DATE", OraColumnTypeNoLength.DATE, true, "''", "结束日期")
				.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "描述")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核状态")
				.addColumn("D_CHECK_DATE", OraColumnTypeNoLength.DATE, true, "''", "审核日期")
				.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人")
				.addColumn("C_CREATE_TIME", OraColumnTypeNoLength.DATE, true, "''", "创建时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
				.noRecycle()
				.build(UpdateType.REQUEST, "54082", "新建", "developer.b@company.example", "2018-8-6");
	}

	/**
	 * 溢折价表T_M_SJLVTYCB的创建
	 * @throws Exception
	 */
	private void buildSTORY54405() throws Exception {
		// Every column passes false for the flag. The date columns default to a to_timestamp
		// expression written as SQL text. In Java, "\' \'" is the same string as "' '", since the
		// escaped quotes are plain quotes. N_FACT_RATE is NUMBER(30,15), leaving 15 digits before
		// the point. N_AMOUNT is NUMBER(38,16), leaving 22. The seven-column index is not unique.
		tableBuilder.createTable("T_M_SJLVTYCB","债券到日期溢折价余额表")
				.addColumn("D_ASTSTAT", OraColumnTypeNoLength.DATE,false,"to_timestamp('1900-01-01','YYYY/MM/DD')","持仓日期")
				.addColumn("D_CHANGE", OraColumnTypeNoLength.DATE,false,"to_timestamp('1900-01-01','YYYY/MM/DD')","变动日期")
				.addColumn("N_FACT_RATE", OraColumnTypeNeedPrecision.NUMBER,30,15,false,"0","实际利率")
				.addColumn("N_OD_BAL", OraColumnTypeNeedPrecision.NUMBER,18,4,false,"0","待摊金额")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20,false,"\' \'","组合代码")
				.addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20,false,"\' \'","市场代码")
				.addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20,false,"\' \'","证券品种")
				.addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2,50,false,"\' \'","证券代码")
				.addColumn("C_DV_INVEST_CLS", OraColunmnTypeOnlyLength.VARCHAR2,20,false,"\' \'","核算类型")
				.addColumn("N_AMOUNT", OraColumnTypeNeedPrecision.NUMBER,38,16,false,"0","数量")
				.addColumn("N_ORIG_COST", OraColumnTypeNeedPrecision.NUMBER,18,4,false,"0","面值")
				.addColumn("N_ORIG_YSLX", OraColumnTypeNeedPrecision.NUMBER,18,4,false,"0","应收利息")
				.addColumn("N_ORIG_YZJ", OraColumnTypeNeedPrecision.NUMBER,18,4,false,"0","溢折价")
				.addColumn("N_YZJ_YE", OraColumnTypeNeedPrecision.NUMBER,18,4,false,"0","溢折价余额")
				.addColumn("C_DEAL_STATE", OraColunmnTypeOnlyLength.VARCHAR2,10,false,"\' \'","状态")
				.addColumn("C_REMARK", OraColunmnTypeOnlyLength.VARCHAR2,100,false,"\' \'","备注")
				.addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2,100,false,"\' \'","组合名称")
				.addColumn("C_SEC_NAME", OraColunmnTypeOnlyLength.VARCHAR2,100,false,"\' \'","证券名称")
				.addColumn("D_AI_END", OraColumnTypeNoLength.DATE,false,"to_timestamp('1900-01-01','YYYY/MM/DD')","债券到日日期")
				.createIndex("IDX_T_M_SJLVTYCB","C_PORT_CODE,C_MKT_CODE,C_SEC_VAR_CODE,C_SEC_CODE,C_DV_INVEST_CLS,D_ASTSTAT,D_CHANGE" )
				.build(UpdateType.REQUEST,"54405","新建","developer.c@company.example","2019-01-31");
	}

	/*创建表 T_S_PARA_FUT_FILE*/
	private void buildSTORY55968() throws Exception {
		// The unique index on futures company code and name allows one file-check row per company.
		// C_PATH and C_KEY_CODE allow 200 characters each.
		tableBuilder.createTable("T_S_PARA_FUT_FILE", "期货数据文件检查")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "id")
				.addColumn("C_FUTURES_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "期货公司代码")
				.addColumn("C_FUTURES_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "期货公司名称")
				.addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "文件路径")
				.addColumn("C_KEY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "包含字符")
				.addColumn("D_BEGIN_DATE", OraColumnTypeNoLength.DATE, true, "''", "开始时间")
				.addColumn("D_END_DATE", OraColumnTypeNoLength.DATE, true, "''", "结束时间")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "''", "审核状态")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
				.createUniqueIndex("IDX_S_PARA_FUT_FILE", "C_FUTURES_CODE, C_FUTURES_NAME")
				.build(UpdateType.REQUEST, "55968", "新建", "developer.a@company.example", "2018-07-11");
	}

		/**
		 * The extra indentation of this and the following methods has no effect on the code. This
		 * method creates the graded unit-value table.
		 */
		private void buildSTORY58815() throws Exception {
			// Primary key on C_IDEN. The index on portfolio, class code and monitor condition is
			// not unique. Four business columns carry empty descriptions.
			tableBuilder.createTable("T_MC_D_DWJZ", "单位净值分级表")
					.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "ID")
					.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "")
					.addColumn("C_PORT_CLS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
					.addColumn("C_MONITOR_CONDTION", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
					.addColumn("C_WORNING_LINE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
					.addColumn("C_PLD", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
					.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "审核状态")
					.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "创建人")
					.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "创建时间")
					.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
					.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")
					.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
					.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
					.addColumn("D_BEGNDT", OraColumnTypeNoLength.DATE, true, "", "开始日期")
					.addColumn("D_TERMDT", OraColumnTypeNoLength.DATE, true, "", "结束日期")
					.addPrimaryConstraint("PK_MC_D_DWJZ", "C_IDEN")
					.createIndex("IDX_MC_D_DWJZ", "C_PORT_CODE, C_PORT_CLS_CODE, C_MONITOR_CONDTION")
					.build(UpdateType.REQUEST, "58815", "新建", "dev01@vendor.example", "2018-09-12");
		}
		/**
		 * Creates the bond quote volatility parameter table.
		 */
		private void buildSTORY60913() throws Exception {
			// It holds five condition and value pairs. Each value is NUMBER with precision 12 and
			// scale 4, so the largest value is 99999999.9999. The unique index covers portfolio,
			// bond variety, market and bond code.
			tableBuilder.createTable("T_M_PARA_ZQHQBD", "债券行情波动参数表")
					.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "物理主键")
					.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "组合代码")
					.addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "债券品种")
					.addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "交易市场")
					.addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "债券代码")
					.addColumn("C_JZRCBBD_CONDITION", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "今昨日成本波动阈值条件")
					.addColumn("N_JZRCBBD_VALUE", OraColumnTypeNeedPrecision.NUMBER, 12, 4, true, "", "今昨日成本波动阈值")
					.addColumn("C_ZZICBBD_CONDITION", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "中债与成本波动阈值条件")
					.addColumn("N_ZZICBBD_VALUE", OraColumnTypeNeedPrecision.NUMBER, 12, 4, true, "", "中债与成本波动阈值")
					.addColumn("C_ZZECBBD_CONDITION", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "中证与成本波动阈值条件")
					.addColumn("N_ZZECBBD_VALUE", OraColumnTypeNeedPrecision.NUMBER, 12, 4, true, "", "中证与成本波动阈值")
					.addColumn("C_GZJCBBD_CONDITION", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "值价与成本波动阈值条件")
					.addColumn("N_GZJCBBD_VALUE", OraColumnTypeNeedPrecision.NUMBER, 12, 4, true, "", "值价与成本波动阈值")
					.addColumn("C_JZRGZJBD_CONDITION", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "今昨日估值价波动阈值条件")
					.addColumn("N_JZRGZJBD_VALUE", OraColumnTypeNeedPrecision.NUMBER, 12, 4, true, "", "今昨日估值价波动阈值")
					.addColumn("D_BEGIN_DATE", OraColumnTypeNoLength.DATE, true, "", "开始日期")
					.addColumn("D_END_DATE", OraColumnTypeNoLength.DATE, true, "", "结束日期")
					.addColumn("C_REMARK", OraColunmnTypeOnlyLength.VARCHAR2, 256, true, "''", "备注")
					.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "''", "审核状态")
					.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人")
					.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建时间")
					.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
					.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
					.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
					.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
					.addPrimaryConstraint("PK_M_PARA_ZQHQBD", "C_IDEN")
					.createUniqueIndex("IDX_M_PARA_ZQHQBD", "C_PORT_CODE,C_SEC_VAR_CODE,C_MKT_CODE,C_SEC_CODE")
					.build(UpdateType.REQUEST, "60913", "新建", "dev02@vendor.example", "2019-01-10");
		}
		/**
		 * Creates the seat parameter table, which has no key or index.
		 */
		private void buildSTORY62588() throws Exception {
			// N_COMM_LV is NUMBER with precision 18 and scale 8, leaving 10 digits before the
			// point, so a rate such as 0.00025 is held with eight decimals. C_IDEN passes true for
			// the flag, and no primary constraint is declared.
			tableBuilder.createTable("T_M_PARA_XWH", "席位参数设置")
					.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "ID")
					.addColumn("C_CUSTODIAN_BANK", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "托管行")
					.addColumn("C_TRADER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "券商代码")
					.addColumn("C_TRADER_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "券商名称")
					.addColumn("C_SEAT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "席位号")
					.addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "证券品种")
					.addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "市场代码")
					.addColumn("N_COMM_LV", OraColumnTypeNeedPrecision.NUMBER, 18, 8, true, "''", "佣金利率")
					.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 22, true, "''", "审核状态")
					.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
					.addColumn("C_CREATE_time", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
					.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
					.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
					.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人")
					.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建时间")
					.build(UpdateType.REQUEST, "62588", "新建", "dev03@vendor.example", "2019-01-15");
		}
		/**
		 * Creates the daily net value fluctuation parameter table, which has no key or index.
		 */
		private void buildSTORY66955() throws Exception {
			// The two ranges are NUMBER with precision 6 and scale 2, so the largest value is
			// 9999.99. C_PORT_CODE and C_PORT_CLS_CODE are only 10 characters wide, against 20 in
			// most tables here.
			tableBuilder.createTable("T_M_FLUCT_RANGE_PARA", "今昨日净值波动参数设置")
					.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "ID")
					.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "组合代码")
					.addColumn("C_PORT_CLS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "分级组合代码")
					.addColumn("C_UNV_FR_C", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "单位净值/万分收益波动幅度条件")
					.addColumn("C_AUNV_FR_C", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "累计单位净值/万分收益波动幅度条件")
					.addColumn("N_UNV_FR", OraColumnTypeNeedPrecision.NUMBER, 6, 2, true, "", "单位净值/万分收益波动幅度")
					.addColumn("N_AUNV_FR", OraColumnTypeNeedPrecision.NUMBER, 6, 2, true, "", "累计单位净值/万分收益波动幅度")
					.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "备注")
					.addColumn("D_BEGIN_DATE", OraColumnTypeNoLength.DATE, true, "''", "开始时间")
					.addColumn("D_END_DATE", OraColumnTypeNoLength.DATE, true, "''", "结束时间")
					.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 22, true, "''", "审核状态")
					.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
					.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
					.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人")
					.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建时间")
					.build(UpdateType.REQUEST, "66955", "新建", "dev04@vendor.example", "2019-03-05");
		}
		/**
		 * Creates a temporary deal table and then adds three columns to it in separate chains.
		 */
		private void buildSTORY67147() throws Exception {
			// All thirteen columns carry empty descriptions. The amount columns fcjsl and fcjje
			// are NUMBER(18,4), and the rest are 100-character text or a DATE.
			tableBuilder.createTempTable("R_O32_REALDEAL", "V_O32_REALDEAL临时表")
					.addColumn("fdate", OraColumnTypeNoLength.DATE, true, "", "")
					.addColumn("fzqdm", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "")
					.addColumn("fzqmc", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "")
					.addColumn("fjyfs", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "")
					.addColumn("fzqpz", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "")
					.addColumn("fjysc", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "")
					.addColumn("fjypt", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "")
					.addColumn("fcjsl", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
					.addColumn("fcjje", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
					.addColumn("fcdbz", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "")
					.addColumn("fbz", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "")
					.addColumn("hgqx", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "")
					.addColumn("fzcdm", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "")
					.build(UpdateType.REQUEST, "67147", "新建", "dev05@vendor.example", "2019-05-28");

			// Each added column gets its own alterTable chain and build. Each change is therefore
			// issued on its own, and a failure in a later chain leaves the earlier additions in
			// place.
			columnBuilder.alterTable("R_O32_REALDEAL")
					.addColumn("fzqzh", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "股东账户")
					.build(UpdateType.REQUEST, "73774 ", "新建", "dev06@vendor.example", "2019-06-15");
			// Same request identifier and author as the chain before. It adds the trading seat
			// column.
			columnBuilder.alterTable("R_O32_REALDEAL")
					.addColumn("fjyxw", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "交易席位")
					.build(UpdateType.REQUEST, "73774 ", "新建", "dev06@vendor.example", "2019-06-15");
			// The third single-column addition, for the investment class. After it, the temporary
			// table has sixteen columns.
			columnBuilder.alterTable("R_O32_REALDEAL")
					.addColumn("ftzfl", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "投资分类")
					.build(UpdateType.REQUEST, "73774 ", "新建", "dev06@vendor.example", "2019-06-15");
		}
		/**
		 * Creates the TA data table and then adds two columns to it.
		 */
		private void buildSTORY67154() throws Exception {
			// Several columns named with a C_ prefix are typed NUMBER(18,4). D_DATE defaults to
			// "''". There is no key or index.
			tableBuilder.createTable("T_M_TADATE_SAVE", "TA数据存储")
					.addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "''", "日期")
					.addColumn("C_ASS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 36, true, "", "资产代码")
					.addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "组合名称")
					.addColumn("C_NETVALUE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "单位净值/每万份收益")
					.addColumn("C_TOTALNETVALUE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "累计单位净值/7日年化收益率")
					.addColumn("C_INCOMEUNIT", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "基金收益")
					.addColumn("N_LASTASSET", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "资产净值")
					.addColumn("N_LASTSHARES", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "资产份额")
					.build(UpdateType.REQUEST, "67154", "新建", "dev07@vendor.example", "2019-06-20");
			// C_STATUS is only two characters wide. The chain runs after the create, under a later
			// request.
			columnBuilder.alterTable("T_M_TADATE_SAVE")
					.addColumn("C_STATUS", OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "", "状态")
					.build(UpdateType.REQUEST, "95193 ", "新建", "dev06@vendor.example", "2020-09-15");
			// Adds f_income as 20-character text in a separate chain with the same request
			// identifier as the previous one.
			columnBuilder.alterTable("T_M_TADATE_SAVE")
					.addColumn("f_income", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "收益")
					.build(UpdateType.REQUEST, "95193 ", "新建", "dev06@vendor.example", "2020-09-15");
		}

    /**
     * Creates the temporary tables of story 69189 and applies the later column changes to them.
     */
    private void buildSTORY69189() throws Exception {
        // Only C_SEC_CODE carries a description; the other fourteen columns pass "". Rates, price
        // and amounts are kept as 20-character text.
        tableBuilder.createTempTable("R_MC_D_INFO_QY", "证券权益流水临时表")
                .addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券代码")
                .addColumn("C_SEC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_QY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("D_DJDATE", OraColumnTypeNoLength.DATE, true, "", "")
                .addColumn("D_CQDATE", OraColumnTypeNoLength.DATE, true, "", "")
                .addColumn("D_DZDATE", OraColumnTypeNoLength.DATE, true, "", "")
                .addColumn("C_BEFORERATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_AFTERRATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_PRICE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_PMJE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_FXJG", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("D_YWDATE", OraColumnTypeNoLength.DATE, true, "", "")
                .addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_SOURCE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .build(UpdateType.REQUEST, "69189", "新建", "author.a@corp.example", "2019-03-18");

        // Widens C_SEC_CODE from 20 to 50 characters under update type BUG. It must follow the
        // create above, which defined the column at 20.
        columnBuilder.alterTable("R_MC_D_INFO_QY")
                .modifyColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "")
                .build(UpdateType.BUG, "291162", "修改", "author.b@corp.example", "2019-12-2");
        // Widens both rate columns from 20 to 100 characters in one chain, so a single build
        // covers the two modifications.
        columnBuilder.alterTable("R_MC_D_INFO_QY")
                .modifyColumn("C_BEFORERATE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "")
                .modifyColumn("C_AFTERRATE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "")
                .build(UpdateType.BUG, "289003", "修改", "author.c@corp.example", "2019-12-12");

        // The numeric columns use the length-only NUMBER form with the default "0". N_AMOUNT has
        // length 38, and N_ORIG_COST and the other value columns have 18.
        tableBuilder.createTempTable("R_MC_D_ASTSTAT", "估值临时表")
                .addColumn("D_ASTSTAT", OraColumnTypeNoLength.DATE, true, "", "")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合代码")
                .addColumn("C_NAV_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("N_WAY", OraColunmnTypeOnlyLength.NUMBER, 3, true, "0", "")
                .addColumn("N_VA_PRICE", OraColunmnTypeOnlyLength.NUMBER, 30, true, "0", "")
                .addColumn("N_VA_RATE", OraColunmnTypeOnlyLength.NUMBER, 30, true, "0", "")
                .addColumn("N_AMOUNT", OraColunmnTypeOnlyLength.NUMBER, 38, true, "0", "")
                .addColumn("N_ORIG_MONEY", OraColunmnTypeOnlyLength.NUMBER, 38, true, "0", "")
                .addColumn("N_ORIG_COST", OraColunmnTypeOnlyLength.NUMBER, 18, true, "0", "")
                .addColumn("N_ORIG_MV", OraColunmnTypeOnlyLength.NUMBER, 18, true, "0", "")
                .addColumn("N_ORIG_IV", OraColunmnTypeOnlyLength.NUMBER, 18, true, "0", "")
                .addColumn("N_PORT_COST", OraColunmnTypeOnlyLength.NUMBER, 18, true, "0", "")
                .addColumn("N_PORT_MV", OraColunmnTypeOnlyLength.NUMBER, 18, true, "0", "")
                .addColumn("N_PORT_IV", OraColunmnTypeOnlyLength.NUMBER, 18, true, "0", "")
                .addColumn("C_KEY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
                .addColumn("C_KEY_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("C_KM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("C_KM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("C_DV_KM_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
                .addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DTA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DV_ISSUE_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DV_VAR_DUR", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DV_INVEST_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DAI_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_CA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
                .addColumn("C_FEE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_NET_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DV_ACC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DV_FEE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
                .addColumn("C_TD_CHAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
                .addColumn("C_SUSPENSION", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("C_RT_IF", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("C_KM_CODE_T", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("C_PORT_CLS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("N_CLOSE_PRICE", OraColunmnTypeOnlyLength.NUMBER, 30, true, "0", "")
                .addColumn("N_NUMBER", OraColunmnTypeOnlyLength.NUMBER, 38, true, "0", "")
                .addColumn("N_RATION", OraColunmnTypeOnlyLength.NUMBER, 38, true, "0", "")
                .addColumn("D_DJDATE", OraColumnTypeNoLength.DATE, true, "", "")
                .addColumn("D_YWDATE", OraColumnTypeNoLength.DATE, true, "", "")
                .addColumn("D_CQDATE", OraColumnTypeNoLength.DATE, true, "", "")
                .build(UpdateType.REQUEST, "69189", "新建", "author.a@corp.example", "2019-03-18");

        // Replaces the length-only definitions with precision 30 and scale 15, leaving 15 digits
        // before the point. N_VA_PRICE and N_VA_RATE get "" as their default here, while N_RATION
        // and N_ORIG_MONEY keep "0".
        columnBuilder.alterTable("R_MC_D_ASTSTAT")
                .modifyColumn("N_VA_PRICE", OraColumnTypeNeedPrecision.NUMBER, 30, 15, true, "")
                .modifyColumn("N_VA_RATE", OraColumnTypeNeedPrecision.NUMBER, 30, 15, true, "")
                .modifyColumn("N_RATION", OraColumnTypeNeedPrecision.NUMBER, 30, 15, true, "0")
                .modifyColumn("N_ORIG_MONEY", OraColumnTypeNeedPrecision.NUMBER, 30, 15, true, "0")
                .build(UpdateType.BUG, "258704", "修改", "author.d@corp.example", "2019-05-22");

        // The first column carries the description of a security code, but it holds the trade
        // type. N_TD_AMOUNT, N_TD_PRICE, N_INCOME and N_TD_MONEY start as length-only NUMBER
        // columns.
        tableBuilder.createTempTable("R_MC_D_TRADE", "证券交易信息临时表")
                .addColumn("C_TD_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券代码")
                .addColumn("C_DV_TYPE_SUB", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
                .addColumn("C_DT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DV_PLAT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DTA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_TD_CHAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DV_INVEST_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_SH_ACC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("D_TRADE", OraColumnTypeNoLength.DATE, true, "", "")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "0", "")
                .addColumn("N_TD_AMOUNT", OraColunmnTypeOnlyLength.NUMBER, 18, true, "0", "")
                .addColumn("N_TD_PRICE", OraColunmnTypeOnlyLength.NUMBER, 30, true, "0", "")
                .addColumn("N_INCOME", OraColunmnTypeOnlyLength.NUMBER, 18, true, "0", "")
                .addColumn("N_TD_MONEY", OraColunmnTypeOnlyLength.NUMBER, 18, true, "0", "")
                .addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "")
                .addColumn("C_PORT_CODE_SUB", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .build(UpdateType.REQUEST, "69189", "新建", "author.a@corp.example", "2019-03-18");

        // Redefines N_TD_MONEY as NUMBER(18,4) and N_TD_PRICE as NUMBER(30,4). Both pass false for
        // the flag, whereas their original definitions passed true.
        columnBuilder.alterTable("R_MC_D_TRADE")
                .modifyColumn("N_TD_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18,4, false, "")
                .modifyColumn("N_TD_PRICE", OraColumnTypeNeedPrecision.NUMBER, 30,4, false, "")
                .build(UpdateType.BUG, "274780", "修改", "author.e@corp.example", "2019-08-21");

        // N_VCH_NUM is NUMBER with length 10 and N_FL_NUM with length 5. The table has no key or
        // index, and forty-five columns are added in one chain.
        tableBuilder.createTempTable("R_MC_D_ACT_VAL", "凭证临时表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券代码")
                .addColumn("C_YEAR_MONTH", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
                .addColumn("N_VCH_NUM", OraColunmnTypeOnlyLength.NUMBER, 10, true, "0", "")
                .addColumn("N_FL_NUM", OraColunmnTypeOnlyLength.NUMBER, 5, true, "0", "")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("D_CHK_ACC", OraColumnTypeNoLength.DATE, true, "", "")
                .addColumn("C_DTA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DV_ISSUE_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DV_VAR_DUR", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DV_INVEST_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_PORT_CLS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DAI_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_CA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
                .addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
                .addColumn("C_FEE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_NET_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DVA_ITEM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DV_ACC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DV_FEE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_TD_CHAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("N_WAY", OraColunmnTypeOnlyLength.NUMBER, 3, true, "0", "")
                .addColumn("N_AMOUNT", OraColunmnTypeOnlyLength.NUMBER, 38, true, "0", "")
                .addColumn("N_ORIG_MONEY", OraColunmnTypeOnlyLength.NUMBER, 18, true, "0", "")
                .addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_RATE_EXPR", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("N_PORT_MONEY", OraColunmnTypeOnlyLength.NUMBER, 18, true, "0", "")
                .addColumn("C_RELA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_RELA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DATA_IDF", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
                .addColumn("C_KM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("C_KM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "0", "")
                .addColumn("N_ATTACH", OraColunmnTypeOnlyLength.NUMBER, 3, true, "0", "")
                .addColumn("C_DV_KM_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_KM_CODE_T", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("C_TD_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
                .addColumn("D_TRADE", OraColumnTypeNoLength.DATE, true, "", "")
                .addColumn("C_BANK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("C_BRANCH_BANK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("C_CASH_FLOW_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "")
                .build(UpdateType.REQUEST, "69189", "新建", "author.a@corp.example", "2019-03-18");

        // Column names carry no type prefix. BEFORERATE and AFTERRATE have NUMBER length 13, PRICE
        // has 8, and PMJE and FXJG have 19, all defaulting to "0".
        tableBuilder.createTempTable("R_MC_D_QYMSG", "证券权益信息临时表")
                .addColumn("ZQDM",OraColunmnTypeOnlyLength.VARCHAR2,20, true,"","证券代码")
                .addColumn("ZQLX",OraColunmnTypeOnlyLength.VARCHAR2,20, true,"","")
                .addColumn("SCDM",OraColunmnTypeOnlyLength.VARCHAR2,20, true,"","")
                .addColumn("QYKIND",OraColunmnTypeOnlyLength.VARCHAR2,20, true,"","")
                .addColumn("DJDATE",OraColumnTypeNoLength.DATE, true,"","")
                .addColumn("CQDATE",OraColumnTypeNoLength.DATE, true,"","")
                .addColumn("DZDATE",OraColumnTypeNoLength.DATE, true,"","")
                .addColumn("BEFORERATE",OraColunmnTypeOnlyLength.NUMBER,13, true,"0" ,"")
                .addColumn("AFTERRATE",OraColunmnTypeOnlyLength.NUMBER,13, true,"0" ,"")
                .addColumn("PRICE",OraColunmnTypeOnlyLength.NUMBER,8, true,"0" ,"")
                .addColumn("JXQSR",OraColumnTypeNoLength.DATE, true,"","")
                .addColumn("PMJE",OraColunmnTypeOnlyLength.NUMBER,19, true,"0","")
                .addColumn("FXJG",OraColunmnTypeOnlyLength.NUMBER,19, true,"0","")
                .addColumn("YWDATE",OraColumnTypeNoLength.DATE, true,"","")
                .build(UpdateType.REQUEST, "69189", "新建", "author.a@corp.example", "2019-03-18");
    }

	/**
	 * 69921
	 * @throws Exception
	 */
	private void buildSTORY69921() throws Exception {
		// Every column passes false for the flag. Text columns default to a single quoted space
		// and D_DATE to a to_timestamp expression. The two cash columns are NUMBER(14,2), so the
		// largest value is 999999999999.99. The index on portfolio, date and currency is not
		// unique.
		tableBuilder.createTable("T_M_PARA_HUNDSUNPOSITION", "交易头寸表")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "组合代码")
				.addColumn("D_DATE", OraColumnTypeNoLength.DATE, false, "to_timestamp('1900-01-01','YYYY/MM/DD')", "业务日期")
				.addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "组合名称")
				.addColumn("C_PORT_UNIT", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "组合单元")
				.addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "币种")
				.addColumn("N_ABLE_CASH",OraColumnTypeNeedPrecision.NUMBER,14, 2,false,"0","可用头寸")
                .addColumn("N_ABLE_CASHT1",OraColumnTypeNeedPrecision.NUMBER,14, 2,false,"0","T+1日可用头寸")
				.createIndex("IDX_T_M_PARA_HUNDSUN",
						"C_PORT_CODE,D_DATE,C_DC_CODE")
				.build(UpdateType.REQUEST, "69921", "新建", "author.a@vendor.example", "2019-05-15");
	}

	/**
	 * 70515
	 */
	private void buildSTORY70515() throws Exception {
		// Creates the security information parameter table with no primary constraint or index.
		// C_IDEN passes true for the flag, and C_UUID is 36 characters wide.
		tableBuilder.createTable("T_M_PARA_THIRDSECCHE", "证券信息参数")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "ID")
				.addColumn("C_UUID" ,OraColunmnTypeOnlyLength.VARCHAR2, 36, true, "", "UUID")
				.addColumn("C_PORT_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "组合代码")
				.addColumn("C_PORT_NAME" ,OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "组合名称")
				.addColumn("C_SEC_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "证券代码")
				.addColumn("C_SEC_NAME" ,OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "证券名称")
				.addColumn("C_SEC_VAR" ,OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "证券品种")
				.addColumn("C_MKT_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "市场代码")
				.addColumn("C_MKT_NAME" ,OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "''", "市场名称")
				.addColumn("C_MONITOR_NAME" ,OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "指标名称")
				.addColumn("C_MONITOR_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "''", "指标代码")
				.addColumn("C_REMARK" ,OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "备注")
				.addColumn("N_CHECK_STATE" ,OraColunmnTypeOnlyLength.VARCHAR2, 22, true, "''", "审核状态")
				.addColumn("C_CREATE_BY" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
				.addColumn("C_CREATE_TIME" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
				.addColumn("C_CHECK_BY" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
				.addColumn("C_CHECK_TIME" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
				.addColumn("C_UPDATE_BY" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人")
				.addColumn("C_UPDATE_TIME" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建时间")
				.build(UpdateType.REQUEST, "70515", "新建", "author.b@vendor.example", "2019-03-20");
	}

	/**
	 * 73299
	 */
	private void buildSTORY73299() throws Exception {
		// D_BUILD and D_CLOSE default to a to_timestamp expression, while D_CLEAR and D_COLSE_ACC
		// default to a TO_DATE expression, both written as SQL text. N_ADJUST has NUMBER length 3.
		// The method's next chain builds the graded portfolio temporary table.
		tableBuilder.createTempTable("R_MC_P_AB_PORT", "组合信息临时表")
				.addColumn("C_IDEN" ,OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "")
				.addColumn("C_PORT_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合代码")
				.addColumn("C_PORT_NAME" ,OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "组合名称")
				.addColumn("C_DAT_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "资产类型")
				.addColumn("C_PORT_NAME_ST" ,OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "组合简称")
				.addColumn("C_PORT_NAME_EN" ,OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "英文名称")
				.addColumn("C_ASS_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "资产代码")
				.addColumn("C_DC_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合币种")
				.addColumn("D_BUILD" ,OraColumnTypeNoLength.DATE, true, "to_timestamp('1900-01-01','YYYY/MM/DD')", "成立日期")
				.addColumn("D_CLOSE" ,OraColumnTypeNoLength.DATE, true, "to_timestamp('1900-01-01','YYYY/MM/DD')", "终止日期")
				.addColumn("C_DESC" ,OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
				.addColumn("N_CHECK_STATE" ,OraColunmnTypeOnlyLength.NUMBER, 3, true, "0", "审核状态")
				.addColumn("C_UPDATE_BY" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "更新人")
				.addColumn("C_UPDATE_TIME" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "更新时间")
				.addColumn("C_CHECK_BY" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
				.addColumn("C_CHECK_TIME" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
				.addColumn("C_PORT_CODE_P" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "上级组合")
				.addColumn("C_DV_PORT_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "组合级别")
				.addColumn("C_HDAY_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "节假日群")
				.addColumn("C_DAT_CLS" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "资产类型")
				.addColumn("C_DV_PROD_STATE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "状态")
				.addColumn("D_CLEAR" ,OraColumnTypeNoLength.DATE, true, "TO_DATE('9998-12-31','YYYY-MM-DD')", "清算日期")
				.addColumn("C_PORT_UNIT" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_BK_RELA_ID" ,OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "")
				.addColumn("C_PROD_RELA_ID" ,OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "")
				.addColumn("C_PATH_TYPE" ,OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
				.addColumn("C_ASSETS_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("D_COLSE_ACC" ,OraColumnTypeNoLength.DATE, true, "TO_DATE('9998-12-31','YYYY-MM-DD')", "")
				.addColumn("C_KH_NATURE" ,OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "")
				.addColumn("C_LASTDQDATE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_PATH" ,OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
				.addColumn("C_PORT_TYPE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("D_DATE" ,OraColumnTypeNoLength.DATE, true, "", "")
				.addColumn("N_ADJUST" ,OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "")
				.addColumn("C_CFG_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
				.addColumn("C_USER" ,OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
				.build(UpdateType.REQUEST, "73299", "新建", "author.c@vendor.example", "2019-05-22");

		// R_MC_P_AA_PORT_CLS创建临时表
		tableBuilder.createTempTable("R_MC_P_AA_PORT_CLS", "分级组合信息临时表")
				.addColumn("C_IDEN" ,OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "")
				.addColumn("C_PORT_CLS_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "分级组合代码")
				.addColumn("C_PORT_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合名称")
				.addColumn("C_PORT_CLS_NAME" ,OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "分级组合名称")
				.addColumn("C_DV_PORT_CLS_TYPE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_DV_PORT_CLS_LEVEL" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("D_TO_LIST" ,OraColumnTypeNoLength.DATE, true, "to_timestamp('1900-01-01','YYYY/MM/DD')", "")
				.addColumn("D_OFF_LIST" ,OraColumnTypeNoLength.DATE, true, "to_timestamp('1900-01-01','YYYY/MM/DD')", "")
				.addColumn("C_DESC" ,OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
				.addColumn("N_CHECK_STATE" ,OraColunmnTypeOnlyLength.NUMBER, 3, true, "0", "审核状态")
				.addColumn("C_UPDATE_BY" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "更新人")
				.addColumn("C_UPDATE_TIME" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "更新时间")
				.addColumn("C_CHECK_BY" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
				.addColumn("C_CHECK_TIME" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
				.addColumn("C_DV_PORT_CLS" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_DC_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "")
				.addColumn("C_ALGO_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_PORT_CLS_CODE_P" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_DV_NETTING" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_INC_DIS" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_DV_INC_DIS" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("N_YEAR_INCOME" ,OraColumnTypeNeedPrecision.NUMBER, 30, 15, false, "", "")
				.addColumn("C_ALGO_CODE_I" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "")
				.addColumn("C_INCOME_TYPE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_FORMULA_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("D_LIQUID_DATE" ,OraColumnTypeNoLength.DATE, true, "", "")
				.addColumn("C_PATY_TYPE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_CFG_CODE" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_DATA_IDF" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.addColumn("C_DV_LEVELNETTING" ,OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				.build(UpdateType.REQUEST, "73299", "新建", "author.c@vendor.example", "2019-05-22");
	}

	/**
	 * 73470
	 */
	private void buildSTORY73470() throws Exception {
		// All columns carry empty descriptions. n_amount is NUMBER(18,4) and the text columns are
		// 100 characters wide. There is no key or index.
		tableBuilder.createTempTable("R_M_TA_STOCK", "V_M_TA_STOCK临时表")
				.addColumn("d_begin" ,OraColumnTypeNoLength.DATE, true, "", "")
				.addColumn("d_end" ,OraColumnTypeNoLength.DATE, true, "", "")
				.addColumn("c_fundacco" ,OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "")
				.addColumn("c_custname" ,OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "")
				.addColumn("c_sec_code" ,OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "")
				.addColumn("c_sec_name" ,OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "")
				.addColumn("n_amount" ,OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "")
				.addColumn("c_open_acc_no" ,OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "")
				.build(UpdateType.REQUEST, "73470", "新建", "author.d@vendor.example", "2019-05-31");
	}

	/**
	 * Creates the audit task, audit rule and audit factor tables in that order. None of them
	 * declares a link to the others.
	 */
	private void buildTASK370729() throws Exception {
		// The primary key is C_TASK_CODE itself, not an id column, so each task code appears once.
		// The rule table below carries C_TASK_CODE to refer to a task by value.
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

		// Keyed on C_IDEN. C_TASK_CODE passes true for the flag and has no foreign key, so a rule
		// may name a task code absent from the task table. C_RESULT_DEC holds up to 4000
		// characters.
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

		// C_FACTOR_TYPE defaults to the quoted "'0'". C_VALUE allows 4000 characters.
		// C_FACTOR_CODE is not unique-indexed, so only C_IDEN separates factors with the same
		// code.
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
	 * Creates the quicklink parameter table for manual voucher compliance.
	 */
	private void buildSTORY78442() throws Exception {

		// The table name is written in mixed case, while its primary constraint name is upper
		// case. The index on portfolio and subject code is not unique.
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


	/**
	 * Creates a permanent monitor table and a helper temporary table, then widens four of the
	 * helper's columns.
	 */
	private void buildSTORY78449() throws Exception {

		// The description passed is the table name itself. The unique index on portfolio and
		// security variety allows one threshold row per such pair.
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

		// Six generic text columns. c_value1 passes false for the flag, and c_value1 and c_value3
		// start at 50 characters while the others start at 20.
		tableBuilder
				.createTempTable("R_MC_TEMP_AIDE", "R_MC_TEMP_AIDE")
				.addColumn("c_value1", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "临时字段1")
				.addColumn("c_value2", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "临时字段2")
				.addColumn("c_value3", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "临时字段3")
				.addColumn("c_value4", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "临时字段4")
				.addColumn("c_value5", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "临时字段5")
				.addColumn("c_value6", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "临时字段6")
				.build(UpdateType.REQUEST, "78449", "新建", "dev.three@corp.example",	"2019-10-10");
		// Widens c_value2, c_value4, c_value5 and c_value6 from 20 to 50 characters. After this
		// chain, all six columns are 50 wide. It must follow the create above.
		columnBuilder
				.alterTable("R_MC_TEMP_AIDE")
			.modifyColumn("c_value2", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "")
			.modifyColumn("c_value4", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "")
			.modifyColumn("c_value5", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "")
			.modifyColumn("c_value6", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "")
			.build(UpdateType.BUG, "297939 ", "修改", "dev.three@corp.example",	"2020-01-09");
	}

    /**
     * Creates a temporary holiday-group table and its child temporary table, which share
     * C_HDAY_CODE.
     */
    private void buildSTORY82748() throws Exception {
        // N_CHECK_STATE defaults to "0", and the update columns default to "''". The table has no
        // key or index.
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

        // Holds one row per date of a holiday group, tied to the parent temporary table only
        // through C_HDAY_CODE. C_DATE_TYPE is 100 characters wide, and N_YEAR is NUMBER with
        // length 8.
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

    /*
     * STORY 83048
     */
    private void buildSTORY83048() throws Exception {
        // T_MC_D_ETFJZ
        this.tableBuilder.createTable("T_MC_D_ETFJZ", "ETF净值文件数据")
                .addColumn("jjdm", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "基金代码")
                .addColumn("jyrq", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易日期")
                .addColumn("xjce", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "现金差额")
                .addColumn("jklb", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "类别")
                .addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "导入日期")
                .addColumn("c_cfg_code", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "接口代码")
                .build(UpdateType.REQUEST, "83048", "新建", "dev.one@vendor.example", "2019-12-18");
        // T_MC_D_FDBJS
        this.tableBuilder.createTable("T_MC_D_FDBJS", "ETF非担保交收指令数据")
                .addColumn("jjdm", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "基金代码")
                .addColumn("jyrq", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易日期")
                .addColumn("zjlx", OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "", "资金类型")
                .addColumn("jje", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "净金额")
                .addColumn("yskbz", OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "", "应收款标示")
                .addColumn("JGDM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "机构代码")
                .addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "导入日期")
                .addColumn("c_cfg_code", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "接口代码")
                .build(UpdateType.REQUEST, "83048", "新建", "dev.one@vendor.example", "2019-12-18");
        // T_MC_D_GLRQS
        this.tableBuilder.createTable("T_MC_D_GLRQS", "管理人清算文件数据")
                .addColumn("qsjsxw", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "结算席位（或结算账号）")
                .addColumn("qszqdm", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "证券代码")
                .addColumn("qsgddm", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "证券账户")
                .addColumn("qsywlb", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "业务类别")
                .addColumn("qszhzq", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "组合证券代码")
                .addColumn("qsxwdm", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "席位代码（或托管单元）")
                .addColumn("qswtxh", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "委托序号（或订单编号）")
                .addColumn("qszxbh", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "执行编号")
                .addColumn("qssfje", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "收付金额")
                .addColumn("qsjyrq", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "交易日期")
                .addColumn("qsqsrq", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "初始清算日期")
                .addColumn("qsfsrq", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "发送日期")
                .addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "导入日期")
                .addColumn("c_cfg_code", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "接口代码")
                .build(UpdateType.REQUEST, "83048", "新建", "dev.one@vendor.example", "2019-12-18");
    }

    /*
     * STORY 82179
     */
    private void buildSTORY82179() throws Exception {
        // R_P_CO_SETT_gk
        this.tableBuilder.createTable("R_P_CO_SETT_gk", "销售结转设置临时表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "物理主键")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "组合代码")
                .addColumn("n_confirm", OraColunmnTypeOnlyLength.NUMBER, 18, true, "0", "确认天数")
                .addColumn("c_ds_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "销售方式")
                .addColumn("n_sett", OraColunmnTypeOnlyLength.NUMBER, 18, true, "0", "结算天数")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "审核状态")
                .addColumn("c_port_cls_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "分级组合代码")
                .addPrimaryConstraint("PK_P_CO_SETT_gk", "C_IDEN")
                .createUniqueIndex("IDX_P_CO_SETT_gk", "C_PORT_CODE")
                .build(UpdateType.REQUEST, "82179", "新建", "dev.two@vendor.example", "2019-12-27");
    }

    /*
     * STORY 84492
     */
    private void buildSTORY84492() throws Exception {
        // R_MC_D_ETFQSJS
        this.tableBuilder.createTempTable("R_MC_D_ETFQSJS", "ETF非担保交收指令现金差额核对临时表")
                .addColumn("SBBH", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "''", "申报编号")
                .addColumn("HFRQ", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "划付日期")
                .addColumn("HFLB", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "划付类别")
                .addColumn("HFBZ", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "划付标志")
                .addColumn("FQSBH", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "''", "付方清算编号")
                .addColumn("FZJZH", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "付方资金账户")
                .addColumn("FZYJJXZ", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "付方自营经纪性质")
                .addColumn("SQSBH", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "收方清算编号")
                .addColumn("SZJZH", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "收方资金账户")
                .addColumn("SZYJJXZ", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "收方自营经纪性质")
                .addColumn("HBLB", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "币种")
                .addColumn("HKJE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "划款金额")
                .addColumn("RQ1", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "交易日期")
                .addColumn("RQ2", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "应交收日")
                .addColumn("BY1", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "基金代码")
                .addColumn("BY2", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "资金类型")
                .addColumn("BY3", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "备用")
                .build(UpdateType.REQUEST, "84492", "新建", "dev.three@vendor.example", "2020-03-12");
    }

    /*
     * STORY 85868
     */
    private void buildSTORY85868() throws Exception {
        // T_MC_D_ZQPXPZYJXJEHD
        this.tableBuilder.createTable("T_MC_D_ZQPXPZYJXJEHD", "T_MC_D_ZQPXPZYJXJEHD")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "物理主键")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "组合代码")
                .addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "组合名称")
                .addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "证券品种")
                .addColumn("C_MONITOR_CONDITION", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "监控条件")
                .addColumn("C_MONITOR_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "阙值")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "备注")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addPrimaryConstraint("PK_MC_D_ZQPXPZYJXJEHD", "C_IDEN")
                .createUniqueIndex("IDX_MC_D_ZQPXPZYJXJEHD", "C_PORT_CODE, C_SEC_VAR_CODE")
                .build(UpdateType.REQUEST, "85868", "新建", "dev.four@vendor.example", "2020-03-31");
    }

    /*
     * STORY 91934
     */
    private void buildSTORY91934() throws Exception {
        // T_MI_S_SETPORT_REMSEC
        this.tableBuilder.createTable("T_MI_S_SETPORT_REMSEC", "组合集合内排除证券")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "ID")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "组合代码")
                .addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "交易证券")
                .addColumn("C_SEC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "证券名称")
                .addColumn("C_SEC_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "上市代码")
                .addColumn("C_REMARK", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "备注")
                .addColumn("D_BEGNDT", OraColumnTypeNoLength.DATE, true, "''", "开始时间")
                .addColumn("D_TERMDT", OraColumnTypeNoLength.DATE, true, "''", "结束时间")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核状态")
                .addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
                .addColumn("C_CREATE_time", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建时间")
                .createUniqueIndex("IDX_MI_S_SETPORT_REMSEC", "C_SEC_CODE,C_PORT_CODE,D_BEGNDT,D_TERMDT")
                .build(UpdateType.REQUEST, "91934", "新建", "", "");
    }

    /*
     * STORY 95073
     */
    private void buildSTORY95073() throws Exception {
        // T_MI_ETFCCHQJK
        this.tableBuilder.createTable("T_MI_ETFCCHQJK", "ETF链接基金持仓目标ETF行情监控")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "ID")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "组合代码")
                .addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "交易证券")
                .addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "市场代码")
                .addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "证券品种")
                .addColumn("N_ISCTFDJ", OraColumnTypeNeedPrecision.NUMBER, 3, 0,false, "0", "是否采用穿透法重新定价")
                .addColumn("N_TZJG", OraColumnTypeNeedPrecision.NUMBER, 18, 4,true, "", "'调整价格'")
                .addColumn("D_BEGIN", OraColumnTypeNoLength.DATE, true, "''", "开始时间")
                .addColumn("D_END", OraColumnTypeNoLength.DATE, true, "''", "结束时间")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0,false, "0", "审核状态")
                .addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
                .addColumn("C_CREATE_time", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建时间")
                .build(UpdateType.REQUEST, "95073", "新建", "", "");
    }

    /*
     * STORY 85565
     */
    private void buildSTORY85565() throws Exception {
        // T_MI_TDZCSZZBYZJK
        this.tableBuilder.createTable("T_MI_TDZCSZZBYZJK", "特定资产市值占比阈值监控")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "ID")
                .addColumn("C_SEC_VARCODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "证券品种")
                .addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "交易证券")
                .addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "市场代码")
                .addColumn("D_BEGNDT", OraColumnTypeNoLength.DATE, true, "''", "开始时间")
                .addColumn("D_TERMDT", OraColumnTypeNoLength.DATE, true, "''", "结束时间")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核状态")
                .addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
                .addColumn("C_CREATE_time", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建时间")
                .createUniqueIndex("IDX_MI_TDZCSZZBYZJK", "C_SEC_VARCODE,C_SEC_CODE,C_MKT_CODE,D_BEGNDT,D_TERMDT")
                .build(UpdateType.REQUEST, "85565", "新建", "", "");
    }
}
