/*
 * Builds three create-or-replace stored procedure scripts through a procedure builder taken from
 * the base class. They are a test insert, a move of approved SMS policies into a base and
 * extension table layout, and a check of each table's primary key values against the sequence
 * derived from the table name. execute stores the builder in a field, then each private method
 * chains createOrReplaceProcedure, begin_SQL, one appendLine per PL/SQL line and end_SQL. Each
 * chain finishes with a three-argument build whose third argument is an empty string.
 */
package com.brabelor.fast.db.upgrade.platform.structs.procedures;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ProcedureBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/**
 * 存储过程结构描述
 */
public class ProcedureDescImpl extends BaseStructDesc {

    /**
     * Null until execute assigns it, and each build method dereferences it, so none of them may
     * run earlier.
     */
    private ProcedureBuilder builder = null;

    /**
     * 执行
     * 
     * @throws Exception
     */
    @Override
    public void execute() throws Exception {
        // Must come before the three calls below, because they all read this field.
        this.builder = getProBuilder();
        // None of the three statement texts calls another of these procedures, so the order of
        // these calls only sets the order in which the builder receives them.
        this.buildFAST_PROCEDURE_TEST();
        // A policy linked under two function codes comes back as two joined rows and is moved
        // twice, as two base records. The generated procedure commits only once, after its loop,
        // so no moved row is committed until every fetched policy has been processed.
        this.buildSMS_POLICY_DATAMOVE_PROCEDURE();
        this.buildPRC_SEQU_CHECK();
    }

    /**
     * Each run of the generated procedure inserts the same fixed row into t_s_fun_rights, so
     * repeated runs add the row again unless a table constraint refuses it.
     */
    private void buildFAST_PROCEDURE_TEST() throws Exception {
    	// The insert sits inside BEGIN and END, so it happens only when the procedure is called,
    	// not when this script creates or replaces it.
    	this.builder.createOrReplaceProcedure("FAST_PROCEDURE_TEST")//$NON-NLS-1$
    	        .begin_SQL()//
    	        .appendLine(" CREATE OR REPLACE procedure FAST_PROCEDURE_TEST is")//$NON-NLS-1$
    	        .appendLine(" BEGIN")//$NON-NLS-1$
    	        .appendLine(" insert into t_s_fun_rights (C_FUN_CODE, C_DV_OPER_TYPE) values ('fasttest1', 'fasttest2');")
    	        .appendLine(" END;")//$NON-NLS-1$
    	        .end_SQL()//
    	        .build(UpdateType.REQUEST, "44767", "");//$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * 构建自动检测索引序列对应存储过程
     * 
     * @throws Exception
     *             异常
     */
    private void buildPRC_SEQU_CHECK() throws Exception {
        // The generated procedure walks every user table whose name matches LIKE 'T_%' or 'R_%',
        // where underscore is a one-character wildcard, so any name of two or more characters
        // starting with T or R qualifies. It visits each primary key column of each such table.
        // The sequence name drops the table's first character: T_S_USER gives SEQU_S_USER.NEXTVAL.
        // It compares MAX(TO_NUMBER(column)) with the sequence's next value, marking max 120
        // against next 100 abnormal and max 120 against next 121 normal. It inserts and commits
        // one T_D_AC_SEQU_CHECK row per column.
        this.builder.createOrReplaceProcedure("PRC_SEQU_CHECK")//$NON-NLS-1$
                .begin_SQL()//
                .appendLine("CREATE OR REPLACE ")//$NON-NLS-1$
                .appendLine("PROCEDURE PRC_SEQU_CHECK")//$NON-NLS-1$
                .appendLine("IS")//$NON-NLS-1$
                .appendLine("   v_sql   VARCHAR2 (2000);")//$NON-NLS-1$
                .appendLine("   v_sql1  VARCHAR2 (2000);")//$NON-NLS-1$
                .appendLine("   v_sequ_name VARCHAR2(50);")//$NON-NLS-1$
                .appendLine("   v_max_value VARCHAR2(30);")//$NON-NLS-1$
                .appendLine("   v_sequ_value VARCHAR2(30);")//$NON-NLS-1$
                .appendLine("   v_result VARCHAR2(50);")//$NON-NLS-1$
                .appendLine("   type cur is ref cursor;")//$NON-NLS-1$
                .appendLine("   cur_3 cur;")//$NON-NLS-1$
                .appendLine("   CURSOR cur_1")//$NON-NLS-1$
                .appendLine("   IS")//$NON-NLS-1$
                .appendLine("      SELECT TABLE_NAME")//$NON-NLS-1$
                .appendLine("        FROM USER_TABLES")//$NON-NLS-1$
                .appendLine("        WHERE TABLE_NAME LIKE 'T_%' OR TABLE_NAME LIKE 'R_%';")//$NON-NLS-1$
                .appendLine("   CURSOR cur_2 (C_TABLE_NAME VARCHAR2)")//$NON-NLS-1$
                .appendLine("   IS")//$NON-NLS-1$
                .appendLine("       SELECT CU.COLUMN_NAME")//$NON-NLS-1$
                .appendLine("         FROM USER_CONS_COLUMNS CU, USER_CONSTRAINTS AU")//$NON-NLS-1$
                .appendLine("         WHERE CU.CONSTRAINT_NAME = AU.CONSTRAINT_NAME")//$NON-NLS-1$
                .appendLine("         AND AU.CONSTRAINT_TYPE = 'P'")//$NON-NLS-1$
                .appendLine("         AND AU.TABLE_NAME = C_TABLE_NAME;") //$NON-NLS-1$
                .appendLine("  /* CURSOR cur_3 (C_TABLE_NAME VARCHAR2,C_COLUMN_NAME VARCHAR2)") //$NON-NLS-1$
                .appendLine("   IS") //$NON-NLS-1$
                .appendLine("       v_sql1 := 'SELECT MAX(TO_NUMBER(C_COLUMN_NAME)) AS MAX_VALUE FROM '|| C_TABLE_NAME;") //$NON-NLS-1$
                .appendLine("        EXECUTE IMMEDIATE v_sql;*/") //$NON-NLS-1$
                .appendLine("   CURSOR cur_4 (C_SEQU_NAME VARCHAR2)") //$NON-NLS-1$
                .appendLine("   IS") //$NON-NLS-1$
                .appendLine("       SELECT C_SEQU_NAME AS SEQU_VALUE") //$NON-NLS-1$
                .appendLine("         FROM DUAL;") //$NON-NLS-1$
                .appendLine("BEGIN") //$NON-NLS-1$
                .appendLine("   FOR rec_1 IN cur_1") //$NON-NLS-1$
                .appendLine("   LOOP") //$NON-NLS-1$
                .appendLine("      v_sequ_name := 'SEQU'||substr(rec_1.TABLE_NAME,2)||'.NEXTVAL';") //$NON-NLS-1$
                .appendLine("      FOR rec_2 IN cur_2 (rec_1.TABLE_NAME)") //$NON-NLS-1$
                .appendLine("      LOOP") //$NON-NLS-1$
                .appendLine("        OPEN cur_3 FOR  'SELECT MAX(TO_NUMBER('||rec_2.COLUMN_NAME||')) AS MAX_VALUE FROM '|| rec_1.TABLE_NAME;") //$NON-NLS-1$
                .appendLine("          LOOP") //$NON-NLS-1$
                .appendLine("             fetch cur_3 into v_max_value;") //$NON-NLS-1$
                .appendLine("             exit;") //$NON-NLS-1$
                .appendLine("          END LOOP;") //$NON-NLS-1$
                .appendLine("        CLOSE cur_3;") //$NON-NLS-1$
                .appendLine("          FOR rec_4 IN cur_4(v_sequ_name)") //$NON-NLS-1$
                .appendLine("          LOOP") //$NON-NLS-1$
                .appendLine("            EXECUTE IMMEDIATE 'SELECT '||rec_4.SEQU_VALUE||' FROM DUAL' INTO v_sequ_value;") //$NON-NLS-1$
                .appendLine("            exit;") //$NON-NLS-1$
                .appendLine("          END LOOP;") //$NON-NLS-1$
                .appendLine("          if(to_number(v_max_value) >= to_number(v_sequ_value)) then") //$NON-NLS-1$
                .appendLine("             begin") //$NON-NLS-1$
                .appendLine("             v_result := '序列异常';") //$NON-NLS-1$
                .appendLine("             end;") //$NON-NLS-1$
                .appendLine("          else") //$NON-NLS-1$
                .appendLine("            begin") //$NON-NLS-1$
                .appendLine("            v_result := '序列正常';") //$NON-NLS-1$
                .appendLine("            end;") //$NON-NLS-1$
                .appendLine("         end if;") //$NON-NLS-1$
                .appendLine("         v_sql :=") //$NON-NLS-1$
                .appendLine("               'INSERT INTO T_D_AC_SEQU_CHECK(c_table_name,") //$NON-NLS-1$
                .appendLine("                                               c_column_name,") //$NON-NLS-1$
                .appendLine("                                               c_max_value,") //$NON-NLS-1$
                .appendLine("                                               c_sequ_name,") //$NON-NLS-1$
                .appendLine("                                               c_sequ_next_value,") //$NON-NLS-1$
                .appendLine("                                               c_compare_result) ") //$NON-NLS-1$
                .appendLine("                                               values( '''") //$NON-NLS-1$
                .appendLine("            || rec_1.TABLE_NAME") //$NON-NLS-1$
                .appendLine("            || ''','''") //$NON-NLS-1$
                .appendLine("            || rec_2.COLUMN_NAME") //$NON-NLS-1$
                .appendLine("            || ''','''") //$NON-NLS-1$
                .appendLine("            || v_max_value") //$NON-NLS-1$
                .appendLine("            || ''','''") //$NON-NLS-1$
                .appendLine("            || v_sequ_name") //$NON-NLS-1$
                .appendLine("            || ''','''") //$NON-NLS-1$
                .appendLine("            || v_sequ_value") //$NON-NLS-1$
                .appendLine("            ||''','''") //$NON-NLS-1$
                .appendLine("            ||v_result ||''')';") //$NON-NLS-1$
                .appendLine("         EXECUTE IMMEDIATE v_sql;") //$NON-NLS-1$
                .appendLine("         COMMIT;") //$NON-NLS-1$
                .appendLine("      END LOOP;") //$NON-NLS-1$
                .appendLine("   END LOOP;") //$NON-NLS-1$
                .appendLine("END;") //$NON-NLS-1$
                .end_SQL()//
                .build(UpdateType.REQUEST, "00001", "");//$NON-NLS-1$ //$NON-NLS-2$

    }

    /**
     * 构建短信调度规则转移数据存储过程
     * 
     * @throws Exception
     *             异常
     */
    private void buildSMS_POLICY_DATAMOVE_PROCEDURE() throws Exception {
        // The generated procedure selects each T_S_SMS_POLICY row with N_CHECK_STATE 1 that has
        // T_S_SMS_POLICY_RELA rows, grouped by C_ID_RELA and C_FUN_CODE. Plan codes are joined
        // with '|' through xmlagg and the trailing '|' is cut by rtrim, so P1 and P2 give P1|P2.
        // The FETCH is positional, so the policy table must supply exactly the fifteen listed
        // columns, in that order, before the three joined ones. Each row gets a new
        // SEQU_S_SMS_POLICY_BASE id, one base row marked FAExtBaseSMSPolicy and six name-value
        // extension rows.
        this.builder.createOrReplaceProcedure("SMS_POLICY_DATAMOVE_PROCEDURE")//$NON-NLS-1$
                .begin_SQL()//
                .appendLine(" create or replace Procedure SMS_POLICY_DATAMOVE_PROCEDURE as") //$NON-NLS-1$
                .appendLine(" C_ID VARCHAR2(30) := '';") //$NON-NLS-1$
                .appendLine(" C_REC_NUM VARCHAR2(500) := '';") //$NON-NLS-1$
                .appendLine(" C_SUBJECT VARCHAR2(200) := '';") //$NON-NLS-1$
                .appendLine(" C_CONTENT VARCHAR2(500) := '';") //$NON-NLS-1$
                .appendLine(" C_DB_CODE VARCHAR2(20) := '';") //$NON-NLS-1$
                .appendLine(" C_SUB_SYS_CODE VARCHAR2(20) := '';") //$NON-NLS-1$
                .appendLine(" C_SMS_TYPE VARCHAR2(20) := '';") //$NON-NLS-1$
                .appendLine(" C_ORG_CODE VARCHAR2(50) := '';") //$NON-NLS-1$
                .appendLine(" D_BEGIN_DATE DATE;") //$NON-NLS-1$
                .appendLine(" D_END_DATE DATE;") //$NON-NLS-1$
                .appendLine(" C_UPDATE_BY VARCHAR2(20) := '';") //$NON-NLS-1$
                .appendLine(" C_UPDATE_TIME VARCHAR2(20) := '';") //$NON-NLS-1$
                .appendLine(" C_CHECK_BY VARCHAR2(20) := '';") //$NON-NLS-1$
                .appendLine(" C_CHECK_TIME VARCHAR2(20) := '';") //$NON-NLS-1$
                .appendLine(" N_CHECK_STATE NUMBER(3) := '';") //$NON-NLS-1$
                .appendLine(" C_ID_RELA VARCHAR2(30) := '';") //$NON-NLS-1$
                .appendLine(" C_FUN_CODE VARCHAR2(20) := '';") //$NON-NLS-1$
                .appendLine(" C_PLAN_CODE VARCHAR2(20) := '';") //$NON-NLS-1$
                .appendLine(" SEQUEN_ID VARCHAR2(30) := '';") //$NON-NLS-1$
                .appendLine(" CURSOR MYCUR IS") //$NON-NLS-1$
                .appendLine(" select A.*, B.* from T_S_SMS_POLICY A") //$NON-NLS-1$
                .appendLine(" left JOIN (SELECT C_ID_RELA,C_FUN_CODE,") //$NON-NLS-1$
                .appendLine(" rtrim(xmlagg(xmlparse(content C_PLAN_CODE || '|' wellformed)).getclobval(),'|') AS C_PLAN_CODE") //$NON-NLS-1$
                .appendLine(" FROM T_S_SMS_POLICY_RELA GROUP BY C_ID_RELA, C_FUN_CODE) B") //$NON-NLS-1$
                .appendLine(" ON A.C_IDEN = B.C_ID_RELA") //$NON-NLS-1$
                .appendLine(" WHERE A.C_IDEN IN (SELECT DISTINCT C_ID_RELA FROM T_S_SMS_POLICY_RELA)") //$NON-NLS-1$
                .appendLine(" AND A.N_CHECK_STATE = 1;") //$NON-NLS-1$
                .appendLine(" BEGIN") //$NON-NLS-1$
                .appendLine(" open MYCUR;") //$NON-NLS-1$
                .appendLine(" loop") //$NON-NLS-1$
                .appendLine(" FETCH MYCUR") //$NON-NLS-1$
                .appendLine(" into C_ID,C_REC_NUM,C_SUBJECT,C_CONTENT,C_DB_CODE,C_SUB_SYS_CODE,C_SMS_TYPE,C_ORG_CODE,D_BEGIN_DATE,") //$NON-NLS-1$
                .appendLine(" D_END_DATE,C_UPDATE_BY,C_UPDATE_TIME,C_CHECK_BY,C_CHECK_TIME,N_CHECK_STATE,C_ID_RELA,C_FUN_CODE,C_PLAN_CODE;") //$NON-NLS-1$
                .appendLine(" EXIT WHEN MYCUR%NOTFOUND;") //$NON-NLS-1$
                .appendLine(" EXECUTE IMMEDIATE 'select SEQU_S_SMS_POLICY_BASE.NEXTVAL from dual'") //$NON-NLS-1$
                .appendLine(" INTO SEQUEN_ID;") //$NON-NLS-1$
                .appendLine(" insert into t_s_sms_policy_base values") //$NON-NLS-1$
                .appendLine(" (SEQUEN_ID,C_FUN_CODE,C_REC_NUM,C_CONTENT,D_BEGIN_DATE,D_END_DATE,''," ) //$NON-NLS-1$
                .appendLine(" C_UPDATE_BY,C_UPDATE_TIME,C_CHECK_BY,C_CHECK_TIME,N_CHECK_STATE,'FAExtBaseSMSPolicy');") //$NON-NLS-1$
                .appendLine(" insert all") //$NON-NLS-1$
                .appendLine(" into t_s_sms_policy_ext values (SEQUEN_ID, 'c_DB_CODE', C_DB_CODE)") //$NON-NLS-1$
                .appendLine(" into t_s_sms_policy_ext values (SEQUEN_ID, 'c_ORG_CODE', C_ORG_CODE)") //$NON-NLS-1$
                .appendLine(" into t_s_sms_policy_ext values (SEQUEN_ID, 'c_PLAN_CODE', C_PLAN_CODE)") //$NON-NLS-1$
                .appendLine(" into t_s_sms_policy_ext values (SEQUEN_ID, 'c_SMS_TYPE', C_SMS_TYPE)") //$NON-NLS-1$
                .appendLine(" into t_s_sms_policy_ext values (SEQUEN_ID, 'c_SUBJECT', C_SUBJECT)") //$NON-NLS-1$
                .appendLine(" into t_s_sms_policy_ext values (SEQUEN_ID, 'c_SUB_SYS_CODE', C_SUB_SYS_CODE)") //$NON-NLS-1$
                .appendLine(" select 1 from dual;") //$NON-NLS-1$
                .appendLine(" end loop;") //$NON-NLS-1$
                .appendLine(" commit;") //$NON-NLS-1$
                .appendLine(" end SMS_POLICY_DATAMOVE_PROCEDURE;") //$NON-NLS-1$
                .end_SQL()//
                .build(UpdateType.REQUEST, "60910", "");//$NON-NLS-1$ //$NON-NLS-2$

    }

}
