package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Describes database tables for an upgrade.
 * Each method here builds one table definition, with its columns, keys and indexes.
 */
public class FastTableDescImpl extends BaseStructDesc {
    /**
     * Starts as null and every build method dereferences it, so it must be assigned before any of
     * them runs, or the first createTable call throws NullPointerException.
     */
    private TableBuilder tableBuilder=null;
    private void buildT_CHK_DATA_ANALYSIS() throws Exception
     {
         // Defaults are passed as SQL text, so string defaults carry their own single quotes and
         // the date default is a to_timestamp call. This table declares no primary key, unique
         // constraint or index, so identical rows are not rejected by this definition.
         tableBuilder.createTable("T_CHK_DATA_ANALYSIS")
         .addColumn("C_SOURCE",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"' '","")
         .addColumn("D_DATE",OraColumnTypeNoLength.DATE,false,"to_timestamp('1900-01-01','YYYY/MM/DD')","")
         .addColumn("C_SH_ACC_CODE",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"' '","")
         .addColumn("C_CHAN_CODE",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"' '","")
         .addColumn("C_SEC_CODE",OraColunmnTypeOnlyLength.VARCHAR2,50,false,"' '","")
         .addColumn("C_BS",OraColunmnTypeOnlyLength.VARCHAR2,10,false,"' '","")
         .addColumn("N_COUNT",OraColumnTypeNoLength.NUMBER,false,"0","")
         .addColumn("N_SUM_CJSL",OraColumnTypeNoLength.NUMBER,false,"0","")
         .addColumn("N_SUM_CJJE",OraColumnTypeNoLength.NUMBER,false,"0","")
         .addColumn("C_ZQLB",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","")
         .addColumn("C_LTLX",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","")
         .addColumn("C_BDLX",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","")
         .build(UpdateType.REQUEST,"000001","");
     }
    private void buildT_S_FUN_RELA() throws Exception
     {
         // The unique index lets each combination of function code, user code and related function
         // code appear only once.
         tableBuilder.createTable("T_S_FUN_RELA","关联菜单信息")
         .setModuleCode("RIGHT")
         .addColumn("C_FUN_CODE",OraColunmnTypeOnlyLength.VARCHAR2,50,false,"' '","功能菜单编码")
         .addColumn("C_USER_CODE",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"' '","用户编码")
         .addColumn("C_FUN_CODE_RELA",OraColunmnTypeOnlyLength.VARCHAR2,50,false,"' '","关联菜单代码")
         .addColumn("C_FUN_NAME_RELA",OraColunmnTypeOnlyLength.VARCHAR2,100,false,"' '","关联菜单名称")
         .addColumn("C_DV_SHARE_LEVEL",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"' '","共享级别")
         .createUniqueIndex("IDX_S_FUN_RELA","C_FUN_CODE,C_USER_CODE,C_FUN_CODE_RELA")
         .build(UpdateType.REQUEST,"000001","新建","dev_a@vendor.example","2017-05-04");
     }
    private void buildT_S_NOTICE() throws Exception
     {
         // C_UPDATE_TIME and C_CHECK_TIME store times as VARCHAR2(20) text, so whatever is written
         // there must fit that length. N_CHECK_STATE is NUMBER(3,0), which holds whole numbers
         // from -999 to 999.
         tableBuilder.createTable("T_S_NOTICE","公告信息表")
         .setModuleCode("FAST_NOTICE")
         .addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2,30,false,"","关键字")
		 .addColumn("C_TITLE",OraColunmnTypeOnlyLength.VARCHAR2,300,true,"","主题")
		 .addColumn("D_BEGIN",OraColumnTypeNoLength.DATE,true,"","开始时间")
		 .addColumn("D_END",OraColumnTypeNoLength.DATE,true,"","结束时间")
		 .addColumn("C_DESC",OraColunmnTypeOnlyLength.VARCHAR2,2000,true,"","备注")
		 .addColumn("N_CHECK_STATE",OraColumnTypeNeedPrecision.NUMBER,3,0 ,true,"","审核状态")
		 .addColumn("C_UPDATE_BY",OraColunmnTypeOnlyLength.VARCHAR2, 20,true,"","修改人")
		 .addColumn("C_UPDATE_TIME",OraColunmnTypeOnlyLength.VARCHAR2, 20,true,"","修改时间")
		 .addColumn("C_CHECK_BY",OraColunmnTypeOnlyLength.VARCHAR2, 20,true,"","审核人")
		 .addColumn("C_CHECK_TIME",OraColunmnTypeOnlyLength.VARCHAR2, 20,true,"","审核时间")
         .addPrimaryConstraint("PK_S_NOTICE","C_IDEN")
         .build(UpdateType.REQUEST,"000001","","dev_b@vendor.example","20170505");
     }
    private void buildT_S_WF_SYSFUN_BTN() throws Exception
     {
         // C_IDEN is an unbounded NUMBER and the only primary key column. The other columns in
         // this table carry no default.
         tableBuilder.createTable("T_S_WF_SYSFUN_BTN","功能操作按钮表")
         .setModuleCode("WORKFLOW")
		 .addColumn("C_BUTTON_ID",OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","按钮编号")
		 .addColumn("C_NAME",OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","名称")	
		 .addColumn("C_STATUS",OraColunmnTypeOnlyLength.VARCHAR2,5,true,"","状态")
		 .addColumn("C_OPERATION",OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","操作")
		 .addColumn("C_FUN_CODE",OraColunmnTypeOnlyLength.VARCHAR2, 50,true,"","功能代码")
	     .addColumn("C_IDEN",OraColumnTypeNoLength.NUMBER,false,"","流水号")
		 .addPrimaryConstraint("PK_S_WF_SYSFUN_BTN","C_IDEN")
         .build(UpdateType.REQUEST,"000001","新建","dev_c@vendor.example","新建");
     }
    private void buildT_S_WF_PROC_INST_LOCK() throws Exception
    {
        // The unique constraint rejects a second row with the same process code and start user.
        // Under Oracle, rows where both columns are null do not collide with each other.
        tableBuilder.createTable("T_S_WF_PROC_INST_LOCK","用于限制流程实例个数的记录锁")
        .setModuleCode("WORKFLOW")
        .addColumn("C_PROCESS_CODE",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","流程标识代码")
        .addColumn("C_START_USER_ID",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","流程名称")
        .addUniqueConstraint("UNIQ_USER_PROCCODE", "C_PROCESS_CODE,C_START_USER_ID")
        .build(UpdateType.REQUEST, "000001", "新建", "dev_d@vendor.example", "2017-06-23");
    }
    private void buildT_S_WF_PROCESS_INFO() throws Exception
     {
         // The unique index on C_PROCESS_CODE allows at most one row per process code, while
         // C_IDEN is the primary key. The defaults 'normalProcess' and 'normal' are quoted SQL
         // string literals.
         tableBuilder.createTable("T_S_WF_PROCESS_INFO","流程信息表")
		 .addColumn("C_PROCESS_CODE",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","流程编号")
		 .addColumn("C_PROCESS_NAME",OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","流程名称")	
		 .addColumn("C_PROCESS_FILE",OraColumnTypeNoLength.CLOB,true,"","流程描述内容")
		 .addColumn("C_PROCESS_GROUP_CODE",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","流程组编号")
		 .addColumn("C_START_TYPE",OraColunmnTypeOnlyLength.VARCHAR2, 20,true,"","流程开始类型")
		 .addColumn("C_HOLIDAY_GROUP",OraColunmnTypeOnlyLength.VARCHAR2, 20,true,"","节假日群组参数")
		 .addColumn("C_START_PARAM",OraColunmnTypeOnlyLength.VARCHAR2, 20,true,"","流程启动参数")
		 .addColumn("C_DESC",OraColunmnTypeOnlyLength.VARCHAR2, 200,true,"","流程定义描述")
		 .addColumn("N_DEPLOY_STATE",OraColumnTypeNeedPrecision.NUMBER,3,0,true,"","部署状态0否1是")
		 .addColumn("N_CHECK_STATE",OraColumnTypeNeedPrecision.NUMBER,3,0,true,"","审核状态")
		 .addColumn("C_UPDATE_BY",OraColunmnTypeOnlyLength.VARCHAR2, 20,true,"","更新人")
		 .addColumn("C_UPDATE_TIME",OraColunmnTypeOnlyLength.VARCHAR2, 20,true,"","更新时间")
		 .addColumn("C_CHECK_BY",OraColunmnTypeOnlyLength.VARCHAR2, 20,true,"","审核人")
		 .addColumn("C_CHECK_TIME",OraColunmnTypeOnlyLength.VARCHAR2, 20,true,"","审核时间")
		 .addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"","主键ID")
		 .addColumn("C_BUS_OPER",OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","业务操作")
		 .addColumn("C_PROCESS_TYPE",OraColunmnTypeOnlyLength.VARCHAR2,50,true,"'normalProcess'","流程类型，分为普通类型和自定义类型")
		 .addColumn("C_RELEATE_CYCLE_BUSI",OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","自定义流程类型关联的业务")
		 .addColumn("C_PROC_INST_TYPE",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"'normal'","自定义流程类型关联的业务")
		 .addColumn("C_SYS_DATA_TYPE",OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","参数向导流程数据维度")
		 .addColumn("C_POST_USER_CODE",OraColunmnTypeOnlyLength.VARCHAR2,1000,true,"","流程所属岗位、用户")
         .addPrimaryConstraint("PK_T_S_WF_PROCESS_INFO","C_IDEN")
         .createUniqueIndex("IDX_T_S_WF_PROCESS_INFO","C_PROCESS_CODE")
         .createIndex("IDX_T_S_WF_PROCESS_INFO1","C_PROCESS_CODE, N_DEPLOY_STATE")
         .build(UpdateType.REQUEST,"000001","修改增加注释","dev_d@vendor.example","2018-12-12");
     }
    private void buildT_S_WF_DISPATCH() throws Exception
     {
         // N_ENABLE, N_CHECK_STATE, N_SHARED and N_DAYS_OFFSET are NUMBER(3,0), which holds whole
         // numbers from -999 to 999. N_ORDER and N_PLAN_ORDER are NUMBER(6,0), which holds whole
         // numbers up to 999999. The four-column unique index allows one row per plan code,
         // function code, item code and task category. Besides the primary key, this table calls
         // noSynonym(), which no other table here does.
         tableBuilder.createTable("T_S_WF_DISPATCH","调度方案设置")
         .setModuleCode("FAST_SCHEDULER")
         .addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2,30,false,"","自动ID号")
         .addColumn("C_PLAN_CODE",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"' '","方案代码")
         .addColumn("C_PLAN_NAME",OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","方案名称")
         .addColumn("C_PLAN_CODE_P",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","父级方案代码")
         .addColumn("C_FUN_CODE",OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","功能代码")
         .addColumn("C_ITEM_CODE",OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","业务项目代码")
         .addColumn("C_ITEM_NAME",OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","业务项目名称")
         .addColumn("C_ITEM_CODE_P",OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","父级业务项目")
         .addColumn("N_ENABLE",OraColumnTypeNeedPrecision.NUMBER,3,0,true,"0","启用状态（０：未启用　１：启用）")
         .addColumn("N_ORDER",OraColumnTypeNeedPrecision.NUMBER,6,0,false,"0 ","业务项目序号")
         .addColumn("N_PLAN_ORDER",OraColumnTypeNeedPrecision.NUMBER,6,0,false,"0 ","方案的序号")
         .addColumn("C_AUTO_EXECUTE",OraColunmnTypeOnlyLength.VARCHAR2,2000,true,"","自动执行参数(JSON字符串) ")
         .addColumn("C_DATA_IDF",OraColunmnTypeOnlyLength.VARCHAR2,10,true,"'Z'","来源(Z:表示系统;H:表示手动项目)")
         .addColumn("C_DESC",OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","描述")
         .addColumn("N_CHECK_STATE",OraColumnTypeNeedPrecision.NUMBER,3,0,true,"","审核状态(0:未审核 1:已审核)")
         .addColumn("C_UPDATE_BY",OraColunmnTypeOnlyLength.VARCHAR2, 20,true,"","更新人  ")
         .addColumn("C_UPDATE_TIME",OraColunmnTypeOnlyLength.VARCHAR2, 20,true,"","更新时间")
         .addColumn("C_CHECK_BY",OraColunmnTypeOnlyLength.VARCHAR2, 20,true,"","审核人")
         .addColumn("C_CHECK_TIME",OraColunmnTypeOnlyLength.VARCHAR2, 20,true,"","审核时间")
         .addColumn("N_SHARED",OraColumnTypeNeedPrecision.NUMBER,3,0,false,"0 ","方案共享（0：不共享，1：共享） ")
         .addColumn("C_HDAY_CODE",OraColunmnTypeOnlyLength.VARCHAR2, 20,true,"","节假日代码")
         .addColumn("N_DAYS_OFFSET",OraColumnTypeNeedPrecision.NUMBER,3,0,true,"0","业务时间偏移量")
         .addColumn("C_APPLY_PORT",OraColunmnTypeOnlyLength.VARCHAR2,10,true,"'select'","使用组合")
         .addColumn("C_ENABLE_MONITOR",OraColunmnTypeOnlyLength.VARCHAR2,10,true,"'false'","定时调度是否启用监控")
         .addColumn("C_TASK_CATEGORY",OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","方案中任务所属分类")
         .addColumn("C_PORT_STATE",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","组合状态")
         .noSynonym()
         .addPrimaryConstraint("PK_S_WF_DISPATCH","C_IDEN")
         .createUniqueIndex("IDX_S_WF_DISPATCH0","C_PLAN_CODE,C_FUN_CODE,C_ITEM_CODE,C_TASK_CATEGORY")
         .build(UpdateType.REQUEST,"000001","新建","dev_e@vendor.example","2017-05-03");
     }
    private void buildT_S_M_REMIND_POLICY_RELA() throws Exception
     {
         // C_IDEN alone is the primary key, so each C_IDEN value can appear only once, whatever
         // C_RELA_CODE holds.
         tableBuilder.createTable("T_S_M_REMIND_POLICY_RELA","首页提示信息表关联表")
         .setModuleCode("FAST_HOME_TIPS")
		 .addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2,30,false,"","自增长id")
		 .addColumn("C_RELA_CODE",OraColunmnTypeOnlyLength.VARCHAR2,30,false,"' '","角色编号")	
		 .addColumn("C_POST_CODE",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"' '","岗位编号")
		 .addPrimaryConstraint("PK_S_M_REMIND_POLICY_RELA","C_IDEN")
		 .createUniqueIndex("IDX_S_M_REMIND_POLICY_RELA","C_IDEN,C_RELA_CODE")
         .build(UpdateType.REQUEST,"000001","","dev_f@vendor.example","20170505");
     }
}
