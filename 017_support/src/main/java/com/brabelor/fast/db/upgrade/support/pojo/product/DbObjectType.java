/*
 * Integer codes 1 to 4 that addTableInfoInner switches on to choose a module's target list.
 */
package com.brabelor.fast.db.upgrade.support.pojo.product;

public class DbObjectType {

	/**
	 * 普通表类型
	 */
	public static final int COMM_TABLE = 1;
	/**
	 * 临时表类型
	 */
	public static final int TEMP_TABLE = 2;
	/**
	 * 分区表类型
	 */
	public static final int PART_TABLE = 3;
	/**
	 * 视图类型
	 */
	public static final int VIEW = 4;

}
