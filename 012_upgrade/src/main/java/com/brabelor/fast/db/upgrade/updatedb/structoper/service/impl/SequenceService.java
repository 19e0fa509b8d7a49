/*
 * Wraps a SequenceDao bound to the named pool, the app code and the relation id. Sequence changes
 * are routed by DbUpSQlStore's mode: when isExeSQL() is true the DAO runs them, otherwise the
 * generated SQL is appended to the store under this service's appCode.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.service.impl;

import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.struct.SequenceInfo;
import com.brabelor.fast.db.upgrade.updatedb.DbUpSQlStore;
import com.brabelor.fast.db.upgrade.updatedb.structoper.dao.CommonSqlBuilder;
import com.brabelor.fast.db.upgrade.updatedb.structoper.dao.SequenceDao;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.ISequenceService;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.List;
import java.util.Map;

/**
 * 序列数据库操作实现服务类
 */
public class SequenceService extends CommonService implements ISequenceService{
	
	private SequenceDao dao = null;
	
	/**
	 * Key under which collected SQL is filed in DbUpSQlStore when statements are not being
	 * executed.
	 */
	private String appCode = "";
	
	public SequenceService(String appCode,String dbServerName, String relaId) {
		super(appCode);
		this.appCode = appCode;
		this.dao = new SequenceDao(
				DbPoolFactory.getInstance().getPool(dbServerName),
				new CommonSqlBuilder(),appCode, relaId);
	}
	
	
	@Override
	public void createSynonym(String realName, String aliasName) {
		this.dao.createSynonym(realName, aliasName);
	}


	@Override
	public void createLogSequence(SequenceInfo sequenceInfo) {
		if(DbUpSQlStore.newInstance().isExeSQL()){
			this.dao.createLogSequence(sequenceInfo);
		}else{
			// In collect mode a single CREATE statement is built and filed with the table SQL via
			// addTbSQL, not in the sequence list that updateSequence fills.
			String sql = this.dao.createSequenceSQL(sequenceInfo);
			DbUpSQlStore.newInstance().addTbSQL(appCode, new SQL(sql, false, "创建日志表序列" + sequenceInfo.getName()));
		}
	}


	@Override
	public List<SequenceInfo> dropPrefixSequence(String prefix) {
		return this.dao.dropPrefixSequence(prefix);
	}

	@Override
	public void updateSequence(Map<String, SequenceInfo> sequMap) {
		if (DbUpSQlStore.newInstance().isExeSQL()) {
			dao.updateSequence(sequMap);
		} else {
			List<SQL> sqlList = dao.updateSequenceNoExe(sequMap);
			DbUpSQlStore.newInstance().getSeqSqlListByApp(appCode).addAll(sqlList);
		}
	}


	/**
	 * Returns the statements without executing them or adding them to the store, unlike
	 * updateSequence.
	 */
	@Override
	public List<SQL> updateSequenceNoExe(Map<String, SequenceInfo> sequMap) {
		return dao.updateSequenceNoExe(sequMap);
	}


	
}
