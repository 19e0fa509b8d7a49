/*
 * Builds a ScriptBuilder directly, without FastBaseScriptDesc, holding three DATA scripts that run
 * on request and are written as inline SQL. One script cleans the function tables for version
 * 2.0.5, and two add mail connection dictionary entries for version 3.19. getScriptBuilder creates
 * one builder and passes it to each private method in turn. Each method opens one script with
 * createScript and closes it with endScript.
 */
package com.brabelor.fast.db.upgrade.platform.scripts;

import com.brabelor.fast.db.upgrade.support.script.builder.ScriptBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.service.ScriptDesc;

public class WebPlusScriptDataDescImpl implements ScriptDesc {

    @Override
    public ScriptBuilder getScriptBuilder() {
        ScriptBuilder scriptBuilder = new ScriptBuilder();
        buildSTORY67358(scriptBuilder);
        buildSTORY82353(scriptBuilder);
        buildSTORY92016(scriptBuilder);
        return scriptBuilder;
    }

    private void buildSTORY67358(ScriptBuilder scriptBuilder) {
        // Keeps one T_S_FUN_FUNCTION row per (C_ID_RELA, C_CODE) pair, the one with the smallest
        // C_IDEN, so rows with C_IDEN 5 and 9 for the same pair lose 9. It then drops rows that
        // lack C_ID_RELA or C_URL. Finally it removes the WEBPLUS T_S_FUN row coded fast-plus/form
        // and the WEBPLUS rows whose parent code is fast-plus/form.
        scriptBuilder.createScript(ScriptType.DATA).addVersion("2.0.5").addLicenseIds("").addUpdateType(UpdateType.REQUEST)
                .addID("67358")
                .addSql("delete from T_S_FUN_FUNCTION where C_IDEN not in(select min(C_IDEN) from T_S_FUN_FUNCTION group by C_ID_RELA,C_CODE)")
                .addSql("delete from T_S_FUN_FUNCTION t where t.C_ID_RELA is null or t.C_URL is null")
                .addSql("delete from T_S_FUN t where t.C_APP_CODE = 'WEBPLUS' and t.C_FUN_CODE = 'fast-plus/form'")
                .addSql("delete from T_S_FUN t where t.C_APP_CODE = 'WEBPLUS' and t.C_FUN_CODE_P = 'fast-plus/form'")
                .endScript();
    }

    private void buildSTORY82353(ScriptBuilder scriptBuilder) {
        // Adds the MAIL_CONN_TYPE root entry with an empty parent code and order 0, then its SSL
        // child with order 1. Each C_IDEN comes from the sequ_s_dict_custom sequence.
        scriptBuilder.createScript(ScriptType.DATA).addVersion("3.19").addLicenseIds("").addUpdateType(UpdateType.REQUEST)
                .addID("82353")
                .addSql(" insert into T_S_DICT_CUSTOM (C_IDEN,C_DICT_TYPE,C_DICT_CODE,C_DICT_CODE_P,C_DICT_VALUE,N_ENABLE,N_ORDER,C_DESC,N_EXTEND, N_EDIT, N_DEFAULT, C_ORIGIN, N_CHECK_STATE, C_UPDATE_BY, C_UPDATE_TIME, C_CHECK_BY, C_CHECK_TIME) values (sequ_s_dict_custom.Nextval, 'MAIL_CONN_TYPE', 'MAIL_CONN_TYPE', '', '邮件认证方式', 1, 0, '邮件认证方式', 0, 0, 0, 'ORIGIN_SYS', 1, 'SYS', '2019-11-12 00:00:00', 'SYS', '2019-11-12 00:00:00') ")
                .addSql(" insert into T_S_DICT_CUSTOM (C_IDEN,C_DICT_TYPE,C_DICT_CODE,C_DICT_CODE_P,C_DICT_VALUE,N_ENABLE,N_ORDER,C_DESC,N_EXTEND, N_EDIT, N_DEFAULT, C_ORIGIN, N_CHECK_STATE, C_UPDATE_BY, C_UPDATE_TIME, C_CHECK_BY, C_CHECK_TIME) values (sequ_s_dict_custom.Nextval, 'MAIL_CONN_TYPE', 'SSL', 'MAIL_CONN_TYPE', 'SSL', 1, 1, '邮件认证方式', 0, 0, 0, 'ORIGIN_SYS', 1, 'SYS', '2019-11-12 00:00:00', 'SYS', '2019-11-12 00:00:00') ")
                .endScript();
    }

    private void buildSTORY92016(ScriptBuilder scriptBuilder) {
        // Adds TLS under MAIL_CONN_TYPE with order 2, so it sorts after SSL. It is a separate
        // script with its own id, 92016, but the same version, 3.19.
        scriptBuilder.createScript(ScriptType.DATA).addVersion("3.19").addLicenseIds("").addUpdateType(UpdateType.REQUEST)
                .addID("92016")
                .addSql(" insert into T_S_DICT_CUSTOM (C_IDEN,C_DICT_TYPE,C_DICT_CODE,C_DICT_CODE_P,C_DICT_VALUE,N_ENABLE,N_ORDER,C_DESC,N_EXTEND, N_EDIT, N_DEFAULT, C_ORIGIN, N_CHECK_STATE, C_UPDATE_BY, C_UPDATE_TIME, C_CHECK_BY, C_CHECK_TIME) values (sequ_s_dict_custom.Nextval, 'MAIL_CONN_TYPE', 'TLS', 'MAIL_CONN_TYPE', 'TLS', 1, 2, '邮件认证方式', 0, 0, 0, 'ORIGIN_SYS', 1, 'SYS', '2020-07-08 00:00:00', 'SYS', '2020-07-08 00:00:00') ")
                .endScript();
    }
}
