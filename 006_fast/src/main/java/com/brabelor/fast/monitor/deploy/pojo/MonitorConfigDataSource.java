/*
 * Describes one data source of a monitor index and fetches its rows for a time window. getData
 * dispatches on type: SQL sources run the script against the pool named by dbsetting, SERVICE
 * sources delegate to a service built from implClass, and any other type yields an empty list. SQL
 * rows come back as maps from column name to string, with date values formatted as "yyyy-MM-dd
 * HH:mm:ss" and SQL NULL kept as null.
 */
package com.brabelor.fast.monitor.deploy.pojo;

import com.brabelor.fast.doctor.support.monitor.service.IMonitorDataSource;
import com.brabelor.fast.monitor.core.datasource.pojo.DataSourceType;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.db.DbPoolFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MonitorConfigDataSource {
	private Logger logger = LogManager.getLogger(MonitorConfigDataSource.class);

	private String id;
	private DataSourceType type;
	private String dbsetting;
	private String script;
	private String implClass;

	public MonitorConfigDataSource() {
	}

	public MonitorConfigDataSource(String id, DataSourceType type, String dbsetting, String script) {
		this.id = id;
		this.type = type;
		this.dbsetting = dbsetting;
		this.script = script;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public DataSourceType getType() {
		return type;
	}

	public void setType(DataSourceType type) {
		this.type = type;
	}

	public String getDbsetting() {
		return dbsetting;
	}

	public void setDbsetting(String dbsetting) {
		this.dbsetting = dbsetting;
	}

	public String getScript() {
		return script;
	}

	public void setScript(String script) {
		this.script = script;
	}
	
	

	public String getImplClass() {
		return implClass;
	}

	public void setImplClass(String implClass) {
		this.implClass = implClass;
	}

	/**
	 * Each call runs a fresh query or service call, and nothing is cached between calls. A null
	 * type falls through to the empty list.
	 */
	public List<Map<String, String>> getData(Date startTime, Date endTime) {
		if (this.type == DataSourceType.SQL) {
			return getSqlData(startTime, endTime);
		} else if (this.type == DataSourceType.SERVICE) {
			return getServiceData(startTime, endTime);
		} else {
			return new ArrayList<>();
		}
	}
	
	private List<Map<String, String>> getServiceData(Date startTime, Date endTime) {
		// implClass must name an IMonitorDataSource implementation that the factory can build. The
		// service receives the same window unchanged.
		IMonitorDataSource dataService = YssServiceFactory.getInstance().createServiceByImplClass(IMonitorDataSource.class,implClass);
		return dataService.getData(startTime, endTime);
	}

	/**
	 * 将 SQL 中的命名参数替换为 ?，并在 keyIndex 中记录各参数的绑定序号（未出现的为 -1）
	 */
	private String sortParam(String selectSql, Map<String, Integer> keyIndex) {
		// Each placeholder's value becomes its first position in the SQL as it stands before that
		// placeholder is replaced, or -1 when absent. Every occurrence of it is then turned into
		// "?".
		for (Map.Entry<String, Integer> ki : keyIndex.entrySet()) {
			ki.setValue(selectSql.indexOf(ki.getKey()));
			selectSql = selectSql.replace(ki.getKey(), "?");
		}
		List<Map.Entry<String, Integer>> keyIndexList = new ArrayList<>(keyIndex.entrySet());
		Collections.sort(keyIndexList, new Comparator<Map.Entry<String, Integer>>() {
			@Override
			public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
				return (o1.getValue() - o2.getValue());
			}
		});
		// Placeholders that are present are renumbered 1, 2, ... in order of position, while
		// absent ones keep -1.
		int indexTemp = 1;
		for (Map.Entry<String, Integer> tempEntry : keyIndexList) {
			if (tempEntry.getValue() != -1) {
				tempEntry.setValue(indexTemp);
				indexTemp++;
			}
		}
		return selectSql;
	}

	private List<Map<String, String>> getSqlData(Date startTime, Date endTime) {
		String selectSql = getScript();
		// Both placeholders start with a dummy value that sortParam overwrites.
		Map<String, Integer> keyIndex = new TreeMap<>();
		Map<String, Date> params = new HashMap<>();
		params.put(":endTime", endTime);
		params.put(":startTime", startTime);
		keyIndex.put(":endTime", 0);
		keyIndex.put(":startTime", 0);
		selectSql = sortParam(selectSql, keyIndex);
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		List<Map<String, String>> result = new ArrayList<>();
		try {
			conn = DbPoolFactory.getInstance().getPool(dbsetting).getConnection();
			pst = conn.prepareStatement(selectSql);
			// Binding scans the original script, not the rewritten one, so each occurrence takes
			// the next parameter slot in text order. For example, "t >= :startTime and t <
			// :endTime and u < :endTime" binds startTime to 1 and endTime to 2 and 3, which lines
			// up with the three "?" left by sortParam.
			Matcher paramMatcher = Pattern.compile(":endTime|:startTime").matcher(getScript());
			for (int paramPos = 1; paramMatcher.find(); paramPos++) {
				pst.setTimestamp(paramPos, new Timestamp(params.get(paramMatcher.group()).getTime()));
			}
			rs = pst.executeQuery();
			while (rs.next()) {
				Map<String, String> resultMap = new HashMap<>();
				// Column metadata is read again for every row. Map keys are the column names the
				// driver reports.
				int columnSize = rs.getMetaData().getColumnCount();
				for (int i = 1; i <= columnSize; i++) {
					String columnName = rs.getMetaData().getColumnName(i);
					Object columnValue = rs.getObject(columnName);
					// wasNull is checked after getObject, so SQL NULL maps to a null value rather
					// than the text "null".
					if (!rs.wasNull()) {
						// Date-valued columns are formatted as text with second precision, and
						// other values go through String.valueOf.
						if (columnValue instanceof java.util.Date) {
							resultMap.put(columnName, DateUtil.dateToString((java.util.Date) columnValue,
									"yyyy-MM-dd HH:mm:ss"));
						} else if (columnValue instanceof java.sql.Date) {
							resultMap.put(columnName, DateUtil
									.dateToString(new java.util.Date(((java.sql.Date) columnValue).getTime()), "yyyy-MM-dd HH:mm:ss"));
						} else if (columnValue instanceof Timestamp) {
							resultMap.put(columnName, DateUtil
									.dateToString(new java.util.Date(((Timestamp) columnValue).getTime()), "yyyy-MM-dd HH:mm:ss"));
						} else {
							resultMap.put(columnName, String.valueOf(columnValue));
						}
					} else {
						resultMap.put(columnName, null);
					}
				}
				result.add(resultMap);
			}
		} catch (Exception ex) {
			// Failures are logged together with the script and not rethrown, so the caller gets
			// whatever rows were collected before the error, often an empty list.
			logger.log("查询指标数据出错,sql为：" + getScript(), ex);
		} finally {
			// Result set, statement and connection are closed in reverse order of opening, on
			// success and on failure.
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
		return result;
	}
}
