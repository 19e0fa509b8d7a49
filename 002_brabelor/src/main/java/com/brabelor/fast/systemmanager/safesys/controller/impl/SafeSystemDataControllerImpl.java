/*
 * Controller that exposes safe-system data lookups by type, by key, by code or as a whole list,
 * passing each call to the ISafeSystemDataService from getService(). The plain list methods return
 * the service data directly. The RestfulQueryResult variants pass the service's query result
 * through queryResToT with SafeSystem.class to get a typed result. The code lookups cast the
 * service's return value to SafeSystem.
 */
package com.brabelor.fast.systemmanager.safesys.controller.impl;

import com.brabelor.framework.api.common.co.SafeSystem;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.safesystem.controller.ISafeSystemDataController;
import com.brabelor.safesystem.service.ISafeSystemDataService;

import java.util.HashMap;
import java.util.List;

public class SafeSystemDataControllerImpl extends AbstractBaseController<ISafeSystemDataService> implements
        ISafeSystemDataController {
    /**
     * Unlike the other methods, this one declares the broad Exception, so callers must handle more
     * than ServiceException.
     */
    public SafeSystem getSafeSystemByType(String type) throws Exception {
        return getService().getSafeSystemByType(type);
    }

    public SafeSystem getPojoByCode(String pojoCode)
            throws ServiceException {
        // The cast is checked at run time, so a pojo of another type coming from the service
        // raises ClassCastException here.
        return (SafeSystem) getService().getPojoByCode(pojoCode);
    }

    public List<SafeSystem> getDataListByTypes(String[] types)
            throws ServiceException {
        return getService().getDataListByTypes(types);
    }

    public RestfulQueryResult<SafeSystem> getQueryResByTypes(String[] types)
            throws ServiceException {
        return queryResToT(getService().getQueryResByTypes(types),
                SafeSystem.class);
    }

    public List<SafeSystem> getDataListByKeys(String[] keys)
            throws ServiceException {
        return getService().getDataListByKeys(keys);
    }

    public RestfulQueryResult<SafeSystem> getQueryResByKeys(String[] keys)
            throws ServiceException {
        return queryResToT(getService().getQueryResByKeys(keys),
                SafeSystem.class);
    }

    public List<SafeSystem> getDataList() throws ServiceException {
        return getService().getDataList();
    }

    public RestfulQueryResult<SafeSystem> getDataListRes() throws ServiceException {
        return queryResToT(getService().getDataListRes(),SafeSystem.class);
    }

    public SafeSystem getDataByCode(String dataCode) throws ServiceException {
        return (SafeSystem) getService().getDataByCode(dataCode);
    }

    /**
     * The no-argument and list forms map one for one to the matching service overloads, and the
     * map is returned as the service gives it.
     */
    public HashMap<String, String> getKeyConvertMap() throws ServiceException {
        return getService().getKeyConvertMap();
    }

    public HashMap<String, String> getKeyConvertMap(List<String> listKey)
            throws ServiceException {
        return getService().getKeyConvertMap(listKey);
    }
}
