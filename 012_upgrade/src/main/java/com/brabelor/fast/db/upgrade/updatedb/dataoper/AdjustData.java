/*
 * Base for classes that adjust existing data identified by a name.
 */
package com.brabelor.fast.db.upgrade.updatedb.dataoper;

public abstract class AdjustData {

	/**
	 * 调整数据
	 * @param dataName
	 */
	public abstract void adjustData(String dataName);
	
}
