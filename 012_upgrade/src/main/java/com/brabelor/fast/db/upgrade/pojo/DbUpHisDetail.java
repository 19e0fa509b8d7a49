package com.brabelor.fast.db.upgrade.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * Platform_DbUp_History表示例类
 * 
 */
public class DbUpHisDetail extends BasePojo
{
	/**
	 * All three fields start as empty strings, so the getters return "" rather than null until a
	 * setter is called. Setters store values as given, including null.
	 */
	private static final long serialVersionUID = 4413137424169986473L;

	/**
     * 唯一标识。
     */
    private String c_IDEN_RELA = "";

    /**
     * 变更库表名
     */
    private String c_TABLE_NAME = "";

    /**
     * SQL语句。
     */
    private String c_CONTENT = "";

    /**
     * c_IDEN_RELA
     * 
     * @return String
     */
    public String getC_IDEN_RELA()
    {
        return c_IDEN_RELA;
    }

    /**
     * c_IDEN_RELA
     * @param c_IDEN_RELA String
     */
    public void setC_IDEN_RELA(String c_IDEN_RELA)
    {
        this.c_IDEN_RELA = c_IDEN_RELA;
    }

    /**
     * c_TABLE_NAME
     * 
     * @return String
     */
    public String getC_TABLE_NAME()
    {
        return c_TABLE_NAME;
    }

    /**
     * c_TABLE_NAME 变更库表名
     * @param c_TABLE_NAME String
     */
    public void setC_TABLE_NAME(String c_TABLE_NAME)
    {
        this.c_TABLE_NAME = c_TABLE_NAME;
    }

    /**
     * c_CONTENT SQL语句。
     * 
     * @return String
     */
    public String getC_CONTENT()
    {
        return c_CONTENT;
    }

    /**
     * c_CONTENT
     * @param c_CONTENT String
     */
    public void setC_CONTENT(String c_CONTENT)
    {
        this.c_CONTENT = c_CONTENT;
    }

}
