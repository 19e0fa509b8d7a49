package com.brabelor.stubs.h2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.sql.BatchUpdateException;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stand-in for the Oracle SQL that H2 2.x in Oracle mode cannot parse, as a JDBC connection
 * wrapper (the SQL in the code stays as written): a collection bind {@code TABLE(?)} (a
 * {@code java.sql.Array} from {@code conn.createArrayOf("VARCHAR", values)}) is read as
 * {@code UNNEST(CAST(? AS VARCHAR ARRAY))}, and {@code x [NOT] IN (SELECT * FROM TABLE(?))} as
 * {@code x = ANY(..)} / {@code x <> ALL(..)}; a sequence MAXVALUE above H2's BIGINT ceiling becomes
 * the ceiling; {@code NUMBER(*,s)} is {@code NUMBER(38,s)}; the {@code LOB(..) STORE AS SECUREFILE(..)} storage clause is dropped; and H2 errors
 * carry the Oracle error code (ORA-nnnnn) that callers test their messages for. PL/SQL units
 * (types, packages, procedures, functions, triggers), which H2 can't compile, are kept as text in
 * PLSQL_UNITS and listed as INVALID objects, as Oracle keeps a unit that does not compile; their
 * DROP removes them and ALTER ... COMPILE leaves them as they are. A view that H2 can't create
 * (it calls such a unit) is kept the same way, as Oracle keeps a view created with errors, and so is
 * a view with a WITH clause, since H2 2.2 can't open a database again once it holds one. Column
 * defaults are noted as written (COLUMN_DEFAULTS), since Oracle's dictionary answers them so and
 * H2 rewrites them. A BLOB that a query answers is, as Oracle's locator, written in place by
 * {@code setBytes} (so the content of a row inserted with EMPTY_BLOB() is filled through it); H2's
 * own is read-only. Hierarchical queries are read as {@link ConnectBy} says. Oracle's string
 * aggregate {@code XMLAGG(XMLPARSE(CONTENT e WELLFORMED) ORDER BY o).GETCLOBVAL()} is read as
 * {@code LISTAGG(e, '') WITHIN GROUP (ORDER BY o)} (the values joined in that order). A database link is a row
 * of the schema's DB_LINKS ({@code CREATE DATABASE LINK l CONNECT TO u IDENTIFIED BY p USING 's'}), and a table
 * read over it ({@code t@l}) is read from the schema s of this database. A global temporary table ON COMMIT
 * DELETE ROWS is emptied when the connection that wrote to it commits (H2 2.2 keeps the rows), and 011's
 * space reclaim (a block of EXECUTE IMMEDIATE row movement, shrink and statistics) is H2's ANALYZE.
 */
public final class OracleConnection implements InvocationHandler {

    private static final Pattern IN_TABLE_BIND = Pattern.compile(
            "(?i)\\b(not\\s+)?in\\s*\\(\\s*select\\s+\\*\\s*from\\s+table\\s*\\(\\s*\\?\\s*\\)\\s*\\)");
    private static final Pattern TABLE_BIND = Pattern.compile("(?i)\\btable\\s*\\(\\s*\\?\\s*\\)");
    private static final Pattern MAXVALUE = Pattern.compile("(?i)\\bmaxvalue\\s+(\\d{19,})");
    /** Oracle's NUMBER(*,s): the largest precision (38) at that scale. */
    private static final Pattern NUMBER_ANY_PRECISION = Pattern.compile("(?i)\\bnumber\\s*\\(\\s*\\*\\s*,");
    private static final Pattern SELECTED_BIND = Pattern.compile("(?i)(\\bselect\\s+|,\\s*)\\?(\\s+as\\s+\\w+|\\s+\\w+(?=\\s*,|\\s+from\\b))");
    private static final Pattern SECUREFILE = Pattern.compile(
            "(?i),?\\s*\\blob\\s*\\(\\s*\\w+\\s*\\)\\s*store\\s+as\\s+securefile\\s*(\\([^)]*\\))?");
    private static final Pattern XMLAGG = Pattern.compile("(?is)\\bxmlagg\\s*\\(\\s*xmlparse\\s*\\(\\s*content\\s+(.+?)"
            + "\\s+wellformed\\s*\\)\\s*order\\s+by\\s+([^)]+?)\\s*\\)\\s*\\.\\s*getclobval\\s*\\(\\s*\\)");
    /** A view's WITH READ ONLY, which H2 does not take (its views are read only anyway). */
    private static final Pattern READ_ONLY_VIEW = Pattern.compile("(?is)\\s+with\\s+read\\s+only\\s*$");
    private static final Pattern PLSQL_CREATE = Pattern.compile(
            "(?is)^\\s*create\\s+(?:or\\s+replace\\s+)?(type\\s+body|type|package\\s+body|package|procedure|function|trigger)"
            + "\\s+(?:\"?\\w+\"?\\.)?\"?(\\w+)\"?.*");
    private static final Pattern VIEW_CREATE = Pattern.compile(
            "(?is)^\\s*create\\s+(?:or\\s+replace\\s+)?(?:force\\s+)?(view)\\s+(?:\"?\\w+\"?\\.)?\"?(\\w+)\"?.*");
    private static final Pattern CTE_VIEW = Pattern.compile("(?is)\\bas\\s*\\(?\\s*with\\s+\\w+\\s+as\\s*\\(");
    private static final Pattern PLSQL_DROP = Pattern.compile(
            "(?is)^\\s*drop\\s+(type|package|procedure|function|trigger)\\s+\"?(\\w+)\"?.*");
    private static final Pattern PLSQL_COMPILE = Pattern.compile(
            "(?is)^\\s*alter\\s+(type|package|procedure|function|trigger|view)\\s+\\S+\\s+compile.*");
    private static final Pattern CREATE_TABLE = Pattern.compile(
            "(?is)^\\s*create\\s+(?:global\\s+temporary\\s+)?table\\s+\"?(\\w+)\"?\\s*\\((.*)\\)[^)]*$");
    private static final Pattern ALTER_COLUMN = Pattern.compile(
            "(?is)^\\s*alter\\s+table\\s+\"?(\\w+)\"?\\s+(?:add|modify)\\s*\\(?(.*?)\\)?\\s*$");
    private static final Pattern COLUMN_DEFAULT = Pattern.compile(
            "(?is)^\\s*\"?(\\w+)\"?\\s.*?\\bdefault\\s+(.+?)(?:\\s+not\\s+null|\\s+null)?\\s*$");
    private static final Pattern DROP_TABLE = Pattern.compile("(?is)^\\s*drop\\s+table\\s+\"?(\\w+)\"?.*");
    private static final Pattern ALIASED_INSERT = Pattern.compile(
            "(?is)^(\\s*insert\\s+into\\s+\\w+)\\s+(?!values\\b|select\\b)(\\w+)\\s*(\\(.*)");
    private static final Pattern DB_LINK_CREATE = Pattern.compile(
            "(?is)^\\s*create\\s+(?:public\\s+)?database\\s+link\\s+\"?(\\w+)\"?\\s+connect\\s+to\\s+\"?(\\w+)\"?\\s+identified\\s+by\\s+\\S+\\s+using\\s+'([^']*)'\\s*");
    /** A table read over a database link: {@code name@link}. */
    private static final Pattern AT_LINK = Pattern.compile("\\b(\\w+)@(\\w+)\\b");
    private static final Pattern TEMP_DELETE_ROWS = Pattern.compile(
            "(?is)^\\s*create\\s+global\\s+temporary\\s+table\\s+\"?(\\w+)\"?.*\\bon\\s+commit\\s+delete\\s+rows\\b.*");
    private static final Pattern INSERT_INTO = Pattern.compile("(?is)^\\s*insert\\s+into\\s+\"?(\\w+)\"?.*");
    /** An anonymous block of EXECUTE IMMEDIATE statements (011's space reclaim: row movement, shrink, statistics). */
    private static final Pattern IMMEDIATE_BLOCK = Pattern.compile("(?is)^\\s*begin\\s+((?:execute\\s+immediate\\s+'[^']*'\\s*;\\s*)+)end\\s*;\\s*");
    private static final Pattern IMMEDIATE = Pattern.compile("(?is)execute\\s+immediate\\s+'([^']*)'");
    private static final Pattern STORAGE = Pattern.compile("(?is)^\\s*alter\\s+table\\s+\\w+\\s+(?:enable\\s+row\\s+movement|shrink\\s+space\\b.*)$");
    private static final Pattern ANALYZE = Pattern.compile("(?is)^\\s*analyze\\s+table\\s+(\\w+)\\s+compute\\s+statistics\\s*$");
    /** The ON COMMIT DELETE ROWS temporary tables (H2 2.2 keeps a global temporary table's rows at commit). */
    private static final java.util.Set<String> DELETE_ROWS = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /** Per connection, the ON COMMIT DELETE ROWS tables it wrote to since its last commit. */
    private static final Map<Connection, java.util.Set<String>> WRITTEN = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());
    private static final Pattern WITH_BIND = Pattern.compile("(?is)^\\s*with\\b.*\\?.*");
    private static final Pattern DDL = Pattern.compile("(?is)^\\s*(create|alter|drop|rename|comment)\\b.*");
    /** Counts the DDL run; the column dictionary copy is refreshed when it is behind. */
    private static final java.util.concurrent.atomic.AtomicLong DDL_RUN = new java.util.concurrent.atomic.AtomicLong();
    private static final Map<String, Long> COLUMNS_AT = new java.util.concurrent.ConcurrentHashMap<>();
    private static final BigInteger CEILING = BigInteger.valueOf(Long.MAX_VALUE);

    /** H2 error code to the Oracle error of the same meaning. */
    private static final Map<Integer, String> ORA = Map.of(
            23505, "ORA-00001", 42101, "ORA-00955", 42111, "ORA-00955", 90035, "ORA-00955",
            90017, "ORA-02260", 42121, "ORA-01430", 22018, "ORA-01722", 42102, "ORA-00942", 42103, "ORA-00942");

    private final Object target;
    /** The SQL of a prepared statement. */
    private final String sql;
    /** The values bound to a prepared WITH query, by index (H2 2.2 answers no rows when a CTE with a bind is read by another). */
    private final Map<Integer, Object> binds = new java.util.TreeMap<>();

    private OracleConnection(Object target, String sql) {
        this.target = target;
        this.sql = sql;
    }

    /** The connection as the Oracle-written DAOs need it; closing it closes the given one. */
    public static Connection wrap(Connection conn) {
        return (Connection) proxy(Connection.class, conn, null);
    }

    /** The SQL text H2 runs for the given Oracle SQL text. */
    static String rewrite(String sql) {
        java.util.regex.Matcher unit = PLSQL_CREATE.matcher(sql);
        if (unit.matches()) {
            return keep(unit, sql);
        }
        unit = VIEW_CREATE.matcher(sql);
        if (unit.matches()) {
            sql = READ_ONLY_VIEW.matcher(sql).replaceAll("");
        }
        if (unit.matches() && CTE_VIEW.matcher(sql).find()) {
            // H2 2.2 can't open a database again once it holds a view with a WITH clause
            return keep(unit, sql);
        }
        unit = PLSQL_DROP.matcher(sql);
        if (unit.matches()) {
            return "DELETE FROM PLSQL_UNITS WHERE NAME = '" + unit.group(2).toUpperCase() + "' AND TYPE LIKE '"
                    + unit.group(1).toUpperCase() + "%'";
        }
        if (PLSQL_COMPILE.matcher(sql).matches()) {
            return "SET @PLSQL_COMPILE = 0";
        }
        unit = DB_LINK_CREATE.matcher(sql);
        if (unit.matches()) {
            return "MERGE INTO DB_LINKS KEY(DB_LINK) VALUES ('" + unit.group(1).toUpperCase() + "', '" + unit.group(2).toUpperCase()
                    + "', '" + unit.group(3).replace("'", "''") + "')";
        }
        unit = IMMEDIATE_BLOCK.matcher(sql);
        if (unit.matches()) {
            // H2 reclaims its own space: row movement and shrink have no meaning; statistics are H2's ANALYZE
            java.util.List<String> run = new java.util.ArrayList<>();
            java.util.regex.Matcher each = IMMEDIATE.matcher(unit.group(1));
            while (each.find()) {
                java.util.regex.Matcher analyze = ANALYZE.matcher(each.group(1));
                if (analyze.matches()) {
                    run.add("ANALYZE TABLE " + analyze.group(1));
                } else if (!STORAGE.matcher(each.group(1)).matches()) {
                    return sql;
                }
            }
            return run.isEmpty() ? "SET @PLSQL_BLOCK = 0" : String.join("; ", run);
        }
        unit = ALIASED_INSERT.matcher(sql);
        if (unit.matches()) {
            // Oracle takes a table alias in INSERT and alias-qualified column names; H2 takes neither
            String alias = unit.group(2);
            sql = unit.group(1) + " " + unit.group(3).replaceAll("(?i)\\b" + alias + "\\.", "");
        }
        // H2 runs x = ANY(array) far faster than x IN (SELECT * FROM UNNEST(array))
        sql = IN_TABLE_BIND.matcher(sql).replaceAll(m -> m.group(1) == null
                ? "= ANY(?)" : "<> ALL(?)");
        sql = TABLE_BIND.matcher(sql).replaceAll("UNNEST(CAST(? AS VARCHAR ARRAY))");
        // a bind selected as a column (MERGE ... USING (SELECT ? AS c FROM DUAL), SELECT a, ? c, b, SELECT ? c FROM): H2 needs its type
        sql = SELECTED_BIND.matcher(sql).replaceAll("$1CAST(? AS VARCHAR)$2");
        sql = MAXVALUE.matcher(sql).replaceAll(m -> new BigInteger(m.group(1)).compareTo(CEILING) > 0
                ? "maxvalue " + CEILING : m.group());
        sql = XMLAGG.matcher(sql).replaceAll("LISTAGG($1, '') WITHIN GROUP (ORDER BY $2)");
        sql = NUMBER_ANY_PRECISION.matcher(sql).replaceAll("NUMBER(38,");
        sql = OuterJoin.rewrite(sql);
        sql = ConnectBy.rewrite(sql);
        sql = NlsSort.rewrite(sql);
        return SECUREFILE.matcher(sql).replaceAll("");
    }

    private static String keep(java.util.regex.Matcher unit, String sql) {
        return "MERGE INTO PLSQL_UNITS KEY(NAME, TYPE) VALUES ('" + unit.group(2).toUpperCase() + "', '"
                + unit.group(1).toUpperCase().replaceAll("\\s+", " ") + "', '" + sql.replace("'", "''") + "')";
    }

    private static Object proxy(Class<?> type, Object target, String sql) {
        return Proxy.newProxyInstance(OracleConnection.class.getClassLoader(), new Class<?>[]{type},
                new OracleConnection(target, sql));
    }

    /** Notes the defaults that a CREATE TABLE or ALTER TABLE ADD/MODIFY that ran gave; a DROP TABLE forgets them. */
    private static void noteDefaults(Connection conn, String sql) throws SQLException {
        java.util.regex.Matcher m = DROP_TABLE.matcher(sql);
        if (m.matches()) {
            try (java.sql.PreparedStatement ps = conn.prepareStatement("DELETE FROM COLUMN_DEFAULTS WHERE TABLE_NAME = ?")) {
                ps.setString(1, m.group(1).toUpperCase());
                ps.executeUpdate();
            }
            return;
        }
        java.util.List<String> columns = new java.util.ArrayList<>();
        m = CREATE_TABLE.matcher(sql);
        if (m.matches()) {
            int depth = 0;
            int from = 0;
            boolean quoted = false;
            String body = m.group(2);
            for (int i = 0; i < body.length(); i++) {
                char c = body.charAt(i);
                quoted ^= c == '\'';
                depth += quoted ? 0 : c == '(' ? 1 : c == ')' ? -1 : 0;
                if (!quoted && depth == 0 && c == ',') {
                    columns.add(body.substring(from, i));
                    from = i + 1;
                }
            }
            columns.add(body.substring(from));
        } else if ((m = ALTER_COLUMN.matcher(sql)).matches()) {
            columns.add(m.group(2));
        } else {
            return;
        }
        String table = m.group(1).toUpperCase();
        for (String column : columns) {
            java.util.regex.Matcher d = COLUMN_DEFAULT.matcher(column);
            if (d.matches()) {
                try (java.sql.PreparedStatement ps = conn.prepareStatement(
                        "MERGE INTO COLUMN_DEFAULTS KEY(TABLE_NAME, COLUMN_NAME) VALUES (?, ?, ?)")) {
                    ps.setString(1, table);
                    ps.setString(2, d.group(1).toUpperCase());
                    ps.setString(3, d.group(2).trim());
                    ps.executeUpdate();
                }
            }
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String name = method.getName();
        String original = null;
        if (args != null && args.length > 0 && args[0] instanceof String
                && (name.startsWith("prepare") || name.startsWith("execute") || name.equals("addBatch"))) {
            original = (String) args[0];
            args[0] = rewrite(original.indexOf('@') < 0 ? original : links(connection(), original));
        }
        if (target instanceof Connection && (name.equals("commit") || name.equals("rollback")) && args == null) {
            java.util.Set<String> written = WRITTEN.remove(target);
            for (String table : written == null ? java.util.Set.<String>of() : written) {
                try (Statement st = ((Connection) target).createStatement()) {
                    st.executeUpdate("DELETE FROM " + table);
                }
            }
        }
        String ran = original != null ? (String) args[0] : sql;
        if (target instanceof Statement && name.startsWith("execute") && ran != null
                && ran.toUpperCase().contains("USER_TAB_COL")) {
            Connection conn = ((Statement) target).getConnection();
            // the copy is the schema's (a link's second schema has its own)
            String db = conn.getMetaData().getURL() + "|" + conn.getSchema();
            // one refresh at a time: two at once each insert the columns, and the copy holds them twice
            synchronized (COLUMNS_AT) {
                long now = DDL_RUN.get();
                if (!Long.valueOf(now).equals(COLUMNS_AT.get(db))) {
                    OracleDictionary.refreshColumns(conn);
                    COLUMNS_AT.put(db, now);
                }
            }
        }
        if (sql != null && WITH_BIND.matcher(sql).matches() && target instanceof java.sql.PreparedStatement) {
            if (name.startsWith("set") && args != null && args.length >= 2 && args[0] instanceof Integer) {
                binds.put((Integer) args[0], name.equals("setNull") ? null : args[1]);
            } else if (name.equals("executeQuery") && args == null) {
                // the binds go into the text, as literals
                StringBuilder text = new StringBuilder();
                boolean quoted = false;
                for (int i = 0, n = 1; i < sql.length(); i++) {
                    char c = sql.charAt(i);
                    quoted ^= c == '\'';
                    Object v = c == '?' && !quoted ? binds.get(n++) : null;
                    text.append(c != '?' || quoted ? String.valueOf(c) : v == null ? "NULL"
                            : v instanceof Number ? v.toString() : "'" + v.toString().replace("'", "''") + "'");
                }
                Statement literal = ((Statement) target).getConnection().createStatement();
                literal.closeOnCompletion();
                return proxy(ResultSet.class, literal.executeQuery(text.toString()), null);
            }
        }
        Object result;
        try {
            result = method.invoke(target, args);
        } catch (InvocationTargetException e) {
            java.util.regex.Matcher view = original == null ? null : VIEW_CREATE.matcher(original);
            if (view == null || !view.matches() || !(e.getCause() instanceof SQLException)) {
                throw oracleError(e.getCause());
            }
            args[0] = keep(view, original);
            try {
                result = method.invoke(target, args);
            } catch (InvocationTargetException again) {
                throw oracleError(again.getCause());
            }
        }
        if (target instanceof Statement && name.startsWith("execute") && ran != null && DDL.matcher(ran).matches()) {
            DDL_RUN.incrementAndGet();
            noteDefaults(((Statement) target).getConnection(), ran);
        }
        java.util.regex.Matcher temp = ran == null ? null : TEMP_DELETE_ROWS.matcher(ran);
        if (target instanceof Statement && name.startsWith("execute") && temp != null && temp.matches()) {
            DELETE_ROWS.add(temp.group(1).toUpperCase());
        }
        temp = ran == null || DELETE_ROWS.isEmpty() ? null : INSERT_INTO.matcher(ran);
        if (target instanceof Statement && name.startsWith("execute") && temp != null && temp.matches()
                && DELETE_ROWS.contains(temp.group(1).toUpperCase()) && !((Statement) target).getConnection().getAutoCommit()) {
            WRITTEN.computeIfAbsent(((Statement) target).getConnection(), c -> java.util.concurrent.ConcurrentHashMap.newKeySet()).add(temp.group(1).toUpperCase());
        }
        Class<?> type = method.getReturnType();
        if (result instanceof ResultSet && type == ResultSet.class) {
            return proxy(ResultSet.class, result, null);
        }
        if (result instanceof Blob && target instanceof ResultSet) {
            return Proxy.newProxyInstance(OracleConnection.class.getClassLoader(), new Class<?>[]{Blob.class},
                    new BlobLocator((Blob) result, ((ResultSet) target).getStatement().getConnection()));
        }
        if (result instanceof Clob && target instanceof ResultSet) {
            return Proxy.newProxyInstance(OracleConnection.class.getClassLoader(), new Class<?>[]{Clob.class},
                    new ClobLocator((Clob) result, ((ResultSet) target).getStatement().getConnection()));
        }
        return result instanceof Statement && type.isInterface() && Statement.class.isAssignableFrom(type)
                ? proxy(type, result, original != null && name.startsWith("prepare") ? (String) args[0] : null) : result;
    }

    /** A BLOB locator: setBytes(pos, bytes[, offset, length]) writes over and past the content it holds. */
    private static final class BlobLocator implements InvocationHandler {
        private Blob blob;
        private final Connection conn;

        BlobLocator(Blob blob, Connection conn) {
            this.blob = blob;
            this.conn = conn;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getName().equals("setBytes")) {
                int pos = (int) (long) (Long) args[0];
                byte[] bytes = (byte[]) args[1];
                int offset = args.length > 2 ? (Integer) args[2] : 0;
                int length = args.length > 2 ? (Integer) args[3] : bytes.length;
                byte[] content = blob.getBytes(1, (int) blob.length());
                content = java.util.Arrays.copyOf(content, Math.max(content.length, pos - 1 + length));
                System.arraycopy(bytes, offset, content, pos - 1, length);
                Blob written = conn.createBlob();
                written.setBytes(1, content);
                blob = written;
                return length;
            }
            try {
                return method.invoke(blob, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }

    /** A CLOB locator: setString(pos, text[, offset, length]) writes over and past the content it holds. */
    private static final class ClobLocator implements InvocationHandler {
        private Clob clob;
        private final Connection conn;

        ClobLocator(Clob clob, Connection conn) {
            this.clob = clob;
            this.conn = conn;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getName().equals("setString")) {
                int pos = (int) (long) (Long) args[0];
                String text = (String) args[1];
                int offset = args.length > 2 ? (Integer) args[2] : 0;
                int length = args.length > 2 ? (Integer) args[3] : text.length();
                StringBuilder content = new StringBuilder(clob.getSubString(1, (int) clob.length()));
                while (content.length() < pos - 1) {
                    content.append(' ');
                }
                content.replace(pos - 1, Math.min(content.length(), pos - 1 + length), text.substring(offset, offset + length));
                Clob written = conn.createClob();
                written.setString(1, content.toString());
                clob = written;
                return length;
            }
            try {
                return method.invoke(clob, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }

    private Connection connection() throws SQLException {
        return target instanceof Connection ? (Connection) target : ((Statement) target).getConnection();
    }

    /** The SQL with each table read over a link ({@code t@link}, outside quotes) read from the schema the link names. */
    private static String links(Connection conn, String sql) throws SQLException {
        String[] parts = sql.split("'", -1);
        boolean found = false;
        for (int i = 0; i < parts.length; i += 2) {
            java.util.regex.Matcher m = AT_LINK.matcher(parts[i]);
            StringBuilder b = new StringBuilder();
            while (m.find()) {
                String schema = null;
                try (java.sql.PreparedStatement ps = conn.prepareStatement("SELECT HOST FROM DB_LINKS WHERE DB_LINK = ?")) {
                    ps.setString(1, m.group(2).toUpperCase());
                    try (ResultSet rs = ps.executeQuery()) {
                        schema = rs.next() ? rs.getString(1) : null;
                    }
                }
                found |= schema != null;
                m.appendReplacement(b, java.util.regex.Matcher.quoteReplacement(schema == null ? m.group() : "\"" + schema + "\"." + m.group(1)));
            }
            parts[i] = m.appendTail(b).toString();
        }
        return found ? String.join("'", parts) : sql;
    }

    private static Throwable oracleError(Throwable t) {
        if (t instanceof SQLException && !(t instanceof BatchUpdateException)) {
            SQLException e = (SQLException) t;
            String ora = ORA.get(e.getErrorCode());
            if (ora != null) {
                return new SQLException(ora + ": " + e.getMessage(), e.getSQLState(), e.getErrorCode(), e);
            }
        }
        return t;
    }
}
