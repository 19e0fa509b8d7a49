/*
 * Builds SQL text for reading the interface port configuration table; the insert, update, delete,
 * select, recycle-table and log-sequence builders return null, so only the query methods produce
 * SQL. getQueryConditionSql first turns requested parameter names into WHERE conditions through
 * setWhereSql, then, unless c_area_code is requested, limits ports to those the logged-in user may
 * see through the session's user and post codes. getQueryConditionCountSql wraps that query in a
 * count. The two user-and-post queries share getUserCodeAndPostCodes, which fails when no post
 * code is present, and callers bind parameters in the order their placeholders appear in the text.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao;

import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.right.constants.RightConstants;

import java.util.List;

/**
 * @desc 接口组合配置表SQL构造类
 *
 */
public class InterfacePortSqlBuilder implements SQLBuilder{


    public String buildInsertSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildDeleteSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildSelectSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
        return dbNameResolver.getTableName(InterfacePortTableName.InterfacePort);
    }


    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }


    /**
     * Enum.valueOf is exact and case-sensitive: "portCode" passes the portCode constant to the
     * resolver, while "PortCode" or any unknown name throws IllegalArgumentException.
     */
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        return dbNameResolver.getColumnName(InterfacePortColumnName.valueOf(name));
    }


    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        String retSql = "";
        StringBuffer buf = new StringBuffer();
        StringBuffer valueFieldbuf = new StringBuffer();
        try {
            // Conditions are built first so they can be appended after the optional port
            // restriction; setWhereSql leaves them without a trailing AND.
            this.setWhereSql(valueFieldbuf, paraNameList);
            buf.append(" select a.C_IDEN,a.C_REPORT_CODE,a.C_PORT_CODE,a.C_PORT_NAME,a.C_PORT_TYPE,a.N_EXP_DATE_OFFSET,a.C_EXP_STYLE_CONFIG,");
            buf.append(" a.c_catalog_code,a.c_page_name, ");
            buf.append(" a.c_parent_port_code, "); //父组合
            buf.append(" a.N_IF_APPEND_SHEET, ");
            buf.append(" a.C_EXP_PORT_CODES,a.C_EXP_PORT_CLS_CODES,a.C_HB_SPECIAL_CONFIG,a.C_STATE,a.C_TRANSPORT_SEAT_CODE,a.C_DV_DATE_TYPE,a.C_HDAY_CODE,c_isvalue_confirmed,a.C_HOLIDAY_DATA_EXP,");
            buf.append(" a.C_REPEAT_STRAGETY, ");
            buf.append(" a.C_POINTKEEP_MODEL,");

            // A null or blank actual file name falls back to the file name of the matching basic
            // report row; the left join keeps ports whose report code has no basic row, and then
            // both can be null.
            buf.append("(case when a.C_ACTUAL_FILENAME is null or trim(a.C_ACTUAL_FILENAME) is null then b.C_FILE_NAME else a.C_ACTUAL_FILENAME end) as c_actual_filename, ");
            buf.append(" C_EXPORT_BASE_DAY,C_DV_PORT_CLS,C_ISPOSITIVE_DATA_EXP, ");
            buf.append(" a.c_capital_type,a.c_mul_port_exp,a.c_glrqs_type,a.c_check_xjce,a.n_repeat_frequency,a.C_ISMUST_DATA_EXP, ");//是否必做日导出净值
            buf.append(" a.C_MAIN_TITLE,a.C_TAB_DATE_TYPE,a.C_TAB_DATE_FORMAT, ");
            // A missing path type is returned as 'PM_LOCAL' rather than null.
            buf.append(" a.C_EXP_CA_CODES,a.C_EXP_PATH,nvl(a.C_PATH_TYPE,'PM_LOCAL') as C_PATH_TYPE,a.c_km_code,a.C_CONFIRM_NAV,a.C_ISMERGE,a.C_TA_SOURCE,A.C_CURRENCY_PAIR ");
            buf.append(", a.N_EXP_DATE_OFFSET_EXT "); // 是否包涵取数上表时点一致
            buf.append(", a.C_GROUP_TYPE , a.C_FINAREPORT_TYPE, a.C_EXP_MD5_FILE "); // 是否按基金类型生成按基金财务报表
            buf.append(", a.C_KM_CODE_NOTPOINT, a.N_HALFYEAR_YEAR_END_MUSTEXP, a.C_DC_CODES, a.C_CA_CODES "); // 组合中半年年末必做日数据导出
            buf.append(" ,a.C_EXP_KMLEVEL, a.C_BASE_CLS_DAY_SETT ");
            buf.append(" ,a.C_TC_MODEL, a.C_IS_TC_HOLIDAY "); // 流转净值自动重算模型
            buf.append(" FROM t_r_trep_def_if_port a ");
            buf.append(" left join T_R_TREP_DEF_BASIC b on a.c_report_code = b.c_rep_code");
            // The constant 1=1 lets each following condition be joined the same way; the AND left
            // dangling here is removed later when nothing follows it.
            buf.append(" where 1=1 AND ");

            // Passing c_area_code as a parameter name skips the per-user port restriction;
            // otherwise the port code must fall in the user's permitted set.
            if (!paraNameList.contains("c_area_code")) {
                buf.append(" a.c_port_code in(");
                String userCode = ContextFactory.getContext().getLogInfo().getLoggingUserCode();

                String postCode = ContextFactory.getContext().getLogInfo().getLoggingPostCode();
                // A null or empty post code stops the query with YssException instead of producing
                // an empty IN list.
                if (postCode == null || postCode.equalsIgnoreCase("")) {

                    Logger logger = LogManager.getLogger(this.getClass());
                    logger.error("岗代码为空。");
                    throw new YssException("缺少岗位信息！");
                }

                String[] postsArray = postCode.split(",");

                StringBuilder posts = new StringBuilder();

                String postStr ="";
                for (String post : postsArray) {
                    posts.append("'").append(post).append("',");
                }

                // Reached when the post code holds only commas: ",".split(",") yields an empty
                // array, nothing is appended, and the same exception is thrown.
                if(posts.toString().isEmpty()){
                    throw new YssException("缺少岗位信息！");
                }

                postStr = posts.toString();

                // Drops the last comma, so posts "P1,P2" become 'P1','P2'.
                postStr = postStr.substring(0,postStr.length() - 1);

                // With RightConstants.isFastRight the permitted ports come from a bound array
                // parameter whose placeholder comes before any setWhereSql placeholders; otherwise
                // they are looked up in t_s_user_rela for this user and the listed posts, with
                // those values written into the SQL text itself.
                if(RightConstants.isFastRight) {
                    buf.append("select * from table(?)) AND ");
                } else {
                    buf.append("select C_PORT_CODE from t_s_user_rela x where x.c_user_code = '").append(userCode);
                    buf.append("' and c_post_code in (").append(postStr).append(")) AND ");
                }
            }
            if (valueFieldbuf.length() > 0) {
                buf.append(valueFieldbuf);
            }
            // The trailing " AND " when no other condition follows it.
            StringUtil.delLastSplitMark(buf, " AND ");
            // When SqlUtil reports a search-type value among the parameter names, rows are ordered
            // by state first; port type and port code always give the final order.
            buf.append(" order by ");
            //按是否有效排序
            if(SqlUtil.isSearchTypeValueExists(paraNameList)){
                buf.append(" c_state asc , ");
            }
            buf.append(" a.c_port_type, a.c_port_code ");

            // The string is taken before the finally block clears both buffers, so clearing cannot
            // change the returned SQL.
            retSql = buf.toString();
        } catch (Exception ex) {
            throw ex;
        } finally {
            StringUtil.clearStringBuffer(buf);
            StringUtil.clearStringBuffer(valueFieldbuf);
        }
        return retSql;
    }

    /**
     * Counts the rows of the full query, ORDER BY included, as a subquery with the result column
     * CNT; it needs the same parameters in the same order as getQueryConditionSql.
     */
    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        String retSql = "";
        StringBuffer buf = new StringBuffer();
        try {
            buf.append(" SELECT count(*) as CNT FROM (");
            buf.append(getQueryConditionSql(paraNameList)).append(")");
            retSql = buf.toString();
        } catch (Exception ex) {
            throw ex;
        } finally {
            StringUtil.clearStringBuffer(buf);
        }
        return retSql;
    }

    /**
     * Names match case-insensitively; each recognised name appends one condition in list order,
     * and unrecognised names such as c_area_code add nothing. Every condition except SearchAudit
     * and SearchUnAudit adds one placeholder (ARRAY_PortCode as a table-valued array), so bind
     * values follow the order of the recognised names in paraNameList.
     */
    private void setWhereSql(StringBuffer valueFieldbuf, List<String> paraNameList){

        for(String fieldName : paraNameList){
            if(fieldName.equalsIgnoreCase("reportCode")){
                valueFieldbuf.append(" a.c_report_code = ? AND ");
            }
           else if(fieldName.equalsIgnoreCase("ARRAY_PortCode")){
                valueFieldbuf.append(" a.c_Port_Code in(select * from table(?)) AND ");
            }
            else if(fieldName.equalsIgnoreCase("PortType")){
                valueFieldbuf.append(" a.c_Port_type = ? AND ");
            }
            else if(fieldName.equalsIgnoreCase("ExpDateOffset")){
                valueFieldbuf.append(" a.N_exp_date_offset = ? AND ");
            }else if(fieldName.equalsIgnoreCase("HBSpecialConfig")){
                valueFieldbuf.append(" a.c_HB_SPecial_config = ? AND ");
            }
            else if(fieldName.equalsIgnoreCase("ExpStyleConfig")){
                valueFieldbuf.append(" a.c_exp_style_config = ? AND ");
            }
            else if(fieldName.equalsIgnoreCase("State")){
                valueFieldbuf.append(" a.c_state = ? AND ");
            }
            else if(fieldName.equalsIgnoreCase("TransportSeatCode")){
                valueFieldbuf.append(" a.c_transport_seat_code = ? AND ");
            }
            else if(fieldName.equalsIgnoreCase("c_catalog_code")){
                valueFieldbuf.append(" a.c_catalog_code = ? AND ");
            }
            else if(fieldName.equalsIgnoreCase("c_page_name")){
                valueFieldbuf.append(" a.c_page_name = ? AND ");
            }
            else if("SearchAudit".equalsIgnoreCase(fieldName)){//审核状态筛选
                valueFieldbuf.append(" a.c_state = 'ENAB' AND ");
            }
            else if ("SearchUnAudit".equalsIgnoreCase(fieldName)){
                valueFieldbuf.append(" a.c_state = 'DISB' AND ");
            }
        }

        // Leaves the conditions joined by AND with no trailing separator, e.g. reportCode then
        // State give the c_report_code and c_state conditions joined by one AND.
        if(valueFieldbuf.length() > 0){//去掉最后一个“ AND ”字符。
            StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
        }

    }




    /**
     * 获取当前用户岗位下的组合与组合群组的组合代码
     * @return
     */
    public String getUnionGroupPortCodeSql() throws Exception {

        // Has one placeholder, table(?), for the ports of the user's port groups; these are
        // unioned with the user's post data rows of type '1', and UNION also drops duplicate
        // codes.
        StringBuffer buf = new StringBuffer();
        StringBuffer userCode = new StringBuffer();
        StringBuffer postCode = new StringBuffer();

        try {
            this.getUserCodeAndPostCodes(userCode, postCode);
        } catch (Exception e) {
            throw e;
        }

        buf.append("select x.C_DATA_CODE from T_S_USER_POST_DATA x ");
        buf.append("\t\t\t\t   where x.c_user_code = '").append(userCode).append("' ");
        buf.append("\t\t\t\t\t\t and x.c_post_code in (").append(postCode).append(") ");
        buf.append("\t\t\t\t\t\t and x.c_data_type = '1' ");
        buf.append("union ");
        buf.append("select * from table(?) ");//组合群组的组合

        return buf.toString();



    }


    /**
     * 获取同步的群组代码
     *
     */
    public String getDataCodeByUserAndPostSql() throws Exception {

        // Uses the same user and post filter as getUnionGroupPortCodeSql but selects data codes of
        // type 'GROUP' and has no placeholder.
        StringBuffer buf = new StringBuffer();
        StringBuffer userCode = new StringBuffer();
        StringBuffer postCode = new StringBuffer();

        try {
            this.getUserCodeAndPostCodes(userCode, postCode);
        } catch (Exception e) {
            throw e;
        }

        buf.append("select C_DATA_CODE from T_S_USER_POST_DATA x ");
        buf.append("\t\t\t\t   where x.c_user_code = '").append(userCode).append("' ");
        buf.append("\t\t\t\t\t\t and c_post_code in (").append(postCode).append(") ");
        buf.append("\t\t\t\t\t\t and c_data_type = 'GROUP' ");


        return buf.toString();
    }

    //取登录用户代码与岗位代码，岗位代码以带引号的逗号分隔列表写入postCode
    private void getUserCodeAndPostCodes(StringBuffer userCode, StringBuffer postCode) throws Exception{
        // The user code is appended as returned; unlike the post code, it is not checked.
        userCode.append(ContextFactory.getContext().getLogInfo().getLoggingUserCode());
        String postCodeTmp = ContextFactory.getContext().getLogInfo().getLoggingPostCode();

        if (postCodeTmp == null ||  "".equalsIgnoreCase(postCodeTmp)) {
            Logger logger = LogManager.getLogger(this.getClass());
            logger.error("岗代码为空。");
            throw new YssException("缺少岗位信息！");
        }

        String[] postsArray = postCodeTmp.split(",");



        StringBuilder posts = new StringBuilder();

        String postStr ="";
        for (String post : postsArray) {
            posts.append("'").append(post).append("',");
        }

        if(posts.toString().isEmpty()){
            throw new YssException("缺少岗位信息！");
        }

        postStr = posts.toString();

        // Strips the trailing comma, so postCode receives e.g. 'A','B', ready for an IN list.
        postStr = postStr.substring(0,postStr.length() - 1);

        postCode.append(postStr);


    }




    /**
     * 获取报表对应的接口组合配置
     */
    public String getQueryAllReportInterfacePort(boolean hasPortCode,boolean expDefault){
        // Placeholder order is page name, catalog code, report code, then the port-code array when
        // hasPortCode, then a second report code when expDefault. The page's EXP_PORT rows are
        // combined with the report's EXP_INTERFACE rows, and UNION drops exact duplicate rows.
        StringBuffer buf = new StringBuffer(" select * from (");
        if(hasPortCode){
            buf.append("select * from t_r_trep_def_if_port where c_page_name = ? and c_catalog_code = ? and c_report_code = ? and c_port_code in (select * from table(?)) and c_if_type = 'EXP_PORT' ");
        }else {
            buf.append("select * from t_r_trep_def_if_port where c_page_name = ? and c_catalog_code = ? and c_report_code = ? and c_if_type = 'EXP_PORT' ");
        }
        if(expDefault){
            buf.append("union ");
            buf.append("select * from t_r_trep_def_if_port where c_report_code = ? and c_if_type = 'EXP_INTERFACE' ");
        }
        // The outer select applies one port-code ordering to both branches of the union.
        buf.append(" ) order by c_port_code ");
        return buf.toString();
    }

}
