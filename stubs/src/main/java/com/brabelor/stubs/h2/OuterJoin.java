package com.brabelor.stubs.h2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for Oracle's outer-join marker {@code (+)} ({@code WHERE a.x = b.y(+)}), which H2 lacks. In a
 * query block ({@code SELECT … FROM a, b, … WHERE …}) each source whose columns the WHERE marks becomes a
 * {@code LEFT JOIN} of the others, on the marked conditions: {@code FROM a CROSS JOIN … LEFT JOIN b ON a.x = b.y};
 * each after the sources its conditions name; the block's other conditions stay in its WHERE, as Oracle applies
 * them after the join. Blocks with an OR or an ANSI join beside a marked condition, a condition that marks two
 * sources or none by name, joins whose conditions name each other, or binds that the move would reorder stay
 * as written.
 */
public final class OuterJoin {

    private static final Pattern MARK = Pattern.compile("\\(\\s*\\+\\s*\\)");
    private static final char M = '\uE000';
    private static final Pattern CLAUSE = Pattern.compile(
            "(?i)\\b(select|from|where|group\\s+by|order\\s+by|having|union|minus|intersect|connect\\s+by|start\\s+with)\\b");
    private static final Pattern MARKED = Pattern.compile("(\\w+)\\s*\\.\\s*\\w+\\s*" + M);
    private static final Pattern NAMED = Pattern.compile("\\b(\\w+)\\s*\\.\\s*\\w+");
    private static final Pattern SOURCE = Pattern.compile("(?is)^\\s*(.*?)(?:\\s+(?:as\\s+)?(\\w+))?\\s*$");

    private OuterJoin() {
    }

    /** The SQL with each marked block written with LEFT JOINs, or the SQL as given where a block can't be. */
    static String rewrite(String sql) {
        if (sql.indexOf('+') < 0 || !MARK.matcher(sql).find()) {
            return sql;
        }
        String s = MARK.matcher(sql).replaceAll(String.valueOf(M));
        int binds = 0;
        StringBuilder b = new StringBuilder();
        boolean quoted = false;
        for (char c : s.toCharArray()) {
            quoted ^= c == '\'';
            if (c == '?' && !quoted) {
                b.append('\uE001').append(binds++).append('\uE002');
            } else {
                b.append(c);
            }
        }
        s = b.toString();
        int p;
        while ((p = s.indexOf(M)) >= 0) {
            String next = rewriteBlock(s, p, ConnectBy.depths(s));
            if (next == null) {
                return sql;
            }
            s = next;
        }
        Matcher n = Pattern.compile("\uE001(\\d+)\uE002").matcher(s);
        int expected = 0;
        while (n.find()) {
            if (Integer.parseInt(n.group(1)) != expected++) {
                return sql;
            }
        }
        return n.replaceAll("?");
    }

    /** The SQL with the block of the marker at p written with LEFT JOINs; null where it can't be. */
    private static String rewriteBlock(String s, int p, int[] depth) {
        int d = depth[p];
        int start = p;
        while (start > 0 && !(s.charAt(start - 1) == '(' && depth[start - 1] == d - 1)) {
            start--;
        }
        int end = p;
        while (end < s.length() && !(s.charAt(end) == ')' && depth[end] == d - 1)) {
            end++;
        }
        // the clauses of the block at its own depth: the select whose WHERE holds the marker
        int from = -1, where = -1, whereEnd = end;
        Matcher m = CLAUSE.matcher(s).region(start, end);
        while (m.find()) {
            if (depth[m.start()] != d) {
                continue;
            }
            String k = m.group(1).toLowerCase();
            if (m.start() < p) {
                if (k.equals("select")) {
                    from = -1;
                    where = -1;
                } else if (k.equals("from")) {
                    from = m.start();
                } else if (k.equals("where")) {
                    where = m.start();
                }
            } else if (!k.equals("select") && !k.equals("from") && !k.equals("where")) {
                whereEnd = m.start();
                break;
            }
        }
        if (from < 0 || where < from) {
            return null;
        }
        List<String> items = split(s, from + 4, where, depth, d, ",");
        Map<String, String> sources = new LinkedHashMap<String, String>();
        for (String item : items) {
            Matcher src = SOURCE.matcher(item);
            if (!src.matches() || joinAtTop(item)) {
                return null;
            }
            String alias = src.group(2) != null ? src.group(2) : src.group(1).replaceAll("^.*\\.", "");
            sources.put(alias.toLowerCase(), item.trim());
        }
        List<String> conds = split(s, where + 5, whereEnd, depth, d, "and");
        Map<String, List<String>> on = new LinkedHashMap<String, List<String>>();
        List<String> rest = new ArrayList<String>();
        for (String c : conds) {
            if (c.toLowerCase().matches("(?s).*\\bor\\b.*") && orAtTop(c)) {
                return null;
            }
            if (c.indexOf(M) < 0 || !topLevelMark(c)) {
                rest.add(c.trim());
                continue;
            }
            String alias = null;
            Matcher mk = MARKED.matcher(c);
            int marks = 0;
            while (mk.find()) {
                marks++;
                if (alias != null && !alias.equalsIgnoreCase(mk.group(1))) {
                    return null;
                }
                alias = mk.group(1).toLowerCase();
            }
            if (alias == null || marks != count(c, M) || !sources.containsKey(alias)) {
                return null;
            }
            on.computeIfAbsent(alias, k -> new ArrayList<String>()).add(c.replace(String.valueOf(M), "").trim());
        }
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> e : sources.entrySet()) {
            if (!on.containsKey(e.getKey())) {
                out.append(out.length() == 0 ? "" : " CROSS JOIN ").append(e.getValue());
            }
        }
        // each LEFT JOIN after the sources its conditions name (a, then b in a.x = b.y(+) AND e.x = a.y(+))
        List<String> joined = new ArrayList<String>(sources.keySet());
        joined.removeAll(on.keySet());
        while (!on.isEmpty()) {
            String next = null;
            for (Map.Entry<String, List<String>> e : on.entrySet()) {
                Matcher r = NAMED.matcher(String.join(" ", e.getValue()));
                boolean ready = true;
                while (r.find() && ready) {
                    String a = r.group(1).toLowerCase();
                    ready = a.equals(e.getKey()) || !sources.containsKey(a) || joined.contains(a);
                }
                if (ready) {
                    next = e.getKey();
                    break;
                }
            }
            if (next == null) {
                return null;
            }
            out.append(" LEFT JOIN ").append(sources.get(next)).append(" ON ").append(String.join(" AND ", on.remove(next)));
            joined.add(next);
        }
        return s.substring(0, from + 4) + " " + out + (rest.isEmpty() ? " " : " WHERE " + String.join(" AND ", rest) + " ")
                + s.substring(whereEnd);
    }

    /** The parts of s[from, to) at depth d separated by sep (a comma, or the word AND outside BETWEEN … AND). */
    private static List<String> split(String s, int from, int to, int[] depth, int d, String sep) {
        List<String> parts = new ArrayList<String>();
        int last = from;
        boolean between = false;
        for (int i = from; i < to; i++) {
            if (depth[i] != d) {
                continue;
            }
            if (sep.equals(",")) {
                if (s.charAt(i) == ',') {
                    parts.add(s.substring(last, i));
                    last = i + 1;
                }
                continue;
            }
            if (word(s, i, "between")) {
                between = true;
            } else if (word(s, i, "and")) {
                if (between) {
                    between = false;
                } else {
                    parts.add(s.substring(last, i));
                    last = i + 3;
                }
            }
        }
        parts.add(s.substring(last, to));
        return parts;
    }

    private static boolean word(String s, int i, String w) {
        return s.regionMatches(true, i, w, 0, w.length()) && (i == 0 || !Character.isLetterOrDigit(s.charAt(i - 1)) && s.charAt(i - 1) != '_')
                && (i + w.length() >= s.length() || !Character.isLetterOrDigit(s.charAt(i + w.length())) && s.charAt(i + w.length()) != '_');
    }

    /** Whether the FROM item is an ANSI join itself (a JOIN outside its parentheses; one inside a subquery is the subquery's). */
    private static boolean joinAtTop(String item) {
        int[] depth = ConnectBy.depths(item);
        for (int i = 0; i < item.length(); i++) {
            if (depth[i] == 0 && word(item, i, "join")) {
                return true;
            }
        }
        return false;
    }

    private static boolean orAtTop(String c) {
        int[] depth = ConnectBy.depths(c);
        for (int i = 0; i < c.length(); i++) {
            if (depth[i] == 0 && word(c, i, "or")) {
                return true;
            }
        }
        return false;
    }

    private static boolean topLevelMark(String c) {
        int[] depth = ConnectBy.depths(c);
        for (int i = 0; i < c.length(); i++) {
            if (c.charAt(i) == M && depth[i] == 0) {
                return true;
            }
        }
        return false;
    }

    private static int count(String c, char ch) {
        int n = 0;
        for (char x : c.toCharArray()) {
            n += x == ch ? 1 : 0;
        }
        return n;
    }
}
