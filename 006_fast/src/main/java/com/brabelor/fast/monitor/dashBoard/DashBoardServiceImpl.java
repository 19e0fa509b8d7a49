/*
 * Dashboard service that builds its DAO from the shared database pool and a dashboard SQL builder.
 * It forwards the two dashboard-specific lookups to that DAO.
 */
package com.brabelor.fast.monitor.dashBoard;

import com.brabelor.fast.monitor.dashBoard.dao.DashBoardMgrDao;
import com.brabelor.fast.monitor.dashBoard.dao.DashBoardMgrSqlBuilder;
import com.brabelor.fast.monitor.dashBoard.pojo.DashBoard;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.List;

public class DashBoardServiceImpl extends ServiceBus<DashBoard> implements IDashBoardService {
	public DashBoardServiceImpl () throws ServiceException{
		dao = new DashBoardMgrDao( DbPoolFactory.getInstance().getPool(), new DashBoardMgrSqlBuilder()) ;
	}

	@Override
	public List<DashBoard> getLinkedIndexDashboard(){
		// The inherited dao field is not statically typed as DashBoardMgrDao, so it is cast back
		// to the instance created in the constructor.
		return ((DashBoardMgrDao) dao).getLinkedIndexDashboard();
	}

	@Override
	public DashBoard getByCode(String code){
		return ((DashBoardMgrDao) dao).getByCode(code);
	}
}
