package com.brabelor.fast.systemmanager.support.workspace.service;

import com.brabelor.framework.api.cache.IDataServiceForCache;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

/**
 * 用于获取设置"跑马灯",给cache使用
 */
@RestfulSupported
public interface INoticeDataService extends IDataServiceForCache {
}
