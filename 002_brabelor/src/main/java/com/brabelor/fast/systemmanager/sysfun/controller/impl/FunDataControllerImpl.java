/*
 * Exposes the function data service as a controller: each method fetches the service with
 * getService() and passes its arguments through unchanged. Methods ending in Res take the
 * service's QueryRes and convert it with queryResToT into a RestfulQueryResult of SysFun. The two
 * code lookups cast the service's result to SysFun. updateByTimestamp returns the same CacheData
 * shape that SysFunCache reads from the service.
 */
package com.brabelor.fast.systemmanager.sysfun.controller.impl;

import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.dataservice.IFunDataService;
import com.brabelor.framework.api.dataservice.controller.IFunDataController;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.HashMap;
import java.util.List;

public class FunDataControllerImpl
  
  extends AbstractBaseController<IFunDataService>
  implements IFunDataController
{
  
  public List<SysFun> getFunListRightManage()
    throws Exception
  {
    return getService().getFunListRightManage();
  }
  
  
  public RestfulQueryResult<SysFun> getFunListRightManageRes()
    throws Exception
  {
    QueryRes res = getService().getFunListRightManageRes();
    // SysFun.class tells the converter which element type to build from the QueryRes.
    return queryResToT(res, SysFun.class);
  }
  
  
  public List<SysFun> getReportListByUserAndPost()
  {
    return getService().getReportListByUserAndPost();
  }
  
  public List<SysFun> getReportListByUserAndPosts(String userCode, String postCode)
  {
    return getService().getReportListByUserAndPosts(userCode, postCode);
  }
  
  public List<SysFun> getReportFromView()
  {
    return getService().getReportFromView();
  }
  
  public List<SysFun> getAllStartedFun()
  {
    return getService().getAllStartedFun();
  }
  
  /**
   * Overload taking a parameter map, which goes to the service unchanged.
   */
  public List<SysFun> getAllStartedFun(HashMap<String, Object> paraMap)
  {
    return getService().getAllStartedFun(paraMap);
  }
  
  public List<SysFun> getDataListByCodes(String[] codes)
    throws Exception
  {
    return getService().getDataListByCodes(codes);
  }
  
  /**
   * Returns the service's whole conversion map; the overload below limits it to listKey.
   */
  public HashMap<String, String> getKeyConvertMap()
    throws ServiceException
  {
    return getService().getKeyConvertMap();
  }
  
  public HashMap<String, String> getKeyConvertMap(List<String> listKey)
    throws ServiceException
  {
    return getService().getKeyConvertMap(listKey);
  }
  
  public List<SysFun> getDataList()
    throws ServiceException
  {
    return getService().getDataList();
  }
  
  public RestfulQueryResult<SysFun> getDataListRes()
    throws ServiceException
  {
    QueryRes res = getService().getDataListRes();
    return queryResToT(res, SysFun.class);
  }
  
  public SysFun getDataByCode(String dataCode)
    throws ServiceException
  {
    // The cast is checked at runtime: a non-SysFun result from the service raises
    // ClassCastException here.
    return (SysFun)getService().getDataByCode(dataCode);
  }
  
  public SysFun getPojoByCode(String pojoCode)
    throws ServiceException
  {
    // Same cast as getDataByCode, applied to the service's pojo lookup.
    return (SysFun)getService().getPojoByCode(pojoCode);
  }
  
  public List<SysFun> getDataListByTypes(String[] types)
    throws ServiceException
  {
    return getService().getDataListByTypes(types);
  }
  
  /**
   * Same type filter as getDataListByTypes, returned through the QueryRes conversion instead of as
   * a plain list.
   */
  public RestfulQueryResult<SysFun> getQueryResByTypes(String[] types)
    throws ServiceException
  {
    QueryRes res = getService().getQueryResByTypes(types);
    return queryResToT(res, SysFun.class);
  }
  
  public List<SysFun> getDataListByKeys(String[] keys)
    throws ServiceException
  {
    return getService().getDataListByKeys(keys);
  }
  
  public RestfulQueryResult<SysFun> getQueryResByKeys(String[] keys)
    throws ServiceException
  {
    QueryRes res = getService().getQueryResByKeys(keys);
    return queryResToT(res, SysFun.class);
  }
  
  /**
   * The timestamp is forwarded as given; SysFunCache calls the service's version of this with its
   * last stored timestamp and keeps the one returned.
   */
  public CacheData updateByTimestamp(String timestamp)
  {
    return getService().updateByTimestamp(timestamp);
  }
  
  public List<SysFun> queryByIds(String ids)
  {
    // ids is passed on as a single string; any splitting is left to the service.
    return getService().queryByIds(ids);
  }
}
