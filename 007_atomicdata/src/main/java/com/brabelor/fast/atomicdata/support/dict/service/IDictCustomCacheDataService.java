/*
 * Adds reloadCache on top of every IDictCustomDataService operation.
 */
package com.brabelor.fast.atomicdata.support.dict.service;


/**
 * 自定义字典的缓存数据服务：数据取自 FAST_VOC_DICT_CUSTOM 缓存
 */
public interface IDictCustomCacheDataService extends IDictCustomDataService {

	void reloadCache();
}
