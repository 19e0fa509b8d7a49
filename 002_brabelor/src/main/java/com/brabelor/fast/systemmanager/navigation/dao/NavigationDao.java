/*
 * Reads and writes rows of t_s_navigation through hand-written JDBC, keeping the navigation data
 * in a character-stream (CLOB) column. The list forms of insert and updateById open their own
 * connection and turn off autocommit. They run the single-row form for each item on that shared
 * connection and commit once, so the single-row forms neither commit nor close the connection. The
 * single-row insert acts as an upsert keyed on the id. Queries take their SQL from the injected
 * SQLBuilder, bind map values by position and read the CLOB back through getColValue.
 */
package com.brabelor.fast.systemmanager.navigation.dao;

import com.brabelor.fast.systemmanager.support.navigation.pojo.Navigation;
import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.IEffectivable;
import com.brabelor.framework.api.common.co.ParamPojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.InvalidParametersException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.AutoDateProc;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.CloseUtil;

import java.io.BufferedReader;
import java.io.StringReader;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NavigationDao extends GeneralDao {
    public static final String NavigationDataType = "Navigation";

    public static final String NavigationDataCodePrefix = "Navigation_";
    public NavigationDao(DbPool pool,SQLBuilder sqlBuilder)
    {
        super(pool,sqlBuilder);
    }
    /**
     * Writes every item in one transaction and returns one id per item in list order, with an
     * empty string for items that already existed and were updated. A null list is rejected; an
     * empty list opens a connection, commits and returns an empty list.
     */
    @Override
    public <T extends BaseBean> List<String> insert(List<T> list) throws DataAccessException {
        List<String> cidenList = new ArrayList<String>();
        Connection conn = null;
        String ciden;
        try {
            if (list == null) {
                throw new InvalidParametersException("list数据不能为空");
            }

            conn = this.loadNewConnection();
            // With autocommit off, no row is committed until every item has been written.
            conn.setAutoCommit(false);
            for (T pojo : list) {
                //连接在外部接管
                ciden = this.insert(pojo, conn);
                cidenList.add(ciden);
            }
            conn.commit();
            // Autocommit is restored only on success, before the connection is handed to
            // releaseConnection.
            conn.setAutoCommit(true);
        } catch (Exception ex) {
            // Exceptions of the framework runtime type are rethrown as they are, cast to
            // DataAccessException; anything else is logged and wrapped with its message.
            if (ex instanceof YssRuntimeException) {
                throw (DataAccessException) ex;
            } else {
                logger.log("保存失败：" + ex.getMessage());
                throw new DataAccessException("保存失败：" + ex.getMessage(), ex);
            }
        } finally {
            releaseConnection(conn);
        }
        return cidenList;
    }

    /**
     * Writes one navigation on the caller's connection. If a row with the same id exists, it is
     * updated and an empty string is returned. Otherwise a new id is taken from the
     * SEQU_s_navigation sequence, the row is inserted under it and that id is returned. The
     * navigation data must not be null.
     */
    @Override
    public <T extends BaseBean> String insert(T baseBean, Connection conn) throws DataAccessException {
        String ciden = "";
        try{
        Navigation nav = (Navigation) baseBean;
        StringBuffer buf = new StringBuffer();
        PreparedStatement pstmt = null;
        PreparedStatement pstmt1 = null;
        PreparedStatement stm = null;
        ResultSet rs = null;
        try {
            // 插入前检查记录是否已经存在
            buf.append("select * from t_s_navigation where c_iden = ?");
            pstmt1 = conn.prepareStatement(buf.toString());
            pstmt1.setString(1, nav.getId());
            rs = pstmt1.executeQuery();
            // The buffer is cleared so the same StringBuffer can hold the next statement.
            buf.setLength(0);
            if (rs.next()) {
                // update
                buf.append(" update t_s_navigation set c_user_code = ?,"
                        + "c_nav_text = ?,"
                        + "c_nav_data = ? ");
                buf.append(" where c_iden = ? ");
                pstmt = conn.prepareStatement(buf.toString());
                pstmt.setString(1, nav.getC_USER_CODE());
                pstmt.setString(2, nav.getC_NAV_TEXT());
                StringReader strClob = null;
                // An empty text is written as a single space with length 1; otherwise the length
                // passed is the text's char count, e.g. "abc" gives 3.
                if(nav.getC_NAV_DATA().equalsIgnoreCase(""))
                {
                    strClob = new StringReader(" ");
                    pstmt.setCharacterStream(3, strClob, 1);
                }
                else
                {
                    strClob = new StringReader(nav.getC_NAV_DATA());
                    pstmt.setCharacterStream(3, strClob, nav.getC_NAV_DATA().length());
                }
                pstmt.setString(4, nav.getId());
                pstmt.executeUpdate();
            } else {
                // insert
                ciden = getSequenceNextNumber(conn, "SEQU_s_navigation");
                buf.append(" INSERT INTO t_s_navigation(C_IDEN, ");
                buf.append(" c_user_code,c_nav_text,c_nav_data) ");
                buf.append(" values(?,?,?,?) ");
                pstmt = conn.prepareStatement(buf.toString());
                pstmt.setString(1, ciden);
                pstmt.setString(2, nav.getC_USER_CODE());
                pstmt.setString(3, nav.getC_NAV_TEXT());
                StringReader strClob = null;
                // Same rule as the update branch: an empty text is stored as one space.
                if(nav.getC_NAV_DATA().equalsIgnoreCase(""))
                {
                    strClob = new StringReader(" ");
                    pstmt.setCharacterStream(4, strClob, 1);
                }
                else
                {
                    strClob = new StringReader(nav.getC_NAV_DATA());
                    pstmt.setCharacterStream(4, strClob, nav.getC_NAV_DATA().length());
                }
                pstmt.executeUpdate();
            }
        }
        catch (Exception ex) {
            // The outer catch below catches this too and wraps it once more with the same message;
            // it is also where a failed cast to Navigation ends up.
            throw new DataAccessException("插入失败：" + ex.getMessage(), ex);
        }
        finally {
            // Statements and the result set are closed here, but the connection stays open for the
            // caller.
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt, stm);
            closeStatementFinal(pstmt1);
            StringUtil.clearStringBuffer(buf);
        }
        return ciden;
        } catch (Exception e) {
            throw new DataAccessException(e.getMessage(), e);
        }
    }

    /**
     * Runs the builder's condition query and maps every row to a Navigation; the clazz argument is
     * not used. Values are bound in the order of the names returned by getParaName.
     */
    @Override
    public List<BasePojo> queryByCondition(HashMap<String, Object> paraMap, Class<?> clazz) {
        List<BasePojo> pojoList = new ArrayList<BasePojo>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        Navigation nav = null;
        try {
            List<String> paraNameList = getParaName(paraMap);
            conn = loadNewConnection();
            sql = sqlbuilder.getQueryConditionSql(paraNameList);
            pstmt = conn.prepareStatement(sql);
            logger.log(sql);

            // When SqlUtil reports a search-type entry, the last name is removed so it is not
            // bound as a value.
            if (SqlUtil.isSearchTypeValueExists(paraNameList)) {
                paraNameList.remove(paraNameList.size() - 1);
            }
            // Binding happens only when the SQL has placeholders; the query from
            // NavigationSqlBuilder has none, so with that builder the map values are ignored.
            if (sql.indexOf("?") > -1) {
                int index = 1;
                for (String valueFieldName : paraNameList) {
                    // N_CHECK_STATE is skipped without advancing index, so later names shift down:
                    // [C_USER_CODE, N_CHECK_STATE, C_NAV_TEXT] bind to positions 1 and 2.
                    if ("N_CHECK_STATE".equalsIgnoreCase(valueFieldName)) {
                        continue;
                    } else if (valueFieldName.startsWith("ARRAY_")) { //处理不定量的查询条件
                        // The value is turned into a string, and sqlOverLongCondition makes it
                        // into a SQL array bound as one parameter.
                        pstmt.setArray(index, sqlOverLongCondition(String.valueOf(paraMap.get(valueFieldName)), conn));
                    } else {
                        Object paraValue = paraMap.get(valueFieldName);
                        if(paraValue instanceof Date)
                        {
                            // java.util.Date values are converted to java.sql.Date for setDate;
                            // everything else goes through setObject.
                            java.sql.Date dateValue = new java.sql.Date(((Date)paraValue).getTime());
                            pstmt.setDate(index,dateValue);
                        }
                        else{
                            pstmt.setObject(index, paraValue);
                        }
                        logger.log(index + ":" + paraValue);

                    }
                    index++;
                }
            }
            rs = pstmt.executeQuery();
            while (rs.next()) {
                nav = new Navigation();
                nav.setId(rs.getString("c_iden"));
                nav.setC_USER_CODE(rs.getString("c_user_code"));
                nav.setC_NAV_TEXT(rs.getString("c_nav_text"));
                // getColValue reads the CLOB as text, so a null column becomes an empty string.
                nav.setC_NAV_DATA(getColValue(rs, "C_NAV_DATA"));
                ((List) pojoList).add(nav);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return pojoList;
    }
    /**
     * Updates every item by id in one transaction on a new connection; a null or empty list is
     * rejected before any connection is opened.
     */
    @Override
    public <T extends BasePojo> void updateById(List<T> pojoList) throws DataAccessException {

        Connection conn = null;
        boolean bTrans = false;
        try {
            if (pojoList == null || pojoList.size() == 0) {
                throw new InvalidParametersException("baseBean数据实例不能为空");
            }

            conn = this.loadNewConnection();
            // bTrans is still false here, so this turns autocommit off.
            conn.setAutoCommit(bTrans);

            // From here on the flag marks an open transaction.
            bTrans = true;
            for (T pojo : pojoList) {
                this.updateById(pojo, conn);
            }
            conn.commit();
            // bTrans is true at this point, so autocommit is turned back on; the flag is then
            // cleared to mark the transaction as finished.
            conn.setAutoCommit(bTrans);
            bTrans = false;
        } catch (Exception ex) {
            throw new DataAccessException("更新失败：" + ex.getMessage(), ex);
        } finally {
            // endTransFinal gets true only if a failure came after autocommit was turned off and
            // before the flag was cleared.
            endTransFinal(conn, bTrans);
            releaseConnection(conn);
        }
    }

    /**
     * Updates one row by id on the caller's connection without committing; it never creates a row,
     * so an unknown id changes nothing.
     */
    @Override
    public <T extends BasePojo> void updateById(T basePojo, Connection conn) throws DataAccessException {
        Navigation nav = (Navigation) (Object) basePojo;
        StringBuffer buf = new StringBuffer();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            // For IEffectivable pojos, and only when n_check is 0, AutoDateProc runs
            // inEffectiveDate and then effectiveData on this connection before the row is written.
            // The pojo must also be a ParamPojo for these casts.
            if (((Object) basePojo instanceof IEffectivable) && (n_check == 0)) {
                autDateProc = new AutoDateProc(this.dbNameResolver, sqlbuilder, conn);
                autDateProc.inEffectiveDate((ParamPojo) basePojo);
                autDateProc.effectiveData((ParamPojo) basePojo);
            }

            buf.append("UPDATE t_s_navigation SET ");
            buf.append("C_USER_CODE = ?, ");
            buf.append("C_NAV_TEXT = ?, ");
            buf.append("C_NAV_DATA = ? ");
            buf.append(" WHERE C_IDEN = ? ");
            pstmt = conn.prepareStatement(buf.toString());
            pstmt.setString(1, nav.getC_USER_CODE());
            pstmt.setString(2, nav.getC_NAV_TEXT());
            StringReader strClob = new StringReader(nav.getC_NAV_DATA());
            // Here an empty text is sent as a zero-length stream rather than the single space that
            // insert uses; otherwise the length is the char count.
            pstmt.setCharacterStream(3, strClob,(nav.getC_NAV_DATA()).equalsIgnoreCase("")?0:nav.getC_NAV_DATA().length());
            pstmt.setString(4, nav.getId());
            pstmt.executeUpdate();
        } catch (Exception ex) {
            throw new DataAccessException("更新失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            StringUtil.clearStringBuffer(buf);
        }
    }

    /**
     * Returns a CLOB column as one string. A null column gives an empty string; on a read error
     * the error is logged and whatever was read so far is returned.
     */
    private String getColValue(ResultSet rs, String name) {
        StringBuffer strBuff = new StringBuffer();
        Clob clob = null;
        BufferedReader br = null;
        try {
            clob = rs.getClob(name);
            if (clob == null) {
                return "";
            }
            br = new BufferedReader(clob.getCharacterStream());
            String line = br.readLine();
            while (line != null) {
                strBuff.append(line);
                line = br.readLine();
                // A separator is added only when another line follows, so line endings come back
                // as \n and a final line break is dropped: "a\r\nb\n" returns "a\nb".
                if (line != null) {
                    strBuff.append("\n");
                }
            }
        } catch (Exception ex) {
            logger.log("获取CLOB字段值出错", ex);
        } finally {
            CloseUtil.close(br);
        }
        return strBuff.toString();
    }
}
