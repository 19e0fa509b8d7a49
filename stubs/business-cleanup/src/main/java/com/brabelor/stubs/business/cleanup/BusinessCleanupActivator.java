package com.brabelor.stubs.business.cleanup;

import com.brabelor.framework.api.bundle.BaseSupportActivator;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.pojo.PrepName;
import com.brabelor.framework.db.DbPoolFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.osgi.framework.BundleContext;

/**
 * Stand-in for a business product's bundle (the product is not in this repository), holding its data clean-up task
 * {@link TradeDataCleanTask}. At its start it makes what the product's installation would: the task's table in the
 * platform's database, the portfolios' source keys, and the database links between that database and the archive database, named as 011's
 * clean-up looks them up (DBLINK_ and the user of the database they reach).
 */
public class BusinessCleanupActivator extends BaseSupportActivator
{

	@Override
	public void start(BundleContext context) throws Exception
	{
		super.start(context);
		DbPool platform = DbPoolFactory.getInstance().getPool();
		DbPool archive = DbPoolFactory.getInstance().getPool(TradeDataCleanTask.ARCHIVE);
		try (Connection conn = platform.getConnection(); Statement st = conn.createStatement())
		{
			if (count(conn, "SELECT COUNT(*) FROM USER_TABLES WHERE TABLE_NAME = ?", TradeDataCleanTask.TABLE) == 0)
			{
				st.execute("CREATE TABLE " + TradeDataCleanTask.TABLE + " (C_IDEN VARCHAR2(32) NOT NULL, C_PORT_CODE VARCHAR2(20),"
						+ " D_TRADE_DATE DATE, N_AMOUNT NUMBER(18,4), CONSTRAINT PK_" + TradeDataCleanTask.TABLE + " PRIMARY KEY (C_IDEN))");
			}
		}
		link(platform, archive);
		link(archive, platform);
		sourceKeys(archive);
	}

	/**
	 * The portfolios' source keys of the business database (T_PORT_SOURCEKEY, read by 001's PortSourceKeyService over the
	 * data source archive): the key of the files an import of the portfolio's data takes, where the table is not there yet.
	 */
	private static void sourceKeys(DbPool db) throws SQLException
	{
		String[][] rows = { { "NAV", "P001", "2024-06-28 09:00" }, { "BOND", "P002", "2024-06-28 09:00" } };
		try (Connection conn = db.getConnection(); Statement st = conn.createStatement())
		{
			if (count(conn, "SELECT COUNT(*) FROM USER_TABLES WHERE TABLE_NAME = ?", "T_PORT_SOURCEKEY") > 0)
			{
				return;
			}
			st.execute("CREATE TABLE T_PORT_SOURCEKEY (F_SOURCEKEY VARCHAR2(50), F_PORTCODE VARCHAR2(50), F_DATETIME VARCHAR2(20))");
			try (PreparedStatement ps = conn.prepareStatement("INSERT INTO T_PORT_SOURCEKEY (F_SOURCEKEY, F_PORTCODE, F_DATETIME) VALUES (?, ?, ?)"))
			{
				for (String[] row : rows)
				{
					for (int i = 0; i < row.length; i++)
					{
						ps.setString(i + 1, row[i]);
					}
					ps.executeUpdate();
				}
			}
		}
	}

	/** A link in the database of from to the database of to, where from has none of that name. */
	private static void link(DbPool from, DbPool to) throws SQLException
	{
		String schema;
		try (Connection conn = to.getConnection())
		{
			schema = conn.getSchema();
		}
		String name = "DBLINK_" + to.getDbUser();
		try (Connection conn = from.getConnection(); Statement st = conn.createStatement())
		{
			if (count(conn, "SELECT COUNT(*) FROM ALL_DB_LINKS WHERE DB_LINK = ?", name.toUpperCase()) == 0)
			{
				st.execute("CREATE DATABASE LINK " + name + " CONNECT TO " + to.getDbUser() + " IDENTIFIED BY \""
						+ to.getDs().getValue(PrepName.PASSWORD) + "\" USING '" + schema + "'");
			}
		}
	}

	private static int count(Connection conn, String sql, String value) throws SQLException
	{
		try (PreparedStatement ps = conn.prepareStatement(sql))
		{
			ps.setString(1, value);
			try (ResultSet rs = ps.executeQuery())
			{
				rs.next();
				return rs.getInt(1);
			}
		}
	}
}
