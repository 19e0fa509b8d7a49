/*
 * Data-layer admin for dynamic check rules: the constructor builds one DAO from the given pool and
 * SQL builder, and every method forwards to that DAO, casting results to whatever pojo type the
 * caller asks for. The admin keeps no other state, so all behaviour on empty or unknown codes
 * comes from the DAO.
 */
package com.brabelor.fast.document.config.admin;

import com.brabelor.fast.document.config.dao.DocumentDynamicCheckRuleDao;
import com.brabelor.framework.api.common.co.BaseAdmin;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.service.ServiceException;

import java.util.HashMap;
import java.util.List;

/**
 * DocDynamicCheckRule的数据层管理
 */
public class DocumentDynamicCheckRuleDataAdmin extends BaseAdmin {

  private final DocumentDynamicCheckRuleDao docDynamicCheckRuleDao;

  public DocumentDynamicCheckRuleDataAdmin(DbPool dbPool, SQLBuilder sqlBuilder) {
    this.docDynamicCheckRuleDao = new DocumentDynamicCheckRuleDao(dbPool, sqlBuilder);
  }

  /**
   * The cast is unchecked, so a wrong T is not caught here; it shows up as a ClassCastException
   * where the caller uses the result.
   */
  @SuppressWarnings("unchecked")
  public <T extends BasePojo> T getDataByCode(String dataCode) throws Exception {
    return (T) this.docDynamicCheckRuleDao.getDataByCode(dataCode);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public <T extends BasePojo> List<T> getDataListByTypes(String[] types) throws ServiceException {
    // Only this method wraps DAO failures in ServiceException; the others let the raw Exception
    // through.
    try {
      // Casting through the raw List type returns the DAO's own list as List<T> without checking
      // its elements.
      return (List<T>) (List) this.docDynamicCheckRuleDao.getDataListByTypes(types);
    } catch (Exception ex) {
      throw new ServiceException(ex);
    }
  }

  public HashMap<String, String> getShortDataMap(String keyType) throws Exception {
    return this.docDynamicCheckRuleDao.getShortDataMap(keyType);
  }

  public HashMap<String, String> getKeyConvertMap() throws Exception {
    return this.docDynamicCheckRuleDao.getKeyConvertMap();
  }

  /**
   * Passes the key list to the DAO's overload instead of asking for the full conversion map.
   */
  public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws Exception {
    return this.docDynamicCheckRuleDao.getKeyConvertMap(listKey);
  }
}
