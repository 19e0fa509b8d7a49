package com.brabelor.fast.db.upgrade.dataintegrationPret.dao;

import com.brabelor.fast.db.upgrade.support.context.DbUpContext;
import com.brabelor.fast.db.upgrade.support.dataintegration.api.TableDefaultFieldsSupper;
import com.brabelor.fast.db.upgrade.support.pojo.DBUP_RECORD;
import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.SqlExeStatus;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.ColumnInfo;
import com.brabelor.fast.db.upgrade.support.struct.IndexColumnInfo;
import com.brabelor.fast.db.upgrade.support.struct.IndexInfo;
import com.brabelor.fast.db.upgrade.support.struct.SequenceInfo;
import com.brabelor.framework.api.common.co.DbLink;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.cxf.common.util.CollectionUtils;

/**
 * @Description: 数据集成组件升级部署工具（部门mq）
 * 数据集成组件 的DAO
 */
public class DataintegrationPretDao extends GeneralDao {
    /**
     * Typed view of the builder passed to the constructor; it supplies every dictionary query and
     * DDL text the helpers below use.
     */
    private DataintegrationPretSqlBuilder sqlbuilder = null;

    /**
     * @Description: 构造函数
     */
    public DataintegrationPretDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
        // The cast requires the caller to pass a DataintegrationPretSqlBuilder; any other
        // SQLBuilder fails here with a ClassCastException instead of later in a helper.
        this.sqlbuilder = (DataintegrationPretSqlBuilder) sqlBuilder;
    }

    /**
     * The three size patterns are compiled once and shared by expandChar; matching ignores case,
     * so lower-case declarations such as varchar2(50) are found too.
     */
    private static Pattern VARCHAR2Pattern = Pattern.compile("VARCHAR2\\s*\\(\\s*\\d+\\s*\\)", Pattern.CASE_INSENSITIVE);
    private static Pattern VARCHARPattern = Pattern.compile("VARCHAR\\s*\\(\\s*\\d+\\s*\\)", Pattern.CASE_INSENSITIVE);
    private static Pattern CHARPattern = Pattern.compile("\\s+CHAR\\s*\\(\\s*\\d+\\s*\\)", Pattern.CASE_INSENSITIVE);

    /**
     * 初始化数据库是否需要UTF8的扩展
     *
     * @return
     */
    private boolean initNeedExpandChar(Connection conn) {
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            // Reads the database character set from the NLS dictionary view; only the first row
            // returned is looked at.
            pst = conn.prepareStatement("select VALUE from nls_database_parameters where parameter = 'NLS_CHARACTERSET'");
            rs = pst.executeQuery();
            if (rs.next()) {
                String value = rs.getString("VALUE");
                // Only ZHS16GBK keeps the declared sizes; any other character set turns expansion
                // on, and that choice is logged together with the charset value.
                if ("ZHS16GBK".equalsIgnoreCase(value)) {
                    return false;
                }
                logger.log("当前数据库字符集为{},升级自动增大char类型字段长度", new Object[]{value});
                return true;
            }
        } catch (Exception e) {
            // A failed lookup is only debug-logged and falls through to return false, so sizes are
            // left unchanged rather than the upgrade being stopped.
            logger.debug("获取数据库字符集出错。 " + e.getMessage(), e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
        }
        return false;
    }

    /**
     * 扩充表字段的长度，非ZHS16GBK字符集时将CHAR类字段的长度加倍（有上限）
     *
     * @param sql
     * @return
     */
    private static String expandChar(String sql) {
        // Doubles every declared size, capped at 4000 for VARCHAR2 and VARCHAR and at 2000 for
        // CHAR. VARCHAR2(100) becomes VARCHAR2(200), VARCHAR2(3000) becomes VARCHAR2(4000), and
        // CHAR(1500) becomes CHAR(2000). The VARCHAR pattern cannot match a VARCHAR2 declaration
        // because the 2 sits before the parenthesis, so no declaration is doubled by both passes.
        // Each pass rewrites every declaration its matcher finds exactly once, in place.
        Matcher m = VARCHAR2Pattern.matcher(sql);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String typeDefine = m.group();
            // The matched text is upper-cased, then the type word and both parentheses are
            // stripped, so "varchar2 ( 100 )" yields "100"; the rewritten declaration is always
            // upper-case with no inner spaces.
            String numberStr = typeDefine.toUpperCase().replaceAll("VARCHAR2", "").replaceAll("[\\(|\\)]", "").trim();
            int length = Integer.parseInt(numberStr);
            length = length * 2 > 4000 ? 4000 : length * 2;
            String result = "VARCHAR2(" + length + ")";
            m.appendReplacement(sb, result);
        }
        m.appendTail(sb);
        sql = sb.toString();

        m = VARCHARPattern.matcher(sql);
        sb = new StringBuffer();
        while (m.find()) {
            String typeDefine = m.group();
            String numberStr = typeDefine.toUpperCase().replaceAll("VARCHAR", "").replaceAll("[\\(|\\)]", "").trim();
            int length = Integer.parseInt(numberStr);
            length = length * 2 > 4000 ? 4000 : length * 2;
            String result = "VARCHAR(" + length + ")";
            m.appendReplacement(sb, result);
        }
        m.appendTail(sb);
        sql = sb.toString();
        // The CHAR pattern needs whitespace before CHAR, so it never matches inside VARCHAR2( or
        // VARCHAR(; the replacement starts with a single space, so "NAME   CHAR(10)" becomes "NAME
        // CHAR(20)".
        m = CHARPattern.matcher(sql);
        sb = new StringBuffer();
        while (m.find()) {
            String typeDefine = m.group();
            String numberStr = typeDefine.toUpperCase().replaceAll("CHAR", "").replaceAll("[\\(|\\)]", "").trim();
            int length = Integer.parseInt(numberStr);
            length = length * 2 > 2000 ? 2000 : length * 2;
            String result = " CHAR(" + length + ")";
            m.appendReplacement(sb, result);
        }
        m.appendTail(sb);
        sql = sb.toString();
        return sql;
    }

    /**
     * 检查核心模板编写的SQL语句，并使用默认值补全默认值
     *
     * @param sql
     * @param specialParam，传异或者MQ的String
     * @throws Exception
     */
    public void checkAndCompleteSQL(List<String> sql, String specialParam, Map<String, String> delFieldMap, List<String> result, TableDefaultFieldsSupper tableDefault) throws Exception {
        // Each statement runs on a single connection taken from loadNewConnection and released in
        // the finally block, including when a helper throws. The order matters: sizes are expanded
        // first, so every later comparison and every executed statement sees the widened lengths.
        Connection conn = null;
        try {
            conn = loadNewConnection();
            Set<String> ideSet = new HashSet<>();
            boolean needExpandChar = initNeedExpandChar(conn);
            // The expanded text is written back into the caller's list, so after this method
            // returns the caller holds the widened statements, not the originals; blank entries
            // are left as they were.
            if (needExpandChar) {
                for (int i = 0; i < sql.size(); i++) {
                    String str = sql.get(i);
                    if (StringUtils.isEmpty(str.trim())) {
                        continue;
                    }
                    str = expandChar(str);
                    // 用扩充长度后的语句替换原语句
                    sql.set(i, str);
                }
            }
            // The expansion decision is handed to the defaults provider so that the default column
            // definitions it produces can follow the same sizing.
            tableDefault.setExpandchar(needExpandChar);

            for (String str : sql) {
                if (StringUtils.isEmpty(str.trim())) {
                    continue;
                }
                //获取语句中的表名
                String tableName = getTableName(str);
                // checkSql either returns true or throws, and its exception ends the whole run, so
                // one forbidden statement stops every statement after it.
                if (!checkSql(str, tableName, result)) {
                    continue;
                }
                String tempTableName = "";
                if (!StringUtils.isEmpty(tableName)) {
                    // The companion name replaces the first character of the table name with R, so
                    // T_ORDER gives R_ORDER; statements without a table name, such as sequences,
                    // leave it empty.
                    tempTableName = "R" + tableName.substring(1);
                }
                //检查表在数据库里是否不存在，不存在执行建表SQL，返回true
                boolean bResult = checkAndCreateTable(conn, str, tableName, result);
                if (bResult) {//返回值为true，表在数据库里不存在，已经执行了增加表，则进行默认字段增加
                    checkAndAddFields(tableName, specialParam, conn, tableDefault, result);
                } else {//返回值为false，表在数据库里已存在或者不是建表语句
                    // Parsed column definitions are needed by the CREATE TABLE and ALTER TABLE
                    // branches; for other statement kinds the list is empty and is not used.
                    List<ColumnInfo> fieldList = createImpFieldBySQL(str);
                    String sSql = str.toUpperCase().trim();
                    if (sSql.startsWith("CREATE TABLE ")) {
                        // Default columns are appended after the statement's own columns;
                        // checkAndMergeFieldsWAdd keys them by name, so a default column with the
                        // same name as a declared one replaces the declared definition.
                        List<ColumnInfo> defaultFieldList = tableDefault.getDefaultImpFields(specialParam);
                        fieldList.addAll(defaultFieldList);
                        checkAndMergeFieldsWAdd(tableName, fieldList, conn, result);
                    } else if (sSql.startsWith("ALTER TABLE ")) {
                        // Any ALTER TABLE whose text contains CONSTRAIN is treated as a constraint
                        // change, and only the first parsed entry is used, since
                        // createImpFieldBySQL returns one entry for that form.
                        if (sSql.contains("CONSTRAIN".toUpperCase())) {
                            checkAndMergeConstraint(tableName, fieldList.get(0), conn, result);
                        } else {
                            checkAndMergeFieldsWModify(tableName, fieldList, conn, result);
                        }

                    } else if (sSql.startsWith("CREATE INDEX ")) {
                        String indexName = getIndexName(sSql);
                        String indexField = getIndexField(sSql);
                        checkAndMergeIndex(tableName, indexName, indexField, conn, result);
                    } else if (sSql.contains("SEQUENCE")) {
                        sSql = sSql.replaceAll("\\s{1,}", " ");
                        String sequenceName = getSequenceName(sSql);
                        SequenceInfo sequence = createSequence(sSql);
                        checkAndMergeSequence(sequenceName, sequence, sSql, conn, result, tableName);
                        // Sequences have no table, so the loop skips the companion table sync
                        // below.
                        continue;
                    }
                }
                // After each table statement, the R table is created if missing or given any
                // columns the T table has that it lacks, so a newly created T table gets its R
                // copy in the same pass.
                if (!StringUtils.isEmpty(tempTableName)) {
                    checkTempTable(tempTableName, tableName, conn, result);
                }
            }
            // Every table listed in the map gets its delete index checked; an empty value makes
            // the helper fall back to the provider's default delete field.
            if (delFieldMap != null) {
                for (String tableName : delFieldMap.keySet()) {
                    if (delFieldMap.containsKey(tableName)) {
                        checkAndMergeIndex(tableName, delFieldMap.get(tableName), conn, tableDefault.getDefaultDeleteField(), result);
                    }
                }
            }
        } catch (Exception e) {
            // Rethrown unchanged so the caller sees the original failure; the finally block still
            // returns the connection.
            throw e;
        } finally {
            DbFun.releaseConnection(conn);
        }
    }

    public void checkAndCompleteSQL(List<String> sql, String specialParam, Map<String, String> delFieldMap, List<String> result, DbLink dbLink, TableDefaultFieldsSupper tableDefault) throws Exception {
        Connection conn = null;
        try {
            // Same flow as the overload above, but the connection comes from the pool registered
            // for the given link's connection code, so the schema of that linked database is
            // reconciled instead of the default one.
            conn = DbPoolFactory.getInstance(dbLink).getPool(dbLink.getC_CONN_CODE()).getConnection();
            String tempTableName;
            boolean needExpandChar = initNeedExpandChar(conn);
            if (needExpandChar) {
                for (int i = 0; i < sql.size(); i++) {
                    String str = sql.get(i);
                    if (StringUtils.isEmpty(str.trim())) {
                        continue;
                    }
                    str = expandChar(str);
                    // 用扩充长度后的语句替换原语句
                    sql.set(i, str);
                }
            }
            tableDefault.setExpandchar(needExpandChar);

            // From here the per-statement handling matches the first overload step for step,
            // including the in-place size expansion of the caller's list.
            for (String str : sql) {
                if (StringUtils.isEmpty(str.trim())) {
                    continue;
                }
                //获取语句中的表名
                String tableName = getTableName(str);
                if (!checkSql(str, tableName, result)) {
                    continue;
                }
                tempTableName = "";
                if (!StringUtils.isEmpty(tableName)) {
                    tempTableName = "R" + tableName.substring(1);
                }
                //检查表在数据库里是否不存在，不存在执行建表SQL，返回true
                boolean bResult = checkAndCreateTable(conn, str, tableName, result);
                if (bResult) {//返回值为true，表在数据库里不存在，已经执行了增加表，则进行默认字段增加
                    checkAndAddFields(tableName, specialParam, conn, tableDefault, result);
                } else {//返回值为false，表在数据库里已存在或者不是建表语句
                    List<ColumnInfo> fieldList = createImpFieldBySQL(str);
                    String sSql = str.toUpperCase().trim();
                    if (sSql.startsWith("CREATE TABLE ")) {
                        List<ColumnInfo> defaultFieldList = tableDefault.getDefaultImpFields(specialParam);
                        fieldList.addAll(defaultFieldList);
                        checkAndMergeFieldsWAdd(tableName, fieldList, conn, result);
                    } else if (sSql.startsWith("ALTER TABLE ")) {
                        if (sSql.contains("CONSTRAIN".toUpperCase())) {
                            checkAndMergeConstraint(tableName, fieldList.get(0), conn, result);
                        } else {
                            checkAndMergeFieldsWModify(tableName, fieldList, conn, result);
                        }

                    } else if (sSql.startsWith("CREATE INDEX ")) {
                        String indexName = getIndexName(sSql);
                        String indexField = getIndexField(sSql);
                        checkAndMergeIndex(tableName, indexName, indexField, conn, result);
                    } else if (sSql.contains("SEQUENCE")) {
                        sSql = sSql.replaceAll("\\s{1,}", " ");
                        String sequenceName = getSequenceName(sSql);
                        SequenceInfo sequence = createSequence(sSql);
                        checkAndMergeSequence(sequenceName, sequence, sSql, conn, result, tableName);
                        continue;
                    }
                }
                if (!StringUtils.isEmpty(tempTableName)) {
                    checkTempTable(tempTableName, tableName, conn, result);
                }
            }
            if (delFieldMap != null) {
                for (String tableName : delFieldMap.keySet()) {
                    if (delFieldMap.containsKey(tableName)) {
                        checkAndMergeIndex(tableName, delFieldMap.get(tableName), conn, tableDefault.getDefaultDeleteField(), result);
                    }
                }
            }
        } catch (Exception e) {
            throw e;
        } finally {
            DbFun.releaseConnection(conn);
        }
    }

    /**
     * 如果索引的名称带有IDX_DEL，检查索引字段的字段名称是否和库里字段一致，不一致就删除后重新创建。
     * 如果索引名与规则的不一致，那么就匹配索引字段，一致的话进行重命名，不一致的话创建新的
     *
     * @param tableName
     * @param delFields
     * @param conn
     * @param result
     * @throws Exception
     */
    private void checkAndMergeIndex(String tableName, String delFields, Connection conn, String defaultDeleteField, List<String> result) throws Exception {
        // Reconciles the delete index on one table, named IDX_DEL plus the table name without its
        // first character. An index with that name whose columns differ is dropped and rebuilt; an
        // index with another name but the same columns is renamed to the standard name; otherwise
        // a new index is created.
        tableName = tableName.toUpperCase();
        //表名为空直接返回
        if (StringUtil.IsNullOrEmptyT(tableName)) {
            return;
        }
        // The caller's field list wins; only an empty value falls back to the default delete
        // field, and a comma-separated value gives a multi-column index.
        String fieldName = StringUtils.isEmpty(delFields) ? defaultDeleteField : delFields;

        Map<String, IndexInfo> idxMap = queryIndexInfoByTbNames(tableName, conn, result);
        // T_ORDER gives IDX_DEL_ORDER. A name over 30 characters for a T_D_OD table drops those
        // six characters instead of one, and any name still over 30 is cut to its first 30
        // characters.
        String stdIdxName = "IDX_DEL" + tableName.substring(1);
        //对T_D_OD的表进行截取
        if (stdIdxName.length() > 30 && tableName.startsWith("T_D_OD")) {
            stdIdxName = "IDX_DEL" + tableName.substring(6);
        }
        if (stdIdxName.length() > 30) {
            stdIdxName = stdIdxName.substring(0, 30);
        }
        if (idxMap != null) {

            // Names in the map are as the dictionary query returns them, so the standard name must
            // match them exactly.
            if (!idxMap.containsKey(stdIdxName)) {
                //不存在相应索引，下面就根据删除字段匹配，一致就重命名，不一致就交给createIndex创建新的
                boolean flag = false;
                IndexInfo indexDb = null;
                for (IndexInfo info : idxMap.values()) {
                    if (isMatch(info, fieldName)) {
                        flag = true;
                        indexDb = info;
                        break;
                    }
                }
                // A matching index under another name is renamed rather than duplicated; the
                // method returns either way, so no second index is built on the same columns.
                if (flag) {
                    if (indexDb != null) {
                        renameIndex(stdIdxName, indexDb.getName(), conn, result, tableName);
                    }
                    return;
                } else {
                    createIndex(tableName, fieldName, conn, defaultDeleteField, result);
                    return;
                }
            } else {
                //字段不一致时将索引删除重建
                IndexInfo info = idxMap.get(stdIdxName);
                // The standard name exists but covers other columns or another order, so it is
                // dropped before the create call reuses the same name.
                if (!isMatch(info, fieldName)) {
                    deleteIndex(stdIdxName, conn, result, tableName);
                    createIndex(tableName, fieldName, conn, defaultDeleteField, result);
                }
            }
        }
    }

    /**
     * 对索引重命名
     *
     * @param newName
     * @param oldName
     */
    private void renameIndex(String newName, String oldName, Connection conn, List<String> result, String tableName) throws Exception {
        // On failure the rename statement is recorded in the result list before the exception is
        // passed up; an empty SQL string from a failed build is not recorded.
        String sql = "";
        try {
            sql = sqlbuilder.buildRenameIndexSql(newName, oldName);
            recordAndExecuteUpdate(sql, conn, tableName);
        } catch (Exception ex) {
            if (!StringUtils.isEmpty(sql)) {
                result.add(sql);
            }
            throw ex;
        }
    }

    /**
     * 删除索引
     *
     * @param stdIdxName
     */
    private void deleteIndex(String stdIdxName, Connection conn, List<String> result, String tableName) throws Exception {
        // Drops an index by name only; the table name is passed just for the history record.
        String sql = "";
        try {
            sql = sqlbuilder.buildDeleteIndexSql(stdIdxName);
            recordAndExecuteUpdate(sql, conn, tableName);
        } catch (Exception ex) {
            if (!StringUtils.isEmpty(sql)) {
                result.add(sql);
            }
            throw ex;
        }
    }

    /**
     * 匹配索引字段和数据库字段
     *
     * @param info
     * @param delFields
     * @return
     */
    private boolean isMatch(IndexInfo info, String delFields) {
        // The comma-separated list must match the index column for column, by position and by name
        // ignoring case, after the column list is sorted. "DEL_FLAG,ID" matches only when DEL_FLAG
        // is at position 1 and ID at position 2; an index with a third column or the same columns
        // in another order does not match.
        boolean result = true;
        String[] delFieldArr = delFields.split(",");
        List<IndexColumnInfo> colunmList = info.getColunmList();
        Collections.sort(colunmList);
        if (colunmList.size() == delFieldArr.length) {
            for (int i = 0; i < delFieldArr.length; i++) {
                IndexColumnInfo columnInfo = colunmList.get(i);
                String columnName = columnInfo.getColumnName();
                int position = columnInfo.getPosition();
                if (position != i + 1 || !columnName.equalsIgnoreCase(delFieldArr[i])) {
                    result = false;
                    return result;
                }
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 返回查询数据库索引的结果集
     *
     * @param tName
     * @param conn
     * @param result
     * @return
     * @throws Exception
     */
    private Map<String, IndexInfo> queryIndexInfoByTbNames(String tName, Connection conn, List<String> result) throws Exception {
        // Builds one IndexInfo per index of the table from rows that each carry one indexed
        // column; a table with no indexes gives an empty map, never null.
        Map<String, IndexInfo> map = new HashMap<String, IndexInfo>();
        PreparedStatement pst = null;
        ResultSet rs = null;
        String sql = "";
        try {
            sql = sqlbuilder.queryIndexInfoByTableSQL();
            pst = conn.prepareStatement(sql);
            pst.setString(1, tName);
            rs = pst.executeQuery();
            while (rs.next()) {
                String tableName = rs.getString("table_name");
                String indexName = rs.getString("index_name");
                String uniquType = rs.getString("uniqueness");
                String columnName = rs.getString("column_name");
                int position = rs.getInt("column_position");
                if (!map.containsKey(indexName)) {
                    IndexInfo info = new IndexInfo();
                    info.setTableName(tableName);
                    info.setName(indexName);
                    if ("UNIQUE".equalsIgnoreCase(uniquType)) {
                        info.setType("Unique");
                    } else {
                        info.setType("Normal");
                    }
                    map.put(indexName, info);
                }

                // The first row seen for an index creates its entry, and every row, including that
                // first one, adds its column and position to the list.
                map.get(indexName).getColunmList().add(new IndexColumnInfo(columnName, position));
            }
        } catch (Exception e) {
            if (!StringUtils.isEmpty(sql)) {
                result.add(sql);
            }
            throw e;
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
        }
        return map;
    }

    /**
     * 根据SQL中包含创建语句创建序列号对象
     *
     * @param sql
     * @return
     */
    private SequenceInfo createSequence(String sql) {
        // Expects upper-case, single-space text starting CREATE SEQUENCE, so the third token is
        // the name. For "CREATE SEQUENCE SEQ_A MINVALUE 1 MAXVALUE 9999" the token after each
        // keyword is taken, giving min 1 and max 9999; NOMAXVALUE and NOMINVALUE set the same
        // values as the defaults below.
        SequenceInfo info = new SequenceInfo();
        String[] arr = sql.split(" ");
        info.setName(arr[2]);
        for (int i = 0; i < arr.length; i++) {
            if ("MAXVALUE".equalsIgnoreCase(arr[i])) {
                info.setMaxValue(arr[i + 1]);
            } else if ("MINVALUE".equalsIgnoreCase(arr[i])) {
                info.setMinValue(arr[i + 1]);
            } else if ("NOMAXVALUE".equalsIgnoreCase(arr[i])) {
                info.setMaxValue("1E27");
            } else if ("NOMINVALUE".equalsIgnoreCase(arr[i])) {
                info.setMinValue("1");
            }

        }
        // Limits the statement leaves out are filled with these fixed values, so
        // checkAndMergeSequence always has two numbers to compare.
        if (info.getMaxValue() == null) {
            info.setMaxValue("1E27");
        }
        if (info.getMinValue() == null) {
            info.setMinValue("1");
        }
        return info;
    }

    /**
     * 数据库不存在SEQUENCE，就执行sql语句，数据库存在与sql语句不一致就修改数据库值
     *
     * @param sequenceName
     * @param sequence
     * @param sSql
     * @param conn
     * @param result
     * @throws SQLException
     */
    private void checkAndMergeSequence(String sequenceName, SequenceInfo sequence, String sSql, Connection conn, List<String> result, String tableName) throws SQLException {
        PreparedStatement pst = null;
        ResultSet rs = null;
        String sql = null;
        try {
            // Looks the sequence up by name; a row means it exists and its limits are compared, no
            // row means the original statement is run.
            sql = sqlbuilder.getCheckSequence(sequenceName);
            pst = conn.prepareStatement(sql);
            pst.setString(1, sequenceName);
            rs = pst.executeQuery();
            if (rs.next()) {
                // Limits are compared as doubles so values written as 1E27 and as plain integers
                // can be compared with each other.
                Double dbmax = Double.parseDouble(rs.getString("MAX_VALUE"));
                Double dbmin = Double.parseDouble(rs.getString("MIN_VALUE"));
                Double max = Double.parseDouble(sequence.getMaxValue());
                Double min = Double.parseDouble(sequence.getMinValue());
                //释放资源
                DbFun.closeResultSetFinal(rs);
                DbFun.closeStatementFinal(pst);
                StringBuffer sb = new StringBuffer();
                // Limits are only ever widened: a larger requested maximum or a smaller requested
                // minimum is applied, and narrower values are ignored. With a database maximum of
                // 9999 and a requested 99999 this runs "ALTER SEQUENCE SEQ_A MAXVALUE 99999.0",
                // since Double.toString adds the ".0".
                if (max.compareTo(dbmax) > 0) {
                    sb.append("ALTER SEQUENCE ");
                    sb.append(sequenceName);
                    sb.append(" MAXVALUE " + max.toString());
                }
                if (min.compareTo(dbmin) < 0) {
                    if (StringUtils.isEmpty(sb.toString())) {
                        sb.append("ALTER SEQUENCE ");
                        sb.append(sequenceName);
                    }
                    sb.append(" MINVALUE " + min.toString());
                }
                if (!StringUtils.isEmpty(sb.toString())) {
                    sql = sb.toString();
                    recordAndExecute(sql, conn, tableName);
                }
            } else {
                //不存在就执行sql语句
                DbFun.closeResultSetFinal(rs);
                DbFun.closeStatementFinal(pst);

                // The executed text is the upper-cased, whitespace-collapsed copy of the
                // statement, run with recordAndExecute, which uses execute rather than
                // executeUpdate.
                recordAndExecute(sSql, conn, tableName);
            }
        } catch (SQLException e) {
            throw e;
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
        }
    }

    /**
     * 序列号名称
     *
     * @param sql
     * @return
     */
    private String getSequenceName(String sql) {
        // Returns the third space-separated token for text containing SEQUENCE, and an empty
        // string for any other text.
        String sequenceName = "";
        if (sql.contains("SEQUENCE")) {
            String[] arr = sql.split(" ");
            sequenceName = arr[2];
        }
        return sequenceName;
    }

    /**
     * 约束名称为SQL中CONSTRAINT后面跟着的名称
     * @param tableName
     * @param columnInfo
     * @param conn
     * @param result
     * @throws Exception
     */
    private void checkAndMergeConstraint(String tableName, ColumnInfo columnInfo, Connection conn, List<String> result) throws Exception {
        // The definition arrives as "ADD CONSTRAINT PK_A PRIMARY KEY (ID)", so its third token is
        // the constraint name. A constraint of that name ends the method with a message; an
        // existing key on the same columns is renamed; only when neither applies is the constraint
        // added.
        PreparedStatement pst = null;
        ResultSet rs = null;
        String sql = null;
        String constraintName = "";
        try {
            String fieldDefine = columnInfo.getFieldDefine();
            //获取约束名称
            constraintName = fieldDefine.split(" ")[2];
            //先检查数据库里是否有相同约束名称
            sql = sqlbuilder.getTableNameByConstraint();
            pst = conn.prepareStatement(sql);
            pst.setString(1, constraintName);
            rs = pst.executeQuery();
            // A name already present anywhere is reported in the log and the result list but does
            // not throw, so processing continues with the next statement.
            if (rs.next()) {
                //相同的记录后返回
                logger.log("已经存在名称相同的约束！！！");
                if (result != null) {
                    result.add("已经存在名称相同的约束！！！");
                }
                return;
            }
            //释放资源
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
            //不存在名称相同的
            //主键Map类型名称--主键
            Map<String, String> pkMap = new HashMap<>();
            //约束Map类型名称--约束字段
            Map<String, String> keyMap = new HashMap<>();
            //检查数据库里已经存在的约束名称和约束对应的字段名称
            sql = sqlbuilder.getConstraintDetailByTableName();
            pst = conn.prepareStatement(sql);
            pst.setString(1, tableName);
            rs = pst.executeQuery();
            // Columns of multi-column constraints are joined with commas in the order the rows
            // arrive, giving strings such as "ID,CODE" that are compared with the text inside the
            // statement's parentheses.
            while (rs.next()) {
                String keyType = rs.getString("CONSTRAINT_TYPE");
                String name = rs.getString("CONSTRAINT_NAME");
                if ("P".equalsIgnoreCase(keyType)) {
                    //主键
                    if (pkMap.containsKey(name)) {
                        pkMap.put(name, pkMap.get(name) + "," + rs.getString("COLUMN_NAME"));
                    } else {
                        pkMap.put(name, rs.getString("COLUMN_NAME"));
                    }
                } else {
                    //其他类型的约束
                    if (keyMap.containsKey(name)) {
                        keyMap.put(name, keyMap.get(name) + "," + rs.getString("COLUMN_NAME"));
                    } else {
                        keyMap.put(name, rs.getString("COLUMN_NAME"));
                    }
                }
            }
            //释放资源
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
            //从SQL中获取括号中间的字段名
            String fieldStr = "";
            // Takes the text between the first "(" and the first ")" with quotes removed and outer
            // spaces trimmed; inner spaces stay, so "ID, CODE" does not equal the stored
            // "ID,CODE".
            if (fieldDefine.indexOf("(") > 0 && fieldDefine.indexOf(")") > 0) {
                fieldStr = fieldDefine.substring(fieldDefine.indexOf("(") + 1, fieldDefine.indexOf(")")).replace("\"", "").replace("'", "").trim();
            }
            // For a primary key with the same columns, both the constraint and its index are
            // renamed to the new name, so the existing key is reused rather than a second one
            // being added.
            if (fieldDefine.toUpperCase().contains("PRIMARY".toUpperCase())) {
                //如果约束是主键类型，检查主键表pkMap里面是否已经存在相同字段的主键
                if (!pkMap.isEmpty() && pkMap.containsValue(fieldStr)) {
                    //遍历pkMap,找到字段相同的主键，对主键和对应索引重命名
                    for (Map.Entry<String, String> kv : pkMap.entrySet()) {
                        if (kv.getValue().equalsIgnoreCase(fieldStr)) {
                            sql = sqlbuilder.buildRenameConstraintSql(tableName, constraintName, kv.getKey());
                            recordAndExecuteUpdate(sql, conn, tableName);
                            sql = sqlbuilder.buildRenameIndexSql(constraintName, kv.getKey());
                            recordAndExecuteUpdate(sql, conn, tableName);
                            return;
                        }
                    }
                    logger.log("主键唯一！！！");
                    if (result != null) {
                        result.add("主键唯一！！！");
                    }
                    return;
                }
            } else {
                //keyMap是否存在相同字段
                if (keyMap.containsValue(fieldStr)) {
                    // Other constraint types are matched the same way but only the constraint is
                    // renamed.
                    for (Map.Entry<String, String> kv : keyMap.entrySet()) {
                        if (kv.getValue().equalsIgnoreCase(fieldStr)) {
                            //keyMap里面存在相同字段，就对约束重命名
                            sql = sqlbuilder.buildRenameConstraintSql(tableName, constraintName, kv.getKey());
                            recordAndExecuteUpdate(sql, conn, tableName);
                            return;
                        }
                    }
                }
            }
            //其他情况执行SQL语句
            sql = sqlbuilder.buildConstraintSql(tableName, fieldDefine);
            // Reached when no existing key covers the same columns, or when the table has no
            // primary key yet.
            recordAndExecuteUpdate(sql, conn, tableName);
        } catch (Exception e) {
            if (!StringUtils.isEmpty(sql)) {
                result.add(sql);
            }
            throw e;
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
        }
    }

    /**
     * 查询建索引SQL中的索引字段
     *
     * @param sSql
     * @return
     */
    private String getIndexField(String sSql) {
        // Takes the text between the first "(" and the last ")" and removes quotes and all spaces,
        // so "CREATE INDEX IDX_A ON T_A (ID, NAME)" gives "ID,NAME", the format the dictionary
        // columns are joined into.
        String indexField = "";
        if (sSql.indexOf("(") > 0 && sSql.indexOf(")") > 0) {
            indexField = sSql.substring(sSql.indexOf("(") + 1, sSql.lastIndexOf(")")).replace("\"", "").replace("'", "").replace(" ", "").trim();
        }
        return indexField;
    }

    /**
     * 判断数据库表里是否有相等的索引字段，或者相同的索引名称；名称相同时字段不一致就重建，名称不同但字段相同就对索引重命名。
     *
     * @param tableName
     * @param indexName
     * @param indexField
     * @param conn
     * @param result
     * @throws Exception
     */
    private void checkAndMergeIndex(String tableName, String indexName, String indexField, Connection conn, List<String> result) throws Exception {
        // 表名、索引名称转为大写
        tableName = tableName.toUpperCase();
        // Both names are upper-cased because they are bound as parameters against dictionary names
        // and compared with strings built from dictionary rows.
        indexName = indexName.toUpperCase();
        PreparedStatement pst = null;
        ResultSet rs = null;
        String sql = null;
        long begin = System.currentTimeMillis();
        boolean exist = false;
        try {
            // The existence check looks the index up by name only, without the table, so an index
            // of that name on another table also counts as existing.
            sql = sqlbuilder.getTableNameByIndex();
            pst = conn.prepareStatement(sql);
            pst.setString(1, indexName);
            rs = pst.executeQuery();
            if (rs.next()) {
                exist = true;
            }
            //释放资源
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);

            // Columns are joined with commas in row order and must equal the requested list
            // exactly; any difference in columns or order drops the index and recreates it with
            // the requested columns.
            if (exist) {
                //数据库已经存在相应的索引名称，判断索引字段是否一致，不一致就删除重建
                sql = sqlbuilder.getIndexDetailByTableAndIndexName();
                pst = conn.prepareStatement(sql);
                pst.setString(1, tableName);
                pst.setString(2, indexName);
                rs = pst.executeQuery();
                //拼接索引对应的字段
                String columnStr = "";
                while (rs.next()) {
                    if (StringUtil.IsNullOrEmpty(columnStr)) {
                        columnStr += rs.getString("COLUMN_NAME");
                    } else {
                        columnStr += "," + rs.getString("COLUMN_NAME");
                    }
                }
                //释放资源
                DbFun.closeResultSetFinal(rs);
                DbFun.closeStatementFinal(pst);
                // deleteIndex and the create run as separate statements, so a failure in the
                // create leaves the table without this index.
                if (!columnStr.equals(indexField)) {
                    deleteIndex(indexName, conn, result, tableName);
                    sql = sqlbuilder.buildIndexSql(indexName, tableName, indexField);
                    recordAndExecuteUpdate(sql, conn, tableName);
                }
            } else {
                //根据tableName获取索引和对应的索引字段的Map
                sql = sqlbuilder.getIndexDetailByTable();
                // No index has the requested name, so every index of the table is collected as
                // name to comma-joined columns to look for one that already covers the same
                // columns.
                pst = conn.prepareStatement(sql);
                pst.setString(1, tableName);
                rs = pst.executeQuery();
                Map<String, String> map = new HashMap<>();
                while (rs.next()) {
                    String idxName = rs.getString("INDEX_NAME");
                    if (map.containsKey(idxName)) {
                        map.put(idxName, map.get(idxName) + "," + rs.getString("COLUMN_NAME"));
                    } else {
                        map.put(idxName, rs.getString("COLUMN_NAME"));
                    }
                }
                //释放资源
                DbFun.closeResultSetFinal(rs);
                DbFun.closeStatementFinal(pst);
                //Map中的索引字段是否相等
                if (map.containsValue(indexField)) {
                    // The first index found with the same column list is renamed to the requested
                    // name, so a duplicate index on the same columns is not built.
                    for (Map.Entry<String, String> kv : map.entrySet()) {
                        if (kv.getValue().equalsIgnoreCase(indexField)) {
                            //索引字段相同，更改索引名称
                            sql = sqlbuilder.buildRenameIndexSql(indexName, kv.getKey());
                            recordAndExecuteUpdate(sql, conn, tableName);
                            return;
                        }
                    }
                }
                // No existing index covers these columns, so a new one is created with the
                // requested name.
                sql = sqlbuilder.buildIndexSql(indexName, tableName, indexField);
                recordAndExecuteUpdate(sql, conn, tableName);
            }

        } catch (Exception e) {
            if (!StringUtils.isEmpty(sql)) {
                result.add(sql);
            }
            throw e;
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
        }
    }

    /**
     * 获取建索引的SQL中的索引名称
     *
     * @param sql
     * @return
     */
    private String getIndexName(String sql) {
        // For text starting CREATE INDEX, the third space-separated token is the index name; the
        // caller passes upper-cased text, so lower-case statements still match.
        String indexName = "";
        if(sql.startsWith("CREATE INDEX ")) {
            String[] split = sql.split(" ");
            indexName = split[2];
        }
        return indexName;
    }

    /**
     * @param tableName
     * @param defaultDeleteField
     * @param delfields
     */
    private void createIndex(String tableName, String delfields, Connection conn, String defaultDeleteField, List<String> result) throws Exception {
        // Builds the standard delete index with the same naming rule as the delete-index
        // reconciliation: IDX_DEL plus the table name minus its first character, a shorter form
        // for long T_D_OD names, and a 30-character cap.
        String fieldName = StringUtils.isEmpty(delfields) ? defaultDeleteField : delfields;

        PreparedStatement pst = null;
        String sql = "";
        String indexName = "";
        try {
            indexName = "IDX_DEL" + tableName.substring(1);
            if (indexName.length() > 30 && tableName.startsWith("T_D_OD")) {
                indexName = "IDX_DEL" + tableName.substring(6);
            }
            if (indexName.length() > 30) {
                indexName = indexName.substring(0, 30);
            }
            sql = sqlbuilder.buildIndexSql(indexName, tableName, fieldName);
            recordAndExecuteUpdate(sql, conn, tableName);
        } catch (Exception ex) {
            if (!StringUtils.isEmpty(sql)) {
                result.add(sql);
            }
            throw ex;
        } finally {
            DbFun.closeStatementFinal(pst);
        }
    }

    /**
     * 检查表字段的添加和表的建立语句，比如drop操作等危险的sql，
     * 一旦出现就记录并抛出异常
     *
     * @param sql
     */
    private boolean checkSql(String sql, String tableName, List<String> result) throws Exception {
        // Keywords are matched as whole tokens of the upper-cased text split on single spaces, so
        // "PRIMARY KEY" is caught by its PRIMARY token, while a keyword joined to other text such
        // as "(PRIMARY" is not. The NOT NULL rule for R tables is a plain substring test.
        String sql1 = sql.trim().toUpperCase();
        String[] split = sql1.split(" ");
        List<String> list = Arrays.asList(split);
        // Any statement containing CREATE TABLE follows the table rules, and DROP is then not
        // checked for it; every other statement is only checked for a DROP token, so "ALTER TABLE
        // T_A DROP COLUMN X" throws.
        if (sql1.contains("CREATE TABLE".toUpperCase())) {
            //建表语句不允许包含约束CONSTRAINT、外键约束REFERENCES、索引INDEX、主键PRIMARY、外键FOREIGN
            //R开头的表对应的语句不允许非空NOT NULL
            if (list.contains("CONSTRAINT".toUpperCase()) || list.contains("REFERENCES".toUpperCase())
                    || list.contains("INDEX".toUpperCase()) || list.contains("PRIMARY".toUpperCase())
                    || list.contains("FOREIGN".toUpperCase())
                    || tableName.startsWith("R") && sql1.contains("NOT NULL".toUpperCase())) {
                logger.log("建表语句格式不满足系统要求！！！");
                if (result != null) {
                    result.add(sql1);
                }
                throw new Exception("建表语句格式不满足系统要求");
            }
        } else if (list.contains("DROP".toUpperCase())) {
            // The offending statement is logged and added upper-cased to the result list before
            // the exception aborts the run.
            logger.log("不允许执行删除操作！！！");
            if (result != null) {
                result.add(sql1);
            }
            throw new Exception("不允许执行删除操作");
        }
        // Every statement that did not throw passes, so the caller's false branch is never taken.
        return true;
    }

    /**
     * 使用情况，对于类似于下面的数据，返回值是对应的字段信息列表，其中括号内的“，”保持原样
     * alter table t_m_channel add (MOD_TIME TIMESTAMP DEFAULT SYSTIMESTAMP,
     * alter table t_m_part add (company_name varchar2(400) not null,
     *
     * @param sql
     * @return
     */
    private List<ColumnInfo> createImpFieldBySQL(String sql) {
        // Turns a CREATE TABLE or ALTER TABLE statement into column descriptions with name, type,
        // sizes, nullability and the definition text after the name; any other statement gives an
        // empty list.
        List<ColumnInfo> list = new ArrayList<>();
        String sSql = sql.toUpperCase().trim();
        if (sSql.startsWith("CREATE TABLE ")) {
            String subSql = sql.substring(sql.indexOf("(") + 1, sql.lastIndexOf(")"));
            //使用正则表达式匹配非（）内的，的分割字符串
            String[] split = subSql.split(",(?![^()]*+\\))");
            // The pattern splits on commas not followed by a ")" before any "(", so in "ID
            // NUMBER(10,2), NAME VARCHAR2(40)" the comma inside (10,2) is kept and two columns
            // result.
            for (String str : split) {
                if (StringUtils.isEmpty(str.trim())) {
                    continue;
                }
                // Whitespace runs are collapsed so that token positions are reliable; the
                // definition is the text after the first token, so "NAME VARCHAR2(40) NOT NULL"
                // keeps "VARCHAR2(40) NOT NULL". The CREATE TABLE path keeps the statement's
                // original case.
                str = str.trim().replaceAll("\\s{1,}", " ");
                //去掉末尾的“，”
                if (str.endsWith(",")) {
                    str = str.substring(0, str.length() - 1);
                }
                ColumnInfo field = new ColumnInfo();
                completeField(str, field);
                String[] arr = str.split(" ");
                StringBuffer sb = new StringBuffer();
                for (int i = 1; i < arr.length; i++) {
                    sb.append(arr[i] + " ");
                }
                String string = sb.toString().trim();
                field.setFieldDefine(string);
                list.add(field);
            }
        } else if (sSql.startsWith("ALTER TABLE ")) {
            // The ALTER TABLE path works on the upper-cased statement, so names, types and
            // definitions all come out upper-case.
            ColumnInfo field = new ColumnInfo();
            String s1 = "";
            String[] tempArr = sSql.replaceAll("\\s{1,}", " ").split(" ");
            String arr[] = null;
            //找括号
            if (tempArr[3].contains("(")) {
                // A parenthesis attached to the fourth token is split off so that the fifth token
                // is the first item after ADD or MODIFY: "ALTER TABLE T_A ADD(X NUMBER)" becomes
                // tokens ALTER, TABLE, T_A, ADD, (X, NUMBER).
                String temp = tempArr[3].replace("(", " (");
                for (int i = 0; i < tempArr.length; i++) {
                    if (i == 3) {
                        s1 += temp;
                    } else {
                        s1 += tempArr[i];
                    }
                    s1 += " ";
                }
                arr = s1.replaceAll("\\s{1,}", " ").split(" ");
            } else {
                arr = sSql.replaceAll("\\s{1,}", " ").split(" ");
            }
            // The position of the fifth token in the statement marks where the column or
            // constraint text begins; lastIndexOf finds its last occurrence.
            int j = sSql.lastIndexOf(arr[4]);
            // A constraint keeps the verb in front, so "ALTER TABLE T_A ADD CONSTRAINT PK_A
            // PRIMARY KEY (ID)" gives "ADD CONSTRAINT PK_A PRIMARY KEY (ID)", which
            // checkAndMergeConstraint splits to find the name.
            if ("CONSTRAINT".equalsIgnoreCase(arr[4])) {
                field.setFieldDefine(arr[3] + " " + sSql.substring(j, sSql.length()).trim());
            } else {
                // The bracket form can add several columns; each one becomes its own entry and the
                // method returns early, skipping the single-column add below.
                if (arr[4].startsWith("(")) {
                    //SQL为alter table T_MO_ADJUST add (
                    // FLAGNAME VARCHAR2(400) default '' not null,UPDATE_TIME TIMESTAMP default SYSTIMESTAMP ,);
                    if (sSql.endsWith(";")) {
                        sSql = sSql.substring(0, sSql.length() - 1);
                    }
                    //去掉sql的ALTER TABLE T_MO_ADJUST add ()以及结尾的分号
                    //正则表达匹配的非（）内的，
                    sSql = sSql.substring(sSql.indexOf("(") + 1, sSql.lastIndexOf(")")).trim();
                    // Same parenthesis-aware comma split as the CREATE TABLE branch, so "A
                    // NUMBER(10,2), B DATE" yields two columns.
                    String[] arrs = sSql.split(",(?![^()]*+\\))");
                    for (String s : arrs) {
                        s = s.trim();
                        ColumnInfo column = new ColumnInfo();
                        // The definition keeps everything from the first space, leading space
                        // included, so "B DATE" gives " DATE".
                        column.setFieldDefine(s.substring(s.indexOf(" ")));
                        completeField(s, column);
                        list.add(column);
                    }
                    return list;
                } else {
                    //字段前没有括号则截取
                    int i = arr[4].length();
                    // Single-column form: the definition starts after the column name, so "ALTER
                    // TABLE T_A MODIFY NAME VARCHAR2(80)" gives "VARCHAR2(80)", and completeField
                    // reads the name and type from "NAME VARCHAR2(80)".
                    field.setFieldDefine(sSql.substring(i + j, sSql.length()).trim());
                    sSql = sSql.substring(j, sSql.length()).trim();
                    completeField(sSql, field);
                }
            }
            list.add(field);
        }
        return list;
    }

    /**
     * Fills type, size and nullability so the result can be compared field by field with a
     * ColumnInfo built by createField from the data dictionary.
     */
    private void completeField(String subsql, ColumnInfo field) {
        //MOD_TIME TIMESTAMP DEFAULT SYSTIMESTAMP
        String[] arr = subsql.replaceAll("\\s{1,}", " ").split(" ");
        field.setName(arr[0].trim().toUpperCase());
        // The type is the second token without any parenthesised size, upper-cased, so
        // "varchar2(40)" gives VARCHAR2 and "NUMBER(10,2)" gives NUMBER.
        field.setType(arr[1].trim().indexOf("(") > 0 ? arr[1].trim().substring(0, arr[1].trim().indexOf("(")).toUpperCase() : arr[1].trim().toUpperCase());
        // Numeric types all get length 22. NUMBER(10,2) gives precision 10 and scale 2, NUMBER(10)
        // gives precision 10 and scale 0, INTEGER and bare DECIMAL get scale 0, and bare NUMBER
        // leaves precision and scale unset, which makes checkColumnProperty skip its precision
        // comparison.
        if ("NUMBER".equalsIgnoreCase(field.getType()) || "DECIMAL".equalsIgnoreCase(field.getType()) || "INTEGER".equalsIgnoreCase(field.getType())) {
            field.setDataLength("22");
            if ("INTEGER".equalsIgnoreCase(field.getType())) {
                field.setDataScale("0");
            } else {
                if (arr[1].trim().indexOf("(") < 0) {
                    if ("DECIMAL".equalsIgnoreCase(field.getType())) {
                        field.setDataScale("0");
                    }
                } else {
                    String precision = arr[1].trim().substring(arr[1].trim().indexOf("(") + 1, arr[1].trim().indexOf(")"));
                    if (precision.contains(",")) {
                        String arr1[] = precision.split(",");
                        field.setDataPrecision(arr1[0]);
                        field.setDataScale(arr1[1]);
                    } else {
                        field.setDataPrecision(precision);
                        field.setDataScale("0");
                    }
                }
            }
        } else if (field.getType().toUpperCase().contains("CHAR".toUpperCase()) || "RAW".equalsIgnoreCase(field.getType())) {
            //CHAR类或者RAW类型
            field.setDataLength(arr[1].trim().substring(arr[1].trim().indexOf("(") + 1, arr[1].trim().indexOf(")")));
        } else if ("DATE".equalsIgnoreCase(field.getType())) {
            // Date, timestamp, LOB, BFILE and LONG types get the fixed lengths below and no size
            // from the text; the character and RAW branch above instead reads the number between
            // the parentheses, so VARCHAR2(40) gets length 40.
            field.setDataLength("7");
        } else if ("TIMESTAMP".equalsIgnoreCase(field.getType())) {
            field.setDataLength("11");
            field.setDataScale("6");
        } else if (field.getType().toUpperCase().contains("LOB".toUpperCase())) {
            field.setDataLength("4000");
        } else if ("BFILE".equalsIgnoreCase(field.getType())) {
            field.setDataLength("530");
        } else if ("LONG".equalsIgnoreCase(field.getType())) {
            field.setDataLength("0");
        }
        // Nullability is a substring test on the whole column text, stored as the strings "true"
        // and "false" used by the comparisons in checkColumnProperty and canModify.
        if (subsql.toUpperCase().contains("NOT NULL".toUpperCase())) {
            field.setNullale("false");
        } else {
            field.setNullale("true");
        }
        // Any DEFAULT clause marks the column as not nullable and sets an empty default value,
        // whatever NOT NULL test came before, so "UPDATE_TIME TIMESTAMP DEFAULT SYSTIMESTAMP" is
        // treated as non-null.
        if (subsql.toUpperCase().contains("DEFAULT".toUpperCase())) {
            field.setDefaultValue("");
            field.setNullale("false");
        }
    }

    /**
     * 检查ALTER语句中的字段是否与当前数据库相同，相同去除，不相同进行整合
     * 不相同的情况加上NULL
     *
     * @param tableName
     * @param fieldList
     * @param conn
     * @throws Exception
     */
    private void checkAndMergeFieldsWModify(String tableName, List<ColumnInfo> fieldList, Connection conn, List<String> result) throws Exception {
        // Handles columns from an ALTER TABLE. Each column is compared with its existing
        // counterpart and only the differences are applied; a column the table lacks is added with
        // its full definition.
        PreparedStatement pst = null;
        PreparedStatement pstField = null;
        ResultSet rs = null;
        String sql = null;
        try {
            if (!CollectionUtils.isEmpty(fieldList)) {
                for (ColumnInfo column : fieldList) {
                    ColumnInfo DbfieldR = null;
                    // For T tables the R companion is created first if missing, so the R lookup
                    // below and the R changes in checkColumnProperty have a table to work on.
                    if (tableName.startsWith("T")) {
                        String tempName = "R" + tableName.substring(1);
                        //检查R表是否存在，不存在则建立
                        sql = sqlbuilder.getCheckTempTable();
                        pst = conn.prepareStatement(sql);
                        pst.setString(1, tempName);
                        rs = pst.executeQuery();
                        // Quotes are stripped from column names before binding because dictionary
                        // names are stored without them.
                        if (!rs.next()) {
                            //根据T表的字段创建R表
                            DbFun.closeResultSetFinal(rs);
                            DbFun.closeStatementFinal(pst);
                            sql = buildeDelTempTableSql(conn, tempName, tableName);
                            if (!StringUtil.IsNullOrEmpty(sql)) {
                                recordAndExecuteUpdate(sql, conn, tableName);
                            }
                        }
                        DbFun.closeResultSetFinal(rs);
                        DbFun.closeStatementFinal(pst);
                        //检查R表里是否存在要加的字段
                        sql = sqlbuilder.getTableFieldDetail(true);
                        pst = conn.prepareStatement(sql);
                        pst.setString(1, tempName);
                        pst.setString(2, column.getName().replace("\"", ""));
                        rs = pst.executeQuery();
                        if (rs.next()) {
                            DbfieldR = createField(rs);
                        }
                        DbFun.closeResultSetFinal(rs);
                        DbFun.closeStatementFinal(pst);
                    }
                    // The column's current definition is read from the T or R table itself; a
                    // found row goes to the property comparison, a missing one is added as
                    // written.
                    sql = sqlbuilder.getTableFieldDetail(true);
                    pst = conn.prepareStatement(sql);
                    pst.setString(1, tableName);
                    pst.setString(2, column.getName().replace("\"", ""));
                    rs = pst.executeQuery();
                    if (rs.next()) {
                        //字段存在的情况判断是否相同，同参数列表fieldlist信息对照。
                        //比对不相同字段留下不同字段的SQL，相同的删除
                        ColumnInfo DBfield = createField(rs);
                        checkColumnProperty(tableName, column, DBfield, DbfieldR, conn, sqlbuilder, result);
                    } else {
                        // Unlike the path above, a column new to the table is not mirrored into
                        // the R table here; that happens in the companion sync the caller runs
                        // after this method.
                        String sqlField;
                        sqlField = sqlbuilder.buildAddTabField(tableName, column.getName(), column.getFieldDefine());
                        recordAndExecuteUpdate(sqlField, conn, tableName);
                    }
                    DbFun.closeResultSetFinal(rs);
                    DbFun.closeStatementFinal(pst);

                }
            }
        } catch (Exception ex) {
            if (!StringUtils.isEmpty(sql)) {
                result.add(sql);
            }
            throw ex;
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst, pstField);
        }
    }

    /**
     * 从fieldList中减去数据库中相应表已有的字段并比对属性，
     * 剩余的字段添加到表中
     *
     * @param tableName
     * @param fieldList
     * @param conn
     * @throws Exception
     */
    private void checkAndMergeFieldsWAdd(String tableName, List<ColumnInfo> fieldList, Connection conn, List<String> result) throws Exception {
        // Handles columns from a CREATE TABLE whose table already exists. The requested columns,
        // defaults included, are matched against every existing column: those present are compared
        // and adjusted, and the rest are added.
        PreparedStatement pst = null;
        ResultSet rs = null;
        Map<String, ColumnInfo> checkMap = null;
        Map<String, ColumnInfo> checkRTableMap = null;
        String sql = "";
        try {
            //检查R表是否存在，不存在建立
            String tempName = "R" + tableName.substring(1);
            // The R table is checked and created first because its columns are read right after
            // into checkRTableMap.
            sql = sqlbuilder.getCheckTempTable();
            pst = conn.prepareStatement(sql);
            pst.setString(1, "R" + tableName.substring(1));
            rs = pst.executeQuery();
            if (!rs.next()) {
                DbFun.closeResultSetFinal(rs);
                DbFun.closeStatementFinal(pst);
                //根据T表已经存在的字段创建R表
                sql = buildeDelTempTableSql(conn, tempName, tableName);
                recordAndExecuteUpdate(sql, conn, tableName);
            }
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
            //查询R表里所有的字段信息
            sql = sqlbuilder.getTableFieldDetail(false);
            pst = conn.prepareStatement(sql);
            pst.setString(1, tempName);
            rs = pst.executeQuery();
            //checkRTableMap放入查询出的R表字段信息
            checkRTableMap = new HashMap<>();
            // R columns are keyed by their dictionary names; a T column with no R counterpart gets
            // null here, which makes checkColumnProperty add it to the R table.
            while (rs.next()) {
                ColumnInfo DBfield = createField(rs);
                checkRTableMap.put(DBfield.getName(), DBfield);
            }
            //释放资源
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
            sql = sqlbuilder.getTableFieldDetail(false);
            pst = conn.prepareStatement(sql);
            pst.setString(1, tableName);
            rs = pst.executeQuery();
            //查询当前表的信息
            checkMap = new HashMap<>();
            // Keys are upper-cased with quotes removed so they match dictionary names; a later
            // entry with the same name replaces an earlier one.
            for (ColumnInfo field : fieldList) {
                checkMap.put(field.getName().toUpperCase().replace("\"", ""), field);
            }
            // Each existing column is compared and then removed, so only columns the table lacks
            // are left for the add loop.
            while (rs.next()) {
                //已经存在的，删除待检查map中的值，新增的需要创建
                String fieldName = rs.getString("COLUMN_NAME").toUpperCase();
                if (checkMap != null && !checkMap.isEmpty() && checkMap.containsKey(fieldName)) {
                    ColumnInfo field = checkMap.get(fieldName);
                    ColumnInfo DBfield = createField(rs);
                    ColumnInfo DBfieldR = checkRTableMap.get(fieldName);
                    checkColumnProperty(tableName, field, DBfield, DBfieldR, conn, sqlbuilder, result);
                    checkMap.remove(fieldName);
                }
            }
            //checkMap剩下的是要添加的字段，添加到表中
            if (checkMap != null && checkMap.size() > 0) {
                // Remaining columns are added in HashMap order, not in the statement's order.
                for (Map.Entry<String, ColumnInfo> kv : checkMap.entrySet()) {
                    sql = sqlbuilder.buildAddTabField(tableName, kv.getValue().getName(), kv.getValue().getFieldDefine());
                    recordAndExecuteUpdate(sql, conn, tableName);
                }
            }
        } catch (Exception ex) {
            if (!StringUtils.isEmpty(sql)) {
                result.add(sql);
            }
            throw ex;
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
        }

    }

    /**
     * 从ResultSet 构造成 ColumnInfo
     *
     * @param rs
     * @return
     * @throws SQLException
     */
    private ColumnInfo createField(ResultSet rs) throws SQLException {
        // Maps one dictionary row to the same ColumnInfo shape that completeField produces; the
        // stored default expression goes into fieldDefine.
        ColumnInfo field = new ColumnInfo();
        field.setName(rs.getString("COLUMN_NAME"));
        field.setType(rs.getString("DATA_TYPE"));
        field.setDataLength(rs.getString("DATA_LENGTH"));
        field.setDataPrecision(rs.getString("DATA_PRECISION"));
        field.setDataScale(rs.getString("DATA_SCALE"));
        // Only "N" counts as not nullable; any other value, including null, is stored as "true".
        field.setNullale("N".equalsIgnoreCase(rs.getString("NULLABLE")) ? "false" : "true");
        field.setFieldDefine(rs.getString("DATA_DEFAULT"));
        return field;
    }

    /**
     * 根据sql中的字段定义和数据库里实际存在的字段，对比列值定义。
     *
     * @param tableName
     * @param field
     * @param dBfield
     * @param conn
     * @param sqlbuilder
     * @throws Exception
     */
    private void checkColumnProperty(String tableName, ColumnInfo field, ColumnInfo dBfield, ColumnInfo dBfieldR, Connection conn, DataintegrationPretSqlBuilder sqlbuilder, List<String> result) throws Exception {
        //对比存在的属性，与数据库一致的部分从定义中去掉
        String fieldDefine = field.getFieldDefine();
        // realfieldDefine keeps the untouched definition for adding the column to the R table,
        // while fieldDefine is whittled down to only what still differs from the database.
        String realfieldDefine = field.getFieldDefine();
        // flag records that " NULL" was appended below, so that text can be taken off again before
        // the definition is reused for the R table. If canModify refuses, the NULL or NOT NULL
        // text is removed instead; if it allows and the database column is NOT NULL while the
        // statement is nullable without saying NULL, " NULL" is appended, so "VARCHAR2(40)"
        // becomes "VARCHAR2(40) NULL".
        boolean flag = false;
        //校验约束是否可以修改
        if (!canModify(field, dBfield, conn, tableName)) {
            //字段定义去掉空或非空约束
            fieldDefine = fieldDefine.replaceAll("(?i)" + ("true".equalsIgnoreCase(field.getNullale()) ? "null" : "not null"), "");
        } else if ("true".equalsIgnoreCase(field.getNullale()) && "false".equalsIgnoreCase(dBfield.getNullale()) && !fieldDefine.contains("NULL")) {
            //SQL中字段可空而数据库里是非空，需要添加NULL
            fieldDefine += " NULL";
            flag = true;
        }

        String dbType = dBfield.getType();
        String type = field.getType();
        //数据库中为时间、lob、bfile、long类型
        if ("TIMESTAMP".equalsIgnoreCase(dbType) || "DATE".equalsIgnoreCase(dbType) || dbType.toUpperCase().contains("LOB".toUpperCase()) || "BFILE".equalsIgnoreCase(dbType) || "LONG".equalsIgnoreCase(dbType)) {
            // Date, time, LOB, BFILE and LONG columns cannot change type here: DATE to TIMESTAMP
            // passes untouched, a matching type has its name removed, and any other type has its
            // type text removed and is logged as ignored.
            if ("DATE".equalsIgnoreCase(dbType) && "TIMESTAMP".equalsIgnoreCase(type)) {
                //DATE可以改TIMESTAMP
            } else if (dbType.equalsIgnoreCase(type)) {
                //类型相同的除去定义就行
                fieldDefine = fieldDefine.replaceFirst(type, "");
                logger.log(dbType + "类型与数据库中一致！！！已经自动忽略");
            } else {
                //类型不相同时去掉定义中的类型及长度
                if (type.toUpperCase().contains("CHAR")) {
                    // Removes the exact "TYPE(length)" text, so "VARCHAR2(40)" is taken out of
                    // "VARCHAR2(40) NOT NULL", leaving only the constraint to apply.
                    fieldDefine = fieldDefine.replace(type + "(" + field.getDataLength() + ")", "");
                } else if ("NUMBER".equalsIgnoreCase(type)) {
                    // Rebuilds the NUMBER text from the parsed precision and scale, giving
                    // NUMBER(10) for scale 0 and NUMBER(10,2) otherwise.
                    StringBuffer sb = new StringBuffer();
                    sb.append(type);
                    sb.append("(");
                    if (StringUtils.isEmpty(field.getDataScale()) || "0".equalsIgnoreCase(field.getDataScale())) {
                        sb.append(field.getDataPrecision());
                    } else {
                        sb.append(field.getDataPrecision());
                        sb.append(",");
                        sb.append(field.getDataScale());
                    }
                    sb.append(")");
                    String string = sb.toString();
                    // For scale 0 the ",0" spelling is removed too, so both NUMBER(10) and
                    // NUMBER(10,0) disappear from the definition.
                    if (!string.contains(",")) {
                        String temp = string.substring(0, string.length() - 1);
                        temp += (",0)");
                        fieldDefine = fieldDefine.replace(temp, "");
                    }
                    fieldDefine = fieldDefine.replace(string, "");
                }
                logger.log(dbType + "类型不允许被修改成" + type + "类型！！！已经自动忽略");
            }
        } else if (dbType.contains("CHAR") && type.toUpperCase().contains("CHAR") || dbType.contains("RAW") && type.toUpperCase().contains("RAW")) {
            //如果类型是CHAR 后面跟的数字类型也是根据字段定义拼出来。
            if (Integer.parseInt(dBfield.getDataLength()) >= Integer.parseInt(field.getDataLength())) {
                // Character sizes never shrink. With 80 in the database and VARCHAR2(40) in the
                // statement the whole definition is cleared, nullability included, and the longer
                // column stays; an equal size only removes the size text; a larger requested size
                // is kept, so the MODIFY widens the column.
                fieldDefine = fieldDefine.replaceAll("(?i)" + Pattern.quote(type + "(" + field.getDataLength() + ")"), "");
                if (Integer.parseInt(dBfield.getDataLength()) == Integer.parseInt(field.getDataLength())) {
                    logger.log(field.getName() + " " + dbType + "类型长度与数据库中一致！！！已经自动忽略");
                } else {
                    logger.log(field.getName() + " " + dbType + "类型长度不允许被改小！！！已经自动忽略");
                    // Clearing the definition means no MODIFY runs on the T table; only the
                    // R-table nullability fix in the else branch below can still happen.
                    fieldDefine = "";
                }
            }
        } else if ("NUMBER".equalsIgnoreCase(dbType)) {
            //如果类型是NUMBER型
            if (!StringUtils.isEmpty(field.getDataPrecision()) && !StringUtils.isEmpty(dBfield.getDataPrecision()) && !StringUtils.isEmpty(dBfield.getDataScale())) {
                // The size text is removed only when the statement and the database agree on both
                // precision and scale; a differing NUMBER keeps its size, so the MODIFY applies
                // the new precision or scale.
                if (Integer.parseInt(field.getDataScale()) == Integer.parseInt(dBfield.getDataScale())
                        && Integer.parseInt(field.getDataPrecision()) == Integer.parseInt(dBfield.getDataPrecision())) {
                    //精度和标度相同的话，就去掉类型定义
                    StringBuffer sb = new StringBuffer();
                    sb.append(type);
                    sb.append("(");
                    if (StringUtils.isEmpty(field.getDataScale()) || "0".equalsIgnoreCase(field.getDataScale())) {
                        sb.append(field.getDataPrecision());
                    } else {
                        sb.append(field.getDataPrecision());
                        sb.append(",");
                        sb.append(field.getDataScale());
                    }
                    sb.append(")");
                    String string = sb.toString();
                    if (!string.contains(",")) {
                        String temp = string.substring(0, string.length() - 1);
                        temp += (",0)");
                        fieldDefine = fieldDefine.replace(temp, "");
                    }
                    fieldDefine = fieldDefine.replace(string, "");
                    logger.log(field.getName() + " " + dbType + "类型的精度和标度与数据库中一致，已经自动忽略");
                }
            }
        }
        // Same R naming as elsewhere: the first character of the table name is replaced by R.
        String tempName = "R" + tableName.substring(1);
        String sqlField = null;
        PreparedStatement pstField = null;
        ResultSet rs = null;
        try {
            //定义不为空需要处理
            if (!StringUtils.isEmpty(fieldDefine.trim())) {
                // T tables are modified first; the same change is then carried to the R table with
                // NOT NULL removed, and the R column is added when it does not exist.
                if (tableName.startsWith("T")) {
                    sqlField = sqlbuilder.buildModifyTabField(tableName, field.getName(), fieldDefine);
                    recordAndExecuteUpdate(sqlField, conn, tableName);
                    //R表修改的时候不需要NULL标识
                    if (flag) {
                        // Only the NULL added for the T table is removed; every occurrence of the
                        // text NULL is replaced, so the R table gets the type and default changes
                        // without a nullability clause.
                        fieldDefine = fieldDefine.replace("NULL", "");
                    }
                    //不添加非空约束
                    if (fieldDefine.toUpperCase().contains("NOT NULL")) {
                        fieldDefine = fieldDefine.replaceAll("(?i)not null", "");
                    }
                    // An R column that is still NOT NULL is relaxed to NULL as part of the same
                    // MODIFY, so rows that leave a T column empty can still be copied to R.
                    if (dBfieldR != null) {
                        //在R表查询到
                        if ("false".equalsIgnoreCase(dBfieldR.getNullale())) {
                            fieldDefine += " NULL";
                            logger.log(field.getName() + "在" + tempName + "表中有非空约束，自动修改为字段可为空");
                        } else {
                            logger.log(field.getName() + "在" + tempName + "表空约束正常，已经自动忽略");
                        }
                        sqlField = sqlbuilder.buildModifyTabField(tempName, field.getName(), fieldDefine);
                        recordAndExecuteUpdate(sqlField, conn, tableName);

                    } else {
                        //R表不存在该字段时添加，去掉非空约束
                        sqlField = sqlbuilder.buildAddTabField(tempName, field.getName(), realfieldDefine.toUpperCase().trim().replace("NOT NULL", ""));
                        // A missing R column is added from the full original definition with NOT
                        // NULL stripped; the replace works on upper-cased text, so "not null"
                        // written in lower case is removed as well.
                        recordAndExecuteUpdate(sqlField, conn, tableName);
                    }
                } else if (tableName.startsWith("R")) {
                    // When the statement targets an R table directly, nullability changes are
                    // dropped if the T table has the same column, since the R copy's nullability
                    // follows the rules applied from the T side.
                    sqlField = "SELECT COUNT(*) FROM USER_TAB_COLS WHERE TABLE_NAME = ? AND COLUMN_NAME = ? ";
                    pstField = conn.prepareStatement(sqlField);
                    pstField.setString(1, "T" + tableName.substring(1));
                    pstField.setString(2, field.getName());
                    rs = pstField.executeQuery();
                    if (rs.next() && rs.getInt(1) > 0) {
                        //字段定义去掉空或者非空约束
                        fieldDefine = fieldDefine.replaceAll("(?i)" + ("true".equalsIgnoreCase(field.getNullale()) ? "null" : "not null"), "");
                        logger.log(field.getName() + "在" + "T" + tableName.substring(1) + "表有对应字段，已自动忽略空/非空约束的修改");
                    }
                    if (!StringUtils.isEmpty(fieldDefine)) {
                        sqlField = sqlbuilder.buildModifyTabField(tableName, field.getName(), fieldDefine);
                        DbFun.closeStatementFinal(pstField);
                        recordAndExecuteUpdate(sqlField, conn, tableName);
                    }
                }
            } else {
                // Nothing differs on the T column, but the R copy may still be NOT NULL or
                // missing, so only the R table is corrected.
                if (tableName.startsWith("T")) {
                    //定义为空时只处理R表
                    if (dBfieldR != null) {
                        if ("false".equalsIgnoreCase(dBfieldR.getNullale())) {
                            //R表是非空的，修改可空就好
                            fieldDefine += " NULL";
                            logger.log(field.getName() + "在" + tempName + "表中有非空约束，自动修改为字段可为空");
                            sqlField = sqlbuilder.buildModifyTabField(tempName, field.getName(), fieldDefine);
                            recordAndExecuteUpdate(sqlField, conn, tableName);
                        } else {
                            logger.log(field.getName() + "在" + tempName + "表空约束正常，已经自动忽略");
                        }
                    } else {
                        //R表不存在，添加字段信息，去掉非空，保证添加正常。
                        sqlField = sqlbuilder.buildAddTabField(tempName, field.getName(), realfieldDefine.toUpperCase().trim().replace("NOT NULL", ""));
                        recordAndExecuteUpdate(sqlField, conn, tableName);
                    }
                }
            }

        } catch (Exception e) {
            if (!StringUtils.isEmpty(sqlField)) {
                result.add(sqlField);
            }
            throw e;
        } finally {

            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pstField);
        }
    }

    /**
     * checkColumnProperty判断约束是否可以被修改
     *
     * @param field
     * @param dbField
     * @param conn
     * @param tableName
     * @return
     * @throws Exception
     */
    private boolean canModify(ColumnInfo field, ColumnInfo dbField, Connection conn, String tableName) throws Exception {
        // Returns false when nullability already matches, which makes the caller strip the NULL or
        // NOT NULL text. It also returns false when the statement asks for NOT NULL but the column
        // holds NULLs, for example three empty rows, since adding the constraint would fail. Every
        // other case returns true.
        if (dbField.getNullale().equalsIgnoreCase(field.getNullale())) {
            logger.log(field.getName() + "约束与数据库中一致！！！已经自动忽略");
            return false;
        } else if ("false".equalsIgnoreCase(field.getNullale()) && "true".equalsIgnoreCase(dbField.getNullale())) {
            //数据库里允许空，实际SQL是非空的，表中已有空值时不能添加非空约束
            PreparedStatement pst = null;
            ResultSet rs = null;
            // The table and column names are concatenated into the query text, so it goes through
            // sqlInjection1 before it is prepared.
            String sql = "SELECT COUNT(*) FROM " + tableName + " WHERE " + dbField.getName() + " IS NULL";
            try {
                sql = PreventInjectionUtility.sqlInjection1(sql);
                pst = conn.prepareStatement(sql);
                rs = pst.executeQuery();
                if (rs.next() && rs.getInt(1) > 0) {
                    logger.log(tableName + "表中 " + dbField.getName() + "字段有空值数据，不允许修改，本次部署不执行该字段的修改!!!");
                    return false;
                }
            } catch (Exception e) {
                throw e;
            } finally {
                DbFun.closeResultSetFinal(rs);
                DbFun.closeStatementFinal(pst);
            }
        }
        return true;
    }

    /**
     * 获取数据库表名称
     *
     * @param sql
     * @throws Exception
     */
    private String getTableName(String sql) throws Exception {
        // Returns the upper-cased table name of a CREATE TABLE, ALTER TABLE or CREATE INDEX
        // statement, and an empty string for any other statement, such as a sequence.
        String sSql = sql.toUpperCase().trim();
        String tableName = "";
        if (sSql.startsWith("CREATE TABLE ")) {
            // 13 is the length of "CREATE TABLE ", so "CREATE TABLE T_A (ID NUMBER)" gives T_A,
            // the text before the first parenthesis; with no "(" the name stays empty.
            sSql = sSql.substring(13).trim();
            if (sSql.indexOf("(") > 0) {
                tableName = sSql.substring(0, sSql.indexOf("(")).trim();
            }
        } else if (sSql.startsWith("ALTER TABLE ")) {
            // 12 is the length of "ALTER TABLE "; the name ends at the first newline or space,
            // whichever comes first, so a name followed directly by a line break is still cut
            // correctly.
            sSql = sSql.substring(12).trim();
            int index1 = sSql.indexOf("\n");
            int index2 = sSql.indexOf(" ");
            if (index1 == -1) {
                index1 = index2;
            }
            tableName = sSql.substring(0, index1 < index2 ? index1 : index2).trim();
        } else if (sSql.startsWith("CREATE INDEX ")) {
            // The table is the fifth token, so "CREATE INDEX IDX_A ON T_A(ID)" gives "T_A(ID)",
            // trimmed to T_A.
            String[] split = sSql.split(" ");
            tableName = split[4];
            if (tableName.indexOf("(") > 0) {
                tableName = tableName.substring(0, tableName.indexOf("("));
            }
        }
        return tableName;
    }

    /**
     * 如果表本来不存在，建立表，返回值为true，否则为false
     *
     * @param conn
     * @param sql
     * @param tableName
     * @param result
     * @return
     * @throws Exception
     */
    private boolean checkAndCreateTable(Connection conn, String sql, String tableName, List<String> result) throws Exception {
        // Runs the CREATE TABLE only when the count query finds no table of that name; it returns
        // false both for other statement kinds and for tables that already exist.
        String sSql = sql.toUpperCase().trim();
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            if (!sSql.startsWith("CREATE TABLE ")) {
                return false;
            }
            //检查表是否存在
            String checkTablesql = sqlbuilder.getCheckTable();
            pst = conn.prepareStatement(checkTablesql);
            pst.setString(1, tableName);
            rs = pst.executeQuery();
            // The statement run is the upper-cased, trimmed copy, so any literal text in it is
            // upper-cased as well.
            if (rs.next() && rs.getInt(1) == 0) {
                DbFun.closeResultSetFinal(rs);
                DbFun.closeStatementFinal(pst);
                // Returning true sends the caller to checkAndAddFields, since the created table
                // has only the columns in the statement.
                recordAndExecuteUpdate(sSql, conn, tableName);
                return true;
            }
        } catch (Exception ex) {
            if (!StringUtils.isEmpty(sSql)) {
                result.add(sSql);
            }
            throw ex;
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
        }
        return false;
    }

    /**
     * checkAndCompleteSQL执行中，当表不存在在数据库里默认创建时补充默认字段
     *
     * @param tableName
     * @param specialParam
     * @param conn
     * @throws Exception
     */
    private void checkAndAddFields(String tableName, String specialParam, Connection conn, TableDefaultFieldsSupper tableDefault, List<String> result) throws Exception {
        // Adds the provider's standard columns to a freshly created table. The names come from a
        // comma-separated list, names already present are removed from the set, and each remaining
        // name is added with the provider's definition.
        StringBuffer buf = new StringBuffer();
        HashSet<String> checkFields = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        String sql = "";
        try {
            buf.append(tableDefault.getDefaultFields());
            // The specialParam argument only decides whether the provider's special fields are
            // included; their names come from the provider, not from the argument's value.
            if (!StringUtils.isEmpty(specialParam)) {
                buf.append(",").append(tableDefault.getSpecialParam());
            }
            String[] arrField = buf.toString().split(",");
            checkFields = new HashSet<>(Arrays.asList(arrField));
            sql = sqlbuilder.getCheckTableField();
            //查询表中已经存在的默认字段
            pst = conn.prepareStatement(sql);
            pst.setString(1, tableName);
            // The candidate names are bound as one array parameter, so the query returns only
            // existing columns that are among the default names.
            pst.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(arrField, conn));
            rs = pst.executeQuery();

            // Names are matched exactly against dictionary column names; names that never match
            // stay in the set and are treated as missing.
            while (rs.next()) {
                String fieldName = rs.getString("COLUMN_NAME");
                if (checkFields != null && checkFields.contains(fieldName)) {
                    checkFields.remove(fieldName);
                }
            }
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
            if (checkFields != null && checkFields.size() > 0) {
                for (String fieldName : checkFields) {
                    //取默认值
                    String fieldDefine = tableDefault.getFieldDefine(fieldName);
                    // Names with no definition from the provider are skipped silently rather than
                    // added with an empty definition.
                    if (!StringUtils.isEmpty(fieldDefine)) {
                        sql = sqlbuilder.buildAddTabField(tableName, fieldName, fieldDefine);
                        recordAndExecuteUpdate(sql, conn, tableName);
                    }
                }

            }
        } catch (Exception ex) {
            if (!StringUtils.isEmpty(sql)) {
                result.add(sql);
            }
            throw ex;
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
            StringUtil.clearStringBuffer(buf);
        }
    }

    /**
     * 建表时R表需要跟着T表变化
     *
     * @param tempName
     * @param tableName
     * @param conn
     * @throws Exception
     */
    private void checkTempTable(String tempName, String tableName, Connection conn, List<String> result) throws Exception {
        // Keeps the R companion of a table in step after each statement; the existing comment
        // covers how each column type is rendered.
        StringBuffer buf = new StringBuffer();
        PreparedStatement pst = null;
        PreparedStatement pstTab1 = null;
        PreparedStatement pstTab2 = null;
        ResultSet rsTab = null;
        ResultSet rs = null;
        String sql = "";
        try {
            // If R exists, each column returned by checkTempTableField for the T/R pair is added
            // to R as nullable. Its type is NUMBER(p,s), NUMBER(p), bare NUMBER, bare DATE, LOB or
            // TIMESTAMP, or otherwise TYPE(DATA_LENGTH) such as VARCHAR2(40). If R is missing, it is created
            // from the T table's columns.
            sql = sqlbuilder.getCheckTempTable();
            pstTab1 = conn.prepareStatement(sql);
            pstTab1.setString(1, tempName);
            rsTab = pstTab1.executeQuery();
            if (rsTab.next()) {
                sql = sqlbuilder.checkTempTableField();
                pstTab2 = conn.prepareStatement(sql);
                pstTab2.setString(1, tableName);
                pstTab2.setString(2, tempName);
                rs = pstTab2.executeQuery();
                while (rs.next()) {
                    String fieldDefine = rs.getString("DATA_TYPE") + " ";
                    if (rs.getString("DATA_TYPE").indexOf("NUMBER") > -1) {
                        String precision = rs.getString("DATA_PRECISION");
                        String scale = rs.getString("DATA_SCALE");
                        if (!StringUtils.isEmpty(precision) && !StringUtils.isEmpty(scale)) {
                            fieldDefine += ("(" + precision + "," + scale + ")");
                        } else if (!StringUtils.isEmpty(precision) && StringUtils.isEmpty(scale)) {
                            fieldDefine += ("(" + precision + ")");
                        }
                    } else if (rs.getString("DATA_TYPE").indexOf("DATE") > -1 || rs.getString("DATA_TYPE").indexOf("LOB") > -1 || rs.getString("DATA_TYPE").indexOf("TIMESTAMP") > -1) {
                        fieldDefine += ("");
                    } else {
                        fieldDefine += ("(" + String.valueOf(rs.getInt("DATA_LENGTH")) + ")");
                    }
                    sql = sqlbuilder.buildAddTabField(tempName, rs.getString("COLUMN_NAME"), fieldDefine);
                    recordAndExecuteUpdate(sql, conn, tableName);
                }
                DbFun.closeResultSetFinal(rs);
            } else {
                //R表不存在时根据T表创建
                sql = buildeDelTempTableSql(conn, tempName, tableName);
                // The R table is created here with a direct executeUpdate instead of
                // recordAndExecuteUpdate, so this statement is not timed or written to the upgrade
                // history.
                sql = PreventInjectionUtility.sqlInjection1(sql);
                pstTab2 = conn.prepareStatement(sql);
                pstTab2.executeUpdate();
                DbFun.closeStatementFinal(pstTab2);
            }
        } catch (Exception ex) {
            if (!StringUtils.isEmpty(sql)) {
                result.add(sql);
            }
            throw ex;
        } finally {
            DbFun.closeResultSetFinal(rsTab, rs);
            DbFun.closeStatementFinal(pst, pstTab1, pstTab2);
            StringUtil.clearStringBuffer(buf);
        }
    }

    /**
     * Builds a CREATE GLOBAL TEMPORARY TABLE statement for the R table from every column of the T
     * table; returns an empty string when the T table has no columns, which callers treat
     * differently.
     */
    private String buildeDelTempTableSql(Connection conn, String tempTableName, String tableName) throws Exception {
        PreparedStatement pst = null;
        ResultSet rs = null;
        StringBuffer retBuffer = new StringBuffer();
        try {
            String querySql = "select * from user_tab_cols where table_name=?";
            pst = conn.prepareStatement(querySql);
            pst.setString(1, tableName.toUpperCase());
            rs = pst.executeQuery();
            StringBuffer buff = new StringBuffer();
            while (rs.next()) {
                String columnName = rs.getString("COLUMN_NAME");
                buff.append(columnName).append(" ").append(rs.getString("DATA_TYPE"));
                String dataPrecision = rs.getString("DATA_PRECISION");
                String dataScale = rs.getString("DATA_SCALE");
                String dataType = rs.getString("DATA_TYPE").toUpperCase();
                // Date, LOB, BFILE and timestamp types are written without a size; every other
                // type gets "(precision,scale)" when both are set, otherwise "(DATA_LENGTH)".
                if ("DATE".equalsIgnoreCase(dataType)) {
                    buff.append(",");
                } else if ("CLOB".equalsIgnoreCase(dataType)) {
                    buff.append(",");
                } else if ("BLOB".equalsIgnoreCase(dataType)) {
                    buff.append(",");
                } else if ("LOB".equalsIgnoreCase(dataType)) {
                    buff.append(",");
                } else if ("BFILE".equalsIgnoreCase(dataType)) {
                    buff.append(",");
                } else if (dataType.startsWith("TIMESTAMP")) {
                    buff.append(",");
                } else {
                    // Columns ID NUMBER(10,0), NAME VARCHAR2(40) and CREATED DATE build "ID
                    // NUMBER(10,0) ,NAME VARCHAR2(40) ,CREATED DATE,", so every column including
                    // the last ends with a comma. No NOT NULL or default is copied, which leaves
                    // every R column nullable.
                    if (!StringUtil.IsNullOrEmpty(dataPrecision) && !StringUtil.IsNullOrEmpty(dataScale)) {
                        buff.append("(").append(dataPrecision).append(",").append(dataScale).append(") ,");
                    } else {
                        buff.append("(").append(rs.getString("DATA_LENGTH")).append(") ,");
                    }
                }
            }
            // The last column's trailing separator has to be dealt with before the column list is
            // wrapped in parentheses.
            StringUtil.delLastSplitMark(buff, ",");
            if (buff.length() > 0) {
                retBuffer.append("Create Global Temporary Table ");
                retBuffer.append(tempTableName);
                retBuffer.append("(").append(buff).append(")");
            }
        } catch (Exception e) {
            // The partial text is discarded so a failure never leaves a half-built statement; the
            // exception still reaches the caller.
            retBuffer.setLength(0);
            throw e;
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);

        }
        return retBuffer.toString();
    }


    /**
     * Writes one upgrade history row on its own connection and commits it, so the record is kept
     * whatever happens to the connection running the DDL. Failures are only logged and never
     * thrown, so a history problem does not stop the upgrade.
     */
    public void recordUpLog(DBUP_RECORD record) {
        Connection busConn = null;
        PreparedStatement busPstmt = null;
        String sql = sqlbuilder.getInsertDBHIS();
        try {
            busConn = loadNewConnection();
            // Autocommit is switched off for the insert and back on after the commit, so the
            // pooled connection is returned in its usual mode when the insert succeeds.
            busConn.setAutoCommit(false);
            busPstmt = busConn.prepareStatement(sql);
            busPstmt.setInt(1, 0);
            busPstmt.setString(2, record.getC_UPDATE_ID());
            busPstmt.setString(3, " ");
            busPstmt.setString(4, record.getC_UPDATE_TYPE());
            String exeSQL = record.getC_SQL();
            // The length limit follows the global upgrade context flag rather than the per-run
            // decision in initNeedExpandChar. Text is cut with StringUtil.substring to 0..2999
            // when expansion is on, or 0..3999 otherwise, and only when both String.length and
            // StringUtil.length reach the thresholds.
            if (DbUpContext.getInstance().isNeedExpandChar()) {
                if (exeSQL.length() >= 1500 && StringUtil.length(exeSQL) >= 3000) {
                    exeSQL = StringUtil.substring(exeSQL, 0, 2999);
                }
            } else {
                if (exeSQL.length() >= 2000 && StringUtil.length(exeSQL) >= 4000) {
                    exeSQL = StringUtil.substring(exeSQL, 0, 3999);
                }
            }
            busPstmt.setString(5, exeSQL);
            busPstmt.setInt(6, 0);
            busPstmt.setString(7, record.getC_CRC32());
            busPstmt.setString(8, "DataintegrationPret_RelaIden");
            busPstmt.setInt(9, record.getN_EXE_STATUS());
            String desc = record.getC_DESC() == null ? "" : record.getC_DESC();
            // The description is cut the same way to 0..499 when both 250 characters and a
            // StringUtil.length of 500 are reached; a null description is stored as an empty
            // string.
            if (desc.length() >= 250 && StringUtil.length(desc) >= 500) {
                desc = StringUtil.substring(desc, 0, 499);
            }
            busPstmt.setString(10, desc);
            busPstmt.setString(11, record.getC_OBJECT_TYPE());
            busPstmt.setString(12, record.getC_EXE_MILLS());
            busPstmt.setTimestamp(13, new Timestamp(record.getD_BEGIN_TIME().getTime()));
            busPstmt.executeUpdate();
            busConn.commit();
            busConn.setAutoCommit(true);
        } catch (Exception e) {
            // A history write that fails is logged with its cause and otherwise ignored; the
            // statement it describes has already run or failed.
            logger.log("记录数据集成组件接口部署升级日志失败:" + e.getMessage(), e);
        } finally {
            closeStatementFinal(busPstmt);
            releaseConnection(busConn);
        }
    }

    /**
     * Each record carries a fixed update id, the REQUEST update type, object type TABLE and the
     * STRUCTURE script type; only the SQL text differs between records.
     */
    private DBUP_RECORD getRecord(String sql) {
        DBUP_RECORD record = new DBUP_RECORD();
        record.setC_SQL(sql);
        record.setC_UPDATE_TYPE(UpdateType.REQUEST.toString());
        record.setC_UPDATE_ID("DataintegrationPret_Id");
        record.setC_OBJECT_TYPE("TABLE");
        record.setN_TYPE(ScriptType.STRUCTURE.getValue());
        return record;
    }


    /**
     * @param sql
     * @param conn
     * @param tableName
     * @throws SQLException
     */
    @SuppressWarnings("Duplicates")
    private void recordAndExecuteUpdate(String sql, Connection conn, String tableName) throws SQLException {
        // Runs one DDL statement and always writes its history row, success or failure, because
        // recordUpLog is called from the finally block. The record is built before anything that
        // can throw, so it is never null there.
        DBUP_RECORD record = null;
        PreparedStatement pst = null;
        long beginMills = System.currentTimeMillis();
        try {
            record = getRecord(sql);
            record.setD_BEGIN_TIME(new java.sql.Date(beginMills));
            // The statement is passed through sqlInjection1 before preparation; the history record
            // keeps the text as it was before the filter.
            sql = PreventInjectionUtility.sqlInjection1(sql);
            pst = conn.prepareStatement(sql);
            pst.executeUpdate();
            record.setN_EXE_STATUS(SqlExeStatus.EXE_SUCCESS.getValue());
            record.setC_EXE_MILLS("" + (System.currentTimeMillis() - beginMills));
        } catch (SQLException ex) {
            // The failing statement's status and message are recorded, and the exception is
            // rethrown so the calling helper can add the SQL to the result list.
            record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
            record.setC_DESC("数据集成组件更新表结构失败：" + ex.getMessage());
            throw ex;
        } finally {
            DbFun.closeStatementFinal(pst);
            record.setC_EXE_MILLS("" + (System.currentTimeMillis() - beginMills));
            // The elapsed time is set again here so failed runs also get a duration, measured from
            // before the record was built.
            this.recordUpLog(record);
        }

    }


    /**
     * @param sql
     * @param conn
     * @param tableName
     * @throws SQLException
     */
    @SuppressWarnings("Duplicates")
    private void recordAndExecute(String sql, Connection conn, String tableName) throws SQLException {
        // Same timing and history handling as recordAndExecuteUpdate, but the text is not filtered
        // and is run with execute; the sequence statements are sent through here.
        DBUP_RECORD record = null;
        PreparedStatement pst = null;
        long beginMills = System.currentTimeMillis();
        try {
            record = getRecord(sql);
            record.setD_BEGIN_TIME(new java.sql.Date(beginMills));
            // Any failure is recorded with the text "执行sql失败" in its description, then rethrown to
            // the sequence check.
            pst = conn.prepareStatement(sql);
            pst.execute();
            record.setN_EXE_STATUS(SqlExeStatus.EXE_SUCCESS.getValue());
            record.setC_EXE_MILLS("" + (System.currentTimeMillis() - beginMills));
        } catch (SQLException ex) {
            record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
            record.setC_DESC("数据集成组件执行sql失败：" + ex.getMessage());
            throw ex;
        } finally {
            DbFun.closeStatementFinal(pst);
            record.setC_EXE_MILLS("" + (System.currentTimeMillis() - beginMills));
            this.recordUpLog(record);
        }


    }
}
