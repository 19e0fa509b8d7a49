/*
 * Registers the payment platform's database sequences with the upgrade framework. execute fetches
 * one SequenceBuilder from the inherited getSeqBuilder and stores it in the builder field. It then
 * calls the private build methods one after another in a fixed order. Each build method chains
 * createSequence with a minimum, maximum, start, an increment of 1 and a cache size, optionally
 * enables cycling, and finishes with build, passing an UpdateType and descriptive text. The
 * builder field is the only shared state, so no build method can run before execute assigns it.
 * Most sequences are wide identity counters that do not cycle, alongside short serial counters of
 * three to eight digits that wrap back to their minimum.
 */
package com.brabelor.fast.db.upgrade.unifypay.structs.sequences;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.SequenceBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/**
 * 该类的功能详细描述:支付平台序列
 */
public class UnifypaySequDescImpl extends BaseStructDesc {

    /**
     * Holds the builder that every build method dereferences. It stays null until execute assigns
     * it, so calling any build method first would throw a NullPointerException. Running execute
     * again replaces it with whatever getSeqBuilder returns.
     */
    private SequenceBuilder builder = null;

    /**
     * Entry point the upgrade framework invokes through the BaseStructDesc override. It obtains
     * the builder once, then defines each sequence by calling its private build method in the
     * listed order. Each call can throw Exception, so the first failure ends execute and the
     * sequences listed after it are not defined in that run. Adding a sequence needs both a new
     * method and a call here, because nothing else invokes the private methods.
     */
    @Override
    public void execute() throws Exception {
        // Must come before any build call, since each method below reads this field. The one
        // builder is reused for every createSequence chain instead of being fetched per sequence.
        builder = getSeqBuilder();
        // The order below mixes short cycling serial counters with wide identity counters. No
        // build method reads another's result, so the order matters only for which sequences get
        // created when an exception stops the run.
        buildSEQU_SERI_NO_GFZQ();
        buildSEQU_C_CP_SQZZ_ESCACC_BAL();
        buildSEQU_D_OD_SQS_SPOT_TRADE();
        buildSEQU_D_OD_SQS_PLEDGE_REPO();
        buildSEQU_D_OD_SQS_BUYOUT_REPO();
        buildSEQU_D_OD_SQS_BRIEF_FSET_ORDER();
        buildSEQU_C_CM_MGR_INFO();
        buildSEQU_SERI_NO_NH();
        buildSEQU_D_OD_SZJZ_DATA();
        buildSEQU_C_CP_HSCX();
        buildSEQU_D_OD_DIFFTRADE();
        buildSEQU_S_UNIFYPAY_PARAMS();
        // A cycling three-digit counter; its place in the list has no effect on the values it
        // issues.
        buildSEQU_SERI_NO();
        buildSEQU_C_CP_MEMO_HISTORY();
        buildSEQU_C_CP_ELE();
        buildSEQU_C_CP_PUB_ACC();
        buildSEQU_S_DATA_RIGHT_SET();
        buildSEQU_C_CP_SEAL();
        buildSEQU_D_TRADE_SALE_RELA();
        buildSEQU_C_CP_EXE_FUND();
        buildSEQU_C_CP_WF_SET();
        buildSEQU_T_C_CP_ACCBALANCE_AUTOINC();
        buildSEQU_C_CM_MGR_SRC();
        buildSEQU_C_CM_MGR_REAL();
        buildSEQU_S_DATA_RIGHTS();
        buildSEQU_C_CP_THD_USER();
        buildSEQU_C_CM_MGR_LOG();
        buildSEQU_C_CM_CLEAR_MGR_LOG();
        buildSEQU_C_CP_BUSTYPE_RELA();
        buildSEQU_C_CP_IPWL();
        buildSEQU_C_CP_MEMO();
        buildSEQU_C_OA_MGR();
        buildSEQU_P_BI_FAX();
        buildSEQU_C_CM_MGR();
        buildSEQU_C_CP_AUTO();
        buildSEQU_C_CP_FUND_ACC();
        buildSEQU_C_CP_TPL();
        buildSEQU_C_CP_TPL_RELA();
        buildSEQU_P_BI_FAX_RELA();
        buildSEQU_C_CP_TPL_TBCELL();
        buildSEQU_C_CP_TPL_TBLIST();
        buildSEQU_T_C_CP_ACCWATER_AUTOINC();
        buildSEQU_D_AC_TRADE_T0();
        buildSEQU_MINSHENG_SEQ_NO();
        buildSEQU_D_AC_TRANSFER();
        buildSEQU_R_FUNDTRADE();
        buildSEQU_C_CM_MGR_NUM();
        buildSEQU_SERI_NO_JH();
        buildSEQU_SERI_NO_GTJA();
        buildSEQU_SERI_NO_CSC();
        buildSEQU_S_FAXSEND_INFO();
        buildSEQU_P_ORD_SPLIT();
        buildSEQU_D_OD_TRADE_SALE();
        buildSEQU_S_HK_TYPE();
        buildSEQU_F_AB_CASH();
        buildSEQU_F_AB_CASH_DETAIL();
        buildSEQU_F_AB_CASH_TRIAL();
        buildSEQU_F_AB_CASH_TRIAL_DETAIL();
        buildSEQU_F_AB_CASH_TRIAL_ITEMS();
        buildSEQU_F_AB_CASH_UPDATELOG();
        buildSEQU_D_OD_SQS_ZJZHYE();
        buildSEQU_D_OD_SQS_XQJYMX();
        buildSEQU_D_OD_SQS_ZYSHGJY();
        buildSEQU_D_OD_SQS_MDSHGJY();
        buildSEQU_D_OD_SQS_JMQEJS();
        buildSEQU_F_AB_CASH_TRADE_DETAIL();
        // The method and name literal here keep a lowercase sequ prefix as written; they are
        // called exactly like their upper-case neighbours.
        buildsequ_C_JK_MGR_LOG();
        buildsequ_C_CP_QSTJB();
        buildSEQU_C_JK_MGR();
        buildSEQU_D_AC_TRADE_ZZD();
        buildSEQU_SERI_NO_HZ();
        buildSEQU_SERI_NO_HS();
        buildsequ_C_CP_PASSMODE();
        buildSEQU_C_REAL();
        buildsequ_SERI_NO_ZJ();
        buildsequ_C_CP_ACCREMINDER();
        buildsequ_C_CP_ACC_MONITORPARA();
        buildSEQU_S_ZL_SEND_WAY();
        buildSEQU_SERI_NO_ZSZQ();
        buildSEQU_T_C_CP_ACCWATER_B2ELOG();
        buildSEQU_C_CM_CLEAR_MGR();
        // Calls the only build method whose sequence name has no underscore after the SEQU prefix.
        buildSEQUGHSERIALNO();
        buildSEQU_C_CM_MGR_MES();
        buildSEQU_C_CM_MAKE_CTRL();
        buildSEQU_C_CM_AUTOGEN_PLAN();
        buildSEQU_C_CM_MESSAGE_LOG();
        buildSEQU_D_OD_HKSY();
        buildSEQU_C_CP_ACC_TYPE();
        buildSEQU_C_CM_BIZ_LOG();
        buildSEQU_C_CM_P2PHEADINFO();
        buildSEQU_D_OD_KEY();
        buildSEQU_C_CP_TRADE_PARAMS();
        buildSEQU_C_CP_SQS_HOLDING_BAL();
        buildSEQU_C_CP_ZZD_BONDACC_BAL();
        buildSEQU_C_CM_CLEAR_MGR_MES();
        buildSEQU_C_CP_FREQUENCY();
        buildSEQU_GUANGFA_SEQ_NO();
        buildSEQU_C_CM_MONITOR_ORD_WACTOR();
        buildSEQU_C_CM_MGR_APPROVE_LOG();
        buildSEQU_PAY_D_SQS_449003();
        buildSEQU_C_WATCH();
        buildSEQU_C_CP_FLOWRECORD();
        buildSEQU_S_SZTZLHZ_SPECIAL();
        buildSEQU_SERI_NO_NJBANK();
        buildSEQU_S_HK_AUTHORIZATION();
        buildSEQU_C_MAIL_HISTORY();
        buildSEQU_S_BUS_VOC();
        buildSEQU_P_AB_PORT_ACC_RELA();
        buildSEQU_C_CM_SEQ_NO();
        buildSEQU_D_TC_T0();
        buildSEQU_C_CM_GEN_CTL();
        buildSEQU_SERI_NO_NJBANK();
        buildSEQU_SERI_NO_ZXZQ();
        buildSEQU_SERI_NO_SZT();
        buildSEQU_S_UNIFYPAY_PARAMS_RELA();
        buildSEQU_C_CM_ATTACH();
        buildSEQU_P_BI_ACC_LONG_DISCARD();
        buildSEQU_C_CP_MGR_STATUS();
        // Method names written entirely in upper case, called like the rest.
        BUILDSEQU_PAY_P_BI_SEALINFO();
        BUILDSEQU_PAY_P_BI_ATTATYPE();
        buildSEQU_C_CP_SEQNO_SQL();
        buildSEQU_C_CP_ACCINTEREST();
        buildSEQU_C_CM_NOAH_FILE();
        buildSEQU_C_ZZDZL_SEQ_NO();
        buildSEQU_D_SETT_TRADE_ZZD();
        buildSEQU_D_AC_ST_CONFIRM();
        buildSEQU_D_AC_SHCH_ST_GL();
        buildSEQU_P_BI_SEAL_BODY();
        buildSEQU_P_BI_FILE_TYPE();
        buildSEQU_SERI_NO_BH();
        buildSEQU_C_CM_MGR_BIZRELA();
        buildSEQU_C_DVP_ACCOUNT_BAL();
        buildSEQU_SEQ_NO_QINGDAO();
        buildSEQU_SERI_NO_QINGDAO();
        buildSEQU_SERI_NO_CMBC();
        buildSEQU_SERI_NO_PF();
        buildSEQU_SERI_NO_SH();
        buildSEQU_SERI_NO_NB();
        buildSEQU_SERI_NO_BS();
        buildSEQU_SERI_NO_CZ();
        buildSEQU_C_CM_BANK_ACCOUNT_QUERY();
        buildSEQU_C_CM_MGR_LIFE_LOG();
        buildSEQU_SERI_NO_HXB();
        buildSEQU_SERI_NO_SCB();
        buildSEQU_PAY_SER_RELA();
        buildSEQU_SERI_NO_JSBANK();
        buildSEQU_C_CM_CHECK_MGR();
        buildSEQU_C_CM_CHECK_PARA();
        buildSEQU_C_CP_HSWATER();
        buildSEQU_SERI_NO_YZ();
        buildSEQU_C_CM_CALL_ID();
        buildSEQU_D_OS_SHGH();
        buildSEQU_D_OS_SZHB();
        buildSEQU_FAXSTAT();
        buildSEQU_D_AC_DVP_BAL();
        buildSEQU_C_CP_ACCRIGHTS_REL();
        buildSEQU_C_CP_MGRWARN_INFO();
        buildSEQU_S_SZTYE_CONTROL();
        buildSEQU_C_CP_DVP_CONN();
        buildSEQU_D_OD_EXP_SEQ();
        buildSEQU_D_OD_HKSY_TP();
        buildSEQU_C_MGR_DATA_CHECK();
        buildSEQU_SERI_NO_PABANK();
        buildSEQU_SERI_NO_HTZQ();
        buildSEQU_C_SZTQUERY_LOG();
        buildSEQU_C_CM_CHKRULE_MSG();
        buildSEQU_C_CM_CHKRULE();
        buildSEQU_SERI_NO_AXZQ();
        buildSEQU_SERI_NO_ICBC();
        buildSEQU_SERI_NO_GFBANK();
        buildSEQU_SERI_NO_HSBANK();
        buildSEQU_SERI_NO_COMM();
        buildSEQU_SERI_NO_XYBANK();
        buildSEQU_SERI_NO_CMS();
        buildSEQU_C_CM_CHKRULE_CODE();
        buildSEQU_SERI_NO_UNIQUE();
        buildSEQU_SERI_NO_DFZQ();
        buildSEQU_SERI_NO_HTSEC();
        buildSEQU_S_UNIFYPAY_LOCKS();
        buildSEQU_SERI_NO_BS_UNIQUE();
        buildSEQU_C_CM_MGR_CONTROL();
        // Last definition. A sequence appended here is created only if every earlier call in the
        // list returned without throwing.
        buildSEQU_SERI_NO_XYZQ();
    }

    /**
     * 【产品优化】增加指令合规设置的规则
     * @throws Exception
     */
    private void buildSEQU_C_CM_CHKRULE_CODE() throws Exception {
        // Ascends from 1 by 1 toward a ceiling of 28 nines without cycling, so it acts as an
        // effectively unbounded identity counter. With a cache of 20, the usual sequence
        // implementations reserve values in blocks of 20, so a restart can skip up to 20 numbers:
        // values are unique but not gap-free. Values past 9223372036854775807 would no longer fit
        // a Java long, which happens only after about 9.2 × 10^18 draws.
        builder.createSequence("SEQU_C_CM_CHKRULE_CODE")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "60032", "【产品优化】增加指令合规设置的规则", "dev01@vendor.example",
                "2020-04-14");
    }

    /**
     * 当产品账户信息不存在账户或者账户处于反审核状态的，尽管支付自动划款指令模板存在账户且处于已审核状态也不能生成指令
     * @throws Exception
     */
    private void buildSEQU_C_CM_CHKRULE_MSG() throws Exception {
        // Same shape as SEQU_C_CM_CHKRULE_CODE: it starts at 1, tops out at 28 nines and caches
        // 20. It is still a separate sequence, so the same number can be drawn from both.
        builder.createSequence("SEQU_C_CM_CHKRULE_MSG")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "74537", "【客户A】当产品账户信息不存在账户或者账户处于反审核状态的，尽管支付自动划款指令模板存在账户且处于已",
                "dev01@vendor.example", "2020-02-21");
    }

    /**
     * STORY #56041 支持中债直连，可以查询交易状态、资金明细及余额、持仓查询
     * @throws Exception
     */
    private void buildSEQU_D_AC_SHCH_ST_GL() throws Exception {
        // Non-cycling 28-digit counter with a cache of 20. build gets the REQUEST category and the
        // same descriptive arguments as SEQU_D_AC_ST_CONFIRM, though each call defines its own
        // counter.
        builder.createSequence("SEQU_D_AC_SHCH_ST_GL")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "56041 ", "【客户A】支持中债直连，可以查询交易状态、资金明细及余额、持仓查询  ",
                "dev02@vendor.example", "2019-01-24");
    }

    /**
     * STORY #56041 支持中债直连，可以查询交易状态、资金明细及余额、持仓查询
     * @throws Exception
     */
    private void buildSEQU_D_AC_ST_CONFIRM() throws Exception {
        // Parameters identical to SEQU_D_AC_SHCH_ST_GL. Because the two sequences are independent,
        // the first value from each is 1, so one cannot stand in for the other as a shared key
        // source.
        builder.createSequence("SEQU_D_AC_ST_CONFIRM")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "56041 ", "【客户A】支持中债直连，可以查询交易状态、资金明细及余额、持仓查询  ",
                "dev02@vendor.example", "2019-01-24");
    }

    /**
     * STORY #70100 70100 V1.20.4.7-江苏银行电子指令指令支持
     * @throws Exception
     */
    private void buildSEQU_PAY_SER_RELA() throws Exception {
        // Wide, non-cycling counter from 1 with cache 20. It receives the same build arguments as
        // the eight-digit serial counter that follows, yet only that serial counter wraps.
        builder.createSequence("SEQU_PAY_SER_RELA")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "70100", "70100 V1.20.4.7-江苏银行电子指令指令支持 ",
                "dev03@vendor.example", "2019-05-07");
    }

    /**
     * STORY #70100 70100 V1.20.4.7-江苏银行电子指令指令支持
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_JSBANK() throws Exception {
        // Eight-digit cycling serial counter: the range 10000000 to 99999999 keeps every value
        // exactly eight digits wide. The first value is 10000001, one above the minimum. After
        // 99999999, cycling resumes at the minimum, so the second round opens with 10000000, a
        // value the first round never issued. The first round yields 89999999 values before any
        // repeat.
        builder.createSequence("SEQU_SERI_NO_JSBANK")
            .minvalue("10000000")
            .maxvalue("99999999")
            .startWith("10000001")
            .incrementBy("1")
            .cache("20")
            .setCycle(true)
            .build(UpdateType.REQUEST, "70100", "70100 V1.20.4.7-江苏银行电子指令指令支持 ",
                "dev03@vendor.example", "2019-05-07");
    }

    /**
     * 综合指令附件信息区域维护改造
     * @throws Exception
     */
    private void BUILDSEQU_PAY_P_BI_SEALINFO() throws Exception {
        // Identity counter from 1 with a 28-nine ceiling and cache 20. It shares its build
        // arguments with the attachment-type counter below.
        builder.createSequence("SEQU_PAY_P_BI_SEALINFO")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "60277", "【客户B】综合指令附件信息区域维护改造 ", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * 综合指令附件信息区域维护改造
     * @throws Exception
     */
    private void BUILDSEQU_PAY_P_BI_ATTATYPE() throws Exception {
        // Separate counter with the same parameters as SEQU_PAY_P_BI_SEALINFO, so both issue 1, 2,
        // 3 independently and nothing ties their values together.
        builder.createSequence("SEQU_PAY_P_BI_ATTATYPE")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "60277", "【客户B】综合指令附件信息区域维护改造 ", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * 指令合规设置序列
     * @throws Exception
     */
    private void buildSEQU_C_WATCH() throws Exception {
        // Ceiling of 20 nines rather than 28, and a cache of 10 instead of 20, so under caching at
        // most 10 numbers are lost on a restart. A 20-digit ceiling still exceeds the Java long
        // maximum of 9223372036854775807, so the two ceilings only differ for callers after about
        // 9.2 × 10^18 draws.
        builder.createSequence("SEQU_C_WATCH")
            .minvalue("1")
            .maxvalue("99999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "172900", "指令合规设置序列", "dev05@vendor.example", "2018-05-08");
    }

    /**
     * 指令附件序列
     * @throws Exception
     */
    private void buildSEQU_S_ZL_SEND_WAY() throws Exception {
        // Same 20-nine ceiling and cache 10 as SEQU_C_WATCH. Without cycling, a draw past
        // 99999999999999999999 fails rather than wrapping.
        builder.createSequence("SEQU_S_ZL_SEND_WAY")
            .minvalue("1")
            .maxvalue("99999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "172900", "指令附件序列", "dev06@vendor.example", "2017-09-13");
    }

    /**
     * STORY #42977 杭州银行序列
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_HZ() throws Exception {
        // Five-digit cycling counter from 1 to 99999. The first round issues 1 through 99999, then
        // the next value is 1 again, so numbers repeat after 99999 draws. Widths run from one to
        // five digits, so a caller needing fixed width has to pad. The cache of 20 is far below
        // the 99999 values in one round.
        builder.createSequence("SEQU_SERI_NO_HZ")
            .minvalue("1")
            .maxvalue("99999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .setCycle(true)
            .build(UpdateType.REQUEST, "42977", "杭州银行序列", "dev07@vendor.example", "2017-08-29");
    }

    /**
     * STORY #81703 国泰君安深圳通指令开发需求
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_GTJA() throws Exception {
        // Cycling counter held to five digits by the range 10000 to 99999. It starts at 10001 and
        // wraps to the minimum 10000, so it reads 10001, …, 99999, 10000, 10001. A full round is
        // 90000 values; cache 10.
        builder.createSequence("SEQU_SERI_NO_GTJA")
            .minvalue("10000")
            .maxvalue("99999")
            .startWith("10001")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.REQUEST, "81703", "国泰君安深圳通指令开发需求", "dev03@vendor.example", "2019-11-27");
    }

    /**
     * STORY #78626 邮政储蓄银行序列
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_YZ() throws Exception {
        // Starts at 1000 but has a minimum of 1. The first round runs 1000 to 99999 (four to five
        // digits); after wrapping it restarts at 1 and issues one-digit values the first round
        // never produced, so output width is not stable across rounds.
        builder.createSequence("SEQU_SERI_NO_YZ")
            .minvalue("1")
            .maxvalue("99999")
            .startWith("1000")
            .incrementBy("1")
            .cache("20")
            .setCycle(true)
            .build(UpdateType.REQUEST, "78626", "邮政储蓄银行序列", "dev03@vendor.example", "2019-09-19");
    }

    /**
     * STORY #70207 徽商银行序列
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_HS() throws Exception {
        // Same parameters as SEQU_SERI_NO_YZ: from 1000 up to 99999, wrapping to 1, cache 20. As a
        // separate counter it advances on its own, so both can hand out the same number at the
        // same time.
        builder.createSequence("SEQU_SERI_NO_HS")
            .minvalue("1")
            .maxvalue("99999")
            .startWith("1000")
            .incrementBy("1")
            .cache("20")
            .setCycle(true)
            .build(UpdateType.REQUEST, "70207 ", "徽商银行序列", "dev03@vendor.example", "2019-10-25");
    }

    /**
     * STORY #40537 指令合规表的序列
     * @throws Exception
     */
    private void buildSEQU_C_REAL() throws Exception {
        // Identity counter from 1 with a 20-nine ceiling and cache 20. There is no cycling, so
        // exhausting it would end in an error rather than in reuse.
        builder.createSequence("SEQU_C_REAL")
            .minvalue("1")
            .maxvalue("99999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "40537", "指令的合规", "dev07@vendor.example", "2017-08-29");
    }

    /**
     * STORY #38027 中债登状态数据表的序列
     * @throws Exception
     */
    private void buildSEQU_D_AC_TRADE_ZZD() throws Exception {
        // 20-nine, non-cycling counter with cache 20. It matches SEQU_C_REAL and SEQU_C_JK_MGR in
        // every parameter but remains a distinct sequence.
        builder.createSequence("SEQU_D_AC_TRADE_ZZD")
            .minvalue("1")
            .maxvalue("99999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "38027", "中债登状态数据表序列", "dev07@vendor.example", "2017-08-29");
    }

    /**
     * STORY #37804 监控表的相关序列
     * @throws Exception
     */
    private void buildSEQU_C_JK_MGR() throws Exception {
        // Third of the 20-nine, cache-20 counters. Changing the ceiling here would not affect the
        // other two, because each definition carries its own literals.
        builder.createSequence("SEQU_C_JK_MGR")
            .minvalue("1")
            .maxvalue("99999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "37804", "监控表的相关序列", "dev07@vendor.example", "2017-08-29");
    }

    /**
     * STORY #000001 款项类型序列
     * @throws Exception
     */
    private void buildSEQU_S_HK_TYPE() throws Exception {
        // Ceiling of 24 nines, between the 20-digit and 28-digit groups. Starting at 1 with cache
        // 20 and no cycling, it still covers far more values than a Java long can hold.
        builder.createSequence("SEQU_S_HK_TYPE")
            .minvalue("1")
            .maxvalue("999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "000001", "款项类型序列", "dev07@vendor.example", "2017-08-29");
    }

    /**
     * STORY #000001 开基业务临时表序列
     * @throws Exception
     */
    private void buildSEQU_D_OD_TRADE_SALE() throws Exception {
        // Full 28-nine ceiling with cache 20 and no cycling, so a value, once drawn, is never
        // issued again.
        builder.createSequence("SEQU_D_OD_TRADE_SALE")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "000001", "开基业务临时表序列", "dev07@vendor.example", "2017-08-29");
    }

    /**
     * STORY #31295 管理费按比例分成出风险金指令
     * @throws Exception
     */
    private void buildSEQU_P_ORD_SPLIT() throws Exception {
        // Ceiling of 19 nines, 9999999999999999999, just above the Java long maximum of
        // 9223372036854775807. Values up to about 9.2 × 10^18 fit in a long; the last stretch up
        // to the ceiling would not. Cache 20, no cycling.
        builder.createSequence("SEQU_P_ORD_SPLIT")
            .minvalue("1")
            .maxvalue("9999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "31295", "管理费按比例分成出风险金指令 ", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * STORY #29681 估值表、余额表、财务报表支持传真
     * @throws Exception
     */
    private void buildSEQU_S_FAXSEND_INFO() throws Exception {
        // Same 19-nine ceiling and cache 20 as SEQU_P_ORD_SPLIT, so the same long-range boundary
        // applies near the top of its range.
        builder.createSequence("SEQU_S_FAXSEND_INFO")
            .minvalue("1")
            .maxvalue("9999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "29681", "客户C-估值表、余额表、财务报表支持传真 ", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * BUG #132281 建行深证通划款指令序号超长
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_JH() throws Exception {
        // Three-digit cycling counter from 1 to 999, passed the BUG category. After 999 the next
        // value is 1, so no value exceeds three digits and each number repeats every 999 draws.
        // The cache of 10 is small next to the 999-value round.
        builder.createSequence("SEQU_SERI_NO_JH")
            .minvalue("1")
            .maxvalue("999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.BUG, "132281", "客户J-建行深证通划款指令序号超长 ", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * STORY #74206 中信建投证券公司新增电子指令
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_CSC() throws Exception {
        // Eight-digit cycling counter whose start equals its minimum, 10000000. The first value
        // and the value after each wrap are therefore the same. One round is 90000000 values;
        // cache 10.
        builder.createSequence("SEQU_SERI_NO_CSC")
            .minvalue("10000000")
            .maxvalue("99999999")
            .startWith("10000000")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.REQUEST, "74206", "STORY #74206 中信建投证券公司新增电子指令  ",
                "dev03@vendor.example", "2019-06-17");
    }

    /**
     * STORY #146011 农行指令编号要求不超过20位字符
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_NH() throws Exception {
        // Cycling counter from 1 to 99999 with cache 20. It never exceeds five digits and repeats
        // after 99999 draws, which bounds how much width a generated number can contribute.
        builder.createSequence("SEQU_SERI_NO_NH")
            .minvalue("1")
            .maxvalue("99999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .setCycle(true)
            .build(UpdateType.REQUEST, "146011", "农行指令编号要求不超过20位字符 ", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * Defines a plain identity counter from 1 up to 28 nines, with cache 20 and no cycling. build
     * receives the REQUEST category and the same build arguments as the other definitions in this
     * block that have no Javadoc.
     */
    private void buildSEQU_D_OD_SZJZ_DATA() throws Exception {
        builder.createSequence("SEQU_D_OD_SZJZ_DATA")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "00001", "", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * STORY #33095 招行开通接口查询实时头寸，不需要做网银爬虫
     * @throws Exception
     */
    private void buildSEQU_C_CP_HSCX() throws Exception {
        builder.createSequence("SEQU_C_CP_HSCX")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "33095", "【客户A】招行开通接口查询实时头寸，不需要做网银爬虫 ",
                "dev04@vendor.example", "2018-12-20");
    }

    /**
     * STORY #34276 指令支持与外部文件核对
     * @throws Exception
     */
    private void buildSEQU_D_OD_DIFFTRADE() throws Exception {
        // Ceiling of 27 nines, one digit below the 28-nine ceiling most identity counters here
        // use. Still non-cycling, with cache 20.
        builder.createSequence("SEQU_D_OD_DIFFTRADE")
            .minvalue("1")
            .maxvalue("999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "34276", " 客户H-指令支持与外部文件核对 ", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * STORY #34785 附件与流水、指令自动匹配
     * @throws Exception
     */
    private void buildSEQU_S_UNIFYPAY_PARAMS() throws Exception {
        // 27-nine ceiling, cache 20, no cycling: the same shape as SEQU_D_OD_DIFFTRADE, yet an
        // independent counter.
        builder.createSequence("SEQU_S_UNIFYPAY_PARAMS")
            .minvalue("1")
            .maxvalue("999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "34785", "客户A-附件与流水、指令自动匹配", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * BUG #140866 中国银行综合指令发送时，提示指令序号不能超过20位
     * @throws Exception
     */
    private void buildSEQU_SERI_NO() throws Exception {
        // Cycling counter limited to 1 through 999, passed the BUG category. The three-digit cap
        // keeps numbers short at the cost of repeating every 999 draws, so it cannot act as a
        // unique key over a longer span.
        builder.createSequence("SEQU_SERI_NO")
            .minvalue("1")
            .maxvalue("999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.BUG, "140866", "客户A-中国银行综合指令发送时，提示指令序号不能超过20位 ",
                "dev04@vendor.example", "2018-12-20");
    }

    /**
     * Non-cycling 28-nine identity counter from 1 with cache 20.
     */
    private void buildSEQU_C_CP_MEMO_HISTORY() throws Exception {
        builder.createSequence("SEQU_C_CP_MEMO_HISTORY")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "00001", "", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * 24-nine ceiling with cache 20, starting at 1 and never wrapping.
     */
    private void buildSEQU_C_CP_ELE() throws Exception {
        builder.createSequence("SEQU_C_CP_ELE")
            .minvalue("1")
            .maxvalue("999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "00001", "", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * Same 24-nine ceiling and cache 20 as SEQU_C_CP_ELE, defined as its own sequence, so the two
     * counters overlap in value.
     */
    private void buildSEQU_C_CP_PUB_ACC() throws Exception {
        builder.createSequence("SEQU_C_CP_PUB_ACC")
            .minvalue("1")
            .maxvalue("999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "00001", "", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * 28-nine ceiling with a cache of 10, so under caching a restart loses at most 10 values
     * instead of 20.
     */
    private void buildSEQU_S_DATA_RIGHT_SET() throws Exception {
        builder.createSequence("SEQU_S_DATA_RIGHT_SET")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "00001", "", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * Non-cycling 28-nine counter from 1 with cache 10.
     */
    private void buildSEQU_C_CP_SEAL() throws Exception {
        builder.createSequence("SEQU_C_CP_SEAL")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "00001", "", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * 28-nine ceiling, cache 10; identical in every parameter to SEQU_C_CP_SEAL but counted
     * separately.
     */
    private void buildSEQU_C_CP_EXE_FUND() throws Exception {
        builder.createSequence("SEQU_C_CP_EXE_FUND")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "00001", "", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * 24-nine ceiling with cache 20; with no cycling, a draw past 999999999999999999999999 fails.
     */
    private void buildSEQU_C_CP_WF_SET() throws Exception {
        builder.createSequence("SEQU_C_CP_WF_SET")
            .minvalue("1")
            .maxvalue("999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "00001", "", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * 28-nine identity counter with cache 10, starting at 1.
     */
    private void buildSEQU_T_C_CP_ACCBALANCE_AUTOINC() throws Exception {
        builder.createSequence("SEQU_T_C_CP_ACCBALANCE_AUTOINC")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "00001", "", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * 24-nine ceiling combined with the smaller cache of 10.
     */
    private void buildSEQU_C_CM_MGR_SRC() throws Exception {
        builder.createSequence("SEQU_C_CM_MGR_SRC")
            .minvalue("1")
            .maxvalue("999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "00001", "", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * 28-nine ceiling, cache 10, no cycling.
     */
    private void buildSEQU_C_CM_MGR_REAL() throws Exception {
        builder.createSequence("SEQU_C_CM_MGR_REAL")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "00001", "", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * 28-nine counter with cache 10, the same parameters as SEQU_C_CM_MGR_REAL but a different
     * sequence.
     */
    private void buildSEQU_S_DATA_RIGHTS() throws Exception {
        builder.createSequence("SEQU_S_DATA_RIGHTS")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "00001", "", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * 28-nine ceiling with cache 20, starting at 1.
     */
    private void buildSEQU_C_CP_THD_USER() throws Exception {
        builder.createSequence("SEQU_C_CP_THD_USER")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "00001", "", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * 27-nine ceiling with cache 10; it stops with an error rather than wrapping once
     * 999999999999999999999999999 has been issued.
     */
    private void buildSEQU_C_CP_BUSTYPE_RELA() throws Exception {
        builder.createSequence("SEQU_C_CP_BUSTYPE_RELA")
            .minvalue("1")
            .maxvalue("999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "00001", "", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * 27-nine ceiling, cache 10, no cycling; same parameters as SEQU_C_CP_BUSTYPE_RELA.
     */
    private void buildSEQU_C_CP_IPWL() throws Exception {
        builder.createSequence("SEQU_C_CP_IPWL")
            .minvalue("1")
            .maxvalue("999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "00001", "", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * 28-nine identity counter with cache 20.
     */
    private void buildSEQU_C_CP_MEMO() throws Exception {
        builder.createSequence("SEQU_C_CP_MEMO")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "00001", "", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * 28-nine ceiling, cache 20, never wrapping.
     */
    private void buildSEQU_C_OA_MGR() throws Exception {
        builder.createSequence("SEQU_C_OA_MGR")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "00001", "", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * 27-nine ceiling with cache 20, starting at 1.
     */
    private void buildSEQU_P_BI_FAX() throws Exception {
        builder.createSequence("SEQU_P_BI_FAX")
            .minvalue("1")
            .maxvalue("999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "00001", "", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * 28-nine ceiling with cache 20; like every non-cycling counter here, values are unique but
     * may show gaps after a restart.
     */
    private void buildSEQU_C_CM_MGR() throws Exception {
        builder.createSequence("SEQU_C_CM_MGR")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "00001", "", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * 28-nine counter with cache 20, starting at 1.
     */
    private void buildSEQU_C_CP_AUTO() throws Exception {
        builder.createSequence("SEQU_C_CP_AUTO")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "00001", "", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * 28-nine ceiling, cache 20, no cycling.
     */
    private void buildSEQU_C_CP_FUND_ACC() throws Exception {
        builder.createSequence("SEQU_C_CP_FUND_ACC")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "00001", "", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * 24-nine ceiling with cache 20.
     */
    private void buildSEQU_C_CP_TPL() throws Exception {
        builder.createSequence("SEQU_C_CP_TPL")
            .minvalue("1")
            .maxvalue("999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "00001", "", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * 28-nine ceiling with cache 20, even though SEQU_C_CP_TPL, defined just above, stops at 24
     * nines; each definition sets its own limit.
     */
    private void buildSEQU_C_CP_TPL_RELA() throws Exception {
        builder.createSequence("SEQU_C_CP_TPL_RELA")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "00001", "", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * 24-nine ceiling with cache 20.
     */
    private void buildSEQU_C_CP_TPL_TBCELL() throws Exception {
        builder.createSequence("SEQU_C_CP_TPL_TBCELL")
            .minvalue("1")
            .maxvalue("999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "00001", "", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * 24-nine ceiling with cache 20, parameters identical to SEQU_C_CP_TPL_TBCELL.
     */
    private void buildSEQU_C_CP_TPL_TBLIST() throws Exception {
        builder.createSequence("SEQU_C_CP_TPL_TBLIST")
            .minvalue("1")
            .maxvalue("999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "00001", "", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * 28-nine ceiling with cache 10, the same settings as SEQU_T_C_CP_ACCBALANCE_AUTOINC.
     */
    private void buildSEQU_T_C_CP_ACCWATER_AUTOINC() throws Exception {
        builder.createSequence("SEQU_T_C_CP_ACCWATER_AUTOINC")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "00001", "", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * 28-nine identity counter with cache 20, never wrapping.
     */
    private void buildSEQU_D_AC_TRADE_T0() throws Exception {
        builder.createSequence("SEQU_D_AC_TRADE_T0")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "00001", "", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * 民生银行深证通序列
     * @throws Exception
     */
    private void buildSEQU_MINSHENG_SEQ_NO() throws Exception {
        // Cycling counter from 1 to 9999 with cache 10. It never exceeds four digits, and after
        // 9999 it returns to 1, so a number repeats every 9999 draws.
        builder.createSequence("SEQU_MINSHENG_SEQ_NO")
            .minvalue("1")
            .maxvalue("9999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.REQUEST, "00001", "民生银行深证通序列", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * STORY #27465 新增调拨业务模块
     * @throws Exception
     */
    private void buildSEQU_D_AC_TRANSFER() throws Exception {
        // Cache of 10000, by far the largest here. Values come from big preallocated blocks, which
        // cuts round trips, but under the usual caching behaviour a restart can skip up to 10000
        // numbers. The 13-digit ceiling 9999999999999 allows about 10^13 values; without cycling,
        // the next draw after that fails.
        builder.createSequence("SEQU_D_AC_TRANSFER")
            .minvalue("1")
            .maxvalue("9999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10000")
            .build(UpdateType.REQUEST, "27465", "客户C-新增调拨业务模块", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * 综合指令表序列
     * @throws Exception
     */
    private void buildSEQU_C_CM_MGR_NUM() throws Exception {
        // 28-nine identity counter with cache 20.
        builder.createSequence("SEQU_C_CM_MGR_NUM")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "00001", "综合指令表序列", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * BUG #133452 货币基金日历表增加批注信息
     * @throws Exception
     */
    private void buildSEQU_R_FUNDTRADE() throws Exception {
        // 28-nine ceiling with cache 10, passed the BUG category; non-cycling.
        builder.createSequence("SEQU_R_FUNDTRADE")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.BUG, "133452", "货币基金日历表增加批注信息", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * First of six consecutive definitions with identical parameters: 1 up to 28 nines, cache 20,
     * no cycling. Each remains an independent counter.
     */
    private void buildSEQU_F_AB_CASH() throws Exception {
        builder.createSequence("SEQU_F_AB_CASH")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "00001", "", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * Same parameters as SEQU_F_AB_CASH.
     */
    private void buildSEQU_F_AB_CASH_DETAIL() throws Exception {
        builder.createSequence("SEQU_F_AB_CASH_DETAIL")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "00001", "", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * Same parameters as SEQU_F_AB_CASH; each of the six counters begins at 1 on its own.
     */
    private void buildSEQU_F_AB_CASH_TRIAL() throws Exception {
        builder.createSequence("SEQU_F_AB_CASH_TRIAL")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "00001", "", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * Same 28-nine, cache-20 shape as the other cash sequences.
     */
    private void buildSEQU_F_AB_CASH_TRIAL_DETAIL() throws Exception {
        builder.createSequence("SEQU_F_AB_CASH_TRIAL_DETAIL")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "00001", "", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * Same parameters as the preceding cash sequences.
     */
    private void buildSEQU_F_AB_CASH_TRIAL_ITEMS() throws Exception {
        builder.createSequence("SEQU_F_AB_CASH_TRIAL_ITEMS")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "00001", "", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * Last of the six identically configured cash sequences.
     */
    private void buildSEQU_F_AB_CASH_UPDATELOG() throws Exception {
        builder.createSequence("SEQU_F_AB_CASH_UPDATELOG")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "00001", "", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * STORY #39602 上清所资金账户余额 shch.459.002.02 序列
     * @throws Exception
     */
    private void buildSEQU_D_OD_SQS_ZJZHYE() throws Exception {
        // 28-nine identity counter with cache 20. It is the first of five consecutive definitions
        // that share these parameters and the same change category.
        builder.createSequence("SEQU_D_OD_SQS_ZJZHYE")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "39602", "上清所资金账户余额 shch.459.002.02 序列",
                "dev04@vendor.example", "2018-12-20");
    }

    /**
     * STORY #39602 上清所现券交易明细 shch.429.059.02 序列
     * @throws Exception
     */
    private void buildSEQU_D_OD_SQS_XQJYMX() throws Exception {
        // Same parameters as SEQU_D_OD_SQS_ZJZHYE, counted separately.
        builder.createSequence("SEQU_D_OD_SQS_XQJYMX")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "39602", "上清所现券交易明细 shch.429.059.02 序列",
                "dev04@vendor.example", "2018-12-20");
    }

    /**
     * STORY #39602 上清所质押式回购 shch.429.060.02 序列
     * @throws Exception
     */
    private void buildSEQU_D_OD_SQS_ZYSHGJY() throws Exception {
        // Same 28-nine, cache-20, non-cycling shape as its neighbours.
        builder.createSequence("SEQU_D_OD_SQS_ZYSHGJY")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "39602", "上清所质押式回购 shch.429.060.02 序列",
                "dev04@vendor.example", "2018-12-20");
    }

    /**
     * STORY #39602 上清所买断式回购 shch.429.061.02 序列
     * @throws Exception
     */
    private void buildSEQU_D_OD_SQS_MDSHGJY() throws Exception {
        // Same parameters as the other counters in this group of five.
        builder.createSequence("SEQU_D_OD_SQS_MDSHGJY")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "39602", "上清所买断式回购 shch.429.061.02 序列",
                "dev04@vendor.example", "2018-12-20");
    }

    /**
     * STORY #39602 上清所简明全额结算 shch.429.078.02 序列
     * @throws Exception
     */
    private void buildSEQU_D_OD_SQS_JMQEJS() throws Exception {
        // Last of the five identically configured counters.
        builder.createSequence("SEQU_D_OD_SQS_JMQEJS")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "39602", "上清所简明全额结算 shch.429.078.02 序列",
                "dev04@vendor.example", "2018-12-20");
    }

    /**
     * BUG #151219 主界面没有取到逆回购到期数据
     * @throws Exception
     */
    private void buildSEQU_F_AB_CASH_TRADE_DETAIL() throws Exception {
        // 28-nine ceiling with cache 10. build is passed REQUEST even though its Javadoc and
        // description text are labelled as a defect.
        builder.createSequence("SEQU_F_AB_CASH_TRADE_DETAIL")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "151219", "BUG #151219 主界面没有取到逆回购到期数据",
                "dev04@vendor.example", "2018-12-20");
    }

    /**
     * STORY #40690 垫资户在监控时需要在系统界面显示
     * @throws Exception
     */
    private void buildsequ_C_JK_MGR_LOG() throws Exception {
        // The sequence name literal keeps the lowercase sequ prefix as written. 28-nine ceiling,
        // cache 10, no cycling.
        builder.createSequence("sequ_C_JK_MGR_LOG")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "40690", "客户I-垫资户在监控时需要在系统界面显示",
                "dev04@vendor.example", "2018-12-20");
    }

    /**
     * STORY #24866 wavefax传真发送人账号优化
     * @throws Exception
     */
    private void buildSEQU_C_CM_MGR_LOG() throws Exception {
        // 27-nine ceiling with cache 20; SEQU_C_CM_CLEAR_MGR_LOG, further down, uses exactly these
        // values.
        builder.createSequence("SEQU_C_CM_MGR_LOG")
            .minvalue("1")
            .maxvalue("999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "24866", "客户D-wavefax传真发送人账号优化 ", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * STORY #39961 开发农行清算调节表查询功能
     * @throws Exception
     */
    private void buildsequ_C_CP_QSTJB() throws Exception {
        // Name literal with the lowercase sequ prefix as written. 28-nine ceiling, cache 10.
        builder.createSequence("sequ_C_CP_QSTJB")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "39961", "客户A-开发农行清算调节表查询查询功能", "dev04@vendor.example", "2018-12-20");
    }

    /**
     * STORY #42242 能在同一个界面查询所有账户的余额以及发生额
     * @throws Exception
     */
    private void buildsequ_C_CP_PASSMODE() throws Exception {
        // The method name begins with lowercase sequ, but the literal passed to createSequence is
        // upper-case SEQU_C_CP_PASSMODE. 28-nine ceiling, cache 20.
        builder.createSequence("SEQU_C_CP_PASSMODE")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "42242", "客户B支付平台-能在同一个界面查询所有账户的余额以及发生额", "dev04@vendor.example", "2017-07-04");
    }

    /**
     * STORY #42241 账户到期、年检提醒
     * @throws Exception
     */
    private void buildsequ_C_CP_ACCREMINDER() throws Exception {
        // 28-nine ceiling with cache 20. build receives the same descriptive arguments as
        // SEQU_C_CP_ACC_MONITORPARA below.
        builder.createSequence("SEQU_C_CP_ACCREMINDER")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "42241", "客户B支付平台-账户到期、年检提醒","dev09@vendor.example", "2017-08-12");
    }

    /**
     * STORY #42241 账户到期、年检提醒
     * @throws Exception
     */
    private void buildsequ_C_CP_ACC_MONITORPARA() throws Exception {
        // Same parameters and build arguments as SEQU_C_CP_ACCREMINDER, defined as a separate
        // sequence.
        builder.createSequence("SEQU_C_CP_ACC_MONITORPARA")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "42241", "客户B支付平台-账户到期、年检提醒","dev09@vendor.example", "2017-08-12");
    }

    /**
     * STORY #43069 中金公司直联需求
     * @throws Exception
     */
    private void buildsequ_SERI_NO_ZJ() throws Exception {
        // Cycling counter from 1 to 99999 with cache 20. It repeats after 99999 draws and never
        // exceeds five digits.
        builder.createSequence("SEQU_SERI_NO_ZJ")
            .minvalue("1")
            .maxvalue("99999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .setCycle(true)
            .build(UpdateType.REQUEST, "43069 ", "中金公司直联需求", "dev04@vendor.example", "2017-08-10");
    }

    /**
     * BUG #174885 招商证券的指令发送深证通时，指令序号异常 招商证券序列
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_ZSZQ() throws Exception {
        // Cycling counter from 1 to 99999 with a cache of 10, passed the BUG category. After 99999
        // the next value is 1.
        builder.createSequence("SEQU_SERI_NO_ZSZQ")
            .minvalue("1")
            .maxvalue("99999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.BUG, "174885", "招商证券的指令发送深证通时，指令序号异常", "dev10@vendor.example", "2017-09-29");
    }

    /**
     * BUG #174879 传真号码管理序列不存在
     * @throws Exception
     */
    private void buildSEQU_D_OD_HKSY() throws Exception {
        // The name literal uses the lowercase sequ prefix while the method name uses SEQU. 28-nine
        // ceiling, cache 20, BUG category.
        builder.createSequence("sequ_D_OD_HKSY")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.BUG, "174879 ", "传真号码管理序列不存在", "dev11@vendor.example", "2017-09-30");
    }

    /**
     * BUG #176197 对接清算4.5功能缺少数据库升级组件代码
     * @throws Exception
     */
    private void buildSEQU_C_CM_CLEAR_MGR() throws Exception {
        // 28-nine ceiling with cache 20, passed the BUG category. It shares build arguments with
        // SEQU_T_C_CP_ACCWATER_B2ELOG below.
        builder.createSequence("SEQU_C_CM_CLEAR_MGR")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.BUG, "176197", " 对接清算4.5功能缺少数据库升级组件代码", "dev06@vendor.example", "2017-10-18");
    }

    /**
     * BUG #176197 对接清算4.5功能缺少数据库升级组件代码
     * @throws Exception
     */
    private void buildSEQU_T_C_CP_ACCWATER_B2ELOG() throws Exception {
        // Same parameters and build arguments as SEQU_C_CM_CLEAR_MGR, counted separately.
        builder.createSequence("SEQU_T_C_CP_ACCWATER_B2ELOG")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.BUG, "176197", " 对接清算4.5功能缺少数据库升级组件代码", "dev06@vendor.example", "2017-10-18");
    }

    /**
     * BUG #181641 脚本没有进入数据库升级组件
     * @throws Exception
     */
    private void buildSEQUGHSERIALNO() throws Exception {
        // The ten-digit ceiling 9999999999 exceeds the Java int maximum of 2147483647 but fits a
        // long, so a consumer reading values as int would overflow after about 2.1 × 10^9 draws.
        // BUG category, cache 20, no cycling.
        builder.createSequence("SEQUGHSERIALNO")
            .minvalue("1")
            .maxvalue("9999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.BUG, "181641", "脚本没有进入数据库升级组件", "dev12@vendor.example", "2017-11-27");
    }

    /**
     * BUG #181811 清算指令发送银企直联报错
     * @throws Exception
     */
    private void buildSEQU_C_CM_MGR_MES() throws Exception {
        // 28-nine ceiling with cache 10, BUG category. SEQU_C_CM_CLEAR_MGR_MES, further down, is
        // configured the same way.
        builder.createSequence("SEQU_C_CM_MGR_MES")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.BUG, "181811", "清算指令发送银企直联报错", "dev12@vendor.example", "2017-11-28");
    }

    /**
     * STORY #43153 指令生成控制 ：按产品、款项类型配置，配置各产品的相关费用选择是否需要生成费用支付指令
     * @throws Exception
     */
    private void buildSEQU_C_CM_MAKE_CTRL() throws Exception {
        // 28-nine ceiling with cache 10 and no cycling.
        builder.createSequence("SEQU_C_CM_MAKE_CTRL")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "43153",
                "【客户E】 指令生成控制 ：按产品、款项类型配置，配置各产品的相关费用选择是否需要生成费用支付指令",
                "dev03@vendor.example", "2017-11-28");
    }

    /**
     * STORY #48492 批量生成划款指令界面增加生成指令方案选择
     * @throws Exception
     */
    private void buildSEQU_C_CM_AUTOGEN_PLAN() throws Exception {
        // 28-nine identity counter with cache 10.
        builder.createSequence("SEQU_C_CM_AUTOGEN_PLAN")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "48492", "【客户E】批量生成划款指令界面增加生成指令方案选择",
                "dev03@vendor.example", "2018-01-04");
    }

    /**
     * STORY #42950 账户余额明细查询【优化】
     * @throws Exception
     */
    private void buildSEQU_C_CM_MESSAGE_LOG() throws Exception {
        // 28-nine ceiling with cache 20.
        builder.createSequence("SEQU_C_CM_MESSAGE_LOG")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "42950", " 账户余额明细查询【优化】", "dev06@vendor.example", "2018-01-10");
    }

    /**
     * STORY #47844 支付平台升级，深证通实时日志平台
     * @throws Exception
     */
    private void buildSEQU_C_CM_BIZ_LOG() throws Exception {
        // 28-nine ceiling, cache 20, no cycling.
        builder.createSequence("SEQU_C_CM_BIZ_LOG")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "47844", "客户F支付平台升级，深证通实时日志平台", "dev09@vendor.example", "2017-10-30");
    }

    /**
     * STORY #47043 支付平台与客户资金管理系统对接接口
     * @throws Exception
     */
    private void buildSEQU_C_CM_P2PHEADINFO() throws Exception {
        // 28-nine identity counter with cache 20. It shares the change identifier passed to build
        // with SEQU_D_OD_KEY.
        builder.createSequence("SEQU_C_CM_P2PHEADINFO")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "47043", "客户F支付平台与客户资金管理系统对接接口", "dev13@vendor.example", "2017-10-30");
    }

    /**
     * STORY #47043 支付平台与客户资金管理系统对接接口,公钥
     * @throws Exception
     */
    private void buildSEQU_D_OD_KEY() throws Exception {
        // 28-nine ceiling with cache 20, a separate counter from SEQU_C_CM_P2PHEADINFO.
        builder.createSequence("SEQU_D_OD_KEY")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "47043", "客户F支付平台与客户资金管理系统对接接口,公钥", "dev14@vendor.example", "2017-10-30");
    }

    /**
     * STORY #42283 【加急】开基业务支持“好买”等代销机构交易数据合并生成指令
     * @throws Exception
     */
    private void buildSEQU_C_CP_TRADE_PARAMS() throws Exception {
        // 28-nine ceiling with cache 20, starting at 1.
        builder.createSequence("SEQU_C_CP_TRADE_PARAMS")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "42283", "【加急】客户A-开基业务支持“好买”等代销机构交易数据合并生成指令", "dev15@vendor.example", "2017-11-23");
    }

    /**
     * STORY #49054 支付平台界面调整-DVP指令管理界面
     * @throws Exception
     */
    private void buildSEQU_C_CP_SQS_HOLDING_BAL() throws Exception {
        // 28-nine ceiling with cache 20; the same build arguments also define
        // SEQU_C_CP_ZZD_BONDACC_BAL and four sequences near the start of execute.
        builder.createSequence("SEQU_C_CP_SQS_HOLDING_BAL")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "49054", "客户G-支付平台界面调整-DVP指令管理界面", "dev09@vendor.example", "2017-12-12");
    }

    /**
     * STORY #49054 支付平台界面调整-DVP指令管理界面
     * @throws Exception
     */
    private void buildSEQU_C_CP_ZZD_BONDACC_BAL() throws Exception {
        // Same parameters as SEQU_C_CP_SQS_HOLDING_BAL.
        builder.createSequence("SEQU_C_CP_ZZD_BONDACC_BAL")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "49054", "客户G-支付平台界面调整-DVP指令管理界面", "dev09@vendor.example", "2017-12-12");
    }

    /**
     * STORY #45353 账户余额明细查询界面下载按钮需支持历史实时一起调用
     * @throws Exception
     */
    private void buildSEQU_C_CP_FREQUENCY() throws Exception {
        // 28-nine identity counter with cache 20.
        builder.createSequence("SEQU_C_CP_FREQUENCY")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "45353", "客户B-账户余额明细查询界面下载按钮需支持历史实时一起调用",
                "dev03@vendor.example", "2017-12-12");
    }

    /**
     * STORY #50346 需要支持广发银行深证通划款指令直连
     * @throws Exception
     */
    private void buildSEQU_GUANGFA_SEQ_NO() throws Exception {
        // Unlike most counters serving the same kind of link, this one does not cycle: 28-nine
        // ceiling, cache 10, so values keep growing instead of wrapping at a fixed width.
        builder.createSequence("SEQU_GUANGFA_SEQ_NO")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "50346", "STORY #50346 【客户H】需要支持广发银行深证通划款指令直连", "dev03@vendor.example", "2017-12-12");
    }

    /**
     * BUG #181811 清算指令发送银企直联报错
     * @throws Exception
     */
    private void buildSEQU_C_CM_CLEAR_MGR_MES() throws Exception {
        // Same settings as SEQU_C_CM_MGR_MES: 28 nines, cache 10, BUG category.
        builder.createSequence("SEQU_C_CM_CLEAR_MGR_MES")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.BUG, "181811", "清算指令发送银企直联报错", "dev12@vendor.example", "2017-11-28");
    }

    /**
     * STORY #24866 wavefax传真发送人账号优化
     * @throws Exception
     */
    private void buildSEQU_C_CM_CLEAR_MGR_LOG() throws Exception {
        // Same 27-nine ceiling and cache 20 as SEQU_C_CM_MGR_LOG, counted on its own.
        builder.createSequence("SEQU_C_CM_CLEAR_MGR_LOG")
            .minvalue("1")
            .maxvalue("999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "24866", "客户D-wavefax传真发送人账号优化 ", "dev12@vendor.example", "2018-03-06");
    }

    /**
     * STORY #44521 3期需求-新增监控指令和流水的展示界面
     * @throws Exception
     */
    private void buildSEQU_C_CM_MONITOR_ORD_WACTOR() throws Exception {
        // 28-nine ceiling with cache 10, no cycling.
        builder.createSequence("SEQU_C_CM_MONITOR_ORD_WACTOR")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "44521,", "STORY #44521 【客户I】3期需求-新增监控指令和流水的展示界面", "dev15@vendor.example",
                "2018-02-07");
    }

    /**
     * STORY #49054 支付平台界面调整-DVP指令管理界面
     * @throws Exception
     */
    private void buildSEQU_C_CP_SQZZ_ESCACC_BAL() throws Exception {
        // First of five sequences with identical 28-nine, cache-20 settings and the same build
        // arguments.
        builder.createSequence("SEQU_C_CP_SQZZ_ESCACC_BAL")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "49054", "客户G-支付平台界面调整-DVP指令管理界面", "dev16@vendor.example", "2018-01-16");
    }

    /**
     * STORY #49054 支付平台界面调整-DVP指令管理界面
     * @throws Exception
     */
    private void buildSEQU_D_OD_SQS_SPOT_TRADE() throws Exception {
        // Same parameters as SEQU_C_CP_SQZZ_ESCACC_BAL.
        builder.createSequence("SEQU_D_OD_SQS_SPOT_TRADE")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "49054", "客户G-支付平台界面调整-DVP指令管理界面", "dev16@vendor.example", "2018-01-16");
    }

    /**
     * STORY #49054 支付平台界面调整-DVP指令管理界面
     * @throws Exception
     */
    private void buildSEQU_D_OD_SQS_PLEDGE_REPO() throws Exception {
        // Same parameters as the other sequences in this group of five.
        builder.createSequence("SEQU_D_OD_SQS_PLEDGE_REPO")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "49054", "客户G-支付平台界面调整-DVP指令管理界面", "dev16@vendor.example", "2018-01-16");
    }

    /**
     * STORY #49054 支付平台界面调整-DVP指令管理界面
     * @throws Exception
     */
    private void buildSEQU_D_OD_SQS_BUYOUT_REPO() throws Exception {
        // Same 28-nine, cache-20, non-cycling shape.
        builder.createSequence("SEQU_D_OD_SQS_BUYOUT_REPO")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "49054", "客户G-支付平台界面调整-DVP指令管理界面", "dev16@vendor.example", "2018-01-16");
    }

    /**
     * STORY #49054 支付平台界面调整-DVP指令管理界面
     * @throws Exception
     */
    private void buildSEQU_D_OD_SQS_BRIEF_FSET_ORDER() throws Exception {
        // Last of the group of five identical definitions.
        builder.createSequence("SEQU_D_OD_SQS_BRIEF_FSET_ORDER")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "49054", "客户G-支付平台界面调整-DVP指令管理界面", "dev16@vendor.example", "2018-01-16");
    }

    /**
     * STORY #52123 【产品优化】指令复核退回、审批退回时需必填退回原因
     * @throws Exception
     */
    private void buildSEQU_C_CM_MGR_APPROVE_LOG() throws Exception {
        // 28-nine ceiling with cache 20. The description text passed to build contains a
        // non-breaking space character written as a Unicode escape.
        builder.createSequence("SEQU_C_CM_MGR_APPROVE_LOG")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "52123", "STORY #52123\u00a0【产品优化】指令复核退回、审批退回时需必填退回原因", "dev17@vendor.example", "2018-03-09");
    }

    /**
     * STORY #50063 支付平台对接上清所“产品余额查询”接口
     * @throws Exception
     */
    private void buildSEQU_PAY_D_SQS_449003() throws Exception {
        // 28-nine identity counter with cache 20.
        builder.createSequence("SEQU_PAY_D_SQS_449003")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "50063,", "STORY #50063 客户A-支付平台对接上清所“产品余额查询”接口", "dev15@vendor.example", "2018-04-08");
    }

    /**
     * #52123 【产品优化】指令复核退回、审批退回时需必填退回原因 SEQUENCE #SEQU_S_SZTZLHZ_SPECIAL
     *
     * @throws Exception
     *             异常
     */
    private void buildSEQU_S_SZTZLHZ_SPECIAL() throws Exception {
        // 28-nine ceiling with cache 20. It is passed the same change identifier as
        // SEQU_C_CM_MGR_APPROVE_LOG, and its description argument consists only of spaces.
        builder.createSequence("SEQU_S_SZTZLHZ_SPECIAL")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "52123", "  ", "dev17@vendor.example", "2018-03-09");
    }

    /**
     * STORY #54764 综合指令管理
     * @throws Exception
     */
    private void buildSEQU_C_CP_ACC_TYPE() throws Exception {
        // 20-nine ceiling with cache 20, no cycling.
        builder.createSequence("SEQU_C_CP_ACC_TYPE")
            .minvalue("1")
            .maxvalue("99999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "54764", "【客户B】综合指令管理", "dev01@vendor.example", "2018-05-04");
    }

    /**
     * STORY #56103 日常调度目前只会判断最晚流水查询余额跟明细，现在需要判断是否是已查询的数据，然后在已查询日期之后接着查询；
     * @throws Exception
     */
    private void buildSEQU_C_CP_FLOWRECORD() throws Exception {
        // 20-nine ceiling with cache 20; a draw past 99999999999999999999 fails.
        builder.createSequence("SEQU_C_CP_FLOWRECORD")
            .minvalue("1")
            .maxvalue("99999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "56103", "【客户B】日常调度目前只会判断最晚流水查询余额跟明细，现在需要判断是否是已查询的数据，然后在已查询日期之后接着查询； ",
                "dev15@vendor.example", "2018-05-15");
    }

    /**
     * #56407 对于系统中的久悬户和已销户希望进行特殊处理；
     * @throws Exception
     */
    private void buildSEQU_P_BI_ACC_LONG_DISCARD() throws Exception {
        // 20-nine ceiling, cache 20, starting at 1.
        builder.createSequence("SEQU_P_BI_ACC_LONG_DISCARD")
            .minvalue("1")
            .maxvalue("99999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "56407 ", "【客户B】对于系统中的久悬户和已销户希望进行特殊处理； ", "dev17@vendor.example", "2018-06-25");
    }

    /**
     * #50555 增加《费用授权明细表》功能用于标记是否已授权托管行自动划扣费用并在“数据核对”中增加效验
     * @throws Exception
     */
    private void buildSEQU_S_HK_AUTHORIZATION() throws Exception {
        // Cycling on a 20-nine ceiling, so reuse of 1 would begin only after 10^20 − 1 draws;
        // cache 20.
        builder.createSequence("SEQU_S_HK_AUTHORIZATION")
            .minvalue("1")
            .maxvalue("99999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .setCycle(true)
            .build(UpdateType.REQUEST, "50555", "STORY #50555 客户A-增加《费用授权明细表》功能用于标记是否已授权托管行自动划扣费用并在“数据核对”中增加效验",
                "dev15@vendor.example", "2018-06-30");
    }

    /**
     * #54351 业务类型映射设置界面银行类型录入优化
     * @throws Exception
     */
    private void buildSEQU_S_BUS_VOC() throws Exception {
        // 28-nine ceiling with cache 10.
        builder.createSequence("SEQU_S_BUS_VOC")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "54351", "  STORY # 业务类型映射设置界面银行类型录入优化 ", "dev06@vendor.example", "2018-04-09");
    }

    /**
     * #54301 产品银行账户关联表
     * @throws Exception
     */
    private void buildSEQU_P_AB_PORT_ACC_RELA() throws Exception {
        // The ceiling is written as 1E24, the only one given in exponent notation. Numerically it
        // equals 10^24, one more than the 24-nine ceilings elsewhere; whether the notation is
        // accepted is left to build. Starts at 1, cache 10, no cycling.
        builder.createSequence("SEQU_P_AB_PORT_ACC_RELA")
            .minvalue("1")
            .maxvalue("1E24")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "54301", "产品银行账户关联表", "dev09", "2018-04-04");
    }

    /**
     * BUG #199478 现在的指令编码不满足平安银行的规则
     * @throws Exception
     */
    private void buildSEQU_C_CM_SEQ_NO() throws Exception {
        // Eight-digit cycling counter, 10000000 to 99999999, starting at its minimum. Every value
        // is eight digits, and 10000000 returns after 90000000 draws. BUG category, cache 10.
        builder.createSequence("SEQU_C_CM_SEQ_NO")
            .minvalue("10000000")
            .maxvalue("99999999")
            .startWith("10000000")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.BUG, "199478", "现在的指令编码不满足平安银行的规则", "dev09@vendor.example", "2018-04-17");
    }

    /**
     * STORY #54626 支付平台导入估值2.5,T0头寸预测表，以及恒生的包含T+0交易可用资金的表格对比展示两边头寸资金差异
     * @throws Exception
     */
    private void buildSEQU_D_TC_T0() throws Exception {
        // 28-nine ceiling with cache 10, no cycling.
        builder.createSequence("SEQU_D_TC_T0")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "54626",
                "客户G-支付平台导入估值2.5,T0头寸预测表，以及恒生的包含T+0交易可用资金的表格对比展示两边头寸资金差异",
                "dev09", "2018-04-24");
    }

    /**
     * 增加托管行指令自动划付维护界面，指令生成控制
     * @throws Exception
     */
    private void buildSEQU_C_CM_GEN_CTL() throws Exception {
        // 28-nine identity counter with cache 10.
        builder.createSequence("SEQU_C_CM_GEN_CTL")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "54371", "客户K-增加托管行指令自动划付维护界面，指令生成控制", "dev18@vendor.example", "2018-04-27");
    }

    /**
     * #56752 支付-新增南京银行电子指令需求;
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_NJBANK() throws Exception {
        // Five-digit cycling counter from 10000 to 99999, starting at its minimum, so each value
        // is exactly five digits and 10000 recurs every 90000 draws; cache 10.
        builder.createSequence("SEQU_SERI_NO_NJBANK")
            .minvalue("10000")
            .maxvalue("99999")
            .startWith("10000")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.REQUEST, "56752", "【客户L】支付-新增南京银行电子指令需求  ", "dev09@vendor.example", "2018-05-24");
    }

    /**
     * BUG #206701 中信证券电子指令要求每笔报文<SERIAL_NO>不能重复
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_ZXZQ() throws Exception {
        // Same range and cycling as SEQU_SERI_NO_NJBANK, passed the BUG category. Within one
        // 90000-value round no number repeats.
        builder.createSequence("SEQU_SERI_NO_ZXZQ")
            .minvalue("10000")
            .maxvalue("99999")
            .startWith("10000")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.BUG, "206701",
                "客户K-中信证券电子指令要求每笔报文<SERIAL_NO>不能重复", "dev09@vendor.example", "2018-06-12");
    }

    /**
     * BUG #206701 中信证券电子指令要求每笔报文<SERIAL_NO>不能重复
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_SZT() throws Exception {
        // Same parameters and build arguments as SEQU_SERI_NO_ZXZQ, but it counts independently,
        // so both can issue 10000 first.
        builder.createSequence("SEQU_SERI_NO_SZT")
            .minvalue("10000")
            .maxvalue("99999")
            .startWith("10000")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.BUG, "206701",
                "客户K-中信证券电子指令要求每笔报文<SERIAL_NO>不能重复", "dev09@vendor.example", "2018-06-12");
    }

    /**
     * #57592 【加急】附件管理邮件发送附件时支持选择邮件主题和内容历史记录并增加dvp业务相关字段
     * @throws Exception
     */
    private void buildSEQU_C_MAIL_HISTORY() throws Exception {
        // 28-nine ceiling with cache 10.
        builder.createSequence("SEQU_C_MAIL_HISTORY")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "57592", "【加急】客户K-附件管理邮件发送附件时支持选择邮件主题和内容历史记录并增加dvp业务相关字段",
                "dev06@vendor.example", "2018-06-21");
    }

    /**
     * STORY #55848 支持通过组合关联参数控制当日生成T+1日TA扎差款指令
     * @throws Exception
     */
    private void buildSEQU_S_UNIFYPAY_PARAMS_RELA() throws Exception {
        // 28-nine ceiling with cache 10. The description text starts and ends with Unicode space
        // characters written as escapes.
        builder.createSequence("SEQU_S_UNIFYPAY_PARAMS_RELA")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "55848",
                "\u2002\u00a0STORY #55848 客户K-支持通过组合关联参数控制当日生成T+1日TA扎差款指令\u00a0", "dev06@vendor.example",
                "2018-06-25");
    }

    /**
     * #57746 增加民生银行深证通发送附件的功能
     * @throws Exception
     */
    private void buildSEQU_C_CM_ATTACH() throws Exception {
        // 28-nine identity counter with cache 10.
        builder.createSequence("SEQU_C_CM_ATTACH")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "57746", "增加民生银行深证通发送附件的功能", "dev09@vendor.example", "2018-07-05");
    }

    /**
     * STORY #53809 邮件发送逻辑从前台迁移至后台
     * @throws Exception
     */
    private void buildSEQU_C_CP_MGR_STATUS() throws Exception {
        // 28-nine ceiling with cache 20, no cycling.
        builder.createSequence("SEQU_C_CP_MGR_STATUS")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "53809", "STORY #53809 邮件发送逻辑从前台迁移至后台", "dev17@vendor.example", "2018-08-07");
    }

    /**
     * #57043 指令制作之后，招商证券需要支持深证通小站号传附件；
     * @throws Exception
     */
    private void buildSEQU_C_CP_SEQNO_SQL() throws Exception {
        // 28-nine ceiling with cache 10.
        builder.createSequence("SEQU_C_CP_SEQNO_SQL")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "57043", "STORY #57043 【客户B】客户B这边指令制作之后，招商证券需要支持深证通小站号传附件；",
                "dev17@vendor.example", "2018-08-24");
    }

    /**
     * STORY #58404 融资端指令管理-金额核对新增利息列，并且设计可以手工维护账户利息的界面
     * @throws Exception
     */
    private void buildSEQU_C_CP_ACCINTEREST() throws Exception {
        // 28-nine ceiling with cache 20, starting at 1.
        builder.createSequence("SEQU_C_CP_ACCINTEREST")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "58404",
                "融资端指令管理-金额核对新增利息列，并且设计可以手工维护账户利息的界面", "dev19@vendor.example", "2018-08-02");
    }

    /**
     * #63325 支付平台与BDS系统交互附件上传下载处理方式变更
     * @throws Exception
     */
    private void buildSEQU_C_CM_NOAH_FILE() throws Exception {
        // 28-nine identity counter with cache 20.
        builder.createSequence("SEQU_C_CM_NOAH_FILE")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "63325",
                "客户B】支付平台与BDS系统交互附件上传下载处理方式变更", "dev01@vendor.example", "2018-11-05");
    }

    /**
     * #52845 支付平台-第三推送进来指令有不一致情况优化【紧急】
     * @throws Exception
     */
    private void buildSEQU_C_CM_MGR_INFO() throws Exception {
        // Cycling is enabled on a 28-nine ceiling, so a wrap to 1 would come only after 10^28 − 1
        // draws. In practice it behaves like the non-cycling identity counters; cache 10.
        builder.createSequence("SEQU_C_CM_MGR_INFO")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.REQUEST, "52845", "客户J-支付平台-第三推送进来指令有不一致情况优化【紧急】",
                "dev03@vendor.example", "2018-05-24");
    }

    /**
     * #55777 为了业务便利，需要对接中债，目前系统不支持
     * @throws Exception
     */
    private void buildSEQU_C_ZZDZL_SEQ_NO() throws Exception {
        // Eight-digit cycling counter from 10000000 to 99999999, starting at the minimum, with
        // cache 10; each value is eight digits.
        builder.createSequence("SEQU_C_ZZDZL_SEQ_NO")
            .minvalue("10000000")
            .maxvalue("99999999")
            .startWith("10000000")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.REQUEST, "55777", "客户M为了业务便利，需要对接中债，目前系统不支持 ", "dev09@vendor.example", "2018-07-23");
    }

    /**
     * #55777 为了业务便利，需要对接中债，目前系统不支持
     * @throws Exception
     */
    private void buildSEQU_D_SETT_TRADE_ZZD() throws Exception {
        // 28-nine ceiling with cache 10. It shares its change identifier with SEQU_C_ZZDZL_SEQ_NO,
        // but only that one cycles.
        builder.createSequence("SEQU_D_SETT_TRADE_ZZD")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "55777", "客户M为了业务便利，需要对接中债，目前系统不支持 ", "dev09@vendor.example", "2018-08-02");
    }

    /**
     * #540629 对接用印类型和用印主体，重新优化，新建两个表用来保存数据
     * @throws Exception
     */
    private void buildSEQU_P_BI_SEAL_BODY() throws Exception {
        // A cache of 5, the smallest here: fewer numbers can be lost on a restart, at the price of
        // more frequent allocation. 28-nine ceiling, no cycling.
        builder.createSequence("SEQU_P_BI_SEAL_BODY")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("5")
            .build(UpdateType.REQUEST, "540629",
                " 【客户B】 对接用印类型和用印主体，重新优化，新建两个表用来保存数据 ", "dev17@vendor.example",
                "2018-11-30");
    }

    /**
     * #540629 对接用印类型和用印主体，重新优化，新建两个表用来保存数据
     * @throws Exception
     */
    private void buildSEQU_P_BI_FILE_TYPE() throws Exception {
        // Same cache of 5 and 28-nine ceiling as SEQU_P_BI_SEAL_BODY.
        builder.createSequence("SEQU_P_BI_FILE_TYPE")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("5")
            .build(UpdateType.REQUEST, "540629",
                " 【客户B】 对接用印类型和用印主体，重新优化，新建两个表用来保存数据 ", "dev17@vendor.example",
                "2018-11-30");
    }

    /**
     * STORY #59033 渤海银行
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_BH() throws Exception {
        // Four-digit cycling range 1000 to 9999, starting at 1001. After 9999 it returns to 1000,
        // so the second round begins one below the first. Every value is four digits; cache 20
        // within a 9000-value round.
        builder.createSequence("SEQU_SERI_NO_BH")
            .minvalue("1000")
            .maxvalue("9999")
            .startWith("1001")
            .incrementBy("1")
            .cache("20")
            .setCycle(true)
            .build(UpdateType.REQUEST, "59033", "渤海银行 ", "dev20@vendor.example", "2018-12-07");
    }

    /**
     * BUG #228770 场外平台制作指令耗时太长
     * @throws Exception
     */
    private void buildSEQU_C_CM_MGR_BIZRELA() throws Exception {
        // 28-nine ceiling with cache 20, BUG category.
        builder.createSequence("SEQU_C_CM_MGR_BIZRELA")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.BUG, "228770", "BUG #228770 【客户H】场外平台制作指令耗时太长 ", "dev21@vendor.example",
                "2018-12-10");
    }

    /**
     * 从框架迁移过来
     * @throws Exception
     */
    private void buildSEQU_C_DVP_ACCOUNT_BAL() throws Exception {
        // 28-nine ceiling with cache 10, no cycling.
        builder.createSequence("SEQU_C_DVP_ACCOUNT_BAL")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "00001", "从框架迁移过来", "dev21", "2018-12-13");
    }

    /**
     * STORY #66172 青岛银行深证通序列
     * @throws Exception
     */
    private void buildSEQU_SEQ_NO_QINGDAO() throws Exception {
        // Cycling counter from 1 to 9999 with cache 10, one to four digits wide.
        builder.createSequence("SEQU_SEQ_NO_QINGDAO")
            .minvalue("1")
            .maxvalue("9999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.REQUEST, "66172", "青岛银行深证通序列",
                "dev04@vendor.example", "2018-12-20");
    }

    /**
     * STORY #66172 青岛银行深证通对接理财登记托管中心，电子指令需要支持深证通
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_QINGDAO() throws Exception {
        // Identical parameters to SEQU_SEQ_NO_QINGDAO, but a separate sequence, so the two advance
        // and wrap independently.
        builder.createSequence("SEQU_SERI_NO_QINGDAO")
            .minvalue("1")
            .maxvalue("9999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.REQUEST, "66172", "青岛银行深证通对接理财登记托管中心，电子指令需要支持深证通  ",
                "dev04@vendor.example", "2018-12-20");
    }

    /**
     * BUG #234108 招商银行发送深证通使用的序列号不正确
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_CMBC() throws Exception {
        // Four-digit cycling counter: 1000 to 9999, starting at its minimum, so values repeat
        // every 9000 draws. BUG category, cache 10.
        builder.createSequence("SEQU_SERI_NO_CMBC")
            .minvalue("1000")
            .maxvalue("9999")
            .startWith("1000")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.BUG, "234108", "招商银行发送深证通使用的序列号不正确",
                "dev22@vendor.example", "2018-12-11");
    }

    /**
     * BUG #229410 上海银行发送深证通不能用建设银行的序列号
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_SH() throws Exception {
        // Own 1000-to-9999 cycling counter, configured like SEQU_SERI_NO_CMBC. Keeping it separate
        // means draws from one never advance the other.
        builder.createSequence("SEQU_SERI_NO_SH")
            .minvalue("1000")
            .maxvalue("9999")
            .startWith("1000")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.BUG, "229410", "上海银行发送深证通不能用建设银行的序列号",
                "dev22@vendor.example", "2018-11-28");
    }

    /**
     * BUG #229402 包商银行发送深证通不能用民生银行的序列号
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_BS() throws Exception {
        // Separate four-digit cycling counter, 1000 to 9999, cache 10.
        builder.createSequence("SEQU_SERI_NO_BS")
            .minvalue("1000")
            .maxvalue("9999")
            .startWith("1000")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.BUG, "229402", "包商银行发送深证通不能用民生银行的序列号",
                "dev22@vendor.example", "2018-11-28");
    }

    /**
     * BUG #229418 浦发银行发送深证通不能用建设银行的序列号
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_PF() throws Exception {
        // Same 1000-to-9999 cycling range, counted independently of the other four-digit serial
        // counters.
        builder.createSequence("SEQU_SERI_NO_PF")
            .minvalue("1000")
            .maxvalue("9999")
            .startWith("1000")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.BUG, "229418", "浦发银行发送深证通不能用建设银行的序列号",
                "dev22@vendor.example", "2018-11-28");
    }

    /**
     * STORY #70250 支付平台支持广发证券（券商托管行）深圳通电子指令的发送
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_GFZQ() throws Exception {
        // Four-digit cycling counter like its neighbours, but passed the REQUEST category.
        builder.createSequence("SEQU_SERI_NO_GFZQ")
            .minvalue("1000")
            .maxvalue("9999")
            .startWith("1000")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.REQUEST, "70250", "支付平台支持广发证券（券商托管行）深圳通电子指令的发送",
                "dev03@vendor.example", "2019-12-02");
    }

    /**
     * BUG #229413 宁波银行发送深证通不能用建设银行的序列号
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_NB() throws Exception {
        // 1000 to 9999, cycling, cache 10, BUG category.
        builder.createSequence("SEQU_SERI_NO_NB")
            .minvalue("1000")
            .maxvalue("9999")
            .startWith("1000")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.BUG, "229413", "宁波银行发送深证通不能用建设银行的序列号",
                "dev22@vendor.example", "2018-11-28");
    }

    /**
     * STORY #59078 联系人列表的功能改造优化
     * @throws Exception
     */
    private void buildSEQU_P_BI_FAX_RELA() throws Exception {
        // Range 1000 to 99999999 without cycling: values run from four to eight digits, and draws
        // past 99999999 fail. SEQU_D_TRADE_SALE_RELA uses the same range but cycles.
        builder.createSequence("SEQU_P_BI_FAX_RELA")
            .minvalue("1000")
            .maxvalue("99999999")
            .startWith("1000")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "59078", "STORY #59078 【客户A】联系人列表的功能改造优化 ",
                "dev03@vendor.example", "2019-01-28");
    }

    /**
     * BUG #244928 开基业务制作单条指令，指令状态不更新，选择多条点击制作报错
     * @throws Exception
     */
    private void buildSEQU_D_TRADE_SALE_RELA() throws Exception {
        // Same 1000-to-99999999 range as SEQU_P_BI_FAX_RELA but cycling, so after 99999999 it
        // returns to 1000 instead of failing. A round is 99999000 values; cache 10, BUG category.
        builder.createSequence("SEQU_D_TRADE_SALE_RELA")
            .minvalue("1000")
            .maxvalue("99999999")
            .startWith("1000")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.BUG, "244928", "BUG #244928 开基业务制作单条指令，指令状态不更新，选择多条点击制作报错 ",
                "dev03@vendor.example", "2019-01-28");
    }

    /**
     * BUG #229419 浙商银行发送深证通不能用建设银行的序列号
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_CZ() throws Exception {
        // Four-digit cycling counter from 1000 to 9999, BUG category, cache 10.
        builder.createSequence("SEQU_SERI_NO_CZ")
            .minvalue("1000")
            .maxvalue("9999")
            .startWith("1000")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.BUG, "229419", "浙商银行发送深证通不能用建设银行的序列号",
                "dev22@vendor.example", "2018-11-28");
    }

    /**
     * STORY #48411 支付平台对接上清所“会员账户收付明细查询”接口
     * @throws Exception
     */
    private void buildSEQU_C_CM_BANK_ACCOUNT_QUERY() throws Exception {
        // Cycling counter from 1000 up to 17 nines. A wrap back to 1000 would come only after
        // about 10^17 draws, so the cycle flag has little practical effect. Cache 10.
        builder.createSequence("SEQU_C_CM_BANK_ACCOUNT_QUERY")
            .minvalue("1000")
            .maxvalue("99999999999999999")
            .startWith("1000")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.REQUEST, "48411",
                "STORY #48411 客户A-支付平台对接上清所“会员账户收付明细查询”接口 ", "dev15@vendor.example",
                "2019-01-28");
    }

    /**
     * STORY #51871 【产品优化】指令的全生命周期过程记录
     * @throws Exception
     */
    private void buildSEQU_C_CM_MGR_LIFE_LOG() throws Exception {
        // 28-nine ceiling with cache 20, no cycling.
        builder.createSequence("SEQU_C_CM_MGR_LIFE_LOG")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "51871",
                "STORY #51871 【产品优化】指令的全生命周期过程记录", "dev21@vendor.example", "2019-01-28");
    }

    /**
     * STORY #64791 【紧急】支持华夏银行电子指令直连
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_HXB() throws Exception {
        // Four-digit cycling counter, 1000 to 9999, cache 10.
        builder.createSequence("SEQU_SERI_NO_HXB")
            .minvalue("1000")
            .maxvalue("9999")
            .startWith("1000")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.REQUEST, "64791", "【紧急】【客户N】支持华夏银行电子指令直连",
                "dev22@vendor.example", "2018-11-14");
    }

    /**
     * STORY #69520 支付平台支持渣打银行深圳通电子划款指令发送
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_SCB() throws Exception {
        // Own 1000-to-9999 cycling counter with cache 10.
        builder.createSequence("SEQU_SERI_NO_SCB")
            .minvalue("1000")
            .maxvalue("9999")
            .startWith("1000")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.REQUEST, "69520",
                "【客户O】-支付平台支持渣打银行深圳通电子划款指令发送 ",
                "dev22@vendor.example", "2019-04-22");
    }

    /**
     * STORY #66179 直连指令与第三方数据核对功能
     * @throws Exception
     */
    private void buildSEQU_C_CM_CHECK_MGR() throws Exception {
        // 28-nine ceiling with cache 10. It shares its build arguments with SEQU_C_CM_CHECK_PARA.
        builder.createSequence("SEQU_C_CM_CHECK_MGR")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "66179", "【客户N】直连指令与第三方数据核对功能", "dev08@vendor.example",
                "2019-04-19");
    }

    /**
     * STORY #66179 直连指令与第三方数据核对功能
     * @throws Exception
     */
    private void buildSEQU_C_CM_CHECK_PARA() throws Exception {
        // Same parameters as SEQU_C_CM_CHECK_MGR, counted separately.
        builder.createSequence("SEQU_C_CM_CHECK_PARA")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "66179", "【客户N】直连指令与第三方数据核对功能", "dev08@vendor.example",
                "2019-04-19");
    }

    /**
     * STORY #67631 新增农行和浦发银行接口模板对接账户交易明细信息
     * @throws Exception
     */
    private void buildSEQU_C_CP_HSWATER() throws Exception {
        // 28-nine ceiling with cache 10.
        builder.createSequence("SEQU_C_CP_HSWATER")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "67631", "新增农行和浦发银行接口模板对接账户交易明细信息", "dev09@vendor.example",
                "2019-02-27");
    }

    /**
     * The nine-digit ceiling 999999999 fits within a Java int (maximum 2147483647). Without
     * cycling, draws past 999999999 fail instead of wrapping; cache 10.
     */
    private void buildSEQU_C_CM_CALL_ID() throws Exception {
        builder.createSequence("SEQU_C_CM_CALL_ID")
            .minvalue("1")
            .maxvalue("999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "00001", "", "", "");
    }

    /**
     * 24-nine ceiling with cache 20, no cycling.
     */
    private void buildSEQU_D_OS_SHGH() throws Exception {
        builder.createSequence("SEQU_D_OS_SHGH")
            .minvalue("1")
            .maxvalue("999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "00001", "", "", "");
    }

    /**
     * Same 24-nine ceiling and cache 20 as SEQU_D_OS_SHGH.
     */
    private void buildSEQU_D_OS_SZHB() throws Exception {
        builder.createSequence("SEQU_D_OS_SZHB")
            .minvalue("1")
            .maxvalue("999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "00001", "", "", "");
    }

    /**
     * Starts at 1117 while its minimum is 1. With no cycling, the values 1 to 1116 are never
     * issued, so the first value drawn is 1117. 27-nine ceiling, cache 10.
     */
    private void buildSEQU_FAXSTAT() throws Exception {
        builder.createSequence("SEQU_FAXSTAT")
            .minvalue("1")
            .maxvalue("999999999999999999999999999")
            .startWith("1117")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "00001", "", "", "");
    }

    /**
     * Same start of 1117 above a minimum of 1 as SEQU_FAXSTAT, so its first value is also 1117. It
     * is a separate counter with a 27-nine ceiling and cache 10.
     */
    private void buildSEQU_C_CP_ACCRIGHTS_REL() throws Exception {
        builder.createSequence("SEQU_C_CP_ACCRIGHTS_REL")
            .minvalue("1")
            .maxvalue("999999999999999999999999999")
            .startWith("1117")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "00001", "", "", "");
    }

    /**
     * STORY #54943 【产品优化】划款指令监控大屏
     * @throws Exception
     */
    private void buildSEQU_C_CP_MGRWARN_INFO() throws Exception {
        // 28-nine ceiling with cache 10.
        builder.createSequence("SEQU_C_CP_MGRWARN_INFO")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "54943", "STORY #54943 【产品优化】划款指令监控大屏",
                "dev08@vendor.example", "2019-07-03");
    }

    /**
     * STORY #76423 Sequence #SEQU_S_SZTYE_CONTROL
     * @throws Exception
     */
    private void buildSEQU_S_SZTYE_CONTROL() throws Exception {
        // Like SEQU_C_CM_MGR_INFO, it cycles only after reaching a 28-nine ceiling; cache 10.
        builder.createSequence("SEQU_S_SZTYE_CONTROL")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.REQUEST, "76423",
                "  加急STORY #76423 不支持历史余额明细查询的银行需关闭历史余额明细查询功能 ",
                "dev06@vendor.example", "2019-07-05");
    }

    /**
     * STORY #43515 上清所直联需支持多证书多接口登录查询
     * @throws Exception
     */
    private void buildSEQU_C_CP_DVP_CONN() throws Exception {
        // 14-digit ceiling 99999999999999, which fits a Java long; cache 10, no cycling.
        builder.createSequence("SEQU_C_CP_DVP_CONN")
            .minvalue("1")
            .maxvalue("99999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "43515", "客户A-上清所直联需支持多证书多接口登录查询",
                "dev15@vendor.example", "2018-11-28");
    }

    /**
     * STORY #49349 支付平台-报表展示需求
     * @throws Exception
     */
    private void buildSEQU_D_OD_EXP_SEQ() throws Exception {
        // 28-nine ceiling with cache 20.
        builder.createSequence("SEQU_D_OD_EXP_SEQ")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "49349", "客户G-支付平台-报表展示需求",
                "dev09@vendor.example", "2018-01-10");
    }

    /**
     * BUG #278810 接口导入提示序列不存在
     * @throws Exception
     */
    private void buildSEQU_D_OD_HKSY_TP() throws Exception {
        // Four-digit cycling counter from 1000 to 9999, passed the BUG category; 1000 returns
        // after 9000 draws.
        builder.createSequence("SEQU_D_OD_HKSY_TP")
            .minvalue("1000")
            .maxvalue("9999")
            .startWith("1000")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.BUG, "278810", "【21.5.1.16版本测试】接口导入提示序列不存在", "dev23@vendor.example", "2019-09-19");
    }

    /**
     * STORY #68359 DVP综合指令管理-生成上清中债互划指令时，会生成上清中债互划及调出中债或上清的指令，生成的调出中债或上清的指令通过参数来控制是生成指令还是继续参与轧差
     * @throws Exception
     */
    private void buildSEQU_D_AC_DVP_BAL() throws Exception {
        // 28-nine ceiling with cache 20, no cycling.
        builder.createSequence("SEQU_D_AC_DVP_BAL")
            .minvalue("1")
            .maxvalue("9999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.REQUEST, "68359 ",
                "DVP综合指令管理-生成上清中债互划指令时，会生成上清中债互划及调出中债或上清的指令，生成的调出中债或上清的指令通过参数来控制是生成指令还是继续参与轧差 ",
                "dev03@vendor.example", "2019-07-11");
    }

    /**
     * TASK #754306 业务数据与指令核对优化
     * @throws Exception
     */
    private void buildSEQU_C_MGR_DATA_CHECK() throws Exception {
        // Twelve-digit ceiling 999999999999 with cycling: after that many draws it returns to 1.
        // Values this large exceed a Java int but fit a long. Cache 10.
        builder.createSequence("SEQU_C_MGR_DATA_CHECK")
            .minvalue("1")
            .maxvalue("999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.REQUEST, "754306", "TASK #754306 业务数据与指令核对优化",
                "dev09@vendor.example", "2019-10-23");
    }

    /**
     * STORY #79515 平安银行深证通-针对dvp指令提供新接口处理调入与调出
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_PABANK() throws Exception {
        // Four-digit cycling counter, 1000 to 9999, starting at its minimum.
        builder.createSequence("SEQU_SERI_NO_PABANK")
            .minvalue("1000")
            .maxvalue("9999")
            .startWith("1000")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.REQUEST, "79515",
                "【客户H】平安银行深证通-针对dvp指令提供新接口处理调入与调出",
                "dev24@vendor.example", "2019-11-8");
    }

    /**
     * STORY #81755 [支付平台] 4.5系统需要支持托管的电子对账和电子指令
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_HTZQ() throws Exception {
        // Four-digit cycling counter starting at 1001 above a minimum of 1000, so 1000 is first
        // issued only after the first wrap; cache 10.
        builder.createSequence("SEQU_SERI_NO_HTZQ")
            .minvalue("1000")
            .maxvalue("9999")
            .startWith("1001")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.REQUEST, "81755 ",
                "  STORY #81755 [支付平台] 4.5系统需要支持客户C托管的电子对账和电子指令 ",
                "dev25@vendor.example", "2019-11-19");
    }

    /**
     * STORY #82711 现场全选所有组合发送深证通余额和明细，客户端需后台全部发送完才提示，导致客户端卡死，需改为异步处理
     * @throws Exception
     */
    private void buildSEQU_C_SZTQUERY_LOG() throws Exception {
        // 14-digit ceiling with cache 10, the same limits as SEQU_C_CP_DVP_CONN.
        builder.createSequence("SEQU_C_SZTQUERY_LOG")
            .minvalue("1")
            .maxvalue("99999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "82711",
                "STORY #82711 客户S现场全选所有组合发送深证通余额和明细，客户端需后台全部发送完才提示，导致客户端卡死，需改为异步处理 ",
                "dev15@vendor.example", "2019-12-10");
    }

    /**
     * STORY #74537 当产品账户信息不存在账户或者账户处于反审核状态的，尽管支付自动划款指令模板存在账户且处于已审核状态也不能生成指令，并要提示不能生成指令的原因
     * @throws Exception
     */
    private void buildSEQU_C_CM_CHKRULE() throws Exception {
        // 17-nine ceiling, well inside a Java long; cache 10, no cycling.
        builder.createSequence("SEQU_C_CM_CHKRULE")
            .minvalue("1")
            .maxvalue("99999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "74537",
                "STORY #74537 【客户A】当产品账户信息不存在账户或者账户处于反审核状态的，尽管支付自动划款指令模板存在账户且处于已审核状态也不能生成指令，并要提示不能生成指令的原因",
                "dev15@vendor.example", "2020-02-21");
    }

    /**
     * BUG #303433 深证通序列号调整
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_AXZQ() throws Exception {
        // Three-digit cycling counter from 1 to 999, BUG category. It is the first of seven
        // consecutive definitions with identical parameters.
        builder.createSequence("SEQU_SERI_NO_AXZQ")
            .minvalue("1")
            .maxvalue("999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.BUG, "303433", "BUG #303433 深证通序列号调整 ",
                "dev15@vendor.example", "2020-03-04");
    }

    /**
     * BUG #303433 深证通序列号调整
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_ICBC() throws Exception {
        // Own 1-to-999 cycling counter, so it wraps on its own schedule, independent of
        // SEQU_SERI_NO_AXZQ.
        builder.createSequence("SEQU_SERI_NO_ICBC")
            .minvalue("1")
            .maxvalue("999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.BUG, "303433", "BUG #303433 深证通序列号调整 ",
                "dev15@vendor.example", "2020-03-04");
    }

    /**
     * BUG #303433 深证通序列号调整
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_GFBANK() throws Exception {
        // Separate three-digit cycling counter, 1 to 999, cache 10.
        builder.createSequence("SEQU_SERI_NO_GFBANK")
            .minvalue("1")
            .maxvalue("999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.BUG, "303433", "BUG #303433 深证通序列号调整 ",
                "dev15@vendor.example", "2020-03-04");
    }

    /**
     * BUG #303433 深证通序列号调整
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_HSBANK() throws Exception {
        // Same 1-to-999 cycling configuration, counted independently.
        builder.createSequence("SEQU_SERI_NO_HSBANK")
            .minvalue("1")
            .maxvalue("999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.BUG, "303433", "BUG #303433 深证通序列号调整 ",
                "dev15@vendor.example", "2020-03-04");
    }

    /**
     * BUG #303433 深证通序列号调整
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_COMM() throws Exception {
        // Three-digit cycling counter; 1 comes back after 999 draws.
        builder.createSequence("SEQU_SERI_NO_COMM")
            .minvalue("1")
            .maxvalue("999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.BUG, "303433", "BUG #303433 深证通序列号调整 ",
                "dev15@vendor.example", "2020-03-04");
    }

    /**
     * BUG #303433 深证通序列号调整
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_XYBANK() throws Exception {
        // Same three-digit cycling configuration as its neighbours.
        builder.createSequence("SEQU_SERI_NO_XYBANK")
            .minvalue("1")
            .maxvalue("999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.BUG, "303433", "BUG #303433 深证通序列号调整 ",
                "dev15@vendor.example", "2020-03-04");
    }

    /**
     * BUG #303433 深证通序列号调整
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_CMS() throws Exception {
        // Last of the seven identical 1-to-999 cycling counters.
        builder.createSequence("SEQU_SERI_NO_CMS")
            .minvalue("1")
            .maxvalue("999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.BUG, "303433", "BUG #303433 深证通序列号调整 ",
                "dev15@vendor.example", "2020-03-04");
    }

    /**
     * STORY #89185 浦发银行电子指令调整
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_UNIQUE() throws Exception {
        // Eight-digit cycling counter from 10000000 to 99999999, starting at its minimum; every
        // value is eight digits.
        builder.createSequence("SEQU_SERI_NO_UNIQUE")
            .minvalue("10000000")
            .maxvalue("99999999")
            .startWith("10000000")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.REQUEST, "89185", "STORY #89185 【客户P】浦发银行电子指令调整",
                "dev15@vendor.example", "2020-05-07");
    }

    /**
     * STORY #88222 支持东方证券电子指令
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_DFZQ() throws Exception {
        // Three-digit cycling counter, 1 to 999, passed the REQUEST category.
        builder.createSequence("SEQU_SERI_NO_DFZQ")
            .minvalue("1")
            .maxvalue("999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.REQUEST, "88222", "STORY #88222 【客户Q】支持东方证券电子指令",
                "dev01@vendor.example", "2020-05-06");
    }

    /**
     * STORY 82399 开通深证通电子指令、托管户资金查询、电子对账功能
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_HTSEC() throws Exception {
        // Own 1-to-999 cycling counter with cache 10.
        builder.createSequence("SEQU_SERI_NO_HTSEC")
            .minvalue("1")
            .maxvalue("999")
            .startWith("1")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.REQUEST, "82399", "STORY #82399 开通客户E深证通电子指令、托管户资金查询、电子对账功能",
                "dev23@vendor.example", "2020-06-08");
    }

    /**
     * BUG #315931 账户明细查询增量模式不支持集群部署，需改为数据库锁方式实现
     * @throws Exception
     */
    private void buildSEQU_S_UNIFYPAY_LOCKS() throws Exception {
        // 27-nine ceiling with cache 20, BUG category, no cycling.
        builder.createSequence("SEQU_S_UNIFYPAY_LOCKS")
            .minvalue("1")
            .maxvalue("999999999999999999999999999")
            .startWith("1")
            .incrementBy("1")
            .cache("20")
            .build(UpdateType.BUG, "315931",
                "账户明细查询增量模式不支持集群部署，需改为数据库锁方式实现",
                "dev08@vendor.example", "2020-05-21");
    }

    /**
     * BUG #316565 优化所有的深证通模板
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_BS_UNIQUE() throws Exception {
        // Range 100000 to 999999, cycling: every value is exactly six digits, and a round spans
        // 900000 values before 100000 returns.
        builder.createSequence("SEQU_SERI_NO_BS_UNIQUE")
            .minvalue("100000")
            .maxvalue("999999")
            .startWith("100000")
            .incrementBy("1")
            .cache("10")
            .setCycle(true)
            .build(UpdateType.BUG, "316565", "BUG #316565 优化所有的深证通模板", "dev23@vendor.example",
                "2020-05-25");
    }

    /**
     * STORY #89119 [300.7]指令发送去掉缓存方式
     * @throws Exception
     */
    private void buildSEQU_C_CM_MGR_CONTROL() throws Exception {
        // Starts at, and never goes below, 100000, with an 11-digit ceiling and no cycling, so
        // values grow from six to at most eleven digits and draws past 99999999999 fail. Values
        // above 2147483647 no longer fit a Java int.
        builder.createSequence("SEQU_C_CM_MGR_CONTROL")
            .minvalue("100000")
            .maxvalue("99999999999")
            .startWith("100000")
            .incrementBy("1")
            .cache("10")
            .build(UpdateType.REQUEST, "89119", "STORY #89119 [300.7]指令发送去掉缓存方式",
                "dev15@vendor.example", "2020-06-05");
    }

    /**
     * STORY #90590 支持兴业证券的深证通指令直连
     * @throws Exception
     */
    private void buildSEQU_SERI_NO_XYZQ() throws Exception {
        // Four-digit cycling counter from 1000 to 9999, starting at its minimum, with cache 10.
        builder.createSequence("SEQU_SERI_NO_XYZQ")
                .minvalue("1000")
                .maxvalue("9999")
                .startWith("1000")
                .incrementBy("1")
                .cache("10")
                .setCycle(true)
                .build(UpdateType.REQUEST, "90590", "STORY #90590 【客户R】支持兴业证券的深证通指令直连", "dev26@vendor.example", "2020-09-11");
    }

}
