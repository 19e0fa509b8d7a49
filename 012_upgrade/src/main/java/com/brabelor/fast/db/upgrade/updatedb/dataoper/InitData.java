/*
 * Base for classes that load named data and save default data.
 */
package com.brabelor.fast.db.upgrade.updatedb.dataoper;

public abstract class InitData {

	public abstract void initData(String dataName);
	
	/**
	 * 保存缺省数据
	 */
	public abstract void saveDefaultData();
}
