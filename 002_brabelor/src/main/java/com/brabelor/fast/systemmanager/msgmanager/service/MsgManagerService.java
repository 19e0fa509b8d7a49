/*
 * Implements the message center's checks against stored configuration: registering message types,
 * deciding whether a sender may send a given type, and reporting a user's subscriptions. Results
 * are the strings TRUE and FALSE rather than booleans, so callers compare text. Each method builds
 * its own DAO on the shared DB pool per call, so the class keeps no state apart from the two
 * constants. The send check also writes the save-to-database flag back onto the message it is
 * given.
 */
package com.brabelor.fast.systemmanager.msgmanager.service;

import com.brabelor.fast.systemmanager.msgmanager.dao.AppMsgTypeConfigDao;
import com.brabelor.fast.systemmanager.msgmanager.dao.AppMsgTypeConfigSqlBuilder;
import com.brabelor.fast.systemmanager.msgmanager.dao.UserMsgTypeConfigDao;
import com.brabelor.fast.systemmanager.msgmanager.dao.UserMsgTypeConfigSqlBuilder;
import com.brabelor.fast.systemmanager.msgmanager.dao.UserSendConfigDao;
import com.brabelor.fast.systemmanager.msgmanager.dao.UserSendConfigSqlBuilder;
import com.brabelor.fast.systemmanager.support.msgmanager.pojo.AppMsgTypeConfig;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.msgcenter.IMsgMangerService;
import com.brabelor.framework.api.msgcenter.UserMessageImpl;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.pojo.sysinit.MsgTypeInfo;
import com.brabelor.platform.support.dataservice.service.IPostDataService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MsgManagerService implements IMsgMangerService {
	private final String TRUE = "TRUE";
	private final String FALSE = "FALSE";
	
	@Override
	public void registerMsgType(List<MsgTypeInfo> msgInfoList) {
		AppMsgTypeConfigDao appDao = new AppMsgTypeConfigDao(
				DbPoolFactory.getInstance().getPool(),
				new AppMsgTypeConfigSqlBuilder());
		appDao.registerMsgType(msgInfoList);
	}
	@Override
	public String isUserHaveRightToSendMsg(UserMessageImpl um) throws Exception {
		if (StringUtil.IsNullOrEmpty(um.getMsgType()) || StringUtil.IsNullOrEmpty(um.getSender())) {
			//如果消息类型或者发送者为空, 则不控制
			return TRUE;
		}
		//处理系统管理消息类型配置
		AppMsgTypeConfigDao appDao = new AppMsgTypeConfigDao(
				DbPoolFactory.getInstance().getPool(), new AppMsgTypeConfigSqlBuilder());
		// The decision is a chain of early returns: no app config allows, isSend 0 denies,
		// sendType 1 allows, a sender without a user-send row allows, and only then are the
		// sender's posts compared.
		AppMsgTypeConfig config = appDao.queryAppConfigByMsgType(um.getMsgType());
		if (config == null) {
			// 如果没有配置, 则可以发送
			return TRUE;
		}
		if (config.getIsSend() == 0) {
			// 如果不能发送则说名不用做其他数据库操作, 直接返回 
			return FALSE;	
		} 
		// This side effect happens only when a config exists and sending is enabled; on the
		// earlier returns the log2Db flag of um is left untouched.
		um.setLog2Db(config.getIsSave() == 1);
		if (um.getSendType() == 1) {
			// 发送类型为1时不做用户发送控制, 直接退出
			return TRUE;
		}
		//处理权控制
		UserSendConfigDao userSendDao = new UserSendConfigDao(
				DbPoolFactory.getInstance().getPool(),
				new UserSendConfigSqlBuilder());
		if (!userSendDao.checkHaveDataByMsgTypeAndUserCode(um.getMsgType(), um.getSender())) {
			// 如果人员在数据库中没有配置,则直接退出
			return TRUE;
		} 
		// Post codes are collected so that one DAO query can test whether any of the sender's
		// posts is listed for this type; for example, posts A and B with a row for B give FALSE.
		List<String> postList = new ArrayList<String>();
		IPostDataService postService = YssServiceFactory.getInstance()
				.createService(IPostDataService.class);
		List<Post> postDataList = postService.getByUser(um.getSender());
		if (postDataList != null && postDataList.size() > 0) {
			for (Post info : postDataList) {
				postList.add(info.getC_POST_CODE());
			}
			if (userSendDao.checkHaveDataByMsgTypeAndPosts(um.getMsgType(), postList)) {
				//如果人员岗位数据在数据库中存在则不能发送
				return FALSE;
			} else {
				//如果人员岗位在数据库中不存在则能发送。
				return TRUE;
			}
			
		} else {
			// 如果用户岗位信息为空则不让发送。
			return FALSE;
		}
	}
	@Override
	public String isUserHaveSubscribedMsgType(String userCode, String msgType) {
		// A blank user or type is treated as subscribed; otherwise the DAO's boolean is mapped
		// onto the TRUE/FALSE strings.
		if (!StringUtil.IsNullOrEmpty(msgType) && !StringUtil.IsNullOrEmpty(userCode)) {
			UserMsgTypeConfigDao dao = new UserMsgTypeConfigDao(DbPoolFactory.getInstance().getPool(), new UserMsgTypeConfigSqlBuilder());
			boolean result = dao.queryUserConfigByUserCodeAndMsgType(userCode, msgType);
			return result ? TRUE : FALSE;
		} else {
			return TRUE;
		}
	}
	
	@Override
	public ArrayList<String> getAllUnsubscribeMsgTypesByUserCode(String userCode) {
		ArrayList<String> list = null;
		UserMsgTypeConfigDao dao = new UserMsgTypeConfigDao(DbPoolFactory.getInstance().getPool(), new UserMsgTypeConfigSqlBuilder());
		HashSet<String> resultList = dao.queryUnsubscribedMsgTypeByUserCode(userCode);
		
		// Never returns null: a null set from the DAO becomes an empty list, and copying the set
		// keeps each type once.
		if(resultList != null){
			//去重
			list = new ArrayList<String>(resultList);
		}else{
			list = new ArrayList<String>();
		}
		
		return list;
	}
	
}
