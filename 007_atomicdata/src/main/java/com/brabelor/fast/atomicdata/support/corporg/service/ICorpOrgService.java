/*
 * Declares the organisation operations that ICorpOrgServiceController exposes as JSON POST calls,
 * on top of the generic IServiceBus contract.
 */
package com.brabelor.fast.atomicdata.support.corporg.service;

import com.brabelor.framework.api.common.co.CorpOrg;
import com.brabelor.framework.api.common.co.CorpUser;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.HashMap;
import java.util.List;

/**
 * 组织机构（部门）的业务处理接口：机构树、机构下用户、上下级机构
 */
@RestfulSupported
public interface ICorpOrgService extends IServiceBus {

	/**
	 * Returns a QueryRes, which the controller presents as a RestfulQueryResult of tree nodes.
	 */
	QueryRes getTreeViewData(HashMap<String, Object> paraMap);

	List<CorpOrg> getAllData();

	List<CorpUser> getOrgUserList() throws Exception;

	/**
	 * Overloads the no-argument version with filter parameters; the controller maps it to a
	 * separate path.
	 */
	List<CorpUser> getOrgUserList(HashMap<String, Object> paraMap) throws Exception;

	List<CorpUser> getOrgUserListRightMgrAdd(HashMap<String, Object> paraMap) throws Exception;

	List<CorpUser> getOrgUserListRightMgrEdit(HashMap<String, Object> paraMap) throws Exception;

	/** 检查是否存在根目录记录 */
	String checkHasRootNode();

	/**
	 * Also returns a QueryRes, which the controller carries as a RestfulQueryResult.
	 */
	QueryRes getOrgUserListForDispatch(HashMap<String, Object> paraDict);

	List<CorpUser> getEnabledOrgUserList();

	CorpOrg queryOrgByCode(String orgCode);

	/** "true" when users belong to the organisation */
	String isHasUsers(String orgCode) throws Exception;

	/**
	 * Returns tree data selected by a function code, as a QueryRes.
	 */
	QueryRes getAuthAndCorpOrgTreeViewData(String funCode);

	List<CorpOrg> getParentOrgsByCode(String orgCode);

	/**
	 * Returns CorpUser elements, as the controller does.
	 */
	List<CorpUser> getChildOrgsByCode(String orgCode);
}
