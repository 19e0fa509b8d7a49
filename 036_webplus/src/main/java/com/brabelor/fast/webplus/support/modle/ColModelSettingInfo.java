/*
 * Bean for one column of a user-configurable table, holding a display name, a code, visible,
 * export and frozen flags stored as strings, and a width. Every field starts as an empty string or
 * zero, so the getters return non-null values until a setter stores null.
 */
package com.brabelor.fast.webplus.support.modle;

import com.brabelor.framework.api.common.co.BasePojo;

import java.math.BigDecimal;

/**
 * @ClassName : ColModelSettingInfo 
 * @Desc 为了动态列设置，自定义表格的时候所需要的
 * 每一列的信息model
 */
public class ColModelSettingInfo   extends  BasePojo
{

	private static final long serialVersionUID = 1L;
	
	private String c_COL_NAME = "";
	
	private String c_COL_CODE = "";
	
	/**
	 * The flags are plain strings, and this class gives no meaning to their values.
	 */
	private String c_IS_VISIBAL = "";
	
	private String c_IS_EXPORT = "";
	 
	private String c_IS_FROZEN = "";
	
	/**
	 * The width is a BigDecimal that defaults to BigDecimal.ZERO rather than null.
	 */
	private BigDecimal n_COL_WIDTH = BigDecimal.ZERO;
	
	
	
	public String getC_IS_FROZEN()
	{
		return c_IS_FROZEN;
	}

	public void setC_IS_FROZEN(String c_is_frozen)
	{
		c_IS_FROZEN = c_is_frozen;
	}

	public String getC_COL_NAME()
	{
		return c_COL_NAME;
	}

	public void setC_COL_NAME(String c_col_name)
	{
		c_COL_NAME = c_col_name;
	}

	public String getC_COL_CODE()
	{
		return c_COL_CODE;
	}

	public void setC_COL_CODE(String c_col_code)
	{
		c_COL_CODE = c_col_code;
	}

	public String getC_IS_VISIBAL()
	{
		return c_IS_VISIBAL;
	}

	public void setC_IS_VISIBAL(String c_is_visibal)
	{
		c_IS_VISIBAL = c_is_visibal;
	}

	public String getC_IS_EXPORT()
	{
		return c_IS_EXPORT;
	}

	public void setC_IS_EXPORT(String c_is_export)
	{
		c_IS_EXPORT = c_is_export;
	}

	public BigDecimal getN_COL_WIDTH()
	{
		return n_COL_WIDTH;
	}

	public void setN_COL_WIDTH(BigDecimal n_col_width)
	{
		n_COL_WIDTH = n_col_width;
	}

}
