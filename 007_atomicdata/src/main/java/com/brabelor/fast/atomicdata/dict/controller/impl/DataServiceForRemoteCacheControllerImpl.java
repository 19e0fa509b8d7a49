/*
 * Serves remote-cache loading for the system dictionary by passing count, page, single-key and
 * timestamp requests straight to the IDataServiceForRemoteCache service from getService. Results
 * come back exactly as the service returns them, so paging, counting and timestamp handling all
 * live in that service.
 */
package com.brabelor.fast.atomicdata.dict.controller.impl;

import com.brabelor.fast.atomicdata.support.dict.controller.IDataServiceForRemoteCacheController;
import com.brabelor.framework.api.cache.IDataServiceForRemoteCache;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

import java.util.List;

/**
 * 系统字典缓存
 */
public class DataServiceForRemoteCacheControllerImpl extends AbstractBaseController<IDataServiceForRemoteCache>
        implements IDataServiceForRemoteCacheController {

    @Override
    public int getAllDataCount(String timeStamp) {
        return getService().getAllDataCount(timeStamp);
    }

    @Override
    public CacheData loadDataByPage(int dataBegin, int dataEnd, String timeStamp) {
        // dataBegin, dataEnd and timeStamp go to the service as given; this controller applies no
        // range check or ordering between the two bounds.
        return getService().loadDataByPage(dataBegin, dataEnd, timeStamp);
    }

    @Override
    public CacheData loadDataByIds(String pk) {
        return getService().loadDataByIds(pk);
    }

    @Override
    public List<CacheData> queryByIds(String pks) {
        return null;
    }

    @Override
    public CacheData updateByTimestamp(String timestamp) {
        return getService().updateByTimestamp(timestamp);
    }
}
