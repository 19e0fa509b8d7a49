package com.brabelor.stubs.h2;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.h2.tools.SimpleResultSet;

/**
 * Stand-in for Oracle's hierarchical query ({@code START WITH … CONNECT BY [NOCYCLE] PRIOR a = b}),
 * which H2 lacks. A query block over one source (a table, a view or a subquery, with its alias) is read
 * as {@code SELECT … FROM CONNECT_BY__('<rows>', '<START WITH rows>', '<parent column>', '<child column>', child flag, binds…)
 * alias [WHERE …] …}: the table function walks the rows depth first from the START WITH rows, each row's
 * children being the rows whose child column equals its parent column, and answers them with their
 * LEVEL (column LEVEL__); the block's WHERE filters afterwards, as Oracle's does. Blocks over a join, with
 * PRIOR or binds in a further CONNECT BY condition, or with binds in both START WITH and WHERE stay as written.
 */
public final class ConnectBy {

    private static final Pattern CONNECT_BY = Pattern.compile("(?i)\\bconnect\\s+by\\b");
    private static final Pattern CLAUSE = Pattern.compile(
            "(?i)\\b(select|from|where|start\\s+with|connect\\s+by|order\\s+siblings\\s+by|order\\s+by|group\\s+by|union|minus|intersect)\\b");
    /** PRIOR a = b (or b = PRIOR a), and any further condition on the child row. */
    private static final Pattern PRIOR = Pattern.compile(
            "(?is)^\\s*(nocycle\\s+)?(?:prior\\s+(?:\\w+\\.)?(\\w+)\\s*=\\s*(?:\\w+\\.)?(\\w+)|(?:\\w+\\.)?(\\w+)\\s*=\\s*prior\\s+(?:\\w+\\.)?(\\w+))"
            + "(?:\\s+and\\s+(.*?))?\\s*$");
    private static final Pattern SOURCE = Pattern.compile("(?is)^\\s*(\\w+|\\(.*\\))(?:\\s+(?:as\\s+)?(\\w+))?\\s*$");
    private static final int QUOTED = Integer.MIN_VALUE;
    private static final Pattern LEVEL = Pattern.compile("(?i)(?<![\\w.])level(?!\\w)");
    /** LEVEL as a select item of its own keeps its name, as Oracle labels it. */
    private static final Pattern SELECTED_LEVEL = Pattern.compile("(?<![\\w.])LEVEL__(?=\\s*(,|$))");

    private ConnectBy() {
    }

    /** The SQL with each hierarchical query block that can be read so as a CONNECT_BY__ call. */
    static String rewrite(String sql) {
        int from = 0;
        Matcher m = CONNECT_BY.matcher(sql);
        while (m.find(from)) {
            int p = m.start();
            from = m.end();
            int[] depth = depths(sql);
            if (depth[p] == QUOTED) {
                continue;
            }
            int start = p;
            while (start > 0 && !(sql.charAt(start - 1) == '(' && depth[start - 1] == depth[p] - 1)) {
                start--;
            }
            int end = p;
            while (end < sql.length() && !(sql.charAt(end) == ')' && depth[end] == depth[p] - 1)) {
                end++;
            }
            String block = rewriteBlock(sql, start, end, p, depth);
            if (block != null) {
                sql = sql.substring(0, start) + block + sql.substring(end);
                from = start;
                m = CONNECT_BY.matcher(sql);
            }
        }
        return sql;
    }

    /** The paren depth of each character; QUOTED inside quotes. */
    static int[] depths(String sql) {
        int[] d = new int[sql.length()];
        int depth = 0;
        boolean quoted = false;
        for (int i = 0; i < sql.length(); i++) {
            char c = sql.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
                d[i] = QUOTED;
                continue;
            }
            if (!quoted && c == ')') {
                depth--;
            }
            d[i] = quoted ? QUOTED : depth;
            if (!quoted && c == '(') {
                depth++;
            }
        }
        return d;
    }

    private static String rewriteBlock(String sql, int start, int end, int p, int[] depth) {
        int blockEnd = end;
        // the clauses at the block's own depth, within the set-operator branch that holds p
        List<int[]> clauses = new ArrayList<>();
        List<String> names = new ArrayList<>();
        Matcher c = CLAUSE.matcher(sql).region(start, end);
        while (c.find()) {
            if (depth[c.start()] != depth[p]) {
                continue;
            }
            String name = c.group(1).toLowerCase().replaceAll("\\s+", " ");
            if (name.equals("union") || name.equals("minus") || name.equals("intersect")) {
                if (c.start() < p) {
                    clauses.clear();
                    names.clear();
                    continue;
                }
                end = c.start();
                break;
            }
            clauses.add(new int[]{c.start(), c.end()});
            names.add(name);
        }
        Map<String, String> parts = new LinkedHashMap<>();
        for (int i = 0; i < names.size(); i++) {
            int to = i + 1 < clauses.size() ? clauses.get(i + 1)[0] : end;
            if (parts.put(names.get(i), sql.substring(clauses.get(i)[1], to)) != null) {
                return null;
            }
        }
        if (names.isEmpty() || !names.get(0).equals("select") || !parts.containsKey("from") || parts.containsKey("group by")) {
            return null;
        }
        Matcher source = SOURCE.matcher(parts.get("from"));
        Matcher prior = PRIOR.matcher(parts.get("connect by"));
        String from = parts.get("from");
        String startWith = parts.get("start with");
        // the binds of the source and of START WITH are handed to CONNECT_BY__ in their place, so they keep their order
        long binds = (from + (startWith == null ? "" : startWith)).chars().filter(ch -> ch == '?').count();
        String childWhere = prior.matches() ? prior.group(6) : null;
        if (!source.matches() || !prior.matches() || parts.get("connect by").contains("?")
                || childWhere != null && childWhere.toLowerCase().matches("(?s).*\\bprior\\b.*")
                || startWith != null && startWith.contains("?") && parts.getOrDefault("where", "").contains("?")) {
            return null;
        }
        String alias = source.group(2) != null ? source.group(2) : source.group(1);
        String parentCol = prior.group(2) != null ? prior.group(2) : prior.group(5);
        String childCol = prior.group(2) != null ? prior.group(3) : prior.group(4);
        String order = parts.containsKey("order by") ? parts.get("order by") : parts.get("order siblings by");
        // siblings come in the rows' order: ORDER SIBLINGS BY orders the rows; a plain ORDER BY orders all
        String siblings = parts.containsKey("order siblings by") ? " ORDER BY " + order : "";
        // a source without binds flags its START WITH rows in a last column (one query; H2 can't run a second one
        // while it plans a WITH clause); a source with binds is read again for them, so the binds keep their order
        boolean flagged = !from.contains("?");
        // a further CONNECT BY condition flags the rows that may be children (last column)
        String rows = "SELECT " + alias + ".*" + (flagged ? ", CASE WHEN " + (startWith == null ? "1 = 1" : startWith)
                + " THEN 1 ELSE 0 END" : "") + (childWhere == null ? "" : ", CASE WHEN " + childWhere + " THEN 1 ELSE 0 END")
                + " FROM " + from + siblings;
        String roots = flagged ? "" : "SELECT " + alias + ".* FROM " + from + (startWith == null ? "" : " WHERE " + startWith);
        StringBuilder b = new StringBuilder(sql.substring(start, clauses.get(0)[0]));
        b.append("SELECT").append(SELECTED_LEVEL.matcher(level(parts.get("select"))).replaceAll("LEVEL__ AS \"LEVEL\"")).append("FROM CONNECT_BY__('").append(rows.replace("'", "''"))
                .append("', '").append(roots.replace("'", "''")).append("', '").append(parentCol).append("', '").append(childCol)
                .append("', ").append(childWhere == null ? 0 : 1).append(", ?".repeat((int) binds)).append(") ").append(alias).append(' ');
        if (parts.containsKey("where")) {
            b.append("WHERE").append(level(parts.get("where")));
        }
        if (parts.containsKey("order by")) {
            b.append("ORDER BY").append(level(order));
        }
        return b.append(sql, end, blockEnd).toString();
    }

    private static String level(String text) {
        return LEVEL.matcher(text).replaceAll("LEVEL__");
    }

    /**
     * CONNECT_BY__(rows, roots, parent column, child column, child flag, binds…): the rows depth first from the root rows
     * (the START WITH rows: those the roots query answers, or, where it is empty, those the rows' last column
     * flags), with their level; a row is not walked into again below itself (NOCYCLE). The rows query takes
     * the first binds (as many as it has), the roots query all of them. With a child flag of 1 the rows' last
     * column says which rows may be children (a further CONNECT BY condition).
     */
    public static ResultSet connectBy(Connection conn, String rowsSql, String rootsSql, String parentCol, String childCol,
            int childFlag, String... binds) throws SQLException {
        SimpleResultSet out = new SimpleResultSet();
        boolean flagged = rootsSql == null || rootsSql.isEmpty(); // the empty text, NULL in Oracle mode
        List<Object[]> rows = read(conn, rowsSql, binds, out, (flagged ? 1 : 0) + childFlag);
        int n = out.getColumnCount();
        Set<List<Object>> roots = new HashSet<>();
        for (Object[] root : flagged ? rows : read(conn, rootsSql, binds, null, 0)) {
            if (!flagged || root[n] != null && ((Number) root[n]).intValue() == 1) {
                roots.add(java.util.Arrays.asList(java.util.Arrays.copyOf(root, n)));
            }
        }
        int parent = -1;
        int child = -1;
        for (int i = 0; i < n; i++) {
            String label = out.getColumnName(i + 1);
            parent = label.equalsIgnoreCase(parentCol) && parent < 0 ? i : parent;
            child = label.equalsIgnoreCase(childCol) && child < 0 ? i : child;
        }
        out.addColumn("LEVEL__", java.sql.Types.INTEGER, 10, 0);
        if (parent < 0 || child < 0) {
            throw new SQLException("ORA-00904: " + (parent < 0 ? parentCol : childCol) + ": invalid identifier");
        }
        Map<Object, List<Object[]>> children = new LinkedHashMap<>();
        for (Object[] row : rows) {
            Object may = row[row.length - 1];
            if (childFlag == 0 || may != null && ((Number) may).intValue() == 1) {
                children.computeIfAbsent(row[child], k -> new ArrayList<>()).add(row);
            }
        }
        for (Object[] row : rows) {
            if (roots.contains(java.util.Arrays.asList(java.util.Arrays.copyOf(row, n)))) {
                walk(out, row, 1, parent, n, children, new HashSet<>());
            }
        }
        return out;
    }

    /** The rows of the query (its binds the first of those given); their columns (less the last flags) into out, where given. */
    private static List<Object[]> read(Connection conn, String sql, String[] binds, SimpleResultSet out, int flags)
            throws SQLException {
        List<Object[]> rows = new ArrayList<>();
        // H2 asks for the columns (jdbc:columnlist) also while it compiles a WITH clause's query, when the queries it prepares
        // have plans that answer no rows; its query cache would hand such a plan to the read of the rows: a text of its own
        boolean columns = conn.getMetaData().getURL().startsWith("jdbc:columnlist:");
        try (java.sql.PreparedStatement st = conn.prepareStatement(columns ? sql + " /* columns */" : sql)) {
            for (int i = 0; i < st.getParameterMetaData().getParameterCount(); i++) {
                // H2 asks a table function for its columns with its binds not yet set (in a WITH clause: none at all)
                st.setString(i + 1, binds == null || i >= binds.length ? null : binds[i]);
            }
            ResultSet rs = st.executeQuery();
            ResultSetMetaData md = rs.getMetaData();
            int n = md.getColumnCount();
            boolean[] text = new boolean[n];
            for (int i = 1; i <= n; i++) {
                // a column of NULLs (a view's NULL AS x) or of a type a table function can't answer (an interval) is answered as text
                text[i - 1] = md.getColumnType(i) == java.sql.Types.NULL || md.getColumnType(i) == java.sql.Types.OTHER;
                if (out != null && i <= n - flags) {
                    out.addColumn(md.getColumnLabel(i), text[i - 1] ? java.sql.Types.VARCHAR : md.getColumnType(i),
                            text[i - 1] ? 4000 : md.getPrecision(i), md.getScale(i));
                }
            }
            while (rs.next()) {
                Object[] row = new Object[n];
                for (int i = 0; i < n; i++) {
                    Object value = rs.getObject(i + 1);
                    // a difference of dates (an H2 interval) is, as Oracle answers it, its number of days
                    row[i] = text[i] && value != null ? value instanceof org.h2.api.Interval
                            ? String.valueOf(((org.h2.api.Interval) value).getLeading()) : value.toString() : value;
                }
                rows.add(row);
            }
        }
        return rows;
    }

    private static void walk(SimpleResultSet out, Object[] row, int level, int parent, int n,
            Map<Object, List<Object[]>> children, Set<Object[]> path) {
        if (!path.add(row)) {
            return;
        }
        Object[] values = java.util.Arrays.copyOf(row, n + 1);
        values[n] = level;
        out.addRow(values);
        if (row[parent] != null) {
            for (Object[] next : children.getOrDefault(row[parent], List.of())) {
                walk(out, next, level + 1, parent, n, children, path);
            }
        }
        path.remove(row);
    }
}
