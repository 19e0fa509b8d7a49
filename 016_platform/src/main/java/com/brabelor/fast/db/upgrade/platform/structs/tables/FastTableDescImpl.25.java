package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Declares table structures as builder chains: each method creates one table with its columns,
 * keys and indexes, then applies later column changes. Each chain ends in build(), which takes an
 * UpdateType and a change code.
 */
public class FastTableDescImpl extends BaseStructDesc {
	/**
	 * Starts as null. It must be assigned before any build method runs, or the first chained call
	 * throws NullPointerException.
	 */
	private TableBuilder tableBuilder = null;
	/**
	 * Used for later ALTER TABLE steps. Like tableBuilder, it must be set before use.
	 */
	private ColumnBuilder colBuilder = null;

	/**
	 * This is the only table here that calls noSynonym().
	 */
	private void buildT_S_WF_RELA() throws Exception {
		tableBuilder
				.createTable("T_S_WF_RELA", "任务调度关联设置表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
				.addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "关联到调度方案表中主键标识")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "组合代码")
				.addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "方案代码")
				.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "任务对应功能代码")
				.addColumn("C_EXE_USER", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "执行用户")
				.addColumn("C_VIEW_USER", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "浏览用户")
				.addColumn("C_BIZITEM_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "依赖项目")
				.addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "参数所属数据类型")
				.noSynonym()
				.addPrimaryConstraint("PK_S_WF_RELA", "C_IDEN")
				.build(UpdateType.REQUEST, "000001", "修改补充注释", "dev-a@vendor.example", "2018-12-12");
	}

	private void buildT_S_WF_BUS_OPER() throws Exception {
		tableBuilder
				.createTable("T_S_WF_BUS_OPER", "流程启动配置信息表")
				.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "功能代码")
				.addColumn("C_FUN_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "功能名称")
				.addColumn("C_FUN_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "功能上级代码")
				.addColumn("C_DV_OPER_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "操作按钮代码")
				.addColumn("C_DV_OPER_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "操作按钮名称")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "主键ID")
				.addPrimaryConstraint("PK_T_S_WF_BUS_OPER", "C_IDEN")
				.build(UpdateType.REQUEST, "000001", "修改补充注释", "dev-a@vendor.example", "2018-12-12");
	}

	/**
	 * Every column in the unique index is NOT NULL with a default, so each row takes part in the
	 * uniqueness check. A second row with the same port, function and policy is rejected. This is
	 * the only chain using the three-argument build().
	 */
	private void buildT_S_MAIL_POLICY_RELA() throws Exception {
		tableBuilder
				.createTable("T_S_MAIL_POLICY_RELA", "邮件策略")
				.addColumn("C_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "自动ID")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "组合代码")
				.addColumn("C_CL_FSCL", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "'CL_MRCL'", "发件策略")
				.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "功能代码")
				.createUniqueIndex("IDX_S_MAIL_POLICY_RELA", "C_PORT_CODE,C_FUN_CODE,C_CL_FSCL")
				.build(UpdateType.REQUEST, "000001", "");
	}

	/**
	 * The unique index spans both NOT NULL columns, so one port code can appear once per
	 * C_BAIL_CODE.
	 */
	private void buildT_S_AUTH_BAIL_DTL() throws Exception {
		tableBuilder
				.createTable("T_S_AUTH_BAIL_DTL", "权限委托详细表")
				.setModuleCode("RIGHT")
				.addColumn("C_BAIL_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "' '", "委托编号")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "' '", "组合代码")
				.createUniqueIndex("IDX_S_AUTH_BAIL_DTL", "C_BAIL_CODE,C_PORT_CODE")
				.build(UpdateType.REQUEST, "000001", "", "dev-b@vendor.example", "2017-05-03");
	}

	/**
	 * N_SEND_TYPE and N_READ_FLAG are NUMBER(1,0), so they hold one whole digit, -9 to 9. The
	 * index on (C_RECEIVE_CODE, N_READ_FLAG) serves lookups by receiver and read state together.
	 * The alter step below depends on this table existing.
	 */
	private void buildT_S_MESSAGE() throws Exception {
		tableBuilder
				.createTable("T_S_MESSAGE", "消息表")
				.setModuleCode("FAST_MESSAGE")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "消息序列ID")
				.addColumn("C_SEND_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "消息代码")
				.addColumn("N_SEND_TYPE", OraColumnTypeNeedPrecision.NUMBER, 1, 0, false, "0", "消息发送类型")
				.addColumn("C_RECEIVE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "接受代码")
				.addColumn("D_DATE", OraColunmnTypeOnlyLength.TIMESTAMP, 7, false,
						"to_timestamp('1900-01-01 00:00:01','YYYY/MM/DD HH24:MI:SS')", "发送时间")
				.addColumn("N_READ_FLAG", OraColumnTypeNeedPrecision.NUMBER, 1, 0, false, "0 ", "已读标识0：未读；1：已读")
				.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "消息扩展功能代码")
				.addColumn("C_DATA_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "消息扩展数据代码")
				.addColumn("C_CONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 500, false, "' '", "发送的数据的内容")
				.addPrimaryConstraint("PK_S_MESSAGE", "C_IDEN")
				.createIndex("IDX_S_MESSAGE", "C_RECEIVE_CODE, N_READ_FLAG")
				.build(UpdateType.REQUEST, "000001", "新建", "dev-c@vendor.example", "2017-05-03");
		// Runs after the create chain above because it alters the table that chain defines. It
		// adds one nullable column, so existing rows just get no value for it.
		colBuilder
				.alterTable("T_S_MESSAGE")
				.addColumn("C_MSG_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "消息类型")
				.build(UpdateType.REQUEST, "46236", "消息订阅管理", "dev-d@vendor.example", "2017-09-20");
	}

	/**
	 * The last build argument here is a text label, not a date like the other chains pass.
	 */
	private void buildT_S_WF_CUST_DELEGATE() throws Exception {
		tableBuilder
				.createTable("T_S_WF_CUST_DELEGATE", "自定义服务表")
				.setModuleCode("WORKFLOW")
				.addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "名称")
				.addColumn("C_DELEGATE_CLASS", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "类名")
				.addColumn("C_BUNDLE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组件ID")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流水号")
				.addPrimaryConstraint("PK_S_WF_CUST_DELEGATE", "C_IDEN")
				.build(UpdateType.REQUEST, "000001", "新建", "dev-e@vendor.example", "新建");
	}

	/**
	 * NOT NULL text columns default to ' ', a single space, so inserts that omit them still pass.
	 * The nullable ones default to '', which Oracle stores as NULL. C_user_Dynamic_Id is NOT NULL
	 * with that '' default, so every insert must supply it.
	 */
	private void buildT_S_ONLINE_USER() throws Exception {
		tableBuilder
				.createTable("T_S_ONLINE_USER", "在线用户信息")
				.setModuleCode("FAST_SYSTEMMANAGER")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流水号sequ_s_online_user")
				.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "用户代码")
				.addColumn("C_USER_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "用户名称")
				.addColumn("C_DV_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "用户状态")
				.addColumn("C_CORP_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "所属部门")
				.addColumn("C_IP", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "IP地址")
				.addColumn("C_MAC", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "''", "MAC地址")
				.addColumn("C_DV_CARD_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "证件类型")
				.addColumn("C_CARD_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "证件号码")
				.addColumn("D_USER_LIMIT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "")

				.addColumn("C_MACHINENAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "机器名")

				.addColumn("D_Login_Date_Time", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "登录时间")
				.addColumn("D_Exit_Date_Time", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "退出时间")

				.addColumn("D_last_Modify_Time", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "最近心跳时间")

				.addColumn("C_user_Dynamic_Id", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "''", "动态用户ID")
				.addPrimaryConstraint("PK_S_ONLINE_USER", "C_IDEN")
				.createIndex("IDX_S_ONLINE_USER", "C_user_Dynamic_Id,C_USER_CODE")
				.build(UpdateType.REQUEST, "306230", "修改", "dev-f@vendor.example", "2020-03-24");
	}

	/**
	 * C_USER_CODE has its own unique index, so two users can never share a code.
	 * C_PASS_FAILD_COUNT is VARCHAR2(2) text, so it holds at most two characters, for example
	 * "99". A third digit will not fit.
	 */
	private void buildT_S_USER() throws Exception {
		tableBuilder
				.createTable("T_S_USER", "用户信息")
				.setModuleCode("FAST_SYSTEMMANAGER")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流水号sequ_s_user")
				.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "用户代码")
				.addColumn("C_USER_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "用户名称")
				.addColumn("C_USER_PWD", OraColunmnTypeOnlyLength.RAW, 200, false, "", "用户密码")
				.addColumn("C_PASS_MARK", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "' '", "密码标识(E-已激活；D-未激活)")
				.addColumn("C_DV_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "用户状态")
				.addColumn("C_CORP_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "所属部门")
				.addColumn("C_IP", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "IP地址")
				.addColumn("C_MAC", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "''", "MAC地址")
				.addColumn("C_DV_JOB_TITLE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "职务")
				.addColumn("C_DV_CARD_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "证件类型")
				.addColumn("C_CARD_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "证件号码")

				.addColumn("D_BIRTH", OraColumnTypeNoLength.DATE, true, "''", "出生日期")
				.addColumn("D_ON_JOB", OraColumnTypeNoLength.DATE, true, "''", "入职时间")
				.addColumn("D_EFF_DATE", OraColumnTypeNoLength.DATE, true, "''", "证件有效期-开始时间")
				.addColumn("D_EFF_ENDDATE", OraColumnTypeNoLength.DATE, true, "''", "证件有效期-结束时间")
				.addColumn("C_OFFIC_TEL", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "''", "办公室电话")
				.addColumn("C_MO_TEL", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "''", "手机号码")
				.addColumn("C_FAX_NO", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "''", "传真号码")
				.addColumn("C_EMAIL", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "''", "邮箱地址")
				.addColumn("C_ZIP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "邮政编码")
				.addColumn("C_OFFIC_ADDR", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "办公室点知")
				.addColumn("C_EMAIL_SERVER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "邮箱服务器编码")

				.addColumn("C_EMAIL_PWD", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "邮箱密码")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新时间")

				.addColumn("c_auth_org_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'[root]'", "权限组织机构")
				.addColumn("C_PASS_FAILD_COUNT", OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "0", "密码失败次数")

				.addColumn("C_LAST_FAILD_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "最后一次失败时间")

				.addColumn("C_ENCRYPT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'0'", "加密方式:0表示旧的加密方式  1表示新的国密SM3加密")

				.addPrimaryConstraint("PK_S_USER", "C_IDEN")
				.createUniqueIndex("IDX_S_USER", "C_USER_CODE")
				.build(UpdateType.REQUEST, "000001", "修改", "dev-g@vendor.example", "2017-05-04");
		// Must follow the create chain for T_S_USER. It adds a nullable column, so existing rows
		// are untouched.
		colBuilder
				.alterTable("T_S_USER")
				.addColumn("C_SEX", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "用户性别")
				.build(UpdateType.REQUEST, "48182", "用户管理信息中增加性别 ", "dev-e@vendor.example", "2017-10-27");
		// Must run after the T_S_USER create chain, since it changes C_USER_PWD on that table. The
		// column grows from RAW 200 to RAW 1000, so stored values still fit. It stays non-nullable
		// with the same empty default.
		colBuilder
				.alterTable("T_S_USER")
				.addColumn("C_DYN_PSD", OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "0", "动态密码标识")
				.modifyColumn("C_USER_PWD", OraColunmnTypeOnlyLength.RAW, 1000, false, "")
				.build(UpdateType.REQUEST, "76263", "目前示例客户信息安全部门通过全轮巡测试出内网密码明文传输漏洞  ", "dev-h@vendor.example",
						"2019-07-10");
	}

}
