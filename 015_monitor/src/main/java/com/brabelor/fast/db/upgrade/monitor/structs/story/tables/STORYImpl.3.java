package com.brabelor.fast.db.upgrade.monitor.structs.story.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Declares table structures through the table and column builders. Each build method covers one
 * story, and every chain ends in build(...), which registers that step with its update type,
 * identifier, action, author and date.
 */
public class STORYImpl extends BaseStructDesc {
    /*
    * 表构建者类(如果代码中没使用到则不需定义)
    */
    private TableBuilder tableBuilder = null;

    /*
   * 列构建者类(如果代码中没使用到则不需定义)
   */
    private ColumnBuilder columnBuilder = null;

    /**
     * Creates two tables, each registered as a separate build step under the same identifier.
     * tableBuilder must be assigned before this runs.
     */
    private void buildSTORY43467() throws Exception {
        // Defaults are passed as SQL literal text, hence the single quotes inside the Java string.
        // An empty Java string is passed where no quoted literal is given. Each NUMBER(18,2)
        // column holds up to 16 integer digits and 2 decimals, e.g. 9999999999999999.99.
        tableBuilder.createTable(
                "T_M_DATAFILE_FUTUREINFO", "期货商文件信息临时表"
        ).addColumn(
                "C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "ID"
        ).addColumn(
                "D_TRANDT", OraColumnTypeNoLength.DATE, true, "''", "交易日期"
        ).addColumn(
                "C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "组合代码"
        ).addColumn(
                "C_CLIENTID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "期货商代码"
        ).addColumn(
                "C_CLIENTNAME", OraColunmnTypeOnlyLength.VARCHAR2, 512, true, "''", "期货商名称"
        ).addColumn(
                "N_FUNDAVAIL", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "''", "可用资金"
        ).addColumn(
                "N_BZJZY", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "''", "保证金占用"
        ).addColumn(
                "C_HYCODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "合约代码"
        ).addColumn(
                "C_INVESTTYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "投资类别"
        ).addColumn(
                "N_CCNUM", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "''", "持仓数量"
        ).addColumn(
                "C_CCTYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "持仓类别"
        ).addColumn(
                "N_SETTLEPRICE", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "''", "结算价"
        ).addColumn(
                "C_ZJZH", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "资金账号"
        ).addColumn(
                "C_FORMATTP", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "接口代码"
        ).addColumn(
                "C_CUSTOMERNO", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "客户号"
        ).createIndex(
                "IDX_FUTUREINFO", "D_TRANDT,C_PORT_CODE,C_CLIENTID"
        ).build(UpdateType.REQUEST, "000001",
                "新建",
                "author.a@vendor.example",
                "2017-09-15");

        // The unique index on C_ACCOUNT allows only one row per login account. C_LOGIN_SITE is the
        // one column here whose default is a non-empty literal.
        tableBuilder.createTable(
                "T_M_D_FUTUREACC", "期货商资讯账户表"
        ).addColumn(
                "C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "ID"
        ).addColumn(
                "C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "组合代码"
        ).addColumn(
                "C_RELA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "期货商代码"
        ).addColumn(
                "C_LOGIN_SITE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "'https://investorservice.cfmmc.com/'", "登录站点"
        ).addColumn(
                "C_ACCOUNT", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "登录账户"
        ).addColumn(
                "C_PASSWORD", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "可用资金"
        ).createUniqueIndex(
                "IDX_FUTUREACC", "C_ACCOUNT"
        ).build(UpdateType.REQUEST, "000001",
                "新建",
                "author.b@vendor.example",
                "2017-09-15");
    }

    /**
     * Creates one table, keyed by C_IDEN, with audit columns that store their times as
     * VARCHAR2(20) text.
     */
    private void buildSTORY43472() throws Exception {
        // The primary key on C_IDEN identifies a row. The unique index on C_PORT_CODE, C_DATE_TYPE
        // and C_KM_CODE allows at most one exclusion row per portfolio, date type and account
        // code, so a duplicate insert is rejected.
        tableBuilder.createTable(
                "T_MC_D_KMEXCLUDE", "组合排除科目表"
        ).addColumn(
                "C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "物理主键"
        ).addColumn(
                "C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "组合代码"
        ).addColumn(
                "C_DATE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "日期类型"
        ).addColumn(
                "C_KM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "科目代码"
        ).addColumn(
                "N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "''", "审核状态"
        ).addColumn(
                "C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人"
        ).addColumn(
                "C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建时间"
        ).addColumn(
                "C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人"
        ).addColumn(
                "C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间"
        ).addColumn(
                "C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人"
        ).addColumn(
                "C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间"
        ).addPrimaryConstraint(
                "PK_MC_D_KMEXCLUDE", "C_IDEN"
        ).createUniqueIndex(
                "IDX_MC_D_KMEXCLUDE", "C_PORT_CODE,C_DATE_TYPE,C_KM_CODE"
        ).build(UpdateType.REQUEST, "43472",
                "新建",
                "author.a@vendor.example",
                "2018-03-15");
    }

    /**
     * Creates the parameter table for indicator codes.
     */
    private void buildSTORY45308Q() throws Exception {
        // The primary key is on C_INDEXCODE, not C_TABLECODE. Each indicator code may appear only
        // once, while one table code may serve several indicators.
        tableBuilder.createTable(
                "T_M_MONITOR_TABLEPARA", "quicklink参数配置表"
        ).addColumn(
                "C_TABLECODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "表"
        ).addColumn(
                "C_INDEXCODE", OraColunmnTypeOnlyLength.VARCHAR2, 80, false, "", "指标代码"
        ).addColumn(
                "C_TABLENAME", OraColunmnTypeOnlyLength.VARCHAR2, 60, true, "''", "表中文名"
        ).addColumn(
                "C_COLNAME", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "列名"
        ).addPrimaryConstraint(
                "PK_MONITOR_TABLEPARA", "C_INDEXCODE"
        ).build(UpdateType.REQUEST, "45308Q",
                "新建",
                "author.c@vendor.example",
                "2018-4-26");
    }

    /**
     * Creates R_MC_D_ZQXXJK and then alters one of its columns, so the two steps must stay in this
     * order. columnBuilder must be assigned as well as tableBuilder.
     */
    private void buildSTORY46432() throws Exception {
        // R_MC_D_ZQXXJK is created with createTempTable rather than createTable. C_SEC_CODE starts
        // at length 20 here and is widened further down in this method.
        tableBuilder.createTempTable(
                "R_MC_D_ZQXXJK", "' '"
        ).addColumn(
                "C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "组合代码"
        ).addColumn(
                "C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "交易证券"
        ).addColumn(
                "C_SEC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "证券名称"
        ).addColumn(
                "C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "市场代码"
        ).addColumn(
                "JXFS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "' '"
        ).addColumn(
                "D_AI_BEGIN", OraColumnTypeNoLength.DATE, true, "", "到期日期"
        ).addColumn(
                "D_AI_END", OraColumnTypeNoLength.DATE, true, "", "' '"
        ).addColumn(
                "QYRQ", OraColumnTypeNoLength.DATE, true, "", "' '"
        ).addColumn(
                "JXZQ", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "' '"
        ).addColumn(
                "RQLX", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "' '"
        ).addColumn(
                "FXCS", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "' '"
        ).build(UpdateType.REQUEST, "46432",
                "新建",
                "author.d@vendor.example",
                "2019-02-14");
        // This widens C_SEC_CODE from VARCHAR2(20) to VARCHAR2(200), the same width as C_SEC_NAME.
        // It must run after the table is created just above, because altering a table that does
        // not yet exist fails. It is registered as its own BUG-type step with a separate
        // identifier, so it is tracked apart from the creation step.
        columnBuilder.alterTable(
                "R_MC_D_ZQXXJK"
        ).modifyColumn(
                "C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, ""
        ).build(UpdateType.BUG, "294619",
                "修改",
                "author.e@vendor.example",
                "2019-12-19"
        );
    }

    /**
     * Creates a summary table and a detail table.
     */
    private void buildSTORY46441() throws Exception {
        // Both tables in this method are registered under the same identifier, 46441. The summary
        // table holds amounts per broker and date, and the detail table holds positions per
        // contract.
        tableBuilder.createTable(
                "T_MC_D_GZQHTOTLINFO", "股指期货文件汇总临时表"
        ).addColumn(
                "D_TRANDT", OraColumnTypeNoLength.DATE, true, "''", "交易日期"
        ).addColumn(
                "C_QHSNO", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "期货商编码"
        ).addColumn(
                "N_BZJZY", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "''", "保证金"
        ).addColumn(
                "N_FUNDAVAIL", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "''", "备付金"
        ).addColumn(
                "C_ZJZH", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "资金账号"
        ).addColumn(
                "C_KHMC", OraColunmnTypeOnlyLength.VARCHAR2, 512, true, "''", "客户名称"
        ).addColumn(
                "C_FORMATTP", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "接口代码"
        ).addColumn(
                "C_RESERVE1", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "预留1"
        ).addColumn(
                "C_RESERVE2", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "预留2"
        ).build(UpdateType.REQUEST, "46441",
                "新建",
                "author.a@vendor.example",
                "2018-01-04");

        // Unlike the summary table above, this one widens C_CUSTOMERNO to 30. No index or key is
        // declared on it, so duplicate rows are accepted.
        tableBuilder.createTable(
                "T_MC_D_GZQHDETAILINFO", "股指期货文件明细临时表"
        ).addColumn(
                "D_TRANDT", OraColumnTypeNoLength.DATE, true, "''", "交易日期"
        ).addColumn(
                "C_QHSNO", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "期货商编码"
        ).addColumn(
                "N_SETTLEPRICE", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "''", "结算价"
        ).addColumn(
                "C_HYCODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "合约代码"
        ).addColumn(
                "C_INVESTTYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "投资类别"
        ).addColumn(
                "N_CCNUM", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "''", "持仓数量"
        ).addColumn(
                "C_CCTYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "持仓类别"
        ).addColumn(
                "C_FORMATTP", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "接口代码"
        ).addColumn(
                "C_CUSTOMERNO", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "客户编码"
        ).addColumn(
                "C_RESERVE1", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "预留1"
        ).addColumn(
                "C_RESERVE2", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "预留2"
        ).build(UpdateType.REQUEST, "46441",
                "新建",
                "author.a@vendor.example",
                "2018-01-04");
    }

    /**
     * RE47050这个story，生成ETF退补款导出文件
     **/
    private void buildSTORY47050() throws Exception {
        // The amount columns BKJE and TKJE are VARCHAR2(20), not NUMBER, so values are kept as
        // text, e.g. "1234.56".
        tableBuilder.createTempTable(
                "R_MC_D_ETFTBK_WJ", "ETF退补款导出文件临时表"
        ).addColumn(
                "JSRQ", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "交收日期"
        ).addColumn(
                "JJDM", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "''", "基金代码"
        ).addColumn(
                "JSHY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "结算会员"
        ).addColumn(
                "BKJE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "补款金额"
        ).addColumn(
                "TKJE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "退款金额"
        ).addColumn(
                "WJQSDM", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "''", "文件券商代码"
        ).addColumn(
                "WJMC", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "''", "文件名称"
        ).build(UpdateType.REQUEST, "47050",
                "新建",
                "author.f@vendor.example",
                "2017-12-13");
    }

}
