package com.brabelor.fast.db.upgrade.datamig.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Defines table structures through the table builder, adding their columns
 * and recording build details.
 */
public class DatamigMdTableDescImpl extends BaseStructDesc {
    
    /**
     * Starts as null and every build method calls through it, so it has to be assigned before any
     * of those methods runs, or the first call throws a NullPointerException.
     */
    private TableBuilder tableBuilder = null;

    /**
     * v30增值税贷款服务临时表.
     */
    private void buileT_D_OD_DKFWTZ() throws Exception {
        // Amount columns are Oracle NUMBER(20,4): 16 integer digits and 4 decimals, so 1234.56789
        // is stored as 1234.5679. Most amounts come in pairs, a name and the same name with a B
        // prefix, and they share the same type. Changing one of a pair without the other breaks
        // the match. Every column passes the same true flag and an empty string before its label,
        // so one changed flag makes that column differ from all the rest. The table is tied to
        // module code MAP like the other two. build is called last and records this as a REQUEST
        // update, so columns added after it are not part of this definition.
        tableBuilder.createTable("T_D_OD_DKFWTZ", "v30增值税贷款服务临时表")
        .setModuleCode("MAP")
            .addColumn("FDATE", OraColumnTypeNoLength.DATE, true, "" , "交易日期")
            .addColumn("FKMH", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "科目号")
            .addColumn("JSJZFSE", OraColumnTypeNeedPrecision.NUMBER, 20, 4, true, "" , "余额")
            .addColumn("BJSJZFSE", OraColumnTypeNeedPrecision.NUMBER, 20, 4, true, "" , "余额")
            .addColumn("JSJZYE", OraColumnTypeNeedPrecision.NUMBER, 20, 4, true, "" , "余额")
            .addColumn("BJSJZYE", OraColumnTypeNeedPrecision.NUMBER, 20, 4, true, "" , "余额")
            .addColumn("MCJSJZYE", OraColumnTypeNeedPrecision.NUMBER, 20, 4, true, "" , "余额")
            .addColumn("BMCJSJZYE", OraColumnTypeNeedPrecision.NUMBER, 20, 4, true, "" , "余额")
            .addColumn("PXJSJZYE", OraColumnTypeNeedPrecision.NUMBER, 20, 4, true, "" , "余额")
            .addColumn("BPXJSJZYE", OraColumnTypeNeedPrecision.NUMBER, 20, 4, true, "" , "余额")
            .addColumn("ZRSFYE", OraColumnTypeNeedPrecision.NUMBER, 20, 4, true, "" , "余额")
            .addColumn("BZRSFYE", OraColumnTypeNeedPrecision.NUMBER, 20, 4, true, "" , "余额")
            .addColumn("SFFSE", OraColumnTypeNeedPrecision.NUMBER, 20, 4, true, "" , "税费发生额")
            .addColumn("BSFFSE", OraColumnTypeNeedPrecision.NUMBER, 20, 4, true, "" , "余额")
            .addColumn("SFYE", OraColumnTypeNeedPrecision.NUMBER, 20, 4, true, "" , "税费余额")
            .addColumn("BSFYE", OraColumnTypeNeedPrecision.NUMBER, 20, 4, true, "" , "税费余额")
            .addColumn("ZRKMYE", OraColumnTypeNeedPrecision.NUMBER, 20, 4, true, "" , "金额")
            .addColumn("BZRKMYE", OraColumnTypeNeedPrecision.NUMBER, 20, 4, true, "" , "金额")
            .addColumn("PZJT", OraColumnTypeNeedPrecision.NUMBER, 20, 4, true, "" , "金额")
            .addColumn("BPZJT", OraColumnTypeNeedPrecision.NUMBER, 20, 4, true, "" , "金额")
            .addColumn("KMYE", OraColumnTypeNeedPrecision.NUMBER, 20, 4, true, "" , "金额")
            .addColumn("BKMYE", OraColumnTypeNeedPrecision.NUMBER, 20, 4, true, "" , "金额")
            .addColumn("FYSZT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "字符描述")
            .addColumn("MCSF", OraColumnTypeNeedPrecision.NUMBER, 20, 4, true, "" , "金额")
            .addColumn("BMCSF", OraColumnTypeNeedPrecision.NUMBER, 20, 4, true, "" , "金额")
            .addColumn("PXSF", OraColumnTypeNeedPrecision.NUMBER, 20, 4, true, "" , "金额")
            .addColumn("BPXSF", OraColumnTypeNeedPrecision.NUMBER, 20, 4, true, "" , "金额")
            .addColumn("FTYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "字符描述")
            .addColumn("FJTRQ", OraColumnTypeNoLength.DATE, true, "" , "日期")
            .addColumn("FDATASOURCE", OraColunmnTypeOnlyLength.NUMBER, 10, true, "" , "数字")
            .addColumn("FZZR", OraColunmnTypeOnlyLength.VARCHAR2, 80, true, "" , "字符描述")
            .addColumn("FCHK", OraColunmnTypeOnlyLength.VARCHAR2, 80, true, "" , "字符描述")
            .addColumn("FSH", OraColunmnTypeOnlyLength.NUMBER, 10, true, "" , "数字")
            .addColumn("CONFIRMSTATE", OraColunmnTypeOnlyLength.NUMBER, 10, true, "" , "数字")
            .addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "证券内码")
            .addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "证券品种")
            .addColumn("C_DV_INVEST_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "投资分类")
            .addColumn("C_DTA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "交易属性")
            .addColumn("C_DV_ISSUE_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "发行方式")
            .addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "交易市场")
            .addColumn("C_FEE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "费用代码")
            .addColumn("C_TAX_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "应税方式")
            .addColumn("C_TAX_WAY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "应税类型")
            .addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "来源代码")
            .addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "接口代码")
            .build(UpdateType.REQUEST, "000001", "新建", "author.one@dev.example", "2019-3-15");
    }

    /**
     * QD4.0营改增台账中间表.
     */
    private void buileT_D_OD_DATA_ADDTAXSTANDINGBOOK() throws Exception {
        // The rate column fpervalue is NUMBER(18,12): 12 decimals but only 6 integer digits, so
        // 0.035 fits and 1000000 is rejected. Other amounts are NUMBER(18,4), 14 integer digits,
        // which is two fewer than the NUMBER(20,4) columns of the first table. frounddigit,
        // ftaxstate and fcheckstate are NUMBER(1), so each holds one digit. fcreatetime and
        // fchecktime are VARCHAR2(20) text, not DATE, so no date rules apply to them and ordering
        // is by string. c_sec_code, c_path and c_cfg_code allow 50 characters here but 20 in the
        // first table, so values copied into that table can overflow.
        tableBuilder.createTable("T_D_OD_DATA_ADDTAXSTANDINGBOOK", "QD4.0营改增台账中间表")
        .setModuleCode("MAP")
            .addColumn("fdate", OraColumnTypeNoLength.DATE, true, "" , "交易日期")
            .addColumn("fnum", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "主键")
            .addColumn("fportcode", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "组合代码")
            .addColumn("fsecuritycode", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "" , "证券内码")
            .addColumn("fbusinesstypecode", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "" , "收支来源代码")
            .addColumn("fbusinesstypename", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "" , "收支来源名称")
            .addColumn("ftaxbaseportmoney", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "" , "应税基准本位币发生额")
            .addColumn("ftaxbaseportmoneybal", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "" , "应税基准本位币余额")
            .addColumn("fpervalue", OraColumnTypeNeedPrecision.NUMBER, 18, 12, true, "" , "利率")
            .addColumn("frounddigit", OraColunmnTypeOnlyLength.NUMBER, 1, true, "" , "保留位数")
            .addColumn("fdesc", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "" , "备注")
            .addColumn("fivpaycatcode", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "运营收支代码")
            .addColumn("ftype", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "台帐类型")
            .addColumn("fportmoney", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "" , "增值税发生额本位币")
            .addColumn("fportmoneybal", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "" , "增值税本位币余额")
            .addColumn("fyesgzzzbal", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "" , "前一日抵扣估增余额")
            .addColumn("foffsetgzzz", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "" , "当日抵扣估增发生额")
            .addColumn("fgzzzbal", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "" , "当日抵扣估增余额")
            .addColumn("fzrkmye", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "" , "上一日科目余额")
            .addColumn("fdrfs", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "" , "当日发生额")
            .addColumn("fdrkmye", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "" , "当日科目余额")
            .addColumn("ftaxstate", OraColunmnTypeOnlyLength.NUMBER, 1, true, "" , "免税")
            .addColumn("fcreator", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "创建人")
            .addColumn("fcreatetime", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "创建时间")
            .addColumn("fcheckuser", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "" , "审核人")
            .addColumn("fchecktime", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "审核时间")
            .addColumn("fcheckstate", OraColunmnTypeOnlyLength.NUMBER, 1, true, "" , "审核状态")
            .addColumn("fexchangecode", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "交易所代码")
            .addColumn("fcatcode", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "品种代码")
            .addColumn("c_sec_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "" , "证券内码")
            .addColumn("c_sec_var_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "证券品种")
            .addColumn("c_dv_invest_cls", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "投资分类")
            .addColumn("c_dta_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "交易属性")
            .addColumn("c_dv_issue_mode", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "发行方式")
            .addColumn("c_mkt_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "交易市场")
            .addColumn("c_fee_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "费用代码")
            .addColumn("c_tax_type", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "应税方式")
            .addColumn("c_tax_way", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "应税类型")
            .addColumn("c_path", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "" , "来源代码")
            .addColumn("c_cfg_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "" , "接口代码")
            .addColumn("ftradecury", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "交易币种")
            .addColumn("fsubcatcode", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "明细品种")
            .build(UpdateType.REQUEST, "000001", "新建", "author.two@dev.example", "2018-5-9");
    }

    /**
     * QD4.0SH增值税暂估台账中间表.
     */
    private void buileT_D_OD_REP_UNINCREMENTVAT() throws Exception {
        // Money columns here use Oracle NUMBER(20,2): 18 integer digits and 2 decimals, so Oracle
        // rounds extra decimals when storing (10.005 becomes 10.01). Amounts that hold 4 decimals
        // in the other tables lose their last two digits here. FGRADE is NUMBER(1), a single digit
        // only. FTAXABLEMETHOD allows 10 characters, fewer than the 20 that C_TAX_TYPE allows
        // elsewhere, so longer values from there will not fit. Both a lowercase fdate and
        // uppercase names appear. Whether the builder quotes names decides whether that case is
        // kept. The chain runs in order and build comes last, so every column must be added before
        // it.
        tableBuilder.createTable("T_D_OD_REP_UNINCREMENTVAT", "QD4.0SH增值税暂估台账中间表")
        .setModuleCode("MAP")
            .addColumn("fdate", OraColumnTypeNoLength.DATE, true, "" , "日期")
            .addColumn("FORDERNUM", OraColunmnTypeOnlyLength.NUMBER, 10, true, "" , "排序")
            .addColumn("FPORTCODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "组合代码")
            .addColumn("FCATEGORYCODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "品种代码")
            .addColumn("FSUBCATEGORYCODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "" , "品种明细代码")
            .addColumn("FSECURITYCODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "" , "证券代码")
            .addColumn("FEXCHANGECODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "" , "交易市场")
            .addColumn("FTAXABLEMETHOD", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "" , "应税方式")
            .addColumn("FFEEBASEACCRUAL", OraColumnTypeNeedPrecision.NUMBER, 20, 2, true, "" , "当日税费基准发生额")
            .addColumn("FFEEBASEBAL", OraColumnTypeNeedPrecision.NUMBER, 20, 2, true, "" , "当日税费基准余额")
            .addColumn("FFEELASTACCRUAL", OraColumnTypeNeedPrecision.NUMBER, 20, 2, true, "" , "上一日税费余额")
            .addColumn("FFEEACCRUAL", OraColumnTypeNeedPrecision.NUMBER, 20, 2, true, "" , "当日税费发生额")
            .addColumn("FFEEBAL", OraColumnTypeNeedPrecision.NUMBER, 20, 2, true, "" , "当日税费余额")
            .addColumn("FLASTKMBAL", OraColumnTypeNeedPrecision.NUMBER, 20, 2, true, "" , "上一日科目余额")
            .addColumn("FVOUCHERBAL", OraColumnTypeNeedPrecision.NUMBER, 20, 2, true, "" , "当日凭证计提")
            .addColumn("FKMBAL", OraColumnTypeNeedPrecision.NUMBER, 20, 2, true, "" , "当日科目余额")
            .addColumn("FGRADE", OraColunmnTypeOnlyLength.NUMBER, 1, true, "" , "等级")
            .addColumn("BEIZHU", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "" , "备注")
            .addColumn("FTRADECURY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "交易币种")
            .addColumn("FSUBCATCODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "明细品种代码")
            .addColumn("FCATCODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "品种代码")
            .addColumn("c_sec_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "" , "证券内码")
            .addColumn("c_sec_var_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "证券品种")
            .addColumn("c_dv_invest_cls", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "投资分类")
            .addColumn("c_dta_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "交易属性")
            .addColumn("c_dv_issue_mode", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "发行方式")
            .addColumn("c_mkt_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "交易市场")
            .addColumn("c_path", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "" , "来源代码")
            .addColumn("c_cfg_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "" , "接口代码")
            .build(UpdateType.REQUEST, "000001", "新建", "author.two@dev.example", "2018-5-9");
    }

}
