package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Each private method here declares one table through the builder chain. The chain names the table
 * and its module, lists its columns with type, size, nullability, default and comment, adds its
 * keys, and closes with build, which records the update type and the change details.
 */
public class FastTableDescImpl extends BaseStructDesc {

    /**
     * 数据库结构构造器
     */
    private TableBuilder tableBuilder = null;
    /**
     * Both builders start as null and every build method dereferences them without a check. They
     * must be assigned before any build method runs.
     */
    private ColumnBuilder colBuilder = null;

    private void buildAOFAX_SEND_TASK() throws Exception {
        // taskid is NUMBER(4,0) and is the primary key, so task IDs must fall within -9999..9999.
        // The code values for sendflag, line, status and retcode are listed only in the column
        // comments, and the schema does not check them.
        tableBuilder.createTable("AOFAX_SEND_TASK", "傲发传真任务表").setModuleCode("FAX")
                .addColumn("taskid", OraColumnTypeNeedPrecision.NUMBER, 4, 0, false, "", "任务ID")
                .addColumn("title", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "传真主题")
                .addColumn("ic", OraColumnTypeNeedPrecision.NUMBER, 4, 0, true, "", "国际区号")
                .addColumn("ldc", OraColumnTypeNeedPrecision.NUMBER, 4, 0, true, "", "长途区号")
                .addColumn("fax", OraColunmnTypeOnlyLength.VARCHAR2, 64, true, "", "传真号码")
                .addColumn("account", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "傲发帐号")
                .addColumn("sender1", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "发件人1")
                .addColumn("sender2", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "发件人2")
                .addColumn("receiver1", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "收件人1")
                .addColumn("receiver2", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "收件人2")
                .addColumn("sendfile", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "待发送文件名（绝对路径）")
                .addColumn("sendflag", OraColumnTypeNeedPrecision.NUMBER, 4, 0, true, "", "发送标志:0：普通发送 1：优先发送")
                .addColumn("line", OraColumnTypeNeedPrecision.NUMBER, 4, 0, true, "", "选择线路:0：自动调度1：仅电话线发送（fax不能为空）2：仅即时传真发送（account不能为空）")
                .addColumn("status", OraColumnTypeNeedPrecision.NUMBER, 4, 0, true, "", "任务状态,发送完成后由系统回写：0：提交（等待转换）1：发送（已转换并排队发送）2：成功（传真发送成功）3：失败（传真发送失败）4：取消（传真发送被取消）")
                .addColumn("extinfo", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "扩展信息")
                .addColumn("retcode", OraColumnTypeNeedPrecision.NUMBER, 4, 0, true, "", "结果码，发送完成后由系统回写:0：未知原因1：忙2：无拨号音3：无应答4：文件格式错5：发送页前信号中断6：线路训练失败7：发送页后信号中断8：用户取消9：超时无应答20：待发送文件错误21：系统读写错误22：打印转换错误")
                .addColumn("sendtime", OraColumnTypeNeedPrecision.NUMBER, 4, 0, true, "", "发送时间（标准C time_t格式，从1970年1月1日0时0分0秒开始计算的秒数），发送完成后由系统回写")
                .addColumn("faxfile", OraColunmnTypeOnlyLength.VARCHAR2, 260, true, "", "转换后传真文件名（TIF格式，绝对路径），发送完成后由系统回写")
                .addColumn("reserve1", OraColumnTypeNeedPrecision.NUMBER, 4, 0, true, "", "保留字段1，固定填0 ")
                .addColumn("reserve2", OraColumnTypeNeedPrecision.NUMBER, 4, 0, true, "", "保留字段2，固定填0 ")
                .addColumn("ext1", OraColumnTypeNeedPrecision.NUMBER, 4, 0, true, "", "扩展字段1，固定填0")
                .addColumn("ext2", OraColumnTypeNeedPrecision.NUMBER, 4, 0, true, "", "扩展字段2，固定填0")
                .addColumn("memo", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "备注")
                .addColumn("subtype", OraColumnTypeNeedPrecision.NUMBER, 4, 0, true, "", "提交类型：0：接口提交1：客户端提交")
                .addPrimaryConstraint("PK_AOFAX_SEND_TASK", "taskid")
                .build(UpdateType.REQUEST, "76581", "新建", "developer1@vendor.example", "2019-08-13");
    }

    /**
     *增量数据导入管理
     * @throws Exception
     */
    private void buildT_IM_DI_TIMESTAMP() throws Exception {
        // Default values are passed as SQL text. That is why the date default is a to_date call
        // and the time default keeps its own single quotes. A new row with no clearing yet reads
        // as 1970-01-01 at 00:00:00.
        tableBuilder.createTable("T_IM_DI_TIMESTAMP", "时间戳表").setModuleCode("FAST_DI_IMP")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "主键ID")
                .addColumn("C_CLEAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "清算接口代码")
                .addColumn("D_CLEAR", OraColumnTypeNoLength.DATE, false, "to_date('19700101','YYYYMMDD')", "最后一次清算日期")
                .addColumn("C_CLEAR_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "'00:00:00'", "最后一次清算时间（HH:mm:ss）")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "描述")
                .addPrimaryConstraint("PK_IM_S_DI_TIMESTAMP", "C_IDEN")
                .createUniqueIndex("IDX_IM_S_DI_TIMESTAMP", "C_CLEAR_CODE")
                .build(UpdateType.REQUEST, "46599", "导入接口实现时间戳管理进行增量数据导入 ", "developer2@vendor.example", "2017-09-19");
    }

    /**
     * 自定义表单数据状态表
     * @throws Exception
     */
    private void buildT_S_FORM_DATA_STATE() throws Exception {
        // N_STATE is NUMBER(3,0), so the review state codes must stay within -999..999.
        tableBuilder.createTable("T_S_FORM_DATA_STATE", "自定义表单数据状态表").setModuleCode("FAST_WEBPLUS")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_REAL_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "关联记录id")
                .addColumn("N_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "审核状态")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")
                .addColumn("C_SYNC_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "同步人")
                .addColumn("C_SYNC_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "同步时间")
                .addPrimaryConstraint("PK_T_S_FORM_DATA_STATE", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "新建", "developer3@vendor.example", "2017-09-19");
    }

    private void buildT_S_FORM() throws Exception {
        tableBuilder.createTable("T_S_FORM", "自定义表单表").setModuleCode("FAST_WEBPLUS")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "表单名称")
                .addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "表单编码")
                .addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "表单类型")
                .addColumn("C_PARENT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "父表单编码")
                .addColumn("N_CHECK_SATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "0", "审核状态")
                .addColumn("N_IS_TEMPLATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "0", "是否为模板")
                .addColumn("C_VERSION", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "版本号")
                .addColumn("C_URL", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "url地址")
                .addColumn("C_CONTENT", OraColumnTypeNoLength.CLOB, true, "", "表单内容")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")
                .addPrimaryConstraint("PK_T_S_FORM", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "新建", "developer3@vendor.example", "2017-09-19");
        // These alterations add columns to the T_S_FORM that the createTable chain above defines,
        // so they must stay after it. Each column is its own build call and gets its own change
        // record, even when two calls carry the same arguments.
        colBuilder.alterTable("T_S_FORM")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "0", "审核状态")
                .build(UpdateType.REQUEST, "69941", "增加字段", "developer4@vendor.example", "2019-03-06");
        colBuilder.alterTable("T_S_FORM")
                .addColumn("N_ORDER", OraColunmnTypeOnlyLength.NUMBER, 3, true, "0", "显示顺序")
                .build(UpdateType.REQUEST, "69941", "增加字段", "developer4@vendor.example", "2019-03-06");
    }

    /**
     * C_FORM_CODE and C_FIELD_CODE are NOT NULL with a default of one space. Oracle stores an
     * empty string as NULL, so a row that leaves these columns out still gets a non-null value.
     */
    private void buildT_S_FORM_FIELD() throws Exception {
        tableBuilder.createTable("T_S_FORM_FIELD", "表单字段表").setModuleCode("FAST_WEBPLUS")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_FORM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "表单代码")
                .addColumn("C_FIELD_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "字段代码")
                .addColumn("C_FIELD_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "字段名称")
                .addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "0", "显示顺序")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")
                .addPrimaryConstraint("PK_T_S_FORM_FIELD", "C_IDEN")
                .build(UpdateType.REQUEST, "69941", "新建", "developer4@vendor.example", "2018-03-06");
    }

    /**
     * 用户自定义配置表
     * @throws Exception
     */
    private void bulidT_S_USER_CONFIG() throws Exception {
        // C_USER_ID, C_NAME, C_CODE, C_CONTENT and C_UPDATE_TIME are NOT NULL with a one-space
        // default, for the same reason as in the form field table. This chain is recorded as
        // UpdateType.BUG, while the other tables here use REQUEST.
        tableBuilder.createTable("T_S_USER_CONFIG", "用户自定义配置表").setModuleCode("FAST_WEBPLUS")
        .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "用户自定义配置表表ID")
        .addColumn("C_USER_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "用户id")
        .addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "功能名称")
        .addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
                "功能类型")
        .addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "功能编码")
        .addColumn("N_EDITABLE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "" ,"是否启用")
        .addColumn("C_CONTENT", OraColumnTypeNoLength.CLOB, false, "' '", "配置内容")
        .addColumn("C_UPDATE_TIME ", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新日期")
        .addPrimaryConstraint("PK_S_USER_CONFIG", "C_IDEN")
            .build(UpdateType.BUG, "175135", "新建", "developer2@vendor.example", "2017-10-10");
    }

}
