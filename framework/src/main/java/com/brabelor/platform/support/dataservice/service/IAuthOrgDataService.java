package com.brabelor.platform.support.dataservice.service;

import java.util.List;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.dataservice.IControlDataService;
import com.brabelor.framework.api.dataservice.IKeyConvertDataService;

/** The authorised organisations (T_S_AUTH_ORG) as control data and trees. */
public interface IAuthOrgDataService extends IControlDataService, IKeyConvertDataService {

	<K extends BasePojo> List<K> getAllAuthOrgTree() throws Exception;

	<K extends BasePojo> List<K> getAuthOrgTree(String funCode) throws Exception;

	<K extends BasePojo> List<K> getAuthOrgTreeByAuth(String authOrgCode) throws Exception;

	<K extends BasePojo> List<K> getAuthOrgTreeByPCode(String funCode, String authOrgCode) throws Exception;
}
