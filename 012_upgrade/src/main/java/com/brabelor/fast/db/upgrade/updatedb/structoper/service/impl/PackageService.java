/*
 * Applies package specification and package body upgrades for one module through a PackageDao on
 * the default pool. Each update method checks DbUpSQlStore. In execute mode the info list goes to
 * the DAO. Otherwise the DAO's SQL is appended to the module's procedure SQL list in the store.
 * The backup methods call the DAO directly, whatever the mode.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.service.impl;

import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.struct.PackageBodyInfo;
import com.brabelor.fast.db.upgrade.support.struct.PackageInfo;
import com.brabelor.fast.db.upgrade.updatedb.DbUpSQlStore;
import com.brabelor.fast.db.upgrade.updatedb.structoper.dao.CommonSqlBuilder;
import com.brabelor.fast.db.upgrade.updatedb.structoper.dao.PackageDao;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.IPackageService;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.List;

public class PackageService extends CommonService implements IPackageService {

	private PackageDao dao = null;
	private String appCode = "";

	public PackageService(String appCode, String relaId) {
		super(appCode);
		this.appCode = appCode;
		dao = new PackageDao(DbPoolFactory.getInstance().getPool(),
				new CommonSqlBuilder(), appCode, relaId);
	}

	@Override
	public void updatePackage(List<PackageInfo> infoList) {
		// No backup is taken before executing; backupPackage is a separate call.
		if (DbUpSQlStore.newInstance().isExeSQL()) {
			dao.updatePackage(infoList);
		} else {
		    List<SQL> list = dao.updatePackageNoExe(infoList);
		    // Package SQL goes into the procedure list that ProcedureService also appends to, so
		    // the entries from both accumulate in call order.
		    DbUpSQlStore.newInstance().getProSqlListByApp(appCode).addAll(list);
		}

	}

	@Override
	public void updatePackageBody(List<PackageBodyInfo> infoList) {
	    if (DbUpSQlStore.newInstance().isExeSQL()) {
	        dao.updatePackageBody(infoList);
	    } else {
            // Body SQL is appended to the same procedure list as specification SQL, after whatever
            // was already collected.
            List<SQL> list = dao.updatePackageBodyNoExe(infoList);
            DbUpSQlStore.newInstance().getProSqlListByApp(appCode).addAll(list);
	    }
	}

	@Override
	public void backupPackage(String[] pros) {
		// Runs in either mode, including when SQL is only being collected.
		dao.backupPackages(pros);
	}

	@Override
	public void backupPackageBody(String[] pros) {
		dao.backupPackageBodys(pros);
	}
}
