package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Holds the table and column definitions for the upgrade. Each private build method describes one
 * table through the tableBuilder and colBuilder fields.
 */
public class FastTableDescImpl extends BaseStructDesc
{
	/**
	 * 表创建入口
	 */
	private TableBuilder tableBuilder = null;
	
	/**
	 * 字段入口
	 */
	private ColumnBuilder colBuilder = null;
	
	/**
	 * B_IMAGE is a BLOB, so it takes no length argument. The nullable flag comes straight after
	 * the type.
	 */
	private void buildT_S_WF_PROCESS_THEME() throws Exception
	{
		// Each addColumn takes the name, the type, a length (or precision and scale for NUMBER), a
		// nullable flag, the default expression, and the column comment. An empty default string
		// means no default is given.
		tableBuilder.createTable("T_S_WF_PROCESS_THEME","流程主题数据表")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
		.addColumn("C_PROCESS_INST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "流程实例ID")
		.addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "流程编号")
		.addColumn("C_PROCESS_DEF_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "部署之后流程定义编号")
		.addColumn("N_PROCESS_DEGREE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0", "流程紧急程度")
		.addColumn("C_PROCESS_THEME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "流程主题")
		.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "审核状态")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新人")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新时间")
		.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
		.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
		.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "'zhzlMgr' ", "功能菜单")
		.addColumn("B_IMAGE", OraColumnTypeNoLength.BLOB, true, "", "流程主题图片")
		.addPrimaryConstraint("PK_T_S_WF_PROCESS_THEME", "C_IDEN")
		.build( UpdateType.REQUEST, "000001", "修改增加注释", "dev_a@corp.example", "2018-12-12");
	}
	
	private void buildT_P_AB_PORT() throws Exception
	{
		// Defaults are passed as SQL text. "' '" is a one-space literal, so NOT NULL columns still
		// get a value when an insert omits them. Spaces after a closing quote, as in "' ' " or
		// "to_date(...) ", fall outside the literal and do not change the stored value.
		tableBuilder.createTable("T_P_AB_PORT")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "")
		.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
		.addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "")
		.addColumn("C_DAT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
		.addColumn("C_PORT_NAME_ST", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
		.addColumn("C_PORT_NAME_EN", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
		.addColumn("C_ASS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
		.addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
		.addColumn("D_BUILD", OraColumnTypeNoLength.DATE, false,  "to_timestamp('1900-01-01','YYYY/MM/DD')", "")
		.addColumn("D_CLOSE", OraColumnTypeNoLength.DATE, false,  "to_timestamp('1900-01-01','YYYY/MM/DD')", "")
		.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
		.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0", "")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
		.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
		.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
		.addColumn("C_PORT_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
		.addColumn("C_DV_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
		.addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
		.addColumn("C_DAT_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "")
		.addColumn("C_DV_PROD_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'PS4'", "")
		.addColumn("D_CLEAR", OraColumnTypeNoLength.DATE, false, "to_date('9998-12-31','yyyy-MM-dd') ", "")
		.addColumn("C_PORT_UNIT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
		.addColumn("C_BK_RELA_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "' '", "")
		.addColumn("C_PROD_RELA_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "' '", "")
		.addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "")
		.addPrimaryConstraint("PK_P_AB_PORT", "C_IDEN")
		.createUniqueIndex("IDX_P_AB_PORT", "C_PORT_CODE")
		.createIndex("IDX_T_P_AB_PORT_1", "C_PORT_CODE_P")
		.createIndex("IDX_P_AB_PORT1", "C_PORT_CODE,C_DAT_CODE,C_PORT_NAME,N_CHECK_STATE")
		.build(UpdateType.REQUEST, "000001", "");
		// Runs after createTable in the same method because ALTER needs the table to exist. Each
		// alterTable call is built separately under its own request code, so the columns in one
		// call are built together, separate from the other call.
		colBuilder.alterTable("T_P_AB_PORT")
		.addColumn("d_COLSE_ACC", OraColumnTypeNoLength.DATE,  true, "to_date('9998-12-31','yyyy-MM-dd')", "")
		.addColumn("C_ASSETS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
		.build(UpdateType.REQUEST, "41658", "产品清盘核算需求", "dev_b@corp.example", "2017-08-11");
		colBuilder.alterTable("T_P_AB_PORT")
		.addColumn("C_LASTDQDATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "上次到期时间")
		.build(UpdateType.REQUEST, "61066", "STORY #61066 [示例客户资管新规改造] 产品提前终止时同步实际到期日期", "dev_c", "2018-12-04");
	}
	
	private void buildT_S_POST_OPERGRP() throws Exception
	{
		// There is no primary key. The unique index on the post and operation-group pair is the
		// only thing that rejects duplicate links.
		tableBuilder.createTable("T_S_POST_OPERGRP", "岗位操作组关联表")
		.setModuleCode("RIGHT")
		.addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "岗位编号")
		.addColumn("C_OPERGROUP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "操作组编号")
		.createUniqueIndex("IDX_S_POST_OPERGRP", "C_POST_CODE,C_OPERGROUP_CODE")
		.build(UpdateType.REQUEST, "000001", "", "dev_d@corp.example", "20170505");
	}
	
	/**
	 * 用户信息岗位关联表
	 * @throws Exception
	 */
	private void buildT_S_USER_RELA() throws Exception
	{
		// The unique index over user, post and port allows at most one row for each combination.
		// C_IDEN is a separate generated key.
		tableBuilder.createTable("T_S_USER_RELA", "用户信息岗位关联表")
		.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "用户代码")
		.addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "岗位代码")
		.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "组合代码")
		.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
		.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0,  false, "1 ", "审核状态")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "更新人")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "to_char(sysdate,'yyyyMMdd HH:mm:ss') ", "更新时间")
		.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
		.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
		
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
		.addPrimaryConstraint("PK_S_USER_RELA", "C_IDEN")
		.createUniqueIndex("IDX_S_USER_RELA", "C_USER_CODE,C_POST_CODE,C_PORT_CODE")
		.build(UpdateType.REQUEST, "000001", "");
	}
	
	/**
	 * 角色信息
	 * @throws Exception
	 */
	private void buildT_S_ROLE() throws Exception
	{
		// C_ROLE_CODE is unique under the key C_IDEN. A second role with the same code fails on
		// the index.
		tableBuilder.createTable("T_S_ROLE", "角色信息")
		.setModuleCode("RIGHT")
		.addColumn("C_ROLE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "角色代码")
		.addColumn("C_ROLE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "角色名称")
		.addColumn("C_IS_SYS", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "'N' ", "系统默认方案（Y-系统；N-非用户）")
		.addColumn("C_ROLE_SYSCLS", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "权限系统类型")
		.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
		.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0", "审核状态（1-审核；0-未审核；2-删除）")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新人")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新时间")
		.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
		.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键")
		.addColumn("c_auth_org_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'[root]'", "权限组织机构")
		.addPrimaryConstraint("PK_S_ROLE", "C_IDEN")
		.createUniqueIndex("IDX_S_ROLE", "C_ROLE_CODE")
		.build(UpdateType.REQUEST, "000001", "新建", "dev_e@corp.example", "2017-05-04");
	}
	
	
	private void buildT_S_VERSION_INFO() throws Exception
	{
		// There is no key and no index. C_ID is NOT NULL, and the one-space default fills it when
		// it is omitted, so duplicate C_ID values are not rejected.
		tableBuilder.createTable("T_S_VERSION_INFO", "版本信息表")
		.setModuleCode("RUNTIME")
		.addColumn("C_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "流水号")
		.addColumn("C_CURRENTVERSION", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "当前系统版本号")
		.addColumn("C_APPLICATIONNAME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "应用名称")
		.build(UpdateType.REQUEST, "000001", "新建", "dev_e@corp.example", "2017-05-04");
	}
	
	private void buildT_M_CONFIG() throws Exception
	{
		// Both columns are nullable and both indexes are non-unique, so the same topic and user
		// pair may be stored more than once.
		tableBuilder.createTable("T_M_CONFIG", "用户主题订阅表")
		.addColumn("C_TOPIC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "主题代码")
		.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "用户代码")
		.createIndex("IDX_M_CONFIG", "C_TOPIC_CODE")
		.createIndex("IDX_M_CONFIG_1", "C_USER_CODE")
		.build(UpdateType.REQUEST,"000001", "");
	}
	
	private void buildT_S_M_DOC_SERVER() throws Exception
	{
		// C_SERVER_CODE is unique, so each service code maps to exactly one class and method pair.
		tableBuilder.createTable("T_S_M_DOC_SERVER", "元素服务来源表")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
		.addColumn("C_SERVER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "服务代码")
		.addColumn("C_SERVER_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "服务名称")
		.addColumn("C_SERVER_CLASS", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "类名")
		.addColumn("C_SERVER_METHOD", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "方法名称")
		.addPrimaryConstraint("PK_S_M_DOC_SERVER", "C_IDEN")
		.createUniqueIndex("IDX_S_M_DOC_SERVER", "C_SERVER_CODE")
		.build(UpdateType.REQUEST, "000001", "");
	}

	private void buildT_S_WF_CUST_LISTEN() throws Exception
	{
		// The listener rows are keyed by C_IDEN. The name, class, interface and bundle columns are
		// all optional.
		tableBuilder.createTable("T_S_WF_CUST_LISTEN", "自定义监听器表")
		.setModuleCode("WORKFLOW")
		.addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "名称")
		.addColumn("C_LISTENER_CLASS", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "类名")
		.addColumn("C_LISTENER_INTERFACE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "接口名")
		.addColumn("C_BUNDLE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "组件ID")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流水号")
		.addPrimaryConstraint("PK_S_WF_CUST_LISTEN", "C_IDEN")
		.build(UpdateType.REQUEST, "000001", "新建", "dev_f@corp.example", "新建");
	}
	private void buildT_M_MONITOR_LOG_DETAIL() throws Exception
	{
		// Every column is nullable, and there is no key or index, so rows may repeat and may carry
		// no identifier.
		tableBuilder.createTable("T_M_MONITOR_LOG_DETAIL", "监控日志明细")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "")
		.addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "")
		.addColumn("C_MONITOR_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "")
		.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
		.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
		.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
		.build(UpdateType.REQUEST, "000001", "");
	}

}
