/*
 * Builds the test database from the platform's DB upgrade declarations. The first create call
 * writes a dbsetting.xml under a temporary YSS_FILE root, mapping pool dbservice001 to the
 * in-memory H2 URL, and loads the driver. It then runs every struct declaration listed in
 * struct.xml to fill a shared DbUpInfoMap. Each call turns the named tables into create table and
 * create sequence statements. connect and column give tests direct JDBC access to the same
 * database.
 */
package com.brabelor.fast.monitor;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.service.DbUpDesc;
import com.brabelor.fast.db.upgrade.support.struct.BaseTable;
import com.brabelor.fast.db.upgrade.support.struct.ColumnInfo;

/**
 * The monitor tables as the platform's DB upgrade declares them (016 struct.xml), made on the
 * stubs' H2 Oracle stand-in, which the framework's default pool points at.
 */
public final class MonitorSchema {
	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections, so its tables and
	 * rows last for the whole JVM; NON_KEYWORDS=VALUE lets VALUE be used as a column name.
	 */
	static final String URL = "jdbc:h2ora:mem:monitor006;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;NON_KEYWORDS=VALUE;DB_CLOSE_DELAY=-1";

	/**
	 * Filled once, under the class lock, and reused by every later call; null until the first
	 * create.
	 */
	private static DbUpInfoMap declared;

	private MonitorSchema() {
	}

	public static Connection connect() throws Exception {
		return DriverManager.getConnection(URL, "fast", "fast");
	}

	/** Creates those tables (and their sequences) that are not there yet. */
	public static synchronized void create(String... tables) throws Exception {
		// Only the first call writes the settings and reads the declarations; later calls go
		// straight to creating tables.
		if (declared == null) {
			Path root = Files.createTempDirectory("yssfile006");
			Files.createDirectories(root.resolve("global"));
			Files.write(root.resolve("global/dbsetting.xml"), ("<dataSources xmlns=\"http://www.w3school.com.cn\">"
					+ "<dataSource id=\"dbservice001\" used=\"true\">"
					+ "<property name=\"driverClass\" value=\"com.brabelor.stubs.h2.OracleModeDriver\"/>"
					+ "<property name=\"jdbcUrl\" value=\"" + URL + "\"/>"
					+ "<property name=\"user\" value=\"fast\"/><property name=\"password\" value=\"fast\"/>"
					+ "</dataSource></dataSources>").getBytes(StandardCharsets.UTF_8));
			// YSS_FILE points at the temporary root that holds global/dbsetting.xml.
			System.setProperty("YSS_FILE", root.toString());
			// Loading the driver class registers it with DriverManager before connect() is used.
			Class.forName("com.brabelor.stubs.h2.OracleModeDriver");
			declared = new DbUpInfoMap();
			try (InputStream in = MonitorSchema.class.getClassLoader().getResourceAsStream("META-INF/config/dbupgrade/struct.xml")) {
				NodeList structs = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("struct");
				for (int i = 0; i < structs.getLength(); i++) {
					// Each struct element names a DbUpDesc class, built through its no-argument
					// constructor.
					DbUpDesc desc = (DbUpDesc) Class.forName(((Element) structs.item(i)).getAttribute("class")).getDeclaredConstructor().newInstance();
					// init with "FAST" and the shared map, then execute, records that
					// declaration's tables into declared.
					desc.init("FAST", declared);
					desc.execute();
				}
			}
		}
		try (Connection conn = connect(); Statement st = conn.createStatement()) {
			for (String table : tables) {
				// A table name that was not declared gives null here and fails at getColumnList.
				BaseTable t = declared.getCommTableMap().get(table);
				StringBuilder sql = new StringBuilder("create table if not exists " + table + " (");
				for (ColumnInfo c : t.getColumnList()) {
					sql.append(c.getName()).append(' ').append(c.getType());
					// VARCHAR types take their length; other types take precision and scale when a
					// precision is set, so a VARCHAR2 of length 50 becomes VARCHAR2(50) and a
					// NUMBER of precision 5 and scale 0 becomes NUMBER(5,0).
					if (c.getType().startsWith("VARCHAR")) {
						sql.append('(').append(c.getDataLength()).append(')');
					} else if (c.getDataPrecision() != null) {
						sql.append('(').append(c.getDataPrecision()).append(',').append(c.getDataScale()).append(')');
					}
					// A blank default is left out.
					if (c.getDefaultValue() != null && c.getDefaultValue().trim().length() > 0) {
						sql.append(" default ").append(c.getDefaultValue());
					}
					// A nullable flag of N adds not null; every column ends in a comma and a
					// space.
					sql.append("N".equals(c.getNullale()) ? " not null, " : ", ");
				}
				// Cutting the last two characters removes the trailing comma and space before the
				// list is closed.
				st.execute(sql.substring(0, sql.length() - 2) + ")");
				// The sequence name replaces a leading T_ with SEQU_, so T_S_MT_INDEX gives
				// SEQU_S_MT_INDEX.
				st.execute("create sequence if not exists " + table.replaceFirst("^T_", "SEQU_"));
			}
		}
	}

	/** The first column of the query's rows, joined with ",". */
	public static String column(String sql) throws Exception {
		StringBuilder sb = new StringBuilder();
		try (Connection conn = connect(); Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			while (rs.next()) {
				// Values are joined with commas; no rows give the empty string, and a SQL null is
				// appended as the text null.
				sb.append(sb.length() == 0 ? "" : ",").append(rs.getString(1));
			}
		}
		return sb.toString();
	}
}
