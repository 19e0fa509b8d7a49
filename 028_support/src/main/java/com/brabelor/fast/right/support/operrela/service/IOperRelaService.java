package com.brabelor.fast.right.support.operrela.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.HashMap;
import java.util.List;

/**
 * IOperRelaServiceController names this interface as its interfaceClass. Unlike IOperService, it
 * carries no RestfulSupported annotation.
 */
public interface IOperRelaService extends IServiceBus {
	/**
	 * 通过组织单元代码获得对应组织单元的默认的所有的操作类型
	 * 
	 * @param map
	 *            ：查询参数
	 * @return 默认的操作
	 */
	QueryRes queryOperRelaByKey(HashMap<String, Object> map);

	/**
	 * 查询当前岗位中是否有录入角色的操作
	 * 
	 * @param postCodes
	 *            ：岗位编码
	 * @param operType
	 *            ：操作编码
	 * @param menuId
	 *            ：菜单编码
	 * @return 操作的编码
	 */
	List<String> checkOperTypeByPostAndRole(String postCodes, String operType,String menuId);
}
