/*
 * Applies stored procedure upgrades for one module through a ProcedureDao on the default pool,
 * which also receives the dependency map and the relation id. In execute mode the info list is
 * handed to the DAO. Otherwise the DAO's SQL is appended to the module's procedure SQL list in
 * DbUpSQlStore. backupProcedures calls the DAO directly, whatever the mode.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.service.impl;

import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.struct.ProcedureInfo;
import com.brabelor.fast.db.upgrade.updatedb.DbUpSQlStore;
import com.brabelor.fast.db.upgrade.updatedb.structoper.dao.CommonSqlBuilder;
import com.brabelor.fast.db.upgrade.updatedb.structoper.dao.ProcedureDao;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.IProcedureService;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.List;
import java.util.Map;

public class ProcedureService extends CommonService implements IProcedureService {
	private ProcedureDao dao = null;
	private String appCode = "";

	/**
	 * 
	 * @param appCode 模块代码
	 */
	public ProcedureService(String appCode, String currVersion,
			Map<String, List<String>> dependenceProcedureMap1, String relaID) {
		super(appCode);
		this.appCode = appCode;
		dao = new ProcedureDao(DbPoolFactory.getInstance().getPool(),
				new CommonSqlBuilder(), appCode, relaID,
				dependenceProcedureMap1);
	}

	/**
	 * 
	 * <p>
	 * <b>参数说明</b>
	 * 
	 * @param infoList
	 *            升级信息数据集
	 *                <p>
	 *                <b>返回类型</b> void
	 */
	@Override
	public void updateProcedure(List<ProcedureInfo> infoList) {
	    if (DbUpSQlStore.newInstance().isExeSQL()) {
	        // No backup is taken here before executing; callers use backupProcedures separately.
	        dao.updateProcedure(infoList);
	    } else {
            // The collecting path calls updateProcessNoExe. Its output joins the same per-app
            // procedure list that package SQL uses.
            List<SQL> list = dao.updateProcessNoExe(infoList);
            DbUpSQlStore.newInstance().getProSqlListByApp(appCode).addAll(list);
	    }

	}

	@Override
	public void backupProcedures(String[] pros) {
		dao.backupProcedures(pros);
	}

}
