/*
 * Registers the SQL source of fifteen Oracle stored procedures with the procedure builder that
 * BaseStructDesc supplies. execute fetches the builder into a field and then calls one private
 * method per procedure. Each method names the procedure, passes its PL/SQL text line by line
 * between begin_SQL and end_SQL, and finishes with build, giving UpdateType.REQUEST and a
 * descriptive label. Twelve of the procedures only forward to remote procedures over three
 * database links. One checks the tax amounts on a recorded instruction, and two move
 * bank-statement and account data from staging tables into formal tables.
 */
package com.brabelor.fast.db.upgrade.unifypay.structs.procedures;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ProcedureBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/**
 * 统一支付-储存过程描述信息
 */
public class UnifypayProcedureDescImpl extends BaseStructDesc {

    /**
     * Set only inside execute and read by every build method, which use it instead of taking a
     * builder parameter. A build method invoked before execute has assigned it would dereference
     * null and throw NullPointerException.
     */
    private ProcedureBuilder builder;

    /**
     * Does no setup and leaves builder null. The builder is fetched only when execute runs.
     */
    public UnifypayProcedureDescImpl() {
    }

    /**
     * Builds in a fixed sequence: the tax audit first, then the SB, YDD and YLJ wrapper groups
     * (TA, ETF, FEE, ZQT0 in each), then the bank-statement import and the account import. None of
     * the generated SQL calls another generated procedure, so the sequence matters only when
     * something fails. Each build method can throw, and an exception stops execute at that point,
     * so the procedures later in the list are never built.
     */
    @Override
    public void execute() throws Exception {
        // Must run before any build method, since they all chain off this field. Calling execute
        // again fetches the builder afresh and overwrites the field.
        builder = getProBuilder();

        // PRO_CHK_ZZSJH
        buildPRO_CHK_ZZSJH();

        // 社保储存过程
        buildPRO_TRANS_TA_DATA_SB();
        // The SB calls run in TA, ETF, FEE, ZQT0 order. The YDD and YLJ groups below repeat that
        // order against their own database link.
        buildPRO_TRANS_ETF_DATA_SB();
        buildPRO_TRANS_FEE_DATA_SB();
        buildPRO_TRANS_ZQT0_DATA_SB();

        // 一对多储存过程
        buildPRO_TRANS_TA_DATA_YDD();
        buildPRO_TRANS_ETF_DATA_YDD();
        buildPRO_TRANS_FEE_DATA_YDD();
        buildPRO_TRANS_ZQT0_DATA_YDD();

        // 养老金储存过程
        buildPRO_TRANS_TA_DATA_YLJ();
        buildPRO_TRANS_ETF_DATA_YLJ();
        buildPRO_TRANS_FEE_DATA_YLJ();
        buildPRO_TRANS_ZQT0_DATA_YLJ();

        // PRC_TRANS_ACC_WATER_IMP
        buildPRC_TRANS_ACC_WATER_IMP();

        // PRC_TRANS_FUND_ACC_IMP
        buildPRC_TRANS_FUND_ACC_IMP();
    }

    /**
     * 增值税指令稽核
     * 
     * @throws Exception
     */
    private void buildPRO_CHK_ZZSJH() throws Exception {
        // Generated procedure: loads the t_d_od_szjz_jh row matching all four inputs and writes
        // n_jhjg and o_rescode as 0 (pass) or 1 (fail). Zero yjslx with zero sjje passes at once.
        // Otherwise jypz needs a T_S_ZZSYSGX_CFG row whose dqdfsf (jylb DQDF) or zrsf flag is 1
        // for zslx ZS and 0 otherwise, unless jypz is LC_SYQQT. Expected VAT is
        // round(yjslx/(1+rate)*rate,2), so 106 at 0.06 gives 6.00, and each surcharge is that
        // amount times its rate. Any tax whose gap exceeds WCJE, or WCZB percent of its expected
        // value, fails the row, and n_jhce records the summed gaps.
        builder.createOrReplaceProcedure("PRO_CHK_ZZSJH").begin_SQL()
               .appendLine("create or replace procedure PRO_CHK_ZZSJH(i_port in varchar2,i_date in varchar2,i_ywdh in varchar2,i_zllsh in varchar2,o_rescode out varchar2) is")
               .appendLine("  /*===================================================")
               .appendLine("  * 增值税指令稽核").appendLine("  * author developer").appendLine("  * date 2017-12-18")
               .appendLine("  * version 1.0").appendLine("  * update history").appendLine("  * 输入项：")
               .appendLine("  * i_port 产品代码").appendLine("  * i_date 业务日期 YYYY-MM-DD")
               .appendLine("  * i_ywdh 业务单号").appendLine("  * i_zllsh 指令流水号").appendLine("  * 输出项：")
               .appendLine("  * o_rescode 稽核结果：0 通过  1 不通过").appendLine("  *=====================================================*/")
               .appendLine("  -- 征税类型（ZS   征税  BZS  不征税   MS  免税   BSY  不适用）")
               .appendLine("  v_zslx varchar(20);").appendLine("  -- 应交税利息")
               .appendLine("  v_yjslx number(18, 4) := 0;").appendLine("  -- 增值税金额")
               .appendLine("  v_zzsje number(18, 4) := 0;").appendLine("  v_zzsje_cmp number(18, 4) := 0;")
               .appendLine("  -- 城建税金额").appendLine("  v_cjsje number(18, 4) := 0;")
               .appendLine("  v_cjsje_cmp number(18, 4) := 0;").appendLine("  -- 教育税金额")
               .appendLine("  v_jysje number(18, 4) := 0;").appendLine("  v_jysje_cmp number(18, 4) := 0;")
               .appendLine("  -- 地方教育税金额").appendLine("  v_dfjysje number(18, 4) := 0;")
               .appendLine("  v_dfjysje_cmp number(18, 4) := 0;").appendLine("  -- 堤围防护税税金额")
               .appendLine("  v_dwfhsje number(18, 4) := 0;").appendLine("  v_dwfhsje_cmp number(18, 4) := 0;")
               .appendLine("  --交易品种").appendLine("  v_jypz varchar(20);").appendLine("  --交易类型")
               .appendLine("  v_jylb varchar(20);").appendLine("  --增值税税率").appendLine("  v_zzsfl number(18, 4) := 0;")
               .appendLine("  --城建税税率").appendLine("  v_cjsfl number(18, 4) := 0;").appendLine("  --教育税税率")
               .appendLine("  v_jysfl number(18, 4) := 0;").appendLine("  --地方教育税税率")
               .appendLine("  v_dfjysfl number(18, 4) := 0;").appendLine("  --堤围防护税税率")
               .appendLine("  v_dwfhsfl number(18, 4) := 0;").appendLine("  --误差金额")
               .appendLine("  v_wcje number(18, 4) := 0;").appendLine("  --误差百分比")
               .appendLine("  v_wczb number(18, 4) := 0;").appendLine("  v_jhxx_tmp varchar(1000) := '';")
               .appendLine("  v_jhxx_tmp1 varchar(1000) := '';").appendLine("  v_count number(10) := 0;")
               .appendLine("begin").appendLine("  select a.zslx,").appendLine("         a.yjslx,")
               .appendLine("         a.sjje,").appendLine("         a.cjsje,").appendLine("         a.jysje,")
               .appendLine("         a.dfjysje,").appendLine("         a.dwfhsje,").appendLine("         a.jypz,")
               .appendLine("         a.jylb").appendLine("    into v_zslx,").appendLine("         v_yjslx,")
               .appendLine("         v_zzsje,").appendLine("         v_cjsje,").appendLine("         v_jysje,")
               .appendLine("         v_dfjysje,").appendLine("         v_dwfhsje,").appendLine("         v_jypz,")
               .appendLine("         v_jylb").appendLine("    from t_d_od_szjz_jh a")
               .appendLine("   where a.c_port_code = i_port")
               .appendLine("     and a.d_trade = to_date(i_date, 'yyyy-MM-dd')").appendLine("     and a.ywdh = i_ywdh")
               .appendLine("     and a.c_zllsh = i_zllsh;").appendLine("  if (v_yjslx = 0 and v_zzsje = 0) then")
               .appendLine("    update t_d_od_szjz_jh a").appendLine("       set a.n_jhjg = 0, a.c_jhxx = ''")
               .appendLine("     where a.c_port_code = i_port")
               .appendLine("       and a.d_trade = to_date(i_date, 'yyyy-MM-dd')")
               .appendLine("       and a.ywdh = i_ywdh").appendLine("       and a.c_zllsh = i_zllsh;")
               .appendLine("    o_rescode := 0;").appendLine("  else").appendLine("    if (v_jylb = 'DQDF') then")
               .appendLine("      select count(*)").appendLine("        into v_count")
               .appendLine("        from T_S_ZZSYSGX_CFG a").appendLine("       where a.jypz = v_jypz")
               .appendLine("         and a.dqdfsf = decode(v_zslx, 'ZS', 1, 0);").appendLine("    else")
               .appendLine("      select count(*)").appendLine("        into v_count")
               .appendLine("        from T_S_ZZSYSGX_CFG a").appendLine("       where a.jypz = v_jypz")
               .appendLine("         and a.zrsf = decode(v_zslx, 'ZS', 1, 0);").appendLine("    end if;")
               .appendLine("    if (v_count = 0 and v_jypz <> 'LC_SYQQT') then")
               .appendLine("      update t_d_od_szjz_jh a").appendLine("         set a.n_jhjg = 1,")
               .appendLine("             a.c_jhxx = v_jypz || '的应税配置不存在或不一致'")
               .appendLine("       where a.c_port_code = i_port")
               .appendLine("         and a.d_trade = to_date(i_date, 'yyyy-MM-dd')")
               .appendLine("         and a.ywdh = i_ywdh").appendLine("         and a.c_zllsh = i_zllsh;")
               .appendLine("      o_rescode := 1;").appendLine("    else")
               .appendLine("      select n_fl into v_zzsfl from T_S_ZZSFL_CFG a where a.fllx = 'ZZS';")
               .appendLine("      select n_fl into v_cjsfl from T_S_ZZSFL_CFG a where a.fllx = 'CJS';")
               .appendLine("      select n_fl into v_jysfl from T_S_ZZSFL_CFG a where a.fllx = 'JYS';")
               .appendLine("      select n_fl").appendLine("        into v_dfjysfl")
               .appendLine("        from T_S_ZZSFL_CFG a").appendLine("       where a.fllx = 'DFJYS';")
               .appendLine("      select n_fl").appendLine("        into v_dwfhsfl")
               .appendLine("        from T_S_ZZSFL_CFG a").appendLine("       where a.fllx = 'DWFHS';")
               .appendLine("      select n_fl into v_wcje from T_S_ZZSFL_CFG a where a.fllx = 'WCJE';")
               .appendLine("      select n_fl into v_wczb from T_S_ZZSFL_CFG a where a.fllx = 'WCZB';")
               .appendLine("      v_zzsje_cmp   := round(v_yjslx / (1 + v_zzsfl) * v_zzsfl, 2);")
               .appendLine("      v_cjsje_cmp   := round(v_zzsje_cmp * v_cjsfl, 2);")
               .appendLine("      v_jysje_cmp   := round(v_zzsje_cmp * v_jysfl, 2);")
               .appendLine("      v_dfjysje_cmp := round(v_zzsje_cmp * v_dfjysfl, 2);")
               .appendLine("      v_dwfhsje_cmp := round(v_zzsje_cmp * v_dwfhsfl, 2);")
               .appendLine("      if (abs(v_zzsje_cmp - v_zzsje) > v_wcje) then")
               .appendLine("        if (v_jhxx_tmp is not null) then")
               .appendLine("          v_jhxx_tmp := v_jhxx_tmp || '、增值税';").appendLine("        else")
               .appendLine("          v_jhxx_tmp := '增值税';").appendLine("        end if;")
               .appendLine("      end if;").appendLine("      if (abs(v_cjsje_cmp - v_cjsje) > v_wcje) then")
               .appendLine("        if (v_jhxx_tmp is not null) then")
               .appendLine("          v_jhxx_tmp := v_jhxx_tmp || '、城建税';").appendLine("        else")
               .appendLine("          v_jhxx_tmp := '城建税';").appendLine("        end if;")
               .appendLine("      end if;").appendLine("      if (abs(v_jysje_cmp - v_jysje) > v_wcje) then")
               .appendLine("        if (v_jhxx_tmp is not null) then")
               .appendLine("          v_jhxx_tmp := v_jhxx_tmp || '、教育税';").appendLine("        else")
               .appendLine("          v_jhxx_tmp := '教育税';").appendLine("        end if;")
               .appendLine("      end if;").appendLine("      if (abs(v_dfjysje_cmp - v_dfjysje) > v_wcje) then")
               .appendLine("        if (v_jhxx_tmp is not null) then")
               .appendLine("          v_jhxx_tmp := v_jhxx_tmp || '、地方教育税';").appendLine("        else")
               .appendLine("          v_jhxx_tmp := '地方教育税';").appendLine("        end if;")
               .appendLine("      end if;").appendLine("      if (abs(v_dwfhsje_cmp - v_dwfhsje) > v_wcje) then")
               .appendLine("        if (v_jhxx_tmp is not null) then")
               .appendLine("          v_jhxx_tmp := v_jhxx_tmp || '、堤围防护税';").appendLine("        else")
               .appendLine("          v_jhxx_tmp := '堤围防护税';").appendLine("        end if;")
               .appendLine("      end if;")
               .appendLine("      if (abs(v_zzsje_cmp - v_zzsje) > v_wczb * v_zzsje_cmp / 100) then")
               .appendLine("        if (v_jhxx_tmp1 is not null) then")
               .appendLine("          v_jhxx_tmp1 := v_jhxx_tmp1 || '、增值税';").appendLine("        else")
               .appendLine("          v_jhxx_tmp1 := '增值税';").appendLine("        end if;")
               .appendLine("      end if;")
               .appendLine("      if (abs(v_cjsje_cmp - v_cjsje) > v_wczb * v_cjsje_cmp / 100) then")
               .appendLine("        if (v_jhxx_tmp1 is not null) then")
               .appendLine("          v_jhxx_tmp1 := v_jhxx_tmp1 || '、城建税';").appendLine("        else")
               .appendLine("          v_jhxx_tmp1 := '城建税';").appendLine("        end if;")
               .appendLine("      end if;")
               .appendLine("      if (abs(v_jysje_cmp - v_jysje) > v_wczb * v_jysje_cmp / 100) then")
               .appendLine("        if (v_jhxx_tmp1 is not null) then")
               .appendLine("          v_jhxx_tmp1 := v_jhxx_tmp1 || '、教育税';").appendLine("        else")
               .appendLine("          v_jhxx_tmp1 := '教育税';").appendLine("        end if;")
               .appendLine("      end if;")
               .appendLine("      if (abs(v_dfjysje_cmp - v_dfjysje) > v_wczb * v_dfjysje_cmp / 100) then")
               .appendLine("        if (v_jhxx_tmp1 is not null) then")
               .appendLine("          v_jhxx_tmp1 := v_jhxx_tmp1 || '、地方教育税';").appendLine("        else")
               .appendLine("          v_jhxx_tmp1 := '地方教育税';").appendLine("        end if;")
               .appendLine("      end if;")
               .appendLine("      if (abs(v_dwfhsje_cmp - v_dwfhsje) > v_wczb * v_dwfhsje_cmp / 100) then")
               .appendLine("        if (v_jhxx_tmp1 is not null) then")
               .appendLine("          v_jhxx_tmp1 := v_jhxx_tmp1 || '、堤围防护税';").appendLine("        else")
               .appendLine("          v_jhxx_tmp1 := '堤围防护税';").appendLine("        end if;")
               .appendLine("      end if;").appendLine("      if (v_jhxx_tmp is not null) then")
               .appendLine("        v_jhxx_tmp := v_jhxx_tmp || '超过误差金额上限' ||")
               .appendLine("                      to_char(v_wcje, 'fm9999990.00') || '元;';")
               .appendLine("      end if;").appendLine("      if (v_jhxx_tmp1 is not null) then")
               .appendLine("        v_jhxx_tmp1 := v_jhxx_tmp1 || '超过误差百分比上限' ||")
               .appendLine("                       to_char(v_wczb, 'fm9999990.00') || '%;';")
               .appendLine("      end if;").appendLine("      v_jhxx_tmp := v_jhxx_tmp || v_jhxx_tmp1;")
               .appendLine("      if (v_jhxx_tmp is not null) then").appendLine("        update t_d_od_szjz_jh a")
               .appendLine("           set a.n_jhjg = 1, a.c_jhxx = v_jhxx_tmp,a.n_jhce= ")
               .appendLine(" abs(v_zzsje_cmp - v_zzsje)+abs(v_cjsje_cmp - v_cjsje)+abs(v_jysje_cmp - v_jysje)")
               .appendLine(" +abs(v_dfjysje_cmp - v_dfjysje)+abs(v_dwfhsje_cmp - v_dwfhsje)")
               .appendLine("         where a.c_port_code = i_port")
               .appendLine("           and a.d_trade = to_date(i_date, 'yyyy-MM-dd')")
               .appendLine("           and a.ywdh = i_ywdh").appendLine("           and a.c_zllsh = i_zllsh;")
               .appendLine("        o_rescode := 1;").appendLine("      else")
               .appendLine("        update t_d_od_szjz_jh a").appendLine("           set a.n_jhjg = 0, a.c_jhxx = ''")
               .appendLine("         where a.c_port_code = i_port")
               .appendLine("           and a.d_trade = to_date(i_date, 'yyyy-MM-dd')")
               .appendLine("           and a.ywdh = i_ywdh").appendLine("           and a.c_zllsh = i_zllsh;")
               .appendLine("        o_rescode := 0;").appendLine("      end if;").appendLine("    end if;")
               .appendLine("  end if;").appendLine("end PRO_CHK_ZZSJH;").end_SQL()
               .build(UpdateType.REQUEST, "50531", "增值税税金稽核(自主开发)", "dev.one@vendor.example", "2017-12-22");
    }

    // ----------------------------------------------------------------------------------------------------------------------------

    /**
     * 社保储存过程
     * 
     * @throws Exception
     */
    private void buildPRO_TRANS_TA_DATA_SB() throws Exception {
        // Emits a wrapper whose whole body is one call to dbo.PRO_TRANS_TA_DATA over the GZ25SB
        // database link. PI_DATE goes in and VC_RESULT and VC_ERRMSG come back positionally, so
        // the wrapper's outputs are exactly what the remote procedure sets. Unlike the tax audit
        // registration, the second build argument is left empty here.
        builder.createOrReplaceProcedure("PRO_TRANS_TA_DATA_SB").begin_SQL()
               .appendLine(" create or replace procedure PRO_TRANS_TA_DATA_SB(PI_DATE   IN DATE, ")
               .appendLine("    VC_RESULT OUT NUMBER, ").appendLine("    VC_ERRMSG OUT VARCHAR2) is ")
               .appendLine(" BEGIN ").appendLine("  dbo.PRO_TRANS_TA_DATA@GZ25SB(PI_DATE,VC_RESULT,VC_ERRMSG); ")
               .appendLine(" END PRO_TRANS_TA_DATA_SB; ").end_SQL()
               .build(UpdateType.REQUEST, "", "PRO_V45调用V25存储过程 - 社保.Sql", "dev.two@vendor.example", "2018-02-22");
    }

    /**
     * Same wrapper shape as the TA one, aimed at PRO_TRANS_ETF_DATA. The procedure name in the
     * create line and the END label must agree, because Oracle rejects an END label that differs
     * from the unit name. Keep the createOrReplaceProcedure argument in step with both when
     * renaming.
     */
    private void buildPRO_TRANS_ETF_DATA_SB() throws Exception {
        // The generated block has no EXCEPTION section, so an error raised by the remote procedure
        // or by the link reaches the caller as a raised Oracle error. It is not reported through
        // VC_RESULT or VC_ERRMSG.
        builder.createOrReplaceProcedure("PRO_TRANS_ETF_DATA_SB").begin_SQL()
               .appendLine(" create or replace procedure PRO_TRANS_ETF_DATA_SB(PI_DATE  IN DATE, ")
               .appendLine("    VC_RESULT OUT NUMBER, ").appendLine("    VC_ERRMSG OUT VARCHAR2) is ")
               .appendLine(" BEGIN ").appendLine("  dbo.PRO_TRANS_ETF_DATA@GZ25SB(PI_DATE,VC_RESULT,VC_ERRMSG); ")
               .appendLine(" END PRO_TRANS_ETF_DATA_SB; ").end_SQL()
               .build(UpdateType.REQUEST, "", "PRO_V45调用V25存储过程 - 社保.Sql", "dev.two@vendor.example", "2018-02-22");
    }

    /**
     * Registers the FEE wrapper. If this build call throws, the TA and ETF build calls for this
     * group have already been made, while ZQT0 and every group after it are skipped.
     */
    private void buildPRO_TRANS_FEE_DATA_SB() throws Exception {
        // PI_DATE is declared DATE, so callers pass a date value. This differs from the tax audit,
        // which takes i_date as text and parses it with the yyyy-MM-dd mask.
        builder.createOrReplaceProcedure("PRO_TRANS_FEE_DATA_SB").begin_SQL()
               .appendLine(" create or replace procedure PRO_TRANS_FEE_DATA_SB(PI_DATE  IN DATE, ")
               .appendLine("    VC_RESULT OUT NUMBER, ").appendLine("    VC_ERRMSG OUT VARCHAR2) is ")
               .appendLine(" BEGIN ").appendLine("  dbo.PRO_TRANS_FEE_DATA@GZ25SB(PI_DATE,VC_RESULT,VC_ERRMSG); ")
               .appendLine(" END PRO_TRANS_FEE_DATA_SB; ").end_SQL()
               .build(UpdateType.REQUEST, "", "PRO_V45调用V25存储过程 - 社保.Sql", "dev.two@vendor.example", "2018-02-22");
    }

    /**
     * Last of the SB group. The four SB wrappers share the signature, the GZ25SB link and the
     * build label, and differ only in the data kind named in the procedure (TA, ETF, FEE, ZQT0).
     */
    private void buildPRO_TRANS_ZQT0_DATA_SB() throws Exception {
        // The wrapper never reads or changes VC_RESULT (NUMBER) or VC_ERRMSG (VARCHAR2) itself.
        // Their values and meaning are defined entirely by the remote procedure it forwards to.
        builder.createOrReplaceProcedure("PRO_TRANS_ZQT0_DATA_SB").begin_SQL()
               .appendLine(" create or replace procedure PRO_TRANS_ZQT0_DATA_SB(PI_DATE  IN DATE, ")
               .appendLine("    VC_RESULT OUT NUMBER, ").appendLine("    VC_ERRMSG OUT VARCHAR2) is ")
               .appendLine(" BEGIN ").appendLine("  dbo.PRO_TRANS_ZQT0_DATA@GZ25SB(PI_DATE,VC_RESULT,VC_ERRMSG); ")
               .appendLine(" END PRO_TRANS_ZQT0_DATA_SB; ").end_SQL()
               .build(UpdateType.REQUEST, "", "PRO_V45调用V25存储过程 - 社保.Sql", "dev.two@vendor.example", "2018-02-22");
    }

    // ----------------------------------------------------------------------------------------------------------------------------

    /**
     * 一对多储存过程
     * 
     * @throws Exception
     */
    private void buildPRO_TRANS_TA_DATA_YDD() throws Exception {
        // Same forwarding shape as the SB group, but it calls through the GZ25YDD link. The local
        // name carries the _YDD suffix, so wrappers for the same remote procedure names can
        // coexist in one schema, one per link.
        builder.createOrReplaceProcedure("PRO_TRANS_TA_DATA_YDD").begin_SQL()
               .appendLine("  create or replace procedure PRO_TRANS_TA_DATA_YDD(PI_DATE   IN DATE, ")
               .appendLine("    VC_RESULT OUT NUMBER, ").appendLine("    VC_ERRMSG OUT VARCHAR2) is ")
               .appendLine("  BEGIN ").appendLine("  dbo.PRO_TRANS_TA_DATA@GZ25YDD(PI_DATE, VC_RESULT, VC_ERRMSG); ")
               .appendLine("  END PRO_TRANS_TA_DATA_YDD; ").end_SQL()
               .build(UpdateType.REQUEST, "", "PRO_V45调用V25存储过程 - 一对多.Sql", "dev.two@vendor.example", "2018-02-22");
    }

    /**
     * Here the whole parameter list sits on the create line, whereas TA_YDD spreads it over three
     * lines. Line breaks are whitespace to Oracle, so both wrappers get the same signature.
     */
    private void buildPRO_TRANS_ETF_DATA_YDD() throws Exception {
        // Arguments are passed by position in the order PI_DATE, VC_RESULT, VC_ERRMSG. The remote
        // procedure has to declare parameters in that order with matching IN and OUT modes, or the
        // call cannot be resolved.
        builder.createOrReplaceProcedure("PRO_TRANS_ETF_DATA_YDD").begin_SQL()
               .appendLine("  create or replace procedure PRO_TRANS_ETF_DATA_YDD(PI_DATE IN DATE, VC_RESULT OUT NUMBER, VC_ERRMSG OUT VARCHAR2) is ")
               .appendLine("  BEGIN ").appendLine("  dbo.PRO_TRANS_ETF_DATA@GZ25YDD(PI_DATE, VC_RESULT, VC_ERRMSG); ")
               .appendLine("  END PRO_TRANS_ETF_DATA_YDD; ").end_SQL()
               .build(UpdateType.REQUEST, "", "PRO_V45调用V25存储过程 - 一对多.Sql", "dev.two@vendor.example", "2018-02-22");
    }

    /**
     * FEE wrapper for the YDD link. The call refers to the remote procedure through the link, so
     * if the link or the remote procedure is missing when the script runs, Oracle still creates
     * the wrapper but leaves it invalid.
     */
    private void buildPRO_TRANS_FEE_DATA_YDD() throws Exception {
        // create or replace swaps the body of an existing wrapper in place and keeps its grants,
        // so running this registration again over an earlier wrapper needs no drop first.
        builder.createOrReplaceProcedure("PRO_TRANS_FEE_DATA_YDD").begin_SQL()
               .appendLine("  create or replace procedure PRO_TRANS_FEE_DATA_YDD(PI_DATE IN DATE, VC_RESULT OUT NUMBER, VC_ERRMSG OUT VARCHAR2) is ")
               .appendLine("  BEGIN ").appendLine("  dbo.PRO_TRANS_FEE_DATA@GZ25YDD(PI_DATE, VC_RESULT, VC_ERRMSG); ")
               .appendLine("  END PRO_TRANS_FEE_DATA_YDD; ").end_SQL()
               .build(UpdateType.REQUEST, "", "PRO_V45调用V25存储过程 - 一对多.Sql", "dev.two@vendor.example", "2018-02-22");
    }

    /**
     * Last wrapper of the YDD group. It adds no commit or rollback of its own, so transaction
     * control is left to the remote procedure and the caller.
     */
    private void buildPRO_TRANS_ZQT0_DATA_YDD() throws Exception {
        builder.createOrReplaceProcedure("PRO_TRANS_ZQT0_DATA_YDD").begin_SQL()
               .appendLine("  create or replace procedure PRO_TRANS_ZQT0_DATA_YDD(PI_DATE IN DATE, VC_RESULT OUT NUMBER, VC_ERRMSG OUT VARCHAR2) is ")
               .appendLine("  BEGIN ").appendLine("  dbo.PRO_TRANS_ZQT0_DATA@GZ25YDD(PI_DATE, VC_RESULT, VC_ERRMSG); ")
               .appendLine("  END PRO_TRANS_ZQT0_DATA_YDD; ").end_SQL()
               .build(UpdateType.REQUEST, "", "PRO_V45调用V25存储过程 - 一对多.Sql", "dev.two@vendor.example", "2018-02-22");
    }

    // ----------------------------------------------------------------------------------------------------------------------------

    /**
     * 养老金储存过程
     * 
     * @throws Exception
     */
    private void buildPRO_TRANS_TA_DATA_YLJ() throws Exception {
        // Third group, calling through the GZ25YLJ link with the _YLJ suffix. Its signature and
        // positional forwarding are the same as in the SB and YDD wrappers.
        builder.createOrReplaceProcedure("PRO_TRANS_TA_DATA_YLJ").begin_SQL()
               .appendLine("create or replace procedure PRO_TRANS_TA_DATA_YLJ(PI_DATE IN DATE,  ")
               .appendLine("    VC_RESULT OUT NUMBER,  ").appendLine("    VC_ERRMSG OUT VARCHAR2) is  ")
               .appendLine("BEGIN  ").appendLine("  dbo.PRO_TRANS_TA_DATA@GZ25YLJ(PI_DATE,VC_RESULT,VC_ERRMSG);  ")
               .appendLine("END PRO_TRANS_TA_DATA_YLJ;  ").end_SQL()
               .build(UpdateType.REQUEST, "", "PRO_V45调用V25存储过程 - 养老金.Sql", "dev.two@vendor.example", "2018-02-22");
    }

    /**
     * Differs from PRO_TRANS_ETF_DATA_SB and PRO_TRANS_ETF_DATA_YDD only in the link used. A
     * caller chooses which remote database link is used by choosing the suffix.
     */
    private void buildPRO_TRANS_ETF_DATA_YLJ() throws Exception {
        builder.createOrReplaceProcedure("PRO_TRANS_ETF_DATA_YLJ").begin_SQL()
               .appendLine("create or replace procedure PRO_TRANS_ETF_DATA_YLJ(PI_DATE   IN DATE,  ")
               .appendLine("    VC_RESULT OUT NUMBER,  ").appendLine("    VC_ERRMSG OUT VARCHAR2) is  ")
               .appendLine("BEGIN  ").appendLine("  dbo.PRO_TRANS_ETF_DATA@GZ25YLJ(PI_DATE,VC_RESULT,VC_ERRMSG);  ")
               .appendLine("END PRO_TRANS_ETF_DATA_YLJ;  ").end_SQL()
               .build(UpdateType.REQUEST, "", "PRO_V45调用V25存储过程 - 养老金.Sql", "dev.two@vendor.example", "2018-02-22");
    }

    /**
     * FEE wrapper over GZ25YLJ. Its build label is shared with the other YLJ wrappers and differs
     * from the SB and YDD labels only in the group name.
     */
    private void buildPRO_TRANS_FEE_DATA_YLJ() throws Exception {
        builder.createOrReplaceProcedure("PRO_TRANS_FEE_DATA_YLJ").begin_SQL()
               .appendLine("create or replace procedure PRO_TRANS_FEE_DATA_YLJ(PI_DATE   IN DATE,  ")
               .appendLine("    VC_RESULT OUT NUMBER,  ").appendLine("    VC_ERRMSG OUT VARCHAR2) is  ")
               .appendLine("BEGIN  ").appendLine("  dbo.PRO_TRANS_FEE_DATA@GZ25YLJ(PI_DATE,VC_RESULT,VC_ERRMSG);  ")
               .appendLine("END PRO_TRANS_FEE_DATA_YLJ;  ").end_SQL()
               .build(UpdateType.REQUEST, "", "PRO_V45调用V25存储过程 - 养老金.Sql", "dev.two@vendor.example", "2018-02-22");
    }

    /**
     * Last wrapper that execute builds. After it come the two import procedures, which work on
     * local staging and formal tables instead of a database link.
     */
    private void buildPRO_TRANS_ZQT0_DATA_YLJ() throws Exception {
        builder.createOrReplaceProcedure("PRO_TRANS_ZQT0_DATA_YLJ").begin_SQL()
               .appendLine("create or replace procedure PRO_TRANS_ZQT0_DATA_YLJ(PI_DATE   IN DATE,  ")
               .appendLine("    VC_RESULT OUT NUMBER,  ").appendLine("    VC_ERRMSG OUT VARCHAR2) is  ")
               .appendLine("BEGIN  ").appendLine("  dbo.PRO_TRANS_ZQT0_DATA@GZ25YLJ(PI_DATE,VC_RESULT,VC_ERRMSG);  ")
               .appendLine("END PRO_TRANS_ZQT0_DATA_YLJ;  ").end_SQL()
               .build(UpdateType.REQUEST, "", "PRO_V45调用V25存储过程 - 养老金.Sql", "dev.two@vendor.example", "2018-02-22");
    }

    // ----------------------------------------------------------------------------------------------------------------------------

    /**
     * 网银流水及余额导入储存过程
     * 
     * @throws Exception
     */
    private void buildPRC_TRANS_ACC_WATER_IMP() throws Exception {
        // Generated procedure: deletes manual detail rows in T_C_CP_ACCWATER that staging
        // R_C_CP_ACCWATER supplies again for the same account, date and serial, with a null serial
        // counting as '1'. It then walks the staging rows, numbered per account number and name.
        // An account's first row is checked against the latest earlier formal balance, and each
        // later row against the previous staging row. The balance must equal previous + debit -
        // credit with nulls as 0, so 1000 + 200 - 50 = 1150. A mismatch appends account|date; to
        // openAccNo_Date. Only 明细 rows are inserted, and 余额 rows replace T_C_CP_ACCBALANCE rows by
        // account and date before the commit.
        builder.createOrReplaceProcedure("PRC_TRANS_ACC_WATER_IMP").begin_SQL()
               .appendLine(" create or replace procedure PRC_TRANS_ACC_WATER_IMP(openAccNo_Date out clob) is ")

               .appendLine(" latest_balace number(18,2); ").appendLine(" r_count number(2); ")
               .appendLine(" cursor impData is  ")
               .appendLine(" select row_number() OVER(partition by tmp.c_open_acc_no_i,tmp.c_open_acc_name_i ORDER BY tmp.n_Row_Index asc) as RN, ")
               .appendLine("        C_DATA_TYPE,  ").appendLine("        C_PORT_CODE,  ")
               .appendLine("        C_SERIAL_CODE,  ").appendLine("        C_OPEN_ACC_NO_I,  ")
               .appendLine("            C_OPEN_ACC_NAME_I,  ").appendLine("            C_TRADE_DATE,  ")
               .appendLine("            N_DEBIT,  ").appendLine("            N_CREDIT,  ")
               .appendLine("            C_CURRENCY_CODE,  ").appendLine("            C_OPEN_ACC_NO,  ")
               .appendLine("            C_OPEN_ACC_NAME,  ").appendLine("            C_ABSTRACT,  ")
               .appendLine("            C_POSTSCRIPT,  ").appendLine("            C_USAGE,  ")
               .appendLine("            N_BALANCE,  ")
               .appendLine("            N_BALANCE_AVAILABLE,C_DATA_IF,D_T_TIME from R_C_CP_ACCWATER tmp; ")
               .appendLine(" begin ")
               .appendLine("   --以 本方账号+日期+序号（【数据类型】为‘明细’）为维度，删除正式表中的记录 ")
               .appendLine("   delete from T_C_CP_ACCWATER aw where aw.c_data_type = 'YQZL_DATA_DETAIL' AND aw.C_DATA_IF = '手工' and exists  ")
               .appendLine("       (select 1 from R_C_CP_ACCWATER tmp  ")
               .appendLine("         where  tmp.c_data_type = '明细' AND tmp.C_DATA_IF = '手工' and tmp.c_open_acc_no_i = aw.c_acc_no and to_date(tmp.c_trade_date,'YYYY/MM/DD') = aw.d_t_date and nvl(tmp.c_serial_code,'1') = nvl(aw.c_seq_code,'1')); ")
               .appendLine("   --循环校验，插入 ").appendLine("   for c in impData loop ")
               .appendLine("     if c.rn = 1 then  ").appendLine("         select count(1) into r_count  ")
               .appendLine("           from(select rownum as rn, m.* ")
               .appendLine("                   from (select w.* ").appendLine("                           from T_C_CP_ACCWATER w ")
               .appendLine("                          where w.c_acc_no = c.C_OPEN_ACC_NO_I ")
               .appendLine("                            and w.c_acc_name = c.c_open_acc_name_i ")
               .appendLine("                            and w.d_t_date < to_date(c.c_trade_date,'YYYY/MM/DD') ")
               .appendLine("                          order by w.d_t_date desc)m) mm ")
               .appendLine("         where mm.rn = 1; ").appendLine("         if r_count = 1 then ")
               .appendLine("             select mm.n_balance into latest_balace  ")
               .appendLine("               from (select rownum as rn, m.* ").appendLine("                       from (select w.* ")
               .appendLine("                               from T_C_CP_ACCWATER w ")
               .appendLine("                              where w.c_acc_no = c.C_OPEN_ACC_NO_I ")
               .appendLine("                                and w.c_acc_name = c.c_open_acc_name_i ")
               .appendLine("                                and w.d_t_date < to_date(c.c_trade_date,'YYYY/MM/DD') ")
               .appendLine("                              order by w.d_t_date desc)m) mm ")
               .appendLine("             where mm.rn = 1; ").appendLine("              ")
               .appendLine("             if nvl(c.n_balance,0) <> nvl(latest_balace,0) + nvl(c.n_debit,0) - nvl(c.n_credit,0) then ")
               .appendLine("                --数据不正常，两个操作：拼接错误信息，将本条余额作为前一条余额， ")
               .appendLine("                openAccNo_Date :=openAccNo_Date || c.c_open_acc_no_i || '|' || c.c_trade_date || ';'; ")
               .appendLine("                latest_balace := c.n_balance; ").appendLine("             else ")
               .appendLine("                latest_balace := c.n_balance; ").appendLine("             end if; ")
               .appendLine("          ").appendLine("         else ")
               .appendLine("             latest_balace := c.n_balance; ").appendLine("         end if; ")
               .appendLine("          ").appendLine("     else ")
               .appendLine("           if nvl(c.n_balance,0) <> nvl(latest_balace,0) + nvl(c.n_debit,0) - nvl(c.n_credit,0) then ")
               .appendLine("                --数据不正常，两个操作：拼接错误信息，将本条余额作为前一条余额， ")
               .appendLine("                openAccNo_Date:= openAccNo_Date || c.c_open_acc_no_i || '|' || c.c_trade_date || ';'; ")
               .appendLine("                latest_balace := c.n_balance; ").appendLine("            else ")
               .appendLine("                latest_balace := c.n_balance; ").appendLine("             end if; ")
               .appendLine("     end if; ").appendLine("      ")
               .appendLine("     --将临时表中的记录插入正式表 ").appendLine("    if c.c_data_type = '明细' then ")
               .appendLine("    insert into T_C_CP_ACCWATER(C_IDEN,C_PORT_CODE,C_SEQ_CODE,C_ACC_NO,  ")
               .appendLine("                C_ACC_NAME,D_T_DATE,N_DEBIT,N_CREDIT,C_DC_CODE,C_OPP_ACC_NO,  ")
               .appendLine("                C_OPP_ACC_NAME,C_DC_TYPE,C_SUMMARY,C_NOTE,C_USAGE,N_BALANCE,  ")
               .appendLine("                N_BALANCE_AVAL,N_CHECK_STATE,C_UPDATE_BY,C_UPDATE_TIME,  ")
               .appendLine("                C_CHECK_BY,C_CHECK_TIME,C_DATA_TYPE,D_T_TIME,C_UNIQUE_CODE,C_DATA_IF) ")
               .appendLine("    values (SEQU_C_CP_ACCWATER.NEXTVAL,c.c_port_code,c.c_serial_code,c.c_open_acc_no_i, ")
               .appendLine("           c.c_open_acc_name_i,to_date(c.c_trade_date,'YYYY/MM/DD'),c.n_debit, ")
               .appendLine("           c.n_credit,c.c_currency_code,c.c_open_acc_no,c.c_open_acc_name, ")
               .appendLine("           case when nvl(c.n_debit,0) > 0 then 0 else 1 end,c.c_Abstract,c.c_postscript,c.c_usage, ")
               .appendLine("           c.n_balance,c.n_balance_available,1,'',to_char(sysdate,'YYYYMMDD HH24:MI:SS'),'','', ")
               .appendLine("           (select v.c_dv_code from r_s_dv_voc v where v.c_dv_type = 'YQZL_DATA_TYPE' and v.c_dv_name = c.c_data_type), ")
               .appendLine("           c.D_T_TIME,'',c.C_DATA_IF); ").appendLine("    end if; ")
               .appendLine("   end loop; ").appendLine("    ")
               .appendLine("   --将数据导入余额正式表，两个操作： ")
               .appendLine("   --1.以 本方账号+日期+序号（【数据类型】为‘明细’）为维度，删除正式表中的记录 ")
               .appendLine("   --2.将临时表中的记录插入正式表 ").appendLine("   delete from T_C_CP_ACCBALANCE ab where exists  ")
               .appendLine("       (select 1 from R_C_CP_ACCWATER tmp  ")
               .appendLine("         where tmp.c_data_type = '余额' and  tmp.c_open_acc_no_i = ab.c_acc_no and to_date(tmp.c_trade_date,'YYYY/MM/DD') = ab.d_t_date ); ")
               .appendLine("    ")
               .appendLine("   INSERT INTO T_C_CP_ACCBALANCE(C_IDEN,C_PORT_CODE,C_SEQ_CODE,C_ACC_NO,C_ACC_NAME,C_ACC_ADDR, ")
               .appendLine("                    D_T_DATE,C_DC_CODE,N_BALANCE,N_BALANCE_AVAL,N_CHECK_STATE,C_UPDATE_BY, ")
               .appendLine("                    C_UPDATE_TIME,C_CHECK_BY,C_CHECK_TIME,C_DATA_IF) ")
               .appendLine("            SELECT SEQU_T_C_CP_ACCBALANCE_AUTOINC.NEXTVAL AS C_IDEN,A.C_PORT_CODE,A.C_SERIAL_CODE as C_SEQ_CODE,A.C_OPEN_ACC_NO_I as C_ACC_NO, ")
               .appendLine("                   A.C_OPEN_ACC_NAME_I as C_ACC_NAME,'' as C_ACC_ADDR,to_date(A.C_TRADE_DATE,'YYYY/MM/DD') as D_T_DATE, ")
               .appendLine("                   A.C_CURRENCY_CODE as C_DC_CODE,A.N_BALANCE,A.N_BALANCE_AVAILABLE as N_BALANCE_AVAL, ")
               .appendLine("                   1 AS N_CHECK_STATE,'' AS C_UPDATE_BY,to_char(sysdate,'YYYYMMDD HH24:MI:SS') AS C_UPDATE_TIME,'' AS C_CHECK_BY,'' AS C_CHECK_TIME,A.C_DATA_IF ")
               .appendLine("           FROM R_C_CP_ACCWATER A ")
               .appendLine("           WHERE A.C_DATA_TYPE = '余额'  ")
               .appendLine("       AND NOT EXISTS(SELECT 1 FROM T_C_CP_ACCBALANCE B WHERE  A.C_OPEN_ACC_NO_I=B.C_ACC_NO AND to_date(A.C_TRADE_DATE,'YYYY/MM/DD') = B.d_t_Date ); ")
               .appendLine("   commit; ").appendLine(" end PRC_TRANS_ACC_WATER_IMP; ").end_SQL()
               .build(UpdateType.REQUEST, "", "网银初始化数据导入SQL", "dev.three@vendor.example", "2018-07-06");
    }

    /**
     * 账户信息导入储存过程
     * 
     * @throws Exception
     */
    private void buildPRC_TRANS_FUND_ACC_IMP() throws Exception {
        // Generated procedure: builds c_tip_data first, while the tables still hold pre-import
        // data, listing staged accounts that already exist (number, name, address, CNY) and those
        // related to a different port. It then inserts missing parent orgs, then opening orgs,
        // then CNY accounts, so the later joins on trimmed number, name and address find the new
        // rows. Channel, account-type and port relations are added only for accounts that have
        // none. c_holder values containing '.0' lose their last two characters across the whole
        // table, so '123.0' becomes '123'. Any error rolls everything back and replaces c_tip_data
        // with the error text instead of raising.
        builder.createOrReplaceProcedure("PRC_TRANS_FUND_ACC_IMP").begin_SQL()
        .appendLine("   create or replace procedure PRC_TRANS_FUND_ACC_IMP(c_user         in varchar2,  ")
        .appendLine("                                           c_now_time     in varchar2,             ")
        .appendLine("                                           c_tip_data     out clob) is             ")
        .appendLine("  cursor existsFundAccData is           ")
        .appendLine("    select c_port_code,                 ")
        .appendLine("           c_open_acc_no,               ")
        .appendLine("           c_open_acc_name,             ")
        .appendLine("           c_open_addr,                 ")
        .appendLine("           c_org_code,                  ")
        .appendLine("           c_pay_code,                  ")
        .appendLine("           c_org_code_p,                ")
        .appendLine("           c_org_code_p_name,           ")
        .appendLine("           C_ACCOUNT_TYPE,              ")
        .appendLine("           c_org_type,                  ")
        .appendLine("           d_yearly_check_date,         ")
        .appendLine("           c_holder,                    ")
        .appendLine("           d_begin,                     ")
        .appendLine("           c_discard_status,                     ")
        .appendLine("           C_CHAN_MODE                  ")
        .appendLine("      from R_D_OD_ACC_INFO_TMP tmp      ")
        .appendLine("      where exists(select 1 from t_p_bi_fund_acc acc      ")
        .appendLine("      where acc.c_open_acc_no = tmp.c_open_acc_no         ")
        .appendLine("      and acc.c_open_acc_name = tmp.c_open_acc_name       ")
        .appendLine("      and acc.c_open_addr = tmp.c_open_addr               ")
        .appendLine("      and acc.c_dc_code = 'CNY');                         ")
        .appendLine("  cursor existsFundAccRelaData is                         ")
        .appendLine("    select rela.c_port_code,                              ")
        .appendLine("           tmp.c_open_acc_no,                             ")
        .appendLine("           tmp.c_open_acc_name,                           ")
        .appendLine("           tmp.c_open_addr,                               ")
        .appendLine("           tmp.c_org_code,                                ")
        .appendLine("           tmp.c_pay_code,                                ")
        .appendLine("           tmp.c_org_code_p,                              ")
        .appendLine("           tmp.c_org_code_p_name,                         ")
        .appendLine("           tmp.C_ACCOUNT_TYPE,                            ")
        .appendLine("           tmp.c_org_type,                                ")
        .appendLine("           tmp.d_yearly_check_date,                       ")
        .appendLine("           tmp.c_holder,                                  ")
        .appendLine("           tmp.d_begin,                                   ")
        .appendLine("           tmp.c_discard_status,                                   ")
        .appendLine("           tmp.C_CHAN_MODE                                ")
        .appendLine("      from R_D_OD_ACC_INFO_TMP tmp                        ")
        .appendLine("      left join t_p_bi_fund_acc acc                       ")
        .appendLine("      on acc.c_open_acc_no = tmp.c_open_acc_no            ")
        .appendLine("      and acc.c_open_acc_name = tmp.c_open_acc_name       ")
        .appendLine("      and acc.c_open_addr = tmp.c_open_addr               ")
        .appendLine("      left join t_p_ab_port_acc_rela rela                 ")
        .appendLine("      on rela.c_rela_code = acc.c_iden                    ")
        .appendLine("      where acc.c_dc_code = 'CNY'                         ")
        .appendLine("      and trim(tmp.c_port_code) is not null               ")
        .appendLine("      and trim(rela.c_port_code) is not null              ")
        .appendLine("      and trim(tmp.c_port_code) <> trim(rela.c_port_code);")
        .appendLine(" begin                                                     ")
        .appendLine("   --拼装提示信息 账户信息                                 ")
        .appendLine("   for fundAccData in existsFundAccData loop               ")
        .appendLine("     c_tip_data := c_tip_data || '账户（' || fundAccData.C_OPEN_ACC_NO || fundAccData.C_OPEN_ACC_NAME || '）已存在！;';     ")
        .appendLine("   end loop;                                               ")
        .appendLine("   --拼装提示信息 账户关联信息                             ")
        .appendLine("   for fundAccDataRela in existsFundAccRelaData loop       ")
        .appendLine("     c_tip_data := c_tip_data || '账户（' || fundAccDataRela.C_OPEN_ACC_NO || fundAccDataRela.C_OPEN_ACC_NAME || '）已关联组合'|| fundAccDataRela.c_port_code || '，请手工更改组合关联关系！;'; ")
        .appendLine("   end loop;                                               ")
        .appendLine("   --插入上级机构信息                                      ")
        .appendLine("   insert into t_p_bi_org                                  ")
        .appendLine("     (c_iden,                                              ")
        .appendLine("      c_org_code,                                          ")
        .appendLine("      c_org_name,                                          ")
        .appendLine("      c_dv_org_type,                                       ")
        .appendLine("      n_check_state,                                       ")
        .appendLine("      c_update_by,                                         ")
        .appendLine("      c_update_time,                                       ")
        .appendLine("      c_dv_trustee)                                        ")
        .appendLine("     select sequ_p_bi_org.nextval as c_iden,               ")
        .appendLine("            c_org_code_p as c_org_code,                    ")
        .appendLine("            c_org_code_p_name as c_org_name,               ")
        .appendLine("            c_dv_code as c_dv_org_type,                    ")
        .appendLine("            1 as n_check_state,                            ")
        .appendLine("            c_user as c_update_by,                         ")
        .appendLine("            c_now_time as c_update_time,                   ")
        .appendLine("            decode(c_dv_code, 'ORG_SYYH', 'TRUSTEE', '') as c_dv_trustee            ")
        .appendLine("       from (select distinct a.c_org_code_p, a.c_org_code_p_name, b.c_dv_code       ")
        .appendLine("               from R_D_OD_ACC_INFO_TMP a                                           ")
        .appendLine("               left join (select c_dv_code, c_dv_name                               ")
        .appendLine("                           from r_s_dv_voc                                          ")
        .appendLine("                          where c_dv_type = 'ORG_TYPE') b                           ")
        .appendLine("                 on a.c_org_type = b.c_dv_name                                      ")
        .appendLine("              where c_org_code_p not in (select c_org_code from t_p_bi_org)         ")
        .appendLine("                and trim(c_org_code_p) is not null);                                ")
        .appendLine("   --插入开户机构信息                                                               ")
        .appendLine("   insert into t_p_bi_org                                                           ")
        .appendLine("     (c_iden,                                                                       ")
        .appendLine("      c_org_code,                                                                   ")
        .appendLine("      c_org_name,                                                                   ")
        .appendLine("      c_dv_org_type,                                                                ")
        .appendLine("      n_check_state,                                                                ")
        .appendLine("      c_update_by,                                                                  ")
        .appendLine("      c_update_time,                                                                ")
        .appendLine("      c_org_code_p,                                                                 ")
        .appendLine("      c_pay_code)                                                                   ")
        .appendLine("     select sequ_p_bi_org.nextval as c_iden,                                        ")
        .appendLine("            c_org_code,                                                             ")
        .appendLine("            c_open_addr           as c_org_name,                                    ")
        .appendLine("            c_dv_code             as c_dv_org_type,                                 ")
        .appendLine("            1                     as n_check_state,                                 ")
        .appendLine("            c_user             as c_update_by,                                      ")
        .appendLine("            c_now_time         as c_update_time,                                    ")
        .appendLine("            c_org_code_p,                                                           ")
        .appendLine("            c_pay_code                                                              ")
        .appendLine("       from (select distinct a.c_org_code,                                          ")
        .appendLine("                             a.c_open_addr,                                         ")
        .appendLine("                             b.c_dv_code,                                           ")
        .appendLine("                             a.c_org_code_p,                                        ")
        .appendLine("                             a.c_pay_code                                           ")
        .appendLine("               from R_D_OD_ACC_INFO_TMP a                                           ")
        .appendLine("               left join (select c_dv_code, c_dv_name                               ")
        .appendLine("                           from r_s_dv_voc                                          ")
        .appendLine("                          where c_dv_type = 'ORG_TYPE') b                           ")
        .appendLine("                 on a.c_org_type = b.c_dv_name                                      ")
        .appendLine("              where c_org_code not in (select c_org_code from t_p_bi_org)           ")
        .appendLine("                and trim(c_org_code) is not null                                    ")
        .appendLine("                and b.c_dv_code is not null);                                       ")
        .appendLine("   --插入账号信息                                                                   ")
        .appendLine("   insert into t_p_bi_fund_acc                                                      ")
        .appendLine("     (c_iden,                                                                       ")
        .appendLine("      c_open_acc_no,                                                                ")
        .appendLine("      c_open_acc_name,                                                              ")
        .appendLine("      c_open_addr,                                                                  ")
        .appendLine("      c_org_code,                                                                   ")
        .appendLine("      c_dc_code,                                                                    ")
        .appendLine("      n_check_state,                                                                ")
        .appendLine("      c_update_by,                                                                  ")
        .appendLine("      c_update_time,                                                                ")
        .appendLine("      d_begin,                                                                      ")
        .appendLine("      d_end,                                                                        ")
        .appendLine("      d_yearly_check_date,                                                          ")
        .appendLine("      C_PAY_CODE,                                                                   ")
        .appendLine("      c_account_type,                                                               ")
        .appendLine("      c_discard_status,                                                               ")
        .appendLine("      c_holder)                                                                     ")
        .appendLine("     select sequ_p_bi_fund_acc.nextval as c_iden,                                   ")
        .appendLine("            a.c_open_acc_no as c_open_acc_no,                                       ")
        .appendLine("            a.c_open_acc_name as c_open_acc_name,                                   ")
        .appendLine("            a.c_open_addr as c_open_addr,                                           ")
        .appendLine("            a.c_org_code as c_org_code,                                             ")
        .appendLine("            'CNY' as c_dc_code,                                                     ")
        .appendLine("            1 as n_check_state,                                                     ")
        .appendLine("            c_user as c_update_by,                                                  ")
        .appendLine("            c_now_time as c_update_time,                                            ")
        .appendLine("            to_date(a.d_begin,'yyyy/MM/dd') as d_begin,                             ")
        .appendLine("            to_date('99981231', 'yyyy/MM/dd') as d_end,                             ")
        .appendLine("            to_date(a.d_yearly_check_date,'yyyy/MM/dd') as d_yearly_check_date,     ")
        .appendLine("            a.C_PAY_CODE as C_PAY_CODE,                                             ")
        .appendLine("            b.c_Dv_code as c_account_type,                                          ")
        .appendLine("            voc.c_dv_code as c_discard_status,                             ")
        .appendLine("            a.c_holder as c_holder                                                  ")
        .appendLine("       from R_D_OD_ACC_INFO_TMP a                                                   ")
        .appendLine("       left join (select c_dac_code as c_Dv_code, c_dac_name as c_dv_name           ")
        .appendLine("                    from t_s_dac_type) b                                            ")
        .appendLine("         on a.c_account_type = b.c_dv_name                                          ")
        .appendLine("         left join (select c_dv_name,c_dv_code from r_s_dv_voc   where c_dv_type='ACC_LONG_DISCARD_STATUS') voc     ")
        .appendLine("          on voc.c_dv_name=a.c_discard_status     ")
        .appendLine("      where trim(a.c_open_acc_no) is not null                                       ")
        .appendLine("        and not exists (select 1                                                    ")
        .appendLine("               from t_p_bi_fund_acc acc                                             ")
        .appendLine("              where acc.c_open_acc_no = a.c_open_acc_no                             ")
        .appendLine("                and acc.c_open_acc_name = a.c_open_acc_name                         ")
        .appendLine("                and acc.c_open_addr = a.c_open_addr                                 ")
        .appendLine("                and acc.c_dc_code = 'CNY');                                         ")
        .appendLine("   update t_p_bi_fund_acc                                                           ")
        .appendLine("      set c_holder = SUBSTR(c_holder, 1, (LENGTH(c_holder) - LENGTH('.0')))         ")
        .appendLine("    where instr(c_holder, '.0') > 0;                                                ")
        .appendLine("   --插入渠道信息  STORY #55151 【示例客户】【优化】导入账户时候需要增加一列，系统能够判断是否是银企直连还是深圳通，然后自动配置渠     ")
        .appendLine("   insert into T_C_CP_PASSMODE       ").appendLine("     (C_IDEN,                        ")
        .appendLine("      C_DATA_TYPE,                   ").appendLine("      C_CHAN_MODE,                   ")
        .appendLine("      C_FUND_ACC_ID,                 ").appendLine("      C_ACC_NO,                      ")
        .appendLine("      C_ACC_NAME,                    ").appendLine("      C_ACC_ADDR,                    ")
        .appendLine("      N_CHECK_STATE,                 ").appendLine("      C_UPDATE_BY,                   ")
        .appendLine("      C_UPDATE_TIME,                 ").appendLine("      C_CHECK_BY,                    ")
        .appendLine("      C_CHECK_TIME,                  ").appendLine("      C_DC_CODE)                     ")
        .appendLine("     select Sequ_c_Cp_Passmode.Nextval as C_IDEN,                    ")
        .appendLine("            'YEMX_YWLX' as C_DATA_TYPE,                              ")
        .appendLine("            voc.c_Dv_code as C_CHAN_MODE,                            ")
        .appendLine("            fa.C_IDEN as C_FUND_ACC_ID,                              ")
        .appendLine("            a.C_OPEN_ACC_NO as C_ACC_NO,                             ")
        .appendLine("            a.C_OPEN_ACC_NAME as C_ACC_NAME,                         ")
        .appendLine("            a.C_OPEN_ADDR as C_ACC_ADDR,                             ")
        .appendLine("            0 as N_CHECK_STATE,                                      ")
        .appendLine("            c_user as c_update_by,                                   ")
        .appendLine("            c_now_time as c_update_time,                             ")
        .appendLine("            '' as C_CHECK_BY,                                        ")
        .appendLine("            '' as C_CHECK_TIME,                                      ")
        .appendLine("            ' ' as C_DC_CODE                                         ")
        .appendLine("       from R_D_OD_ACC_INFO_TMP a                                    ")
        .appendLine("       left join t_p_bi_fund_acc fa                                  ")
        .appendLine("         on trim(a.C_OPEN_ACC_NO) = fa.c_open_acc_no                 ")
        .appendLine("        and trim(a.C_OPEN_ACC_NAME) = fa.C_OPEN_ACC_NAME             ")
        .appendLine("        and trim(a.C_OPEN_ADDR) = fa.C_OPEN_ADDR                     ")
        .appendLine("        and fa.c_dc_code = 'CNY'                                     ")
        .appendLine("       left join (select c_Dv_code, c_dv_name                        ")
        .appendLine("                    from r_s_dv_voc                                  ")
        .appendLine("                   where c_dv_type = 'CHAN_MODE') voc                ")
        .appendLine("         on trim(a.C_CHAN_MODE) = voc.c_dv_name                      ")
        .appendLine("      where 1 = 1                                                    ")
        .appendLine("        and fa.C_IDEN is not null                                    ")
        .appendLine("        and voc.c_Dv_code is not null                                ")
        .appendLine("        and not exists (select 1                                     ")
        .appendLine("               from T_C_CP_PASSMODE b                                ")
        .appendLine("              where b.C_FUND_ACC_ID = fa.C_IDEN);                    ")

        .appendLine("\t-- 插入账户类型关联表")
        .appendLine("\tinsert into T_CP_FUNDTYPE_RELA                                                      ")
        .appendLine("     (c_iden,                                                                       ")
        .appendLine("      c_rela_code,                                                                ")
        .appendLine("      c_account_type,                                                              ")
        .appendLine("      c_update_by,                                                                    ")
        .appendLine("      c_update_time)                                                                   ")
        .appendLine("     select sequ_CP_FUNDTYPE_RELA.nextval as c_iden,                                   ")
        .appendLine("            fa.C_IDEN as c_rela_code,          ")
        .appendLine("            b.c_dv_code as c_account_type ,                                                     ")
        .appendLine("            c_user as c_update_by,                                                  ")
        .appendLine("            c_now_time as c_update_time                                               ")
        .appendLine("     from R_D_OD_ACC_INFO_TMP a                                    ")
        .appendLine("       left join t_p_bi_fund_acc fa                                  ")
        .appendLine("         on trim(a.C_OPEN_ACC_NO) = fa.c_open_acc_no                 ")
        .appendLine("        and trim(a.C_OPEN_ACC_NAME) = fa.C_OPEN_ACC_NAME             ")
        .appendLine("        and trim(a.C_OPEN_ADDR) = fa.C_OPEN_ADDR                     ")
        .appendLine("        and fa.c_dc_code = 'CNY'                                     ")
        .appendLine("       left join (select c_dac_code as c_Dv_code, c_dac_name as c_dv_name          ")
        .appendLine("                    from t_s_dac_type) b                                           ")
        .appendLine("         on a.c_account_type = b.c_dv_name                                         ")
        .appendLine("      where trim(a.c_port_code) is not null                                        ")
        .appendLine("      and fa.C_IDEN is not null                                                    ")
        .appendLine("      and not exists (select 1                                                     ")
        .appendLine("               from T_CP_FUNDTYPE_RELA r                                         ")
        .appendLine("              where r.c_rela_code = fa.C_IDEN);")
        .appendLine("    --插入产品账户关联表                                             ")
        .appendLine("   insert into t_p_ab_port_acc_rela                                  ")
        .appendLine("     (c_iden, c_port_code, c_rela_code, c_account_type)              ")
        .appendLine("     select sequ_p_ab_port_acc_rela.nextval as c_iden,               ")
        .appendLine("            a.c_port_code                   as c_port_code,          ")
        .appendLine("            fa.C_IDEN                       as c_rela_code,          ")
        .appendLine("            b.c_dv_code                     as c_account_type        ")
        .appendLine("       from R_D_OD_ACC_INFO_TMP a                                    ")
        .appendLine("       left join t_p_bi_fund_acc fa                                  ")
        .appendLine("         on trim(a.C_OPEN_ACC_NO) = fa.c_open_acc_no                 ")
        .appendLine("        and trim(a.C_OPEN_ACC_NAME) = fa.C_OPEN_ACC_NAME             ")
        .appendLine("        and trim(a.C_OPEN_ADDR) = fa.C_OPEN_ADDR                     ")
        .appendLine("        and fa.c_dc_code = 'CNY'                                     ")
        .appendLine("       left join (select c_dac_code as c_Dv_code, c_dac_name as c_dv_name          ")
        .appendLine("                    from t_s_dac_type) b                                           ")
        .appendLine("         on a.c_account_type = b.c_dv_name                                         ")
        .appendLine("      where trim(a.c_port_code) is not null                                        ")
        .appendLine("      and fa.C_IDEN is not null                                                    ")
        .appendLine("      and not exists (select 1                                                     ")
        .appendLine("               from t_p_ab_port_acc_rela r                                         ")
        .appendLine("              where r.c_rela_code = fa.C_IDEN);                                    ")
        .appendLine("   --更新账户表组合字段                                                            ")
        .appendLine("    update  t_p_bi_fund_acc fa set fa.c_ass_code = (                               ")
        .appendLine("       select a.c_port_code  from R_D_OD_ACC_INFO_TMP a                            ")
        .appendLine("       where trim(a.C_OPEN_ACC_NO) = fa.c_open_acc_no                              ")
        .appendLine("        and trim(a.C_OPEN_ACC_NAME) = fa.C_OPEN_ACC_NAME                           ")
        .appendLine("        and trim(a.C_OPEN_ADDR) = fa.C_OPEN_ADDR                                   ")
        .appendLine("        and fa.c_dc_code = 'CNY'                                                   ")
        .appendLine("        and trim(a.c_port_code) is not null                                        ")
        .appendLine("        and (trim(fa.c_ass_code) is null or (trim(fa.c_ass_code) is not null       ")
        .appendLine("        and trim(a.c_port_code) <> trim(fa.c_ass_code)))                           ")
        .appendLine("        and a.c_port_code = (select rela.c_port_code from t_p_ab_port_acc_rela rela where rela.c_rela_code = fa.c_iden)      ")
        .appendLine("     )                                                                             ")
        .appendLine("     where exists (select 1                                                        ")
        .appendLine("     from R_D_OD_ACC_INFO_TMP a                                                    ")
        .appendLine("      where trim(a.C_OPEN_ACC_NO) = fa.c_open_acc_no                               ")
        .appendLine("        and trim(a.C_OPEN_ACC_NAME) = fa.C_OPEN_ACC_NAME                           ")
        .appendLine("        and trim(a.C_OPEN_ADDR) = fa.C_OPEN_ADDR                                   ")
        .appendLine("        and fa.c_dc_code = 'CNY'                                                   ")
        .appendLine("        and trim(a.c_port_code) is not null                                        ")
        .appendLine("        and (trim(fa.c_ass_code) is null or(trim(fa.c_ass_code) is not null        ")
        .appendLine("        and trim(a.c_port_code) <> trim(fa.c_ass_code)))                           ")
        .appendLine("        and a.c_port_code = (select rela.c_port_code from t_p_ab_port_acc_rela rela where rela.c_rela_code = fa.c_iden)      ")
        .appendLine("         );                                                                        ")
        .appendLine("                                                                                   ")
        .appendLine("   COMMIT;                                                                         ")
        .appendLine("   EXCEPTION                                                                       ")
        .appendLine("   WHEN OTHERS THEN                                                                ")
        .appendLine("     ROLLBACK;                                                                     ")
        .appendLine("     c_tip_data := '账户信息导入失败!ERROR MSG:' || SQLERRM;                       ")
        .appendLine(" \tend PRC_TRANS_FUND_ACC_IMP;                                                      ")
        .end_SQL()
        .build(UpdateType.REQUEST, "", "STORY #58949 【示例客户】希望实现产品账户信息与产品基本信息进行关联更新；", "dev.three@vendor.example", "2018-010-16");
    }

}
