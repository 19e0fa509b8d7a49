package com.brabelor.fast.db.upgrade.unifypay.structs.packages;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.PackageBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/**
 * Builds the SQL for several Oracle package specifications and bodies and
 * registers them with the package builder.
 */
public class UnifypayPackageDescImpl extends BaseStructDesc {

	
	private 	PackageBuilder 	pkgBuilder 	= null;

	/** 组合信息函数包
	 * */
	private void PkgFunPortInfoPackage() throws Exception{
	
		// The specification is registered before its body, so the body always compiles against the
		// current function declarations.
		pkgBuilder.createOrReplacePackage("PKG_FUN_PORT_INFO") .begin_SQL()
		.appendLine( 	"CREATE OR REPLACE PACKAGE PKG_FUN_PORT_INFO AS " )
		.appendLine( 	" FUNCTION F_GET_PORT_CODE(ASSPORTCODE  IN VARCHAR2) RETURN VARCHAR2; " )
		.appendLine( 	" FUNCTION F_PARSE_CLSCODE(PORTCLSCODE IN VARCHAR2,PORTCODE IN VARCHAR2, DSETT IN DATE) RETURN CLOB; " )
		.appendLine( 	" END PKG_FUN_PORT_INFO; " ).end_SQL()
		.build(UpdateType.REQUEST, "82090", "STORY #82090 估值系统oracle函数兼容性改造", "updater@mail.example", "2020-05-20");
		
		// The body's signatures must match the specification registered above, or Oracle will not
		// compile the body. F_GET_PORT_CODE raises NO_DATA_FOUND when no checked row matches. In
		// f_parse_clscode, length(trim(x)) is null for null or all-blank input. For example, '  '
		// triggers the concatenated lookup of distinct class codes for that port and settlement
		// date, while any other text is returned unchanged.
		pkgBuilder.createOrReplacePackageBody("PKG_FUN_PORT_INFO") .begin_SQL()
		.appendLine("CREATE OR REPLACE PACKAGE BODY PKG_FUN_PORT_INFO AS ")
        .appendLine("FUNCTION F_GET_PORT_CODE(ASSPORTCODE  IN VARCHAR2)")
        .appendLine("RETURN VARCHAR2 AS")
        .appendLine("v_result varchar2(200);")
        .appendLine("  BEGIN ")
        .appendLine("  select c_port_code into v_result from t_p_Ab_Port where n_check_state = 1 and c_ass_code = ASSPORTCODE and rownum = 1; ")
        .appendLine("    return v_result; ")
        .appendLine("  END F_GET_PORT_CODE;")
        .appendLine("FUNCTION f_parse_clscode(portclscode IN varchar2,portcode in varchar2, dsett in date) RETURN clob IS")
        .appendLine(" str_res clob;")
        .appendLine("BEGIN")
        .appendLine(" if length(trim(portclscode)) is null")
        .appendLine("   then")
        .appendLine("     select to_char(PKG_FUN_CONCAT_ARRAY.F_CONCAT_ARRAY(CAST (collect(c_port_cls_code) AS VARTABLETYPE))) into str_res from (select distinct c_port_cls_code from t_d_ac_sell_ta where c_port_code=portcode and d_sett = dsett and n_check_state = 1)  a;")
        .appendLine("   else")
        .appendLine("     str_res := portclscode;")
        .appendLine(" end if;")
        .appendLine(" RETURN str_res;")
        .appendLine("END f_parse_clscode;")
		.appendLine(" END PKG_FUN_PORT_INFO; " ).end_SQL()
		.build(UpdateType.REQUEST, "82090", "STORY #82090 估值系统oracle函数兼容性改造", "updater@mail.example", "2020-05-20");
	}

	/** 指令回执信息函数包
	 * */
	private void PkgFunReviewMsgPackage() throws Exception{
	
		pkgBuilder.createOrReplacePackage("PKG_FUN_REVIEW_MSG") .begin_SQL()
		.appendLine("CREATE OR REPLACE PACKAGE PKG_FUN_REVIEW_MSG AS")
		.appendLine(" FUNCTION F_GETRETURN_SENDED_ZHZLMGR(ZLID IN VARCHAR2) RETURN VARCHAR2; ")
		.appendLine(" FUNCTION F_GETRETURN_SENDED_ATTACH(ZLID IN VARCHAR2) RETURN VARCHAR2; ")
		.appendLine(" END PKG_FUN_REVIEW_MSG;").end_SQL()
		.build(UpdateType.REQUEST, "82090", "STORY #82090 估值系统oracle函数兼容性改造", "updater@mail.example", "2020-05-20");
		
		// With send state 'SEND', the newest SZT log row with result '0' is taken, excluding
		// SZT_BEGIN. For any other state, log rows whose order id starts with zlid also match,
		// with any result. The lookup on t_c_cm_mgr raises NO_DATA_FOUND if zlid has no row and
		// TOO_MANY_ROWS if it has several. The attachment function sorts on the first 14
		// characters of c_timestmp first, so within equal prefixes a higher c_result wins over a
		// later full timestamp.
		pkgBuilder.createOrReplacePackageBody("PKG_FUN_REVIEW_MSG") .begin_SQL()
		.appendLine("CREATE OR REPLACE PACKAGE BODY PKG_FUN_REVIEW_MSG AS")
		.appendLine(" FUNCTION F_GETRETURN_SENDED_ZHZLMGR(zlid IN VARCHAR2) ")
		.appendLine(" return varchar2 AS ")
		.appendLine(" c_return varchar2(1000); ")
		.appendLine(" v_send_status varchar2(100); ")
		.appendLine(" BEGIN ")
		.appendLine(" \tselect C_DV_SEND_STATE into v_send_status from  t_c_cm_mgr t where t.c_iden = zlid ; ")
		.appendLine(" \tif v_send_status = 'SEND' then ")
		.appendLine("  \tselect c_remark into c_return from ( ")
		.appendLine("  \tselect c_remark from t_c_cm_mgr_log where c_ord_id = zlid ")
		.appendLine(" \tand c_send_type<>'SZT_BEGIN' AND C_SEND_TYPE LIKE 'SZT%' and c_result = '0' order by c_timestmp desc ) where rownum=1; ")
		.appendLine(" \telse ")
		.appendLine(" \tselect c_remark into c_return from ( ")
		.appendLine(" \tselect c_remark from t_c_cm_mgr_log where c_ord_id like zlid||'%' ")
		.appendLine(" \tand c_send_type<>'SZT_BEGIN' ")
		.appendLine(" \torder by c_timestmp desc) where rownum=1; ")
		.appendLine(" \tend if; ")
		.appendLine(" \treturn c_return; ")
		.appendLine(" \tend F_GETRETURN_SENDED_ZHZLMGR; ")
	    .appendLine(" FUNCTION F_GETRETURN_SENDED_ATTACH(zlid IN VARCHAR2)")
	    .appendLine("return varchar2 AS")
	    .appendLine("c_return varchar2(1000);")
	    .appendLine("BEGIN")
	    .appendLine("   select c_remark into c_return from (")
	    .appendLine("     select c_remark from t_c_cm_mgr_log where c_ord_id = zlid ")
	    .appendLine("     and (c_send_type LIKE 'ZLAttach%' OR C_SEND_TYPE LIKE 'FAX%') ")
	    .appendLine("     order by substr(c_timestmp,1,14) desc , c_result desc , c_timestmp desc ) where rownum=1;")
	   	.appendLine("  return c_return;")
	   	.appendLine("end F_GETRETURN_SENDED_ATTACH;")
		.appendLine(" END PKG_FUN_REVIEW_MSG;").end_SQL()
		.build(UpdateType.REQUEST, "82090", "STORY #82090 估值系统oracle函数兼容性改造", "updater@mail.example", "2020-05-20");
	}
	/**执行指令分配类型
	 * */
	private void PkgFunAllotAccPackage() throws Exception{
	
		pkgBuilder.createOrReplacePackage("PKG_FUN_ALLOT_ACC") .begin_SQL()
		.appendLine(" CREATE OR REPLACE PACKAGE PKG_FUN_ALLOT_ACC AS ")
		.appendLine(" FUNCTION F_GET_ALLOT_ACC_TYPE(PI_DT_CODE IN VARCHAR2,PI_DV_TYPE_SUB IN VARCHAR2) RETURN VARCHAR2; ")
		.appendLine(" END PKG_FUN_ALLOT_ACC; ").end_SQL()
		.build(UpdateType.REQUEST, "82090", "STORY #82090 估值系统oracle函数兼容性改造", "updater@mail.example", "2020-05-20");
		
		// Both checks only ever set 'USE_WARTER_ACC', so their order does not matter and any match
		// wins. For example, 'HGJY_ZHG' with 'HGJY_CSHG' gives 'USE_WARTER_ACC', but with
		// 'HGJY_DQ' it keeps 'USE_PORT_TGH'. A null sub-type matches none of the paired checks.
		pkgBuilder.createOrReplacePackageBody("PKG_FUN_ALLOT_ACC") .begin_SQL()
		.appendLine(" CREATE OR REPLACE PACKAGE BODY PKG_FUN_ALLOT_ACC AS ")
		.appendLine(" function f_get_allot_acc_type(PI_DT_CODE in varchar2,PI_DV_TYPE_SUB in varchar2)  " )
		.appendLine("    return varchar2 as   " )
		.appendLine("    v_result    varchar2(50);   " )
		.appendLine("  begin   " )
		.appendLine("    v_result := 'USE_PORT_TGH';  " )
		.appendLine("    if PI_DT_CODE in ('CWSS_SHQR','JJJY_SELL','ZQJY_SELL') then   " )
		.appendLine("      v_result := 'USE_WARTER_ACC';  " )
		.appendLine("    end if;  " )
		.appendLine("    if (PI_DT_CODE = 'CKTZ_CFTY' and PI_DV_TYPE_SUB in ('CKTZ_ZQ','CKTZ_DQ')   " )
		.appendLine("        or (PI_DT_CODE = 'CKTZ_TYCF' and PI_DV_TYPE_SUB = 'CKTZ_SQ')  " )
		.appendLine("        or (PI_DT_CODE = 'CJJY_CC' and PI_DV_TYPE_SUB = 'CJJY_DQ')  " )
		.appendLine("        or (PI_DT_CODE = 'CJJY_CR' and PI_DV_TYPE_SUB = 'CJJY_SQ')  " )
		.appendLine("        or (PI_DT_CODE = 'HGJY_ZHG' and PI_DV_TYPE_SUB in ('HGJY_SQ','HGJY_CSHG'))  " )
		.appendLine("        or (PI_DT_CODE = 'HGJY_NHG' and PI_DV_TYPE_SUB in ('HGJY_DQ','HGJY_GHJY','HGJY_ZQYW','HGJY_ZQ'))  " )
		.appendLine("     ) then   " )
		.appendLine("       v_result := 'USE_WARTER_ACC';  " )
		.appendLine("     end if;  " )
		.appendLine("    return v_result;   " )
		.appendLine("  end f_get_allot_acc_type;   " )
		.appendLine(" END PKG_FUN_ALLOT_ACC; ").end_SQL()
		.build(UpdateType.REQUEST, "82090", "STORY #82090 估值系统oracle函数兼容性改造", "updater@mail.example", "2020-05-20");
	}
	/** 股东账户代码函数包
	 * */
	private void PkgFunShAccPackage() throws Exception{
	
		pkgBuilder.createOrReplacePackage("PKG_FUN_SHACC") .begin_SQL()
		.appendLine(" CREATE OR REPLACE PACKAGE PKG_FUN_SHACC AS ")
		.appendLine(" FUNCTION F_GET_C_SH_ACC_CODE(I_CODE IN VARCHAR2,I_PORTCODE IN VARCHAR2,I_SHCODE IN VARCHAR2,I_MKTCODE IN VARCHAR2) RETURN VARCHAR2;")
		.appendLine(" END PKG_FUN_SHACC; ").end_SQL()
		.build(UpdateType.REQUEST, "82090", "STORY #82090 估值系统oracle函数兼容性改造", "updater@mail.example", "2020-05-20");
		
		// Counts checked shareholder accounts linked to the port in the given market. If more than
		// one is linked and I_SHCODE is not blank, that code is returned with a '|' prefix.
		// Otherwise the most recently updated linked account is returned, also prefixed with '|'.
		// With a count of 0 or 1, V_RESULT is never assigned and the function returns null.
		// C_UPDATE_TIME must parse as 'YYYY-MM-DD HH24:MI:SS'; any other format raises a
		// conversion error.
		pkgBuilder.createOrReplacePackageBody("PKG_FUN_SHACC") .begin_SQL()
		.appendLine(" CREATE OR REPLACE PACKAGE BODY PKG_FUN_SHACC AS ")
		.appendLine(" FUNCTION F_GET_C_SH_ACC_CODE(")
		.appendLine(" I_CODE IN VARCHAR2,I_PORTCODE IN VARCHAR2,I_SHCODE IN VARCHAR2,I_MKTCODE IN VARCHAR2)") 
		.appendLine(" RETURN VARCHAR2 AS V_RESULT VARCHAR2(200); CNT NUMBER(10);") 
		.appendLine(" BEGIN") 
		.appendLine(" SELECT COUNT(TH.C_SH_ACC_CODE) INTO CNT  FROM") 
		.appendLine(" (SELECT T.N_CHECK_STATE ,A.C_SH_ACC_CODE,A.C_MKT_CODE,T.C_PORT_CODE FROM T_P_AB_SH_ACC A LEFT JOIN") 
		.appendLine(" (SELECT * FROM T_P_AB_PORT_RELA WHERE C_RELA_TYPE = 'RELA_SH_ACC'  AND C_DV_TYPE_CODE = 'IC_TD') T ") 
		.appendLine(" ON T.C_RELA_CODE = A.C_SH_ACC_CODE) TH WHERE TH.N_CHECK_STATE = 1 ") 
		.appendLine(" AND TH.C_PORT_CODE = I_PORTCODE AND TH.C_MKT_CODE = I_MKTCODE; ") 
		.appendLine(" IF CNT > 1 AND TRIM(I_SHCODE) IS NOT NULL  THEN RETURN '|'||I_SHCODE; END IF; ") 
		.appendLine("  IF CNT > 1 THEN ") 
		.appendLine(" SELECT '|'||C_SH_ACC_CODE INTO V_RESULT FROM ( ") 
		.appendLine("  SELECT * FROM ( ") 
		.appendLine("  SELECT TH.C_SH_ACC_CODE AS C_SH_ACC_CODE,TO_DATE(TH.C_UPDATE_TIME,'YYYY-MM-DD HH24:MI:SS') AS C_UPDATE_TIME ") 
		.appendLine(" FROM (SELECT A.N_CHECK_STATE, A.C_SH_ACC_CODE, A.C_MKT_CODE, T.C_PORT_CODE,A.C_UPDATE_TIME ")
		.appendLine("  FROM T_P_AB_SH_ACC A ") 
		.appendLine("LEFT JOIN (SELECT * ") 
		.appendLine(" FROM T_P_AB_PORT_RELA ") 
		.appendLine(" WHERE C_RELA_TYPE = 'RELA_SH_ACC' ") 
		.appendLine("   AND C_DV_TYPE_CODE = 'IC_TD') T ")
		.appendLine(" ON T.C_RELA_CODE = A.C_SH_ACC_CODE) TH ") 
		.appendLine(" WHERE TH.N_CHECK_STATE = 1 ")  
		.appendLine(" AND TH.C_PORT_CODE = I_PORTCODE ") 
		.appendLine(" AND TH.C_MKT_CODE = I_MKTCODE ) T ORDER BY  T.C_UPDATE_TIME DESC) WHERE ROWNUM = 1; ") 
		.appendLine(" END IF; ") 
		.appendLine(" RETURN V_RESULT; ") 
		.appendLine(" END F_GET_C_SH_ACC_CODE; ")
		.appendLine(" END PKG_FUN_SHACC; ").end_SQL()
		.build(UpdateType.REQUEST, "82090", "STORY #82090 估值系统oracle函数兼容性改造", "updater@mail.example", "2020-05-20");
	}
}
