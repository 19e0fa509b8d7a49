package com.brabelor.fast.db.upgrade.monitor.structs.story.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

// Private methods that define the database tables for several stories, each
// building its tables through the shared table builder.
public class STORYImpl extends BaseStructDesc {

    /**
     * Starts as null, and every buildSTORY method calls createTable or createTempTable on it
     * without a null check. It must therefore be assigned before any of those methods runs, or the
     * first call throws a NullPointerException. All the story methods share this one builder. Each
     * chain ends in build(...), which receives that story's number, before the next createTable
     * begins. For example, buildSTORY83048 runs three complete create-to-build chains in a row on
     * it.
     */
    private TableBuilder tableBuilder = null;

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
