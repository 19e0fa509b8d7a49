package com.brabelor.platform.support.resource.sysfun.service;

import java.util.List;

import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.mvc.biz.IServiceBus;

/** The system functions (menus). */
public interface ISysFunService extends IServiceBus {

	List<SysFun> getWebSysMenu();

	SysFun getFunByCode(String funCode) throws Exception;
}
