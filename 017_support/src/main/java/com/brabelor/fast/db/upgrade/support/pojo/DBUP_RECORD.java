/*
 * Row bean for one database upgrade record: the executed SQL with its CRC32 string, type, update
 * type and id, related identifier, object type, execution status, description, elapsed time and
 * start time. It extends BasePojo and exposes each column through a plain getter and setter whose
 * names copy the column names.
 */
package com.brabelor.fast.db.upgrade.support.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.sql.Date;

/**
 * 系统表：数据库升级记录
 */
public class DBUP_RECORD extends BasePojo{
	
	/**
	 * Fixed serial version, so serialized copies stay compatible while the fields keep their
	 * shape.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Leaves every field at its default: c_VERSION is the empty string, the two ints are 0 and the
	 * other references are null.
	 */
	public DBUP_RECORD(){}
	
	/**
	 * 属性构造函数
	 */
	public DBUP_RECORD(int n_type , String c_sql, String c_crc32, String c_update_type, String c_update_id, String c_iden_rela, String c_object_type){
		this.n_TYPE = n_type;
		this.c_SQL = c_sql;
		this.c_CRC32=c_crc32;
		this.c_UPDATE_TYPE = c_update_type;
		this.c_UPDATE_ID = c_update_id;
		this.c_IDEN_RELA = c_iden_rela;
		this.c_OBJECT_TYPE = c_object_type;
	}
	
	/** 升级类型 */
	private int n_TYPE;
	
	/** 历史升级版本 */
	private String c_VERSION="";
	
	/** 升级更新类型 */
	private String c_UPDATE_TYPE;
	
	/** 升级更新标识 */
	private String c_UPDATE_ID;
	
	/** 升级的SQL */
	private String c_SQL;
	
	/** 升级SQL的CRC校验码 */
	private String c_CRC32;
	
	/** 联系的标识 */
	private String c_IDEN_RELA;
	
	/** 执行状态 */
	private int n_EXE_STATUS;
	
	/** 对象类型 */
	private String c_OBJECT_TYPE;
	
	/** 数据升级描述，便于定位问题 */
	private String c_DESC;
	
	/** 执行时间 */
	private String c_EXE_MILLS;
	
	/** 执行开始时间 */
	private Date d_BEGIN_TIME;

	public int getN_TYPE() {
		return n_TYPE;
	}

	public void setN_TYPE(int n_TYPE) {
		this.n_TYPE = n_TYPE;
	}

	public String getC_VERSION() {
		return c_VERSION;
	}

	public void setC_VERSION(String c_VERSION) {
		this.c_VERSION = c_VERSION;
	}

	public String getC_SQL() {
		return c_SQL;
	}

	public void setC_SQL(String c_SQL) {
		this.c_SQL = c_SQL;
	}

	public String getC_CRC32() {
		return c_CRC32;
	}

	public void setC_CRC32(String c_CRC32) {
		this.c_CRC32 = c_CRC32;
	}

	public String getC_IDEN_RELA() {
		return c_IDEN_RELA;
	}

	public void setC_IDEN_RELA(String c_IDEN_RELA) {
		this.c_IDEN_RELA = c_IDEN_RELA;
	}

	public int getN_EXE_STATUS() {
		return n_EXE_STATUS;
	}

	public void setN_EXE_STATUS(int n_EXE_STATUS) {
		this.n_EXE_STATUS = n_EXE_STATUS;
	}

	public String getC_OBJECT_TYPE() {
		return c_OBJECT_TYPE;
	}

	public void setC_OBJECT_TYPE(String c_OBJECT_TYPE) {
		this.c_OBJECT_TYPE = c_OBJECT_TYPE;
	}

	public String getC_DESC() {
		return c_DESC;
	}

	public void setC_DESC(String c_DESC) {
		this.c_DESC = c_DESC;
	}

	public String getC_UPDATE_TYPE() {
		return c_UPDATE_TYPE;
	}

	public void setC_UPDATE_TYPE(String c_UPDATE_TYPE) {
		this.c_UPDATE_TYPE = c_UPDATE_TYPE;
	}

	public String getC_UPDATE_ID() {
		return c_UPDATE_ID;
	}

	public void setC_UPDATE_ID(String c_UPDATE_ID) {
		this.c_UPDATE_ID = c_UPDATE_ID;
	}

	public String getC_EXE_MILLS() {
		return c_EXE_MILLS;
	}

	public void setC_EXE_MILLS(String c_EXE_MILLS) {
		this.c_EXE_MILLS = c_EXE_MILLS;
	}

	public Date getD_BEGIN_TIME() {
		return d_BEGIN_TIME;
	}

	/**
	 * Stores a java.sql.Date, so only the date part is carried, not a time of day.
	 */
	public void setD_BEGIN_TIME(Date d_EXE_TIME) {
		this.d_BEGIN_TIME = d_EXE_TIME;
	}
}
