/*
 * Answers authorization queries. The "dataClass" entry of the parameter map is resolved to a pojo
 * class through PojoLoader and the bundle context. The inherited dao, cast to RightManageDao, then
 * runs the authorization form of the query, and the rows go into a QueryRes through the inherited
 * fillResultObject with this.menuId. The paged form also supplies a default page when none is
 * given and adds a total from queryCount. Exceptions other than YssRuntimeException are logged and
 * wrapped in ServiceException.
 */
package com.brabelor.fast.right.right.manager.service.impl;

import com.brabelor.fast.right.right.manager.dao.RightManageDao;
import com.brabelor.fast.right.support.right.rightmanage.service.IAuthorizeManageService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.mvc.pojo.PojoLoader;

import java.util.HashMap;
import java.util.List;

/**
 * <p>Title: AuthorizeManageService</p>
 * <p>Description: 授权</p>
 */
public class AuthorizeManageService extends RightManageService implements
        IAuthorizeManageService {

	public AuthorizeManageService() throws Exception{
		super();
	}
	/*
	 * (non-Javadoc)
	 *
	 * @see com.brabelor.fast.right.support.right.rightmanage.service.IAuthorizeManageService
	 * #queryByCondition(java.util.HashMap)
	 */
	@Override
	public QueryRes queryByCondition(HashMap<String, Object> paraMap) {
		QueryRes queryRes = new QueryRes();
		String classString = "";
		List<BasePojo> dataList = null;
		Class<?> clazz = null;
		try {
			// String.valueOf turns a missing "dataClass" entry into the text "null" rather than
			// throwing, so the pojo lookup receives "null".
			classString = String.valueOf(paraMap.get("dataClass"));
			clazz = PojoLoader.getPojoClassById(classString, this.bundleContext);
			dataList = ((RightManageDao) this.dao).queryByConditionForAuthorize(paraMap,
					clazz);
			// No page and a count of 0 are passed because this form does not page its rows.
			this.fillResultObject(queryRes, dataList, 0, null,this.menuId);
			return queryRes;
		} catch (Exception ex) {
			if (ex instanceof YssRuntimeException) {
				throw (ServiceException) ex;
			} else {
				logger.log(ex.getMessage());
				throw new ServiceException(ex);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.brabelor.fast.right.support.right.rightmanage.service.IAuthorizeManageService
	 * #queryByCondition(java.util.HashMap,
	 * com.brabelor.framework.api.common.co.PageInation)
	 */
	@Override
	public QueryRes queryByCondition(HashMap<String, Object> paraMap,
			PageInation page) {
		QueryRes queryRes = new QueryRes();
		String classString = "";
		int recCount = 0;
		List<BasePojo> dataList = null;
		Class<?> clazz = null;
		try {
			classString = String.valueOf(paraMap.get("dataClass"));
			clazz = PojoLoader.getPojoClassById(classString, this.bundleContext);
			if (page == null) {
				// A null page is replaced by the service default, so the dao always receives a
				// page.
				page = this.getDefaultPageInation();
			}
			dataList = ((RightManageDao) this.dao).queryByConditionPageForAuthorize(
					paraMap, page, clazz);
			// The total uses the same conditions without the page, so the result reports the full
			// size alongside one page of rows.
			recCount = this.queryCount(paraMap);
			this.fillResultObject(queryRes, dataList, recCount, page,this.menuId);
			return queryRes;
		} catch (Exception ex) {
			if (ex instanceof YssRuntimeException) {
				throw (ServiceException) ex;
			} else {
				logger.log(ex.getMessage());
				throw new ServiceException(ex);
			}

		}
	}

	/**
	 * 查询符合条件的记录数目
	 *
	 * @param paraMap
	 *            查询条件
	 */
	protected int queryCount(HashMap<String, Object> paraMap) {
		return ((RightManageDao) this.dao).queryByConditionCountForAuthorize(paraMap);
	}

}
