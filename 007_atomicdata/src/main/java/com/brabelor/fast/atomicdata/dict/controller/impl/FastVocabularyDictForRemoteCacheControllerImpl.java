/*
 * Feeds remote-cache loading for vocabulary resources by forwarding count, paged, single-key and
 * multi-key requests to the IDataServiceForRemoteCache from getService, returning each result
 * unchanged.
 */
package com.brabelor.fast.atomicdata.dict.controller.impl;

import com.brabelor.fast.atomicdata.support.dict.controller.IFastVocabularyDictForRemoteCacheController;
import com.brabelor.framework.api.cache.IDataServiceForRemoteCache;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.platform.support.dataservice.pojo.dict.FastVocabularyDict;

import java.util.List;

/**
 * 词汇资源缓存
 *
 */
public class FastVocabularyDictForRemoteCacheControllerImpl extends AbstractBaseController<IDataServiceForRemoteCache>
        implements IFastVocabularyDictForRemoteCacheController {

    @Override
    public int getAllDataCount(String timeStamp) {
        return getService().getAllDataCount(timeStamp);
    }

    @Override
    public CacheData loadDataByPage(int dataBegin, int dataEnd, String timeStamp) {
        // The dataBegin, dataEnd and timeStamp values go through untouched; this controller
        // enforces no bounds or ordering on the range.
        return getService().loadDataByPage(dataBegin, dataEnd, timeStamp);
    }

    @Override
    public CacheData loadDataByIds(String pk) {
        return getService().loadDataByIds(pk);
    }

    @Override
    public List<FastVocabularyDict> queryByIds(String pks) {
        // pks is passed as a single string to the service's queryByIds, and its list is returned
        // directly.
        return getService().queryByIds(pks);
    }


}
