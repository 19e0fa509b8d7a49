package com.brabelor.fast.db.upgrade.datamig.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Describes the MD_KM_MAP_TEMP table for data migration through a TableBuilder, filed under module
 * code MAP.
 */
public class DatamigMdTableDescImpl extends BaseStructDesc {

    /**
     * Must be assigned before buildMD_KM_MAP_TEMP runs, because that method calls createTable on
     * it directly and chains every later call off the result.
     */
    private TableBuilder tableBuilder = null;

    /**
     *科目映射临时表
     * 2017/5/4
     */
    private void buildMD_KM_MAP_TEMP() throws Exception {
        // Every column is passed true and an empty default, so no column differs from another in
        // those two settings. Only the name, type and length set the columns apart. The F-prefixed
        // columns hold the source system's account data and the C_-prefixed ones the new system's
        // mapping. Descriptions repeat: FCURCODE, C_DT_CODE and C_DC_CODE all read 币种. The year
        // and set number exist twice, as FYEAR/FSET at length 20 and C_YEAR/C_FSET at length 10.
        // Code that reads or fills this table must pick columns by name, not by description.
        // NUMBER columns take length 22, except N_DETAIL, N_CHECK_STATE and N_STATE, which take 3.
        // build() comes last, after the table and every column have been declared on the builder,
        // and it passes UpdateType.REQUEST with the change record.
        tableBuilder
                .createTable("MD_KM_MAP_TEMP", "科目映射临时表").setModuleCode("MAP")
                .addColumn("FACCTCODE",OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","原系统科目代码")
                .addColumn("FACCTNAME",OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","原系统科目名称")
                .addColumn("FACCTLEVEL",OraColunmnTypeOnlyLength.VARCHAR2,22,true,"","原系统科目级别")
                .addColumn("FACCTPARENT",OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","原系统科目父级科目")
                .addColumn("FACCTDETAIL",OraColunmnTypeOnlyLength.VARCHAR2,22,true,"","是否明细")
                .addColumn("FACCTCLASS",OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","科目类别")
                .addColumn("FACCTATTR", OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","科目性质")
                .addColumn("FACCTATTRID", OraColunmnTypeOnlyLength.VARCHAR2,40,true,"","暂未使用")
                .addColumn("FCURCODE", OraColunmnTypeOnlyLength.VARCHAR2,6,true,"","币种")
                .addColumn("FBALDC", OraColunmnTypeOnlyLength.NUMBER,22,true,"","借贷方向")
                .addColumn("FAMOUNT", OraColunmnTypeOnlyLength.NUMBER,22,true,"","数量")
                .addColumn("FCARRYACC", OraColunmnTypeOnlyLength.NUMBER,22,true,"","暂未使用")
                .addColumn("FENAME", OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","暂未使用")
                .addColumn("FBY", OraColunmnTypeOnlyLength.VARCHAR2,60,true,"","投资分类")
                .addColumn("FYEAR", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","年份")
                .addColumn("FSET", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","套账号")
                .addColumn("FJJDM", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","基金代码")
                .addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","新系统科目体系")
                .addColumn("C_KM_CODE", OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","新系统科目代码")
                .addColumn("C_KM_NAME", OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","新系统科目名称")
                .addColumn("C_KM_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","新系统科目父级科目")
                .addColumn("C_DV_KM_CLS", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","新系统科目类别")
                .addColumn("C_DTA_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","新系统科目交易属性")
                .addColumn("C_DV_ISSUE_MODE", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","新系统科目发行方式")
                .addColumn("C_DV_VAR_DUR", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","期限")
                .addColumn("C_DV_INVEST_CLS", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","投资分类")
                .addColumn("C_PORT_CLS_CODE", OraColunmnTypeOnlyLength.VARCHAR2 ,20,true,"","分级代码")
                .addColumn("C_DAI_CODE", OraColunmnTypeOnlyLength.VARCHAR2 ,20,true,"","核算项目")
                .addColumn("C_CA_CODE", OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","账户代码")
                .addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","证券代码")
                .addColumn("C_FEE_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","费用代码")
                .addColumn("C_NET_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","网点代码")
                .addColumn("C_DT_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","币种")
                .addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","市场")
                .addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","证券品种")
                .addColumn("C_DV_ACC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","账户类型")
                .addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","币种")
                .addColumn("C_DV_FEE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","费用类型")
                .addColumn("C_DS_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","销售方式")
                .addColumn("C_TD_CHAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","交易渠道")
                .addColumn("C_CAI_CURR", OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","核算结构")
                .addColumn("N_DETAIL", OraColunmnTypeOnlyLength.NUMBER,3,true,"","是否明细")
                .addColumn("C_DAI_DETAI", OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","核算明细")
                .addColumn("C_DV_BOOL_TYPE_AM", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","核算数量标识")
                .addColumn("C_DV_JD_WAY", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","借贷方向")
                .addColumn("C_DV_BOOL_TYPE_AUX", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","辅助核算标识")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","描述")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","修改时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","审核时间")
                .addColumn("C_DVA_ITEM_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","核算类型")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER,3,true,"","审核状态")
                .addColumn("N_STATE", OraColunmnTypeOnlyLength.NUMBER,3,true,"","使用状态")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","序列号")
                .addColumn("C_ATTR_CODE", OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","科目属性代码")
                .addColumn("SRC", OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","来源")
                .addColumn("C_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","机构代码")
                .addColumn("C_DV_INVEST_MODE", OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","投资方式")
                .addColumn("C_DV_SEC_DUR", OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","品种期限")
                .addColumn("C_WART_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","权限类型")
                .addColumn("C_EXER_MODE", OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","行权方式")
                .addColumn("C_YEAR", OraColunmnTypeOnlyLength.VARCHAR2,10,true,"","年份")
                .addColumn("C_FSET", OraColunmnTypeOnlyLength.VARCHAR2,10,true,"","套账号")
                .build(UpdateType.REQUEST,"000001","新建","dev@company.example","2017-05-04");
    }
}
