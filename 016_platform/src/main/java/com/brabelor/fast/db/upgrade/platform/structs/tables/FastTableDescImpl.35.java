package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Private helper methods that each describe one database table: its columns,
 * constraints, indexes and build metadata, all passed to a shared table builder.
 */
public class FastTableDescImpl extends BaseStructDesc
{
	/**
	 * Shared by every build method below and must be assigned before any of them runs; while it is
	 * null, the first chained call throws a NullPointerException. Each method starts a table with
	 * createTable and finishes it with build on this one instance, so two of them should not run
	 * on it at the same time.
	 */
	private TableBuilder tableBuilder = null;
	
	/**
	 * Resource log table. C_UPDATE_TIME is VARCHAR2 here, so the index orders times as text rather
	 * than as dates.
	 */
	private void buildT_S_RESOURCE_LOG()
			throws Exception
	{
		// Index column lists are passed as one comma-separated string, and each name in it must
		// match a column added above.
		this.tableBuilder
		.createTable("T_S_RESOURCE_LOG", "资源管理器日志表")
		.setModuleCode("FAST_SYSTEMMANAGER")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
		.addColumn("C_VIRTUAL_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "资源代码")
		.addColumn("C_UPDATE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 4, false, "", "操作类型 A:新增，U:更新，D:删除")
		.addColumn("C_UPDATE_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 2000, false, "", "操作描述")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "操作人")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "操作时间")

		.addPrimaryConstraint("PK_T_S_RESOURCE_LOG", "C_IDEN")
		.createIndex("IDX_T_S_RESOURCE_LOG_1", "C_VIRTUAL_CODE, C_UPDATE_BY, C_UPDATE_TIME")
		
		.build(UpdateType.REQUEST, "47072", "新建", "developer.a@vendor.example", "2017-07-19");	
	}
	
	/**
	 * Document type table. C_DOCUMENT_TYPE_CODE is unique on its own, but the second unique index
	 * makes names unique only per parent code, so two parents may each hold a child with the same
	 * name.
	 */
	private void buildT_S_DOCUMENT_TYPE()
			throws Exception
	{
		// C_DOCUMENT_TYPE_CODE_P is the only nullable key column among the unique indexes here.
		this.tableBuilder
		.createTable("T_S_DOCUMENT_TYPE", "文档类型")
		.setModuleCode("FAST_DOCUMENT")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
		.addColumn("C_DOCUMENT_TYPE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "文档类型代码，唯一")
		.addColumn("C_DOCUMENT_TYPE_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "父文档类型代码")
		.addColumn("C_DOCUMENT_TYPE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "文档类型名称，唯一")
		.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 600, true, "", "描述")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "制作人")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "制作时间")
		.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "审核人")
		.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "审核时间")
		.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 2, false, "", "审核状态，1:已审核，0:未审核，默认为1")

		.addPrimaryConstraint("PK_T_S_DOCUMENT_TYPE", "C_IDEN")
		.createUniqueIndex("IDX_T_S_DOCUMENT_TYPE_1", "C_DOCUMENT_TYPE_CODE")
		.createUniqueIndex("IDX_T_S_DOCUMENT_TYPE_2", "C_DOCUMENT_TYPE_CODE_P, C_DOCUMENT_TYPE_NAME")
		
		.build(UpdateType.REQUEST, "47072", "新建", "developer.b@vendor.example", "2018-06-22");	
	}
	
	/**
	 * Document configuration table, holding module-level rows and document-type-level rows under
	 * them through C_IDEN_P.
	 */
	private void buildT_S_DOCUMENT_CONFIG()
			throws Exception
	{
		// The C_IDEN_P default keeps its single quotes inside the Java string, so it reaches the
		// builder as a quoted text literal. The numeric defaults elsewhere in this class are
		// passed bare.
		this.tableBuilder
		.createTable("T_S_DOCUMENT_CONFIG", "文档设置")
		.setModuleCode("FAST_DOCUMENT")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
		.addColumn("C_IDEN_P", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "'[root]'", "父ID，模块级时为[root]，文档类型级时为所属模块文档设置的ID")
		.addColumn("C_CONFIG_LEVEL", OraColunmnTypeOnlyLength.VARCHAR2, 2, false, "", "设置级别：0-模块级，1-文档类型级，" +
				"模块级设置包含业务类型和虚拟目录，文档类型级设置包含命名前缀、校验类型、校验规则和虚拟目录")
		.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "功能模块代码")
		.addColumn("C_DOCUMENT_TYPE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "文档类型代码")
		.addColumn("C_VIRTUAL_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "虚拟目录，优先使用文档类型级的虚拟目录，如未设置，则使用该文档类型所属模块的虚拟目录")
		.addColumn("C_BUSINESS_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "业务类型")
		.addColumn("C_NAME_PREFIX", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "命名前缀")
		.addColumn("C_CHECK_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "", "校验类型：0-文件个数，1-动态规则")
		.addColumn("C_CHECK_RULE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "校验规则")
		.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 600, true, "", "描述")
		.addColumn("C_DEFAULT_CONFIG", OraColunmnTypeOnlyLength.VARCHAR2, 5, true, "", "是否为默认设置：true-默认，false-普通，" +
				"默认设置表示未配置投资组合的设置，每个功能模块只能有一个默认设置")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "制作人")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "制作时间")
		.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "审核人")
		.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "审核时间")
		.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 2, false, "", "审核状态，1:已审核，0:未审核，默认为1")
		.addColumn("C_FILE_REPEAT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 300, true, "", "文档重命名规则")
		.addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "","交易市场代码")
		.addColumn("C_DT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "","交易方式代码")

		.addPrimaryConstraint("PK_T_S_DOCUMENT_CONFIG", "C_IDEN")
		.createIndex("IDX_T_S_DOCUMENT_CONFIG_1", "C_FUN_CODE")
		.createIndex("IDX_T_S_DOCUMENT_CONFIG_2", "C_FUN_CODE, C_DOCUMENT_TYPE_CODE")
		.createIndex("IDX_T_S_DOCUMENT_CONFIG_3", "C_IDEN_P, C_DOCUMENT_TYPE_CODE")
		
		.build(UpdateType.REQUEST, "47072", "新建", "developer.b@vendor.example", "2018-06-22");	
	}
	
	/**
	 * Extension rows for a document configuration. There is no primary key, so the schema itself
	 * never rejects duplicate rows.
	 */
	private void buildT_S_DOCUMENT_CONFIG_EXT()
			throws Exception
	{
		// Rows are tied to their configuration only by C_RELATION_ID and C_RELATION_CODE; both are
		// indexed for those lookups. A LIST value is split into several rows, and each piece must
		// fit in 50 characters.
		this.tableBuilder
		.createTable("T_S_DOCUMENT_CONFIG_EXT", "文档设置扩展表")
		.setModuleCode("FAST_DOCUMENT")
		.addColumn("C_RELATION_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "关联文档设置表的主键")
		.addColumn("C_RELATION_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "关联文档设置表的功能模块代码")
		.addColumn("C_FIELD_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "扩展字段类型，STRING:String，LIST:List<String>")
		.addColumn("C_FIELD_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "扩展字段的名，如PORT_LIST")
		.addColumn("C_FIELD_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "扩展字段的值，LIST类型时会拆分成多个值")

		.createIndex("IDX_T_S_DOCUMENT_CONFIG_EXT_1", "C_RELATION_ID")
		.createIndex("IDX_T_S_DOCUMENT_CONFIG_EXT_2", "C_RELATION_CODE")
		
		.build(UpdateType.REQUEST, "47072", "新建", "developer.b@vendor.example", "2018-06-22");	
	}
	
	/**
	 * Dynamic check rules, one row per service per function module, looked up by C_FUN_CODE.
	 */
	private void buildT_S_DOC_DYNAMIC_CHECK_RULE()
			throws Exception
	{
		// Unlike the other tables, this index name carries no numeric suffix.
		this.tableBuilder
		.createTable("T_S_DOC_DYNAMIC_CHECK_RULE", "文档动态校验规则表")
		.setModuleCode("FAST_DOCUMENT")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
		.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "所属功能模块代码")
		.addColumn("C_SERVICE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "动态检测规则服务ID，对应ServiceMap.xml中class的id")
		.addColumn("C_SERVICE", OraColunmnTypeOnlyLength.VARCHAR2, 400, false, "", "动态检测规则服务，对应ServiceMap.xml中class的interface")
		.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "动态规则描述")
		.addColumn("C_DEFAULT", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "是否默认，默认的SERVICE需实现根据funCode获取所有dataId的接口")

		.addPrimaryConstraint("PK_T_S_DOC_DYNAMIC_CHECK_RULE", "C_IDEN")
		.createIndex("IDX_T_S_DOC_DYNAMIC_CHECK_RULE", "C_FUN_CODE")
		
		.build(UpdateType.REQUEST, "47072", "新建", "developer.b@vendor.example", "2018-06-22");	
	}
	
	/**
	 * Items of a custom deployment group.
	 */
	private void buildT_S_DEPLOY_ITEM()
			throws Exception
	{
		// The unique index on C_CODE allows each code only once across the table, so an item can
		// belong to at most one group. The (C_CODE, C_GROUP_CODE) index therefore never holds two
		// rows with the same code. N_ORDER uses the precision overload with precision 3 and scale
		// 0, which allows whole numbers from -999 to 999, and it defaults to 1.
		this.tableBuilder
		.createTable("T_S_DEPLOY_ITEM", "自定义分组(组内子项表)")
		.setModuleCode("RUNTIME")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "物理ID")
		.addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "本地元数据CODE")
		.addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "本地元数据NAME")
		.addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "业务类型")
		.addColumn("C_TYPE_RIGHT", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "业务权限类型(权限注册)")
		.addColumn("C_DATA_ID", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "部署元数据ID")
		.addColumn("C_DATA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "部署元数据的CODE")
		.addColumn("C_DATA_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "部署元数据的NAME")
		.addColumn("C_STATUS", OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "", "元数据状态 0 未部署 1 已部署")
		.addColumn("C_GROUP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "组编码")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "更新时间")
		.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "创建人")
		.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "创建时间")
		.addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "1", "排序号")

		.addPrimaryConstraint("PK_T_S_DEPLOY_ITEM", "C_IDEN")
		.createIndex("IDX_T_S_DEPLOY_ITEM_GROUP", "C_CODE, C_GROUP_CODE")
		.createUniqueIndex("IDX_T_S_DEPLOY_ITEM_CODE", "C_CODE")
		
		.build(UpdateType.REQUEST, "40718", "新建", "developer.c@vendor.example", "2017-09-12");	
	}
	
	/**
	 * Authority organisation table. Its columns are named in lower case, unlike the other tables
	 * in this class.
	 */
	private void buildT_S_AUTH_ORG()
			throws Exception
	{		
		// c_auth_org_code is limited to 20 characters, but c_auth_org_code_p allows 100 and
		// defaults to "0".
		tableBuilder
		.createTable("T_S_AUTH_ORG", "权限组织机构表")
		.setModuleCode("FAST_AUTHORG")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "物理ID")
		.addColumn("c_auth_org_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "权限机构编码")
		.addColumn("c_auth_org_name", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "权限机构名称")
		.addColumn("c_auth_org_code_p", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "0", "上级机构")
		.addColumn("c_desc", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
		.addColumn("n_check_state", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "审核状态")
		.addColumn("c_update_by", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新人")
		.addColumn("c_update_time", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "更新时间")
		.addColumn("c_check_by", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "创建人")
		.addColumn("c_check_time", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "创建时间")

		.addPrimaryConstraint("PK_S_AUTH_ORG", "C_IDEN")
		.createUniqueIndex("IDX_S_AUTH_ORG", "c_auth_org_code")
		
		.build(UpdateType.REQUEST, "46436", "新建", "developer.d@vendor.example", "2017-10-26");
	}
}
