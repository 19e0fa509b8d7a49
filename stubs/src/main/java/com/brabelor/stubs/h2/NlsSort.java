package com.brabelor.stubs.h2;

import java.util.regex.Pattern;

/**
 * Stand-in for Oracle's linguistic sort key in a {@code SELECT DISTINCT} query: Oracle orders such a
 * query by {@code NLSSORT(col, 'NLS_SORT = …')} of a selected column, H2 only by what the query selects.
 * The stand-in's NLSSORT answers the text itself ({@link OracleFunctions#nlssort}), so there the sort key is
 * read as the column.
 */
final class NlsSort {

    private static final Pattern DISTINCT = Pattern.compile("(?is)^\\s*select\\s+distinct\\b.*");
    private static final Pattern NLSSORT = Pattern.compile("(?i)\\bnlssort\\s*\\(\\s*([\\w.]+)\\s*,\\s*'[^']*'\\s*\\)");

    private NlsSort() {
    }

    static String rewrite(String sql) {
        return DISTINCT.matcher(sql).matches() ? NLSSORT.matcher(sql).replaceAll("$1") : sql;
    }
}
