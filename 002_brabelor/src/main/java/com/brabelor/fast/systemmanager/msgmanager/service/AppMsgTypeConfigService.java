/*
 * Exposes the application-wide message type configuration to the MVC layer: it reads every
 * configured type and saves an edited list, both through one DAO built at construction on the
 * shared DB pool.
 */
package com.brabelor.fast.systemmanager.msgmanager.service;

import com.brabelor.fast.systemmanager.msgmanager.dao.AppMsgTypeConfigDao;
import com.brabelor.fast.systemmanager.msgmanager.dao.AppMsgTypeConfigSqlBuilder;
import com.brabelor.fast.systemmanager.support.msgmanager.api.IAppMsgTypeConfigService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;

import java.util.List;

public class AppMsgTypeConfigService extends ServiceBus<AppMsgTypeConfigService> implements IAppMsgTypeConfigService {
	private AppMsgTypeConfigDao appDao = null;
	public AppMsgTypeConfigService() {
		appDao = new AppMsgTypeConfigDao(DbPoolFactory.getInstance().getPool(), new AppMsgTypeConfigSqlBuilder());
		// The inherited dao field is pointed at the same instance, so base-class helpers work on
		// this table too.
		dao = appDao;
	}
	@Override
	public List<BasePojo> queryAllSysMsgType() {
		return appDao.queryAppConfig();
	}
	@Override
	public String updateAppMsgTypeList(List<BasePojo> appList) {
		String retInfo = "";
		try {
			// 功能，把传过来的值放到数据库中去。
			appDao.updateAppTable(appList);
			// The success text is built only after the DAO update returns, so a failing update
			// never reports success.
			retInfo  = ReturnInfoGenerator.getUpdateOKStr(menuId);
		} catch (Exception ex) {
			// Framework runtime exceptions pass through unwrapped; anything else is logged and
			// wrapped with the save-error message for the current menuId.
			if (ex instanceof YssRuntimeException) {
				throw (ServiceException) ex;
			} else {
				this.logger.log("更新数据出错", ex);
				throw new ErrorMessageException(ex, ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId));
			}
		}
		return retInfo;
	}
}
