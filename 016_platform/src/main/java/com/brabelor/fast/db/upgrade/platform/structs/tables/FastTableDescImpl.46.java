package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Table structure descriptions. Each private helper method defines one table's
 * structure, its columns, keys and indexes, and then builds it through the
 * table builder.
 */
public class FastTableDescImpl extends BaseStructDesc {

    /**
     * Every helper dereferences this builder, so it has to be assigned before any of them runs;
     * while it is null, each call throws NullPointerException.
     */
    private TableBuilder tableBuilder = null;

    /**
     * Non-null text columns here default to a single space rather than an empty string, because
     * Oracle stores '' in a VARCHAR2 as NULL. Columns with no default, such as C_FAX_ID, must be
     * supplied on every insert.
     */
    private void buildT_S_FAXSEND_INFO() throws Exception {
        // C_FILES uses 4000, the largest VARCHAR2 length Oracle allows in its standard setting, so
        // the combined attachment list cannot grow past that.
        tableBuilder.createTable("T_S_FAXSEND_INFO", "传真发送信息")
                .setModuleCode("FAX")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "主键ID")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "功能代码")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "组合代码")
                .addColumn("C_FILES", OraColunmnTypeOnlyLength.VARCHAR2, 4000, false, "' ' ", "传真附件文件")
                .addColumn("C_FAX_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "传真ID")
                .addColumn("C_FAX_NO", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "传真号码")
                .addColumn("C_RECEIVER", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' ' ", "传真接收方")
                .addColumn("C_SUBJECT", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' ' ", "传真主题")
                .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "传真发送人代码")
                .addColumn("C_SEND_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "发送时间")
                .addColumn("C_FINISH_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "发送完成时间")
                .addColumn("C_EMAIL", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' ' ", "邮件地址")
                .addUniqueConstraint("IDX_S_FAXSEND_INFO", "C_FAX_ID")
                .addPrimaryConstraint("PK_S_FAXSEND_INFO", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "", "author.one@mail.example", "2017-05-03");
    }

    private void buildT_S_CLIENT_UPDATE() throws Exception {
        tableBuilder.createTable("T_S_CLIENT_UPDATE", "客户端更新信息")
                .setModuleCode("FAST_CONN_DOCTOR")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "主键ID")
                .addColumn("C_MAC", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "功能代码")
                .addColumn("C_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "组合代码")
                .addPrimaryConstraint("PK_S_CLIENT_UPDATE", "C_IDEN")
                .noRecycle()
                .build(UpdateType.REQUEST, "82642", "客户甲_客户端更新总线程控制", "author.two@mail.example", "2017-11-27");
    }

    /**
     * The parameter value is the only nullable column. Every other column needs a value on insert,
     * because none has a default.
     */
    private void BUILDT_R_TREP_DEF_FORM_PARAM() throws Exception {
        tableBuilder.createTable("T_R_TREP_DEF_FORM_PARAM", "导出接口自定义参数表")
                .setModuleCode("FAST_DI_EXP")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "id")
                .addColumn("C_PAGE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "分页名称")
                .addColumn("C_CATALOG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "分组报表父级代码")
                .addColumn("C_REPORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "报表代码")
                .addColumn("C_PARAM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "参数代码")
                .addColumn("C_PARAM_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "参数值")
                .noRecycle()
                .addPrimaryConstraint("PK_R_TREP_DEF_FORM_PARAM", "C_IDEN")
                .build(UpdateType.REQUEST, "86043", "【报表导出】导出接口的“参数”支持扩展",
                        "author.two@tech.example", "2020-03-10");
    }

    /**
     * c_code carries both group codes and file codes, and its unique constraint puts them in one
     * namespace. A file cannot reuse a group's code.
     */
    private void buildT_V_FILE_DOWNLOAD_MGR() throws Exception {
        // The NUMBER(2,0) flag and type columns accept integers from -99 to 99. Only the small
        // codes listed in their descriptions are meant to appear there.
        tableBuilder.createTable("T_V_FILE_DOWNLOAD_MGR", "文件下载设置信息")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "主键ID")
                .addColumn("c_code", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "代码（分组代码或者文件代码）")
                .addColumn("c_name", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "分组名称 或者文件描述")
                .addColumn("n_addr_type", OraColumnTypeNeedPrecision.NUMBER, 2, 0, true, "", "源地址类型（1 本地目录 2fpt 3 sftp 4 http,5MFT）")
                .addColumn("c_source_addr", OraColunmnTypeOnlyLength.VARCHAR2, 300, true, "", "源地址")
                .addColumn("c_target_addr", OraColunmnTypeOnlyLength.VARCHAR2, 300, true, "", "目标地址")
                .addColumn("n_type", OraColumnTypeNeedPrecision.NUMBER, 2, 0, false, "", "类型(0 分组 1文件)")
                .addColumn("c_parent_code", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "父节点代码")
                .addColumn("c_filename", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "文件前缀")
                .addColumn("c_finish_flag", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "完成标志")
                .addColumn("n_overwrite_flag", OraColumnTypeNeedPrecision.NUMBER, 2, 0, true, "", "是否覆盖(0 跳过 1覆盖)")
                .addColumn("n_decompression_flag", OraColumnTypeNeedPrecision.NUMBER, 2, 0, true, "", "是否解压（0 不解压 1解压）")
                .addColumn("n_tar_addr_type", OraColumnTypeNeedPrecision.NUMBER, 2, 0, true, "1", "目标地址类型（1 本地目录 2fpt 3 sftp 4 http,5MFT）")
                .addColumn("n_oper_type", OraColumnTypeNeedPrecision.NUMBER, 2, 0, true, "0", "操作类型（0下载  1上传 ）")
                .addPrimaryConstraint("PK_V_FILE_DOWNLOAD_MGR", "C_IDEN")
                .addUniqueConstraint("IDX_V_FILE_DOWNLOAD_MGR", "c_code")
                .noRecycle()
                .build(UpdateType.REQUEST, "85348", "【客户乙】自动化功能，文件下载", "author.three@mail.example", "2020-03-11");
    }

    /**
     * C_KEY has a plain, non-unique index, so several verification codes can exist for the same
     * key at once.
     */
    private void buildT_S_VERIFICATION_CODE() throws Exception {
        tableBuilder.createTable("T_S_VERIFICATION_CODE", "验证码")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "主键ID")
                .addColumn("C_KEY", OraColunmnTypeOnlyLength.VARCHAR2, 180, false, "", "各种验证码key，可能包含手机号+操作类型")
                .addColumn("C_VERIFI_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "验证码值")
                .addColumn("N_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 16, true, "", "插入时间")
                .addPrimaryConstraint("PK_S_VERIFICATION_CODE", "C_IDEN")
                .createIndex("IDX_S_VERIFICATION_CODE", "C_KEY")
                .noRecycle()
                .build(UpdateType.REQUEST, "88097", "客户甲登录和Weblogic连接池相关需求在主干进行开发支持", "author.two@mail.example", "2020-04-16");
    }

    /**
     * Lookups use the first index only when they filter on C_DP_PROC_NOVERSION, its leading
     * column. The other three columns narrow the match after it.
     */
    private void buildT_T_AUTO_DEPEND_INFO() throws Exception {
        tableBuilder.createTable("T_T_AUTO_DEPEND_INFO", "依赖其他流程任务依赖信息表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "主键ID")
                .addColumn("c_proc_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "依赖任务的procCode")
                .addColumn("c_task_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "依赖任务的taskCode")
                .addColumn("c_task_id", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "依赖任务的taskId")
                .addColumn("c_task_inst_id", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "依赖任务的taskInstId")
                .addColumn("c_proc_inst_id", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "依赖任务的procInstId")
                .addColumn("c_dp_proc_noversion", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "被依赖的多实例流程NoversionCode")
                .addColumn("c_dp_task_id", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "被依赖的多实例流程任务的taskId")
                .addColumn("c_dp_rela_date", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "被依赖的日期")
                .addColumn("c_dp_port_code", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "被依赖的组合portCode")
                .addPrimaryConstraint("PK_T_AUTO_DEPEND_INFO", "C_IDEN")
                .createIndex("IDX_T_AUTO_DEPEND_INFO1", "C_DP_PROC_NOVERSION, C_DP_TASK_ID, C_DP_RELA_DATE, C_DP_PORT_CODE")
                .createIndex("IDX_T_AUTO_DEPEND_INFO2", "C_TASK_INST_ID")
                .noRecycle()
                .build(UpdateType.REQUEST, "90152", "【客户丙】消息策略配置中排除当天新成立的组合", "author.three@mail.example", "2020-06-19");
    }

    /**
     * This table has no primary key and both columns allow null, so the same task and post pair
     * can be stored more than once.
     */
    private void buildT_T_TASK_POST_RELA() throws Exception {
        tableBuilder.createTable("T_T_TASK_POST_RELA", "强制弹框消息岗位关联表")
                .addColumn("C_TASK_ID", OraColunmnTypeOnlyLength.VARCHAR2, 32, true, "", "TASKID")
                .addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "岗位代码")
                .createIndex("IDX_POST_TASK_ID", "C_TASK_ID")
                .noRecycle()
                .build(UpdateType.BUG, "325254", "【客户丁】监控指标---权益行为提醒，监控异常时，系统没有置顶显示", "author.three@mail.example", "2020-07-22");
    }

    /**
     * C_IDEN defaults to a single space, so a row inserted without an id gets ' '. A second such
     * row then breaks the primary key.
     */
    private void buildT_S_AUTOMATIC_CUST_DICT() throws Exception {
        // The unique index covers all three columns together, so one dictionary code may repeat
        // under a different component or parameter name, but not twice under the same pair.
        tableBuilder.createTable("T_S_AUTOMATIC_CUST_DICT", "自动化流程自定义词汇信息字典表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "ID")
                .addColumn("C_COMPONENT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "组件名称")
                .addColumn("C_PARAM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "参数名称")
                .addColumn("C_DICT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "词汇代码")
                .addColumn("C_DICT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "词汇名称")
                .addColumn("C_DICT_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
                .noRecycle()
                .addPrimaryConstraint("PK_S_AUTOMATIC_CUST_DICT", "C_IDEN")
                .createUniqueIndex("IDX_S_AUTOMATIC_CUST_DICT", "C_COMPONENT_NAME,C_PARAM_NAME,C_DICT_CODE")
                .build(UpdateType.REQUEST, "93652", "【客户戊】自动化估值查询二轮交易业务可配置 ", "author.two@tech.example", "2020-09-15");
    }
}
