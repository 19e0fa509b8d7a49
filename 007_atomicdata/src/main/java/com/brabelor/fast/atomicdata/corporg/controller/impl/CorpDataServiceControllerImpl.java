/*
 * REST-facing controller for organisation data. Each method fetches ICorpDataService through
 * getService from AbstractBaseController and forwards the call. Plain lists pass through
 * unchanged. Query-result methods are converted by queryResToT into RestfulQueryResult of CorpOrg.
 * Single-object lookups are cast to CorpOrg. Service exceptions propagate to the caller untouched.
 */
package com.brabelor.fast.atomicdata.corporg.controller.impl;

import com.brabelor.framework.api.common.co.CorpOrg;
import com.brabelor.framework.api.common.co.CorpUser;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.platform.support.dataservice.controller.ICorpDataServiceController;
import com.brabelor.platform.support.dataservice.service.ICorpDataService;

import java.util.HashMap;
import java.util.List;

/**
 * 公共数据服务接口
 *
 */
public class CorpDataServiceControllerImpl extends AbstractBaseController<ICorpDataService> implements ICorpDataServiceController {


    @Override
    public List<CorpUser> getOrgUserList() {
        return getService().getOrgUserList();
    }

    @Override
    public CorpOrg getPojoByCode(String pojoCode) throws ServiceException {
        // The cast throws ClassCastException if the service returns a pojo that is not a CorpOrg.
        return (CorpOrg) getService().getPojoByCode(pojoCode);
    }

    @Override
    public List<CorpOrg> getDataListByTypes(String[] types) throws ServiceException {
        return getService().getDataListByTypes(types);
    }

    @Override
    public RestfulQueryResult<CorpOrg> getQueryResByTypes(String[] types) throws ServiceException {
        // queryResToT retypes the service's query result so its rows are exposed as CorpOrg.
        return queryResToT(getService().getQueryResByTypes(types), CorpOrg.class);
    }

    @Override
    public List<CorpOrg> getDataListByKeys(String[] keys)
            throws ServiceException {
        return getService().getDataListByKeys(keys);
    }

    @Override
    public RestfulQueryResult<CorpOrg> getQueryResByKeys(String[] keys) throws ServiceException {
        // Same conversion as the type-based query, keyed by the given keys instead.
        return queryResToT(getService().getQueryResByKeys(keys), CorpOrg.class);
    }

    @Override
    public List<CorpOrg> getDataList() throws ServiceException {
        return getService().getDataList();
    }

    @Override
    public RestfulQueryResult<CorpOrg> getDataListRes() throws ServiceException {
        // Unfiltered counterpart of getDataList, wrapped as a query result rather than a bare
        // list.
        return queryResToT(getService().getDataListRes(), CorpOrg.class);
    }

    @Override
    public CorpOrg getDataByCode(String dataCode) throws ServiceException {
        // Same CorpOrg cast as getPojoByCode, but through the service's getDataByCode.
        return (CorpOrg) getService().getDataByCode(dataCode);
    }

    @Override
    public HashMap<String, String> getKeyConvertMap() throws ServiceException {
        return getService().getKeyConvertMap();
    }

    public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException{
        return getService().getKeyConvertMap(listKey);
    }
}
