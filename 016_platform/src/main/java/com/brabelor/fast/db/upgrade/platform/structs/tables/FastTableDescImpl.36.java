package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Declares the structure of platform tables. Each private method describes one table and ends with
 * a build call that carries the update type, request tag and description.
 */
public class FastTableDescImpl extends BaseStructDesc {

	/**
	 * Starts as null. Every build method calls through this field, so it must be set before any of
	 * them runs, or they fail with a NullPointerException.
	 */
	private TableBuilder tableBuilder = null;

	/**
	 * Starts as null. Only buildT_S_MSG_TYPE uses it, to alter that table after creating it.
	 */
	private ColumnBuilder colBuilder = null;

	private void buildT_S_DEPLOY_GROUP() throws Exception {
		// C_GROUP_CODE has a unique index, so group codes must not repeat. N_ORDER is NUMBER(3,0),
		// which holds whole numbers up to 999, with a default of 1. C_CREATE_BY is the only column
		// whose flag is set to true.
		tableBuilder.createTable("T_S_DEPLOY_GROUP", "自定义分组 (组表)")
		.setModuleCode("RUNTIME")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "物理ID")
				.addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "业务类型")
				.addColumn("C_TYPE_RIGHT", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "",
						"业务权限类型(权限注册)")
				.addColumn("C_GROUP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "编码(唯一索引)")
				.addColumn("C_GROUP_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "父级别编码")
				.addColumn("C_GROUP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "组名称")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "更新时间")
				.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "创建人")
				.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "创建时间")
				.addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "1", "排序号")
				.addPrimaryConstraint("PK_T_S_DEPLOY_GROUP", "C_IDEN")
				.createUniqueIndex("IDX_T_S_DEPLOY_GROUP", "C_GROUP_CODE")
				.build(UpdateType.REQUEST, "40718", "新建",
						"dev.one@vendor.example", "2017-09-12");
	}

	private void buildT_S_MSG_TYPE() throws Exception {
		// The primary key is C_MSG_TYPE, not C_IDEN, so each message type code can appear only
		// once. The right and subscription tables refer to it by a C_MSG_TYPE of the same
		// VARCHAR2(30) length.
		tableBuilder.createTable("T_S_MSG_TYPE", "消息类型表").setModuleCode("FAST_MESSAGE")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "序列id")
                .addColumn("C_MSG_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "消息类型")
                .addColumn("C_MSG_TYPE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "消息类型名称")
                .addColumn("N_IS_SEND", OraColunmnTypeOnlyLength.NUMBER, 1, false, "1", "是否发送，0-不发送，1-发送")
                .addColumn("N_IS_SAVE", OraColunmnTypeOnlyLength.NUMBER, 1, false, "1", "是否存储，0-不存储，1-存储")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "创建人")
                .addColumn("D_UPDATE_TIME", OraColumnTypeNoLength.DATE, false, "sysdate", "更新时间")
                .addPrimaryConstraint("PK_T_S_MSG_TYPE", "C_MSG_TYPE")
                .build(UpdateType.REQUEST, "46236", "新建", "dev.two@vendor.example", "2017-09-20");

        // This change runs after the create in the same method, so the table already exists when
        // the column is added. It is recorded with its own build call and request tag, separate
        // from the table creation.
        colBuilder.alterTable("T_S_MSG_TYPE")
                .addColumn("N_MSG_TYPE_LEVEL", OraColumnTypeNoLength.NUMBER, false, "0", "消息级别")
                .build(UpdateType.REQUEST, "43125", "系统提醒功能", "dev.two@vendor.example", "2017-10-13");
	}

	private void buildT_S_MSG_RIGHT() throws Exception {
		// No primary key or index is declared here. C_SEND_TYPE is one character long, which fits
		// the P/U codes in its description.
		tableBuilder.createTable("T_S_MSG_RIGHT", "用户岗位发送表").setModuleCode("FAST_MESSAGE")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "序列id")
                .addColumn("C_SEND_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 1, false, "", "发送类型，P-岗位;U-用户")
                .addColumn("C_SEND_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "发送值")
                .addColumn("C_MSG_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "消息类型")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "创建人")
                .addColumn("D_UPDATE_TIME", OraColumnTypeNoLength.DATE, false, "sysdate", "更新时间")
                .build(UpdateType.REQUEST, "46236", "新建", "dev.two@vendor.example", "2017-09-20");
	}

	private void buildT_S_MSG_SUBSCRIPT() throws Exception {
		// No primary key or index is declared. C_USER_CODE is limited to 20 characters, the same
		// as C_SEND_VALUE in the right table.
		tableBuilder.createTable("T_S_MSG_SUBSCRIPT", "用户订阅表").setModuleCode("FAST_MESSAGE")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "序列id")
                .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "用户代码")
                .addColumn("C_MSG_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "消息类型")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "创建人")
                .addColumn("D_UPDATE_TIME", OraColumnTypeNoLength.DATE, false, "sysdate", "更新时间")
                .build(UpdateType.REQUEST, "46236", "新建", "dev.two@vendor.example", "2017-09-20");
	}

	private void buildT_S_WHITENAME() throws Exception {
		// This table name and its column names are written in lower case, and the table declares
		// no primary key or index.
		tableBuilder.createTable("t_s_whitename", "白名单管理表").setModuleCode("FAST_WHITE")
			.addColumn("c_iden", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "自动ID")
			.addColumn("c_ip", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "ip地址")
			.addColumn("c_sys_id", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "应用ID")
			.addColumn("c_sys_name", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "应用名称")
			.addColumn("c_mac", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "物理地址")
			.addColumn("c_update_by", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
			.addColumn("c_update_time", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
			.build(UpdateType.REQUEST,"000001","新建","dev.three@vendor.example","2017-10-19");
	}
	
	private void buildT_S_CONN_DOCTOR() throws Exception {
		// The unique index spans two columns given as one comma-separated string, so an app code
		// can have only one row per test type. c_cycle is NUMBER(12,0), whole minutes, and
		// defaults to 1.
		tableBuilder.createTable("T_S_CONN_DOCTOR", "监测连接信息表")
			.setModuleCode("FAST_CONN_DOCTOR")
			.addColumn("c_iden", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "唯一序列号")
			.addColumn("c_app_code", OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "", "app编码") 
			.addColumn("c_type", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "测试类型")
			.addColumn("c_name", OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "", "测试名称")
			.addColumn("c_clazz", OraColunmnTypeOnlyLength.VARCHAR2, 256, true, "", "测试实现类")
			.addColumn("c_cycle", OraColumnTypeNeedPrecision.NUMBER, 12, 0, true, "1", "测试周期（分钟）")
			.addColumn("n_enable", OraColumnTypeNeedPrecision.NUMBER, 1, 0, true, "0", "1：启用，0：不启用")
			.addPrimaryConstraint("PK_S_CONN_DOCTOR", "C_IDEN")
			.createUniqueIndex("IDX_T_S_CONN_DOCTOR_001", "C_TYPE, C_APP_CODE")
			.build(UpdateType.REQUEST,"000001","新建","dev.three@vendor.example","2017-10-19");
	}
	
		private void buildT_S_LINK_MAN() throws Exception {
			// Here the primary key is declared right after C_IDEN, before the remaining columns
			// are added to the chain.
			tableBuilder.createTable("T_S_LINK_MAN",
					"联系人表")
					.setModuleCode("FAST_SYSTEMMANAGER")
					.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "",
						"物理ID")
					.addPrimaryConstraint("PK_S_LINK_MAN", "C_IDEN")
					
					.addColumn("c_code", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "",
							"联系人编码")
					.addColumn("c_create", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "",
							"创建人")
					.addColumn("c_name", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "",
							"联系人名称")
					.addColumn("c_no", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "",
							"联系人号码")
					.addColumn("c_type", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "",
							"联系人类型")
					.build(UpdateType.REQUEST, "40719", "新建",
							"dev.three@vendor.example", "2017-11-20");
		}
		
	private void buildT_T_AUTO_PROCESS_TRIGGER() throws Exception {
		// C_TRIGGER_TYPE's default carries its own quotes as a character literal, while numeric
		// defaults like "1" and the "sysdate" default are written bare.
		tableBuilder.createTable("T_T_AUTO_PROCESS_TRIGGER", "流程自动化触发器表")
				.setModuleCode("FAST_TASK").addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "物理ID")
				.addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "流程模板代码")
				.addColumn("C_TRIGGER_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "'T'", "触发类型：定时-T，事件-E，机器人-R")
				.addColumn("C_SCHEDULE_RULE", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "触发规则")
				.noRecycle()
				.addPrimaryConstraint("PK_T_AUTO_PROCESS_TRIGGER", "C_IDEN")
				.build(UpdateType.REQUEST, "49725", "业务流程自动化", "dev.two@vendor.example", "2018-02-06");
	}

	private void buildT_T_AUTO_FILE() throws Exception {
		// Six separate single-column indexes are created, one each on process code, date, file
		// name, interface, task instance and task id. N_TYPE holds 0, 1 or 2, with 0 as the
		// default.
		tableBuilder.createTable("T_T_AUTO_FILE", "流程自动化接收机器人反馈文件表")
				.setModuleCode("FAST_TASK").addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "物理ID")
				.addColumn("C_TASK_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "任务id")
				.addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流程模板代码")
				.addColumn("C_FILENAME", OraColunmnTypeOnlyLength.VARCHAR2, 1000, false, "", "文件名")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新时间")
				.addColumn("C_INTERFACE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "接口代码")
				.addColumn("N_IS_MATCH", OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "是否匹配")
				.addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "sysdate", "更新日期")
				.addColumn("C_SCAN_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "扫描时间")
				.addColumn("N_TYPE", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "操作类型，0-新增，1-修改，2-删除")
				.addColumn("C_INTERFACE_GROUP", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "接口分组")
				.addColumn("C_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "实例id")
				.addColumn("C_TASK_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "任务实例ID")
				.noRecycle()
				.addPrimaryConstraint("PK_T_AUTO_FILE", "C_IDEN")
				.createIndex("IDX_FILE_1", "c_process_code")
				.createIndex("IDX_FILE_2", "d_date")
				.createIndex("IDX_FILE_3", "c_filename")
				.createIndex("IDX_FILE_4", "C_INTERFACE")
				.createIndex("IDX_FILE_5", "c_task_instance_id")
				.createIndex("IDX_FILE_6", "c_task_id")
				.build(UpdateType.REQUEST, "49725", "业务流程自动化", "dev.two@vendor.example", "2018-02-06");
	}

	private void buildT_T_AUTO_MATCH_INTERFACE() throws Exception {
		// C_MATCH_TYPE and C_TYPE are VARCHAR2(2), so their defaults are quoted literals ('1',
		// 'I'). The numeric N_COMPLETE_FLAG default "0" is written bare.
		tableBuilder.createTable("T_T_AUTO_MATCH_INTERFACE", "流程自动化接口匹配表")
				.setModuleCode("FAST_TASK").addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "物理ID")
				.addColumn("C_TASK_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "任务id")
				.addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流程模板代码")
				.addColumn("C_INTERFACE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "所属接口")
				.addColumn("C_INTERFACE_GROUP", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "接口所属分组")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新时间")
				.addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "sysdate", "更新日期")
				.addColumn("D_BIZ_DATA", OraColumnTypeNoLength.DATE, true, "sysdate", "业务日期")
				.addColumn("C_MATCH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "'1'", "匹配类型 1 自动匹配 2定时到点匹配  ")
				.addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 2, false, "'I'", "接口所属类型，I-数据导入，C-业务主流程任务")
				.addColumn("C_PORT", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "接口匹配组合，清算使用")
				.addColumn("C_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "实例id")				
				.addColumn("C_TASK_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "任务实例ID")
				.addColumn("N_COMPLETE_FLAG", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "是否完成匹配 0完全匹配 1部分匹配")
				.noRecycle()
				.addPrimaryConstraint("PK_T_AUTO_MATCH_INTERFACE", "C_IDEN")
				.build(UpdateType.REQUEST, "49725", "业务流程自动化", "dev.two@vendor.example", "2018-02-06");
	}
}
