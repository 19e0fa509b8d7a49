package com.brabelor.platform.support.resource.sysfun.service;

import com.brabelor.framework.api.common.co.SysFun;
import java.util.List;

/** The system functions (menus). */
public interface ISysFunService {

	List<SysFun> getWebSysMenu() throws Exception;
}
