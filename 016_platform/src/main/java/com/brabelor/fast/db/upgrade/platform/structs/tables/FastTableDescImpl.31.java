package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Declares the report export and interface group tables through the table and column builders, one
 * private method per table.
 */
public class FastTableDescImpl extends BaseStructDesc {

	/**
	 * Both builders start as null and every build method dereferences them, so they must be
	 * assigned before any build method runs, or a NullPointerException follows.
	 */
	private TableBuilder tableBuilder = null;
	private ColumnBuilder colBuilder = null;

	/**
	 * 报表导出级联数据
	 */
	private void buildT_R_TREP_DATA_DETAIL() throws Exception {
		// C_IDEN is the primary key and has no default, so every insert must supply it.
		tableBuilder.createTable("T_R_TREP_DATA_DETAIL", "报表导出级联数据").setModuleCode("FAST_DI_EXP")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30,	false, "" , "自动ID")
		.addColumn("C_ID_SUM", OraColunmnTypeOnlyLength.VARCHAR2, 30,	false ,"' '", "摘要数据关联ID")
		.addColumn("C_TAG", OraColunmnTypeOnlyLength.VARCHAR2, 200,	false ,"' '", "标签")
		.addColumn("C_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "值")
		.addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 4, 0 , false, "0", "排序编号")
		.addPrimaryConstraint("PK_R_TREP_DATA_DETAIL", "C_IDEN")
		.build(UpdateType.REQUEST, "000001", "新建", "dev1@corp.example",
				"2017-05-05");
	}
	
	/**
	 * 分组配置
	 */
	private void buildT_DI_GROUP() throws Exception {
		tableBuilder.createTable("T_DI_GROUP", "接口群设置表").setModuleCode("FAST_DI_OTHER")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20,	false, "" , "自动ID")
		.addColumn("C_GROUP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,	false ,"' '", "接口群代码")
		.addColumn("C_GROUP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false ,"' '", "接口群名称")
		.addColumn("C_GROUP_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "父级接口群代码")
		.addColumn("C_OUT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "接口代码")
		.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0 , false, "0", "审核状态")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2,20,	false, "' '", "更新人")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20,	false, "' '", "更新时间")
		.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2,20, true, "", "审核人")
		.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20,	true, "", "审校时间")
		.addPrimaryConstraint("PK_DI_GROUP", "C_IDEN")
		.createUniqueIndex("IDX_DI_GROUP", "C_GROUP_CODE,C_OUT_CODE")
		.build(UpdateType.REQUEST, "000001", "新建", "dev1@corp.example",
				"2017-05-05");
	}
	
	
	/**
	 * 导出基础表
	 */
	private void buildT_R_TREP_DEF_BASIC() throws Exception {
		tableBuilder.createTable("T_R_TREP_DEF_BASIC", "导出接口配置表").setModuleCode("FAST_DI_EXP")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30,	false, "" , "自动ID")
		.addColumn("C_REP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50,	false ,"' '", "报表代码")
		.addColumn("C_REP_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 20,	false ,"' '", "报表父代码")
		.addColumn("C_REP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100,	false ,"' '", "报表名称")
		.addColumn("C_PATH_TMPL", OraColunmnTypeOnlyLength.VARCHAR2, 500,	false ,"' '", "部署路径")
		.addColumn("D_BEGIN", OraColumnTypeNoLength.DATE, true, "", "开始日期")
		.addColumn("D_END", OraColumnTypeNoLength.DATE, true, "", "结束日期")
		.addColumn("C_FILE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "文件名称")
		.addColumn("C_FILE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20,	true, "", "文件类型")
		.addColumn("C_ENCODING", OraColunmnTypeOnlyLength.VARCHAR2, 20,	true, "", "报表编码")
		.addColumn("C_VERSION", OraColunmnTypeOnlyLength.VARCHAR2, 20,	true, "", "版本")
		.addColumn("C_DV_PERSIT", OraColunmnTypeOnlyLength.VARCHAR2, 20,	true, "", "持久化至数据库")
		.addColumn("C_REP_STATUS", OraColunmnTypeOnlyLength.VARCHAR2, 20,	true, "", "报表状态")
		.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200,	true, "", "描述信息")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20,	true, "", "更新人")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20,	true, "", "更新时间")
		.addColumn("C_EXP_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 50,	true, "", "接口参数配置格式")
		.addColumn("C_EXP_ORDER", OraColunmnTypeOnlyLength.VARCHAR2, 50,	true, "", "导出排序")
		.addColumn("C_IS_OK_FILE", OraColunmnTypeOnlyLength.VARCHAR2, 20,	true, "", "是否导出ok文件")
		.addColumn("C_FREQUENCY", OraColunmnTypeOnlyLength.VARCHAR2, 2000,	true, "", "上报频率")
		.addColumn("C_SERVICE_CLASS", OraColunmnTypeOnlyLength.VARCHAR2, 200,	true, "", "后台调用class类型名称")
		.addColumn("C_PARA_FORM", OraColunmnTypeOnlyLength.VARCHAR2, 200,	true, "", "接口参数设置界面")
		.addColumn("C_DV_TEMP_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20,	true, "'TEMP_COM'", "部署状态")
		.addColumn("C_FILE_TYPE_LIST", OraColunmnTypeOnlyLength.VARCHAR2, 200,	true, "", "文件类型列表")
		.addColumn("C_CHECK_FORM", OraColunmnTypeOnlyLength.VARCHAR2, 1,	true, "0", "导出核对界面（是否审核）")
		.addPrimaryConstraint("PK_R_TREP_DEF_BASIC", "C_IDEN")
		.createUniqueIndex("IDX_R_TREP_DEF_BASIC", "C_REP_CODE")
		.build(UpdateType.REQUEST, "000001", "新建", "dev1@corp.example",
				"2017-05-05");
		// Each added column is its own alterTable chain with its own build call. All of them
		// follow the createTable chain for the same table, so keep new columns appended below it
		// in this order.
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("C_FILE_MERGE", OraColunmnTypeOnlyLength.VARCHAR2, 500,	true, "", "是否合并文件")
		.build(UpdateType.REQUEST, "000001", "", "", "");
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("C_EXPORT_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,	true, "'BB_DCMS_JJ'", "导出模式")
		.build(UpdateType.REQUEST, "29286", "增加字段","dev2@corp.example","2017-08-08");
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("C_IS_FLAG_FILE", OraColunmnTypeOnlyLength.VARCHAR2, 50,	true, "", "是否导出flag文件")
		.build(UpdateType.REQUEST, "34263", "增加字段","dev1@corp.example","2017-09-27");
		// This is the only added column here that is not nullable. Its default of '1' gives rows
		// already in the table a value when the column is added.
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("c_empty_file", OraColunmnTypeOnlyLength.VARCHAR2, 20,	false, "'1'", "是否导出空文件")
		.build(UpdateType.REQUEST, "45581", "增加字段","dev1@corp.example","2018-01-17");
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("c_export_rate", OraColunmnTypeOnlyLength.VARCHAR2, 2000,	true, "' '", "导出频率")
		.build(UpdateType.REQUEST, "49799", "增加字段","dev3","2018-02-07");
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("C_DATA_DIMENSION", OraColunmnTypeOnlyLength.VARCHAR2, 100,	true, "''", "数据维度")
		.build(UpdateType.REQUEST, "49999", "增加字段","dev3","2018-08-31");
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("C_COMBINABLE", OraColunmnTypeOnlyLength.VARCHAR2, 20,	true, "", "是否合并母组合")
		.build(UpdateType.REQUEST, "69983", "增加字段","dev4","2019-03-25");
		// 报表导出表新增一个字段N_SERIAL_NUMBER
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("N_SERIAL_NUMBER", OraColumnTypeNeedPrecision.NUMBER, 4, 0 , true ,"0", "报表导出接口的执行次序")
		.build(UpdateType.REQUEST, "71174", "STORY #71174 TA登记过户数据导入导出的优化需求", "dev5", "2019-06-14");
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("C_DEPLOY_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20,	true, "", "导出接口部署时间")
		.build(UpdateType.REQUEST, "70133", "STORY #70133 【客户A】导出接口没有进行重新导入，但是部署时间更新", "dev5", "2019-06-17");
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("C_EXP_MD5_FILE", OraColunmnTypeOnlyLength.VARCHAR2, 2,	true, "", "导出MD5文件")
		.build(UpdateType.REQUEST, "65127", "新增报表导出参数：导出MD5文件", "dev6@corp.example", "2019-06-25");
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("C_IS_END_FILE", OraColunmnTypeOnlyLength.VARCHAR2, 50,	true, "", "是否导出end文件")
		.build(UpdateType.REQUEST, "82621", "每一个导出的文件都自动生成一个新的空文件，文件名的后缀为.end", "dev4@corp.example", "2019-11-21");
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("C_LIST_HEAD", OraColunmnTypeOnlyLength.VARCHAR2, 400,	true, "", "导出接口自定义列头")
		.build(UpdateType.REQUEST, "77865", "STORY #77865 XXXX资管外包运营，代客平台对接估值系统", "dev4@corp.example", "2019-11-23");
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("C_CLIENT_EXP_DIR_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 50,	true, "", "客户端导出文件夹创建日期规则")
		.build(UpdateType.BUG, "291337", "【客户B】报表导出-【INFO_CW_GZBB_EXCEL_KHD】导出文件按日期创建的文件夹的日期跟导出日期不一致", "dev4@corp.example", "2019-12-21");
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("C_EMPTYFLAGFILE_SUFFIX", OraColunmnTypeOnlyLength.VARCHAR2, 50,	true, "", "导出空标志文件后缀配置")
		.build(UpdateType.REQUEST, "83700", "【客户C】沪市ETF净值文件导出优化","dev4@corp.example", "2020-01-10");
		// The quoted default is the value the description marks as the default.
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("C_PARA_FORM_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50,	true, "'InterfacePort'", "导出设置界面类型（InterfacePort【默认】,CustomWindow）")
		.build(UpdateType.REQUEST, "86043", "【报表导出】导出接口的“参数”支持扩展","dev4@corp.example","2020-03-10");
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("C_HBCONFIG_VALUECONFIRMED", OraColunmnTypeOnlyLength.VARCHAR2, 20,	true, "", "是否对货币导出策略进行净值检查")
		.build(UpdateType.BUG, "308285", "【客户D】【1130.0319版本】周五导出TA净值及TA节假日收益文件时未判断周末是否确认估值表", "dev4@corp.example", "2020-04-09");
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("C_EXPORT_SERIAL", OraColunmnTypeOnlyLength.VARCHAR2, 20,	true, "", "接口是否串行导出")
		.build(UpdateType.BUG, "309572", "多组合同时导出乱序INFO_PL_NAV_TA_JJR", "dev4@corp.example", "2020-04-10");
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("C_UPLOAD_TDMS", OraColunmnTypeOnlyLength.VARCHAR2, 20,	true, "'0'", "是否尝试上传tdms系统")
		.build(UpdateType.REQUEST, "89316", "估值表导出上传需求优化", "dev4@corp.example", "2020-05-14");
		// These two columns share one request code, yet each is added through its own alterTable
		// chain and build call.
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("C_EXE_AFTER_COMMANDS_FILE_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 500,	true, "", "导出文件后置命令文件路径")
		.build(UpdateType.REQUEST, "94119", "TA净值文件以.ok格式下发到恒生TA系统以及复制TA系统", "dev4@corp.example", "2020-05-31");
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("C_EXE_AFTER_COMMANDS_TAG", OraColunmnTypeOnlyLength.VARCHAR2, 500,	true, "", "导出文件后置命令执行成果判断标记")
		.build(UpdateType.REQUEST, "94119", "TA净值文件以.ok格式下发到恒生TA系统以及复制TA系统", "dev4@corp.example", "2020-05-31");
	}
}
