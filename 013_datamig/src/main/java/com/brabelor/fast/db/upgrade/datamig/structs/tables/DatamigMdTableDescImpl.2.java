package com.brabelor.fast.db.upgrade.datamig.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Each private method describes one table as a single chain on tableBuilder. The chain is
 * createTable, then setModuleCode, then addColumn per column in table order, and it ends with
 * build. All three tables use module code MAP and UpdateType.REQUEST.
 */
public class DatamigMdTableDescImpl extends BaseStructDesc {

    /**
     * Every build method calls createTable on this field, so it must hold a builder before any of
     * them runs. Otherwise the first call throws a NullPointerException.
     */
    private TableBuilder tableBuilder = null;

    /**
     * 增值税暂估台账表
     */
    private void buileT_D_OD_YGZ_GZZZ_MX() throws Exception {
        // addColumn takes a size to suit the type family. NoLength types such as DATE take no
        // size, OnlyLength types take one length, and NeedPrecision types take precision then
        // scale. So NUMBER 20,4 keeps 4 decimals and up to 16 integer digits, for a largest value
        // of 9999999999999999.9999. fzssl uses 20,12, which leaves 8 integer digits and 12
        // decimals. The table carries both the f-prefixed columns and the c_-prefixed ones, and
        // two of the labels appear twice (证券内码 on fzqdm and c_sec_code, 交易市场 on fszsh and
        // c_mkt_code). The widths differ, though: fzqdm is VARCHAR2(10) while c_sec_code is
        // VARCHAR2(50). c_sec_code, c_path and c_cfg_code are 50 wide here but only 20 in the two
        // temporary tables, so a value longer than 20 characters copied from here will not fit
        // there.
        tableBuilder.createTable("T_D_OD_YGZ_GZZZ_MX","增值税暂估台账表")
                .setModuleCode("MAP")
                .addColumn("fdate",OraColumnTypeNoLength.DATE,true,"","交易日期")
                .addColumn("fjzkm",OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","基准科目")
                .addColumn("fzqdm",OraColunmnTypeOnlyLength.VARCHAR2,10,true,"","证券内码")
                .addColumn("fszsh",OraColunmnTypeOnlyLength.VARCHAR2,10,true,"","交易市场")
                .addColumn("ftype",OraColunmnTypeOnlyLength.NUMBER,10,true,"","冲抵类型")
                .addColumn("fzszt",OraColunmnTypeOnlyLength.VARCHAR2,10,true,"","征税状态")
                .addColumn("fzssl",OraColumnTypeNeedPrecision.NUMBER,20,12,true,"","征税税率")
                .addColumn("fkmxz",OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","科目性质")
                .addColumn("fjzfs",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","计税基准科目发生额")
                .addColumn("fjzye",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","计税基准科目余额")
                .addColumn("fsffs",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","税费发生额")
                .addColumn("fsfye",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","税费余额")
                .addColumn("fpzje",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","凭证金额")
                .addColumn("fpzye",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","凭证余额")
                .addColumn("fzqpz",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","证券品种")
                .addColumn("fmxpz",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","明细品种")
                .addColumn("fcbkm",OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","成本科目")
                .addColumn("ftzbz",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","投资标志")
                .addColumn("ftsfl",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","特殊分类")
                .addColumn("fccsl",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","持仓数量")
                .addColumn("fxgbz",OraColunmnTypeOnlyLength.NUMBER,2,true,"","修改标志")
                .addColumn("fxgr",OraColunmnTypeOnlyLength.VARCHAR2,40,true,"","修改人")
                .addColumn("c_sec_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "证券内码")
                .addColumn("c_sec_var_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券品种")
                .addColumn("c_dv_invest_cls", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "投资分类")
                .addColumn("c_dta_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易属性")
                .addColumn("c_dv_issue_mode", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "发行方式")
                .addColumn("c_mkt_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易市场")
                .addColumn("c_fee_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "费用代码")
                .addColumn("c_tax_type", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "应税方式")
                .addColumn("c_tax_way", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "应税类型")
                .addColumn("c_path", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "来源标志")
                .addColumn("c_cfg_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "接口代码")
                .build(UpdateType.REQUEST,"000001", "新建", "dev.a@vendor.example", "2018-2-8");
    }

    /**
     * v30增值税暂估台账临时表
     */
    private void buileT_D_OD_WSXZZSTZ() throws Exception {
        // Every money column here comes in a pair, X and BX, and both columns of a pair are
        // NUMBER(20,4). Several labels are generic, such as 余额 and 金额, so the column name is the
        // only thing that tells the values apart. All C_-prefixed columns here are VARCHAR2(20).
        // That includes C_SEC_CODE, C_PATH and C_CFG_CODE, which are wider in T_D_OD_YGZ_GZZZ_MX.
        tableBuilder.createTable("T_D_OD_WSXZZSTZ","v30增值税暂估台账临时表")
                .setModuleCode("MAP")
                .addColumn("FDATE",OraColumnTypeNoLength.DATE,true,"","交易日期")
                .addColumn("FKMH",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","科目号")
                .addColumn("JSJZYE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","余额")
                .addColumn("BJSJZYE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","余额")
                .addColumn("ZRSFYE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","余额")
                .addColumn("BZRSFYE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","余额")
                .addColumn("SFFSE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","税费发生额")
                .addColumn("BSFFSE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","余额")
                .addColumn("SFYE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","税费余额")
                .addColumn("BSFYE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","税费余额")
                .addColumn("ZRKMYE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","金额")
                .addColumn("BZRKMYE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","金额")
                .addColumn("PZJT",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","金额")
                .addColumn("BPZJT",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","金额")
                .addColumn("KMYE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","金额")
                .addColumn("BKMYE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","金额")
                .addColumn("QCBDJE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","金额")
                .addColumn("BQCBDJE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","金额")
                .addColumn("QCJE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","金额")
                .addColumn("BQCJE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","金额")
                .addColumn("FYSZT",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","字符描述")
                .addColumn("FTYPE",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","字符描述")
                .addColumn("FJTRQ",OraColumnTypeNoLength.DATE,true,"","日期")
                .addColumn("FDATASOURCE",OraColunmnTypeOnlyLength.NUMBER,10,true,"","数字")
                .addColumn("FZZR",OraColunmnTypeOnlyLength.VARCHAR2,80,true,"","字符描述")
                .addColumn("FCHK",OraColunmnTypeOnlyLength.VARCHAR2,80,true,"","字符描述")
                .addColumn("FSH",OraColunmnTypeOnlyLength.NUMBER,10,true,"","数字")
                .addColumn("CONFIRMSTATE",OraColunmnTypeOnlyLength.NUMBER,10,true,"","数字")
                .addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券内码")
                .addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券品种")
                .addColumn("C_DV_INVEST_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "投资分类")
                .addColumn("C_DTA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易属性")
                .addColumn("C_DV_ISSUE_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "发行方式")
                .addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易市场")
                .addColumn("C_FEE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "费用代码")
                .addColumn("C_TAX_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "应税方式")
                .addColumn("C_TAX_WAY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "应税类型")
                .addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "来源代码")
                .addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "接口代码")
                .build(UpdateType.REQUEST,"000001", "新建", "dev.b@vendor.example", "2019-3-15");
    }
    /**
     * v30增值税金融商品临时表
     * */
    private void buileT_D_OD_JRCPZRTZ() throws Exception {
        // This table repeats every column of T_D_OD_WSXZZSTZ, in the same order and with the same
        // types. It adds JSJZFSE/BJSJZFSE after FKMH, plus the pairs CCSL through BMCJE after
        // BQCJE. When a shared column changes in one of the two tables, the other table needs the
        // same change, or the two layouts drift apart. As in the other table, every amount column
        // paired with a B-prefixed twin has the identical NUMBER(20,4) type.
        tableBuilder.createTable("T_D_OD_JRCPZRTZ","v30增值税金融商品临时表")
                .setModuleCode("MAP")
                .addColumn("FDATE",OraColumnTypeNoLength.DATE,true,"","交易日期")
                .addColumn("FKMH",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","科目号")
                .addColumn("JSJZFSE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","余额")
                .addColumn("BJSJZFSE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","余额")
                .addColumn("JSJZYE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","余额")
                .addColumn("BJSJZYE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","余额")
                .addColumn("ZRSFYE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","余额")
                .addColumn("BZRSFYE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","余额")
                .addColumn("SFFSE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","税费发生额")
                .addColumn("BSFFSE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","余额")
                .addColumn("SFYE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","税费余额")
                .addColumn("BSFYE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","税费余额")
                .addColumn("ZRKMYE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","金额")
                .addColumn("BZRKMYE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","金额")
                .addColumn("PZJT",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","金额")
                .addColumn("BPZJT",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","金额")
                .addColumn("KMYE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","金额")
                .addColumn("BKMYE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","金额")
                .addColumn("QCBDJE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","金额")
                .addColumn("BQCBDJE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","金额")
                .addColumn("QCJE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","金额")
                .addColumn("BQCJE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","金额")
                .addColumn("CCSL",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","金额")
                .addColumn("BCCSL",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","金额")
                .addColumn("GDQCJE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","金额")
                .addColumn("BGDQCJE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","金额")
                .addColumn("MCSL",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","金额")
                .addColumn("BMCSL",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","金额")
                .addColumn("MCJE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","金额")
                .addColumn("BMCJE",OraColumnTypeNeedPrecision.NUMBER,20,4,true,"","金额")
                .addColumn("FYSZT",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","字符描述")
                .addColumn("FTYPE",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","字符描述")
                .addColumn("FJTRQ",OraColumnTypeNoLength.DATE,true,"","日期")
                .addColumn("FDATASOURCE",OraColunmnTypeOnlyLength.NUMBER,10,true,"","数字")
                .addColumn("FZZR",OraColunmnTypeOnlyLength.VARCHAR2,80,true,"","字符描述")
                .addColumn("FCHK",OraColunmnTypeOnlyLength.VARCHAR2,80,true,"","字符描述")
                .addColumn("FSH",OraColunmnTypeOnlyLength.NUMBER,10,true,"","数字")
                .addColumn("CONFIRMSTATE",OraColunmnTypeOnlyLength.NUMBER,10,true,"","数字")
                .addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券内码")
                .addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券品种")
                .addColumn("C_DV_INVEST_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "投资分类")
                .addColumn("C_DTA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易属性")
                .addColumn("C_DV_ISSUE_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "发行方式")
                .addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易市场")
                .addColumn("C_FEE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "费用代码")
                .addColumn("C_TAX_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "应税方式")
                .addColumn("C_TAX_WAY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "应税类型")
                .addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "来源代码")
                .addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "接口代码")
                .build(UpdateType.REQUEST,"000001", "新建", "dev.b@vendor.example", "2019-3-15");

    }
}
