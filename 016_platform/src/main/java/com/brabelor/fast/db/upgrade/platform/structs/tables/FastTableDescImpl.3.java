package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Each private build method describes one table through the shared tableBuilder and closes the
 * chain with build under UpdateType.REQUEST.
 */
public class FastTableDescImpl extends BaseStructDesc{

	/**
	 * Default arguments are SQL text. String defaults carry their own single quotes, as in
	 * "'true'" and "' '", while numbers and systimestamp are written bare.
	 */
	private TableBuilder tableBuilder = null;

	private void buildT_S_WEBSERVICE() throws Exception {
		// The key is C_ID, not C_IDEN. C_TIMEOUT and C_ENABLE are held as text, and C_ENABLE
		// defaults to the string 'true'.
		tableBuilder.createTable("T_S_WEBSERVICE", "WebService配置")
			.addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2,30,false,"","物理主键")
			.addColumn("C_ID",OraColunmnTypeOnlyLength.VARCHAR2,30,false,"","唯一")
			.addColumn("C_IP",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","IP")
			.addColumn("C_PORT",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","端口")
			.addColumn("C_PROTOCOL",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","协议类型")
			.addColumn("C_HTTP",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","HTTP/HTTPS")
			.addColumn("C_TARGETNAMESPACE",OraColunmnTypeOnlyLength.VARCHAR2,1000,true,"","方法的名称空间")
			.addColumn("C_SERVER",OraColunmnTypeOnlyLength.VARCHAR2,300,true,"","服务的路径")
			.addColumn("C_TIMEOUT",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","超时时间")
			.addColumn("C_ENABLE",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"'true'","启用服务")
			.addColumn("N_CHECK_STATE",OraColunmnTypeOnlyLength.NUMBER,3,false,"1","")
			.addColumn("C_CHECK_TIME",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","")
			.addColumn("C_CHECK_BY",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","")
			.addColumn("C_UPDATE_BY",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","")
			.addColumn("C_UPDATE_TIME",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","")
			.addColumn("C_CREATE_BY",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","")
			.addColumn("C_CREATE_TIME",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","")
			.addPrimaryConstraint("PK_S_WEBSERVICE", "c_id")
		.build(UpdateType.REQUEST,"70680","集群环境中服务管理界面数据未同步","dev.one@vendor.example","2019-02-01");
	}

	private void buildT_S_MT_THREAD_PLAN() throws Exception {
		// The key is C_TEMPLATE_NAME, at most 20 characters. Its default is a single space, so a
		// second row inserted without a name collides with the first on the key.
		tableBuilder.createTable("T_S_MT_THREAD_PLAN", "SQL监控管理")
			.addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2,30,false,"","物理主键")
			.addColumn("C_TEMPLATE_NAME",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"' '","模版名称（唯一）")
			.addColumn("C_SERVER_IP",OraColunmnTypeOnlyLength.VARCHAR2,50,false,"' '","服务器IP")
			.addColumn("C_SERVER_IP_PORT",OraColunmnTypeOnlyLength.VARCHAR2,10,false,"' '","服务器IP端口")
			.addColumn("C_GENERATE_TYPE",OraColunmnTypeOnlyLength.VARCHAR2,10,false,"' '","生成方式")
			.addColumn("D_BEGIN_TIME",OraColunmnTypeOnlyLength.TIMESTAMP,9,false,"systimestamp","开始时间")
			.addColumn("D_END_TIME",OraColunmnTypeOnlyLength.TIMESTAMP,9,true,"","结束时间")
			.addColumn("N_GENERATE_GAP", OraColunmnTypeOnlyLength.NUMBER,10,false,"0","生成时间间隔")
			.addColumn("N_GENERATE_GAP_UNIT", OraColunmnTypeOnlyLength.NUMBER,10,true,"","生成间隔的单位：1=分钟，2=小时，3=天")
			.addColumn("N_CPU_OCCUPY",OraColunmnTypeOnlyLength.NUMBER,10,true,"", "JVM CPU占用率")
			.addColumn("N_ROM_OCCUPY",OraColunmnTypeOnlyLength.NUMBER,10,true,"", "JVM 内存占用率")
			.addColumn("n_check_state",OraColunmnTypeOnlyLength.NUMBER,3,false,"1","")
			.addColumn("c_check_time",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","")
			.addColumn("c_check_by",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","")
			.addColumn("c_update_by",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","")
			.addColumn("c_update_time",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","")
			.addColumn("c_create_by",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","")
			.addColumn("c_create_time",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","")
			.addPrimaryConstraint("PK_S_MT_THREAD_PLAN", "C_TEMPLATE_NAME")
		.build(UpdateType.REQUEST,"60841","监控并记录执行时间长的SQL","dev.one@vendor.example","2019-02-01");
	}

	private void buildT_S_MT_SQL() throws Exception {
		// The period columns are nullable, so the rule that they are filled when C_TYPE is PERIOD
		// is kept by callers, not by the schema. C_FILENAME and C_STATE are NOT NULL with no
		// default, so every insert must supply them.
		tableBuilder.createTable("T_S_MT_SQL", "SQL监控管理表")
			.addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2,30,false,"","物理主键")
			.addColumn("C_IP",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"' '","被监控服务器的IP")
			.addColumn("N_PORT",OraColunmnTypeOnlyLength.NUMBER,10,false,"0","被监控服务器的端口")
			.addColumn("C_TYPE",OraColunmnTypeOnlyLength.VARCHAR2,10,false,"' '","任务类型 TRANSIENT,PERIOD")
			.addColumn("C_METRIC",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"' '","阀值类型 COSTTIME,EXECOUNT")
			.addColumn("N_THRESHOLD",OraColunmnTypeOnlyLength.NUMBER,10,false,"0","阀值大小")
			.addColumn("C_THRESHOLD_UNIT",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","阀值单位 MILLISECOND,SECOND")
			.addColumn("N_TOPN",OraColunmnTypeOnlyLength.NUMBER,10,false,"0","前N条sql数量")
			.addColumn("D_BEGIN",OraColunmnTypeOnlyLength.TIMESTAMP,9,true,"","周期开始时间，当C_TYPE为PERIOD时不为NULL")
			.addColumn("D_END",OraColunmnTypeOnlyLength.TIMESTAMP,9,true,"","周期结束时间，当C_TYPE为PERIOD时不为NULL")
			.addColumn("N_PERIOD",OraColunmnTypeOnlyLength.NUMBER,10,true,"","周期，当C_TYPE为PERIOD时不为NULL")
			.addColumn("C_PERIOD_UNIT",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","周期单位 MINITUE,HOUR,DAY,当C_TYPE为PERIOD时不为NULL")
			.addColumn("C_FILENAME",OraColunmnTypeOnlyLength.VARCHAR2,200,false,"","文件名")
			.addColumn("D_CREATE_TIME",OraColunmnTypeOnlyLength.TIMESTAMP,9,false,"systimestamp","生成时间")
			.addColumn("C_STATE",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"","任务状态 INIT,RUNNING,COMPLETE,ABORT")
			.addPrimaryConstraint("PK_S_MT_SQL", "C_IDEN")
		.build(UpdateType.REQUEST,"60841","监控并记录执行时间长的SQL","dev.one@vendor.example","2019-02-01");
	}

	private void buildT_S_MT_SQL_PLAN() throws Exception {
		// Repeats the monitoring columns of T_S_MT_SQL, so a change to one should be made in both.
		// C_PLAN_NAME, not C_IDEN, is the key, so plan names must be unique.
		tableBuilder.createTable("T_S_MT_SQL_PLAN", "SQL监控管理方案表")
			.addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2,30,false,"","物理主键")
			.addColumn("C_PLAN_NAME",OraColunmnTypeOnlyLength.VARCHAR2,50,false,"' '","方案名称")
			.addColumn("C_IP",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"' '","被监控服务器的IP")
			.addColumn("N_PORT",OraColunmnTypeOnlyLength.NUMBER,10,false,"0","被监控服务器的端口")
			.addColumn("C_TYPE",OraColunmnTypeOnlyLength.VARCHAR2,10,false,"' '","任务类型 TRANSIENT,PERIOD")
			.addColumn("C_METRIC",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"' '","阀值类型 COSTTIME,EXECOUNT")
			.addColumn("N_THRESHOLD",OraColunmnTypeOnlyLength.NUMBER,10,false,"0","阀值大小")
			.addColumn("C_THRESHOLD_UNIT",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","阀值单位 MILLISECOND,SECOND")
			.addColumn("N_TOPN",OraColunmnTypeOnlyLength.NUMBER,10,false,"0","前N条sql数量")
			.addColumn("D_BEGIN",OraColunmnTypeOnlyLength.TIMESTAMP,9,true,"","周期开始时间，当C_TYPE为PERIOD时不为NULL")
			.addColumn("D_END",OraColunmnTypeOnlyLength.TIMESTAMP,9,true,"","周期结束时间，当C_TYPE为PERIOD时不为NULL")
			.addColumn("N_PERIOD",OraColunmnTypeOnlyLength.NUMBER,10,true,"","周期，当C_TYPE为PERIOD时不为NULL")
			.addColumn("C_PERIOD_UNIT",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","周期单位 MINITUE,HOUR,DAY,当C_TYPE为PERIOD时不为NULL")
			.addColumn("N_CHECK_STATE",OraColunmnTypeOnlyLength.NUMBER,3,false,"1","审核状态")
			.addColumn("C_CHECK_TIME",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","审核时间")
			.addColumn("C_CHECK_BY",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","审核人")
			.addColumn("C_UPDATE_TIME",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","更新时间")
			.addColumn("C_UPDATE_BY",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","更新人")
			.addColumn("C_CREATE_TIME",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","创建时间")
			.addColumn("C_CREATE_BY",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","创建人")
			.addPrimaryConstraint("PK_S_MT_SQL_PLAN", "C_PLAN_NAME")
		.build(UpdateType.REQUEST,"60841","监控并记录执行时间长的SQL","dev.one@vendor.example","2019-02-01");
	}
	/**
     * 分布式服务调用链表
     */
    private void buildT_S_SV_CHAIN() throws Exception {
        // Root calls store their own ID as parent: C_ISROOT is true when C_PARENTID equals
        // C_SELFID, which lets C_PARENTID stay NOT NULL. The link to C_SELFID rests on the unique
        // index alone, since no foreign key is declared. D_BEGIN and D_END use the length-free
        // TIMESTAMP type, unlike the TIMESTAMP(9) columns of the monitoring tables.
        tableBuilder.createTable("T_S_SV_CHAIN","服务调用链表").setModuleCode("RUNTIME")
        	.addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2,32,false,"","主键")
        	.addColumn("C_ROOTID",OraColunmnTypeOnlyLength.VARCHAR2,200,false,"","根ID（UUID)")
	        .addColumn("C_SELFID",OraColunmnTypeOnlyLength.VARCHAR2,50,false,"","自身ID(UUID)")
	        .addColumn("C_PARENTID",OraColunmnTypeOnlyLength.VARCHAR2,50,false,"","上级ID(UUID),自关联（C_SELFID)")
	        .addColumn("C_SERVICE_ID",OraColunmnTypeOnlyLength.VARCHAR2,50,false,"","服务ID")
	        .addColumn("C_IMPL_CLASS",OraColunmnTypeOnlyLength.VARCHAR2,128,true,"","服务实现类，前台调用为空")
	        .addColumn("C_FROM",OraColunmnTypeOnlyLength.VARCHAR2,50,false,"","调用发起方")
	        .addColumn("C_FROM_TYPE",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"","调用发起方类型")
	        .addColumn("C_TO",OraColunmnTypeOnlyLength.VARCHAR2,50,false,"","调用接受方")
	        .addColumn("C_STATUS",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"","SUCCESS,ERROR,RUNNING,INIT")
	        .addColumn("C_METHOD",OraColunmnTypeOnlyLength.VARCHAR2,250,false,"","调用的方法名")
	        .addColumn("D_BEGIN",OraColumnTypeNoLength.TIMESTAMP,false,"","开始时间（毫秒）")
	        .addColumn("D_END",OraColumnTypeNoLength.TIMESTAMP,true,"","结束时间（毫秒）")
	        .addColumn("C_SERVICE_TYPE",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","新服务还是旧服务")
	        .addColumn("C_FUNCODE",OraColunmnTypeOnlyLength.VARCHAR2,128,true,"","功能菜单编码")
        	.addColumn("N_COSTTIME", OraColunmnTypeOnlyLength.NUMBER, 12, false, "", "调用耗时（毫秒）")
        	.addColumn("C_THREAD",OraColunmnTypeOnlyLength.VARCHAR2,250,false,"","线程名称")
        	.addColumn("C_ISROOT",OraColunmnTypeOnlyLength.VARCHAR2,10,false,"","True,false标识当前是否是根节点（parentid==selfid）")
            .addPrimaryConstraint("PK_T_S_SV_CHAIN", "C_IDEN")
            .createUniqueIndex("IDX_UN_T_S_SV_CHAIN_1", "C_SELFID")
            .createIndex("IDX_T_S_SV_CHAIN_1", "C_ROOTID")
            .createIndex("IDX_T_S_SV_CHAIN_2", "C_PARENTID")
            .createIndex("IDX_T_S_SV_CHAIN_3", "C_SERVICE_ID")
            .createIndex("IDX_T_S_SV_CHAIN_4", "C_FROM")
            .createIndex("IDX_T_S_SV_CHAIN_5", "C_TO")
            .createIndex("IDX_T_S_SV_CHAIN_6", "D_BEGIN")
            .createIndex("IDX_T_S_SV_CHAIN_7", "D_END")
            .createIndex("IDX_T_S_SV_CHAIN_8", "C_FUNCODE")
        .build(UpdateType.REQUEST,"66278","分布式服务调用链","dev.two@vendor.example","2018-12-12");

    }
    
    /**
     * 分布式服务调用链错误堆栈表
     */
    private void buildT_S_SV_CHAIN_STACK() throws Exception {
        // No primary key is declared, so many rows may share one C_SELFID, and a stack is read
        // back through that index in N_ORDER order. C_TEXT stops at 4000, the VARCHAR2 limit in
        // Oracle, so a longer stack has to be split across rows.
        tableBuilder.createTable("T_S_SV_CHAIN_STACK","服务调用链错误堆栈表").setModuleCode("RUNTIME")
        	.addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2,32,false,"","主键")
        	.addColumn("C_SELFID",OraColunmnTypeOnlyLength.VARCHAR2,50,false,"","调用链信息ID")
	        .addColumn("C_TEXT",OraColunmnTypeOnlyLength.VARCHAR2,4000,false,"","堆栈内容")
	        .addColumn("N_ORDER",OraColunmnTypeOnlyLength.NUMBER,10,false,"","堆栈排序号")
	        .createIndex("IDX_T_S_SV_CHAIN_STACK_1", "C_SELFID")
	    .build(UpdateType.REQUEST,"66278","分布式服务调用链","dev.two@vendor.example","2018-12-17");
    }
}
