package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Declares the platform tables through two builders. Both fields start null, so both must be
 * assigned before any build method runs, or the first chained call throws a NullPointerException.
 */
public class FastTableDescImpl extends BaseStructDesc {

    // 创建表对象
    private TableBuilder tableBuilder = null;

    // 修改表对象
    private ColumnBuilder colBuilder = null;

    /**
     * 业务文档表 T_S_M_DOCUMENT
     */
    private void buildT_S_M_DOCUMENT() throws Exception {
        // Defaults are passed as SQL literal text, so the quoted "' '" makes a single-space
        // string, and "" is used where no default is given. Columns marked false here also carry a
        // "' '" default, except the key C_IDEN, which must always be supplied.
        tableBuilder.createTable("T_S_M_DOCUMENT", "业务文档表")
                .setModuleCode("FAST_SYSTEMMANAGER")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流水号")
                .addColumn("C_TEMP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "模板代码")
                .addColumn("C_TEMP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "模板名称")
                .addColumn("C_TEMP_VERSION", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "模板版本")
                .addColumn("C_DOC_LIB_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 500, false, "' '", "实例路径")
                .addColumn("C_INS_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 500, false, "' '", "实例名称")
                .addColumn("C_INS_SUFF", OraColunmnTypeOnlyLength.VARCHAR2, 500, false, "' '", "模板实例后缀")
                .addColumn("C_INS_VERSION", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "实例版本")
                .addColumn("C_DV_TEMP_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "模板类型")
                .addColumn("C_DV_TEMP_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "模板状态")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "0", "审核状态")
                .addPrimaryConstraint("PK_S_M_DOCUMENT", "C_IDEN")
                .createIndex("IDX_S_M_DOCUMENT", "C_TEMP_CODE")
                //构建
                .build(UpdateType.REQUEST, "000001", "新建", "dev.a@vendor.example", "2017-05-04");
    }

    /**
     * Builds the base mail policy table keyed on C_IDEN.
     */
    private void buildT_S_MAIL_POLICY_BASE() throws Exception {
        // C_CONTENT uses 4000, the usual Oracle VARCHAR2 limit, so longer text needs another
        // column type. D_BEGIN_DATE and D_END_DATE are non-null with no default, so every insert
        // must supply both. N_SUBSECTION_SIZE is NUMBER(10,0) in megabytes and defaults to 0.
        tableBuilder.createTable("T_S_MAIL_POLICY_BASE", "邮件策略基础表")
                .setModuleCode("MAIL")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流水号")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "功能菜单")
                .addColumn("C_MAIL_TO", OraColunmnTypeOnlyLength.VARCHAR2, 2000, false, "", "收件人")
                .addColumn("C_MAIL_CC", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "抄送人")
                .addColumn("C_MAIL_MS", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "密送人")
                .addColumn("C_SEND_EMAIL_ADDR", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "发件人邮箱账号地址")
                .addColumn("C_SEND_EMAIL_OWNER", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "发件人邮箱账号的所属用户")
                .addColumn("C_SUBJECT", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "主题")
                .addColumn("C_CONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "内容")
                .addColumn("D_BEGIN_DATE", OraColumnTypeNoLength.DATE, false, "", "启用日期")
                .addColumn("D_END_DATE", OraColumnTypeNoLength.DATE, false, "", "结束日期")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "描述")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "", "审核状态")
                .addColumn("C_AUTO_ZIP", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "是否自动压缩")
                .addColumn("C_ZIP_PRE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "压缩文件名前缀")
                .addColumn("N_NEED_MDN", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "", "是否发送阅读回执")
                .addColumn("C_CLASS_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "对应的扩展类的类名")
                .addColumn("N_SUBSECTION_SIZE", OraColumnTypeNeedPrecision.NUMBER, 10, 0, false, "0", "压缩分卷大小（兆）")
                .addPrimaryConstraint("PK_S_MAIL_POLICY_BASE", "C_IDEN")
                //构建
                .build(UpdateType.REQUEST, "000001", "新建", "dev.b@vendor.example", "新建");
    }

    /**
     * Builds the key/value extension table for mail policies.
     */
    private void buildT_S_MAIL_POLICY_EXT() throws Exception {
        // No key, constraint or index is declared and every column is nullable, so duplicate or
        // empty rows are accepted by the table itself.
        tableBuilder.createTable("T_S_MAIL_POLICY_EXT", "邮件策略扩展表")
                .setModuleCode("MAIL")
                .addColumn("C_RELA_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "关联ID")
                .addColumn("C_FIELD_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "扩展域代码")
                .addColumn("C_FIELD_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "", "扩展域值")
                //构建
                .build(UpdateType.REQUEST, "000001", "新建", "dev.b@vendor.example", "新建");
    }

    /**
     * T_S_DT_TD_MODE
     */
    private void buildT_S_DT_TD_MODE() throws Exception {
        // No primary key is declared, and the unique index on C_DT_CODE is what rejects duplicate
        // codes. The second index leads with C_DT_CODE as well, and N_FUND_WAY/N_CAPI_WAY/N_ORDER
        // are NUMBER(3,0), holding whole numbers from -999 to 999.
        tableBuilder.createTable("T_S_DT_TD_MODE")

                .addColumn("C_DT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "")
                .addColumn("C_DT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "")
                .addColumn("C_BUSI_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "'[root] ' ", "")
                .addColumn("N_FUND_WAY", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "")
                .addColumn("N_CAPI_WAY", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "")
                .addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "")
                .createIndex("IDX_S_DT_TD_MODE1", "C_DT_CODE,N_FUND_WAY,N_CAPI_WAY")
                .createUniqueIndex("IDX_S_DT_TD_MODE", "C_DT_CODE")
                //构建
                .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * T_S_DAT_ASS_TYPE
     */
    private void buildT_S_DAT_ASS_TYPE() throws Exception {
        // Uniqueness of C_DAT_CODE comes only from the unique index, as no primary key is
        // declared. New rows default to order 1, and to the parent '[root]' when no parent code is
        // given.
        tableBuilder.createTable("T_S_DAT_ASS_TYPE")

                .addColumn("C_DAT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "")
                .addColumn("C_DAT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "")
                .addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "1 ", "")
                .addColumn("C_DAT_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "'[root]' ", "")
                .addColumn("C_DAT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "")
                .createUniqueIndex("IDX_S_DAT_ASS_TYPE", "C_DAT_CODE")
                //构建
                .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * 功能管理 T_S_FUN
     */
    private void buildT_S_FUN() throws Exception {
        // C_IDEN is the primary key, but the unique index also forces C_FUN_CODE to be unique, so
        // a duplicate function code fails even with a new C_IDEN. The
        // N_CHECK/N_LOCK/N_RECYCLE/N_USER switches are NUMBER(3,0) and default to 0 (off).
        // N_AUTHORG and N_COPY_CHECK default to -1, which the column text for N_COPY_CHECK gives
        // as "not enabled".
        tableBuilder.createTable("T_S_FUN", "功能管理")
                .setModuleCode("FAST_SYSTEMMANAGER")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "功能代码")
                .addColumn("C_FUN_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' ' ", "功能名称")
                .addColumn("C_FUN_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "上级功能")
                .addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "序号")
                .addColumn("C_DV_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "菜单状态")
                .addColumn("C_DV_FUN_LEVEL", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "功能级别")
                .addColumn("C_DV_FUN_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "功能类型")
                .addColumn("C_DV_FUN_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "功能分类")
                .addColumn("C_COMP_FILE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "组件文件名")
                .addColumn("C_SRC_MARK", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "' ' ", "来源标识（S-系统；E-扩展）")
                .addColumn("C_FUN_PARAMS", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "启动参数")
                .addColumn("C_ICO_FILE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "图标文件")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
                .addColumn("N_CHECK", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "复核机制(1：开启 0：关闭) ")
                .addColumn("N_LOCK", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "锁定机制(1：开启 0：关闭) ")
                .addColumn("N_RECYCLE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "回收站机制(1：开启 0：关闭)")
                .addColumn("N_USER", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "自行审核机制(1：开启 0：关闭) ")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流水号")
                .addColumn("C_APP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "应用标识")
                .addColumn("N_DELETED", OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "", "删除标识")
                .addColumn("C_DV_MENU_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'MENU_INNER'", "菜单类型")
                .addColumn("C_DV_SHOW_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'POPIN'", "显示类型")
                .addColumn("N_VERIFY", OraColumnTypeNoLength.NUMBER, true, "1", "校验标志(1:开启，0：关闭)")
                .addColumn("N_AUTHORG", OraColumnTypeNoLength.NUMBER, true, "-1", "权限机构过滤标识")
                .addColumn("C_AUTH_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'[root]'", "权限组织机构")
                .addColumn("N_COPY_CHECK", OraColumnTypeNoLength.NUMBER, true, "-1", "拷贝数据默认审核(-1：不启用 1：开启 0：关闭)")
                .addPrimaryConstraint("PK_S_FUN", "C_IDEN")
                .createIndex("IDX_S_FUN3", "C_FUN_CODE,C_FUN_NAME,C_FUN_CODE_P")
                .createIndex("IDX_S_FUN2", "C_FUN_CODE_P")
                .createUniqueIndex("IDX_S_FUN", "C_FUN_CODE")
                //构建
                .build(UpdateType.REQUEST, "000001", "修改", "dev.a@vendor.example", "2017-05-04");
        // Runs after the create build above because it alters the same table, so reordering would
        // target a table that may not exist yet. It declares n_verify as NUMBER(30,15), while the
        // create step declares N_VERIFY as NUMBER with no precision. It is its own build with
        // request ID "34236".
        colBuilder.alterTable("T_S_FUN")
                .addColumn("n_verify",  OraColumnTypeNeedPrecision.NUMBER, 30, 15, true, "1", "")
                .build(UpdateType.REQUEST,"34236", "");
    }

    /**
     * 许可证基础信息表
     */
    private void buildT_S_LIC_BASEINFO() throws Exception {
        // Only C_IDEN is non-null, and no constraint or index is declared here. The validity dates
        // are DATE columns despite their C_ prefix.
        tableBuilder.createTable("T_S_LIC_BASEINFO", "许可证基础信息表")
                .setModuleCode("FAST_LICENSE")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "主键ID")
                .addColumn("C_LIC_MACHINECODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "许可证特征码")
                .addColumn("C_LIC_ID", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "许可证标识ID")
                .addColumn("C_LIC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "许可证名称")
                .addColumn("C_LIC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "许可证类型")
                .addColumn("C_LIC_BEGINDATE", OraColumnTypeNoLength.DATE, true, "", "许可开始日期")
                .addColumn("C_LIC_ENDDATE", OraColumnTypeNoLength.DATE, true, "", "许可结束日期")
                //构建
                .build(UpdateType.REQUEST, "000001", "新建", "dev.c@vendor.example", "2017-05-03");
    }

    /**
     * T_S_DTA_TD_ATTR
     */
    private void buildT_S_DTA_TD_ATTR() throws Exception {
        // New rows default to order 1, and uniqueness of C_DTA_CODE rests on the unique index
        // alone.
        tableBuilder.createTable("T_S_DTA_TD_ATTR")
                .addColumn("C_DTA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "")
                .addColumn("C_DTA_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "")
                .addColumn("C_BUSI_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "'GPYW ' ", "")
                .addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "1 ", "")
                .createUniqueIndex("IDX_S_DTA_TD_ATTR", "C_DTA_CODE")
                //构建
                .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * T_S_DVA_ITEM
     */
    private void buildT_S_DVA_ITEM() throws Exception {
        // N_ORDER is NUMBER(5,0), so it holds up to 99999, wider than the NUMBER(3,0) order
        // columns elsewhere. C_DVA_ITEM_CODE_P defaults to '[root] ' when no parent is given.
        tableBuilder.createTable("T_S_DVA_ITEM")
                .addColumn("C_DVA_ITEM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "")
                .addColumn("C_DVA_ITEM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' ' ", "")
                .addColumn("C_DVA_ITEM_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "'[root] ' ", "")
                .addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 5, 0, false, "0 ", "")
                .addColumn("N_DETAIL", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "")
                .addColumn("C_PARA", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
                .createUniqueIndex("IDX_S_DVA_ITEM", "C_DVA_ITEM_CODE")
                //构建
                .build(UpdateType.REQUEST, "000001", "");
    }
}
