package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Declares table structures for the upgrade tool. Each private build method describes one table in
 * full and registers it through build, tagged with an UpdateType.
 */
public class FastTableDescImpl extends BaseStructDesc{
	/**
	 * Used by every createTable chain, which declares the columns and keys and then calls build.
	 */
	private TableBuilder tableBuilder = null;
    /**
     * Used only for alterTable changes to columns of tables that already exist.
     */
    private ColumnBuilder colBuilder = null;
    
    /**公告信息明细表
     * @throws Exception*/
    private void buildT_S_NOTICE_DETAIL() throws Exception{
        // C_IDEN is the only NOT NULL column and the primary key. The notice and user columns may
        // be left empty.
        this.tableBuilder  
        .createTable("T_S_NOTICE_DETAIL", "公告信息明细表")
        .setModuleCode("FAST_NOTICE")
        .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "关键字")
        .addColumn("C_NOTICEIDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "公告信息表id")
		.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "用户编号")
		
        .addPrimaryConstraint("PK_S_NOTICE_DETAIL","C_IDEN")
         
        .build(UpdateType.REQUEST, "000001", "", "dev.one@vendor.example", "20170505");
    }
    
    /** 岗位信息表 T_S_POST*/
    private void buildT_S_POST()throws Exception{
        // C_IDEN is the primary key, yet the unique index also makes C_POST_CODE unique on its
        // own. Defaults are SQL text, so string defaults carry their quotes (' ', '[root]').
        // N_CHECK_STATE is an unbounded NUMBER holding 1, 0 or -1.
        this.tableBuilder
        .createTable("T_S_POST","岗位信息")
        .setModuleCode("RIGHT")
        .addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "岗位代码")  
        .addColumn("C_POST_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "岗位名称")  
        .addColumn("C_DV_POST_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "岗位类型") 
        .addColumn("N_CHECK_STATE", OraColumnTypeNoLength.NUMBER, true, "","审核状态（1-审核；0-未审核；-1-删除）")
        .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
        .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
        .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
        .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
        .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
        .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流水号") 
        .addColumn("c_auth_org_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'[root]'", "权限组织机构") 
        .addPrimaryConstraint("PK_S_POST", "C_IDEN")
        .createUniqueIndex("IDX_S_POST", "C_POST_CODE")
        .build(UpdateType.REQUEST, "000001", "新建", "dev.two@vendor.example","2017-05-04");
    }

	/** 应用基本信息表 T_S_APP_BASE_INFO */
	private void buildT_S_APP_BASE_INFO()throws Exception{
		// Every column here is nullable. N_ENABLED defaults to the unquoted numeric 0.
		this.tableBuilder
				.createTable("T_S_APP_BASE_INFO","应用基本信息表").setModuleCode("FAST_APPLICATION")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "主键ID")
				.addColumn("C_APP_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "应用标识ID")
				.addColumn("C_APP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "应用名称")
				.addColumn("C_VERSION", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "应用版本号")
				.addColumn("N_ENABLED", OraColumnTypeNoLength.NUMBER, true, "0", "应用是否可用标识")
				.build(UpdateType.REQUEST, "000001", "", "dev.three@vendor.example", "2017-05-03");
	}

    
    /** 岗位与功能组关联表 T_S_POST_ROLE */ 
    private void buildT_S_POST_ROLE() throws Exception{
        // There is no primary key, so the unique index on the code pair is the only rule keeping
        // one link per post and role.
        this.tableBuilder
        .createTable("T_S_POST_ROLE","岗位功能分组关联表")
        .setModuleCode("RIGHT")
        .addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false,"' '", "岗位代码")
        .addColumn("C_ROLE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false,"' '", "功能分组代码")   
        .createUniqueIndex("IDX_S_POST_ROLE","C_POST_CODE,C_ROLE_CODE")
        .build(UpdateType.REQUEST, "000001", "", "dev.one@vendor.example", "20170505");
    }
    
    /**邮件已发送表
     * @throws Exception*/   
    private void buildT_S_SENDED_MAIL() throws Exception{
        // Mail text columns use 4000, the usual Oracle VARCHAR2 limit. C_SEND_STATE is VARCHAR2(6)
        // with the quoted default 'false', so it stores the words true and false, not a number.
        this.tableBuilder
        .createTable("T_S_SENDED_MAIL", "已发邮件")  
        .setModuleCode("MAIL")
        .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")  
        .addColumn("C_FROM", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "发件人") 
        .addColumn("C_TO", OraColunmnTypeOnlyLength.VARCHAR2, 500, false, "' '", "收件人")
        .addColumn("C_CC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "抄送人")
        .addColumn("C_MS", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "密送人")
        .addColumn("C_SUBJECT", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "主题")
        .addColumn("C_ATTACH", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "附件信息")
        .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "描述")
        .addColumn("C_SEND_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "发送时间") 
        .addColumn("C_SEND_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 6, true, "'false'", "发送状态")
        .addColumn("C_OPERATOR", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "操作员")
        .addColumn("C_CONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "发送内容")
        .addColumn("C_CONTENT_ATTACH", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "内容文件")
        .addPrimaryConstraint("PK_S_SENDED_MAIL", "C_IDEN")
        .build(UpdateType.REQUEST, "000001", "新建", "dev.four@vendor.example", "2017-05-03");
        
        // The table must exist before this runs, so it stays after the create above. It widens
        // C_TO from 500 to 4000 while repeating NOT NULL and the ' ' default, so the column keeps
        // the rules it was created with.
        this.colBuilder
        .alterTable("T_S_SENDED_MAIL")
        .modifyColumn("C_TO", OraColunmnTypeOnlyLength.VARCHAR2, 4000, false, "' '")
        .build(UpdateType.BUG, "181684", "修改", "dev.five@vendor.example", "2017-11-27");
        
        // This widens C_CC from 500 to 4000 and keeps it nullable with no default. Like the C_TO
        // change, it must run after the table is created.
        this.colBuilder
        .alterTable("T_S_SENDED_MAIL")
        .modifyColumn("C_CC", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "")
        .build(UpdateType.BUG, "181684", "修改", "dev.five@vendor.example", "2017-11-27");
        
    } 
    
    /**操作组与按钮关联表
	 * @throws Exception
	 */
	private void buildT_S_OG_RELA() throws Exception {
		// The unique index allows each operation type once per operation group. C_IDEN remains the
		// primary key.
		this.tableBuilder
		.createTable("T_S_OG_RELA","操作组 按钮关联表")
		.addColumn("C_OG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "操作组代码")
		.addColumn("C_DV_OPER_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "操作按钮代码")
		.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
		.addPrimaryConstraint("PK_S_OG_RELA","C_IDEN")
		.createUniqueIndex("IDX_S_OG_RELA", "C_OG_CODE,C_DV_OPER_TYPE")
		.build(UpdateType.REQUEST, "000001", "");

	}
	 
	/** 用户消息接收表 */
	private void  buildT_M_MESSAGE() throws Exception{
		// NUMBER(1,0) holds whole values from -9 to 9, which is enough for the type and the 0/1
		// read flag. D_DATE is a TIMESTAMP with 6 fractional-second digits.
		this.tableBuilder    
				.createTable("T_M_MESSAGE", "用户消息接收表")
				.addColumn("C_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "记录的流水号")
				.addColumn("C_SEND_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "消息发送者工号")
				.addColumn("C_RECEIVE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "接收者工号")
				.addColumn("C_TOPIC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "主题代码")
				.addColumn("N_TYPE", OraColumnTypeNeedPrecision.NUMBER, 1,0,true, "", "类型")
				.addColumn("D_DATE", OraColunmnTypeOnlyLength.TIMESTAMP, 6, true, "", "发送时间")
				.addColumn("N_READ_FLAG", OraColumnTypeNeedPrecision.NUMBER, 1,0,true, "0", "已读标识0未读1已读")
				.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "功能代码")
				.addColumn("C_DATA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "数据代码")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合代码")
				.addColumn("C_CONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "发送的数据的内容")
				.addPrimaryConstraint("PK_M_MESSAGE","C_ID")
				.build(UpdateType.REQUEST, "000001", "");
	}
	
	/** 密码历史表 */
	private void buildT_S_PWD_HIST() throws Exception{
        // The unique index allows one row per user, update time and state. A second row for the
        // same user with the same C_UPDATE_TIME text and N_STATE fails. The time is stored as
        // VARCHAR2(20), so two writes within the same stored value collide.
        this.tableBuilder     
        .createTable("T_S_PWD_HIST", "密码历史")  
        .setModuleCode("FAST_SYSTEMMANAGER") 
        .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false,"",  "流水号")
        .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false,"' '",  "用户编码")
        .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false,"' '",  "更新时间")
        .addColumn("C_USER_PWD", OraColunmnTypeOnlyLength.RAW, 200, false,"",  "用户密码")
        .addColumn("N_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "更新状态(0:密码更新 1:最近登录)")  
        .addPrimaryConstraint("PK_S_PWD_HIST","C_IDEN")
        .createUniqueIndex("IDX_S_PWD_HIST","C_USER_CODE,C_UPDATE_TIME,N_STATE")
        .build(UpdateType.REQUEST, "000001", "新建", "dev.two@vendor.example", "2017-05-04");
    }
    /**
     * 用户岗位关联表
     * @throws Exception
     */
    private void buildT_S_USER_POST() throws Exception{
        // C_CREATE_TIME defaults to an Oracle expression evaluated on insert, so its text is not
        // quoted. NUMBER(3,0) columns hold -999 to 999, and N_IS_AUTHORIZATION holds -9 to 9.
        this.tableBuilder
            .createTable("T_S_USER_POST", "用户岗位权限表").setModuleCode("USERPOST")
            .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流水号")
            .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 128, false,"", "用户代码")
            .addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 128, false,"", "岗位代码")
            .addColumn("N_IS_AUTHORIZATION",OraColumnTypeNeedPrecision.NUMBER, 1,0, false, "", "是否授权")
            .addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20,true, "''", "创建人")
            .addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20,true, "TO_CHAR (SYSDATE, 'yyyyMMdd HH:mm:ss') ", "创建时间")
            .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "审核状态")
            .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20,true, "", "审核时间")
            .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20,true, "", "审核人")
            .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20,true, "", "更新人")
            .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20,true, "", "更新时间")
            .addPrimaryConstraint("PK_T_S_USER_POST", "C_IDEN")
            .build(UpdateType.REQUEST, "000001", "新建", "dev.six@vendor.example", "新建");
    }

    /**
     * 用户mac 绑定关系表
     * @throws Exception
     */
    private void buildT_S_USER_MAC() throws Exception{
        // Rows are keyed by C_IDEN only, so one user may hold several C_MAC rows.
        this.tableBuilder
            .createTable("T_S_USER_MAC", "用户mac绑定表")
            .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键")
            .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false,"", "用户代码")
            .addColumn("C_MAC", OraColunmnTypeOnlyLength.VARCHAR2, 1000, false,"", "MAC地址")
            .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20,true, "", "更新时间")
            .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20,true, "", "更新人")
            .addPrimaryConstraint("PK_T_S_USER_MAC", "C_IDEN")
            .build(UpdateType.REQUEST, "000001", "新建", "dev.seven@vendor.example", "新建");
    }
    /**
     * 用户岗位数据权限表
     * @throws Exception
     */
    private void buildT_S_USER_POST_DATA() throws Exception{
        // Rows are keyed by C_IDEN, and the three indexes are non-unique, so duplicate grants are
        // not rejected. N_SIGN_VAL 0 marks a granted right and 1 marks an excluded one. The
        // composite indexes lead with C_USER_CODE, so lookups by C_DATA_CODE alone rely on
        // IDX_USER_POST_DATA1.
        this.tableBuilder
            .createTable("T_S_USER_POST_DATA", "用户岗位数据权限表").setModuleCode("USERPOST")
            .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流水号")
            .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false,"", "用户代码")
            .addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false,"", "数据类型")
            .addColumn("C_DATA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 128, false,"", "数据代码")
            .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
            .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
            .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
            .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
            .addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人")
            .addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "to_char(sysdate,'yyyyMMdd HH:mm:ss')", "创建时间")
            .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "审核状态")
            .addColumn("N_SOURCE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "数据来源")
            .addColumn("C_DATA_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "数据名称")
            .addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "岗位代码")
            .addColumn("N_SIGN_VAL", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0", "0正权限, 1负权限(需要排除)")
            .addPrimaryConstraint("PK_S_USER_POST_DATA", "C_IDEN")
            .createIndex("IDX_USER_POST_DATA", "C_USER_CODE,C_DATA_CODE,C_DATA_TYPE,N_SOURCE,C_POST_CODE")
            .createIndex("IDX_USER_POST_DATA1", "C_DATA_CODE")
            .createIndex("IDX_USER_POST_DATA2", "C_USER_CODE,C_POST_CODE,C_DATA_TYPE")
            .build(UpdateType.REQUEST, "000001", "新建", "dev.six@vendor.example", "新建");
    }

}
