/*
 * Exposes the remote-cache data operations of the IDataServiceForRemoteCache from getService().
 * The count, the paged and id-based loads and the timestamp update all return the service's int or
 * CacheData unchanged. Only queryByIds converts its list to Vocabulary, through castToListT.
 */
package com.brabelor.fast.atomicdata.dict.controller.impl;

import com.brabelor.fast.atomicdata.support.dict.controller.IVocDataServiceForRemoteCacheController;
import com.brabelor.framework.api.cache.IDataServiceForRemoteCache;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.platform.support.dataservice.pojo.dict.Vocabulary;

import java.util.List;

public class VocDataServiceForRemoteControllerImpl extends AbstractBaseController<IDataServiceForRemoteCache> implements
		IVocDataServiceForRemoteCacheController{

	@Override
	public int getAllDataCount(String timeStamp) {
		return getService().getAllDataCount(timeStamp);
	}

	@Override
	public CacheData loadDataByPage(int begin, int end, String timeStamp) {
		// begin and end go to the service exactly as received; this method checks neither their
		// order nor their range.
		return getService().loadDataByPage(begin, end, timeStamp);
	}

	@Override
	public CacheData loadDataByIds(String ids) {
		return getService().loadDataByIds(ids);
	}

	@Override
	public CacheData updateByTimestamp(String timestamp) {
		return getService().updateByTimestamp(timestamp);
	}

	@Override
	public List<Vocabulary> queryByIds(String ids) {
		return castToListT(getService().queryByIds(ids), Vocabulary.class);
	}
}
