package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

public class FastTableDescImpl extends BaseStructDesc {
    //表创建工具类
    private TableBuilder tableBuilder = null;
    /**
     * Both builders start null. They must be assigned before any build method runs, or the first
     * chained call throws NullPointerException.
     */
    private ColumnBuilder colBuilder = null;

    //T_R_TREP_DATA_SUMM 报表生成记录表

    private void buildT_R_TREP_DATA_SUMM() throws Exception{
        // Oracle treats '' as NULL, so NOT NULL text columns default to a single space ("' '").
        // Dates default to 1900-01-01 for the same reason. C_IDEN has no default, so every insert
        // must supply it.
        tableBuilder.createTable("T_R_TREP_DATA_SUMM", "报表生成记录表")
                .setModuleCode("FAST_DI_EXP")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_REP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "报表代码")
                .addColumn("D_BEGIN", OraColumnTypeNoLength.DATE, false, "to_timestamp('1900-01-01','YYYY/MM/DD')", "开始日期")
                .addColumn("D_END", OraColumnTypeNoLength.DATE, false, "to_timestamp('1900-01-01','YYYY/MM/DD')", "截止日期")
                .addColumn("C_COND", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "报表生成条件")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新时间")
                .addPrimaryConstraint("PK_R_TREP_DATA_SUMM", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.one@corp.example", "2017-05-05");
    }


    //定义导出接口条件参数表
    private void buildT_R_TREP_DEF_COND() throws Exception{
        // Every column except C_IDEN is nullable with no default, so rows may omit them.
        tableBuilder.createTable("T_R_TREP_DEF_COND", "导出接口条件数据")
                .setModuleCode("FAST_DI_EXP")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_REP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "报表代码")
                .addColumn("C_FD_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "字段代码")
                .addColumn("C_FD_LABEL", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "字段名称")
                .addColumn("C_FD_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "字段类型")
                .addColumn("C_FD_DEFAULT", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "默认值")
                .addColumn("C_FD_SRC", OraColunmnTypeOnlyLength.VARCHAR2, 400, true, "", "数据来源")
                .addPrimaryConstraint("PK_R_TREP_DEF_COND", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.one@corp.example", "2017-05-05");
    }

    //定义导出接口分组存储表
    private void  buildT_R_TREP_DEF_GROUP() throws Exception{
        // The unique index covers catalog code, parent code and page name. The last two are NOT
        // NULL with defaults, so a row given no parent or page still gets a concrete value in the
        // key. Two such rows with the same catalog code will then collide.
        tableBuilder.createTable("T_R_TREP_DEF_GROUP", "导出接口分组表")
                .setModuleCode("FAST_DI_EXP")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_CATALOG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "分组报表代码")
                .addColumn("C_CATALOG_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "分组报表名称")
                .addColumn("C_CATALOG_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "分组报表父级代码")
                .addColumn("C_REPORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "报表代码")
                .addColumn("C_REPORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "报表名称")
                .addColumn("C_FREQUENCY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "频率")
                .addColumn("C_IS_DETAIL", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "是否明细分组")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新时间")
                .addColumn("C_PAGE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "'默认分组' ", "分页名称")
                .addPrimaryConstraint("PK_R_TREP_DEF_GROUP", "C_IDEN")
                .createUniqueIndex("IDX_R_TREP_DEF_GROUP1", "C_CATALOG_CODE,C_CATALOG_CODE_P,C_PAGE_NAME")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.one@corp.example", "2017-05-05");
        // Columns added after the initial create go through the column builder as separate
        // alterations. Each has its own request code, so they stay distinct steps. Keep them after
        // the create and in this order.
        colBuilder.alterTable("T_R_TREP_DEF_GROUP")
                .addColumn("C_DATA_DIMENSION", OraColunmnTypeOnlyLength.VARCHAR2,  100, true, "" , "数据维度（组合、交易市场、销售机构等）")
                .build(UpdateType.REQUEST, "34107", "文档管理组件", "developer.two", "2018-08-31");
        colBuilder.alterTable("T_R_TREP_DEF_GROUP")
                .addColumn("C_REPORT_DESC", OraColunmnTypeOnlyLength.VARCHAR2,  100, true, "" , "报表导出接口在特定分组里的描述信息")
                .build(UpdateType.REQUEST, "66009", "导入、导出、清算接口优化需求", "developer.three", "2019-01-17");
    }

    //定义导出接口分组路径存储表
    private void buildT_R_TREP_DEF_GROUP_PATH() throws Exception{
        // Unlike the group table, every column here is NOT NULL. Report code defaults to '[root]'
        // and page name to the same default page as the group table.
        tableBuilder.createTable("T_R_TREP_DEF_GROUP_PATH", "导出接口分组路径表")
                .setModuleCode("FAST_DI_EXP")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_CATALOG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "分组代码")
                .addColumn("C_REPORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "'[root]' ", "报表代码")
                .addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "路径类型")
                .addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "路径")
                .addColumn("C_DATA_IDF", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "'Z' ", "数据来源（z:手工 h:自动)")
                .addColumn("C_PAGE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "'默认分组' ", "分页名称")
                .addPrimaryConstraint("PK_R_TREP_DEF_GROUP_PATH", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.one@corp.example", "2017-05-05");
    }

}
