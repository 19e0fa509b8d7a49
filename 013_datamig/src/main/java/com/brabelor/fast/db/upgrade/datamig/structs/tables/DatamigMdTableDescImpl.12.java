package com.brabelor.fast.db.upgrade.datamig.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Describes the structure of the data-migration tables. Every build method dereferences
 * tableBuilder, so it must be assigned before any of them runs, or the call fails with a
 * NullPointerException.
 */
public class DatamigMdTableDescImpl extends BaseStructDesc {

	/**
	 * 构建表类构建实例
	 */
	private TableBuilder tableBuilder = null;

	/**
	 * Declares the 2.5 voucher table T_D_OD_PZ under module CENTER. Any exception from the builder
	 * or from build() is passed on unchanged.
	 */
	private void buildT_D_OD_PZ() throws Exception {
		// Columns are added in the order of their 字段 numbers, so keep the numbering in step when
		// inserting one. The NeedPrecision columns map to Oracle NUMBER(p,s). For example, FBAL,
		// FBBAL, FSL and FBSL at (19,2) keep 17 integer digits and 2 decimals, so quantities are
		// also rounded to two places. FDJ at (22,2) keeps 20 integer digits. The OnlyLength NUMBER
		// columns hold whole numbers only: NUMBER(5) tops out at 99999 and NUMBER(2) at 99.
		tableBuilder.createTable("T_D_OD_PZ", "2.5凭证表")
                .setModuleCode("CENTER")
				// 字段1 FTERM
				.addColumn("FTERM", OraColunmnTypeOnlyLength.NUMBER, 5, true, "", "会计期间")
				// 字段2 FVCHCLSID
				.addColumn("FVCHCLSID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "凭证类别代码")
				// 字段3 FVCHPDH
				.addColumn("FVCHPDH", OraColunmnTypeOnlyLength.NUMBER, 10, true, "", "凭证号")
				// 字段4 FVCHBH
				.addColumn("FVCHBH", OraColunmnTypeOnlyLength.NUMBER, 5, true, "", "凭证分录号")
				// 字段5 FVCHZY
				.addColumn("FVCHZY", OraColunmnTypeOnlyLength.VARCHAR2, 80, true, "", "凭证摘要")
				// 字段6 FKMH
				.addColumn("FKMH", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "科目代码")
				// 字段7 FCYID
				.addColumn("FCYID", OraColunmnTypeOnlyLength.VARCHAR2, 3, true, "", "货币代码（原币）")
				// 字段8 FRATE
				.addColumn("FRATE", OraColunmnTypeOnlyLength.NUMBER, 22, true, "", "凭证号")
				// 字段9 FYHDZBZ
				.addColumn("FYHDZBZ", OraColunmnTypeOnlyLength.NUMBER, 2, true, "", "对帐标志")
				// 字段10 FBAL
				.addColumn("FBAL", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "原币金额")
				// 字段11 FJD
				.addColumn("FJD", OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "", "保留位数")
				// 字段12 FBBAL
				.addColumn("FBBAL", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "本位币金额")
				// 字段13 FSL
				.addColumn("FSL", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "原数量")
				// 字段14 FBSL
				.addColumn("FBSL", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "数量")
				// 字段15 FDJ
				.addColumn("FDJ", OraColumnTypeNeedPrecision.NUMBER, 22, 2, true, "", "单价")
				// 字段16 FDATE
				.addColumn("FDATE", OraColumnTypeNoLength.DATE, true, "", "凭证日期")
				// 字段17 FYWDATE
				.addColumn("FYWDATE", OraColumnTypeNoLength.DATE, true, "", "发生日期")
				// 字段18 FFJZS
				.addColumn("FFJZS", OraColunmnTypeOnlyLength.NUMBER, 5, true, "", "附件张数")
				// 字段19 FZDR
				.addColumn("FZDR", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "制单人")
				// 字段20 FCHECKR
				.addColumn("FCHECKR", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
				// 字段21 FXGR
				.addColumn("FXGR", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
				// 字段22 FGZR
				.addColumn("FGZR", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "过账人（会计主管）")
				// 字段23 FGZBZ
				.addColumn("FGZBZ", OraColunmnTypeOnlyLength.NUMBER, 2, true, "", "过帐标志")
				// 字段24 FPZLY
				.addColumn("FPZLY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "凭证来源")
				// 字段25 FZQJYFS
				.addColumn("FZQJYFS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券交易方式")
				// 字段26 FMEMO
				.addColumn("FMEMO", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "备注")
				// 字段27 FNUMID
				.addColumn("FNUMID", OraColunmnTypeOnlyLength.NUMBER, 10, true, "", "暂未使用")
				// 字段28 FCASHID
				.addColumn("FCASHID", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "现金流代码")
				// 字段29 FPZ1
				.addColumn("FPZ1", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "保留字段")
				// 字段30 FPZ2
				.addColumn("FPZ2", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "保留字段")
				// 字段31 C_PATH
				.addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "来源代码")
				// 字段32 D_DATE
				.addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "交易日期")
				// 字段33 C_USER
				.addColumn("C_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "用户")
				// 字段34 C_HDAY_CODE
				.addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "节假日群")
				// 字段35 N_ADJUST
				.addColumn("N_ADJUST", OraColunmnTypeOnlyLength.NUMBER, 2, true, "", "暂未使用")
				// 字段36 C_PATH_TYPE
				.addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "暂未使用")
				// 字段37 C_CFG_CODE
				.addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "接口代码")

				.build(UpdateType.REQUEST, "000001", "新建", "dev.alpha@vendor.example", "2017-10-10");

	}

	/**
	 * Declares the ETF ledger table T_D_OD_ETFACCOUNT under module CENTER. Any exception from the
	 * builder is passed on unchanged.
	 */
	private void buildT_D_OD_ETFACCOUNT() throws Exception {
		// Rows from the 2.5 and 4.5 sources share this one table and are told apart only by C_TYPE
		// ("01" or "02"). Any query over it must filter on that column. The description string and
		// the C_TYPE column comment must stay in agreement. Most amounts are NUMBER(18,4): 14
		// integer digits and 4 decimals, so the largest value is 99999999999999.9999. FSGDWCB
		// alone is NUMBER(30,15), giving 15 integer digits and 15 decimals for unit cost.
		tableBuilder.createTable("T_D_OD_ETFACCOUNT",
				"ETF台账表,C_TYPE=01,指2.5数据,C_TYPE=02,指4.5数据")
                .setModuleCode("CENTER")
				// 字段1 FSGDATE
				.addColumn("FSGDATE", OraColumnTypeNoLength.DATE, true, "", "申购日期")
				// 字段2 FZQDM
				.addColumn("FZQDM", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "证券代码")
				// 字段3 FGDDM
				.addColumn("FGDDM", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "股东代码")
				// 字段4 FJYXWH
				.addColumn("FJYXWH", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "交易席位号")
				// 字段5 FSGSL
				.addColumn("FSGSL", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "申购数量")
				// 字段6 FSGDWCB
				.addColumn("FSGDWCB", OraColumnTypeNeedPrecision.NUMBER, 30, 15, true, "", "申购单位成本")
				// 字段7 FSGTDJE
				.addColumn("FSGTDJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "申购替代金额")
				// 字段8 FSGKTTDJE
				.addColumn("FSGKTTDJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "申购可退替代金额")
				// 字段9 FQYDATE
				.addColumn("FQYDATE", OraColumnTypeNoLength.DATE, true, "", "权益日期")
				// 字段10 FQYSL
				.addColumn("FQYSL", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "权益数量")
				// 字段11 FQYSJSL
				.addColumn("FQYSJSL", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "权益实际数量")
				// 字段12 FQYPX
				.addColumn("FQYPX", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "权益总派息")
				// 字段13 FQYJZ
				.addColumn("FQYJZ", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "权证价值")
				// 字段14 FONEDATE
				.addColumn("FONEDATE", OraColumnTypeNoLength.DATE, true, "", "第一次补票日期")
				// 字段15 FONESL
				.addColumn("FONESL", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "第一次补票数量")
				// 字段16 FONEDWCB
				.addColumn("FONEDWCB", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "第一次补票成本")
				// 字段17 FONETDJE
				.addColumn("FONETDJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "第一次补票替代金额")
				// 字段18 FONEKTTDJE
				.addColumn("FONEKTTDJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "第一次补票可退替代金额")
				// 字段19 FONESJTDJE
				.addColumn("FONESJTDJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "第一次补票实际替代金额")
				// 字段20 FTWODATE
				.addColumn("FTWODATE", OraColumnTypeNoLength.DATE, true, "", "第二次补票日期")
				// 字段21 FTWOSL
				.addColumn("FTWOSL", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "第二次补票数量")
				// 字段22 FTWODWCB
				.addColumn("FTWODWCB", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "第二次补票成本")
				// 字段23 FTWOTDJE
				.addColumn("FTWOTDJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "第二次补票替代金额")
				// 字段24 FTWOKTTDJE
				.addColumn("FTWOKTTDJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "第二次补票可退替代金额")
				// 字段25 FTWOSJTDJE
				.addColumn("FTWOSJTDJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "第二次补票实际替代金额")
				// 字段26 FTHREEDATE
				.addColumn("FTHREEDATE", OraColumnTypeNoLength.DATE, true, "", "第三次补票日期")
				// 字段27 FTHREESL
				.addColumn("FTHREESL", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "第三次补票数量")
				// 字段28 FTHREEDWCB
				.addColumn("FTHREEDWCB", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "第三次补票成本")
				// 字段29 FTHREETDJE
				.addColumn("FTHREETDJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "第三次补票应付替代款")
				// 字段30 FTHREEKTTDJE
				.addColumn("FTHREEKTTDJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "第三次补票可退替代款")
				// 字段31 FTHREESJTDJE
				.addColumn("FTHREESJTDJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "第三次补票替代金额")
				// 字段32 FQZDATE
				.addColumn("FQZDATE", OraColumnTypeNoLength.DATE, true, "", "强制补票日期")
				// 字段33 FQZSL
				.addColumn("FQZSL", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "强制补票数量")
				// 字段34 FQZDWCB
				.addColumn("FQZDWCB", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "强制补票成本")
				// 字段35 FQZTDJE
				.addColumn("FQZTDJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "强制补票替代金额")
				// 字段36 FQZKTTDJE
				.addColumn("FQZKTTDJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "强制补票可退替代金额")
				// 字段37 FQZSJTDJE
				.addColumn("FQZSJTDJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "强制替代金额")
				// 字段38 FSYSL
				.addColumn("FSYSL", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "剩余数量")
				// 字段39 FYTJE
				.addColumn("FYTJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "应退合计")
				// 字段40 FQSBZ
				.addColumn("FQSBZ", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "清算标志")
				// 字段41 FTKDATE
				.addColumn("FTKDATE", OraColumnTypeNoLength.DATE, true, "", "退款日期")
				// 字段42 FJJDM
				.addColumn("FJJDM", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "基金代码")
				// 字段43 FXWHY
				.addColumn("FXWHY", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "虚拟席位")
				// 字段44 FCJBH
				.addColumn("FCJBH", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "成交编号")
				// 字段45 FSGSH
				.addColumn("FSGSH", OraColunmnTypeOnlyLength.NUMBER, 10, true, "", "申赎标志")
				// 字段46 FFH
				.addColumn("FFH", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "分红")
				// 字段47 FQYSJJZ
				.addColumn("FQYSJJZ", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "权证实际价值")
				// 字段48 C_TYPE
				.addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "类型,01指2.5数据，02指的是4.5数据")

				.build(UpdateType.REQUEST, "000001", "新建", "dev.beta@vendor.example", "2017-10-10");
	}

	/**
	 * Declares the ETF valuation table T_D_OD_GZ_ETF under module MAP. Any exception from the
	 * builder is passed on unchanged.
	 */
	private void buildT_D_OD_GZ_ETF() throws Exception {
		// Column names here are given in lower case, unlike the other tables, and they are passed
		// to the builder exactly as written. Every value column, including quantity, cost and
		// market value, is VARCHAR2(200), so figures are stored as text. Sorting or summing them
		// compares characters unless they are converted first; as text, "9" sorts after "10". The
		// trailing c_hday_code, n_adjust, c_path_type and c_cfg_code columns are given empty
		// comments.
		tableBuilder.createTable("T_D_OD_GZ_ETF", "ETF估值表")
                .setModuleCode("MAP")
				// 字段1 ffdate
				.addColumn("ffdate", OraColumnTypeNoLength.DATE, true, "", "日期")
				// 字段2 a0
				.addColumn("a0", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "科目代码")
				// 字段3 a1
				.addColumn("a1", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "科目名称")
				// 字段4 a2
				.addColumn("a2", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "行情价格")
				// 字段5 a3
				.addColumn("a3", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "行情标志")
				// 字段6 n_amount
				.addColumn("n_amount", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "数量")
				// 字段7 n_orit_cost
				.addColumn("n_orit_cost", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "成本")
				// 字段8 n_orit_mv
				.addColumn("n_orit_mv", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "市值")
				// 字段9 a7
				.addColumn("a7", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "估增")
				// 字段10 a8
				.addColumn("a8", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "成本占净值比")
				// 字段11 a9
				.addColumn("a9", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "市值占净值比")
				// 字段12 a10
				.addColumn("a10", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "停牌信息")
				// 字段13 a11
				.addColumn("a11", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "权益信息")
				// 字段14 c_path
				.addColumn("c_path", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "组合代码")
				// 字段15 d_date
				.addColumn("d_date", OraColumnTypeNoLength.DATE, true, "", "日期")
				// 字段16 c_user
				.addColumn("c_user", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "用户")
				// 字段17 c_hday_code
				.addColumn("c_hday_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
				// 字段18 n_adjust
				.addColumn("n_adjust", OraColunmnTypeOnlyLength.NUMBER, 2, true, "", "")
				// 字段19 c_path_type
				.addColumn("c_path_type", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "")
				// 字段20 c_cfg_code
				.addColumn("c_cfg_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")

				.build(UpdateType.REQUEST, "000001", "新建", "dev.gamma@vendor.example", "2018-12-25");
	}

	/**
	 * Declares the ETF stock-basket table T_D_OD_GPSKEP under module MAP. Any exception from the
	 * builder is passed on unchanged.
	 */
	private void buildT_D_OD_GPSKEP() throws Exception {
		// FYJBL keeps the premium ratio as text of at most 7 characters, so a value like "12.3456"
		// just fits and "100.0000" does not. FZJE and FSHJE at NUMBER(18,4) keep 14 integer
		// digits. FGPSL at NUMBER(22,4) keeps 18 integer digits for share counts. FDQBZ is
		// NUMBER(2), so it holds whole values up to 99.
		tableBuilder.createTable("T_D_OD_GPSKEP", "ETF股票篮子表")
                .setModuleCode("MAP")
				// 字段1 FDATE
				.addColumn("FDATE", OraColumnTypeNoLength.DATE, true, "", "交易日期")
				// 字段2 FGPMC
				.addColumn("FGPMC", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "股票名称")
				// 字段3 FTDBZ
				.addColumn("FTDBZ", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "替代标志")
				// 字段4 FYJBL
				.addColumn("FYJBL", OraColunmnTypeOnlyLength.VARCHAR2, 7, true, "", "溢价比例")
				// 字段5 FSZSH
				.addColumn("FSZSH", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "交易市场")
				// 字段6 FJJDM
				.addColumn("FJJDM", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "基金代码")
				// 字段7 FGPDM
				.addColumn("FGPDM", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "股票代码")
				// 字段8 FZJE
				.addColumn("FZJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "替代金额")
				// 字段9 FSHJE
				.addColumn("FSHJE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "赎回替代金额")
				// 字段10 FGPSL
				.addColumn("FGPSL", OraColumnTypeNeedPrecision.NUMBER, 22, 4, true, "", "股票数量")
				// 字段11 FDQBZ
				.addColumn("FDQBZ", OraColunmnTypeOnlyLength.NUMBER, 2, true, "", "股票数量")

				.build(UpdateType.REQUEST, "000001", "新建", "dev.gamma@vendor.example", "2018-12-25");
	}
}
