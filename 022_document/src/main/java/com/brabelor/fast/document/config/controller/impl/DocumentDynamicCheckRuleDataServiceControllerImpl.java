/*
 * Data-service REST controller for dynamic check rules: each method forwards to the data service
 * from the base controller. Single-item lookups are cast to DocDynamicCheckRule, and query results
 * go through the base class's queryResToT with the rule class so the response is typed. No state
 * is held, so the order of calls does not matter.
 */
package com.brabelor.fast.document.config.controller.impl;

import com.brabelor.fast.document.support.config.controller.IDocumentDynamicCheckRuleDataServiceController;
import com.brabelor.fast.document.support.config.dataservice.IDocumentDynamicCheckRuleDataService;
import com.brabelor.fast.document.support.config.pojo.DocDynamicCheckRule;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;

import java.util.HashMap;
import java.util.List;

/**
 * DocDynamicCheckRule的数据服务控制器
 */
public class DocumentDynamicCheckRuleDataServiceControllerImpl
    extends AbstractBaseController<IDocumentDynamicCheckRuleDataService> implements
    IDocumentDynamicCheckRuleDataServiceController {

  /**
   * Empty constructor; the service is supplied through the base controller, not here.
   */
  public DocumentDynamicCheckRuleDataServiceControllerImpl() {

  }

  @Override
  public HashMap<String, String> getShortDataMap(String key) throws Exception {
    return this.getService().getShortDataMap(key);
  }

  @Override
  public HashMap<String, String> getKeyConvertMap() throws ServiceException {
    return this.getService().getKeyConvertMap();
  }

  @Override
  public HashMap<String, String> getKeyConvertMap(List<String> keyCodes) throws ServiceException {
    return this.getService().getKeyConvertMap(keyCodes);
  }

  @Override
  public DocDynamicCheckRule getPojoByCode(String key) throws ServiceException {
    // The service returns a general pojo; the cast throws ClassCastException if it is not a
    // DocDynamicCheckRule.
    return (DocDynamicCheckRule) this.getService().getPojoByCode(key);
  }

  /**
   * The C-style array parameter is the same as String[] to the compiler.
   */
  @Override
  public List<DocDynamicCheckRule> getDataListByTypes(String types[]) throws ServiceException {
    return this.getService().getDataListByTypes(types);
  }

  @Override
  public RestfulQueryResult<DocDynamicCheckRule> getQueryResByTypes(String[] types)
      throws ServiceException {
    // The service's query result and DocDynamicCheckRule.class are both passed to queryResToT,
    // which gives the typed RestfulQueryResult.
    return this.queryResToT(this.getService().getQueryResByTypes(types), DocDynamicCheckRule.class);
  }

  @Override
  public List<DocDynamicCheckRule> getDataListByKeys(String keys[]) throws ServiceException {
    return this.getService().getDataListByKeys(keys);
  }

  @Override
  public RestfulQueryResult<DocDynamicCheckRule> getQueryResByKeys(String[] keys)
      throws ServiceException {
    // Same conversion as the type-based query, but the result is selected by keys.
    return this.queryResToT(this.getService().getQueryResByKeys(keys), DocDynamicCheckRule.class);
  }

  @Override
  public List<DocDynamicCheckRule> getDataList() throws ServiceException {
    return this.getService().getDataList();
  }

  @Override
  public RestfulQueryResult<DocDynamicCheckRule> getDataListRes() throws ServiceException {
    // Converts the unfiltered query result in the same way as the filtered variants above.
    return this.queryResToT(this.getService().getDataListRes(), DocDynamicCheckRule.class);
  }

  @Override
  public DocDynamicCheckRule getDataByCode(String dataCode) throws ServiceException {
    // Same cast as getPojoByCode, for the lookup by data code.
    return (DocDynamicCheckRule) this.getService().getDataByCode(dataCode);
  }


}
