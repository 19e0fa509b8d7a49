package com.brabelor.fast.systemmanager.support.workspace.service;

import java.util.List;

import com.brabelor.framework.api.cache.IDataServiceForCache;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

/**
 * 用于获取设置"跑马灯",给cache使用
 */
@RestfulSupported
public interface INoticeDataService extends IDataServiceForCache {

	/** The notices of those comma-separated ids. */
	<K extends BasePojo> List<K> queryByIds(String ids);
}
