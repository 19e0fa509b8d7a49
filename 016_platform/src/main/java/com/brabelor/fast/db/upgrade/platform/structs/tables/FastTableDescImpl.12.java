package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ProcedureBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.api.ViewBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Declares the upgrade DDL for workflow widget data, mail extras, business-code conversion, the ID
 * procedure and license-filtered views. The builders only record each object and its change
 * metadata through build(...).
 */
public class FastTableDescImpl extends BaseStructDesc {

    /**
     * Every build method dereferences its builder, so these must be assigned before any build
     * method runs.
     */
    private TableBuilder tableBuilder = null;
    private ViewBuilder  viewBuilder  = null;
    private ProcedureBuilder procedureBuilder = null;

    /**
     * 表单元素对应的数据控件数据表
     * @throws Exception
     */
    private void buildT_S_WF_DATA_WIDGET() throws Exception {
        // Columns for the data widget bound to a form element. Length-only VARCHAR2 types take a
        // size argument, while INTEGER takes none.
        tableBuilder.createTable("T_S_WF_DATA_WIDGET", "表单元素对应的数据控件数据表")
                    .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "主键ID")
                    .addColumn("C_DATA_WIDGET_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "数据控件ID")
                    .addColumn("C_WIDGET_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "控件类型")
                    .addColumn("C_DATA_WIDGET_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "控件名称")
                    .addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "控件值数据类型")
                    .addColumn("N_DATA_LENGTH", OraColumnTypeNoLength.INTEGER, true, "", "字符类型的数据值长度")
                    .addColumn("C_WIDGET_CLASS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "控件服务类")
                    .addColumn("C_WIDGET_METHOD", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "控件对应查询方法")
                    .addColumn("C_WIDGET_RTN_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "控件返回值类型(基础类型如：string,int等 或class等复杂类型)")
                    .addColumn("C_WIDGET_RTN_OBJECT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "控件返回对象类全路径名")
                    .addColumn("C_WIDGET_VALUE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "控件值ID")
                    .build(UpdateType.REQUEST, "000001", "新建","dev_a@corp.example","2017-05-12");
    }

    /**
     * 邮箱服务器额外参数表
     * @throws Exception
     */
    private void buildT_S_MAIL_EXTRA_INFO() throws Exception {
        // NOT NULL text columns default to a single space because Oracle stores an empty string as
        // NULL. The defaults are given as quoted SQL literals.
        tableBuilder.createTable("T_S_MAIL_EXTRA_INFO", "邮箱服务器额外参数表")
                .setModuleCode("MAIL")
                .addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "邮箱服务器关联字段")
                .addColumn("C_FTP_SERVER", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "FTP服务器IP")
                .addColumn("N_FTP_PORT", OraColumnTypeNeedPrecision.NUMBER, 5, 0, false, "0", "FTP服务器端口")
                .addColumn("C_FTP_USERNAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "FTP服务器登录用户名")
                .addColumn("C_FTP_PASSWORD", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "FTP服务器登录密码")
                .addColumn("C_FTP_WORKPATH", OraColunmnTypeOnlyLength.VARCHAR2, 150, true, "", "FTP服务器可选工作路径")
                .addColumn("C_MQ_SERVER", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "MQ服务器IP")
                .addColumn("N_MQ_PORT", OraColumnTypeNeedPrecision.NUMBER, 5, 0, false, "0", "MQ服务器端口")
                .addColumn("C_MQ_CCSID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "MQ服务器字符集")
                .addColumn("C_MQ_QUEUEMANAGER", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "MQ服务器队列管理器")
                .addColumn("C_MQ_CHANNEL", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "MQ服务器通道")
                .addColumn("C_MQ_QUEUENAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "MQ服务器队列名")
                .addColumn("C_MQ_USERNAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "MQ服务器登录用户名")
                .addColumn("C_MQ_PASSWORD", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "MQ服务器登录密码")
                .createUniqueIndex("IDX_S_MAIL_EXTINFO", "C_IDEN_RELA")
                .build(UpdateType.REQUEST, "42528", "新建", "dev_b@vendor.example", "2017-06-20");
    }

    /**
     * Builds PRC_GET_SEQUENCE_ID, which hands out IDs from one sequence per business type per day.
     * Sequences are named SEQU_<3-digit code>_<yyMMdd>, or SEQU_<yyMMdd> when no business type is
     * passed. An unknown business type is first inserted into T_S_BIZ_CONVERT and committed, so
     * the code lookup right after it finds a row.
     */
    private void buildPRC_GET_SEQUENCE_ID() throws  Exception{
        // The generated ID is tag || '11' || yyMMdd || lpad(biz code, 3, '0') || sequence value.
        // Tag '1' means a business type was given and '2' means none. For example, type code 7
        // with sequence value 42 gives '111' + yyMMdd + '007' + '42'.
        procedureBuilder.createOrReplaceProcedure("PRC_GET_SEQUENCE_ID")
                        .begin_SQL()
                        .appendLine("CREATE OR REPLACE ")
                        .appendLine("procedure PRC_GET_SEQUENCE_ID(")
                        .appendLine("       PI_BIZ_TYPE IN VARCHAR2, --业务标识")
                        .appendLine("       PO_SEQ_ID OUT VARCHAR2 --返回的最终ID")
                        .appendLine(")")
                        .appendLine("IS")
                        .appendLine("n_count number;--业务标识是否存在")
                        .appendLine("v_seq varchar2(50);--sequenceID")
                        .appendLine("v_seq_name varchar2(50);--sequence名称")
                        .appendLine("exits number;--序列是否存在")
                        .appendLine("v_biz_code number;--业务标识code")
                        .appendLine("i int := 1;")
                        .appendLine("v_para_tag varchar2(20);")
                        .appendLine("BEGIN")
                        .appendLine("  if(PI_BIZ_TYPE is not null) then")
                        .appendLine("    v_para_tag := '1';")
                        .appendLine("    select count(*) into n_count from t_s_biz_convert where c_biz_type = PI_BIZ_TYPE;")
                        .appendLine("    if(n_count = 0) then --如果不存在业务标识，则往表里面插入记录")
                        .appendLine("        insert into t_s_biz_convert values (sequ_biz_convert.nextval,PI_BIZ_TYPE);")
                        .appendLine("        commit;")
                        .appendLine("    end if;")
                        .appendLine("    --查找业务标识对应的业务标识code")
                        .appendLine("    select n_biz_code into v_biz_code from t_s_biz_convert where c_biz_type = PI_BIZ_TYPE;")
                        .appendLine("    --拼接sequence名称")
                        .appendLine("    v_seq_name := 'SEQU_'||lpad(v_biz_code,'3','0')||'_'||to_char(sysdate,'yyMMdd');")
                        .appendLine("  else")
                        .appendLine("    v_para_tag := '2';")
                        .appendLine("     --拼接sequence名称")
                        .appendLine("    v_seq_name := 'SEQU_'||to_char(sysdate,'yyMMdd');")
                        .appendLine("  end if;")
                        .appendLine("  DBMS_OUTPUT.put_line(v_seq_name);")
                        .appendLine("  --判断是否存在序列")
                        .appendLine("  select count(*) into exits from user_objects where OBJECT_NAME = v_seq_name;")
                        .appendLine("  if(exits > 0) then")
                        .appendLine("    --获取序列的下一个值")
                        .appendLine("    execute immediate 'select '||v_seq_name||'.nextval from dual' into v_seq;")
                        .appendLine("  else")
                        .appendLine("    --创建序列")
                        .appendLine("    execute immediate 'CREATE SEQUENCE '|| v_seq_name || ' MINVALUE 1 MAXVALUE 999999999999 START WITH 1 INCREMENT BY 1 CACHE 10';")
                        .appendLine("    if(PI_BIZ_TYPE != null) then")
                        .appendLine("      --找到业务标识对应的业务标识code")
                        .appendLine("      select n_biz_code into v_biz_code from t_s_biz_convert where c_biz_type = PI_BIZ_TYPE;")
                        .appendLine("    end if;")
                        .appendLine("    loop")
                        .appendLine("      --dbms_output.put_line('SEQU_'||lpad(v_biz_code,'3','0')||'_'||to_char(sysdate-i,'yyMMdd'));")
                        .appendLine("      --删除三日内的业务标识对应的序列")
                        .appendLine("       if(PI_BIZ_TYPE is not null) then")
                        .appendLine("            execute immediate 'DROP SEQUENCE '|| 'SEQU_'||lpad(v_biz_code,'3','0')||'_'||to_char(sysdate-i,'yyMMdd');")
                        .appendLine("       else")
                        .appendLine("            execute immediate 'DROP SEQUENCE '|| 'SEQU_'||to_char(sysdate-i,'yyMMdd');")
                        .appendLine("       end if;")
                        .appendLine("      exit when i = 3;")
                        .appendLine("      i :=i+1;")
                        .appendLine("    end loop;")
                        .appendLine("  end if;")
                        .appendLine("  --拼接返回最终ID")
                        .appendLine("  PO_SEQ_ID := v_para_tag||'11'||to_char(sysdate,'yyMMdd')||lpad(v_biz_code,'3','0')||v_seq;")
                        .appendLine("  exception")
                        .appendLine("    when others then --异常的情况下在获取一次sequence的下一个值方法")
                        .appendLine("        execute immediate 'select '||v_seq_name||'.nextval from dual' into v_seq;")
                        .appendLine("        PO_SEQ_ID := v_para_tag||'11'||to_char(sysdate,'yyMMdd')||lpad(v_biz_code,'3','0')||v_seq;")
                        .appendLine("END;")
                        .end_SQL()
                        .build(UpdateType.REQUEST, "00001", "");
    }

    /**
     * The procedure inserts into this table positionally as (sequ_biz_convert.nextval,
     * PI_BIZ_TYPE). The column order N_BIZ_CODE then C_BIZ_TYPE must therefore stay as declared,
     * and sequence sequ_biz_convert must exist.
     */
    private void buildT_S_BIZ_CONVERT() throws Exception {
        tableBuilder.createTable("T_S_BIZ_CONVERT", "关键字 业务类型对应关系表")
                    .addColumn("N_BIZ_CODE", OraColumnTypeNoLength.NUMBER, true, "", "自动ID")
                    .addColumn("C_BIZ_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "业务类型")
                    .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * Rows whose config code is not license-controlled are always visible. Controlled rows appear
     * when the base license type is '99' or today falls between D_BEGIN_DATE and D_END_DATE. UNION
     * removes rows that both branches return.
     */
    private void buildV_V_IMP_DEPLOY() throws Exception {
        // T_S_LIC_BASEINFO is joined without a condition, so each of its rows is paired with the
        // matching rows before UNION removes duplicates.
        viewBuilder.createOrReplaceView("V_V_IMP_DEPLOY", "未审核数据")
                   .setModuleCode("FAST_DI_IMP")
                   .begin_SQL()
                   .appendLine("CREATE OR REPLACE VIEW V_V_IMP_DEPLOY AS")
                   .appendLine("select t.\"C_IDEN\",t.\"C_CFG_CODE\",t.\"C_CFG_NAME\",t.\"C_DV_DIF_CODE\",t.\"C_DV_FILE_TYPE\",t.\"C_DV_OPER_TYPE\",t.\"C_DV_CHR_CODE\",t.\"C_FN_PREFIX\",t.\"C_DESC\",t.\"C_DV_DEPLOY_MODE\",t.\"C_UPDATE_BY\",t.\"C_UPDATE_TIME\",t.\"C_CHECK_TYPE\" ,t.\"C_CHECK_RULE\",t.\"C_DATA_DIMENSION\",t.\"C_CUSTOM_PROPERTY\",t.\"C_DESIGNATE_SOURCE\",t.\"N_SERIAL_NUMBER\"  from T_V_IMP_DEPLOY t where t.c_cfg_code not in (select C_LIC_RES_CODE from T_S_LIC_RES_DETAIL where C_LIC_RES_TYPE='IMP_DEPLOY')")
                   .appendLine("union")
                   .appendLine("select distinct t1.\"C_IDEN\",t1.\"C_CFG_CODE\",t1.\"C_CFG_NAME\",t1.\"C_DV_DIF_CODE\",t1.\"C_DV_FILE_TYPE\",t1.\"C_DV_OPER_TYPE\",t1.\"C_DV_CHR_CODE\",t1.\"C_FN_PREFIX\",t1.\"C_DESC\",t1.\"C_DV_DEPLOY_MODE\",t1.\"C_UPDATE_BY\",t1.\"C_UPDATE_TIME\",t1.\"C_CHECK_TYPE\" ,t1.\"C_CHECK_RULE\",t1.\"C_DATA_DIMENSION\",t1.\"C_CUSTOM_PROPERTY\",t1.\"C_DESIGNATE_SOURCE\",t1.\"N_SERIAL_NUMBER\"")
                   .appendLine("from T_S_LIC_BASEINFO t6,v_lic_V_IMP_DEPLOY t2,T_V_IMP_DEPLOY t1")
                   .appendLine("where t1.c_cfg_code = t2.c_cfg_code")
                   .appendLine("and (t6.C_LIC_TYPE = '99' or (t2.D_BEGIN_DATE <= sysdate and t2.D_END_DATE >= sysdate))")
                   .end_SQL()
                   .addDenpendcies("v_lic_V_IMP_DEPLOY")
                   .build(UpdateType.REQUEST, "00001", "新建", "dev_c@vendor.example", "2017-05-03");
    }

    /**
     * The first branch lists functions not under license control, with N_EXPIRE_DAYS fixed at
     * 99999999. The second lists licensed functions, where N_EXPIRE_DAYS is whole days from today
     * to the license end date. Times are cut off through to_char/to_date, so an end date ten days
     * ahead at any hour gives 10. Unlike the other views, this one does not filter licensed rows
     * by date.
     */
    private void buildV_S_FUN() throws Exception {
        viewBuilder.createOrReplaceView("V_S_FUN", "功能菜单查询视图")
        .begin_SQL()
            .appendLine("CREATE OR REPLACE VIEW V_S_FUN AS")
            .appendLine("select t.\"C_FUN_CODE\",t.\"C_FUN_NAME\",t.\"C_FUN_CODE_P\",t.\"N_ORDER\",t.\"C_DV_STATE\",t.\"C_DV_FUN_LEVEL\",t.\"C_DV_FUN_TYPE\",t.\"C_DV_FUN_CLS\",t.\"C_COMP_FILE\",t.\"C_SRC_MARK\",t.\"C_FUN_PARAMS\",t.\"C_ICO_FILE\",t.\"C_DESC\",t.\"N_CHECK\",t.\"N_LOCK\",t.\"N_RECYCLE\",t.\"N_USER\",t.\"C_IDEN\",t.\"C_APP_CODE\",t.\"N_DELETED\",t.\"C_DV_MENU_CLS\",t.\"C_DV_SHOW_TYPE\",t.\"N_VERIFY\",t.\"N_AUTHORG\",t.\"C_AUTH_ORG_CODE\",t.\"N_COPY_CHECK\", 99999999 as N_EXPIRE_DAYS, t8.C_LIC_TYPE")
            .appendLine("  from T_S_FUN t, T_S_LIC_BASEINFO t8")
            .appendLine(" where t.c_fun_code not in")
            .appendLine("       (select C_LIC_RES_CODE")
            .appendLine("          from T_S_LIC_RES_DETAIL")
            .appendLine("         where C_LIC_RES_TYPE = 'FUN')")
            .appendLine("union")
            .appendLine("select distinct t.\"C_FUN_CODE\",t.\"C_FUN_NAME\",t.\"C_FUN_CODE_P\",t.\"N_ORDER\",t.\"C_DV_STATE\",t.\"C_DV_FUN_LEVEL\",t.\"C_DV_FUN_TYPE\",t.\"C_DV_FUN_CLS\",t.\"C_COMP_FILE\",t.\"C_SRC_MARK\",t.\"C_FUN_PARAMS\",t.\"C_ICO_FILE\",t.\"C_DESC\",t.\"N_CHECK\",t.\"N_LOCK\",t.\"N_RECYCLE\",t.\"N_USER\",t.\"C_IDEN\",t.\"C_APP_CODE\",t.\"N_DELETED\",t.\"C_DV_MENU_CLS\",t.\"C_DV_SHOW_TYPE\",t.\"N_VERIFY\",t.\"N_AUTHORG\",t.\"C_AUTH_ORG_CODE\",t.\"N_COPY_CHECK\",")
            .appendLine("                to_date(to_char(t3.d_end_date, 'yyyy-MM-dd'), 'yyyy-MM-dd') -")
            .appendLine("                to_date(to_char(sysdate, 'yyyy-MM-dd'), 'yyyy-MM-dd') as N_EXPIRE_DAYS,")
            .appendLine("                t3.c_lic_type")
            .appendLine("  from t_s_fun t, v_lic_s_fun t3")
            .appendLine(" where t.c_fun_code = t3.c_fun_code")
        .end_SQL()
        .addDenpendcies("v_lic_s_fun")
        .build(UpdateType.REQUEST, "00001", "修改增加注释", "dev_a@vendor.example", "2018-12-12");
    }

    /**
     * Same license split as V_V_IMP_DEPLOY. Codes screened in T_S_VOC_SCREEN with check state '1'
     * and type VOC_SCREEN_CHZD are removed from both branches.
     */
    private void buildV_S_DV_VOC() throws Exception {
        // The dependency must be declared so that V_LIC_S_DV_VOC is created before this view.
        viewBuilder.createOrReplaceView("V_S_DV_VOC")
                   .begin_SQL()
                   .appendLine("CREATE OR REPLACE VIEW V_S_DV_VOC AS")
                   .appendLine("select t.\"C_DV_CODE\",t.\"C_DV_NAME\",t.\"C_DV_TYPE\",t.\"C_DESC\",t.\"N_ORDER\",t.\"C_DV_STATE\",t.\"C_AUTH_ORG_CODE\" from T_s_dv_voc t where t.c_dv_code not in (select C_LIC_RES_CODE from T_S_LIC_RES_DETAIL where C_LIC_RES_TYPE='DV_VOC' union select distinct c_voc_code from T_S_VOC_SCREEN p where n_check_state = '1' and c_screen_type = 'VOC_SCREEN_CHZD' )")
                   .appendLine("union")
                   .appendLine("select distinct t1.\"C_DV_CODE\",t1.\"C_DV_NAME\",t1.\"C_DV_TYPE\",t1.\"C_DESC\",t1.\"N_ORDER\",t1.\"C_DV_STATE\",t1.\"C_AUTH_ORG_CODE\"")
                   .appendLine("from T_S_LIC_BASEINFO t6,V_LIC_s_dv_voc t2,T_s_dv_voc t1")
                   .appendLine("where t1.C_DV_CODE = t2.C_DV_CODE")
                   .appendLine("and (t6.C_LIC_TYPE = '99'  or (t2.D_BEGIN_DATE <= sysdate and t2.D_END_DATE >= sysdate))")
                   .appendLine("and t1.C_DV_CODE not in ( select distinct c_voc_code from T_S_VOC_SCREEN p where n_check_state = '1' and c_screen_type = 'VOC_SCREEN_CHZD' ) ")
                   .end_SQL()
                   .addDenpendcies("V_LIC_S_DV_VOC")
                   .build(UpdateType.REQUEST, "00001", "");
    }

}
