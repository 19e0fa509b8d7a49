/*
 * Forwards version history queries and version additions to the IVersionManageService from
 * getService(). Nothing is checked here: duplicate names and date parsing are dealt with in
 * VersionDao.
 */
package com.brabelor.fast.systemmanager.version.controller.impl;

import com.brabelor.fast.systemmanager.support.version.controller.IVersionManageController;
import com.brabelor.fast.systemmanager.support.version.pojo.VersionInfo;
import com.brabelor.fast.systemmanager.support.version.service.IVersionManageService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.List;

public class VersionManageControllerImpl extends
		AbstractBaseServiceBusController<VersionInfo, IVersionManageService>
		implements IVersionManageController {

	public List<VersionInfo> GetHistoryVersions() {
		return getService().GetHistoryVersions();
	}

	public void AddVersion(VersionInfo version) {
		getService().AddVersion(version);
	}
}
