package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Describes platform tables for the database upgrade. Each private method declares one table
 * through the TableBuilder chain and ends with build. String defaults are written as quoted SQL
 * literals, and numeric defaults and SYSDATE are written bare.
 */
public class FastTableDescImpl extends BaseStructDesc {
    /**
     * This starts as null, and every build method calls through it. It must be assigned before any
     * build method runs.
     */
    private TableBuilder tableBuilder = null;

    /**
     * 用户自定义功能设置表
     *
     * @throws Exception Exception
     */
    private void buildT_S_FUN_USER_CUSTOM() throws Exception {
        // The default 'ASS' is a quoted string literal, so the quotes are part of the argument.
        // C_IDEN is VARCHAR2(20) here, narrower than the 30 used by the other tables' keys.
        tableBuilder.createTable("T_S_FUN_USER_CUSTOM", "用户自定义功能设置")
                .setModuleCode("FAST_DOCUMENT")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "主键ID")
                .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "", "用户编号")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "", "功能代码")
                .addColumn("C_TR_CODE_R", OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "'ASS'", "功能分类")
                .addPrimaryConstraint("PK_S_FUN_USER_CUSTOM", "C_IDEN")
                .build(UpdateType.REQUEST, "61544", "", "developer.a@vendor.example", "2019-04-04");
    }

    /**
     * 数据转移表
     *
     * @throws Exception Exception
     */
    private void buildT_S_DATA_MOVE() throws Exception {
        // The update and check times are VARCHAR2(20) text, not DATE, so they sort and compare as
        // strings. NUMBER(3,0) limits N_CHECK_STATE to -999 to 999.
        tableBuilder.createTable("T_S_DATA_MOVE", "数据转移表").setModuleCode("RIGHT")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
                .addColumn("C_RELA_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "关联ID")
                .addColumn("C_TABLE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "数据表名")
                .addColumn("C_TABLE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "数据表类型")
                .addColumn("C_DATA_SIZE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "数据大小")
                .addColumn("C_DATA_TO_MIGTATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "数据转移目的地")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addPrimaryConstraint("PK_S_DATA_MOVE", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "", "developer.b@vendor.example", "2017-05-03");
    }

    /**
     * 数据库操作记录表
     *
     * @throws Exception
     */
    private void buildT_S_DB_UP_HIS() throws Exception {
        // Most columns here are NOT NULL, so an insert must supply them or rely on their defaults.
        // C_EXE_TIME defaults to SYSDATE, so the database stamps the time when the insert omits
        // it. N_TYPE, N_UPDATETYPE and N_EXE_STATUS are NUMBER(1,0) and accept only -9 to 9. A
        // code of 10 is rejected. N_ORDER is NUMBER(5,0), so it holds up to 99999, and it defaults
        // to 0. C_SQL is capped at VARCHAR2(4000), so longer statement text does not fit.
        tableBuilder
                .createTable("T_S_DB_UP_HIS", "数据库操作记录表").setModuleCode("FAST_LOG")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
                .addColumn("N_TYPE", OraColumnTypeNeedPrecision.NUMBER, 1, 0, false, "", "操作类型")
                .addColumn("C_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "",
                        "操作记录标识")
                .addColumn("C_VERSION", OraColunmnTypeOnlyLength.VARCHAR2, 30, false,
                        "' '", "操作记录版本")
                .addColumn("N_UPDATETYPE", OraColumnTypeNeedPrecision.NUMBER, 1, 0, false, "",
                        "更新类型")
                .addColumn("C_SQL", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "",
                        "操作SQL语句")
                .addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 5, 0, false, "0",
                        "操作优先级")
                .addColumn("CRC32", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "",
                        "CRC32校验码")
                .addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 30, false,
                        "' '", "关联主键")
                .addColumn("N_EXE_STATUS", OraColumnTypeNeedPrecision.NUMBER, 1, 0, true, "",
                        "执行状态")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "",
                        "描述")
                .addColumn("C_OBJECT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true,
                        "", "对象类型")
                .addColumn("C_EXE_TIME", OraColumnTypeNoLength.DATE, false,
                        "SYSDATE", "执行时间")
                .addColumn("C_EXE_MILLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
                        "执行消耗毫秒数")
                .build(UpdateType.REQUEST, "000001", "", "developer.b@vendor.example", "2017-05-03");
    }

    /**
     * 数据清理表
     *
     * @throws Exception Exception
     */
    private void buildT_S_DATA_CLEAN() throws Exception {
        // D_DEADLINE is a real DATE, unlike the text update and check times. C_TABLE_NAME is
        // VARCHAR2(30) here but VARCHAR2(50) in the transfer and growth tables.
        tableBuilder.createTable("T_S_DATA_CLEAN", "数据清理表").setModuleCode("RIGHT")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
                .addColumn("C_TABLE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "表名")
                .addColumn("C_TABLE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "表类型")
                .addColumn("D_DEADLINE", OraColumnTypeNoLength.DATE, true, "", "数据清理期限")
                .addColumn("C_CLEAN_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "清理类型")
                .addColumn("C_CUR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "当前代码")
                .addColumn("C_BK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "备份代码")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "描述")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addPrimaryConstraint("PK_S_DATA_CLEAN", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "", "developer.b@vendor.example", "2017-05-03");
    }

    /**
     * 指标模版参数关联表
     *
     * @throws Exception
     */
    private void buildT_S_INDEX_PARA_RELA() throws Exception {
        // The unique index is on the column pair, so one index code may pair with many parameter
        // codes, but the same pair is stored only once. Both columns are nullable. Oracle leaves
        // rows whose key columns are all NULL out of the index, so several such rows can exist.
        tableBuilder.createTable("T_S_INDEX_PARA_RELA", "指标模版参数关联表").setModuleCode("FAST_MONITOR")
                .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "指标代码")
                .addColumn("C_INDEX_PARA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "指标参数代码")
                .createUniqueIndex("IDX_S_INDEX_PARA_RELA", "C_INDEX_CODE,C_INDEX_PARA_CODE")
                .build(UpdateType.REQUEST, "000001", "", "developer.b@vendor.example", "2017-05-03");
    }

    /**
     * 电子对账
     *
     * @throws Exception
     */
    private void buildT_S_ELECTRONIC_SEAL() throws Exception {
        // The ' ' defaults are a single space, not an empty string. Oracle stores an empty string
        // as NULL, which these NOT NULL columns would reject. The unique index on C_REP_NAME
        // allows one row per report name. Two inserts that both omit C_REP_NAME get the same ' '
        // default and collide. NUMBER(3,0) holds -999 to 999, while the INTEGER columns are
        // unscaled whole numbers.
        tableBuilder.createTable("T_S_ELECTRONIC_SEAL", "电子对账").setModuleCode("FAST_ELECTRONIC_SEAL")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
                .addColumn("C_SEAL_FILE_L", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' ' ", "公章文件本地路径")
                .addColumn("C_SEAL_FILE_S", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' ' ", "公章文件服务器路径")
                .addColumn("C_REP_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' ' ", "报表类型")
                .addColumn("C_REP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' ' ", "报表名称")
                .addColumn("C_DIS_PAGE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' ' ", "显示页面类型")
                .addColumn("C_POSITION", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' ' ", "公章位置")
                .addColumn("N_MARGINX", OraColumnTypeNoLength.INTEGER, false, "0 ", "公章X轴边距")
                .addColumn("N_MARGINY", OraColumnTypeNoLength.INTEGER, false, "0 ", "公章Y轴边距")
                .addColumn("N_WIDTH", OraColumnTypeNoLength.INTEGER, false, "0 ", "公章宽度")
                .addColumn("N_HEIGHT", OraColumnTypeNoLength.INTEGER, false, "0 ", "公章高度")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "修改时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addPrimaryConstraint("PK_S_ELECTRONIC_SEAL", "C_IDEN")
                .createUniqueIndex("IDX_S_ELECTRONIC_SEAL", "C_REP_NAME")
                .build(UpdateType.REQUEST, "000001", "", "developer.b@vendor.example", "2017-05-03");
    }

    /**
     * 数据增长表
     *
     * @throws Exception Exception
     */
    private void buildT_S_DATA_GROWTH() throws Exception {
        // D_DATE is a DATE, while C_DATA_SIZE is stored as VARCHAR2(20) text. Sizes therefore
        // compare as strings, so '9' sorts after '10'.
        tableBuilder.createTable("T_S_DATA_GROWTH", "数据增长表").setModuleCode("RIGHT")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
                .addColumn("C_TABLE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "数据表名")
                .addColumn("C_DATA_SIZE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "数据大小")
                .addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "日期")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addPrimaryConstraint("PK_S_DATA_GROWTH", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "", "developer.b@vendor.example", "2017-05-03");
    }

    /**
     * 数据库操作数据状态表
     *
     * @throws Exception
     */
    private void buildT_S_DB_UP_STATE() throws Exception {
        // N_STATE is VARCHAR2(20). Its unquoted default 0 becomes the text '0' on insert, so
        // comparisons against it are string comparisons.
        tableBuilder.createTable("T_S_DB_UP_STATE", "数据库操作数据状态表").setModuleCode("FAST_LOG")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
                .addColumn("C_APP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false,
                        "", "应用代码")
                .addColumn("C_BEGIN_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true,
                        "", "开始日期")
                .addColumn("C_END_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
                        "结束日期")
                .addColumn("N_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "0",
                        "操作状态")
                .addColumn("C_UP_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true,
                        "", "状态描述")
                .build(UpdateType.REQUEST, "000001", "", "developer.b@vendor.example", "2017-05-03");
    }

    /**
     * 元素分类表
     *
     * @throws Exception
     */
    private void buildT_S_ELE_CATEGORY() throws Exception {
        // The unique index makes C_CATEGORY_CODE distinct among rows that set it. C_CATEGORY_LEVEL
        // takes the literal 'Fir_Level' when an insert omits it. N_START_FUNDACCINFO is NOT NULL
        // with default 0.
        tableBuilder.createTable("T_S_ELE_CATEGORY", "元素分类表").setModuleCode("RIGHT")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
                .addColumn("C_CATEGORY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "分类代码")
                .addColumn("C_CATEGORY_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "分类名称")
                .addColumn("C_CATEGORY_LEVEL", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'Fir_Level'", "分类层级")
                .addColumn("C_ELEMENT_PARENT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "上级元素")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addColumn("C_SUP_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "上级元素类型")
                .addColumn("N_START_FUNDACCINFO", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "辅助元素信息状态")
                .addPrimaryConstraint("PK_S_ELE_CATEGORY", "C_IDEN")
                .createUniqueIndex("IDX_S_ELE_CATEGORY", "C_CATEGORY_CODE")
                .build(UpdateType.REQUEST, "000001", "", "developer.b@vendor.example", "2017-05-03");
    }

}
