/*
 * A plain serializable record of eight string fields: a table, a port code, a product data source
 * and a backup data source, the latest backup date, and the operator code, time and type of an
 * action. It has no logic. Every field, dates and times included, is kept as a String, so parsing
 * and comparison are left to the caller.
 */
package com.brabelor.fast.db.migration.support.schedule.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class DataMigrationDataRoute extends BasePojo {
	/**
	 * Fixed at 1L; changing it breaks deserialization of instances written under the old value.
	 */
	private static final long serialVersionUID = 1L;
	private String c_Table_Name;
	private String c_Port_Code;
	/**
	 * A String, not a Date, so its text format is whatever callers write into it.
	 */
	private String c_Latest_Bak_Date;
	private String c_Product_DataSource;
	private String c_Backup_DataSource;
	private String c_Execute_Oper_Code;
	private String c_Operate_Time;
	private String c_Operate_Type;
	public String getC_Table_Name() {
		return c_Table_Name;
	}
	public void setC_Table_Name(String c_Table_Name) {
		this.c_Table_Name = c_Table_Name;
	}
	public String getC_Port_Code() {
		return c_Port_Code;
	}
	public void setC_Port_Code(String c_Port_Code) {
		this.c_Port_Code = c_Port_Code;
	}
	public String getC_Latest_Bak_Date() {
		return c_Latest_Bak_Date;
	}
	public void setC_Latest_Bak_Date(String c_Latest_Bak_Date) {
		this.c_Latest_Bak_Date = c_Latest_Bak_Date;
	}
	public String getC_Product_DataSource() {
		return c_Product_DataSource;
	}
	public void setC_Product_DataSource(String c_Product_DataSource) {
		this.c_Product_DataSource = c_Product_DataSource;
	}
	public String getC_Backup_DataSource() {
		return c_Backup_DataSource;
	}
	public void setC_Backup_DataSource(String c_Backup_DataSource) {
		this.c_Backup_DataSource = c_Backup_DataSource;
	}
	public String getC_Execute_Oper_Code() {
		return c_Execute_Oper_Code;
	}
	public void setC_Execute_Oper_Code(String c_Execute_Oper_Code) {
		this.c_Execute_Oper_Code = c_Execute_Oper_Code;
	}
	public String getC_Operate_Time() {
		return c_Operate_Time;
	}
	public void setC_Operate_Time(String c_Operate_Time) {
		this.c_Operate_Time = c_Operate_Time;
	}
	public String getC_Operate_Type() {
		return c_Operate_Type;
	}
	public void setC_Operate_Type(String c_Operate_Type) {
		this.c_Operate_Type = c_Operate_Type;
	}
	
	
}
