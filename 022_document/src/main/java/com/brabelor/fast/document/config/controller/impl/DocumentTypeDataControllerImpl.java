/*
 * Data-service REST controller for document types: each method forwards to the data service from
 * the base controller. Single-item results are cast to DocumentType, and query results pass
 * through the base class's queryResToT with DocumentType.class so responses are typed. The class
 * holds no state of its own.
 */
package com.brabelor.fast.document.config.controller.impl;

import com.brabelor.fast.document.support.config.controller.IDocumentTypeDataController;
import com.brabelor.fast.document.support.config.dataservice.IDocumentTypeDataService;
import com.brabelor.fast.document.support.config.pojo.DocumentType;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;

import java.util.HashMap;
import java.util.List;

/**
 * DocumentType的数据服务控制器
 */
public class DocumentTypeDataControllerImpl
    extends AbstractBaseController<IDocumentTypeDataService> implements
    IDocumentTypeDataController {

  /**
   * Empty constructor; the service comes from the base controller.
   */
  public DocumentTypeDataControllerImpl() {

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
  public DocumentType getPojoByCode(String key) throws ServiceException {
    // Cast from the service's general pojo; any other type throws ClassCastException.
    return (DocumentType) this.getService().getPojoByCode(key);
  }

  @Override
  public List<DocumentType> getDataListByTypes(String types[]) throws ServiceException {
    // The C-style array parameter means the same as String[].
    return this.getService().getDataListByTypes(types);
  }

  @Override
  public RestfulQueryResult<DocumentType> getQueryResByTypes(String[] types)
      throws ServiceException {
    // The raw query result and the DocumentType class go to queryResToT, which gives the typed
    // result.
    return this.queryResToT(this.getService().getQueryResByTypes(types), DocumentType.class);
  }

  @Override
  public List<DocumentType> getDataListByKeys(String keys[]) throws ServiceException {
    return this.getService().getDataListByKeys(keys);
  }

  @Override
  public RestfulQueryResult<DocumentType> getQueryResByKeys(String[] keys)
      throws ServiceException {
    // Same conversion as for types, but the service selects the records by keys.
    return this.queryResToT(this.getService().getQueryResByKeys(keys), DocumentType.class);
  }

  @Override
  public List<DocumentType> getDataList() throws ServiceException {
    return this.getService().getDataList();
  }

  @Override
  public RestfulQueryResult<DocumentType> getDataListRes() throws ServiceException {
    // Converts the full, unfiltered query result in the same way.
    return this.queryResToT(this.getService().getDataListRes(), DocumentType.class);
  }

  @Override
  public DocumentType getDataByCode(String dataCode) throws ServiceException {
    // Same cast as getPojoByCode, for the lookup by data code.
    return (DocumentType) this.getService().getDataByCode(dataCode);
  }

}
