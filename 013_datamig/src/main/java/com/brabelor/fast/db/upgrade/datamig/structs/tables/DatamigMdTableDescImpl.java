/*
 * Declares the Oracle tables, indexes and single primary key that the data migration stages its
 * work in, using fluent builders supplied by the BaseStructDesc parent. execute caches those
 * builders in instance fields and then calls 31 private methods in a fixed sequence. Each method
 * starts a chain with createTable, tags it with module code MAP or CENTER, and appends columns
 * through three addColumn overloads chosen by how the type is sized. It ends the chain with build
 * marked UpdateType.REQUEST. Indexes are attached either inside a table chain with createIndex or
 * afterwards through the separate index builder. The cached builder fields are the only shared
 * state, so every private method depends on execute having run first.
 */
package com.brabelor.fast.db.upgrade.datamig.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.ConstraintBuilder;
import com.brabelor.fast.db.upgrade.support.api.IndexBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Table structures used by the data migration.
 */
public class DatamigMdTableDescImpl extends BaseStructDesc{

    /**
     * Every one of the 31 private methods chains from this builder. It stays null until execute
     * assigns it, so running any build method earlier would throw NullPointerException on its
     * first createTable call.
     */
    private TableBuilder tableBuilder = null;

    /**
     * Column builder obtained from the base class in execute. Like the other three builder fields,
     * it is assigned once there and holds whatever instance getColumnBuilder returns.
     */
    private ColumnBuilder colBuilder = null;

    /**
     * Index builder used for the stand-alone createIndex chains in buildMD_KM_MAP and
     * buildT_D_OD_YE. MD_LBALANCE and MD_CSSYSJJ declare their indexes inside the table chain
     * instead, so this field plays no part for them.
     */
    private IndexBuilder idxBuilder = null;

    /**
     * Constraint builder obtained in execute. The only primary key in this class, on
     * MD_KM_MAP_ATTR, is declared inside that table's chain with addPrimaryConstraint rather than
     * through this field.
     */
    private ConstraintBuilder consBuilder = null;

    /**
     * Runs in two phases: fetch the four builders, then build each table in turn. No call is
     * wrapped in try/catch, so the first exception from a builder leaves execute at once, and
     * every table listed after the failing one is not built in that run. Moving a call earlier or
     * later therefore changes which tables are still created when an earlier one fails.
     */
    @Override
    public void execute() throws Exception {
        // These four assignments must stay ahead of the first build call. The private methods read
        // the fields directly and never fetch a builder themselves.
        this.tableBuilder = this.getTableBuilder();
        this.colBuilder = this.getColumnBuilder();
        // The index builder is fetched before any table is built. Its two direct users both come
        // later in the sequence: buildMD_KM_MAP runs first and buildT_D_OD_YE runs tenth.
        this.idxBuilder = this.getIndexBuilder();
        this.consBuilder = this.getConstraintBuilder();

        // MD_KM_MAP is built first and is the only mapping table that also gets query indexes. The
        // three siblings built next repeat its 64 column names in the same order.
        buildMD_KM_MAP();
        // MD_KM_MAP_DJJ repeats MD_KM_MAP's columns but narrows FSET from 200 to 20 characters and
        // C_FSET from 200 to 10. Mapping rows copied across must keep those codes within the
        // narrower widths.
        buildMD_KM_MAP_DJJ();
        // MD_KM_MAP_TEMP uses the same narrowed FSET and C_FSET widths as MD_KM_MAP_DJJ and, like
        // it, gets no index.
        buildMD_KM_MAP_TEMP();

        // MD_KM_MAP_DJJ_TEMP completes the four-table mapping family. It matches MD_KM_MAP_TEMP
        // column for column but is written as one long chain.
        buildMD_KM_MAP_DJJ_TEMP();
        // MD_KM_MAP_ATTR is the first table placed under module code CENTER and the only one in
        // this class with a primary key.
        buildMD_KM_MAP_ATTR();

        // MD_LBALANCE, and MD_CSSYSJJ right after it, carry their indexes inside the table chain
        // through createIndex rather than through a later idxBuilder call.
        buildMd_Lbalance();
        buildMD_CSSYSJJ();
        // MD_T_CSSYSJJ shares most column names with MD_CSSYSJJ, built just before it, but several
        // types and widths differ. For example, FSETCODE is VARCHAR2(10) here and NUMBER(22)
        // there.
        buildMD_T_CSSYSJJ();


        // T_D_OD_PZ is one of five tables under module code CENTER. The others are MD_KM_MAP_ATTR,
        // MD_LBALANCE, MD_CSSYSJJ and T_D_OD_ETFACCOUNT; the remaining 26 tables use MAP.
        buildT_D_OD_PZ();

        // T_D_OD_YE is the second table whose index is added afterwards through idxBuilder. That
        // index build only runs once the table's own build has returned normally.
        buildT_D_OD_YE();
        // MD_T_CSYJLV, like every table here, stands alone: no constraint in this class refers
        // from one table to another, so the order of these calls carries no dependency between
        // tables.
        buildMD_T_CSYJLV();
        // T_D_OD_GZ and T_D_OD_GZ_ETF, the latter built near the end, declare the same 20 columns
        // with the same types and widths.
        buildT_D_OD_GZ();

        // T_D_OD_KM and T_D_OD_YE are the only two tables here that pair false-flagged numeric
        // columns with "0" as the fifth addColumn argument.
        buildT_D_OD_KM();
        // The three *_MX ledger tables built here share one column spine. GZZZ_MX has 33 columns;
        // LXSR_MX adds flxkm after fjzkm, and CJSR_MX adds three sale columns and seven n_
        // columns.
        buildT_D_OD_YGZ_GZZZ_MX();
        buildT_D_OD_YGZ_CJSR_MX();
        buildT_D_OD_YGZ_LXSR_MX();

        //v25历史估增余额临时表
        buildT_D_OD_YGZ_LSGZYE();
        // WSXZZSTZ, JRCPZRTZ and DKFWTZ form a trio of upper-case tables. In each of them, every
        // NUMBER(20,4) column has a partner with a B prefix at the same type.
        buildT_D_OD_WSXZZSTZ();
        buildT_D_OD_JRCPZRTZ();
        buildT_D_OD_DKFWTZ();
        // T_D_OD_DATA_ADDTAXSTANDINGBOOK uses NUMBER(18,4) for its amounts, two integer digits
        // fewer than the (20,4) amounts in the tables just above.
        buildT_D_OD_DATA_ADDTAXSTANDINGBOOK();

        // The three T_D_OD_REP_* tables share their first 17 columns, up to FGRADE, with all
        // amounts at NUMBER(20,2). All three end with the same eight c_ columns.
        buildT_D_OD_REP_UNINCREMENTVAT();
        buildT_D_OD_REP_TRANSFERVAT();
        buildT_D_OD_REP_LOANSERINCOMEVAT();

        //证券品种中间表
        buildT_D_SEC_VAR_TEMP();
        //证券品种中间表
        buildT_SEC_TEMP();
        //投资分类中间表
        buildT_D_DV_INVEST_CLS();
        //投资分类中间表TEMP
        buildT_D_DV_INVEST_CLS_TEMP();

        // T_D_OD_GZ_ETF, T_D_OD_ETFACCOUNT and T_D_OD_GPSKEP close the sequence. Of these three,
        // only ETFACCOUNT uses module code CENTER.
        buildT_D_OD_GZ_ETF();
        buildT_D_OD_ETFACCOUNT();
        buildT_D_OD_GPSKEP();
    }

    /*投资分类配置中间表*/
    private void buildT_D_DV_INVEST_CLS_TEMP() throws Exception {
        // Its first 21 columns, c_port_code through c_km_code_t, repeat T_D_SEC_VAR_TEMP's first
        // 21 with identical widths and flags, so INSERT ... SELECT statements written for one line
        // up positionally with the other over those columns. Of those 21, 17 pass false; only
        // c_plan_code, c_km_code, c_dv_km_cls and c_km_code_t pass true. The five trailing columns
        // hold an old code and its _t companion, a 20-character class code, and a new code pair,
        // with each code at 200 characters.
        this.tableBuilder.createTable("T_D_DV_INVEST_CLS_TEMP", " ").setModuleCode(
                "MAP")
                .addColumn("c_port_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "组合代码")
                .addColumn("c_plan_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "方案代码")
                .addColumn("c_dta_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "交易属性")
                .addColumn("c_dv_issue_mode", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "发行方式")
                .addColumn("c_dv_var_dur", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "期限")
                .addColumn("c_dv_invest_cls", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "投资分类")
                .addColumn("c_port_cls_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "分级代码")
                .addColumn("c_dai_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "核算项目")
                .addColumn("c_ca_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "现金账户")
                .addColumn("c_sec_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "证券内码")
                .addColumn("c_fee_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "费用代码")
                .addColumn("c_net_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "网点代码")
                .addColumn("c_mkt_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "市场代码")
                .addColumn("c_sec_var_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "证券品种")
                .addColumn("c_dv_acc_type", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "帐户类型")
                .addColumn("c_dv_fee_type", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "费用类型")
                .addColumn("c_dc_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "币种")
                .addColumn("c_km_code", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "科目代码")
                .addColumn("c_dv_km_cls", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "投资分类")
                .addColumn("c_td_chan_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "交易渠道")
                .addColumn("c_km_code_t", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "科目体系科目代码")
                .addColumn("c_km_old_code", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "原科目代码")
                .addColumn("c_km_old_code_t", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "原科目体系科目代码")
                .addColumn("c_dv_invest_cls_new", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "原投资分类")
                .addColumn("new_c_km_code", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "现科目代码")
                .addColumn("new_c_km_code_t", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "现科目体系科目代码")
                .build(UpdateType.REQUEST, "000001","新建",
                        "migration.dev@vendor.example", "2018-2-11");
    }

    /*投资分类配置表*/
    private void buildT_D_DV_INVEST_CLS() throws Exception {
        // Five columns, all passing true: an old code and its _t companion (200 characters each),
        // an old class code of 20, and a new pair. The old-side names match
        // T_D_DV_INVEST_CLS_TEMP, but the new side is c_km_new_code here against new_c_km_code
        // there, and the class column is c_dv_invest_cls_old rather than c_dv_invest_cls_new. SQL
        // moving rows between the two must therefore map those columns by name.
        this.tableBuilder.createTable("T_D_DV_INVEST_CLS", " ").setModuleCode(
                "MAP")
                .addColumn("c_km_old_code", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "原科目代码")
                .addColumn("c_km_old_code_t", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "原科目体系科目代码")
                .addColumn("c_dv_invest_cls_old", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "原投资分类")
                .addColumn("c_km_new_code", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "现科目代码")
                .addColumn("c_km_new_code_t", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "现科目体系科目代码")
                .build(UpdateType.REQUEST, "000001","新建",
                        "migration.dev@vendor.example", "2018-2-11");
    }

    /*证券品种中间表*/
    private void buildT_SEC_TEMP() throws Exception {
        // Six columns, all flagged true. c_sec_code is 20 characters here against 50 in
        // T_D_SEC_VAR_TEMP, so a longer code fits there but not here. old_c_km_code,
        // old_c_sec_var_code and new_c_sec_var_code keep the same widths (50, 20, 20) as their
        // namesakes there. The portfolio column is port_code, without the c_ prefix c_port_code
        // carries elsewhere, so joins must name it as written.
        this.tableBuilder.createTable("T_SEC_TEMP", " ").setModuleCode(
                "MAP")
                .addColumn("c_sec_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券内码")
                .addColumn("old_c_km_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "原科目代码") // 原科目代码
                .addColumn("c_dai_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "核算项目")            //核算项目
                .addColumn("old_c_sec_var_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "原证券品种")    //原证券品种
                .addColumn("new_c_sec_var_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "现证券品种")
                .addColumn("port_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合代码")
                .build(UpdateType.REQUEST, "000001","新建",
                        "migration.dev@vendor.example", "2018-2-11");
    }

    /*证券品种中间表*/
    private void buildT_D_SEC_VAR_TEMP() throws Exception {
        // After the 21-column head shared with T_D_DV_INVEST_CLS_TEMP come old and new category
        // codes and old and new account codes. old_c_km_code is only 50 characters while c_km_code
        // and new_c_km_code are 200. Oracle does not truncate VARCHAR2 values, so copying a code
        // longer than 50 characters into old_c_km_code raises ORA-12899 instead of storing it.
        this.tableBuilder.createTable("T_D_SEC_VAR_TEMP", " ").setModuleCode(
                "MAP")
                .addColumn("c_port_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "组合代码")
                .addColumn("c_plan_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "方案代码")
                .addColumn("c_dta_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "交易属性")
                .addColumn("c_dv_issue_mode", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "发行方式")
                .addColumn("c_dv_var_dur", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "期限")
                .addColumn("c_dv_invest_cls", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "投资分类")
                .addColumn("c_port_cls_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "分级组合代码")
                .addColumn("c_dai_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "核算项目")
                .addColumn("c_ca_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "现金账户")
                .addColumn("c_sec_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "证券内码")
                .addColumn("c_fee_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "费用代码")
                .addColumn("c_net_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "网点代码")
                .addColumn("c_mkt_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "市场代码")
                .addColumn("c_sec_var_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "证券品种")
                .addColumn("c_dv_acc_type", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "帐户类型")
                .addColumn("c_dv_fee_type", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "费用类型")
                .addColumn("c_dc_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "币种")
                .addColumn("c_km_code", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "科目代码")
                .addColumn("c_dv_km_cls", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "科目类别")
                .addColumn("c_td_chan_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "交易渠道")
                .addColumn("c_km_code_t", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "科目体系科目代码")
                .addColumn("old_c_km_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "原科目代码") // 原科目代码
                .addColumn("old_c_sec_var_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "原证券品种")    //原证券品种
                .addColumn("new_c_sec_var_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "现证券品种")
                .addColumn("new_c_km_code", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "现科目代码")
                .addColumn("new_c_km_code_t", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "现科目体系科目代码")
                .build(UpdateType.REQUEST, "000001","新建",
                        "migration.dev@vendor.example", "2018-2-11");
    }


    /**
     * v25历史估增余额临时表
     * @throws Exception
     */
    private void buildT_D_OD_YGZ_LSGZYE() throws Exception{
        // Eighteen columns, all flagged true. The DATE column uses the overload without a length,
        // text and bare NUMBER columns the single-length overload, and money columns the
        // precision-and-scale overload. Amounts are NUMBER(20,4), leaving 16 digits before the
        // point: 1234567890123456.7891 fits, but 12345678901234567 does not. FQCBL is
        // NUMBER(28,15), keeping 15 decimals for per-unit figures with 13 integer digits. ftype is
        // NUMBER(10), a whole number of up to ten digits.
        this.tableBuilder.createTable("T_D_OD_YGZ_LSGZYE", "v25历史估增余额临时表").setModuleCode(
                "MAP")
                .addColumn("fdate", OraColumnTypeNoLength.DATE, true, "", "交易日期")
                .addColumn("fzqdm", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券内码")
                .addColumn("fzqpz", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券品种")
                .addColumn("fmxpz", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "明细品种")
                .addColumn("ftype", OraColunmnTypeOnlyLength.NUMBER, 10,true, "", "交易类别")
                .addColumn("fgzkm", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "估增科目")
                .addColumn("fcbkm", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "成本科目")
                .addColumn("FZRYE", OraColumnTypeNeedPrecision.NUMBER, 20, 4,true, "", "昨日估增余额")
                .addColumn("FDRSL", OraColumnTypeNeedPrecision.NUMBER, 20, 4,true, "", "当日数量余额")
                .addColumn("FQCBL", OraColumnTypeNeedPrecision.NUMBER, 28, 15,true, "", "单位数量余额")
                .addColumn("FFSE", OraColumnTypeNeedPrecision.NUMBER, 20,4,true, "", "当日估增发生额")
                .addColumn("FDRYE", OraColumnTypeNeedPrecision.NUMBER, 20,4,true, "", "当日估增余额")
                .addColumn("FTZBZ", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "投资标志")
                .addColumn("FTSFL", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "特殊分类")
                .addColumn("FSZSH", OraColunmnTypeOnlyLength.VARCHAR2, 10,true,"","交易市场")
                .addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "数据来源")
                .addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50,true, "", "接口代码")
                .addColumn("C_TAX_WAY", OraColunmnTypeOnlyLength.VARCHAR2, 50,true, "", "应税方式")
                .build(UpdateType.REQUEST, "000001","新建",
                        "migration.dev@vendor.example", "2018-2-8");
    }

    /**
     * 增值税暂估台账表
     */
    private void buildT_D_OD_YGZ_GZZZ_MX() throws Exception {
        // 33 columns in two layers: 22 f-prefixed ledger columns, then 11 c_ columns for security,
        // category, class, attribute, issue mode, market, fee, two tax codes, source path and
        // interface code. fzssl is NUMBER(20,12), 8 integer and 12 decimal digits, so a rate such
        // as 0.06 is stored exactly; the other amounts are NUMBER(20,4). fzqdm is only 10
        // characters while c_sec_code is 50. fxgbz is NUMBER(2), so flag values run no higher than
        // 99.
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
    private void buildT_D_OD_WSXZZSTZ() throws Exception {
        // 39 columns. FDATE and FKMH come first, then nine amount pairs, each a column and its
        // B-prefixed partner. Next are eight status and audit fields (FYSZT, FTYPE, FJTRQ,
        // FDATASOURCE, FZZR, FCHK, FSH, CONFIRMSTATE), and last the 11 C_ columns. Unlike the
        // lower-case *_MX tables, C_SEC_CODE, C_PATH and C_CFG_CODE are 20 characters here, not
        // 50, so values taken from those tables must be 20 characters or shorter to land here.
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
    private void buildT_D_OD_JRCPZRTZ() throws Exception {
        // 49 columns: the frame of T_D_OD_WSXZZSTZ plus five more amount pairs (JSJZFSE, CCSL,
        // GDQCJE, MCSL and MCJE), giving 14 pairs in all. The trailing status fields and C_
        // columns are identical in name, type and width. Quantities such as CCSL and MCSL also use
        // NUMBER(20,4), so counts keep four decimal places.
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

    

    /**
     * v30增值税贷款服务临时表.
     */
    private void buildT_D_OD_DKFWTZ() throws Exception {
        // 45 columns in the same upper-case style as the other two B-pair tables. Ten amount pairs
        // come before FYSZT, and two more pairs, MCSF and PXSF, follow it, so column positions
        // differ from T_D_OD_WSXZZSTZ and a positional insert between them would misalign; name
        // the columns instead. MCJSJZYE and PXJSJZYE pairs sit where the other two tables have
        // QCBDJE and QCJE pairs.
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
    private void buildT_D_OD_DATA_ADDTAXSTANDINGBOOK() throws Exception {
        // 42 columns, all flagged true. Money columns are NUMBER(18,4), so 99999999999999.9999 is
        // the largest storable amount. fpervalue is NUMBER(18,12), whose ceiling is
        // 999999.999999999999. frounddigit, ftaxstate and fcheckstate are NUMBER(1), single-digit
        // codes. fcreatetime and fchecktime are VARCHAR2(20), so those times are kept and sorted
        // as text. ftradecury and fsubcatcode come after the c_ block rather than among the
        // f-columns.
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
    private void buildT_D_OD_REP_UNINCREMENTVAT() throws Exception {
        // 29 columns, with fdate first and FORDERNUM second, the reverse of the two sibling REP
        // tables. Every amount is NUMBER(20,2): 18 integer digits and two decimals, and Oracle
        // rounds extra decimals on insert, so 12.345 is stored as 12.35. FSECURITYCODE is 30
        // characters against 50 for c_sec_code. The closing c_ block has eight columns and carries
        // no fee or tax-type code, unlike the *_MX tables.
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

  /**
   * Same head as T_D_OD_REP_UNINCREMENTVAT except that FORDERNUM precedes fdate. Offset,
   * trade-type and deduction-balance columns follow FCATCODE.
   */
  private void buildT_D_OD_REP_TRANSFERVAT() throws Exception {
    // 37 columns. FOFFSETTYPE is VARCHAR2(100) here but 50 in T_D_OD_REP_LOANSERINCOMEVAT, so an
    // offset code shared by both must fit 50 characters. The three FF*DKGZ* columns and the three
    // columns after them are NUMBER(20,2), like the amounts in the head. FTRADETYPECODE is limited
    // to 10 characters.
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
   * Shares the first 17 columns, up to FGRADE, with both other REP tables, and uses the same
   * FORDERNUM-first order as T_D_OD_REP_TRANSFERVAT.
   */
  private void buildT_D_OD_REP_LOANSERINCOMEVAT() throws Exception {
    // 32 columns. The free-text column is FDESC here, where the other two REP tables call it
    // BEIZHU; both are VARCHAR2(100). FFEEBASEACCRUAL2 and FFEEBASEBAL2 are second copies of the
    // fee-base figures at the same NUMBER(20,2). They are placed after FCATCODE rather than beside
    // their counterparts, so column positions from FTRADECURY on differ from the other REP tables.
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

    // T_D_OD_YGZ_CJSR_MX--金融商品转让台账表中间表
    private void buildT_D_OD_YGZ_CJSR_MX() throws Exception {

        // 43 columns: the T_D_OD_YGZ_GZZZ_MX layout, plus fmcje, fmccb and fmcsl after fpzye, and
        // seven n_ columns between c_tax_way and c_path. All n_ figures, including the quantity
        // columns n_init_amount and n_sell_amount, are NUMBER(20,4), matching fmcsl and fccsl.
        // Quantities compared across the f- and n_ sides therefore share a four-decimal scale.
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
    private void buildT_D_OD_YGZ_LXSR_MX() throws Exception {

        // 34 columns, identical to T_D_OD_YGZ_GZZZ_MX except for flxkm, a second 50-character
        // account column right after fjzkm. As in its two siblings, fzssl is NUMBER(20,12), and
        // the 10-character fzqdm sits beside a 50-character c_sec_code.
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
    private void buildT_D_OD_KM() throws Exception {
        // 19 columns. c_iden and the twelve columns from facctlevel through fby pass false; the
        // five numeric ones among them (facctlevel, facctdetail, fbaldc, famount, fcarryacc) pass
        // "0" as the fifth argument. fyear, fsetid, fsetcode, facctcode, facctname and
        // N_CHECK_STATE pass true. fyear and fsetcode are NUMBER(5), whole numbers up to 99999,
        // while MD_KM_MAP keeps FYEAR as VARCHAR2(20), so comparing the two sets a number against
        // a string and relies on Oracle's implicit conversion.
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
     * Valuation staging table whose figures are all text. n_amount, n_orit_cost and n_orit_mv are
     * VARCHAR2(200) like the a-columns, so arithmetic on them needs TO_NUMBER, and any row holding
     * non-numeric text there makes that conversion raise an error.
     */
    private void buildT_D_OD_GZ() throws Exception{
    	// 20 columns, all flagged true. The a-numbering runs a0 to a3 and resumes at a7, with the
    	// three n_ columns between. The seven trailing columns, c_path through c_cfg_code, recur
    	// by name in T_D_OD_YE and T_D_OD_PZ. Here c_hday_code is 20 characters, as in T_D_OD_PZ,
    	// but it is 100 in T_D_OD_YE.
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
    

	
	
	/**
	 * 佣金及过户费利率设置表
	 * @throws Exception
	 */
	private void buildMD_T_CSYJLV() throws Exception{
		// 20 columns, all true. fszsh is VARCHAR2(1), a single character. fyjlv, fghflv and
		// fghfzdje are NUMBER(18,8), ten integer and eight decimal digits, so a rate of 0.00025 is
		// kept exactly. fzdyj, ftjfrom, ftjto and fdwyj keep only two decimals at (18,2). zdsz and
		// fsh are NUMBER(38), the widest precision an Oracle NUMBER allows.
		tableBuilder.createTable("MD_T_CSYJLV","")
		.setModuleCode("MAP")
		.addColumn("fsetcode", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "套帐编码")
		.addColumn("fxwgd", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "股东席位")
		.addColumn("fjydm", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易代码")
		.addColumn("fszsh", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "深圳上海")
		.addColumn("fzqlb", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "证券类别")
		.addColumn("fyjlv", OraColumnTypeNeedPrecision.NUMBER, 18, 8, true, "", "佣金利率")
		.addColumn("fzdyj", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "最低佣金")
		.addColumn("ftjlb", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "条件类别")
		.addColumn("ftjfrom", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "起始金额")
		.addColumn("ftjto", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "截止金额")
		.addColumn("fqydate", OraColumnTypeNoLength.DATE, true, "", "启用日期")
		.addColumn("zdsz", OraColunmnTypeOnlyLength.NUMBER, 38, true, "", "最低起点算法设置")
		.addColumn("fghflv", OraColumnTypeNeedPrecision.NUMBER, 18, 8, true, "", "过户费利率")
		.addColumn("fghfzdje", OraColumnTypeNeedPrecision.NUMBER, 18, 8, true, "", "过户费最低金额")
		.addColumn("fsh", OraColunmnTypeOnlyLength.NUMBER, 38, true, "", "审核标志")
		.addColumn("fzzr", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "操作人")
		.addColumn("fchk", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
		.addColumn("fdwyj", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "单位佣金")
        .addColumn("fjyfx", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易方向")
		.addColumn("src", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "数据源")
		.build(UpdateType.REQUEST, "000001", "新建", "developer.one@vendor.example", "2017-10-16");
	}
	
	
	/**
	 * 余额表
	 * @throws Exception
	 */
	private void buildT_D_OD_YE() throws Exception {

		// 30 columns. FMONTH, FACCTCODE, FACCTNAME, FCURCODE, the 18 amounts and FISDETAIL pass
		// false, and every numeric one among them passes "0" as the fifth argument; only the seven
		// trailing columns pass true. The amounts form three groups of six (plain, FB-prefixed,
		// FA-prefixed). Each group holds start balance, period debit and credit, year-to-date
		// debit and credit, and end balance. All are NUMBER(20,5): 15 integer and five decimal
		// digits.
		tableBuilder.createTable("T_D_OD_YE", "余额表")
				.setModuleCode("MAP")
		.addColumn("FMONTH", OraColunmnTypeOnlyLength.NUMBER, 11, false, "0", "月份")
		.addColumn("FACCTCODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "科目代码")
		.addColumn("FACCTNAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "科目名称")
		.addColumn("FCURCODE", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "", "币种代码")
		.addColumn("FSTARTBAL", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "期初余额（原币）")
		.addColumn("FDEBIT", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "本期借方发生额（原币）")
		.addColumn("FCREDIT", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "本期贷方发生额（原币）")
		.addColumn("FACCDEBIT", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "本年累计借方发生额（原币）")
		.addColumn("FACCCREDIT", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "本年累计贷方发生额（原币）")
		.addColumn("FENDBAL", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "期末余额（原币）")
		.addColumn("FBSTARTBAL", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "期初余额（本位币）")
		.addColumn("FBDEBIT", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "本期借方发生额（本位币）")
		.addColumn("FBCREDIT", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "本期贷方发生额（本位币）")
		.addColumn("FBACCDEBIT", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "本年累计借方发生额（本位币）")
		.addColumn("FBACCREDIT", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "本年累计贷方发生额（本位币）")
		.addColumn("FBENDBAL", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "期末余额（本位币）")
		.addColumn("FASTARTBAL", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "期初余额（数量）")
		.addColumn("FADEBIT", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "本期借方发生额（数量）")
		.addColumn("FACREDIT", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "本期贷方发生额（数量）")
		.addColumn("FAACCDEBIT", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "本年累计借方发生额（数量）")
		.addColumn("FAACCREDIT", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "本年累计贷方发生额（数量）")
		.addColumn("FAENDBAL", OraColumnTypeNeedPrecision.NUMBER, 20, 5, false, "0", "期末余额（数量）")
		.addColumn("FISDETAIL", OraColunmnTypeOnlyLength.NUMBER, 11, false, "0", "是否最明细科目")
		.addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "来源代码")
		.addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "交易日期")
		.addColumn("C_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "用户")
		.addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "节假日群")
		.addColumn("N_ADJUST", OraColunmnTypeOnlyLength.NUMBER, 2, true, "", "暂未使用")
		.addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "暂未使用")
		.addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "接口代码")
		.build(UpdateType.REQUEST, "000001", "新建", "developer.one@vendor.example", "2017-10-16");

        // Composite index on D_DATE, C_PATH, C_CFG_CODE, built through idxBuilder only after the
        // table build returns. Filters on D_DATE alone, or D_DATE with C_PATH, match its leading
        // columns. A filter on C_PATH or C_CFG_CODE without D_DATE gets no leading-column range
        // lookup from it. If the table build throws, this index is never attempted.
        idxBuilder.createIndex("IDX_D_OD_YE")
                .onTable("T_D_OD_YE")
                .setColumns("D_DATE, C_PATH, C_CFG_CODE")
                .build(UpdateType.REQUEST, "000001", "添加索引优化查询", "developer.two@vendor.example", "2018-09-25");
	}

	
	/**
	 * Builds a second fund-information table whose column set overlaps MD_CSSYSJJ but has its own
	 * types and widths and no indexes.
	 */
	private void buildMD_T_CSSYSJJ() throws Exception{
		// All columns pass true. FSETCODE is VARCHAR2(10) here but NUMBER(22) in MD_CSSYSJJ, and
		// c_fset is 40 characters against 200 there, so set codes moved into this table must fit
		// 40 characters. fjjgm is NUMBER(23,8), 15 integer digits with eight decimals, against
		// (19,4) there. fjfri is NUMBER(5,2), capped at 999.99. Columns such as fjjxflb, fjjstren,
		// fstrjc and fstrflv appear here but not in MD_CSSYSJJ.
		tableBuilder.createTable("MD_T_CSSYSJJ","组合套账号对应表")
		.setModuleCode("MAP")
		.addColumn("FSETCODE", OraColunmnTypeOnlyLength.VARCHAR2 ,10,true,"","套帐号")
		.addColumn("fjjlx", OraColunmnTypeOnlyLength.NUMBER , 3,true,"","基金类型")
		.addColumn("fjjzl", OraColunmnTypeOnlyLength.NUMBER , 3,true,"","基金种类")
		.addColumn("fjjlb", OraColunmnTypeOnlyLength.NUMBER , 3,true,"","基金类别")
		.addColumn("fjjdm", OraColunmnTypeOnlyLength.VARCHAR2 ,10,true,"","基金代码")
		.addColumn("fjjmc", OraColunmnTypeOnlyLength.VARCHAR2 , 255,true,"","基金名称")
		.addColumn("fjjglren", OraColunmnTypeOnlyLength.VARCHAR2 , 100,true,"","基金管理人")
		.addColumn("fjjtgren", OraColunmnTypeOnlyLength.VARCHAR2 , 100,true,"","基金托管人")
		.addColumn("fglrjc", OraColunmnTypeOnlyLength.VARCHAR2 , 100,true,"","管理人")
		.addColumn("ftgrjc", OraColunmnTypeOnlyLength.VARCHAR2 , 100,true,"","托管人")
		.addColumn("fjjgm", OraColumnTypeNeedPrecision.NUMBER , 23 , 8,true,"","基金规模（亿）")
		.addColumn("fjjcldate", OraColumnTypeNoLength.DATE,true,"","基金成立日期")
		.addColumn("fqcjz", OraColumnTypeNeedPrecision.NUMBER , 18 , 4,true,"","基金期初净值")
		.addColumn("fpje", OraColumnTypeNeedPrecision.NUMBER, 18 , 4,true,"","拟分配值")
		.addColumn("fpjelj", OraColumnTypeNeedPrecision.NUMBER,18,4,true,"","累计分配值")
		.addColumn("fjjglrfv", OraColumnTypeNeedPrecision.NUMBER,20,6,true,"","管理人费率（‰）")
		.addColumn("fjjtgrfv", OraColumnTypeNeedPrecision.NUMBER,20,6,true,"","托管人费率（‰）")
		.addColumn("fjjxwyjlv", OraColumnTypeNeedPrecision.NUMBER,18,4,true,"","席位佣金利率")
		.addColumn("fjjshzqyjlv", OraColumnTypeNeedPrecision.NUMBER,18,4,true,"","上海债券佣金利率")
		.addColumn("fjjszzqyjlv", OraColumnTypeNeedPrecision.NUMBER,18,4,true,"","深圳债券佣金利率")
		.addColumn("fjfri", OraColumnTypeNeedPrecision.NUMBER,5,2,true,"","计费有效天数")
		.addColumn("ftams", OraColunmnTypeOnlyLength.VARCHAR2 , 5,true,"","TA模式：")
		.addColumn("fsh", OraColunmnTypeOnlyLength.NUMBER,5,true,"","审核标志")
		.addColumn("fzzr", OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","操作人")
		.addColumn("fchk", OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","审核人")
		.addColumn("fqydate", OraColumnTypeNoLength.DATE,true,"","启用日期")
		.addColumn("fmoddate", OraColumnTypeNoLength.DATE,true,"","到期日期")
		.addColumn("fjjxflb", OraColunmnTypeOnlyLength.NUMBER,3,true,"","是否启用资产细分类别")		
		.addColumn("fjjstren", OraColunmnTypeOnlyLength.VARCHAR2 , 50,true,"","基金受托人")		
		.addColumn("fstrjc", OraColunmnTypeOnlyLength.VARCHAR2 ,10,true,"","受托人简称")
		.addColumn("fstrflv", OraColumnTypeNeedPrecision.NUMBER ,18,6,true,"","受托人费率（‰）")
		.addColumn("fzzfwfv", OraColumnTypeNeedPrecision.NUMBER,18,6,true,"","暂未使用")
		.addColumn("fqsrq", OraColumnTypeNoLength.DATE ,true,"","暂未使用")
		.addColumn("fjsrq", OraColumnTypeNoLength.DATE,true,"","暂未使用")
		.addColumn("src", OraColunmnTypeOnlyLength.VARCHAR2,40,true,"","数据源")
		.addColumn("c_fset", OraColunmnTypeOnlyLength.VARCHAR2,40,true,"","套账号")
		.addColumn("fjjwtren", OraColunmnTypeOnlyLength.VARCHAR2 ,50,true,"","基金委托人")
		.addColumn("fjjdqdate", OraColumnTypeNoLength.DATE,true,"","基金到期日期")
		.addColumn("fzhglr", OraColunmnTypeOnlyLength.VARCHAR2 ,50,true,"","组合团里人")
		.addColumn("ftgri", OraColunmnTypeOnlyLength.NUMBER ,5,true,"","暂未使用")
		.addColumn("fbxri", OraColunmnTypeOnlyLength.NUMBER ,5,true,"","暂未使用")
		.addColumn("fdlri", OraColunmnTypeOnlyLength.NUMBER ,5,true,"","暂未使用")
		.addColumn("fstartdate", OraColumnTypeNoLength.DATE ,true,"","暂未使用")
		.addColumn("fjwtgr", OraColunmnTypeOnlyLength.VARCHAR2 ,100,true,"","暂未使用")
		.addColumn("ftbjgdm", OraColunmnTypeOnlyLength.VARCHAR2 ,20,true,"","暂未使用")
		.addColumn("fwtrjgdm", OraColunmnTypeOnlyLength.VARCHAR2 ,100,true,"","暂未使用")
		.addColumn("fwtrssdq", OraColunmnTypeOnlyLength.VARCHAR2 ,100,true,"","暂未使用")
		.addColumn("fwtrssbm", OraColunmnTypeOnlyLength.VARCHAR2 ,50,true,"","暂未使用")
		.addColumn("fjjxsrfv", OraColumnTypeNeedPrecision.NUMBER ,18,4,true,"","暂未使用")
		.addColumn("fnjlx", OraColunmnTypeOnlyLength.VARCHAR2,10,true,"","暂未使用")
		.addColumn("fsssf", OraColunmnTypeOnlyLength.VARCHAR2, 64,true,"","暂未使用")
		.addColumn("ftgzh", OraColunmnTypeOnlyLength.VARCHAR2 ,20,true,"","暂未使用")
		.addColumn("fjzcytj", OraColunmnTypeOnlyLength.NUMBER ,1,true,"","暂未使用")
		.addColumn("hstabb", OraColumnTypeNeedPrecision.NUMBER ,18,2,true,"","暂未使用")
		.addColumn("fzsbzzhxs", OraColumnTypeNeedPrecision.NUMBER ,18,2,true,"","暂未使用")
		.addColumn("fkhh", OraColunmnTypeOnlyLength.VARCHAR2 ,64,true,"","暂未使用")
		.addColumn("fqsdate", OraColumnTypeNoLength.DATE ,true,"","暂未使用")
		.addColumn("fzczt", OraColunmnTypeOnlyLength.NUMBER ,1,true,"","暂未使用")
		.build(UpdateType.REQUEST, "000001", "新建", "developer.three@vendor.example", "2017-10-13");
	}
	

	/**
	 * create table MD_KM_MAP and its query indexes
	 * @throws Exception
	 */
	@SuppressWarnings("deprecation")
	private void buildMD_KM_MAP() throws Exception {
		// 64 columns, all passing true. By their labels, FACCTCODE through FJJDM describe the
		// account on the source side, and C_PLAN_CODE onward describe the target account and its
		// attributes. C_YEAR and C_FSET hold year and set as text. FSET and C_FSET are 200
		// characters here, whereas the three sibling mapping tables use 20 and 10. The four
		// indexes that follow go through idxBuilder and run only if this build returns.
		tableBuilder.createTable("MD_KM_MAP",	"科目映射表")
		.setModuleCode("MAP")
		.addColumn("FACCTCODE",     OraColunmnTypeOnlyLength.VARCHAR2, 100, true,   "", "原系统科目代码")
		.addColumn("FACCTNAME",     OraColunmnTypeOnlyLength.VARCHAR2, 100, true,   "", "原系统科目名称")
		.addColumn("FACCTLEVEL",    OraColunmnTypeOnlyLength.VARCHAR2, 22,  true,   "", "原系统科目级别")
		.addColumn("FACCTPARENT",   OraColunmnTypeOnlyLength.VARCHAR2, 100, true,   "", "原系统科目父级科目")
		.addColumn("FACCTDETAIL",   OraColunmnTypeOnlyLength.VARCHAR2, 22,  true,   "", "是否明细")
		.addColumn("FACCTCLASS",    OraColunmnTypeOnlyLength.VARCHAR2, 100, true,   "", "科目类别")
		.addColumn("FACCTATTR",	  OraColunmnTypeOnlyLength.VARCHAR2, 200, true,   "", "科目性质")
		.addColumn("FACCTATTRID",   OraColunmnTypeOnlyLength.VARCHAR2, 40,  true,   "", "暂未使用")
		.addColumn("FCURCODE",      OraColunmnTypeOnlyLength.VARCHAR2, 6,   true,   "", "币种")
		.addColumn("FBALDC",        OraColunmnTypeOnlyLength.NUMBER,   22,  true,   "", "借贷方向")
		.addColumn("FAMOUNT",       OraColunmnTypeOnlyLength.NUMBER,   22,  true,   "", "数量")
		.addColumn("FCARRYACC",     OraColunmnTypeOnlyLength.NUMBER,   22,  true,   "", "暂未使用")
		.addColumn("FENAME",        OraColunmnTypeOnlyLength.VARCHAR2, 100, true,   "", "暂未使用")
		.addColumn("FBY",           OraColunmnTypeOnlyLength.VARCHAR2, 60,  true,   "", "投资分类")
		.addColumn("FYEAR",         OraColunmnTypeOnlyLength.VARCHAR2, 20,  true,   "", "年份")
		.addColumn("FSET",          OraColunmnTypeOnlyLength.VARCHAR2, 200, true,   "", "套账号")
		.addColumn("FJJDM",         OraColunmnTypeOnlyLength.VARCHAR2, 20,  true,   "", "基金代码")
		.addColumn("C_PLAN_CODE",   OraColunmnTypeOnlyLength.VARCHAR2, 20,  true,   "", "新系统科目体系")
		.addColumn("C_KM_CODE",     OraColunmnTypeOnlyLength.VARCHAR2, 200, true,   "", "新系统科目代码")
		.addColumn("C_KM_NAME",     OraColunmnTypeOnlyLength.VARCHAR2, 200, true,   "", "新系统科目名称")
		.addColumn("C_KM_CODE_P",   OraColunmnTypeOnlyLength.VARCHAR2, 200, true,   "", "新系统科目父级科目")
		.addColumn("C_DV_KM_CLS",   OraColunmnTypeOnlyLength.VARCHAR2, 20,  true,   "", "新系统科目类别")
		.addColumn("C_DTA_CODE",    OraColunmnTypeOnlyLength.VARCHAR2, 20,  true,   "", "新系统科目交易属性")
		.addColumn("C_DV_ISSUE_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true,  "", "新系统科目发行方式")
		.addColumn("C_DV_VAR_DUR",  OraColunmnTypeOnlyLength.VARCHAR2, 20,  true,   "", "期限")
		.addColumn("C_DV_INVEST_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true,  "", "投资分类")
		.addColumn("C_PORT_CLS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true,  "", "分级代码")
		.addColumn("C_DAI_CODE",   OraColunmnTypeOnlyLength.VARCHAR2, 20, true,    "", "核算项目")
		.addColumn("C_CA_CODE",    OraColunmnTypeOnlyLength.VARCHAR2, 50, true,    "", "账户代码")
		.addColumn("C_SEC_CODE",   OraColunmnTypeOnlyLength.VARCHAR2, 50, true,    "", "证券代码")
		.addColumn("C_FEE_CODE",   OraColunmnTypeOnlyLength.VARCHAR2, 20, true,    "", "费用代码")
		.addColumn("C_NET_CODE",   OraColunmnTypeOnlyLength.VARCHAR2, 20, true,    "", "网点代码")
		.addColumn("C_DT_CODE",    OraColunmnTypeOnlyLength.VARCHAR2, 20, true,    "", "币种")
		.addColumn("C_MKT_CODE",   OraColunmnTypeOnlyLength.VARCHAR2, 20, true,    "", "市场")
		.addColumn("C_SEC_VAR_CODE",   OraColunmnTypeOnlyLength.VARCHAR2, 20, true,   "", "证券品种")
		.addColumn("C_DV_ACC_TYPE",    OraColunmnTypeOnlyLength.VARCHAR2, 20, true,   "", "账户类型")
		.addColumn("C_DC_CODE",    OraColunmnTypeOnlyLength.VARCHAR2, 20, true,   "", "币种")
		.addColumn("C_DV_FEE_TYPE",    OraColunmnTypeOnlyLength.VARCHAR2, 20, true,   "", "费用类型")
		.addColumn("C_DS_CODE",    OraColunmnTypeOnlyLength.VARCHAR2, 20, true,   "", "销售方式")
		.addColumn("C_TD_CHAN_CODE",OraColunmnTypeOnlyLength.VARCHAR2,20, true,   "", "交易渠道")
		.addColumn("C_CAI_CURR",   OraColunmnTypeOnlyLength.VARCHAR2, 50, true,   "", "核算结构")
		.addColumn("N_DETAIL",     OraColunmnTypeOnlyLength.NUMBER,   3,  true,   "", "是否明细")
		.addColumn("C_DAI_DETAI",  OraColunmnTypeOnlyLength.VARCHAR2, 50, true,   "", "核算明细")
		.addColumn("C_DV_BOOL_TYPE_AM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "核算数量标识")
		.addColumn("C_DV_JD_WAY",  OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "借贷方向")
		.addColumn("C_DV_BOOL_TYPE_AUX", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "辅助核算标识")
		.addColumn("C_DESC",       OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",  "修改人")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")
		.addColumn("C_CHECK_BY",   OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",   "审核人")
		.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",  "审核时间")
		.addColumn("C_DVA_ITEM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true,  "", "核算类型")
		.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "",  "审核状态")
		.addColumn("N_STATE",      OraColunmnTypeOnlyLength.NUMBER,   3, true, "",  "使用状态")
		.addColumn("C_IDEN",       OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "序列号")
		.addColumn("C_ATTR_CODE",  OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","科目属性代码")
		.addColumn("SRC",  OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","来源")
		.addColumn("C_ORG_CODE",  OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","机构代码")
		.addColumn("C_DV_INVEST_MODE",  OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","投资方式")
		.addColumn("C_DV_SEC_DUR",  OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","品种期限")
		.addColumn("C_WART_TYPE",  OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","权限类型")
		.addColumn("C_EXER_MODE",  OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","行权方式")
		.addColumn("C_YEAR",  	   OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "","年份")
		.addColumn("C_FSET",  	   OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","套账号")
		.build(UpdateType.REQUEST,  "000001",
				"新建",
				"developer1@company.example",
				"2017-05-04");
		//create queryIndex

		idxBuilder.createIndex("IDX_MD_KM_MAP1")
		.onTable("MD_KM_MAP")
		.setColumns("FJJDM, FSET, FYEAR,SRC")
		.build(UpdateType.REQUEST,  "000001",
				"添加索引优化查询",
				"developer2@company.example",
				"2018-05-23");
		
		// IDX_MD_KM_MAP2 leads with FACCTCODE, so lookups by source account code, optionally
		// narrowed by FJJDM, C_FSET and C_YEAR, can use it. IDX_MD_KM_MAP1 above leads with FJJDM
		// instead and covers FSET, FYEAR and SRC. Index names must be unique within the Oracle
		// schema, so a new index here needs a fresh name.
		idxBuilder.createIndex("IDX_MD_KM_MAP2")
		.onTable("MD_KM_MAP")
		.setColumns("FACCTCODE, FJJDM, C_FSET, C_YEAR")
		.build(UpdateType.REQUEST,  "000001",
				"添加索引优化查询",
				"developer2@company.example",
				"2018-05-23");
		
		// IDX_MD_KM_MAP3 serves lookups from the target side. It leads with C_DAI_CODE, then
		// C_DV_INVEST_CLS and C_SEC_CODE, before FJJDM and C_YEAR. A query that does not filter on
		// C_DAI_CODE gets no leading-column lookup from it.
		idxBuilder.createIndex("IDX_MD_KM_MAP3")
		.onTable("MD_KM_MAP")
		.setColumns("C_DAI_CODE, C_DV_INVEST_CLS, C_SEC_CODE, FJJDM, C_YEAR")
		.build(UpdateType.REQUEST,  "000001",
				"添加索引优化查询",
				"developer2@company.example",
				"2018-05-23");
		
		// IDX_MD_KM_MAP4 indexes the same four columns as IDX_MD_KM_MAP2 in a different order, led
		// by C_FSET and C_YEAR, so a filter on set and year without an account code still has a
		// usable leading prefix. Oracle maintains all four indexes on every insert, which adds
		// cost to bulk loads of this table.
		idxBuilder.createIndex("IDX_MD_KM_MAP4")
		.onTable("MD_KM_MAP")
		.setColumns("C_FSET, C_YEAR, FJJDM, FACCTCODE")
		.build(UpdateType.REQUEST,  "000001",
				"添加索引优化查询",
				"developer2@company.example",
				"2018-05-23");
	}

	/**
	 * 多基金科目映射表
	 */
	private void buildMD_KM_MAP_DJJ() throws Exception {
		// Repeats MD_KM_MAP's 64 columns in the same order with the same flags, except that FSET
		// is VARCHAR2(20) and C_FSET is VARCHAR2(10). No index is created for this table in this
		// class.
		tableBuilder.createTable("MD_KM_MAP_DJJ", "多基金科目映射表")
	    .setModuleCode("MAP")
		.addColumn("FACCTCODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "原系统科目代码")
        .addColumn("FACCTNAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "原系统科目名称")
        .addColumn("FACCTLEVEL", OraColunmnTypeOnlyLength.VARCHAR2, 22, true, "", "原系统科目级别")
        .addColumn("FACCTPARENT", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "原系统科目父级科目")
        .addColumn("FACCTDETAIL", OraColunmnTypeOnlyLength.VARCHAR2, 22, true, "", "是否明细")
        .addColumn("FACCTCLASS", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "科目类别")
        .addColumn("FACCTATTR", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "科目性质")
        .addColumn("FACCTATTRID", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "暂未使用")
        .addColumn("FCURCODE", OraColunmnTypeOnlyLength.VARCHAR2, 6, true, "", "币种")
        .addColumn("FBALDC", OraColunmnTypeOnlyLength.NUMBER, 22, true, "", "借贷方向")
        .addColumn("FAMOUNT", OraColunmnTypeOnlyLength.NUMBER, 22, true, "", "数量")
        .addColumn("FCARRYACC", OraColunmnTypeOnlyLength.NUMBER, 22, true, "", "暂未使用")
        .addColumn("FENAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "暂未使用")
        .addColumn("FBY", OraColunmnTypeOnlyLength.VARCHAR2, 60, true, "", "投资分类")
        .addColumn("FYEAR", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "年份")
        .addColumn("FSET", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "套账号")
        .addColumn("FJJDM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "基金代码")
        .addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "新系统科目体系")
        .addColumn("C_KM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "新系统科目代码")
        .addColumn("C_KM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "新系统科目名称")
        .addColumn("C_KM_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "新系统科目父级科目")
        .addColumn("C_DV_KM_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "新系统科目类别")
        .addColumn("C_DTA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "新系统科目交易属性")
        .addColumn("C_DV_ISSUE_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "新系统科目发行方式")
        .addColumn("C_DV_VAR_DUR", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "期限")
        .addColumn("C_DV_INVEST_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "投资分类")
        .addColumn("C_PORT_CLS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "分级代码")
        .addColumn("C_DAI_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "核算项目")
        .addColumn("C_CA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "账户代码")
        .addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "证券代码")
        .addColumn("C_FEE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "费用代码")
        .addColumn("C_NET_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "网点代码")
        .addColumn("C_DT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "币种")
        .addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "市场")
        .addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券品种")
        .addColumn("C_DV_ACC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "账户类型")
        .addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "币种")
        .addColumn("C_DV_FEE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "费用类型")
        .addColumn("C_DS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "销售方式")
        .addColumn("C_TD_CHAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易渠道")
        .addColumn("C_CAI_CURR", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "核算结构")
        .addColumn("N_DETAIL", OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "是否明细")
        .addColumn("C_DAI_DETAI", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "核算明细")
        .addColumn("C_DV_BOOL_TYPE_AM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "核算数量标识")
        .addColumn("C_DV_JD_WAY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "借贷方向")
        .addColumn("C_DV_BOOL_TYPE_AUX", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "辅助核算标识")
        .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
        .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
        .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")
        .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
        .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
        .addColumn("C_DVA_ITEM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "核算类型")
        .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "审核状态")
        .addColumn("N_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "使用状态")
        .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "序列号")
        .addColumn("C_ATTR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "科目属性代码")
        .addColumn("SRC", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "来源")
        .addColumn("C_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "机构代码")
        .addColumn("C_DV_INVEST_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "投资方式")
        .addColumn("C_DV_SEC_DUR", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "品种期限")
        .addColumn("C_WART_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "权限类型")
        .addColumn("C_EXER_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "行权方式")
        .addColumn("C_YEAR", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "年份")
        .addColumn("C_FSET", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "套账号")
        .build(UpdateType.REQUEST,"000001", "新建", "developer@vendor.example", "2017-09-07");
	}

    /**
     *科目映射临时表
     * 2017/5/4
     */
    private void buildMD_KM_MAP_TEMP() throws Exception {
        // Same 64-column layout as MD_KM_MAP_DJJ, including FSET at 20 and C_FSET at 10
        // characters. C_YEAR is VARCHAR2(10) and FYEAR is VARCHAR2(20) in all four mapping tables,
        // so year values in them are compared as strings.
        tableBuilder
                .createTable("MD_KM_MAP_TEMP", "科目映射临时表").setModuleCode("MAP")
                .addColumn("FACCTCODE",OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","原系统科目代码")
                .addColumn("FACCTNAME",OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","原系统科目名称")
                .addColumn("FACCTLEVEL",OraColunmnTypeOnlyLength.VARCHAR2,22,true,"","原系统科目级别")
                .addColumn("FACCTPARENT",OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","原系统科目父级科目")
                .addColumn("FACCTDETAIL",OraColunmnTypeOnlyLength.VARCHAR2,22,true,"","是否明细")
                .addColumn("FACCTCLASS",OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","科目类别")
                .addColumn("FACCTATTR", OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","科目性质")
                .addColumn("FACCTATTRID", OraColunmnTypeOnlyLength.VARCHAR2,40,true,"","暂未使用")
                .addColumn("FCURCODE", OraColunmnTypeOnlyLength.VARCHAR2,6,true,"","币种")
                .addColumn("FBALDC", OraColunmnTypeOnlyLength.NUMBER,22,true,"","借贷方向")
                .addColumn("FAMOUNT", OraColunmnTypeOnlyLength.NUMBER,22,true,"","数量")
                .addColumn("FCARRYACC", OraColunmnTypeOnlyLength.NUMBER,22,true,"","暂未使用")
                .addColumn("FENAME", OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","暂未使用")
                .addColumn("FBY", OraColunmnTypeOnlyLength.VARCHAR2,60,true,"","投资分类")
                .addColumn("FYEAR", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","年份")
                .addColumn("FSET", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","套账号")
                .addColumn("FJJDM", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","基金代码")
                .addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","新系统科目体系")
                .addColumn("C_KM_CODE", OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","新系统科目代码")
                .addColumn("C_KM_NAME", OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","新系统科目名称")
                .addColumn("C_KM_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","新系统科目父级科目")
                .addColumn("C_DV_KM_CLS", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","新系统科目类别")
                .addColumn("C_DTA_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","新系统科目交易属性")
                .addColumn("C_DV_ISSUE_MODE", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","新系统科目发行方式")
                .addColumn("C_DV_VAR_DUR", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","期限")
                .addColumn("C_DV_INVEST_CLS", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","投资分类")
                .addColumn("C_PORT_CLS_CODE", OraColunmnTypeOnlyLength.VARCHAR2 ,20,true,"","分级代码")
                .addColumn("C_DAI_CODE", OraColunmnTypeOnlyLength.VARCHAR2 ,20,true,"","核算项目")
                .addColumn("C_CA_CODE", OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","账户代码")
                .addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","证券代码")
                .addColumn("C_FEE_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","费用代码")
                .addColumn("C_NET_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","网点代码")
                .addColumn("C_DT_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","币种")
                .addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","市场")
                .addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","证券品种")
                .addColumn("C_DV_ACC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","账户类型")
                .addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","币种")
                .addColumn("C_DV_FEE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","费用类型")
                .addColumn("C_DS_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","销售方式")
                .addColumn("C_TD_CHAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","交易渠道")
                .addColumn("C_CAI_CURR", OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","核算结构")
                .addColumn("N_DETAIL", OraColunmnTypeOnlyLength.NUMBER,3,true,"","是否明细")
                .addColumn("C_DAI_DETAI", OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","核算明细")
                .addColumn("C_DV_BOOL_TYPE_AM", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","核算数量标识")
                .addColumn("C_DV_JD_WAY", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","借贷方向")
                .addColumn("C_DV_BOOL_TYPE_AUX", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","辅助核算标识")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","描述")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","修改时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","审核时间")
                .addColumn("C_DVA_ITEM_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","核算类型")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER,3,true,"","审核状态")
                .addColumn("N_STATE", OraColunmnTypeOnlyLength.NUMBER,3,true,"","使用状态")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","序列号")
                .addColumn("C_ATTR_CODE", OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","科目属性代码")
                .addColumn("SRC", OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","来源")
                .addColumn("C_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","机构代码")
                .addColumn("C_DV_INVEST_MODE", OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","投资方式")
                .addColumn("C_DV_SEC_DUR", OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","品种期限")
                .addColumn("C_WART_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","权限类型")
                .addColumn("C_EXER_MODE", OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","行权方式")
                .addColumn("C_YEAR", OraColunmnTypeOnlyLength.VARCHAR2,10,true,"","年份")
                .addColumn("C_FSET", OraColunmnTypeOnlyLength.VARCHAR2,10,true,"","套账号")
                .build(UpdateType.REQUEST,"000001","新建","dev@company.example","2017-05-04");
    }

    /**
     * Builds the last of the four mapping tables. The column list is one long expression whose
     * calls wrap mid-argument, so edits must keep each addColumn's six arguments together.
     */
    private void buildMD_KM_MAP_DJJ_TEMP() throws Exception {  //  科目映射表
        // Columns, widths and flags match MD_KM_MAP_TEMP one for one, including FSET at 20 and
        // C_FSET at 10 characters. A column added to one of these temp tables needs the same
        // change here for the two to keep matching.
        tableBuilder.createTable("MD_KM_MAP_DJJ_TEMP", "多基金科目映射临时表").setModuleCode("MAP").addColumn("FACCTCODE", OraColunmnTypeOnlyLength.VARCHAR2,
                100, true, "", "原系统科目代码").addColumn("FACCTNAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "原系统科目名称").addColumn("FACCTLEVEL",
                OraColunmnTypeOnlyLength.VARCHAR2, 22, true, "", "原系统科目级别").addColumn("FACCTPARENT", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "原系统科目父级科目")
                .addColumn("FACCTDETAIL", OraColunmnTypeOnlyLength.VARCHAR2, 22, true, "", "是否明细").addColumn("FACCTCLASS", OraColunmnTypeOnlyLength.VARCHAR2,
                        100, true, "", "科目类别").addColumn("FACCTATTR", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "科目性质").addColumn("FACCTATTRID",
                OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "暂未使用").addColumn("FCURCODE", OraColunmnTypeOnlyLength.VARCHAR2, 6, true, "", "币种").addColumn(
                "FBALDC", OraColunmnTypeOnlyLength.NUMBER, 22, true, "", "借贷方向").addColumn("FAMOUNT", OraColunmnTypeOnlyLength.NUMBER, 22, true, "", "数量").addColumn(
                "FCARRYACC", OraColunmnTypeOnlyLength.NUMBER, 22, true, "", "暂未使用").addColumn("FENAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "暂未使用")
                .addColumn("FBY", OraColunmnTypeOnlyLength.VARCHAR2, 60, true, "", "投资分类").addColumn("FYEAR", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "年份")
                .addColumn("FSET", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "套账号").addColumn("FJJDM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "基金代码")
                .addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "新系统科目体系").addColumn("C_KM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200,
                true, "", "新系统科目代码").addColumn("C_KM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "新系统科目名称").addColumn("C_KM_CODE_P",
                OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "新系统科目父级科目").addColumn("C_DV_KM_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "新系统科目类别")
                .addColumn("C_DTA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "新系统科目交易属性").addColumn("C_DV_ISSUE_MODE", OraColunmnTypeOnlyLength
                        .VARCHAR2, 20, true, "", "新系统科目发行方式").addColumn("C_DV_VAR_DUR", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "期限").addColumn(
                "C_DV_INVEST_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "投资分类").addColumn("C_PORT_CLS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true,
                "", "分级代码").addColumn("C_DAI_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "核算项目").addColumn("C_CA_CODE", OraColunmnTypeOnlyLength.VARCHAR2,
                50, true, "", "账户代码").addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "证券代码").addColumn("C_FEE_CODE", OraColunmnTypeOnlyLength
                        .VARCHAR2, 20, true, "", "费用代码").addColumn("C_NET_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "网点代码").addColumn("C_DT_CODE",
                OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "币种").addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "市场").addColumn(
                "C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券品种").addColumn("C_DV_ACC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
                "账户类型").addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "币种").addColumn("C_DV_FEE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,
                20, true, "", "费用类型").addColumn("C_DS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "销售方式").addColumn("C_TD_CHAN_CODE",
                OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易渠道").addColumn("C_CAI_CURR", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "核算结构").addColumn(
                "N_DETAIL", OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "是否明细").addColumn("C_DAI_DETAI", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "",
                "核算明细").addColumn("C_DV_BOOL_TYPE_AM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "核算数量标识").addColumn("C_DV_JD_WAY",
                OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "借贷方向").addColumn("C_DV_BOOL_TYPE_AUX", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
                "辅助核算标识").addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述").addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength
                        .VARCHAR2, 20, true, "", "修改人").addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间").addColumn(
                "C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人").addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
                "审核时间").addColumn("C_DVA_ITEM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "核算类型").addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength
                        .NUMBER, 3, true, "", "审核状态").addColumn("N_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "使用状态").addColumn("C_IDEN",
                OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "序列号").addColumn("C_ATTR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "科目属性代码")
                .addColumn("SRC", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "来源").addColumn("C_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "机构代码")
                .addColumn("C_DV_INVEST_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "投资方式").addColumn("C_DV_SEC_DUR", OraColunmnTypeOnlyLength.VARCHAR2,
                        50, true, "", "品种期限").addColumn("C_WART_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "权限类型").addColumn("C_EXER_MODE",
                OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "行权方式").addColumn("C_YEAR", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "年份").addColumn(
                "C_FSET", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "套账号").build(UpdateType.REQUEST, "000001", "新建", "developer@vendor.example", "2017-05-04");
    }

    /**
     * Builds the account-attribute table, the only table in this class with a primary key.
     */
    private void buildMD_KM_MAP_ATTR() throws Exception {
        // 23 columns under module code CENTER. C_KM_CODE, C_DAI_CODE, C_MKT_CODE and
        // C_SEC_VAR_CODE are the only columns passed false, and they are exactly the four in
        // primary key IDX_KM_MAP_ATTRO. That matches Oracle's rule that key columns cannot be
        // null, and Oracle rejects a second row with the same four values. F_SEC_TYPE_DETAIL and
        // F_SEC_TYPE_DETAIL3 are 22 characters, DETAIL2 and DETAIL4 are 100, and F_MARKET is six.
        tableBuilder.createTable("MD_KM_MAP_ATTR", "科目性质表").setModuleCode("CENTER").addColumn("F_ATTR", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "",
                "科目性质").addColumn("F_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "类型").addColumn("F_SEC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true,
                "", "证券类别").addColumn("F_SEC_TYPE_DETAIL", OraColunmnTypeOnlyLength.VARCHAR2, 22, true, "", "证券类别明细1").addColumn("F_SEC_TYPE_DETAIL2",
                OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "证券类别明细2").addColumn("F_SEC_TYPE_DETAIL3", OraColunmnTypeOnlyLength.VARCHAR2, 22, true, "", "证券类别明细3")
                .addColumn("F_SEC_TYPE_DETAIL4", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "证券类别明细4").addColumn("F_SEC_TYPE_OTHER", OraColunmnTypeOnlyLength
                        .VARCHAR2, 40, true, "", "证券类别明细其他").addColumn("F_MARKET", OraColunmnTypeOnlyLength.VARCHAR2, 6, true, "", "市场").addColumn(
                "C_KM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "新系统科目代码").addColumn("C_KM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "",
                "新系统科目名称").addColumn("C_DV_ACC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "账户类型").addColumn("C_DTA_CODE", OraColunmnTypeOnlyLength.VARCHAR2,
                20, true, "", "新系统科目交易属性").addColumn("C_DV_ISSUE_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "新系统科目发行方式")
                .addColumn("C_DV_INVEST_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "投资分类").addColumn("C_DAI_CODE", OraColunmnTypeOnlyLength.VARCHAR2,
                        20, false, "", "核算项目").addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "市场").addColumn("C_SEC_VAR_CODE",
                OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "证券品种").addColumn("C_DV_FEE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "费用类型")
                .addColumn("C_DS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "销售方式").addColumn("C_TD_CHAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
                        true, "", "交易渠道").addColumn("C_FEE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "费用代码").addColumn("C_DV_JD_WAY",
                OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "借贷方向").addPrimaryConstraint("IDX_KM_MAP_ATTRO", "C_KM_CODE,C_MKT_CODE,C_DAI_CODE,C_SEC_VAR_CODE").build(
                        UpdateType.REQUEST, "000001", "新建", "developer@vendor.example", "2017-05-11");
    }

	
	
	/**
	 * Builds a balance table with the same 18-amount layout as T_D_OD_YE but a different scale,
	 * with four indexes declared inside the chain.
	 */
	private void buildMd_Lbalance() throws Exception{
        // 27 columns. The 18 amounts are NUMBER(19,4): the same 15 integer digits as T_D_OD_YE's
        // (20,5) but one decimal fewer, so 100.12345 copied from there is stored as 100.1235.
        // fmonth is NUMBER(3) here against NUMBER(11) there, and c_year is four characters. Among
        // the amounts, only fbstartbal, fastartbal, fadebit and facredit pass false. All four
        // createIndex calls lead with C_YEAR except MD_MD_LBALANCEINDEX1, which leads with C_FSET.
        tableBuilder.createTable("MD_LBALANCE", "")
	        .setModuleCode("CENTER")
	        .addColumn("fmonth", OraColunmnTypeOnlyLength.NUMBER, 3, true, "","月份")
	        .addColumn("facctcode", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "","原科目代码")
	        .addColumn("fcurcode", OraColunmnTypeOnlyLength.VARCHAR2, 6, true, "","币种代码")
	        .addColumn("fstartbal", OraColumnTypeNeedPrecision.NUMBER, 19, 4, true, "","期初余额（原币）")
	        .addColumn("fdebit", OraColumnTypeNeedPrecision.NUMBER, 19, 4, true, "","本期借方发生额（原币）")
	        .addColumn("fcredit", OraColumnTypeNeedPrecision.NUMBER, 19, 4, true, "","本期贷方发生额（原币）")
	        .addColumn("faccdebit", OraColumnTypeNeedPrecision.NUMBER, 19, 4, true, "","本年累计借方发生额（原币）")
	        .addColumn("facccredit", OraColumnTypeNeedPrecision.NUMBER, 19, 4, true, "","本年累计贷方发生额（原币）")
	        .addColumn("fendbal", OraColumnTypeNeedPrecision.NUMBER, 19, 4, true, "","期末余额（原币）")
	        .addColumn("fbstartbal", OraColumnTypeNeedPrecision.NUMBER, 19, 4, false, "","期初余额（本位币）")
	        .addColumn("fbdebit", OraColumnTypeNeedPrecision.NUMBER, 19, 4, true, "","本期借方发生额（本位币）")
	        .addColumn("fbcredit", OraColumnTypeNeedPrecision.NUMBER, 19, 4, true, "","本期贷方发生额（本位币）")
	        .addColumn("fbaccdebit", OraColumnTypeNeedPrecision.NUMBER, 19, 4, true, "","本年累计借方发生额（本位币）")
	        .addColumn("fbacccredit", OraColumnTypeNeedPrecision.NUMBER, 19, 4, true, "","本年累计贷方发生额（本位币）")
	        .addColumn("fbendbal", OraColumnTypeNeedPrecision.NUMBER, 19, 4, true, "","期末余额（本位币）")
	        .addColumn("fastartbal", OraColumnTypeNeedPrecision.NUMBER, 19, 4, false, "","期初余额（数量）")
	        .addColumn("fadebit", OraColumnTypeNeedPrecision.NUMBER, 19, 4, false, "","本期借方发生额（数量）")
	        .addColumn("facredit", OraColumnTypeNeedPrecision.NUMBER, 19, 4, false, "","本期贷方发生额（数量）")
	        .addColumn("faaccdebit", OraColumnTypeNeedPrecision.NUMBER, 19, 4, true, "","本年累计借方发生额（数量）")
	        .addColumn("faacccredit", OraColumnTypeNeedPrecision.NUMBER, 19, 4, true, "","本年累计贷方发生额（数量）")
	        .addColumn("faendbal", OraColumnTypeNeedPrecision.NUMBER, 19, 4, true, "","期末余额（数量）")
	        .addColumn("fisdetail", OraColunmnTypeOnlyLength.NUMBER, 3, true, "","是否最明细科目")
	        .addColumn("src", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "","数据源")
	        .addColumn("c_fset", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "","套账号")
	        .addColumn("c_year", OraColunmnTypeOnlyLength.VARCHAR2, 4, true, "","年份")
	        .addColumn("fcpdm", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","年份")
	        .addColumn("fauxiacc", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","年份")
	        .createIndex("IDX_BALANCE","C_YEAR,FMONTH,C_FSET,FACCTCODE")
	        .createIndex("IDX_MD_LBALANCE","C_YEAR, C_FSET, FACCTCODE, SRC")
	        .createIndex("INDEXMD_LBALANCE","C_YEAR, C_FSET, FMONTH, FACCTCODE")
	        .createIndex("MD_MD_LBALANCEINDEX1","C_FSET, C_YEAR, FACCTCODE")
	        .build(UpdateType.REQUEST, "000001", "新建", "author@example.com", "2017-08-28");
	}
	
	/**
	 * Builds the fund-information table together with two indexes declared in its chain.
	 */
	private void buildMD_CSSYSJJ() throws Exception{
		// All columns pass true. fsetcode is NUMBER(22), c_fset VARCHAR2(200), fjjgm NUMBER(19,4)
		// and fsh NUMBER(2). IDX_CSSYSJJ leads with SRC and INDEXMD_CSSYSJJ with C_FSET, and both
		// include FJJDM. Lookups by source, or by set alone or with fund code, therefore have a
		// leading prefix, while a lookup by FJJDM alone has none.
		tableBuilder.createTable("MD_CSSYSJJ", "财务信息表")
		.setModuleCode("CENTER")
		.addColumn("fjjlx", OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "基金类型")
		.addColumn("fjjzl", OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "基金种类")
		.addColumn("fjjlb", OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "基金类别")
		.addColumn("fjjdm", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "基金代码")
		.addColumn("fjjmc", OraColunmnTypeOnlyLength.VARCHAR2, 255, true, "", "基金名称")
		.addColumn("fjjglren", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "基金管理人")
		.addColumn("fjjtgren", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "基金托管人")
		.addColumn("fglrjc", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "管理人")
		.addColumn("ftgrjc", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "托管人")
		.addColumn("fjjgm", OraColumnTypeNeedPrecision.NUMBER, 19, 4, true, "", "基金规模")
		.addColumn("fjjcldate", OraColumnTypeNoLength.DATE, true, "", "基金成立日期")
		.addColumn("fqcjz", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "基金期初净值")
		.addColumn("fpje", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "拟分配值")
		.addColumn("fpjelj", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "累积分配值")
		.addColumn("fjjglrfv", OraColumnTypeNeedPrecision.NUMBER, 20, 6, true, "", "管理人费率（‰）")
		.addColumn("fjjtgrfv", OraColumnTypeNeedPrecision.NUMBER, 20, 6, true, "", "托管人费率（‰）")
		.addColumn("fjjxwyjlv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "席位佣金利率")
		.addColumn("fjjshzqyjlv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "上海债券佣金利率")
		.addColumn("fjjszzqyjlv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "深圳债券佣金利率")
		.addColumn("fjfri", OraColumnTypeNeedPrecision.NUMBER, 5, 2, true, "", "计费有效天数")
		.addColumn("ftams", OraColunmnTypeOnlyLength.VARCHAR2, 5, true, "", "TA模式")
		.addColumn("fsh", OraColunmnTypeOnlyLength.NUMBER, 2, true, "", "审核标志")
		.addColumn("fzzr", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "操作人")
		.addColumn("fchk", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "审核人")
		.addColumn("fqydate", OraColumnTypeNoLength.DATE, true, "", "启用日期")
		.addColumn("fmoddate", OraColumnTypeNoLength.DATE, true, "", "到期日期")
		.addColumn("src", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "数据源")
		.addColumn("c_fset", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "套账号")
		.addColumn("fsetcode", OraColunmnTypeOnlyLength.NUMBER, 22, true, "", "套账号")
		.addColumn("fjjwtren", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "基金委托人")
		.addColumn("fjjdqdate", OraColumnTypeNoLength.DATE, true, "", "基金到期日期")
		.addColumn("fzhglr", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "组合管理人")
		.addColumn("ftgri", OraColunmnTypeOnlyLength.NUMBER, 5, true, "", "暂未使用")
		.addColumn("fbxri", OraColunmnTypeOnlyLength.NUMBER, 5, true, "", "暂未使用")
		.addColumn("fdlri", OraColunmnTypeOnlyLength.NUMBER, 5, true, "", "暂未使用")
		.addColumn("fstartdate", OraColumnTypeNoLength.DATE, true, "", "暂未使用")
		.addColumn("fjwtgr", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "暂未使用")
		.addColumn("ftbjgdm", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "暂未使用")
		.addColumn("fwtrjgdm", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "暂未使用")
		.addColumn("fwtrssdq", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "暂未使用")
		.addColumn("fwtrssbm", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "暂未使用")
		.addColumn("fjjxsrfv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "暂未使用")
		.addColumn("fnjlx", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "暂未使用")
		.addColumn("fsssf", OraColunmnTypeOnlyLength.VARCHAR2, 64, true, "", "暂未使用")
		.addColumn("ftgzh", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "暂未使用")
		.addColumn("fjzcytj", OraColunmnTypeOnlyLength.NUMBER, 1, true, "", "暂未使用")
		.addColumn("hstabb", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "暂未使用")
		.addColumn("fzsbzzhxs", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "暂未使用")
		.addColumn("fkhh", OraColunmnTypeOnlyLength.VARCHAR2, 64, true, "", "暂未使用")
		.addColumn("fqsdate", OraColumnTypeNoLength.DATE, true, "", "暂未使用")
		.addColumn("fzczt", OraColunmnTypeOnlyLength.NUMBER, 1, true, "", "暂未使用")
		.createIndex("IDX_CSSYSJJ","SRC, FJJDM, C_FSET")
		.createIndex("INDEXMD_CSSYSJJ","C_FSET, FJJDM")
		.build(UpdateType.REQUEST, "000001", "新建", "author@example.com", "2017-08-28");
		
	}

	/**
	 * Builds the voucher staging table, one of the CENTER-module tables; its inline comments
	 * number its 37 columns.
	 */
	private void buildT_D_OD_PZ() throws Exception {
		// FBAL, FBBAL, FSL and FBSL are NUMBER(19,2), 17 integer digits and two decimals, and FDJ
		// is NUMBER(22,2). A NUMBER given precision without scale has scale 0 in Oracle, so
		// columns like FVCHPDH and FTERM store whole numbers and round any fraction, turning 3.6
		// into 4. FCYID holds three characters and FMEMO one. The closing seven columns repeat the
		// names of T_D_OD_YE's tail.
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
	 * Builds the ETF ledger table under module code CENTER. C_TYPE, declared last, is the column
	 * that tells rows of the two sources apart.
	 */
	private void buildT_D_OD_ETFACCOUNT() throws Exception {
		// 48 columns, all flagged true. An eight-column subscription block and a five-column
		// rights block come first. Then come four six-column rounds (first, second, third,
		// forced), each holding date, quantity, unit cost, replacement amount, refundable amount
		// and actual amount, followed by eleven closing columns ending with C_TYPE. FSGDWCB is
		// NUMBER(30,15), 15 integer and 15 decimal digits, while round unit costs such as FONEDWCB
		// keep four decimals at (18,4).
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
	 * Builds the ETF valuation table, a copy of T_D_OD_GZ's 20-column layout under the same module
	 * code MAP.
	 */
	private void buildT_D_OD_GZ_ETF() throws Exception {
		// Names, types and widths match T_D_OD_GZ column for column, so a row from one fits the
		// other with a column-for-column insert. Figures such as n_orit_mv are again
		// VARCHAR2(200), needing conversion before arithmetic. All 20 columns pass true.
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
	 * Builds the ETF stock-basket table: eleven columns, all flagged true.
	 */
	private void buildT_D_OD_GPSKEP() throws Exception {
		// FYJBL is VARCHAR2(7), so the ratio is stored as text of at most seven characters and
		// must be converted before arithmetic. FZJE and FSHJE are NUMBER(18,4), and FGPSL is
		// NUMBER(22,4), allowing 18 integer digits for share counts. FDQBZ is NUMBER(2). FJJDM and
		// FGPDM are 50 characters, wider than the 10-character FJJDM in T_D_OD_ETFACCOUNT.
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
