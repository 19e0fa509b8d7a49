package com.brabelor.fast.servicecenter.support.registry.common;

/**
 * 注册的类型
 */
public enum NODE_ACTION {

	/**
	 * node新增
	 */
	NODE_ADDED,

	/**
	 * 节点删除
	 */
	NODE_REMOVED,

	/**
	 * 节点变化
	 */
	NODE_UPDATED;

}
