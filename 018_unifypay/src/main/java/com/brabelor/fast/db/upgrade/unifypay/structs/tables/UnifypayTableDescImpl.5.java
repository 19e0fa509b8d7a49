package com.brabelor.fast.db.upgrade.unifypay.structs.tables;

import static com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision.NUMBER;
import static com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength.VARCHAR2;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

// Holds the builder fields and private methods that define table structures
// and their column changes for the unifypay tables.
public class UnifypayTableDescImpl extends BaseStructDesc{

    /**
     * Both builders start as null and every build method dereferences them, so they must be set
     * before any of those methods runs.
     */
    private TableBuilder tableBuilder = null;
    private ColumnBuilder colBuilder = null;
    
    /**
     * Defaults are SQL literal text: strings carry their own quotes, so "' '" stores one space
     * while "0" is a number. N_RATIO is NUMBER(18,5), so it holds up to 13 integer digits and 5
     * decimal digits, e.g. 1234567890123.12345.
     */
    private void buildT_P_ORD_SPLIT() throws Exception{
        this.tableBuilder.createTable("T_P_ORD_SPLIT", "费用拆分设置").setModuleCode("feeSplit")
                        .addColumn("C_IDEN", VARCHAR2, 20, false, "", "自动id")
                        .addColumn("C_PAY_TYPE", VARCHAR2, 20, true, "' '", "款项类型")
                        .addColumn("C_PAY_TYPE_SPLIT", VARCHAR2, 20, true, "' '", "拆分款项类型")
                        .addColumn("C_DAT_CODE", VARCHAR2, 20, true, "' '", "资产类型")
                        .addColumn("C_PORT_CODE", VARCHAR2, 20, true, "", "组合代码")
                        .addColumn("N_RATIO", NUMBER, 18,5,  true, "", "金额占比")
                        .addColumn("N_MINUS", NUMBER, 3,0,  true, "", "是否倒减 1-是 0-否")
                        .addColumn("C_UPDATE_BY", VARCHAR2, 20, true, "' '", "更新人")
                        .addColumn("C_UPDATE_TIME", VARCHAR2, 20, true, "", "更新时间")
                        .addColumn("N_CHECK_STATE", NUMBER, 3,0, true, "0", "审核状态")
                        .addColumn("C_CHECK_BY", VARCHAR2, 20, true, "' '", "审核人")
                        .addColumn("C_CHECK_TIME", VARCHAR2, 20, true, "' '", "审核时间")
                        .addPrimaryConstraint("PK_P_ORD_SPLIT", "C_IDEN")
                        .build(UpdateType.REQUEST, "31295", "管理费按比例分成出风险金指令", "dev1@corp.example","2016-12-22");
    }

    /**
     * Every column is NOT NULL and C_FAX_ID is unique, so one fax id maps to a single send record.
     */
    private void buildT_S_FAXSEND_INFO() throws Exception{
        this.tableBuilder
                .createTable("T_S_FAXSEND_INFO", "传真附件设置表(FAST版本已废弃，使用框架表T_S_SENDED_FAX)")
                .setModuleCode("fax")
                .addColumn("C_IDEN", VARCHAR2, 20, false, "", "自动id")
                .addColumn("C_FUN_CODE", VARCHAR2, 20, false, "' '", "功能代码")
                .addColumn("C_PORT_CODE", VARCHAR2, 20, false, "' '", "组合代码")
                .addColumn("C_FILES", VARCHAR2, 4000, false, "' '", "文件列表")
                .addColumn("C_FAX_ID", VARCHAR2, 50, false, "", "传真序号-对应faxstat表中的ORD_NO")
                .addColumn("C_FAX_NO", VARCHAR2, 30, false, "", "传真号码")
                .addColumn("C_RECEIVER", VARCHAR2, 200, false, "' '", "传真接收方名称")
                .addColumn("C_SUBJECT", VARCHAR2, 200, false, "' '", "传真主题")
                .addColumn("C_USER_CODE", VARCHAR2, 20, false, "", "发送用户")
                .addColumn("C_SEND_TIME", VARCHAR2, 20, false, "' '", "发送时间")
                .addColumn("C_FINISH_TIME", VARCHAR2, 20, false, "' '", "发送完成时间")
                .addColumn("C_EMAIL", VARCHAR2, 200, false, "' '", "发送者邮箱-发送结果会发送至该邮箱")
                .addPrimaryConstraint("PK_S_FAXSEND_INFO", "C_IDEN")
                .addUniqueConstraint("IDX_S_FAXSEND_INFO", "C_FAX_ID")
                .build(UpdateType.REQUEST, "29681", "客户A-估值表、余额表、财务报表支持传真 ", "dev1@corp.example", "2016-12-22");
    }

    /**
     * No key is declared and both columns are nullable, so duplicate or partly empty rows are
     * allowed.
     */
    private void buildT_C_SERIAL_NO() throws Exception{
        this.tableBuilder.createTable("T_C_SERIAL_NO", "直销业务清算指令表").setModuleCode("fastClearMgr")
                        .addColumn("C_SERIAL_NO", VARCHAR2, 30, true, "", "综合指令流水号")
                        .addColumn("C_SEQ_NO", VARCHAR2, 30, true, "", "清算指令指令编码")
                        .build(UpdateType.REQUEST, "29653", "客户A-直销业务清算指令与银企直连框架对接发送 ", "dev1@corp.example","2016-12-21");
      
    }

    /**
     * C_IDEN_RELA is unique, so each related id has at most one relation row. New rows start in
     * 'ZL_WZZ', 'WQR' and 'ZL_WCD' unless other values are given.
     */
    private void buildT_D_AC_DVP_RELA() throws Exception{
        this.tableBuilder
                .createTable("T_D_AC_DVP_RELA", "DVP指令管理关联表").setModuleCode("DVPMgr")
                .addColumn("C_IDEN", VARCHAR2, 30, false, "", "自动id")
                .addColumn("C_IDEN_RELA", VARCHAR2, 30, false, "' '", "关联id")
                .addColumn("C_DV_ORD_STATE", VARCHAR2, 20, false, "'ZL_WZZ'", "制作状态")
                .addColumn("C_MADE_TIME", VARCHAR2, 20, true, "", "制作时间")
                .addColumn("C_CAN_BUILD", VARCHAR2, 3, false, "'WQR'","DVP到账确认（WQR：未确认；YQR：已确认)")
                .addColumn("C_FILE_STATUS", VARCHAR2, 20, true, "", "附件发送状态")
                .addColumn("C_ZLCD_STATE", VARCHAR2, 20, false, "'ZL_WCD'", "撤单状态")
                .addPrimaryConstraint("PK_D_AC_DVP_RELA", "C_IDEN")
                .addUniqueConstraint("IDX_D_AC_DVP_RELA", "C_IDEN_RELA")
                .build(UpdateType.REQUEST, "000001", "DVP指令管理关联表", "dev1@corp.example", "2016-12-21");
      
        // Each alter block adds columns to the table created just above, so it must stay after
        // createTable in this method.
        this.colBuilder
                .alterTable("T_D_AC_DVP_RELA")
                .addColumn("C_SQS_TRADE_STATUS", VARCHAR2, 80, true, "", "上清所交易状态")
                .addColumn("C_SQS_SETT_STATUS", VARCHAR2, 80, true, "", "上清所结算状态")
                .build(UpdateType.REQUEST, "000001", "DVP指令管理关联表","dev2@corp.example", "2017-08-29");
      
        this.colBuilder
                .alterTable("T_D_AC_DVP_RELA")
                .addColumn("C_TD_NO", VARCHAR2, 80, true, "", "成交单编号")
                .build(UpdateType.REQUEST, "000001", "DVP指令管理关联表","dev2@corp.example", "2017-08-29");
      
      this.colBuilder
                .alterTable("T_D_AC_DVP_RELA")
                .addColumn("C_STATUS_DESC_SQS", VARCHAR2, 20, true, "", "上清状态描述")
                .build(UpdateType.REQUEST, "000001", "DVP指令管理关联表",
                        "dev1@corp.example", "2017-10-23");
    }

    private void buildT_S_DATA_RIGHTS() throws Exception{
        // Port, post and user codes are nullable yet belong to the five-column unique index, so
        // one right may leave any of them unset.
        this.tableBuilder.createTable("T_S_DATA_RIGHTS", "指令权限管理信息").setModuleCode("rightsMgr")
                        .addColumn("C_IDEN", VARCHAR2, 30, false, "", "自动id")
                        .addColumn("C_RIGHT_TYPE", VARCHAR2, 20, false, "' '", "权限类型")
                        .addColumn("C_DATA_CODE", VARCHAR2, 20, false, "' '", "数据代码")
                        .addColumn("C_PORT_CODE", VARCHAR2, 20, true, "", "组合代码")//组合代码,可能为空
                        .addColumn("C_POST_CODE", VARCHAR2, 20, true, "", "岗位代码")//岗位代码,可能为空
                        .addColumn("C_USER_CODE", VARCHAR2, 20, true, "", "用户代码")//用户代码,可能为空
                        .addColumn("N_CHECK_STATE", NUMBER, 3,0, false, "0", "审核状态")
                        .addColumn("C_UPDATE_BY", VARCHAR2, 20, false, "' '", "更新人")
                        .addColumn("C_UPDATE_TIME", VARCHAR2, 20, false, "' '", "更新时间")
                        .addColumn("C_CHECK_BY", VARCHAR2, 20, true, "", "审核人")  
                        .addColumn("C_CHECK_TIME", VARCHAR2, 20, true, "", "审核时间")
                        .addColumn("C_PAY_TYPE", VARCHAR2, 20, false, "' '", "款项类型")
                        .addPrimaryConstraint("PK_S_DATA_RIGHTS", "C_IDEN")
                        .createUniqueIndex("IDX_S_DATA_RIGHTS", "C_DATA_CODE,C_PORT_CODE,C_POST_CODE,C_USER_CODE,C_PAY_TYPE")
                        .build(UpdateType.REQUEST, "000001", "指令权限管理", "dev1@corp.example","2016-12-21");
      // Widens C_PORT_CODE from 20 to 2000 characters and keeps it nullable. The column is also
      // one of the five keys of the unique index IDX_S_DATA_RIGHTS.
      this.colBuilder.alterTable("T_S_DATA_RIGHTS")
      		.modifyColumn("C_PORT_CODE", VARCHAR2, 2000, true, null)
      		.build(UpdateType.REQUEST, "58176", "指令权限管理界面可以根据款项类型进行筛选", "dev3@corp.example","2018-11-09");
      this.colBuilder.alterTable("T_S_DATA_RIGHTS")
			 	.addColumn("C_DV_ENABLE", VARCHAR2, 20, true, "", "是否禁用")
			  .build(UpdateType.REQUEST, "205913", "  BUG #205913 【21.5】指令权限管理优化", "dev4@corp.example","2018-06-14");
    }


}
