/*
 * Declares three tables for the CENTER module through the inherited table builder: a market code
 * table, a table of record counts per date and portfolio, and a table of per-security quantities,
 * amounts and fees. execute fetches the builder once into a field and then runs the three build
 * methods in turn. Each method chains createTable, setModuleCode, one addColumn per column and a
 * final build call with the same REQUEST update type and number.
 */
package com.brabelor.fast.db.upgrade.datamig.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

public class OtherTableDescImpl extends BaseStructDesc {

  /**
   * Stays null until execute assigns it; the build methods dereference it, so calling one of them
   * earlier throws a NullPointerException.
   */
  private TableBuilder tableBuilder = null;

  @Override
  public void execute() throws Exception {

    // Must run before the build calls below, which read this field instead of receiving the
    // builder as an argument.
    tableBuilder = getTableBuilder();

    // Tables are built as market, counts, then expenses; the column lists declare no links between
    // them, so this order only sets the sequence of build calls.
    buildT_SYSM_MARKET();

    buildT_FAST_R_AC_COUNT();

    buildT_FAST_R_AC_EXPENSES();

  }

  /**
   * Each row holds one security's trade figures under both the old and the current system:
   * quantity, money and six fees (commission, handling fee, stamp duty, regulatory fee, transfer
   * fee, risk fund) each get an n_old_ column, an n_new_ column and a c_..._diff column, followed
   * by a c_warn column.
   */
  private void buildT_FAST_R_AC_EXPENSES() throws Exception {
    // Every old and new figure is NUMBER with the size arguments 20 and 2, while every diff and
    // the warning are VARCHAR2 of 200, so a difference is kept as text and cannot be summed or
    // compared as a number in SQL.
    tableBuilder.createTable("T_FAST_R_AC_EXPENSES", " ")
        .setModuleCode("CENTER")
        .addColumn("c_port_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合代码")
        .addColumn("c_port_name", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "组合名称")
        .addColumn("d_trade", OraColumnTypeNoLength.DATE, true, "", "交易日期")
        .addColumn("c_sec_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券内码")
        .addColumn("c_dt_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易属性")
        .addColumn("c_dv_type_sub", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "业务类型")
        .addColumn("c_dta_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易属性")
        .addColumn("n_old_td_amount", OraColumnTypeNeedPrecision.NUMBER, 20,
            2, true, "", "原系统数量")
        .addColumn("n_new_td_amount", OraColumnTypeNeedPrecision.NUMBER, 20,
            2, true, "", "现系统数量")
        .addColumn("c_td_amount_diff", OraColunmnTypeOnlyLength.VARCHAR2, 200,
            true, "", "数量差额")
        .addColumn("n_old_td_money", OraColumnTypeNeedPrecision.NUMBER, 20,
            2, true, "", "原系统金额")
        .addColumn("n_new_td_money", OraColumnTypeNeedPrecision.NUMBER, 20,
            2, true, "", "现系统金额")
        .addColumn("c_td_money_diff", OraColunmnTypeOnlyLength.VARCHAR2, 200,
            true, "", "金额差额")
        .addColumn("n_old_yj", OraColumnTypeNeedPrecision.NUMBER, 20,
            2, true, "", "原系统佣金")
        .addColumn("n_new_yj", OraColumnTypeNeedPrecision.NUMBER, 20,
            2, true, "", "现系统佣金")
        .addColumn("c_yj_diff", OraColunmnTypeOnlyLength.VARCHAR2, 200,
            true, "", "佣金差额")
        .addColumn("n_old_jsf", OraColumnTypeNeedPrecision.NUMBER, 20,
            2, true, "", "原系统经手费")
        .addColumn("n_new_jsf", OraColumnTypeNeedPrecision.NUMBER, 20,
            2, true, "", "现系统经手费")
        .addColumn("c_jsf_diff", OraColunmnTypeOnlyLength.VARCHAR2, 200,
            true, "", "经手费差额")
        .addColumn("n_old_yhs", OraColumnTypeNeedPrecision.NUMBER, 20,
            2, true, "", "原系统印花税")
        .addColumn("n_new_yhs", OraColumnTypeNeedPrecision.NUMBER, 20,
            2, true, "", "现系统印花税")
        .addColumn("c_yhs_diff", OraColunmnTypeOnlyLength.VARCHAR2, 200,
            true, "", "印花税差额")
        .addColumn("n_old_zgf", OraColumnTypeNeedPrecision.NUMBER, 20,
            2, true, "", "原系统征管费")
        .addColumn("n_new_zgf", OraColumnTypeNeedPrecision.NUMBER, 20,
            2, true, "", "现系统征管费")
        .addColumn("c_zgf_diff", OraColunmnTypeOnlyLength.VARCHAR2, 200,
            true, "", "征管费差额")
        .addColumn("n_old_ghf", OraColumnTypeNeedPrecision.NUMBER, 20,
            2, true, "", "原系统过户费")
        .addColumn("n_new_ghf", OraColumnTypeNeedPrecision.NUMBER, 20,
            2, true, "", "现系统过户费")
        .addColumn("c_ghf_diff", OraColunmnTypeOnlyLength.VARCHAR2, 200,
            true, "", "过户费差额")
        .addColumn("n_old_fxj", OraColumnTypeNeedPrecision.NUMBER, 20,
            2, true, "", "原系统风险金")
        .addColumn("n_new_fxj", OraColumnTypeNeedPrecision.NUMBER, 20,
            2, true, "", "现系统风险金")
        .addColumn("c_fxj_diff", OraColunmnTypeOnlyLength.VARCHAR2, 200,
            true, "", "风险金差额")
        .addColumn("c_warn", OraColunmnTypeOnlyLength.VARCHAR2, 200,
            true, "", "警告")
        .build(UpdateType.REQUEST, "000001", "新建", "developer.a@mail.example", "2017-10-23");
  }

  /**
   * One row per date, portfolio, trade type and trade mode, holding how many records the old and
   * the current system each have, next to a text difference and a warning.
   */
  private void buildT_FAST_R_AC_COUNT() throws Exception {
    // Unlike the expenses table, the two count columns use NUMBER without size arguments.
    tableBuilder.createTable("T_FAST_R_AC_COUNT", "")
        .setModuleCode("CENTER")
        .addColumn("d_trade", OraColumnTypeNoLength.DATE, true, "", "日期")
        .addColumn("c_port_code", OraColunmnTypeOnlyLength.VARCHAR2, 20,
            true, "", "组合代码")
        .addColumn("c_port_name", OraColunmnTypeOnlyLength.VARCHAR2, 200,
            true, "", "组合名称")
        .addColumn("c_trade_type", OraColunmnTypeOnlyLength.VARCHAR2, 200,
            true, "", "交易类型")
        .addColumn("c_trade_mode", OraColunmnTypeOnlyLength.VARCHAR2, 200,
            true, "", "交易方式")
        .addColumn("n_old_count", OraColumnTypeNoLength.NUMBER,
            true, "", "原系统条数")
        .addColumn("n_new_count", OraColumnTypeNoLength.NUMBER,
            true, "", "现系统条数")
        .addColumn("c_diff", OraColunmnTypeOnlyLength.VARCHAR2, 200,
            true, "", "差异")
        .addColumn("c_warn", OraColunmnTypeOnlyLength.VARCHAR2, 200,
            true, "", "警告")
        .build(UpdateType.REQUEST, "000001", "新建", "developer.a@mail.example", "2017-10-23");
  }

  /**
   * Market table holding a 4-character market code V_SCDM with its name and a 4-character trading
   * market code; the last six columns carry only their own names as comments.
   */
  private void buildT_SYSM_MARKET() throws Exception {
    // V_SCDM and V_JYSC are the only columns in this file passed false for the boolean after the
    // type or length; every other column passes true.
    tableBuilder.createTable("T_SYSM_MARKET", "T_SYSM_MARKET表")
        .setModuleCode("CENTER")
        .addColumn("V_SCDM", OraColunmnTypeOnlyLength.VARCHAR2, 4, false, "", "市场代码")
        .addColumn("V_SCMC", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "市场名称")
        .addColumn("V_JYSC", OraColunmnTypeOnlyLength.VARCHAR2, 4, false, "", "交易市场")
        .addColumn("V_GZSC", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "GZSC")
        .addColumn("V_CHSC", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "CHSC")
        .addColumn("V_HTSC", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "HTSC")
        .addColumn("V_FTSC", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "FTSC")
        .addColumn("V_GZNBSC", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "GZNBSC")
        .addColumn("V_ZZZSSC", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "ZZZSSC")
        .build(UpdateType.REQUEST, "000001", "新建", "developer.b@mail.example", "2017-05-11");
  }

}
