package com.brabelor.fast.db.upgrade.unifypay.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.IndexBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Declares the Oracle tables, unique indexes and later column changes for the DVPMgr module. Each
 * change is tagged with an update type when it is built.
 */
public class UnifypayTableDescImpl extends BaseStructDesc {


    /**
     * Each build method uses these builders in order: table first, then its index, then any column
     * changes.
     */
    private TableBuilder tableBuilder = null;
    private ColumnBuilder colBuilder = null;
    private IndexBuilder idxBuilder = null;

    /**
     * Creates the account balance table before the index and the added column. Both of those steps
     * refer to the table by name.
     */
    private void buildT_C_CP_SQZZ_ESCACC_BAL() throws Exception {
        // Amount columns are NUMBER(19,2): up to 17 integer digits and 2 decimals. The largest
        // value is 99999999999999999.99.
        tableBuilder.createTable("T_C_CP_SQZZ_ESCACC_BAL", "上清/中债资金账户余额 ")
                .setModuleCode("DVPMgr")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自增id")
                .addColumn("C_ACCOUNTNO", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "账号")
                .addColumn("C_ACCOUNTNAME", OraColunmnTypeOnlyLength.VARCHAR2, 120, true, "", "账户名称")
                .addColumn("C_HOLDERACCOUNT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "持有人账号")
                .addColumn("C_HOLDERACCOUNTNAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "持有人名称")
                .addColumn("C_ACCNTTYPE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "账户类型")
                .addColumn("C_CURRENCY", OraColunmnTypeOnlyLength.VARCHAR2, 3, true, "", "币种")
                .addColumn("C_SUBJECTCODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "科目代码")
                .addColumn("C_SUBJECTNAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "科目名称")
                .addColumn("C_DCTYPE", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "借贷类型")
                .addColumn("N_BEGINACCOUNTBALANCE", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "上日账户余额")
                .addColumn("N_BEGINFREEZEBALANCE", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "上日冻结余额")
                .addColumn("N_BEGINLOANLIMIT", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "上日透支余额")
                .addColumn("N_BEGINUSABLEBALANCE", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "上日可用余额")
                .addColumn("C_BEGINDCTYPE", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "上日借贷类型")
                .addColumn("N_CURDEBITAMOUNT", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "本日贷方发生额")
                .addColumn("N_CURCREDITAMOUNT", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "本日借方发生额")
                .addColumn("N_ACCOUNTBALANCE", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "账户余额")
                .addColumn("N_FREEZEBALANCE", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "冻结余额")
                .addColumn("N_OVERDRAFTBALANCE", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "透支余额")
                .addColumn("N_LOANLIMIT", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "透支限额")
                .addColumn("N_USABLEBALANCE", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "当前可用余额")
                .addColumn("C_WAITSTATUS", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "等待状态")
                .addColumn("C_LOCKSTATUS", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "锁定状态")
                .addColumn("D_UPDATEDATE", OraColumnTypeNoLength.DATE, true, "", "更新日期 yyyyMMdd")
                .addColumn("C_UPDATETIME", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "更新时间")
                .addColumn("D_OPDATE", OraColumnTypeNoLength.DATE, true, "", "查询日期 yyyyMMdd")
                .addColumn("N_QUANCUNAMOUNT", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "圈存余额(元)(中债导入数据)")
                .addColumn("N_CURCREDITSL", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "本日借方发生数(中债导入数据)")
                .addColumn("N_CURDEBITSL", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "本日贷方发生数(中债导入数据)")
                .addPrimaryConstraint("PK_C_CP_SQZZ_ESCACC_BAL", "C_IDEN")
                .build(UpdateType.REQUEST,"49475"," 上清所对接功能代码优化","author.one@vendor.example","2017-11-26");

        // One balance row per account number and query date. A second insert for the same account
        // and day fails on this index, even though C_IDEN alone is the primary key.
        idxBuilder.createUniqueIndex("IDX_C_CP_SQZZ_ESCACC_BAL").onTable("T_C_CP_SQZZ_ESCACC_BAL")
                .setColumns("C_ACCOUNTNO,D_OPDATE")
                .build(UpdateType.REQUEST,"49475"," 上清所对接功能代码优化","author.one@vendor.example","2017-11-26");

        // This change runs after the create, so it needs the table to already exist. The new
        // column is nullable, so it can be added to a table that already has rows.
        colBuilder.alterTable("T_C_CP_SQZZ_ESCACC_BAL")
                .addColumn("C_ACCOUNT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,10, true, null, "账户类型：SQS/ZZD")
                .build(UpdateType.BUG,"191596","上清所直连优化 ","author.two@vendor.example","2018-02-09");
    }

    /**
     * Creates the spot trade table and then a unique index on its trade identity.
     */
    private void buildT_D_OD_SQS_SPOT_TRADE() throws Exception {
        // Prices are NUMBER(19,15), which leaves only 4 integer digits, so the largest is
        // 9999.999999999999999 and a price like 101.2345 fits. Face value is NUMBER(25,6), which
        // allows 19 integer digits.
        tableBuilder.createTable("T_D_OD_SQS_SPOT_TRADE", "上清所现券交易明细表")
                .setModuleCode("DVPMgr")
                .addColumn("c_bHolderShortName", OraColunmnTypeOnlyLength.VARCHAR2,   100, true, "", "买方持有人简称")
                .addColumn("c_bStatusRemark", OraColunmnTypeOnlyLength.VARCHAR2,   500, true, "", "买方备注")
                .addColumn("c_buyerHolderAccount", OraColunmnTypeOnlyLength.VARCHAR2,   20, true, "", "买方持有人账号")
                .addColumn("c_buyerStatus", OraColunmnTypeOnlyLength.VARCHAR2,   1, true, "", "买方状态")
                .addColumn("c_clearType", OraColunmnTypeOnlyLength.VARCHAR2,   1, true, "", "清算方式")
                .addColumn("c_iden", OraColunmnTypeOnlyLength.VARCHAR2,   30, false, "", "自增id")
                .addColumn("c_productCode", OraColunmnTypeOnlyLength.VARCHAR2,   20, true, "", "产品代码")
                .addColumn("c_productName", OraColunmnTypeOnlyLength.VARCHAR2,   100, true, "", "产品简称")
                .addColumn("c_remark", OraColunmnTypeOnlyLength.VARCHAR2,   500, true, "", "备注")
                .addColumn("c_sHolderShortName", OraColunmnTypeOnlyLength.VARCHAR2,   100, true, "", "卖方持有人简称")
                .addColumn("c_sStatusRemark", OraColunmnTypeOnlyLength.VARCHAR2,   500, true, "", "卖方备注")
                .addColumn("c_sellerHolderAccount", OraColunmnTypeOnlyLength.VARCHAR2,   20, true, "", "卖方持有人账号")
                .addColumn("c_sellerStatus", OraColunmnTypeOnlyLength.VARCHAR2,   1, true, "", "卖方状态")
                .addColumn("c_settlementType", OraColunmnTypeOnlyLength.NUMBER,   10, true, "", "结算方式")
                .addColumn("c_sourceFrom", OraColunmnTypeOnlyLength.VARCHAR2,   1, true, "", "交易来源")
                .addColumn("c_srcTradeId", OraColunmnTypeOnlyLength.VARCHAR2,   50, true, "", "源成交编号")
                .addColumn("c_tradeId", OraColunmnTypeOnlyLength.VARCHAR2,   50, true, "", "成交编号")
                .addColumn("c_tradeStatus", OraColunmnTypeOnlyLength.VARCHAR2,   1, true, "", "交易状态")
                .addColumn("d_initDate", OraColumnTypeNoLength.DATE, true, "", "日切日期 yyyyMMdd")
                .addColumn("d_settlementDate", OraColumnTypeNoLength.DATE, true, "", "结算日期 yyyyMMdd")
                .addColumn("d_tradeDate", OraColumnTypeNoLength.DATE, true, "", "交易日期 yyyyMMdd")
                .addColumn("n_accruedInterest", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "应计利息")
                .addColumn("n_cleanPrice", OraColumnTypeNeedPrecision.NUMBER, 19, 15, true, "", "百元净价")
                .addColumn("n_faceValue", OraColumnTypeNeedPrecision.NUMBER, 25, 6, true, "", "产品面值（万元）")
                .addColumn("n_fullPrice", OraColumnTypeNeedPrecision.NUMBER, 19, 15, true, "", "百元全价")
                .addColumn("n_settlementAmount", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "结算金额")
                .addPrimaryConstraint("PK_D_OD_SQS_SPOT_TRADE", "c_iden")
                .build(UpdateType.REQUEST,"49475"," 上清所对接功能代码优化","author.one@vendor.example","2017-11-26");

        // All four key columns are nullable. Oracle leaves a row out of a unique index only when
        // every key column is null, so such rows are never checked against each other. Rows with
        // some key columns null still collide when their non-null values match.
        idxBuilder.createUniqueIndex("IDX_D_OD_SQS_SPOT_TRADE").onTable("T_D_OD_SQS_SPOT_TRADE")
                .setColumns("c_srcTradeId, c_tradeId, d_tradeDate, d_settlementDate")
                .build(UpdateType.REQUEST,"49475"," 上清所对接功能代码优化","author.one@vendor.example","2017-11-26");

    }

    /**
     * Creates the pledged repo table and then a unique index that includes both settlement legs.
     */
    private void buildT_D_OD_SQS_PLEDGE_REPO() throws Exception {
        // The default for c_pledgeList is the quoted SQL literal ' ', a single space, while the
        // other columns pass an empty string. n_repoDays and the two settle method columns have a
        // length but no scale, so they store whole numbers only.
        tableBuilder.createTable("T_D_OD_SQS_PLEDGE_REPO", "上清所质押式回购")
                .setModuleCode("DVPMgr")
                .addColumn("c_clearType", OraColunmnTypeOnlyLength.VARCHAR2,   1, true, "", "清算方式")
                .addColumn("c_dueSettleMethod", OraColunmnTypeOnlyLength.NUMBER,   10, true, "", "到期结算方式")
                .addColumn("c_iden", OraColunmnTypeOnlyLength.VARCHAR2,   30, false, "", "自增id")
                .addColumn("c_initSettleMethod", OraColunmnTypeOnlyLength.NUMBER,   10, true, "", "首期结算方式")
                .addColumn("c_pledgeList", OraColunmnTypeOnlyLength.VARCHAR2,   30, true, "' '", "质押券/保证券列表")
                .addColumn("c_remark", OraColunmnTypeOnlyLength.VARCHAR2,   500, true, "", "备注")
                .addColumn("c_repoHolderAccount", OraColunmnTypeOnlyLength.VARCHAR2,   20, true, "", "正回购方持有人账号")
                .addColumn("c_repoHolderShortName", OraColunmnTypeOnlyLength.VARCHAR2,   100, true, "", "正回购方持有人简称")
                .addColumn("c_repoStatus", OraColunmnTypeOnlyLength.VARCHAR2,   1, true, "", "正回购方状态")
                .addColumn("c_repoStatusRemark", OraColunmnTypeOnlyLength.VARCHAR2,   500, true, "", "正回购方备注")
                .addColumn("c_revrepoHolderAccount", OraColunmnTypeOnlyLength.VARCHAR2,   20, true, "", "逆回购方持有人账号")
                .addColumn("c_revrepoHolderShortName", OraColunmnTypeOnlyLength.VARCHAR2,   100, true, "", "逆回购方持有人简称")
                .addColumn("c_revrepoStatus", OraColunmnTypeOnlyLength.VARCHAR2,   1, true, "", "逆回购方状态")
                .addColumn("c_revrepoStatusRemark", OraColunmnTypeOnlyLength.VARCHAR2,   500, true, "", "逆回购方备注")
                .addColumn("c_sourceFrom", OraColunmnTypeOnlyLength.VARCHAR2,   1, true, "", "交易来源")
                .addColumn("c_srcTradeId", OraColunmnTypeOnlyLength.VARCHAR2,   50, true, "", "源成交编号")
                .addColumn("c_tradeId", OraColunmnTypeOnlyLength.VARCHAR2,   50, true, "", "成交编号")
                .addColumn("c_tradeStatus", OraColunmnTypeOnlyLength.VARCHAR2,   1, true, "", "交易状态")
                .addColumn("d_dueSettleDate", OraColumnTypeNoLength.DATE, true, "", "到期结算日期 yyyyMMdd")
                .addColumn("d_initDate", OraColumnTypeNoLength.DATE, true, "", "日切日期 yyyyMMdd")
                .addColumn("d_initSettleDate", OraColumnTypeNoLength.DATE, true, "", "首期结算日期 yyyyMMdd")
                .addColumn("d_tradeDate", OraColumnTypeNoLength.DATE, true, "", "交易日期 yyyyMMdd")
                .addColumn("n_dueSettleAmount", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "到期结算金额")
                .addColumn("n_initSettleAmount", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "首期结算金额")
                .addColumn("n_repoDays", OraColunmnTypeOnlyLength.NUMBER,   10, true, "", "回购天数")
                .addPrimaryConstraint("PK_D_OD_SQS_PLEDGE_REPO", "c_iden")
                .build(UpdateType.REQUEST,"49475","上清所对接功能代码优化","author.one@vendor.example","2017-11-26");

        // Trade dates and both settlement dates are part of the key. The same trade ids can
        // therefore be stored again when the first-leg or maturity settlement date differs.
        idxBuilder.createUniqueIndex("IDX_D_OD_SQS_PLEDGE_REPO").onTable("T_D_OD_SQS_PLEDGE_REPO")
                .setColumns("c_srcTradeId, c_tradeId, d_tradeDate, d_initSettleDate, d_dueSettleDate")
                .build(UpdateType.REQUEST,"49475","上清所对接功能代码优化","author.one@vendor.example","2017-11-26");

    }
}
