/*
 * Exposes the operation group relation service over the REST base controller, forwarding each call
 * to the service returned by getService().
 */
package com.brabelor.fast.right.operrela.controller.impl;

import com.brabelor.fast.right.support.oper.pojo.OperRelaQuery;
import com.brabelor.fast.right.support.operrela.controller.IOperRelaServiceController;
import com.brabelor.fast.right.support.operrela.service.IOperRelaService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

import java.util.HashMap;
import java.util.List;

/**
 * <strong>操作组关联信息-控制层</strong>
 */
public class OperRelaServiceControllerImpl  extends AbstractBaseServiceBusController<OperRelaQuery,IOperRelaService> implements IOperRelaServiceController{
    
	@Override
	public RestfulQueryResult<OperRelaQuery> queryOperRelaByKey(HashMap<String, Object> paraMap){

		// The service's list is passed through queryResToT to wrap it in the REST query result
		// type.
		return queryResToT(getService().queryOperRelaByKey(paraMap));
	}

	/**
	 * <strong>判断该操作类型是否在当前岗位和权限下</strong>
	 * @param postCodes 岗位
	 * @param operType 操作类型
	 * @param menuId 权限
	 * @return 存在该操作类型的岗位代码
	 */
	@Override
	public List<String> checkOperTypeByPostAndRole(String postCodes,
			String operType, String menuId) {
		// Arguments pass through unchanged in the same order; no checks happen at this layer.
		return getService().checkOperTypeByPostAndRole(postCodes,operType,menuId);
	}

}
