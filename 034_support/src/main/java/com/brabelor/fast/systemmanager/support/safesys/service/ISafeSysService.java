/*
 * Service contract that reads SafeSystem records, either all of them or one by gid, and reports
 * the kick-user setting.
 */
package com.brabelor.fast.systemmanager.support.safesys.service;

import com.brabelor.framework.api.common.co.SafeSystem;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

@RestfulSupported
public interface ISafeSysService extends IServiceBus
{

	public List<SafeSystem> getAllSafeSys();
	
	public SafeSystem getOneSafeSys(String gid);

	/**
	 * The setting comes back as a String, not a boolean.
	 */
	public String isKickUserCfgOn();
}
