/*
 * Service for the safe-data settings. It builds a SafeDataDao over the shared database pool and
 * hands it to the ServiceBus base through the inherited dao field. Batch updates and the
 * function-code lookup both go through that DAO. The class and its update method carry
 * cache-refresh annotations for the SAFEDATA group, so cache handling around writes is declared
 * rather than coded here.
 */
package com.brabelor.fast.systemmanager.safedata.service.impl;

import com.brabelor.datacheck.annotation.DefaultDataCheck;
import com.brabelor.fast.systemmanager.safedata.dao.SafeDataDao;
import com.brabelor.fast.systemmanager.safedata.dao.SafeDataSqlBuilder;
import com.brabelor.fast.systemmanager.support.safedata.service.ISafeDataService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.cache.assist.CacheRefresh;
import com.brabelor.framework.api.cache.assist.DefaultCacheRefresh;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.anotation.CacheReload;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;

import java.util.List;

@DefaultCacheRefresh(group = CacheGroup.SAFEDATA)
public class SafeDataService extends ServiceBus<SafeDataService> implements
		ISafeDataService {

	private SafeDataDao safeDataDao = null;

	public SafeDataService() throws Exception {
		super();
		// The DAO is kept in two places: getSafeDataFunList reads the typed field, and
		// updateByIdForList calls the inherited dao.
		safeDataDao = new SafeDataDao(DbPoolFactory.getInstance().getPool(),
				new SafeDataSqlBuilder());
		this.dao = safeDataDao;
	}

	@CacheReload
	@DefaultDataCheck
	@CacheRefresh(group = CacheGroup.SAFEDATA)
	@Override
	public String updateByIdForList(List<BasePojo> pojoList) {

		String retInfo = "";
		try {
			dao.updateById(pojoList);
			retInfo =ReturnInfoGenerator.getUpdateOKStr(menuId);

		} catch (Exception ex) {
			// Framework runtime exceptions are rethrown without logging. Any other failure is
			// logged and wrapped in an ErrorMessageException that carries the save-error message
			// for this menu.
			if (ex instanceof YssRuntimeException) {
				throw (ServiceException) ex;
			} else {
				logger.log("更新数据出错", ex);
				throw new ErrorMessageException(ex,ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr,menuId));
			}
		}

		return retInfo;

	}

	@Override
	public List<String> getSafeDataFunList() {
		return safeDataDao.getSafeDataFuncodeList();
	}
}
