/*
 * Holds one SQL statement with its CRC32 string, an execution status starting at UNEXE, a message,
 * an error code, an object type and the class and method it came from. Constructors either take a
 * ready checksum or compute one with CRC32Util. The remaining fields are filled through setters.
 */
package com.brabelor.fast.db.upgrade.support.script.pojo;

import com.brabelor.fast.db.upgrade.support.script.enums.SqlExeStatus;
import com.brabelor.fast.db.upgrade.support.util.CRC32Util;

public class SQL {

	/**
	 * Leaves class and method as empty strings.
	 */
	public SQL(String sql, String crc323Value) {
		super();
		this.sql = sql;
		this.crc32Value = crc323Value;
	}

	/**
	 * Used by ScriptBuilder, which passes the checksum of the normalized text as a decimal string.
	 */
	public SQL(String sql, String crc323Value,String sqlClassName,String sqlMethod) {
		super();
		this.sql = sql;
		this.crc32Value = crc323Value;
		this.sqlClassName=sqlClassName;
		this.sqlMethod=sqlMethod;
	}


	public SQL(String sql) {
		super();
		this.sql = sql;
		this.crc32Value = CRC32Util.getCrc32Value(sql);
	}

	/**
	 * The checksum stays null when needCrc32 is false, and desc goes to msg.
	 */
	public SQL(String sql, boolean needCrc32,String desc) {
		super();
		this.sql = sql;
		if (needCrc32) {
			this.crc32Value = CRC32Util.getCrc32Value(sql);
		}
		this.msg=desc;
	}

	public SQL() {
		super();
	}

	// sql语句
	private String sql;

	// sql语句CRC32值
	private String crc32Value;
	// sql更新状态
	private SqlExeStatus exeStatus = SqlExeStatus.UNEXE;
	private String msg="";
	private String objType = "";
	/**
	 * Set by ScriptBuilder's flagged addSql overload together with the script-level flag.
	 */
	private boolean exeAllWhenExe=false;

	private String sqlClassName = "";

	private String sqlMethod = "";

	private String oraErrorCode;

	public String getOraErrorCode() {
		return oraErrorCode;
	}

	public void setOraErrorCode(String oraErrorCode) {
		this.oraErrorCode = oraErrorCode;
	}

	public String getCrc32Value() {
		return crc32Value;
	}

	public void setCrc32Value(String crc32Value) {
		this.crc32Value = crc32Value;
	}

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	public SqlExeStatus getExeStatus() {
		return exeStatus;
	}

	public void setExeStatus(SqlExeStatus exeStatus) {
		this.exeStatus = exeStatus;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
	public static void main(String[] args) {
	}

	public String getObjType() {
		return objType;
	}

	public void setObjType(String objType) {
		this.objType = objType;
	}

	public boolean isExeAllWhenExe() {
		return exeAllWhenExe;
	}

	public void setExeAllWhenExe(boolean exeAllWhenExe) {
		this.exeAllWhenExe = exeAllWhenExe;
	}

	public String getSqlClassName() {
		return sqlClassName;
	}

	public void setSqlClassName(String sqlClassName) {
		this.sqlClassName = sqlClassName;
	}

	public String getSqlMethod() {
		return sqlMethod;
	}

	public void setSqlMethod(String sqlMethod) {
		this.sqlMethod = sqlMethod;
	}
}
