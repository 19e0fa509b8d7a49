package com.brabelor.fast.db.upgrade.unifypay.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.IndexBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

// Private builder methods that define several unified-payment tables and their indexes,
// using the shared table, column and index builders.
public class UnifypayTableDescImpl extends BaseStructDesc {
    /**
     * All three builders start as null and every build method dereferences them. They must be
     * assigned before any build method runs.
     */
    private TableBuilder tableBuilder = null;
    private ColumnBuilder colBuilder = null;
    private IndexBuilder idxBuilder = null;

    /**
     * The unique index allows only one row for each combination of port, org and pay type. In
     * Oracle, rows whose three key columns are all null are not checked against each other.
     */
    private void buildT_S_HK_AUTHORIZATION() throws Exception {

        tableBuilder.createTable("T_S_HK_AUTHORIZATION", "费用授权明细表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
                .addColumn("c_port_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合代码动")
                .addColumn("C_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "机构代码")
                .addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "款项类型")
                .addPrimaryConstraint("PK_S_HK_AUTHORIZATION", "C_IDEN")
                .build(UpdateType.REQUEST, "50555", "STORY #50555 客户A-增加《费用授权明细表》功能用于标记是否已授权托管行自动划扣费用并在“数据核对”中增加效验", "developer1@vendor.example", "2018-06-30");

        // The index refers to the table created just above, so it has to be built after that
        // table.
        idxBuilder.createUniqueIndex("IDX_S_HK_Authorization")
                .onTable("T_S_HK_Authorization")
                .setColumns("C_PORT_CODE,C_ORG_CODE,c_pay_type")
                .build(UpdateType.REQUEST, "50555", "STORY #50555 客户A-增加《费用授权明细表》功能用于标记是否已授权托管行自动划扣费用并在“数据核对”中增加效验", "developer1@vendor.example", "2018-06-30");

    }

    /**
     * The table is created with its base columns, then two alter steps add C_SEC_CODE and
     * C_TD_CHAN_SALE. Every later step on this table depends on the create coming first.
     */
    private void buildT_D_OD_TRADE_SALE() throws Exception {
        tableBuilder.createTable("T_D_OD_TRADE_SALE", "开基业务临时表")
                .setModuleCode("UnifypayDbUp_PayBuild")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
                .addColumn("C_DV_TRD_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "交易类型(申(认)购、赎回、转换、分红、分红方式设置、转托管、取消)")
                .addColumn("C_TRADE_NO", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "交易编号")
                .addColumn("C_DV_TRD_TYPE_CANC", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "被撤销的交易类型（申(认)购、赎回、转换、分红、转托管）")
                .addColumn("C_TRADE_NO_CANC", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "被撤销的交易编号")
                .addColumn("C_FUND_MANGER", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "基金管理人")
                .addColumn("C_LINKMAN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "管理人联系人")
                .addColumn("C_LINK_TEL", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "联系电话")
                .addColumn("C_LINK_FAX", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "传真号码")
                .addColumn("C_INVESTER", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "投资人")
                .addColumn("C_ACCOUNTNO", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "基金账号")
                .addColumn("C_TRADENO", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "交易帐号")
                .addColumn("C_PAR_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "证件类型")
                .addColumn("C_PAR_NO", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "证件号码")
                .addColumn("C_FUND_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "基金名称/转出基金名称")
                .addColumn("C_FUND_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "基金代码/转出基金代码")
                .addColumn("C_FUND_NAME_OTE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "转入基金名称")
                .addColumn("C_FUND_CODE_OTE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "转入基金代码")
                .addColumn("N_MONEY", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "金额")
                .addColumn("N_AMOUNT", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "份额")
                .addColumn("C_DV_SHARE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "分红方式")
                .addColumn("C_DV_FEE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "收费方式")
                .addColumn("C_DV_FAIL", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "失败处理方式")
                .addColumn("C_OPER_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "经办人")
                .addColumn("C_OPER_PAR_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "经办人证件类型")
                .addColumn("C_OPER_PAR_NO", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "经办人证件号码")
                .addColumn("C_OPER_PAR_TEL", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "经办人电话")
                .addColumn("C_OPER_PAR_FAX", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "经办人传真")
                .addColumn("C_OPER_TERM", OraColumnTypeNoLength.DATE, true, "", "经办人有效截止日")
                .addColumn("D_TRADE", OraColumnTypeNoLength.DATE, true, "", "申请日期")
                .addColumn("C_DV_ORD_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "指令状态-无需制作-未制作-已制作")
                .addColumn("C_DV_ORD_FAX_BANK", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "银行传真状态-无需传真-已传真-未传真")
                .addColumn("C_DV_ORD_FAX_FUND", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "基金公司传真状态-无需传真-已传真-未传真")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "审核状态（1-审核；0-未审核；-1-删除）")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "审核时间")
                .addColumn("C_ASUNIT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "资产单元代码")
                .addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "传真文件存放路径")
                .addColumn("C_REVIEW_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "复核人")
                .addColumn("C_REVIEW_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "复核时间")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合代码")
                .addColumn("N_KJD", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "", "开基单金额")
                .addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "默认接口代码")
                .addColumn("C_TRANSACTION_CHANNEL", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "交易渠道")
                .addPrimaryConstraint("PK_D_OD_TRADE_SALE", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "开基业务临时表", "developer2@vendor.example", "2016-12-22");

        // This column is added by a separate alter step with its own request tag rather than
        // inside createTable. It depends on the table already existing, so it has to stay after
        // the create.
        colBuilder.alterTable("T_D_OD_TRADE_SALE")
                .addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "生成方式")
                .build(UpdateType.REQUEST, "00001", "开基临时表字段增加", "developer3@vendor.example", "2018-3-4");

        // Both indexes on this table are non-unique, so many rows may share a fund code or a trade
        // date.
        idxBuilder.createIndex("IDX_D_OD_TRADE_SALE")
                .onTable("T_D_OD_TRADE_SALE")
                .setColumns("C_FUND_CODE")
                .build(UpdateType.REQUEST, "000001", "开基业务临时表索引", "developer2@vendor.example", "2016-12-22");
        idxBuilder.createIndex("IDX_D_OD_TRADE_SALE1")
                .onTable("T_D_OD_TRADE_SALE")
                .setColumns("D_TRADE")
                .build(UpdateType.REQUEST, "000001", "开基业务临时表索引", "developer2@vendor.example", "2016-12-22");

        // This is a later column addition with its own tag. It only needs the table to exist, so
        // its position after the indexes does not matter to them.
        colBuilder.alterTable("T_D_OD_TRADE_SALE")
                .addColumn("C_TD_CHAN_SALE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "销售渠道")
                .build(UpdateType.REQUEST, "00001", "开基临时表字段增加", "developer4@vendor.example", "2019-7-26");

    }

    private void buildT_C_DZH_COL_MATCH() throws Exception {
        // 大智慧新股公告列表配置表
        tableBuilder.createTable("T_C_DZH_COL_MATCH", "大智慧新股公告文件列名通配表")
                .setModuleCode("UnifypayDbUp_PayBuild")
                .addColumn("C_COLNAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "列名")
                .addColumn("C_COLTYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "匹配类型")
                .build(UpdateType.BUG, "193980,", "客户B-支付平台导入新股公告数据失败 ", "developer5@vendor.example", "2018-03-07");

        // The unique key is the name and type pair. One column name may appear with several match
        // types, but each pair only once.
        idxBuilder.createUniqueIndex("IDX_C_DZH_COL_MATCH")
                .onTable("T_C_DZH_COL_MATCH")
                .setColumns("C_COLNAME,C_COLTYPE")
                .build(UpdateType.BUG, "193980", "客户B-支付平台导入新股公告数据失败", "developer5@vendor.example", "2018-03-07");
    }

    /**
     * NUMBER with a length only becomes Oracle NUMBER(6) with scale 0, so each coordinate is
     * stored as a whole number from -999999 to 999999, and any fraction is rounded on insert.
     */
    private void buildT_C_DZH_COORDINATE() throws Exception {
        // 大智慧新股公告边框线绘制坐标表

        tableBuilder.createTable("T_C_DZH_COORDINATE", "大智慧新股公告文件边框线绘制坐标表")
                .setModuleCode("UnifypayDbUp_PayBuild")
                .addColumn("C_FILE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "", "表名")
                .addColumn("N_XSTART", OraColunmnTypeOnlyLength.NUMBER, 6, true, "", "开始横坐标")
                .addColumn("N_YSTART", OraColunmnTypeOnlyLength.NUMBER, 6, true, "", "开始纵坐标")
                .addColumn("N_XEND", OraColunmnTypeOnlyLength.NUMBER, 6, true, "", "结束横坐标")
                .addColumn("N_YEND", OraColunmnTypeOnlyLength.NUMBER, 6, true, "", "结束纵坐标")
                .build(UpdateType.BUG, "193980,", "客户B-支付平台导入新股公告数据失败 ", "developer5@vendor.example", "2018-03-09");

        // The unique key spans the file name and all four coordinates, so the same box on the same
        // file can be stored only once. Two boxes that differ in any one coordinate can both be
        // stored.
        idxBuilder.createUniqueIndex("IDX_C_DZH_COORDINATE")
                .onTable("T_C_DZH_COORDINATE")
                .setColumns("C_FILE_NAME,N_XSTART,N_YSTART,N_XEND,N_YEND")
                .build(UpdateType.BUG, "193980", "客户B-支付平台导入新股公告数据失败", "developer5@vendor.example", "2018-03-07");

    }

    /**
     * Here the indexes are declared inside the table build instead of through idxBuilder, so they
     * are created as part of the same step as the table.
     */
    private void buildT_C_CM_MESSAGE_LOG() throws Exception {
        //账户余额明细（account balance）

        tableBuilder.createTable("T_C_CM_MESSAGE_LOG", "账户余额明细")
                .setModuleCode("fundBeginPara")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, null, "主键")
                .addColumn("C_FILE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, null, "报文类型")
                .addColumn("c_port_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, null, "组合代码")
                .addColumn("c_content", OraColunmnTypeOnlyLength.VARCHAR2, 3000, false, null, "报文内容")
                .addColumn("c_seq_no", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, null, "序列号")
                .addColumn("c_pkgid", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, null, "备注")
                .addColumn("c_create_by", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, null, "报文创建人")
                .addColumn("c_create_time", OraColumnTypeNoLength.DATE, false, null, "报文创建时间")
                .addColumn("c_mgr_iden", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, null, "综合指令ID")
                .addColumn("c_file_unique_name", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, null, "划款报文唯一标识")
                .addColumn("c_message_resource", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, null, "报文来源")
                .addColumn("c_fucc_iden", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, null, "账户ID")
                .addColumn("c_tpl_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, null, "模板代码")
                .addColumn("c_org_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, null, "机构总代码")
                .addPrimaryConstraint("PK_C_CM_MESSAGE_LOG", "C_IDEN")
                .createIndex("IDX_C_CM_MESSAGE_LOG_CPC", "C_FILE_TYPE, C_PORT_CODE")
                .createIndex("IDX_C_CM_MESSAGE_LOG_FN", "C_FILE_UNIQUE_NAME")
                .createIndex("IDX_C_CM_MESSAGE_LOG_MGRIDEN", "C_MGR_IDEN")
                .build(UpdateType.REQUEST, "42950", "账户余额明细查询【优化】", "developer3@vendor.example", "2018-01-08");

        // The length stays at 50 while the flag passed here is true, where the create step passed
        // false. This step must run after the create above, because it alters that table.
        colBuilder.alterTable("T_C_CM_MESSAGE_LOG")
                .modifyColumn("c_file_unique_name", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "")
                .build(UpdateType.BUG, "194912", " 深证通报文信息表中C_FILE_UNIQUE_NAME字段值需扩大", "developer6@vendor.example", "2018-03-12");

    }

}
