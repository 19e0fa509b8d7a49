package com.brabelor.fast.db.upgrade.datamig.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Describes the structure of data migration tables. Each private build method declares one table
 * through the shared table builder in a single fluent chain.
 */
public class DatamigMdTableDescImpl extends BaseStructDesc {

	/**
	 * Must be assigned before any build method runs. The build methods call it directly, so a null
	 * value here fails on the first createTable call.
	 */
	private TableBuilder tableBuilder = null;

	/**
	 * 多基金科目映射表
	 */
	private void buildMD_KM_MAP_DJJ() throws Exception {
		// Per the column descriptions, source-system columns (the F prefix, plus SRC) sit beside
		// new-system columns (mostly the C_ prefix), so one row maps an old account to a new one.
		// Every column passes the same arguments, true and an empty string, so no column differs
		// in those two settings. Some meanings appear more than once. Currency is held in
		// FCURCODE, C_DT_CODE and C_DC_CODE. Year and set number appear both as FYEAR/FSET at
		// width 20 and as C_YEAR/C_FSET at width 10, so a 20-character FYEAR value does not fit
		// C_YEAR. Debit/credit direction and the detail flag also appear twice, as
		// FBALDC/C_DV_JD_WAY and FACCTDETAIL/N_DETAIL, each pair with different types. State flags
		// such as N_DETAIL, N_CHECK_STATE and N_STATE are NUMBER with length 3, while FBALDC and
		// FAMOUNT use length 22.
		tableBuilder.createTable("MD_KM_MAP_DJJ", "多基金科目映射表")
	    .setModuleCode("MAP")
		.addColumn("FACCTCODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "原系统科目代码")
        .addColumn("FACCTNAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "原系统科目名称")
        .addColumn("FACCTLEVEL", OraColunmnTypeOnlyLength.VARCHAR2, 22, true, "", "原系统科目级别")
        .addColumn("FACCTPARENT", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "原系统科目父级科目")
        .addColumn("FACCTDETAIL", OraColunmnTypeOnlyLength.VARCHAR2, 22, true, "", "是否明细")
        .addColumn("FACCTCLASS", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "科目类别")
        .addColumn("FACCTATTR", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "科目性质")
        .addColumn("FACCTATTRID", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "暂未使用")
        .addColumn("FCURCODE", OraColunmnTypeOnlyLength.VARCHAR2, 6, true, "", "币种")
        .addColumn("FBALDC", OraColunmnTypeOnlyLength.NUMBER, 22, true, "", "借贷方向")
        .addColumn("FAMOUNT", OraColunmnTypeOnlyLength.NUMBER, 22, true, "", "数量")
        .addColumn("FCARRYACC", OraColunmnTypeOnlyLength.NUMBER, 22, true, "", "暂未使用")
        .addColumn("FENAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "暂未使用")
        .addColumn("FBY", OraColunmnTypeOnlyLength.VARCHAR2, 60, true, "", "投资分类")
        .addColumn("FYEAR", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "年份")
        .addColumn("FSET", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "套账号")
        .addColumn("FJJDM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "基金代码")
        .addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "新系统科目体系")
        .addColumn("C_KM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "新系统科目代码")
        .addColumn("C_KM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "新系统科目名称")
        .addColumn("C_KM_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "新系统科目父级科目")
        .addColumn("C_DV_KM_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "新系统科目类别")
        .addColumn("C_DTA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "新系统科目交易属性")
        .addColumn("C_DV_ISSUE_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "新系统科目发行方式")
        .addColumn("C_DV_VAR_DUR", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "期限")
        .addColumn("C_DV_INVEST_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "投资分类")
        .addColumn("C_PORT_CLS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "分级代码")
        .addColumn("C_DAI_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "核算项目")
        .addColumn("C_CA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "账户代码")
        .addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "证券代码")
        .addColumn("C_FEE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "费用代码")
        .addColumn("C_NET_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "网点代码")
        .addColumn("C_DT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "币种")
        .addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "市场")
        .addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券品种")
        .addColumn("C_DV_ACC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "账户类型")
        .addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "币种")
        .addColumn("C_DV_FEE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "费用类型")
        .addColumn("C_DS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "销售方式")
        .addColumn("C_TD_CHAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易渠道")
        .addColumn("C_CAI_CURR", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "核算结构")
        .addColumn("N_DETAIL", OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "是否明细")
        .addColumn("C_DAI_DETAI", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "核算明细")
        .addColumn("C_DV_BOOL_TYPE_AM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "核算数量标识")
        .addColumn("C_DV_JD_WAY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "借贷方向")
        .addColumn("C_DV_BOOL_TYPE_AUX", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "辅助核算标识")
        .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
        .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
        .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")
        .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
        .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
        .addColumn("C_DVA_ITEM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "核算类型")
        .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "审核状态")
        .addColumn("N_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "使用状态")
        .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "序列号")
        .addColumn("C_ATTR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "科目属性代码")
        .addColumn("SRC", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "来源")
        .addColumn("C_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "机构代码")
        .addColumn("C_DV_INVEST_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "投资方式")
        .addColumn("C_DV_SEC_DUR", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "品种期限")
        .addColumn("C_WART_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "权限类型")
        .addColumn("C_EXER_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "行权方式")
        .addColumn("C_YEAR", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "年份")
        .addColumn("C_FSET", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "套账号")
        .build(UpdateType.REQUEST,"000001", "新建", "developer@vendor.example", "2017-09-07");
	}

}
