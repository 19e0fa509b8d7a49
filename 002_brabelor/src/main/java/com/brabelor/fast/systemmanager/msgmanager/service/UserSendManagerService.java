/*
 * Manages which users and posts are barred from sending message types: it queries the user-send
 * configuration by post or by type, saves edits, and answers a send-permission question by
 * delegating to the message manager service. A single DAO built at construction serves the queries
 * and updates. The inherited menuId is shared state: two methods overwrite it, and later success
 * or error messages on the same instance use the changed value.
 */
package com.brabelor.fast.systemmanager.msgmanager.service;

import com.brabelor.fast.systemmanager.msgmanager.dao.UserSendConfigDao;
import com.brabelor.fast.systemmanager.msgmanager.dao.UserSendConfigSqlBuilder;
import com.brabelor.fast.systemmanager.support.msgmanager.api.IUserSendManagerService;
import com.brabelor.fast.systemmanager.support.msgmanager.pojo.UserSendConfig;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.msgcenter.IMsgMangerService;
import com.brabelor.framework.api.msgcenter.UserMessageImpl;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;

import java.util.List;

public class UserSendManagerService extends ServiceBus<UserSendManagerService>
		implements IUserSendManagerService {

	private UserSendConfigDao userSendDao = null;

	/**
	 * Compared case-insensitively against the message manager's string result.
	 */
	private final String TRUE = "TRUE";

	public UserSendManagerService() {
		userSendDao = new UserSendConfigDao(DbPoolFactory.getInstance()
				.getPool(), new UserSendConfigSqlBuilder());
		dao = userSendDao;
	}

	@Override
	public QueryRes queryDataByUserPost(BasePojo condObj) {
		QueryRes queryRes = new QueryRes();
		try {
			List<BasePojo> resultList = userSendDao.queryDataByCondition(condObj);
			fillResultObject(queryRes, resultList, 0, null,
					menuId);
		} catch (Exception ex) {
			queryRes.setOperRes("Fault");
			logger.error(ex.getMessage());
			throw new ServiceException(ex.getMessage());
		}

		return queryRes;
	}
	@Override
	public QueryRes queryDataByMsgType(BasePojo condObj) {
		QueryRes queryRes = new QueryRes();
		try {
			List<BasePojo> resultList = userSendDao.queryDataByCondition(condObj);
			// Setting menuId before filling the result labels it with the user-send menu, and the
			// value stays for later calls on this instance.
			menuId = "MsgUserSendConfig";
			fillResultObject(queryRes, resultList, 0, null,
					menuId);
		} catch (Exception ex) {
			queryRes.setOperRes("Fault");
			logger.error(ex.getMessage());
			throw new ServiceException(ex.getMessage());
		}
		
		return queryRes;
	}

	@Override
	public String updateDataByUserPost(List<BasePojo> dataList,
			List<BasePojo> condList) {
		String retInfo = "";
		try {
			// 功能，把传过来的值放到数据库中去。
			userSendDao.updateUserSendTable(dataList, condList);
			// Only the first element's msgType is checked: an empty one switches menuId so the
			// success or error text names the user-send menu.
			if (dataList != null && dataList.size() > 0
					&& StringUtil.IsNullOrEmpty(((UserSendConfig) dataList.get(0)).getMsgType())) {
				//未指定消息类型时使用人员发送配置菜单
				menuId = "MsgUserSendConfig";
			}
			retInfo = ReturnInfoGenerator.getUpdateOKStr(menuId);
		} catch (Exception ex) {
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
	/** 
	 * @see com.brabelor.fast.systemmanager.support.msgmanager.api.IUserSendManagerService#checkHaveRighttoSendMsg(java.lang.String, java.lang.String)
	 */
	@Override
	public BasePojo checkHaveRighttoSendMsg(String userCode, String msgType) {
		IMsgMangerService service = YssServiceFactory.
				getInstance().createService(IMsgMangerService.class);
		UserMessageImpl um = new UserMessageImpl();
		um.setMsgType(msgType);
		um.setSender(userCode);
		// Send type 2 avoids the shortcut that allows type 1 outright, so the user and post rules
		// are actually evaluated.
		um.setSendType(2);
		UserSendConfig p = new UserSendConfig();
		boolean flag;
		try {
			flag = TRUE.equalsIgnoreCase(service.isUserHaveRightToSendMsg(um));
			p.setIsSend(flag ? 1 : 0);
			// sendValue reports, as "1" or "0", the log-to-database flag that the check may have
			// set on um.
			p.setSendValue(um.isLog2Db() ? "1" : "0");
		} catch (Exception e) {
			// Any failure from the check becomes a ServiceException carrying only its message.
			logger.error(e.getMessage());
			throw new ServiceException(e.getMessage());
		}
		return p;
	}
}
