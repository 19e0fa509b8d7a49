/*
 * Serves interface type data through the framework's ServiceBus base class. The constructor builds
 * one InterfaceTypeDao on the "dbservice001" pool with an InterfaceTypeSqlBuilder. It stores that
 * DAO both in serviceDao and in the inherited dao field, so base-class code and this class's own
 * methods work on the same instance. Key conversion is delegated to that DAO.
 */
package com.brabelor.fast.dataintegration.interfaceType.service.impl;

import com.brabelor.fast.dataintegration.interfaceType.dao.InterfaceTypeDao;
import com.brabelor.fast.dataintegration.interfaceType.dao.InterfaceTypeSqlBuilder;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.uco.dataintegration.support.api.interfaceType.pojo.InterfaceType;
import com.brabelor.uco.dataintegration.support.api.interfaceType.service.IInterfaceTypeService;

import java.util.HashMap;
import java.util.List;

public class InterfaceTypeService extends ServiceBus<InterfaceType> implements IInterfaceTypeService {
	/**
	 * Holds the same instance as the inherited dao field and is set only in the constructor.
	 */
	private InterfaceTypeDao serviceDao = null;

	/**
	 * 构造函数
	 * 
	 * @throws Exception
	 */
	public InterfaceTypeService() throws Exception{
		// The pool is looked up by the fixed name "dbservice001", unlike the right providers in
		// this module, which use the default pool; any exception from the lookup or from the DAO
		// constructor leaves this constructor unchanged.
		serviceDao = new InterfaceTypeDao(DbPoolFactory.getInstance().getPool("dbservice001"), new InterfaceTypeSqlBuilder());
		// Assigns the inherited dao field, so base-class code that uses it gets the DAO just
		// built.
		this.dao = serviceDao;
	}

	/*
	 * (non-Javadoc)
	 * @see com.brabelor.framework.api.mvc.biz.ServiceBus#getKeyConvertMap()
	 */
	@Override
	public HashMap<String, String> getKeyConvertMap() throws ServiceException {
		// Delegates to the DAO built in the constructor, so the map comes from the interface type
		// DAO and the SQL builder it was given.
		return serviceDao.getKeyConvertMap();
	}

	/*
	 * (non-Javadoc)
	 * @see com.brabelor.framework.api.mvc.biz.ServiceBus#getKeyConvertMap(java.util.List)
	 */
	@Override
	public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.brabelor.framework.api.mvc.biz.ServiceBus#getDataList()
	 */
	@Override
	public <K extends BasePojo> List<K> getDataList() throws ServiceException {
	   return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.brabelor.framework.api.mvc.biz.ServiceBus#getDataListRes()
	 */
	@Override
	public QueryRes getDataListRes() throws ServiceException {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.brabelor.framework.api.mvc.biz.ServiceBus#getDataByCode(java.lang.String)
	 */
	@Override
	public <K extends BasePojo> K getDataByCode(String dataCode) throws ServiceException {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.brabelor.framework.api.mvc.biz.ServiceBus#getPojoByCode(java.lang.String)
	 */
	@Override
	public <K extends BasePojo> K getPojoByCode(String pojoCode) throws ServiceException {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.brabelor.framework.api.mvc.biz.ServiceBus#getDataListByTypes(java.lang.String[])
	 */
	@Override
	public <K extends BasePojo> List<K> getDataListByTypes(String[] types) throws ServiceException {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.brabelor.framework.api.mvc.biz.ServiceBus#getQueryResByTypes(java.lang.String[])
	 */
	@Override
	public QueryRes getQueryResByTypes(String[] types) throws ServiceException {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.brabelor.framework.api.mvc.biz.ServiceBus#getDataListByKeys(java.lang.String[])
	 */
	@Override
	public <K extends BasePojo> List<K> getDataListByKeys(String[] keys) throws ServiceException {
		return null;
	}

	@Override
	public QueryRes getQueryResByKeys(String[] keys) throws ServiceException {
		return null;
	}

}
