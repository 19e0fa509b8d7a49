package com.brabelor.stubs.h2;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

/**
 * Stand-in for the Oracle database: a JDBC driver for URLs {@code jdbc:h2ora:<H2 URL rest>} that
 * opens the H2 database {@code jdbc:h2:<rest>} (use MODE=Oracle), installs the Oracle dictionary
 * views and functions once per database ({@link OracleDictionary}), and hands out connections
 * that run Oracle SQL ({@link OracleConnection}). dbsetting.xml names it as driverClass.
 */
public class OracleModeDriver implements Driver {

    private static final String PREFIX = "jdbc:h2ora:";
    private static final Set<String> INSTALLED = ConcurrentHashMap.newKeySet();

    static {
        try {
            DriverManager.registerDriver(new OracleModeDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        String h2Url = "jdbc:h2:" + url.substring(PREFIX.length());
        Connection conn = new org.h2.Driver().connect(h2Url, info);
        if (INSTALLED.add(h2Url)) {
            OracleDictionary.install(conn);
        }
        return OracleConnection.wrap(conn);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
