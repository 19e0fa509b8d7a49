/*
 * Declares the organization service over REST. It offers tree-view data built from a parameter
 * map, two String lookups from an organization code, and a single AuthOrg fetched by code.
 */
package com.brabelor.fast.right.support.right.authorg.service;

import com.brabelor.framework.api.common.co.AuthOrg;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.HashMap;

/**
 * 机构接口类
 */
@RestfulSupported
public interface IAuthOrgService extends IServiceBus {
	
	public QueryRes getTreeViewData(HashMap<String, Object> params);
	
	public String getCodeNum(String strCode);
	
	public String getCodeParentNum(String strCode);
	/**
	 * 通过机构代码获取信息
	 * @param strCode
	 * @return
	 */
	public AuthOrg getCheckedAuthOrgByCode(String strCode);
	
}
