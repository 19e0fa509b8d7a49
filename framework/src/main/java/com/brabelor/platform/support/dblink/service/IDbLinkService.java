/*
 * Tests a DbLink, fetches one by code or by connCode and dbName, and lists all db codes, as a
 * service on the framework's service bus.
 */
package com.brabelor.platform.support.dblink.service;

import com.brabelor.framework.api.common.co.DbLink;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import java.util.List;

/** The db link service (implemented by the system manager bundle). */
public interface IDbLinkService extends IServiceBus {

	boolean testDbLink(DbLink dblink) throws ServiceException;

	List<DbLink> getDBInfoByDBName(String connCode, String dbName);

	DbLink getDbLinkByCode(String dbLinkCode);

	List<String> getAllDbCodes() throws Exception;
}
