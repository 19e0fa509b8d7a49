package com.brabelor.fast.db.upgrade.monitor.structs.story.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Both builders start as null and every build method calls through them, so they must be assigned
 * before any build method runs or the first call throws NullPointerException.
 */
public class STORYImpl extends BaseStructDesc {
    /** 表对象 */
    private TableBuilder tableBuilder = null;
    /** 字段对象 */
    private ColumnBuilder columnBuilder = null;

    /**
     * 增加临时表 投资系统应补深圳余额表导出文件临时表
     *
     * @throws Exception
     */
    private void buildSTORY49582() throws Exception {
        // Every column is VARCHAR2, quantities and dates included, so values are kept as text. The
        // lengths cap each field, for example 10 characters for dates and 40 for the file name.
        tableBuilder.createTempTable("R_MC_D_YBSZYEB", "投资系统应补深圳余额表导出文件临时表")
                .addColumn("RQ", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "日期")
                .addColumn("JJDM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "基金代码")
                .addColumn("ZQDM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "证券代码")
                .addColumn("SCDM", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "''", "市场代码")
                .addColumn("ZQSL", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "证券数量")
                .addColumn("YBZSL", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "应补总数量")
                .addColumn("MMFX", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "''", "买卖方向")
                .addColumn("SQLZS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "申请篮子数")
                .addColumn("GDDM", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "股东代码")
                .addColumn("SQRQ", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "''", "申请日期")
                .addColumn("CJBH", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "成交编号")
                .addColumn("WJMC", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "''", "文件名称")
                .build(UpdateType.REQUEST,"49582","新建","author1@vendor.example","2017-12-13");
    }

    /**
     * 凭证科目规则设置表
     *
     * @throws Exception
     */
    private void buildSTORY50673() throws Exception {
        // The unique index covers port, business type, subject code, direction and accounting item
        // only. The market columns added below are not in it, so two rows that differ only by
        // market still collide.
        tableBuilder.createTable("T_M_PARA_VCHKM","凭证科目规则设置表").addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "id")
                .addColumn("C_UUID", OraColunmnTypeOnlyLength.VARCHAR2, 36, true, "", "uuid")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "组合代码")
                .addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "组合名称")
                .addColumn("C_BIZ_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "业务类型")
                .addColumn("C_BIZ_TYPE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "业务类型名称")
                .addColumn("C_KM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "科目代码")
                .addColumn("C_WAY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "借贷方向")
                .addColumn("C_DAI_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "核算项目")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "''", "审核状态")
                .addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人")
                .addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
                .createUniqueIndex("IDX_PARA_VCHKM","C_PORT_CODE,C_BIZ_TYPE,C_KM_CODE,C_WAY,C_DAI_CODE")
                .build(UpdateType.REQUEST, "50673", "新建", "author1@vendor.example", "2018-1-23");
        // This has to stay after the createTable build above, because the table must already exist
        // before columns are added to it. It uses its own build call and request number, so it is
        // recorded as a separate change.
        columnBuilder.alterTable("T_M_PARA_VCHKM")
                .addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "交易市场")
                .addColumn("C_MKT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "''", "交易市场名称")
                .build(UpdateType.REQUEST, "65539","STORY #65539 客户A需求STORY59032凭证科目合规性检查优化","author2@vendor.example","2018-12-04");
    }

    /**
     * NAV净值文件
     *
     * @throws Exception
     */
    private void buildSTORY51064() throws Exception {

        // NUMBER(16,2) allows 14 integer digits, up to 99999999999999.99. NUMBER(16,4) allows 12
        // integer digits, and NUMBER(9,4) allows 5, up to 99999.9999. The index is not unique, so
        // the same date, name and code can appear more than once.
        tableBuilder.createTable("t_d_od_ta_nav", "NAV净值文件")
                .addColumn("c_jzrq", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "净值日期")
                .addColumn("c_zhmc", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "组合名称")
                .addColumn("c_zhdm", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合代码")
                .addColumn("n_zcjz", OraColumnTypeNeedPrecision.NUMBER, 16, 2, true, "", "资产净值")
                .addColumn("n_sszb", OraColumnTypeNeedPrecision.NUMBER, 16, 2, true, "", "实收资本")
                .addColumn("n_dwjz", OraColumnTypeNeedPrecision.NUMBER, 16, 4, true, "", "单位净值")
                .addColumn("n_sxsy", OraColumnTypeNeedPrecision.NUMBER, 16, 2, true, "", "实现收益")
                .addColumn("n_mwfsy", OraColumnTypeNeedPrecision.NUMBER, 9, 4, true, "", "每万份收益")
                .addColumn("n_qrnhsy", OraColumnTypeNeedPrecision.NUMBER, 9, 4, true, "", "七日年化收益率")
                .addColumn("n_xsfwf", OraColumnTypeNeedPrecision.NUMBER, 16, 2, true, "", "销售服务费")
                .addColumn("n_ljdwjz", OraColumnTypeNeedPrecision.NUMBER, 16, 4, true, "", "累计单位净值")
                .addColumn("c_cfg_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "接口代码")
                .addColumn("c_path", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "文件路径")
                .addColumn("d_date", OraColumnTypeNoLength.DATE, true, "", "操作时间")
                .createIndex("idx_d_od_ta_nav", "c_jzrq, c_zhmc, c_zhdm")
                .build(UpdateType.REQUEST, "51064", "新建", "author3@vendor.example", "2018-06-07");
    }

    /**
     * 基金生命周期检查参数表
     *
     * @throws Exception
     */
    private void buildSTORY51075() throws Exception {

        // The unique index allows one row per portfolio, indicator code and condition code. The
        // two DATE columns bound the period a parameter applies to.
        tableBuilder.createTable("T_S_PARA_JJSMZQJC", "基金生命周期检查参数表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "id")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "组合代码")
                .addColumn("c_index_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "指标代码")
                .addColumn("c_cond_code", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "参数代码")
                .addColumn("C_VAL_COND", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "取值条件")
                .addColumn("c_para_val", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "参数值")
                .addColumn("c_para_val1", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "参数值")
                .addColumn("D_BEGNDT", OraColumnTypeNoLength.DATE, true, "''", "开始时间")
                .addColumn("D_TERMDT", OraColumnTypeNoLength.DATE, true, "''", "结束时间")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 22, true, "''", "审核状态")
                .addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人")
                .addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
                .createUniqueIndex("IDX_PARA_JJSMZQJC", "C_PORT_CODE,c_index_code,c_cond_code")
                .build(UpdateType.REQUEST,"51075","新建","author4@vendor.example","2018-6-7");
        // This is recorded under the same request number as the parameter table above. N_PARA_VAL
        // is NUMBER(18,4) here but the source table holds parameter values as VARCHAR2(20), so
        // values copied between them must convert as numbers. NUMBER(18,4) allows at most 14
        // integer digits. ID_DATA_CODE holds the source row's C_IDEN, and no index is defined on
        // it.
        tableBuilder.createTempTable("R_S_PARA_JJSMZQJC", "基金生命周期检查参数数据回收表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "id")
                .addColumn("ID_DATA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "''", "原表id")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "组合代码")
                .addColumn("C_INDEX_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "指标名称")
                .addColumn("C_DV_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "参数名称")
                .addColumn("C_VAL_COND", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "取值条件")
                .addColumn("N_PARA_VAL", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "''", "参数值")
                .addColumn("D_BEGNDT", OraColumnTypeNoLength.DATE, true, "''", "开始时间")
                .addColumn("D_TERMDT", OraColumnTypeNoLength.DATE, true, "''", "结束时间")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 22, true, "''", "审核状态")
                .addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人")
                .addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
                .addColumn("C_DEL_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "删除人")
                .addColumn("C_DEL_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "删除时间")
                .build(UpdateType.REQUEST,"51075","新建","author4@vendor.example","2018-6-7");

    }

    /**
     * Builds the securities price check and special valuation parameter table. It is the only
     * table in this class given a primary key constraint.
     */
    private void buildSTORY51084() throws Exception {
        // C_IDEN carries the primary key, and port, security and quote date are the other columns
        // created with a false flag. The index on those three is not unique, so several rows per
        // security per day are allowed. N_PRICE is NUMBER(18,4) with a default of 0, giving at
        // most 14 integer digits.
        tableBuilder.createTable("T_M_PARA_ZQJGTSGZ", "证券价格核对,特殊估值参数设置表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "自增长ID")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "组合代码")
                .addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "交易证券")
                .addColumn("D_MKT", OraColumnTypeNoLength.DATE, false, "", "行情日期")
                .addColumn("N_PRICE", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "行情价格")
                .addColumn("C_ADJ_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "调整方式")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 22, true, "''", "审核状态")
                .addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
                .addColumn("C_CREATE_time", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "修改时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建时间")
                .addPrimaryConstraint("PK_M_PARA_ZQJGTSGZ", "C_IDEN")
                .createIndex("IDX_M_PARA_ZQJGTSGZ", "C_PORT_CODE, C_SEC_CODE, D_MKT")
                .build(UpdateType.REQUEST,"51084","新建", "author5", "2018-10-25");
    }


}
