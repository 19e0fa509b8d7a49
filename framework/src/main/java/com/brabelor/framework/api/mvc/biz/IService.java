package com.brabelor.framework.api.mvc.biz;

/**
 * A service that a call runs with its function (menu) id: a business service (IServiceBus) or a
 * business operation (IBaseOper).
 */
public interface IService {

	void setMenuId(String menuId);

	String getMenuId();
}
