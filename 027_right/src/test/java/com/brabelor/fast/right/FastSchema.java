/*
 * Builds test tables on an in-memory H2 database in Oracle mode, using the table structures
 * declared by the platform's DB upgrade classes. The first create call writes a dbsetting.xml that
 * points data source dbservice001 at URL, sets YSS_FILE to that folder, and runs each struct class
 * listed in struct.xml into a shared DbUpInfoMap, which it keeps for later calls. Every call then
 * turns the listed tables' columns into create-if-not-exists statements plus a matching sequence,
 * so tests may ask for the same tables repeatedly.
 */
package com.brabelor.fast.right;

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
 * The rights tables as the platform's DB upgrade declares them (016 struct.xml), made on the
 * stubs' H2 Oracle stand-in, which the framework's default pool points at.
 */
final class FastSchema {
	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections, so rows inserted
	 * on one connection are seen by later ones; NON_KEYWORDS lets a column named VALUE be used.
	 */
	static final String URL = "jdbc:h2ora:mem:right027;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;NON_KEYWORDS=VALUE;DB_CLOSE_DELAY=-1";

	/**
	 * Null until the first create call fills it.
	 */
	private static DbUpInfoMap declared;

	static Connection connect() throws Exception {
		return DriverManager.getConnection(URL, "fast", "fast");
	}

	/** The function views over the function tables (the platform's views also join the licence's functions). */
	static void functionViews() throws Exception {
		create("T_S_FUN", "T_S_FUN_RIGHTS");
		try (Connection conn = connect(); Statement st = conn.createStatement()) {
			st.execute("create or replace view V_S_FUN as select * from T_S_FUN");
			// The rights view exposes only the function code, operation type and side-tool
			// columns.
			st.execute("create or replace view V_S_FUN_RIGHTS as select C_FUN_CODE, C_DV_OPER_TYPE, C_SIDE_TOOL from T_S_FUN_RIGHTS");
		}
	}

	/** The operations ADD 1, UPD 2, DEL 4 and CHK 8 (their values are the bits of a function right). */
	static void operations() throws Exception {
		create("T_S_OPER_VALUE");
		try (Connection conn = connect(); Statement st = conn.createStatement()) {
			for (String[] op : new String[][] { { "ADD", "1" }, { "UPD", "2" }, { "DEL", "4" }, { "CHK", "8" } }) {
				// The merge inserts an operation only when its code is missing, so several test
				// classes can call this against the same database without creating duplicate rows.
				st.execute("merge into T_S_OPER_VALUE t using (select '" + op[0] + "' c from dual) s on (t.C_OPER_CODE = s.c)"
						+ " when not matched then insert (C_OPER_CODE, N_OPER_VALUE, C_OPER_VALUE) values ('" + op[0] + "', " + op[1] + ", '" + op[1] + "')");
			}
		}
	}

	/** Creates those tables (and their sequences) that are not there yet. */
	static synchronized void create(String... tables) throws Exception {
		// Because create is synchronized, this one-time setup runs only once even if test classes
		// start in parallel.
		if (declared == null) {
			Path root = Files.createTempDirectory("yssfile027");
			Files.createDirectories(root.resolve("global"));
			Files.write(root.resolve("global/dbsetting.xml"), ("<dataSources xmlns=\"http://www.w3school.com.cn\">"
					+ "<dataSource id=\"dbservice001\" used=\"true\">"
					+ "<property name=\"driverClass\" value=\"com.brabelor.stubs.h2.OracleModeDriver\"/>"
					+ "<property name=\"jdbcUrl\" value=\"" + URL + "\"/>"
					+ "<property name=\"user\" value=\"fast\"/><property name=\"password\" value=\"fast\"/>"
					+ "</dataSource></dataSources>").getBytes(StandardCharsets.UTF_8));
			// Points YSS_FILE at the temporary folder that now holds global/dbsetting.xml.
			System.setProperty("YSS_FILE", root.toString());
			Class.forName("com.brabelor.stubs.h2.OracleModeDriver");
			declared = new DbUpInfoMap();
			try (InputStream in = FastSchema.class.getClassLoader().getResourceAsStream("META-INF/config/dbupgrade/struct.xml")) {
				NodeList structs = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("struct");
				for (int i = 0; i < structs.getLength(); i++) {
					// Each struct element's class attribute names a DbUpDesc with a no-argument
					// constructor; init with "FAST" and then execute add its tables to declared.
					DbUpDesc desc = (DbUpDesc) Class.forName(((Element) structs.item(i)).getAttribute("class")).getDeclaredConstructor().newInstance();
					desc.init("FAST", declared);
					desc.execute();
				}
			}
		}
		try (Connection conn = connect(); Statement st = conn.createStatement()) {
			for (String table : tables) {
				// If a table name was never declared, t is null and the column loop below throws.
				BaseTable t = declared.getCommTableMap().get(table);
				StringBuilder sql = new StringBuilder("create table if not exists " + table + " (");
				for (ColumnInfo c : t.getColumnList()) {
					sql.append(c.getName()).append(' ').append(c.getType());
					// VARCHAR types take a length; other types take precision and scale only when
					// a precision is declared, so NUMBER with precision 18 and scale 4 gives
					// NUMBER(18,4).
					if (c.getType().startsWith("VARCHAR")) {
						sql.append('(').append(c.getDataLength()).append(')');
					} else if (c.getDataPrecision() != null) {
						sql.append('(').append(c.getDataPrecision()).append(',').append(c.getDataScale()).append(')');
					}
					if (c.getDefaultValue() != null && c.getDefaultValue().trim().length() > 0) {
						sql.append(" default ").append(c.getDefaultValue());
					}
					// Every column ends with ", ", so cutting two characters below removes the
					// last separator before the closing parenthesis.
					sql.append("N".equals(c.getNullale()) ? " not null, " : ", ");
				}
				st.execute(sql.substring(0, sql.length() - 2) + ")");
				// The sequence name replaces the leading T_ with SEQU_, so T_S_POST gives
				// SEQU_S_POST.
				st.execute("create sequence if not exists " + table.replaceFirst("^T_", "SEQU_"));
			}
		}
	}
}
