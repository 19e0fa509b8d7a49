package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Declares table structures for the upgrade. Each private method describes one table through the
 * builders and ends in build, which receives the update type and change tag. Defaults are given as
 * SQL text: character defaults in single quotes, numeric ones bare.
 */
public class FastTableDescImpl extends BaseStructDesc  {
	
	/**
	 * Both builders start null and every build method uses them without a check, so they must be
	 * assigned before any build method runs.
	 */
	private TableBuilder tableBuilder = null;
	/**
	 * Alters tables that already exist; tableBuilder creates them.
	 */
	private ColumnBuilder colBuilder = null;
	
	/**
	 * N_COL and N_ROW are NUMBER(4,0), whole numbers of at most four digits, so a tag position can
	 * go up to 9999.
	 */
	private void buildT_R_TREP_DEF_SCHEMA() throws Exception {
		tableBuilder.createTable("T_R_TREP_DEF_SCHEMA", "导出接口概要表").setModuleCode("FAST_DI_EXP")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
				.addColumn("C_REP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "报表代码")
				.addColumn("C_TAG", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "标签")
				.addColumn("N_COL", OraColumnTypeNeedPrecision.NUMBER, 4, 0, false, "", "标签所在列号")				
				.addColumn("N_ROW", OraColumnTypeNeedPrecision.NUMBER, 4, 0, false, "", "标签所在行号")
				.addPrimaryConstraint("PK_R_TREP_DEF_SCHEMA","C_IDEN")
				.build(UpdateType.REQUEST, "000001", "新建", "author1@vendor.example", "2017-05-05");
	}
	
	/**
	 * C_UPDATE_BY and C_UPDATE_TIME are NOT NULL with a blank default, so inserts may leave them
	 * out.
	 */
	private void buildT_R_CUSTOM_INTE() throws Exception {
		tableBuilder.createTable("T_R_CUSTOM_INTE", "接口自定义名称").setModuleCode("FAST_DI_EXP")
					.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
					.addColumn("C_INTE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "接口代码")
					.addColumn("C_INTE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "接口类型  :导入接口【ImpCfg】，导出接口【ExpCfg】")
					.addColumn("C_INTE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "接口名称")
					.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新人")
					.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新时间")
					.addPrimaryConstraint("PK_R_CUSTOM_INTE","C_IDEN")
					.build(UpdateType.REQUEST, "000001", "新建", "author2@vendor.example", "2018-05-31");
	}
	
	/**
	 * N_RECOUNT is NUMBER(3,0), so it holds at most 999 retries; N_DELAY is NUMBER(6,0), at most
	 * 999999. The default 'BaseFaxPolicy' has 13 characters and fits the 30-character column.
	 */
	private void buildT_S_FAX_POLICY_BASE() throws Exception {
		tableBuilder.createTable("T_S_FAX_POLICY_BASE", "传真策略基础表").setModuleCode("FAX")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
				.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "功能代码")
				.addColumn("C_FAX_NUM", OraColunmnTypeOnlyLength.VARCHAR2, 100,false, "", "传真号")
				.addColumn("C_FAX_NUM_EXT", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "传真分机号")
				.addColumn("C_PHONE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "电话号")
				.addColumn("C_EMAIL", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "邮箱地址")
				.addColumn("N_RECOUNT", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "0", "失败重复次数")
				.addColumn("N_DELAY", OraColumnTypeNeedPrecision.NUMBER, 6, 0, true, "0", "失败重复时延")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更吓人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
				.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "审核状态")
				.addColumn("C_FAX_PRI", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "传真优先级")
				.addColumn("C_OUT_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "外部ID")
				.addColumn("C_CLASS_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "'BaseFaxPolicy' ", "传真策略实现类")
				.addPrimaryConstraint("PK_S_FAX_POLICY_BASE","C_IDEN")
				.build(UpdateType.REQUEST, "40718", "新建", "author1@vendor.example", "2017-05-07");
	}
	
	/**
	 * Rows hold key-value pairs. The table has no primary key and no declared foreign key, so
	 * C_IDEN_RELA ties a row to a fax policy only by convention, and duplicate (C_IDEN_RELA,
	 * C_FIELD_CODE) pairs are not rejected.
	 */
	private void buildT_S_FAX_POLICY_EXT() throws Exception {
		tableBuilder.createTable("T_S_FAX_POLICY_EXT", "传真策略扩展表").setModuleCode("FAX")
				.addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "外键 传真策略ID")
				.addColumn("C_FIELD_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "属性代码")
				.addColumn("C_FIELD_VALUE",OraColunmnTypeOnlyLength.VARCHAR2,4000, true, "", "属性值")
				.build(UpdateType.REQUEST, "40718", "新建", "author1@vendor.example", "2017-05-07");
	}
	
	/**
	 * C_SERVER_CODE carries a unique index and defaults to a single blank, so only one row can
	 * rely on that default.
	 */
	private void buildT_S_FAX_SERVER_BASE() throws Exception {
		tableBuilder.createTable("T_S_FAX_SERVER_BASE", "传真服务器基础表").setModuleCode("FAX")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
				.addColumn("C_SERVER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "传真服务器代码")
				.addColumn("C_SERVER_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "传真服务器名称")
				.addColumn("C_SERVER_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "传真服务器类型")
				.addColumn("C_DV_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "'DISB' ", "启用状态")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")
				.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "审核状态")
				.addPrimaryConstraint("PK_S_FAX_SERVER_BASE", "C_IDEN")
				.createUniqueIndex("IDX_S_FAX_SERVER_BASE", "C_SERVER_CODE")
				.build(UpdateType.REQUEST, "40718", "新建", "author1@vendor.example", "2017-05-07");
	}
	
	/**
	 * Same key-value layout as the policy extension table, keyed to a fax server instead.
	 */
	private void buildT_S_FAX_SERVER_EXT() throws Exception{
		tableBuilder.createTable("T_S_FAX_SERVER_EXT", "传真服务器扩展表").setModuleCode("FAX")
				.addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "外键 传真服务器ID")
				.addColumn("C_FIELD_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "属性代码")
				.addColumn("C_FIELD_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "属性值")
				.build(UpdateType.REQUEST, "40718", "新建", "author1@vendor.example", "2017-05-07");
	}
	
	/**
	 * Builds the table, then applies two alterations in order. Each alterTable step expects the
	 * columns from the steps before it, so a later change belongs in a further step at the end.
	 * The first alteration widens C_VIRTUAL_PATH from 200 to 400 characters, narrows N_CHECK_STATE
	 * from 12 digits to 2, and gives C_DEFAULT the default '0'.
	 */
	private void buildT_S_RESOURCE() throws Exception{
		// The unique index on (C_VIRTUAL_CODE_P, C_NAME) enforces the rule that names are unique
		// under one parent. C_VIRTUAL_CODE is unique on its own. N_ORDER and N_CHECK_STATE are
		// declared as NUMBER with a length only, not with precision and scale.
		tableBuilder.createTable("T_S_RESOURCE","资源管理器").setModuleCode("FAST_SYSTEMMANAGER")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
				.addColumn("C_VIRTUAL_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "资源代码")
				.addColumn("C_VIRTUAL_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "上级资源代码，无上级代码为root，标识是根目录")
				.addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "资源(目录/文件)名称，同一个父节点下名称不能重复")				
				.addColumn("C_DEFAULT", OraColunmnTypeOnlyLength.VARCHAR2, 4, false, "", "是否默认：1-是，0-否，当为根目录时该字段可以为1，但只能有一个为默认，非根目录为0，默认为0")
				.addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 4, false, "", "节点类型：DIR-目录，FILE-文件")				
				.addColumn("C_LEAF", OraColunmnTypeOnlyLength.VARCHAR2, 4, false, "", "是否叶子节点：1-是，0-否，暂未使用")
				.addColumn("N_ORDER", OraColunmnTypeOnlyLength.NUMBER, 12, false, "0", "排序号，同一个上级代码下从0开始")
				.addColumn("C_VIRTUAL_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "虚拟路径，从/开始拼装而成，如/uco/，资源为目录类型时，该字段为目录全路径，资源为文件类型时，该字段加上名称为文件全路径")
				.addColumn("C_PHYSICAL_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 300, true, "", "物理路径，只对文件有值，上传时由框架进行赋值(物理路径使用时间进行分目录处理)，修改文件类型的资源时，物理路径不可修改")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 12, false, "1", "审核状态：1-已审核，0-未审核，默认为1")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "制作人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "制作时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "审核时间")
				.addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "交易市场代码")
				.addColumn("C_DT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "交易方式代码")
				.addPrimaryConstraint("PK_T_S_RESOURCE", "C_IDEN")
				.createIndex("IDX_T_S_RESOURCE_3", "C_VIRTUAL_CODE_P")
				.createIndex("IDX_T_S_RESOURCE_4", "C_VIRTUAL_PATH")
				.createUniqueIndex("IDX_T_S_RESOURCE_2", "C_VIRTUAL_CODE_P, C_NAME")
				.createUniqueIndex("IDX_T_S_RESOURCE_1", "C_VIRTUAL_CODE")
				.build(UpdateType.REQUEST, "47072", "新建", "author3@vendor.example", "2017-07-19");
		
		// Attachment metadata columns for file resources
		colBuilder.alterTable("T_S_RESOURCE")
				.addColumn("C_LOCAL_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 400, true, "", "本地路径，只对文件有值")
				.addColumn("C_DOCUMENT_TYPE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "文档类型代码，只对文件有值")
				.addColumn("C_BUSINESS_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "文档业务类型，只对文件有值")
				.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "文档所属数据的模块代码，只对文件有值")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "文档所属数据的组合代码，只对文件有值")
				.addColumn("C_DATA_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "文档所属数据ID，只对文件有值")
				.addColumn("C_DATA_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "文档所属数据的业务时间，只对文件有值")
				.modifyColumn("C_DEFAULT", OraColunmnTypeOnlyLength.VARCHAR2, 4, false, "'0'")
				.modifyColumn("C_VIRTUAL_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 400, false, "")
				.modifyColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 2, false, "1")
				.build(UpdateType.REQUEST, "47072", "客户甲-附件管理", "author4@vendor.example", "2018-06-22");
		
		// GridFS object id column for file resources
		colBuilder.alterTable("T_S_RESOURCE")
				.addColumn("C_GRIDFS_OBJECT_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "文件对象ID，只对文件有值，上传时由MongoDB的GridFS进行赋值，使用GridFS进行存储时，物理路径字段为空")
				.build(UpdateType.REQUEST, "34107", "文档管理组件", "author4@vendor.example", "2018-07-02");
	}
}
