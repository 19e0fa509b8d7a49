package com.brabelor.fast.db.upgrade.monitor.structs.story.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Declares the monitor tables. Each build method creates one table and, where present, the later
 * column additions to it, in the order they must be applied.
 */
public class STORYImpl extends BaseStructDesc {
	/**
	 * 表构建器，用于构建数据库中的表结构
	 */
 	private TableBuilder tableBuilder = null;
	/**
	 * 列构建器，用于构建数据库中表的列结构
	 */
	private ColumnBuilder columnBuilder = null;
		/**
		 * Builds the unit net value grading table. C_IDEN and C_PORT_CODE are the only NOT NULL
		 * columns.
		 */
		private void buildSTORY58815() throws Exception {
			// The index is not unique, so several rows may share a portfolio, class and condition.
			// Lookups use it only when they filter on C_PORT_CODE first.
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
		 * Builds the bond quote fluctuation parameter table. Each threshold value is paired with a
		 * condition column of the same name stem.
		 */
		private void buildSTORY60913() throws Exception {
			// NUMBER(12,4) thresholds hold at most 8 integer digits and 4 decimals, e.g.
			// 12345678.1234.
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
		 * Builds the seat parameter table. It has no primary key or index, so C_IDEN may repeat or
		 * be null.
		 */
		private void buildSTORY62588() throws Exception {
			// The label texts of the audit columns below do not match their column names. Go by
			// the column names.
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
		 * Builds the day-over-day net value fluctuation parameter table. Like the seat table it
		 * has no key, so rows are not deduplicated.
		 */
		private void buildSTORY66955() throws Exception {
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
		 * Creates the temporary table first. The three alter steps below add columns to it, so
		 * they must run after it exists.
		 */
		private void buildSTORY67147() throws Exception {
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

			// Each added column goes through its own alterTable/build call. The request id passed
			// here differs from the one used to create the table.
			columnBuilder.alterTable("R_O32_REALDEAL")
					.addColumn("fzqzh", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "股东账户")
					.build(UpdateType.REQUEST, "73774 ", "新建", "dev06@vendor.example", "2019-06-15");
			columnBuilder.alterTable("R_O32_REALDEAL")
					.addColumn("fjyxw", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "交易席位")
					.build(UpdateType.REQUEST, "73774 ", "新建", "dev06@vendor.example", "2019-06-15");
			columnBuilder.alterTable("R_O32_REALDEAL")
					.addColumn("ftzfl", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "投资分类")
					.build(UpdateType.REQUEST, "73774 ", "新建", "dev06@vendor.example", "2019-06-15");
		}
		/**
		 * Builds the TA data store table and then extends it.
		 */
		private void buildSTORY67154() throws Exception {
			// It has no key or index. The NUMBER(18,4) value and share columns hold up to 14
			// integer digits.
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
			// These two additions depend on the table created just above. Each is built and
			// applied separately.
			columnBuilder.alterTable("T_M_TADATE_SAVE")
					.addColumn("C_STATUS", OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "", "状态")
					.build(UpdateType.REQUEST, "95193 ", "新建", "dev06@vendor.example", "2020-09-15");
			columnBuilder.alterTable("T_M_TADATE_SAVE")
					.addColumn("f_income", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "收益")
					.build(UpdateType.REQUEST, "95193 ", "新建", "dev06@vendor.example", "2020-09-15");
		}
}
