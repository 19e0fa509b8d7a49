/*
 * Builds, once per JVM, a temporary YSS_FILE root holding dbsetting.xml and runtime.properties,
 * then creates tables from the columns that the struct.xml upgrade descriptors declare. connect
 * and create call init themselves. The root and the parsed declarations are cached in static
 * fields, and the synchronized methods keep concurrent callers from building either twice.
 */
package com.brabelor.uco;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.service.DbUpDesc;
import com.brabelor.fast.db.upgrade.support.struct.BaseTable;
import com.brabelor.fast.db.upgrade.support.struct.ColumnInfo;

/**
 * A YSS_FILE root whose default pool is the stubs' H2 Oracle stand-in and whose runtime.properties
 * turns request authorisation on; tables are made as the platform's DB upgrade (016) declares them.
 */
public final class TestRoot {
	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections, so tables made by
	 * create survive for later connect calls.
	 */
	static final String URL = "jdbc:h2ora:mem:uco003;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;NON_KEYWORDS=VALUE;DB_CLOSE_DELAY=-1";

	private static Path root;
	private static DbUpInfoMap declared;

	private TestRoot() {
	}

	public static synchronized Path init() throws Exception {
		if (root == null) {
			root = Files.createTempDirectory("yssfile003");
			Files.createDirectories(root.resolve("global"));
			Files.write(root.resolve("global/dbsetting.xml"), ("<dataSources xmlns=\"http://www.w3school.com.cn\">"
					+ "<dataSource id=\"dbservice001\" used=\"true\">"
					+ "<property name=\"driverClass\" value=\"com.brabelor.stubs.h2.OracleModeDriver\"/>"
					+ "<property name=\"jdbcUrl\" value=\"" + URL + "\"/>"
					+ "<property name=\"user\" value=\"fast\"/><property name=\"password\" value=\"fast\"/>"
					+ "</dataSource></dataSources>").getBytes(StandardCharsets.UTF_8));
			// licenseExpirePreWarnDays is not a number, and ServerStatusCheckServiceTest relies on
			// that to see the fallback to 7.
			Files.write(root.resolve("global/runtime.properties"),
					"request_Authorize_TurnOn=true\nlicenseExpirePreWarnDays=x\n".getBytes(StandardCharsets.UTF_8));
			System.setProperty("YSS_FILE", root.toString());
			// Loading the driver class lets it register with DriverManager, which connect needs in
			// order to resolve the URL.
			Class.forName("com.brabelor.stubs.h2.OracleModeDriver");
		}
		return root;
	}

	public static Connection connect() throws Exception {
		init();
		return DriverManager.getConnection(URL, "fast", "fast");
	}

	/** Creates those tables (and their SEQU_ sequences) that are not there yet. */
	public static synchronized void create(String... tables) throws Exception {
		init();
		if (declared == null) {
			declared = new DbUpInfoMap();
			try (InputStream in = TestRoot.class.getClassLoader().getResourceAsStream("META-INF/config/dbupgrade/struct.xml")) {
				NodeList structs = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("struct");
				for (int i = 0; i < structs.getLength(); i++) {
					// Each struct element names a DbUpDesc class, built with its no-argument
					// constructor; init with schema FAST and the shared map, followed by execute,
					// records its tables in declared.
					DbUpDesc desc = (DbUpDesc) Class.forName(((Element) structs.item(i)).getAttribute("class")).getDeclaredConstructor().newInstance();
					desc.init("FAST", declared);
					desc.execute();
				}
			}
		}
		try (Connection conn = connect(); Statement st = conn.createStatement()) {
			for (String table : tables) {
				// A name absent from the declarations gives null here, and getColumnList then
				// throws NullPointerException.
				BaseTable t = declared.getCommTableMap().get(table);
				StringBuilder sql = new StringBuilder("create table if not exists " + table + " (");
				for (ColumnInfo c : t.getColumnList()) {
					sql.append(c.getName()).append(' ').append(c.getType());
					// For example, a VARCHAR2 column C_X of length 50 marked N becomes C_X
					// VARCHAR2(50) not null; non-VARCHAR types that have a precision take
					// (precision,scale) instead.
					if (c.getType().startsWith("VARCHAR")) {
						sql.append('(').append(c.getDataLength()).append(')');
					} else if (c.getDataPrecision() != null) {
						sql.append('(').append(c.getDataPrecision()).append(',').append(c.getDataScale()).append(')');
					}
					if (c.getDefaultValue() != null && c.getDefaultValue().trim().length() > 0) {
						sql.append(" default ").append(c.getDefaultValue());
					}
					sql.append("N".equals(c.getNullale()) ? " not null, " : ", ");
				}
				// Dropping the last two characters removes the final column's trailing comma and
				// space.
				st.execute(sql.substring(0, sql.length() - 2) + ")");
				// A leading T_ becomes SEQU_, so T_S_DEPLOY_ITEM gets SEQU_S_DEPLOY_ITEM; with if
				// not exists, repeated calls are harmless.
				st.execute("create sequence if not exists " + table.replaceFirst("^T_", "SEQU_"));
			}
		}
	}
}
