/*
 * Builds one data upgrade script that resets the contents of T_AU_CHECK_TASK. getScriptBuilder
 * makes a new builder, opens a DATA script, attaches version, license, update type and ID
 * metadata, queues the SQL statements in order and ends the script before handing the builder
 * back. The framework reads the script through the ScriptDesc interface.
 */
package com.brabelor.fast.db.upgrade.monitor.scripts.story;

import com.brabelor.fast.db.upgrade.support.script.builder.ScriptBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.service.ScriptDesc;

/**
 * Implements ScriptDesc so the upgrade framework can obtain this script by calling
 * getScriptBuilder.
 */
public class AUCHECKTASKScriptImpl implements ScriptDesc {
    /**
     * Nothing is cached, so each call builds an independent builder holding the same script.
     */
    @Override
    public ScriptBuilder getScriptBuilder() {
        ScriptBuilder scriptBuilder = new ScriptBuilder();
        // The unconditional delete comes first and clears every row, including any task codes not
        // in this list, so after the twelve inserts the table holds exactly these tasks and a
        // rerun does not leave rows from an earlier run alongside the new ones. Each task is
        // inserted with only its code and description set, while check state, updater, update
        // time, checker and check time start as NULL. Moving the delete after any insert would
        // remove the rows inserted before it.
        scriptBuilder.createScript(ScriptType.DATA)
                .addVersion("1.21.5.0").addLicenseIds("")
                .addUpdateType(UpdateType.REQUEST).addID("370729")
                .addSql("delete from T_AU_CHECK_TASK")
                .addSql("INSERT INTO T_AU_CHECK_TASK (C_TASK_CODE, C_TASK_DEC, N_CHECK_STATE, C_UPDATE_BY, C_UPDATE_TIME, C_CHECK_BY, C_CHECK_TIME) VALUES ('REP_CW_LRB', '经营业绩表指标核对', NULL, NULL, NULL, NULL, NULL)")
                .addSql("INSERT INTO T_AU_CHECK_TASK (C_TASK_CODE, C_TASK_DEC, N_CHECK_STATE, C_UPDATE_BY, C_UPDATE_TIME, C_CHECK_BY, C_CHECK_TIME) VALUES ('REP_CW_LRB_CZB', '利润表（财政部）指标核对', NULL, NULL, NULL, NULL, NULL)")
                .addSql("INSERT INTO T_AU_CHECK_TASK (C_TASK_CODE, C_TASK_DEC, N_CHECK_STATE, C_UPDATE_BY, C_UPDATE_TIME, C_CHECK_BY, C_CHECK_TIME) VALUES ('REP_CW_LRB_QDII', '经营业绩表_QDII指标核对', NULL, NULL, NULL, NULL, NULL)")
                .addSql("INSERT INTO T_AU_CHECK_TASK (C_TASK_CODE, C_TASK_DEC, N_CHECK_STATE, C_UPDATE_BY, C_UPDATE_TIME, C_CHECK_BY, C_CHECK_TIME) VALUES ('REP_CW_SYZQY_XBRL', '所有者权益表指标核对', NULL, NULL, NULL, NULL, NULL)")
                .addSql("INSERT INTO T_AU_CHECK_TASK (C_TASK_CODE, C_TASK_DEC, N_CHECK_STATE, C_UPDATE_BY, C_UPDATE_TIME, C_CHECK_BY, C_CHECK_TIME) VALUES ('REP_CW_ZCFZB', '资产负债表指标核对', NULL, NULL, NULL, NULL, NULL)")
                .addSql("INSERT INTO T_AU_CHECK_TASK (C_TASK_CODE, C_TASK_DEC, N_CHECK_STATE, C_UPDATE_BY, C_UPDATE_TIME, C_CHECK_BY, C_CHECK_TIME) VALUES ('REP_CW_ZCFZB_CZB', '资产负债表_财政部指标核对', NULL, NULL, NULL, NULL, NULL)")
                .addSql("INSERT INTO T_AU_CHECK_TASK (C_TASK_CODE, C_TASK_DEC, N_CHECK_STATE, C_UPDATE_BY, C_UPDATE_TIME, C_CHECK_BY, C_CHECK_TIME) VALUES ('REP_CW_ZCFZB_DX', '资产负债表_定向指标核对', NULL, NULL, NULL, NULL, NULL)")
                .addSql("INSERT INTO T_AU_CHECK_TASK (C_TASK_CODE, C_TASK_DEC, N_CHECK_STATE, C_UPDATE_BY, C_UPDATE_TIME, C_CHECK_BY, C_CHECK_TIME) VALUES ('REP_CW_ZCFZB_QDII', '资产负债表_QDII指标核对', NULL, NULL, NULL, NULL, NULL)")
                .addSql("INSERT INTO T_AU_CHECK_TASK (C_TASK_CODE, C_TASK_DEC, N_CHECK_STATE, C_UPDATE_BY, C_UPDATE_TIME, C_CHECK_BY, C_CHECK_TIME) VALUES ('REP_GMRB_GZB', '公募日报与估值表数据核对', NULL, NULL, NULL, NULL, NULL)")
                .addSql("INSERT INTO T_AU_CHECK_TASK (C_TASK_CODE, C_TASK_DEC, N_CHECK_STATE, C_UPDATE_BY, C_UPDATE_TIME, C_CHECK_BY, C_CHECK_TIME) VALUES ('REP_JB_GZB_LRB_ZCFZB', '专户季报和估值表、经营业绩表、资产负债表核对', NULL, NULL, NULL, NULL, NULL)")
                .addSql("INSERT INTO T_AU_CHECK_TASK (C_TASK_CODE, C_TASK_DEC, N_CHECK_STATE, C_UPDATE_BY, C_UPDATE_TIME, C_CHECK_BY, C_CHECK_TIME) VALUES ('REP_JG_BJJH', '监管报表核对', NULL, NULL, NULL, NULL, NULL)")
                .addSql("INSERT INTO T_AU_CHECK_TASK (C_TASK_CODE, C_TASK_DEC, N_CHECK_STATE, C_UPDATE_BY, C_UPDATE_TIME, C_CHECK_BY, C_CHECK_TIME) VALUES ('REP_NB_GZB_LRB_ZCFZB', '专户年报和估值表、经营业绩表、资产负债表核对', NULL, NULL, NULL, NULL, NULL)")
                .endScript();
        // The caller receives the builder with the script already ended by endScript.
        return scriptBuilder;
    }
}
