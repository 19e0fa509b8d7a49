package com.brabelor.fast.db.upgrade.unifypay.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Both builders start as null, and buildT_D_OD_BASE uses them without a check. They must be
 * assigned before that method runs.
 */
public class UnifypayTableDescImpl extends BaseStructDesc {

	/**表构建工具**/
	private TableBuilder tableBuilder = null;
	/**修改表和列工具**/
	private ColumnBuilder colBuilder = null;

    /**================T_D_OD_BASE表操作脚本===begin============*/
	private void buildT_D_OD_BASE() throws Exception {
		// All 44 columns are created as VARCHAR2 of length 100, including the date and rate
		// fields, so those values are kept as text.
		tableBuilder.createTable("T_D_OD_BASE", "第三方账号表")
        .setModuleCode("webserviceNanfang")
		.addColumn("FD_ID", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "id")	
		.addColumn("FD_FUNDID", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "基金id")
		.addColumn("FD_JJDM", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "基金代码")
		.addColumn("FD_JJMC", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "基金名称")
		.addColumn("FD_JJQC", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "基金全称")
		.addColumn("FD_TGH", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "托管行")
		.addColumn("FD_JJLB", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "基金类别")
		.addColumn("FD_JJLX", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "基金类型")
		.addColumn("FD_GZXTDM", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "估值系统代码")
		.addColumn("FD_JYXTBH", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "交易系统代码")
		.addColumn("FD_FUNDCARDNUMBER", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "备案号")
		.addColumn("FD_HTKSRQ", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "合同开始日期")
		.addColumn("FD_HSZXW", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "沪市主席位")
		.addColumn("FD_HSQSM", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "沪市券商名")
		.addColumn("FD_HSTGH", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "沪市托管行")
		.addColumn("FD_SSZXW", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "深市主席位")
		.addColumn("FD_SSQSM", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "深市券商名")
		.addColumn("FD_SSTGH", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "深市托管行")
		.addColumn("FD_ZJZHM", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "资金账户名")
		.addColumn("FD_ZJZH", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "资金账号")
		.addColumn("FD_KHH", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "资金开户行")
		.addColumn("FD_DEZFXTH", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "大额支付系统号")
		.addColumn("FD_LHHH", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "联行行号")
		.addColumn("FD_HQLV", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "活期利率")
		.addColumn("FD_SSZQZHM", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "深市证券账户名")
		.addColumn("FD_SSGDDM", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "深市股东代码")
		.addColumn("FD_HSZQZHM", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "沪市证券账户名")
		.addColumn("FD_HSGDDM", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "沪市股东代码")
		.addColumn("FD_SQSYLZHJC", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "上清所乙类账户简称")
		.addColumn("FD_SQSYLZHQC", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "上清所乙类账户全称")
		.addColumn("FD_SQSYLZQZH", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "上清所乙类证券账号")
		.addColumn("FD_SQSYLKHRQ", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "上清所乙类开户日期")
		.addColumn("FD_ZZDYLZHJC", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "中债登乙类账户简称")
		.addColumn("FD_ZZDYLZHQC", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "中债登乙类账户全称")
		.addColumn("FD_ZZDYLZQZH", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "中债登乙类证券账号")
		.addColumn("FD_ZZDYLKHRQ", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "中债登乙类开户日期")
		.addColumn("FD_SQSDVPZHMC", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "上清所dvp账户名称")
		.addColumn("FD_SQSDVPZH", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "上清所dvp账号")
		.addColumn("FD_SQSKHHMC", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "上清所dvp开户行名称")
		.addColumn("FD_SQSKHHHH", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "上清所dvp开户行行号")
		.addColumn("FD_ZZDDVPZHMC", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "中债登dvp账户名称")
		.addColumn("FD_ZZDDVPZH", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "中债登dvp账号")
		.addColumn("FD_ZZDKHHMC", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "中债登dvp开户行名称")
		.addColumn("FD_ZZDKHHHH", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "中债登dvp开户行行号")
		.build(UpdateType.REQUEST, "33092", "STORY #33092 【示例客户】4.5与OA对接的需求—接入资金账户/证券账户/交易单元/银行间账户"
				, "dev.alpha@mail.example", "2016-12-22");
		
		
		// Each alter below widens one column created above from 100 to 200 characters, so it must
		// stay after the createTable call. Run earlier, it would target a column that does not
		// exist yet. Widening keeps stored values, while shrinking back below the longest stored
		// value would fail in Oracle.
		colBuilder.alterTable("T_D_OD_BASE")
		.modifyColumn("FD_ZJZHM", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "" )
		.build(UpdateType.BUG, "166960", "BUG #166960 农行托管户导入  修改T_D_OD_BASE（账户信息导入临时表）相关字段的长度，已便农行托管户数据导入 T_P_BI_FUND_ACC", "dev.beta@mail.example", "2017-08-26");
		
		// The widenings each name one column and do not depend on one another, so their order
		// among themselves does not matter.
		colBuilder.alterTable("T_D_OD_BASE")
		.modifyColumn("FD_HSZQZHM", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "" )
		.build(UpdateType.BUG, "166960", "BUG #166960 农行托管户导入  修改T_D_OD_BASE（账户信息导入临时表）相关字段的长度，已便农行托管户数据导入 T_P_BI_FUND_ACC", "dev.beta@mail.example", "2017-08-26");
		
		
		colBuilder.alterTable("T_D_OD_BASE")
		.modifyColumn("FD_SSZQZHM", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "" )
		.build(UpdateType.BUG, "166960", "BUG #166960 农行托管户导入  修改T_D_OD_BASE（账户信息导入临时表）相关字段的长度，已便农行托管户数据导入 T_P_BI_FUND_ACC", "dev.beta@mail.example", "2017-08-26");

		
		colBuilder.alterTable("T_D_OD_BASE")
		.modifyColumn("FD_SQSYLZHQC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "" )
		.build(UpdateType.BUG, "166960", "BUG #166960 农行托管户导入  修改T_D_OD_BASE（账户信息导入临时表）相关字段的长度，已便农行托管户数据导入 T_P_BI_FUND_ACC", "dev.beta@mail.example", "2017-08-26");

		
		colBuilder.alterTable("T_D_OD_BASE")
		.modifyColumn("FD_SQSYLZHJC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "" )
		.build(UpdateType.BUG, "166960", "BUG #166960 农行托管户导入  修改T_D_OD_BASE（账户信息导入临时表）相关字段的长度，已便农行托管户数据导入 T_P_BI_FUND_ACC", "dev.beta@mail.example", "2017-08-26");
		

		
		colBuilder.alterTable("T_D_OD_BASE")
		.modifyColumn("FD_ZZDDVPZHMC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "" )
		.build(UpdateType.BUG, "166960", "BUG #166960 农行托管户导入  修改T_D_OD_BASE（账户信息导入临时表）相关字段的长度，已便农行托管户数据导入 T_P_BI_FUND_ACC", "dev.beta@mail.example", "2017-08-26");

		
		// After this last widening, seven columns are 200 long and the other 37 stay at 100. With
		// C_SH_ACC_NAME the table ends up with 45 columns.
		colBuilder.alterTable("T_D_OD_BASE")
		.modifyColumn("FD_JJQC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "" )
		.build(UpdateType.BUG, "166960", "BUG #166960 农行托管户导入  修改T_D_OD_BASE（账户信息导入临时表）相关字段的长度，已便农行托管户数据导入 T_P_BI_FUND_ACC", "dev.beta@mail.example", "2017-08-26");

		
		// This column uses the C_ prefix, unlike the FD_ columns. It is added through the alter
		// builder at length 200, so it is not part of the createTable list above.
		colBuilder.alterTable("T_D_OD_BASE").addColumn("C_SH_ACC_NAME", OraColunmnTypeOnlyLength.VARCHAR2,200, true, "", "账户名称")
		.build(UpdateType.BUG, "166960", "BUG #166960 农行托管户导入  修改T_D_OD_BASE（账户信息导入临时表）相关字段的长度，已便农行托管户数据导入 T_P_BI_FUND_ACC", "dev.beta@mail.example", "2017-08-26");

	}

}
