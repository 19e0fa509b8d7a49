package com.brabelor.framework.api.database;

import java.sql.Connection;
import java.sql.SQLException;

import com.brabelor.framework.api.database.pojo.DataSource;
import com.brabelor.framework.api.database.pojo.PrepName;
import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

/** A connection pool over one dbsetting.xml data source. */
public class DbPool {

	private final DataSource ds;
	private final HikariDataSource pool;

	public DbPool(DataSource ds, String password) {
		this.ds = ds;
		HikariConfig cfg = new HikariConfig();
		cfg.setPoolName(ds.getId());
		cfg.setDriverClassName(ds.getValue(PrepName.DRIVER_CLASS));
		cfg.setJdbcUrl(ds.getValue(PrepName.JDBC_URL));
		cfg.setUsername(ds.getValue(PrepName.USER));
		cfg.setPassword(password);
		String max = ds.getValue(PrepName.MAX_POOL_SIZE);
		cfg.setMaximumPoolSize(max == null ? 20 : Integer.parseInt(max.trim()));
		cfg.setMinimumIdle(1);
		this.pool = new HikariDataSource(cfg);
	}

	public Connection getConnection() throws SQLException {
		return pool.getConnection();
	}

	public String getDbUser() {
		return ds.getValue(PrepName.USER);
	}

	/** The pool as a JDBC data source (the workflow engine takes its connections from it). */
	public javax.sql.DataSource getDataSource() {
		return pool;
	}

	public DataSource getDs() {
		return ds;
	}

	public void close() {
		pool.close();
	}

	/** The kind of database, from the JDBC URL. */
	public DbType getDbType() {
		String url = pool.getJdbcUrl() == null ? "" : pool.getJdbcUrl().toLowerCase();
		return url.contains(":db2:") ? DbType.DB2 : url.contains(":sqlserver:") ? DbType.MSSQL : DbType.ORACLE;
	}
}
