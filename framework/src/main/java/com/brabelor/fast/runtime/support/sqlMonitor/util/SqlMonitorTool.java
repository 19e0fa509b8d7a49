/*
 * Builds SQL-monitor HTML reports and keeps their task rows in T_S_MT_SQL. A report is the
 * concatenation of the fixed fragment methods in document order around setTableHeader and
 * fillDruidJson2HtmlFile, whose column lists come from setListHeadEgAndCN. writeToFile stores the
 * report as UTF-8 under a name from the getFileName methods. The record methods each take a pooled
 * connection from DbPoolFactory and release it in finally. insertRecord draws the id from a
 * sequence and returns it in the save string, updateRecord and queryRecord work by that id, and
 * reloadSqlMonitorTaskByBeginTime reads unfinished periodic rows back into requests and hands them
 * with their ids to ISqlMonitorServerService.createSqlMonitorTask.
 */
package com.brabelor.fast.runtime.support.sqlMonitor.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.brabelor.fast.runtime.support.sqlMonitor.pojo.SqlMonitorRecord;
import com.brabelor.fast.runtime.support.sqlMonitor.service.ISqlMonitorServerService;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.sqlMonitor.enums.SqlMonitorMetric;
import com.brabelor.framework.api.sqlMonitor.enums.SqlMonitorState;
import com.brabelor.framework.api.sqlMonitor.enums.SqlMonitorTimeUnit;
import com.brabelor.framework.api.sqlMonitor.enums.SqlMonitorType;
import com.brabelor.framework.api.sqlMonitor.pojo.SqlMonitorRequest;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;

/**
 * SQL-monitor reports and their tasks: report file names ({@code ip_port_METRIC_time[@id].html|zip}),
 * the HTML table made of the bridge's Druid SQL statistics, and the task records of T_S_MT_SQL.
 */
public final class SqlMonitorTool {

	/** The Druid statistics a report shows, and their titles. */
	private static final String[][] HEADS = { { "SQL", "SQL" }, { "ExecuteCount", "执行次数" }, { "TotalTime", "总耗时(ms)" },
			{ "MaxTimespan", "最慢耗时(ms)" }, { "ErrorCount", "错误数" }, { "EffectedRowCount", "更新行数" },
			{ "FetchRowCount", "读取行数" }, { "LastTime", "最后执行时间" } };

	private SqlMonitorTool() {
	}

	/**
	 * Appends in HEADS order to both lists, so index i of listHeadEg is the Druid key whose title
	 * is at index i of listHeadCN. Lists passed in non-empty would get the columns twice.
	 */
	public static void setListHeadEgAndCN(List<String> listHeadEg, List<String> listHeadCN) {
		for (String[] head : HEADS) {
			listHeadEg.add(head[0]);
			listHeadCN.add(head[1]);
		}
	}

	/**
	 * The fragment methods return fixed strings, each ending in a newline, so their concatenation
	 * puts every tag on its own line.
	 */
	public static String htmlDocType() {
		return "<!DOCTYPE html>\n";
	}

	public static String htmlBegin() {
		return "<html>\n";
	}

	public static String htmlHead() {
		// Declares UTF-8, the encoding writeToFile uses, so the titles in HEADS display as
		// written.
		return "<head><meta charset=\"UTF-8\"><title>SQL Monitor</title></head>\n";
	}

	public static String htmlBodyBegin() {
		return "<body>\n";
	}

	public static String htmlBodyEnd() {
		return "</body>\n";
	}

	public static String htmlEnd() {
		return "</html>\n";
	}

	/**
	 * Styles only tables of class sqlmonitor, the class that setTableBegin gives.
	 */
	public static String tableCSS() {
		return "<style>table.sqlmonitor{border-collapse:collapse;font-size:12px}"
				+ "table.sqlmonitor th,table.sqlmonitor td{border:1px solid #999;padding:3px}</style>\n";
	}

	public static String setTableBegin() {
		return "<table class=\"sqlmonitor\">\n";
	}

	/**
	 * Titles are escaped like the cells, and a null title would throw in escape.
	 */
	public static String setTableHeader(List<String> listHeadCN) {
		StringBuilder sb = new StringBuilder("<tr>");
		for (String head : listHeadCN) {
			sb.append("<th>").append(escape(head)).append("</th>");
		}
		return sb.append("</tr>\n").toString();
	}

	/**
	 * The rows of the statements over the request's threshold (most executions for EXECOUNT, slowest
	 * run for COSTTIME, a SECOND threshold in seconds), largest first, at most top rows (top 0: all),
	 * under a row naming the monitored web application.
	 */
	public static String fillDruidJson2HtmlFile(List<HashMap<String, Object>> contentBridge, SqlMonitorRequest request,
			String webContent, List<String> listHeadEg) {
		// EXECOUNT selects ExecuteCount as both filter and sort key. Every other metric, including
		// a null one, selects MaxTimespan.
		final String key = isExecuteCount(request) ? "ExecuteCount" : "MaxTimespan";
		// A null threshold becomes 0, which passes every row whose key is 0 or more, including
		// rows without the key, since number gives 0 for those.
		long threshold = request.getThreshold() == null ? 0 : request.getThreshold();
		// MaxTimespan is in milliseconds, so a SECOND threshold is scaled: 2 SECOND becomes 2000,
		// dropping a row at 1500 and keeping one at 2300. Any other or null unit is taken as
		// milliseconds, and for ExecuteCount the unit is ignored.
		if (!isExecuteCount(request) && "SECOND".equals(String.valueOf(request.getThresholdUnit()))) {
			threshold *= 1000;
		}
		List<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
		// A null list leaves only the web-application row in the output.
		if (contentBridge != null) {
			for (HashMap<String, Object> row : contentBridge) {
				if (number(row.get(key)) >= threshold) {
					rows.add(row);
				}
			}
		}
		// Comparing o2 to o1 sorts largest first, and Long.compare avoids the overflow a
		// subtraction could hit.
		Collections.sort(rows, new Comparator<HashMap<String, Object>>() {
			public int compare(HashMap<String, Object> o1, HashMap<String, Object> o2) {
				return Long.compare(number(o2.get(key)), number(o1.get(key)));
			}
		});
		// A null, zero or negative top shows all rows; otherwise it is capped at the row count so
		// subList stays in range, and 3 rows with top 5 show 3.
		int top = request.getTop() == null || request.getTop() <= 0 ? rows.size() : Math.min(request.getTop(), rows.size());
		// The title row spans as many columns as listHeadEg has, so with the eight HEADS keys it
		// carries colspan="8".
		StringBuilder sb = new StringBuilder("<tr><td colspan=\"").append(listHeadEg.size()).append("\">")
				.append(escape(webContent)).append("</td></tr>\n");
		for (HashMap<String, Object> row : rows.subList(0, top)) {
			sb.append("<tr>");
			for (String head : listHeadEg) {
				// A key missing from a row yields an empty cell, so columns stay aligned. Values
				// are escaped because SQL text can contain < or &.
				Object value = row.get(head);
				sb.append("<td>").append(value == null ? "" : escape(String.valueOf(value))).append("</td>");
			}
			sb.append("</tr>\n");
		}
		return sb.toString();
	}

	public static String setTableEnd() {
		return "</table>\n";
	}

	/**
	 * Files.write with no options creates or truncates the file, so an existing report of the same
	 * name is replaced.
	 */
	public static void writeToFile(String fileAllPath, String content) throws IOException {
		Files.write(new File(fileAllPath).toPath(), content.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * getFileNameHtml and getFileNameZip give names for one request and date that differ only in
	 * extension.
	 */
	public static String getFileNameHtml(SqlMonitorRequest request, Date date) {
		return fileName(request, date) + ".html";
	}

	public static String getFileNameZip(SqlMonitorRequest request, Date date) {
		return fileName(request, date) + ".zip";
	}

	/** A report of a periodic task: its task id after "@", so that the task's zip collects it. */
	public static String getFileNameCodeZip(SqlMonitorRequest request, Date date, String c_iden) {
		// Still ends in .html; only the @ and id part tell it apart from getFileNameHtml's name
		// for the same date.
		return fileName(request, date) + "@" + c_iden + ".html";
	}

	/** Records a task; answers the platform's save string with the new id in its cidenList. */
	public static String insertRecord(SqlMonitorRequest request, Date date, String fileName, String state) throws Exception {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			// Own pooled connection; the finally block closes the result set and statement and
			// releases the connection even if a step throws.
			conn = DbPoolFactory.getInstance().getPool().getConnection();
			// The id is drawn from SEQU_S_MT_SQL before the insert, so the same value can be
			// stored in C_IDEN and returned.
			pst = conn.prepareStatement("select SEQU_S_MT_SQL.nextval from dual");
			rs = pst.executeQuery();
			// Selecting nextval from dual yields one row, so the result of next is not checked.
			rs.next();
			String id = rs.getString(1);
			// Closes the first statement before pst is reused; finally sees only the second.
			DbFun.closeStatementFinal(pst);
			pst = conn.prepareStatement("insert into T_S_MT_SQL (C_IDEN, C_IP, N_PORT, C_TYPE, C_METRIC, N_THRESHOLD, C_THRESHOLD_UNIT,"
					+ " N_TOPN, D_BEGIN, D_END, N_PERIOD, C_PERIOD_UNIT, C_FILENAME, D_CREATE_TIME, C_STATE)"
					+ " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
			pst.setString(1, id);
			pst.setString(2, request.getIp());
			// A null port, threshold or top is stored as 0 and a null type or metric as a single
			// space, while a null unit is stored as NULL.
			pst.setObject(3, request.getPort() == null ? 0 : request.getPort());
			pst.setString(4, request.getType() == null ? " " : request.getType().toString());
			pst.setString(5, request.getMetric() == null ? " " : request.getMetric().toString());
			pst.setObject(6, request.getThreshold() == null ? 0 : request.getThreshold());
			pst.setString(7, request.getThresholdUnit() == null ? null : request.getThresholdUnit().toString());
			pst.setObject(8, request.getTop() == null ? 0 : request.getTop());
			pst.setTimestamp(9, timestamp(request.getPeriodBegin()));
			pst.setTimestamp(10, timestamp(request.getPeriodEnd()));
			pst.setObject(11, request.getPeriod());
			pst.setString(12, request.getPeriodUnit() == null ? null : request.getPeriodUnit().toString());
			pst.setString(13, fileName);
			pst.setTimestamp(14, timestamp(date));
			pst.setString(15, state);
			pst.executeUpdate();
			// The new id goes back in a one-element list; updateRecord and queryRecord take it as
			// c_iden.
			return ReturnInfoGenerator.getSaveOKStr(null, Collections.singletonList(id));
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
	}

	public static void updateRecord(String c_iden, String state) throws Exception {
		// Changes only C_STATE; an unknown id updates no rows, and the count is not checked.
		execute("update T_S_MT_SQL set C_STATE = ? where C_IDEN = ?", state, c_iden);
	}

	public static void deleteRecordByFileName(String fileName) throws Exception {
		// Removes every row with that file name, whatever its id.
		execute("delete from T_S_MT_SQL where C_FILENAME = ?", fileName);
	}

	/** The task of that id, or null. */
	public static SqlMonitorRecord queryRecord(String c_iden) throws Exception {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = DbPoolFactory.getInstance().getPool().getConnection();
			// Reads only C_IDEN and C_FILENAME, so the returned record's other fields stay unset.
			pst = conn.prepareStatement("select C_IDEN, C_FILENAME from T_S_MT_SQL where C_IDEN = ?");
			pst.setString(1, c_iden);
			rs = pst.executeQuery();
			if (!rs.next()) {
				return null;
			}
			SqlMonitorRecord record = new SqlMonitorRecord();
			record.setId(rs.getString(1));
			record.setC_FILENAME(rs.getString(2));
			return record;
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
	}

	/** Starts again, after a restart, the periodic tasks that are not complete and whose period has not ended. */
	public static void reloadSqlMonitorTaskByBeginTime() throws Exception {
		List<SqlMonitorRequest> requests = new ArrayList<SqlMonitorRequest>();
		List<String> ids = new ArrayList<String>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = DbPoolFactory.getInstance().getPool().getConnection();
			// Matches periodic tasks not COMPLETE whose D_END is after now. Rows with a NULL
			// C_STATE or D_END never match, since comparisons with NULL are not true in SQL.
			pst = conn.prepareStatement("select * from T_S_MT_SQL where C_TYPE = ? and C_STATE <> ? and D_END > ?");
			pst.setString(1, SqlMonitorType.PERIOD.toString());
			pst.setString(2, SqlMonitorState.COMPLETE.toString());
			pst.setTimestamp(3, new Timestamp(System.currentTimeMillis()));
			rs = pst.executeQuery();
			while (rs.next()) {
				SqlMonitorRequest request = new SqlMonitorRequest();
				request.setIp(rs.getString("C_IP"));
				// getInt returns 0 for a NULL column, so a NULL port, threshold, top or period
				// comes back as 0.
				request.setPort(rs.getInt("N_PORT"));
				request.setType(SqlMonitorType.PERIOD);
				request.setMetric(SqlMonitorMetric.valueOf(rs.getString("C_METRIC")));
				request.setThreshold(rs.getInt("N_THRESHOLD"));
				// Only the threshold unit is optional. valueOf throws for a metric or period unit
				// that names no constant, which ends the reload before any task starts.
				if (rs.getString("C_THRESHOLD_UNIT") != null) {
					request.setThresholdUnit(SqlMonitorTimeUnit.valueOf(rs.getString("C_THRESHOLD_UNIT")));
				}
				request.setTop(rs.getInt("N_TOPN"));
				request.setPeriodBegin(rs.getTimestamp("D_BEGIN"));
				request.setPeriodEnd(rs.getTimestamp("D_END"));
				request.setPeriod(rs.getInt("N_PERIOD"));
				request.setPeriodUnit(SqlMonitorTimeUnit.valueOf(rs.getString("C_PERIOD_UNIT")));
				requests.add(request);
				// ids stays parallel to requests, so index i of each belongs to the same row.
				ids.add(rs.getString("C_IDEN"));
			}
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
		// Tasks start only after the connection is released, each with its stored C_IDEN.
		if (!requests.isEmpty()) {
			ISqlMonitorServerService service = YssServiceFactory.getInstance().createService(ISqlMonitorServerService.class);
			for (int i = 0; i < requests.size(); i++) {
				service.createSqlMonitorTask(requests.get(i), ids.get(i));
			}
		}
	}

	private static boolean isExecuteCount(SqlMonitorRequest request) {
		// String.valueOf turns a null metric into "null", which never equals EXECOUNT.
		return "EXECOUNT".equals(String.valueOf(request.getMetric()));
	}

	private static String fileName(SqlMonitorRequest request, Date date) {
		// A new SimpleDateFormat per call avoids sharing that non-thread-safe class. A null ip or
		// port prints as "null".
		return request.getIp() + "_" + request.getPort() + "_" + request.getMetric() + "_"
				+ new SimpleDateFormat("yyyyMMddHHmmssSSS").format(date);
	}

	private static long number(Object value) {
		// Missing or non-numeric values count as 0, and longValue drops any fraction.
		return value instanceof Number ? ((Number) value).longValue() : 0;
	}

	private static Timestamp timestamp(Date date) {
		// Keeps optional dates as SQL NULL instead of throwing.
		return date == null ? null : new Timestamp(date.getTime());
	}

	private static String escape(String text) {
		// & is replaced first so the & of the later &lt; and &gt; is not escaped again; a null
		// text throws.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void execute(String sql, String... values) throws Exception {
		Connection conn = null;
		PreparedStatement pst = null;
		try {
			conn = DbPoolFactory.getInstance().getPool().getConnection();
			pst = conn.prepareStatement(sql);
			// Binds every value as a string at position i + 1, in the order the placeholders
			// appear.
			for (int i = 0; i < values.length; i++) {
				pst.setString(i + 1, values[i]);
			}
			pst.executeUpdate();
		} finally {
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
	}
}
