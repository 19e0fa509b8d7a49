/*
 * Answers client connection tests. The per-user connectTest first refreshes that login's
 * last-activity time and publishes the updated user to the cluster. It then reports kickUserOff if
 * the session's dynamic id was marked as kicked, and otherwise the database status from the map
 * that the scheduled check fills. The no-argument connectTest reads only that map, so its answer
 * is as fresh as the last scheduled pass.
 */
package com.brabelor.fast.runtime.database.check.service.impl;

import com.brabelor.fast.runtime.support.database.check.service.IConnectTest;
import com.brabelor.fast.runtime.support.database.constant.ConnectTestConstant;
import com.brabelor.fast.runtime.support.database.pojo.AutoConnectConfig;
import com.brabelor.framework.api.common.pi.IUser;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.log.annotations.OperLog;
import com.brabelor.framework.msg.cluster.ClusterTopicPublisher;
import com.brabelor.framework.msg.cluster.SyncInfoMessage;
import com.brabelor.framework.msg.mq.MessageQueueException;
import com.brabelor.framework.msg.mq.TopicNames;
import com.brabelor.platform.support.user.util.YssCheckUser;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConnectTest extends ServiceBus<IConnectTest> implements IConnectTest {

    @Override
    @OperLog(Ignore = true)
    public String connectTest() {
        if(!checkDbStatus()){
            return "failure";
        }else{
            return "success";
        }
    }

    /**
     * 返回AutoConnectConfig对象,该对象中自动重联测试和自动重联间隔
     * @return 返回前台自动重连参数配置信息类
     */
    @Override
    @OperLog(Ignore = true)
    public AutoConnectConfig loadAutoConnectCfg() {
        AutoConnectConfig cfg = new AutoConnectConfig();
        // Try count and interval come from fixed constants, not from configuration.
        cfg.setTryTimes(ConnectTestConstant.TRY_TIMES);
        cfg.setIntervalTime(ConnectTestConstant.INTERVAL_TIME);
        return cfg;
    }

    @Override
    public String connectTest(String userCode, String dynamicId) {
        // 更新在线登录对象
        IUser user = refreshUserStatus(userCode, dynamicId);
        // 同步集群用户对象
        syncCluster(user);
        //判断此用户是否已经被踢
        List<String> dynamicIdList = YssCheckUser.dynamicIdList;
        Map<String,List<String>> CodeToDynamicIdListMap = YssCheckUser.userCodeToDynamicIdListMap;
        // The heartbeat update and cluster sync above run before this test, so a kicked session
        // still gets its time refreshed once. A kicked id is consumed: it is removed from the
        // global kicked list and from the user's id list, so a later call with the same id falls
        // through to the database check. List.contains is exact and case-sensitive, unlike the
        // matching in refreshUserStatus.
        if(dynamicIdList.contains(dynamicId)){  //判断此dynamicId是否在被踢的集合中
            dynamicIdList.remove(dynamicId);
            List<String> idList = CodeToDynamicIdListMap.get(userCode); //获取当前用户人名下所有的dynamicId集合
            idList.remove(dynamicId);
            return "kickUserOff";
        }else{
            return this.connectTest();
        }
    }

    /**
     * Null means no matching online login, so nothing is published. A MessageQueueException from
     * publishing is only logged and doesn't change the caller's result.
     */
    private void syncCluster(IUser targetUser){
        //如果在线用户为NULL直接返回
        if(targetUser == null)return;
        //否则同步集群用户状态
        SyncInfoMessage di = new SyncInfoMessage ();  // 同步实际在线信息
        di.setType("ONLINE_USER");
        di.setOper("ONLINE_USER_UPDATE_STATUS");
        di.setData(targetUser );
        try {
            ClusterTopicPublisher.getInstance(TopicNames.ONLINE_USER).send(di);  // 发送更改用户的时间
        } catch (MessageQueueException e) {
            logger.log("同步更新在线用户失败！",e);
        }
    }

    /**
     * 更新用户的登录状态
     * @param userCode // 用户登录名
     * @param dynamicId // 用户动态ID
     */
    private IUser refreshUserStatus(String userCode,String dynamicId){
        //得到上下文实例中所有在线的登录用户
        List<IUser> onlineUsers = ContextFactory.getContext().getAllOnlineDynamicUser();
        // A blank user code or dynamic id, or no online users, gives null at once.
        if(StringUtil.IsNullOrEmpty(userCode) || StringUtil.IsNullOrEmpty(dynamicId) ||
                onlineUsers == null || onlineUsers.size() == 0) return null;
        // 遍历所有在线用户，更新用户的最后修改时间即为用户最后的一次心跳时间及活动时间
        for(IUser user : onlineUsers){
            // Both user code and dynamic id must match, ignoring case. The first such login gets
            // the current time as its heartbeat and is returned, with that object updated
            // directly.
            if(userCode.equalsIgnoreCase(user.getC_USER_CODE())  // 确定出是哪个用户
                    && dynamicId.equalsIgnoreCase(user.getUserDynamicId())){  // 确定具体哪一个登录用户（多个窗口可能以同一个用户名登录的情况）
                user.setLastModifyTime(new Date());
                return user;
            }
        }
        return null;
    }


    /**
     * 数据库的检查
     * @return
     */
    private boolean checkDbStatus(){
        //获取保存数据源状态的哈希表
        Map<String,Boolean> dbStatusMap= AppContext.getInstance().getDbStatusMap();
        if (dbStatusMap!=null){
            Set<String> dbKeySet= dbStatusMap.keySet();
            for (String key : dbKeySet){
                // Only keys containing dbservice001 count. For example, keys
                // main_dbservice001=true and report_db=false still give true, and a missing map
                // also gives true.
                if(key.contains("dbservice001") && dbStatusMap.get(key).equals(new Boolean(false))){
                    return false;
                }
            }
        }
        return true;
    }
}
