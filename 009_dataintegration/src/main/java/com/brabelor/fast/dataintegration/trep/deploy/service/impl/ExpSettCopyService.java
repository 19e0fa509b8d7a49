/*
 * Serves export settings stored as interface ↔ portfolio rows. The list reads go straight to a new
 * InterfacePortDao on the default pool, while the code lookup and the three copy overloads each
 * build a fresh InterfacePortService and hand the call over. No state is kept between calls.
 */
package com.brabelor.fast.dataintegration.trep.deploy.service.impl;

import com.brabelor.fast.dataintegration.trep.deploy.dao.InterfacePortDao;
import com.brabelor.fast.dataintegration.trep.deploy.dao.InterfacePortSqlBuilder;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.uco.dataintegration.support.dataservice.service.IExpSettCopyService;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.InterfacePort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能说明：导出方案复制服务: the export settings of the interface ↔ portfolio table, copied by the
 * export-settings service.
 */
public class ExpSettCopyService implements IExpSettCopyService {

	/**
	 * A new service is built for each call; a failure while constructing it is rethrown as
	 * ServiceException.
	 */
	private InterfacePortService interfacePortService() {
		try {
			return new InterfacePortService();
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	/** The export settings (every row of the interface ↔ portfolio table). */
	@Override
	public List<InterfacePort> getDataList() {
		List<InterfacePort> list = new ArrayList<InterfacePort>();
		InterfacePortDao dao = new InterfacePortDao(DbPoolFactory.getInstance().getPool(), new InterfacePortSqlBuilder());
		// The dao yields BasePojo items, so each one is cast to InterfacePort.
		for (BasePojo pojo : dao.queryByCondition(new HashMap<String, Object>(), InterfacePort.class)) {
			list.add((InterfacePort) pojo);
		}
		return list;
	}

	@Override
	public QueryRes getDataListRes() {
		QueryRes res = new QueryRes();
		// A List<InterfacePort> is not a List<BasePojo> in Java generics, so the rows are copied
		// into a new list of the wider type.
		res.setDataList(new ArrayList<BasePojo>(getDataList()));
		return res;
	}

	/** The report's default export setting. */
	@Override
	public InterfacePort getDataByCode(String dataCode) {
		return interfacePortService().getInterfacePort(dataCode);
	}

	@Override
	public List<String> copy(String portCode, String[] portCodeList, String dataCode, String execProcCode, String checkState) {
		// Both array overloads pass their arguments through unchanged; isClear is forwarded only
		// by the second one.
		return interfacePortService().copy(portCode, portCodeList, dataCode, execProcCode, checkState);
	}

	@Override
	public List<String> copy(String portCode, String[] portCodeList, String dataCode, String execProcCode, String checkState,
			String isClear) {
		return interfacePortService().copy(portCode, portCodeList, dataCode, execProcCode, checkState, isClear);
	}

	@Override
	public List<String> copy(String portCode, HashMap<String, String> portCodeList, String dataCode, String execProcCode,
			String checkState) {
		// Only this overload catches, turning whatever the delegate throws into a
		// ServiceException.
		try {
			return interfacePortService().copy(portCode, portCodeList, dataCode, execProcCode);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}
}
