/*
 * Exposes dispatch (scheduling) plan data through the data-service interface by passing calls to a
 * single DispatchManagerAdmin held by each service object. Plan lists, single plans, key
 * conversion maps and per-user plan info all come from that admin; this class adds no caching or
 * filtering of its own.
 */
package com.brabelor.fast.task.schedulingscheme.service.impl;

import com.brabelor.fast.task.schedulingscheme.admin.DispatchManagerAdmin;
import com.brabelor.fast.task.support.schedulingscheme.dataservice.pojo.DispatchPlan;
import com.brabelor.fast.task.support.schedulingscheme.dataservice.service.IDispatchManagerDataService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据服务接口
 */
public class DispatchManagerDataService implements IDispatchManagerDataService {

	/**
	 * Created once with the service object and shared by all the delegating methods below.
	 */
	private DispatchManagerAdmin admin = new DispatchManagerAdmin();

	@Override
	public List<DispatchPlan> getAllDispatchPlan(String allCode)
			throws ServiceException {
		// The filter code is passed through unchanged; its meaning is decided by the admin.
		return admin.getAllDispatchPlan(allCode);
	}
	
	@Override
	public <K extends BasePojo> K getDataByCode(String sCode)
			throws ServiceException {
		
		return null;
	}

	/**
	 * 直接获取所有排程方案
	 */
	@Override
	public <K extends BasePojo> List<K> getDataList() throws ServiceException {

		// Unchecked cast: the caller's K must match the element type the admin returns, otherwise
		// a ClassCastException appears where elements are read, not here.
		return (List<K>) admin.getAllDispatchPlan();
	}
	
	@Override
	public QueryRes getDataListRes() throws ServiceException {
		return null;
	}

	@Override
	public String getMenuId() {
		return null;
	}
	

	@Override
	public void setMenuId(String arg0) {

	}

	@Override
	public HashMap<String, String> getKeyConvertMap() throws ServiceException {

		// Conversion map over all keys; the overload below limits it to the given key list.
		return admin.getKeyConvertMap();
	}
	
	/**
	 * 获取指定键的转换映射
	 * @param listKeys 键列表
	 * @throws ServiceException
	 */
	@Override
	public HashMap<String, String> getKeyConvertMap(List<String> listKeys)
			throws ServiceException {
		return admin.getKeyConvertMap(listKeys);
	}
	/**
	 * 根据服务编码获取实例数据
	 * @param	pojoCode	主键值
	 * @throws ServiceException
	 */
	@Override
	public <K extends BasePojo> K getPojoByCode(String pojoCode)
			throws ServiceException {
		// The cast is erased at compile time, so a mismatched K fails at the caller's assignment
		// rather than inside this method.
		return (K)admin.getDispatchPlan(pojoCode);
	}
	/**
	 * 根据类型获取排程方案数据列表
	 * @param types 类型数组
	 * @throws ServiceException
	 */
	@Override
	public <K extends BasePojo> List<K> getDataListByTypes(String[] types)
			throws ServiceException {
		return null;
	}
	/**
	 * 根据类型获取排程方案数据列表（分页）
	 * @param types 类型数组
	 * @throws ServiceException
	 */
	@Override
	public QueryRes getQueryResByTypes(String[] types)
			throws ServiceException {
		return null;
	}
	
	/**
	 * 根据属性获取排程方案数据列表
	 * @param keys 属性数组
	 * @throws ServiceException
	 */
	@Override
	public <K extends BasePojo> List<K> getDataListByKeys(String[] keys)
			throws ServiceException {
		return null;
	}
	
	/**
	 * 根据属性获取排程方案数据列表（分页）
	 * @param keys 属性数组
	 * @throws ServiceException
	 */
	@Override
	public QueryRes getQueryResByKeys(String[] keys)
			throws ServiceException {
		return null;
	}

	/** 获取用户权限计划信息及可停用需求 */
	@Override
	public List<Map<String, String>> getPlanInfoByUserAndPlanList(String user) throws Exception{
		// Returns one string map per plan for the given user, built entirely by the admin.
		return admin.getPlanInfoByUserAndPlanList(user);
	}

}
