/*
 * Supplies one data upgrade script that rebuilds the check-index rows in t_au_check_index for four
 * report task codes. The single method fills a new ScriptBuilder through one fluent chain: it
 * opens a DATA script, tags it with a version, license ids, an update type and an ID, then queues
 * a delete followed by a series of inserts, and closes the script with endScript. Each insert
 * stores a description, a rule expression as text, an empty result description, the type 'out' and
 * a task code. Nothing is executed here; the builder is handed back to whatever runs ScriptDesc
 * implementations.
 */
package com.brabelor.fast.db.upgrade.monitor.scripts.story;

import com.brabelor.fast.db.upgrade.support.script.builder.ScriptBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.service.ScriptDesc;

/**
 * Holds no fields, so every call to getScriptBuilder builds the same script from scratch and
 * instances share no state. Adding, removing or changing a check means editing the SQL list in
 * that one method. Keep the delete's task-code list in step with the task codes used by the
 * inserts, or stale or duplicate rows can survive a rerun.
 */
public class AUCHECKINDEXFORJGScriptImpl implements ScriptDesc {

	/**
	 * Implements ScriptDesc by returning a freshly built ScriptBuilder rather than a cached one,
	 * so callers cannot affect each other through the result. The rule strings in the inserts are
	 * chains of arithmetic sides joined by '='. For example, 'j4=j5+j6' has two sides, while
	 * 'jg1=jg2+jg3+jg4=jg5+jg6+jg7=z134' has four sides that all belong to one check. Prefixes
	 * differ per report: the quarterly rows tagged REP_JB_GZB_LRB_ZCFZB use zj and vj terms, and
	 * their annual twins under REP_NB_GZB_LRB_ZCFZB use zn and vn with the same item numbers, as
	 * in 'j43=zj1-zj2' against 'j44=zn1-zn2'.
	 */
	@Override
	public ScriptBuilder getScriptBuilder() {
		// A local builder is created on each call; the chain below mutates it in place, and the
		// same object is returned afterwards.
		ScriptBuilder builder = new ScriptBuilder();
		builder.createScript(ScriptType.DATA)
		.addVersion("1.21.5.0")
		.addLicenseIds("")
		.addUpdateType(UpdateType.REQUEST)
		.addID("370729")
		.addSql("delete from t_au_check_index where c_task_code in ('REP_JG_BJJH','REP_GMRB_GZB','REP_NB_GZB_LRB_ZCFZB','REP_JB_GZB_LRB_ZCFZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '受托资金合计', 'j1=j2=j3', '', 'out','REP_JG_BJJH')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, 'A3-1银行存款—受托管理客户存款', 'j4=j5+j6', '', 'out','REP_JG_BJJH')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, 'C4-1表中受托份额期末合计数', 'j7=j8', '', 'out','REP_JG_BJJH')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '债券回购正回购合计数','j9+j10=j11+j12+j13', '', 'out','REP_JG_BJJH')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '债券回购逆回购合计数', 'j35+j36=j14+j15+j16', '', 'out','REP_JG_BJJH')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '公允价值合计', 'j17-jz20-jz3+j18-jz23-jz5+j19-jz26-jz7=zd72+zd73+zd63', '', 'out','REP_JG_BJJH')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '股票投资市值', 'j20+j21+j22=z131', '', 'out','REP_JG_BJJH')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '基金投资市值', 'j23+j24+j25=z132', '', 'out','REP_JG_BJJH')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '债券投资市值', 'j26+j27+j28=z133', '', 'out','REP_JG_BJJH')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '资产支持证券投资市值', 'j29+j30+j31=zd74', '', 'out','REP_JG_BJJH')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '正回购', 'j32+j33+j34=zd75', '', 'out','REP_JG_BJJH')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '期末受托资金合计', 'jg1=jg2+jg3+jg4=jg5+jg6+jg7=z134', '', 'out','REP_JG_BJJH')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '集合资管受托资金合计', 'jg8+jg9=jg10=jg11=jgbbhd13', '', 'out','REP_JG_BJJH')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '定向资管受托资金合计', 'jg12=jg13=jg14=jgbbhd14', '', 'out','REP_JG_BJJH')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '专项资管受托资金合计', 'jg15=jg16=jg17=jgbbhd15', '', 'out','REP_JG_BJJH')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '受托资产总净值', 'jg18=jg19+jg20+jg21=z135-z136', '', 'out','REP_JG_BJJH')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '集合资管+公募基金（包含大集合）受托资产总净值', 'jg22+jg23=jg24=jgbbhd16-jgbbhd19', '', 'out','REP_JG_BJJH')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '定向资管受托资产总净值', 'jg25=jg26=jgbbhd17-jgbbhd20', '', 'out','REP_JG_BJJH')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '专项资管受托资产总净值', 'jg27=jg28=jgbbhd18-jgbbhd21', '', 'out','REP_JG_BJJH')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '受托管理客户：银行存款', 'jz1=jz2+jz3+jz4+jz5+jz6+jz7', '', 'out','REP_JG_BJJH')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '受托管理客户：客户备付金', 'jz8=zd64', '', 'out','REP_JG_BJJH')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '存出与托管客户资金', 'jz9=zd65+zd66+zd67', '', 'out','REP_JG_BJJH')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '受托应收款项', 'jz10=zd68+zd69+zd70', '', 'out','REP_JG_BJJH')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '受托投资', 'jz11=jz12+jz13+jz14-jz15-jz16-jz17-jz33-jz34-jz35', '', 'out','REP_JG_BJJH')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '投资成本', 'jz18=jz19-jz20-jz21+jz22-jz23-jz24+jz25-jz26-jz27', '', 'out','REP_JG_BJJH')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '受托资产总计', 'jz28=zd71', '', 'out','REP_JG_BJJH')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '受托资金', 'jz29=jz30+jz31+jz32', '', 'out','REP_JG_BJJH')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '母级基金资产净值', 'j53=z139', '', 'out','REP_GMRB_GZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '下属分级基金资产净值', 'j54=z140', '', 'out','REP_GMRB_GZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '母级基金资产净值', 'j53=z141', '', 'out','REP_GMRB_GZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '下属分级基金资产净值', 'j54=z142', '', 'out','REP_GMRB_GZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '母级每万份基金已实现收益', 'j57=z143', '', 'out','REP_GMRB_GZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '母级每百万份基金已实现收益', 'j58=z144', '', 'out','REP_GMRB_GZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '母级每百份基金已实现收益', 'j59=z145', '', 'out','REP_GMRB_GZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '下属分级每万份基金已实现收益', 'j60=z146', '', 'out','REP_GMRB_GZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '下属分级每百万份基金已实现收益', 'j61=z147', '', 'out','REP_GMRB_GZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '下属分级每百份基金已实现收益', 'j62=z148', '', 'out','REP_GMRB_GZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '母级最后一日的7日年化收益率', 'j69=z155', '', 'out','REP_GMRB_GZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '下属分级最后一日的7日年化收益率', 'j70=z156', '', 'out','REP_GMRB_GZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '母级每万份基金已实现收益', 'j73=z159', '', 'out','REP_GMRB_GZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '母级每百万份基金已实现收益', 'j74=z160', '', 'out','REP_GMRB_GZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '母级每百份基金已实现收益', 'j75=z161', '', 'out','REP_GMRB_GZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '下属分级每万份基金已实现收益', 'j76=z162', '', 'out','REP_GMRB_GZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '下属分级每百万份基金已实现收益', 'j77=z163', '', 'out','REP_GMRB_GZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '下属分级每百份基金已实现收益', 'j78=z164', '', 'out','REP_GMRB_GZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '本期产品份额净值增长率_非货币', 'j35_1=z137', '', 'out','REP_NB_GZB_LRB_ZCFZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '本期产品份额净值增长率_QDII', 'j36_1=z138', '', 'out','REP_NB_GZB_LRB_ZCFZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '本期已实现收益_季报', 'j37=vj37-vj4', '', 'out','REP_JB_GZB_LRB_ZCFZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '本期已实现收益_年报', 'j38=vn37-vn4', '', 'out','REP_NB_GZB_LRB_ZCFZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '本期利润_季报', 'j39=vj37', '', 'out','REP_JB_GZB_LRB_ZCFZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '本期利润_年报', 'j40=vn37', '', 'out','REP_NB_GZB_LRB_ZCFZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '期末资产总值_季报', 'j41=zj1', '', 'out','REP_JB_GZB_LRB_ZCFZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '期末资产总值_年报', 'j42=zn1', '', 'out','REP_NB_GZB_LRB_ZCFZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '期末资产净值_季报', 'j43=zj1-zj2', '', 'out','REP_JB_GZB_LRB_ZCFZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '期末资产净值_年报', 'j44=zn1-zn2', '', 'out','REP_NB_GZB_LRB_ZCFZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '银行存款、清算备付金、存出保证金、清算款合计_季报', 'j45=zj7+zj8+zj9+zj13', '', 'out','REP_JB_GZB_LRB_ZCFZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '银行存款、清算备付金、存出保证金、清算款合计_年报', 'j46=zn7+zn8+zn9+zn13', '', 'out','REP_NB_GZB_LRB_ZCFZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '股票_季报', 'j47=zj73', '', 'out','REP_JB_GZB_LRB_ZCFZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '股票_年报', 'j48=zn73', '', 'out','REP_NB_GZB_LRB_ZCFZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '债券及资产支持证券_季报', 'j49=zj81+zj85', '', 'out','REP_JB_GZB_LRB_ZCFZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '债券及资产支持证券_年报', 'j50=zn81+zn85', '', 'out','REP_NB_GZB_LRB_ZCFZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '证券投资基金_季报', 'j51=zj77', '', 'out','REP_JB_GZB_LRB_ZCFZB')")
		.addSql("insert into t_au_check_index (c_iden, c_index_dec, c_index_rule, c_result_dec, c_index_type, c_task_code) values (SEQU_AU_CHECK_INDEX.nextval, '证券投资基金_年报', 'j52=zn77', '', 'out','REP_NB_GZB_LRB_ZCFZB')")
		.endScript();
		// The builder returned here already holds the finished script, because endScript was the
		// last call in the chain. The method performs no database work itself; running the SQL is
		// left to whatever consumes the returned builder.
		return builder;
		
	}

}
