package com.brabelor.fast.webplus.module.support;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.brabelor.framework.db.DbPoolFactory;

/**
 * JDBC helpers of the webplus module services, on the platform's default pool; values are
 * always bound as parameters.
 */
public final class ModuleDb {

    private ModuleDb() {
    }

    public static Connection connect() throws SQLException {
        return DbPoolFactory.getInstance().getPool().getConnection();
    }

    /** A new row id of at most 20 characters. */
    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 20);
    }

    /** A NOT NULL column's value: its one-space default where the value is null. */
    public static String nvl(String value) {
        return value == null ? " " : value;
    }

    public static int update(Connection conn, String sql, Object... args) throws SQLException {
        PreparedStatement ps = conn.prepareStatement(sql);
        try {
            bind(ps, args);
            return ps.executeUpdate();
        } finally {
            ps.close();
        }
    }

    /** The rows of the query, each as its column values in order. */
    public static List<Object[]> query(Connection conn, String sql, Object... args) throws SQLException {
        PreparedStatement ps = conn.prepareStatement(sql);
        try {
            bind(ps, args);
            ResultSet rs = ps.executeQuery();
            List<Object[]> rows = new ArrayList<Object[]>();
            int n = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                Object[] row = new Object[n];
                for (int i = 0; i < n; i++) {
                    row[i] = rs.getString(i + 1);
                }
                rows.add(row);
            }
            rs.close();
            return rows;
        } finally {
            ps.close();
        }
    }

    private static void bind(PreparedStatement ps, Object... args) throws SQLException {
        for (int i = 0; i < args.length; i++) {
            ps.setObject(i + 1, args[i]);
        }
    }

    public static void close(Connection conn) {
        if (conn != null) {
            try {
                conn.close();
            } catch (SQLException e) {
                // nothing left to do with a connection that does not close
            }
        }
    }
}
