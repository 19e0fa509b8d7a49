/*
 * Declares an Oracle schema for the data-migration component through fluent builders. execute
 * fetches a table builder, an index builder and a column builder from the base class, stores them
 * in fields, and then calls one private method per table in a fixed sequence. Each method chains
 * createTable, a module code, its columns and any primary or unique constraint, and ends in build,
 * which takes an UpdateType, a code and a change description. Some methods then add an index or
 * alter the table they just declared. The three builder fields are the only shared state, so the
 * private methods work only after execute has set them.
 */
package com.brabelor.fast.db.upgrade.datamig.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.IndexBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * @className DatamigTableDescImpl
 * @Description datamig组件
 */
public class DatamigTableDescImpl extends BaseStructDesc {
    /**
     * Table builder from the base class. It stays null until execute assigns it, and every
     * createTable call below goes through it.
     */
    private TableBuilder tableBuilder = null;
    /**
     * Index builder. After a table's build call, it adds a composite lookup index to that table.
     * It is null until execute runs.
     */
    private IndexBuilder idxBuilder = null;
    /**
     * Column builder. It is used only to add a column to a table declared earlier in the same
     * method: T_O_OD_VAT_DK and T_D_SQLCFG. It is null until execute runs.
     */
    private ColumnBuilder columnBuilder = null;

    /**
     * Entry point, reached through BaseStructDesc. All three builders must be fetched before any
     * table method runs, because those methods use the fields directly and would throw
     * NullPointerException on the initial nulls. The table methods run one after another with no
     * catch. An exception from any build call therefore ends execute and skips every table later
     * in the list, and any index or alter step later in the failing method.
     */
    @Override
    public void execute() throws Exception {
        // The builders are fetched again on each call, so a second execute replaces the fields
        // with whatever the base-class getters return at that time.
        tableBuilder = getTableBuilder();
        idxBuilder = getIndexBuilder();
        columnBuilder = getColumnBuilder();
        // No method here declares a foreign key. The sequence therefore decides only which tables
        // are already declared when a later build call fails.
        buildT_TRANS_INDEX();
        buildT_TRANS_DAE();
        buildT_TRANS_DVA();
        buildT_TRANS_KM();
        // The log table is the only one whose timestamp column has a computed SQL default rather
        // than a plain literal.
        buildT_TRANS_LOG();
        buildT_F_SC_CFG();
        buildT_F_SC_DICT();
        buildT_TRANS_KMCFG();
        buildT_TRANS_PLAN();
        // The data-check table stores its two scripts as CLOB columns rather than bounded VARCHAR2
        // text.
        buildT_D_CK_SJJY();
        buildT_D_YE_CHECK();
        buildT_TRANS_MKT();
        buildT_TRANS_CA();
        buildT_TRANS_FEE();
        buildT_TRANS_SECCAT();
        buildT_TRANS_SOURCE();
        // The three conversion tables ending in _ZH each get an index inside their own method,
        // right after their build call.
        buildT_P_KM_FTATTR_ZH();
        buildT_P_CO_SIGN_ZH();
        buildT_P_AO_VAL_ZH();
        buildT_TRANS_SEC();
        buildT_TRANS_KMMAP();
        buildT_TRANS_ORG();
        // The two valuation tables declare identical columns. Keep their methods in step when
        // either changes.
        buildT_O_OD_ASTSTAT();
        buildT_O_OD_ASTSTAT_ONE();
        buildT_O_OD_VAL();
        buildT_O_OD_STOCK();
        buildT_D_OD_HZJKQS();
        buildT_D_OD_YGZ_HZ();
        buildT_D_OD_CSZQXX();
        // Both tax intermediate tables are declared before the FAST_DI_OTHER tables. The
        // loan-service one also gets a column added by the column builder.
        buildT_O_OD_VAT_ZR();
        buildT_O_OD_VAT_DK();
        // These three tables use module code FAST_DI_OTHER. Every other table in this class uses
        // CENTER.
        buildT_D_DATAMIG();
        buildT_D_DATALOCK();
        buildT_D_SQLCFG();
        buildT_D_OD_KMYSJK();
        // Last in the sequence. Its build and index calls pass a code that differs from the
        // "000001" passed by the other methods.
        buildT_TRANS_PORT();

    }

    /**
     * Declares the tax summary check table with twenty columns and no key, index or unique
     * constraint, so the database accepts any number of rows for the same set code and date. The
     * columns are a set code, a date, two variety codes and a tax status. Then come a rate, base,
     * tax and voucher amounts, and their _hz summary counterparts. A type, a source path, an
     * interface code and a parameter value close the list.
     */
    private void buildT_D_OD_YGZ_HZ() throws Exception {
        // fzssl is NUMBER(20,12), leaving 8 integer digits and 12 decimals, so a rate such as
        // 0.060000000000 fits exactly. The amount columns are NUMBER(20,4), up to 16 integer
        // digits with four decimals. Every numeric column defaults to 0, while ftype and fcsvalue
        // use the single-size NUMBER form. The default argument is SQL text, so the numeric
        // default is written "0" and string literals elsewhere carry their own quotes.
        tableBuilder.createTable("T_D_OD_YGZ_HZ", "营改增映射核对汇总中间表")
                .setModuleCode("CENTER")
                .addColumn("fsetcode", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "套账号")

                .addColumn("fdate", OraColumnTypeNoLength.DATE, true, "", "日期")

                .addColumn("fzqpz", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券品种")

                .addColumn("fmxpz", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "明细品种")

                .addColumn("fzszt", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "征税状态")

                .addColumn("fzssl", OraColumnTypeNeedPrecision.NUMBER, 20, 12, false, "0", "征税税率")

                .addColumn("fjzfs", OraColumnTypeNeedPrecision.NUMBER, 20, 4, false, "0", "计税基准发生额")

                .addColumn("fjzye", OraColumnTypeNeedPrecision.NUMBER, 20, 4, false, "0", "计税基准余额")

                .addColumn("fsffs", OraColumnTypeNeedPrecision.NUMBER, 20, 4, false, "0", "税费发生额")

                .addColumn("fsfye", OraColumnTypeNeedPrecision.NUMBER, 20, 4, false, "0", "税费余额")

                .addColumn("fpzje", OraColumnTypeNeedPrecision.NUMBER, 20, 4, false, "0", "凭证计提金额")

                .addColumn("fpzye", OraColumnTypeNeedPrecision.NUMBER, 20, 4, false, "0", "凭证余额")

                .addColumn("fsffs_hz", OraColumnTypeNeedPrecision.NUMBER, 20, 4, false, "0", "税费发生额（汇总）")

                .addColumn("fsfye_hz", OraColumnTypeNeedPrecision.NUMBER, 20, 4, false, "0", "税费余额（汇总）")

                .addColumn("fpzje_hz", OraColumnTypeNeedPrecision.NUMBER, 20, 4, false, "0", "凭证计提金额（汇总）")

                .addColumn("fpzye_hz", OraColumnTypeNeedPrecision.NUMBER, 20, 4, false, "0", "凭证余额（汇总）")

                .addColumn("ftype", OraColunmnTypeOnlyLength.NUMBER, 10, true, "", "冲抵类型")

                .addColumn("c_path", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "来源代码")

                .addColumn("c_cfg_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "接口代码")

                .addColumn("fcsvalue", OraColunmnTypeOnlyLength.NUMBER, 2, true, "", "参数值")

                .build(UpdateType.REQUEST, "000001", "新建", "developer.a@vendor.example", "2018-09-15");

    }


    /**
     * Two-column link table pairing a security code with a market code, both VARCHAR2(50) and
     * passed true. Nothing enforces uniqueness, so the same pair may be stored more than once.
     */
    private void buildT_D_OD_CSZQXX() throws Exception {
        // No constraint or index is declared, so a lookup by security code reads the whole table.
        tableBuilder.createTable("T_D_OD_CSZQXX", "营改增核对关联中间表")
                .setModuleCode("CENTER")
                .addColumn("fzqdm", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "证券代码")

                .addColumn("fscdm", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "市场代码")

                .build(UpdateType.REQUEST, "000001", "新建", "developer.a@vendor.example", "2018-09-25");

    }

    /**
     * Declares the summary clearing interface table: a trade date and an import date, then columns
     * named a0 to a15, then a source path and an interface code. The meaning of each a-column is
     * given only by its trailing description string. a0 to a4 and a15 are VARCHAR2(20) codes. a5
     * to a14 are NUMBER(18,4) quantities, amounts and fees that default to 0.
     */
    private void buildT_D_OD_HZJKQS() throws Exception {
        // Go by the description strings when mapping import fields: a9 is the stamp-duty amount
        // and a15 the trading seat. c_path is 200 wide here but only 50 in T_D_OD_YGZ_HZ, so a
        // path of, say, 120 characters fits this table and not that one.
        tableBuilder.createTable("T_D_OD_HZJKQS", "汇总接口清算表中间表")
                .setModuleCode("CENTER")
                .addColumn("fdate", OraColumnTypeNoLength.DATE, true, "", "交易日期")

                .addColumn("findate", OraColumnTypeNoLength.DATE, true, "", "导入日期")

                .addColumn("a0", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券代码")

                .addColumn("a1", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易市场")

                .addColumn("a2", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易方式")

                .addColumn("a3", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "业务类型")

                .addColumn("a4", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易属性")

                .addColumn("a5", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "成交数量")

                .addColumn("a6", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "成交金额")

                .addColumn("a7", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "佣金")

                .addColumn("a8", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "经手费")

                .addColumn("a9", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "印花税")

                .addColumn("a10", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "征管费")

                .addColumn("a11", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "过户费")

                .addColumn("a12", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "风险金")

                .addColumn("a13", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "所含利息")

                .addColumn("a14", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "回购收益")

                .addColumn("a15", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易席位")

                .addColumn("c_path", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "来源代码")

                .addColumn("c_cfg_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "接口代码")

                .build(UpdateType.REQUEST, "000001", "新建", "developer.b@vendor.example", "2018-1-22");

    }

    /**
     * Declares the balance check table: a portfolio code and trade date, then NUMBER(18,4) totals
     * for five categories in three forms. The plain columns such as n_zchj hold the current
     * totals, the y-prefixed columns the original ones, and the c-prefixed columns the
     * differences. The differences are ordinary stored columns. Nothing in the schema derives
     * n_czchj from n_zchj and n_yzchj or checks that the three agree.
     */
    private void buildT_D_YE_CHECK() throws Exception {
        // Each total defaults to 0 and keeps four decimals. The largest value that fits is
        // 99999999999999.9999, with 14 integer digits. A value with a fifth decimal, such as
        // 1.23456, is rounded by Oracle to 1.2346 on insert.
        tableBuilder.createTable("T_D_YE_CHECK", "余额表中间表")
                .setModuleCode("CENTER")
                .addColumn("c_port_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合代码")
                .addColumn("d_trade", OraColumnTypeNoLength.DATE, true, "", "交易日期")
                .addColumn("n_zchj", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "资产合计")
                .addColumn("n_yzchj", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "原资产合计")
                .addColumn("n_fzhj", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "负债合计")
                .addColumn("n_yfzhj", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "原负债合计")
                .addColumn("n_gthj", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "共同合计")
                .addColumn("n_ygthj", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "原共同合计")
                .addColumn("n_qyhj", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "权益合计")
                .addColumn("n_yqyhj", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "原权益合计")
                .addColumn("n_syhj", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "损益合计")
                .addColumn("n_ysyhj", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "原损益合计")
                .addColumn("n_czchj", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "资产合计差异")
                .addColumn("n_cfzhj", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "负债合计差异")
                .addColumn("n_cgthj", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "共同合计差异")
                .addColumn("n_cqyhj", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "权益合计差异")
                .addColumn("n_csyhj", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "损益合计差异")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.b@vendor.example", "2017-11-13");

    }

    /**
     * Declares the stock holding intermediate table with 29 columns. Most code columns are passed
     * false with default "' '", a quoted SQL literal of one space. Oracle stores a zero-length
     * string as NULL, so a single space is the shortest non-null string default, and a row that
     * omits these codes receives that space. d_stock, c_km_code, c_desc, c_dv_km_cls and
     * c_km_code_t are passed true with no default text.
     */
    private void buildT_O_OD_STOCK() throws Exception {
        // c_km_code, c_km_name, c_desc and c_km_code_t are VARCHAR2(200), while the other codes
        // are 20 or 50 wide. The three quantity and money columns are NUMBER(18,4) defaulting to
        // 0. No key is declared, so the same holding may appear in several rows.
        tableBuilder.createTable("T_O_OD_STOCK", "库存表中间表")
                .setModuleCode("CENTER")
                .addColumn("td_d_ai_stock", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "ID")
                .addColumn("c_year_month", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "' '", "年月")
                .addColumn("c_port_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "组合")
                .addColumn("d_stock", OraColumnTypeNoLength.DATE, true, "", "日期")
                .addColumn("c_dta_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "交易属性")
                .addColumn("c_dv_issue_mode", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "投资分类")
                .addColumn("c_dv_var_dur", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "交易期限")
                .addColumn("c_dv_invest_cls", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "发行方式")
                .addColumn("c_port_cls_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "分级代码")
                .addColumn("c_dai_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "核算项目")
                .addColumn("c_ca_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "现金账户")
                .addColumn("c_sec_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "证券内码")
                .addColumn("c_fee_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "费用代码")
                .addColumn("c_net_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "销售网点")
                .addColumn("c_mkt_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "交易市场")
                .addColumn("c_sec_var_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "证券品种")
                .addColumn("c_dv_acc_type", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "账户类型")
                .addColumn("c_dv_fee_type", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "费用类型")
                .addColumn("c_ds_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "销售方式")
                .addColumn("c_dc_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "币种")
                .addColumn("c_km_code", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "科目代码")
                .addColumn("n_amount", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "数量")
                .addColumn("n_orig_money", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "原币金额")
                .addColumn("n_port_money", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "本币金额")
                .addColumn("c_desc", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "备注")
                .addColumn("c_km_name", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "科目名称")
                .addColumn("c_dv_km_cls", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "科目类别")
                .addColumn("c_td_chan_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "交易渠道")
                .addColumn("c_km_code_t", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "科目体系科目代码")

                .build(UpdateType.REQUEST, "000001", "新建", "developer.b@vendor.example", "2017-11-13");

    }

    /**
     * Declares the voucher intermediate table. Each row carries a voucher number and an entry
     * number, NUMBER with sizes 10 and 5, next to c_iden and c_year_month. No key is declared, so
     * the combination of month, voucher and entry number is not enforced unique. The
     * classification codes match those of the stock and valuation tables, so rows can be joined on
     * them.
     */
    private void buildT_O_OD_VAL() throws Exception {
        // n_amount is NUMBER(38,16), the widest numeric in this class: 22 integer digits and 16
        // decimals. The money columns stay NUMBER(18,4). c_rate_expr is a 200-wide text column
        // holding a rate expression, so the schema does not compute n_port_money from
        // n_orig_money. The create, check and update time columns are VARCHAR2(20) text. A value
        // in the pattern yyyy-MM-dd HH:mm:ss has 19 characters and fits.
        tableBuilder.createTable("T_O_OD_VAL", "凭证表中间表")
                .setModuleCode("CENTER")
                .addColumn("c_iden", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "ID")
                .addColumn("c_year_month", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "' '", "年月")
                .addColumn("n_vch_num", OraColunmnTypeOnlyLength.NUMBER, 10, false, "0", "凭证号")
                .addColumn("n_fl_num", OraColunmnTypeOnlyLength.NUMBER, 5, false, "0", "分录号")
                .addColumn("c_port_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "组合代码")
                .addColumn("d_chk_acc", OraColumnTypeNoLength.DATE, true, "", "核算日期")
                .addColumn("c_dta_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "交易属性")
                .addColumn("c_dv_issue_mode", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "发行方式")
                .addColumn("c_dv_var_dur", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "期限")
                .addColumn("c_dv_invest_cls", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "投资分类")
                .addColumn("c_port_cls_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "分级组合")
                .addColumn("c_dai_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "核算项目类型")
                .addColumn("c_ca_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "帐户代码")
                .addColumn("c_sec_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "证券内码")
                .addColumn("c_fee_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "费用代码")
                .addColumn("c_net_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "网点代码")
                .addColumn("c_dva_item_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "核算类型")
                .addColumn("c_dt_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "交易类型")
                .addColumn("c_mkt_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "交易市场")
                .addColumn("c_sec_var_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "证券品种")
                .addColumn("c_dv_acc_type", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "帐户类型")
                .addColumn("c_dv_fee_type", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "费用类型")
                .addColumn("c_ds_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "销售方式")
                .addColumn("c_td_chan_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "交易渠道")
                .addColumn("n_way", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "方向")
                .addColumn("n_amount", OraColumnTypeNeedPrecision.NUMBER, 38, 16, false, "0", "数量")
                .addColumn("n_orig_money", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "原币金额")
                .addColumn("c_dc_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "币种")
                .addColumn("c_rate_expr", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "汇率算术表达式")
                .addColumn("n_port_money", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "组合货币金额")
                .addColumn("c_rela_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "关联编号")
                .addColumn("c_rela_type", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "关联类型")
                .addColumn("c_data_idf", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "' '", "数据来源")
                .addColumn("c_km_code", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "科目代码")
                .addColumn("c_desc", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
                .addColumn("c_create_by", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "创建人")
                .addColumn("c_create_time", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "创建时间")
                .addColumn("c_check_by", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("c_check_time", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addColumn("c_update_by", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
                .addColumn("c_update_time", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")
                .addColumn("c_km_name", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "科目名称")
                .addColumn("n_check_state", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "审核状态")
                .addColumn("n_attach", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "附件张数")
                .addColumn("c_dv_km_cls", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "科目类别")
                .addColumn("c_km_code_t", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "科目体系科目代码")
                .addColumn("c_td_no", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "成交编号")
                .addColumn("d_trade", OraColumnTypeNoLength.DATE, false, "", "业务日期")
                .addColumn("c_cash_flow_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "保留字段")
                .addColumn("c_bank_code", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "开户行账号")
                .addColumn("c_branch_bank_code", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "对手开户行账号")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.b@vendor.example", "2017-11-13");

    }

    /**
     * Declares the valuation intermediate table. Prices and rates use NUMBER(30,15), with 15
     * integer and 15 decimal digits, while costs and market values use NUMBER(18,4). For each of
     * four price bases (close, cost, best bid, best ask) there is a price column plus an
     * original-currency and a portfolio-currency market value. Near the end come matching
     * appreciation columns, passed true with default 0.
     */
    private void buildT_O_OD_ASTSTAT() throws Exception {
        // Most code and name columns are passed false with a one-space default. A row inserted
        // with only the portfolio, date and amounts therefore still gets a value in each of them.
        // The suspension, rights-information and c_km_code_t text columns are 200 wide and passed
        // true with no default text.
        tableBuilder.createTable("T_O_OD_ASTSTAT", "估值表中间表")
                .setModuleCode("CENTER")
                .addColumn("id_r_fr_aststat", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "自动ID")
                .addColumn("d_aststat", OraColumnTypeNoLength.DATE, true, "", "估值日期")
                .addColumn("c_port_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "组合代码")
                .addColumn("c_nav_type", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "记录分类代码")
                .addColumn("n_way", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "方向")
                .addColumn("n_va_price", OraColumnTypeNeedPrecision.NUMBER, 30, 15, false, "0", "估值行情")
                .addColumn("n_va_rate", OraColumnTypeNeedPrecision.NUMBER, 30, 15, false, "0", "估值汇率")
                .addColumn("n_amount", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "票面值/股数")
                .addColumn("n_orig_cost", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "原币成本")
                .addColumn("n_orig_mv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "原币市值")
                .addColumn("n_orig_iv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "原币估增")
                .addColumn("n_port_cost", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "本币成本")
                .addColumn("n_port_mv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "本币市值")
                .addColumn("n_port_iv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "本币估增")
                .addColumn("c_key_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "项目代码")
                .addColumn("c_key_name", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "项目名称")
                .addColumn("c_km_code", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "科目代码")
                .addColumn("c_km_name", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "科目名称")
                .addColumn("c_dv_km_cls", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "科目类别")
                .addColumn("c_dc_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "币种")
                .addColumn("c_sec_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "证券内码")
                .addColumn("c_sec_var_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "证券品种")
                .addColumn("c_mkt_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "交易市场")
                .addColumn("c_dta_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "交易属性")
                .addColumn("c_dv_issue_mode", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "发行方式")
                .addColumn("c_dv_var_dur", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "期限")
                .addColumn("c_dv_invest_cls", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "投资分类")
                .addColumn("c_dai_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "核算项目")
                .addColumn("c_ca_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "账户代码")
                .addColumn("c_fee_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "费用代码")
                .addColumn("c_net_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "网点代码")
                .addColumn("c_dv_acc_type", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "账户类型")
                .addColumn("c_dv_fee_type", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "费用类型")
                .addColumn("c_ds_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "销售方式")
                .addColumn("c_td_chan_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "交易渠道")
                .addColumn("c_suspension", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "停牌信息")
                .addColumn("c_rt_if", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "权益信息")
                .addColumn("c_km_code_t", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "科目体系科目代码")
                .addColumn("n_close_price", OraColumnTypeNeedPrecision.NUMBER, 30, 15, false, "0", "收盘价")
                .addColumn("n_close_orig_mv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "收市价原币市值 ")
                .addColumn("n_close_port_mv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "收市价本币市值")
                .addColumn("n_cost_price", OraColumnTypeNeedPrecision.NUMBER, 30, 15, false, "0", "成本价")
                .addColumn("n_cost_orig_mv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "成本价原币市值")
                .addColumn("n_cost_port_mv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "成本价本币市值")
                .addColumn("n_buy_price", OraColumnTypeNeedPrecision.NUMBER, 30, 15, false, "0", "买一价")
                .addColumn("n_buy_orig_mv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "买一价原币市值")
                .addColumn("n_buy_port_mv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "买一价本币市值")
                .addColumn("n_sell_price", OraColumnTypeNeedPrecision.NUMBER, 30, 15, false, "0", "卖一价")
                .addColumn("n_sell_orig_mv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "卖一价原币市值")
                .addColumn("n_sell_port_mv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "卖一价本币市值")
                .addColumn("n_close_orig_iv", OraColumnTypeNeedPrecision.NUMBER, 30, 15, true, "0", "收市价原币估值增值")
                .addColumn("n_close_port_iv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "收市价本币估值增值")
                .addColumn("n_cost_orig_iv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "成本价原币估值增值")
                .addColumn("n_cost_port_iv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "成本价本币估值增值")
                .addColumn("n_buy_orig_iv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "买一价原币估值增值")
                .addColumn("n_buy_port_iv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "买一价本币估值增值")
                .addColumn("n_sell_orig_iv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "卖一价原币估值增值")
                .addColumn("n_sell_port_iv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "卖一价本币估值增值")
                .addColumn("c_port_cls_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "分级组合")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.b@vendor.example", "2017-11-13");

    }

    /**
     * Declares the ETF valuation table. It has the same column names, types, sizes, flags and
     * defaults, in the same order, as T_O_OD_ASTSTAT. Mirror any column change made to one of the
     * two in the other to keep them identical.
     */
    private void buildT_O_OD_ASTSTAT_ONE() throws Exception {
        // Only the table name, its description and the build metadata differ from the valuation
        // table's declaration.
        tableBuilder.createTable("T_O_OD_ASTSTAT_ONE", "ETF估值表中间表")
                .setModuleCode("CENTER")
                .addColumn("id_r_fr_aststat", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "自动ID")
                .addColumn("d_aststat", OraColumnTypeNoLength.DATE, true, "", "估值日期")
                .addColumn("c_port_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "组合代码")
                .addColumn("c_nav_type", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "记录分类代码")
                .addColumn("n_way", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "方向")
                .addColumn("n_va_price", OraColumnTypeNeedPrecision.NUMBER, 30, 15, false, "0", "估值行情")
                .addColumn("n_va_rate", OraColumnTypeNeedPrecision.NUMBER, 30, 15, false, "0", "估值汇率")
                .addColumn("n_amount", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "票面值/股数")
                .addColumn("n_orig_cost", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "原币成本")
                .addColumn("n_orig_mv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "原币市值")
                .addColumn("n_orig_iv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "原币估增")
                .addColumn("n_port_cost", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "本币成本")
                .addColumn("n_port_mv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "本币市值")
                .addColumn("n_port_iv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "本币估增")
                .addColumn("c_key_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "项目代码")
                .addColumn("c_key_name", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "项目名称")
                .addColumn("c_km_code", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "科目代码")
                .addColumn("c_km_name", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "科目名称")
                .addColumn("c_dv_km_cls", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "科目类别")
                .addColumn("c_dc_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "币种")
                .addColumn("c_sec_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "证券内码")
                .addColumn("c_sec_var_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "证券品种")
                .addColumn("c_mkt_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "交易市场")
                .addColumn("c_dta_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "交易属性")
                .addColumn("c_dv_issue_mode", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "发行方式")
                .addColumn("c_dv_var_dur", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "期限")
                .addColumn("c_dv_invest_cls", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "投资分类")
                .addColumn("c_dai_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "核算项目")
                .addColumn("c_ca_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "账户代码")
                .addColumn("c_fee_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "费用代码")
                .addColumn("c_net_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "网点代码")
                .addColumn("c_dv_acc_type", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "账户类型")
                .addColumn("c_dv_fee_type", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "费用类型")
                .addColumn("c_ds_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "销售方式")
                .addColumn("c_td_chan_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "交易渠道")
                .addColumn("c_suspension", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "停牌信息")
                .addColumn("c_rt_if", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "权益信息")
                .addColumn("c_km_code_t", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "科目体系科目代码")
                .addColumn("n_close_price", OraColumnTypeNeedPrecision.NUMBER, 30, 15, false, "0", "收盘价")
                .addColumn("n_close_orig_mv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "收市价原币市值 ")
                .addColumn("n_close_port_mv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "收市价本币市值")
                .addColumn("n_cost_price", OraColumnTypeNeedPrecision.NUMBER, 30, 15, false, "0", "成本价")
                .addColumn("n_cost_orig_mv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "成本价原币市值")
                .addColumn("n_cost_port_mv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "成本价本币市值")
                .addColumn("n_buy_price", OraColumnTypeNeedPrecision.NUMBER, 30, 15, false, "0", "买一价")
                .addColumn("n_buy_orig_mv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "买一价原币市值")
                .addColumn("n_buy_port_mv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "买一价本币市值")
                .addColumn("n_sell_price", OraColumnTypeNeedPrecision.NUMBER, 30, 15, false, "0", "卖一价")
                .addColumn("n_sell_orig_mv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "卖一价原币市值")
                .addColumn("n_sell_port_mv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "卖一价本币市值")
                .addColumn("n_close_orig_iv", OraColumnTypeNeedPrecision.NUMBER, 30, 15, true, "0", "收市价原币估值增值")
                .addColumn("n_close_port_iv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "收市价本币估值增值")
                .addColumn("n_cost_orig_iv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "成本价原币估值增值")
                .addColumn("n_cost_port_iv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "成本价本币估值增值")
                .addColumn("n_buy_orig_iv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "买一价原币估值增值")
                .addColumn("n_buy_port_iv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "买一价本币估值增值")
                .addColumn("n_sell_orig_iv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "卖一价原币估值增值")
                .addColumn("n_sell_port_iv", OraColumnTypeNeedPrecision.NUMBER, 18, 4, true, "0", "卖一价本币估值增值")
                .addColumn("c_port_cls_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "分级组合")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.a@vendor.example", "2019-12-12");

    }

    /**
     * Declares the financial-product transfer tax table. Figures appear as previous-day, day and
     * day-end triples: n_taxbal_last, n_tax and n_tax_bal; n_kmbal_last, n_val_money and n_km_bal;
     * n_last_dedu_bal, n_dedu_money and n_dedu_bal. All are NUMBER(18,4) defaulting to 0. The
     * schema stores all three values of each triple and never checks them against each other. For
     * example, it accepts a previous balance of 100.0000, a day amount of 5.0000 and a day-end
     * balance other than 105.0000.
     */
    private void buildT_O_OD_VAT_ZR() throws Exception {
        // The transfer is recorded as out and in pairs of account codes (c_ca_code_o and
        // c_ca_code_i, 50 wide) and currencies (c_dc_code_o and c_dc_code_i, 20 wide), each
        // defaulting to one space. The sold cost, sold proceeds and sold quantity sit beside the
        // holding quantity.
        tableBuilder.createTable("T_O_OD_VAT_ZR", "金融商品转让v45中间表")
                .setModuleCode("CENTER")
                .addColumn("c_iden ", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "ID")
                .addColumn("c_port_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "组合代码")
                .addColumn("d_book_date", OraColumnTypeNoLength.DATE, true, "", "日期")
                .addColumn("c_sec_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "证券内码")
                .addColumn("c_sec_var_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "证券品种")
                .addColumn("c_dv_invest_cls", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "投资分类")
                .addColumn("c_dta_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "交易属性")
                .addColumn("c_dv_issue_mode", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "发行方式")
                .addColumn("c_mkt_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "交易市场")
                .addColumn("c_fee_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "费用代码")
                .addColumn("c_tax_type", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "税费类型")
                .addColumn("c_tax_way", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "应税方式")
                .addColumn("n_base", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "计费基准")
                .addColumn("n_base_bal", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "当日计税基准余额")
                .addColumn("n_taxbal_last", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "上一日税费余额")
                .addColumn("n_tax", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "当日税费发生额")
                .addColumn("n_tax_bal", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "当日税费余额")
                .addColumn("n_kmbal_last", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "上一日科目余额")
                .addColumn("n_val_money", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "当日凭证计提")
                .addColumn("n_km_bal", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "当日科目余额")
                .addColumn("n_port_cost", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "卖出对应成本")
                .addColumn("n_port_price", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "卖出成交金额")
                .addColumn("c_dt_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "业务类型")
                .addColumn("c_data_idf", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "数据来源")
                .addColumn("c_desc", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "描述")
                .addColumn("n_check_state", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "审核状态")
                .addColumn("c_check_by", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("c_check_time", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addColumn("c_update_by", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
                .addColumn("c_update_time", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
                .addColumn("c_ca_code_o", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "划出账户代码")
                .addColumn("c_ca_code_i", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "划入账户代码")
                .addColumn("c_dc_code_o", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "划出币种")
                .addColumn("c_dc_code_i", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "划入币种")
                .addColumn("n_val", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "差价发生额")
                .addColumn("n_dedu_bal", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "今日抵扣余额")
                .addColumn("n_last_dedu_bal", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "上一日抵扣余额")
                .addColumn("c_dai_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "核算项目")
                .addColumn("n_dedu_money", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "当日估值抵扣发生额")
                .addColumn("n_initgz_bal ", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "估增余额")
                .addColumn("n_init_amount  ", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "持仓数量")
                .addColumn("n_sell_amount ", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "卖出数量")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.b@vendor.example", "2017-11-13");

    }

    /**
     * Declares the loan-service income tax table, built around interest. It stores
     * n_interest_last, n_interest and n_interest_bal, then the tax and subject-balance triples, a
     * confirmed tax balance, and the restore and tax-base columns. c_update_time is not among the
     * created columns. The alter step after build adds C_UPDATE_TIME.
     */
    private void buildT_O_OD_VAT_DK() throws Exception {
        // n_interest_restore is NUMBER(18,4) defaulting to 0, while c_restore_tax and c_tax_basic
        // are text columns 20 and 50 wide. The audit columns are VARCHAR2(20) and passed true.
        tableBuilder.createTable("T_O_OD_VAT_DK", "贷款服务收入v45中间表")
                .setModuleCode("CENTER")
                .addColumn("c_iden ", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "序列编号")
                .addColumn("c_port_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "投资组合")
                .addColumn("d_book_date", OraColumnTypeNoLength.DATE, true, "", "计提日起")
                .addColumn("c_sec_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "证券代码")
                .addColumn("c_sec_var_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "证券品种")
                .addColumn("c_dv_invest_cls", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "投资分类")
                .addColumn("c_dta_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "交易属性")
                .addColumn("c_dv_issue_mode", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "发行方式")
                .addColumn("c_mkt_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "交易市场")
                .addColumn("c_fee_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "费用代码")
                .addColumn("c_tax_type", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "税费类型")
                .addColumn("c_tax_way", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "应税方式")
                .addColumn("n_interest_last", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "上一日利息余额")
                .addColumn("n_interest", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "当日利息发生额")
                .addColumn("n_interest_bal", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "当日利息余额")
                .addColumn("n_tax", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "当日税费发生额")
                .addColumn("n_tax_bal", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "当日税费余额")
                .addColumn("n_tax_last", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "上一日税费余额")
                .addColumn("n_kmbal_last", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "上一日科目余额")
                .addColumn("n_val_money", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "当日凭证计提")
                .addColumn("n_km_bal", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "当日科目余额")
                .addColumn("n_confirm_bal", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "确定税费余额")
                .addColumn("c_data_idf", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "数据来源")
                .addColumn("c_desc", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "' '", "描述")
                .addColumn("n_check_state", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", " 审核状态")
                .addColumn("c_check_by", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("c_check_time", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addColumn("c_update_by", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
                .addColumn("c_restore_tax ", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "还原税后")
                .addColumn("n_interest_restore", OraColumnTypeNeedPrecision.NUMBER, 18, 4, false, "0", "还原税前计税基准")
                .addColumn("c_tax_basic ", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "计税基准")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.b@vendor.example", "2017-11-13");
        // Adds C_UPDATE_TIME, a VARCHAR2(20) passed true, through the column builder, tagged
        // UpdateType.BUG rather than REQUEST. It has to follow the table's build call because it
        // alters the table that call declares. Moved ahead of createTable, it would target a table
        // not yet declared in this pass.
        columnBuilder.alterTable("T_O_OD_VAT_DK")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
                .build(UpdateType.BUG, "287111", "BUG #287111 【示例客户】【1031版本】账务核对界面导数报错“C_UPDATE_TIME”标识符无效", "developer.a", "2019-11-11");

    }

    /**
     * Declares the voucher-type conversion table. Rows pair the source-side voucher type c_fpzly
     * and securities trading method c_fzqjyfs with target codes for trading method, market,
     * variety, trading attribute and accounting type. Each row is scoped by c_src and C_SYS_CLS,
     * so one source value can map differently per data source and system version.
     */
    private void buildT_P_AO_VAL_ZH() throws Exception {
        // C_IDEN, VARCHAR2(30), and c_dt_code are the two columns passed false. C_IDEN has no
        // default text, and c_dt_code defaults to one space. Every other column is passed true.
        tableBuilder.createTable("T_P_AO_VAL_ZH", "凭证类型转换表")
                .setModuleCode("CENTER")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "ID序列号")
                .addColumn("c_desc", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "备注")
                .addColumn("c_fpzly", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "凭证类型")
                .addColumn("c_fzqjyfs", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "证券交易方式")
                .addColumn("c_dt_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "交易方式")
                .addColumn("c_mkt_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "交易市场")
                .addColumn("c_sec_var_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "证券品种")
                .addColumn("c_dta_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "交易属性")
                .addColumn("c_dva_item_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "核算类型")
                .addColumn("c_src", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "数据源")
                .addColumn("C_SYS_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "系统版本")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.b@vendor.example", "2017-09-07");
        // The index leads with the two source-side columns and then the source and version, in the
        // order a conversion lookup filters. Oracle can use a composite B-tree index efficiently
        // for predicates on its leading columns. A filter on C_FPZLY can use it; a filter on C_SRC
        // alone generally cannot use it the same way.
        idxBuilder.createIndex("IDX_T_P_AO_VAL_ZH")
                .onTable("T_P_AO_VAL_ZH")
                .setColumns("C_FPZLY,C_FZQJYFS,C_SRC,C_SYS_CLS")
                .build(UpdateType.REQUEST, "000001", "添加索引优化查询", "developer.a@vendor.example", "2019-05-10");

    }

    /**
     * Declares the conversion table for security and business flags. The source pair c_fzqbz and
     * c_fywbz maps to target trading method, variety, platform, market, trading attribute,
     * business subtype and issue mode, scoped by c_src and C_SYS_CLS.
     */
    private void buildT_P_CO_SIGN_ZH() throws Exception {
        // Both source flags are passed false with a one-space default. A row that omits either
        // flag stores a space in it, so it matches a lookup on ' ', not a lookup on NULL. The
        // remaining columns are 50 wide, except c_desc at 200.
        tableBuilder.createTable("T_P_CO_SIGN_ZH", "证券标志及业务标志转换表")
                .setModuleCode("CENTER")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "ID序列号")
                .addColumn("c_fzqbz", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "证券标志")
                .addColumn("c_fywbz", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "业务标志")
                .addColumn("c_dt_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "交易方式")
                .addColumn("c_sec_var_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "证券品种")
                .addColumn("c_dv_plat", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "交易平台")
                .addColumn("c_mkt_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "交易市场")
                .addColumn("c_dta_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "交易属性")
                .addColumn("c_dv_type_sub", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "业务类型")
                .addColumn("c_desc", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "备注")
                .addColumn("c_dv_issue_mode", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "发行方式")
                .addColumn("c_src", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "数据源")
                .addColumn("C_SYS_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "系统版本")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.b@vendor.example", "2017-09-07");
        // Indexes the flag pair ahead of C_SRC and C_SYS_CLS, the columns a lookup from source
        // flags to target codes filters on.
        idxBuilder.createIndex("IDX_T_P_CO_SIGN_ZH")
                .onTable("T_P_CO_SIGN_ZH")
                .setColumns("C_FZQBZ,C_FYWBZ,C_SRC,C_SYS_CLS")
                .build(UpdateType.REQUEST, "000001", "添加索引优化查询", "developer.a@vendor.example", "2019-05-10");
    }

    /**
     * Declares the subject-nature conversion table. The original nature f_attr, VARCHAR2(100),
     * maps to target account type, trading attribute, issue mode, investment class, accounting
     * item, market, variety, fee type, sales method, channel and fee code. c_dv_jd_way holds the
     * debit or credit direction and c_plan_code a plan.
     */
    private void buildT_P_KM_FTATTR_ZH() throws Exception {
        // f_attr, c_dv_issue_mode and c_dai_code are passed false with a one-space default.
        // c_dv_jd_way is passed false with no default text. c_fee_code is passed true with a
        // one-space default, and the other target columns are passed true with no default text.
        tableBuilder.createTable("T_P_KM_FTATTR_ZH", "科目性质转换表")
                .setModuleCode("CENTER")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "ID序列号")
                .addColumn("f_attr", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "原科目性质")
                .addColumn("c_dv_acc_type", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "账户类型")
                .addColumn("c_dta_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "交易属性")
                .addColumn("c_dv_issue_mode", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "发行方式")
                .addColumn("c_dv_invest_cls", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "投资分类")
                .addColumn("c_dai_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "核算项目")
                .addColumn("c_mkt_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "交易市场")
                .addColumn("c_sec_var_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "证券品种")
                .addColumn("c_dv_fee_type", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "费用类型")
                .addColumn("c_ds_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "销售方式")
                .addColumn("c_td_chan_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "交易渠道")
                .addColumn("c_fee_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "费用代码")
                .addColumn("c_dv_jd_way", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "借贷方向")
                .addColumn("c_plan_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "方案代码")
                .addColumn("c_src", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "数据源")
                .addColumn("C_SYS_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "系统版本")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.b@vendor.example", "2017-09-07");
        // The index column list names F_ATTR in upper case while the table declares f_attr. The
        // two refer to the same column if the builder emits unquoted identifiers, since Oracle
        // folds unquoted names to upper case. The same holds for the other mixed-case index lists
        // here.
        idxBuilder.createIndex("IDX_T_P_KM_FTATTR_ZH")
                .onTable("T_P_KM_FTATTR_ZH")
                .setColumns("F_ATTR,C_SRC,C_SYS_CLS")
                .build(UpdateType.REQUEST, "000001", "添加索引优化查询", "developer.a@vendor.example", "2019-05-10");

    }

    /**
     * Declares the data-check definition table: a check name and code, the parent group name and
     * code, a scene name, audit columns, and two CLOB scripts. C_CK_SENTENCE holds the check
     * script and C_CK_HANDLE the handling script. CLOB is used because Oracle VARCHAR2 columns are
     * capped (4000 bytes by default), which long SQL can exceed.
     */
    private void buildT_D_CK_SJJY() throws Exception {
        // N_CHECK_STATE is NUMBER(3,0), so it holds whole numbers up to 999 and defaults to 0. A
        // value of 1.5 would be rounded to 2 on insert. C_IDEN is VARCHAR2(30) and passed false
        // with no default text.
        tableBuilder.createTable("T_D_CK_SJJY", "T_D_CK_SJJY表")
                .setModuleCode("CENTER")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "ID序列号")
                .addColumn("C_CK_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "校验名称")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addColumn("C_CK_SENTENCE", OraColumnTypeNoLength.CLOB, true, "", "校验脚本")
                .addColumn("C_CK_HANDLE", OraColumnTypeNoLength.CLOB, true, "", "处理脚本")
                .addColumn("C_CK_P_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "校验所属父类名称")
                .addColumn("C_CK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "校验代码")
                .addColumn("C_GROUP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "校验所属父类代码")
                .addColumn("C_DATA_SCENE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "应用场景名称")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.c@vendor.example", "2017-05-04");

    }

    /**
     * Declares the indicator conversion table. An original-system indicator code and name
     * (C_FACCTCODE, C_FACCTNAME) map to a target indicator code and name for each data source and
     * system version. The columns other than C_IDEN are passed true.
     */
    private void buildT_TRANS_INDEX() throws Exception {
        // C_IDEN is passed false with a one-space default, and no key or unique constraint is
        // declared. Nothing in this declaration makes C_IDEN distinct across rows.
        tableBuilder.createTable("T_TRANS_INDEX", "TRANS表")
                .setModuleCode("CENTER")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "ID序列号")
                .addColumn("C_KEY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "指标代码")
                .addColumn("C_KEY_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "指标名称")
                .addColumn("C_FACCTCODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "原系统指标代码")
                .addColumn("C_FACCTNAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "原系统指标名称")
                .addColumn("C_SRC", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "数据源")
                .addColumn("C_SYS_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "系统版本")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.c@vendor.example", "2017-05-04");


        // The index is led by the original code C_FACCTCODE, so a lookup that converts a source
        // indicator within one source and version can seek on all three columns.
        idxBuilder.createIndex("IDX_T_TRANS_INDEX")
                .onTable("T_TRANS_INDEX")
                .setColumns("C_FACCTCODE,C_SRC,C_SYS_CLS")
                .build(UpdateType.REQUEST, "000001", "添加索引优化查询", "developer.a@vendor.example", "2019-05-10");
    }

    /**
     * Declares the cash-account conversion table. An original account's code, name, type, currency
     * and portfolio map to the converted account C_CA_CODE, per source and system version.
     */
    private void buildT_TRANS_CA() throws Exception {
        tableBuilder.createTable("T_TRANS_CA", "T_TRANS_CA表")
                .setModuleCode("CENTER")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "ID序列号")
                .addColumn("C_CASHACCCODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "现金账户代码")
                .addColumn("C_CASHACCNAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "现金账户名称")
                .addColumn("C_ACCTTYPENAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "现金账户类型")
                .addColumn("C_CURYCODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "币种")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "组合代码")
                .addColumn("C_CA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "转换账户")
                .addColumn("C_SRC", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "数据源")
                .addColumn("C_SYS_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "系统版本")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.c@vendor.example", "2017-05-04");
        // The index covers the original account code, source and version only. A lookup that
        // filters by portfolio or currency alone does not lead with an indexed column.
        idxBuilder.createIndex("IDX_T_TRANS_CA")
                .onTable("T_TRANS_CA")
                .setColumns("C_CASHACCCODE,C_SRC,C_SYS_CLS")
                .build(UpdateType.REQUEST, "000001", "添加索引优化查询", "developer.a@vendor.example", "2019-05-10");
    }

    /**
     * Declares a conversion table with a subject nature and type, a C_DAE_CODE, six numbered item
     * and value pairs, and a fixed item pair. The eleven columns after FACCTTYPE are VARCHAR2(100)
     * with a single-space description, so their names are the only guide. Every column is passed
     * true, and no key or index is declared.
     */
    private void buildT_TRANS_DAE() throws Exception {
        tableBuilder.createTable("T_TRANS_DAE", "T_TRANS_DAE表")
                .setModuleCode("CENTER")
                .addColumn("FACCTATTR", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "科目性质")
                .addColumn("FACCTTYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "科目类型")
                .addColumn("C_DAE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", " ")
                .addColumn("C_ITEM1", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", " ")
                .addColumn("C_ITEM1_V", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", " ")
                .addColumn("C_ITEM2", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", " ")
                .addColumn("C_ITEM2_V", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", " ")
                .addColumn("C_ITEM3", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", " ")
                .addColumn("C_ITEM3_V", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", " ")
                .addColumn("C_ITEM4", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", " ")
                .addColumn("C_ITEM4_V", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", " ")
                .addColumn("C_ITEM5", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", " ")
                .addColumn("C_ITEM5_V", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", " ")
                .addColumn("C_ITEM6", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", " ")
                .addColumn("C_ITEM6_V", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", " ")
                .addColumn("C_ITEM_FIX", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", " ")
                .addColumn("C_ITEM_FIX_V", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", " ")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.c@vendor.example", "2017-09-07");
    }

    /**
     * Four text columns linking a debit or credit direction and a trading method to FVCHTPLCODE
     * (20 wide) and FVCHTPLNAME (50 wide). No key, index or default is declared.
     */
    private void buildT_TRANS_DVA() throws Exception {
        tableBuilder.createTable("T_TRANS_DVA", "T_TRANS_DVA表")
                .setModuleCode("CENTER")
                .addColumn("FVCHTWAY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "借贷方向")
                .addColumn("C_DT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易方式")
                .addColumn("FVCHTPLCODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", " ")
                .addColumn("FVCHTPLNAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", " ")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.c@vendor.example", "2017-05-09");
    }

    /**
     * Declares the fee conversion table: an original fee code and name map to the converted fee
     * C_FEE_CODE. The source column C_FEECODE and the target C_FEE_CODE differ only by an
     * underscore, so swapping them in a query compares source codes with target codes.
     */
    private void buildT_TRANS_FEE() throws Exception {
        tableBuilder.createTable("T_TRANS_FEE", "T_TRANS_FEE表")
                .setModuleCode("CENTER")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "ID序列号")
                .addColumn("C_FEECODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "费用代码")
                .addColumn("C_FEENAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "费用名称")
                .addColumn("C_FEE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "转换费用")
                .addColumn("C_SRC", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "数据源")
                .addColumn("C_SYS_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "系统版本")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.b@vendor.example", "2017-05-09");
        // The index is led by the source fee code C_FEECODE, not the converted C_FEE_CODE. Lookups
        // from source to target can use it; reverse lookups cannot lead with it.
        idxBuilder.createIndex("IDX_T_TRANS_FEE")
                .onTable("T_TRANS_FEE")
                .setColumns("C_FEECODE,C_SRC,C_SYS_CLS")
                .build(UpdateType.REQUEST, "000001", "添加索引优化查询", "developer.a@vendor.example", "2019-05-10");

    }

    /**
     * Declares the subject conversion table. A target subject code, name and parent pair with the
     * original system's code and parent (FACCTCODE, FPARENTCODE). The same classification columns
     * used by the holding and voucher tables follow. Every column is passed true with no default
     * text, and no key or index is declared.
     */
    private void buildT_TRANS_KM() throws Exception {
        // N_SET_CODE and N_DETAIL use the single-size NUMBER form with sizes 5 and 3. C_CAI_CURR
        // and C_DAI_DETAI are VARCHAR2(50), wider than the 20-wide classification codes. Codes
        // here are 100 wide, against 30 in T_TRANS_KMMAP.
        tableBuilder.createTable("T_TRANS_KM", "T_TRANS_KM表")
                .setModuleCode("CENTER")
                .addColumn("C_KM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "科目代码")
                .addColumn("C_KM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "科目名称")
                .addColumn("C_KM_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "父级科目代码")
                .addColumn("FACCTCODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "原系统科目代码")
                .addColumn("FPARENTCODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "原系统父级科目代码")
                .addColumn("N_SET_CODE", OraColunmnTypeOnlyLength.NUMBER, 5, true, "", "暂未使用")
                .addColumn("N_DETAIL", OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "明细科目")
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
                .addColumn("C_NET_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "销售网点")
                .addColumn("C_DT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "币种")
                .addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "市场")
                .addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券品种")
                .addColumn("C_DV_ACC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "账户类型")
                .addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "币种")
                .addColumn("C_DV_FEE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "费用类型")
                .addColumn("C_DS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "销售方式")
                .addColumn("C_TD_CHAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "交易渠道")
                .addColumn("C_CAI_CURR", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "核算结构")
                .addColumn("C_DAI_DETAI", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "核算明细")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.c@vendor.example", "2017-05-09");
    }

    /**
     * Declares the log table: a process code, an error code, error text up to 2000 characters, and
     * LOGTIME. LOGTIME is the only column passed false. Its default is a to_timestamp expression
     * with a constant literal, so a row inserted without a time gets that fixed timestamp rather
     * than the insert time.
     */
    private void buildT_TRANS_LOG() throws Exception {
        // TIMESTAMP is given size 6. The default is passed as SQL text, which is why the string
        // defaults elsewhere carry their own quotes, as in "' '" and "'new'".
        tableBuilder.createTable("T_TRANS_LOG", "T_TRANS_LOG表")
                .setModuleCode("CENTER")
                .addColumn("PROCODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "费用代码")
                .addColumn("ERRORCODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "费用名称")
                .addColumn("ERRORTEXT", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "费用代码")
                .addColumn("LOGTIME", OraColunmnTypeOnlyLength.TIMESTAMP, 6, false, "to_timestamp('1900-01-01 00:00:01','YYYY/MM/DD HH24:MI:SS')", "时间")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.c@vendor.example", "2017-05-09");

    }

    /**
     * Declares the organisation conversion table. An original broker code and name map to a
     * subject organisation code and name. c_src is VARCHAR2(30) here, while the other mapping
     * tables use 50.
     */
    private void buildT_TRANS_ORG() throws Exception {
        tableBuilder.createTable("T_TRANS_ORG", "T_TRANS_ORG表")
                .setModuleCode("CENTER")
                .addColumn("c_iden", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "序列号")
                .addColumn("c_fbrokercode", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "原系统代码")
                .addColumn("c_fbrokername", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "原系统名称")
                .addColumn("c_org_code", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "主体机构代码")
                .addColumn("c_org_name", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "主体机构名称")
                .addColumn("c_src", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "来源标识")
                .addColumn("c_sys_cls", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "系统版本")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.c@vendor.example", "2017-05-09");
        // This index differs from the other mapping indexes. It leaves out c_sys_cls and includes
        // the broker name and the target organisation code, in the order C_FBROKERCODE,
        // C_FBROKERNAME, C_ORG_CODE, C_SRC. A lookup by broker code and source alone can still
        // seek on the leading column.
        idxBuilder.createIndex("IDX_T_TRANS_ORG1")
                .onTable("T_TRANS_ORG")
                .setColumns("C_FBROKERCODE,C_FBROKERNAME,C_ORG_CODE,C_SRC")
                .build(UpdateType.REQUEST, "000001", "添加索引优化查询", "developer.b@vendor.example", "2018-05-23");

    }

    /**
     * Declares the security-variety conversion table. An original variety and sub-variety, as
     * codes and names, map to the converted variety c_cat_code per source and system version.
     */
    private void buildT_TRANS_SECCAT() throws Exception {
        tableBuilder.createTable("T_TRANS_SECCAT", "T_TRANS_SECCAT表")
                .setModuleCode("CENTER")
                .addColumn("c_iden", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "序列号")
                .addColumn("c_catcode", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "品种代码")
                .addColumn("c_catname", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "品种名称")
                .addColumn("c_subcatcode", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "明细品种代码")
                .addColumn("c_subcatname", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "明细品种名称")
                .addColumn("c_cat_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "转换证券品种")
                .addColumn("c_src", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "数据源")
                .addColumn("C_SYS_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "系统版本")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.b@vendor.example", "2017-09-07");
        // The index is led by the variety and then the sub-variety code, so a lookup must filter
        // on c_catcode to seek efficiently. Adding c_subcatcode narrows it further.
        idxBuilder.createIndex("IDX_T_TRANS_SECCAT")
                .onTable("T_TRANS_SECCAT")
                .setColumns("C_CATCODE,C_SUBCATCODE,C_SRC,C_SYS_CLS")
                .build(UpdateType.REQUEST, "000001", "添加索引优化查询", "developer.a@vendor.example", "2019-05-10");


    }

    /**
     * Declares the market-source conversion table. An original market source code and name map to
     * the platform code c_dv_plat, per source and system version.
     */
    private void buildT_TRANS_SOURCE() throws Exception {
        tableBuilder.createTable("T_TRANS_SOURCE", "T_TRANS_SOURCE表")
                .setModuleCode("CENTER")
                .addColumn("c_iden", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "序列号")
                .addColumn("c_mktsrccode", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "市场代码")
                .addColumn("c_mktsrcname", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "市场名称")
                .addColumn("c_dv_plat", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "转换市场")
                .addColumn("c_src", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "数据源")
                .addColumn("C_SYS_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "系统版本")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.c@vendor.example", "2017-05-09");
        // Index on the source market code, source and version, the filters a conversion lookup
        // applies.
        idxBuilder.createIndex("IDX_T_TRANS_SOURCE")
                .onTable("T_TRANS_SOURCE")
                .setColumns("C_MKTSRCCODE,C_SRC,C_SYS_CLS")
                .build(UpdateType.REQUEST, "000001", "添加索引优化查询", "developer.a@vendor.example", "2019-05-10");
    }

    /**
     * Declares a configuration table keyed by portfolio, C_SET_CODE, subject code and C_ACCT_CODE
     * through PK_F_SC_CFG. Inserting a second row with the same four values fails with a
     * unique-key error. These key columns are the four passed false with no default text. In
     * Oracle a primary key also makes its columns not null.
     */
    private void buildT_F_SC_CFG() throws Exception {
        // N_CHECK_STATE uses the single-size NUMBER form with size 3 and defaults to 0. The update
        // and check columns are 20-wide text, like the audit columns of the other tables.
        tableBuilder.createTable("T_F_SC_CFG", "T_F_SC_CFG表")
                .setModuleCode("CENTER")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "组合代码")
                .addColumn("C_SET_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", " ")
                .addColumn("C_KM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "科目代码")
                .addColumn("C_ACCT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", " ")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "0", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addPrimaryConstraint("PK_F_SC_CFG", "C_PORT_CODE,C_SET_CODE,C_KM_CODE,C_ACCT_CODE")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.c@vendor.example", "2017-05-09");
    }

    /**
     * Declares a dictionary table, unique through PK_F_SC_DICT on C_DICT_CODE, C_ACCT_CODE,
     * C_CVT_CODE and C_PORT_CODE. Every description here is a single space, so the column names
     * are the only guide. N_START is declared as VARCHAR2 of size 3, while N_LEN is a NUMBER of
     * size 3 defaulting to 0.
     */
    private void buildT_F_SC_DICT() throws Exception {
        tableBuilder.createTable("T_F_SC_DICT", "T_F_SC_DICT表")
                .setModuleCode("CENTER")
                .addColumn("C_DICT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", " ")
                .addColumn("C_ACCT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", " ")
                .addColumn("C_CVT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", " ")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", " ")
                .addColumn("N_START", OraColunmnTypeOnlyLength.VARCHAR2, 3, true, "", " ")
                .addColumn("N_LEN", OraColunmnTypeOnlyLength.NUMBER, 3, true, "0", " ")
                .addPrimaryConstraint("PK_F_SC_DICT", "C_DICT_CODE,C_ACCT_CODE,C_CVT_CODE,C_PORT_CODE")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.c@vendor.example", "2017-05-09");
    }

    /**
     * Declares the original system's subject chart: code, name, level, set code, currency, parent,
     * year, nature and class, plus item columns. Every column is passed true, and no key is
     * declared. C_KM_CODE_T defaults to the SQL text "0", so a row that omits it holds the
     * character 0 in a VARCHAR2 column.
     */
    private void buildT_TRANS_KMCFG() throws Exception {
        tableBuilder.createTable("T_TRANS_KMCFG", "T_TRANS_KMCFG表")
                .setModuleCode("CENTER")
                .addColumn("FACCTCODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "原系统科目代码")
                .addColumn("FACCTNAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "原系统科目名称")
                .addColumn("FACCTLEVEL", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "原系统科目级别")
                .addColumn("FSETCODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "原系统套账号")
                .addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "币种")
                .addColumn("FACCTPARENT", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "原系统父级科目代码")
                .addColumn("FYEAR", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "年份")
                .addColumn("FACCTATTR", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "科目性质")
                .addColumn("FACCTCLASS", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", " ")
                .addColumn("C_DEA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", " ")
                .addColumn("C_ITEM", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", " ")
                .addColumn("C_ITEM_V", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", " ")
                .addColumn("C_KM_CODE_T", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "0", "父级科目代码")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.c@vendor.example", "2017-05-09");
    }

    /**
     * Declares the plan table, unique on C_PLAN_CODE and C_PORT_CODE through PK_TRANS_PLAN. The
     * same plan code can appear once per portfolio: plan P1 with portfolios A and B gives two
     * accepted rows, and a second P1 and A row is rejected. C_PLAN_MODE defaults to the string
     * literal 'new'.
     */
    private void buildT_TRANS_PLAN() throws Exception {
        tableBuilder.createTable("T_TRANS_PLAN", "T_TRANS_PLAN表")
                .setModuleCode("CENTER")
                .addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "方案代码")
                .addColumn("C_PLAN_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "方案名称")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "组合代码")
                .addColumn("C_PLAN_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'new'", " ")
                .addPrimaryConstraint("PK_TRANS_PLAN", "C_PLAN_CODE,C_PORT_CODE")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.c@vendor.example", "2017-05-09");
    }

    /**
     * Declares the exchange conversion table. An original exchange code and name map to the
     * converted market c_mkt_code, per source and system version. C_IDEN is passed false with a
     * one-space default.
     */
    private void buildT_TRANS_MKT() throws Exception {
        tableBuilder.createTable("T_TRANS_MKT", "T_TRANS_MKT表")
                .setModuleCode("CENTER")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "ID序列号")
                .addColumn("c_exchangecode ", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "市场代码")
                .addColumn("c_exchangename ", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "市场名称")
                .addColumn("c_mkt_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "转换市场")
                .addColumn("c_src", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "数据源")
                .addColumn("C_SYS_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "系统版本")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.b@vendor.example", "2017-09-07");
        // The index puts the target C_MKT_CODE second, after the exchange code. A lookup by
        // exchange alone still leads with an indexed column, and one that also fixes the target
        // market narrows further.
        idxBuilder.createIndex("IDX_T_TRANS_MKT")
                .onTable("T_TRANS_MKT")
                .setColumns("C_EXCHANGECODE,C_MKT_CODE,C_SRC,C_SYS_CLS")
                .build(UpdateType.REQUEST, "000001", "添加索引优化查询", "developer.a@vendor.example", "2019-05-10");
    }

    /**
     * Declares the security conversion table. The old breed code maps to the new one per source
     * and system version. Both are VARCHAR2(50) and passed true, and C_IDEN is passed false with a
     * one-space default.
     */
    private void buildT_TRANS_SEC() throws Exception {
        tableBuilder.createTable("T_TRANS_SEC", "T_TRANS_SEC表")
                .setModuleCode("CENTER")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "ID序列号")
                .addColumn("c_old_breed_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "原证券代码")
                .addColumn("c_new_breed_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "现证券名称")
                .addColumn("c_src", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "数据源")
                .addColumn("C_SYS_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "系统版本")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.a@vendor.example", "2018-09-17");
        // Index led by the old code, the column a source-to-target conversion looks up.
        idxBuilder.createIndex("IDX_T_TRANS_SEC")
                .onTable("T_TRANS_SEC")
                .setColumns("C_OLD_BREED_CODE,C_SRC,C_SYS_CLS")
                .build(UpdateType.REQUEST, "000001", "添加索引优化查询", "developer.a@vendor.example", "2019-05-10");
    }

    /**
     * Declares a subject mapping table. An original code and name map to a target subject code and
     * name, scoped by plan, portfolio and security code. Codes here are VARCHAR2(30), against 100
     * in T_TRANS_KM. A 40-character code therefore fits T_TRANS_KM but not this table.
     */
    private void buildT_TRANS_KMMAP() throws Exception {
        tableBuilder.createTable("T_TRANS_KMMAP", "T_TRANS_KMMAP表")
                .setModuleCode("CENTER")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "ID序列号")
                .addColumn("C_KM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "科目代码")
                .addColumn("C_KM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "科目名称")
                .addColumn("C_FACCTCODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "原科目代码")
                .addColumn("C_FACCTNAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "原科目名称")
                .addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "方案")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "组合")
                .addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "证券内码")
                .addColumn("C_SRC", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "数据源")
                .addColumn("C_SYS_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "系统版本")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.b@vendor.example", "2018-10-12");
        // The five-column index leads with C_FACCTCODE, then C_PLAN_CODE and C_PORT_CODE. A lookup
        // by original code narrowed by plan and portfolio can use every leading column. C_SEC_CODE
        // is not indexed.
        idxBuilder.createIndex("IDX_T_TRANS_KMMAP")
                .onTable("T_TRANS_KMMAP")
                .setColumns("C_FACCTCODE,C_PLAN_CODE,C_PORT_CODE,C_SRC,C_SYS_CLS")
                .build(UpdateType.REQUEST, "000001", "添加索引优化查询", "developer.a@vendor.example", "2019-05-10");

    }

    /**
     * Declares the run log for SQL-driven steps. It records a function class (its description
     * lists TABLE_INIT, DATA_MIG and DATA_CVT), a state, a message up to 2000 characters, the
     * operator, begin and end times as text, the configured SQL as CLOB, and a row count.
     * PK_D_DATAMIG on C_IDEN rejects a second row with the same id.
     */
    private void buildT_D_DATAMIG() throws Exception {
        // C_COUNT is NUMBER(14,0), so it holds whole counts up to 99999999999999 and rounds any
        // fraction away. C_IDEN is 20 wide, enough for the 15-character sample id shown in its
        // description.
        tableBuilder.createTable("T_D_DATAMIG", "SQL管理表")
                .setModuleCode("FAST_DI_OTHER")
                .addColumn("C_FUN_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "功能类别（TABLE_INIT:初始化表；DATA_MIG：数据采集；DATA_CVT：数据转换）")
                .addColumn("C_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "状态（成功or失败）")
                .addColumn("C_MESSAGE", OraColunmnTypeOnlyLength.VARCHAR2, 2000, false, "' '", "信息描述")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "自动ID（T00000000000001）")
                .addColumn("C_OPERATOR", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "操作人")
                .addColumn("C_BEGIN", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "开始时间")
                .addColumn("C_END", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "结束时间")
                .addColumn("C_SQL", OraColumnTypeNoLength.CLOB, true, "", "配置的sql")
                .addColumn("C_COUNT", OraColumnTypeNeedPrecision.NUMBER, 14, 0, true, "", "条数")
                .addPrimaryConstraint("PK_D_DATAMIG", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.d@vendor.example", "2017-05-05");
    }

    /**
     * Declares the lock table. Each row has a system version, an information class (GGL or ZHL per
     * the description), a detail text, an optional portfolio and C_END. C_END is VARCHAR2(200)
     * text, so comparisons on it are string comparisons, not date arithmetic. PK_D_DATALOCK keeps
     * C_IDEN unique.
     */
    private void buildT_D_DATALOCK() throws Exception {
        // C_IDEN is 30 wide here, against 20 in T_D_DATAMIG, though both descriptions show the
        // same id pattern. The portfolio column is the only text column passed true.
        tableBuilder.createTable("T_D_DATALOCK", "加锁解锁表")
                .setModuleCode("FAST_DI_OTHER")
                .addColumn("C_SYS_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "系统版本（V2.5，QDII4.0）")
                .addColumn("C_INFO_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "信息类型（GGL:公共类；ZHL:组合类）")
                .addColumn("C_INFO_DETAIL", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "信息描述")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "投资组合")
                .addColumn("C_END", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "截止日期")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新时间")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID（T00000000000001）")
                .addPrimaryConstraint("PK_D_DATALOCK", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.d@vendor.example", "2017-05-05");
    }

    /**
     * Declares the SQL configuration table. Each entry has a system version, an information class,
     * a description, an execution number up to 2000 characters, audit columns, the SQL as CLOB and
     * a version tag. PK_D_SQLCFG keeps entries unique by C_IDEN. C_SQL defaults to EMPTY_CLOB(),
     * so an omitted SQL yields a zero-length LOB that can be written through its locator, not
     * NULL.
     */
    private void buildT_D_SQLCFG() throws Exception {
        // N_CHECK_STATE is NUMBER(3,0) defaulting to 0, the same as in T_D_CK_SJJY, so whole
        // values up to 999 fit.
        tableBuilder.createTable("T_D_SQLCFG", "sql配置表")
                .setModuleCode("FAST_DI_OTHER")
                .addColumn("C_SYS_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "系统版本（V2.5，QDII4.0）")
                .addColumn("C_INFO_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "信息类型（GGL:公共类；ZHL:组合类）")
                .addColumn("C_INFO_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "信息描述")
                .addColumn("C_EXE_NO", OraColunmnTypeOnlyLength.VARCHAR2, 2000, false, "' '", "执行编号")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID（T00000000000001）")
                .addColumn("C_SQL", OraColumnTypeNoLength.CLOB, true, "EMPTY_CLOB()", "配置的sql")
                .addColumn("C_VERSION", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "版本标识")
                .addPrimaryConstraint("PK_D_SQLCFG", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.d@vendor.example", "2017-05-05");
        // Adds C_INFO_DESC_RELA, a VARCHAR2(200) defaulting to one space, after the table's build,
        // through the column builder. In Oracle, adding a column that has a default gives existing
        // rows that default value.
        columnBuilder.alterTable("T_D_SQLCFG")
                .addColumn("C_INFO_DESC_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "' '", "信息描述父级")
                .build(UpdateType.REQUEST, "85349", "STORY #85349 公共数据转换和业务数据转换界面改造，支持与核算界面处理的模式进行处理", "developer.a", "2020-06-02");

    }

    /**
     * Declares the subject mapping import table. The scene, portfolio or group, plan, system
     * subject code and auxiliary code map to a converted subject code, auxiliary code and summary.
     * Interface, path, import date and audit columns follow. Rows are unique by c_iden through
     * PK_D_OD_KMYSJK, and by the five source columns through IDX_D_OD_KMYSJK.
     */
    private void buildT_D_OD_KMYSJK() throws Exception {
        // All five unique-key columns are passed true. Oracle leaves rows whose keyed columns are
        // all NULL out of uniqueness checks, so two such rows are both accepted. Two rows sharing
        // YSCJ 'A' with the other four columns NULL do conflict. n_adjust uses the single-size
        // NUMBER form with size 3.
        tableBuilder.createTable("T_D_OD_KMYSJK", "科目映射转换关系表")
                .setModuleCode("CENTER")
                .addColumn("yscj", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "映射场景")
                .addColumn("zhqz", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "组合/群组")
                .addColumn("kmfa", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "科目方案")
                .addColumn("xtkmdm", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "系统科目代码")
                .addColumn("fzdm", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "辅助代码")
                .addColumn("tkmdm", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "转换后科目代码")
                .addColumn("tfzdm", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "装换后辅助代码")
                .addColumn("tzy", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "装换后摘要")
                .addColumn("C_OPEN_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "对方银行账户")
                .addColumn("c_hday_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "节假日群代码")
                .addColumn("n_adjust", OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "系统科目代码")
                .addColumn("c_cfg_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "接口代码")
                .addColumn("c_user", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "用户")
                .addColumn("c_path_type", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "路径类型")
                .addColumn("c_path", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "路径")
                .addColumn("d_date", OraColumnTypeNoLength.DATE, true, "", "导入日期")
                .addColumn("n_check_state", OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "审核状态")
                .addColumn("c_update_by", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
                .addColumn("c_update_time", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
                .addColumn("c_check_by", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("c_check_time", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addColumn("c_iden", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "自动ID")
                .addPrimaryConstraint("PK_D_OD_KMYSJK", "C_IDEN")
                .addUniqueConstraint("IDX_D_OD_KMYSJK", "YSCJ, ZHQZ, KMFA, XTKMDM, FZDM")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.e@vendor.example", "2019-10-23");

    }

    /**
     * Declares the portfolio conversion table, matching T_TRANS_SEC column for column, with
     * portfolio codes in place of breed codes. The old code maps to the new code per source and
     * system version.
     */
    private void buildT_TRANS_PORT() throws Exception {
        tableBuilder.createTable("T_TRANS_PORT", "T_TRANS_PORT表")
                .setModuleCode("CENTER")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "ID序列号")
                .addColumn("c_old_port_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "原组合代码")
                .addColumn("c_new_port_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "现组合名称")
                .addColumn("c_src", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "数据源")
                .addColumn("C_SYS_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "系统版本")
                .build(UpdateType.REQUEST, "89962", "新建", "developer.a@vendor.example", "2020-07-06");
        // Index led by C_OLD_PORT_CODE, so converting a source portfolio within one source and
        // version can seek on all three columns. Its build passes the same code as the table's
        // build.
        idxBuilder.createIndex("IDX_T_TRANS_PORT")
                .onTable("T_TRANS_PORT")
                .setColumns("C_OLD_PORT_CODE,C_SRC,C_SYS_CLS")
                .build(UpdateType.REQUEST, "89962", "添加索引优化查询", "developer.a@vendor.example", "2020-07-06");
    }
}
