package com.brabelor.fast.db.upgrade.unifypay.structs.packages;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.PackageBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/**
 * This class describes the upgrade scripts that create the PL/SQL packages for this module.
 */
public class UnifypayPackageDescImpl extends BaseStructDesc {
    /**
     * This must be assigned before PkgFunWfCheckPackage runs, because every step in that method
     * calls it.
     */
    private PackageBuilder pkgBuilder = null;

    /**
     * Creates or replaces PKG_FUN_WFCHECK as two steps: the package specification first and then
     * the body. Both steps carry the same request number, so they are tracked together.
     */
    private void PkgFunWfCheckPackage() throws Exception {
        // PKG_FUN_WFCHECK function to get workflow check info
        pkgBuilder.createOrReplacePackage("PKG_FUN_WFCHECK")
                .begin_SQL()
                .appendLine("CREATE OR REPLACE PACKAGE PKG_FUN_WFCHECK AS ")
                .appendLine(" FUNCTION F_GET_WF_CHECK_STATE(V_PORT_CODE IN VARCHAR2,V_PAY_TYPE IN VARCHAR2,V_DATA_IDF IN VARCHAR2,V_REF_MODULE IN VARCHAR2 :='ZHZLGL') RETURN VARCHAR2; ")
                .appendLine(" FUNCTION F_GET_AUTO_CHECK(I_PORTCODE IN VARCHAR2,I_PAYTYPE IN VARCHAR2,I_DATA_IDF IN VARCHAR2) RETURN VARCHAR2; ")
                .appendLine(" END PKG_FUN_WFCHECK;")
                .end_SQL()
                .build(UpdateType.REQUEST, "82090", "STORY #82090 估值系统oracle函数兼容性改造", "developer@mail.example", "2020-05-20");

        pkgBuilder.createOrReplacePackageBody("PKG_FUN_WFCHECK")
                .begin_SQL()
                .appendLine("CREATE OR REPLACE PACKAGE BODY PKG_FUN_WFCHECK AS ")
                .appendLine(" FUNCTION f_get_wf_check_state(v_port_code IN VARCHAR2,v_pay_type IN VARCHAR2,v_data_idf IN VARCHAR2,v_ref_module IN VARCHAR2 :='ZHZLGL') ")
                .appendLine(" return varchar2 AS ")
                .appendLine("  v_result varchar2(200); ")
                .appendLine(" BEGIN  ")
                .appendLine("   SELECT * into v_result FROM  ( ")
                .appendLine(" select c_dv_chk_lvl from ( ")
                .appendLine(" select c_dv_chk_lvl from T_C_CP_WF_SET where c_port_code = v_port_code  and c_hk_code = v_pay_type and C_DATA_IDF = v_data_idf AND N_CHECK_STATE = '1' AND C_REF_MODULE = v_ref_module AND C_DV_CHK_LVL <> 'SPMS_AUTO' ")
                .appendLine(" union all  ")
                .appendLine(" select c_dv_chk_lvl from T_C_CP_WF_SET where c_port_code = v_port_code and c_hk_code = v_pay_type and C_DATA_IDF = ' ' AND N_CHECK_STATE = '1' AND C_REF_MODULE = v_ref_module AND C_DV_CHK_LVL <> 'SPMS_AUTO' ")
                .appendLine(" union all  ")
                .appendLine(" select c_dv_chk_lvl from T_C_CP_WF_SET where c_port_code = v_port_code  and c_hk_code = ' ' and C_DATA_IDF = v_data_idf AND N_CHECK_STATE = '1' AND C_REF_MODULE = v_ref_module AND C_DV_CHK_LVL <> 'SPMS_AUTO' ")
                .appendLine(" union all  ")
                .appendLine(" select c_dv_chk_lvl from T_C_CP_WF_SET where c_port_code = v_port_code  and c_hk_code = ' ' and C_DATA_IDF = ' ' AND N_CHECK_STATE = '1' AND C_REF_MODULE = v_ref_module AND C_DV_CHK_LVL <> 'SPMS_AUTO' ")
                .appendLine(" union all  ")
                .appendLine(" select c_dv_chk_lvl from T_C_CP_WF_SET where c_port_code = ' '  and c_hk_code = v_pay_type and C_DATA_IDF = v_data_idf AND N_CHECK_STATE = '1'  AND C_REF_MODULE = v_ref_module AND C_DV_CHK_LVL <> 'SPMS_AUTO' ")
                .appendLine(" union all  ")
                .appendLine(" select c_dv_chk_lvl from T_C_CP_WF_SET where c_port_code = ' '  and c_hk_code = v_pay_type and C_DATA_IDF = ' ' AND N_CHECK_STATE = '1' AND C_REF_MODULE = v_ref_module AND C_DV_CHK_LVL <> 'SPMS_AUTO' ")
                .appendLine(" union all  ")
                .appendLine(" select c_dv_chk_lvl from T_C_CP_WF_SET where c_port_code = ' '  and c_hk_code = ' ' and C_DATA_IDF = v_data_idf AND N_CHECK_STATE = '1' AND C_REF_MODULE = v_ref_module AND C_DV_CHK_LVL <> 'SPMS_AUTO' ")
                .appendLine(" union all  ")
                .appendLine(" select c_dv_chk_lvl from T_C_CP_WF_SET where c_port_code = ' '  and c_hk_code = ' ' and C_DATA_IDF = ' ' AND N_CHECK_STATE = '1' AND C_REF_MODULE = v_ref_module AND C_DV_CHK_LVL <> 'SPMS_AUTO' ) where rownum = 1); ")
                .appendLine("   return v_result; ")
                .appendLine(" END f_get_wf_check_state; ")
                .appendLine("  FUNCTION F_GET_AUTO_CHECK(I_PORTCODE IN VARCHAR2,I_PAYTYPE IN VARCHAR2,I_DATA_IDF IN VARCHAR2) ")
                .appendLine("   RETURN VARCHAR2 AS ")
                .appendLine("   v_result varchar2(200); ")
                .appendLine("   v_count number(32); ")
                .appendLine(" BEGIN ")
                .appendLine(" v_count := 0; ")
                .appendLine("   SELECT COUNT(*) INTO v_count FROM  ( ")
                .appendLine("       SELECT C_DEFAULT_REVIEW_USER,C_DEFAULT_CHECK_USER,C_AUTO_TIME FROM T_C_CP_WF_SET WHERE C_PORT_CODE = I_PORTCODE  ")
                .appendLine("       AND C_HK_CODE = I_PAYTYPE AND C_DV_CHK_LVL = 'SPMS_AUTO' AND C_DATA_IDF = I_DATA_IDF AND N_CHECK_STATE = '1' ")
                .appendLine("      UNION ALL ")
                .appendLine("       SELECT C_DEFAULT_REVIEW_USER,C_DEFAULT_CHECK_USER,C_AUTO_TIME FROM T_C_CP_WF_SET WHERE C_PORT_CODE = I_PORTCODE  ")
                .appendLine("       AND C_HK_CODE = I_PAYTYPE AND C_DV_CHK_LVL = 'SPMS_AUTO' AND TRIM(C_DATA_IDF) IS NULL AND N_CHECK_STATE = '1' ")
                .appendLine("      UNION ALL ")
                .appendLine("       SELECT C_DEFAULT_REVIEW_USER,C_DEFAULT_CHECK_USER,C_AUTO_TIME FROM T_C_CP_WF_SET WHERE C_PORT_CODE = I_PORTCODE  ")
                .appendLine("       AND TRIM(C_HK_CODE) IS NULL AND C_DV_CHK_LVL = 'SPMS_AUTO' AND C_DATA_IDF = I_DATA_IDF AND N_CHECK_STATE = '1' ")
                .appendLine("      UNION ALL ")
                .appendLine("       SELECT C_DEFAULT_REVIEW_USER,C_DEFAULT_CHECK_USER,C_AUTO_TIME FROM T_C_CP_WF_SET WHERE C_PORT_CODE = I_PORTCODE  ")
                .appendLine("       AND TRIM(C_HK_CODE) IS NULL AND C_DV_CHK_LVL = 'SPMS_AUTO' AND TRIM(C_DATA_IDF) IS NULL AND N_CHECK_STATE = '1' ")
                .appendLine("      UNION ALL ")
                .appendLine("       SELECT C_DEFAULT_REVIEW_USER,C_DEFAULT_CHECK_USER,C_AUTO_TIME FROM T_C_CP_WF_SET WHERE TRIM(C_PORT_CODE) IS NULL  ")
                .appendLine("       AND C_HK_CODE = I_PAYTYPE AND C_DV_CHK_LVL = 'SPMS_AUTO' AND C_DATA_IDF = I_DATA_IDF AND N_CHECK_STATE = '1' ")
                .appendLine("      UNION ALL ")
                .appendLine("       SELECT C_DEFAULT_REVIEW_USER,C_DEFAULT_CHECK_USER,C_AUTO_TIME FROM T_C_CP_WF_SET WHERE TRIM(C_PORT_CODE) IS NULL  ")
                .appendLine("       AND C_HK_CODE = I_PAYTYPE AND C_DV_CHK_LVL = 'SPMS_AUTO'  AND TRIM(C_DATA_IDF) IS NULL AND N_CHECK_STATE = '1' ")
                .appendLine("      UNION ALL ")
                .appendLine("       SELECT C_DEFAULT_REVIEW_USER,C_DEFAULT_CHECK_USER,C_AUTO_TIME FROM T_C_CP_WF_SET WHERE TRIM(C_PORT_CODE) IS NULL  ")
                .appendLine("       AND TRIM(C_HK_CODE) IS NULL AND C_DV_CHK_LVL = 'SPMS_AUTO' AND C_DATA_IDF = I_DATA_IDF AND N_CHECK_STATE = '1' ")
                .appendLine("      UNION ALL ")
                .appendLine("       SELECT C_DEFAULT_REVIEW_USER,C_DEFAULT_CHECK_USER,C_AUTO_TIME FROM T_C_CP_WF_SET WHERE TRIM(C_PORT_CODE) IS NULL  ")
                .appendLine("       AND TRIM(C_HK_CODE) IS NULL AND C_DV_CHK_LVL = 'SPMS_AUTO' AND TRIM(C_DATA_IDF) IS NULL AND N_CHECK_STATE = '1' ")
                .appendLine("    ); ")
                .appendLine("   IF v_count > 0 THEN ")

                .appendLine("   SELECT CASE WHEN to_char(SYSDATE,'hh24:mi:ss') <=  C_AUTO_TIME THEN  ")
                .appendLine("                nvl(C_DEFAULT_REVIEW_USER,' ') || '#' || nvl(C_DEFAULT_CHECK_USER,' ')  || '#' || '0' ")
                .appendLine("          ELSE  nvl(C_DEFAULT_REVIEW_USER,' ') || '#' || nvl(C_DEFAULT_CHECK_USER,' ')  || '#' || '1' END into v_result from ( ")
                .appendLine("       SELECT C_DEFAULT_REVIEW_USER,C_DEFAULT_CHECK_USER,C_AUTO_TIME FROM T_C_CP_WF_SET WHERE C_PORT_CODE = I_PORTCODE  ")
                .appendLine("       AND C_HK_CODE = I_PAYTYPE AND C_DV_CHK_LVL = 'SPMS_AUTO' AND C_DATA_IDF = I_DATA_IDF AND N_CHECK_STATE = '1' ")
                .appendLine("      UNION ALL ")
                .appendLine("       SELECT C_DEFAULT_REVIEW_USER,C_DEFAULT_CHECK_USER,C_AUTO_TIME FROM T_C_CP_WF_SET WHERE C_PORT_CODE = I_PORTCODE  ")
                .appendLine("       AND C_HK_CODE = I_PAYTYPE AND C_DV_CHK_LVL = 'SPMS_AUTO' AND TRIM(C_DATA_IDF) IS NULL AND N_CHECK_STATE = '1' ")
                .appendLine("      UNION ALL ")
                .appendLine("       SELECT C_DEFAULT_REVIEW_USER,C_DEFAULT_CHECK_USER,C_AUTO_TIME FROM T_C_CP_WF_SET WHERE C_PORT_CODE = I_PORTCODE  ")
                .appendLine("       AND TRIM(C_HK_CODE) IS NULL AND C_DV_CHK_LVL = 'SPMS_AUTO' AND C_DATA_IDF = I_DATA_IDF AND N_CHECK_STATE = '1' ")
                .appendLine("      UNION ALL ")
                .appendLine("       SELECT C_DEFAULT_REVIEW_USER,C_DEFAULT_CHECK_USER,C_AUTO_TIME FROM T_C_CP_WF_SET WHERE C_PORT_CODE = I_PORTCODE  ")
                .appendLine("       AND TRIM(C_HK_CODE) IS NULL AND C_DV_CHK_LVL = 'SPMS_AUTO' AND TRIM(C_DATA_IDF) IS NULL AND N_CHECK_STATE = '1' ")
                .appendLine("      UNION ALL ")
                .appendLine("       SELECT C_DEFAULT_REVIEW_USER,C_DEFAULT_CHECK_USER,C_AUTO_TIME FROM T_C_CP_WF_SET WHERE TRIM(C_PORT_CODE) IS NULL  ")
                .appendLine("       AND C_HK_CODE = I_PAYTYPE AND C_DV_CHK_LVL = 'SPMS_AUTO' AND C_DATA_IDF = I_DATA_IDF AND N_CHECK_STATE = '1' ")
                .appendLine("      UNION ALL ")
                .appendLine("       SELECT C_DEFAULT_REVIEW_USER,C_DEFAULT_CHECK_USER,C_AUTO_TIME FROM T_C_CP_WF_SET WHERE TRIM(C_PORT_CODE) IS NULL  ")
                .appendLine("       AND C_HK_CODE = I_PAYTYPE AND C_DV_CHK_LVL = 'SPMS_AUTO'  AND TRIM(C_DATA_IDF) IS NULL AND N_CHECK_STATE = '1' ")
                .appendLine("      UNION ALL ")
                .appendLine("       SELECT C_DEFAULT_REVIEW_USER,C_DEFAULT_CHECK_USER,C_AUTO_TIME FROM T_C_CP_WF_SET WHERE TRIM(C_PORT_CODE) IS NULL  ")
                .appendLine("       AND TRIM(C_HK_CODE) IS NULL AND C_DV_CHK_LVL = 'SPMS_AUTO' AND C_DATA_IDF = I_DATA_IDF AND N_CHECK_STATE = '1' ")
                .appendLine("      UNION ALL ")
                .appendLine("       SELECT C_DEFAULT_REVIEW_USER,C_DEFAULT_CHECK_USER,C_AUTO_TIME FROM T_C_CP_WF_SET WHERE TRIM(C_PORT_CODE) IS NULL  ")
                .appendLine("       AND TRIM(C_HK_CODE) IS NULL AND C_DV_CHK_LVL = 'SPMS_AUTO' AND TRIM(C_DATA_IDF) IS NULL AND N_CHECK_STATE = '1' ")
                .appendLine("  ) where  rownum =1 ; ")
                .appendLine("  ELSE ")
                .appendLine("    v_result := ''; ")
                .appendLine("  END IF; ")
                .appendLine("   return v_result; ")
                .appendLine(" END F_GET_AUTO_CHECK; ")
                .appendLine(" END PKG_FUN_WFCHECK;")
                .end_SQL()
                .build(UpdateType.REQUEST, "82090", "STORY #82090 估值系统oracle函数兼容性改造", "developer@mail.example", "2020-05-20");
    }
}
