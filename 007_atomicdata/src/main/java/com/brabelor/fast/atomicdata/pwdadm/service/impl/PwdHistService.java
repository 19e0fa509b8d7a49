/*
 * Runs the bulk password-history time update as a service call. The constructor builds one
 * PwdHistDao on the pool from DbPoolFactory with a PwdHistSqlBuilder. updateAllUserTime calls that
 * DAO and turns the result into a message for menuId.
 */
package com.brabelor.fast.atomicdata.pwdadm.service.impl;

import com.brabelor.fast.atomicdata.pwdadm.dao.PwdHistDao;
import com.brabelor.fast.atomicdata.pwdadm.dao.PwdHistSqlBuilder;
import com.brabelor.fast.atomicdata.support.pwdadm.service.IPwdHistService;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;

public class PwdHistService extends ServiceBus<PwdHistService> implements IPwdHistService {

	private PwdHistDao serviceDao = null;

	public PwdHistService() throws Exception {
		serviceDao = new PwdHistDao(DbPoolFactory.getInstance().getPool(),
				new PwdHistSqlBuilder());
		// The same DAO is also stored in the inherited dao field.
		dao = serviceDao;
	}

	@Override
	public String updateAllUserTime() {
		String retInfo = "";
		try {
			serviceDao.updateAllUserTimeDao();
			retInfo = ReturnInfoGenerator.getSaveOKStr(menuId);
		} catch (Exception ex) {
			// Framework runtime exceptions pass through unchanged; anything else is logged and
			// wrapped in a save-error message.
			if(ex instanceof YssRuntimeException){
				throw (ServiceException)ex; 
			}
			logger.log(ex.getMessage());
			throw new ErrorMessageException(ex,ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId));
		}
		return retInfo;
	}

}
