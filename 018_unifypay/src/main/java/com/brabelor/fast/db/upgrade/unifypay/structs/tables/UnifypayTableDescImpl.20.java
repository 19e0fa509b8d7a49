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
 * Describes three DVPMgr tables, each with its primary key and a unique index. Every build method
 * dereferences the three builders below, so they must be assigned before any of those methods
 * runs.
 */
public class UnifypayTableDescImpl extends BaseStructDesc
{
  private TableBuilder tableBuilder = null;
  private ColumnBuilder colBuilder = null;
  private IndexBuilder idxBuilder = null;

  /**
   * Creates the buyout repo table, adds its unique index, then relaxes the two pledge list columns
   * to nullable. The steps depend on each other and must keep this order.
   */
  private void buildT_D_OD_SQS_BUYOUT_REPO() throws  Exception {

    // c_iden is the primary key and is NOT NULL. The two pledge list columns are also declared NOT
    // NULL here; the alters below relax them. NUMBER(19,2) holds 17 integer digits and 2 decimals,
    // at most 99999999999999999.99. NUMBER(25,6) for n_faceValue holds 19 integer digits and 6
    // decimals.
    tableBuilder.createTable("T_D_OD_SQS_BUYOUT_REPO", "上清所买断式回购")
     .setModuleCode("DVPMgr")
      .addColumn("c_clearType", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "清算方式")
      .addColumn("c_dueSettleMethod", OraColunmnTypeOnlyLength.NUMBER, 10, true, "", "到期结算方式")
      .addColumn("c_iden", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自增id")
      .addColumn("c_initSettleAmount", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "首期结算金额")
      .addColumn("c_productCode", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "产品代码")
      .addColumn("c_productName", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "产品简称")
      .addColumn("c_remark", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "备注")
      .addColumn("c_repoHolderAccount", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "正回购方持有人账号")
      .addColumn("c_repoHolderShortName", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "正回购方持有人简称")
      .addColumn("c_repoPledgeList", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "正回购方保证券列表")
      .addColumn("c_repoStatus", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "正回购方状态")
      .addColumn("c_repoStatusRemark", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "正回购方备注")
      .addColumn("c_revrepoHolderAccount", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "逆回购方持有人账号")
      .addColumn("c_revrepoHolderShortName", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "逆回购方持有人简称")
      .addColumn("c_revrepoPledgeList", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "逆回购方保证券列表")
      .addColumn("c_revrepoStatus", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "逆回购方状态")
      .addColumn("c_revrepoStatusRemark", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "逆回购方备注")
      .addColumn("c_sourceFrom", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "交易来源")
      .addColumn("c_srcTradeId", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "源成交编号")
      .addColumn("c_tradeId", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "成交编号")
      .addColumn("c_tradeStatus", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "交易状态")
      .addColumn("d_dueSettleDate", OraColumnTypeNoLength.DATE, true, "", "到期结算日期 yyyyMMdd")
      .addColumn("d_initDate", OraColumnTypeNoLength.DATE, true, "", "日切日期 yyyyMMdd")
      .addColumn("d_initSettleDate", OraColumnTypeNoLength.DATE, true, "", "首期结算日期 yyyyMMdd")
      .addColumn("d_tradeDate", OraColumnTypeNoLength.DATE, true, "", "交易日期 yyyyMMdd")
      .addColumn("n_dueSettleAmount", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "到期结算金额")
      .addColumn("n_faceValue", OraColumnTypeNeedPrecision.NUMBER, 25, 6, true, "", "产品面值（万元）")
      .addColumn("n_initSettleMethod", OraColunmnTypeOnlyLength.NUMBER, 10, true, "", "首期结算方式")
      .addColumn("n_repoDays", OraColunmnTypeOnlyLength.NUMBER, 10, true, "", "回购天数")
      .addPrimaryConstraint("PK_D_OD_SQS_BUYOUT_REPO", "c_iden")
    .build(UpdateType.REQUEST, "49475", "上清所对接功能代码优化", "dev.alpha@company.example", "2017-11-26");

    // Allows one row per source trade id, trade id, trade date, initial settle date and due settle
    // date. All five columns are nullable. Oracle leaves rows whose five keys are all null out of
    // a unique index, so such rows never collide. Rows that share their non-null keys and are null
    // elsewhere still collide. The table must exist before this index is built.
    idxBuilder.createUniqueIndex("IDX_D_OD_SQS_BUYOUT_REPO")
     .onTable("T_D_OD_SQS_BUYOUT_REPO")
     .setColumns("c_srcTradeId, c_tradeId, d_tradeDate, d_initSettleDate, d_dueSettleDate")
    .build(UpdateType.REQUEST, "49475", "上清所对接功能代码优化", "dev.alpha@company.example","2017-11-26");

      // Turns the NOT NULL set at creation into nullable, so rows may omit the long-side pledge
      // list. It must run after the create above. If the create itself is changed to nullable,
      // this alter no longer changes anything.
      colBuilder.alterTable("T_D_OD_SQS_BUYOUT_REPO")
          .modifyColumn("c_repoPledgeList", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, null)
          .build(UpdateType.BUG,  "191596", "上清所直连优化", "dev.beta@company.example", "2018-02-09");
      // Same relaxation for the reverse-repo pledge list. It also depends on the table created
      // above.
      colBuilder.alterTable("T_D_OD_SQS_BUYOUT_REPO")
          .modifyColumn("c_revrepoPledgeList", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, null)
          .build(UpdateType.BUG,  "191596", "上清所直连优化", "dev.beta@company.example", "2018-02-09");

  }

  /**
   * Creates the brief full-settlement order table and then its unique index. The table must be
   * created first.
   */
  private void buildT_D_OD_SQS_BRIEF_FSET_ORDER() throws  Exception {
    tableBuilder.createTable("T_D_OD_SQS_BRIEF_FSET_ORDER", "上清所简明全额结算")
      .setModuleCode("DVPMgr")
      .addColumn("c_bAgencyHolderAccount", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "买方代理持有人账号")
      .addColumn("c_bAgencyHolderShortName", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "买方代理持有人账户简称")
      .addColumn("c_bHolderShortName", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "买方持有人账户简称")
      .addColumn("c_bOperHolderAccount", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "买方操作持有人账号")
      .addColumn("c_buyerHolderAccount", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "买方持有人账号")
      .addColumn("c_createTime", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "生成时间")
      .addColumn("c_currency", OraColunmnTypeOnlyLength.VARCHAR2, 3, true, "", "币种")
      .addColumn("c_fullOrderType", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "全额结算指令类型")
      .addColumn("c_fundSettStatus", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "资金结算状态")
      .addColumn("c_grossOrderStatus", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "全额结算指令状态")
      .addColumn("c_orderStatusUpdateTime", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "指令状态更新时间")
      .addColumn("c_participateType", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "参与方式")
      .addColumn("c_productCode", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "产品代码")
      .addColumn("c_productName", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "产品简称")
      .addColumn("c_productStatus", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "产品结算状态")
      .addColumn("c_sAgencyHolderAccount", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "卖方代理持有人账号")
      .addColumn("c_sAgencyHolderShortName", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "卖方代理持有人账户简称")
      .addColumn("c_sHolderShortName", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "卖方持有人账户简称")
      .addColumn("c_sOperHolderAccount", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "卖方操作持有人账号")
      .addColumn("c_sellerHolderAccount", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "卖方持有人账号")
      .addColumn("c_settlementOrderId", OraColunmnTypeOnlyLength.VARCHAR2, 24, true, "", "结算指令编号")
      .addColumn("c_srcTradeId", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "源交易编号")
      .addColumn("c_tradeId", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "成交编号")
      .addColumn("c_tradeType", OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "", "交易方式")
      .addColumn("d_createDate", OraColumnTypeNoLength.DATE, true, "", "生成日期 yyyyMMdd")
      .addColumn("d_settlementDate", OraColumnTypeNoLength.DATE, true, "", "结算日期 yyyyMMdd")
      .addColumn("n_faceValue", OraColumnTypeNeedPrecision.NUMBER, 25, 6, true, "", "产品面值（万元）")
      .addColumn("c_financeGracePeriod", OraColunmnTypeOnlyLength.NUMBER, 10, true, "", "资金宽限期")
      .addColumn("c_productGracePeriod", OraColunmnTypeOnlyLength.NUMBER, 10, true, "", "产品宽限期")
      .addColumn("n_settlementAmount", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "结算金额")
      .addColumn("c_settlementType", OraColunmnTypeOnlyLength.NUMBER, 10, true, "", "结算方式")
      .addColumn("c_iden", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自增id")
      .addPrimaryConstraint("PK_D_OD_SQS_BRIEF_FSET_ORDER", "c_iden")
    .build(UpdateType.REQUEST, "49475", "上清所对接功能代码优化", "dev.alpha@company.example", "2017-11-26");

    // Allows one row per source trade id, trade id and settlement date. These columns are
    // nullable, so rows whose three keys are all null are not constrained.
    idxBuilder.createUniqueIndex("IDX_D_OD_SQS_BRIEF_FSET_ORDER")
     .onTable("T_D_OD_SQS_BRIEF_FSET_ORDER")
     .setColumns("c_srcTradeId, c_tradeId, d_settlementDate")
    .build(UpdateType.REQUEST, "49475", "上清所对接功能代码优化", "dev.alpha@company.example", "2017-11-26");

  }



  /**
   * Creates the holding balance table. Only C_IDEN, C_HOLDERACCOUNT and C_SEC_CODE are NOT NULL.
   * All balance columns are NUMBER(19,2).
   */
  private void buildT_C_CP_SQS_HOLDING_BAL() throws  Exception {
    tableBuilder.createTable("T_C_CP_SQS_HOLDING_BAL", "上清所持仓余额表")
      .setModuleCode("DVPMgr")
      .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2,30,false,"''","序列号")
      .addColumn("C_HOLDERACCOUNT",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"''","持有人账号")
      .addColumn("C_HOLDERACCOUNTNAME",OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","持有人名称")
      .addColumn("C_SEC_CODE",OraColunmnTypeOnlyLength.VARCHAR2,50,false,"''","证券代码")
      .addColumn("C_PRODUCT_TYPE",OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","产品大类")
      .addColumn("C_SEC_NAME",OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","证券简称")
      .addColumn("N_TOTALBALANCE", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "总额")
      .addColumn("N_USABLEBALANCE", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "可用")
      .addColumn("N_DFBALANCE", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "待付")
      .addColumn("N_PLEDGEDBALANCE", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "质押面额")
      .addColumn("N_FULLBACKBALANCE", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "全额待购回")
      .addColumn("N_NETBACKBALANCE", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "净额待购回")
      .addColumn("N_FREEZEBALANCE", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "冻结")
      .addColumn("N_ISSUED", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "已发行")
      .addColumn("N_RIGHTTOSTAY", OraColumnTypeNeedPrecision.NUMBER, 19, 2, true, "", "待行权")
      .addColumn("D_OPDATE",OraColumnTypeNoLength.DATE,true,"","查询日期")
      .addColumn("D_UPDATEDATE",OraColumnTypeNoLength.DATE,true,"","更新日期")
      .addColumn("C_UPDATETIME",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","更新时间")
      .addPrimaryConstraint("PK_C_CP_SQS_HOLDING_BAL", "C_IDEN")
    .build(UpdateType.REQUEST, "STORY49405", "示例客户-支付平台界面调整-DVP指令管理界面", "dev.beta@company.example", "2017-12-12");

    // Allows one balance row per holder account, security code and query date. A second snapshot
    // for the same account and security on the same D_OPDATE is rejected. Because D_OPDATE is
    // nullable, rows with a null date do not collide on the full key.
    idxBuilder.createUniqueIndex("IDX_C_CP_SQS_HOLDING_BAL")
     .onTable("T_C_CP_SQS_HOLDING_BAL")
     .setColumns("C_HOLDERACCOUNT, C_SEC_CODE, D_OPDATE")
    .build(UpdateType.REQUEST, "STORY49405", "示例客户-支付平台界面调整-DVP指令管理界面", "dev.beta@company.example", "2017-12-12");
  }

}
