/*
 * Service-bus entry for version management that sends each call to a VersionManageAdmin created in
 * the constructor. That admin creates its own VersionDao, so every new service instance builds a
 * fresh DAO chain.
 */
package com.brabelor.fast.systemmanager.version.service.impl;

import com.brabelor.fast.systemmanager.support.version.pojo.VersionInfo;
import com.brabelor.fast.systemmanager.support.version.service.IVersionManageService;
import com.brabelor.fast.systemmanager.version.admin.VersionManageAdmin;
import com.brabelor.framework.api.mvc.biz.ServiceBus;

import java.util.List;

public class VersionManageService extends ServiceBus<IVersionManageService>
		implements IVersionManageService {
	private VersionManageAdmin versionAdmin = null;

	public VersionManageService() {
		versionAdmin = new VersionManageAdmin();
	}

	public List<VersionInfo> GetHistoryVersions() {
		return versionAdmin.GetHistoryVersions();
	}

	public void AddVersion(VersionInfo version) {
		versionAdmin.AddVersion(version);
	}
}
