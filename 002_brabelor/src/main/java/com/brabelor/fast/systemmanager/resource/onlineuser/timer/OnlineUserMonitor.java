/*
 * Periodic task that expires online users whose last-modify time is older than the allowed
 * heartbeat window. It reads the context's dynamic-user list on each run, removes stale entries,
 * and, when running distributed, publishes a delete message so other cluster nodes drop the same
 * user. The distributed flag is loaded once, when the class is loaded.
 */
package com.brabelor.fast.systemmanager.resource.onlineuser.timer;

import com.brabelor.fast.runtime.support.database.constant.ConnectTestConstant;
import com.brabelor.framework.api.common.pi.IUser;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.msg.cluster.ClusterTopicPublisher;
import com.brabelor.framework.msg.cluster.SyncInfoMessage;
import com.brabelor.framework.msg.mq.MessageQueueException;
import com.brabelor.framework.msg.mq.TopicNames;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.TimerTask;

public class OnlineUserMonitor extends TimerTask {
	static Logger logger = LogManager.getLogger(OnlineUserMonitor.class);
	/**
	 * Defaults to true, so a missing runtime.properties or a failed read leaves cluster sync on.
	 */
	private static boolean isDistributed = true;
	static{
		setDistributed();
	}

	private static void setDistributed() {
        try {
            FileStorePathUtil fileUtil = new FileStorePathUtil("global");
            PropertiesUtil propertiesUtil = new PropertiesUtil();
            String fileName = fileUtil.getFilePath() + "runtime.properties";
            File file = new File(fileName);
            if (file.exists()) {
                Properties properties = propertiesUtil.Properties(fileName);
                // Boolean.valueOf yields true only for "true" in any case; any other value, such
                // as "yes", turns sync off.
                isDistributed = Boolean.valueOf(properties.getProperty("distributed", "true"));
            }
        } catch (Exception ex) {
            logger.log("读取分布式状态失败!" + ex.getMessage());
        }
    }
	
	/**
	 * Errors are caught and logged rather than thrown, because an exception escaping a TimerTask
	 * would cancel its Timer and stop later checks.
	 */
	public void run() {
		try {
			logger.log("begin to check online users...");

			List<IUser> onlineUsers = ContextFactory.getContext().getAllOnlineDynamicUser();
			if (onlineUsers == null || onlineUsers.size() == 0) {
				return;
			}

			for (IUser user : onlineUsers) {
				if (null != user) {
					if (null == user.getLastModifyTime()) {
						logger.error("check online users->异常用户：" + JsonUtil.toString(user));
						// A user with no last-modify time cannot be aged, so it is removed at once
						// by its dynamic id and no cluster message is sent.
						ContextFactory.getContext().removeOnlineUserById(user.getUserDynamicId());
						continue;
					}
					// The limit in seconds is INTERVAL_TIME times TRY_TIMES, parsed on every
					// check; if those were 10 and 3, a user idle 31 seconds is removed, one idle
					// exactly 30 is kept.
					if (getTimeSoltDay(user.getLastModifyTime().getTime(), new Date().getTime()) > Integer.parseInt(ConnectTestConstant.INTERVAL_TIME) * Integer.parseInt(ConnectTestConstant.TRY_TIMES)) {
						ContextFactory.getContext().removeOnlineUser(user);
						if (isDistributed) {
							syncCluster(user);
						}
					}
				}
			}

			logger.log("end to check online users...");
		} catch (Exception ex) {
			logger.error(ex.getMessage());
			logger.error("OnlineUserMonitor->TimerTask异常:", ex);
		}
	}
	
	/* 两个毫秒时间点之间相差的秒数 */
	private int getTimeSoltDay(long timeFrom, long timeTo) {
		// Integer division truncates: from 1000 ms to 4500 ms gives 3 seconds; a future
		// last-modify time gives a negative value, so that user is never expired.
		return (int) ((timeTo - timeFrom) / 1000);
	}
	
	private void syncCluster(IUser targetUser) {
        if (targetUser == null) {
            return;
        }
        SyncInfoMessage di = new SyncInfoMessage();
        // Type, operation and the user's dynamic id are the fields a receiving node uses to
        // identify which online user to delete.
        di.setType("ONLINE_USER");
        di.setOper("ONLINE_USER_DELETE");
        di.setData(targetUser.getUserDynamicId());
        try {
			ClusterTopicPublisher.getInstance(TopicNames.ONLINE_USER).send(di);
			logger.log("发送删除用户的消息.....，用户修改时间为：{},系统时间为：{}", new Object[]{targetUser.getLastModifyTime(), new Date()});
		} catch (MessageQueueException e) {
			// A send failure is only logged; the local removal has already happened, so other
			// nodes may keep the user until their own monitor expires it.
			logger.log("同步更新在线用户失败！", e);
		}
    }

}
