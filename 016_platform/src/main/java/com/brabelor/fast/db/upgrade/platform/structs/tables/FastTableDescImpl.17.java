package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * 
 * 平台脚本定义
 *
 */
public class FastTableDescImpl extends BaseStructDesc{
	/**
	 * Both builders start null and nothing in this class assigns them, so they must be set before
	 * any build method runs; otherwise the first chained call throws NullPointerException.
	 */
	private TableBuilder tableBuilder = null;
	/**
	 * Only the T_T_TRIGGER method uses this builder, to add a column to a table that already
	 * exists.
	 */
	private ColumnBuilder colBuilder = null;
	
	
	/**
	 * 创建
	 * 
	 * @throws Exception 
	 */
	private void buildT_S_WF_NODE_DETAILS() throws Exception {
		/**
		 * 创建表
		 */
		tableBuilder.createTable("T_S_WF_NODE_DETAILS", "流程节点设置属性详细信息表")
			.addColumn("C_IDEN", 	OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
			.addColumn("C_PROCESS_CODE", 	OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "流程编码")
			.addColumn("C_NODE_CODE", 	OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "节点标识")
			.addColumn("C_NODE_KEY", 	OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "节点中属性标识")
			.addColumn("C_NODE_VALUE", 	OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "节点中设置的属性值")
			.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "审核状态")
			.addColumn("C_UPDATE_BY", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
			.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间:年月日时:分:秒")
			.addColumn("C_CHECK_BY", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
			.addColumn("C_CHECK_TIME", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间:年月日时:分:秒")
			.addColumn("C_NODE_RIGHT", 	OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "节点权限")
			.addColumn("C_NODE_NAME", 	OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "节点名称")

			/**
			 * 约束
			 */
			.addPrimaryConstraint("PK_T_S_WF_NODE_DETAILS", "C_IDEN")
			.createUniqueIndex("IDX_T_S_WF_NODE_DETAILS", "C_PROCESS_CODE,C_NODE_CODE,C_NODE_KEY")
			.build(UpdateType.REQUEST, "000001", "修改补充注释", "dev.one@vendor.example", "新建");
	}
	
	/**
	 * 创建
	 * 
	 * @throws Exception 
	 */
	private void buildT_S_WORKSPACEAUTHORITY() throws Exception {
		/**
		 * 创建表
		 */
		tableBuilder.createTable("T_S_WORKSPACEAUTHORITY", "工作面板管理表")
			.setModuleCode("WORKSPACE")
			.addColumn("C_IDEN", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流水号")
			.addColumn("C_WK_AU_CODE", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "授权代码")
			.addColumn("C_POST_CODE", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "岗位代码")
			.addColumn("C_WK_CODE", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "面板代码")
			.addColumn("C_WK_POSITION", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "' '", "面板位置")

			/**
			 * 约束
			 */
			.addPrimaryConstraint("PK_S_WORKSPACEAUTHORITY", "C_IDEN")
			.build(UpdateType.REQUEST, "000001", "新建", "dev.two@vendor.example", "新建");		
	}
	
	/**
	 * 产品状态切换
	 * @throws Exception
	 */
	private void buildT_S_PROD_FILTER() throws Exception {
		// Default values are SQL literal text: "' '" is a one-space string and "" means no
		// default. In Oracle an empty string is NULL, so a NOT NULL VARCHAR2 uses a space as its
		// default. The unique index allows one row per post, user and product state, and C_IDEN
		// stays the key.
		tableBuilder.createTable("T_S_PROD_FILTER", "产品状态切换")
			.setModuleCode("RUNTIME")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2,30, false,"","流水号")
			.addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20, false,"' '","岗位代码")
			.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20, false,"' '","用户代码")
			.addColumn("C_DV_PROD_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","产品状态")
			.addPrimaryConstraint("PK_S_PROD_FILTER", "C_IDEN")
			.createUniqueIndex("IDX_S_PROD_FILTER", "C_POST_CODE,C_USER_CODE,C_DV_PROD_STATE")
			.build(UpdateType.REQUEST, "000001", "新建", "dev.three@vendor.example", "2017-05-04");
	}
	
	/**
	 * 触发器设置
	 * @throws Exception
	 */
	private void buildT_T_TRIGGER() throws Exception {
		// NUMBER with precision 2 and scale 0 holds whole numbers from -99 to 99, and NUMBER(1,0)
		// holds -9 to 9, so N_TYPE, N_REPEAT and N_ENDTYPE must stay in those ranges. TIMESTAMP
		// with 6 keeps fractional seconds to six digits. noSynonym() opts this table out of
		// synonym creation.
		tableBuilder.createTable("T_T_TRIGGER", "触发器设置")
			.setModuleCode("FAST_TASK")
			.addColumn("C_TRIGGER_ID", OraColunmnTypeOnlyLength.VARCHAR2,20, false,"' '","触发器ID号")
			.addColumn("C_TASK_ID", OraColunmnTypeOnlyLength.VARCHAR2,20, false,"' '","任务ID号")
			.addColumn("N_TYPE", OraColumnTypeNeedPrecision.NUMBER,2, 0, false,"0","触发器类型")
			.addColumn("N_REPEAT", OraColumnTypeNeedPrecision.NUMBER,2, 0, false,"0","周期")
			.addColumn("C_REPEAT", OraColunmnTypeOnlyLength.VARCHAR2, 1000, false, "' '","触发条件")
			.addColumn("D_START", OraColunmnTypeOnlyLength.TIMESTAMP,6, true,"","开始时间")
			.addColumn("N_ENDTYPE", OraColumnTypeNeedPrecision.NUMBER,1, 0, false,"0","结束状态")
			.addColumn("C_END", OraColunmnTypeOnlyLength.VARCHAR2,100, true,"","结束条件")
			.noSynonym()
			.addPrimaryConstraint("PK_T_TRIGGER", "C_TRIGGER_ID")
			.build(UpdateType.REQUEST, "000001", "新建", "dev.four@vendor.example", "2017-05-03");
		// This alter targets the table created just above, so it must stay after that build call.
		// C_EXECUTE_RULE is nullable with no default, so rows that already exist can take the new
		// column without a value.
		colBuilder.alterTable("T_T_TRIGGER")
			.addColumn("C_EXECUTE_RULE", OraColunmnTypeOnlyLength.VARCHAR2,2000, true,"","触发器触发规则")
			.build(UpdateType.REQUEST, "47392", "工作台面板优化 ", "dev.two@vendor.example", "2018-01-02");
	}
	
	
	
	private void buildT_T_SYSTEM() throws Exception {
		// The system id is the primary key, so each row needs a distinct C_SYS_ID. Like the
		// trigger table, this table is built without a synonym.
		tableBuilder.createTable("T_T_SYSTEM", "任务管理-系统设置")
			.setModuleCode("FAST_TASK")
			.addColumn("C_SYS_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "系统ID号")
			.addColumn("C_SYS_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "系统名称")
			.addColumn("C_SYS_IP", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "IP")
			.addColumn("C_SYS_PORT", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "端口号")
			.addColumn("C_SYS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "系统代码")
			.addColumn("C_WEBCONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "WEB项目名称")
			.noSynonym()
			.addPrimaryConstraint("PK_T_SYSTEM", "C_SYS_ID")
			.build(UpdateType.REQUEST, "000001", "新建", "dev.four@vendor.example", "2017-05-03");
	}
	/**
	 * 创建错误日志数据表的方法
	 * 
	 * @throws Exception
	 */
	private void buildT_S_ERR_LOG() throws Exception {
		/**
		 * 创建表
		 */
		tableBuilder.createTable("T_S_ERR_LOG", "错误日志表")
			.setModuleCode("FAST_LOG")
			.addColumn("C_LOG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 40, false, "' '", "日志编码标识")
			.addColumn("C_OPER_LOG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "操作日志编码")
			.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "功能编码")
			.addColumn("C_ROOT_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "根级功能编码")
			.addColumn("C_ERR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "错误代码")
			.addColumn("C_SIM_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 50, true,"", "简单描述")
			.addColumn("C_CONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 100, true,"", "日志内容")
			.addColumn("C_ADVICE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true,"", "建议")
			.addColumn("C_LOG_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "日志记录时间")
			.addColumn("N_CHECK_STATE", OraColumnTypeNoLength.NUMBER, true, "", "审核状态")
			.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "审核人")
			.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "审核时间")
			.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "修改人")
			.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "修改时间")
			.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "描述")
				
			/**
			 * 约束
			 */
			.createUniqueIndex("IDX_S_ERR_LOG", "C_LOG_CODE")
			.build(UpdateType.REQUEST, "000001", "", "dev.one@group.example", "2017-05-03");
	}
	
	private void buildT_S_SAFE_SYSTEM() throws Exception {
		// C_IDEN is declared last but is the primary key, and the safe-system code is unique on
		// its own. Because C_DV_STATE defaults to DISB, a new row starts in the stopped state
		// unless a state is given.
		tableBuilder.createTable("T_S_SAFE_SYSTEM", "系统安全")
			.setModuleCode("FAST_ATOMICDATA")
			.addColumn("C_SAFE_SYS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "项目编码")
			.addColumn("C_SAFE_SYS_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "项目名称") 
			.addColumn("C_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "项目值")
			.addColumn("C_DV_VALUE_DEF", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' ' ", "系统默认项目值")
			.addColumn("C_DV_UNIT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "单位类型")
			.addColumn("C_DV_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "'DISB' ", "状态(ENAB:启用 DISB:停用 LOCK:锁定)")
			.addColumn("C_DV_FT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "'S' ", "字段类型(S:下拉框控件；D：日期控件；N：文本框）")
			.addColumn("C_DV_SASYS_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "'SASYS_SAFE' ", "安全项目类型")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流水号")	
			/**
			 * 约束
			 */
			.addPrimaryConstraint("PK_S_SAFE_SYSTEM", "C_IDEN")
			.createUniqueIndex("IDX_S_SAFE_SYSTEM", "C_SAFE_SYS_CODE")
			.build(UpdateType.REQUEST, "000001", "新建", "dev.three@vendor.example", "2017-05-04");
	}
	/**
	 * 创建
	 * 
	 * @throws Exception 
	 */
	private void buildT_S_WF_FORM() throws Exception {
		/**
		 * 创建表
		 */
		tableBuilder.createTable("T_S_WF_FORM", "Fast版本前流程绑定功能菜单定义表")
			.addColumn("C_FUN_CODE", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "功能菜单CODE")
			.addColumn("C_FUN_NAME", 	OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "功能菜单名称")
			.addColumn("C_FUN_CODE_P", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "功能菜单父级CODE")
			.addColumn("C_OG_CODE",OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "操作类型CODE,btnNew..")
			.addColumn("C_OG_NAME",OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "操作类型名称")
			.addColumn("C_IDEN", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "主键ID")
			.addColumn("C_NODE_TYPE", 	OraColumnTypeNeedPrecision.NUMBER, 1, 0, false, "1 ", "树形结构节点类型型")
			/**
			 * 约束
			 */
			.addPrimaryConstraint("PK_S_WF_FORM", "C_FUN_CODE,C_OG_CODE")
			.build(UpdateType.REQUEST, "000001", "修改", "dev.one@vendor.example", "2018-12-12");
	}
	
	/**
	 * 任务事件配置
	 * @throws Exception
	 */
	private void buildT_T_EVENT() throws Exception{
		// Both key columns are NOT NULL with no default, so every insert must supply the task and
		// item ids. The composite primary key allows at most one row per pair. N_ENABLE defaults
		// to 0.
		this.tableBuilder.createTable("T_T_EVENT", "任务事件表")
			.setModuleCode("FAST_SCHEDULER")
			.addColumn("C_TASK_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false,"","任务编号")
			.addColumn("C_ITEM_ID", OraColunmnTypeOnlyLength.VARCHAR2, 100, false,"","项目编号")
			.addColumn("N_ENABLE", OraColumnTypeNeedPrecision.NUMBER,1, 0, false,"0 ","状态")
			.addPrimaryConstraint("PK_T_T_EVENT", "C_TASK_ID,C_ITEM_ID")
			.build(UpdateType.REQUEST, "000001", "新建", "dev.two@vendor.example", "新建");
	}
	
	private void buildT_S_CORP_ORG() throws Exception{
		// Every row gets '0' as its parent code unless one is given. Because org codes are unique,
		// a parent code names at most one org. N_CHECK_STATE is NUMBER(3,0), which holds 1, 0 and
		// -1 as listed in its comment.
		this.tableBuilder.createTable("T_S_CORP_ORG", "组织机构")
			.setModuleCode("FAST_SYSTEMMANAGER")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false,"","流水号")
			.addColumn("C_CORP_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false,"' '","组织架构代码")
			.addColumn("C_CORP_ORG_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false,"' '","组织架构名称")
			.addColumn("C_CORP_ORG_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 100, false,"'0' ","父级代码")
			.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true,"","描述")
			.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER,3, 0, false,"0","审核状态（1-审核；0-未审核；-1-删除）")
			.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false,"' '","更新人")
			.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false,"' '","更新时间")
			.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true,"","审核人")
			.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true,"","审核时间")
			.addColumn("c_auth_org_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true,"'[root]'","权限组织机构")
			.addPrimaryConstraint("PK_S_CORP_ORG", "C_IDEN")
			.createUniqueIndex("IDX_S_CORP_ORG", "C_CORP_ORG_CODE")
			.build(UpdateType.REQUEST, "000001", "新建", "dev.three@vendor.example", "2017-05-04");
	}
}
