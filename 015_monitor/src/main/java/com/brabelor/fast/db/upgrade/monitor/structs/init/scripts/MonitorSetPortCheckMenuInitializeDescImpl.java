/*
 * Builds a data upgrade script that recreates the monitorSetPort menu entry together with its
 * operation rights, and that also adds a TATradeData menu entry. getScriptBuilder opens one DATA
 * script on a new builder, sets version, license, update type and ID, queues the deletes, then the
 * inserts, and ends the script before returning the builder.
 */
package com.brabelor.fast.db.upgrade.monitor.structs.init.scripts;

import com.brabelor.fast.db.upgrade.support.script.builder.ScriptBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.service.ScriptDesc;

/**
 * 监控设置-核对菜单初始化
 */
public class MonitorSetPortCheckMenuInitializeDescImpl implements ScriptDesc {
    @Override
    public ScriptBuilder getScriptBuilder() {
        // A fresh builder is made on every call, so repeated calls never share script state.
        ScriptBuilder scriptBuilder = new ScriptBuilder();
        // Both deletes match only C_FUN_CODE 'monitorSetPort', which lets that function row and
        // its rights be reinserted cleanly on a rerun. monitorSetPort sits under parent 'MI' at
        // order 13 with the fixed C_IDEN '889'. TATradeData sits under 'DataCheck' at order 1 and
        // takes its C_IDEN from SEQU_S_FUN.Nextval. The rights inserts then grant monitorSetPort
        // ten operation types: ADD, CHK, CPY, DEL, EPT, PNT, RFH, SAVE, UCHK and UPD.
        scriptBuilder.createScript(ScriptType.DATA)
                .addVersion("1.21.5.0").addLicenseIds("")
                .addUpdateType(UpdateType.REQUEST).addID("42792")
                .addSql("delete from T_S_FUN where C_FUN_CODE = 'monitorSetPort'")
                .addSql("delete from T_S_FUN_RIGHTS where C_FUN_CODE = 'monitorSetPort'")
                .addSql("insert into T_S_FUN (C_FUN_CODE, C_FUN_NAME, C_FUN_CODE_P, N_ORDER, C_DV_STATE, C_DV_FUN_LEVEL, C_DV_FUN_TYPE, C_DV_FUN_CLS, C_COMP_FILE, C_SRC_MARK, C_FUN_PARAMS, C_ICO_FILE, C_DESC, N_CHECK, N_LOCK, N_RECYCLE, N_USER, C_IDEN, C_APP_CODE, N_DELETED, C_DV_MENU_CLS, C_DV_SHOW_TYPE) values ('monitorSetPort', '监控指标参数', 'MI', 13, 'ENAB', 'PUB', 'MEU_FUN', 'D_RZ', null, 'S', null, 'd', null, 1, 0, 1, 1, '889', 'YSSUCO', null, 'MENU_INNER', 'POPIN')")
                .addSql("insert into T_S_FUN (C_FUN_CODE, C_FUN_NAME, C_FUN_CODE_P, N_ORDER, C_DV_STATE, C_DV_FUN_LEVEL, C_DV_FUN_TYPE, C_DV_FUN_CLS, C_COMP_FILE, C_SRC_MARK, C_FUN_PARAMS, C_ICO_FILE, C_DESC, N_CHECK, N_LOCK, N_RECYCLE, N_USER, C_IDEN, C_APP_CODE, N_DELETED, C_DV_MENU_CLS, C_DV_SHOW_TYPE, N_VERIFY) values ('TATradeData', 'TA数据核对', 'DataCheck', 1, 'ENAB', 'PORT', 'MEU_FUN', 'D_DZ', null, 'S', null, null, null, 0, 0, 0, 0, SEQU_S_FUN.Nextval, null, null, 'MENU_INNER', 'POPIN', 1.000000000000000)")
                .addSql("insert into t_s_fun_rights (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorSetPort', 'ADD')")
                .addSql("insert into t_s_fun_rights (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorSetPort', 'CHK')")
                .addSql("insert into t_s_fun_rights (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorSetPort', 'CPY')")
                .addSql("insert into t_s_fun_rights (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorSetPort', 'DEL')")
                .addSql("insert into t_s_fun_rights (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorSetPort', 'EPT')")
                .addSql("insert into t_s_fun_rights (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorSetPort', 'PNT')")
                .addSql("insert into t_s_fun_rights (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorSetPort', 'RFH')")
                .addSql("insert into t_s_fun_rights (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorSetPort', 'SAVE')")
                .addSql("insert into t_s_fun_rights (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorSetPort', 'UCHK')")
                .addSql("insert into t_s_fun_rights (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorSetPort', 'UPD')")
                .endScript();
        // The returned builder carries the completed script for the framework to execute.
        return scriptBuilder;
    }
}
