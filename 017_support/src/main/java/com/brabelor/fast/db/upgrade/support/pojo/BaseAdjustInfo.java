package com.brabelor.fast.db.upgrade.support.pojo;

/**
 * <p><strong>Description:</strong></p>
 * <BR/>
 * <BR/>
 * <pre>
 * 	历史调整基类
 * </pre>
 * </p>
 */
public class BaseAdjustInfo {

	/**
	 * Starts as an empty string, so the getter returns null only after null has been set.
	 */
	protected String adjustSql = "";
	/**
	 * @return the adjustSql
	 */
	public String getAdjustSql() {
		return adjustSql;
	}

	/**
	 * @param adjustSql the adjustSql to set
	 */
	public void setAdjustSql(String adjustSql) {
		this.adjustSql = adjustSql;
	}
}
