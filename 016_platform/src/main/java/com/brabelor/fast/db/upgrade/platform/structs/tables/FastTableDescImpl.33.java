package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Describes the upgrade structure of T_R_TREP_DEF_IF_PORT: one create and then column additions,
 * issued in the order written.
 */
public class FastTableDescImpl extends BaseStructDesc {
    /**
     * Both builders start as null and are never set in this class. They must be assigned before
     * buildT_R_TREP_DEF_IF_PORT runs, or its first call throws NullPointerException.
     */
    private TableBuilder tableBuilder = null;
    /**
     * Only the create step uses tableBuilder; every later column addition goes through colBuilder.
     */
    private ColumnBuilder colBuilder = null;

    /**
     * Creates the export-parameter table T_R_TREP_DEF_IF_PORT and applies its
     * later column additions through the table and column builders.
     */
    private void buildT_R_TREP_DEF_IF_PORT() throws Exception {
        // This create has to stay ahead of every alter below, because each of them targets this
        // table. Arguments are name, type, then length (or precision and scale for NUMBER), a
        // nullable flag, default SQL text and a column comment. C_IDEN is passed false and is the
        // primary key, so false marks a NOT NULL column. Defaults are raw SQL: string values are
        // quoted, as in "'c'", and numeric ones are bare digits. NOT NULL text columns default to
        // a single space "' '" so an insert that omits them still meets the constraint. NUMBER
        // with precision 2 and scale 0 holds whole numbers from -99 to 99, which bounds the export
        // date offset; N_REPEAT_FREQUENCY at precision 5 reaches 99999. VARCHAR2(4000) is Oracle's
        // usual upper limit for that type and is used here for the code-list columns. The index
        // names C_CATALOG_CODE and C_PAGE_NAME, so both must stay in the column list above.
        tableBuilder.createTable("T_R_TREP_DEF_IF_PORT", "导出组合参数表")
            .setModuleCode("FAST_DI_EXP").addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "",
                                                    "流水号")
            .addColumn("C_REPORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "报表代码")
            .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "组合代码")
            .addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "组合名称")
            .addColumn("C_PORT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "组合类型")
            .addColumn("N_EXP_DATE_OFFSET", OraColumnTypeNeedPrecision.NUMBER, 2, 0, true, "", "导出日期偏移").addColumn(
                                                                                                                  "C_EXP_STYLE_CONFIG",
                                                                                                                  OraColunmnTypeOnlyLength.VARCHAR2,
                                                                                                                  100,
                                                                                                                  true,
                                                                                                                  "",
                                                                                                                  "导出格式")
            .addColumn("C_EXP_PORT_CODES", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "导出的分级组合代码")
            .addColumn("C_HB_SPECIAL_CONFIG", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "货币特殊设置")
            .addColumn("C_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "状态（启用，停用）")
            .addColumn("C_TRANSPORT_SEAT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "传送席位")
            .addColumn("C_DV_DATE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "'DT_NATURAL' ", "日期类型")
            .addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "节假日")
            .addColumn("C_ACTUAL_FILENAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' ' ", "文件名")
            .addColumn("C_ISVALUE_CONFIRMED", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "0", "净值确认后导出").addColumn(
                                                                                                                    "C_EXPORT_BASE_DAY",
                                                                                                                    OraColunmnTypeOnlyLength.VARCHAR2,
                                                                                                                    20,
                                                                                                                    true,
                                                                                                                    "'DCJZR_DR'",
                                                                                                                    "导出基准日")
            .addColumn("C_IS_SAVE", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "是否保存")
            .addColumn("C_CATALOG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "分组代码")
            .addColumn("C_PAGE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "''", "分页代码")
            .addColumn("C_WS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "未知").addColumn("N_EXP_EMPTY",
                                                                                                      OraColumnTypeNeedPrecision.NUMBER,
                                                                                                      2,
                                                                                                      0,
                                                                                                      true,
                                                                                                      "1",
                                                                                                      "是否导出空文件")
            .addColumn("C_HOLIDAY_DATA_EXP", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "节假日数据导出")
            .addColumn("C_REPEAT_STRAGETY", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "'c'", "重复策略(s:skip c:cover)")
            .addColumn("C_MUL_PORT_EXP", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "'0'", "多组合每天合并导出").addColumn(
                                                                                                                    "C_GLRQS_TYPE",
                                                                                                                    OraColunmnTypeOnlyLength.VARCHAR2,
                                                                                                                    1,
                                                                                                                    true,
                                                                                                                    "'0'",
                                                                                                                    "glrqs业务类别开启新模式")
            .addColumn("C_CHECK_XJCE", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "'0'", "核对现金差额")
            .addColumn("N_REPEAT_FREQUENCY", OraColumnTypeNeedPrecision.NUMBER, 5, 0, true, "0", "退补文件数据重复发送次数")
            .addColumn("C_CAPITAL_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "' ' ", "资金类型")
            .addColumn("C_POINTKEEP_MODEL", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "单位净值小数保留模式")
            .addColumn("C_DV_PORT_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "按分级导出")
            .addColumn("C_PARENT_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "母组合代码")
            .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
            .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
            .addPrimaryConstraint("PK_R_TREP_DEF_IF_PORT", "C_IDEN")
            .createIndex("IDX_R_TREP_DEF_IF_PORT",
                         "C_REPORT_CODE,C_PORT_CODE,C_CATALOG_CODE,C_PAGE_NAME")
            .build(UpdateType.REQUEST, "000001", "");

        // Each later column addition is its own alter with its own build call, tagged with an
        // UpdateType and identifying strings. These calls are issued in source order after the
        // create, so new columns belong at the end of this method.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_EXP_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "导出私有路径")
            .build(UpdateType.REQUEST,
                   "36476",
                   "导出接口路径可以设置到组合层面",
                   "dev01@vendor.example",
                   "2017-05-04");

        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_KM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "科目代码")
            .build(UpdateType.REQUEST, "35467", "估值表和明细账簿导出需求", "dev01@vendor.example", "2017-05-23");

        // Existing and new rows default to the type code 'EXP_PORT' unless a value is supplied.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("c_if_type", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'EXP_PORT'", "科目代码")
            .build(UpdateType.REQUEST,
                   "40568",
                   "导出接口设置，产品可自动新增，无需手工加入",
                   "dev01@vendor.example",
                   "2017-07-30");

        // Nullable, with the quoted default '1', so rows that omit this column read '1'.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_ISPOSITIVE_DATA_EXP", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'1'", "净值空是否导出")
            .build(UpdateType.REQUEST,
                   "37225",
                   "TA导出净值文件单位净值为0过滤需求(自主开发)",
                   "dev02@vendor.example",
                   "2017-08-8");

        // Width is 10 characters; rows that omit it default to '1'.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_ISMUST_DATA_EXP", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "'1'", "是否必导")
            .build(UpdateType.REQUEST, "41774", "报表导出接口告警优化需求", "dev03@vendor.example", "2017-08-19");
        // Holds a code list of up to 4000 characters with no default text.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT").addColumn("c_exp_port_cls_codes",
                                                                OraColunmnTypeOnlyLength.VARCHAR2,
                                                                4000,
                                                                true,
                                                                "",
                                                                "分级子级别代码")
            .build(UpdateType.REQUEST,
                   "48379",
                   "【客户A】【公募导出】导出参数“导出级别”对于客户A产品无效",
                   "dev01@vendor.example",
                   "2018-04-15");

        // Three columns go into one alter and one build, so they share a single tag. By its
        // comment, C_TAB_DATE_TYPE takes 0 for export date and 1 for business date; no default
        // text is given for it.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT").addColumn("C_MAIN_TITLE",
                                                                OraColunmnTypeOnlyLength.VARCHAR2,
                                                                500,
                                                                true,
                                                                "",
                                                                "主标题").addColumn("C_TAB_DATE_TYPE",
                                                                                  OraColunmnTypeOnlyLength.VARCHAR2,
                                                                                  10,
                                                                                  true,
                                                                                  "",
                                                                                  "制表日期类型，0：导出日期，1：业务日期").addColumn("C_TAB_DATE_FORMAT",
                                                                                                                                      OraColunmnTypeOnlyLength.VARCHAR2,
                                                                                                                                      500,
                                                                                                                                      true,
                                                                                                                                      "",
                                                                                                                                      "制表日期格式")
            .build(UpdateType.REQUEST,
                   "47900",
                   "日常做账下的报表导出界面批量导出估值表希望实现通过配置实现修改表头日期",
                   "dev01@vendor.example",
                   "2018-04-16");

        // Rows that omit this column get the code 'JZQR_NO' as their value.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT").addColumn("c_confirm_nav",
                                                                OraColunmnTypeOnlyLength.VARCHAR2,
                                                                20,
                                                                true,
                                                                "'JZQR_NO'",
                                                                "估值表导出同时确认净值")
            .build(UpdateType.REQUEST,
                   "54165",
                   "【客户A】【紧急】净值确认操作优化处理 ",
                   "dev04@vendor.example",
                   "2018-06-06");

        // The default is the bare digit 0 on a VARCHAR2 column. Oracle converts it implicitly and
        // stores the text '0'.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("c_ismerge", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "0", "文件是否合并")
            .build(UpdateType.REQUEST,
                   "64372",
                   "【客户B】【紧急】货币ETF与股票ETF退补文件导出合并 ",
                   "dev05@vendor.example",
                   "2018-11-08");

        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_LAST_EXP_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "导出业务日期")
            .build(UpdateType.REQUEST, "58269", "【客户C】系统日志优化汇总需求 ", "dev06@vendor.example", "2018-07-05");

        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("c_file_prefix", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "估值表导出同时确认净值")
            .build(UpdateType.REQUEST,
                   "57358",
                   "【客户D】RQFII ETF交易数据导出接口需求 ",
                   "dev07@vendor.example",
                   "2018-06-06");
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "'路径类型")
            .build(UpdateType.BUG, "57358", "【客户A】现场bug", "dev08@vendor.example", "2018-08-14");

        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_TA_SOURCE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "TA来源")
            .build(UpdateType.REQUEST,
                   "56480",
                   "【客户A】货币基金同份额两套TA系统处理的需求",
                   "dev09@vendor.example",
                   "2018-09-29");
        // Code list of up to 4000 characters, nullable.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT").addColumn("C_EXP_CA_CODES",
                                                                OraColunmnTypeOnlyLength.VARCHAR2,
                                                                4000,
                                                                true,
                                                                "",
                                                                "生成.ok的券商")
            .build(UpdateType.REQUEST,
                   "41019",
                   "客户A】日常估值报表——补券信息表（一）",
                   "dev09@vendor.example",
                   "2018-09-29");

        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_CURRENCY_PAIR", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "货币对")
            .build(UpdateType.REQUEST, "61303", "（QDII）汇率导出接口", "dev10@vendor.example", "2018-10-19");
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT").addColumn("C_FOLDER_NAME",
                                                                OraColunmnTypeOnlyLength.VARCHAR2,
                                                                100,
                                                                true,
                                                                "",
                                                                "券商名称")
            .build(UpdateType.REQUEST,
                   "61007",
                   "【客户E】ETF退补款文件相关问题",
                   "dev11@vendor.example",
                   "2019-01-11");

        // This adds a NOT NULL column to a table that may already hold rows. The default '组合' lets
        // Oracle fill the existing rows so the alter succeeds; without a default it would fail on
        // a populated table. Any new NOT NULL column added here needs a default for the same
        // reason.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT").addColumn("C_GROUP_TYPE",
                                                                OraColunmnTypeOnlyLength.VARCHAR2,
                                                                20,
                                                                false,
                                                                "'组合'",
                                                                "区分是群组数据还是组合数据")
            .build(UpdateType.REQUEST,
                   "64713",
                   "【客户B】【估值核算】接口导出优化",
                   "dev12@vendor.example",
                   "2019-01-15");
        // Second date offset kept next to N_EXP_DATE_OFFSET. It has the same NUMBER(2,0) range of
        // -99 to 99 and a default of 0.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT").addColumn("N_EXP_DATE_OFFSET_EXT",
                                                                OraColumnTypeNeedPrecision.NUMBER,
                                                                2,
                                                                0,
                                                                true,
                                                                "0",
                                                                "导出偏移天数")
            .build(UpdateType.REQUEST,
                   "64972",
                   "客户F--功能优化--【QDII】QDII报表导出接口彭博TA优化需求",
                   "dev13@vendor.example",
                   "2019-05-31");

        // VARCHAR2(2) flag. The unquoted default 0 is stored as the text '0' through Oracle's
        // implicit conversion.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT").addColumn("C_EXP_MD5_FILE",
                                                                OraColunmnTypeOnlyLength.VARCHAR2,
                                                                2,
                                                                true,
                                                                "0",
                                                                "导出MD5文件")
            .build(UpdateType.REQUEST,
                   "65127",
                   "客户G--ETF退补款文件增加MD5校验需求（公募）",
                   "dev14@vendor.example",
                   "2019-06-21");
        // NOT NULL with default 0, so existing rows get 0 and the alter works on a populated
        // table. NUMBER(2,0) limits the value to whole numbers from -99 to 99.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT").addColumn("N_IF_APPEND_SHEET",
                                                                OraColumnTypeNeedPrecision.NUMBER,
                                                                2,
                                                                0,
                                                                false,
                                                                "0",
                                                                "是否追加sheet")
            .build(UpdateType.REQUEST,
                   "75598",
                   "【客户HQDII】导出接口支持追加导出 ",
                   "dev15@vendor.example",
                   "2019-07-11");

        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_ISPOSITIVE_DATA_EXP", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'1'", "净值空是否导出")
            .build(UpdateType.BUG, "277209 ", "设置里【净值不为正是否导出】参数的默认值改为否", "dev15@vendor.example", "2019-09-12");

        // The file-name date setting is NUMBER(2,0) with a default of 0.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("N_FILE_DATE", OraColumnTypeNeedPrecision.NUMBER, 2, 0, true, "0", "文件名日期")
            .build(UpdateType.REQUEST, "63478", "新增字段", "dev14@vendor.example", "2019-09-24");
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT").addColumn("C_KM_LEVEL",
                                                                OraColunmnTypeOnlyLength.VARCHAR2,
                                                                20,
                                                                true,
                                                                "",
                                                                "导出科目级别")
            .build(UpdateType.REQUEST,
                   "77483",
                   "报表导出可以选择只导出一级科目需求",
                   "dev16@vendor.example",
                   "2019-09-27");
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_PORT_DAS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合类别")
            .build(UpdateType.REQUEST,
                   "75874",
                   "第一批：专户资产-【客户I】基金1对多专户导出增加标识需求20100608",
                   "dev16@vendor.example",
                   "2019-10-24");
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_FINAREPORT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "报表类型")
            .build(UpdateType.REQUEST,
                   "77865",
                   "XXXX资管外包运营，代客平台对接估值系统",
                   "dev15@vendor.example",
                   "2019-11-23");
        // By its comment, this flag is 0 for no and 1 for yes. The default 0 makes existing rows
        // "no", although NUMBER(2,0) accepts any whole number from -99 to 99.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT").addColumn("N_HALFYEAR_YEAR_END_MUSTEXP",
                                                                OraColumnTypeNeedPrecision.NUMBER,
                                                                2,
                                                                0,
                                                                true,
                                                                "0",
                                                                "半年末和年末必导出数据 , 0：否 1：是")
            .build(UpdateType.REQUEST,
                   "81992",
                   "客户G-NAV导出接口要支持每半年和每年底导出",
                   "dev15@vendor.example",
                   "2020-01-10");
        // Two-character text flag with the quoted default '0', so existing rows read as '0' after
        // the alter.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT").addColumn("C_KM_CODE_NOTPOINT",
                                                                OraColunmnTypeOnlyLength.VARCHAR2,
                                                                2,
                                                                true,
                                                                "'0'",
                                                                "科目纯数字")
            .build(UpdateType.REQUEST,
                   "83761",
                   "STORY83761客户J--关于估值报表和余额报表EXCE导出格式导出的需求 ",
                   "dev17@vendor.example",
                   "2020-01-09");
        // Text of up to 500 characters, nullable, with no default text.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_BASE_CLS_DAY_SETT", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "基准日导出频率")
            .build(UpdateType.REQUEST, "83214", "客户G-非QD产品导出接口也要实现区分开放日非开放日", "dev15@vendor.example", "2020-01-15");
        // C_DC_CODES and C_CA_CODES (next alter) are added as two separate builds under the same
        // identifying strings. Each holds a list of up to 4000 characters.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT").addColumn("C_DC_CODES",
                                                                OraColunmnTypeOnlyLength.VARCHAR2,
                                                                4000,
                                                                true,
                                                                "",
                                                                "交易币种")
            .build(UpdateType.REQUEST, "80454", "定时导出头寸表", "dev04@vendor.example", "2020-02-08");
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT").addColumn("C_CA_CODES",
                                                                OraColunmnTypeOnlyLength.VARCHAR2,
                                                                4000,
                                                                true,
                                                                "",
                                                                "交易账户")
            .build(UpdateType.REQUEST, "80454", "定时导出头寸表", "dev04@vendor.example", "2020-02-08");
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_REFERENCE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "赎空分级参照级别")
            .build(UpdateType.REQUEST,
                   "83649",
                   "分级产品赎空级别导出按A级别单位净值和累计单位净值导出",
                   "dev18@vendor.example",
                   "2020-03-12");
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_EXP_KMLEVEL", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "科目导出级别")
            .build(UpdateType.REQUEST, "78208", "【客户C】余额导出接口需要导出年初至今的数据", "dev15@vendor.example", "2020-03-30");
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_KM_LEVEL", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "导出科目级别")
            .build(UpdateType.REQUEST,
                   "77483",
                   "报表导出可以选择只导出一级科目需求",
                   "dev16@vendor.example",
                   "2019-09-27");
        // C_FINANCE_PROCEEDS and C_FINANCE_SOURCE (next alter) share identifying strings but are
        // built separately. Each is a 50-character nullable column.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_FINANCE_PROCEEDS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "受托资金投资收益表数据来源")
            .build(UpdateType.REQUEST,
                   "89433",
                   "债权计划受托资金来源与运用表、受托资金投资收益表、持有人份额表导出需在一个EXCEL文件",
                   "dev15@vendor.example",
                   "2020-05-25");
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_FINANCE_SOURCE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "受托资金来源与运用表数据来源")
            .build(UpdateType.REQUEST,
                   "89433",
                   "债权计划受托资金来源与运用表、受托资金投资收益表、持有人份额表导出需在一个EXCEL文件",
                   "dev15@vendor.example",
                   "2020-05-25");
        // C_TC_MODEL and C_IS_TC_HOLIDAY (next alter) are a pair added under the same tag in
        // separate builds.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_TC_MODEL", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "头寸模式")
            .build(UpdateType.REQUEST,
                   "91146",
                   "【客户K】日常做账-报表导出需求实现可以配置头寸预测",
                   "dev15@vendor.example",
                   "2020-07-17");
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_IS_TC_HOLIDAY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "剔除节假日")
            .build(UpdateType.REQUEST,
                   "91146",
                   "【客户K】日常做账-报表导出需求实现可以配置头寸预测",
                   "dev15@vendor.example",
                   "2020-07-17");
    }

}
