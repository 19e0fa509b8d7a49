package com.brabelor.fast.db.upgrade.unifypay.structs.packages;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.PackageBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/**
 * Describes the Unifypay database packages, among them the PKG_FUN_SZT_DEAL
 * package specification and body.
 */
public class UnifypayPackageDescImpl extends BaseStructDesc {

    /**
     * Starts as null, yet PkgFunSztDealPackage calls it with no null check, so it must be assigned
     * before that method runs or the first call throws a NullPointerException. The package
     * specification and the package body both go through this one builder, specification first.
     * Oracle compiles a package body only against an existing specification of the same name, so
     * that order must stay.
     */
    private PackageBuilder pkgBuilder = null;

    /**
     * package PKG_FUN_SZT_DEAL
     *
     * @throws Exception if the package description cannot be built
     */
    private void PkgFunSztDealPackage() throws Exception {
        /*
         * Describe the package specification.
         */
        pkgBuilder.createOrReplacePackage("PKG_FUN_SZT_DEAL")
                .begin_SQL()
                .appendLine(" CREATE OR REPLACE PACKAGE PKG_FUN_SZT_DEAL AS ")
                .appendLine(" FUNCTION F_GET_YJ_TRADE(TRADECODE VARCHAR2) RETURN VARCHAR2; ")
                .appendLine(" FUNCTION F_GET_YJ_USAGE(TRADECODE VARCHAR2) RETURN VARCHAR2; ")
                .appendLine(" FUNCTION F_GET_YJ_MONEY(TRADECODE VARCHAR2) RETURN VARCHAR2; ")
                .appendLine(" FUNCTION F_GET_ZZSMX(C_ZZS_MX VARCHAR2,ZZS_PAYTYPE VARCHAR2) RETURN VARCHAR2; ")
                .appendLine(" END PKG_FUN_SZT_DEAL; ")
                .end_SQL()
                .build(UpdateType.REQUEST, "82090", "STORY #82090 估值系统oracle函数兼容性改造", "developer@vendor.example",
                        "2020-05-20");


        /*
         * Describe the package body.
         */
        pkgBuilder.createOrReplacePackageBody("PKG_FUN_SZT_DEAL")
                .begin_SQL()
                .appendLine("CREATE OR REPLACE PACKAGE BODY PKG_FUN_SZT_DEAL AS ")
                .appendLine("FUNCTION F_GET_YJ_TRADE(TRADECODE VARCHAR2)\t\t\t\t\t\t")
                .appendLine("  RETURN VARCHAR2 IS                                                               ")
                .appendLine("  L_RESULT VARCHAR2(200);                                                          ")
                .appendLine("  V_STR    VARCHAR2(200);                                                          ")
                .appendLine("BEGIN                                                                              ")
                .appendLine("  V_STR    := '';                                                                  ")
                .appendLine("  L_RESULT := '';                                                                  ")
                .appendLine("                                                                                   ")
                .appendLine("  IF TRIM(TRADECODE) IS NULL THEN                                                  ")
                .appendLine("    RETURN L_RESULT;                                                               ")
                .appendLine("  ELSE                                                                             ")
                .appendLine("    FOR CC IN (SELECT REGEXP_SUBSTR(TRADECODE, '[^|]+', 1, LEVEL, 'i') AS STR      ")
                .appendLine("                 FROM DUAL                                                         ")
                .appendLine("               CONNECT BY LEVEL <=                                                 ")
                .appendLine("                          LENGTH(TRADECODE) -                                      ")
                .appendLine("                          LENGTH(REGEXP_REPLACE(TRADECODE, '\\|', '')) + 1) LOOP   ")
                .appendLine("      V_STR := CC.STR;                                                             ")
                .appendLine("     -- IF TRIM(L_RESULT) IS NULL THEN                                             ")
                .appendLine("        L_RESULT :=L_RESULT||(CASE                                                 ")
                .appendLine("                      WHEN INSTR(V_STR, ';') > 0 THEN                              ")
                .appendLine("                      SUBSTR(V_STR, 0, INSTR(V_STR, ';')-1)||'|'                ")
                .appendLine("                      ELSE                                                         ")
                .appendLine("                       V_STR||'|'                                               ")
                .appendLine("                    END);                                                          ")
                .appendLine("      --END IF;                                                                    ")
                .appendLine("    END LOOP;                                                                      ")
                .appendLine("  END IF;                                                                          ")
                .appendLine("  RETURN SUBSTR(L_RESULT,0,LENGTH(L_RESULT)-1);                                    ")
                .appendLine("END F_GET_YJ_TRADE;                                                                ")
                .appendLine(" FUNCTION  F_GET_YJ_MONEY(TRADECODE VARCHAR2)\t\t\t\t\t\t")
                .appendLine("  RETURN VARCHAR2 IS                                                                                           \t\t\t\t\t\t")
                .appendLine("   L_RESULT VARCHAR2(200);                                                                                      \t\t\t\t\t\t")
                .appendLine("   V_STR    VARCHAR2(200);                                                                                      \t\t\t\t\t\t")
                .appendLine(" BEGIN                                                                                                          \t\t\t\t\t\t")
                .appendLine("   V_STR    := '';                                                                                              \t\t\t\t\t\t")
                .appendLine("   L_RESULT := '';                                                                                              \t\t\t\t\t\t")
                .appendLine("   IF TRIM(TRADECODE) IS NULL THEN                                                                              \t\t\t\t\t\t")
                .appendLine("     RETURN '0';                                                                                                \t\t\t\t\t\t")
                .appendLine("   ELSE                                                                                                         \t\t\t\t\t\t")
                .appendLine("     FOR CC IN (SELECT REGEXP_SUBSTR(TRADECODE, '[^|]+', 1, LEVEL, 'i') AS STR                                  \t\t\t\t\t\t")
                .appendLine("                  FROM DUAL                                                                                     \t\t\t\t\t\t")
                .appendLine("                CONNECT BY LEVEL <=                                                                             \t\t\t\t\t\t")
                .appendLine("                           LENGTH(TRADECODE) -                                                                  \t\t\t\t\t\t")
                .appendLine("                           LENGTH(REGEXP_REPLACE(TRADECODE, '\\|', '')) + 1) LOOP                               \t\t\t\t\t\t")
                .appendLine("       V_STR := CC.STR;                                                                                         \t\t\t\t\t\t")
                .appendLine("       IF TRIM(L_RESULT) = '0'||';' THEN L_RESULT := '';                                                             \t\t\t\t\t")
                .appendLine("       ELSE                                                                                                     \t\t\t\t\t\t")
                .appendLine("         L_RESULT :=L_RESULT||(CASE                                                                             \t\t\t\t\t\t")
                .appendLine("                       WHEN INSTR(V_STR, ';') > 0 THEN                                                          \t\t\t\t\t\t")
                .appendLine("                       SUBSTR(V_STR, INSTR(V_STR, ';') + 1, LENGTH(V_STR) - INSTR(V_STR, ';'))||';'          \t\t\t\t\t\t\t")
                .appendLine("                       ELSE                                                                                     \t\t\t\t\t\t")
                .appendLine("                        '0'||';'                                                                                     \t\t\t\t\t")
                .appendLine("                     END);                                                                                      \t\t\t\t\t\t")
                .appendLine("       END IF;                                                                                                  \t\t\t\t\t\t")
                .appendLine("     END LOOP;                                                                                                  \t\t\t\t\t\t")
                .appendLine("   END IF;                                                                                                      \t\t\t\t\t\t")
                .appendLine("   IF trim(L_RESULT) IS NULL THEN RETURN '0'||';' ;END IF ;                                                          \t\t\t\t\t")
                .appendLine("   RETURN SUBSTR(L_RESULT,0,LENGTH(L_RESULT)-1);                                                                \t\t\t\t\t\t")
                .appendLine(" END F_GET_YJ_MONEY;                                           \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t")
                .appendLine("FUNCTION F_GET_YJ_USAGE(TRADECODE VARCHAR2)\t\t\t\t\t\t")
                .appendLine("  RETURN VARCHAR2 IS                                                               ")
                .appendLine("  L_RESULT VARCHAR2(200);                                                          ")
                .appendLine("  V_STR    VARCHAR2(200);                                                          ")
                .appendLine("BEGIN                                                                              ")
                .appendLine("  V_STR    := '';                                                                  ")
                .appendLine("  L_RESULT := '';                                                                  ")
                .appendLine("                                                                                   ")
                .appendLine("  IF TRIM(TRADECODE) IS NULL THEN                                                  ")
                .appendLine("    RETURN L_RESULT;                                                               ")
                .appendLine("  ELSE                                                                             ")
                .appendLine("    FOR CC IN (SELECT REGEXP_SUBSTR(TRADECODE, '[^|]+', 1, LEVEL, 'i') AS STR      ")
                .appendLine("                 FROM DUAL                                                         ")
                .appendLine("               CONNECT BY LEVEL <=                                                 ")
                .appendLine("                          LENGTH(TRADECODE) -                                      ")
                .appendLine("                          LENGTH(REGEXP_REPLACE(TRADECODE, '\\|', '')) + 1) LOOP   ")
                .appendLine("      V_STR := CC.STR;                                                             ")
                .appendLine("     -- IF TRIM(L_RESULT) IS NULL THEN                                             ")
                .appendLine("        L_RESULT :=L_RESULT||(CASE                                                 ")
                .appendLine("                      WHEN INSTR(V_STR, ';') > 0 THEN                              ")
                .appendLine("                      SUBSTR(V_STR, 0, INSTR(V_STR, ';')-1)||';'                ")
                .appendLine("                      ELSE                                                         ")
                .appendLine("                       V_STR||';'                                               ")
                .appendLine("                    END);                                                          ")
                .appendLine("      --END IF;                                                                    ")
                .appendLine("    END LOOP;                                                                      ")
                .appendLine("  END IF;                                                                          ")
                .appendLine("  RETURN SUBSTR(L_RESULT,0,LENGTH(L_RESULT)-1);                                    ")
                .appendLine("END F_GET_YJ_USAGE;                                                                ")
                // f_get_zzsMx: returns the value after ':' of the first '|'-separated entry matching the pay type
                .appendLine(" function f_get_zzsMx(c_zzs_mx VARCHAR2,zzs_payType VARCHAR2) ")
                .appendLine(" return VARCHAR2 IS ")
                .appendLine(" l_result VARCHAR2(32); ")
                .appendLine(" v_str VARCHAR2(200); ")
                .appendLine(" begin ")
                .appendLine(" v_str := ''; ")
                .appendLine(" l_result := ''; ")
                .appendLine(" FOR cc IN ( SELECT REGEXP_SUBSTR(c_zzs_mx, '[^|]+', 1, LEVEL, 'i') AS STR ")
                .appendLine(" FROM DUAL ").appendLine(" CONNECT BY LEVEL <= ")
                .appendLine(
                        " LENGTH(c_zzs_mx) - LENGTH(REGEXP_REPLACE(c_zzs_mx, '\\|', ''))+1 ) ")
                .appendLine(" LOOP ")
                .appendLine(" v_str := cc.str; ")
                .appendLine("   IF trim(l_result) IS NULL THEN  ")
                .appendLine(
                        "   l_result := (case  when  instr(v_str,zzs_payType||':') > 0 then substr(v_str, instr(v_str, ':')+1,LENGTH(v_str)-INSTR(v_str,':')) ELSE '' end); ")
                .appendLine("   END if; ").appendLine("   END LOOP; ").appendLine(
                "   return l_result; ").appendLine(" end f_get_zzsMx; ").appendLine(
                " END PKG_FUN_SZT_DEAL; ")
                .end_SQL()
                .build(UpdateType.REQUEST, "82090", "STORY #82090 估值系统oracle函数兼容性改造", "developer@vendor.example",
                        "2020-05-20");
    }

}
