package com.brabelor.fast.right.right.authorg.impl;

import com.brabelor.platform.support.dataservice.service.IAuthOrgDataTreeService;

/**
 * 
 * 说明：权限机构Tree服务类，为其它功能模块提供信息查询服务。
 * 
 */
public class AuthOrgDataTreeService extends AuthOrgDataService implements IAuthOrgDataTreeService
{
	
}
