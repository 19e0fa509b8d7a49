package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.IndexBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Declares table structures for the upgrade through fluent builders, where each chain ends in
 * build() with an update type and a change code. All three builder fields start as null, so they
 * must be assigned before any build method runs, or the first call throws a NullPointerException.
 */
public class FastTableDescImpl extends BaseStructDesc
{
	
	// 表对象构造器
	private TableBuilder tableBuilder = null;
	// 列对象构造器
	private ColumnBuilder colBuilder = null;
	// 索引构造器
	private IndexBuilder indexBuilder = null;
	
	/**
	 * function: 建数据库连接设置表
	 * @throws Exception 
	 */
	private void buildT_DI_DB_CFG() throws Exception {
		// Required VARCHAR2 columns default to the SQL literal of a single space, not an empty
		// string, because Oracle treats '' as NULL and that would clash with NOT NULL. An empty
		// default string means no DEFAULT clause. C_IDEN is the primary key, and connection codes
		// must be unique.
		tableBuilder.createTable("T_DI_DB_CFG", "数据库连接设置")
					.setModuleCode("FAST_DBLINK")
					.addColumn("C_IDEN",			OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", 											"自动ID")
					.addColumn("C_CONN_NAME", 		OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "\' \'", 										"连接名称")
					.addColumn("C_CONN_CODE",		OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "\' \'",										"连接代码")
					.addColumn("C_DB_NAME", 		OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "\' \'", 										"数据库实例名称")
					.addColumn("C_DB_TYPE", 		OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "\' \'", 										"数据库类型")
					.addColumn("C_IP",				OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "\' \'", 										"IP地址")
					.addColumn("C_PORT",			OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "\' \'", 										"端口")
					.addColumn("C_USER",			OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "\' \'", 									"用户名")
					.addColumn("C_PWD",				OraColunmnTypeOnlyLength.VARCHAR2, 4000, false, "\' \'", 									"密码")
					.addColumn("N_CHECK_STATE", 	OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0", 										"审核状态")
					.addColumn("C_UPDATE_BY", 		OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "\' \'", 										"更新人")
					.addColumn("C_UPDATE_TIME", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "\' \'", 										"更新时间")
					.addColumn("C_CHECK_BY", 		OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", 											"审核人")
					.addColumn("C_CHECK_TIME", 		OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", 											"审核时间")					
					.addColumn("C_DB_MARK",			OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", 											"数据库标记")
					.addColumn("C_DV_LINK_TYPE",	OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "\'SINGTON' ", "连接类型")
					.addUniqueConstraint("IDX_DI_DB_CFG", "C_CONN_CODE")			
					.addPrimaryConstraint("PK_DI_DB_CFG", "C_IDEN")
					.build(UpdateType.REQUEST, "000001", "新建", "dev01@vendor.example", "2017-05-03");
	}
	
	/**
	 * function: 业务导航表
	 * @throws Exception 
	 */
	private void buildT_S_NAVIGATION() throws Exception {
        // Every row is keyed by C_IDEN. The navigation content goes in a nullable CLOB, so it is
        // not limited by VARCHAR2 length.
        tableBuilder.createTable("T_S_NAVIGATION", "业务导航表")
                .setModuleCode("FAST_NAVIGATION")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "关键字")
                .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "\' \'", "用户编号")
                .addColumn("C_NAV_TEXT", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "\' \'", "导航名称")
                .addColumn("C_NAV_DATA", OraColumnTypeNoLength.CLOB, true, "", "导航描述文件内容")
                .addPrimaryConstraint("PK_S_NAVIGATION", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "", "dev02@vendor.example", "20170505");
    }
	
	/**
	 * Creates the table first and then adds two columns through separate alter steps. Each step is
	 * its own build with its own change code, so the alters must stay after the create.
	 */
	private void buildT_S_DATA_META() throws Exception {
		// This table has no primary key, and C_IDEN is nullable. TYPE is kept unique only by a
		// unique index, and Oracle lets many rows with a NULL TYPE through because all-null keys
		// are not indexed.
		tableBuilder.createTable("T_S_DATA_META", "数据元信息")
				.setModuleCode("RIGHT")
				.addColumn("APP_CODE",		OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "", "应用编码")
				.addColumn("TYPE", 			OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "类型编码")
				.addColumn("TYPE_NAME",		OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "", "类型名称")
				.addColumn("CLAZZ",			OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "", "对应类全路径名称")
				.addColumn("STATUS",		OraColunmnTypeOnlyLength.VARCHAR2, 2,   true, "", "状态")
				.addColumn("C_IDEN",		OraColumnTypeNeedPrecision.NUMBER, 20, 0, true, "", "主键ID")
				.createUniqueIndex("IDX_S_DATA_TYPE", "TYPE")				
				.build(UpdateType.REQUEST, "000001", "", "dev03@vendor.example", "2017-05-03");


		//50990 支持生命周期产品在估值系统中赋权
        colBuilder.alterTable("T_S_DATA_META")
                .addColumn("C_INVOKE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "'local'", "调用方式")
                .build(UpdateType.REQUEST, "50990","示例客户一体化，支持生命周期产品在估值系统中赋权 "
                , "dev04@vendor.example", "2018-01-12");

        //50990 支持生命周期产品在估值系统中赋权
        colBuilder.alterTable("T_S_DATA_META")
                .addColumn("C_URL", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "\' \'", "远程地址")
                .build(UpdateType.REQUEST, "50990","示例客户一体化，支持生命周期产品在估值系统中赋权 "
                , "dev04@vendor.example", "2018-01-12");
	}

	
	
	/**
	 * Unlike T_S_DATA_META, this table declares C_INVOKE_TYPE and C_URL when it is created, with
	 * no defaults and a 600-character URL instead of 1000. Changes to one table do not carry over
	 * to the other.
	 */
	private void buildT_S_FUN_META() throws Exception {
		// TYPE is unique through an index rather than a constraint, so several NULL TYPE values
		// are still allowed.
		tableBuilder.createTable("T_S_FUN_META", "功能元信息")
				.setModuleCode("RIGHT")
				.addColumn("APP_CODE",		OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "", "应用编码")
				.addColumn("TYPE", 			OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "类型编码")
				.addColumn("TYPE_NAME",		OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "", "类型名称")
				.addColumn("CLAZZ",			OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "", "对应类全路径名称")
				.addColumn("STATUS",		OraColunmnTypeOnlyLength.VARCHAR2, 2,   true, "", "状态")
				.addColumn("IS_INTERFACE",	OraColunmnTypeOnlyLength.VARCHAR2, 2,   true, "", "是否为接口： 1 是 ;其他 否")
				.addColumn("C_IDEN",		OraColumnTypeNeedPrecision.NUMBER, 20, 0, true, "", "主键ID")
				.addColumn("C_INVOKE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "调用方式")
				.addColumn("C_URL", 		OraColunmnTypeOnlyLength.VARCHAR2, 600, true, "", "远程地址")
				.addColumn("APP_NAME", 		OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "", "组件名称")
				.createUniqueIndex("IDX_S_FUN_TYPE", "TYPE")
				.build(UpdateType.REQUEST, "000001", "", "dev05@vendor.example", "2018-01-31");
	}
	
	/**
	 * function: 建立方案业务日志表
	 * @throws Exception 
	 */
	private void buildT_S_BIZ_LOG() throws Exception {
		// The required DATE columns default to a 1900-01-01 sentinel rather than NULL. Code that
		// reads them should treat that date as "not set".
		tableBuilder.createTable("T_S_BIZ_LOG", "业务日志")
					.setModuleCode("FAST_SCHEDULER") 		//- 模块代码
					.addColumn("C_IDEN", 		OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", 							"自动ID号")
					.addColumn("C_FUN_CODE", 	OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "\' \'",						"功能代码") 	
					.addColumn("C_IDF_CODE", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "\' \' ",						"来源代码（值为方案代码、空）") 	
					.addColumn("D_TRADE", 		OraColumnTypeNoLength.DATE, false, "to_timestamp(\'1900-01-01\',\'YYYY/MM/DD\')", "业务日期")
					.addColumn("C_PORT_CODE", 	OraColunmnTypeOnlyLength.VARCHAR2, 3000, false, "\' \' ",					"组合代码")
					.addColumn("C_ITEM_CODE", 	OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "\' \'", 					"项目代码")
					.addColumn("C_ITEM_NAME", 	OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "\' \'", 					"项目名称")					
					.addColumn("C_RESULT", 		OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "\' \'", 						"执行结果(成功：Success 失败：Fault 警告：WARN 未执行：NULL)")
					.addColumn("D_UPDATE", 		OraColumnTypeNoLength.DATE, false, "to_timestamp(\'1900-01-01\',\'YYYY/MM/DD\')", "执行日期")
					.addColumn("C_UPDATE_BY", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "\' \'", 						"执行人")
					.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "\' \'",						"执行时间")					
					.addColumn("C_LOG_DETAIL", 	OraColumnTypeNoLength.CLOB, true, "", 										"日志详情")
					.addColumn("C_PLAIN_CONTENT", OraColumnTypeNoLength.CLOB, true, "", 									"祛除html格式的日志")
					.addColumn("C_FUNRELA_ID", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", 							"关联功能ID")
					.addColumn("C_DISPATCH_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "\' \'", 						"调度方案执行ID")
					.addColumn("c_start_time", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", 							"开始时间")
					.addColumn("c_end_time", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", 								"结束时间")
					.addColumn("c_mes_text", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", 							"信息主体(操作日志)")
					.addColumn("C_TASK_CATEGORY", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", 						"方案中任务所属分类")
					.addPrimaryConstraint("PK_S_BIZ_LOG", "C_IDEN")								
					.createIndex("IDX_S_BIZ_LOG0", "D_TRADE, C_PORT_CODE, C_ITEM_CODE, C_UPDATE_BY")
					.createIndex("IDX_S_BIZ_LOG1", "C_DISPATCH_ID,C_IDF_CODE,C_FUN_CODE")
					.build(UpdateType.REQUEST, "000001", "新建", "dev01@vendor.example", "2017-05-03");

        	//业务流自动化
            colBuilder.alterTable("T_S_BIZ_LOG")
                .addColumn("C_PROCESS_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "流程实例id")
                .build(UpdateType.REQUEST, "49725","业务流程自动化"
                    , "dev06@vendor.example", "2018-02-05");

            // This runs as a separate alter step from C_PROCESS_INST_ID. Both columns must exist
            // before the composite index below is built.
            colBuilder.alterTable("T_S_BIZ_LOG")
                .addColumn("C_TASK_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "任务实例id")
                .build(UpdateType.REQUEST, "49725","业务流程自动化"
                    , "dev06@vendor.example", "2018-02-05");

            // The index covers the two columns added just above, so it has to stay after both
            // alter steps. Column order matters: lookups by C_PROCESS_INST_ID alone can use it,
            // but lookups by C_TASK_INST_ID alone cannot.
            indexBuilder.createIndex("IDX_S_BIZ_LOG_auto")
                        .onTable("T_S_BIZ_LOG")
                        .setColumns("C_PROCESS_INST_ID,C_TASK_INST_ID")
                        .build(UpdateType.REQUEST, "自动化问题处理",
                        "新建","dev06@vendor.example", "2019-03-18");

			// This column is nullable with no default, so existing rows read NULL for it.
			colBuilder.alterTable("T_S_BIZ_LOG")
					.addColumn("C_EXTRA_INFO", OraColunmnTypeOnlyLength.VARCHAR2, 800, true, "", "额外信息")
					.build(UpdateType.REQUEST, "77397","【示例客户】数据导入界面操作人与操作时间优化",
					"dev07@vendor.example", "2019-08-05");

	}
	
	/**
	 * function: 用户岗位加减法权限表
	 * @throws Exception 
	 */
	private void buildT_S_USER_POST_EDIT() throws Exception {
		// The default for C_CREATE_TIME is a SQL expression, so SYSDATE is evaluated at insert
		// time. N_CHECK_STATE defaults to 1 here, while T_DI_DB_CFG uses 0. Code that inserts into
		// both tables should not assume one shared initial state.
		tableBuilder.createTable("T_S_USER_POST_EDIT", "用户岗位加减法权限表")
					.setModuleCode("USERPOST")
					.addColumn("C_IDEN", 		OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", 		"流水号")
					.addColumn("C_USER_CODE", 	OraColunmnTypeOnlyLength.VARCHAR2, 128, false, "", 		"用户代码") 	
					.addColumn("C_POST_CODE", 	OraColunmnTypeOnlyLength.VARCHAR2, 128, false, "", 		"岗位代码")
					.addColumn("C_FUN_CODE", 	OraColunmnTypeOnlyLength.VARCHAR2, 128, false, "", 		"功能代码")
					.addColumn("N_OPER_VALUE", 	OraColumnTypeNeedPrecision.NUMBER, 30, 0, true, "", 								"权限操作数值")
					.addColumn("C_OPER_VALUE", 	OraColunmnTypeOnlyLength.VARCHAR2, 400, true, "0", 		"操作值串")
					.addColumn("C_CREATE_BY", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "\'\'", 		"创建人")					
					.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "TO_CHAR (SYSDATE, 'yyyyMMdd HH:mm:ss') ", 	"创建时间")					
					.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "1 ", 			"审核状态")	
					.addColumn("C_CHECK_TIME", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", 			"审核时间")					
					.addColumn("C_CHECK_BY", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", 			"审核人")
					.addColumn("C_UPDATE_BY", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",				"更新人")
					.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", 			"更新时间")
					.addPrimaryConstraint("PK_S_USER_POST_EDIT", "C_IDEN")
					.build(UpdateType.REQUEST, "000001", "新建", "dev04@vendor.example", "新建");
	}
}
