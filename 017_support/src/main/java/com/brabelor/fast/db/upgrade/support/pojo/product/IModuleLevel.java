package com.brabelor.fast.db.upgrade.support.pojo.product;

import java.util.Map;

/**
 * Common contract that lets each tree level be handled alike while walking down from the product
 * root.
 */
public interface IModuleLevel {

	/**
	 * 加入一个表视图对象
	 * @param table
	 * @param type
	 */
	public void addTableInfo(SimpleTableInfo table,int type);
	
	/**
	 * 清空表和视图
	 */
	public void clearTableInfo();

	/**
	 * 生成一个module对象的map映射
	 * @param moduleMap
	 */
	public void queryModuleMap(Map<String, IModuleLevel> moduleMap);
}
