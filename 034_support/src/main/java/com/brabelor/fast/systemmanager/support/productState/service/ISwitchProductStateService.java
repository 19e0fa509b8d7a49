package com.brabelor.fast.systemmanager.support.productState.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

/**
 * 业务连接类
 * 
 */
@RestfulSupported
public interface ISwitchProductStateService extends IServiceBus {
	/**
	 * 更新产品状态
	 */
	String updateProductState(List<String> currUserInfo);

	/**
	 * @return 获得所有的【产品态】
	 */
	List<String> getProdState();

	/**
	 * @return 获得该用户对应的【产品态】
	 */
	List<String> getProdState(String user,String post);

}
