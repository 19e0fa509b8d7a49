/*
 * Updates and reads PortSourceKeyImp records through one PortSourceKeyImpDao built on the default
 * pool at construction. Both methods only delegate: one passes a status and its finished list to
 * the DAO for update, and the other returns the done records for one status id.
 */
package com.brabelor.fast.task.automatic.process.service.impl;

import com.brabelor.fast.task.automatic.process.dao.PortSourceKeyImpDao;
import com.brabelor.fast.task.automatic.process.dao.PortSourceKeyImpSqlBuilder;
import com.brabelor.fast.task.support.automatic.pojo.PortSourceKeyImp;
import com.brabelor.fast.task.support.automatic.pojo.PortSourceKeyStatus;
import com.brabelor.fast.task.support.automatic.service.IPortSourceKeyImpService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.List;

/**
 * 目的：source key实施具体接口实现
 *
 */
public class PortSourceKeyImpService extends
		ServiceBus<PortSourceKeyImpService> implements IPortSourceKeyImpService {
	private PortSourceKeyImpDao portSourceKeyImpDao = null;

	public PortSourceKeyImpService() {
		super();
		this.portSourceKeyImpDao = new PortSourceKeyImpDao(DbPoolFactory.getInstance().getPool(), new PortSourceKeyImpSqlBuilder());
		// Also stored in the inherited dao field, so that field and this one refer to the same DAO
		// instance.
		this.dao = portSourceKeyImpDao;
	}

	@Override
	public void updateImpsByPortSourceKeyStatus(PortSourceKeyStatus portSourceKeyStatus, List<PortSourceKeyImp> impDoneList) {
		this.portSourceKeyImpDao.updateImpsByPortSourceKeyStatus(portSourceKeyStatus, impDoneList);
	}

	@Override
	public List<PortSourceKeyImp> querySourceImpDone(String sourceKeyStatusId) {
		return this.portSourceKeyImpDao.querySourceImpDone(sourceKeyStatusId);
	}

}
