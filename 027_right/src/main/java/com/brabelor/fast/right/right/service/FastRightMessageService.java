/*
 * Tells users through the message center that their data or function permissions changed. Each
 * entry point first resolves a list of user codes: from the user/post data table, from a single
 * code, or from every checked user. It then hands that list to SendSocketMessageForUsers, which
 * filters by data type, builds a UserMessage, serializes it to JSON and queues an
 * ExcuteRightMsgTask on a private thread pool. The tasks share the volatile publisher field, and a
 * task whose send fails replaces the publisher under a lock on this service and retries once.
 */
package com.brabelor.fast.right.right.service;

import com.brabelor.fast.right.right.dao.UserPostDataDao;
import com.brabelor.fast.right.right.dao.UserPostDataSqlbuilder;
import com.brabelor.fast.right.support.right.service.IFastRightMessageService;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.msgcenter.UserInfoProducer;
import com.brabelor.framework.api.msgcenter.UserMessage;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.msg.TopicPublisher;
import com.brabelor.framework.msg.mq.MessageQueueException;
import com.brabelor.framework.msg.mq.TopicNames;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 数据权限、功能权限刷新通知
 */
public class FastRightMessageService implements IFastRightMessageService {

    private Logger logger = LogManager.getLogger(getClass());

    /**
     * Read by every task and swapped only inside the synchronized block in ExcuteRightMsgTask;
     * volatile so that a replacement made on one pool thread is seen by tasks on the others.
     */
    private volatile TopicPublisher publisher = null;

    private UserPostDataDao userPostDataDao = null;

    private ThreadPoolExecutor threadPoolExecutor = null;

    private IUserDataService userDataService = null;

    /**
     * Throws MessageQueueException if the first publisher cannot be created, so no instance exists
     * without one.
     */
    public FastRightMessageService() throws MessageQueueException {
        publisher = new TopicPublisher(TopicNames.MSGCENTER);
        userPostDataDao = new UserPostDataDao(DbPoolFactory.getInstance().getPool(),new UserPostDataSqlbuilder());
        // Up to 8 core and 30 total threads, idle extra threads end after 30 seconds, and at most
        // 100 tasks wait; under the default rejection policy, a further task while all 30 threads
        // are busy and the queue is full makes execute throw RejectedExecutionException to the
        // caller.
        threadPoolExecutor = new ThreadPoolExecutor(8, 30, 30,
                TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(100));
    }

    @Override
    public void SendSocketMessageForDataRight(String appCode,String funCode,String dataType,List<String> datatCodes) {

        // 根据数据权限编码类型、数据权限值查找所影响的用户
        List<String> userCodes = userPostDataDao.getUserCodeByPortAndType(dataType,datatCodes);

        // The data type is checked only after this lookup, inside SendSocketMessageForUsers.
        SendSocketMessageForUsers(appCode,funCode,userCodes,dataType);

    }

    @Override
    public void SendSocketMessageForUser(String appCode,String funCode,String userCode,String dataType) {

        List<String> userCodes = new ArrayList<String>();
        userCodes.add(userCode);

        SendSocketMessageForUsers(appCode,funCode,userCodes,dataType);

    }

    @Override
    public void SendSocketMessageForAllUsers(String appCode, String dataType) {
        // Created on first use and kept for later calls.
        if(null == userDataService){
            userDataService = YssServiceFactory.getInstance().createService(IUserDataService.class);
        }
        HashMap<String, String> userMap = userDataService.getAllCheckedUserMap();
        if(null != userMap) {
            List<String> userCodes = new ArrayList<String>();
            userCodes.addAll(userMap.keySet());
            // The function code is fixed to "DataRightsAssignment" here; a null user map sends
            // nothing.
            SendSocketMessageForUsers(appCode, "DataRightsAssignment", userCodes, dataType);
        }
    }

    @Override
    public void SendSocketMessageForUsers(String appCode,String funCode,List<String> userCodes,String dataType) {

        // Null or empty targets mean there is no one to notify.
        if(null == userCodes || userCodes.size() == 0){
            return ;
        }

        // Only the data types "1", "GROUP" and "AssType" are sent; any other value, for example
        // "2", returns without sending.
        if(null == dataType || !(  dataType.equals("1") || dataType.equals("GROUP") || dataType.equals("AssType") )){
            return;
        }

        UserMessage message = null;
        try {
            Application app = new Application();
            app.setAppCode(appCode);
            // The app name is set to the code as well.
            app.setAppName(appCode);
            SysFun fun = new SysFun();
            fun.setC_FUN_CODE(funCode);
            message = UserInfoProducer.createMessage(dataType, app, fun, "");
            message.setLog2Db(false);
            message.setTargetType(0);
            message.setTargets(userCodes);
            message.setSendDate(new Date());
            message.setSender("YSSRIGHT");

            // 异步推送Socket消息
            ExcuteRightMsgTask task = new ExcuteRightMsgTask(JsonUtil.toString(message));
            // The message is serialized before hand-off, so the task holds only a string and the
            // UserMessage is not shared across threads.
            threadPoolExecutor.execute(task);

        } catch (MessageQueueException ex) {
            // Send failures never reach this handler, because sending happens later inside the
            // task.
            logger.error("权限刷新通知失败：" +ex.getMessage(),ex);
        }

    }

    /**
     * 多线程处理刷新权限消息，发送失败时重建发布者后重试一次
     */
    class ExcuteRightMsgTask implements Runnable{

        private String message ;

        public ExcuteRightMsgTask(String message){
            this.message = message;
        }

        public void run() {
            // Snapshot of the publisher, so the check below can tell whether another task has
            // already replaced it.
            TopicPublisher current = publisher;
            try {
                current.send(message);
            } catch (MessageQueueException ex) {

                try{
                    synchronized (FastRightMessageService.this) {
                        // Replace only if no one replaced it since the snapshot, so several tasks
                        // that fail together create a single new publisher and all retry on it.
                        if (publisher == current) {
                            publisher = new TopicPublisher(TopicNames.MSGCENTER);
                        }
                        current = publisher;
                    }
                    // Only one retry is made; a second failure is logged with the first error's
                    // message and the retry's exception as cause, and the message is dropped.
                    current.send(message);
                }catch (Exception e){
                    logger.error("权限刷新消息发送失败："+ex.getMessage(),e);
                }

            }
        }
    }

}
