package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Each private method declares one table as a single builder chain. Columns are created in the
 * order they are added, and the chain ends in build(), which tags the change with an update type
 * and request number.
 */
public class FastTableDescImpl extends BaseStructDesc {

    /**
     * Every build method dereferences this builder directly, so it must be assigned before any of
     * them runs.
     */
    private TableBuilder tableBuilder = null;

	/**
	 * Only C_IDEN carries a literal default among the non-nullable columns. Inserts must supply
	 * C_MSG_CODE, C_MSG_CONTENT, C_CREATE_TIME and C_BATCH_ID.
	 */
	private void buildT_T_AUTO_MSG() throws Exception {
		this.tableBuilder
				.createTable("T_T_AUTO_MSG", "邮件消息保存表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						false, "' '", "ID")
				.addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30,
							true, "", "流程代码")
				.addColumn("C_MSG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						false, "", "消息类型代码")
				.addColumn("C_MSG_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200,
						true, "", "消息类型名称")
				.addColumn("C_MSG_POLICY", OraColunmnTypeOnlyLength.VARCHAR2, 2,
						true, "", "消息策略")
				.addColumn("C_MSG_SEND_TYPE",
						OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "", "消息发送方式")
				.addColumn("C_MSG_TO_EMAIL",
						OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "消息发送邮箱")
				.addColumn("C_MSG_TO_USER", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						true, "", "消息发送对象")
				.addColumn("C_MSG_CONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 2000,
						false, "", "消息内容")
				.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "", "消息产生时间")
				.addColumn("C_BATCH_ID", OraColunmnTypeOnlyLength.VARCHAR2, 100,
						false, "", "消息批次号")//消息批次号
				.addPrimaryConstraint("PK_T_AUTO_MSG", "C_IDEN")//主键
				.build(UpdateType.REQUEST, "72896", "【自动化】邮件消息要支持定时发送", "dev.one@vendor.example", "2019-06-14");
	}

	/**
	 * This table is built under the same request number as T_T_AUTO_MSG. It repeats C_BATCH_ID,
	 * C_MSG_POLICY and C_CREATE_TIME with the same lengths, so a length change in one table should
	 * be mirrored in the other.
	 */
	private void buildT_T_AUTO_MSG_CONTENT() throws Exception {
		this.tableBuilder
				.createTable("T_T_AUTO_MSG_CONTENT", "邮件消息保存扩展表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						false, "' '", "ID")
				.addColumn("C_BATCH_ID", OraColunmnTypeOnlyLength.VARCHAR2, 100,
						false, "' '", "消息批次号")
				.addColumn("C_INSTANCE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200,
						false, "' '", "实例名称")//实例名称
				.addColumn("C_MSG_POLICY", OraColunmnTypeOnlyLength.VARCHAR2, 2,
						false, "' '", "消息策略")
				.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "' '", "消息产生时间")
				.addPrimaryConstraint("PK_T_AUTO_MSG_CONTENT", "C_IDEN")//主键
				.build(UpdateType.REQUEST, "72896", "【自动化】邮件消息要支持定时发送", "dev.one@vendor.example", "2019-06-14");
	}

	/**
	 * NUMBER(2,0) limits N_GRADE_LEVEL to whole values from -99 to 99, and it defaults to 0 when
	 * no value is given.
	 */
	private void buildT_T_AUTO_USER_GRADE() throws Exception {
		this.tableBuilder
				.createTable("T_T_AUTO_USER_GRADE", "自动化界面数据展示层级表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						false, "' '", "ID")
				.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "' '", "用户代码")
				.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200,
						false, "' '", "功能代码")
				.addColumn("N_GRADE_LEVEL", OraColumnTypeNeedPrecision.NUMBER, 2, 0,
						false, "0", "数据层级")//数据层级
				.addPrimaryConstraint("PK_T_AUTO_USER_GRADE", "C_IDEN")//主键
				.build(UpdateType.REQUEST, "77795", "客户A：实例管理给一个默认的级别显示，带记忆，按用户设置", "dev.two@vendor.example", "2019-09-30");
	}




	/**
	 * N_CHECK_STATE is NUMBER(3,0), so it holds whole values up to 999. Every column except C_IDEN
	 * is nullable here. The time columns are VARCHAR2(20), not DATE.
	 */
	private void buildT_T_AUTO_PROCESS_EXCLUSIVE() throws Exception {
		this.tableBuilder
				.createTable("T_T_AUTO_PROCESS_EXCLUSIVE", "自动化互斥等待流程表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						false, "' '", "ID")
				.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0,
						true, "", "审核状态")
				.addColumn("c_update_by", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						true, "", "修改人")
				.addColumn("c_update_time", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "修改时间")
				.addColumn("c_check_by", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						true, "", "审核人")
				.addColumn("c_check_time", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "审核事件")
				.addColumn("c_procodes_exclusive", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "流程CODE")
				.addColumn("c_procodes_exclusive_name", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "流程NAME")
				.addPrimaryConstraint("PK_T_AUTO_PROCESS_EXCLUSIVE", "C_IDEN")//主键
				.build(UpdateType.REQUEST, "83031", " 【客户B】自动化流程支持互斥设置，避免同一组合被两个流程同时执行", "dev.two@vendor.example", "2019-12-28");
	}

	/**
	 * C_IDEN is declared last, so it ends up as the last column of the table, but it is still the
	 * primary key. This table shares its request number with T_T_AUTO_PROCESS_EXCLUSIVE.
	 */
	private void buildT_T_AUTO_PROC_EXCL_RELA() throws Exception {
		this.tableBuilder
				.createTable("T_T_AUTO_PROC_EXCL_RELA", "自动化互斥等待流程关联表")
				.addColumn("c_process_code_noversion", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						true, "", "流程CODE")//流程CODE
				.addColumn("c_rela_id", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						true, "", "关联ID")//关联ID
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						false, "' '", "ID")
				.addPrimaryConstraint("PK_T_AUTO_PROC_EXCL_RELA", "C_IDEN")//主键
				.build(UpdateType.REQUEST, "83031", " 【客户B】自动化流程支持互斥设置，避免同一组合被两个流程同时执行", "dev.two@vendor.example", "2019-12-28");
	}

	/**
	 * Every column is non-nullable with the same quoted default, so a row inserted without values
	 * still satisfies the constraints.
	 */
	private void buildT_T_AUTO_USER_DEFAULT() throws Exception {
		this.tableBuilder
				.createTable("T_T_AUTO_USER_DEFAULT", "自动化界面控件用户参数信息记录表")
				.addColumn("c_iden", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						false, "' '", "ID")
				.addColumn("c_user_code", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "' '", "用户代码")
				.addColumn("c_fun_code", OraColunmnTypeOnlyLength.VARCHAR2, 200,
						false, "' '", "功能菜单代码")
				.addColumn("c_tool_code", OraColunmnTypeOnlyLength.VARCHAR2, 200,
						false, "' '", "控件代码")
				.addColumn("c_value", OraColunmnTypeOnlyLength.VARCHAR2, 500,
						false, "' '", "控件参数")
				.addColumn("c_type", OraColunmnTypeOnlyLength.VARCHAR2, 100,
						false, "' '", "参数类型")
				.addPrimaryConstraint("PK_T_AUTO_USER_DEFAULT", "C_IDEN")//主键
				.build(UpdateType.REQUEST, "84780", "内部】自动化实例管理界面新增按钮控制是否启用显示我关注的组合 ", "dev.two@vendor.example", "2020-03-04");
	}

	/**
	 * IDX_FILE_DOWNLOAD_LOG_2 leads with C_INSTANCE_ID, then C_TASK_INSTANCE_ID, then C_FILE_CODE.
	 * A query filtering only on C_FILE_CODE does not match this leading prefix. N_COMPLETE_FLAG
	 * and N_CYPE are NUMBER(3) holding the 0/1 codes given in their comments, with 0 as the
	 * default.
	 */
	private void buildT_V_FILE_DOWNLOAD_LOG() throws Exception {
		this.tableBuilder
				.createTable("T_V_FILE_DOWNLOAD_LOG", "自动化文件下载日志表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						false, "' '", "ID")
				.addColumn("C_EXEC_ID", OraColunmnTypeOnlyLength.VARCHAR2, 40,
						true, "' '", "执行id  前台执行")
				.addColumn("C_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 40,
						true, "' '", "实例id  自动化执行")
				.addColumn("C_TASK_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 40,
						true, "' '", "任务实例id  自动化执行")
				.addColumn("C_FILE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						false, "' '", "文件代码 配置界面配置")
				.addColumn("C_BEGIN_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "开始时间")
				.addColumn("C_END_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "结束时间")
				.addColumn("D_TRADE", OraColumnTypeNoLength.DATE, false, "", "业务日期")
				.addColumn("N_COMPLETE_FLAG", OraColunmnTypeOnlyLength.NUMBER, 3,
						false, "0", "0 为完成 1已完成")
				.addColumn("N_CYPE", OraColunmnTypeOnlyLength.NUMBER, 3,
						false, "0", "0 成功 1失败 ")
				.addColumn("C_MESSAGE", OraColunmnTypeOnlyLength.VARCHAR2, 2000,
						true, "' '", "失败原因")
				.noRecycle()
				.addPrimaryConstraint("PK_FILE_DOWNLOAD_LOG", "C_IDEN")//主键
				.createIndex("IDX_FILE_DOWNLOAD_LOG_2", "C_INSTANCE_ID, C_TASK_INSTANCE_ID, C_FILE_CODE")
				.build(UpdateType.REQUEST, "85348", "STORY #85348 【客户C】自动化功能，文件下载 ", "dev.three@vendor.example", "2020-03-12");
	}

	/**
	 * The composite index key spans 40+40+50+500+500 = 1130 characters. Lookups must filter on
	 * C_INSTANCE_ID first for the index to be used. Changing the column order or widening the
	 * paths changes both of these.
	 */
	private void buildT_V_FILE_DOWNLOAD_LOGDETAIL() throws Exception {
		this.tableBuilder
				.createTable("T_V_FILE_DOWNLOAD_LOGDETAIL", "自动化文件下载日志明细表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						false, "' '", "ID")
				.addColumn("C_EXEC_ID", OraColunmnTypeOnlyLength.VARCHAR2, 40,
						true, "' '", "执行id  前台执行")
				.addColumn("C_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 40,
						true, "' '", "实例id  自动化执行")
				.addColumn("C_TASK_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 40,
						true, "' '", "任务实例id  自动化执行")
				.addColumn("C_FILE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						false, "' '", "文件代码 配置界面配置")
				.addColumn("C_SOURCE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 500,
						false, "' '", "源路径")
				.addColumn("C_DEST_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 500,
						false, "' '", "目标路径")
				.addColumn("C_DOWN_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "下载时间")
				.addColumn("N_CYPE", OraColunmnTypeOnlyLength.NUMBER, 3,
						false, "0", "0 成功 1失败  ")
				.addColumn("C_MESSAGE", OraColunmnTypeOnlyLength.VARCHAR2, 500,
						true, "' '", "失败原因")
				.noRecycle()
				.addPrimaryConstraint("PK_FILE_DOWNLOAD_LOGDETAIL", "C_IDEN")//主键
				.createIndex("IDX_FILE_DOWNLOAD_LOGDETAIL2", "C_INSTANCE_ID, C_TASK_INSTANCE_ID, C_FILE_CODE, C_SOURCE_NAME, C_DEST_NAME")
				.build(UpdateType.REQUEST, "85348", "STORY #85348 【客户C】自动化功能，文件下载 ", "dev.three@vendor.example", "2020-03-12");
	}

    /**
     * Unlike the other tables, FAXSTAT is tagged with module code FAX and gets no primary
     * constraint, so nothing here rejects duplicate rows. Its column names are lowercase. The
     * NUMBER(10,0) counters are non-nullable and hold whole values up to 9,999,999,999.
     */
    private void buildFAXSTAT() throws Exception {
        tableBuilder.createTable("FAXSTAT", "EastFax传真状态表")
                .setModuleCode("FAX")
                .addColumn("send_account", OraColunmnTypeOnlyLength.VARCHAR2, 50,
                        true, "", "发送者账号")
                .addColumn("send_begin", OraColunmnTypeOnlyLength.VARCHAR2, 30,
                        true, "", "发送时间")
                .addColumn("retry_time", OraColumnTypeNeedPrecision.NUMBER, 10, 0,
                        false, "", "重发次数")
                .addColumn("total_page", OraColumnTypeNeedPrecision.NUMBER, 10, 0,
                        false, "", "传真总页数")
                .addColumn("status", OraColumnTypeNeedPrecision.NUMBER, 10, 0,
                        false, "", "传真发送结果")
                .addColumn("ord_no", OraColunmnTypeOnlyLength.VARCHAR2, 50,
                        true, "", "传真任务流水号")
                .addColumn("recv_index", OraColumnTypeNeedPrecision.NUMBER, 10, 0,
                        false, "", "接收者序号")
                .addColumn("recv_number", OraColunmnTypeOnlyLength.VARCHAR2, 30,
                        true, "", "接收者传真号码")
                .addColumn("recv_name", OraColunmnTypeOnlyLength.VARCHAR2, 50,
                        true, "", "接收者姓名")
                .addColumn("recv_company", OraColunmnTypeOnlyLength.VARCHAR2, 50,
                        true, "", "接收者公司名称")
                .addColumn("send_cnt", OraColumnTypeNeedPrecision.NUMBER, 10, 0,
                        false, "", "发送次数")
                .addColumn("sended_page", OraColumnTypeNeedPrecision.NUMBER, 10, 0,
                        false, "", "已发送的传真页数")
                .createIndex("IDX_FAXSTAT", "ord_no")
                .build(UpdateType.REQUEST, "40718", "新建", "dev.four@vendor.example", "2017-09-07");
    }

}
