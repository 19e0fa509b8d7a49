package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Each private method declares one table and ends in build(...), called with UpdateType.REQUEST
 * and the request number the table belongs to. The four monitoring tables all share request 50853.
 */
public class FastTableDescImpl extends BaseStructDesc{
	/**
	 * Both builders start as null. They must be assigned before any build method runs, or the
	 * first call throws a NullPointerException. colBuilder is used only for the alterTable step.
	 */
	private TableBuilder tableBuilder = null;
	private ColumnBuilder colBuilder = null;

    // ========================================================
    // 分布式监控表结构（50853 分布式监控平台）
    // ========================================================
    private void buildT_S_MT_INDEX_PARAMS_T() throws Exception {
        // Index names carry a per-table suffix (_7 here, then _8, _9 and _10). Oracle index names
        // must be unique within a schema, and several of these tables index C_INDEX_CODE. The
        // unique pair index allows many parameters per indicator, but each parameter code only
        // once per indicator.
        tableBuilder.createTable("T_S_MT_INDEX_PARAMS_T", "监控指标参数模板表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "主键")
                .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "指标编码")
                .addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "参数类型（ANALYZER OR VIEW）")
                .addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "参数编码")
                .addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "参数名称")
                .addColumn("C_INPUT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "输入框类型：text or number or date or datetime or select or mutilSelect")
                .addColumn("C_OPERATION_KEY", OraColunmnTypeOnlyLength.VARCHAR2, 4000, false, "", "操作符（用@分隔）")
                .addColumn("C_OPERATION_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 4000, false, "", "操作符名称（用@分隔）")
                .addColumn("C_INPUT_DATA", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "JSON格式，[{\"key\":key,\"value\":value}...]")
                .addColumn("C_IMPL_CLASS", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "数据服务类")
                .addColumn("C_DEFAULT_OPERATION", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "默认操作符")
                .addColumn("C_DEFAULT_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "默认值")
                .addColumn("C_REQUIRED", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "", "是否非空,true or false")
                .addColumn("C_EDIT", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "", "是否可编辑,true or false")
                .addColumn("C_DESCRIBE", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "参数描述")
                .addPrimaryConstraint("PK_T_S_MT_INDEX_PARAMS_T", "C_IDEN")
                .createUniqueIndex("IDX_UN_INDEX_CODE_CODE_7", "C_INDEX_CODE,C_CODE")
                .createIndex("IDX_C_INDEX_CODE_7", "C_INDEX_CODE")
                .build(UpdateType.REQUEST, "50853", "分布式监控平台", "dev-a@vendor.example", "2018-08-21");
    }

    /**
     * Each indicator has exactly one display type, chosen from TABLE, CHART and CUSTOM.
     */
    private void buildT_S_MT_INDEX_VIEW() throws Exception {
        // The unique index on C_INDEX_CODE alone allows at most one display configuration per
        // indicator. C_VIEW_IMPL is nullable for the CUSTOM view type.
        tableBuilder.createTable("T_S_MT_INDEX_VIEW", "监控指标展示配置表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "主键")
                .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "指标编码")
                .addColumn("C_VIEW_IMPL", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "展示执行器实现类,自定义类型为NULL")
                .addColumn("C_VIEW_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "展示类型：TABLE or CHART or CUSTOM")
                .addPrimaryConstraint("PK_T_S_MT_INDEX_VIEW", "C_IDEN")
                .createUniqueIndex("IDX_UN_C_INDEX_CODE_8", "C_INDEX_CODE")
                .build(UpdateType.REQUEST, "50853", "分布式监控平台", "dev-a@vendor.example", "2018-08-21");
    }

    private void buildT_S_MT_INDEX_DS() throws Exception {
        // C_DBSETTING, C_SQL, C_IMPLCLASS and C_MONITOR_TYPE are nullable because each one applies
        // to only one C_TYPE value. C_SQL is capped at 4000, the usual Oracle VARCHAR2 ceiling, so
        // a longer query does not fit.
        tableBuilder.createTable("T_S_MT_INDEX_DS", "监控指标数据源配置表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "主键")
                .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "指标编码")
                .addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "数据源编码")
                .addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", " 数据源类型（SQL:查询语句，SERVICE：服务，ANALYZER_DATA：埋点数据）")
                .addColumn("C_DBSETTING", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "数据库连接信息配置（在TYPE=SQL情况下有效）")
                .addColumn("C_SQL", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "查询语句（在TYPE=SQL情况下有效）")
                .addColumn("C_IMPLCLASS", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "实现类（在TYPE=SERVICE时有效）")
                .addColumn("C_MONITOR_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "埋点数据类型，当C_TYPE=ANALYZER_DATA时有效")
                .addPrimaryConstraint("PK_T_S_MT_INDEX_DS", "C_IDEN")
                .createUniqueIndex("IDX_UNI_INDEX_CODE_CODE_9", "C_INDEX_CODE,C_CODE")
                .createIndex("IDX_C_INDEX_CODE_9", "C_INDEX_CODE")
                .build(UpdateType.REQUEST, "50853", "分布式监控平台", "dev-a@vendor.example", "2018-08-21");
    }

    private void buildT_S_MT_INDEX() throws Exception {
        // Times are stored as text, so the C_MODIFY_TIME index sorts by string order. Values need
        // one fixed-width format for that order to follow time. The unique index keeps each
        // indicator code to a single row.
        tableBuilder.createTable("T_S_MT_INDEX", "监控指标配置表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "主键")
                .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "指标编码")
                .addColumn("C_INDEX_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "指标名称")
                .addColumn("C_VIEW_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "展示类型（TABLE,CHART,CUSTOM,NONE)其中NONE标识该指标不包含展示逻辑，可能只用于埋点数据分析，这样的指标不能被选入大盘中进行展示")
                .addColumn("C_APP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "产品线")
                .addColumn("C_FILE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "Bundle的文件名")
                .addColumn("N_ANALYZER_CLEAR_DAY", OraColunmnTypeOnlyLength.NUMBER, 32, true, "", "分析数据清理周期（单位：天）")
                .addColumn("N_ARCHIVE_CLEAR_DAY", OraColunmnTypeOnlyLength.NUMBER, 32, true, "", "归档数据清理周期（单位：天）")
                .addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "创建人")
                .addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "创建时间")
                .addColumn("C_MODIFY_BY", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "修改人")
                .addColumn("C_MODIFY_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "修改时间")
                .addPrimaryConstraint("PK_T_S_MT_INDEX", "C_IDEN")
                .createUniqueIndex("IDX_UN_C_INDEX_CODE_10", "C_INDEX_CODE")
                .createIndex("IDX_MODIFY_TIME_10", "C_MODIFY_TIME")
                .build(UpdateType.REQUEST, "50853", "分布式监控平台", "dev-a@vendor.example", "2018-08-21");
    }

    /**
     * T_S_FUN_FUNCTION
     * function.xml入库表
     *
     * @throws Exception
     */
    private void buildT_S_FUN_FUNCTION() throws Exception{
        tableBuilder.createTable("T_S_FUN_FUNCTION", "function.xml入库表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "ID")
                .addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "功能代码")
                .addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "功能名称")
                .addColumn("C_URL", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "url")
                .addColumn("C_ID_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "关联id")
				.addPrimaryConstraint("PK_S_FUN_FUNCTION", "C_IDEN")
                .build(UpdateType.REQUEST, "0000001", "", "dev-b@vendor.example", "2018-10-12");
    }


    /**
     * T_R_TREP_DEF_IF_MERGECFG
     * 接口组合关联文件合并设置信息表
     *
     * @throws Exception
     */
    private void buildT_R_TREP_DEF_IF_MERGECFG() throws Exception{
    	tableBuilder.createTable("T_R_TREP_DEF_IF_MERGECFG", "接口组合关联文件合并设置信息表")
    	.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "ID")
    	.addColumn("C_RELA_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "关联id")
    	.addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 16, true, "", "路径类型")
    	.addColumn("C_EXP_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "文件路径")
    	.addColumn("C_FILE_PREFIX", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "文件名前缀")
    	.addPrimaryConstraint("PK_R_TREP_DEF_IF_MERGECFG", "C_IDEN")
    	.build(UpdateType.REQUEST, "64372", "", "dev-b@vendor.example", "2018-11-12");
    }

    /**
    *虚拟目录关联组合表T_S_RESOURCE_PORT
    *
    * @throws Exception
    */
   private void buildT_S_RESOURCE_PORT() throws Exception{
   	// N_CHECK_STATE is NUMBER(2), which holds -99 to 99, and defaults to 1. Defaults are given as
   	// SQL text, so a number is written bare and a string carries its own quotes.
   	tableBuilder.createTable("T_S_RESOURCE_PORT", "虚拟目录关联组合表")
   	.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "ID")
   	.addColumn("C_VIRTUAL_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "虚拟路径编码")
   	.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "制作人")
   	.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "制作时间")
   	.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "审核人")
   	.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "审核时间")
   	.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 2, false, "1", "审核状态")
   	.addPrimaryConstraint("PK_S_RESOURCE_PORT", "C_IDEN")
   	.build(UpdateType.REQUEST, "63811", "", "dev-b@vendor.example", "2018-11-20");
	}

   /**
   *虚拟目录关联组合表详表T_S_RESOURCE_PORT_RELA
   *
   * @throws Exception
   */
   private void buildT_S_RESOURCE_PORT_RELA() throws Exception{
	   	tableBuilder.createTable("T_S_RESOURCE_PORT_RELA", "虚拟目录关联组合表详表")
	   	.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "ID")
	   	.addColumn("C_RELA_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "关联id")
	   	.addColumn("C_DATA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "", "组合编码")
	   	.addPrimaryConstraint("PK_S_RESOURCE_PORT_RELA", "C_IDEN")
	   	.build(UpdateType.REQUEST, "63811", "", "dev-b@vendor.example", "2018-11-20");
   }


   /**
    * 邮件服务器基础信息表 T_S_MAIL_SERVER_BASE
    * @throws Exception
    */
	private void buildT_S_MAIL_SERVER_BASE() throws Exception{
       	// N_CHECK_STATE is NUMBER(3) here, which holds values up to 999. The unique index keeps
       	// each server code to a single row.
       	tableBuilder.createTable("T_S_MAIL_SERVER_BASE", "邮件服务器基础信息表")
       	.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "ID")
       	.addColumn("C_SERVER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "服务器代码")
       	.addColumn("C_SERVER_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "服务器名称")
       	.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "描述信息")
       	.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "制作人")
       	.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "制作时间")
       	.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
       	.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
       	.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, false, "1", "审核状态")
       	.addPrimaryConstraint("PK_S_MAIL_SERVER_BASE", "C_IDEN")
       	.createUniqueIndex("IDX_S_MAIL_SERVER", "C_SERVER_CODE")
       	.build(UpdateType.REQUEST, "63690", "邮件管理", "dev-c@vendor.example", "2018-11-28");
       	
       	// This runs after createTable because it alters a table that must already exist. The new
       	// column is NOT NULL, so it needs a default for rows already in the table. That default is
       	// a quoted single space, because Oracle stores an empty string as NULL.
       	colBuilder.alterTable("T_S_MAIL_SERVER_BASE")
       	.addColumn("C_SERVER_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "服务器类型")
       	.build(UpdateType.REQUEST, "63690", "邮件管理", "dev-c@vendor.example", "2018-11-28");
	}


   /**
    * 邮件服务器扩展信息表 T_S_MAIL_SERVER_EXT
    * @throws Exception
    */
	private void buildT_S_MAIL_SERVER_EXT() throws Exception{
       	// These are key-value rows tied to a server through C_IDEN_RELA. That column has the same
       	// 30-character width as C_IDEN in T_S_MAIL_SERVER_BASE. The table declares no primary key
       	// and no index.
       	tableBuilder.createTable("T_S_MAIL_SERVER_EXT", "邮件服务器扩展信息表")
       	.addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "ID")
       	.addColumn("C_FIELD_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "字段名")
       	.addColumn("C_FIELD_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "字段值")
       	.build(UpdateType.REQUEST, "63690", "邮件管理", "dev-c@vendor.example", "2018-11-28");
	}
}
