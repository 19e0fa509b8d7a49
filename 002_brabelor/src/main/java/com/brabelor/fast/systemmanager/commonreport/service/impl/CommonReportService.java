/*
 * Runs a batch update of report records through a CommonReportDao built on the default pool, and
 * turns the outcome into a status string from ReturnInfoGenerator. On failure it picks a message
 * by the database error text and then rethrows the error as a ServiceException.
 */
package com.brabelor.fast.systemmanager.commonreport.service.impl;

import com.brabelor.datacheck.annotation.DefaultDataCheck;
import com.brabelor.fast.systemmanager.commonreport.dao.CommonReportDao;
import com.brabelor.fast.systemmanager.commonreport.dao.CommonReportSqlBuilder;
import com.brabelor.fast.systemmanager.support.commonreport.service.ICommonReportService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;

import java.util.List;

public class CommonReportService extends ServiceBus<CommonReportService>
		implements ICommonReportService {

	private CommonReportDao serviceDao = null;

	public CommonReportService() {
		serviceDao = new CommonReportDao(DbPoolFactory.getInstance().getPool(),
				new CommonReportSqlBuilder());
		// The inherited dao field is pointed at the same instance, so the uniqueness-error message
		// built in updateById reads the same DAO that ran the update.
		this.dao = serviceDao;
	}

	/**
	 * Updates the given records by id.
	 */
	@Override
	@DefaultDataCheck
	public String updateById(List<BasePojo> pojoList) {
		
		String retInfo = "";
		try {
			serviceDao.updateList(pojoList);
			// menuId is inherited from ServiceBus and selects which menu's success text is
			// produced.
			retInfo = ReturnInfoGenerator.getUpdateOKStr(menuId);
		}catch (Exception ex) {
			// ORA-00001 is Oracle's unique-constraint violation; only the first record of the list
			// is passed along for the message, so an empty list would fail here with an index
			// error.
			if (ex.getMessage() != null && ex.getMessage().contains("ORA-00001"))
				retInfo = ReturnInfoGenerator.getChkUniqueErrStrs(ex.getMessage(),dao,pojoList.get(0));
			else if (ex.getMessage() != null && ex.getMessage().contains("Invalid Date Data While oper UpdateById ! "))
				retInfo = ReturnInfoGenerator.getDateErrStr(); // 日期有误
			else
				retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId);
			// Whatever message was chosen above, the original exception still leaves the method
			// wrapped in a ServiceException.
			throw new ServiceException(ex);
		}
		return retInfo;
	}
}
