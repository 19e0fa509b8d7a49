package com.brabelor.stubs.h2;

import org.h2.api.AggregateFunction;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.StringJoiner;

/**
 * Stand-in for the Oracle built-in functions that the platform's SQL calls and H2 2.x in Oracle
 * mode lacks. {@link OracleDictionary#install} registers them in H2 (CREATE ALIAS / CREATE AGGREGATE).
 */
public final class OracleFunctions {

    private OracleFunctions() {
    }

    /** TO_NUMBER(text). */
    public static BigDecimal toNumber(String s) {
        return s == null || s.trim().isEmpty() ? null : new BigDecimal(s.trim());
    }

    /** TO_NUMBER(text, format): the group separators of the format are dropped. */
    public static BigDecimal toNumber(String s, String format) {
        return toNumber(s == null ? null : s.replace(",", ""));
    }

    /** NLSSORT(text, 'NLS_SORT=...'): H2 orders by the text itself. */
    public static String nlssort(String s, String sort) {
        return s;
    }

    /** EMPTY_CLOB(): a CLOB of no characters, not NULL (its locator, selected back, is written: {@link OracleConnection}). */
    public static java.sql.Clob emptyClob(java.sql.Connection conn) throws java.sql.SQLException {
        return conn.createClob();
    }

    /** EMPTY_BLOB(): a BLOB of no bytes (its locator, selected back, is written: {@link OracleConnection}). */
    public static byte[] emptyBlob() {
        return new byte[0];
    }

    /** TO_SINGLE_BYTE(text): full-width ASCII forms and the ideographic space become single-byte. */
    public static String toSingleByte(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder b = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            b.append(c == '\u3000' ? ' ' : c >= '\uFF01' && c <= '\uFF5E' ? (char) (c - 0xFEE0) : c);
        }
        return b.toString();
    }

    /** DBMS_ASSERT.QUALIFIED_SQL_NAME(name): the name when it is a (dotted) SQL name, else ORA-44004. */
    public static String qualifiedSqlName(String s) throws SQLException {
        if (s == null || !s.trim().matches("[A-Za-z][A-Za-z0-9_$#]*(\\.[A-Za-z][A-Za-z0-9_$#]*)*(@[A-Za-z][A-Za-z0-9_$#.]*)?")) {
            throw new SQLException("ORA-44004: invalid qualified SQL name");
        }
        return s;
    }

    /** WM_CONCAT(column): the group's non-null values joined with commas. */
    public static class WmConcat implements AggregateFunction {
        private final StringJoiner joiner = new StringJoiner(",");
        private boolean empty = true;

        @Override
        public void init(Connection conn) {
        }

        @Override
        public int getType(int[] inputTypes) {
            return Types.CLOB;
        }

        @Override
        public void add(Object value) {
            if (value != null) {
                joiner.add(value.toString());
                empty = false;
            }
        }

        @Override
        public Object getResult() {
            return empty ? null : joiner.toString();
        }
    }
}
