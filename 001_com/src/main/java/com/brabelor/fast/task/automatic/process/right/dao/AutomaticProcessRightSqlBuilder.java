/*
 * Supplies the Oracle SQL text for process rights: a grid query that merges automatic processes
 * and their groups into one row set with each process's rights pivoted into columns, the delete
 * and insert statements for the right table, and two queries that find which data codes a user may
 * execute a process on. Each statement is a fixed string, and callers bind its ? parameters in the
 * order the statement lists them. The SQLBuilder methods and the other name getters here return
 * null, so the statements come from the getters that follow them. No state is kept between calls.
 */
package com.brabelor.fast.task.automatic.process.right.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class AutomaticProcessRightSqlBuilder implements SQLBuilder {

  @Override
  public String buildInsertSql(DBNameResolver dbNameResolver) {
    return null;
  }

  @Override
  public String buildUpdateSql(DBNameResolver dbNameResolver) {
    return null;
  }

  @Override
  public String buildDeleteSql(DBNameResolver dbNameResolver) {
    return null;
  }

  @Override
  public String buildSelectSql(DBNameResolver dbNameResolver) {
    return null;
  }

  @Override
  public String getTableName(DBNameResolver dbNameResolver) {
    return null;
  }

  public String getColumnNameByProperty(DBNameResolver dbNameResolver,
                                        String name) {
    return null;
  }

  public String getRecycleTableName(DBNameResolver dbNameResolver) {
    return null;
  }

  public String getLogSequenceName(DBNameResolver dbNameResolver) {
    return null;
  }

  @Override
  public String getQueryConditionSql(List<String> paraNameList) throws Exception {
    return null;
  }

  public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
    return null;
  }

  /**
   * 
   * @Description: 查询数据权限所需的流程数据SQL
   * @return
   */
  public String getQueryProcessRightGridDataSql(){
      // The CTE gathers each process's bindings from two sources: dimension rows of data type '1',
      // whose select value also serves as the bound data, and the port monitor rows. UNION drops
      // rows identical in all four columns, so a binding present in both sources counts once. For
      // example, process P1 with the same row in both sources and one extra monitor row gets
      // BIND_DATA_COUNT 2.
      String selectSql = " with atest AS ("+
                          "select  dime.c_process_code, dime.c_select_value c_bind_data, dime.c_select_value, dime.c_data_type  from  T_T_AUTO_PROCESS_DIMENSION dime where dime.c_data_type = '1'"+
                          " union "
                          + "select c_process_code,c_bind_data,c_select_value,c_data_type from R_AUTOMATIC_INST_PORT_MONITOR) ";
      
      // Process rows are limited to status other than 'D' and N_LATERST_FLAG = 0. The inner join
      // to T_S_WF_PROCESS_INFO drops processes with no workflow row. Both left joins keep
      // processes with no bindings, whose count NVL turns into 0, and processes with no rights,
      // whose right columns stay null. Rights are joined on the versionless code, so all versions
      // share one rights set. MAX(CASE ...) pivots one value per BROWSE, EDIT, EXE or AUTOEXE
      // type, and MAX keeps the larger value if a type has several rows. Ungrouped processes get
      // parent 'UNGROUP'.
      selectSql += "SELECT T.C_PROCESS_CODE,"+
                    "T.C_PROCESS_CODE_NOVERSION,"+
                    "T.C_PROCESS_NAME,"+
                    "N_START_TYPE, S.N_DEPLOY_STATE C_STATUS,"+
                    "NVL(T.C_PROCESS_GROUP_CODE,'UNGROUP') PARENT_CODE,"+
                    "NVL(D.count, 0) BIND_DATA_COUNT,"+
                    "'PROCESS' DATA_TYPE,"+
                    "T.C_EXECUTE_USER EXE_USER,  "+
                    "R.BROWSE_TYPE,"+
                    "R.BROWSE_VALUE,"+
                    "R.BROWSE_DISPLAY,"+
                    "R.EDIT_TYPE,"+
                    "R.EDIT_VALUE,"+
                    "R.EDIT_DISPLAY,"+
                    "R.EXE_TYPE,"+
                    "R.EXE_VALUE,"+
                    "R.EXE_DISPLAY,"+
                    "R.AUTOEXE_TYPE,"+
                    "R.AUTOEXE_VALUE,"+
                    "R.AUTOEXE_DISPLAY  "+
                    " FROM T_T_AUTO_PROCESS T   "+
                    "LEFT JOIN (SELECT C_PROCESS_CODE, COUNT(1) COUNT FROM atest "+
                    "GROUP BY C_PROCESS_CODE) D "+
                    "ON T.C_PROCESS_CODE = D.C_PROCESS_CODE   "+
                    "JOIN  T_S_WF_PROCESS_INFO S ON S.C_PROCESS_CODE = T.C_PROCESS_CODE   "+
                    "LEFT JOIN (SELECT C_PROCESS_CODE,  "+
                    "MAX(CASE WHEN C_RIGHT_TYPE = 'BROWSE' THEN C_DATA_TYPE END) BROWSE_TYPE,"+
                    " MAX(CASE WHEN C_RIGHT_TYPE = 'BROWSE' THEN C_DATA_VALUE END) BROWSE_VALUE,  "+
                    "MAX(CASE WHEN C_RIGHT_TYPE = 'BROWSE' THEN C_DATA_DISPLAY END) BROWSE_DISPLAY,  "+
                    "MAX(CASE WHEN C_RIGHT_TYPE = 'EDIT' THEN C_DATA_TYPE END) EDIT_TYPE,"+
                    " MAX(CASE WHEN C_RIGHT_TYPE = 'EDIT' THEN C_DATA_VALUE END) EDIT_VALUE,"+
                    " MAX(CASE WHEN C_RIGHT_TYPE = 'EDIT' THEN C_DATA_DISPLAY END) EDIT_DISPLAY,  "+
                    "MAX(CASE WHEN C_RIGHT_TYPE = 'EXE' THEN C_DATA_TYPE END) EXE_TYPE,  "+
                    "MAX(CASE WHEN C_RIGHT_TYPE = 'EXE' THEN C_DATA_VALUE END) EXE_VALUE, "+
                    "MAX(CASE WHEN C_RIGHT_TYPE = 'EXE' THEN C_DATA_DISPLAY END) EXE_DISPLAY,  "+
                    "MAX(CASE WHEN C_RIGHT_TYPE = 'AUTOEXE' THEN C_DATA_TYPE END) AUTOEXE_TYPE,  "+
                    "MAX(CASE WHEN C_RIGHT_TYPE = 'AUTOEXE' THEN C_DATA_VALUE END) AUTOEXE_VALUE, "+
                    "MAX(CASE WHEN C_RIGHT_TYPE = 'AUTOEXE' THEN C_DATA_DISPLAY END) AUTOEXE_DISPLAY  "+
                    "FROM T_T_AUTO_PROCESS_USER_RIGHT "+ 
                    " GROUP BY C_PROCESS_CODE) R  "+
                    "ON T.C_PROCESS_CODE_NOVERSION = R.C_PROCESS_CODE   "+
                    "WHERE T.C_STATUS <> 'D' "+
                    "AND T.N_LATERST_FLAG = 0   "+
                    "UNION   "+
                    "SELECT P.C_GROUP_CODE C_PROCESS_CODE,''"+
                    " C_PROCESS_CODE_NOVERSION,P.C_GROUP_NAME"+
                    " C_PROCESS_NAME, NULL N_START_TYPE,NULL C_STATUS, P.C_GROUP_CODE_P "+
                   "PARENT_CODE,NULL BIND_DATA_COUNT,'GROUP'"+
                   " DATA_TYPE,'' EXE_USER ,'' BROWSE_TYPE,'' BROWSE_VALUE,'' BROWSE_DISPLAY,'' EDIT_TYPE,'' EDIT_VALUE,"+
                   "'' EDIT_DISPLAY,'' EXE_TYPE,'' EXE_VALUE,'' EXE_DISPLAY,'' AUTOEXE_TYPE,'' AUTOEXE_VALUE,"+
                   "'' AUTOEXE_DISPLAY  "+
                 " FROM T_T_AUTO_PROCESS_GROUP P ";


      // The group branch lists the same 21 columns in the same order as the process branch, which
      // the UNION needs. In Oracle the empty strings are NULL, so group rows carry null rights,
      // DATA_TYPE 'GROUP' and their parent group code as PARENT_CODE, the same column through
      // which process rows point at their group.
      return selectSql;
  }

  /**
   * 
   * @Description: 删除流程权限数据SQL
   * @return
   */
  public String getDeleteProcessRightSql()
  {
      // There is no WHERE clause, so running this removes the right rows of every process, not
      // just one.
      return " DELETE FROM T_T_AUTO_PROCESS_USER_RIGHT ";
  }

  /**
   * 
   * @Description: 保存流程权限数据SQL
   * @return
   */
  public String getSaveProcessRightsSql()
  {
      // C_IDEN is drawn from the sequence. Callers bind five values in order: process code, right
      // type, data type, data value and display text.
      return " INSERT INTO T_T_AUTO_PROCESS_USER_RIGHT(C_IDEN,C_PROCESS_CODE,C_RIGHT_TYPE,C_DATA_TYPE,C_DATA_VALUE,C_DATA_DISPLAY) VALUES(SEQU_T_AUTO_PROCESS_USER_RIGHT.NEXTVAL,?,?,?,?,?) ";
      
  }

  /**
   * 
   * @Description: 通过用户，通过流程，查询托管单元数据权限SQL
   * @return
   */
  public String getQueryDataByProcessRightSql()
  {
      // Four UNION branches, one per grant path, each yield data codes the user may execute the
      // process on. Only EXE rights count, and only link or post data rows with N_CHECK_STATE 1. A
      // right row with C_DATA_TYPE 1 is matched against role codes, 2 against post codes and 0
      // against user codes. The third branch instead reads the users listed in the 'ProcessExec'
      // global parameter and does not filter by process. Bind seven values: user, process, user,
      // process, user, user, process.
      String selectProcessRightPortSql = " SELECT DISTINCT C.C_PORT_CODE "
                                  + "  FROM T_T_AUTO_PROCESS_USER_RIGHT A,  "
                                   + "  T_T_AUTO_ROLE_USER_LINK B,  "
                                   + "  T_T_AUTO_ROLE_USER_PORT C  "
                                  + "WHERE A.C_DATA_TYPE = 1  "
                                  + "  AND INSTR('|' || A.C_DATA_VALUE || '|',  '|' || B.C_ROLE_CODE || '|') > 0  "
                                  + "  AND B.C_IDEN = C.C_ROLE_USER_LINK_CODE  "
                                  + "  AND A.C_RIGHT_TYPE = 'EXE'  "
                                  + "  AND B.C_USER_CODE = ?  "
                                  + "  AND B.N_CHECK_STATE = 1  "
                                  + "  AND A.C_PROCESS_CODE = ? UNION  "     // 判断角色的权限
                                 + "SELECT DISTINCT C.C_DATA_CODE "
                                 + "  FROM T_T_AUTO_PROCESS_USER_RIGHT A,  "
                                 + "  R_S_FAST_CODE B,  "
                                 + "  T_S_USER_POST_DATA C  "
                                 + "WHERE A.C_DATA_TYPE = 2  "
                                 + "  AND INSTR('|' || A.C_DATA_VALUE || '|',  '|' || B.C_CODE || '|') > 0  "
                                 + "  AND B.C_CODE = C.c_post_code  "
                                 + "  AND A.C_RIGHT_TYPE = 'EXE'  "
                                 + "  AND c.C_USER_CODE = ?  "
                                 + "  AND c.N_CHECK_STATE = 1 and c.c_data_type = '1'  "
                                 + "  AND A.C_PROCESS_CODE = ? UNION "    // 判断岗位权限
                                 + " SELECT DISTINCT B.C_DATA_CODE "
                                 + "           FROM t_t_auto_gloab_param_val Z, "
                                 + "          T_S_USER_POST_DATA  B "
                                 + "          WHERE Z.C_PARAM_ID = (select f.c_iden from t_t_auto_gloab_param f where f.c_param_code = 'ProcessExec') "
                                 + "           and Z.N_TYPE = 0 "
                                 + "           AND INSTR('|' || Z.C_VALUE || '|',          '|' || B.C_USER_CODE || '|') > 0 "
                                 + "            AND B.C_DATA_TYPE = '1' "
                                 + "            AND B.C_USER_CODE = ? "      // 判断用户组权限
                                 + "           AND B.N_CHECK_STATE = 1 "
                                 + "UNION "
                                 + "SELECT DISTINCT B.C_DATA_CODE "
                                 + "  FROM T_T_AUTO_PROCESS_USER_RIGHT A,  "
                                 + "  T_S_USER_POST_DATA  B  "
                                 + "WHERE A.C_DATA_TYPE = 0  "
                                 + "  AND A.C_RIGHT_TYPE = 'EXE'  "
                                 + "  AND INSTR('|' || A.C_DATA_VALUE || '|',  '|' || B.C_USER_CODE || '|') > 0  "
                                 + "  AND B.C_DATA_TYPE = '1'  "
                                 + "  AND B.C_USER_CODE = ? "
                                 + "\t AND B.N_CHECK_STATE = 1  "
                                 + "  AND A.C_PROCESS_CODE = ? ";              // 判断用户权限
                                 
                  
     // The stored values are pipe-separated lists, and wrapping both sides in '|' makes INSTR
     // match whole entries only. For example, '|R1|R12|' contains '|R12|', but a value 'R12'
     // alone, wrapped as '|R12|', does not contain '|R1|'. UNION also merges duplicate codes
     // across branches, and the result column takes the name C_PORT_CODE from the first branch.
     return selectProcessRightPortSql;
  }
  
  

  /**
   * 
   * @Description: 获取判断用户具有托管单元数据权限的Sql
   * @return
   */
  public String isContainDataByProcessRight()
  {
      // Same grant paths as the port query, each narrowed to one data code. Any returned row
      // means the user holds the right. Bind order is user, process, code, user, process, code,
      // user, code, user, process, code: eleven parameters.
      return "SELECT DISTINCT C.C_PORT_CODE " + " FROM T_T_AUTO_PROCESS_USER_RIGHT A, "
                        + "  T_T_AUTO_ROLE_USER_LINK B, "
                        + "  T_T_AUTO_ROLE_USER_PORT C "
                        + "  WHERE A.C_DATA_TYPE = 1 "
                        + "   AND INSTR('|' || A.C_DATA_VALUE || '|',  '|' || B.C_ROLE_CODE || '|') > 0 "
                        + "  AND B.C_IDEN = C.C_ROLE_USER_LINK_CODE "
                        + "  AND A.C_RIGHT_TYPE = 'EXE' "
                        + "  AND B.C_USER_CODE = ? "
                        + "  AND B.N_CHECK_STATE = 1 "
                        + "  AND A.C_PROCESS_CODE = ? "  
                        + "    AND  C.C_PORT_CODE = ? "
                        + "  UNION "
                        + " SELECT DISTINCT C.C_DATA_CODE "
                        + "  FROM T_T_AUTO_PROCESS_USER_RIGHT A, "
                        + "   R_S_FAST_CODE B, "
                        + "   T_S_USER_POST_DATA C "
                        + " WHERE A.C_DATA_TYPE = 2 "
                        + "   AND INSTR('|' || A.C_DATA_VALUE || '|',  '|' || B.C_CODE || '|') > 0 "
                        + "   AND B.C_CODE = C.c_post_code "
                        + "   AND A.C_RIGHT_TYPE = 'EXE' "
                        + "   AND c.C_USER_CODE = ? "
                        + "   AND c.N_CHECK_STATE = 1 and c.c_data_type = '1' "
                        + "   AND A.C_PROCESS_CODE = ? "
                        + "  AND C.C_DATA_CODE =  ? "
                        + " UNION "
                        + " SELECT DISTINCT B.C_DATA_CODE "
                        + "   FROM t_t_auto_gloab_param_val Z, "
                        + "   T_S_USER_POST_DATA  B "
                        + "  WHERE Z.C_PARAM_ID = (select f.c_iden from t_t_auto_gloab_param f where f.c_param_code = 'ProcessExec') "
                        + "   and Z.N_TYPE = 0 "
                        + "   AND INSTR('|' || Z.C_VALUE || '|',  '|' || B.C_USER_CODE || '|') > 0 "
                        + "   AND B.C_DATA_TYPE = '1' "
                        + "   AND B.C_USER_CODE = ? "
                        + "   AND B.N_CHECK_STATE = 1 "
                        + "   AND B.C_DATA_CODE =  ? "


                        +" UNION "+
                        " "+
                         "  SELECT DISTINCT B.C_DATA_CODE"+
                         "  FROM T_T_AUTO_PROCESS_USER_RIGHT A,"+
                          "   T_S_USER_POST_DATA  B"+
                           "   WHERE A.C_DATA_TYPE = 0 "+
                           "   AND A.C_RIGHT_TYPE = 'EXE'"+
                          "   AND INSTR('|' || A.C_DATA_VALUE || '|',  '|' || B.C_USER_CODE || '|') > 0"+
                           "   AND B.C_DATA_TYPE = '1' "+
                         " AND B.C_USER_CODE = ?"+
                          "   AND B.N_CHECK_STATE = 1\t\t"+
                          " AND A.C_PROCESS_CODE = ?"+
                           "   AND B.C_DATA_CODE =  ?  "
;
  }
}
