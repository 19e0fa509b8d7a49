package com.brabelor.fast.db.upgrade.datamig.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Declares the MAP-module staging tables used by data migration, with one private method per
 * table, each building one CREATE TABLE definition through tableBuilder.
 */
public class DatamigMdTableDescImpl extends BaseStructDesc {
    /**
     * Every table method dereferences this field, so it must be assigned before any of them runs,
     * or the first createTable call throws a NullPointerException.
     */
    private TableBuilder tableBuilder = null;

    // T_D_OD_YGZ_CJSR_MX--金融商品转让台账表中间表
    private void buileT_D_OD_YGZ_CJSR_MX() throws Exception {

        // NUMBER(20,4) allows 16 integer digits and 4 decimals, so the largest amount is
        // 9999999999999999.9999. fzssl uses NUMBER(20,12), which leaves 8 integer digits and 12
        // decimals, so a rate of 6% is stored as 0.060000000000. fzqdm and fszsh are only
        // VARCHAR2(10), so Oracle rejects longer codes at insert time.
        tableBuilder.createTable("T_D_OD_YGZ_CJSR_MX", "金融商品转让台账表中间表").setModuleCode("MAP")
                .addColumn("fdate", OraColumnTypeNoLength.DATE, true, "", "业务日期")
                .addColumn("fjzkm", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "计税基准科目")
                .addColumn("fzqdm", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "证券代码")
                .addColumn("fszsh", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "证券市场")
                .addColumn("ftype", OraColunmnTypeOnlyLength.NUMBER, 10, true, "", "冲抵类型")
                .addColumn("fzszt", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "征税状态")
                .addColumn("fzssl", OraColumnTypeNeedPrecision.NUMBER, 20,12, true, "", "征税税率")
                .addColumn("fkmxz", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "计税基准科目性质")
                .addColumn("fjzfs", OraColumnTypeNeedPrecision.NUMBER, 20,4, true, "", "计税基准科目发生额")
                .addColumn("fjzye", OraColumnTypeNeedPrecision.NUMBER, 20,4, true, "", "计税基准科目余额")
                .addColumn("fsffs", OraColumnTypeNeedPrecision.NUMBER, 20,4, true, "", "税费发生额")
                .addColumn("fsfye", OraColumnTypeNeedPrecision.NUMBER, 20,4, true, "", "税费余额")
                .addColumn("fpzje", OraColumnTypeNeedPrecision.NUMBER, 20,4, true, "", "凭证计提金额")
                .addColumn("fpzye", OraColumnTypeNeedPrecision.NUMBER, 20,4, true, "", "凭证余额")
                .addColumn("fmcje", OraColumnTypeNeedPrecision.NUMBER, 20,4, true, "", "卖出金额")
                .addColumn("fmccb", OraColumnTypeNeedPrecision.NUMBER, 20,4, true, "", "卖出成本")
                .addColumn("fmcsl", OraColumnTypeNeedPrecision.NUMBER, 20,4, true, "", "卖出数量")
                .addColumn("fzqpz", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券品种")
                .addColumn("fmxpz", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "明细品种")
                .addColumn("fcbkm", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "成本科目")
                .addColumn("ftzbz", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "投资标志")
                .addColumn("ftsfl", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "特殊分类")
                .addColumn("fccsl", OraColumnTypeNeedPrecision.NUMBER, 20,4, true, "", "持仓数量")
                .addColumn("fxgbz", OraColunmnTypeOnlyLength.NUMBER, 2, true, "", "修改标志")
                .addColumn("fxgr", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "修改人")
                .addColumn("c_sec_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "证券内码")
                .addColumn("c_sec_var_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券品种")
                .addColumn("c_dv_invest_cls", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "投资分类")
                .addColumn("c_dta_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易属性")
                .addColumn("c_dv_issue_mode", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "发行方式")
                .addColumn("c_mkt_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易市场")
                .addColumn("c_fee_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "费用代码")
                .addColumn("c_tax_type", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "应税方式")
                .addColumn("c_tax_way", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "应税类型")
                .addColumn("n_dedu_bal", OraColumnTypeNeedPrecision.NUMBER, 20,4, true, "", "当日抵扣余额")
                .addColumn("n_last_dedu_bal", OraColumnTypeNeedPrecision.NUMBER, 20,4, true, "", "上一日抵扣余额")
                .addColumn("n_dedu_money", OraColumnTypeNeedPrecision.NUMBER, 20,4, true, "", "当日估值抵扣发生额")
                .addColumn("n_initgz_bal", OraColumnTypeNeedPrecision.NUMBER, 20,4, true, "", "初始估增余额")
                .addColumn("n_val", OraColumnTypeNeedPrecision.NUMBER, 20,4, true, "", "差价发生额")
                .addColumn("n_init_amount", OraColumnTypeNeedPrecision.NUMBER, 20,4, true, "", "持仓数量")
                .addColumn("n_sell_amount", OraColumnTypeNeedPrecision.NUMBER, 20,4, true, "", "卖出数量")
                .addColumn("c_path", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "来源代码")
                .addColumn("c_cfg_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "接口代码")
                .build(UpdateType.REQUEST, "000001", "新建", "dev.one@vendor.example", "2018-2-8");
    }
    // T_D_OD_YGZ_LXSR_MX--贷款服务收入台账表
    private void buileT_D_OD_YGZ_LXSR_MX() throws Exception {

        // Shares its column names and types with T_D_OD_YGZ_CJSR_MX, so a type change to a shared
        // column usually belongs in both methods. This table adds flxkm. It leaves out the sale
        // columns (fmcje, fmccb, fmcsl) and the deduction and quantity columns (n_dedu_bal through
        // n_sell_amount).
        tableBuilder.createTable("T_D_OD_YGZ_LXSR_MX", "贷款服务收入台账表").setModuleCode("MAP")
                .addColumn("fdate", OraColumnTypeNoLength.DATE, true, "", "业务日期")
                .addColumn("fjzkm", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "计税基准科目")
                .addColumn("flxkm", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "计税利息科目")
                .addColumn("fzqdm", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "证券代码")
                .addColumn("fszsh", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "证券市场")
                .addColumn("ftype", OraColunmnTypeOnlyLength.NUMBER, 10, true, "", "冲抵类型")
                .addColumn("fzszt", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "征税状态")
                .addColumn("fzssl", OraColumnTypeNeedPrecision.NUMBER, 20,12, true, "", "征税税率")
                .addColumn("fkmxz", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "计税基准科目性质")
                .addColumn("fjzfs", OraColumnTypeNeedPrecision.NUMBER, 20,4, true, "", "计税基准科目发生额")
                .addColumn("fjzye", OraColumnTypeNeedPrecision.NUMBER, 20,4, true, "", "计税基准科目余额")
                .addColumn("fsffs", OraColumnTypeNeedPrecision.NUMBER, 20,4, true, "", "税费发生额")
                .addColumn("fsfye", OraColumnTypeNeedPrecision.NUMBER, 20,4, true, "", "税费余额")
                .addColumn("fpzje", OraColumnTypeNeedPrecision.NUMBER, 20,4, true, "", "凭证计提金额")
                .addColumn("fpzye", OraColumnTypeNeedPrecision.NUMBER, 20,4, true, "", "凭证余额")
                .addColumn("fzqpz", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券品种")
                .addColumn("fmxpz", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "明细品种")
                .addColumn("fcbkm", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "成本科目")
                .addColumn("ftzbz", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "投资标志")
                .addColumn("ftsfl", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "特殊分类")
                .addColumn("fccsl", OraColumnTypeNeedPrecision.NUMBER, 20,4, true, "", "持仓数量")
                .addColumn("fxgbz", OraColunmnTypeOnlyLength.NUMBER, 2, true, "", "修改标志")
                .addColumn("fxgr", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "修改人")
                .addColumn("c_sec_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "证券内码")
                .addColumn("c_sec_var_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券品种")
                .addColumn("c_dv_invest_cls", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "投资分类")
                .addColumn("c_dta_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易属性")
                .addColumn("c_dv_issue_mode", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "发行方式")
                .addColumn("c_mkt_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易市场")
                .addColumn("c_fee_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "费用代码")
                .addColumn("c_tax_type", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "应税方式")
                .addColumn("c_tax_way", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "应税类型")
                .addColumn("c_path", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "来源代码")
                .addColumn("c_cfg_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "接口代码")
                .build(UpdateType.REQUEST, "000001", "新建", "dev.one@vendor.example", "2018-2-8");
    }
    // T_D_OD_KM 科目中间表
    private void buileT_D_OD_KM() throws Exception {
        // Unlike the other tables, most columns here pass false for the flag. Every numeric column
        // with false (facctlevel, facctdetail, fbaldc, famount, fcarryacc) also gets the default
        // "0", while text columns with false get "". fyear and fsetcode are NUMBER(5), so they
        // hold at most 99999.
        tableBuilder.createTable("T_D_OD_KM", "原系统科目表中间表").setModuleCode("MAP")
                .addColumn("c_iden", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "","序列ID")
				.addColumn("fyear",OraColunmnTypeOnlyLength.NUMBER,5, true, "","年份")
				.addColumn("fsetid",OraColunmnTypeOnlyLength.VARCHAR2,50, true, "","产品代码")
				.addColumn("fsetcode",OraColunmnTypeOnlyLength.NUMBER,5, true, "","套账号")			
				.addColumn("facctcode",OraColunmnTypeOnlyLength.VARCHAR2,100, true, "","原科目代码")		
				.addColumn("facctname",OraColunmnTypeOnlyLength.VARCHAR2,100, true, "","原科目名称")
				.addColumn("facctlevel",OraColunmnTypeOnlyLength.NUMBER,3, false, "0","科目级别")
				.addColumn("facctparent",OraColunmnTypeOnlyLength.VARCHAR2,100, false, "","上级代码")
				.addColumn("facctdetail",OraColunmnTypeOnlyLength.NUMBER,3, false, "0","是否明细")					
				.addColumn("facctclass",OraColunmnTypeOnlyLength.VARCHAR2,100, false, "","投资分类")	
				.addColumn("facctattr",OraColunmnTypeOnlyLength.VARCHAR2,200, false, "","科目性质")	
				.addColumn("facctattrid",OraColunmnTypeOnlyLength.VARCHAR2,40, false, "","暂未使用")
				.addColumn("fcurcode",OraColunmnTypeOnlyLength.VARCHAR2,6, false, "","币种")
				.addColumn("fbaldc",OraColunmnTypeOnlyLength.NUMBER,5, false, "0","余额方向")
				.addColumn("famount",OraColunmnTypeOnlyLength.NUMBER,3, false, "0","是否核算数量")
				.addColumn("fcarryacc",OraColunmnTypeOnlyLength.NUMBER,3, false, "0","暂未使用")	
				.addColumn("fename",OraColunmnTypeOnlyLength.VARCHAR2,100, false, "","暂未使用")	
				.addColumn("fby",OraColunmnTypeOnlyLength.VARCHAR2,60, false, "","暂未使用")	
				.addColumn("N_CHECK_STATE",OraColunmnTypeOnlyLength.NUMBER,3, true, "","审核状态")	
                .build(UpdateType.REQUEST, "000001", "新建", "dev.two@vendor.example", "2017-10-16");
    }
    /**
     * Stages valuation-sheet rows. a0 to a3 and a7 to a11 are generic VARCHAR2(200) slots.
     * n_amount, n_orit_cost and n_orit_mv sit between a3 and a7 in the chain.
     */
    private void buildT_D_OD_GZ() throws Exception{
    	// Quantity, cost and market value are also VARCHAR2(200), so sums or numeric comparisons
    	// on them need an explicit conversion and fail on non-numeric text. ffdate and d_date are
    	// separate DATE columns, described as date and business date.
    	tableBuilder.createTable("T_D_OD_GZ","估值表").setModuleCode("MAP")
    	.addColumn("ffdate",OraColumnTypeNoLength.DATE, true, "", "日期")
    	.addColumn("a0",OraColunmnTypeOnlyLength.VARCHAR2,200, true, "", "科目代码")
    	.addColumn("a1",OraColunmnTypeOnlyLength.VARCHAR2,200, true, "", "科目名称")
    	.addColumn("a2",OraColunmnTypeOnlyLength.VARCHAR2,200, true, "", "暂未使用")
    	.addColumn("a3",OraColunmnTypeOnlyLength.VARCHAR2,200, true, "", "行情标志")
    	.addColumn("n_amount",OraColunmnTypeOnlyLength.VARCHAR2,200, true, "", "数量")
    	.addColumn("n_orit_cost",OraColunmnTypeOnlyLength.VARCHAR2,200, true, "", "成本")
    	.addColumn("n_orit_mv",OraColunmnTypeOnlyLength.VARCHAR2,200, true, "", "市值")
    	.addColumn("a7",OraColunmnTypeOnlyLength.VARCHAR2,200, true, "", "暂未使用")
    	.addColumn("a8",OraColunmnTypeOnlyLength.VARCHAR2,200, true, "", "成本占净值比")
    	.addColumn("a9",OraColunmnTypeOnlyLength.VARCHAR2,200, true, "", "市值占净值比")
    	.addColumn("a10",OraColunmnTypeOnlyLength.VARCHAR2,200, true, "", "停牌信息")
    	.addColumn("a11",OraColunmnTypeOnlyLength.VARCHAR2,200, true, "", "权益信息")
    	.addColumn("c_path",OraColunmnTypeOnlyLength.VARCHAR2,200, true, "", "来源代码")
    	.addColumn("d_date",OraColumnTypeNoLength.DATE, true, "", "业务日期")
    	.addColumn("c_user",OraColunmnTypeOnlyLength.VARCHAR2,20, true, "", "用户")
    	.addColumn("c_hday_code",OraColunmnTypeOnlyLength.VARCHAR2,20, true, "", "节假日群")
    	.addColumn("n_adjust",OraColunmnTypeOnlyLength.NUMBER,2, true, "", "暂未使用")
    	.addColumn("c_path_type",OraColunmnTypeOnlyLength.VARCHAR2,10, true, "", "暂未使用")
    	.addColumn("c_cfg_code",OraColunmnTypeOnlyLength.VARCHAR2,20, true, "", "接口代码")
    	.build(UpdateType.REQUEST, "000001", "新建", "dev.two@vendor.example", "2017-10-16");
    }
    

}
