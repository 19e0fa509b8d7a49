/*
 * Data-layer admin for document types: the constructor builds one DAO from the given pool and SQL
 * builder, and each method forwards to it with no extra logic. Results are cast to the caller's
 * pojo type, and DAO failures reach the caller as plain Exception.
 */
package com.brabelor.fast.document.config.admin;

import com.brabelor.fast.document.config.dao.DocumentTypeDao;
import com.brabelor.framework.api.common.co.BaseAdmin;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.HashMap;
import java.util.List;

/**
 * DocumentType的数据层管理
 */
public class DocumentTypeDataAdmin extends BaseAdmin {

  private final DocumentTypeDao docTypeDao;

  public DocumentTypeDataAdmin(DbPool dbPool, SQLBuilder sqlBuilder) {
    this.docTypeDao = new DocumentTypeDao(dbPool, sqlBuilder);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public <T extends BasePojo> List<T> getAllDataList() throws Exception {
    // Casting through the raw List type hands back the DAO's list as List<T>; element types are
    // never checked, so a mismatch fails later when an element is read.
    return (List<T>) (List) this.docTypeDao.getAllDataList();
  }

  @SuppressWarnings("unchecked")
  public <T extends BasePojo> T getDataByCode(String dataCode) throws Exception {
    // Unchecked cast: the caller's choice of T is trusted, and a wrong choice fails at the
    // caller's use site.
    return (T) this.docTypeDao.getDataByCode(dataCode);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public <T extends BasePojo> List<T> getDataListByKeys(String[] keys) throws Exception {
    return (List<T>) (List) this.docTypeDao.getDataListByKeys(keys);
  }

  public HashMap<String, String> getKeyConvertMap() throws Exception {
    return this.docTypeDao.getKeyConvertMap();
  }

  public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws Exception {
    return this.docTypeDao.getKeyConvertMap(listKey);
  }
}
