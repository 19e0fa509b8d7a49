package com.brabelor.fast.db.upgrade.platform.structs.tables;

import static com.brabelor.fast.db.upgrade.support.script.enums.UpdateType.REQUEST;
import static com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength.CLOB;
import static com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength.VARCHAR2;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.IndexBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;

/**
 * Declares the import module's tables for the upgrade scripts. Each method creates one table and
 * then applies later column or index changes to it, and every build call records one separately
 * tagged change. Keep new changes after the existing ones so that each builds on the structure
 * before it.
 */
public class FastTableDescImpl extends BaseStructDesc {

	/**
	 * Each builder must be assigned before any build method runs, because calling a method on one
	 * that is still null throws NullPointerException.
	 */
	private TableBuilder tableBuilder = null;

    private ColumnBuilder colBuilder = null;

    private IndexBuilder indexBuilder = null;

    /**
     * Defaults are passed as SQL literals, so "'IN'" gives a default of 'IN'. Text columns that
     * are NOT NULL default to a single space. The unique index on C_CFG_CODE allows only one
     * deployment row per interface code.
     */
    private void buildT_V_IMP_DEPLOY() throws Exception {
        // 创建表结构
        this.tableBuilder.createTable("T_V_IMP_DEPLOY", "导入接口部署表")
                .setModuleCode("FAST_DI_IMP")
                .addColumn("C_IDEN", VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_CFG_CODE", VARCHAR2, 50, false, "' ' ", "接口代码")
                .addColumn("C_CFG_NAME", VARCHAR2, 100, false, "' ' ", "接口名称")
                .addColumn("C_DV_DIF_CODE", VARCHAR2, 20, false, "' ' ", "接口种类")
                .addColumn("C_DV_FILE_TYPE", VARCHAR2, 20, false, "' ' ", "文件类型")
                .addColumn("C_DV_OPER_TYPE", VARCHAR2, 20, false, "'IN' ", "执行方式")
                .addColumn("C_DV_CHR_CODE", VARCHAR2, 20, false, "' ' ", "字符集")
                .addColumn("C_FN_PREFIX", VARCHAR2, 2000, false, "' ' ", "文件名称前缀")
                .addColumn("C_DESC", VARCHAR2, 200, true, "", "描述")
                .addColumn("C_DV_DEPLOY_MODE", VARCHAR2, 20, false, "' ' ", "部署状态")
                .addColumn("C_UPDATE_BY", VARCHAR2, 20, false, "' ' ", "部署状态")
                .addColumn("C_UPDATE_TIME", VARCHAR2, 20, false, "' ' ", "部署状态")
                .addPrimaryConstraint("PK_V_IMP_DEPLOY", "C_IDEN")
                .createUniqueIndex("IDX_V_IMP_DEPLOY", "C_CFG_CODE")
                .build(REQUEST, "000001", "新建", "developer1@vendor.example", "2017-05-05");
            
        this.colBuilder.alterTable("T_V_IMP_DEPLOY")
        		.addColumn("C_CHECK_TYPE", VARCHAR2, 20, true, "", "校验类型(1:文件清单，2:文件数量)")
        		.addColumn("C_CHECK_RULE", VARCHAR2, 4000, true, "", "校验规则")
        		.build(REQUEST,"53725","数据导入增加校验规则管理功能","developer1@vendor.example","2018-03-23");
        
        this.colBuilder.alterTable("T_V_IMP_DEPLOY")
        		.addColumn("c_match_regex", VARCHAR2, 10, true, "", "匹配模式")
        		.build(REQUEST, "42789", "文件名匹配，目前全部是按当作前缀进行匹配，希望能够做严格的匹配。", "developer1@vendor.example",
                "2018-03-23");
       
        colBuilder.alterTable("T_V_IMP_DEPLOY")
        		.addColumn("C_DATA_DIMENSION", VARCHAR2, 100, true, "", "数据维度（组合、交易市场、销售机构等）")
        		.addColumn("C_CUSTOM_PROPERTY", VARCHAR2, 2000, true, "", "自定义属性，用户配置特殊属性").build(REQUEST, "49999",
        				"STORY #49999 TA登记过户系统数据导入导出需求",
        				"developer4",
        				"2018-08-31");
        
        colBuilder.alterTable("T_V_IMP_DEPLOY")
        		.addColumn("C_DESIGNATE_SOURCE", VARCHAR2, 20, true, "", "是否可指定接口数据来源")
        		.build(REQUEST, "66009", "STORY #66009 导入、导出、清算接口优化需求",
        				"developer5",
        				"2019-02-22");
        
        // NUMBER(4,0) holds whole numbers from -9999 to 9999, so the execution order cannot exceed
        // four digits. Rows that already exist start at 0.
        colBuilder.alterTable("T_V_IMP_DEPLOY")
		.addColumn("N_SERIAL_NUMBER", OraColumnTypeNeedPrecision.NUMBER,4, 0, true, "0", "数据导入接口的执行次序")
		.build(REQUEST, "66131", "STORY #66131 fast平台提供数据导入功能需要能支持可以按照设定的顺序进行处理",
				"developer5",
				"2019-02-22");
    }

    /**
     * No unique index is defined, so several rules may exist for the same group and interface.
     */
    private void buildT_V_IMP_GROUP_RULE() throws Exception {
    	 // 创建表结构
        this.tableBuilder.createTable("T_V_IMP_GROUP_RULE", "导入接口等待规则表")
                .setModuleCode("FAST_DI_IMP")
                .addColumn("C_IDEN", VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_GROUP_CODE", VARCHAR2, 50, false, "' '", "接口组代码")
                .addColumn("C_CFG_CODE", VARCHAR2, 50, false, "' '", "接口代码")
                .addColumn("C_KEYWORD", VARCHAR2, 50, true, "", "自动ID")
                .addColumn("C_CONTENT", VARCHAR2, 4000, true, "", "内容")
                .addColumn("C_CHECK_TYPE", VARCHAR2, 30, true, "", "校验类型")
                .addPrimaryConstraint("PK_V_IMP_GROUP_RULE", "C_IDEN")
                .build(REQUEST, "53725", "数据导入增加校验规则管理功能", "developer1@vendor.example",
                "2018-03-23");
    }

	private void buildT_V_IMP_GROUP_RULE_RELA() throws Exception {
		// 创建表结构
		this.tableBuilder.createTable("T_V_IMP_GROUP_RULE_RELA", "导入接口等待规则关联表")
						.setModuleCode("FAST_DI_IMP")
						.addColumn("C_IDEN", VARCHAR2, 30, false, "", "自动ID")
						.addColumn("C_GROUP_CODE", VARCHAR2, 50, false, "' '", "接口组代码")
						.addColumn("C_CFG_CODE", VARCHAR2, 50, false, "' '", "接口代码")
						.addColumn("C_PORT_CODE", VARCHAR2, 30, true, "", "组合代码")
		                .addPrimaryConstraint("PK_V_IMP_GROUP_RULE_RELA", "C_IDEN")
		                .build(REQUEST,"53725","数据导入增加校验规则管理功能","developer1@vendor.example","2018-03-23");
	}

	private void buildT_S_BIZ_PLAN() throws Exception {
		// 创建表结构
		this.tableBuilder.createTable("T_S_BIZ_PLAN", "业务方案表")
						.setModuleCode("FAST_DI_IMP")
						.addColumn("C_IDEN", VARCHAR2, 30, false, "", "自动ID")
						.addColumn("C_PLAN_CODE", VARCHAR2, 50, false, "' '", "方案代码")
						.addColumn("C_PLAN_NAME", VARCHAR2, 100, false, "' '", "接口代码")
						.addColumn("C_PLAN_TYPE", VARCHAR2, 50, false, "' '", "接口代码")
						.addColumn("C_ITEM_CODE", VARCHAR2, 50, true, "", "项目代码")
						.addColumn("C_UPDATE_BY", VARCHAR2, 20, false, "' ' ", "更新人")
						.addColumn("C_UPDATE_TIME", VARCHAR2, 20, false, "' ' ", "更新时间")
						.addPrimaryConstraint("PK_S_BIZ_PLAN", "C_IDEN")
		                .build(REQUEST,"53725","数据导入增加校验规则管理功能","developer1@vendor.example","2018-03-23");
		// Adding a NOT NULL column to a table that may already hold rows needs a default so Oracle
		// can fill those rows. Here every existing plan gets a single space as its group code.
		this.colBuilder.alterTable("T_S_BIZ_PLAN")
				.addColumn("C_GROUP_CODE", VARCHAR2, 20, false, "' '", "接口分组代码")
				.addColumn("C_DESC", VARCHAR2, 200, true, "", "")
				.addColumn("C_USER_CODES", CLOB, true, "", "用户代码")
				.addColumn("C_SHARE_LEVEL", VARCHAR2, 20, true, "", "使用范围")
				.addColumn("C_SIGN", VARCHAR2, 20, true, "", "标志(是否第一条数据)")
				.build(REQUEST, "84383", "修改", "developer3@vendor.example", "2020-03-25");
		// This must run after the alteration above because C_GROUP_CODE does not exist until then.
		// It makes a plan unique per code, type, item and group combination.
		this.indexBuilder.createUniqueIndex("IDX_S_BIZ_PLAN")
				.onTable("T_S_BIZ_PLAN").setColumns("C_PLAN_CODE,C_PLAN_TYPE,C_ITEM_CODE,C_GROUP_CODE")
				.build(REQUEST, "84383", "修改", "developer3@vendor.example", "2020-03-25" );
	}

	/**
	 * The unique index on type and user allows each user only one preferred plan per plan type.
	 */
	private void buildT_S_BIZ_PLAN_FIRST() throws Exception {
		// 创建表结构
		this.tableBuilder.createTable("T_S_BIZ_PLAN_FIRST", "业务方案首选方案表")
				.setModuleCode("FAST_DI_IMP")
				.addColumn("C_IDEN", VARCHAR2, 30, false, "", "自动ID")
				.addColumn("C_PLAN_CODE", VARCHAR2, 50, false, "' '", "方案代码")
				.addColumn("C_PLAN_TYPE", VARCHAR2, 50, false, "' '", "接口代码")
				.addColumn("C_USER_CODE", VARCHAR2, 50, false, "' '", "用户代码")
				.addPrimaryConstraint("PK_S_BIZ_PLAN_FIRST", "C_IDEN")
				.createUniqueIndex("IDX_S_BIZ_PLAN_FIRST", "C_PLAN_TYPE,C_USER_CODE")
				.build(REQUEST, "53725", "数据导入增加校验规则管理功能", "developer1@vendor.example", "2018-03-23");
	}
    
    /**
     * An interface may appear only once in a given group. A group with no parent defaults to
     * '[root]' as its parent code.
     */
    private void buildT_V_IMP_GROUP() throws Exception {
    	// 创建表结构
    	this.tableBuilder.createTable("T_V_IMP_GROUP", "导入接口组表")
    	.setModuleCode("FAST_DI_IMP")
    	.addColumn("C_IDEN", VARCHAR2, 30, false, "", "自动ID")
        .addColumn("C_GROUP_CODE", VARCHAR2, 50, false, "' '", "接口组代码")
        .addColumn("C_GROUP_NAME", VARCHAR2, 50, false, "' '", "接口组名称")
        .addColumn("C_CFG_CODE", VARCHAR2, 50, false, "' '", "接口代码")
        .addColumn("C_CFG_NAME", VARCHAR2, 100, false, "' '", "接口名称")
        .addColumn("C_HDAY_CODE", VARCHAR2, 20, true, "", "节假日群代码")
        .addColumn("C_UPDATE_BY", VARCHAR2, 20, false, "' '", "更新人")
        .addColumn("C_UPDATE_TIME", VARCHAR2, 20, false, "' '", "更新时间")
        .addColumn("C_GROUP_CODE_P", VARCHAR2, 50, true, "'[root]'", "父级接口组代码")
        .addPrimaryConstraint("PK_V_IMP_GROUP", "C_IDEN")
        .createUniqueIndex("IDX_V_IMP_GROUP", "C_GROUP_CODE,C_CFG_CODE")
        .build(REQUEST, "000001", "新建", "developer1@vendor.example", "2017-05-05");


        // Because the column is NOT NULL with default '1', every group that already exists is
        // marked public when the column is added.
        this.colBuilder.alterTable("T_V_IMP_GROUP")
                .addColumn("C_IS_PUBLIC", VARCHAR2, 20, false, "'1'", "公共节点标识")
                .build(REQUEST, "42718", "数据导入接口分组设置优化", "developer2@vendor.example",
                        "2017-07-05");
       
       
        this.colBuilder.alterTable("T_V_IMP_GROUP")
                .addColumn("C_VIEW_USER", VARCHAR2, 4000, true, "", "浏览用户")
                .build(REQUEST, "42718", "数据导入接口分组设置优化", "developer2@vendor.example",
                        "2017-07-05");

        // Existing groups all get order 0 and keep that value until it is set explicitly.
        this.colBuilder.alterTable("T_V_IMP_GROUP")
        .addColumn("N_ORDER", OraColumnTypeNoLength.NUMBER, false, "0", "顺序")
        .build(REQUEST, "45332", "数据导入接口分组设置优化", "developer1@vendor.example",
                "2018-03-16");
    }
    
    private void buildT_V_IMP_GROUP_PATH() throws Exception {
    	// The index is not unique, so one group and interface pair can have several paths. A path
    	// with no interface code defaults to '[root]'.
    	this.tableBuilder.createTable("T_V_IMP_GROUP_PATH", "导入接口组路径表")
                .setModuleCode("FAST_DI_IMP")
                .addColumn("C_IDEN", VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_GROUP_CODE", VARCHAR2, 50, false, "' '", "接口组代码")
                .addColumn("C_CFG_CODE", VARCHAR2, 50, false, "'[root]' ", "接口代码")
                .addColumn("C_PATH_TYPE", VARCHAR2, 20, false, "' '", "路径类型")
                .addColumn("C_PATH", VARCHAR2, 200, false, "' '", "路径")
                .addColumn("C_DATA_IDF", VARCHAR2, 10, false, "'Z' ", "来源('H'手动;'Z'自动)")
                .addColumn("C_PATH_DATA", VARCHAR2, 50, true, "", "路径分类")
                .addColumn("C_PATH_RECURSIVE", VARCHAR2, 50, true, "", "路径是否递归子目录")
                .addPrimaryConstraint("PK_V_IMP_GROUP_PATH", "C_IDEN")
                .createIndex("IDX_V_IMP_GROUP_PATH",
                        "C_GROUP_CODE,C_CFG_CODE")
                .build(REQUEST, "000001", "新建", "developer1@vendor.example", "2017-05-05");
    }
}
