/*
 * Adds map-driven DELETE and UPDATE to the framework GeneralDao for tables described by an
 * MQBaseSQLBuilder. Each operation has two forms. One opens its own connection, runs one
 * transaction and releases the connection; the other builds the statement on a caller-supplied
 * connection and never commits. Condition map keys become 'key=?' predicates whose values
 * setConditionFieldsValue binds by key prefix. An optional raw condition stored on the builder is
 * appended after them and reset to null once each statement finishes, success or failure.
 */
package com.brabelor.fast.mq.support.manager.dao.base;

import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.InvalidDataException;
import com.brabelor.framework.api.exception.InvalidParametersException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.SysUtil;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Map;

public class MQBaseDao extends GeneralDao {
    public MQBaseDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
    }

    /**
     * 删除
     * @param <T>
     * @param condition
     * @throws DataAccessException
     */
    public <T extends BaseBean> void delete(Map<String, Object> condition) throws DataAccessException {
        Connection conn = null;
        // bTrans stays true if anything fails between disabling auto-commit and the commit, and
        // that flag is what endTransFinal receives in finally.
        boolean bTrans = false;
        try {
            // 获取数据连接
            conn = loadNewConnection();
            // 设置事务提交方式
            conn.setAutoCommit(false);
            bTrans = true;
            // Runs on this same connection, so the delete joins this transaction; the inner method
            // never commits.
            delete(condition, conn);
            conn.commit();
            conn.setAutoCommit(true);
            bTrans = false;
        } catch (Exception ex) {
            if (ex instanceof YssRuntimeException) {
                throw (DataAccessException) ex;
            }
            // Failures other than the rethrown runtime type are logged and wrapped in
            // DataAccessException with the cause kept.
            logger.log("更新失败：" + ex.getMessage());
            throw new DataAccessException("更新失败：" + ex.getMessage(), ex);
        } finally {
            // Runs on every path, including when loadNewConnection failed and conn is still null.
            endTransFinal(conn, bTrans);
            releaseConnection(conn);
        }
    }

    /**
     * Builds 'delete from <table> A where k1=? and k2=? ' from the non-null map entries, then
     * binds them in the same iteration order. Keys are inserted verbatim as SQL, so they must be
     * real column names. With no usable entries and no extend condition there is no where clause
     * and every row is removed.
     */
    public <T extends BaseBean> void delete(Map<String, Object> condition, Connection conn) throws DataAccessException {
        PreparedStatement pstmt = null;
        StringBuffer wheres = new StringBuffer();
        String extendSqlCondition = null;
        int index = 1;
        try {
            StringBuffer sqlBuffer = new StringBuffer();
            sqlBuffer.append("delete from ");
            sqlBuffer.append(sqlbuilder.getTableName(dbNameResolver));
            sqlBuffer.append(" A "); 
            if (condition != null && condition.size() > 0) {
                for (Map.Entry<String, Object> item : condition.entrySet()) {
                    // Null values are skipped here and in the binding loop alike, keeping
                    // placeholders and parameters equal in number; an all-null map behaves like an
                    // empty one.
                    if(item.getValue() == null){
                        continue;
                    }
                    wheres.append(item.getKey() + "=? and ");

                }

                if (wheres.length() > 0) {
                    sqlBuffer.append(" where ");
                    // Cuts the trailing 'and ' (4 characters): 'C_IDEN=? and ' becomes 'C_IDEN=?
                    // '.
                    sqlBuffer.append(wheres.substring(0, wheres.length() - 4));
                }
            }

            // The cast throws if the builder is not an MQBaseSQLBuilder; that exception is wrapped
            // in DataAccessException below.
            extendSqlCondition = ((MQBaseSQLBuilder) sqlbuilder).getExtendQueryCondition();
            if (!StringUtil.IsNullOrEmptyT(extendSqlCondition)) {
                // The extend condition follows the predicates or 'where 1=1 ' directly, so it must
                // start with its own connector, e.g. " and A.C_APPCODE='X'"; the query builders
                // instead insert the AND themselves.
                if (wheres.length() < 1) {
                    sqlBuffer.append(" where 1=1 ");
                }
                sqlBuffer.append(extendSqlCondition);
            }
            String sql = sqlBuffer.toString();
            // The complete SQL, extend condition included, goes through
            // PreventInjectionUtility.sqlInjection1 before it is prepared.
            sql = PreventInjectionUtility.sqlInjection1(sql);
            pstmt = conn.prepareStatement(sql);

            if (wheres.length() > 0) {
                // Walks the same map a second time; the bind order matches the placeholders only
                // while the map is left unchanged between the two passes.
                for (Map.Entry<String, Object> item : condition.entrySet()) {
                    if(item.getValue() == null){
                        continue;
                    }
                    index = setConditionFieldsValue(item, index, pstmt);
                }
            }
            pstmt.executeUpdate();
        } catch (Exception ex) {
            if (ex instanceof DataAccessException) {
                throw (DataAccessException) ex;
            }
            throw new DataAccessException("删除失败：" + ex.getMessage(), ex);
        } finally {
            super.closeStatementFinal(pstmt);
            // Cleared in finally, so the condition applies to this one statement even if it
            // failed; the order-by value is not touched here.
            setExtendQueryCondition(null);
        }
    }

    public <T extends BaseBean> void update(T baseBean, Map<String, Object> condition) throws DataAccessException {
        Connection conn = null;
        boolean bTrans = false;
        try {
            // Checked before any connection is opened, so a null bean never takes a connection.
            if (baseBean == null) {
                throw new InvalidParametersException("数据实例不能为空");
            }
            // 获取数据连接
            conn = loadNewConnection();
            // 设置事务提交方式
            conn.setAutoCommit(false);
            bTrans = true;
            update(baseBean, condition, conn);
            conn.commit();
            conn.setAutoCommit(true);
            bTrans = false;
        } catch (Exception ex) {
            if (ex instanceof YssRuntimeException) {
                throw (DataAccessException) ex;
            }
            logger.log("更新失败：" + ex.getMessage());
            throw new DataAccessException("更新失败：" + ex.getMessage(), ex);
        } finally {
            endTransFinal(conn, bTrans);
            releaseConnection(conn);
        }
    }

    /**
     * Builds 'update <table> A  set <sets> where k=? and ...', then binds the set values first and
     * the condition values after them, matching their order in the SQL.
     */
    public <T extends BaseBean> void update(T baseBean, Map<String, Object> condition, Connection conn) throws DataAccessException {
        PreparedStatement pstmt = null;
        StringBuffer wheres = new StringBuffer();
        String extendSqlCondition = null;

        try {
            PropertyDescriptor[] proDescriptors = getPropertyDescriptors(baseBean);
            StringBuffer sets = new StringBuffer();

            // Only simple-typed properties (per SysUtil.isBaseType) with a non-null value become
            // SET entries; the Class-typed property and properties named primeKey or id (any case)
            // are never updated.
            for (PropertyDescriptor prop : proDescriptors) {
                if (prop.getPropertyType().isAssignableFrom(Class.class)) {
                    continue;
                }
                if (!SysUtil.isBaseType(prop.getPropertyType())) {
                    continue;
                }
                if ("primeKey".equalsIgnoreCase(prop.getName()) || "id".equalsIgnoreCase(prop.getName())) {
                    continue;
                }
                if (prop.getReadMethod().invoke(baseBean) == null) {
                    continue;
                }
                // These helpers append each entry's text to sets; once the loop ends, the final
                // character of sets is dropped before it goes into the SQL.
                buildFieldByEqual(sets, prop, baseBean);
                buildWildcardsByComma(sets, prop, baseBean);
            }
            StringBuffer sqlBuffer = new StringBuffer();
            sqlBuffer.append("update ");
            sqlBuffer.append(sqlbuilder.getTableName(dbNameResolver));
            sqlBuffer.append(" A ");
            sqlBuffer.append(" set ");
            if (sets.length() > 0) {
                sqlBuffer.append(sets.substring(0, sets.length() - 1));
            } else {
                // A bean whose updatable properties are all null is rejected before any SQL runs.
                throw new InvalidDataException(baseBean.getClass().toString() + "的实例没有属性值");
            }

            if (condition != null && condition.size() > 0) {
                for (Map.Entry<String, Object> item : condition.entrySet()) {
                    if(item.getValue() == null){
                        continue;
                    }
                    wheres.append(item.getKey() + "=? and ");

                }
                if (wheres.length() > 0) {
                    sqlBuffer.append(" where ");
                    sqlBuffer.append(wheres.substring(0, wheres.length() - 4));
                }
            }

            // Same rule as in delete: the extend condition must carry its own leading connector.
            extendSqlCondition = ((MQBaseSQLBuilder) sqlbuilder).getExtendQueryCondition();
            if (!StringUtil.IsNullOrEmptyT(extendSqlCondition)) {
                if (wheres.length() < 1) {
                    sqlBuffer.append(" where 1=1 ");
                }
                sqlBuffer.append(extendSqlCondition);
            }

            String sql = sqlBuffer.toString();
            sql = PreventInjectionUtility.sqlInjection1(sql);
            pstmt = conn.prepareStatement(sql);

            int index = 1;
            // Repeats the type and key filters of the SET loop but not its null check; how many
            // positions each property takes is decided by setFieldsValue through the index it
            // returns.
            for (int i = 0; i < proDescriptors.length; i++) {
                PropertyDescriptor prop = proDescriptors[i];
                if (prop.getPropertyType().isAssignableFrom(Class.class)) {
                    continue;
                }
                if (!SysUtil.isBaseType(prop.getPropertyType())) {
                    continue;
                }
                if ("primeKey".equalsIgnoreCase(prop.getName()) || "id".equalsIgnoreCase(prop.getName())) {
                    continue;
                }
                index = setFieldsValue(prop, baseBean, index, pstmt);
            }
            // Condition values take the positions after the last SET value.
            if (wheres.length() > 0) {
                for (Map.Entry<String, Object> item : condition.entrySet()) {
                    if(item.getValue() == null){
                        continue;
                    }
                    index = setConditionFieldsValue(item, index, pstmt);
                }

            }
            pstmt.executeUpdate();
        } catch (Exception ex) {
            if (ex instanceof DataAccessException) {
                throw (DataAccessException) ex;
            }
            throw new DataAccessException("更新失败：" + ex.getMessage(), ex);
        } finally {
            super.closeStatementFinal(pstmt);
            // Reset in finally so the raw condition never outlives this statement.
            setExtendQueryCondition(null);
        }

    }

    /**
     * Binds one condition value at position index and returns index+1, or returns index unchanged
     * when the value is null or the key is empty. The key's prefix, compared case-insensitively,
     * picks the conversion: D_ for dates, N_ for numbers, anything else bound mostly as given.
     */
    protected <T extends BaseBean> int setConditionFieldsValue(Map.Entry<String, Object> item, int index,
                                                                    PreparedStatement pstmt) throws IllegalArgumentException,
            IllegalAccessException, InvocationTargetException, SQLException {
        Object value = item.getValue();
        if (value != null) {
            String columnName = item.getKey();
            if (!"".equalsIgnoreCase(columnName)) {
                if (item.getKey().toUpperCase().startsWith("D_")) {
                    // Classes are compared by exact name, so a java.util.Date subclass other than
                    // java.sql.Date or Timestamp matches no branch and binds SQL NULL.
                    if (java.sql.Date.class.toString().equalsIgnoreCase(item.getValue().getClass().toString())) {
                        pstmt.setObject(index, value);
                    } else if (java.util.Date.class.toString().equalsIgnoreCase(item.getValue().getClass().toString())) {
                        // Converted to java.sql.Date from its getTime() milliseconds.
                        pstmt.setObject(index, new java.sql.Date(((java.util.Date) value).getTime()));
                    } else if (Timestamp.class.toString().equalsIgnoreCase(item.getValue().getClass().toString())) {
                        pstmt.setObject(index, value);
                    } else if (String.class.toString().equalsIgnoreCase(value.getClass().toString())) {
                        // Non-empty strings must be in yyyy-MM-dd form for DateUtil.stringtoDate;
                        // an empty string binds SQL NULL.
                        if (!value.toString().equalsIgnoreCase("")) {
                            pstmt.setDate(
                                    index,
                                    new java.sql.Date(DateUtil.stringtoDate(value.toString(), "yyyy-MM-dd")
                                            .getTime()));
                        } else {
                            pstmt.setDate(index, null);
                        }
                    } else {
                        // Any other value type under a D_ key, such as a Long, binds SQL NULL
                        // instead of the value.
                        pstmt.setDate(index, null);
                    }
                } else if (item.getKey().toUpperCase().startsWith("N_")) {
                    if (BigDecimal.class.isAssignableFrom(item.getValue().getClass())) {
                        // BigDecimal is bound as a plain string without trailing zeros: 12.500
                        // gives "12.5", and 100.00 gives "100" (stripTrailingZeros makes it 1E+2,
                        // toPlainString expands it).
                        pstmt.setObject(index, ((BigDecimal) value).stripTrailingZeros().toPlainString());
                    } else {
                        pstmt.setObject(index, value);
                    }
                }
                else {
                    // Outside D_ keys only an exact java.util.Date is converted to java.sql.Date;
                    // Timestamps and everything else pass through setObject unchanged.
                    if (value.getClass().toString().equalsIgnoreCase(java.util.Date.class.toString())) {
                        pstmt.setObject(index, new java.sql.Date(((java.util.Date) value).getTime()));
                    } else {
                        pstmt.setObject(index, value);
                    }
                }
                // Advanced only when a value was bound, so the caller's next value takes the
                // following position.
                index++;
            }
        }
        return index;
    }

    /**
     * 设置查询条件
     */
    public void setExtendQueryCondition(String queryCondition) {
        // Forwards to the builder. If it is not an MQBaseSQLBuilder, the ClassCastException is
        // swallowed and the call has no effect. The value is consumed by the next delete, update
        // or query build.
        MQBaseSQLBuilder mqBaseSQLBuilder = null;
        try {
            mqBaseSQLBuilder = (MQBaseSQLBuilder) this.sqlbuilder;
            mqBaseSQLBuilder.setExtendQueryCondition(queryCondition);
        } catch (Exception e) {
        }
    }

    /**
     * 设置OrderBy
     */
    public void setOrderBy(String orderBy) {
        // Same forwarding as setExtendQueryCondition; the order-by text is read only by the
        // builders' query SQL, which resets it afterwards.
        MQBaseSQLBuilder mqBaseSQLBuilder = null;
        try {
            mqBaseSQLBuilder = (MQBaseSQLBuilder) this.sqlbuilder;
            mqBaseSQLBuilder.setOrderBy(orderBy);
        } catch (Exception e) {
        }


    }
}
