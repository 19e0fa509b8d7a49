package com.brabelor.fast.db.upgrade.platform.structs.sequences;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/**
 * 平台表的序列: the sequences that the platform's code and data scripts draw ids from for FAST's
 * tables (T_S_FUN, T_S_DICT, the document tables, users, departments and their rights, the resource
 * store, and every table a DAO inserts into through its id sequence) and that no other declaration creates.
 */
public class FastSequenceDescImpl extends BaseStructDesc {

	private static final String[] SEQUENCES = { "SEQU_S_FUN", "SEQU_S_DICT", "SEQU_S_DOCUMENT_CONFIG",
			"SEQU_S_DOCUMENT_TYPE", "SEQU_S_DOC_DYNAMIC_CHECK_RULE", "SEQU_S_RESOURCE_PORT", "SEQU_S_RESOURCE_PORT_RELA",
			"SEQU_S_USER", "SEQU_S_CORP_ORG", "SEQU_S_USER_MAC", "SEQU_S_FUN_CUSTOM", "SEQU_S_DATA_CUSTOM", "SEQU_S_USER_RELA",
			"SEQU_S_RESOURCE", "SEQU_S_RESOURCE_LOG",
			// the id sequences (SEQU_ and the table less T_) of the tables the DAOs insert into
			"SEQU_DI_DB_CFG", "SEQU_DI_FTP_CFG", "SEQU_S_APP", "SEQU_S_APP_LINK", "SEQU_S_AUTHORIZATION", "SEQU_S_AUTH_ORG",
			"SEQU_S_AUTOMATIC_CUST_DICT", "SEQU_S_BAIL", "SEQU_S_BIZ_PLAN", "SEQU_S_BUSINESS_PLAN", "SEQU_S_CUSTOM_CONFIG",
			"SEQU_S_DATA", "SEQU_S_DATAENCLOSURE", "SEQU_S_DATA_META", "SEQU_S_DV_VOC", "SEQU_S_ELECSEAL_BASE",
			"SEQU_S_ELECTRONIC_SEAL", "SEQU_S_EXPORTCOLUMNPLAN", "SEQU_S_FUN_FUNCTION", "SEQU_S_FUN_META", "SEQU_S_FUN_PLAN",
			"SEQU_S_FUN_REPORT", "SEQU_S_FUN_USER_CUSTOM", "SEQU_S_MESSAGE", "SEQU_S_MSG_RIGHT", "SEQU_S_MSG_SUBSCRIPT",
			"SEQU_S_MSG_TYPE", "SEQU_S_MT_SQL", "SEQU_S_M_REMIND_CONFIRM", "SEQU_S_M_REMIND_POLICY", "SEQU_S_M_TEMPLATE",
			"SEQU_S_NAVIGATION", "SEQU_S_NOTICE", "SEQU_S_NOTICE_DETAIL", "SEQU_S_OG_RELA", "SEQU_S_OPER_GROUP",
			"SEQU_S_OPER_LOG", "SEQU_S_OPER_LOG_SUB", "SEQU_S_POST", "SEQU_S_POST_RELA", "SEQU_S_POST_RIGHTS",
			"SEQU_S_PROD_FILTER", "SEQU_S_PWD_HIST", "SEQU_S_RELEVANCY_FUN", "SEQU_S_REMIND", "SEQU_S_REPLACE_POST",
			"SEQU_S_REPLACE_POST_DATA", "SEQU_S_REPLACE_POST_DETAIL", "SEQU_S_RESOURCE_CACHE", "SEQU_S_ROLE",
			"SEQU_S_ROLE_RELA", "SEQU_S_SAFE_SYSTEM", "SEQU_S_SEAL_FILE", "SEQU_S_SYS_WORD", "SEQU_S_USER_CONFIG",
			"SEQU_S_USER_POST", "SEQU_S_USER_POST_DATA", "SEQU_S_USER_POST_EDIT", "SEQU_S_VATPLAN_REMIND", "SEQU_S_VERIFICATION_CODE",
			"SEQU_S_WEBSERVICE", "SEQU_S_WHITENAME", "SEQU_S_WORKSPACE", "SEQU_S_WORKSPACEAUTHORITY",
			"SEQU_S_WS_CONFIG_PARAM", "SEQU_S_WS_PLAN", "SEQU_S_WS_PLAN_DETAIL", "SEQU_S_WS_PLAN_RIGHT", "SEQU_S_WS_RIGHT",
			"SEQU_T_AUTO_PROCESS_ROLE", "SEQU_T_AUTO_ROLE_USER_LINK", "SEQU_T_AUTO_ROLE_USER_PORT",
			// the monitor's (006) T_S_MT_* and T_M_* tables
			"SEQU_S_MT_INDEX", "SEQU_S_MT_INDEX_DS", "SEQU_S_MT_INDEX_VIEW", "SEQU_S_MT_INDEX_PARAMS_T", "SEQU_S_MT_INDEX_PARAMS_V",
			"SEQU_S_MT_ANALYZER_CFG", "SEQU_S_MT_SCHEDULE_CFG", "SEQU_S_MT_INDEX_DB", "SEQU_S_MT_INDEX_DB_PARA", "SEQU_S_MT_DASHBOARD",
			"SEQU_S_MT_SQL_PLAN", "SEQU_S_MT_THREAD_PLAN", "SEQU_M_DASHBOARD", "SEQU_M_INDEX_NEW", "SEQU_M_INDEX_DASHBOARD",
			// the data integration's (009) export (T_R_*), import (T_V_*) and document-template (T_S_M_*) tables
			"SEQU_R_TREP_DEF_BASIC", "SEQU_R_TREP_DEF_COND", "SEQU_R_TREP_DEF_SCHEMA", "SEQU_R_TREP_DEF_FORM_PARAM",
			"SEQU_R_TREP_DEF_GROUP", "SEQU_R_TREP_DEF_GROUP_PATH", "SEQU_R_TREP_DEF_IF_PORT", "SEQU_R_TREP_DEF_IF_MERGECFG",
			"SEQU_R_TREP_DATA_SUMM", "SEQU_R_TREP_DATA_DETAIL", "SEQU_R_REPORT_PATH", "SEQU_R_REPORT_PATH_DETAIL",
			"SEQU_R_REPORT_PATH_EXT", "SEQU_R_CUSTOM_INTE", "SEQU_S_INF_VAR", "SEQU_S_M_DOCUMENT", "SEQU_S_M_DOC_PROP",
			"SEQU_S_M_DOC_SERVER", "SEQU_S_M_DOC_SQL", "SEQU_S_M_TEMPRELA", "SEQU_V_IMP_DEPLOY", "SEQU_V_IMP_GROUP",
			"SEQU_V_IMP_GROUP_FILE", "SEQU_V_IMP_GROUP_PATH", "SEQU_V_IMP_GROUP_PORT", "SEQU_V_IMP_GROUP_RULE",
			"SEQU_V_IMP_GROUP_RULE_RELA", "SEQU_V_FILE_DOWNLOAD_MGR",
			// the task framework's (001) desktop tasks (T_T_TASK), their triggers, relations and parameters
			"SEQU_T_TASK", "SEQU_T_TRIGGER", "SEQU_T_RELATION", "SEQU_T_PARAMS",
			// its dispatch plans (T_S_WF_DISPATCH), their users (T_S_WF_RELA_N) and events
			"SEQU_S_WF_DISPATCH", "SEQU_S_WF_RELA", "SEQU_T_TASK_EVENT_MAP" };

	@Override
	public void execute() throws Exception {
		for (String name : SEQUENCES) {
			getSeqBuilder().createSequence(name).minvalue("1").maxvalue("9999999999999999999999999999").startWith("1")
					.incrementBy("1").cache("20").build(UpdateType.REQUEST, "FAST_BASE", "平台表的序列");
		}
	}
}
