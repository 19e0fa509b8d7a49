/*
 * REST controller exposing the data-security data service. It forwards lookups by function code,
 * data code or ids, the full list, and cache refresh by timestamp to ISafeDataDataService.
 */
package com.brabelor.fast.systemmanager.safedata.controller.impl;

import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.common.co.SafeData;
import com.brabelor.framework.api.common.controller.ISafeDataDataServiceController;
import com.brabelor.framework.api.common.pi.ISafeDataDataService;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;

import java.util.List;

public class SafeDataDataServiceControllerImpl
    extends AbstractBaseController<ISafeDataDataService>
    implements ISafeDataDataServiceController {

  public SafeData getByFunCode(String funCode) {
    return getService().getByFunCode(funCode);
  }

  public List<SafeData> getDataList() throws ServiceException {
    return getService().getDataList();
  }

  public RestfulQueryResult<SafeData> getDataListRes() throws ServiceException {
    // The service's untyped QueryRes is converted into a RestfulQueryResult of SafeData rows.
    return queryResToT(getService().getDataListRes(), SafeData.class);
  }

  public SafeData getDataByCode(String dataCode) throws ServiceException {
    // The cast is needed because the service does not return SafeData directly; any other object
    // raises ClassCastException here.
    return (SafeData) getService().getDataByCode(dataCode);
  }

  public CacheData updateByTimestamp(String timestamp) {
    return getService().updateByTimestamp(timestamp);
  }

  public List<SafeData> queryByIds(String ids) {
    return getService().queryByIds(ids);
  }
}
