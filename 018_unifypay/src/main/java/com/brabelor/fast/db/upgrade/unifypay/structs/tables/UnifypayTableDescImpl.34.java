package com.brabelor.fast.db.upgrade.unifypay.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Declares the tables of this module through one shared builder, one private method per table.
 * Each method chains columns, keys and indexes, and ends with build, which takes the update type
 * and the change details. Column defaults are passed as SQL text. String literals carry their own
 * quotes ("'1'"), while expressions such as SYSDATE, TO_TIMESTAMP(...) or 0 are passed bare. An
 * empty string is used where a column gets no default.
 */
public class UnifypayTableDescImpl extends BaseStructDesc {

    /**
     * Starts as null, and every build method dereferences it, so it must be assigned before any of
     * them runs or a NullPointerException is thrown.
     */
    private TableBuilder tableBuilder = null;

    /**
     * NUMBER(18,2) amounts hold up to 16 integer digits and 2 decimals, so the largest is
     * 9999999999999999.99.
     */
    private void buildT_C_MGR_DATA_CHECK() throws Exception {
        // The second index leads with C_PORT_CODE, so it serves lookups by portfolio and date. The
        // first serves lookups by instruction and business id.
        tableBuilder.createTable("T_C_MGR_DATA_CHECK", "业务数据与指令核对表")
                .setModuleCode("checkZLTAData")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "物理主键")
                .addColumn("D_DATE", OraColumnTypeNoLength.DATE, false, "", "'日期'")
                .addColumn("D_TRADE", OraColumnTypeNoLength.DATE, false, "", "'业务日期'")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "产品代码")
                .addColumn("C_MGR_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "指令ID")
                .addColumn("C_BIZ_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "业务ID")
                .addColumn("C_BIZ_TABLE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "业务数据表")
                .addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "数据类型（界面展示）")
                .addColumn("C_DS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "各业务的交易方式代码")
                .addColumn("C_CHECK_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "业务类型")
                .addColumn("C_CHECK_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "核对方式(HAND-手工核对,AUTO-自动核对)")
                .addColumn("N_CHECK_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18, 2, false, "", "划款金额")
                .addColumn("N_CHECK_DIFF", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "核对差额")
                .addColumn("C_CHECK_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "核对备注")
                .addColumn("C_CHECK_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "核对结果")
                .addColumn("C_PARENT_NOD", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "父节点")
                .addColumn("C_CHILD_NOD", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "子节点")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "核对时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "核对人")

                .addPrimaryConstraint("PK_C_MGR_DATA_CHECK", "C_IDEN")

                .createIndex("IDX_C_MGR_DATA_CHECK", "C_MGR_IDEN, C_BIZ_IDEN, C_BIZ_TABLE")
                .createIndex("IDX_C_MGR_DATA_CHECK01", "C_PORT_CODE,D_DATE,C_CHECK_TYPE")

                .build(UpdateType.REQUEST, "754306", "TASK#754306 业务数据与指令核对优化",
                        "author1", "2019-10-23");
    }
    /**
     * NUMBER(18,4) columns keep 4 decimals, leaving 14 integer digits, so the largest value is
     * 99999999999999.9999. Every column except C_IDEN accepts null.
     */
    private void buildT_D_OD_IPO_XZYW() throws Exception {
        tableBuilder.createTable("T_D_OD_IPO_XZYW", "新债业务指令数据临时表")
                .setModuleCode("UnifypayDbUp_PayBuild")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "物理主键")
                .addColumn("C_TRADE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "业务类型")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合代码")
                .addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "组合名称")
                .addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "交易证券代码")
                .addColumn("C_SEC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "证券名称")
                .addColumn("C_SEC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "证券类型")
                .addColumn("C_MKT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "交易市场")
                .addColumn("D_TRADE", OraColumnTypeNoLength.DATE, true, "", "'交易日期'")
                .addColumn("N_TD_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "交易金额")
                .addColumn("N_TD_AMOUNT", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "交易数量")
                .addColumn("N_TD_PRICE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "交易价格")
                .addColumn("C_TD_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "业务编号")
                .addColumn("C_OPEN_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "收方账户")
                .addColumn("C_OPEN_ACC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "收方账户名称")
                .addColumn("C_OPEN_ADDR", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "收方账户开户行")
                .addColumn("C_PAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "大额支付号")
                .build(UpdateType.BUG, "281471", "BUG #281471 【支付30.7合并】导入接口INFI_JY_IPO_XZYW新债业务excel文件导入，数据没有导入指令表，指令隔离表  ", "author2", "2019-10-17");
    }

    /**
     * C_IDEN is only 20 characters here, against 30 in the other tables, so longer ids are
     * rejected on insert.
     */
    private void buildT_C_SZTQUERY_LOG() throws Exception {
        tableBuilder.createTable("T_C_SZTQUERY_LOG", "深证通余额明细查询信息日志表")
                .setModuleCode("zhcxMxMgr")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "物理主键")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "组合代码")
                .addColumn("C_OPEN_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "开户账号")
                .addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "查询类型")
                .addColumn("D_T_DATE", OraColumnTypeNoLength.DATE, true, "", "'查询日期'")
                .addColumn("C_REMARK", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "",  "备注")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "",  "更新时间")

                .addPrimaryConstraint("PK_C_SZTQUERY_LOG", "C_IDEN")

                .build(UpdateType.REQUEST, "82711", "STORY #82711 客户甲现场全选所有组合发送深证通余额和明细，客户端需后台全部发送完才提示，导致客户端卡死，需改为异步处理 ", "author3@vendor.example", "2019-12-10");
    }

    /**
     * Non-null text columns default to a single space rather than to null. N_CHECK_STATE is
     * NUMBER(3,0), which holds whole numbers up to 999 and defaults to 0.
     */
    private void buildT_C_CM_CHKRULE() throws Exception {
        // The unique constraint includes the nullable C_TGH_CODE. In Oracle, two rows with the
        // same pay type and params code both still conflict when C_TGH_CODE is null. Only rows
        // whose three key columns are all null are exempt.
        tableBuilder.createTable("T_C_CM_CHKRULE",  "指令合规设置表（新表）")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "物理主键")
                .addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "款项类型")
                .addColumn("C_TGH_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "托管人")
                .addColumn("C_PARAMS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "项目代码")
                .addColumn("C_PARAMS_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 1000, false, "' '", "参数值")
                .addColumn("C_ALLOW_IGNORE", OraColunmnTypeOnlyLength.VARCHAR2, 3, false, "'1'", "允许忽略")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0",  "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true,  "", "更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true,  "", "审核时间")

                .addPrimaryConstraint("PK_C_CM_CHKRULE", "C_IDEN")
                .addUniqueConstraint("IDX_C_CM_CHKRULE", "C_PAY_TYPE,C_TGH_CODE,C_PARAMS_CODE")

                .build(UpdateType.REQUEST, "74537", "STORY #74537 【客户乙】当产品账户信息不存在账户或者账户处于反审核状态的，尽管支付自动划款指令模板存在账户且处于已审核状态也不能生成指令，并要提示不能生成指令的原因", "author3@vendor.example", "2020-02-21");
    }
    /**
     * The whole table is a single 500-character key column, so each portfolio code can be stored
     * only once. Being the primary key, it is also NOT NULL.
     */
    private void buildT_D_OD_PORTS() throws Exception {
        tableBuilder.createTable("T_D_OD_PORTS", "")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 500, false, "",  "组合代码")

                .addPrimaryConstraint("PK_D_OD_PORTS", "C_PORT_CODE")
                .build(UpdateType.REQUEST, "65293", "   STORY #65293 客户丙-支付平台-支持区间2.5，4.5估值系统得导入接口改造", "author4@vendor.example", "2018-12-10");
    }
    /**
     * The unique index allows at most one status row per instruction and file type. Both of its
     * columns are NOT NULL.
     */
    private void buildT_C_CM_MGR_CONTROL() throws Exception {
        // D_CREATE_TIME defaults to SYSDATE, so an insert that omits it gets the current date and
        // time. D_SEND_DATE is NOT NULL with a fixed date default, so rows without a send date
        // carry that value and still appear in the D_SEND_DATE index.
        tableBuilder.createTable("T_C_CM_MGR_CONTROL", "指令发送状态表")
                .setModuleCode("zhzlMgr")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
                .addColumn("C_MGR_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "指令Id")
                .addColumn("C_SEND_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "发送类型（SZT:深圳通，fax：传真，email：邮件）")
                .addColumn("C_SEND_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "", "发送状态(YFS:已发送，WFS:未发送，ZLWX:指令无效，FSSB:发送失败，FSCG:发送成功，FSZ:发送中)")
                .addColumn("D_CREATE_TIME", OraColumnTypeNoLength.DATE, false, "SYSDATE", "创建时间")
                .addColumn("D_SEND_TIME", OraColumnTypeNoLength.DATE, true, "", "发送时间")
                .addColumn("D_UPDATE_TIME", OraColumnTypeNoLength.DATE, true, "", "更新时间")
                .addColumn("C_SEND_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 400, true, "", "发送描述（返回信息）")
                .addColumn("C_CREATE_BY_", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "操作人")
                .addColumn("C_EXT_FIELD", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "扩展域")
                .addColumn("C_READ_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "'0'", "是否已阅标示（0-未阅，1-已阅）")
                .addColumn("C_SEND_FILE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 15, false, "", "文件类型（MGR:指令，ATTACH:附件，传真至对手方：FUNDFAX）")
                .addColumn("D_SEND_DATE", OraColumnTypeNoLength.DATE, false, "TO_TIMESTAMP('1900-01-01','YYYY-MM-DD')", "发送日期")

                .addPrimaryConstraint("PK_C_CM_MGR_CONTROL", "C_IDEN")
                .createIndex("ID_C_CM_MGR_CONTROL_01", "D_SEND_DATE")
                .createUniqueIndex("IDX_C_CM_MGR_CONTROL_02", "C_MGR_ID,C_SEND_FILE_TYPE")
                .build(UpdateType.REQUEST, "89119", "STORY #89119 [300.7]指令发送去掉缓存方式", "author3@vendor.example", "2020-06-05");
    }

    /**
     * D_TRADE and D_SETT are NOT NULL with a SYSDATE default. A row inserted without them gets the
     * current date including the time of day, not midnight.
     */
    private void buildT_D_OD_DIFFTRADE_YJ_BF_001() throws Exception {
        tableBuilder.createTable("T_D_OD_DIFFTRADE_YJ_BF_001",  "客户丙佣金数据导入临时表").setModuleCode("checkZLTAData")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "组合代码")
                .addColumn("D_TRADE", OraColumnTypeNoLength.DATE, false, "SYSDATE", "业务日期")
                .addColumn("D_SETT", OraColumnTypeNoLength.DATE, false, "SYSDATE", "结算日期")
                .addColumn("C_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "机构代码（席位）")
                .addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "数据类型")
                .addColumn("N_SETT_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "交易金额")
                .addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "数据来源")
                .build(UpdateType.BUG, "323908", "BUG #323908 客户丙-支付平台-【300.7-1031】导入2.5佣金核对数据失败", "author3@vendor.example", "2020-07-08");

    }



}
