/*
 * Registers a fixed set of Oracle upgrade scripts for the monitor module. Most scripts seed
 * dictionary rows in T_S_DV_VOC; the others add a data-copy tree, a menu function entry, a
 * parameter-table row, or make column and index changes. getScriptBuilder creates one
 * ScriptBuilder, hands it to every private build method in turn, and returns it. Each build method
 * appends exactly one script: a DATA script with a version, license ids, an update type, an ID and
 * one or more SQL statements, closed by endScript. The builder is the only shared state, but
 * several scripts write the same dictionary types, so the order of the calls matters.
 */
package com.brabelor.fast.db.upgrade.monitor.scripts.bug;

import com.brabelor.fast.db.upgrade.support.script.builder.ScriptBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.service.ScriptDesc;

/**
 * 历史遗留Bug脚本
 */
public class BUG implements ScriptDesc {
	
	/**
	 * Implements the ScriptDesc contract by building and returning a fresh builder filled with
	 * this class's scripts. Each call creates a new builder and adds the scripts again, so two
	 * calls return two separate builders with the same content.
	 */
	@Override
	public ScriptBuilder getScriptBuilder() {
		
		// This one builder collects every script; the build methods add to it and never create
		// their own.
		ScriptBuilder scriptBuilder = new ScriptBuilder();
		// Scripts enter the builder in the order of these calls. That order follows neither the
		// declaration order of the methods nor their version strings. buildBug213831 deletes every
		// CHECKTYPE_SEC and CHECKMKT_SEC row, and buildBug214769 and buildBug336041 insert rows of
		// those types. Moving buildBug213831 below either of them would place that delete after
		// their inserts in the builder.
		buildBug201871(scriptBuilder);
		buildBug213814(scriptBuilder);
		// Must stay ahead of buildBug214769 and buildBug336041, because its delete clears both
		// security dictionary types that those two later scripts add to.
		buildBug213831(scriptBuilder);
		buildBug214769(scriptBuilder);
		buildBug247210(scriptBuilder);
		buildBug261062(scriptBuilder);
		// buildBug262176 adds FILE_VAR rows with orders 1 and 2, and buildBug289515 below adds
		// order 3. Keeping both calls keeps the three orders contiguous.
		buildBug262176(scriptBuilder);
		buildBug265960(scriptBuilder);
		buildBug271249(scriptBuilder);
		buildBug273609(scriptBuilder);
		buildBug273683(scriptBuilder);
		buildBug282905(scriptBuilder);
		buildBug286241(scriptBuilder);
		buildBug287149(scriptBuilder);
		buildBug289515(scriptBuilder);
		buildBug299412(scriptBuilder);
		buildBug303169(scriptBuilder);
		buildBug311002(scriptBuilder);
		buildBug315677(scriptBuilder);
		buildBug316396(scriptBuilder);
		// This is the last script added. Its CHECKTYPE_SEC row with order 6 therefore comes after
		// the delete-and-reinsert of orders 1 to 5 in buildBug213831.
		buildBug336041(scriptBuilder);
		// Every private build method has been called exactly once by this point, so the builder
		// holds one script per method.
		return scriptBuilder;
	}
	
	/**
	 * Widens T_MC_D_ZQQSKKM.C_KM_CODE to VARCHAR2(4000). Under Oracle's standard string size, 4000
	 * bytes is the largest VARCHAR2. Growing a column keeps its existing values, while a later
	 * shrink would fail on any row longer than the new size.
	 */
	private void buildBug316396(ScriptBuilder scriptBuilder){
		// Every add call in the chain returns the builder, so the whole script is one expression.
		// endScript closes the script that createScript opened, so any new addSql for this script
		// must sit between them.
		scriptBuilder.createScript(ScriptType.DATA)
		.addVersion("1.21.6.0")
		.addLicenseIds("")
		.addUpdateType(UpdateType.REQUEST)
		.addID("316396")
		.addSql("ALTER TABLE T_MC_D_ZQQSKKM MODIFY C_KM_CODE VARCHAR2(4000)")
		.endScript();
	}
	/**
	 * Replaces IDX_MC_D_JZGZ with a unique index on port code plus the two port class codes.
	 */
	private void buildBug315677(ScriptBuilder scriptBuilder){
		// The drop must come before the create. Oracle rejects a new index whose name already
		// exists, and the unique create fails if T_MC_D_JZGZ already holds two rows with the same
		// three-column combination.
		scriptBuilder.createScript(ScriptType.DATA)
		.addVersion("1.21.6.0")
		.addLicenseIds("")
		.addUpdateType(UpdateType.REQUEST)
		.addID("315677")
		.addSql("drop index IDX_MC_D_JZGZ")
		.addSql("create unique index IDX_MC_D_JZGZ on T_MC_D_JZGZ (C_PORT_CODE, C_PORT_CLS_CODE_A, C_PORT_CLS_CODE_B)")
		.endScript();
	}
	
	/**
	 * Adds a single row to t_m_monitor_tablepara that ties table T_MC_D_DWJZ to indicator code
	 * STOCK_DWJZJKTX. C_COLNAME is inserted as null, so no column is named for that pairing.
	 */
	private void buildBug299412(ScriptBuilder scriptBuilder){
		scriptBuilder.createScript(ScriptType.DATA)
		.addVersion("1.21.6.0")
		.addLicenseIds("")
		.addUpdateType(UpdateType.REQUEST)
		.addID("299412")
		.addSql("insert into t_m_monitor_tablepara (C_TABLECODE, C_INDEXCODE, C_TABLENAME, C_COLNAME) values ('T_MC_D_DWJZ', 'STOCK_DWJZJKTX', '单位净值分级表', null)")
		.endScript();
	}
	
	/**
	 * Rebuilds the CS_CHECK dictionary type from scratch. It first deletes every row of that type,
	 * then inserts 41 rows with N_ORDER running 1 to 41 without gaps.
	 */
	private void buildBug286241(ScriptBuilder scriptBuilder){
		// The delete is added before the inserts. Run in that order, a second run replaces the 41
		// rows instead of adding another copy of each. The column list here puts C_AUTH_ORG_CODE
		// before C_DV_STATE, and the values follow that list, so '[root]' lands in the org column.
		// The trailing spaces after each statement sit outside the quoted literals and do not
		// reach the data.
		scriptBuilder.createScript(ScriptType.DATA)
		.addVersion("1.21.6.0")
		.addLicenseIds("")
		.addUpdateType(UpdateType.BUG)
		.addID("286241")
		.addSql("DELETE FROM T_S_DV_VOC WHERE C_DV_TYPE = 'CS_CHECK'                     ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('XJZHSZ_GK', '现金账户设置', 'CS_CHECK', '参数检查范围', 1, '[root]', 'ENAB')            ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('JYSCSZ_GK', '交易市场设置', 'CS_CHECK', '参数检查范围', 2, '[root]', 'ENAB')            ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('JJRQSZ_GK', '节假日群设置', 'CS_CHECK', '参数检查范围', 3, '[root]', 'ENAB')            ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('HBDSZ_GK', '货币对设置', 'CS_CHECK', '参数检查范围', 4, '[root]', 'ENAB')               ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('JYQDSZ_GK', '交易渠道设置', 'CS_CHECK', '参数检查范围', 5, '[root]', 'ENAB')            ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('JYJZTS_GK', '交易结转天数', 'CS_CHECK', '参数检查范围', 6, '[root]', 'ENAB')            ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('JYFYSZ_GK', '交易费用设置', 'CS_CHECK', '参数检查范围', 7, '[root]', 'ENAB')            ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('ZQHSFA_GK', '债券核算方案', 'CS_CHECK', '参数检查范围', 8, '[root]', 'ENAB')            ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('HSJBFA_GK', '核算级别方案', 'CS_CHECK', '参数检查范围', 9, '[root]', 'ENAB')            ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('ZZSFFA_GK', '增值税费方案', 'CS_CHECK', '参数检查范围', 10, '[root]', 'ENAB')           ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('GZFFFA_GK', '估值方法方案', 'CS_CHECK', '参数检查范围', 11, '[root]', 'ENAB')           ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('HLZHFA_GK', '汇率转换方案', 'CS_CHECK', '参数检查范围', 12, '[root]', 'ENAB')           ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('JZQRSZ_GK', '净值确认设置', 'CS_CHECK', '参数检查范围', 13, '[root]', 'ENAB')           ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('QSZHCS_GK', '清算综合参数', 'CS_CHECK', '参数检查范围', 14, '[root]', 'ENAB')           ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('HSZHCS_GK', '核算综合参数', 'CS_CHECK', '参数检查范围', 15, '[root]', 'ENAB')           ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('CPGZCS_GK', '产品估值参数', 'CS_CHECK', '参数检查范围', 16, '[root]', 'ENAB')           ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('ZQJBXX_GK', '债券基本信息', 'CS_CHECK', '参数检查范围', 17, '[root]', 'ENAB')           ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('LCCPXX_GK', '理财产品信息', 'CS_CHECK', '参数检查范围', 18, '[root]', 'ENAB')           ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('JYRJSZ_GK', '交易佣金设置', 'CS_CHECK', '参数检查范围', 19, '[root]', 'ENAB')           ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('ETFBPRQ_GK', 'ETF补票日期', 'CS_CHECK', '参数检查范围', 20, '[root]', 'ENAB')           ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('ETFCSSZ_GK', 'ETF参数设置', 'CS_CHECK', '参数检查范围', 21, '[root]', 'ENAB')           ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('ETFJZSZ_GK', 'ETF结转设置', 'CS_CHECK', '参数检查范围', 22, '[root]', 'ENAB')           ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('CPGLXX_GK', '产品关联信息', 'CS_CHECK', '参数检查范围', 23, '[root]', 'ENAB')           ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('CPSXFL_GK', '产品属性分类', 'CS_CHECK', '参数检查范围', 24, '[root]', 'ENAB')           ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('FJCPCS_GK', '分级产品参数', 'CS_CHECK', '参数检查范围', 25, '[root]', 'ENAB')           ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('HBCPCS_GK', '货币产品参数', 'CS_CHECK', '参数检查范围', 26, '[root]', 'ENAB')           ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('JYJSZH_GK', '交易结算账户', 'CS_CHECK', '参数检查范围', 27, '[root]', 'ENAB')           ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('JYZHSZ_GK', '交易账户设置', 'CS_CHECK', '参数检查范围', 28, '[root]', 'ENAB')           ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('PZRQSZ_GK', '凭证日期设置', 'CS_CHECK', '参数检查范围', 29, '[root]', 'ENAB')           ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('QHGSSZ_GK', '期货公司设置', 'CS_CHECK', '参数检查范围', 30, '[root]', 'ENAB')           ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('SZJZSZ_GK', '收支结转设置', 'CS_CHECK', '参数检查范围', 31, '[root]', 'ENAB')           ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('TZFLSZ_GK', '投资分类设置', 'CS_CHECK', '参数检查范围', 32, '[root]', 'ENAB')           ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('XSJZSZ_GK', '销售结转设置', 'CS_CHECK', '参数检查范围', 33, '[root]', 'ENAB')           ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('YHZHXX_GK', '银行账户信息', 'CS_CHECK', '参数检查范围', 34, '[root]', 'ENAB')           ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('YTDTSZ_GK', '预提待摊设置', 'CS_CHECK', '参数检查范围', 35, '[root]', 'ENAB')           ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('YYFYSZ_GK', '运营费用设置', 'CS_CHECK', '参数检查范围', 36, '[root]', 'ENAB')           ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('ZZSMSXM_GK', '增值税免税项目', 'CS_CHECK', '参数检查范围', 37, '[root]', 'ENAB')        ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('ZHJXSZ_GK', '账户计息设置', 'CS_CHECK', '参数检查范围', 38, '[root]', 'ENAB')           ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('ZFCPZHXX_GK', '支付产品账户信息', 'CS_CHECK', '参数检查范围', 39, '[root]', 'ENAB')     ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('ZFZDHKZL_GK', '支付自动划款指令', 'CS_CHECK', '参数检查范围', 40, '[root]', 'ENAB')     ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('ZTXXSZ_GK', '主体信息设置', 'CS_CHECK', '参数检查范围', 41, '[root]', 'ENAB')           ")
		.endScript();
	}
	
	/**
	 * Adds two XTCSWSHYJTX dictionary rows with orders 1 and 2. No delete precedes them, so they
	 * are added to whatever rows of that type already exist.
	 */
	private void buildBug282905(ScriptBuilder scriptBuilder){
		// In this column list C_DV_STATE comes before C_AUTH_ORG_CODE, so the values read 'ENAB'
		// then '[root]'. This is the reverse of the list in buildBug286241.
		scriptBuilder.createScript(ScriptType.DATA)
		.addVersion("1.21.6.0")
		.addLicenseIds("")
		.addUpdateType(UpdateType.REQUEST)
		.addID("282905")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE,C_AUTH_ORG_CODE ) values ('ZQJBXX', '债券基本信息', 'XTCSWSHYJTX', '系统参数未审核预警提醒', 1, 'ENAB', '[root]')")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE,C_AUTH_ORG_CODE ) values ('LCCPXX', '理财产品信息', 'XTCSWSHYJTX', '系统参数未审核预警提醒', 2, 'ENAB', '[root]')")
		.endScript();
	}
	
	/**
	 * Adds one TA_QZRQ dictionary row, code QYR with order 1. It is tagged REQUEST rather than
	 * BUG.
	 */
	private void buildBug273683(ScriptBuilder scriptBuilder){
		scriptBuilder.createScript(ScriptType.DATA)
		.addVersion("1.21.6.0")
		.addLicenseIds("")
		.addUpdateType(UpdateType.REQUEST)
		.addID("273683")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE,C_AUTH_ORG_CODE ) values ('QYR', '前一日', 'TA_QZRQ', 'ta取值日期', 1, 'ENAB', '[root]') ")
		.endScript();
	}
	
	/**
	 * Adds two YJJK_JGBD dictionary rows. Order 1 is the day-over-day fluctuation entry and order
	 * 2 is the adjusted fluctuation entry.
	 */
	private void buildBug273609(ScriptBuilder scriptBuilder){
		scriptBuilder.createScript(ScriptType.DATA)
		.addVersion("1.21.6.0")
		.addLicenseIds("")
		.addUpdateType(UpdateType.REQUEST)
		.addID("273609")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE,C_AUTH_ORG_CODE ) values('YJJK_JGBD_JZRBDFD', '今昨日波动幅度', 'YJJK_JGBD', '估值价格波动幅度', 1, 'ENAB', '[root]') ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE,C_AUTH_ORG_CODE ) values('YJJK_JGBD_TZHBDFD', '调整后波动幅度', 'YJJK_JGBD', '估值价格波动幅度', 2, 'ENAB', '[root]') ")
		.endScript();
	}
	
	/**
	 * Adds the TXRQLX reminder-date dictionary as 18 rows with N_ORDER 1 to 18, with no delete
	 * beforehand.
	 */
	private void buildBug271249(ScriptBuilder scriptBuilder){
		// Every row in this script uses the same column list, so the numeric order is the fifth
		// value. For example, CFGTZR gets 7 and TZCFGRQ gets 18.
		scriptBuilder.createScript(ScriptType.DATA)
		.addVersion("1.21.6.0")
		.addLicenseIds("")
		.addUpdateType(UpdateType.REQUEST)
		.addID("271249")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) values('BBDQR','保本到期日','TXRQLX','提醒日期类型',1,'ENAB','[root]')              ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) values('FBQJSR','封闭期结束日','TXRQLX','提醒日期类型',2,'ENAB','[root]')           ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) values('KFQJSR','开发期结束日','TXRQLX','提醒日期类型',3,'ENAB','[root]')           ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) values('DQZSR','定期折算日','TXRQLX','提醒日期类型',4,'ENAB','[root]')              ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) values('JJZXR','基金转型日','TXRQLX','提醒日期类型',5,'ENAB','[root]')              ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) values('FHRTX','分红日提醒','TXRQLX','提醒日期类型',6,'ENAB','[root]')              ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) values('CFGTZR','成分股调整日','TXRQLX','提醒日期类型',7,'ENAB','[root]')           ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) values('XFFBG','销服费变更','TXRQLX','提醒日期类型',8,'ENAB','[root]')              ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) values('CYRDHZKR','持有人大会召开日','TXRQLX','提醒日期类型',9,'ENAB','[root]')     ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) values('XSGJJR','限售股解禁日','TXRQLX','提醒日期类型',10,'ENAB','[root]')          ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) values('YYSGR','要约收购日','TXRQLX','提醒日期类型',11,'ENAB','[root]')             ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) values('HSDZR','回售到账日','TXRQLX','提醒日期类型',12,'ENAB','[root]')             ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) values('TSFYHSR','特殊费用核算日','TXRQLX','提醒日期类型',13,'ENAB','[root]')       ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) values('SYFPJSR','收益分配计算日','TXRQLX','提醒日期类型',14,'ENAB','[root]')       ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) values('YWBCJSR','业务报酬计算日','TXRQLX','提醒日期类型',15,'ENAB','[root]')       ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) values('ZHCLNDR','组合成立年度日','TXRQLX','提醒日期类型',16,'ENAB','[root]')       ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) values('ZSSYFBTR','指数使用费补提日','TXRQLX','提醒日期类型',17,'ENAB','[root]')    ")
		.addSql("insert into T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) values('TZCFGRQ','调整成分股日期','TXRQLX','提醒日期类型',18,'ENAB','[root]')       ")
		.endScript();
	}
	
	/**
	 * Replaces two T_S_DATA_COPY entries that form a small tree. The row coded monitor has parent
	 * '[root]', and its C_DATA_PARA names monitorSet. The row coded monitorSet names monitor as
	 * its parent and IMonitorIndexInfoCopyService as its service.
	 */
	private void buildBug201871(ScriptBuilder scriptBuilder){
		// The two deletes match by C_DATA_NAME and come first. Run in order, a repeat run removes
		// the earlier pair before reinserting, instead of leaving two rows per name. Each insert
		// takes its C_IDEN from sequ_s_data_copy.nextval, so the two rows get different,
		// increasing identifiers.
		scriptBuilder.createScript(ScriptType.DATA)
		.addVersion("1.21.5.0")
		.addLicenseIds("")
		.addUpdateType(UpdateType.BUG)
		.addID("201871")
		.addSql("delete from t_s_data_copy where c_data_name = '预警监控'")
		.addSql("delete from t_s_data_copy where c_data_name = '指标关联设置'")
		.addSql("insert into T_S_DATA_COPY (C_IDEN, C_DATA_NAME, C_DATA_CODE, C_DATA_CODE_P, C_DV_STATE, C_SERVICE_CODE, N_ORDER, C_DATA_PARA) values (sequ_s_data_copy.nextval, '预警监控', 'monitor', '[root]', '1', null, 41, 'monitorSet')")
		.addSql("insert into T_S_DATA_COPY (C_IDEN, C_DATA_NAME, C_DATA_CODE, C_DATA_CODE_P, C_DV_STATE, C_SERVICE_CODE, N_ORDER, C_DATA_PARA) values (sequ_s_data_copy.nextval, '指标关联设置', 'monitorSet', 'monitor', '1', 'IMonitorIndexInfoCopyService', 42, 'monitorIndexSet')")
		.endScript();
	}
	
	/**
	 * Adds one PCDATE_TYPE row, HOLIDAY_IN, with N_ORDER 0. C_AUTH_ORG_CODE is absent from the
	 * column list, so that column gets the table's default, or null if there is none.
	 */
	private void buildBug213814(ScriptBuilder scriptBuilder){
		scriptBuilder.createScript(ScriptType.DATA)
		.addVersion("1.21.5.0")
		.addLicenseIds("")
		.addUpdateType(UpdateType.BUG)
		.addID("213814")
		.addSql("insert into t_s_dv_voc (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE) values ('HOLIDAY_IN', '节假日期间', 'PCDATE_TYPE', '检查科目余额日期类型', 0, 'ENAB')")
		.endScript();
	}
	
	/**
	 * Rebuilds two dictionary types in one script. It deletes all CHECKTYPE_SEC and CHECKMKT_SEC
	 * rows, then inserts five security types with orders 1 to 5 and twelve markets with orders 1
	 * to 12.
	 */
	private void buildBug213831(ScriptBuilder scriptBuilder){
		// The single delete uses IN to clear both types, so its place before all the inserts
		// matters. Any CHECKMKT_SEC or CHECKTYPE_SEC row that other scripts add must end up after
		// this delete to survive it.
		scriptBuilder.createScript(ScriptType.DATA)
		.addVersion("1.21.5.0")
		.addLicenseIds("")
		.addUpdateType(UpdateType.BUG)
		.addID("213831")
		.addSql("DELETE FROM T_S_DV_VOC WHERE C_DV_TYPE IN ('CHECKTYPE_SEC', 'CHECKMKT_SEC')                     ")
		.addSql("INSERT INTO T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) VALUES('SEC_GP','股票品种','CHECKTYPE_SEC','证券品种','1','ENAB','[root]')          ")
		.addSql("INSERT INTO T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) VALUES('SEC_ZQ','债券品种','CHECKTYPE_SEC','证券品种','2','ENAB','[root]')          ")
		.addSql("INSERT INTO T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) VALUES('SEC_JJ','基金品种','CHECKTYPE_SEC','证券品种','3','ENAB','[root]')          ")
		.addSql("INSERT INTO T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) VALUES('SEC_GZ_QH','股指期货品种','CHECKTYPE_SEC','证券品种','4','ENAB','[root]')   ")
		.addSql("insert into t_s_dv_voc (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) values ('SEC_QH_SP', '期货品种_商品', 'CHECKTYPE_SEC', '证券品种', 5, 'ENAB', '[root]')")
		.addSql("INSERT INTO T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) VALUES('XSHG','上海证券交易所','CHECKMKT_SEC','证券市场','1','ENAB','[root]')       ")
		.addSql("INSERT INTO T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) VALUES('XSHE','深圳证券交易所','CHECKMKT_SEC','证券市场','2','ENAB','[root]')       ")
		.addSql("INSERT INTO T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) VALUES('XCFE','中国外汇交易中心','CHECKMKT_SEC','证券市场','3','ENAB','[root]')     ")
		.addSql("INSERT INTO T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) VALUES('HKCS','深港通联合市场','CHECKMKT_SEC','证券市场','4','ENAB','[root]')       ")
		.addSql("INSERT INTO T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) VALUES('HKCG','沪港通联合交易所','CHECKMKT_SEC','证券市场','5','ENAB','[root]')     ")
		.addSql("INSERT INTO T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) VALUES('CCFX','中国金融期货交易所','CHECKMKT_SEC','证券市场','6','ENAB','[root]')   ")
		.addSql("INSERT INTO T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) VALUES('XSGE','上海期货交易所','CHECKMKT_SEC','证券市场','7','ENAB','[root]')       ")
		.addSql("INSERT INTO T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) VALUES('XHKG','香港联合交易所','CHECKMKT_SEC','证券市场','8','ENAB','[root]')       ")
		.addSql("INSERT INTO T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) VALUES('XDCE','大连商品交易所','CHECKMKT_SEC','证券市场','9','ENAB','[root]')       ")
		.addSql("INSERT INTO T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) VALUES('XZCE','郑州商品交易所','CHECKMKT_SEC','证券市场','10','ENAB','[root]')       ")
		.addSql("INSERT INTO T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) VALUES('COTC','中国柜台交易市场','CHECKMKT_SEC','证券市场','11','ENAB','[root]')       ")
		.addSql("INSERT INTO T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) VALUES('FETM','境外交易市场','CHECKMKT_SEC','证券市场','12','ENAB','[root]')       ")
		.endScript();
	}  
	
	/**
	 * Adds eight CHECKMKT_SEC rows with orders 8 to 15 and no preceding delete. They are added to
	 * the rows of that type present when the script runs, including codes such as XCFE, XHKG and
	 * COTC that buildBug213831 also inserts.
	 */
	private void buildBug214769(ScriptBuilder scriptBuilder){
		// The orders given here are fixed numbers rather than values taken from existing rows.
		// Changing the market list elsewhere does not renumber these eight rows.
		scriptBuilder.createScript(ScriptType.DATA)
		.addVersion("1.21.5.0")
		.addLicenseIds("")
		.addUpdateType(UpdateType.REQUEST)
		.addID("214769")
		.addSql("INSERT INTO T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) VALUES('XCFE','银行间','CHECKMKT_SEC','证券市场','8','ENAB','[root]')          ")
		.addSql("INSERT INTO T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) VALUES('XHKG','香港联合交易所','CHECKMKT_SEC','证券市场','9','ENAB','[root]')     ")
		.addSql("INSERT INTO T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) VALUES('XSGE','上海期货交易所','CHECKMKT_SEC','证券市场','10','ENAB','[root]')    ")
		.addSql("INSERT INTO T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) VALUES('XDCE','大连商品交易所','CHECKMKT_SEC','证券市场','11','ENAB','[root]')    ")
		.addSql("INSERT INTO T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) VALUES('XZCE','郑州商品交易所','CHECKMKT_SEC','证券市场','12','ENAB','[root]')    ")
		.addSql("INSERT INTO T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) VALUES('HKCG','沪港通联合市场','CHECKMKT_SEC','证券市场','13','ENAB','[root]')    ")
		.addSql("INSERT INTO T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) VALUES('HKCS','深港通联合市场','CHECKMKT_SEC','证券市场','14','ENAB','[root]')    ")
		.addSql("INSERT INTO T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) VALUES('COTC','中国柜台交易市场','CHECKMKT_SEC','证券市场','15','ENAB','[root]')    ")
		.endScript();
	}
	
	/**
	 * Adds the CheckDateType dictionary with two rows. TradeDay has order 1 and LastWorkDayYear
	 * has order 2, even though LastWorkDayYear is inserted first; only N_ORDER, not insert order,
	 * records which comes first.
	 */
	private void buildBug247210(ScriptBuilder scriptBuilder){
		scriptBuilder.createScript(ScriptType.DATA)
		.addVersion("1.21.6.0")
		.addLicenseIds("")
		.addUpdateType(UpdateType.REQUEST)
		.addID("247210")
		.addSql("insert into t_s_dv_voc (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) values ('LastWorkDayYear', '年底最后一个交易日', 'CheckDateType', '检查日期类型', 2, 'ENAB', '[root]') ")
		.addSql("insert into t_s_dv_voc (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) values ('TradeDay', '交易日', 'CheckDateType', '检查日期类型', 1, 'ENAB', '[root]')")
		.endScript();
	}
	
	/**
	 * Adds one MONITOR_CHK_OBJ row, CHK_CCCB, with order 2. The statement text starts with a
	 * space, which Oracle ignores before the keyword.
	 */
	private void buildBug261062(ScriptBuilder scriptBuilder){
		scriptBuilder.createScript(ScriptType.DATA)
		.addVersion("1.21.6.3")
		.addLicenseIds("")
		.addUpdateType(UpdateType.BUG)
		.addID("261062")
		.addSql(" INSERT INTO T_S_DV_VOC (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) VALUES ('CHK_CCCB', '持仓成本', 'MONITOR_CHK_OBJ', '核对项', 2, 'ENAB', '[ROOT]') ")
		.endScript();
	}
	
	/**
	 * Adds two FILE_VAR dictionary rows for futures settlement files, the DBF variant with order 1
	 * and the TXT variant with order 2.
	 */
	private void buildBug262176(ScriptBuilder scriptBuilder){
		// Column names here are lower case. Unquoted Oracle identifiers are case-insensitive, so
		// they address the same T_S_DV_VOC columns as the upper-case scripts.
		scriptBuilder.createScript(ScriptType.DATA)
		.addVersion("1.21.6.0")
		.addLicenseIds("")
		.addUpdateType(UpdateType.REQUEST)
		.addID("262176")
		.addSql(" insert into t_s_dv_voc (c_dv_code, c_dv_name, c_dv_type, c_desc, n_order, c_dv_state, c_auth_org_code) values('INFI_JC_JSHYZJQKJK','中金所期货结算文件(DBF)','FILE_VAR','文件类型',1,'ENAB','[root]') ")
		.addSql(" insert into t_s_dv_voc (c_dv_code, c_dv_name, c_dv_type, c_desc, n_order, c_dv_state, c_auth_org_code) values('INFI_JY_QH_CAPITAL','中金所期货结算文件(TXT)','FILE_VAR','文件类型',2,'ENAB','[root]') ")
		.endScript();
	}
	
	/**
	 * Adds a third FILE_VAR row with order 3, which follows the orders 1 and 2 set in
	 * buildBug262176. It carries its own version string and update type, independent of that
	 * script.
	 */
	private void buildBug289515(ScriptBuilder scriptBuilder){
		scriptBuilder.createScript(ScriptType.DATA)
		.addVersion("1.21.5.0")
		.addLicenseIds("")
		.addUpdateType(UpdateType.REQUEST)
		.addID("262176")
		.addSql(" insert into t_s_dv_voc (c_dv_code, c_dv_name, c_dv_type, c_desc, n_order, c_dv_state, c_auth_org_code) values('INFI_JY_QH_CUSFUND','期货商结算文件(TXT)','FILE_VAR','文件类型',3,'ENAB','[root]') ")
		.endScript();
	}
	
	/**
	 * Adds the CFBLHY dictionary, which describes what a split ratio means, as two rows. XZFSBL
	 * has order 1 and ZSHZSQ has order 2.
	 */
	private void buildBug265960(ScriptBuilder scriptBuilder){
		scriptBuilder.createScript(ScriptType.DATA)
		.addVersion("1.21.6.0")
		.addLicenseIds("")
		.addUpdateType(UpdateType.REQUEST)
		.addID("265960")
		.addSql(" insert into t_s_dv_voc (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) values ('XZFSBL', '新增份数比例', 'CFBLHY', '拆分比例含义', 1, 'ENAB', '[root]') ")
		.addSql(" insert into t_s_dv_voc (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) values ('ZSHZSQ', '折算后/折算前', 'CFBLHY', '拆分比例含义', 2, 'ENAB', '[root]') ")
		.endScript();
	}
	
	/**
	 * Adds menu function MI directly under '[root]' with N_ORDER 13. It then sets C_APP_CODE to
	 * null on four functions matched by C_FUN_NAME.
	 */
	private void buildBug287149(ScriptBuilder scriptBuilder){
		// The four updates match by display name rather than code. A name that matches no row
		// changes nothing, and a name shared by several rows clears C_APP_CODE on all of them. The
		// inserted row's C_APP_CODE is not among those names, so it keeps its value.
		scriptBuilder.createScript(ScriptType.DATA)
		.addVersion("1.3.0.0")
		.addLicenseIds("")
		.addUpdateType(UpdateType.REQUEST)
		.addID("287149")
		.addSql(" insert into t_s_fun (C_FUN_CODE, C_FUN_NAME, C_FUN_CODE_P, N_ORDER, C_DV_STATE, C_DV_FUN_LEVEL, C_DV_FUN_TYPE, C_DV_FUN_CLS, C_COMP_FILE, C_SRC_MARK, C_FUN_PARAMS, C_ICO_FILE, C_DESC, N_CHECK, N_LOCK, N_RECYCLE, N_USER, C_IDEN, C_APP_CODE, N_DELETED, C_DV_MENU_CLS, C_DV_SHOW_TYPE, N_VERIFY, N_AUTHORG, C_AUTH_ORG_CODE, N_COPY_CHECK) values ('MI', '监控指标', '[root]', 13, 'ENAB', 'PUB', 'MOD_FUN', 'P_YW', '', 'MI', '', '', '', 1, 0, 1, 0, '101592', 'YSSUCO', '', 'MENU_INNER', 'POPIN', -1.000000000000000, -1, '[root]', -1) ")
		.addSql(" update T_S_FUN set C_APP_CODE=null where C_FUN_NAME='组合排除科目'  ")
		.addSql(" update T_S_FUN set C_APP_CODE=null where C_FUN_NAME='证券估值价格参数'  ")
		.addSql(" update T_S_FUN set C_APP_CODE=null where C_FUN_NAME='单位净值监控'  ")
		.addSql(" update T_S_FUN set C_APP_CODE=null where C_FUN_NAME='今昨日净值波动参数设置'  ")
		.endScript();
	}

	/**
	 * Adds C_RESERVE1 and C_RESERVE2, each VARCHAR2(500), to both t_mc_d_gzqhtotlinfo and
	 * t_mc_d_gzqhdetailinfo, for four ALTER statements in total.
	 */
	private void buildBug303169(ScriptBuilder scriptBuilder){
		// Oracle's ALTER TABLE ADD fails if the column already exists. Each column therefore gets
		// its own statement, so a failure names exactly one column.
		scriptBuilder.createScript(ScriptType.DATA)
		.addVersion("1.21.6.0")
		.addLicenseIds("")
		.addUpdateType(UpdateType.REQUEST)
		.addID("303169")
		.addSql(" alter table t_mc_d_gzqhtotlinfo add (C_RESERVE1 VARCHAR2(500)) ")
		.addSql(" alter table t_mc_d_gzqhtotlinfo add (C_RESERVE2 VARCHAR2(500)) ")
		.addSql(" alter table t_mc_d_gzqhdetailinfo add (C_RESERVE1 VARCHAR2(500)) ")
		.addSql(" alter table t_mc_d_gzqhdetailinfo add (C_RESERVE2 VARCHAR2(500)) ")
		.endScript();
	}
	
	/**
	 * Builds the TC_CHECK_RANGE dictionary. Two fixed rows take orders 1 and 2. The insert-select
	 * then adds one row per T_S_DAI_ITEM of type ZQQSK: its code is prefixed with TC_ and its
	 * order is 2 plus ROWNUM. For example, ZQQSK items coded A and B, sorted in the inner query,
	 * become TC_A with order 3 and TC_B with order 4. If there are no ZQQSK items, only the two
	 * fixed rows are written.
	 */
	private void buildBug311002(ScriptBuilder scriptBuilder){
		// The ORDER BY sits inside the subquery because Oracle assigns ROWNUM before an outer
		// ORDER BY would sort. Numbering the already sorted rows makes the orders follow
		// c_dai_code. The SQL string is split across two Java lines and joined with +, so the
		// leading space in the second part is what separates ZQQSK' from order.
		scriptBuilder.createScript(ScriptType.DATA)
		.addVersion("1.30.7.0")
		.addLicenseIds("")
		.addUpdateType(UpdateType.REQUEST)
		.addID("311002")
		.addSql("  insert into t_s_dv_voc (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('TC_YHCK', '银行存款', 'TC_CHECK_RANGE', '头寸检查范围', 1, '[root]', 'ENAB')                                                                            ")
		.addSql("  insert into t_s_dv_voc (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_AUTH_ORG_CODE, C_DV_STATE) values ('TC_JSHK', '净赎回款', 'TC_CHECK_RANGE', '头寸检查范围', 2, '[root]', 'ENAB')                                                                            ")
		// 其余检查范围取自 ZQQSK 类型的字典项，排在上面两项之后
	    .addSql("  insert into t_s_dv_voc(c_dv_code, c_dv_name,c_dv_type, c_desc, n_order, c_auth_org_code, c_dv_state) select 'TC_'||c_dai_code,c_dai_name,'TC_CHECK_RANGE','头寸检查范围',2+ROWNUM,'[root]','ENAB' from (select c_dai_code, c_dai_name from T_S_DAI_ITEM where c_dai_type = 'ZQQSK'"
                    +" order by c_dai_code)      ")
                    .endScript();
                }

	/**
	 * Adds CHECKTYPE_SEC row SEC_QH with order 6, placed after the five security types with orders
	 * 1 to 5 that buildBug213831 inserts.
	 */
	private void buildBug336041(ScriptBuilder scriptBuilder){
		// This script is tagged BUG. Since getScriptBuilder adds it last, its insert follows the
		// CHECKTYPE_SEC delete in buildBug213831 within the builder's order.
		scriptBuilder.createScript(ScriptType.DATA)
		.addVersion("1.21.5.0")
		.addLicenseIds("")
		.addUpdateType(UpdateType.BUG)
		.addID("336041")
		.addSql("insert into t_s_dv_voc (C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE, C_AUTH_ORG_CODE) values ('SEC_QH', '期货品种', 'CHECKTYPE_SEC', '证券品种', 6, 'ENAB', '[root]')")
			.endScript();
	}
}
