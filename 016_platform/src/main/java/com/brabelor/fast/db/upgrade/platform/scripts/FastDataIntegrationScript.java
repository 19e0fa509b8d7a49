/*
 * Registers a set of data-upgrade scripts for the platform database. getScriptBuilder makes one
 * ScriptBuilder and hands it to seven of the builder methods. Each method opens a data script with
 * createDataScript, tags it with a version string, an UpdateType and an ID, adds its SQL
 * statements in order and closes it with endScript. The scripts add vocabulary and dictionary
 * codes, function rights, operation values and a menu function, and adjust some existing rows. The
 * class keeps no state of its own; the builder passed in is the only thing the methods share.
 */
package com.brabelor.fast.db.upgrade.platform.scripts;

import com.brabelor.fast.db.upgrade.support.script.builder.ScriptBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.service.ScriptDesc;

public class FastDataIntegrationScript implements ScriptDesc {

	@Override
	public ScriptBuilder getScriptBuilder() {
		// A new builder is made on each call, so scripts never carry over between calls; every
		// method called below appends to this one instance.
		ScriptBuilder builder = new ScriptBuilder();
		// The calls run in source order, so blocks are added with IDs 39791, 53725, 53725, 44967,
		// 10000, 254075 and 70133 whatever their version strings, which range from FAST1.1 to
		// FAST3.0.1.
		buildStory39791(builder);
		buildStory53725(builder);
		buildStory53725fast(builder);
		buildStory44967(builder);
		buildScript(builder);
		buildBug254075(builder);
		buildStory70133(builder);
		return builder;
	}
	
	/**
	 * Script 10000 removes the automatic items of com.brabelor.uco.dataintegration and moves
	 * dataImportImpl under the YSSDATAINTEGRATION app code. Both statements match by key, so a
	 * second run deletes nothing more and writes the same value.
	 */
	private void buildScript(ScriptBuilder builder) {
		// The delete and the update touch different tables, t_t_item_automatic and t_s_fun, so
		// neither statement depends on the other having run.
		builder.createDataScript()
		.addVersion("FAST2.0")
		.addUpdateType(UpdateType.REQUEST)
		.addID("10000")
		.addSql("delete from t_t_item_automatic where c_sys_id = 'com.brabelor.uco.dataintegration.imp.automatic'")
		.addSql("update t_s_fun set c_app_code = 'YSSDATAINTEGRATION' where c_fun_code = 'dataImportImpl'")
		.endScript();
	}
	
	/**
	 * Registers the PREFERENCE operation type. It grants the type to function ReportGroup in
	 * T_S_FUN_RIGHTS and writes the same code to T_S_DV_VOC with state 'ENAB' and to T_S_DICT with
	 * N_ENABLE 1 and a key from Sequ_s_Dict; both rows use type OPER_TYPE and order 23. Nothing is
	 * deleted first, so each run issues the same three inserts again.
	 */
	private void buildStory44967(ScriptBuilder builder) {
		builder.createDataScript()
		.addVersion("FAST2.0")
		.addUpdateType(UpdateType.REQUEST)
		.addID("44967")
		.addSql("INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE) VALUES('ReportGroup','PREFERENCE')")
		.addSql("INSERT INTO T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) "
														+ "VALUES ('PREFERENCE','参数设置','OPER_TYPE','操作指令',23,'ENAB')")
		.addSql("INSERT INTO T_S_DICT (C_IDEN, C_DICT_CODE, C_DICT_VALUE, C_DICT_TYPE, C_DESC, N_ORDER, N_ENABLE) VALUES (Sequ_s_Dict.Nextval, 'PREFERENCE','参数设置','OPER_TYPE','操作指令',23,1) ")
		.endScript();
	}
	
	/**
	 * Adds the code IN_SKIP_REPEAT of type IF_OPER_TYPE at order 6 in the same two-table form as
	 * the other vocabulary scripts. It writes a T_S_DV_VOC row marked 'ENAB' and a T_S_DICT row
	 * marked N_ENABLE 1 whose C_IDEN comes from Sequ_s_Dict.Nextval.
	 */
	private void buildStory39791(ScriptBuilder builder) {
		builder.createDataScript()
		.addVersion("FAST1.1")
		.addUpdateType(UpdateType.REQUEST)
		.addID("39791")

		.addSql("insert into t_s_dv_voc (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) "
														+ "values ('IN_SKIP_REPEAT', '导入跳过重复文件', 'IF_OPER_TYPE', '执行方式（接口配置）', 6, 'ENAB')")
		.addSql("insert into t_s_dict (C_IDEN, C_DICT_CODE, C_DICT_VALUE, C_DICT_TYPE, C_DESC, N_ORDER, N_ENABLE) values (Sequ_s_Dict.Nextval, 'IN_SKIP_REPEAT', '导入跳过重复文件', 'IF_OPER_TYPE', '执行方式（接口配置）', 6, 1)")
		.endScript();
	}
	
	/**
	 * Adds the bizPlan menu function under parent MGR, with C_IDEN from sequ_s_fun.nextval. It
	 * also adds four JY_NR content codes in T_S_DV_VOC, ordered 1 to 4 under auth org root, and
	 * the DEL_PLAN and SAVE_PLAN operation types at orders 21 and 22, which are then granted to
	 * dataImportImpl.
	 */
	public void buildStory53725(ScriptBuilder builder){
		// Only T_S_OPER_VALUE is cleared before its inserts: its two rows are deleted by code and
		// rewritten, so a rerun leaves one DEL_PLAN and one SAVE_PLAN value, while the other
		// inserts have no matching delete. Each C_OPER_VALUE is a single power of two:
		// 274877906944 is 2^38 and 16384 is 2^14.
		builder.createDataScript()
		.addVersion("FAST2.0")
		.addUpdateType(UpdateType.REQUEST)
		.addID("53725")
		
		.addSql("insert into t_s_fun (C_FUN_CODE, C_FUN_NAME, C_FUN_CODE_P, N_ORDER, C_DV_STATE, C_DV_FUN_LEVEL, C_DV_FUN_TYPE, C_DV_FUN_CLS, C_COMP_FILE, C_SRC_MARK, C_FUN_PARAMS, C_ICO_FILE, C_DESC, N_CHECK, N_LOCK, N_RECYCLE, N_USER, C_IDEN, C_APP_CODE, N_DELETED, C_DV_MENU_CLS, C_DV_SHOW_TYPE, N_VERIFY, N_AUTHORG) values ('bizPlan', '业务方案', 'MGR', 16, 'ENAB', 'PUB', 'MEU_AID', 'P_XT', null, 'S', null, 'MessageBox', null, -1, -1, -1, 0, sequ_s_fun.nextval, null, null, 'MENU_INNER', 'POPIN', 1, -1)")
		
		
		.addSql("insert into t_s_dv_voc (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) values ('SHJYSQDDM', '关联组合设置的上交所渠道代码', 'JY_NR', '内容', 1, 'ENAB', 'root')")
		
		
		.addSql("insert into t_s_dv_voc (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) values ('SZJYSQDDM', '关联组合设置的深交所渠道代码', 'JY_NR', '内容', 2, 'ENAB', 'root')")
		
		.addSql("insert into t_s_dv_voc (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) values ('QHGSDM', '关联组合设置的期货公司代码', 'JY_NR', '内容', 3, 'ENAB', 'root')")
		
		.addSql("insert into t_s_dv_voc (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) values ('ZJZH', '关联组合设置的资金账号', 'JY_NR', '内容', 4, 'ENAB', 'root')")
		
		
		.addSql("insert into T_S_DV_VOC (C_DV_CODE,C_DV_NAME,C_DV_TYPE,C_DESC,N_ORDER) values ('DEL_PLAN','方案删除','OPER_TYPE','操作类型','21')                       ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE,C_DV_NAME,C_DV_TYPE,C_DESC,N_ORDER) values ('SAVE_PLAN','方案保存','OPER_TYPE','操作类型','22')                      ")
		.addSql("insert into T_S_FUN_RIGHTS(C_FUN_CODE,C_DV_OPER_TYPE) values ('dataImportImpl','DEL_PLAN')                                                             ")
		.addSql("insert into T_S_FUN_RIGHTS(C_FUN_CODE,C_DV_OPER_TYPE) values ('dataImportImpl','SAVE_PLAN')                                                            ")
		
		.addSql("delete from T_S_OPER_VALUE where c_oper_code in ('DEL_PLAN','SAVE_PLAN')")
		.addSql("insert into T_S_OPER_VALUE (c_oper_code,C_DV_OPER_TYPE,C_OPER_VALUE) values ('DEL_PLAN','方案删除','274877906944')")
		.addSql("insert into T_S_OPER_VALUE (c_oper_code,C_DV_OPER_TYPE,C_OPER_VALUE) values ('SAVE_PLAN','方案保存','16384')")
		.endScript();
	}
	
	/**
	 * Matches buildStory53725 except that the content and plan codes go into T_S_DICT with
	 * N_ENABLE 1, each C_IDEN from Sequ_s_Dict. The T_S_FUN_RIGHTS and T_S_OPER_VALUE statements
	 * repeat those of buildStory53725 unchanged.
	 */
	public void buildStory53725fast(ScriptBuilder builder){
		// No T_S_DV_VOC rows are written here, so DEL_PLAN and SAVE_PLAN exist only as T_S_DICT
		// rows of type OPER_TYPE. C_AUTH_ORG_CODE 'root' is set on the four JY_NR rows but not on
		// the two plan rows.
		builder.createDataScript()
		.addVersion("FAST2.0")
		.addUpdateType(UpdateType.REQUEST)
		.addID("53725")
		
		.addSql("insert into t_s_fun (C_FUN_CODE, C_FUN_NAME, C_FUN_CODE_P, N_ORDER, C_DV_STATE, C_DV_FUN_LEVEL, C_DV_FUN_TYPE, C_DV_FUN_CLS, C_COMP_FILE, C_SRC_MARK, C_FUN_PARAMS, C_ICO_FILE, C_DESC, N_CHECK, N_LOCK, N_RECYCLE, N_USER, C_IDEN, C_APP_CODE, N_DELETED, C_DV_MENU_CLS, C_DV_SHOW_TYPE, N_VERIFY, N_AUTHORG) values ('bizPlan', '业务方案', 'MGR', 16, 'ENAB', 'PUB', 'MEU_AID', 'P_XT', null, 'S', null, 'MessageBox', null, -1, -1, -1, 0, sequ_s_fun.nextval, null, null, 'MENU_INNER', 'POPIN', 1, -1)")
		
		
		.addSql("insert into t_s_dict (C_IDEN, C_DICT_CODE, C_DICT_VALUE, C_DICT_TYPE, C_DESC, N_ORDER, N_ENABLE, C_AUTH_ORG_CODE) values (Sequ_s_Dict.Nextval, 'SHJYSQDDM', '关联组合设置的上交所渠道代码', 'JY_NR', '内容', 1, 1, 'root')")
		
		
		.addSql("insert into t_s_dict (C_IDEN, C_DICT_CODE, C_DICT_VALUE, C_DICT_TYPE, C_DESC, N_ORDER, N_ENABLE, C_AUTH_ORG_CODE) values (Sequ_s_Dict.Nextval, 'SZJYSQDDM', '关联组合设置的深交所渠道代码', 'JY_NR', '内容', 2, 1, 'root')")
		
		.addSql("insert into t_s_dict (C_IDEN, C_DICT_CODE, C_DICT_VALUE, C_DICT_TYPE, C_DESC, N_ORDER, N_ENABLE, C_AUTH_ORG_CODE) values (Sequ_s_Dict.Nextval, 'QHGSDM', '关联组合设置的期货公司代码', 'JY_NR', '内容', 3, 1, 'root')")
		
		.addSql("insert into t_s_dict (C_IDEN, C_DICT_CODE, C_DICT_VALUE, C_DICT_TYPE, C_DESC, N_ORDER, N_ENABLE, C_AUTH_ORG_CODE) values (Sequ_s_Dict.Nextval, 'ZJZH', '关联组合设置的资金账号', 'JY_NR', '内容', 4, 1, 'root')")
		
		
		.addSql("insert into t_s_dict (C_IDEN, C_DICT_CODE, C_DICT_VALUE, C_DICT_TYPE, C_DESC, N_ORDER, N_ENABLE) values (Sequ_s_Dict.Nextval, 'DEL_PLAN','方案删除','OPER_TYPE','操作类型','21', 1)                       ")
		.addSql("insert into t_s_dict (C_IDEN, C_DICT_CODE, C_DICT_VALUE, C_DICT_TYPE, C_DESC, N_ORDER, N_ENABLE) values (Sequ_s_Dict.Nextval, 'SAVE_PLAN','方案保存','OPER_TYPE','操作类型','22', 1)                      ")
	
		.addSql("insert into T_S_FUN_RIGHTS(C_FUN_CODE,C_DV_OPER_TYPE) values ('dataImportImpl','DEL_PLAN')                                                             ")
		.addSql("insert into T_S_FUN_RIGHTS(C_FUN_CODE,C_DV_OPER_TYPE) values ('dataImportImpl','SAVE_PLAN')                                                            ")
		
		.addSql("delete from T_S_OPER_VALUE where c_oper_code in ('DEL_PLAN','SAVE_PLAN')")
		.addSql("insert into T_S_OPER_VALUE (c_oper_code,C_DV_OPER_TYPE,C_OPER_VALUE) values ('DEL_PLAN','方案删除','274877906944')")
		.addSql("insert into T_S_OPER_VALUE (c_oper_code,C_DV_OPER_TYPE,C_OPER_VALUE) values ('SAVE_PLAN','方案保存','16384')")
		.endScript();
	}
	
	/**
	 * Builds one anonymous PL/SQL block that splits each '|'-separated c_exp_port_codes value of
	 * t_r_trep_def_if_port into codes found in t_p_ab_port and codes that are not. Only rows whose
	 * c_exp_port_codes is set and whose c_exp_port_cls_codes is still null are picked, so rows
	 * that already have class codes are left alone on a later run.
	 */
	private void buildStory48379(ScriptBuilder builder) {
		// Each fragment ends with a newline so that every '--' SQL comment stops at the end of its
		// own line; without the newlines the first such comment would swallow the rest of the
		// block.
		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append("declare                                                                                          ").append("\n");
		sqlBuilder.append("  n_CNT number;                                                                                  ").append("\n");
		sqlBuilder.append("  cursor my_cursors is                                                                           ").append("\n");
		sqlBuilder.append("    select *                                                                                     ").append("\n");
		sqlBuilder.append("      from t_r_trep_def_if_port                                                                  ").append("\n");
		sqlBuilder.append("     where c_exp_port_codes is not null                                                          ").append("\n");
		sqlBuilder.append("       and c_exp_port_cls_codes is null; --c_exp_port_codes查找不为空的数据                                                                                                ").append("\n");
		sqlBuilder.append("begin                                                                                            ").append("\n");
		sqlBuilder.append("  for my_cursor in my_cursors loop                                                               ").append("\n");
		sqlBuilder.append("    update t_r_trep_def_if_port a                                                                ").append("\n");
		sqlBuilder.append("       set c_exp_port_codes = ''                                                                 ").append("\n");
		// The column is cleared before splitting, but the split below still reads
		// my_cursor.c_exp_port_codes, the value the cursor fetched, so the original list is not
		// lost.
		sqlBuilder.append("     where a.c_iden = my_cursor.c_iden; --\u5148\u6e05\u7a7a\u8be5\u5b57\u6bb5\u503c                                        \t\t\t\t\t\t\t\t    ").append("\n");
		sqlBuilder.append("    declare                                                                                      ").append("\n");
		sqlBuilder.append("      cursor my_cursors1 is                                                                      ").append("\n");
		// REGEXP_SUBSTR takes the lv-th run of non-'|' characters, and the CONNECT BY row source
		// supplies lv from 1 to 999, cut down to the number of '|' plus one. For 'A|B|C',
		// REGEXP_COUNT gives 2, so lv runs from 1 to 3 and yields A, B and C.
		sqlBuilder.append("        SELECT REGEXP_SUBSTR(my_cursor.c_exp_port_codes, '[^|]+', 1, lv) portClsCode             ").append("\n");
		sqlBuilder.append("          FROM dual, (SELECT LEVEL lv FROM dual CONNECT BY LEVEL < 1000) b                       ").append("\n");
		// In Java source '\\|' becomes the regex \| , a literal pipe; a bare | would mean
		// alternation.
		sqlBuilder.append("         WHERE b.lv <= REGEXP_COUNT(my_cursor.c_exp_port_codes, '\\|') + 1;  --按\"|\"分割，循环处理        ").append("\n");
		sqlBuilder.append("    begin                                                                                        ").append("\n");
		sqlBuilder.append("      for my_cursor1 in my_cursors1 loop                                                         ").append("\n");
		// n_CNT holds the number of rows in t_p_ab_port with this code; any count above zero takes
		// the first branch.
		sqlBuilder.append("        select count(1)                                                                          ").append("\n");
		sqlBuilder.append("          into n_CNT                                                                             ").append("\n");
		sqlBuilder.append("          from t_p_ab_port                                                                       ").append("\n");
		sqlBuilder.append("         where c_port_code = my_cursor1.portClsCode; --\u7528\u4e8e\u5224\u65ad\u8be5\u5206\u7ea7\u7ec4\u5408\u662f\u5426\u662f\u7ec4\u5408\u7684            \t\t\t\t\t").append("\n");
		// A code found in t_p_ab_port overwrites c_exp_port_codes and is inserted into
		// r_d_clr_port. A code not found is appended to c_exp_port_cls_codes after a '|', or
		// becomes its whole value when the column is null. For 'A|B|C' with A and C found,
		// c_exp_port_codes ends as 'C', c_exp_port_cls_codes as 'B', and r_d_clr_port gets A and
		// C.
		sqlBuilder.append("        if n_cnt > 0 then                                                                        ").append("\n");
		sqlBuilder.append("          update t_r_trep_def_if_port b                                                          ").append("\n");
		sqlBuilder.append("             set c_exp_port_codes = my_cursor1.portClsCode                                       ").append("\n");
		sqlBuilder.append("           where b.c_iden = my_cursor.c_iden; -- \u66f4\u65b0\u4e3a\u4ec5\u5b58\u6bcd\u7ea7\u522b\u4ee3\u7801                            \t\t\t\t\t\t\t").append("\n");
		sqlBuilder.append("          insert into r_d_clr_port values (my_cursor1.portClsCode);                              ").append("\n");
		sqlBuilder.append("        else                                                                                     ").append("\n");
		sqlBuilder.append("          update t_r_trep_def_if_port c                                                          ").append("\n");
		sqlBuilder.append("             set c_exp_port_cls_codes = (case                                                    ").append("\n");
		sqlBuilder.append("                                          when c.c_exp_port_cls_codes is null then               ").append("\n");
		sqlBuilder.append("                                           my_cursor1.portClsCode                                ").append("\n");
		sqlBuilder.append("                                          else                                                   ").append("\n");
		sqlBuilder.append("                                           c.c_exp_port_cls_codes || '|' ||                      ").append("\n");
		sqlBuilder.append("                                           my_cursor1.portClsCode                                ").append("\n");
		sqlBuilder.append("                                        end)                                                     ").append("\n");
		sqlBuilder.append("           where c.c_iden = my_cursor.c_iden;                                                    ").append("\n");
		sqlBuilder.append("        end if;                                                                                  ").append("\n");
		sqlBuilder.append("      end loop;                                                                                  ").append("\n");
		sqlBuilder.append("    end;                                                                                         ").append("\n");
		sqlBuilder.append("  end loop;                                                                                      ").append("\n");
		sqlBuilder.append("end;;");
		// The whole block goes in as a single addSql statement under ID 48379.
		builder.createDataScript()
		.addVersion("FAST2.0")
		.addUpdateType(UpdateType.REQUEST)
		.addID("48379")
		.addSql(sqlBuilder.toString())
		.endScript();
	}

	/**
	 * Replaces the BB_DCMS export-mode codes. The leading delete removes every row of that type,
	 * then BB_DCMS_JJ, BB_DCMS_ZH and BB_DCMS_SZ are inserted at orders 1 to 3, so a rerun ends
	 * with the same three rows. It is the only script here marked UpdateType.BUG.
	 */
	private void buildBug254075(ScriptBuilder builder) {
		builder.createDataScript()
				.addVersion("FAST3.0.1")
				.addUpdateType(UpdateType.BUG)
				.addID("254075")
				.addSql(" delete from t_s_dv_voc where C_DV_TYPE='BB_DCMS' ")
				.addSql(" insert into t_s_dv_voc (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER)values ('BB_DCMS_JJ', '交集模式', 'BB_DCMS', '导出模式', 1) ")
				.addSql(" insert into t_s_dv_voc (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER)values ('BB_DCMS_ZH', '组合模式', 'BB_DCMS', '导出模式', 2) ")
				.addSql(" insert into t_s_dv_voc (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER)values ('BB_DCMS_SZ', '设置模式', 'BB_DCMS', '导出模式', 3) ")
				.endScript();
	}

	/**
	 * Fills c_deploy_time from c_update_time only where it is null. Rows that already have a
	 * deploy time keep it, and a second run changes only rows whose c_update_time is also null.
	 */
	private void buildStory70133(ScriptBuilder builder){
		builder.createDataScript()
				.addVersion("FAST1.1")
				.addUpdateType(UpdateType.REQUEST)
				.addID("70133")
				.addSql(" update t_r_trep_def_basic set c_deploy_time = c_update_time where c_deploy_time is null ")
				.endScript();
	}
}
