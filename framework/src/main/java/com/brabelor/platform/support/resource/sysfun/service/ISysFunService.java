/*
 * Declares the system-function and menu operations behind ISysFunController. Condition-map queries
 * return QueryRes, and list queries return SysFun or SysMenu.
 */
package com.brabelor.platform.support.resource.sysfun.service;

import java.util.List;

import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.platform.support.resource.sysfun.pojo.SysMenu;
import java.util.HashMap;

/** The system functions (menus). */
public interface ISysFunService extends IServiceBus {

	List<SysFun> getWebSysMenu();

	SysFun getFunByCode(String funCode) throws Exception;

	/**
	 * Takes a free-form condition map and returns a QueryRes, which the controller exposes as
	 * RestfulQueryResult.
	 */
	QueryRes getFunByCls(HashMap<String, Object> paraMap);

	QueryRes getInterfaceFun(HashMap<String, Object> paraMap);

	QueryRes getClearInterfaceFun(HashMap<String, Object> paraMap);

	QueryRes getReportFun(HashMap<String, Object> paraMap);

	QueryRes getFunByType(HashMap<String, Object> paraMap);

	void update(List<SysFun> listFun);

	void deleteDef();

	List<SysFun> getFunByUserCodeAndPostCode(String userCode, String postCodes);

	List<SysFun> getAllFun();

	String getMenuAppCode(String funCode);

	/**
	 * funPlanApp and funPlanBiz follow userCode and postCodes as plain strings.
	 */
	QueryRes getSysMenuForBatchAudit(String userCode, String postCodes, String funPlanApp, String funPlanBiz);

	List<SysMenu> getSysMenuByUserCodeAndPostCode(String userCode, String postCode);

	List<SysMenu> getCommonReport(String userCode, String postCode);

	QueryRes getRecycleFuns();

	QueryRes getNotInPostSysFun(String C_POST_CODE);

	/**
	 * Takes the function codes, funPlanApp and funPlanBiz as three separate arguments.
	 */
	List<SysMenu> getSysMenuByFunCodes(List<String> funCodes, String funPlanApp, String funPlanBiz);

	List<String> getAllFunCodesWithRight(String rightName);

	List<SysFun> getFunWithOpera();

	void customUpdate(List<SysFun> list);

	void updateFunUrl(List<SysFun> updateList);

	void deleteOpera(List<SysFun> list);

	void insertOpera(List<SysFun> list);

	void customDelete(List<SysFun> list);

	/**
	 * Filters a list of post codes for one user and one function, and returns the matching codes.
	 */
	List<String> getPostCodesByCond(String userCode, List<String> postCodes, String funCode);

	/**
	 * Takes the condition map first, then the user and the posts as one string.
	 */
	QueryRes getFunByClsViaUserAndPost(HashMap<String, Object> paraMap, String userCode, String postCodes);

	String isOldVersion();

	List<SysFun> getAllFunMenu();

	List<SysFun> queryAllDisableFun();

	String customUpdateWithReturn(List<SysFun> list) throws Exception;

	String getNVerify(String funcode, String funcode2) throws Exception;

	String getRecycle(String menuId) throws Exception;

	List<SysFun> getSysFunByType(String type) throws ServiceException;

	List<String> getAllOpersByFunCode(String funCode);
}
