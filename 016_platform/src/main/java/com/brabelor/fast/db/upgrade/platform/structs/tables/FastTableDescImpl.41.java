package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Each private method declares one table in a single chain. The chain starts with createTable,
 * adds columns, then the primary key and indexes, and ends with build, which records the change as
 * UpdateType.REQUEST.
 */
public class FastTableDescImpl extends BaseStructDesc {
    /**
     * Starts as null and every build method dereferences it, so it must be assigned before any of
     * them runs, or the call throws NullPointerException.
     */
    private TableBuilder tableBuilder = null;

    // <editor-fold defaultstate="collapsed" desc="面板设置">
    private void buildT_S_WS_COMMON_CONFIG() throws Exception {
        // String defaults carry their own single quotes, such as "'09:00:00'", while the numeric
        // default "1" has none. '09:00:00' is 8 characters, which fits the length of 10.
        // C_DATE_TYPE has length 1, so it holds only a single-character code such as '0' or '1'.
        tableBuilder.createTable("T_S_WS_COMMON_CONFIG", "面板通用设置")
                .addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2, 32, false,"","id")
                .addColumn("C_WS_CODE",OraColunmnTypeOnlyLength.VARCHAR2, 50, false,"","面板代码")
                .addColumn("N_FRESH_RATE", OraColumnTypeNoLength.NUMBER, false, "1","刷新频率")
                .addColumn("C_BEGIN_TIME",OraColunmnTypeOnlyLength.VARCHAR2, 10, false,"'09:00:00'","开始时间")
                .addColumn("C_END_TIME",OraColunmnTypeOnlyLength.VARCHAR2, 10, false,"'23:00:00'","结束时间")
                .addColumn("C_DATE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 1, false, "'0'","日期类型0-工作日，1-每天")
                .addPrimaryConstraint("PK_S_WS_COMMON_CONFIG", "C_IDEN")
                .build(UpdateType.REQUEST, "54205", "估值自动化-面板参数设置", "dev.a@vendor.example", "2018-04-26");
    }

    /**
     * Rows are keyed by panel plus user. C_PARAM_VALUE is limited to 50 characters and cannot be
     * null.
     */
    private void buildT_S_WS_SPE_CONFIG() throws Exception {
        tableBuilder.createTable("T_S_WS_SPE_CONFIG", "面板特殊设置")
                .addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2, 32, false,"","id")
                .addColumn("C_WS_CODE",OraColunmnTypeOnlyLength.VARCHAR2, 50, false,"","面板代码")
                .addColumn("C_USER_CODE",OraColunmnTypeOnlyLength.VARCHAR2, 30, false,"","用户代码")
                .addColumn("C_PARAM_VALUE",OraColunmnTypeOnlyLength.VARCHAR2, 50, false,"","参数值")
                .addPrimaryConstraint("PK_S_WS_SPE_CONFIG", "C_IDEN")
                .build(UpdateType.REQUEST, "54205", "估值自动化-面板参数设置", "dev.a@vendor.example", "2018-04-26");
    }
    // </editor-fold>

    /**
     * 自动化日志表
     */
    private void buildT_T_AUTO_PROCESS_LOG() throws Exception {
        // Start and end times here are DATE columns, unlike the text time columns in the
        // monitoring tables. The index on C_OPER_TIME serves lookups by start time. C_END_TIME may
        // be null. C_PARAM is a CLOB, so it uses the no-length type with no size argument.
        tableBuilder.createTable("T_T_AUTO_PROCESS_LOG", "自动化流程日志")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "id")
                .addColumn("C_LOG_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "0", "日志类型0 流程，1流程实例、任务,3组合状态筛选修改日志")
                .addColumn("C_PROCESS_CODE_NOVERSION", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流程原始ID")
                .addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流程ID")
                .addColumn("C_INSTANCE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "参数值")
                .addColumn("C_TASK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "任务ID")
                .addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "名称")
                .addColumn("C_SUBNAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "子名称")
                .addColumn("C_OPER", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "操作")
                .addColumn("C_OPER_TIME", OraColumnTypeNoLength.DATE, false, "", "开始时间")
                .addColumn("C_END_TIME", OraColumnTypeNoLength.DATE, true, "", "结束时间")
                .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "用户")
                .addColumn("C_IP", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "IP")
                .addColumn("C_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "结果")
                .addColumn("C_PARAM", OraColumnTypeNoLength.CLOB, true, "", "参数")
                .addColumn("C_PORT", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "实例组合")
                .addPrimaryConstraint("PK_T_T_AUTO_PROCESS_LOG", "C_IDEN")
                .createIndex("IDX_T_AUTO_PROCESS_LOG_TIME", "C_OPER_TIME")
                .build(UpdateType.REQUEST, "56694", "估值自动化-日志管理", "dev.a@vendor.example", "2018-06-21");

    }

    private void buildT_T_AUTO_PORT_MAP() throws Exception {
        tableBuilder.createTable("T_T_AUTO_PORT_MAP", "组合映射表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "id")
                .addColumn("c_port_code", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "源组合代码")
                .addColumn("c_map_port_code", OraColunmnTypeOnlyLength.VARCHAR2, 3000, true, "", "关联组合代码列表")
                .addPrimaryConstraint("PK_T_AUTO_PORT_MAP", "C_IDEN")
                .build(UpdateType.REQUEST, "60305", "监听任务中的配置的组合需要增加对应关系", "dev.a@vendor.example", "2018-08-20");
    }

    /**
     * 指标关联大盘展示参数表
     */
    private void buildT_S_MT_INDEX_DB_PARA() throws Exception {
        // Index names carry a per-table suffix (_1 to _6) because IDX_C_INDEX_CODE and similar
        // names recur across these tables, and Oracle index names must be unique within a schema.
        // Keep the suffixes distinct when adding a table. The unique index allows one row per
        // link, indicator and parameter code.
        tableBuilder.createTable("T_S_MT_INDEX_DB_PARA", "指标关联大盘展示参数表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "主键")
                .addColumn("C_LINK_ID", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "关联ID，外键，关联T_S_MT_INDEX_DB.C_IDEN")
                .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "指标编码")
                .addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "参数编码")
                .addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2,200, false, "", "参数名称")
                .addColumn("C_OPERATION", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "操作符")
                .addColumn("C_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "参数值")
                .addColumn("C_MODIFY_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "修改人")
                .addColumn("C_MODIFY_TIME", OraColunmnTypeOnlyLength.VARCHAR2,30, false, "", "修改时间")
                .addPrimaryConstraint("PK_T_S_MT_INDEX_DB_PARA", "C_IDEN")
                .createUniqueIndex("IDX_UN_LINK_ID_TEMPLATE_ID_1", "C_LINK_ID,C_INDEX_CODE,C_CODE")
                .createIndex("IDX_C_LINK_ID_1", "C_LINK_ID")
                .createIndex("IDX_C_INDEX_CODE_1","C_INDEX_CODE")
                .createIndex("IDX_C_CODE_1","C_CODE")
                .build(UpdateType.REQUEST, "50853", "分布式监控平台", "dev.b@vendor.example", "2018-08-21");
    }
    /**
     * 大盘与指标关联关系表
     */
    private void buildT_S_MT_INDEX_DB() throws Exception {
        // N_COLS is NUMBER(2), so the column accepts up to 99. The cap of 12 in its description is
        // not enforced by this schema. The unique index on dashboard plus alias lets one indicator
        // appear twice on a dashboard under different aliases.
        tableBuilder.createTable("T_S_MT_INDEX_DB", "大盘与指标关联关系表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "主键")
                .addColumn("C_DASHBOARD_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "大盘代码")
                .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "指标代码")
                .addColumn("C_INDEX_ALIAS", OraColunmnTypeOnlyLength.VARCHAR2,200, false, "", "展示别名")
                .addColumn("N_COLS", OraColunmnTypeOnlyLength.NUMBER, 2, false, "", "占用列数，最大不能超过12")
                .addColumn("N_ORDER", OraColunmnTypeOnlyLength.NUMBER, 4, false, "", "排序号,从1开始")
                .addPrimaryConstraint("PK_T_S_MT_INDEX_DB", "C_IDEN")
                .createUniqueIndex("IDX_UN_DASHBOARD_INDEX_2","C_DASHBOARD_CODE,C_INDEX_ALIAS")
                .createIndex("IDX_C_DASHBOARD_CODE_2","C_DASHBOARD_CODE")
                .createIndex("IDX_C_INDEX_CODE_2","C_INDEX_CODE")
                .build(UpdateType.REQUEST, "50853", "分布式监控平台", "dev.b@vendor.example", "2018-08-21");
    }
    /**
     * 监控大盘信息表
     */
    private void buildT_S_MT_DASHBOARD() throws Exception {
        // C_CODE is unique, so it is the natural key for a dashboard. Audit times are stored as
        // VARCHAR2(50) text, not DATE.
        tableBuilder.createTable("T_S_MT_DASHBOARD", "监控大盘信息表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "主键")
                .addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "大盘代码")
                .addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2,200, false, "", "大盘名称")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "修改时间")
                .addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "创建人")
                .addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "创建时间")
                .addColumn("N_CHECK_STATE",OraColunmnTypeOnlyLength.NUMBER, 3, false, "", "审核状态")
                .addColumn("C_CHECK_TIME",OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "审核时间")
                .addColumn("C_CHECK_BY",OraColunmnTypeOnlyLength.VARCHAR2,50, false, "", "审核人")
                .addPrimaryConstraint("PK_T_S_MT_DASHBOARD", "C_IDEN")
                .createUniqueIndex("IDX_UNIQUEUE_C_CODE_3","C_CODE")
                .createIndex("IDX_C_NAME_3","C_NAME")
                .build(UpdateType.REQUEST, "50853", "分布式监控平台", "dev.b@vendor.example", "2018-08-21");
    }
    /**
     * 指标后台作业配置表
     */
    private void buildT_S_MT_SCHEDULE_CFG() throws Exception {
        // N_TIME is the period in milliseconds; for example, 60000 means once a minute. C_CODE is
        // unique across the whole table, not just within one indicator.
        tableBuilder.createTable("T_S_MT_SCHEDULE_CFG", "指标后台作业配置")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "主键")
                .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "指标编码")
                .addColumn("C_IMPL_CLASS", OraColunmnTypeOnlyLength.VARCHAR2,200, false, "", "作业实现类")
                .addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "编码")
                .addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "名称")
                .addColumn("N_TIME", OraColunmnTypeOnlyLength.NUMBER, 32, false, "", "执行周期，毫秒为单位")
                .addPrimaryConstraint("PK_T_S_MT_SCHEDULE_CFG", "C_IDEN")
                .createUniqueIndex("IDX_UN_C_CODE_4","C_CODE")
                .createIndex("IDX_C_INDEX_CODE_4","C_INDEX_CODE")
                .build(UpdateType.REQUEST, "50853", "分布式监控平台", "dev.b@vendor.example", "2018-08-21");
    }

    /**
     * 指标分析器配置
     */
    private void buildT_S_MT_ANALYZER_CFG() throws Exception {
        // Unlike the other monitoring tables, this one has no unique index, so duplicate analyzer
        // codes are not rejected. C_CODE allows 200 characters, not 50.
        tableBuilder.createTable("T_S_MT_ANALYZER_CFG", "指标分析器配置表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "主键")
                .addColumn("C_MONITOR_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "监控类型")
                .addColumn("c_NAME",OraColunmnTypeOnlyLength.VARCHAR2,50, false,"","分析器名称")
                .addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "分析器编码")
                .addColumn("C_IMPL_CLASS", OraColunmnTypeOnlyLength.VARCHAR2,200, false, "", "分析器实现类")
                .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "指标编码")
                .addColumn("C_LEVEL", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "分析器API级别:HIGH OR LOW")
                .addPrimaryConstraint("PK_T_S_MT_ANALYZER_CFG", "C_IDEN")
                .createIndex("IDX_C_INDEX_CODE_5","C_INDEX_CODE")
                .build(UpdateType.REQUEST, "50853", "分布式监控平台", "dev.b@vendor.example", "2018-08-21");
    }
    /**
     * 监控指标参数表
     */
    private void buildT_S_MT_INDEX_PARAMS_V() throws Exception {
        // The unique index on C_INDEX_CODE and C_CODE allows only one value row per parameter of
        // an indicator. C_OPERATION and C_VALUE may be null, unlike their counterparts in
        // T_S_MT_INDEX_DB_PARA.
        tableBuilder.createTable("T_S_MT_INDEX_PARAMS_V", "监控指标参数值表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "主键")
                .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "指标编码")
                .addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "参数编码")
                .addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2,200, false, "", "参数名称")
                .addColumn("C_OPERATION", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "操作符")
                .addColumn("C_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "参数值")
                .addPrimaryConstraint("PK_T_S_MT_INDEX_PARAMS_V", "C_IDEN")
                .createIndex("IDX_C_INDEX_CODE_6","C_INDEX_CODE")
                .createUniqueIndex("IDX_UN_INDEX_CODE_CODE_6","C_INDEX_CODE,C_CODE")
                .build(UpdateType.REQUEST, "50853", "分布式监控平台", "dev.b@vendor.example", "2018-08-21");
    }
}
