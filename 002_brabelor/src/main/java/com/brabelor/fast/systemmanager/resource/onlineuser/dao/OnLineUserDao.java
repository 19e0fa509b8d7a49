/*
 * Builds the list of online users from the application context's dynamic-user registry rather than
 * from a database query. doQuery copies each IUser into a new OnLineUser bean via toUserPojo and
 * marks it as online. The DbPool and SQLBuilder passed to the constructor go only to the
 * GeneralDao base.
 */
package com.brabelor.fast.systemmanager.resource.onlineuser.dao;

import com.brabelor.fast.systemmanager.support.resource.onlineuser.pojo.OnLineUser;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.pi.IUser;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.context.ContextFactory;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class OnLineUserDao extends GeneralDao {
	public OnLineUserDao(DbPool dbPool, SQLBuilder sqlBuilder) {
		super(dbPool, sqlBuilder);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List<BasePojo> doQuery() throws DataAccessException{
		Hashtable<String, IUser> onlineUserHash = new Hashtable<String, IUser>();
		List<BasePojo> userList = new ArrayList<BasePojo>();
		try {
			// The data source is the in-memory context, so results reflect only users currently
			// registered as online dynamic users; an empty registry yields an empty list.
			List<IUser> onlineUsers = ContextFactory.getContext().getAllOnlineDynamicUser();
			for (IUser iuser : onlineUsers) {
				OnLineUser userBean = toUserPojo(iuser);

				userBean.setN_checkStateId(1);
				userBean.setdLoginDateTime(userBean.getdLoginDateTime());
				userBean.setN_checkStateId(1);
				userBean.setOnlineUser("在线");
				userBean.setC_serverIp(userBean.getC_serverIp());

				// Keyed by user code, so a later user with the same code replaces the earlier map
				// entry, while the returned list still holds both beans.
				onlineUserHash.put(userBean.getC_USER_CODE(), iuser);
				((List) userList).add(userBean);
			}
		} catch (Exception e) {
			// Any failure, including one thrown by the context lookup or by a bean copy, is
			// rethrown wrapped so callers see a single DataAccessException type.
			throw new DataAccessException("获取用户信息数据出错",e);
		}

		return userList;
	}

	/**
	 * Copies field by field from the context user, so a field added to IUser is not carried over
	 * unless a setter call is added here.
	 */
	private OnLineUser toUserPojo(IUser userBean) {
		OnLineUser user = new OnLineUser();
		user.setC_CARD_NO(userBean.getC_CARD_NO());
		user.setC_CORP_ORG_CODE(userBean.getC_CORP_ORG_CODE());
		user.setC_DV_CARD_TYPE(userBean.getC_DV_CARD_TYPE());
		user.setC_DV_STATE(userBean.getC_DV_STATE());
		user.setC_IP(userBean.getC_IP());
		user.setC_MAC(userBean.getC_MAC());
		user.setC_MACHINENAME(userBean.getC_MACHINENAME());
		user.setD_USER_LIMIT(userBean.getD_USER_LIMIT());
		user.setC_USER_CODE(userBean.getC_USER_CODE());
		user.setC_USER_NAME(userBean.getC_USER_NAME());
		user.setdLoginDateTime(userBean.getdLoginDateTime());
		user.setC_serverIp(userBean.getC_serverIp());
		user.setC_CURR_VERSION(userBean.getC_CURR_VERSION());
		user.setC_WIN_USER(userBean.getC_WIN_USER());
		return user;
	}
	
}
