/*
 * Assembles, on one ScriptBuilder, the ordered set of data scripts that set up the monitoring and
 * control platform's menus, menu rights, dictionary entries and system parameters in the database.
 * getScriptBuilder creates the builder and hands it to each private method in turn. Each method
 * opens one script with createScript, tags it with a version string, an empty license id string,
 * an update type and an ID, appends SQL statements in the order written, and closes it with
 * endScript. The builder is the only state the methods share. Many scripts update, delete or split
 * rows that earlier scripts insert, so the call order in getScriptBuilder carries dependencies
 * between them. The SQL relies on Oracle features such as sequence nextval, varchar2,
 * REGEXP_SUBSTR and CONNECT BY.
 */
package com.brabelor.fast.db.upgrade.monitor.scripts;

import com.brabelor.fast.db.upgrade.support.script.builder.ScriptBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.service.ScriptDesc;

/**
 * Implements ScriptDesc by exposing one builder that holds every monitoring data script; the class
 * has no fields, so nothing carries over from one call of getScriptBuilder to the next.
 */
public class FastMonitorScriptDataDescImpl implements ScriptDesc {

    /**
     * Returns the builder after every private method has appended its script. The calls are not in
     * numeric ID or version order. Order matters wherever a script acts on rows another script
     * creates: updateMonitorMenu changes menus that buildStory43465, buildStory57392,
     * buildStory54508 and buildStory49822 insert, and buildBug325254 splits the multi-value
     * parameter that buildStory60721 inserts. Place a new call after every script whose rows it
     * relies on.
     */
    public ScriptBuilder getScriptBuilder() {
        // A fresh builder per call, so scripts from separate calls never mix; every method below
        // appends to this one instance.
        final ScriptBuilder builder = new ScriptBuilder();
        //管控平台菜单
        buildScript(builder);
        // Each call from here on creates exactly one script with createScript and closes it with
        // endScript before returning.
        buildStory42631(builder);
        buildStory43465(builder);
        buildStory44893(builder);
        buildStory45259(builder);
        buildStory45308(builder);
        buildStory49822(builder);
        buildStory57392(builder);
        buildStory47147(builder);
        buildStory54508(builder);
        buildStory62049(builder);
        buildStory62052(builder);
        buildStory64507(builder);
        buildStory60721(builder);
        buildStory72398(builder);
        buildStory53580(builder);
        buildStory72105(builder);
        // Comes after buildScript, buildStory45259, buildStory62049, buildStory60721 and
        // buildStory72105, because it only sets icons on menu rows those scripts insert; an UPDATE
        // on a code with no row changes nothing and raises no error.
        buildStory72977(builder);
        buildStory76915(builder);
        // Follows buildStory60721, which inserts the MonitorSysParam menu whose CHK and UCHK
        // rights this script resets.
        buildStory78515(builder);
        buildStory78696(builder);
        // Follows buildStory53580, because it rewrites the condition of the autoSetColor parameter
        // row that script inserts.
        buildStory79375(builder);
        // Must come after buildStory43465, buildStory57392, buildStory54508, buildStory49822 and
        // buildStory47147. It retypes four menus those scripts insert and deletes the
        // monitorDetailForLink menu that buildStory47147 recreates, so moving it earlier would let
        // that menu come back.
        updateMonitorMenu(builder);
        // Follows buildStory54508, which creates monitorLogProDetail, the menu that receives the
        // export right here.
        buildStory81944(builder);
        buildStory82716(builder);
        buildStory81011(builder);
        buildStory82749(builder);
        // Follows buildStory72105, which deletes and reinserts monitorIndexInfo under its earlier
        // name; renaming before that reinsert would be undone by it.
        buildBug299209(builder);
        // Rewrites T_M_MONITOR_LOG, a table that no other script here touches.
        buildStory87731(builder);
        buildStory85749(builder);
        // Must follow buildStory60721, so that the pipe-separated autoMonitor parameter already
        // exists when its values are split into rows.
        buildBug325254(builder);
        buildStory93704(builder);
        // Follows buildStory45259, whose script ends by deleting the CHK and UCHK rights of
        // monitorIndexConfig; this call adds them back.
        buildStory81639(builder);
        // Runs last and touches T_M_INDEX, which no other script here changes.
        buildBug332587(builder);
        return builder;
    }


    /**
     * Builds script 10000, the base of the menu tree. GKPT hangs off '[root]', Monitor hangs off
     * GKPT through C_FUN_CODE_P, and three function menus hang off Monitor. Later scripts attach
     * further menus under Monitor or GKPT, so these codes must exist first.
     */
    private void buildScript(ScriptBuilder builder) {
        // The deletes come before the inserts, so a rerun applied in this order replaces rows
        // instead of duplicating codes. monitorPermission is deleted from both tables but not
        // reinserted, which removes it. C_IDEN comes from SEQU_S_FUN.Nextval, so every inserted
        // menu row gets a new sequence value. Rights go to monitorIndexInfo (nine operation types)
        // and monitorLogSummary (five). monitorLogDetailSummary gets none here; buildStory76915
        // supplies them.
        builder.createScript(ScriptType.DATA)
                .addVersion("1.21.5.1")
                .addLicenseIds("")
                .addUpdateType(UpdateType.REQUEST)
                .addID("10000")
                //预警监控菜单:管控平台，预警监控，指标关联设置，监控日志总览，监控明细总览
                .addSql("delete from T_S_FUN where C_FUN_CODE in ('monitorPermission','monitorIndexInfo','monitorLogSummary','monitorLogDetailSummary','Monitor','GKPT')")
                .addSql("delete from T_S_FUN_RIGHTS where C_FUN_CODE in ('monitorPermission','monitorIndexInfo','monitorLogSummary','monitorLogDetailSummary','Monitor','GKPT')")
                .addSql("insert into T_S_FUN (C_FUN_CODE, C_FUN_NAME, C_FUN_CODE_P, N_ORDER, C_DV_STATE, C_DV_FUN_LEVEL, C_DV_FUN_TYPE, C_DV_FUN_CLS, C_COMP_FILE, C_SRC_MARK, C_FUN_PARAMS, C_ICO_FILE, C_DESC, N_CHECK, N_LOCK, N_RECYCLE, N_USER, C_IDEN, C_APP_CODE, N_DELETED, C_DV_MENU_CLS, C_DV_SHOW_TYPE, C_AUTH_ORG_CODE, N_AUTHORG, N_VERIFY) values ('GKPT', '管控平台', '[root]', 1, 'ENAB', 'PUB', 'CLS_FUN', 'P_XT', null, 'S', null, 'CS', null, 0, 0, 0, 0, SEQU_S_FUN.Nextval, 'YSSMONITOR', null, 'MENU_INNER', 'POPIN', '[root]', -1, 0.000000000000000)")
                .addSql("insert into T_S_FUN (C_FUN_CODE, C_FUN_NAME, C_FUN_CODE_P, N_ORDER, C_DV_STATE, C_DV_FUN_LEVEL, C_DV_FUN_TYPE, C_DV_FUN_CLS, C_COMP_FILE, C_SRC_MARK, C_FUN_PARAMS, C_ICO_FILE, C_DESC, N_CHECK, N_LOCK, N_RECYCLE, N_USER, C_IDEN, C_APP_CODE, N_DELETED, C_DV_MENU_CLS, C_DV_SHOW_TYPE, C_AUTH_ORG_CODE, N_AUTHORG, N_VERIFY) values ('Monitor', '预警监控', 'GKPT', 1, 'ENAB', 'PUB', 'CLS_FUN', 'D_RZ', null, 'S', null, null, null, 0, 0, 0, 0, SEQU_S_FUN.Nextval, null, null, 'MENU_INNER', 'POPIN', '[root]', -1, 1.000000000000000);")
                .addSql("insert into T_S_FUN (C_FUN_CODE, C_FUN_NAME, C_FUN_CODE_P, N_ORDER, C_DV_STATE, C_DV_FUN_LEVEL, C_DV_FUN_TYPE, C_DV_FUN_CLS, C_COMP_FILE, C_SRC_MARK, C_FUN_PARAMS, C_ICO_FILE, C_DESC, N_CHECK, N_LOCK, N_RECYCLE, N_USER, C_IDEN, C_APP_CODE, N_DELETED, C_DV_MENU_CLS, C_DV_SHOW_TYPE, C_AUTH_ORG_CODE, N_AUTHORG, N_VERIFY) values ('monitorIndexInfo', '指标关联设置', 'Monitor', 1, 'ENAB', 'PUB', 'MEU_FUN', 'P_XT', null, 'S', null, null, null, 0, 0, 0, 0, SEQU_S_FUN.Nextval, null, null, 'MENU_INNER', 'POPIN', '[root]', -1, 1.000000000000000)")
                .addSql("insert into T_S_FUN (C_FUN_CODE, C_FUN_NAME, C_FUN_CODE_P, N_ORDER, C_DV_STATE, C_DV_FUN_LEVEL, C_DV_FUN_TYPE, C_DV_FUN_CLS, C_COMP_FILE, C_SRC_MARK, C_FUN_PARAMS, C_ICO_FILE, C_DESC, N_CHECK, N_LOCK, N_RECYCLE, N_USER, C_IDEN, C_APP_CODE, N_DELETED, C_DV_MENU_CLS, C_DV_SHOW_TYPE, C_AUTH_ORG_CODE, N_AUTHORG, N_VERIFY) values ('monitorLogSummary', '监控日志总览', 'Monitor', 1, 'ENAB', 'PORT', 'MEU_FUN', 'D_DZ', null, 'S', null, null, null, 0, 0, 0, 0, SEQU_S_FUN.Nextval, null, null, 'MENU_INNER', 'POPIN', '[root]', -1, 1.000000000000000)")
                .addSql("insert into T_S_FUN (C_FUN_CODE, C_FUN_NAME, C_FUN_CODE_P, N_ORDER, C_DV_STATE, C_DV_FUN_LEVEL, C_DV_FUN_TYPE, C_DV_FUN_CLS, C_COMP_FILE, C_SRC_MARK, C_FUN_PARAMS, C_ICO_FILE, C_DESC, N_CHECK, N_LOCK, N_RECYCLE, N_USER, C_IDEN, C_APP_CODE, N_DELETED, C_DV_MENU_CLS, C_DV_SHOW_TYPE, C_AUTH_ORG_CODE, N_AUTHORG, N_VERIFY) values ('monitorLogDetailSummary', '监控明细总览', 'Monitor', 1, 'ENAB', 'PORT', 'MEU_FUN', 'D_DZ', null, 'S', null, null, null, 0, 0, 0, 0, SEQU_S_FUN.Nextval, null, null, 'MENU_INNER', 'POPIN', '[root]', -1, 1.000000000000000)")
                //标签权限
                .addSql("insert into T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorIndexInfo', 'ADD')")
                .addSql("insert into T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorIndexInfo', 'CHK')")
                .addSql("insert into T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorIndexInfo', 'CPY')")
                .addSql("insert into T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorIndexInfo', 'DEL')")
                .addSql("insert into T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorIndexInfo', 'SAVE')")
                .addSql("insert into T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorIndexInfo', 'UCHK')")
                .addSql("insert into T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorIndexInfo', 'UPD')")
                .addSql("insert into T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorIndexInfo', 'PNT')")
                .addSql("insert into T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorIndexInfo', 'EPT')")

                .addSql("insert into T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorLogSummary', 'CommSet')")
                .addSql("insert into T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorLogSummary', 'EPT')")
                .addSql("insert into T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorLogSummary', 'FaxPolicy')")
                .addSql("insert into T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorLogSummary', 'PNT')")
                .addSql("insert into T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorLogSummary', 'SealRelaInfo')")
                .endScript();
    }

    /**
     * 提醒配置、提醒日期、提醒规则菜单及提醒相关字典
     *
     * @param builder
     */
    private void buildStory42631(ScriptBuilder builder) {
        // Adds the reminder configuration, date and rule menus under Monitor, their rights, and
        // four reminder dictionaries. Rights are uneven: monitorRemindCfg gets seven operation
        // types, monitorRemindDate only EPT and monitorRemindRule only ADD. Each dictionary type
        // is cleared as a whole before its entries go in. N_ORDER restarts at 0 within each type;
        // for example, YJJK_UNIT orders YJJK_DAY, YJJK_WEEK, YJJK_MONTH and YJJK_YEAR as 0 to 3.
        // 'YJJK_JZCL&PZCL' is stored as one code value containing an ampersand.
        builder.createScript(ScriptType.DATA)
                .addVersion("1.21.6.0")
                .addLicenseIds("")
                .addUpdateType(UpdateType.REQUEST)
                .addID("42631")
                .addSql("delete from T_S_FUN where C_FUN_CODE in ('monitorRemindCfg','monitorRemindDate','monitorRemindRule')")
                .addSql("delete from T_S_FUN_RIGHTS where C_FUN_CODE in ('monitorRemindCfg','monitorRemindDate','monitorRemindRule')")
                .addSql("insert into T_S_FUN (C_FUN_CODE, C_FUN_NAME, C_FUN_CODE_P, N_ORDER, C_DV_STATE, C_DV_FUN_LEVEL, C_DV_FUN_TYPE, C_DV_FUN_CLS, C_COMP_FILE, C_SRC_MARK, C_FUN_PARAMS, C_ICO_FILE, C_DESC, N_CHECK, N_LOCK, N_RECYCLE, N_USER, C_IDEN, C_APP_CODE, N_DELETED, C_DV_MENU_CLS, C_DV_SHOW_TYPE, C_AUTH_ORG_CODE, N_AUTHORG, N_VERIFY) values ('monitorRemindCfg', '提醒配置', 'Monitor', 1, 'ENAB', 'PORT', 'MEU_FUN', 'D_DZ', null, 'S', null, null, null, 1, 0, 0, 1,sequ_s_fun.nextval, null, null, 'MENU_INNER', 'POPIN', '[root]', -1, 1.000000000000000)")
                .addSql("insert into T_S_FUN (C_FUN_CODE, C_FUN_NAME, C_FUN_CODE_P, N_ORDER, C_DV_STATE, C_DV_FUN_LEVEL, C_DV_FUN_TYPE, C_DV_FUN_CLS, C_COMP_FILE, C_SRC_MARK, C_FUN_PARAMS, C_ICO_FILE, C_DESC, N_CHECK, N_LOCK, N_RECYCLE, N_USER, C_IDEN, C_APP_CODE, N_DELETED, C_DV_MENU_CLS, C_DV_SHOW_TYPE, C_AUTH_ORG_CODE, N_AUTHORG, N_VERIFY) values ('monitorRemindDate', '提醒日期', 'Monitor', 1, 'ENAB', 'PORT', 'MEU_FUN', 'D_DZ', null, 'S', null, null, null, 1, 0, 0, 1,sequ_s_fun.nextval, null, null, 'MENU_INNER', 'POPIN', '[root]', -1, 1.000000000000000)")
                .addSql("insert into T_S_FUN (C_FUN_CODE, C_FUN_NAME, C_FUN_CODE_P, N_ORDER, C_DV_STATE, C_DV_FUN_LEVEL, C_DV_FUN_TYPE, C_DV_FUN_CLS, C_COMP_FILE, C_SRC_MARK, C_FUN_PARAMS, C_ICO_FILE, C_DESC, N_CHECK, N_LOCK, N_RECYCLE, N_USER, C_IDEN, C_APP_CODE, N_DELETED, C_DV_MENU_CLS, C_DV_SHOW_TYPE, C_AUTH_ORG_CODE, N_AUTHORG, N_VERIFY) values ('monitorRemindRule', '提醒规则', 'Monitor', 1, 'ENAB', 'PORT', 'MEU_FUN', 'D_DZ', null, 'S', null, null, null, 1, 0, 0, 1,sequ_s_fun.nextval, null, null, 'MENU_INNER', 'POPIN', '[root]', -1, 1.000000000000000)")
                .addSql("insert into t_s_fun_rights (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorRemindCfg', 'ADD')")
                .addSql("insert into t_s_fun_rights (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorRemindCfg', 'CHK')")
                .addSql("insert into t_s_fun_rights (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorRemindCfg', 'CPY')")
                .addSql("insert into t_s_fun_rights (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorRemindCfg', 'DEL')")
                .addSql("insert into t_s_fun_rights (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorRemindCfg', 'SAVE')")
                .addSql("insert into t_s_fun_rights (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorRemindCfg', 'UCHK')")
                .addSql("insert into t_s_fun_rights (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorRemindCfg', 'UPD')")
                .addSql("insert into t_s_fun_rights (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorRemindDate', 'EPT')")
                .addSql("insert into t_s_fun_rights (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorRemindRule', 'ADD')")
                //提醒相关字典
                .addSql("delete from T_S_DV_VOC where C_DV_TYPE in('YJJK_SZLX','YJJK_UNIT','YJJK_JZRQLX','YJJK_TXWZ') ")
                .addSql("insert into T_S_DV_VOC(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) values('TXGZ', '提醒规则', 'YJJK_SZLX', '设置类型', 0, 'ENAB') ")
                .addSql("insert into T_S_DV_VOC(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) values('SDTJ', '自定义', 'YJJK_SZLX', '设置类型', 1, 'ENAB') ")
                .addSql("insert into T_S_DV_VOC(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) values('YJJK_DAY', '日', 'YJJK_UNIT', '单位', 0, 'ENAB') ")
                .addSql("insert into T_S_DV_VOC(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) values('YJJK_WEEK', '周', 'YJJK_UNIT', '单位', 1, 'ENAB') ")
                .addSql("insert into T_S_DV_VOC(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) values('YJJK_MONTH', '月', 'YJJK_UNIT', '单位', 2, 'ENAB') ")
                .addSql("insert into T_S_DV_VOC(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) values('YJJK_YEAR', '年', 'YJJK_UNIT', '单位', 3, 'ENAB') ")
                .addSql("insert into T_S_DV_VOC(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) values('WJZRQ', '无基准日期', 'YJJK_JZRQLX', '基准日期类型', 0, 'ENAB') ")
                .addSql("insert into T_S_DV_VOC(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) values('ZDJZRQ', '指定基准日期', 'YJJK_JZRQLX', '基准日期类型', 1, 'ENAB') ")
                .addSql("insert into T_S_DV_VOC(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) values('CLRQ', '成立日', 'YJJK_JZRQLX', '基准日期类型', 2, 'ENAB') ")
                .addSql("insert into T_S_DV_VOC(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) values('YJJK_RLMB', '仅日历面板', 'YJJK_TXWZ', '提醒位置', 0, 'ENAB') ")
                .addSql("insert into T_S_DV_VOC(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) values('YJJK_JZCL', '净值处理时', 'YJJK_TXWZ', '提醒位置', 1, 'ENAB') ")
                .addSql("insert into T_S_DV_VOC(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) values('YJJK_PZCL', '凭证处理时', 'YJJK_TXWZ', '提醒位置', 2, 'ENAB') ")
                .addSql("insert into T_S_DV_VOC(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) values('YJJK_JZCL&PZCL', '净值&凭证处理时', 'YJJK_TXWZ', '提醒位置', 3, 'ENAB') ")
                .endScript();
    }

    /**
     * 监控结果确认、风险监控菜单
     *
     * @param builder
     */
    private void buildStory43465(ScriptBuilder builder) {
        // Adds the monitoring result confirmation and risk monitoring menus under Monitor,
        // deleting each code on its own before the inserts. The column list leaves out
        // C_AUTH_ORG_CODE and N_AUTHORG, so those columns get whatever the table supplies for
        // omitted columns, and N_VERIFY is written as -1. Only T_S_FUN is touched, so neither menu
        // receives rights. updateMonitorMenu later changes riskMonitor to the MEU_AID function
        // type.
        builder.createScript(ScriptType.DATA)
                .addVersion("1.21.6.0")
                .addLicenseIds("")
                .addUpdateType(UpdateType.REQUEST)
                .addID("43465")
                .addSql("delete from T_S_FUN where C_FUN_CODE = 'monitorResultConfirm'")
                .addSql("delete from T_S_FUN where C_FUN_CODE = 'riskMonitor'")
                .addSql("insert into T_S_FUN (C_FUN_CODE, C_FUN_NAME, C_FUN_CODE_P, N_ORDER, C_DV_STATE, C_DV_FUN_LEVEL, C_DV_FUN_TYPE, C_DV_FUN_CLS, C_COMP_FILE, C_SRC_MARK, C_FUN_PARAMS, C_ICO_FILE, C_DESC, N_CHECK, N_LOCK, N_RECYCLE, N_USER, C_IDEN, C_APP_CODE, N_DELETED, C_DV_MENU_CLS, C_DV_SHOW_TYPE, N_VERIFY) values ('monitorResultConfirm', '监控结果确认', 'Monitor', 1, 'ENAB', 'PUB', 'MEU_FUN', 'D_DZ', null, 'S', null, null, null, 0, 0, 0, 0, SEQU_S_FUN.Nextval, null, null, 'MENU_INNER', 'POPIN', -1.000000000000000)")
                .addSql("insert into T_S_FUN (C_FUN_CODE, C_FUN_NAME, C_FUN_CODE_P, N_ORDER, C_DV_STATE, C_DV_FUN_LEVEL, C_DV_FUN_TYPE, C_DV_FUN_CLS, C_COMP_FILE, C_SRC_MARK, C_FUN_PARAMS, C_ICO_FILE, C_DESC, N_CHECK, N_LOCK, N_RECYCLE, N_USER, C_IDEN, C_APP_CODE, N_DELETED, C_DV_MENU_CLS, C_DV_SHOW_TYPE, N_VERIFY) values ('riskMonitor', '风险监控', 'Monitor', 1, 'ENAB', 'PUB', 'MEU_FUN', 'D_DZ', null, 'S', null, null, null, 0, 0, 0, 0, SEQU_S_FUN.Nextval, null, null, 'MENU_INNER', 'POPIN', -1.000000000000000)")
                .endScript();
    }

    /**
     * Turns the monitoring detail pages into the MEU_AID function type and drops the attribution
     * analysis report menu.
     */
    private void updateMonitorMenu(ScriptBuilder builder) {
        // Tagged UpdateType.BUG with version "FAST2.0", and its ID is the single string
        // "2346,2347", set after the SQL. Each UPDATE matches by c_fun_code, so a code without a
        // row changes nothing. The final delete removes only the T_S_FUN row of
        // monitorDetailForLink and leaves T_S_FUN_RIGHTS alone.
        builder.createScript(ScriptType.DATA)
                .addVersion("FAST2.0")
                .addLicenseIds("")
                .addUpdateType(UpdateType.BUG)
                //监控明细类页面改为辅助菜单
                .addSql("update t_s_fun set c_dv_fun_type = 'MEU_AID' "+
                        "where c_fun_code in('riskMonitor','monitorSubDetail')"
                        )
                .addSql("update t_s_fun set c_dv_fun_type = 'MEU_AID' "+
                        "where c_fun_code ='monitorLogProDetail'"
                        )
                .addSql("update t_s_fun set c_dv_fun_type = 'MEU_AID' "+
                        "where c_fun_code ='monitorLogDetailSummaryReport'"
                        )
                //删除归因分析报告菜单
                .addSql("delete from t_s_fun "+
                        "where c_fun_code ='monitorDetailForLink'"
                        )
                .addID("2346,2347")
                .endScript();
    }

    /**
     * 指标信息管理菜单、权限及监控指标状态字典
     *
     * @param builder
     */
    private void buildStory45259(ScriptBuilder builder) {
        // Adds the index information management menu under Monitor, its rights, and the index
        // state dictionary. Nine rights are inserted and then CHK and UCHK are deleted in the same
        // script. After it runs, monitorIndexConfig holds seven rights: ADD, CPY, DEL, EPT, SAVE,
        // UPD and PNT; buildStory81639 later inserts CHK and UCHK again. monitorPermission is
        // cleared here too, with no replacement. The YJJK_INDEX_STATE entries carry N_ORDER 1 to
        // 6, written as quoted strings.
        builder.createScript(ScriptType.DATA)
                .addVersion("1.21.5.0")
                .addLicenseIds("")
                .addUpdateType(UpdateType.REQUEST)
                .addID("45259")
                //指标信息管理菜单
                .addSql("delete from T_S_FUN where C_FUN_CODE in ('monitorPermission','monitorIndexConfig')")
                .addSql("delete from T_S_FUN_RIGHTS where C_FUN_CODE in ('monitorPermission','monitorIndexConfig')")
                .addSql("insert into T_S_FUN (C_FUN_CODE, C_FUN_NAME, C_FUN_CODE_P, N_ORDER, C_DV_STATE, C_DV_FUN_LEVEL, C_DV_FUN_TYPE, C_DV_FUN_CLS, C_COMP_FILE, C_SRC_MARK, C_FUN_PARAMS, C_ICO_FILE, C_DESC, N_CHECK, N_LOCK, N_RECYCLE, N_USER, C_IDEN, C_APP_CODE, N_DELETED, C_DV_MENU_CLS, C_DV_SHOW_TYPE, C_AUTH_ORG_CODE, N_AUTHORG, N_VERIFY) values ('monitorIndexConfig', '指标信息管理', 'Monitor', 1, 'ENAB', 'PUB', 'MEU_FUN', 'D_DZ', null, 'S', null, null, null, 0, 0, 0, 0, SEQU_S_FUN.Nextval, null, null, 'MENU_INNER', 'POPIN', '[root]', -1, 1.000000000000000)")

                .addSql("insert into T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorIndexConfig', 'ADD')")
                .addSql("insert into T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorIndexConfig', 'CHK')")
                .addSql("insert into T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorIndexConfig', 'CPY')")
                .addSql("insert into T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorIndexConfig', 'DEL')")
                .addSql("insert into T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorIndexConfig', 'EPT')")
                .addSql("insert into T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorIndexConfig', 'SAVE')")
                .addSql("insert into T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorIndexConfig', 'UCHK')")
                .addSql("insert into T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorIndexConfig', 'UPD')")
                .addSql("insert into T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE) values ('monitorIndexConfig', 'PNT')")
                .addSql("delete from T_S_FUN_RIGHTS where C_FUN_CODE = 'monitorIndexConfig' and C_DV_OPER_TYPE in('CHK','UCHK')")
                //删除原有指标状态字典
                .addSql("delete from T_S_DV_VOC where C_DV_TYPE = 'YJJK_INDEX_STATE'")
                //监控指标状态字典
                .addSql("INSERT INTO t_s_dv_voc (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) VALUES('ACTIVE','已启用','YJJK_INDEX_STATE','监控指标状态','1','ENAB')")
                .addSql("INSERT INTO t_s_dv_voc (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) VALUES('STOPPING','停用中','YJJK_INDEX_STATE','监控指标状态','2','ENAB')")
                .addSql("INSERT INTO t_s_dv_voc (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) VALUES('STARTING','启用中','YJJK_INDEX_STATE','监控指标状态','3','ENAB')")
                .addSql("INSERT INTO t_s_dv_voc (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) VALUES('RESOLVED','已停用','YJJK_INDEX_STATE','监控指标状态','4','ENAB')")
                .addSql("INSERT INTO t_s_dv_voc (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) VALUES('INSTALLED','已安装','YJJK_INDEX_STATE','监控指标状态','5','ENAB')")
                .addSql("INSERT INTO t_s_dv_voc (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) VALUES('UNINSTALLED','未安装','YJJK_INDEX_STATE','监控指标状态','6','ENAB')")
                .endScript();
    }

    /**
     * 默认指标分类、适用组合及指标参数管理字典
     *
     * @param builder
     */
    private void buildStory45308(ScriptBuilder builder) {
        // Recreates the 'default' index type and two dictionaries. The t_mc_index_type insert has
        // no column list. Its four values (a sequence value, the code 'default', the name and
        // '[root]') therefore map to the table's columns by position, and any change to that
        // table's column order or count breaks this statement. DAT_CODE gets five entries, CLS_TY
        // to CLS_LJ with N_ORDER 1 to 5, and MONITOR_PARAM_MANAGE gets three; each type is deleted
        // whole before it is refilled.
        builder.createScript(ScriptType.DATA)
                .addVersion("1.21.5.0")
                .addLicenseIds("")
                .addUpdateType(UpdateType.REQUEST)
                .addID("45308")
                .addSql("delete from t_mc_index_type where c_type_code = 'default'")
                .addSql("insert into t_mc_index_type values(SEQU_MC_INDEX_TYPE.NEXTVAL, 'default', '未分类指标', '[root]')")
                //适用组合字典
                .addSql("delete from T_S_DV_VOC where C_DV_TYPE = 'DAT_CODE'")
                .addSql("INSERT INTO t_s_dv_voc (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) VALUES('CLS_TY','通用型','DAT_CODE','适用组合','1','ENAB')")
                .addSql("INSERT INTO t_s_dv_voc (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) VALUES('CLS_PT','普通型','DAT_CODE','适用组合','2','ENAB')")
                .addSql("INSERT INTO t_s_dv_voc (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) VALUES('CLS_HB','货币型','DAT_CODE','适用组合','3','ENAB')")
                .addSql("INSERT INTO t_s_dv_voc (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) VALUES('CLS_ETF','ETF型','DAT_CODE','适用组合','4','ENAB')")
                .addSql("INSERT INTO t_s_dv_voc (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) VALUES('CLS_LJ','联接型','DAT_CODE','适用组合','5','ENAB')")
                //指标参数管理字典
                .addSql("delete from T_S_DV_VOC where C_DV_TYPE = 'MONITOR_PARAM_MANAGE'")
                .addSql("INSERT INTO t_s_dv_voc (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) VALUES('MONITOR_PARAM_NONE','无参数','MONITOR_PARAM_MANAGE','监控指标状态','1','ENAB')")
                .addSql("INSERT INTO t_s_dv_voc (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) VALUES('MONITOR_PARAM_PRIVATE','私有参数','MONITOR_PARAM_MANAGE','监控指标状态','2','ENAB')")
                .addSql("INSERT INTO t_s_dv_voc (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) VALUES('MONITOR_PARAM_DEFAULT','默认参数','MONITOR_PARAM_MANAGE','监控指标状态','3','ENAB')")
                .endScript();
    }

    /**
     * 监控结果查询模式字典
     *
     * @param builder
     */
    private void buildStory44893(ScriptBuilder builder) {
        // Replaces the MONITOR_SEARCH_MODE dictionary with two entries: SEARCH_MODE_PORT at
        // N_ORDER 0 and SEARCH_MODE_INDEX at N_ORDER 1.
        builder.createScript(ScriptType.DATA)
                .addVersion("1.21.5.0")
                .addLicenseIds("")
                .addUpdateType(UpdateType.REQUEST)
                .addID("44893")
                .addSql("delete from T_S_DV_VOC where C_DV_TYPE = 'MONITOR_SEARCH_MODE' ")
                .addSql("insert into T_S_DV_VOC(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) values('SEARCH_MODE_PORT', '按组合查询', 'MONITOR_SEARCH_MODE', '监控结果查询模式', 0, 'ENAB') ")
                .addSql("insert into T_S_DV_VOC(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) values('SEARCH_MODE_INDEX', '按指标查询', 'MONITOR_SEARCH_MODE', '监控结果查询模式', 1, 'ENAB') ")
                .endScript();
    }

    /**
     * 监控结果明细报表菜单
     *
     * @param builder
     */
    private void buildStory49822(ScriptBuilder builder) {
        // Replaces the monitoring result detail report menu under Monitor. The insert is split
        // over three string literals, and each fragment ends in a space. The joined text reads
        // "...N_VERIFY) values (..., 0, 0, SEQU_S_FUN.Nextval, ..." without words running
        // together. updateMonitorMenu later changes this menu to MEU_AID.
        builder.createScript(ScriptType.DATA)
                .addVersion("1.21.5.0")
                .addLicenseIds("")
                .addUpdateType(UpdateType.REQUEST)
                .addID("49822")
                .addSql("delete from T_S_FUN where C_FUN_CODE in ('monitorLogDetailSummaryReport')")

                .addSql("insert into t_s_fun (C_FUN_CODE, C_FUN_NAME, C_FUN_CODE_P, N_ORDER, C_DV_STATE, C_DV_FUN_LEVEL, C_DV_FUN_TYPE, C_DV_FUN_CLS, C_COMP_FILE, C_SRC_MARK, C_FUN_PARAMS, C_ICO_FILE, C_DESC, N_CHECK, N_LOCK, N_RECYCLE, N_USER, C_IDEN, C_APP_CODE, N_DELETED, C_DV_MENU_CLS, C_DV_SHOW_TYPE, C_AUTH_ORG_CODE, N_AUTHORG, N_VERIFY) " +
                        "values ('monitorLogDetailSummaryReport', '监控结果明细报表', 'Monitor', 1, 'ENAB', 'PORT', 'MEU_FUN', 'D_DZ', null, 'S', null, null, null, 0, 0, 0, 0, " +
                        "SEQU_S_FUN.Nextval, null, null, 'MENU_INNER', 'POPIN', '[root]', -1, 1.000000000000000)")
                .endScript();
    }



    /**
     * 监控二级明细菜单
     *
     * @param builder
     */
    private void buildStory57392(ScriptBuilder builder) {
        // Replaces the second-level monitoring detail menu under Monitor, clearing its rights as
        // well but inserting none. Unlike the menus in buildScript, this row sets N_CHECK and
        // N_USER to 1. updateMonitorMenu later retypes it to MEU_AID.
        builder.createScript(ScriptType.DATA)
                .addVersion("1.21.6.0")
                .addLicenseIds("")
                .addUpdateType(UpdateType.REQUEST)
                .addID("57392")
                .addSql("delete from T_S_FUN where C_FUN_CODE in ('monitorSubDetail')")
                .addSql("delete from T_S_FUN_RIGHTS where C_FUN_CODE in ('monitorSubDetail')")
                .addSql("insert into T_S_FUN (C_FUN_CODE, C_FUN_NAME, C_FUN_CODE_P, N_ORDER, C_DV_STATE, C_DV_FUN_LEVEL, C_DV_FUN_TYPE, C_DV_FUN_CLS, C_COMP_FILE, C_SRC_MARK, C_FUN_PARAMS, C_ICO_FILE, C_DESC, N_CHECK, N_LOCK, N_RECYCLE, N_USER, C_IDEN, C_APP_CODE, N_DELETED, C_DV_MENU_CLS, C_DV_SHOW_TYPE, C_AUTH_ORG_CODE, N_AUTHORG, N_VERIFY) values ('monitorSubDetail', '监控二级明细', 'Monitor', 1, 'ENAB', 'PORT', 'MEU_FUN', 'D_DZ', null, 'S', null, null, null, 1, 0, 0, 1,sequ_s_fun.nextval, null, null, 'MENU_INNER', 'POPIN', '[root]', -1, 1.000000000000000)")
                .endScript();
    }
    /**
     * Clears the monitorItem, monitorIndexForItem and monitorDetailForLink menus, then reinserts
     * only monitorDetailForLink under Monitor, so the other two codes end up removed.
     * updateMonitorMenu runs later and deletes monitorDetailForLink from T_S_FUN too, so after the
     * full sequence none of the three menus remain from these scripts.
     */
    private void buildStory47147(ScriptBuilder builder) {
        // Clears both T_S_FUN and T_S_FUN_RIGHTS for the three codes but inserts no rights, so
        // monitorDetailForLink starts with none.
        builder.createScript(ScriptType.DATA)
                .addVersion("1.21.5.0")
                .addLicenseIds("")
                .addUpdateType(UpdateType.REQUEST)
                .addID("47147")
                .addSql("delete from T_S_FUN where C_FUN_CODE in ('monitorItem', 'monitorIndexForItem', 'monitorDetailForLink')")

                .addSql("delete from T_S_FUN_RIGHTS where C_FUN_CODE in ('monitorItem', 'monitorIndexForItem', 'monitorDetailForLink')")
                .addSql("insert into T_S_FUN (C_FUN_CODE, C_FUN_NAME, C_FUN_CODE_P, N_ORDER, C_DV_STATE, C_DV_FUN_LEVEL, C_DV_FUN_TYPE, C_DV_FUN_CLS, C_COMP_FILE, C_SRC_MARK, C_FUN_PARAMS, C_ICO_FILE, C_DESC, N_CHECK, N_LOCK, N_RECYCLE, N_USER, C_IDEN, C_APP_CODE, N_DELETED, C_DV_MENU_CLS, C_DV_SHOW_TYPE, C_AUTH_ORG_CODE, N_AUTHORG, N_VERIFY) values ('monitorDetailForLink', '归因分析报告', 'Monitor', 1, 'ENAB', 'PUB', 'MEU_FUN', 'D_DZ', null, 'S', null, null, null, 0, 0, 0, 0, SEQU_S_FUN.Nextval, null, null, 'MENU_INNER', 'POPIN', '[root]', -1, 1.000000000000000)")
                .endScript();
    }

    /**
     * 流程监控结果明细总览菜单
     *
     * @param builder
     */
    private void buildStory54508(ScriptBuilder builder) {
        // Replaces the process monitoring result detail overview menu. Its column list ends in
        // N_VERIFY, N_AUTHORG, C_AUTH_ORG_CODE, not the C_AUTH_ORG_CODE, N_AUTHORG, N_VERIFY order
        // used in buildScript. The trailing values 1, -1, '3' therefore land as N_VERIFY 1,
        // N_AUTHORG -1 and C_AUTH_ORG_CODE '3'; keep the values aligned with this list when
        // editing. Only T_S_FUN is cleared, and buildStory81944 adds the EPT right.
        builder.createScript(ScriptType.DATA)
                .addVersion("1.21.6.0")
                .addLicenseIds("")
                .addUpdateType(UpdateType.REQUEST)
                .addID("54508")
                .addSql("delete from T_S_FUN where C_FUN_CODE = 'monitorLogProDetail'")

                .addSql("insert into t_s_fun (C_FUN_CODE, C_FUN_NAME, C_FUN_CODE_P, N_ORDER, C_DV_STATE, C_DV_FUN_LEVEL, C_DV_FUN_TYPE, C_DV_FUN_CLS, C_COMP_FILE, C_SRC_MARK, C_FUN_PARAMS, C_ICO_FILE, C_DESC, N_CHECK, N_LOCK, N_RECYCLE, N_USER, C_IDEN, C_APP_CODE, N_DELETED, C_DV_MENU_CLS, C_DV_SHOW_TYPE, N_VERIFY, N_AUTHORG, C_AUTH_ORG_CODE) " +
                        "values ('monitorLogProDetail', '流程监控结果明细总览', 'Monitor', 1, 'ENAB', 'PORT', 'MEU_FUN', 'D_DZ', null, 'S', null, null, null, 0, 0, 0, 0, sequ_s_fun.nextval, null, null, 'MENU_INNER', 'POPIN', 1, -1, '3')")
                .endScript();
    }

    /**
     * 指标关联方案菜单及权限
     *
     * @param builder
     */
    private void buildStory62049(ScriptBuilder builder) {
        // Replaces the index association plan menu under Monitor and gives it nine operation
        // rights: ADD, UPD, DEL, CPY, SAVE, CHK, UCHK, EPT and PNT. Table and column names are
        // lower case here. Oracle treats unquoted identifiers without regard to case, so these
        // statements reach the same T_S_FUN_RIGHTS table. buildStory72977 later sets this menu's
        // icon.
        builder.createScript(ScriptType.DATA)
                .addVersion("1.21.6.0")
                .addLicenseIds("")
                .addUpdateType(UpdateType.REQUEST)
                .addID("62049")
                .addSql("delete from T_S_FUN where C_FUN_CODE in ('monitorPlan')")
                .addSql("delete from T_S_FUN_RIGHTS where C_FUN_CODE in ('monitorPlan')")
                .addSql("insert into T_S_FUN (C_FUN_CODE, C_FUN_NAME, C_FUN_CODE_P, N_ORDER, C_DV_STATE, C_DV_FUN_LEVEL, C_DV_FUN_TYPE, C_DV_FUN_CLS, C_COMP_FILE, C_SRC_MARK, C_FUN_PARAMS, C_ICO_FILE, C_DESC, N_CHECK, N_LOCK, N_RECYCLE, N_USER, C_IDEN, C_APP_CODE, N_DELETED, C_DV_MENU_CLS, C_DV_SHOW_TYPE, C_AUTH_ORG_CODE, N_AUTHORG, N_VERIFY) values ('monitorPlan', '指标关联方案', 'Monitor', 1, 'ENAB', 'PORT', 'MEU_FUN', 'D_DZ', null, 'S', null, null, null, 1, 0, 0, 1,sequ_s_fun.nextval, null, null, 'MENU_INNER', 'POPIN', '[root]', -1, 1.000000000000000)")
                .addSql("insert into t_s_fun_rights (c_fun_code, c_dv_oper_type) values('monitorPlan','ADD')")
                .addSql("insert into t_s_fun_rights (c_fun_code, c_dv_oper_type) values('monitorPlan','UPD')")
                .addSql("insert into t_s_fun_rights (c_fun_code, c_dv_oper_type) values('monitorPlan','DEL')")
                .addSql("insert into t_s_fun_rights (c_fun_code, c_dv_oper_type) values('monitorPlan','CPY')")
                .addSql("insert into t_s_fun_rights (c_fun_code, c_dv_oper_type) values('monitorPlan','SAVE')")
                .addSql("insert into t_s_fun_rights (c_fun_code, c_dv_oper_type) values('monitorPlan','CHK')")
                .addSql("insert into t_s_fun_rights (c_fun_code, c_dv_oper_type) values('monitorPlan','UCHK')")
                .addSql("insert into t_s_fun_rights (c_fun_code, c_dv_oper_type) values('monitorPlan','EPT')")
                .addSql("insert into t_s_fun_rights (c_fun_code, c_dv_oper_type) values('monitorPlan','PNT')")
                .endScript();
    }

    /**
     * 监控指标触发位置字典
     *
     * @param builder
     */
    private void buildStory62052(ScriptBuilder builder) {
        // Replaces the MONITOR_EXEC_FUNCODE dictionary, which lists eight places that can trigger
        // a monitoring index, such as ExportReport and valuation. The leading and trailing blanks
        // inside each SQL string are plain whitespace to the database. The mixed-case codes are
        // stored exactly as written.
        builder.createScript(ScriptType.DATA)
                .addVersion("1.21.6.0")
                .addLicenseIds("")
                .addUpdateType(UpdateType.REQUEST)
                .addID("62052")
                .addSql(" delete from T_S_DV_VOC where c_dv_type in ('MONITOR_EXEC_FUNCODE')  ")
                .addSql(" insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) values ('ExportReport', '报表导出', 'MONITOR_EXEC_FUNCODE', '监控指标触发位置', 1, 'ENAB')    ")
                .addSql(" insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) values ('sysInit', '公共信息处理', 'MONITOR_EXEC_FUNCODE', '监控指标触发位置', 2, 'ENAB')     ")
                .addSql(" insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) values ('dataImportImpl', '数据导入', 'MONITOR_EXEC_FUNCODE', '监控指标触发位置', 3, 'ENAB')  ")
                .addSql(" insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) values ('bankApi', '外汇交易中心', 'MONITOR_EXEC_FUNCODE', '监控指标触发位置', 4, 'ENAB')     ")
                .addSql(" insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) values ('assetclear', '资产数据清算', 'MONITOR_EXEC_FUNCODE', '监控指标触发位置', 5, 'ENAB')  ")
                .addSql(" insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) values ('valuation', '资产估值核算', 'MONITOR_EXEC_FUNCODE', '监控指标触发位置', 6, 'ENAB')   ")
                .addSql(" insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) values ('stockStats', '统计分析处理', 'MONITOR_EXEC_FUNCODE', '监控指标触发位置', 7, 'ENAB')  ")
                .addSql(" insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) values ('fundReport', '资金头寸预测表', 'MONITOR_EXEC_FUNCODE', '监控指标触发位置', 7, 'ENAB')  ")
                .endScript();
    }

    /**
     * 管控平台服务类型字典
     *
     * @param builder
     */
    private void buildStory64507(ScriptBuilder builder) {
        // Replaces the MONITOR_SERVER_TYPE dictionary with three service types, Monitor_Http,
        // Monitor_Restful and Monitor_WebService, ordered 1 to 3.
        builder.createScript(ScriptType.DATA)
                .addVersion("1.21.6.0")
                .addLicenseIds("")
                .addUpdateType(UpdateType.REQUEST)
                .addID("64507 ")
                .addSql(" delete from T_S_DV_VOC where c_dv_type in ('MONITOR_SERVER_TYPE')  ")
                .addSql(" insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) values ('Monitor_Http', 'Http服务', 'MONITOR_SERVER_TYPE', '管控平台_服务类型', 1, 'ENAB')    ")
                .addSql(" insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) values ('Monitor_Restful', 'Restful服务', 'MONITOR_SERVER_TYPE', '管控平台_服务类型', 2, 'ENAB')     ")
                .addSql(" insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) values ('Monitor_WebService', 'WebService服务', 'MONITOR_SERVER_TYPE', '管控平台_服务类型', 3, 'ENAB')  ")
                .endScript();
    }

    /**
     * 监控明细总览权限
     *
     * @param builder
     */
    private void buildStory76915(ScriptBuilder builder) {
        // Resets the rights of the monitoring detail overview menu. Every existing right for
        // monitorLogDetailSummary is deleted, then EPT and CommSet are inserted, so after this
        // script those two are its only rights.
        builder.createScript(ScriptType.DATA)
                .addVersion("FAST2.0")
                .addLicenseIds("")
                .addUpdateType(UpdateType.REQUEST)
                .addSql("delete from t_s_fun_rights where c_fun_code = 'monitorLogDetailSummary'")
                .addSql("insert into t_s_fun_rights (C_FUN_CODE, C_DV_OPER_TYPE) values('monitorLogDetailSummary', 'EPT')")
                .addSql("insert into t_s_fun_rights (C_FUN_CODE, C_DV_OPER_TYPE) values('monitorLogDetailSummary', 'CommSet')")
                .addID("76915")
                .endScript();
    }
    /**
     * 管控基础参数审核、反审核权限
     *
     * @param builder
     */
    private void buildStory78515(ScriptBuilder builder) {
        // Resets the check and uncheck rights of MonitorSysParam. Deleting only CHK and UCHK first
        // keeps the six rights that buildStory60721 grants, and it stops a rerun from adding a
        // second copy of these two.
        builder.createScript(ScriptType.DATA)
                .addVersion("FAST2.0")
                .addLicenseIds("")
                .addUpdateType(UpdateType.REQUEST)
                //删除检查的设置
                .addSql("delete from t_s_fun_rights where C_FUN_CODE = 'MonitorSysParam' and C_DV_OPER_TYPE in('CHK', 'UCHK')")
                .addSql("insert into t_s_fun_rights (C_FUN_CODE, C_DV_OPER_TYPE) values('MonitorSysParam', 'CHK')")
                .addSql("insert into t_s_fun_rights (C_FUN_CODE, C_DV_OPER_TYPE) values('MonitorSysParam', 'UCHK')")
                .addID("76915")
                .endScript();
    }

    /**
     * 指标自动关联优先群组参数
     *
     * @param builder
     */
    private void buildStory78696(ScriptBuilder builder) {
        // Inserts the autoRelateGroup system parameter with its key from sequ_s_monitor_sysparam.
        // The stored value code QYZT_DISB pairs with the display value '不启用'. No delete precedes
        // the insert, so each application of this script adds a row.
        builder.createScript(ScriptType.DATA)
                .addVersion("FAST2.0")
                .addLicenseIds("")
                .addUpdateType(UpdateType.REQUEST)
                .addSql("insert into t_s_monitor_sysparam (c_iden, c_param_type, c_param_name, c_param_condition, c_param_valuecode, c_param_value, c_param_desc) values(sequ_s_monitor_sysparam.nextval, 'autoRelateGroup', '指标自动关联优先群组', '=', 'QYZT_DISB', '不启用', '指标自动关联组合时，是否优化按群组关联')")
                .addID("78696").endScript();
    }

    /**
     * 预警类指标颜色参数改为前景色
     *
     * @param builder
     */
    private void buildStory79375(ScriptBuilder builder) {
        // Sets c_param_condition to 'ForeColor' on every autoSetColor parameter row.
        // buildStory53580 inserts that row with condition '=' and runs earlier in
        // getScriptBuilder.
        builder.createScript(ScriptType.DATA)
                .addVersion("FAST2.0")
                .addLicenseIds("")
                .addUpdateType(UpdateType.REQUEST)
                .addSql("update t_s_monitor_sysparam set c_param_condition = 'ForeColor' where c_param_type = 'autoSetColor'")
                .addID("79375 ").endScript();
    }

    /**
     * 管控参数管理、管控基础参数菜单及不支持自动监控产品状态参数
     *
     * @param builder
     */

    private void buildStory60721(ScriptBuilder builder) {
        // Builds the control parameter branch. MonitorParamConfig hangs off GKPT with N_ORDER 2,
        // MonitorSysParam hangs off MonitorParamConfig, and MonitorSysParam then gets six rights.
        // The autoMonitor parameter stores five value codes and five names as parallel
        // pipe-separated lists that are paired by position: PS1 goes with '草稿' and PS7 with '已关账'.
        // buildBug325254 later splits both lists by that position, so the two lists must keep the
        // same count and order.
        builder.createScript(ScriptType.DATA)
                .addVersion("FAST2.0")
                .addLicenseIds("")
                .addUpdateType(UpdateType.REQUEST)
                .addSql("delete from t_s_fun where c_fun_code in('MonitorParamConfig', 'MonitorSysParam')")
                .addSql("delete from t_s_fun_rights where c_fun_code in('MonitorParamConfig', 'MonitorSysParam')")
                .addSql("insert into T_S_FUN (c_fun_code, c_fun_name, c_fun_code_p, n_order, c_dv_state, c_dv_fun_level, c_dv_fun_type, c_dv_fun_cls, c_comp_file, c_src_mark, c_fun_params, c_ico_file, " +
                        "c_desc, n_check, n_lock, n_recycle, n_user, c_iden, c_app_code, n_deleted, c_dv_menu_cls, c_dv_show_type, n_verify, n_authorg, c_auth_org_code) " +
                        "values ('MonitorParamConfig', '管控参数管理', 'GKPT', 2, 'ENAB', 'PUB', 'CLS_FUN', 'P_XT', null, 'S', null, null, '管控参数管理', 0, 0, 0, 0, sequ_s_fun.nextval, null, null, 'MENU_INNER', 'POPIN', -1, -1, '[root]') ")
                .addSql("insert into T_S_FUN (c_fun_code, c_fun_name, c_fun_code_p, n_order, c_dv_state, c_dv_fun_level, c_dv_fun_type, c_dv_fun_cls, c_comp_file, c_src_mark, c_fun_params, c_ico_file, " +
                        "c_desc, n_check, n_lock, n_recycle, n_user, c_iden, c_app_code, n_deleted, c_dv_menu_cls, c_dv_show_type, n_verify, n_authorg, c_auth_org_code) " +
                        "values ('MonitorSysParam', '管控基础参数', 'MonitorParamConfig', 1, 'ENAB', 'PUB', 'MEU_FUN', 'P_XT', null, 'S', null, null, '管控基础参数', 0, 0, 0, 0, sequ_s_fun.nextval, null, null, 'MENU_INNER', 'POPIN', -1, -1, '[root]') ")

                .addSql("insert into t_s_fun_rights (C_FUN_CODE, C_DV_OPER_TYPE) values('MonitorSysParam', 'ADD')")
                .addSql("insert into t_s_fun_rights (C_FUN_CODE, C_DV_OPER_TYPE) values('MonitorSysParam', 'DEL')")
                .addSql("insert into t_s_fun_rights (C_FUN_CODE, C_DV_OPER_TYPE) values('MonitorSysParam', 'EPT')")
                .addSql("insert into t_s_fun_rights (C_FUN_CODE, C_DV_OPER_TYPE) values('MonitorSysParam', 'PNT')")
                .addSql("insert into t_s_fun_rights (C_FUN_CODE, C_DV_OPER_TYPE) values('MonitorSysParam', 'SAVE')")
                .addSql("insert into t_s_fun_rights (C_FUN_CODE, C_DV_OPER_TYPE) values('MonitorSysParam', 'UPD')")
                .addSql("insert into t_s_monitor_sysparam (c_iden, c_param_type, c_param_name, c_param_condition, c_param_valuecode, c_param_value, c_param_desc) " +
                        "values(sequ_s_monitor_sysparam.nextval, 'autoMonitor', '不支持自动监控产品状态', '=', 'PS1|PS2|PS3|PS6|PS7', '草稿|待发行|募集期|已清算|已关账', '针对已设置产品状态，系统将不再自动监控对应产品的执行情况')")
                .addID("60721")
                .endScript();
    }

    /**
     * 管控发件策略菜单
     *
     * @param builder
     */

    private void buildStory72398(ScriptBuilder builder) {
        // Replaces the mail policy menu under Monitor at N_ORDER 2. Only T_S_FUN is touched, and
        // no rights are inserted for this menu.
        builder.createScript(ScriptType.DATA)
                .addVersion("FAST2.0")
                .addLicenseIds("")
                .addUpdateType(UpdateType.REQUEST)
                .addSql("delete from t_s_fun where c_fun_code in('monitorPlatFormMailPolicy')")
                .addSql("insert into T_S_FUN (c_fun_code, c_fun_name, c_fun_code_p, n_order, c_dv_state, c_dv_fun_level, c_dv_fun_type, c_dv_fun_cls, c_comp_file, c_src_mark, c_fun_params, c_ico_file, " +
                        "c_desc, n_check, n_lock, n_recycle, n_user, c_iden, c_app_code, n_deleted, c_dv_menu_cls, c_dv_show_type, n_verify, n_authorg, c_auth_org_code) " +
                        "values ('monitorPlatFormMailPolicy', '管控发件策略', 'Monitor', 2, 'ENAB', 'PUB', 'MEU_FUN', 'P_XT', null, 'S', null, null, '管控发件策略', 1, 0, 0, 1, sequ_s_fun.nextval, null, null, 'MENU_INNER', 'POPIN', -1, -1, '[root]') ")
                .addID("72398")
                .endScript();
    }

    /**
     * 预警类指标详情字体颜色参数
     *
     * @param builder
     */

    private void buildStory53580(ScriptBuilder builder) {
        // Inserts the autoSetColor parameter with condition '=' and the same number, -65536, as
        // both value code and value. The escaped \" marks put double quotes into the SQL text,
        // where they are ordinary characters inside the single-quoted literals. buildStory79375
        // later changes the condition to 'ForeColor'.
        builder.createScript(ScriptType.DATA)
                .addVersion("FAST2.0")
                .addLicenseIds("")
                .addUpdateType(UpdateType.REQUEST)
                .addSql("insert into t_s_monitor_sysparam (c_iden, c_param_type, c_param_name, c_param_condition, c_param_valuecode, c_param_value, c_param_desc) " +
                        "values(sequ_s_monitor_sysparam.nextval, 'autoSetColor', '\"预警\"类指标详情字体颜色', '=', '-65536', '-65536', '用于配置监控状态为\"预警\"类监控指标【详情】界面中列表数据的显示颜色')")
                .addID("53580").endScript();
    }

    /**
     * 重建指标关联设置菜单
     *
     * @param builder
     */
    private void buildStory72105(ScriptBuilder builder) {
        // Deletes and reinserts the monitorIndexInfo menu row that buildScript created. Only
        // T_S_FUN is cleared, so its nine rights rows remain. The new row sets N_CHECK to 1 and
        // leaves C_AUTH_ORG_CODE and N_AUTHORG out of the column list. buildBug299209 later
        // renames this menu, so that call must stay after this one.
        builder.createScript(ScriptType.DATA)
                .addVersion("FAST2.0")
                .addLicenseIds("")
                .addUpdateType(UpdateType.REQUEST)
                .addID("72105")
                .addSql("DELETE FROM T_S_FUN where C_FUN_CODE = 'monitorIndexInfo'")
                .addSql("INSERT INTO T_S_FUN (C_FUN_CODE, C_FUN_NAME, C_FUN_CODE_P, N_ORDER, C_DV_STATE, C_DV_FUN_LEVEL, C_DV_FUN_TYPE, C_DV_FUN_CLS, C_COMP_FILE, C_SRC_MARK, C_FUN_PARAMS, C_ICO_FILE, " +
                        "C_DESC, N_CHECK, N_LOCK, N_RECYCLE, N_USER, C_IDEN, C_APP_CODE, N_DELETED, C_DV_MENU_CLS, C_DV_SHOW_TYPE, N_VERIFY)" +
                        " values ('monitorIndexInfo', '指标关联设置', 'Monitor', 1, 'ENAB', 'PUB', 'MEU_FUN', 'D_DZ', null, 'S', null, null, null, 1, 0, 0, 0, SEQU_S_FUN.Nextval, null, null, 'MENU_INNER', 'POPIN', -1.000000000000000)")
                .endScript();
    }

    /**
     * 监控菜单图标
     *
     * @param builder
     */
    private void buildStory72977(ScriptBuilder builder) {
        // Sets C_ICO_FILE on five monitoring menus through the table alias T. Each UPDATE matches
        // one code, and a code with no row changes nothing.
        builder.createScript(ScriptType.DATA)
                .addVersion("FAST2.0")
                .addLicenseIds("")
                .addUpdateType(UpdateType.REQUEST)
                .addID("72977")
                //各自监控菜单的图标属性变更。
                .addSql("UPDATE  T_S_FUN T SET T.C_ICO_FILE = 'paySettleSet' WHERE T.C_FUN_CODE = 'MonitorSysParam'")
                .addSql("UPDATE  T_S_FUN T SET T.C_ICO_FILE = 'daogroupsetRela' WHERE T.C_FUN_CODE = 'monitorPlan'")
                .addSql("UPDATE  T_S_FUN T SET T.C_ICO_FILE = 'checkMgr' WHERE T.C_FUN_CODE = 'monitorLogSummary'")
                .addSql("UPDATE  T_S_FUN T SET T.C_ICO_FILE = 'acctparams' WHERE T.C_FUN_CODE = 'monitorIndexInfo'")
                .addSql("UPDATE  T_S_FUN T SET T.C_ICO_FILE = 'forward' WHERE T.C_FUN_CODE = 'monitorIndexConfig'")
                .endScript();
    }

    /**
     * 流程监控结果明细总览导出权限
     *
     * @param builder
     */
    private void buildStory81944(ScriptBuilder builder) {
        // Adds the EPT right to monitorLogProDetail. Nothing is deleted first, so the row is added
        // on top of whatever rights that code already holds.
        builder.createScript(ScriptType.DATA)
                .addVersion("FAST2.0")
                .addLicenseIds("")
                .addUpdateType(UpdateType.REQUEST)
                .addSql("INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE) VALUES ('monitorLogProDetail','EPT')")
                .addID("81944").endScript();
    }

    /**
     * 指标信息管理审核权限及指标部署后自动审核参数
     *
     * @param builder
     */
    private void buildStory81639(ScriptBuilder builder) {
        // Adds CHK and UCHK back to monitorIndexConfig after buildStory45259 removed them. It also
        // inserts the autoDeployCheck parameter with value code ENABLE, shown as '启用'. No delete
        // precedes these inserts.
        builder.createScript(ScriptType.DATA)
                .addVersion("FAST2.0")
                .addLicenseIds("")
                .addUpdateType(UpdateType.REQUEST)
                .addSql("INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('monitorIndexConfig', 'CHK' )")
                .addSql("INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('monitorIndexConfig', 'UCHK' )")
                .addSql("insert into t_s_monitor_sysparam (c_iden, c_param_type, c_param_name, c_param_condition, c_param_valuecode, " +
                        "c_param_value, c_param_desc) values(sequ_s_monitor_sysparam.nextval, 'autoDeployCheck', '指标部署后是否自动审核', '=', 'ENABLE', '启用', '控制指标部署后是否自动审核')")
                .addID("81639").endScript();
    }

    /**
     * 强制消息框提示岗位参数
     *
     * @param builder
     */
    private void buildStory82716(ScriptBuilder builder) {
        // Inserts the autoIndexMsgPost parameter with '-' stored as both value code and value.
        builder.createScript(ScriptType.DATA)
                .addVersion("FAST2.0")
                .addLicenseIds("")
                .addUpdateType(UpdateType.REQUEST)
                .addSql("insert into t_s_monitor_sysparam (c_iden, c_param_type, c_param_name, c_param_condition, c_param_valuecode, " +
                        "c_param_value, c_param_desc) values(sequ_s_monitor_sysparam.nextval, 'autoIndexMsgPost', '强制消息框提示岗位', '=', '-', '-', " +
                        "'设置指标强制消息框提示的岗位')")
                .addID("82716").endScript();
    }

    /**
     * 组合类型字典
     *
     * @param builder
     */
    private void buildStory81011(ScriptBuilder builder) {
        // Replaces the MONITOR_PORT_TYEP dictionary with two entries, 0001 and 0002, each using
        // the same text as code and name, ordered 0 and 1.
        builder.createScript(ScriptType.DATA)
                .addVersion("1.21.6.0")
                .addLicenseIds("")
                .addUpdateType(UpdateType.REQUEST)
                .addID("81011")

                .addSql(" delete from T_S_DV_VOC where c_dv_type in ('MONITOR_PORT_TYEP')  ")
                .addSql(" insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) values ('0001', '0001', 'MONITOR_PORT_TYEP', '组合类型', 0, 'ENAB')")
                .addSql(" insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) values ('0002', '0002', 'MONITOR_PORT_TYEP', '组合类型', 1, 'ENAB')")
                .endScript();
    }

    /**
     * 正常状态监控明细结果自动确认参数
     *
     * @param builder
     */
    private void buildStory82749(ScriptBuilder builder) {
        // Inserts the autoCheck parameter with value code '0' and value '-'.
        builder.createScript(ScriptType.DATA)
                .addVersion("FAST2.0")
                .addLicenseIds("")
                .addUpdateType(UpdateType.REQUEST)
                .addSql("insert into t_s_monitor_sysparam (c_iden, c_param_type, c_param_name, c_param_condition, c_param_valuecode, " +
                        "c_param_value, c_param_desc) values(sequ_s_monitor_sysparam.nextval, 'autoCheck', '正常状态的监控明细结果是否自动确认', '=', '0', '-', '正常状态的监控明细结果否启用自动确认操作')")
                .addID("82749").endScript();
    }

    /**
     * 指标关联设置菜单改名
     *
     * @param builder
     */
    private void buildBug299209(ScriptBuilder builder) {
        // Renames monitorIndexInfo to '管控指标关联设置' as an UpdateType.BUG script. The UPDATE keys on
        // c_fun_code, so the row keeps its C_IDEN and all other columns.
        builder.createScript(ScriptType.DATA)
                .addVersion("FAST2.0")
                .addLicenseIds("")
                .addUpdateType(UpdateType.BUG)
                .addSql("update t_s_fun set c_fun_name = '管控指标关联设置' " +
                        "where c_fun_code ='monitorIndexInfo'")
                .addID("299209").endScript();
    }

    /**
     * 监控日志执行开始时间初始化
     *
     * @param builder
     */
    private void buildStory87731(ScriptBuilder builder) {
        // Copies each monitoring log row's D_MONITOR into its D_EXECUTE_BEGIN. The statement has
        // no WHERE clause, so every row is overwritten, including rows that already had a start
        // time. The correlated subquery looks up the same table by C_IDEN, so C_IDEN must be
        // unique. If two rows share a value, Oracle raises an error because the subquery returns
        // more than one row.
        builder.createScript(ScriptType.DATA)
                .addVersion("FAST2.0.3")
                .addLicenseIds("")
                .addUpdateType(UpdateType.REQUEST)
                //执行开始时间-数据迁移
                .addSql("update T_M_MONITOR_LOG a set a.D_EXECUTE_BEGIN =(select b.D_MONITOR from T_M_MONITOR_LOG b where a.C_IDEN=b.C_IDEN)")
                .addID("87731").endScript();
    }


    /**
     * 监控日志总览列表层级结构参数及字典
     *
     * @param builder
     */
    private void buildStory85749(ScriptBuilder builder) {
        // Widens c_param_type to varchar2(50) in t_s_monitor_sysparam and
        // t_s_monitor_sysparam_rela before inserting the 25-character parameter type
        // 'monitorLogSummary_treeTab'. As DDL in Oracle, each ALTER TABLE commits implicitly. The
        // parameter's value code TREE_TAB2 matches the first OCP_TREETAB entry, so the setting
        // lines up with that dictionary. OCP_TREETYPE gets a single entry, IndexTree. The trailing
        // \t in three statements is a tab, which the database treats as whitespace.
        builder.createScript(ScriptType.DATA)
                .addVersion("300.7")
                .addLicenseIds("")
                .addUpdateType(UpdateType.REQUEST)
                .addID("85749")
                .addSql(" alter table t_s_monitor_sysparam modify(c_param_type varchar2(50))  ")
                .addSql(" alter table t_s_monitor_sysparam_rela modify(c_param_type varchar2(50))  ")
                .addSql(" insert into t_s_monitor_sysparam (c_iden, c_param_type, c_param_name, c_param_condition, c_param_valuecode, c_param_value, c_param_desc) values(sequ_s_monitor_sysparam.nextval, 'monitorLogSummary_treeTab', '【监控日志总览】界面的列表层级结构', '=', 'TREE_TAB2', '按2层结构展示', '设置列表按照2层或3层树级结构展示') ")
                .addSql(" insert into t_s_dv_voc (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) values ('TREE_TAB2', '按2层结构展示', 'OCP_TREETAB', '【监控日志总览】界面的列表层级结构', 1, 'ENAB', '[root]')\t")
                .addSql(" insert into t_s_dv_voc (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) values ('TREE_TAB3', '按3层结构展示', 'OCP_TREETAB', '【监控日志总览】界面的列表层级结构', 2, 'ENAB', '[root]')\t")
                .addSql(" insert into t_s_dv_voc (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) values ('IndexTree', '指标树', 'OCP_TREETYPE', '【监控日志总览】按3层结构展示类型', 1, 'ENAB', '[root]')\t")
                .endScript();
    }

    /**
     * 多值参数拆分到参数值表
     *
     * @param builder
     */
    private void buildBug325254(ScriptBuilder builder) {
        // Splits each parameter whose c_param_valuecode contains '|' into rows of
        // t_s_monitor_sysparam_value. CONNECT BY LEVEL <= 100 yields levels 1 to 100; PRIOR c_iden
        // = c_iden keeps each source row separate, and PRIOR sys_guid() keeps Oracle from
        // reporting a loop. REGEXP_SUBSTR with '[^|]+' takes the level-th item of each list and
        // returns null past the end, and those rows are filtered out. For example,
        // 'PS1|PS2|PS3|PS6|PS7' gives five rows, from PS1/'草稿' to PS7/'已关账', linked by
        // c_iden_rela. Items past the 100th are dropped. The update then sets both lists to '-',
        // so a rerun finds nothing to split.
        builder.createScript(ScriptType.DATA)
                .addVersion("300.7")
                .addLicenseIds("")
                .addUpdateType(UpdateType.REQUEST)
                //按'|'拆分多值参数后迁移到参数值表
                .addSql("insert into t_s_monitor_sysparam_value (c_iden, c_iden_rela, c_param_code, c_param_name) " +
                        "select sequ_s_monitor_sysparam_value.nextval,c_iden,c_param_code,c_param_name " +
                        "from ( SELECT tab.c_iden,NVL(REGEXP_SUBSTR(tab.c_param_valuecode, '[^|]+', 1, LEVEL, 'i'), '') AS c_param_code," +
                        " NVL(REGEXP_SUBSTR(tab.c_param_value, '[^|]+', 1, LEVEL, 'i'), '') AS c_param_name FROM " +
                        "( select c_iden,c_param_valuecode,c_param_value from t_s_monitor_sysparam where instr(c_param_valuecode,'|') >0) tab CONNECT BY LEVEL <= 100 " +
                        "and PRIOR c_iden = c_iden and PRIOR sys_guid() is not null) " +
                        "where c_param_code is not null ")
                .addSql("update t_s_monitor_sysparam set c_param_valuecode = '-',c_param_value='-' where c_iden in " +
                        "(select c_iden from t_s_monitor_sysparam where instr(c_param_valuecode,'|') >0)")
                .addID("325254").endScript();
    }

    /**
     * 重复执行指标时不继承确认状态参数
     *
     * @param builder
     */
    private void buildStory93704(ScriptBuilder builder) {
        // Inserts the uninheritConfirmResult parameter with value code ENABLE and value '启用'. Its
        // type name fits the 50-character c_param_type set by buildStory85749, which runs earlier.
        builder.createScript(ScriptType.DATA)
                .addVersion("300.7")
                .addLicenseIds("")
                .addUpdateType(UpdateType.REQUEST)
                .addID("93704")
                .addSql("insert into t_s_monitor_sysparam (c_iden, c_param_type, c_param_name, c_param_condition, c_param_valuecode, c_param_value, c_param_desc) values(sequ_s_monitor_sysparam.nextval, " +
                        "'uninheritConfirmResult', '重复执行指标时不继承确认状态', '=', 'ENABLE', '启用', '重复执行指标时不继承确认状态')")
                .endScript();
    }

    /**
     * 为未设置适用资产类型和组合类型的指标补充默认值
     *
     * @param builder
     */
    private void buildBug332587(ScriptBuilder builder) {
        // Fills default asset type and portfolio class lists into T_M_INDEX rows where C_DAT_CODE
        // and C_DAT_CLS are both null; a row with only one of them null is left unchanged. Both
        // values are pipe-separated code lists, the same multi-value form used for autoMonitor.
        // buildBug325254 does not split them, because it reads only t_s_monitor_sysparam.
        builder.createScript(ScriptType.DATA)
                .addVersion("300.7")
                .addLicenseIds("")
                .addUpdateType(UpdateType.REQUEST)
                .addSql("update T_M_INDEX set C_DAT_CODE = 'ASS_ZCGLJH|ASS_QDII|ASS_XTZCCP|ASS_SBJJ|ASS_QYNJJJ|ASS_RQFII|ASS_YHZCCP|ASS_BSZB|ASS_ZCZCZXJH|ASS_SMTZJJ|ASS_QDIIZH|ASS_QSLC|ASS_YLBZCP|ASS_ZYNJJJ|ASS_JJZH|ASS_RQDIIZH|ASS_JBYLBXJJ|ASS_QHZG|ASS_FOF|ASS_YLJZCJH|ASS_GKMJZQTZJJ|ASS_ZQTZJJ|ASS_BXSTZC|ASS_BXZCCP', " +
                        "C_DAT_CLS = 'CLS_PT|CLS_HB|CLS_ETF|CLS_LJ|CLS_ZS'  " +
                        "where  C_DAT_CODE is null and C_DAT_CLS is null ")
                .addID("332587")
                .endScript();
    }


}
