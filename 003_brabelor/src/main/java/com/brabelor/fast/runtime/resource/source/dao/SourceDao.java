/*
 * Exports and imports table rows through XML data beans on an Oracle database. getColsType reads
 * each column's name and data type from user_tab_cols into both a name-to-type map and a list of
 * column attributes. getColData uses that map to read every row of a caller-supplied query.
 * saveColData uses the attribute list to batch-insert rows back into a table. checkRepeatData and
 * deleteRepeatData look for, or remove, rows whose chosen columns already hold the same values.
 * Table and column names are checked against IDENTIFIER before they are joined into SQL text,
 * since placeholders cannot carry identifiers.
 */
package com.brabelor.fast.runtime.resource.source.dao;

import com.brabelor.fast.runtime.support.resource.source.tool.ColumnType;
import com.brabelor.fast.runtime.support.resource.source.xmlbean.XMLColAttrBean;
import com.brabelor.fast.runtime.support.resource.source.xmlbean.XMLColBean;
import com.brabelor.fast.runtime.support.resource.source.xmlbean.XMLColDatasBean;
import com.brabelor.fast.runtime.support.resource.source.xmlbean.XMLDataFileBean;
import com.brabelor.fast.runtime.support.resource.source.xmlbean.XMLRowBean;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.DbPoolFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import oracle.jdbc.OracleConnection;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;

public class SourceDao extends GeneralDao {

	/**
	 * Accepts one name or schema.name, where each part is either a double-quoted name or a letter
	 * followed by letters, digits, _, $ or #; for example T_USER and APP."My Tab" pass, while 1ABC
	 * and T;X fail.
	 */
	private static final Pattern IDENTIFIER = Pattern.compile(
			"(\"[^\"]+\"|[\\p{L}][\\p{L}\\p{N}_$#]*)(\\.(\"[^\"]+\"|[\\p{L}][\\p{L}\\p{N}_$#]*))?");

	public SourceDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
	}

	// 校验表名或字段名是否为合法的数据库标识符
	private String identifier(String name) {
		// matches() must cover the whole string, so trailing text such as "T where 1=1" is
		// rejected.
		if (name == null || !IDENTIFIER.matcher(name).matches()) {
			throw new IllegalArgumentException("Invalid identifier: " + name);
		}
		return name;
	}

	// 获取表或视图字段及其对应的type 将字段对应的type放到Map里
	public Map<String, String> getColsType(String name, List<XMLColAttrBean> colAttrBeanList) {
		Map<String, String> map = new HashMap<String, String>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn =  DbPoolFactory.getInstance().getPool().getConnection();
			// 查询指定表或视图在数据库中的字段类型信息
			String sql = "select column_name,data_type from user_tab_cols where upper(table_name) = upper(?)";
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, name);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				String colName = rs.getString("column_name").toUpperCase();
				String colType = rs.getString("data_type");
				map.put(colName, colType);

				// 同时将表结构信息写入 colAttrBeanList
				XMLColAttrBean colAttrBean = new XMLColAttrBean();
				colAttrBean.setName(colName);
				colAttrBean.setType(colType);
				colAttrBeanList.add(colAttrBean);

			}

		} catch (Exception ex) {
			logger.log(ex.getMessage(), ex);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pstmt);
			DbFun.releaseConnection(conn);
		}
		return map;
	}

	// 根据Map获取指定表中特定字段数据
	public XMLColDatasBean getColData(String sql, List<String[]> consList, Map<String, String> colMap) {
		XMLColDatasBean colDatasBean = new XMLColDatasBean();
		List<XMLRowBean> rowBeanList = new ArrayList<XMLRowBean>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn =  DbPoolFactory.getInstance().getPool().getConnection();
			// 1、查询出数据库中原始数据
			pstmt = conn.prepareStatement(sql);

			int i = 0;
			for (String[] cons : consList) {
				i++;
				// getArray returns null when the connection does not wrap an OracleConnection, so
				// the parameter is then bound as null.
				pstmt.setArray(i, getArray(conn, cons));
			}
			rs = pstmt.executeQuery();

			while (rs.next()) {
				XMLRowBean rowBean = new XMLRowBean();
				List<XMLColBean> colBeanList = new ArrayList<XMLColBean>();
				// Columns follow HashMap key order, not table order. saveColData matches columns
				// by name, so this order does not matter there.
				for (String colName : colMap.keySet()) {
					// 2、根据数据库中指定表或视图中字段对应的type使用rs.get<Type>读取数据值
					ColumnType type = ColumnType.valueOf(colMap.get(colName));
					XMLColBean colBean = new XMLColBean();
					colBean.setColname(colName);
					colBean.setValue(type.getColValue(rs, colName));
					colBeanList.add(colBean);
				}
				// 3、将数据保存
				rowBean.setColBeanList(colBeanList);
				rowBeanList.add(rowBean);
			}
			colDatasBean.setRowBeanList(rowBeanList);

		} catch (Exception ex) {
			logger.log(ex.getMessage(), ex);
			throw new DataAccessException(ex.getMessage(), ex);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pstmt);
			DbFun.releaseConnection(conn);
		}
		return colDatasBean;
	}

	// 将XMLDataFileBean依据表信息组成将批量插入SQL进行批量插入
	public void saveColData(Connection conn, XMLDataFileBean dataFileBean) {
		PreparedStatement pstmt = null;
		try {
			String sql = formSQL(dataFileBean.getColAttrsBean().getColAttrBeanList(), dataFileBean.getName());
			List<XMLRowBean> rowBeanList = dataFileBean.getColDatasBean().getRowBeanList();
			List<XMLColAttrBean> colAttrBeanList = dataFileBean.getColAttrsBean().getColAttrBeanList();

			pstmt = conn.prepareStatement(sql);

			for (XMLRowBean rowBean : rowBeanList) {
				Map<String, XMLColBean> colBeanMap = convertToMap(rowBean.getColBeanList());

				int length = colAttrBeanList.size();
				for (int i = 0; i < length; i++) {
					XMLColAttrBean colAttrBean = colAttrBeanList.get(i);
					XMLColBean colBean = colBeanMap.get(colAttrBean.getName());

					int index = i + 1;
					ColumnType colType = ColumnType.valueOf(colAttrBean.getType());
					// Audit and key columns ignore the row's value. For C_IDEN, a table named
					// T_ABC gets SEQU_ABC.nextval. That value is fetched on a separate pooled
					// connection for each row, and it is "" if the fetch fails.
					if ("C_IDEN".equalsIgnoreCase(colAttrBean.getName())) {
						colType.setColValue(pstmt, index, sequenceValue(dataFileBean.getName()));
					} else if ("C_UPDATE_BY".equalsIgnoreCase(colAttrBean.getName())) {
						String userCode = "";
						// An empty user code in the context falls back to "autoDeploy", so
						// C_UPDATE_BY is never left empty.
						if (StringUtil.IsNullOrEmpty(ContextFactory.getContext().getUserCode())) {
							userCode = "autoDeploy";
						} else {
							userCode = ContextFactory.getContext().getUserCode();
						}
						pstmt.setString(index, userCode);
					} else if ("C_CHECK_BY".equalsIgnoreCase(colAttrBean.getName())) {
						pstmt.setString(index, ContextFactory.getContext().getUserCode());
					} else if ("C_UPDATE_TIME".equalsIgnoreCase(colAttrBean.getName())) {
						pstmt.setString(index, YssFun.formatDatetime(new Date()));
					} else if ("C_CHECK_TIME".equalsIgnoreCase(colAttrBean.getName())) {
						pstmt.setString(index, YssFun.formatDatetime(new Date()));
					} else {
						// The row's column is found by exact name. If a row lacks an attribute
						// column, colBean is null, and the resulting NullPointerException is
						// rethrown as DataAccessException.
						colType.setColValue(pstmt, index, colBean.getValue());
					}
				}

				pstmt.addBatch();
			}
			pstmt.executeBatch();

		} catch (Exception ex) {
			logger.log(ex.getMessage(), ex);
			throw new DataAccessException(ex.getMessage(), ex);
		} finally {
			closeStatementFinal(pstmt);
			DbFun.closeStatementFinal(pstmt);
		}
	}

	// 将表字段信息拼装成批量插入SQL
	private String formSQL(List<XMLColAttrBean> colAttrBeanList, String tableName) {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" insert into ").append(identifier(tableName)).append(" ");

		StringBuffer keyBuff = new StringBuffer();
		keyBuff.append(" ( ");
		StringBuffer valueBuff = new StringBuffer();
		valueBuff.append(" ( ");

		int length = colAttrBeanList.size();
		for (int i = 0; i < length; i++) {
			XMLColAttrBean bean = colAttrBeanList.get(i);
			keyBuff.append(identifier(bean.getName()));
			valueBuff.append("?");
			if (i + 1 < length) {
				keyBuff.append(",");
				valueBuff.append(",");
			}
		}

		valueBuff.append(" ) ");
		keyBuff.append(" ) ");

		sqlBuff.append(keyBuff).append(" values ").append(valueBuff);
		return sqlBuff.toString();
	}

	// List<XMLColBean>转换成Map<String,XMLColBean>
	private Map<String, XMLColBean> convertToMap(List<XMLColBean> colBeanList) {
		Map<String, XMLColBean> map = new HashMap<String, XMLColBean>();
		for (XMLColBean colBean : colBeanList) {
			map.put(colBean.getColname(), colBean);
		}
		return map;
	}

	// 获取序列的下一个值
	private String sequenceValue(String tableName) {
		String value = "";
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			// The whole table name is validated before its tail is joined into the sequence name.
			identifier(tableName);
			// substring(1) drops only the first character of the table name, so SEQU replaces it.
			String squeName = "SEQU" + tableName.substring(1, tableName.length()) + ".nextval";
			StringBuffer sqlBuff = new StringBuffer();
			sqlBuff.append(" select ").append(squeName).append(" from dual ");
			conn =  DbPoolFactory.getInstance().getPool().getConnection();
			pstmt = conn.prepareStatement(sqlBuff.toString());
			rs = pstmt.executeQuery();

			if (rs.next()) {
				value = rs.getString(1);
			}
		} catch (Exception ex) {
			logger.log(ex.getMessage(), ex);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pstmt);
			DbFun.releaseConnection(conn);
		}
		return value;
	}

	// 校验要保存的数据是否重复 true：重复
	public boolean checkRepeatData(XMLDataFileBean dataFileBean, List<String> checkColList) {
		boolean isExist = false;

		if (checkColList == null || checkColList.size() <= 0) {
			return isExist;
		}

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {

			List<String> consList = new ArrayList<String>();
			StringBuffer sqlBuff = new StringBuffer();
			sqlBuff.append(" select 1 from ").append(identifier(dataFileBean.getName())).append(" where ");

			int length = checkColList.size();
			for (int i = 0; i < length; i++) {
				// Check columns are upper-cased, so row beans must use upper-case column names, as
				// getColsType produces, or colBean below is null.
				String columnName = identifier(checkColList.get(i).toUpperCase());
				sqlBuff.append(columnName).append(" = ? ");

				if (i + 1 < length) {
					sqlBuff.append(" and ");
				}
				consList.add(columnName);
			}
			conn =  DbPoolFactory.getInstance().getPool().getConnection();
			List<XMLRowBean> rowBeanList = dataFileBean.getColDatasBean().getRowBeanList();
			if (rowBeanList != null) {
				for (XMLRowBean rowBean : rowBeanList) {
					Map<String, XMLColBean> colBeanMap = convertToMap(rowBean.getColBeanList());
					// A new statement is prepared for each row and closed once that row's query
					// finds nothing. After a break, the last statement is closed in finally
					// instead.
					pstmt = conn.prepareStatement(sqlBuff.toString());
					for (int i = 0; i < consList.size(); i++) {
						String consColName = consList.get(i);
						XMLColBean colBean = colBeanMap.get(consColName);
						// Every check value is bound as a string, so the database converts it to
						// the column's type.
						pstmt.setString(i + 1, colBean.getValue());
					}
					rs = pstmt.executeQuery();
					// The first row that already exists ends the loop, and true is returned; the
					// rows after it are not checked.
					if (rs.next()) {
						isExist = true;
						break;
					}
					DbFun.closeStatementFinal(pstmt);
				}
			} else {
				// 如果XMLDataFileBean 在rowBean里没值时，相当于要保存的数据已经重复了。
				isExist = true;
			}

		} catch (Exception ex) {
			logger.log(ex.getMessage(), ex);
			throw new DataAccessException(ex.getMessage(), ex);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pstmt);
			DbFun.releaseConnection(conn);
		}

		return isExist;
	}

	// 删除重复数据
	public boolean deleteRepeatData(Connection conn, XMLDataFileBean dataFileBean, List<String> checkColList) {
		boolean isExist = false;

		if (checkColList == null || checkColList.size() <= 0) {
			return isExist;
		}

		
		PreparedStatement pstmt = null;
		
		try {

			List<String> consList = new ArrayList<String>();
			StringBuffer sqlBuff = new StringBuffer();
			sqlBuff.append(" delete  from ").append(identifier(dataFileBean.getName())).append(" where ");

			int length = checkColList.size();
			for (int i = 0; i < length; i++) {
				String columnName = identifier(checkColList.get(i).toUpperCase());
				sqlBuff.append(columnName).append(" = ? ");

				if (i + 1 < length) {
					sqlBuff.append(" and ");
				}
				consList.add(columnName);
			}
			

			List<XMLRowBean> rowBeanList = dataFileBean.getColDatasBean().getRowBeanList();
			// A null row list skips the delete entirely. Otherwise one statement is prepared and
			// receives a batch entry per row.
			if (rowBeanList != null) {
				pstmt = conn.prepareStatement(sqlBuff.toString());
				for (XMLRowBean rowBean : rowBeanList) {
					Map<String, XMLColBean> colBeanMap = convertToMap(rowBean.getColBeanList());
					
					for (int i = 0; i < consList.size(); i++) {
						String consColName = consList.get(i);
						XMLColBean colBean = colBeanMap.get(consColName);
						pstmt.setString(i + 1, colBean.getValue());
					}
					
                    pstmt.addBatch();
				}
				pstmt.executeBatch();
			} 

		} catch (Exception ex) {
			logger.log(ex.getMessage(), ex);
			throw new DataAccessException(ex.getMessage(), ex);
		} finally {
			closeStatementFinal(pstmt);
			DbFun.closeStatementFinal(pstmt);
		}

		return isExist;
	}
	
	/**
	 * Wraps the strings as an Oracle collection of the database type VARTABLETYPE, which must
	 * exist in the schema. A SQLException from unwrapping or creating the descriptor becomes
	 * DataAccessException.
	 */
	private ARRAY getArray(Connection conn, String[] cons) {
		ARRAY array = null;
		try {
			if (conn.isWrapperFor(OracleConnection.class)) {
				OracleConnection oracleConnection = conn.unwrap(OracleConnection.class);
				ArrayDescriptor desc = ArrayDescriptor.createDescriptor("VARTABLETYPE", oracleConnection);
				array = new ARRAY(desc, oracleConnection, cons);
			}
		} catch (SQLException e) {
			throw new DataAccessException("Connection不是OracleConnection包装", e);
		}
		return array;
	}

}
