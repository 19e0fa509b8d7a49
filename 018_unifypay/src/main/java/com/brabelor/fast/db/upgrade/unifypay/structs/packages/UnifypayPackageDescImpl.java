package com.brabelor.fast.db.upgrade.unifypay.structs.packages;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.PackageBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/**
 * Builds the unifypay database package objects in order, including the FYDMZH fee-code
 * lookup package.
 */
public class UnifypayPackageDescImpl extends BaseStructDesc {
    private PackageBuilder pkgBuilder = null;

    public void execute() throws Exception {
        // Every package method uses this builder, so it must be set before any of them runs.
        this.pkgBuilder = getPacBuilder();

        PkgFunGetOrganPackage();
        PkgFunGetFaxInfoPackage();
        PkgFunGetContactInfoPackage();
        PkgFunSztDealPackage();
        PkgFunGetUsageAndDescPackage();
        PkgFunBaseInfoPackage();
        PkgFunSettInstallPackage();
        PkgFunMoneyDealPackage();
        PkgFunFundAccInfoPackage();
        PkgFunWfCheckPackage();
        PkgFunPortInfoPackage();
        PkgFunReviewMsgPackage();
        PkgFunAllotAccPackage();
        PkgFunShAccPackage();
        PkgFunSendWayPackage();

        PkgFunGET_FYDMZHPackage();
    }

    /**
     * 获取费用代码中转函数
     *
     * @throws Exception
     */
    private void PkgFunGET_FYDMZHPackage() throws Exception {
        // The spec declares only f_get_fydmzh, which the body below implements with the same
        // signature.
        this.pkgBuilder.createOrReplacePackage("PKG_FUN_GET_FYDMZH").begin_SQL()
                    .appendLine(" CREATE OR REPLACE PACKAGE PKG_FUN_GET_FYDMZH AS ")
                    .appendLine("  FUNCTION f_get_fydmzh(v_fee_code in varchar2) RETURN VARCHAR2; ")
                    .appendLine(" END PKG_FUN_GET_FYDMZH; ")
                .end_SQL().build(UpdateType.REQUEST, "88700", "STORY #88700 示例客户：生成中证报信批费指令匹配费用代码逻辑修改", "developer@company.example", "2020-06-17");

        // Oracle needs the package spec before its body, so this must run after the spec build.
        // The count check comes first so SELECT INTO never meets zero rows and raises
        // NO_DATA_FOUND, and rownum = 1 keeps duplicate mappings from raising TOO_MANY_ROWS. With
        // no checked FYDMZH row, the input code is returned unchanged.
        this.pkgBuilder.createOrReplacePackageBody("PKG_FUN_GET_FYDMZH").begin_SQL()
                    .appendLine(" CREATE OR REPLACE PACKAGE BODY PKG_FUN_GET_FYDMZH AS ")
                    .appendLine(" FUNCTION f_get_fydmzh(v_fee_code in varchar2) RETURN VARCHAR2 as ")
                    .appendLine("  c_gz_fee_code varchar2(20); ")
                    .appendLine("  v_count number;  ")
                    .appendLine(" BEGIN")
                    .appendLine("  c_gz_fee_code := v_fee_code;  ")
                    .appendLine(" select count(1) into v_count from T_V_D_GROUP_DETAIL  where C_GROUP_CODE ='FYDMZH' and C_S_CODE =v_fee_code and N_CHECK_STATE = 1;   ")
                    .appendLine("  if (v_count > 0) then  ")
                    .appendLine(" select C_T_CODE into c_gz_fee_code from T_V_D_GROUP_DETAIL  where C_GROUP_CODE ='FYDMZH' and C_S_CODE =v_fee_code and N_CHECK_STATE = 1 and rownum =1;   ")
                    .appendLine("  end if;  ")
                    .appendLine("  return c_gz_fee_code;  ")
                    .appendLine("END f_get_fydmzh;")
                    .appendLine(" END PKG_FUN_GET_FYDMZH; ")
                .end_SQL().build(UpdateType.REQUEST, "88700", "STORY #88700 示例客户：生成中证报信批费指令匹配费用代码逻辑修改", "developer@company.example", "2020-06-17");
    }
}
