package com.brabelor.fast.mq.manager.presist.service;

/**
 * 最小偏移量接口
 * 
 */
public interface IMinOffsetService {

	/**
	 * 更新最小偏移量
	 * @param key 文件名
	 * @param minOffset 最小偏移量
	 * @return 操作是否成功
	 */
	public boolean update(String key, long minOffset);

	/**
	 * 查询最小偏移量
	 * 
	 * @param key 文件名
	 * @return 最小偏移量
	 */
	public long getMinOffset(String key);

}
