/*
 * Answers data-right queries for a function code by handing each call to a single
 * FastDataRightAdmin created once in the constructor. Every query method passes a new, empty
 * HashMap as its last argument, so no extra parameters reach the admin; queryDataDimensions is the
 * only call made without one.
 */
package com.brabelor.fast.right.right.webservice.impl;

import com.brabelor.fast.right.right.admin.FastDataRightAdmin;
import com.brabelor.fast.right.right.webservice.IFastDataRightWebService;
import com.brabelor.right.pojo.DataDimension;
import com.brabelor.right.pojo.DataRight;

import java.util.HashMap;
import java.util.List;

public class FastDataRightWebService implements IFastDataRightWebService {

	/**
	 * Shared by all query methods; set once in the constructor and never replaced afterwards.
	 */
	private FastDataRightAdmin fastDataRightAdmin = null;
	
	/**
	 * 构造方法
	 */
	public FastDataRightWebService(){
		fastDataRightAdmin = new FastDataRightAdmin(true);
	}
	
	/**
	 * 根据功能编码，查询对应的数据权限集合
	 * @param beanId
	 * @return
	 */
	@Override
	public List<DataRight> query(String beanId){
		return fastDataRightAdmin.query(beanId,new HashMap<String,String>());
	}

	/**
	 * 根据功能编码和维度类型值，查询对应的数据权限集合和维度授权集合
	 * @param beanId
	 * @param dimensionType
	 * @return
	 */
	@Override
	public List<DataRight> queryByDimension(String beanId,
			String dimensionType) {
		return fastDataRightAdmin.query(beanId, dimensionType,new HashMap<String,String>());
	}

	/**
	 * 根据功能编码，查询功能对应的维度集合
	 * @param beanId
	 * @return
	 */
	@Override
	public List<DataDimension> queryDataDimensions(String beanId) {
		return fastDataRightAdmin.queryDimension(beanId);
	}

	/**
	 * 根据功能编码，和表达式的值集合，确定传入表达式的权限
	 * @param beanId
	 * @param rightColValues
	 * @return
	 */
	@Override
	public List<DataRight> query(String beanId, String[] rightColValues) {
		// rightColValues is handed on unchanged; a null or empty array is not checked here.
		return fastDataRightAdmin.query(beanId,rightColValues,new HashMap<String,String>());
	}
	
	/**
	 * 根据功能编码和维度类型值，和相关的权限值，查询相关的维度集合
	 * @param beanId
	 * @param dimentionTypeName
	 * @param rightColValues
	 * @return
	 */
	@Override
	public List<DataRight> queryByDimension(String beanId,
			String dimentionTypeName, String[] rightColValues) {
		// Unlike the other rightColValues lookup, this goes through queryDimension rather than
		// query, yet it still returns DataRight items.
		return fastDataRightAdmin.queryDimension(beanId,dimentionTypeName, rightColValues, new HashMap<String,String>());
	}

}
