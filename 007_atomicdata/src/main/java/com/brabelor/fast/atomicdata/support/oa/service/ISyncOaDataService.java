/*
 * Service contract reached through ISyncOaDataController. syncData takes a function code and
 * returns SyncOaResult; getSyncType returns a string.
 */
package com.brabelor.fast.atomicdata.support.oa.service;

import com.brabelor.fast.atomicdata.support.oa.pojo.SyncOaResult;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

/**
 * OA（人事）系统的分部、部门和用户同步
 */
@RestfulSupported
public interface ISyncOaDataService extends IServiceBus {

	SyncOaResult syncData(String funCode);

	String getSyncType();
}
