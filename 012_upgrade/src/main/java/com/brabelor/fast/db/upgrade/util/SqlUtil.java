/*
 * Works on upper-case INSERT, UPDATE and DELETE text with plain string matching to find table
 * names and the values of chosen index columns, and asks the database when the text alone does not
 * hold them. Static helpers use only the string; instance methods use the DbPool passed to the
 * constructor, borrowing one connection per call and releasing it in finally. For INSERT ...
 * VALUES the value list is split locally, while for INSERT ... SELECT the SELECT part is run. For
 * UPDATE the SET pairs are read, and if index columns are missing, a SELECT built from the WHERE
 * clause supplies them.
 */
package com.brabelor.fast.db.upgrade.util;

import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自动生成sql的解析语句所用到的方法
 */
public class SqlUtil {

	private static Logger logger = LogManager.getLogger(SqlUtil.class);

	/**
	 * Needed only by the instance methods that run queries; the static parsers never touch it.
	 */
	private DbPool dbPool;

	public SqlUtil(DbPool dbPool) {
		this.dbPool = dbPool;
	}

	/**
	 * 从 insert ,update ,delete sql中取表名
	 * 
	 * @param sql
	 * @return
	 */
	public static String findTableName(String sql) {
		// Keyword checks are case-sensitive and need a single space after each keyword. Example:
		// "UPDATE T_A A SET X=1" becomes "T_A A SET X=1", and the text before the first space
		// gives "T_A". Any other statement returns null.
		String tableName = null;
		boolean find = true;
		if (sql.startsWith("INSERT INTO ")) {
			sql = sql.replace("INSERT INTO ", "");
		} else if (sql.startsWith("UPDATE ")) {
			sql = sql.replace("UPDATE ", "");
		} else if (sql.startsWith("DELETE FROM ")) {
			sql = sql.replace("DELETE FROM ", "");
			if (!sql.contains(" ")) {
				// For a bare "DELETE FROM T_A" there is no space left, so indexOf would return -1
				// and substring would throw; the added space makes the whole remainder the table
				// name.
				sql = sql.concat(" "); // 如果语句只有表名没有where
			}
		} else {
			find = false;
		}

		if (find) {
			tableName = sql.substring(0, sql.indexOf(" "));
            tableName = tableName.trim().toUpperCase();
		}
		return tableName;
	}

	/**
	 * 从异常信息中取唯一索引名称
	 * 
	 * @param msg
	 * @return 唯一索引名称
	 */
	public static String findUniqueIndexFromErrorMsg(String msg) {
		// Takes the text between the first "(" and the next ")", then drops everything up to the
		// first dot. Example: "unique constraint (S.IDX_A) violated" gives "S.IDX_A" and then
		// "IDX_A". A message with no "(" throws an index exception.
		String dbIndexName = msg.split("\\(")[1].split("\\)")[0];
		return dbIndexName.substring(dbIndexName.indexOf(".") + 1, dbIndexName.length());
	}

	/**
	 * 从Insert sql语句中取出列的值
	 * @param sql
	 * @param dbTableColumns
	 * @param indexColumns
	 * @return
	 */
	public List<Map<String, String>> getValueByColumnFromInsertSql(String sql, List<String> dbTableColumns, List<String> indexColumns)
			throws Exception {

		String copySql = new String(sql);
		List<Map<String, String>> columnAndValueMapList = new ArrayList<>();
		List<String> sqlColumns = new ArrayList<String>();
		List<List<String>> valueColumns = new ArrayList<List<String>>();
		try {
			//兼容vales与select，先判断是否包含values
			if(copySql.contains("VALUES")){
				// split cuts at every "VALUES", so split[1] holds only the text between the first
				// and second occurrence.
				String[] split = copySql.split("VALUES");
				
				if(split[0].contains("(")){ //0为表名（不考虑别名），所以使用表名放入坐标查
					// The cut starts at '(', so no character of the table name lands in the
					// first column name.
					copySql = split[0].substring(split[0].indexOf("("));
					sqlColumns = StringUtil.split(copySql.replace("(","").replace(")",""), ",");
				}else{
					// With no column list, values are matched to the table's columns by position,
					// so the order of dbTableColumns must match the order of the values.
					sqlColumns = dbTableColumns; //不包含列信息，按表列
				}
				
				valueColumns = getValuesFromSql(StringUtil.delLastSplitMark(split[1].replace("(", ""), ")"));		
			}else if(copySql.contains(" SELECT ")){
				// The cut starts at the first "(", which removes "INSERT INTO T_A" and leaves the
				// column list in front of " SELECT ".
				copySql = copySql.substring(copySql.indexOf("(")); //0--表名
				String[] split = copySql.split(" SELECT ");
				
				sqlColumns = StringUtil.split(split[0].replace("(","").replace(")",""), ",");
				// The SELECT is run as-is against the database; each returned row becomes one
				// value list, and so one map in the result.
				valueColumns = getValuesFromSqlExe(copySql.substring(copySql.indexOf(" SELECT ")));
			}
			
			for (List<String> valueList : valueColumns) {
				Map<String, String> columnAndValueMap = new HashMap<String, String>();
				// Columns and values are paired by index i, and only names equal,
				// case-sensitively, to an entry of indexColumns are kept.
				for (int i = 0; i < sqlColumns.size(); i++) {
					String formatColumn = null;
					if(sqlColumns.get(i).contains(".")){ //去掉为别名的点，如A.SECurity_id,则取后边的值
						formatColumn = sqlColumns.get(i).split("\\.")[1].trim();
					}else{
						formatColumn = sqlColumns.get(i).trim();
					}
					
					for (String column : indexColumns) {
						if (column.equals(formatColumn)) {
							String value = valueList.get(i);
							String formatValue = "";
							if (value.contains("'")) {
								// A quoted value keeps what lies between the first and last quote,
								// so " 'A,B' " yields "A,B".
								formatValue = value.substring(value.indexOf("'") + 1, value.lastIndexOf("'"));
							}else{
								if(value.contains(" AS ")){ //由于在字段后边也会起别名，所以需要去掉此别名
									formatValue = value.split(" AS ")[0].trim();
								}else{
									formatValue = value.trim();
								}
							}

							columnAndValueMap.put(column, formatValue);
						}
					}
				}
				// A map is added for every value row even when no index column matched, so the
				// result size equals the row count.
				columnAndValueMapList.add(columnAndValueMap);
			}
			
		}catch(Exception e){
			logger.error("从insert sql中获取字段值错误，SQL ：" + sql, e);
			throw e;
		}
		
		
		return columnAndValueMapList;
	}
	
	/**
	 * 从insert sql语句中取出值
	 * @param sqlValuePart
	 * @return
	 * @throws Exception
	 */
	private static List<List<String>> getValuesFromSql(String sqlValuePart) throws Exception {
		// Walks the quote pairs: text outside quotes is upper-cased and has its commas turned into
		// the "~,~" marker, and quoted literals are copied unchanged, so their commas do not
		// split. Trace "1,'A,B',2": "1," becomes "1~,~", "'A,B'" is copied, and the tail ",2"
		// becomes "~,~2"; splitting gives "1", "'A,B'" and "2".
		StringBuffer buf = new StringBuffer();
		int index = 0;
		int i = sqlValuePart.indexOf("'");
		int j = 0;
		
		while (i >= 0) {
			if (i >= 0) {
				String subSql = sqlValuePart.substring(index, i).toUpperCase().replace(",", "~,~"); 
				buf.append(subSql); //避免值范围内带有逗号导致切割出错
			}
			
			j = sqlValuePart.indexOf("'", i + 1);
			if (j < 0)
				break;
			buf.append(sqlValuePart.substring(i, j + 1));
			index = j + 1;
			i = sqlValuePart.indexOf("'", j + 1);
		}
		// When the text has no quotes, index stays 0, so the second test lets the whole string be
		// processed here.
		if ((index > 0 || sqlValuePart.indexOf("'") < 0) && index < sqlValuePart.length()) {
			buf.append(sqlValuePart.substring(index).replaceAll(",", "~,~"));
		}
		List<String> valueColumns = StringUtil.split(buf.toString(), "~,~"); //insert中所有引号出现时做了处理，避免引号内值多逗号的情况
		
		// VALUES text always yields exactly one row.
		return Collections.singletonList(valueColumns);
	}
	
	/**
	 * 通过执行sql语句中的select语句取值
	 * @param exeSql
	 * @return
	 * @throws Exception
	 */
	private List<List<String>> getValuesFromSqlExe(String exeSql) throws Exception { 
    	Connection conn = null;
    	PreparedStatement pst = null;
        ResultSet rs = null;
    	List<List<String>> dataList = new ArrayList<List<String>>();
    	
		try {
			conn = dbPool.getConnection();
			pst = conn.prepareStatement(exeSql);
	    	rs = pst.executeQuery();
			
			while (rs.next()) {
				// Every column of the row is read as a String, in select order, so positions line
				// up with the parsed INSERT column list.
				int columnCount = rs.getMetaData().getColumnCount();
				List<String> rowValue = new ArrayList<String>();
				for(int i=1;i<columnCount+1;i++){
					rowValue.add(rs.getString(i));
				}
				dataList.add(rowValue);
			}
		} catch (Exception ex) {
			// Any failure, including a connection failure, surfaces as DataAccessException; the
			// finally block still closes the result set, then the statement, then the connection.
			throw new DataAccessException("执行sql中select语句错误：" + ex.getMessage(), ex);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
		
		return dataList;
	}
	
	/**
	 * 从update语句中取出where条件语句
	 * @param sql
	 */
	public static String getWhereSql(String sql,String tableName) throws Exception {
		String copySql = new String(sql);
		try{
			// With no "WHERE", indexOf returns -1 and substring throws; the catch logs the SQL and
			// rethrows.
			String whereSql = copySql.substring(copySql.indexOf("WHERE"),copySql.length());
			
			String renameTable = getRenameTable(sql, tableName);
			if(renameTable == null){
				renameTable = tableName;
			}else{
				// Example: "UPDATE T_A A SET A.X=1 WHERE A.ID=2" with table "T_A" gives " select *
				// from T_A A WHERE A.ID=2", so aliased column names still resolve.
				renameTable = tableName + " " + renameTable;
			}
			
			StringBuffer buf = new StringBuffer(); //组装where条件语句
			buf.append(" select * from ");
			buf.append(renameTable).append(" ");
			buf.append(whereSql);
			
			return buf.toString();
		}catch(Exception e){
			logger.error("从update sql中获取where条件语句错误，SQL ：" + sql, e);
			throw e;
		}
		
	}
	
	/**
	 * 从update sql中获取别名（若有别名）
	 * @param sql
	 * @param tableName
	 * @return
	 */
	private static String getRenameTable(String sql,String tableName){ 
		if(sql.contains("SET")){
			// Reads the text between the end of the first occurrence of tableName and the next
			// "SET"; a blank result means there is no alias.
			String rename  = sql.substring(sql.indexOf(tableName)+tableName.length(), sql.indexOf("SET", sql.indexOf(tableName)+tableName.length())); // 获取表名与set之前的值(可能别名)
			if(!StringUtil.IsNullOrEmptyT(rename)){
				return StringUtil.trimAll(rename);
			}
		}
		return null;
	}
	
	/**
	 * 从Update语句中获取列和列的值
	 * @param sql
	 * @param indexColumns
	 */
	public List<Map<String, String>> getValueByColumnFromUpdateSql(String sql, List<String> indexColumns,String tableName) throws Exception { 
		String copySql = new String(sql);
		Map<String, String> columnAndValueMap = new HashMap<String, String>();
		List<String> setEntry = new ArrayList<String>();
		
		try{
			//1.从set开始向后,去除set，去除where后条件语句(为where检核准备)。
			copySql = copySql.substring(copySql.indexOf("SET ", copySql.indexOf(tableName)+tableName.length())+4); //过滤set之前语句 
			String[] split = copySql.split("WHERE");
			
			setEntry = StringUtil.split(split[0], ",");
			for(int i=0;i<setEntry.size();i++){ //存值中带逗号的情况暂不支持
				String entryStr = setEntry.get(i);
				// Only the part before the first "=" is the column and the part after it is the
				// value; an "=" inside a value cuts the value short.
				String[] columnAndValue = entryStr.split("=");
				
				String formatColumn = null;
				if(columnAndValue[0].contains(".")){ //去掉表中表名，从insert中也出现，故共用
					formatColumn = columnAndValue[0].split("\\.")[1].trim();
				}else{
					formatColumn = columnAndValue[0].trim();
				}
				
				for(String column:indexColumns){
					if(column.equals(formatColumn)){
						String formatValue = "";
						String value = columnAndValue[1];
						if (value.contains("'")) {
							formatValue = value.substring(value.indexOf("'") + 1, value.lastIndexOf("'"));
						}else{
							formatValue = value.trim();
						}
						columnAndValueMap.put(column, formatValue);
					}
				}
			}
			
			//2.对于update,有可能只更新其中一个索引列的值，此时需要查库，将另一个索引列的值取出，一同放入途中。
			if(columnAndValueMap.keySet().size() != indexColumns.size()){
				String whereSql = getWhereSql(sql,tableName); // 重新组织column,包含sql的值将其全部查询出来
				
				List<Map<String,String>> updateDataList = queryDataByWhereSql(whereSql, indexColumns);
				// Only the first matched row is used; if the WHERE clause matches nothing, get(0)
				// throws, and the exception is logged and rethrown.
				Map<String, String> updateData = updateDataList.get(0);
				for (Map.Entry<String, String> entry : columnAndValueMap.entrySet()) {
					updateData.put(entry.getKey(), entry.getValue());
                }
				columnAndValueMap = updateData;
				
			}
		}catch(Exception e){
			logger.error("从update sql中获取字段值错误，SQL ：" + sql, e);
			throw e;
		}
		
		return Collections.singletonList(columnAndValueMap);
		
	}
	
	/**
	 * 根据传入的语句，把查询的结果按传入的列组装成一个Map, 数组的size表示了记录的个数，Map中的列名为column列表
	 * @param whereSql select 的语句。
	 * @param columns 返回的列名称，必须为查询列的大写名称，
	 * @return 查询的结果。
	 */
	public List<Map<String, String>> queryDataByWhereSql(String whereSql, List<String> columns) {
    	// Values are read by column label, so each name in columns must be one the query returns.
    	// A null or empty list gives one empty map per row, so the list size still counts rows.
    	Connection conn = null;
    	PreparedStatement pst = null;
        ResultSet rs = null;
    	List<Map<String, String>> dataList = new ArrayList<>();
    	
		try {
			conn = dbPool.getConnection();
			pst = conn.prepareStatement(whereSql);
	    	rs = pst.executeQuery();
			
			while (rs.next()) {
				Map<String, String> dataMap = new HashMap<>();
				
				if (columns != null && columns.size() > 0) {
					for(String column:columns){
						dataMap.put(column, rs.getString(column));
					}
				}
				dataList.add(dataMap);
			}
		} catch (Exception ex) {
			throw new DataAccessException("根据表与where条件语句查询数据出错：" + ex.getMessage(), ex);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
		
		return dataList;
	}
}
