/*
 * Serves connection configuration data to callers through IDbLinkDataService by delegating to a
 * DbLinkAdmin created in the constructor. The lookups by code turn BusinessException into
 * ServiceException. The list and database-mark lookups pass the admin result straight through.
 * menuId is a plain property that starts as an empty string.
 */
package com.brabelor.fast.systemmanager.resource.dblink.service.impl;

import com.brabelor.fast.systemmanager.resource.dblink.admin.DbLinkAdmin;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.DbLink;
import com.brabelor.framework.api.mvc.biz.BusinessException;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.platform.support.dataservice.service.IDbLinkDataService;

import java.util.List;

/**
 * <p>Title: DbLinkDataService.java</p>
 * <p>Description:
 *     <p>
 *          <li>数据连接信息数据服务实现</li>
 *     </p>
 * </p>
 */

public class DbLinkDataService implements IDbLinkDataService {

	/** admin接口 */
	private DbLinkAdmin admin;

    public DbLinkDataService() {
		// One admin instance is created per service object and reused by every delegating method.
		admin = new DbLinkAdmin();
	}

    @Override
    @SuppressWarnings("unchecked")
    @Deprecated
    public <K extends BasePojo> List <K> getDataListByKeys(String[] keys) throws ServiceException {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    @Deprecated
    public <K extends BasePojo> List <K> getDataListByTypes(String[] types) throws ServiceException {
        return null;
    }

    @Deprecated
    public QueryRes getQueryResByKeys(String[] keys) throws ServiceException {
        return null;
    }

    @Override
    @Deprecated
    public QueryRes getQueryResByTypes(String[] types) throws ServiceException {
        return null;
    }

    /**
     * 根据数据连接信息编号获取数据连接信息
     * @param dataCode 数据连接信息编号
     * @return 数据连接信息
     * @throws ServiceException
     */
    @Override
    public DbLink getDataByCode(String dataCode) throws ServiceException {
        DbLink dbLinkinfo = null;
  		try {
  			dbLinkinfo = admin.getDbLinkByCode(dataCode);
  		} catch (BusinessException e) {
  			// The BusinessException is passed as the cause, so callers can still reach the
  			// original failure.
  			throw new ServiceException(e);
  		}
  		return dbLinkinfo;
  		}

    @Override
    @SuppressWarnings("unchecked")
    public <K extends BasePojo> K getPojoByCode(String key) throws ServiceException {
  		K pojo = null;
		try {
			// The cast to K is unchecked and erased, so a K that is not DbLink fails only where
			// the caller assigns the result.
			pojo = (K) admin.getDbLinkByCode(key);
		} catch (BusinessException e) {
			throw new ServiceException(e);
		}
		return pojo;
    }

    @Override
    public List<DbLink> getDataList() throws ServiceException {
    	// The admin's list is returned as is, without exception translation or copying here.
    	return admin.getAll();
    }

    @Override
   	@Deprecated
    public QueryRes getDataListRes() throws ServiceException {
        return null;
    }
    
    @Override
    public DbLink getLinkByDBMark(String dbMark) {
    	// No exception translation happens here, unlike the code-based lookups above.
    	return admin.getLinkByDBMark(dbMark);
    }
    
    @Override
    public List<DbLink> getLinksLikeDBMark(String dbMark) {
    	return admin.getLinksLikeDBMark(dbMark);
    }

    private String menuId = "";

	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}
}
