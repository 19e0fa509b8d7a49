/*
 * Passes version history reads and version inserts to one VersionDao, built in the constructor
 * from the pool returned by DbPoolFactory and a VersionSqlBuilder. It adds no logic of its own.
 */
package com.brabelor.fast.systemmanager.version.admin;

import com.brabelor.fast.systemmanager.support.version.pojo.VersionInfo;
import com.brabelor.fast.systemmanager.version.dao.VersionDao;
import com.brabelor.fast.systemmanager.version.dao.VersionSqlBuilder;
import com.brabelor.framework.api.common.co.BaseAdmin;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.List;

public class VersionManageAdmin extends BaseAdmin {
	private VersionDao svcDao = null;

	public VersionManageAdmin() {
		svcDao = new VersionDao(DbPoolFactory.getInstance().getPool(),
				new VersionSqlBuilder());
	}

	public List<VersionInfo> GetHistoryVersions() {
		return svcDao.GetHistoryVersions();
	}

	public void AddVersion(VersionInfo version) {
		svcDao.AddVersion(version);
	}
}
