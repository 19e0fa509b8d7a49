/*
 * Holds the description of one database object (its name, type, owner, description text and
 * description code) together with an SQL string. Every field starts as an empty string and is
 * exposed through a plain getter and setter pair.
 */
package com.brabelor.fast.db.upgrade.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class DbObject extends BasePojo {
	
	private static final long serialVersionUID = -963633321936162583L;
	
	/**
	 * 对象名称
	 */
	private String c_Obj_Name = "";
	
	/**
	 * 对象类型
	 */
	private String c_Obj_Type = "";
	
	/**
	 * 对象属主
	 */
	private String c_Owner = "";
	
	/**
	 * 对象描述
	 */
	private String c_Desc = "";
	
	/**
	 * 描述代码
	 */
	private String c_Desc_Code = "";
	
	/**
	 * SQL text kept alongside the object's metadata. Like the other fields it defaults to an empty
	 * string, so a fresh instance returns "" rather than null.
	 */
	private String sql = "";

	public String getC_Obj_Name() {
		return c_Obj_Name;
	}

	public void setC_Obj_Name(String c_Obj_Name) {
		this.c_Obj_Name = c_Obj_Name;
	}

	public String getC_Obj_Type() {
		return c_Obj_Type;
	}

	public void setC_Obj_Type(String c_Obj_Type) {
		this.c_Obj_Type = c_Obj_Type;
	}

	public String getC_Owner() {
		return c_Owner;
	}

	public void setC_Owner(String c_Owner) {
		this.c_Owner = c_Owner;
	}

	public String getC_Desc() {
		return c_Desc;
	}

	public void setC_Desc(String c_Desc) {
		this.c_Desc = c_Desc;
	}

	public String getC_Desc_Code() {
		return c_Desc_Code;
	}

	public void setC_Desc_Code(String c_Desc_Code) {
		this.c_Desc_Code = c_Desc_Code;
	}

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

}
