package com.brabelor.fast.db.upgrade.datamig.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

// Describes data migration table structures through builder methods, each defining one table's
// column list and build call.
public class DatamigMdTableDescImpl extends BaseStructDesc {
  /**
   * Must hold a builder before either table method runs, since both dereference it directly and
   * would throw NullPointerException on the initial null.
   */
  private TableBuilder tableBuilder = null;

  /**
   * Defines the financial product transfer ledger intermediate table in module MAP. It shares its
   * leading identity columns and trailing c_ columns with the loan service income table, but the
   * columns in between differ.
   */
  private void buileT_D_OD_REP_TRANSFERVAT() throws Exception {
    // Columns with OraColumnTypeNeedPrecision take two numbers; 20 and 2 read as Oracle
    // NUMBER(20,2), which keeps 18 integer digits and 2 decimals, so 123.456 is stored as 123.46.
    // Columns with OraColunmnTypeOnlyLength take a single length.
    tableBuilder
        .createTable("T_D_OD_REP_TRANSFERVAT", "QD4.0SH金融商品转让台账中间表")
        .setModuleCode("MAP")
        .addColumn("FORDERNUM", OraColunmnTypeOnlyLength.NUMBER, 10, true, "", "排序")
        .addColumn("fdate", OraColumnTypeNoLength.DATE, true, "", "日期")
        .addColumn("FPORTCODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合代码")
        .addColumn("FCATEGORYCODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "品种代码")
        .addColumn("FSUBCATEGORYCODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "品种明细代码")
        .addColumn("FSECURITYCODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "证券代码")
        .addColumn("FEXCHANGECODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "交易市场")
        .addColumn("FTAXABLEMETHOD", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "应税方式")
        .addColumn("FFEEBASEACCRUAL", OraColumnTypeNeedPrecision.NUMBER, 20, 2, true, "", "当日税费基准发生额")
        .addColumn("FFEEBASEBAL", OraColumnTypeNeedPrecision.NUMBER, 20, 2, true, "", "当日税费基准余额")
        .addColumn("FFEELASTACCRUAL", OraColumnTypeNeedPrecision.NUMBER, 20, 2, true, "", "上一日税费余额")
        .addColumn("FFEEACCRUAL", OraColumnTypeNeedPrecision.NUMBER, 20, 2, true, "", "当日税费发生额")
        .addColumn("FFEEBAL", OraColumnTypeNeedPrecision.NUMBER, 20, 2, true, "", "当日税费余额")
        .addColumn("FLASTKMBAL", OraColumnTypeNeedPrecision.NUMBER, 20, 2, true, "", "上一日科目余额")
        .addColumn("FVOUCHERBAL", OraColumnTypeNeedPrecision.NUMBER, 20, 2, true, "", "当日凭证计提")
        .addColumn("FKMBAL", OraColumnTypeNeedPrecision.NUMBER, 20, 2, true, "", "当日科目余额")
        .addColumn("FGRADE", OraColunmnTypeOnlyLength.NUMBER, 1, true, "", "等级")
        .addColumn("BEIZHU", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "备注")
        .addColumn("FTRADECURY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易币种")
        .addColumn("FSUBCATCODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "明细品种代码")
        .addColumn("FCATCODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "品种代码")
        .addColumn("FOFFSETTYPE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "数据类型")
        .addColumn("FTRADETYPECODE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "交易类型")
        .addColumn("FFLASTDKGZBAL", OraColumnTypeNeedPrecision.NUMBER, 20, 2, true, "", "上一日抵扣估增余额")
        .addColumn("FFTHISDKGZACCRUAL", OraColumnTypeNeedPrecision.NUMBER, 20, 2, true, "", "当日抵扣估增发生额")
        .addColumn("FFTHISDKGZBAL", OraColumnTypeNeedPrecision.NUMBER, 20, 2, true, "", "当日抵扣估增余额")
        .addColumn("FFSELLMONEY", OraColumnTypeNeedPrecision.NUMBER, 20, 2, true, "", "未使用字段")
        .addColumn("FFSELLJZCOST", OraColumnTypeNeedPrecision.NUMBER, 20, 2, true, "", "未使用字段")
        .addColumn("FFTHISREMAINBAL", OraColumnTypeNeedPrecision.NUMBER, 20, 2, true, "", "未使用字段")
        .addColumn("c_sec_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "证券内码")
        .addColumn("c_sec_var_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券品种")
        .addColumn("c_dv_invest_cls", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "投资分类")
        .addColumn("c_dta_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易属性")
        .addColumn("c_dv_issue_mode", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "发行方式")
        .addColumn("c_mkt_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易市场")
        .addColumn("c_path", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "来源代码")
        .addColumn("c_cfg_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "接口代码")
        .build(UpdateType.REQUEST, "000001", "新建", "dev.author@vendor.example", "2018-5-9");
  }

  /**
   * Defines the loan service income ledger intermediate table in module MAP. It adds
   * original-currency base amounts (FFEEBASEACCRUAL2, FFEEBASEBAL2) and keeps remarks in FDESC
   * rather than BEIZHU.
   */
  private void buileT_D_OD_REP_LOANSERINCOMEVAT() throws Exception {
    // FOFFSETTYPE here is VARCHAR2(50), while the transfer table uses VARCHAR2(100), so values
    // copied from there longer than 50 characters will not fit. Keep the shared columns' types and
    // lengths aligned with the transfer table when editing either one.
    tableBuilder
        .createTable("T_D_OD_REP_LOANSERINCOMEVAT", "QD4.0SH贷款服务收入台账中间表")
        .setModuleCode("MAP")
        .addColumn("FORDERNUM", OraColunmnTypeOnlyLength.NUMBER, 10, true, "", "排序")
        .addColumn("fdate", OraColumnTypeNoLength.DATE, true, "", "日期")
        .addColumn("FPORTCODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合代码")
        .addColumn("FCATEGORYCODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "品种代码")
        .addColumn("FSUBCATEGORYCODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "品种明细代码")
        .addColumn("FSECURITYCODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "证券代码")
        .addColumn("FEXCHANGECODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "交易市场")
        .addColumn("FTAXABLEMETHOD", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "应税方式")
        .addColumn("FFEEBASEACCRUAL", OraColumnTypeNeedPrecision.NUMBER, 20, 2, true, "", "当日税费基准发生额")
        .addColumn("FFEEBASEBAL", OraColumnTypeNeedPrecision.NUMBER, 20, 2, true, "", "当日税费基准余额")
        .addColumn("FFEELASTACCRUAL", OraColumnTypeNeedPrecision.NUMBER, 20, 2, true, "", "上一日税费余额")
        .addColumn("FFEEACCRUAL", OraColumnTypeNeedPrecision.NUMBER, 20, 2, true, "", "当日税费发生额")
        .addColumn("FFEEBAL", OraColumnTypeNeedPrecision.NUMBER, 20, 2, true, "", "当日税费余额")
        .addColumn("FLASTKMBAL", OraColumnTypeNeedPrecision.NUMBER, 20, 2, true, "", "上一日科目余额")
        .addColumn("FVOUCHERBAL", OraColumnTypeNeedPrecision.NUMBER, 20, 2, true, "", "当日凭证计提")
        .addColumn("FKMBAL", OraColumnTypeNeedPrecision.NUMBER, 20, 2, true, "", "当日科目余额")
        .addColumn("FGRADE", OraColunmnTypeOnlyLength.NUMBER, 1, true, "", "等级")
        .addColumn("FOFFSETTYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "冲抵类型")
        .addColumn("FDESC", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "备注")
        .addColumn("FTRADECURY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易币种")
        .addColumn("FSUBCATCODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "明细品种代码")
        .addColumn("FCATCODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "品种代码")
        .addColumn("FFEEBASEACCRUAL2", OraColumnTypeNeedPrecision.NUMBER, 20, 2, true, "", "原币当日税费基准发生额")
        .addColumn("FFEEBASEBAL2", OraColumnTypeNeedPrecision.NUMBER, 20, 2, true, "", "原币当日税费基准余额")
        .addColumn("c_sec_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "证券内码")
        .addColumn("c_sec_var_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券品种")
        .addColumn("c_dv_invest_cls", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "投资分类")
        .addColumn("c_dta_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易属性")
        .addColumn("c_dv_issue_mode", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "发行方式")
        .addColumn("c_mkt_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易市场")
        .addColumn("c_path", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "来源代码")
        .addColumn("c_cfg_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "接口代码")
        .build(UpdateType.REQUEST, "000001", "新建", "dev.author@vendor.example", "2018-5-9");
  }

}
