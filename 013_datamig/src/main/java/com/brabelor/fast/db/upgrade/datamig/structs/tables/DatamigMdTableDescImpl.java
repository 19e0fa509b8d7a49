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
     * These fields are set only in execute, so calling any build method before execute fails with
     * a NullPointerException.
     */
    private TableBuilder tableBuilder = null;

    private ColumnBuilder colBuilder = null;

    private IndexBuilder idxBuilder = null;

    private ConstraintBuilder consBuilder = null;

    /**
     * Defines every table in a single pass. Nothing here catches exceptions, so a failure in one
     * definition stops all the definitions after it.
     */
    @Override
    public void execute() throws Exception {
        // All four builders must be fetched before the first build method runs, because those
        // methods use these fields and the fields start out null.
        this.tableBuilder = this.getTableBuilder();
        this.colBuilder = this.getColumnBuilder();
        this.idxBuilder = this.getIndexBuilder();
        this.consBuilder = this.getConstraintBuilder();

        // Tables are defined in the order of these calls, so a table placed lower in the list is
        // defined after every table above it.
        buildMD_KM_MAP();
        buildMD_KM_MAP_DJJ();
        buildMD_KM_MAP_TEMP();

        buildMD_KM_MAP_DJJ_TEMP();
        buildMD_KM_MAP_ATTR();

        buildMd_Lbalance();
        buildMD_CSSYSJJ();
        buildMD_T_CSSYSJJ();


        buildT_D_OD_PZ();

        buildT_D_OD_YE();
        buildMD_T_CSYJLV();
        buildT_D_OD_GZ();

        buileT_D_OD_KM();
        buileT_D_OD_YGZ_GZZZ_MX();
        buileT_D_OD_YGZ_CJSR_MX();
        buileT_D_OD_YGZ_LXSR_MX();

        //v25历史估增余额临时表
        buileT_D_OD_YGZ_LSGZYE();
        buileT_D_OD_WSXZZSTZ();
        buileT_D_OD_JRCPZRTZ();
        buileT_D_OD_DKFWTZ();
        buileT_D_OD_DATA_ADDTAXSTANDINGBOOK();

        buileT_D_OD_REP_UNINCREMENTVAT();
        buileT_D_OD_REP_TRANSFERVAT();
        buileT_D_OD_REP_LOANSERINCOMEVAT();

        //证券品种中间表
        buileT_D_SEC_VAR_TEMP();
        //证券品种中间表
        buileT_SEC_TEMP();
        //投资分类中间表
        buileT_D_DV_INVEST_CLS();
        //投资分类中间表TEMP
        buileT_D_DV_INVEST_CLS_TEMP();

        buildT_D_OD_GZ_ETF();
        buildT_D_OD_ETFACCOUNT();
        buildT_D_OD_GPSKEP();
    }

    /*投资分类配置中间表*/
    private void buileT_D_DV_INVEST_CLS_TEMP() throws Exception {
        // The first twenty-one columns use the same names, types and widths as the first
        // twenty-one in T_D_SEC_VAR_TEMP. A width change made in one table is not carried over to
        // the other.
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
    private void buileT_D_DV_INVEST_CLS() throws Exception {
        // The five old and new code columns have the same widths as the matching columns of
        // T_D_DV_INVEST_CLS_TEMP: 200 for the account codes and 20 for the investment class.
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
    private void buileT_SEC_TEMP() throws Exception {
        // old_c_km_code, c_dai_code and the old and new variety columns have the same widths as in
        // T_D_SEC_VAR_TEMP, but c_sec_code is 20 here and 50 there.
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
    private void buileT_D_SEC_VAR_TEMP() throws Exception {
        // Like the other tables in this class, it is registered under module code MAP.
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
    private void buileT_D_OD_YGZ_LSGZYE() throws Exception{
        // Read as Oracle precision and scale, NUMBER(20,4) holds 16 digits before the point and 4
        // after, so 1234567.8912 fits but a fifth decimal is rounded away. FQCBL at (28,15) holds
        // 13 digits before the point and 15 after.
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

}
