package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Describes license, dictionary and authorization tables with their columns,
 * indexes and change records.
 */
public class FastTableDescImpl extends BaseStructDesc
{
	private TableBuilder tableBuilder = null;

	private ColumnBuilder colBuilder = null;
    private void buildT_S_AUTHORIZATION() throws Exception
	{
		// Defaults are given as SQL literal text. Numbers such as "1" go unquoted, and strings
		// such as "'ENAB'" carry their own quotes. In this table only C_IDEN, the primary-key
		// column, passes false in the nullability position.
		tableBuilder.createTable("T_S_AUTHORIZATION", "授权信息表")
                .setModuleCode("RIGHT")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2,  20, false, "", "主键ID")
                .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2,  128, true, "", "用户编号")
                .addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2,  128, true, "", "岗位编号")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2,  128, true, "", "功能代码")
                .addColumn("N_VALUE", OraColumnTypeNoLength.INTEGER, true, "1", "授权信息二进制存储值")
				.addPrimaryConstraint("PK_S_AUTHORIZATION", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "", "developer3@corp.example", "2017-05-03");

	}
	/**
	 * Dictionary table (Fast).
	 *
	 * @throws Exception
	 */
	private void buildT_S_DV_FASTVOC() throws Exception {
        // The unique index spans C_DV_CODE and C_DV_TYPE together. A code may appear under several
        // types, but only once per type. T_S_DV_VOC instead makes C_DV_CODE unique on its own.
        tableBuilder.createTable("T_S_DV_FASTVOC", "fast词汇字典")
                .addColumn("C_DV_CODE", OraColunmnTypeOnlyLength.VARCHAR2,  50, false, "' ' ", "")
                .addColumn("C_DV_NAME", OraColunmnTypeOnlyLength.VARCHAR2,  50, false, "' ' ", "")
                .addColumn("C_DV_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,  30, false, "' ' ", "")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2,  200, true, "", "")
                .addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "")
                .addColumn("C_DV_STATE", OraColunmnTypeOnlyLength.VARCHAR2,  20, true, "'ENAB'", "")
                .addColumn("c_auth_org_code", OraColunmnTypeOnlyLength.VARCHAR2,  20, true, "'[root]'", "权限组织机构")
                .createUniqueIndex("IDX_S_DV_FASTVOC", "C_DV_CODE,C_DV_TYPE")
                .build(UpdateType.REQUEST, "000001", "", "developer1@corp.example", "2018-7-31");
	}


    private void buildT_S_DSP_PARA() throws Exception {
        // There is no primary key. The unique index on C_DSP_CODE is the only uniqueness rule, so
        // each parameter code appears once.
        tableBuilder.createTable("T_S_DSP_PARA")
                .addColumn("C_DSP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "1 ", "")
                .addColumn("C_DSP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' ' ", "")
                .addColumn("C_DSP_CLASS", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "")
                .addColumn("C_DSP_GROUP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "1 ", "")
                .addColumn("C_DSP_VALUE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "1 ", "")
                .addColumn("C_DV_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DSG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "1 ", "")
                .addColumn("C_DSG_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "")
                .addColumn("C_DV_PLAT_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' ' ", "")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("C_DSP_GROUP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "")
                .addColumn("C_DAT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "")
                .addColumn("C_DS_TPYE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "")
                .addColumn("N_ORDER", OraColunmnTypeOnlyLength.NUMBER, 6, false, "0", "")
                .addColumn("c_ref_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("c_ref_value", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "")
                .addColumn("c_dsp_cls_first_name", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "")
                .createUniqueIndex("IDX_S_DSP_PARA", "C_DSP_CODE")
                .build(UpdateType.REQUEST, "000001", "");
    }

    private void buildT_S_DA_SEC_VAR() throws Exception {
        // C_SEC_VAR_CODE is unique. C_DA_CODE and C_DA_CODE_P get plain indexes, so several rows
        // may share either value. N_ORDER as NUMBER(5,0) holds whole numbers up to 99999 in
        // magnitude and may be null.
        tableBuilder.createTable("T_S_DA_SEC_VAR")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "")
                .addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "")
                .addColumn("C_SEC_VAR_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "")
                .addColumn("C_DA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "")
                .addColumn("C_DA_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "")
                .addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 5, 0, true, "", "")
                .addColumn("C_DV_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'ENAB'", "")
                .addPrimaryConstraint("PK_S_DA_SEC_VAR", "C_IDEN")
                .createUniqueIndex("IDX_S_DA_SEC_VAR1", "C_SEC_VAR_CODE")
                .createIndex("IDX_S_DA_SEC_VAR2", "C_DA_CODE_P")
                .createIndex("IDX_S_DA_SEC_VAR", "C_DA_CODE")
                .build(UpdateType.REQUEST, "000001", "");
    }

    private void buildT_S_DV_VOC() throws Exception {
        // C_DV_CODE is unique by itself here, so a code cannot repeat across types. C_DV_TYPE has
        // a separate non-unique index so that filtering by type can use an index. N_ORDER as
        // NUMBER(3,0) holds whole numbers from -999 to 999.
        tableBuilder.createTable("T_S_DV_VOC", "数据字典")
                .addColumn("C_DV_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "词汇代码")
                .addColumn("C_DV_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' ' ", "词汇名称")
                .addColumn("C_DV_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "词汇类型")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "备注，格式如公司行为—证券发行—发行地点")
                .addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "词汇编号")
                .addColumn("C_DV_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'ENAB'", "是否启用")
                .addColumn("c_auth_org_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'[root]'", "权限组织机构")
                .createUniqueIndex("IDX_S_DV_VOC", "C_DV_CODE")
                .createIndex("IDX_S_DV_VOC_001", "C_DV_TYPE")
                .build(UpdateType.REQUEST, "000001", "");

        // C_DV_TYPE is created above at width 50, and this step sets it to 30, not null, default '
        // '. Values kept in that column must therefore fit in 30 characters. It follows
        // createTable so that it alters the table already described.
        colBuilder.alterTable("T_S_DV_VOC").modifyColumn("C_DV_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '")
                .build(UpdateType.REQUEST, "48628", "修改C_DV_TYPE长度为30", "developer4@corp.example", "2017-11-21");
    }

    private void buildT_S_VOC_SCREEN() throws Exception {
        // The unique index allows one row per vocabulary code and screen type. N_CHECK_STATE as
        // NUMBER(3,0) holds whole numbers from -999 to 999 and defaults to 1.
        tableBuilder.createTable("T_S_VOC_SCREEN", "词汇屏蔽设置")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_VOC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "词汇代码")
                .addColumn("C_VOC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "' '", "词汇名称")
                .addColumn("C_VOC_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "' '", "词汇父级代码")
                .addColumn("C_SCREEN_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "屏蔽类型")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "1", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addPrimaryConstraint("PK_S_VOC_SCREEN", "C_IDEN")
                .createUniqueIndex("IDX_S_VOC_SCREEN", "C_VOC_CODE, C_SCREEN_TYPE")
                .build(UpdateType.REQUEST, "000001", "新建","developer5@corp.example","2019-09-04");
    }

    private void buildT_S_LIC_RES_GROUP() throws Exception{
        // C_LIC_RES_GROUP_CODE is nullable and has a non-unique index, so several rows may share a
        // group code. C_LIC_TYPE defaults to the string '0', not a number.
        tableBuilder.createTable("T_S_LIC_RES_GROUP", "许可控制资源分组表")
                .setModuleCode("FAST_LICENSE")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "主键ID")
                .addColumn("C_LIC_RES_GROUP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "资源分组CODE")
                .addColumn("C_LIC_RES_GROUP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "资源分组名称")
                .addColumn("C_LIC_RES_GROUP_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "资源分组所属类型")
                .addColumn("D_BEGIN_DATE", OraColumnTypeNoLength.DATE, true, "", "分组资源许可生效日期")
                .addColumn("D_END_DATE", OraColumnTypeNoLength.DATE, true, "", "分组资源许可到期日期")
                .addColumn("C_LIC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "'0'", "许可项所属许可类型")
                .createIndex("IDX_S_LIC_RES_GROUP0", "C_LIC_RES_GROUP_CODE")
                .build(UpdateType.REQUEST, "000001", "新建", "developer3@corp.example", "2017-05-03");
    }

    private void buildT_S_LIC_RES_GROUP_PRE() throws Exception{
        // This table has the same columns, types and defaults as T_S_LIC_RES_GROUP, and only the
        // table and index names differ. The index name must differ because Oracle index names are
        // unique within a schema.
        tableBuilder.createTable("T_S_LIC_RES_GROUP_PRE", "许可控制资源分组历史")
                .setModuleCode("FAST_LICENSE")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "主键ID")
                .addColumn("C_LIC_RES_GROUP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "资源分组CODE")
                .addColumn("C_LIC_RES_GROUP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "资源分组名称")
                .addColumn("C_LIC_RES_GROUP_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "资源分组所属类型")
                .addColumn("D_BEGIN_DATE", OraColumnTypeNoLength.DATE, true, "", "分组资源许可生效日期")
                .addColumn("D_END_DATE", OraColumnTypeNoLength.DATE, true, "", "分组资源许可到期日期")
                .addColumn("C_LIC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "'0'", "许可项所属许可类型")
                .createIndex("IDX_S_LIC_RES_GROUP_PRE0", "C_LIC_RES_GROUP_CODE")
                .build(UpdateType.REQUEST, "000001", "新建", "developer3@corp.example", "2017-05-03");
    }

    private void buildT_S_LIC_RES_DETAIL() throws Exception{
        // C_LIC_RES_GROUP_CODE matches the 200-character width of the group tables' code column.
        // It is indexed, but no constraint here ties it to those tables.
        tableBuilder.createTable("T_S_LIC_RES_DETAIL", "许可控制资源详细表")
                .setModuleCode("FAST_LICENSE")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "主键ID")
                .addColumn("C_LIC_RES_GROUP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "资源所属分组CODE")
                .addColumn("C_LIC_RES_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "资源类型")
                .addColumn("C_LIC_RES_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "资源名称")
                .addColumn("C_LIC_RES_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "资源标识CODE")
                .createIndex("IDX_S_LIC_RES_DETAIL0", "C_LIC_RES_GROUP_CODE")
                .build(UpdateType.REQUEST, "000001", "新建", "developer3@corp.example", "2017-05-03");
    }

    private void buildT_S_LIC_RES_EXT() throws Exception{
        // This table declares no primary key or index, and every column is nullable, so duplicate
        // rows are accepted.
        tableBuilder.createTable("T_S_LIC_RES_EXT", "许可控制扩展资源数据表")
                .addColumn("C_RES_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "资源类型")
                .addColumn("C_RES_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "资源代码")
                .addColumn("N_RES_COUNT", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "'0'", "资源限制最多使用数目")
                .addColumn("C_RES_START_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "资源许可开始日期")
                .addColumn("C_RES_END_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "资源对应的许可截止日期")
                .addColumn("C_LIC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "许可类型")
                .addColumn("C_RES_PRODUCT", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "资源所属产品线")
                .build(UpdateType.REQUEST, "69392 ", "新建", "developer3@corp.example", "2019-04-11");
    }

    private void buildT_S_CUSTOM_RECORD() throws Exception{
        tableBuilder.createTable("T_S_CUSTOM_RECORD", "用户自定义输入记录")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
                .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "用户代码")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "功能代码")
                .addColumn("C_KEY", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "参数名")
                .addColumn("C_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "参数值")
                .addPrimaryConstraint("PK_S_CUSTOM_RECORD", "C_IDEN")
                .build(UpdateType.REQUEST, "65576", "新建", "developer1@corp.example", "2018-12-22");

        // Oracle cannot add a NOT NULL column to a table that already holds rows without a
        // default. The default ' ' fills C_UPDATE_TIME for those existing rows.
        colBuilder.alterTable("T_S_CUSTOM_RECORD").addColumn("C_UPDATE_TIME",OraColunmnTypeOnlyLength.VARCHAR2,30,false,"' '",
                "更新时间").build(UpdateType.REQUEST,"75715","自动化优化：审批任务的词汇要增加删除功能",
                        "developer2@corp.example", "2019-07-02");
    }

}
