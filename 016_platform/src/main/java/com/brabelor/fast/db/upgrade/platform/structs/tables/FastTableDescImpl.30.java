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
 * Declares the data-import tables through the builders. Each build call also records an UpdateType
 * and descriptive text with the change.
 */
public class FastTableDescImpl extends BaseStructDesc {
        /**
         * Used for tables declared fresh with createTable.
         */
        private TableBuilder tableBuilder = null;
        /**
         * Used to add columns to an existing table through alterTable.
         */
        private ColumnBuilder colBuilder = null;
        /**
         * Used for indexes created apart from the table definition.
         */
        private IndexBuilder indexBuilder = null;

    /**
     * The steps run in a fixed order. The table is created first. Each later alterTable adds a
     * column to that table, and the index comes last, so moving a step above the createTable would
     * point it at a table that does not yet exist. C_FILE_SORT_TYPE is not nullable, so its
     * default '0' is what gives a value to rows that already exist when the column is added.
     */
    private void buildT_V_IMP_GROUP_FILE() throws Exception{
        // T_V_IMP_GROUP_FILE
        tableBuilder.createTable("T_V_IMP_GROUP_FILE", "T_V_IMP_GROUP_FILE")
                .setModuleCode("FAST_DI_IMP")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "","自动ID")
                .addColumn("C_GROUP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","接口组代码")
                .addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","接口代码")
                .addColumn("C_FN_PREFIX", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "","文件前缀列表;以逗号分隔")
                .addColumn("C_FN_LIST", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "","文件名称列表;以逗号分隔")
                .addPrimaryConstraint("PK_V_IMP_GROUP_FILE", "C_IDEN")
                .build(UpdateType.REQUEST,"000001","新建","dev.one@company.example","2017-05-05");

        // T_V_IMP_GROUP_FILE
        colBuilder.alterTable("T_V_IMP_GROUP_FILE")
                .addColumn("c_match_regex",OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "","匹配模式")
                .build(UpdateType.REQUEST,"42789","文件名匹配，目前全部是按当作前缀进行匹配，希望能够做严格的匹配。","dev.one@company.example","2018-03-23");

        // T_V_IMP_GROUP_FILE
        colBuilder.alterTable("T_V_IMP_GROUP_FILE")
                .addColumn("C_DATA_SOURCE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","数据来源")
                .build(UpdateType.REQUEST,"66009","【数据导入】设置界面优化，界面增加数据明细分类列","dev.two@company.example","2019-02-25");

        //T_V_IMP_GROUP_FILE-增加文件排序规则字段
        colBuilder.alterTable("T_V_IMP_GROUP_FILE")
                .addColumn("C_FILE_SORT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "\'0\'","文件排序规则")
                .build(UpdateType.REQUEST,"72643","任务调度不支持Ftp数据导入 ","dev.three@company.example","2019-05-07");

            // The composite index leads with C_GROUP_CODE, so it best serves lookups by group code
            // alone or by group and config code together. Lookups by C_CFG_CODE alone do not use
            // its leading column. The column list is a single comma-separated string.
            indexBuilder.createIndex("IDX_V_IMP_GROUP_FILE")
                .onTable("T_V_IMP_GROUP_FILE")
                .setColumns("C_GROUP_CODE,C_CFG_CODE")
                .build(UpdateType.BUG, "286007", "基准测试 发现慢SQL 1104", "dev.three@company.example", "2019-11-13");

    }


    /**
     * 导入接口分组应用产品表
     */
    private void buildT_V_IMP_GROUP_PORT() throws Exception{
        // The second argument is the table's description text. Here it differs from the table
        // name, unlike T_V_IMP_GROUP_FILE, which passes its name twice.
        tableBuilder.createTable("T_V_IMP_GROUP_PORT","导入接口分组应用产品表")
                .setModuleCode("FAST_DI_IMP")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "","自动ID")
                .addColumn("C_GROUP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","接口组代码")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","组合代码")
                .addPrimaryConstraint("PK_V_IMP_GROUP_PORT", "C_IDEN")
                .build(UpdateType.REQUEST,"000001","新建","dev.one@company.example","2017-05-05");

    }

    /**
     * Default values are SQL literals, so strings keep their quotes ("' '") and numbers do not
     * ("0"). Oracle treats an empty string as NULL, so each NOT NULL VARCHAR2 column here defaults
     * to a single space rather than an empty string. C_IDEN is the primary key and is given no
     * default value. NUMBER(3,0) holds whole numbers from -999 to 999. Update and check times are
     * kept as VARCHAR2(20) text, not as DATE values.
     */
    private void buildT_DI_FTP_CFG() throws Exception{
        //region T_DI_FTP_CFG
        tableBuilder.createTable("T_DI_FTP_CFG", "FTP连接配置")
                .setModuleCode("FAST_DI_OTHER")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "","自动ID")
                .addColumn("C_FTP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '","FTP代码")
                .addColumn("C_FTP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '","FTP名称")
                .addColumn("C_IP", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '","IP地址")
                .addColumn("C_PORT", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "' '","端口号")
                .addColumn("C_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","用户名")
                .addColumn("C_PWD", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '","密码")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0","审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审校时间")
                .addPrimaryConstraint("PK_DI_FTP_CFG", "C_IDEN")
                .build(UpdateType.REQUEST,"000001","新建","dev.one@company.example","2017-05-05");
        //endregion
    }

    /**
     * C_DS_CODE carries a unique constraint, so inserting a second row with the same code fails
     * even though C_IDEN differs. The constraint names start with IDX_ but are unique constraints,
     * not plain indexes.
     */
    private void buildT_DI_DS() throws Exception{
        //region +++ T_DI_DS
        tableBuilder.createTable("T_DI_DS", "数据源配置")
                .setModuleCode("FAST_DI_OTHER")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "","自动ID")
                .addColumn("C_DS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","配置代码")
                .addColumn("C_DS_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '","配置名称")
                .addColumn("C_DV_DS_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","数据源类型")
                .addColumn("C_OBJ_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","对象类型")
                .addColumn("C_CONN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","连接代码")
                .addColumn("C_XML", OraColumnTypeNoLength.CLOB, false, "' '","字段配置信息")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0","审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核时间")
                .addUniqueConstraint("IDX_DI_DS", "C_DS_CODE")
                .addPrimaryConstraint("PK_DI_DS", "C_IDEN")
                .build(UpdateType.REQUEST,"000001","新建","dev.one@company.example","2017-05-05");
        //endregion
    }

    /**
     * C_FILE is a nullable BFILE, so a row can hold a path and name with no file attached.
     * C_FILE_NAME must be unique across the table.
     */
    private void buildT_DI_FILE_CFG() throws Exception{
        //region +++ T_DI_FILE_CFG
        tableBuilder.createTable("T_DI_FILE_CFG", "文件资源配置")
                .setModuleCode("FAST_DI_OTHER")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "","自动ID")
                .addColumn("C_FILE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '","配置代码")
                .addColumn("C_FILE_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 2000, false, "' '","配置名称")
                .addColumn("C_FILE", OraColumnTypeNoLength.BFILE, true, "","文件流")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ","审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ","更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ","更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核时间")
                .addPrimaryConstraint("PK_DI_FILE_CFG", "C_IDEN")
                .addUniqueConstraint("IDX_DI_FILE_CFG", "C_FILE_NAME")
                .build(UpdateType.REQUEST,"000001","新建","dev.one@company.example","2017-05-05");
        //endregion
    }

    /**
     * N_LOCK is 0 or 1 according to its column comment, and new rows start unlocked through the
     * default 0. Like T_DI_DS, this table makes C_DS_CODE unique, so each resource code can appear
     * only once.
     */
    private void buildT_DI_DEPLOY() throws Exception{
        //region +++ T_DI_DEPLOY
        tableBuilder.createTable("T_DI_DEPLOY", "数据源部署表")
                .setModuleCode("FAST_DI_OTHER")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "","自动ID")
                .addColumn("C_DS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","资源代码")
                .addColumn("C_DS_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '","资源名称")
                .addColumn("C_CONN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","连接代码")
                .addColumn("N_LOCK", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0","锁定状态(0:未锁定 1:已锁定)")
                .addColumn("C_XML", OraColumnTypeNoLength.CLOB, false, "' '","文件流")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0","审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核时间")
                .addPrimaryConstraint("PK_DI_DEPLOY", "C_IDEN")
                .addUniqueConstraint("IDX_DI_DEPLOY", "C_DS_CODE")
                .build(UpdateType.REQUEST,"000001","新建","dev.one@company.example","2017-05-05");
        //endregion
    }

    /**
     * C_DR_CODE is unique, so each rule code can appear only once. C_TAB_NAME is the only nullable
     * business column, which lets a rule exist before a target table is set. C_XML is a CLOB that
     * cannot be null and defaults to a single space.
     */
    private void buildT_DI_DATA_RULE() throws Exception{
        //region +++ T_DI_DATA_RULE
        tableBuilder.createTable("T_DI_DATA_RULE", "转换规则表")
                .setModuleCode("FAST_DI_OTHER")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "","自动ID")
                .addColumn("C_DR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","规则代码")
                .addColumn("C_DR_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '","规则名称")
                .addColumn("C_DS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","资源代码")
                .addColumn("C_TAB_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","目标表名称")
                .addColumn("C_XML", OraColumnTypeNoLength.CLOB, false, "' '","配置信息")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0","审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核时间")
                .addPrimaryConstraint("PK_DI_DATA_RULE", "C_IDEN")
                .addUniqueConstraint("IDX_DI_DATA_RULE", "C_DR_CODE")
                .build(UpdateType.REQUEST,"000001","新建","dev.one@company.example","2017-05-05");
        //endregion
    }

    /**
     * C_OUT_CODE is unique, so each output code can appear only once. C_DV_FILE_MODE is declared
     * after the audit columns and is nullable, so rows may leave it unset.
     */
    private void buildT_DI_OUT_CFG() throws Exception{
        //region +++ T_DI_OUT_CFG
        tableBuilder.createTable("T_DI_OUT_CFG", "输出接口配置表")
                .setModuleCode("FAST_DI_OTHER")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "","自动ID")
                .addColumn("C_OUT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","输出代码")
                .addColumn("C_DV_OUTPUT_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","输出模式")
                .addColumn("C_OUT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '","输出名称")
                .addColumn("C_XML", OraColumnTypeNoLength.CLOB, false, "' '","配置信息")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0","审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审校时间")
                .addColumn("C_DV_FILE_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","文件模板")
                .addPrimaryConstraint("PK_DI_OUT_CFG", "C_IDEN")
                .addUniqueConstraint("IDX_DI_OUT_CFG", "C_OUT_CODE")
                .build(UpdateType.REQUEST,"000001","新建","dev.one@company.example","2017-05-05");
        //endregion
    }

}
