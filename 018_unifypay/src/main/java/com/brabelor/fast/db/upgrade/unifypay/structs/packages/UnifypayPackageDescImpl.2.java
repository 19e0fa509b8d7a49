package com.brabelor.fast.db.upgrade.unifypay.structs.packages;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.PackageBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/**
 * This class describes the PKG_FUN_GET_FAX database package for the upgrade framework. The SQL
 * text is assembled line by line through appendLine and closed with end_SQL before build, so the
 * exact text, including the inline SQL comments, is what reaches the database.
 */
public class UnifypayPackageDescImpl extends BaseStructDesc {

    /**
     * This must be assigned before PkgFunGetFaxInfoPackage runs, because the method calls it
     * directly with no null check. The same instance builds both the specification and the body.
     */
    private PackageBuilder pkgBuilder = null;

    /**
     * Registers the PKG_FUN_GET_FAX package (specification, then body) with the
     * fax-number lookup functions.
     */
    private void PkgFunGetFaxInfoPackage() throws Exception {
        // The specification is built before the body because Oracle compiles a package body
        // against its specification. Creating the body first would leave it invalid. Both scripts
        // use CREATE OR REPLACE, so running this again replaces the package instead of failing
        // because it already exists. Both calls pass the same UpdateType and request arguments, so
        // the specification and body are recorded under one request. Every function returns
        // VARCHAR2. F_GETFAX_BANK_ZHZLMGR holds its result in a 1000-character variable, while the
        // other functions use 200 characters. Its result joins fax, contact, phone and mail, so it
        // can be longer than a plain fax number.
        pkgBuilder.createOrReplacePackage("PKG_FUN_GET_FAX")
    			.begin_SQL().appendLine(" CREATE OR REPLACE PACKAGE PKG_FUN_GET_FAX AS ")
    			.appendLine(" FUNCTION F_GETFAX_BANK_FUNDBEGIN(I_ASUNIT IN VARCHAR2,I_PAYTYPE IN VARCHAR2,I_ORGTYPE IN NUMBER,I_PAYTYPE1 IN VARCHAR2) RETURN VARCHAR2; ")
    			.appendLine(" FUNCTION F_GETFAX_BANK_ZHZLMGR(I_OPENACC IN VARCHAR2,I_ACCNAME IN VARCHAR2,I_Addr IN VARCHAR2,I_PORTCODE IN VARCHAR2,I_PAYTYPE IN VARCHAR2) RETURN VARCHAR2; ")
    			.appendLine(" FUNCTION F_GETFAX_FUND_FUNDBEGIN(I_SECCODE IN VARCHAR2,I_PAYTYPE IN VARCHAR2) RETURN VARCHAR2; ")
    			.appendLine(" FUNCTION F_GETFAX_FUND_KHZLMGR(I_OPENTYPE IN VARCHAR2,I_PAYTYPE IN VARCHAR2) RETURN VARCHAR2; ")
    			.appendLine(" FUNCTION F_GETFAX_FUND_ZHZLMGR(I_ACCNO IN VARCHAR2,I_PORTCODE IN VARCHAR2,I_PAYTYPE IN VARCHAR2) RETURN VARCHAR2; ")
    			.appendLine(" END PKG_FUN_GET_FAX; ").end_SQL()
    			.build(UpdateType.REQUEST, "82090", "STORY #82090 估值系统oracle函数兼容性改造", "upgrade.author@corp.example", "2020-05-20");

    	pkgBuilder.createOrReplacePackageBody("PKG_FUN_GET_FAX")
				.begin_SQL().appendLine(" CREATE OR REPLACE PACKAGE BODY PKG_FUN_GET_FAX AS ")
				.appendLine(" FUNCTION F_GETFAX_BANK_FUNDBEGIN(I_ASUNIT IN VARCHAR2,I_PAYTYPE IN VARCHAR2,I_ORGTYPE IN NUMBER,I_PAYTYPE1 IN VARCHAR2) ")
				.appendLine("  RETURN VARCHAR2 AS")
				.appendLine("  v_result varchar2(200);").appendLine("  v_port_code varchar2(20);").appendLine("  v_acc_no_i varchar2(200);").appendLine("  v_org_code varchar2(200);").appendLine("  v_org_code_p varchar2(200);")
				.appendLine("  /*根据资产代码、款项类型、机构类型（0-子机构 1-上级机构）获取开基业务对应托管行的传真号码*/")
				.appendLine("BEGIN").appendLine("  select c_port_code into v_port_code from t_p_ab_port where c_ass_code=i_asunit and n_check_state=1 and rownum=1;")
				.appendLine("  select a.c_open_acc_no_i into v_acc_no_i from T_C_CP_TPL_RELA A ")
				.appendLine("                      where a.c_port_code=v_port_code and a.c_pay_type=i_paytype and a.n_check_state=1 and rownum=1;")
				.appendLine("  select c_org_code into v_org_code from T_P_BI_FUND_ACC where c_open_acc_no=v_acc_no_i and n_check_state=1 and rownum = 1;")
				.appendLine("  select c_org_code_p into v_org_code_p from t_p_bi_org where c_org_code=v_org_code and n_check_state=1 and rownum = 1;")
				.appendLine("  if(I_ORGTYPE = 0) then")
				.appendLine("    if( length(I_PAYTYPE1)> 0) then")
				.appendLine("      select faxno into v_result from (select faxno from (select a.c_fax||' '||a.c_fax_ext faxno from T_P_BI_FAX a where a.c_Assist_Code")
				.appendLine("                   in(select c_Rela_code from T_P_BI_ORG_RELA where c_org_code = v_org_code and c_rela_type = 'fax') and a.c_pay_type=I_PAYTYPE1")
				.appendLine("                   order by a.c_Assist_Code)  where rownum = 1) ;").appendLine("    else")
				.appendLine("      select faxno into v_result from (select faxno from (select a.c_fax||' '||a.c_fax_ext faxno from T_P_BI_FAX a where a.c_Assist_Code")
				.appendLine("                   in(select c_Rela_code from T_P_BI_ORG_RELA where c_org_code = v_org_code and c_rela_type = 'fax') and a.c_pay_type is null")
				.appendLine("                   order by a.c_Assist_Code)  where rownum = 1) ;").appendLine("    end if;").appendLine("  else")
				.appendLine("     if( length(I_PAYTYPE1)> 0) then")
				.appendLine("      select faxno into v_result from (select faxno from (select a.c_fax||' '||a.c_fax_ext faxno from T_P_BI_FAX a where a.c_Assist_Code")
				.appendLine("                   in(select c_Rela_code from T_P_BI_ORG_RELA where c_org_code = v_org_code_p and c_rela_type = 'fax') and a.c_pay_type=I_PAYTYPE1")
				.appendLine("                   order by a.c_Assist_Code)  where rownum = 1) ;").appendLine("    else")
				.appendLine("      select faxno into v_result from (select faxno from (select a.c_fax||' '||a.c_fax_ext faxno from T_P_BI_FAX a where a.c_Assist_Code")
				.appendLine("                   in(select c_Rela_code from T_P_BI_ORG_RELA where c_org_code = v_org_code_p and c_rela_type = 'fax') and a.c_pay_type is null")
				.appendLine("                   order by a.c_Assist_Code)  where rownum = 1) ;").appendLine("    end if; ").appendLine("  end if; ").appendLine("  return v_result; ").appendLine(" END F_GETFAX_BANK_FUNDBEGIN; ")
				
				.appendLine(" FUNCTION F_GETFAX_BANK_ZHZLMGR(I_OPENACC IN VARCHAR2,I_ACCNAME IN VARCHAR2,I_Addr IN VARCHAR2,I_PORTCODE IN VARCHAR2,I_PAYTYPE IN VARCHAR2)  ")
				.appendLine("   RETURN VARCHAR2 AS   ")
				.appendLine("  v_result varchar2(1000); v_org_code varchar2(200); v_org_code_p varchar2(200);   ").appendLine("  BEGIN   ")
				.appendLine("  select t.c_org_code into v_org_code from T_P_BI_FUND_ACC t where t.c_open_acc_no=I_OPENACC AND t.c_open_acc_name = I_ACCNAME and t.c_open_addr = I_Addr  and n_check_state=1 and rownum = 1;   ")
				.appendLine("  select c_org_code_p into v_org_code_p from t_p_bi_org where c_org_code=v_org_code and n_check_state=1 and rownum = 1;    ")
				.appendLine("   select case when TRIM(c_fax) IS NULL THEN '无传真'||C_iden||'#'||C_CONTACT||'#'||C_PHONE ||'#'||C_MAIL ")
				.appendLine("               when trim(c_fax_ext) is null then c_fax||'#'||C_CONTACT||'#'||C_PHONE ||'#'||C_MAIL    ")
				.appendLine("               else c_fax||' '||c_fax_ext||'#'||C_CONTACT||'#'||C_PHONE ||'#'||C_MAIL END    ")
				.appendLine("    into v_result from (   ").appendLine("  SELECT * FROM (   ")
				.appendLine("  select * from (select a.* from  (   ").appendLine("  --- 组合与款型类型  ")
				.appendLine("        SELECT FAX.c_fax,FAX.c_fax_ext,nvl(fax.c_contact,fax.c_assist_name) as  c_assist_name,nvl(fax.c_contact,fax.c_assist_name) as  C_CONTACT,fax.c_contact_role,FAX.C_PHONE,FAX.C_FAX_L,FAX.n_delay,FAX.n_recount,   ")
				.appendLine("        FAX.c_assist_code,FAX.c_iden,trim(nvl(FAXRELA.c_pay_type,fax.c_pay_type)) AS c_pay_type,FAX.c_mail,FAX.n_check_state,FAX.d_begin,   ")
				.appendLine("        FAX.d_end,NVL(FAXRELA.c_port_code,FAX.c_Port_Code) AS c_port_code   ").appendLine("        FROM T_P_BI_FAX FAX LEFT JOIN T_P_BI_FAX_RELA FAXRELA ON FAX.C_ASSIST_CODE = FAXRELA.C_RELA_CODE   ")
				.appendLine("        AND FAXRELA.N_CHECK_STATE > 0   ").appendLine("       )   ")
				.appendLine("         a where a.c_Assist_Code in(select c_Rela_code from T_P_BI_ORG_RELA where c_org_code = v_org_code and c_rela_type = 'fax') AND a.c_port_code = I_PORTCODE and a.c_pay_type = I_PAYTYPE  and (TRUNC(SYSDATE,'dd') >= A.D_BEGIN AND TRUNC(SYSDATE,'dd') <= A.D_END) ORDER BY c_Fax_L ASC,D_END ASC,c_port_code nulls last)   ")
				.appendLine("  union all   ").appendLine("  -- 群组与款项类型  ")
				.appendLine("  select * from (select a.* from  (   ").appendLine("        SELECT FAX.c_fax,FAX.c_fax_ext,nvl(fax.c_contact,fax.c_assist_name) as  c_assist_name,nvl(fax.c_contact,fax.c_assist_name) as  C_CONTACT,fax.c_contact_role,FAX.C_PHONE,FAX.C_FAX_L,FAX.n_delay,FAX.n_recount,   ")
				.appendLine("        FAX.c_assist_code,FAX.c_iden,trim(nvl(FAXRELA.c_pay_type,fax.c_pay_type)) AS c_pay_type,FAX.c_mail,FAX.n_check_state,FAX.d_begin,   ")
				.appendLine("        FAX.d_end,NVL(FAXRELA.c_port_code,FAX.c_Port_Code) AS c_port_code   ").appendLine("        FROM T_P_BI_FAX FAX LEFT JOIN T_P_BI_FAX_RELA FAXRELA ON FAX.C_ASSIST_CODE = FAXRELA.C_RELA_CODE   ")
				.appendLine("        AND FAXRELA.N_CHECK_STATE > 0   ").appendLine("       )   ")
				.appendLine("         a where a.c_Assist_Code in(select c_Rela_code from T_P_BI_ORG_RELA where c_org_code = v_org_code and c_rela_type = 'fax') AND a.c_port_code in (select c_group_code  from T_P_AB_GROUP_RELA where c_port_code = I_PORTCODE) and a.c_pay_type = I_PAYTYPE  and (TRUNC(SYSDATE,'dd') >= A.D_BEGIN AND TRUNC(SYSDATE,'dd') <= A.D_END) ORDER BY c_Fax_L ASC,D_END ASC,c_port_code nulls last)   ")
				.appendLine("  union all   ").appendLine("  -- 组合与款项类型为空  ")
				.appendLine("  select * from (select a.* from  (   ").appendLine("        SELECT FAX.c_fax,FAX.c_fax_ext,nvl(fax.c_contact,fax.c_assist_name) as  c_assist_name,nvl(fax.c_contact,fax.c_assist_name) as  C_CONTACT,fax.c_contact_role,FAX.C_PHONE,FAX.C_FAX_L,FAX.n_delay,FAX.n_recount,   ")
				.appendLine("        FAX.c_assist_code,FAX.c_iden,trim(nvl(FAXRELA.c_pay_type,fax.c_pay_type)) AS c_pay_type,FAX.c_mail,FAX.n_check_state,FAX.d_begin,   ")
				.appendLine("        FAX.d_end,NVL(FAXRELA.c_port_code,FAX.c_Port_Code) AS c_port_code   ").appendLine("        FROM T_P_BI_FAX FAX LEFT JOIN T_P_BI_FAX_RELA FAXRELA ON FAX.C_ASSIST_CODE = FAXRELA.C_RELA_CODE   ")
				.appendLine("        AND FAXRELA.N_CHECK_STATE > 0   ").appendLine("       )   ")
				.appendLine("         a where a.c_Assist_Code in(select c_Rela_code from T_P_BI_ORG_RELA where c_org_code = v_org_code and c_rela_type = 'fax') AND a.c_port_code = I_PORTCODE and a.c_pay_type is null  and (TRUNC(SYSDATE,'dd') >= A.D_BEGIN AND TRUNC(SYSDATE,'dd') <= A.D_END) ORDER BY c_Fax_L ASC,D_END ASC,c_port_code nulls last)   ")
				.appendLine("  union all   ").appendLine("  -- 群组与款项类型为空  ")
				.appendLine("  select * from (select a.* from  (   ").appendLine("        SELECT FAX.c_fax,FAX.c_fax_ext,nvl(fax.c_contact,fax.c_assist_name) as  c_assist_name,nvl(fax.c_contact,fax.c_assist_name) as  C_CONTACT,fax.c_contact_role,FAX.C_PHONE,FAX.C_FAX_L,FAX.n_delay,FAX.n_recount,   ")
				.appendLine("        FAX.c_assist_code,FAX.c_iden,trim(nvl(FAXRELA.c_pay_type,fax.c_pay_type)) AS c_pay_type,FAX.c_mail,FAX.n_check_state,FAX.d_begin,   ")
				.appendLine("        FAX.d_end,NVL(FAXRELA.c_port_code,FAX.c_Port_Code) AS c_port_code   ").appendLine("        FROM T_P_BI_FAX FAX LEFT JOIN T_P_BI_FAX_RELA FAXRELA ON FAX.C_ASSIST_CODE = FAXRELA.C_RELA_CODE   ")
				.appendLine("        AND FAXRELA.N_CHECK_STATE > 0   ").appendLine("       )   ")
				.appendLine("         a where a.c_Assist_Code in(select c_Rela_code from T_P_BI_ORG_RELA where c_org_code = v_org_code and c_rela_type = 'fax') AND a.c_port_code in (select c_group_code  from T_P_AB_GROUP_RELA where c_port_code = I_PORTCODE) and a.c_pay_type is null  and (TRUNC(SYSDATE,'dd') >= A.D_BEGIN AND TRUNC(SYSDATE,'dd') <= A.D_END) ORDER BY c_Fax_L ASC,D_END ASC,c_port_code nulls last)   ")
				.appendLine("  union all   ").appendLine("  -- 组合为空款项类型不为空  ")
				.appendLine("  select * from (select a.* from  (   ").appendLine("        SELECT FAX.c_fax,FAX.c_fax_ext,nvl(fax.c_contact,fax.c_assist_name) as  c_assist_name,nvl(fax.c_contact,fax.c_assist_name) as  C_CONTACT,fax.c_contact_role,FAX.C_PHONE,FAX.C_FAX_L,FAX.n_delay,FAX.n_recount,   ")
				.appendLine("        FAX.c_assist_code,FAX.c_iden,trim(nvl(FAXRELA.c_pay_type,fax.c_pay_type)) AS c_pay_type,FAX.c_mail,FAX.n_check_state,FAX.d_begin,   ")
				.appendLine("        FAX.d_end,NVL(FAXRELA.c_port_code,FAX.c_Port_Code) AS c_port_code   ").appendLine("        FROM T_P_BI_FAX FAX LEFT JOIN T_P_BI_FAX_RELA FAXRELA ON FAX.C_ASSIST_CODE = FAXRELA.C_RELA_CODE   ")
				.appendLine("        AND FAXRELA.N_CHECK_STATE > 0   ").appendLine("       )   ")
				.appendLine("         a where a.c_Assist_Code in(select c_Rela_code from T_P_BI_ORG_RELA where c_org_code = v_org_code and c_rela_type = 'fax') AND a.c_port_code is null and a.c_pay_type = I_PAYTYPE  and (TRUNC(SYSDATE,'dd') >= A.D_BEGIN AND TRUNC(SYSDATE,'dd') <= A.D_END) ORDER BY c_Fax_L ASC,D_END ASC,c_port_code nulls last)   ")
				.appendLine("  union all   ").appendLine("  -- 组合与款项类型均为空  ")
				.appendLine("  select * from (select a.* from  (   ").appendLine("        SELECT FAX.c_fax,FAX.c_fax_ext,nvl(fax.c_contact,fax.c_assist_name) as  c_assist_name,nvl(fax.c_contact,fax.c_assist_name) as  C_CONTACT,fax.c_contact_role,FAX.C_PHONE,FAX.C_FAX_L,FAX.n_delay,FAX.n_recount,   ")
				.appendLine("        FAX.c_assist_code,FAX.c_iden,trim(nvl(FAXRELA.c_pay_type,fax.c_pay_type)) AS c_pay_type,FAX.c_mail,FAX.n_check_state,FAX.d_begin,   ")
				.appendLine("        FAX.d_end,NVL(FAXRELA.c_port_code,FAX.c_Port_Code) AS c_port_code   ").appendLine("        FROM T_P_BI_FAX FAX LEFT JOIN T_P_BI_FAX_RELA FAXRELA ON FAX.C_ASSIST_CODE = FAXRELA.C_RELA_CODE   ")
				.appendLine("        AND FAXRELA.N_CHECK_STATE > 0   ").appendLine("       )   ")
				.appendLine("         a where a.c_Assist_Code in(select c_Rela_code from T_P_BI_ORG_RELA where c_org_code = v_org_code and c_rela_type = 'fax') AND a.c_port_code is null and a.c_pay_type is null  and (TRUNC(SYSDATE,'dd') >= A.D_BEGIN AND TRUNC(SYSDATE,'dd') <= A.D_END) AND NOT EXISTS (SELECT 1 FROM t_p_bi_fax t WHERE a.c_assist_code = t.c_assist_code AND (c_port_code IS NOT NULL OR c_pay_type IS NOT NULL)) ORDER BY c_Fax_L ASC,D_END ASC,c_port_code nulls last)   ")
				.appendLine("  /* 总行传真号码 */   ").appendLine("  union all   ").appendLine("  select * from (select a.* from  (   ").appendLine("        SELECT FAX.c_fax,FAX.c_fax_ext,nvl(fax.c_contact,fax.c_assist_name) as  c_assist_name,nvl(fax.c_contact,fax.c_assist_name) as  C_CONTACT,fax.c_contact_role,FAX.C_PHONE,FAX.C_FAX_L,FAX.n_delay,FAX.n_recount,   ")
				.appendLine("        FAX.c_assist_code,FAX.c_iden,trim(nvl(FAXRELA.c_pay_type,fax.c_pay_type)) AS c_pay_type,FAX.c_mail,FAX.n_check_state,FAX.d_begin,   ")
				.appendLine("        FAX.d_end,NVL(FAXRELA.c_port_code,FAX.c_Port_Code) AS c_port_code   ").appendLine("        FROM T_P_BI_FAX FAX LEFT JOIN T_P_BI_FAX_RELA FAXRELA ON FAX.C_ASSIST_CODE = FAXRELA.C_RELA_CODE   ")
				.appendLine("        AND FAXRELA.N_CHECK_STATE > 0   ").appendLine("       )   ")
				.appendLine("         a where a.c_Assist_Code in(select c_Rela_code from T_P_BI_ORG_RELA where c_org_code = v_org_code_p and c_rela_type = 'fax') AND a.c_port_code = I_PORTCODE and a.c_pay_type = I_PAYTYPE  and (TRUNC(SYSDATE,'dd') >= A.D_BEGIN AND TRUNC(SYSDATE,'dd') <= A.D_END) ORDER BY c_Fax_L ASC,D_END ASC,c_port_code nulls last)   ")
				.appendLine("  union all   ").appendLine("  select * from (select a.* from  (   ")
				.appendLine("        SELECT FAX.c_fax,FAX.c_fax_ext,nvl(fax.c_contact,fax.c_assist_name) as  c_assist_name,nvl(fax.c_contact,fax.c_assist_name) as  C_CONTACT,fax.c_contact_role,FAX.C_PHONE,FAX.C_FAX_L,FAX.n_delay,FAX.n_recount,   ")
				.appendLine("        FAX.c_assist_code,FAX.c_iden,trim(nvl(FAXRELA.c_pay_type,fax.c_pay_type)) AS c_pay_type,FAX.c_mail,FAX.n_check_state,FAX.d_begin,   ")
				.appendLine("        FAX.d_end,NVL(FAXRELA.c_port_code,FAX.c_Port_Code) AS c_port_code   ").appendLine("        FROM T_P_BI_FAX FAX LEFT JOIN T_P_BI_FAX_RELA FAXRELA ON FAX.C_ASSIST_CODE = FAXRELA.C_RELA_CODE   ")
				.appendLine("        AND FAXRELA.N_CHECK_STATE > 0   ").appendLine("       )   ")
				.appendLine("         a where a.c_Assist_Code in(select c_Rela_code from T_P_BI_ORG_RELA where c_org_code = v_org_code_p and c_rela_type = 'fax') AND a.c_port_code in (select c_group_code  from T_P_AB_GROUP_RELA where c_port_code = I_PORTCODE) and a.c_pay_type = I_PAYTYPE  and (TRUNC(SYSDATE,'dd') >= A.D_BEGIN AND TRUNC(SYSDATE,'dd') <= A.D_END) ORDER BY c_Fax_L ASC,D_END ASC,c_port_code nulls last)   ")
				.appendLine("  union all   ").appendLine("  select * from (select a.* from  (   ")
				.appendLine("        SELECT FAX.c_fax,FAX.c_fax_ext,nvl(fax.c_contact,fax.c_assist_name) as  c_assist_name,nvl(fax.c_contact,fax.c_assist_name) as  C_CONTACT,fax.c_contact_role,FAX.C_PHONE,FAX.C_FAX_L,FAX.n_delay,FAX.n_recount,   ")
				.appendLine("        FAX.c_assist_code,FAX.c_iden,trim(nvl(FAXRELA.c_pay_type,fax.c_pay_type)) AS c_pay_type,FAX.c_mail,FAX.n_check_state,FAX.d_begin,   ")
				.appendLine("        FAX.d_end,NVL(FAXRELA.c_port_code,FAX.c_Port_Code) AS c_port_code   ").appendLine("        FROM T_P_BI_FAX FAX LEFT JOIN T_P_BI_FAX_RELA FAXRELA ON FAX.C_ASSIST_CODE = FAXRELA.C_RELA_CODE   ")
				.appendLine("        AND FAXRELA.N_CHECK_STATE > 0   ").appendLine("       )   ")
				.appendLine("         a where a.c_Assist_Code in(select c_Rela_code from T_P_BI_ORG_RELA where c_org_code = v_org_code_p and c_rela_type = 'fax') AND a.c_port_code = I_PORTCODE and a.c_pay_type is null  and (TRUNC(SYSDATE,'dd') >= A.D_BEGIN AND TRUNC(SYSDATE,'dd') <= A.D_END) ORDER BY c_Fax_L ASC,D_END ASC,c_port_code nulls last)   ")
				.appendLine("  union all   ").appendLine("  select * from (select a.* from  (   ")
				.appendLine("        SELECT FAX.c_fax,FAX.c_fax_ext,nvl(fax.c_contact,fax.c_assist_name) as  c_assist_name,nvl(fax.c_contact,fax.c_assist_name) as  C_CONTACT,fax.c_contact_role,FAX.C_PHONE,FAX.C_FAX_L,FAX.n_delay,FAX.n_recount,   ")
				.appendLine("        FAX.c_assist_code,FAX.c_iden,trim(nvl(FAXRELA.c_pay_type,fax.c_pay_type)) AS c_pay_type,FAX.c_mail,FAX.n_check_state,FAX.d_begin,   ")
				.appendLine("        FAX.d_end,NVL(FAXRELA.c_port_code,FAX.c_Port_Code) AS c_port_code   ").appendLine("        FROM T_P_BI_FAX FAX LEFT JOIN T_P_BI_FAX_RELA FAXRELA ON FAX.C_ASSIST_CODE = FAXRELA.C_RELA_CODE   ")
				.appendLine("        AND FAXRELA.N_CHECK_STATE > 0   ").appendLine("       )   ")
				.appendLine("         a where a.c_Assist_Code in(select c_Rela_code from T_P_BI_ORG_RELA where c_org_code = v_org_code_p and c_rela_type = 'fax') AND a.c_port_code in (select c_group_code  from T_P_AB_GROUP_RELA where c_port_code = I_PORTCODE)  and a.c_pay_type is null  and (TRUNC(SYSDATE,'dd') >= A.D_BEGIN AND TRUNC(SYSDATE,'dd') <= A.D_END) ORDER BY c_Fax_L ASC,D_END ASC,c_port_code nulls last)   ")
				.appendLine("  union all   ").appendLine("  select * from (select a.* from  (   ")
				.appendLine("        SELECT FAX.c_fax,FAX.c_fax_ext,nvl(fax.c_contact,fax.c_assist_name) as  c_assist_name,nvl(fax.c_contact,fax.c_assist_name) as  C_CONTACT,fax.c_contact_role,FAX.C_PHONE,FAX.C_FAX_L,FAX.n_delay,FAX.n_recount,   ")
				.appendLine("        FAX.c_assist_code,FAX.c_iden,trim(nvl(FAXRELA.c_pay_type,fax.c_pay_type)) AS c_pay_type,FAX.c_mail,FAX.n_check_state,FAX.d_begin,   ")
				.appendLine("        FAX.d_end,NVL(FAXRELA.c_port_code,FAX.c_Port_Code) AS c_port_code   ").appendLine("        FROM T_P_BI_FAX FAX LEFT JOIN T_P_BI_FAX_RELA FAXRELA ON FAX.C_ASSIST_CODE = FAXRELA.C_RELA_CODE   ")
				.appendLine("        AND FAXRELA.N_CHECK_STATE > 0   ").appendLine("       )   ")
				.appendLine("         a where a.c_Assist_Code in(select c_Rela_code from T_P_BI_ORG_RELA where c_org_code = v_org_code_p and c_rela_type = 'fax') AND a.c_port_code is null and a.c_pay_type = I_PAYTYPE  and (TRUNC(SYSDATE,'dd') >= A.D_BEGIN AND TRUNC(SYSDATE,'dd') <= A.D_END) ORDER BY c_Fax_L ASC,D_END ASC,c_port_code nulls last)   ")
				.appendLine("  union all   ").appendLine("  select * from (select a.* from  (   ")
				.appendLine("        SELECT FAX.c_fax,FAX.c_fax_ext,nvl(fax.c_contact,fax.c_assist_name) as  c_assist_name,nvl(fax.c_contact,fax.c_assist_name) as  C_CONTACT,fax.c_contact_role,FAX.C_PHONE,FAX.C_FAX_L,FAX.n_delay,FAX.n_recount,   ")
				.appendLine("        FAX.c_assist_code,FAX.c_iden,trim(nvl(FAXRELA.c_pay_type,fax.c_pay_type)) AS c_pay_type,FAX.c_mail,FAX.n_check_state,FAX.d_begin,   ")
				.appendLine("        FAX.d_end,NVL(FAXRELA.c_port_code,FAX.c_Port_Code) AS c_port_code   ").appendLine("        FROM T_P_BI_FAX FAX LEFT JOIN T_P_BI_FAX_RELA FAXRELA ON FAX.C_ASSIST_CODE = FAXRELA.C_RELA_CODE   ")
				.appendLine("        AND FAXRELA.N_CHECK_STATE > 0   ").appendLine("       )   ")
				.appendLine("         a where a.c_Assist_Code in(select c_Rela_code from T_P_BI_ORG_RELA where c_org_code = v_org_code_p and c_rela_type = 'fax') AND a.c_port_code is null and a.c_pay_type is null  and (TRUNC(SYSDATE,'dd') >= A.D_BEGIN AND TRUNC(SYSDATE,'dd') <= A.D_END) AND NOT EXISTS (SELECT 1 FROM t_p_bi_fax t    ")
				.appendLine("  \t\tWHERE a.c_assist_code = t.c_assist_code AND (c_port_code IS NOT NULL OR c_pay_type IS NOT NULL)) ORDER BY c_Fax_L ASC,D_END ASC,c_port_code nulls last)   ")
				.appendLine("  ) where n_check_state = 1   ").appendLine("  ) where  rownum =1 ;   ").appendLine("  return v_result;   ").appendLine("  END F_GETFAX_BANK_ZHZLMGR;   ")
				
				.appendLine("  FUNCTION F_GETFAX_FUND_FUNDBEGIN(I_SECCODE IN VARCHAR2,I_PAYTYPE IN VARCHAR2)")
				.appendLine("  RETURN VARCHAR2 AS").appendLine("  v_result varchar2(200);").appendLine("  v_org_code varchar2(200);")
				.appendLine("  /*根据证券上市代码获取基金公司传真号*/")
				.appendLine(" BEGIN").appendLine("  select a.c_org_code into v_org_code from T_P_SV_SEC_BASE a")
				.appendLine("  left join (select c_da_code,c_sec_var_code from T_S_DA_SEC_VAR )b on a.c_sec_var_code = b.c_sec_var_code")
				.appendLine("  where a.c_sec_mkt_code = I_SECCODE  and a.n_check_state=1 and rownum=1;")
				.appendLine("  if( length(I_PAYTYPE)> 0) then")
				.appendLine("      select faxno into v_result from (select faxno from (select a.c_fax||' '||a.c_fax_ext faxno from T_P_BI_FAX a where a.c_Assist_Code")
				.appendLine("                   in(select c_Rela_code from T_P_BI_ORG_RELA where c_org_code = v_org_code and c_rela_type = 'fax') and a.c_pay_type=I_PAYTYPE")
				.appendLine("                   order by a.c_Assist_Code)  where rownum = 1) ;").appendLine("    else")
				.appendLine("      select faxno into v_result from (select faxno from (select a.c_fax||' '||a.c_fax_ext faxno from T_P_BI_FAX a where a.c_Assist_Code")
				.appendLine("                   in(select c_Rela_code from T_P_BI_ORG_RELA where c_org_code = v_org_code and c_rela_type = 'fax') and a.c_pay_type is null")
				.appendLine("                   order by a.c_Assist_Code)  where rownum = 1) ;").appendLine("    end if;").appendLine("  return v_result;").appendLine(" END F_GETFAX_FUND_FUNDBEGIN;")
				
				.appendLine("  FUNCTION F_GETFAX_FUND_KHZLMGR(I_OPENTYPE IN VARCHAR2,I_PAYTYPE IN VARCHAR2)")
				.appendLine("  RETURN VARCHAR2 AS").appendLine("  v_result varchar2(200);").appendLine("  v_org_code varchar2(200);")
				.appendLine("  /*根据开户类型获取传真号*/").appendLine("BEGIN").appendLine("  if(I_OPENTYPE='COMMON_OPEN') then").appendLine("    v_org_code:='0001';")
				.appendLine("  else").appendLine("    v_org_code:='ccb';").appendLine("  end if;").appendLine("  if( length(I_PAYTYPE)> 0) then")
				.appendLine("    select faxno into v_result from (select faxno from (select a.c_fax||' '||a.c_fax_ext faxno from T_P_BI_FAX a where a.c_Assist_Code")
				.appendLine("                 in(select c_Rela_code from T_P_BI_ORG_RELA where c_org_code = v_org_code and c_rela_type = 'fax') and a.c_pay_type=I_PAYTYPE")
				.appendLine("                 order by a.c_Assist_Code)  where rownum = 1) ;").appendLine("  else")
				.appendLine("    select faxno into v_result from (select faxno from (select a.c_fax||' '||a.c_fax_ext faxno from T_P_BI_FAX a where a.c_Assist_Code")
				.appendLine("                 in(select c_Rela_code from T_P_BI_ORG_RELA where c_org_code = v_org_code and c_rela_type = 'fax') and a.c_pay_type is null")
				.appendLine("                 order by a.c_Assist_Code)  where rownum = 1) ;").appendLine("  end if;").appendLine("  return v_result;")
				.appendLine("END F_GETFAX_FUND_KHZLMGR;")
				
				.appendLine("  FUNCTION F_GETFAX_FUND_ZHZLMGR(I_ACCNO IN VARCHAR2,I_PORTCODE IN VARCHAR2,I_PAYTYPE IN VARCHAR2)")
				.appendLine("  RETURN VARCHAR2 AS").appendLine("  v_result varchar2(200);").appendLine("  v_org_code varchar2(200);")
				.appendLine("  /*根据收款账号的所有人获取基金公司传真号*/").appendLine("BEGIN")
				.appendLine("  select c_holder into v_org_code from T_P_BI_FUND_ACC where n_check_state = 1 and c_open_acc_no = I_ACCNO and trim(c_holder) is not null")
				.appendLine("  and rownum = 1;").appendLine("  select c_fax||' '||c_fax_ext into v_result from (")
				.appendLine("    select * from (select a.* from T_P_BI_FAX a where a.c_Assist_Code in(select c_Rela_code from T_P_BI_ORG_RELA where c_org_code = v_org_code and c_rela_type = 'fax') AND a.c_port_code = I_PORTCODE and a.c_pay_type = I_PAYTYPE order by c_assist_code)")
				.appendLine("    union all").appendLine("    select * from (select a.* from T_P_BI_FAX a where a.c_Assist_Code in(select c_Rela_code from T_P_BI_ORG_RELA where c_org_code = v_org_code and c_rela_type = 'fax') AND a.c_port_code = I_PORTCODE and a.c_pay_type is null order by c_assist_code)")
				.appendLine("    union all").appendLine("    select * from (select a.* from T_P_BI_FAX a where a.c_Assist_Code in(select c_Rela_code from T_P_BI_ORG_RELA where c_org_code = v_org_code and c_rela_type = 'fax') AND a.c_port_code is null and a.c_pay_type = I_PAYTYPE order by c_assist_code)")
				.appendLine("    union all").appendLine("    select * from (select a.* from T_P_BI_FAX a where a.c_Assist_Code in(select c_Rela_code from T_P_BI_ORG_RELA where c_org_code = v_org_code and c_rela_type = 'fax') AND a.c_port_code is null and a.c_pay_type is null order by c_assist_code)")
				.appendLine("  ) where n_check_state = 1 and rownum =1;").appendLine("  return v_result;").appendLine("END F_GETFAX_FUND_ZHZLMGR;").appendLine(" END PKG_FUN_GET_FAX;").end_SQL()
				.build(UpdateType.REQUEST, "82090", "STORY #82090 估值系统oracle函数兼容性改造", "upgrade.author@corp.example", "2020-05-20");
    }
}
