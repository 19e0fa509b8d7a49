/*
 * Serves one user's per-message-type settings: it loads them by user code and writes an edited
 * list back, through a DAO created once per service instance on the shared pool.
 */
package com.brabelor.fast.systemmanager.msgmanager.service;

import com.brabelor.fast.systemmanager.msgmanager.dao.UserMsgTypeConfigDao;
import com.brabelor.fast.systemmanager.msgmanager.dao.UserMsgTypeConfigSqlBuilder;
import com.brabelor.fast.systemmanager.support.msgmanager.api.IUserMsgTypeConfigService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;

import java.util.List;

public class UserMsgTypeConfigService extends
		ServiceBus<UserMsgTypeConfigService> implements
		IUserMsgTypeConfigService {
	private UserMsgTypeConfigDao userDao = null;

	public UserMsgTypeConfigService() throws Exception {
		userDao = new UserMsgTypeConfigDao(
				DbPoolFactory.getInstance().getPool(),
				new UserMsgTypeConfigSqlBuilder());
		// Sharing the instance with the inherited dao field keeps base-class operations on the
		// same table.
		dao = userDao;
	}

	@Override
	public List<BasePojo> querryUserMsgConfigByUserCode(String userCode) {
		return userDao.queryUserConfigByUserCode(userCode);
	}

	@Override
	public String updateUserMsgTypeList(List<BasePojo> userList) {
		String retInfo = "";
		try {
			// 功能，把传过来的值放到数据库中去。
			userDao.updateUserTable(userList);
			// Reached only if updateUserTable did not throw, so the success text always follows a
			// completed update.
			retInfo = ReturnInfoGenerator.getUpdateOKStr(menuId);
		} catch (Exception ex) {
			// Framework runtime exceptions propagate as they are; other failures are logged and
			// replaced by the save-error message for menuId, with the cause kept attached.
			if (ex instanceof YssRuntimeException) {
				throw (ServiceException) ex;
			} else {
				this.logger.log("更新数据出错", ex);
				throw new ErrorMessageException(ex,
						ReturnInfoGenerator.getOperErrMsg(
								MvcConstant._CodeSaveErr, menuId));
			}
		}
		return retInfo;
	}
}
