package com.brabelor.stubs.h2;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Oracle data dictionary on H2 2.x in Oracle mode: the USER_* views,
 * NLS_DATABASE_PARAMETERS and V$OSSTAT that the platform's DAOs and DB upgrade read, as H2 views
 * over INFORMATION_SCHEMA with Oracle's column names and values (current schema only), ALL_DB_LINKS (the links
 * created in the schema, see {@link OracleConnection}), the Oracle
 * LONG type (character data; H2 reads LONG as BIGINT) and the Oracle functions of
 * {@link OracleFunctions}. H2 has no partitions, PL/SQL, types, tablespaces or dependency list: those
 * views are empty. Connections must come through {@link OracleConnection#wrap} for TABLE(?) binds.
 */
public final class OracleDictionary {

    private static final String F = "\"" + OracleFunctions.class.getName() + ".";
    private static final String WM_CONCAT = "\"" + OracleFunctions.WmConcat.class.getName() + "\"";

    /** Generated indexes stand under their constraint's name, as in Oracle. */
    private static final String IDX_FROM = " FROM INFORMATION_SCHEMA.INDEXES i"
            + " LEFT JOIN INFORMATION_SCHEMA.TABLE_CONSTRAINTS c ON i.IS_GENERATED"
            + " AND c.TABLE_SCHEMA = i.TABLE_SCHEMA AND c.TABLE_NAME = i.TABLE_NAME AND c.INDEX_NAME = i.INDEX_NAME";
    private static final String IDX_WHERE = " i.TABLE_SCHEMA = CURRENT_SCHEMA"
            + " AND (NOT i.IS_GENERATED OR c.CONSTRAINT_TYPE IN ('PRIMARY KEY', 'UNIQUE'))";
    private static final String IDX_COLUMNS = " JOIN INFORMATION_SCHEMA.INDEX_COLUMNS k ON k.TABLE_SCHEMA = i.TABLE_SCHEMA"
            + " AND k.TABLE_NAME = i.TABLE_NAME AND k.INDEX_NAME = i.INDEX_NAME WHERE";
    private static final String IDX_NAME = "COALESCE(c.CONSTRAINT_NAME, i.INDEX_NAME) INDEX_NAME";

    private static final String[][] VIEWS = {
            {"USER_TABLES", "SELECT TABLE_NAME, ROW_COUNT_ESTIMATE NUM_ROWS, 'NO' PARTITIONED"
                    + " FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = CURRENT_SCHEMA"
                    + " AND TABLE_TYPE IN ('BASE TABLE', 'GLOBAL TEMPORARY', 'LOCAL TEMPORARY')"},
            // read live from H2's catalogue; USER_TAB_COLUMNS answers from its copy (see refreshColumns)
            {"USER_TAB_COLUMNS_LIVE", "SELECT TABLE_NAME, COLUMN_NAME, DATA_TYPE, CASE"
                    + " WHEN DATA_TYPE IN ('NUMBER', 'FLOAT') THEN 22 WHEN DATA_TYPE = 'DATE' THEN 7"
                    + " WHEN DATA_TYPE LIKE 'TIMESTAMP(%' THEN 11 WHEN DATA_TYPE IN ('CLOB', 'BLOB') THEN 4000"
                    + " WHEN DATA_TYPE = 'LONG' THEN 0 ELSE L END DATA_LENGTH,"
                    + " DATA_PRECISION, DATA_SCALE, NULLABLE, COLUMN_ID, DATA_DEFAULT, LENGTH(DATA_DEFAULT) DEFAULT_LENGTH"
                    + " FROM (SELECT c.TABLE_NAME, c.COLUMN_NAME, CASE WHEN DOMAIN_NAME = 'LONG' THEN 'LONG'"
                    + " WHEN DATA_TYPE = 'CHARACTER VARYING' THEN 'VARCHAR2' WHEN DATA_TYPE = 'CHARACTER' THEN 'CHAR'"
                    + " WHEN DATA_TYPE IN ('NUMERIC', 'DECFLOAT', 'INTEGER', 'BIGINT', 'SMALLINT', 'TINYINT') THEN 'NUMBER'"
                    + " WHEN DATA_TYPE IN ('DOUBLE PRECISION', 'REAL') THEN 'FLOAT'"
                    + " WHEN DATA_TYPE = 'TIMESTAMP' AND DATETIME_PRECISION = 0 OR DATA_TYPE = 'DATE' THEN 'DATE'"
                    + " WHEN DATA_TYPE = 'TIMESTAMP' THEN 'TIMESTAMP(' || DATETIME_PRECISION || ')'"
                    + " WHEN DATA_TYPE = 'CHARACTER LARGE OBJECT' THEN 'CLOB' WHEN DATA_TYPE = 'BINARY LARGE OBJECT' THEN 'BLOB'"
                    + " WHEN DATA_TYPE = 'BINARY VARYING' THEN 'RAW' ELSE DATA_TYPE END DATA_TYPE,"
                    + " CHARACTER_MAXIMUM_LENGTH L, CASE DATA_TYPE WHEN 'NUMERIC' THEN NUMERIC_PRECISION"
                    + " WHEN 'DOUBLE PRECISION' THEN 126 WHEN 'REAL' THEN 63 END DATA_PRECISION,"
                    + " CASE WHEN DATA_TYPE IN ('NUMERIC', 'INTEGER', 'BIGINT', 'SMALLINT', 'TINYINT') THEN NUMERIC_SCALE"
                    + " WHEN DATA_TYPE = 'TIMESTAMP' AND DATETIME_PRECISION > 0 THEN DATETIME_PRECISION END DATA_SCALE,"
                    + " CASE IS_NULLABLE WHEN 'YES' THEN 'Y' ELSE 'N' END NULLABLE, ORDINAL_POSITION COLUMN_ID,"
                    // Oracle answers a default as it was written; H2 rewrites it, so the written text is kept
                    + " COALESCE(d.DEFAULT_TEXT, COLUMN_DEFAULT) DATA_DEFAULT FROM INFORMATION_SCHEMA.COLUMNS c"
                    + " LEFT JOIN COLUMN_DEFAULTS d ON d.TABLE_NAME = c.TABLE_NAME AND d.COLUMN_NAME = c.COLUMN_NAME"
                    + " AND c.COLUMN_DEFAULT IS NOT NULL"
                    + " WHERE TABLE_SCHEMA = CURRENT_SCHEMA AND c.TABLE_NAME NOT IN (#OWN))"},
            {"USER_VIEWS", "SELECT TABLE_NAME VIEW_NAME, VIEW_DEFINITION TEXT FROM INFORMATION_SCHEMA.VIEWS"
                    + " WHERE TABLE_SCHEMA = CURRENT_SCHEMA AND TABLE_NAME NOT IN (#OWN)"},
            {"USER_SEQUENCES", "SELECT SEQUENCE_NAME, MINIMUM_VALUE MIN_VALUE,"
                    // H2's ceiling stands for Oracle's NOMAXVALUE (28 nines)
                    + " CASE WHEN MAXIMUM_VALUE = 9223372036854775807 THEN 9999999999999999999999999999"
                    + " ELSE MAXIMUM_VALUE END MAX_VALUE, INCREMENT INCREMENT_BY,"
                    + " CASE CYCLE_OPTION WHEN 'YES' THEN 'Y' ELSE 'N' END CYCLE_FLAG, 'N' ORDER_FLAG,"
                    + " CACHE CACHE_SIZE, BASE_VALUE LAST_NUMBER FROM INFORMATION_SCHEMA.SEQUENCES"
                    + " WHERE SEQUENCE_SCHEMA = CURRENT_SCHEMA"},
            {"USER_INDEXES", "SELECT " + IDX_NAME + ", i.TABLE_NAME, 'NORMAL' INDEX_TYPE,"
                    + " CASE WHEN i.INDEX_TYPE_NAME IN ('PRIMARY KEY', 'UNIQUE INDEX') THEN 'UNIQUE' ELSE 'NONUNIQUE' END UNIQUENESS,"
                    + " 'VALID' STATUS, 'NO' PARTITIONED" + IDX_FROM + " WHERE" + IDX_WHERE},
            // as Oracle: a descending column shows under a system name, its expression is the quoted column
            {"USER_IND_COLUMNS", "SELECT " + IDX_NAME + ", i.TABLE_NAME, CASE k.ORDERING_SPECIFICATION WHEN 'DESC'"
                    + " THEN 'SYS_NC' || k.ORDINAL_POSITION || '$' ELSE k.COLUMN_NAME END COLUMN_NAME,"
                    + " k.ORDINAL_POSITION COLUMN_POSITION, k.ORDERING_SPECIFICATION DESCEND" + IDX_FROM + IDX_COLUMNS + IDX_WHERE},
            {"USER_IND_EXPRESSIONS", "SELECT " + IDX_NAME + ", i.TABLE_NAME, '\"' || k.COLUMN_NAME || '\"' COLUMN_EXPRESSION,"
                    + " k.ORDINAL_POSITION COLUMN_POSITION" + IDX_FROM + IDX_COLUMNS + IDX_WHERE
                    + " AND k.ORDERING_SPECIFICATION = 'DESC'"},
            {"USER_CONSTRAINTS", "SELECT CONSTRAINT_NAME, CASE CONSTRAINT_TYPE WHEN 'PRIMARY KEY' THEN 'P'"
                    + " WHEN 'UNIQUE' THEN 'U' WHEN 'FOREIGN KEY' THEN 'R' ELSE 'C' END CONSTRAINT_TYPE, TABLE_NAME,"
                    + " 'ENABLED' STATUS FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS WHERE TABLE_SCHEMA = CURRENT_SCHEMA"},
            {"USER_CONS_COLUMNS", "SELECT CONSTRAINT_NAME, TABLE_NAME, COLUMN_NAME, ORDINAL_POSITION POSITION"
                    + " FROM INFORMATION_SCHEMA.KEY_COLUMN_USAGE WHERE TABLE_SCHEMA = CURRENT_SCHEMA"},
            {"USER_SYNONYMS", "SELECT SYNONYM_NAME, SYNONYM_FOR_SCHEMA TABLE_OWNER, SYNONYM_FOR TABLE_NAME,"
                    + " CAST(NULL AS VARCHAR) DB_LINK FROM INFORMATION_SCHEMA.SYNONYMS WHERE SYNONYM_SCHEMA = CURRENT_SCHEMA"},
            {"USER_OBJECTS", "SELECT t.TABLE_NAME OBJECT_NAME, CASE t.TABLE_TYPE WHEN 'VIEW' THEN 'VIEW' ELSE 'TABLE' END"
                    + " OBJECT_TYPE, COALESCE(v.STATUS, 'VALID') STATUS FROM INFORMATION_SCHEMA.TABLES t"
                    + " LEFT JOIN INFORMATION_SCHEMA.VIEWS v ON v.TABLE_SCHEMA = t.TABLE_SCHEMA AND v.TABLE_NAME = t.TABLE_NAME"
                    + " WHERE t.TABLE_SCHEMA = CURRENT_SCHEMA AND t.TABLE_NAME NOT IN (#OWN)"
                    + " UNION ALL SELECT SEQUENCE_NAME, 'SEQUENCE', 'VALID' FROM USER_SEQUENCES"
                    + " UNION ALL SELECT INDEX_NAME, 'INDEX', 'VALID' FROM USER_INDEXES"
                    + " UNION ALL SELECT SYNONYM_NAME, 'SYNONYM', 'VALID' FROM USER_SYNONYMS"
                    + " UNION ALL SELECT NAME, TYPE, 'INVALID' FROM PLSQL_UNITS"},
            {"USER_TAB_PRIVS", "SELECT GRANTEE, TABLE_SCHEMA OWNER, TABLE_NAME, GRANTOR, PRIVILEGE_TYPE PRIVILEGE"
                    + " FROM INFORMATION_SCHEMA.TABLE_PRIVILEGES WHERE TABLE_SCHEMA = CURRENT_SCHEMA"},
            {"ALL_DB_LINKS", "SELECT CURRENT_SCHEMA OWNER, DB_LINK, USERNAME, HOST FROM DB_LINKS"},
            {"USER_USERS", "SELECT USER USERNAME, CAST(NULL AS VARCHAR) DEFAULT_TABLESPACE FROM DUAL"},
            {"USER_TABLESPACES", "SELECT CAST(NULL AS VARCHAR) TABLESPACE_NAME FROM DUAL WHERE 1 = 0"},
            {"USER_TAB_PARTITIONS", "SELECT CAST(NULL AS VARCHAR) TABLE_NAME, CAST(NULL AS VARCHAR) PARTITION_NAME,"
                    + " CAST(NULL AS VARCHAR) HIGH_VALUE, CAST(NULL AS INT) PARTITION_POSITION FROM DUAL WHERE 1 = 0"},
            {"USER_DEPENDENCIES", "SELECT CAST(NULL AS VARCHAR) NAME, CAST(NULL AS VARCHAR) TYPE,"
                    + " CAST(NULL AS VARCHAR) REFERENCED_OWNER, CAST(NULL AS VARCHAR) REFERENCED_TYPE,"
                    + " CAST(NULL AS VARCHAR) REFERENCED_NAME FROM DUAL WHERE 1 = 0"},
            {"USER_SOURCE", "SELECT NAME, TYPE, 1 LINE, TEXT FROM PLSQL_UNITS"},
            {"USER_TYPES", "SELECT NAME TYPE_NAME FROM PLSQL_UNITS WHERE TYPE = 'TYPE'"},
            // H2 keeps text as Unicode
            {"NLS_DATABASE_PARAMETERS", "SELECT 'NLS_CHARACTERSET' PARAMETER, 'AL32UTF8' \"VALUE\" FROM DUAL"},
            {"V$OSSTAT", "SELECT 'NUM_CPUS' STAT_NAME, #CPUS \"VALUE\" FROM DUAL"},
    };

    private OracleDictionary() {
    }

    /**
     * Copies the live column dictionary into DICT_COLUMNS: H2 joins a real, indexed table fast, while
     * it re-reads its catalogue for every row of a join with the live view. The connection wrapper
     * calls this before a query of the column dictionary whenever DDL has run since.
     */
    static void refreshColumns(Connection conn) throws SQLException {
        try (Statement st = conn.createStatement()) {
            st.execute("DELETE FROM DICT_COLUMNS");
            st.execute("INSERT INTO DICT_COLUMNS SELECT * FROM USER_TAB_COLUMNS_LIVE");
        }
    }

    /** Creates (or re-creates) the stand-in in the connection's current schema; safe to repeat. */
    public static void install(Connection conn) throws SQLException {
        List<String> own = new ArrayList<>(List.of("'PLSQL_UNITS'", "'COLUMN_DEFAULTS'", "'DICT_COLUMNS'", "'DB_LINKS'",
                "'USER_TAB_COLUMNS'", "'USER_TAB_COLS'"));
        for (String[] v : VIEWS) {
            own.add("'" + v[0] + "'");
        }
        try (Statement st = conn.createStatement()) {
            // H2 refuses a second schema's domain of the same name: the first schema's stand for the database
            try (java.sql.ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.DOMAINS WHERE DOMAIN_NAME = 'LONG'")) {
                if (rs.next() && rs.getInt(1) == 0) {
                    st.execute("CREATE DOMAIN IF NOT EXISTS LONG AS CLOB");
                    st.execute("CREATE DOMAIN IF NOT EXISTS BFILE AS BLOB");
                }
            }
            st.execute("CREATE TABLE IF NOT EXISTS COLUMN_DEFAULTS(TABLE_NAME VARCHAR(128), COLUMN_NAME VARCHAR(128),"
                    + " DEFAULT_TEXT VARCHAR(4000), PRIMARY KEY (TABLE_NAME, COLUMN_NAME))");
            st.execute("CREATE TABLE IF NOT EXISTS PLSQL_UNITS(NAME VARCHAR(128), TYPE VARCHAR(32), TEXT CLOB,"
                    + " PRIMARY KEY (NAME, TYPE))");
            // the database links created in this schema: HOST (the link's USING) names the schema whose tables it reads
            st.execute("CREATE TABLE IF NOT EXISTS DB_LINKS(DB_LINK VARCHAR(128) PRIMARY KEY, USERNAME VARCHAR(128), HOST VARCHAR(2000))");
            for (String[] v : VIEWS) {
                st.execute("CREATE OR REPLACE VIEW " + v[0] + " AS " + v[1].replace("#OWN", String.join(", ", own))
                        .replace("#CPUS", String.valueOf(Runtime.getRuntime().availableProcessors())));
            }
            st.execute("CREATE TABLE IF NOT EXISTS DICT_COLUMNS AS SELECT * FROM USER_TAB_COLUMNS_LIVE WITH NO DATA");
            st.execute("CREATE INDEX IF NOT EXISTS DICT_COLUMNS_IDX ON DICT_COLUMNS(TABLE_NAME, COLUMN_NAME)");
            st.execute("CREATE OR REPLACE VIEW USER_TAB_COLUMNS AS SELECT * FROM DICT_COLUMNS");
            st.execute("CREATE OR REPLACE VIEW USER_TAB_COLS AS SELECT t.*, 'NO' HIDDEN_COLUMN FROM USER_TAB_COLUMNS t");
            refreshColumns(conn);
            st.execute("CREATE ALIAS IF NOT EXISTS TO_NUMBER FOR " + F + "toNumber\"");
            st.execute("CREATE ALIAS IF NOT EXISTS NLSSORT FOR " + F + "nlssort\"");
            st.execute("CREATE ALIAS IF NOT EXISTS EMPTY_CLOB FOR " + F + "emptyClob\"");
            st.execute("CREATE ALIAS IF NOT EXISTS EMPTY_BLOB FOR " + F + "emptyBlob\"");
            st.execute("CREATE ALIAS IF NOT EXISTS TO_SINGLE_BYTE FOR " + F + "toSingleByte\"");
            st.execute("CREATE SCHEMA IF NOT EXISTS DBMS_ASSERT");
            st.execute("CREATE ALIAS IF NOT EXISTS DBMS_ASSERT.QUALIFIED_SQL_NAME FOR " + F + "qualifiedSqlName\"");
            st.execute("CREATE SCHEMA IF NOT EXISTS PKG_FUN_GETDAY_HDAY");
            st.execute("CREATE ALIAS IF NOT EXISTS PKG_FUN_GETDAY_HDAY.GETDAY_HDAY FOR \"" + HolidayPackage.class.getName() + ".getDayHDay\"");
            st.execute("CREATE AGGREGATE IF NOT EXISTS WM_CONCAT FOR " + WM_CONCAT);
            st.execute("CREATE SCHEMA IF NOT EXISTS WMSYS");
            st.execute("CREATE AGGREGATE IF NOT EXISTS WMSYS.WM_CONCAT FOR " + WM_CONCAT);
            st.execute("CREATE ALIAS IF NOT EXISTS CONNECT_BY__ FOR \"" + ConnectBy.class.getName() + ".connectBy\"");
        }
    }
}
