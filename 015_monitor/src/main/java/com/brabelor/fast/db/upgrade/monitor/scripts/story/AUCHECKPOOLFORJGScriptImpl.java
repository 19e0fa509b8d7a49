/*
 * Builds a DATA upgrade script that replaces a set of rows in t_au_check_factor_pool, each row
 * pairing a factor code and description with a SQL query stored as text. getScriptBuilder
 * assembles the script in one chain: header metadata first, then a single delete keyed on
 * c_factor_code, then one insert per factor, then endScript. The delete names every code the
 * inserts add, so a rerun removes the earlier rows instead of leaving two rows per code. The
 * stored queries carry ? placeholders filled by whatever reads the pool, so each string's
 * placeholder count and order is part of that contract.
 */
package com.brabelor.fast.db.upgrade.monitor.scripts.story;

import com.brabelor.fast.db.upgrade.support.script.builder.ScriptBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.service.ScriptDesc;

/**
 * Describes one upgrade script through the ScriptDesc contract and keeps no fields, so all of its
 * output comes from the builder that getScriptBuilder assembles. Several factor codes store the
 * same query text, for example j11 and j32, or jg2 and jg13. Rows are keyed by code, so each such
 * code still gets its own row and its own sequence value for c_iden.
 */
public class AUCHECKPOOLFORJGScriptImpl implements ScriptDesc {

	/**
	 * Returns a newly assembled builder on each call; nothing is cached, so two calls yield two
	 * separate builders carrying the same statements. The stored query texts use Oracle syntax
	 * such as sequence nextval, to_date, instr and rownum. Any literal inside a stored query is
	 * escaped by doubling its single quotes: ''PS7'' in the Java string is stored as 'PS7' once
	 * the insert runs, and only then is it a plain literal in the saved query.
	 */
	public ScriptBuilder getScriptBuilder() {
		// The chain below is applied to this builder in written order. Factor rows fall into
		// groups by c_factor_source. 'JG' rows read one value from v_report_result_JG by report
		// type and element name and bind only the date. 'JGHD' rows bind date then port. 'JGHD_ZJ'
		// rows bind port, date, port, because the port code appears on both sides of a join. 'GZ'
		// and 'GZ_ZJ' rows bind port and then a date string in yyyy/mm/dd form. 'JGHD_CW' rows
		// bind port, then report time.
		ScriptBuilder builder = new ScriptBuilder();
		// createScript opens a DATA script, and the add calls attach its version, license ids,
		// update type and ID before any SQL is queued. Each 'REP_JG_BJJH_CW' query sums one cell
		// of report REP_CW_ZCFZB_DX, picked by n_row_num and n_col_num, across a set of ports. It
		// takes four placeholders in this order: the build-date bound, the start and end of the
		// D_COLSE_ACC range to exclude, then the report time. The 'or C_DV_PROD_STATE is null'
		// test is needed because null <> 'PS7' is unknown in SQL and would drop ports that have no
		// state. These rows omit c_report_code, so the script stores nothing there.
		builder.createScript(ScriptType.DATA)
		.addVersion("1.21.5.0")
		.addLicenseIds("")
		.addUpdateType(UpdateType.REQUEST)
		.addID("370729")
		
		.addSql("delete from t_au_check_factor_pool where c_factor_code in ('j1','j2','j3','j4','j5','j6','j7','j8','j9','j10','j11','j12','j13','j14','j15','j16','j17','j18','j19','zd63','j20','j21','j22','z131','j23','j24','j25','z132','j26','j27','j28','z133','j29','j30','j31','j32','j33','j34','j35','j36','jg1','jg2','jg3','jg4','jg5','jg6','jg7','jg8','jg9','jg10','jg11','jg12','jg13','jg14','jg15','jg16','jg17','jg18','jg19','jg20','jg21','jg22','jg23','jg24','jg25','jg26','jg27','jg28','z134','z135','z136','jz1','jz2','jz3','jz4','jz5','jz6','jz7','jz8','jz9','jz10','jz11','jz12','jz13','jz14','jz15','jz16','jz17','jz18','jz19','jz20','jz21','jz22','jz23','jz24','jz25','jz26','jz27','jz28','jz29','jz30','jz31','jz32','jz33','jz34','jz35','zd64','zd65','zd66','zd67','zd68','zd69','zd70','zd71','zd72','zd73','zd74','zd75','jgbbhd13','jgbbhd14','jgbbhd15','jgbbhd16','jgbbhd17','jgbbhd18','jgbbhd19','jgbbhd20','jgbbhd21','j53','j54','j55','j56','j57','j58','j59','j60','j61','j62','j63','j64','j65','j66','j67','j68','j69','j70','j71','j72','j73','j74','j75','j76','j77','j78','z139','z140','z141','z142','z143','z144','z145','z146','z147','z148','z149','z150','z151','z152','z153','z154','z155','z156','z157','z158','z159','z160','z161','z162','z163','z164','j35_1','j36_1','z137','z138','j37','j38','j39','j40','j41','j42','j43','j44','j45','j46','j47','j48','j49','j50','j51','j52','vj37','vn37','vj4','vn4','zj1','zn1','zj2','zn2','zj7','zn7','zj8','zn8','zj9','zn9','zj13','zn13','zj73','zn73','zj81','zn81','zj85','zn85','zj77','zn77')")
        
        
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j1', '(监管报表)A3-1期末受托资金_折成人民币合计', 'JG',"
        		+ "'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_A3_1''  and c_element_name = ''stzj_zcrmbhj'' and n_date = ? ', 'ZC_ZJ_JG_HD_A3_1')")  
        
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j2', '(监管报表)C4-3期末受托资金_合计', 'JG', "
				+"'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_C4_3''  and c_element_name = ''QiMoJinEHJ'' and n_date = ?  ', 'ZC_ZJ_JG_HD_C4_3')")
				//控制结果库数据的指标sql
				
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j3', '(监管报表)E1-3-1期末受托资金_合计', 'JG', "
				+ "'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_E1_3_1''and c_element_name = ''qmstje_hj'' and n_date = ?  ', 'ZC_ZJ_JG_HD_E1_3_1')")                
				//控制结果库数据的指标sql
				
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j4', '(监管报表)A3-1受托管理客户存款_折成人民币合计', 'JG', "
                +"'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_A3_1''  and c_element_name = ''yhck_zcrmbhj'' and n_date = ? ', 'ZC_ZJ_JG_HD_A3_1')")
                //控制结果库数据的指标sql
                
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j5', '(监管报表)E1-3-1剩余可用资金_合计', 'JG', "
                + "'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_E1_3_1'' and c_element_name = ''sykyzj_hj'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_1')") 
                //控制结果库数据的指标sql
                
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j6', '(监管报表)E1-3-1协议或定期存款_期末金额_合计', 'JG', "
                +"'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_E1_3_1'' and c_element_name = ''xyhdqck_qmje_hj'' and n_date = ?  ', 'ZC_ZJ_JG_HD_E1_3_1')")                
                //控制结果库数据的指标sql
                
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j7', '(监管报表)C4-1受托份额_期末份额_合计数', 'JG', "
        +"'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_C4_1'' and c_element_name = ''QiMoFenEHJ''   and n_date = ? ', 'ZC_ZJ_JG_HD_C4_1')")                
         //控制结果库数据的指标sql
        
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j8', '(监管报表)E1-3-2期末受托金额合计数', 'JG', "
        +"'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_E1_3_2'' and c_element_name = ''qmstjeHeJ''   and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_2')")                
         //控制结果库数据的指标sql
        
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j9', '(监管报表)C7-1表中债券融资回购总计总额', 'JG', "
        +"'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_C7_1'' and c_element_name = ''YMDZQRZHGZEHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_C7_1')")                
         //控制结果库数据的指标sql
        
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j10', '(监管报表)C7-2表中债券融资回购总计总额', 'JG', "
        +"'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_C7_2'' and c_element_name = ''YMDZQRZHGZEHeJ'' and n_date = ?   ', 'ZC_ZJ_JG_HD_C7_2')")                
         //控制结果库数据的指标sql
		
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j35', "
        		+ " '(监管报表)C7-1表中债券融券回购总计总额', 'JG', "
        +"'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_C7_1'' and c_element_name = ''YMDZQRQHGZEHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_C7_1')")                
         //控制结果库数据的指标sql
        
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j36', " 
        		+ " '(监管报表)C7-2表中债券融券回购总计总额', 'JG', "
        +"'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_C7_2'' and c_element_name = ''YMDZQRQHGZEHeJ'' and n_date = ?   ', 'ZC_ZJ_JG_HD_C7_2')")                
         //控制结果库数据的指标sql
        
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j11', " 
        		+ " '(监管报表)E1-3-1表中的债券回购正回购合计数', 'JG', "
        +"'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_E1_3_1'' and c_element_name = ''zqhg_zhg_hj'' and n_date = ?  ', 'ZC_ZJ_JG_HD_E1_3_1')")                
         //控制结果库数据的指标sql
        
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j12', " 
        		+ " '(监管报表)E1-3-2表中债券回购正回购合计数', 'JG', "
        +"'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_E1_3_2'' and c_element_name = ''zhgHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_2')")                
         //控制结果库数据的指标sql
        
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j13', " 
        		+ " '(监管报表)E1-3-3表中债券回购正回购合计数', 'JG', "
        +"'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_E1_3_3'' and c_element_name = ''ZhengHuiGouHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_3')")                
         //控制结果库数据的指标sql
        
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j14', " 
        		+ " '(监管报表)E1-3-1表中的债券回购逆回购合计数', 'JG', "
        +"'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_E1_3_1''  and c_element_name = ''zqhg_nhg_hj'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_1')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j15', " 
        		+ " '(监管报表)E1-3-2表中债券回购逆回购合计数', 'JG', "
        +"'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_E1_3_2''  and c_element_name = ''nhgHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_2')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j16', " 
        		+ " '(监管报表)E1-3-3表中债券回购逆回购合计数', 'JG', "
        +"'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_E1_3_3''  and c_element_name = ''NiHuiGouHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_3')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j17', " 
        		+ " '(监管报表)E1-3-1表中公允价值合计', 'JG', "
        +"'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_E1_3_1''  and c_element_name = ''hj_gyjz_hj'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_1')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j18', " 
        		+ " '(监管报表)E1-3-2表中公允价值合计', 'JG', "
        +"'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_E1_3_2''  and c_element_name = ''hjgyjzHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_2')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j19', " 
        		+ " '(监管报表)E1-3-3表中公允价值合计', 'JG', "
        +"'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_E1_3_3''  and c_element_name = ''HeJiQMZCJZHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_3')")                
         //控制结果库数据的指标sql
        				
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'zd63', " 
        		+ " '(资产负债表_定向)其他资产：理财投资_期末余额', 'REP_JG_BJJH_CW', "
        +"'select sum(C_DATA) C_DATA from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 18 and n_col_num = 1 and c_port_code in (select C_PORT_CODE from T_P_AB_PORT where D_BUILD <= ? and C_ASSETS_CODE in (''ASS_ZCGLJH_JH'', ''ASS_ZCGLJH_DX'', ''ASS_ZCGLJH_ZX'') and (C_DV_PROD_STATE <> ''PS7'' or C_DV_PROD_STATE is null)  " + " and D_COLSE_ACC not between ? and ?) and C_REPORT_TIME = ? and c_report_type = ''REPORT_MONTH''')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j20', " 
        		+ " '(监管报表)E1-3-1股票公允价值', 'JG', "
        +"'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_E1_3_1''  and c_element_name = ''gp_gyjz_hj'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_1')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j21', " 
        		+ " '(监管报表)E1-3-2股票公允价值', 'JG', "
        +"'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_E1_3_2''  and c_element_name = ''gpgyjzHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_2')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j22', " 
        		+ " '(监管报表)E1-3-3股票公允价值', 'JG', "
        +"'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_E1_3_3''  and c_element_name = ''GuPiaoGYJZHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_3')")                
         //控制结果库数据的指标sql

		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'z131', " 
				+ " '(资产负债表_定向)其中：股票投资', 'REP_JG_BJJH_CW', "
				+"'select sum(C_DATA) C_DATA from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 6 and n_col_num = 1 and c_port_code in (select C_PORT_CODE from T_P_AB_PORT where D_BUILD <= ? and C_ASSETS_CODE in (''ASS_ZCGLJH_JH'', ''ASS_ZCGLJH_DX'', ''ASS_ZCGLJH_ZX'') and (C_DV_PROD_STATE <> ''PS7'' or C_DV_PROD_STATE is null)  " +" and D_COLSE_ACC not between ? and ?) and C_REPORT_TIME = ? and c_report_type = ''REPORT_MONTH''')")                
				//控制结果库数据的指标sql
						
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j23', " 
        		+ " '(监管报表)E1-3-1基金公允价值', 'JG', "
        +"'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_E1_3_1''  and c_element_name = ''jj_gyjz_hj'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_1')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j24', " 
        		+ " '(监管报表)E1-3-2基金公允价值', 'JG', "
        +"'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_E1_3_2''  and c_element_name = ''jjgyjzHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_2')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j25', " 
        		+ " '(监管报表)E1-3-3基金公允价值', 'JG', "
        +"'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_E1_3_3''  and c_element_name = ''JiJinGYJZHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_3')")                
         //控制结果库数据的指标sql
                
                
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'z132', " 
				+ " '(资产负债表_定向)基金投资', 'REP_JG_BJJH_CW', "
				+"'select sum(C_DATA) C_DATA from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 9 and n_col_num = 1 and c_port_code in (select C_PORT_CODE from T_P_AB_PORT where D_BUILD <= ? and C_ASSETS_CODE in (''ASS_ZCGLJH_JH'', ''ASS_ZCGLJH_DX'', ''ASS_ZCGLJH_ZX'') and (C_DV_PROD_STATE <> ''PS7'' or C_DV_PROD_STATE is null)  " +" and D_COLSE_ACC not between ? and ?) and C_REPORT_TIME = ? and c_report_type = ''REPORT_MONTH''')")                
				//控制结果库数据的指标sql
						
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j26', " 
        		+ " '(监管报表)E1-3-1债券公允价值', 'JG', "
        +"'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_E1_3_1''  and c_element_name = ''zq_gyjz_hj'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_1')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j27', " 
        		+ " '(监管报表)E1-3-2债券公允价值', 'JG', "
        +"'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_E1_3_2''  and c_element_name = ''zqgyjzHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_2')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j28', " 
        		+ " '(监管报表)E1-3-3债券公允价值', 'JG', "
        +"'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_E1_3_3''  and c_element_name = ''ZhaiQuanGYJZHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_3')")     
        
        
                
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'z133', " 
				+ " '(资产负债表_定向)债券投资', 'REP_JG_BJJH_CW', "
				+"'select sum(C_DATA) C_DATA from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 7 and n_col_num = 1 and c_port_code in (select C_PORT_CODE from T_P_AB_PORT where D_BUILD <= ? and C_ASSETS_CODE in (''ASS_ZCGLJH_JH'', ''ASS_ZCGLJH_DX'', ''ASS_ZCGLJH_ZX'') and (C_DV_PROD_STATE <> ''PS7'' or C_DV_PROD_STATE is null)  " +" and D_COLSE_ACC not between ? and ?) and C_REPORT_TIME = ? and c_report_type = ''REPORT_MONTH''')")                
				//控制结果库数据的指标sql
						
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j29', " 
        		+ " '(监管报表)E1-3-1资产支持证券公允价值', 'JG', "
        +"'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_E1_3_1''  and c_element_name = ''zczczq_gyjz_hj'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_1')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j30', " 
        		+ " '(监管报表)E1-3-2资产支持证券公允价值', 'JG', "
        +"'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_E1_3_2''  and c_element_name = ''zcgyjzHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_2')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j31', " 
        		+ " '(监管报表)E1-3-3资产支持证券公允价值', 'JG', "
        +"'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_E1_3_3''  and c_element_name = ''ZCZhengQuanGYJZHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_3')")     
        
        
        
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j32', " 
				+ " '(监管报表)E1-3-1正回购_合计', 'JG', "
				+"'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_E1_3_1'' and c_element_name = ''zqhg_zhg_hj'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_1')")     
        
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j33', " 
        		+ " '(监管报表)E1-3-2正回购_合计', 'JG', "
        +"'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_E1_3_2'' and c_element_name = ''zhgHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_2')")     
        
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'j34', " 
        		+ " '(监管报表)E1-3-3正回购_合计', 'JG', "
        +"'select C_VALUE from v_report_result_JG where c_report_type = ''ZC_ZJ_JG_HD_E1_3_3'' and c_element_name = ''ZhengHuiGouHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_3')")
                
        
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jg1', " 
				+ " '(监管报表)B1-1期末受托资金合计', 'JG',"
				+"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_B1_1''  and c_element_name = ''stzj_stzj_qmye'' and n_date = ? ', 'ZC_ZJ_JG_HD_B1_1')")
        
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jg2', " 
        		+ " '(监管报表)E1-3-1期末受托金额_合计', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_1''  and c_element_name = ''qmstje_hj'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_1')")

        
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jg3', " 
        		+ " '(监管报表)E1-3-2期末受托金额_合计', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_2''  and c_element_name = ''qmstjeHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_2')")
        
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jg4', " 
        		+ " '(监管报表)E1-3-3期末受托金额_合计', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_3''  and c_element_name = ''QiMoShouTuoJinEHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_3')")
        
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jg5', " 
        		+ " '(监管报表)C4-1期末受托金额_合计', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_C4_1''  and c_element_name = ''QiMoFenEHJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_C4_1')")
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jg6', " 
        		+ " '(监管报表)C4-2实际发行规模_份额_合计', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_C4_2''  and c_element_name = ''FE_HJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_C4_2')")
		
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jg7', " 
				+ " '(监管报表)C4-3受托资金_期末份额_合计', 'JG',"
				+"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_C4_3''  and c_element_name = ''QiMoJinEHJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_C4_3')")
        
		
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jg8', " 
				+ " '(监管报表)B1-1受托资金_集合资管_期末余额', 'JG',"
				+"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_B1_1''  and c_element_name = ''stzj_jhzg_qmye'' and n_date = ? ', 'ZC_ZJ_JG_HD_B1_1')")
        
		
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jg9', " 
				+ " '(监管报表)B1-1受托资金_其中：公募基金（含大集合）_ 期末余额', 'JG',"
				+"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_B1_1''  and c_element_name = ''stzj_gmjj_qmye'' and n_date = ? ', 'ZC_ZJ_JG_HD_B1_1')")
     
		
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jg10', " 
				+ " '(监管报表)E1-3-2期末受托金额_合计', 'JG',"
				+"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_2''  and c_element_name = ''qmstjeHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_2')")
				
		
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jg11', "
				+ " '(监管报表)C4-1受托份额_期末份额_合计', 'JG',"
				+"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_C4_1''  and c_element_name = ''QiMoFenEHJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_C4_1')")
				

		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jg12', "
				+ " '(监管报表)B1-1定向资管_期末余额', 'JG',"
				+"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_B1_1''  and c_element_name = ''stzj_dxzg_qmye'' and n_date = ? ', 'ZC_ZJ_JG_HD_B1_1')")
				

		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jg13', "
				+ " '(监管报表)E1-3-1期末受托金额_合计', 'JG',"
				+"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_1''  and c_element_name = ''qmstje_hj'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_1')")
				

		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jg14', "
				+ " '(监管报表)C4-3受托资金_期末份额_合计', 'JG',"
				+"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_C4_3''  and c_element_name = ''QiMoJinEHJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_C4_3')")
				

		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jg15', "
				+ " '(监管报表)B1-1专项资管_期末余额', 'JG',"
				+"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_B1_1''  and c_element_name = ''stzj_zxzg_qmye'' and n_date = ? ', 'ZC_ZJ_JG_HD_B1_1')")
				

		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jg16', "
				+ " '(监管报表)E1-3-3期末受托金额_合计', 'JG',"
				+"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_3''  and c_element_name = ''QiMoShouTuoJinEHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_3')")
				

		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jg17', "
				+ " '(监管报表)C4-2实际发行规模_份额_合计', 'JG',"
				+"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_C4_2''  and c_element_name = ''FE_HJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_C4_2')")
				

		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jg18', "
				+ " '(监管报表)B1-1受托资产总净值_ 期末余额', 'JG',"
				+"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_B1_1''  and c_element_name = ''stzczjz_stzj_qmye'' and n_date = ? ', 'ZC_ZJ_JG_HD_B1_1')")
				

		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jg19', "
				+ " '(监管报表)E1-3-1期末资产净值_合计', 'JG',"
				+"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_1''  and c_element_name = ''qmzcjz_hj'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_1')")
				

		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jg20', "
				+ " '(监管报表)E1-3-2期末资产净值_合计', 'JG',"
				+"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_2''  and c_element_name = ''qmjzczHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_2')")
				

		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jg21', "
				+ " '(监管报表)E1-3-3期末资产净值_合计', 'JG',"
				+"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_3''  and c_element_name = ''QiMoZiChanJZHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_3')")
				

		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jg22', "
				+ " '(监管报表)B1-1受托资产总净值_集合资管_期末余额', 'JG',"
				+"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_B1_1''  and c_element_name = ''stzczjz_jhzg_qmye'' and n_date = ? ', 'ZC_ZJ_JG_HD_B1_1')")
				

		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jg23', "
				+ " '(监管报表)B1-1其中：公募基金（含大集合）_ 期末余额', 'JG',"
				+"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_B1_1''  and c_element_name = ''stzczjz_gmjj_qmye'' and n_date = ? ', 'ZC_ZJ_JG_HD_B1_1')")
				

		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jg24', "
				+ " '(监管报表)E1-3-2期末资产净值_合计', 'JG',"
				+"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_2''  and c_element_name = ''qmjzczHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_2')")
				

		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jg25', "
				+ " '(监管报表)B1-1受托资产总净值_定向资管_期末余额', 'JG',"
				+"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_B1_1''  and c_element_name = ''stzczjz_dxzg_qmye'' and n_date = ? ', 'ZC_ZJ_JG_HD_B1_1')")
				

		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jg26', "
				+ " '(监管报表)E1-3-1期末资产净值_合计', 'JG',"
				+"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_1''  and c_element_name = ''qmzcjz_hj'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_1')")
				

		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jg27', "
				+ " '(监管报表)B1-1受托资产总净值_专项资管_期末余额', 'JG',"
				+"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_B1_1''  and c_element_name = ''stzczjz_zxzg_qmye'' and n_date = ? ', 'ZC_ZJ_JG_HD_B1_1')")
				

		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jg28', "
				+ " '(监管报表)E1-3-3期末资产净值_合计', 'JG',"
				+"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_3''  and c_element_name = ''QiMoZiChanJZHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_3')")
				

		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'z134', "
				+ " '(资产负债表_定向)实收基金_期末余额', 'REP_JG_BJJH_CW', "
				+"'select sum(C_DATA) C_DATA from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 20 and n_col_num = 4 and c_port_code in (select C_PORT_CODE from T_P_AB_PORT where D_BUILD <= ? and C_ASSETS_CODE in (''ASS_ZCGLJH_JH'', ''ASS_ZCGLJH_DX'', ''ASS_ZCGLJH_ZX'') and (C_DV_PROD_STATE <> ''PS7'' or C_DV_PROD_STATE is null)  " +" and D_COLSE_ACC not between ? and ?) and C_REPORT_TIME = ? and c_report_type = ''REPORT_MONTH''')")                
				//控制结果库数据的指标sql
    
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jgbbhd13', "
				+ " '(资产负债表_定向)集合资产实收基金_期末余额', 'REP_JG_BJJH_CW', " 
				+"'select sum(C_DATA) C_DATA from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 20 and n_col_num = 4 and c_port_code in (select C_PORT_CODE from T_P_AB_PORT where D_BUILD <= ? and C_ASSETS_CODE in (''ASS_ZCGLJH_JH'') and (C_DV_PROD_STATE <> ''PS7'' or C_DV_PROD_STATE is null)  " +
				" and D_COLSE_ACC not between ? and ?) and C_REPORT_TIME = ? and c_report_type = ''REPORT_MONTH''')")                
				//控制结果库数据的指标sql
    
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jgbbhd14', "
				+ " '(资产负债表_定向)定向资产实收基金_期末余额', 'REP_JG_BJJH_CW', " 
				+"'select sum(C_DATA) C_DATA from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 20 and n_col_num = 4 and c_port_code in (select C_PORT_CODE from T_P_AB_PORT where D_BUILD <= ? and C_ASSETS_CODE in (''ASS_ZCGLJH_DX'') and (C_DV_PROD_STATE <> ''PS7'' or C_DV_PROD_STATE is null)  " +
				" and D_COLSE_ACC not between ? and ?) and C_REPORT_TIME = ? and c_report_type = ''REPORT_MONTH''')")                
				//控制结果库数据的指标sql
    
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jgbbhd15', "
				+ " '(资产负债表_定向)专项资产实收基金_期末余额', 'REP_JG_BJJH_CW', " 
				+"'select sum(C_DATA) C_DATA from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 20 and n_col_num = 4 and c_port_code in (select C_PORT_CODE from T_P_AB_PORT where D_BUILD <= ? and C_ASSETS_CODE in (''ASS_ZCGLJH_ZX'') and (C_DV_PROD_STATE <> ''PS7'' or C_DV_PROD_STATE is null)  " +
				" and D_COLSE_ACC not between ? and ?) and C_REPORT_TIME = ? and c_report_type = ''REPORT_MONTH''')")                
				//控制结果库数据的指标sql
    
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'z135', "
				+ " '(资产负债表_定向)资产总计_期末余额', 'REP_JG_BJJH_CW', " 
				+"'select sum(C_DATA) C_DATA from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 24 and n_col_num = 1 and c_port_code in (select C_PORT_CODE from T_P_AB_PORT where D_BUILD <= ? and C_ASSETS_CODE in (''ASS_ZCGLJH_JH'', ''ASS_ZCGLJH_DX'', ''ASS_ZCGLJH_ZX'') and (C_DV_PROD_STATE <> ''PS7'' or C_DV_PROD_STATE is null)  " +
				" and D_COLSE_ACC not between ? and ?) and C_REPORT_TIME = ? and c_report_type = ''REPORT_MONTH''')")                
				//控制结果库数据的指标sql
						
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jgbbhd16', "
				+ " '(资产负债表_定向)集合资产总计_期末余额', 'REP_JG_BJJH_CW', " 
				+"'select sum(C_DATA) C_DATA from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 24 and n_col_num = 1 and c_port_code in (select C_PORT_CODE from T_P_AB_PORT where D_BUILD <= ? and C_ASSETS_CODE in (''ASS_ZCGLJH_JH'') and (C_DV_PROD_STATE <> ''PS7'' or C_DV_PROD_STATE is null)  " +
				" and D_COLSE_ACC not between ? and ?) and C_REPORT_TIME = ? and c_report_type = ''REPORT_MONTH''')")
				//控制结果库数据的指标sql
    
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jgbbhd17', "
				+ " '(资产负债表_定向)定向资产总计_期末余额', 'REP_JG_BJJH_CW', " 
				+"'select sum(C_DATA) C_DATA from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 24 and n_col_num = 1 and c_port_code in (select C_PORT_CODE from T_P_AB_PORT where D_BUILD <= ? and C_ASSETS_CODE in (''ASS_ZCGLJH_DX'') and (C_DV_PROD_STATE <> ''PS7'' or C_DV_PROD_STATE is null)   and D_COLSE_ACC not between ? and ?)"
				+ " and C_REPORT_TIME = ? and c_report_type = ''REPORT_MONTH''')") 
				//控制结果库数据的指标sql
    
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jgbbhd18', "
				+ " '(资产负债表_定向)专项资产总计_期末余额', 'REP_JG_BJJH_CW', " 
				+"'select sum(C_DATA) C_DATA from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 24 and n_col_num = 1 and c_port_code in (select C_PORT_CODE from T_P_AB_PORT where D_BUILD <= ? and C_ASSETS_CODE in (''ASS_ZCGLJH_ZX'') and (C_DV_PROD_STATE <> ''PS7'' or C_DV_PROD_STATE is null)   and D_COLSE_ACC not between ? and ?)"
				+ " and C_REPORT_TIME = ? and c_report_type = ''REPORT_MONTH''')") 
	
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'z136', "
				+ " '(资产负债表_定向)负债合计_期末余额', 'REP_JG_BJJH_CW', " 
				+"'select sum(C_DATA) C_DATA from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 17 and n_col_num = 4 and c_port_code in (select C_PORT_CODE from T_P_AB_PORT where D_BUILD <= ? and C_ASSETS_CODE in (''ASS_ZCGLJH_JH'', ''ASS_ZCGLJH_DX'', ''ASS_ZCGLJH_ZX'') and (C_DV_PROD_STATE <> ''PS7'' or C_DV_PROD_STATE is null)  " +" "
				+ "and D_COLSE_ACC not between ? and ?) and C_REPORT_TIME = ? and c_report_type = ''REPORT_MONTH''')") 
				//控制结果库数据的指标sql
    
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jgbbhd19', "
				+ " '(资产负债表_定向)集合资产负债合计_期末余额', 'REP_JG_BJJH_CW', " 
				+"'select sum(C_DATA) C_DATA from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 17 and n_col_num = 4 and c_port_code in (select C_PORT_CODE from T_P_AB_PORT where D_BUILD <= ? and C_ASSETS_CODE in (''ASS_ZCGLJH_JH'') and (C_DV_PROD_STATE <> ''PS7'' or C_DV_PROD_STATE is null)  " +" "
				+ "and D_COLSE_ACC not between ? and ?) and C_REPORT_TIME = ? and c_report_type = ''REPORT_MONTH''')") 
				//控制结果库数据的指标sql
    
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jgbbhd20', "
				+ " '(资产负债表_定向)定向资产负债合计_期末余额', 'REP_JG_BJJH_CW', " 
				+"'select sum(C_DATA) C_DATA from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 17 and n_col_num = 4 and c_port_code in (select C_PORT_CODE from T_P_AB_PORT where D_BUILD <= ? and C_ASSETS_CODE in (''ASS_ZCGLJH_DX'') and (C_DV_PROD_STATE <> ''PS7'' or C_DV_PROD_STATE is null)  " +" "
				+"and D_COLSE_ACC not between ? and ?) and C_REPORT_TIME = ? and c_report_type = ''REPORT_MONTH''')") 
				//控制结果库数据的指标sql
    
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jgbbhd21', "
				+ " '(资产负债表_定向)专项资产负债合计_期末余额', 'REP_JG_BJJH_CW', " 
				+"'select sum(C_DATA) C_DATA from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 17 and n_col_num = 4 and c_port_code in (select C_PORT_CODE from T_P_AB_PORT where D_BUILD <= ? and C_ASSETS_CODE in (''ASS_ZCGLJH_ZX'') and (C_DV_PROD_STATE <> ''PS7'' or C_DV_PROD_STATE is null)  " +" "
				+"and D_COLSE_ACC not between ? and ?) and C_REPORT_TIME = ? and c_report_type = ''REPORT_MONTH''')")
				//控制结果库数据的指标sql
				
        
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jz1', "
        		+ " '(证券公司资产负债监管报表)受托管理客户：银行存款_ 期末余额', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_035901''  and c_element_name = ''yhck'' and n_date = ? ', 'ZC_ZJ_JG_HD_035901')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jz2', "
        		+ " '(监管报表)E1-3-1剩余可用资金_合计', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_1''  and c_element_name = ''sykyzj_hj'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_1')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jz3', "
        		+ " '(监管报表)E1-3-1协议或定期存款_期末金额_合计', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_1''  and c_element_name = ''xyhdqck_qmje_hj'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_1')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jz4', "
        		+ " '(监管报表)E1-3-2剩余可用资金_合计', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_2''  and c_element_name = ''sykyzjHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_2')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jz5', "
        		+ " '(监管报表)E1-3-2协议或定期存款_期末金额_合计', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_2''  and c_element_name = ''xyckqmjeHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_2')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jz6', "
        		+ " '(监管报表)E1-3-3剩余可用资金_合计', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_3''  and c_element_name = ''ShengYuKYZJHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_3')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jz7', "
        		+ " '(监管报表)E1-3-3协议或定期存款_期末金额_合计', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_3''  and c_element_name = ''XieYiQMJEHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_3')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jz8', "
        		+ " '(证券公司资产负债监管报表)受托管理客户：客户备付金', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_035901''  and c_element_name = ''khbfj'' and n_date = ? ', 'ZC_ZJ_JG_HD_035901')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jz9', "
        		+ " '(证券公司资产负债监管报表)存出与托管客户资金', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_035901''  and c_element_name = ''ccytgkhzj'' and n_date = ? ', 'ZC_ZJ_JG_HD_035901')")                
         //控制结果库数据的指标sql
                 
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jz10', "
        		+ " '(证券公司资产负债监管报表)受托应收款项', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_035901''  and c_element_name = ''styskx'' and n_date = ? ', 'ZC_ZJ_JG_HD_035901')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jz11', "
        		+ " '(证券公司资产负债监管报表)受托投资', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_035901''  and c_element_name = ''sttz'' and n_date = ? ', 'ZC_ZJ_JG_HD_035901')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jz12', "
        		+ " '(监管报表)E1-3-1公允价值_合计', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_1''  and c_element_name = ''hj_gyjz_hj'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_1')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jz13', "
        		+ " '(监管报表)E1-3-2公允价值_合计', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_2''  and c_element_name = ''hjgyjzHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_2')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jz14', "
        		+ " '(监管报表)E1-3-3公允价值_合计', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_3''  and c_element_name = ''HeJiQMZCJZHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_3')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jz15', "
        		+ " '(监管报表)E1-3-1协议或定期存款_期末金额_合计', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_1''  and c_element_name = ''xyhdqck_qmje_hj'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_1')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jz16', "
        		+ " '(监管报表)E1-3-2协议或定期存款_期末金额_合计', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_2''  and c_element_name = ''xyckqmjeHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_2')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jz17', "
        		+ " '(监管报表)E1-3-3协议或定期存款_期末金额_合计', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_3''  and c_element_name = ''XieYiQMJEHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_3')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jz18', "
        		+ " '(证券公司资产负债监管报表)投资成本', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_035901''  and c_element_name = ''tzcb'' and n_date = ? ', 'ZC_ZJ_JG_HD_035901')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jz19', "
        		+ " '(监管报表)E1-3-1合计_持有成本_合计', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_1''  and c_element_name = ''hj_cycb_hj'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_1')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jz20', "
        		+ " '(监管报表)E1-3-1期货期末保证金', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_1''  and c_element_name = ''qd_qmbzjje_hj'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_1')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jz21', "
        		+ " '(监管报表)E1-3-1协议或定期存款_期末金额_合计', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_1''  and c_element_name = ''xyhdqck_qmje_hj'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_1')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jz22', "
        		+ " '(监管报表)E1-3-2合计_持有成本_合计', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_2''  and c_element_name = ''hjcycbHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_2')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jz23', "
        		+ " '(监管报表)E1-3-2期货期末保证金', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_2''  and c_element_name = ''qmbzjjeHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_2')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jz24', "
        		+ " '(监管报表)E1-3-2协议或定期存款_期末金额_合计', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_2''  and c_element_name = ''xyckqmjeHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_2')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jz25', "
        		+ " '(监管报表)E1-3-3合计_持有成本_合计', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_3''  and c_element_name = ''HeJiCYCBHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_3')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jz26', "
        		+ " '(监管报表)E1-3-3期货期末保证金', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_3''  and c_element_name = ''QiHuoQMBZJJEHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_3')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jz27', "
        		+ " '(监管报表)E1-3-3协议或定期存款_期末金额_合计', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_3''  and c_element_name = ''XieYiQMJEHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_3')")                
         //控制结果库数据的指标sql
                     
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jz28', "
        		+ " '(证券公司资产负债监管报表)受托资产总计', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_035901''  and c_element_name = ''stzczj'' and n_date = ? ', 'ZC_ZJ_JG_HD_035901')")                
         //控制结果库数据的指标sql
                 
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jz29', "
        		+ " '(证券公司资产负债监管报表)受托资金', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_035901''  and c_element_name = ''stzj'' and n_date = ? ', 'ZC_ZJ_JG_HD_035901')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jz30', "
        		+ " '(监管报表)E1-3-1期末受托金额_合计', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_1''  and c_element_name = ''qmstje_hj'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_1')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jz31', "
        		+ " '(监管报表)E1-3-2期末受托金额_合计', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_2''  and c_element_name = ''qmstjeHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_2')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jz32', "
        		+ " '(监管报表)E1-3-3期末受托金额_合计', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_3''  and c_element_name = ''QiMoShouTuoJinEHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_3')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jz33', "
        		+ " '(监管报表)E1-3-1期货期末保证金', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_1''  and c_element_name = ''qd_qmbzjje_hj'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_1')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jz34', "
        		+ " '(监管报表)E1-3-2期货期末保证金', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_2''  and c_element_name = ''qmbzjjeHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_2')")                
         //控制结果库数据的指标sql
                
        .addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'jz35', "
        		+ " '(监管报表)E1-3-3期货期末保证金', 'JG',"
        +"'select C_VALUE from v_report_result_jg where c_report_type = ''ZC_ZJ_JG_HD_E1_3_3''  and c_element_name = ''QiHuoQMBZJJEHeJ'' and n_date = ? ', 'ZC_ZJ_JG_HD_E1_3_3')")                
         //控制结果库数据的指标sql
                
                
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'zd64', "
				+ " '(汇总资产负债表_定向)结算备付金', 'REP_JG_BJJH_CW', "
				+"'select sum(C_DATA) C_DATA from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 3 and n_col_num = 1 and c_port_code in (select C_PORT_CODE from T_P_AB_PORT where D_BUILD <= ? and C_ASSETS_CODE in (''ASS_ZCGLJH_JH'', ''ASS_ZCGLJH_DX'', ''ASS_ZCGLJH_ZX'') and (C_DV_PROD_STATE <> ''PS7'' or C_DV_PROD_STATE is null)  " +" and D_COLSE_ACC not between ? and ?)"
				+ " and C_REPORT_TIME = ? and c_report_type = ''REPORT_MONTH''')")
				//控制结果库数据的指标sql
    
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'zd65', "
				+ " '(汇总资产负债表_定向)应收申购款', 'REP_JG_BJJH_CW', " 
				+"'select sum(C_DATA) C_DATA from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 16 and n_col_num = 1 and c_port_code in (select C_PORT_CODE from T_P_AB_PORT where D_BUILD <= ? and C_ASSETS_CODE in (''ASS_ZCGLJH_JH'', ''ASS_ZCGLJH_DX'', ''ASS_ZCGLJH_ZX'') and (C_DV_PROD_STATE <> ''PS7'' or C_DV_PROD_STATE is null)  " +" and D_COLSE_ACC not between ? and ?) "
				+ "and C_REPORT_TIME = ? and c_report_type = ''REPORT_MONTH''')")
				//控制结果库数据的指标sql
    
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'zd66', "
				+ " '(汇总资产负债表_定向)存出保证金', 'REP_JG_BJJH_CW', "
				+"'select sum(C_DATA) C_DATA from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 4 and n_col_num = 1 and c_port_code in (select C_PORT_CODE from T_P_AB_PORT where D_BUILD <= ? and C_ASSETS_CODE in (''ASS_ZCGLJH_JH'', ''ASS_ZCGLJH_DX'', ''ASS_ZCGLJH_ZX'') and (C_DV_PROD_STATE <> ''PS7'' or C_DV_PROD_STATE is null)  " +" and D_COLSE_ACC not between ? and ?)"
				+ " and C_REPORT_TIME = ? and c_report_type = ''REPORT_MONTH''')")
				//控制结果库数据的指标sql
    
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'zd67', "
				+ " '(汇总资产负债表_定向)证券清算款资产部分', 'REP_JG_BJJH_CW', " 
				+"'select sum(C_DATA) C_DATA from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 13 and n_col_num = 1 and c_port_code in (select C_PORT_CODE from T_P_AB_PORT where D_BUILD <= ? and C_ASSETS_CODE in (''ASS_ZCGLJH_JH'', ''ASS_ZCGLJH_DX'', ''ASS_ZCGLJH_ZX'') and (C_DV_PROD_STATE <> ''PS7'' or C_DV_PROD_STATE is null)  " +" and D_COLSE_ACC not between ? and ?)"
				+ " and C_REPORT_TIME = ? and c_report_type = ''REPORT_MONTH''')")
				//控制结果库数据的指标sql
    
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'zd68', "
				+ " '(汇总资产负债表_定向)应收利息', 'REP_JG_BJJH_CW', " 
				+"'select sum(C_DATA) C_DATA from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 14 and n_col_num = 1 and c_port_code in (select C_PORT_CODE from T_P_AB_PORT where D_BUILD <= ? and C_ASSETS_CODE in (''ASS_ZCGLJH_JH'', ''ASS_ZCGLJH_DX'', ''ASS_ZCGLJH_ZX'') and (C_DV_PROD_STATE <> ''PS7'' or C_DV_PROD_STATE is null)  " +" and D_COLSE_ACC not between ? and ?)"
				+ " and C_REPORT_TIME = ? and c_report_type = ''REPORT_MONTH''')")
				//控制结果库数据的指标sql
    
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'zd69', "
				+ " '(汇总资产负债表_定向)应收股利', 'REP_JG_BJJH_CW', " 
				+"'select sum(C_DATA) C_DATA from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 15 and n_col_num = 1 and c_port_code in (select C_PORT_CODE from T_P_AB_PORT where D_BUILD <= ? and C_ASSETS_CODE in (''ASS_ZCGLJH_JH'', ''ASS_ZCGLJH_DX'', ''ASS_ZCGLJH_ZX'') and (C_DV_PROD_STATE <> ''PS7'' or C_DV_PROD_STATE is null)  " +" and D_COLSE_ACC not between ? and ?)"
				+ " and C_REPORT_TIME = ? and c_report_type = ''REPORT_MONTH''')")
				//控制结果库数据的指标sql
    
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'zd70', "
				+ " '(汇总资产负债表_定向)其他资产-其他', 'REP_JG_BJJH_CW', " 
				+"'select sum(C_DATA) C_DATA from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 19 and n_col_num = 1 and c_port_code in (select C_PORT_CODE from T_P_AB_PORT where D_BUILD <= ? and C_ASSETS_CODE in (''ASS_ZCGLJH_JH'', ''ASS_ZCGLJH_DX'', ''ASS_ZCGLJH_ZX'') and (C_DV_PROD_STATE <> ''PS7'' or C_DV_PROD_STATE is null)  " +" and D_COLSE_ACC not between ? and ?)"
				+ " and C_REPORT_TIME = ? and c_report_type = ''REPORT_MONTH''')")
				//控制结果库数据的指标sql
    
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'zd71', "
				+ " '(汇总资产负债表_定向)总资产', 'REP_JG_BJJH_CW', " 
				+"'select sum(C_DATA) C_DATA from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 24 and n_col_num = 1 and c_port_code in (select C_PORT_CODE from T_P_AB_PORT where D_BUILD <= ? and C_ASSETS_CODE in (''ASS_ZCGLJH_JH'', ''ASS_ZCGLJH_DX'', ''ASS_ZCGLJH_ZX'') and (C_DV_PROD_STATE <> ''PS7'' or C_DV_PROD_STATE is null)  " +" and D_COLSE_ACC not between ? and ?) and C_REPORT_TIME = ? and c_report_type = ''REPORT_MONTH''')")
				//控制结果库数据的指标sql
						
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'zd72', "
				+ " '(汇总资产负债表_定向)交易性金融资产_期末余额', 'REP_JG_BJJH_CW', " 
				+"'select sum(C_DATA) C_DATA from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 5 and n_col_num = 1 and c_port_code in (select C_PORT_CODE from T_P_AB_PORT where D_BUILD <= ? and C_ASSETS_CODE in (''ASS_ZCGLJH_JH'', ''ASS_ZCGLJH_DX'', ''ASS_ZCGLJH_ZX'') and (C_DV_PROD_STATE <> ''PS7'' or C_DV_PROD_STATE is null)  " +" and D_COLSE_ACC not between ? and ?) and C_REPORT_TIME = ? and c_report_type = ''REPORT_MONTH''')")
				//控制结果库数据的指标sql
						
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'zd73', "
				+ " '(汇总资产负债表_定向)买入返售金融资产_期末余额', 'REP_JG_BJJH_CW', " 
				+"'select sum(C_DATA) C_DATA from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 12 and n_col_num = 1 and c_port_code in (select C_PORT_CODE from T_P_AB_PORT where D_BUILD <= ? and C_ASSETS_CODE in (''ASS_ZCGLJH_JH'', ''ASS_ZCGLJH_DX'', ''ASS_ZCGLJH_ZX'') and (C_DV_PROD_STATE <> ''PS7'' or C_DV_PROD_STATE is null)   and D_COLSE_ACC not between ? and ?)"
				+ " and C_REPORT_TIME = ? and c_report_type = ''REPORT_MONTH''')") 
				//控制结果库数据的指标sql
    
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'zd74', "
				+ " '(汇总资产负债表_定向)资产支持证券投资_期末余额', 'REP_JG_BJJH_CW', " 
				+"'select sum(C_DATA) C_DATA from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 8 and n_col_num = 1 and c_port_code in (select C_PORT_CODE from T_P_AB_PORT where D_BUILD <= ? and C_ASSETS_CODE in (''ASS_ZCGLJH_JH'', ''ASS_ZCGLJH_DX'', ''ASS_ZCGLJH_ZX'') and (C_DV_PROD_STATE <> ''PS7'' or C_DV_PROD_STATE is null)  " +
				" and D_COLSE_ACC not between ? and ?) and C_REPORT_TIME = ? and c_report_type = ''REPORT_MONTH''')")
				//控制结果库数据的指标sql		
    
		.addSql("insert into t_au_check_factor_pool (c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values (SEQU_AU_CHECK_FACTOR_POOL.nextval, 'zd75', "
				+ " '(汇总资产负债表_定向)卖出回购金融资产款_期末余额', 'REP_JG_BJJH_CW', " 
				+"'select sum(C_DATA) C_DATA from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 5 and n_col_num = 4 and c_port_code in (select C_PORT_CODE from T_P_AB_PORT where D_BUILD <= ? and C_ASSETS_CODE in (''ASS_ZCGLJH_JH'', ''ASS_ZCGLJH_DX'', ''ASS_ZCGLJH_ZX'') and (C_DV_PROD_STATE <> ''PS7'' or C_DV_PROD_STATE is null)  " +
				" and D_COLSE_ACC not between ? and ?) and C_REPORT_TIME = ? and c_report_type = ''REPORT_MONTH''')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'j53', "
				+ "'(公募日报)母级基金资产净值', 'JGHD', "
				+"'select a.* from v_report_result a where a.c_element_name = ''QiMoJiJinZiChanJingZhi'' and a.c_report_type like ''day%'' and a.n_date = ? and a.c_port_code = ?', 'rep_gmrb')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'j54', "
				+ "'(公募日报)下属分级基金资产净值', 'JGHD_ZJ', "
				+"'select aa.c_port_code,aa.c_port_cls_code,bb.c_value from (select b.c_port_code,b.c_port_cls_code,rownum as n_order from vb_port_cls_baseinfo b where b.c_port_code = ? order by b.c_port_cls_code) aa right join (select c_port_code,a.c_value_no, a.c_value from v_report_result a where a.c_element_name = ''QiMoJiJinZiChanJingZhiFJ'' and a.c_report_type like ''day%'' and a.n_date = ? and a.c_port_code = ?) bb on aa.c_port_code = bb.c_port_code and aa.n_order = bb.c_value_no', 'rep_gmrb')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'z139', "
				+ "'(估值表)母级基金资产净值', 'GZ', "
				+"'select ast.C_PORT_CODE, to_char(ast.n_port_mv) c_value from t_r_fr_aststat ast where ast.C_NAV_TYPE = ''TOTAL'' and ast.c_kEY_code = ''ZCJZ'' and ast.C_PORT_CODE = ? and ast.D_ASTSTAT = to_date(?, ''yyyy/mm/dd'') and instr(ast.c_km_code, ''_'') = 0')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'z140', "
				+ "'(估值表)下属分级基金资产净值', 'GZ_ZJ', "
				+"'select ast.C_PORT_CODE, CASE WHEN INSTR(ast.C_KM_CODE, ''_'') > 0 THEN SUBSTR(ast.C_KM_CODE, INSTR(ast.C_KM_CODE, ''_'') + 1) ELSE ''NA'' END AS C_PORT_CLASS_CODE, to_char(ast.n_port_mv) c_value from t_r_fr_aststat ast where ast.C_NAV_TYPE = ''TOTAL'' and ast.c_kEY_code = ''ZCJZ'' and ast.C_PORT_CODE = ? and ast.D_ASTSTAT = to_date(?, ''yyyy/mm/dd'') and instr(ast.c_km_code, ''_'') > 0')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'z141', "
				+ "'(估值表)母级基金资产净值', 'GZ', "
				+"'select ast.C_PORT_CODE, to_char(ast.n_port_cost) c_value from t_r_fr_aststat ast where ast.C_NAV_TYPE = ''TOTAL'' and ast.c_kEY_code = ''ZCJZ'' and ast.C_PORT_CODE = ? and ast.D_ASTSTAT = to_date(?, ''yyyy/mm/dd'') and instr(ast.c_km_code, ''_'') = 0')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'z142', "
				+ "'(估值表)下属分级基金资产净值', 'GZ_ZJ', "
				+"'select ast.C_PORT_CODE, CASE WHEN INSTR(ast.C_KM_CODE, ''_'') > 0 THEN SUBSTR(ast.C_KM_CODE, INSTR(ast.C_KM_CODE, ''_'') + 1) ELSE ''NA'' END AS C_PORT_CLASS_CODE, to_char(ast.n_port_cost) c_value from t_r_fr_aststat ast where ast.C_NAV_TYPE = ''TOTAL'' and ast.c_kEY_code = ''ZCJZ'' and ast.C_PORT_CODE = ? and ast.D_ASTSTAT = to_date(?, ''yyyy/mm/dd'') and instr(ast.c_km_code, ''_'') > 0')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'j57', "
				+ "'(公募日报)母级每万份基金已实现收益', 'JGHD', "
				+"'select a.* from v_report_result a where a.c_element_name = ''MeiWanFenJingShouYi'' and a.c_report_type like ''day%'' and a.n_date = ? and a.c_port_code = ?', 'rep_gmrb')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'j58', "
				+ "'(公募日报)母级每百万份基金已实现收益', 'JGHD', "
				+"'select a.* from v_report_result a where a.c_element_name = ''MeiBaiWanFenJiJinYiShiXianShouYi'' and a.c_report_type like ''day%'' and a.n_date = ? and a.c_port_code = ?', 'rep_gmrb')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'j59', "
				+ "'(公募日报)母级每百份基金已实现收益', 'JGHD', "
				+"'select a.* from v_report_result a where a.c_element_name = ''MeiBaiFenJiJinYiShiXianShouYi'' and a.c_report_type like ''day%'' and a.n_date = ? and a.c_port_code = ?', 'rep_gmrb')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'j60', "
				+ "'(公募日报)下属分级每万份基金已实现收益', 'JGHD_ZJ', "
				+"'select aa.c_port_code,aa.c_port_cls_code,bb.c_value from (select b.c_port_code,b.c_port_cls_code,rownum as n_order from vb_port_cls_baseinfo b where b.c_port_code = ? order by b.c_port_cls_code) aa right join (select c_port_code,a.c_value_no, a.c_value from v_report_result a where a.c_element_name = ''MeiWanFenJingShouYiFJ'' and a.c_report_type like ''day%'' and a.n_date = ? and a.c_port_code = ?) bb on aa.c_port_code = bb.c_port_code and aa.n_order = bb.c_value_no', 'rep_gmrb')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'j61', "
				+ "'(公募日报)下属分级每百万份基金已实现收益', 'JGHD_ZJ', "
				+"'select aa.c_port_code,aa.c_port_cls_code,bb.c_value from (select b.c_port_code,b.c_port_cls_code,rownum as n_order from vb_port_cls_baseinfo b where b.c_port_code = ? order by b.c_port_cls_code) aa right join (select c_port_code,a.c_value_no, a.c_value from v_report_result a where a.c_element_name = ''MeiBaiWanFenJiJinYiShiXianShouYiFJ'' and a.c_report_type like ''day%'' and a.n_date = ? and a.c_port_code = ?) bb on aa.c_port_code = bb.c_port_code and aa.n_order = bb.c_value_no', 'rep_gmrb')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'j62', "
				+ "'(公募日报)下属分级每百份基金已实现收益', 'JGHD_ZJ', "
				+"'select aa.c_port_code,aa.c_port_cls_code,bb.c_value from (select b.c_port_code,b.c_port_cls_code,rownum as n_order from vb_port_cls_baseinfo b where b.c_port_code = ? order by b.c_port_cls_code) aa right join (select c_port_code,a.c_value_no, a.c_value from v_report_result a where a.c_element_name = ''MeiBaiFenJiJinYiShiXianShouYiFJ'' and a.c_report_type like ''day%'' and a.n_date = ? and a.c_port_code = ?) bb on aa.c_port_code = bb.c_port_code and aa.n_order = bb.c_value_no', 'rep_gmrb')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'z143', "
				+ "'(估值表)母级累计万份收益', 'GZ', "
				+"'select a.d_aststat, a.c_port_code, a.c_km_name c_value from T_R_FR_ASTSTAT a where a.C_NAV_TYPE = ''TOTAL_ALL'' and a.c_key_code = ''QJLJWFSY'' and a.c_key_name like ''%期间累计万份收益%'' and a.C_PORT_CODE = ? and a.D_ASTSTAT = to_date(?, ''yyyy/mm/dd'') and instr(a.c_km_code, ''_'') = 0')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'z144', "
				+ "'(估值表)母级累计百万份收益', 'GZ', "
				+"'select a.d_aststat, a.c_port_code, to_char(to_number(a.c_km_name)) c_value from T_R_FR_ASTSTAT a where a.C_NAV_TYPE = ''TOTAL_ALL'' and a.c_key_code = ''QJLJWFSY'' and a.c_key_name like ''%期间累计百万份收益%'' and a.C_PORT_CODE = ? and a.D_ASTSTAT = to_date(?, ''yyyy/mm/dd'') and instr(a.c_km_code, ''_'') = 0')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'z145', "
				+ "'(估值表)母级累计百份收益', 'GZ', "
				+"'select a.d_aststat, a.c_port_code, to_char(to_number(a.c_km_name)) c_value from T_R_FR_ASTSTAT a where a.C_NAV_TYPE = ''TOTAL_ALL'' and a.c_key_code = ''QJLJWFSY'' and a.c_key_name like ''%期间累计百份收益%'' and a.C_PORT_CODE = ? and a.D_ASTSTAT = to_date(?, ''yyyy/mm/dd'') and instr(a.c_km_code, ''_'') = 0')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'z146', "
				+ "'(估值表)下属分级累计万份收益', 'GZ_ZJ', "
				+"'select ast.C_PORT_CODE, CASE WHEN INSTR(ast.C_KM_CODE, ''_'') > 0 THEN SUBSTR(ast.C_KM_CODE, INSTR(ast.C_KM_CODE, ''_'') + 1) ELSE ''NA'' END AS C_PORT_CLASS_CODE, ast.c_km_name c_value from t_r_fr_aststat ast where ast.C_NAV_TYPE = ''TOTAL_ALL'' and ast.c_kEY_code = ''QJLJWFSY'' and ast.c_key_name like ''%期间累计万份收益%'' and ast.C_PORT_CODE = ? and ast.D_ASTSTAT = to_date(?, ''yyyy/mm/dd'') and instr(ast.c_km_code, ''_'') > 0')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'z147', "
				+ "'(估值表)下属分级累计百万份收益', 'GZ_ZJ', "
				+"'select ast.C_PORT_CODE, CASE WHEN INSTR(ast.C_KM_CODE, ''_'') > 0 THEN SUBSTR(ast.C_KM_CODE, INSTR(ast.C_KM_CODE, ''_'') + 1) ELSE ''NA'' END AS C_PORT_CLASS_CODE, to_char(to_number(ast.c_km_name)) c_value from t_r_fr_aststat ast where ast.C_NAV_TYPE = ''TOTAL_ALL'' and ast.c_kEY_code = ''QJLJWFSY'' and ast.c_key_name like ''%期间累计百万份收益%'' and ast.C_PORT_CODE = ? and ast.D_ASTSTAT = to_date(?, ''yyyy/mm/dd'') and instr(ast.c_km_code, ''_'') > 0')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'z148', "
				+ "'(估值表)下属分级累计百份收益', 'GZ_ZJ', "
				+"'select ast.C_PORT_CODE, CASE WHEN INSTR(ast.C_KM_CODE, ''_'') > 0 THEN SUBSTR(ast.C_KM_CODE, INSTR(ast.C_KM_CODE, ''_'') + 1) ELSE ''NA'' END AS C_PORT_CLASS_CODE, to_char(to_number(ast.c_km_name)) c_value from t_r_fr_aststat ast where ast.C_NAV_TYPE = ''TOTAL_ALL'' and ast.c_kEY_code = ''QJLJWFSY'' and ast.c_key_name like ''%期间累计百份收益%'' and ast.C_PORT_CODE = ? and ast.D_ASTSTAT = to_date(?, ''yyyy/mm/dd'') and instr(ast.c_km_code, ''_'') > 0')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'j69', "
				+ "'(公募日报)母级7日年化收益率', 'JGHD', "
				+"'select a.n_date, a.c_port_code, a.c_value from v_report_result a where a.c_element_name = ''QiRiNianHuaShouYiLv'' and a.c_report_type like ''day%'' and a.n_date = ? and a.c_port_code = ?', 'rep_gmrb')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'j70', "
				+ "'(公募日报)下属分级7日年化收益率', 'JGHD_ZJ', "
				+"'select aa.c_port_code,aa.c_port_cls_code,bb.c_value from (select b.c_port_code,b.c_port_cls_code,rownum as n_order from vb_port_cls_baseinfo b where b.c_port_code = ? order by b.c_port_cls_code) aa right join (select c_port_code,a.c_value_no, a.c_value from v_report_result a where a.c_element_name = ''QiRiNianHuaShouYiLvFJ'' and a.c_report_type like ''day%'' and a.n_date = ? and a.c_port_code = ?) bb on aa.c_port_code = bb.c_port_code and aa.n_order = bb.c_value_no', 'rep_gmrb')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'z155', "
				+ "'(估值表)母级7日年化收益率', 'GZ', "
				+"'select ast.C_PORT_CODE, ast.c_km_name c_value from t_r_fr_aststat ast where ast.C_NAV_TYPE = ''TOTAL_ALL'' and ast.c_kEY_code = ''QRNHSYL'' and ast.C_PORT_CODE = ? and ast.D_ASTSTAT = to_date(?, ''yyyy/mm/dd'') and instr(ast.c_km_code, ''_'') = 0')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'z156', "
				+ "'(估值表)下属分级7日年化收益率', 'GZ_ZJ', "
				+"'select ast.C_PORT_CODE, CASE WHEN INSTR(ast.C_KM_CODE, ''_'') > 0 THEN SUBSTR(ast.C_KM_CODE, INSTR(ast.C_KM_CODE, ''_'') + 1) ELSE ''NA'' END AS C_PORT_CLASS_CODE, ast.c_km_name c_value from t_r_fr_aststat ast where ast.C_NAV_TYPE = ''TOTAL_ALL'' and ast.c_kEY_code = ''QRNHSYL'' and ast.C_PORT_CODE = ? and ast.D_ASTSTAT = to_date(?, ''yyyy/mm/dd'') and instr(ast.c_km_code, ''_'') > 0')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'j73', "
				+ "'(公募日报)母级每万份基金已实现收益', 'JGHD', "
				+"'select a.* from v_report_result a where a.c_element_name = ''MeiWanFenJingShouYi'' and a.c_report_type like ''day%'' and a.n_date = ? and a.c_port_code = ?', 'rep_gmrb')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'j74', "
				+ "'(公募日报)母级每百万份基金已实现收益', 'JGHD', "
				+"'select a.* from v_report_result a where a.c_element_name = ''MeiBaiWanFenJiJinYiShiXianShouYi'' and a.c_report_type like ''day%'' and a.n_date = ? and a.c_port_code = ?', 'rep_gmrb')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'j75', "
				+ "'(公募日报)母级每百份基金已实现收益', 'JGHD', "
				+"'select a.* from v_report_result a where a.c_element_name = ''MeiBaiFenJiJinYiShiXianShouYi'' and a.c_report_type like ''day%'' and a.n_date = ? and a.c_port_code = ?', 'rep_gmrb')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'j76', "
				+ "'(公募日报)下属分级每万份基金已实现收益', 'JGHD_ZJ', "
				+"'select aa.c_port_code,aa.c_port_cls_code,bb.c_value from (select b.c_port_code,b.c_port_cls_code,rownum as n_order from vb_port_cls_baseinfo b where b.c_port_code = ? order by b.c_port_cls_code) aa right join (select c_port_code,a.c_value_no, a.c_value from v_report_result a where a.c_element_name = ''MeiWanFenJingShouYiFJ'' and a.c_report_type like ''day%'' and a.n_date = ? and a.c_port_code = ?) bb on aa.c_port_code = bb.c_port_code and aa.n_order = bb.c_value_no', 'rep_gmrb')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'j77', "
				+ "'(公募日报)下属分级每百万份基金已实现收益', 'JGHD_ZJ', "
				+"'select aa.c_port_code,aa.c_port_cls_code,bb.c_value from (select b.c_port_code,b.c_port_cls_code,rownum as n_order from vb_port_cls_baseinfo b where b.c_port_code = ? order by b.c_port_cls_code) aa right join (select c_port_code,a.c_value_no, a.c_value from v_report_result a where a.c_element_name = ''MeiBaiWanFenJiJinYiShiXianShouYiFJ'' and a.c_report_type like ''day%'' and a.n_date = ? and a.c_port_code = ?) bb on aa.c_port_code = bb.c_port_code and aa.n_order = bb.c_value_no', 'rep_gmrb')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'j78', "
				+ "'(公募日报)下属分级每百份基金已实现收益', 'JGHD_ZJ', "
				+"'select aa.c_port_code,aa.c_port_cls_code,bb.c_value from (select b.c_port_code,b.c_port_cls_code,rownum as n_order from vb_port_cls_baseinfo b where b.c_port_code = ? order by b.c_port_cls_code) aa right join (select c_port_code,a.c_value_no, a.c_value from v_report_result a where a.c_element_name = ''MeiBaiFenJiJinYiShiXianShouYiFJ'' and a.c_report_type like ''day%'' and a.n_date = ? and a.c_port_code = ?) bb on aa.c_port_code = bb.c_port_code and aa.n_order = bb.c_value_no', 'rep_gmrb')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'z159', "
				+ "'(估值表)母级每万份基金已实现收益', 'GZ', "
				+"'select a.d_aststat, a.c_port_code, a.c_km_name c_value from T_R_FR_ASTSTAT a where a.C_NAV_TYPE = ''TOTAL_ALL'' and a.c_key_code = ''MWFSY'' and a.c_key_name like ''%每万份收益%'' and a.C_PORT_CODE = ? and a.D_ASTSTAT = to_date(?, ''yyyy/mm/dd'') and instr(a.c_km_code, ''_'') = 0')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'z160', "
				+ "'(估值表)母级每百万份基金已实现收益', 'GZ', "
				+"'select a.d_aststat, a.c_port_code, to_char(to_number(a.c_km_name)) c_value from T_R_FR_ASTSTAT a where a.C_NAV_TYPE = ''TOTAL_ALL'' and a.c_key_code = ''MWFSY'' and a.c_key_name like ''%每百万份收益%'' and a.C_PORT_CODE = ? and a.D_ASTSTAT = to_date(?, ''yyyy/mm/dd'') and instr(a.c_km_code, ''_'') = 0')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'z161', "
				+ "'(估值表)母级每百份基金已实现收益', 'GZ', "
				+"'select a.d_aststat, a.c_port_code, to_char(to_number(a.c_km_name)) c_value from T_R_FR_ASTSTAT a where a.C_NAV_TYPE = ''TOTAL_ALL'' and a.c_key_code = ''MWFSY'' and a.c_key_name like ''%每百份收益%'' and a.C_PORT_CODE = ? and a.D_ASTSTAT = to_date(?, ''yyyy/mm/dd'') and instr(a.c_km_code, ''_'') = 0')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'z162', "
				+ "'(估值表)下属分级每万份基金已实现收益', 'GZ_ZJ', "
				+"'select ast.C_PORT_CODE, CASE WHEN INSTR(ast.C_KM_CODE, ''_'') > 0 THEN SUBSTR(ast.C_KM_CODE, INSTR(ast.C_KM_CODE, ''_'') + 1) ELSE ''NA'' END AS C_PORT_CLASS_CODE, ast.c_km_name c_value from t_r_fr_aststat ast where ast.C_NAV_TYPE = ''TOTAL_ALL'' and ast.c_kEY_code = ''MWFSY'' and ast.c_key_name like ''%每万份收益%'' and ast.C_PORT_CODE = ? and ast.D_ASTSTAT = to_date(?, ''yyyy/mm/dd'') and instr(ast.c_km_code, ''_'') > 0')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'z163', "
				+ "'(估值表)下属分级每百万份基金已实现收益', 'GZ_ZJ', "
				+"'select ast.C_PORT_CODE, CASE WHEN INSTR(ast.C_KM_CODE, ''_'') > 0 THEN SUBSTR(ast.C_KM_CODE, INSTR(ast.C_KM_CODE, ''_'') + 1) ELSE ''NA'' END AS C_PORT_CLASS_CODE, to_char(to_number(ast.c_km_name)) c_value from t_r_fr_aststat ast where ast.C_NAV_TYPE = ''TOTAL_ALL'' and ast.c_kEY_code = ''MWFSY'' and ast.c_key_name like ''%每百万份收益%'' and ast.C_PORT_CODE = ? and ast.D_ASTSTAT = to_date(?, ''yyyy/mm/dd'') and instr(ast.c_km_code, ''_'') > 0')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'z164', "
				+ "'(估值表)下属分级每百份基金已实现收益', 'GZ_ZJ', "
				+"'select ast.C_PORT_CODE, CASE WHEN INSTR(ast.C_KM_CODE, ''_'') > 0 THEN SUBSTR(ast.C_KM_CODE, INSTR(ast.C_KM_CODE, ''_'') + 1) ELSE ''NA'' END AS C_PORT_CLASS_CODE, to_char(to_number(ast.c_km_name)) c_value from t_r_fr_aststat ast where ast.C_NAV_TYPE = ''TOTAL_ALL'' and ast.c_kEY_code = ''MWFSY'' and ast.c_key_name like ''%每百份收益%'' and ast.C_PORT_CODE = ? and ast.D_ASTSTAT = to_date(?, ''yyyy/mm/dd'') and instr(ast.c_km_code, ''_'') > 0')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'j35_1', "
				+ "'(专户年报_非货币)本期产品份额净值增长率', 'JGHD', "
				+"'select a.n_date, a.c_port_code, a.c_value from v_report_result a where a.c_report_type = ''zh_fhbjj_yr'' and a.c_element_name = ''jingZhiZengZhangLv'' and a.n_date = ? and a.c_port_code = ?', 'zh_fhbjj_yr')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'j36_1', "
				+ "'(专户年报_QDII)本期产品份额净值增长率', 'JGHD', "
				+"'select a.n_date, a.c_port_code, a.c_value from v_report_result a where a.c_report_type = ''zh_qdiijj_yr'' and a.c_element_name = ''jingZhiZengZhangLv'' and a.n_date = ? and a.c_port_code = ?', 'zh_qdiijj_yr')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'z137', "
				+ "'(估值表_非货币)本期净值增长率', 'GZ', "
				+"'select a.d_aststat, a.c_port_code, a.c_km_name c_data from T_R_FR_ASTSTAT a where a.c_port_code = ? and a.c_key_code = ''BQJZZZL'' and a.d_aststat = to_date(substr(?,1,4)||''/12/31'',''yyyy/mm/dd'')')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'z138', "
				+ "'(估值表_QDII)本期净值增长率', 'GZ', "
				+"'select a.d_aststat, a.c_port_code, a.c_km_name c_data from T_R_FR_ASTSTAT a where a.c_port_code = ? and a.c_key_code = ''BQJZZZL'' and a.d_aststat = to_date(substr(?,1,4)||''/12/31'',''yyyy/mm/dd'')')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'j37', "
				+ "'(专户季报)本期已实现收益_季报', 'JGHD', "
				+"'select a.n_date, a.c_port_code, a.c_value from v_report_result a where a.c_report_type in(''zh_fhb_sr'', ''zh_fhbjj_sr'', ''zh_fjjj_sr'', ''zh_hbjj_sr'', ''zh_ptjj_sr'', ''zh_qdii_sr'') and a.c_element_name = ''benQiYiShiXianShouYi'' and a.n_date = ? and a.c_port_code = ?', 'REP_JG')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'j38', "
				+ "'(专户年报)本期已实现收益_年报', 'JGHD', "
				+"'select a.n_date, a.c_port_code, a.c_value from v_report_result a where a.c_report_type in(''zh_fhbjj_yr'', ''zh_fhbqt_yr'', ''zh_fjjj_yr'', ''zh_hbjj_yr'', ''zh_ptjj_yr'', ''zh_qdiijj_yr'') and a.c_element_name = ''benQiYiShiXianShouYi'' and a.n_date = ? and a.c_port_code = ?', 'REP_JG')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'j39', "
				+ "'(专户季报)本期利润_季报', 'JGHD', "
				+"'select a.n_date, a.c_port_code, a.c_value from v_report_result a where a.c_report_type in(''zh_fhb_sr'', ''zh_fhbjj_sr'', ''zh_fjjj_sr'', ''zh_hbjj_sr'', ''zh_ptjj_sr'', ''zh_qdii_sr'') and a.c_element_name = ''zhuYaoCaiWuBenQiLiRun'' and a.n_date = ? and a.c_port_code = ?', 'REP_JG')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'j40', "
				+ "'(专户年报)本期利润_年报', 'JGHD', "
				+"'select a.n_date, a.c_port_code, a.c_value from v_report_result a where a.c_report_type in(''zh_fhbjj_yr'', ''zh_fhbqt_yr'', ''zh_fjjj_yr'', ''zh_hbjj_yr'', ''zh_ptjj_yr'', ''zh_qdiijj_yr'') and a.c_element_name = ''zhuYaoCaiWuBenQiLiRun'' and a.n_date = ? and a.c_port_code = ?', 'REP_JG')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'j41', "
				+ "'(专户季报)期末资产总值_季报', 'JGHD', "
				+"'select a.n_date, a.c_port_code, a.c_value from v_report_result a where a.c_report_type in(''zh_fhb_sr'', ''zh_fhbjj_sr'', ''zh_fjjj_sr'', ''zh_hbjj_sr'', ''zh_ptjj_sr'', ''zh_qdii_sr'') and a.c_element_name = ''zhuYaoCaiWuQiMoZiChanZongZhi'' and a.n_date = ? and a.c_port_code = ?', 'REP_JG')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'j42', "
				+ "'(专户年报)期末资产总值_年报', 'JGHD', "
				+"'select a.n_date, a.c_port_code, a.c_value from v_report_result a where a.c_report_type in(''zh_fhbjj_yr'', ''zh_fhbqt_yr'', ''zh_fjjj_yr'', ''zh_hbjj_yr'', ''zh_ptjj_yr'', ''zh_qdiijj_yr'') and a.c_element_name = ''zhuYaoCaiWuQiMoZiChanZongZhi'' and a.n_date = ? and a.c_port_code = ?', 'REP_JG')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'j43', "
				+ "'(专户季报)期末资产净值_季报', 'JGHD', "
				+"'select a.n_date, a.c_port_code, a.c_value from v_report_result a where a.c_report_type in(''zh_fhb_sr'', ''zh_fhbjj_sr'', ''zh_fjjj_sr'', ''zh_hbjj_sr'', ''zh_ptjj_sr'', ''zh_qdii_sr'') and a.c_element_name = ''zhuYaoCaiWuQiMoZiChanJingZhi'' and a.n_date = ? and a.c_port_code = ?', 'REP_JG')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'j44', "
				+ "'(专户年报)期末资产净值_年报', 'JGHD', "
				+"'select a.n_date, a.c_port_code, a.c_value from v_report_result a where a.c_report_type in(''zh_fhbjj_yr'', ''zh_fhbqt_yr'', ''zh_fjjj_yr'', ''zh_hbjj_yr'', ''zh_ptjj_yr'', ''zh_qdiijj_yr'') and a.c_element_name = ''zhuYaoCaiWuQiMoZiChanJingZhi'' and a.n_date = ? and a.c_port_code = ?', 'REP_JG')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'j45', "
				+ "'(专户季报)银行存款、清算备付金、存出保证金、清算款合计_季报', 'JGHD', "
				+"'select a.n_date, a.c_port_code, a.c_value from v_report_result a where a.c_report_type in(''zh_fhb_sr'', ''zh_fhbjj_sr'', ''zh_fjjj_sr'', ''zh_hbjj_sr'', ''zh_ptjj_sr'', ''zh_qdii_sr'') and a.c_element_name = ''yhckQsbfjCcbzjQskHJJinE'' and a.n_date = ? and a.c_port_code = ?', 'REP_JG')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'j46', "
				+ "'(专户年报)银行存款、清算备付金、存出保证金、清算款合计_年报', 'JGHD', "
				+"'select a.n_date, a.c_port_code, a.c_value from v_report_result a where a.c_report_type in(''zh_fhbjj_yr'', ''zh_fhbqt_yr'', ''zh_fjjj_yr'', ''zh_hbjj_yr'', ''zh_ptjj_yr'', ''zh_qdiijj_yr'') and a.c_element_name = ''yhckQsbfjCcbzjQskHJJinE'' and a.n_date = ? and a.c_port_code = ?', 'REP_JG')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'j47', "
				+ "'(专户季报)股票_季报', 'JGHD', "
				+"'select a.n_date, a.c_port_code, a.c_value from v_report_result a where a.c_report_type in(''zh_fhb_sr'', ''zh_fhbjj_sr'', ''zh_fjjj_sr'', ''zh_hbjj_sr'', ''zh_ptjj_sr'', ''zh_qdii_sr'') and a.c_element_name = ''guPiaoJinE'' and a.n_date = ? and a.c_port_code = ?', 'REP_JG')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'j48', "
				+ "'(专户年报)股票_年报', 'JGHD', "
				+"'select a.n_date, a.c_port_code, a.c_value from v_report_result a where a.c_report_type in(''zh_fhbjj_yr'', ''zh_fhbqt_yr'', ''zh_fjjj_yr'', ''zh_hbjj_yr'', ''zh_ptjj_yr'', ''zh_qdiijj_yr'') and a.c_element_name = ''guPiaoJinE'' and a.n_date = ? and a.c_port_code = ?', 'REP_JG')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'j49', "
				+ "'(专户季报)债券及资产支持证券_季报', 'JGHD', "
				+"'select a.n_date, a.c_port_code, a.c_value from v_report_result a where a.c_report_type in(''zh_fhb_sr'', ''zh_fhbjj_sr'', ''zh_fjjj_sr'', ''zh_hbjj_sr'', ''zh_ptjj_sr'', ''zh_qdii_sr'') and a.c_element_name = ''zhaiQuanJiZiChanZhiChiZhengQuanJinE'' and a.n_date = ? and a.c_port_code = ?', 'REP_JG')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'j50', "
				+ "'(专户年报)债券及资产支持证券_年报', 'JGHD', "
				+"'select a.n_date, a.c_port_code, a.c_value from v_report_result a where a.c_report_type in(''zh_fhbjj_yr'', ''zh_fhbqt_yr'', ''zh_fjjj_yr'', ''zh_hbjj_yr'', ''zh_ptjj_yr'', ''zh_qdiijj_yr'') and a.c_element_name = ''zhaiQuanJiZiChanZhiChiZhengQuanJinE'' and a.n_date = ? and a.c_port_code = ?', 'REP_JG')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'j51', "
				+ "'(专户季报)证券投资基金_季报', 'JGHD', "
				+"'select a.n_date, a.c_port_code, a.c_value from v_report_result a where a.c_report_type in(''zh_fhb_sr'', ''zh_fhbjj_sr'', ''zh_fjjj_sr'', ''zh_hbjj_sr'', ''zh_ptjj_sr'', ''zh_qdii_sr'') and a.c_element_name = ''zhengQuanTouZiJiJinJinE'' and a.n_date = ? and a.c_port_code = ?', 'REP_JG')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'j52', "
				+ "'(专户年报)证券投资基金_年报', 'JGHD', "
				+"'select a.n_date, a.c_port_code, a.c_value from v_report_result a where a.c_report_type in(''zh_fhbjj_yr'', ''zh_fhbqt_yr'', ''zh_fjjj_yr'', ''zh_hbjj_yr'', ''zh_ptjj_yr'', ''zh_qdiijj_yr'') and a.c_element_name = ''zhengQuanTouZiJiJinJinE'' and a.n_date = ? and a.c_port_code = ?', 'REP_JG')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'vj37', "
				+ "'(经营业绩表)利润总额_本期金额_季报', 'JGHD_CW', "
				+"'select * from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_LRB'' and n_row_num = 27 and n_col_num = 1 and c_port_code = ? and c_report_time = ? and c_report_type = ''REPORT_SEASON''', 'REP_CW_LRB')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'vn37', "
				+ "'(经营业绩表)利润总额_本期金额_年报', 'JGHD_CW', "
				+"'select * from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_LRB'' and n_row_num = 27 and n_col_num = 1 and c_port_code = ? and c_report_time = ? and c_report_type = ''REPORT_YEAR''', 'REP_CW_LRB')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'vj4', "
				+ "'(经营业绩表)公允价值变动损益_本期金额_季报', 'JGHD_CW', "
				+"'select * from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_LRB'' and n_row_num = 16 and n_col_num = 1 and c_port_code = ? and c_report_time = ? and c_report_type = ''REPORT_SEASON''', 'REP_CW_LRB')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'vn4', "
				+ "'(经营业绩表)公允价值变动损益_本期金额_年报', 'JGHD_CW', "
				+"'select * from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_LRB'' and n_row_num = 16 and n_col_num = 1 and c_port_code = ? and c_report_time = ? and c_report_type = ''REPORT_YEAR''', 'REP_CW_LRB')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'zj1', "
				+ "'(资产负债表)资产总计_期末余额_季报', 'JGHD_CW', "
				+"'select * from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 24 and n_col_num = 1 and c_port_code = ? and c_report_time = ? and c_report_type = ''REPORT_SEASON''', 'REP_CW_ZCFZB_DX')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'zn1', "
				+ "'(资产负债表)资产总计_期末余额_年报', 'JGHD_CW', "
				+"'select * from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 24 and n_col_num = 1 and c_port_code = ? and c_report_time = ? and c_report_type = ''REPORT_YEAR''', 'REP_CW_ZCFZB_DX')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'zj2', "
				+ "'(资产负债表)负债合计_期末余额_季报', 'JGHD_CW', "
				+"'select * from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 17 and n_col_num = 4 and c_port_code = ? and c_report_time = ? and c_report_type = ''REPORT_SEASON''', 'REP_CW_ZCFZB_DX')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'zn2', "
				+ "'(资产负债表)负债合计_期末余额_年报', 'JGHD_CW', "
				+"'select * from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 17 and n_col_num = 4 and c_port_code = ? and c_report_time = ? and c_report_type = ''REPORT_YEAR''', 'REP_CW_ZCFZB_DX')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'zj7', "
				+ "'(资产负债表)银行存款_期末余额_季报', 'JGHD_CW', "
				+"'select * from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 2 and n_col_num = 1 and c_port_code = ? and c_report_time = ? and c_report_type = ''REPORT_SEASON''', 'REP_CW_ZCFZB_DX')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'zn7', "
				+ "'(资产负债表)银行存款_期末余额_年报', 'JGHD_CW', "
				+"'select * from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 2 and n_col_num = 1 and c_port_code = ? and c_report_time = ? and c_report_type = ''REPORT_YEAR''', 'REP_CW_ZCFZB_DX')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'zj8', "
				+ "'(资产负债表)结算备付金_期末余额_季报', 'JGHD_CW', "
				+"'select * from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 3 and n_col_num = 1 and c_port_code = ? and c_report_time = ? and c_report_type = ''REPORT_SEASON''', 'REP_CW_ZCFZB_DX')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'zn8', "
				+ "'(资产负债表)结算备付金_期末余额_年报', 'JGHD_CW', "
				+"'select * from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 3 and n_col_num = 1 and c_port_code = ? and c_report_time = ? and c_report_type = ''REPORT_YEAR''', 'REP_CW_ZCFZB_DX')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'zj9', "
				+ "'(资产负债表)存出保证金_期末余额_季报', 'JGHD_CW', "
				+"'select * from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 4 and n_col_num = 1 and c_port_code = ? and c_report_time = ? and c_report_type = ''REPORT_SEASON''', 'REP_CW_ZCFZB_DX')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'zn9', "
				+ "'(资产负债表)存出保证金_期末余额_年报', 'JGHD_CW', "
				+"'select * from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 4 and n_col_num = 1 and c_port_code = ? and c_report_time = ? and c_report_type = ''REPORT_YEAR''', 'REP_CW_ZCFZB_DX')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'zj13', "
				+ "'(资产负债表)应收证券清算款_期末余额_季报', 'JGHD_CW', "
				+"'select * from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 13 and n_col_num = 1 and c_port_code = ? and c_report_time = ? and c_report_type = ''REPORT_SEASON''', 'REP_CW_ZCFZB_DX')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'zn13', "
				+ "'(资产负债表)应收证券清算款_期末余额_年报', 'JGHD_CW', "
				+"'select * from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 13 and n_col_num = 1 and c_port_code = ? and c_report_time = ? and c_report_type = ''REPORT_YEAR''', 'REP_CW_ZCFZB_DX')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'zj73', "
				+ "'(资产负债表)股票投资_期末余额_季报', 'JGHD_CW', "
				+"'select * from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 6 and n_col_num = 1 and c_port_code = ? and c_report_time = ? and c_report_type = ''REPORT_SEASON''', 'REP_CW_ZCFZB_DX')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'zn73', "
				+ "'(资产负债表)股票投资_期末余额_年报', 'JGHD_CW', "
				+"'select * from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 6 and n_col_num = 1 and c_port_code = ? and c_report_time = ? and c_report_type = ''REPORT_YEAR''', 'REP_CW_ZCFZB_DX')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'zj81', "
				+ "'(资产负债表)债券投资_期末余额_季报', 'JGHD_CW', "
				+"'select * from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 7 and n_col_num = 1 and c_port_code = ? and c_report_time = ? and c_report_type = ''REPORT_SEASON''', 'REP_CW_ZCFZB_DX')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'zn81', "
				+ "'(资产负债表)债券投资_期末余额_年报', 'JGHD_CW', "
				+"'select * from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 7 and n_col_num = 1 and c_port_code = ? and c_report_time = ? and c_report_type = ''REPORT_YEAR''', 'REP_CW_ZCFZB_DX')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'zj85', "
				+ "'(资产负债表)资产支持证券投资_期末余额_季报', 'JGHD_CW', "
				+"'select * from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 8 and n_col_num = 1 and c_port_code = ? and c_report_time = ? and c_report_type = ''REPORT_SEASON''', 'REP_CW_ZCFZB_DX')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'zn85', "
				+ "'(资产负债表)资产支持证券投资_期末余额_年报', 'JGHD_CW', "
				+"'select * from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 8 and n_col_num = 1 and c_port_code = ? and c_report_time = ? and c_report_type = ''REPORT_YEAR''', 'REP_CW_ZCFZB_DX')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'zj77', "
				+ "'(资产负债表)基金投资_期末余额_季报', 'JGHD_CW', "
				+"'select * from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 9 and n_col_num = 1 and c_port_code = ? and c_report_time = ? and c_report_type = ''REPORT_SEASON''', 'REP_CW_ZCFZB_DX')")

		.addSql("insert into t_au_check_factor_pool(c_iden, c_factor_code, c_factor_dec, c_factor_source, c_value, c_report_code) values(SEQU_AU_CHECK_FACTOR_POOL.NEXTVAL, 'zn77', "
				+ "'(资产负债表)基金投资_期末余额_年报', 'JGHD_CW', "
				+"'select * from t_f_rc_rep_tbdata where c_report_code = ''REP_CW_ZCFZB_DX'' and n_row_num = 9 and n_col_num = 1 and c_port_code = ? and c_report_time = ? and c_report_type = ''REPORT_YEAR''', 'REP_CW_ZCFZB_DX')")
        
        .endScript(); 
		// The builder is returned after endScript closes the chain. In the GZ_ZJ queries, the
		// class code is the text after the first underscore of C_KM_CODE: for 'ABC_A', INSTR gives
		// 4 and SUBSTR from 5 gives 'A'. The parent-level GZ rows instead require instr(...) = 0.
		// In the JGHD_ZJ queries, the right join keeps every report value, and a value whose
		// c_value_no matches no class position comes back with a null class code. z137 and z138
		// move the date to year end: a parameter whose first four characters are YYYY becomes
		// to_date of YYYY/12/31.
		return builder;
	}
}
