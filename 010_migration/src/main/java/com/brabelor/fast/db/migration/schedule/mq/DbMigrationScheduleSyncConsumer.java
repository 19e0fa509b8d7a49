/*
 * Subscribes, once per class loader, to broadcast messages on the DB migration scheduler topic
 * tagged SCHEDULE_SYNC, and applies each one to the local DataMigrationSchedulerHolder. The
 * private constructor registers the subscription, and it runs during static initialization of the
 * instance field, so the first access to the class is enough to start consuming. The listener
 * reads the body of the first message in a batch as UTF-8 JSON. It then checks the message uuid
 * against the collection DataMigrationPlanManagerService.UUIDS, which this consumer shares with
 * that service, to decide whether to skip the message or change a plan's scheduler.
 */
package com.brabelor.fast.db.migration.schedule.mq;

import com.brabelor.fast.db.migration.schedule.service.DataMigrationPlanManagerService;
import com.brabelor.fast.db.migration.schedule.service.DataMigrationSchedulerHolder;
import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.common.message.MessageExt;
import com.brabelor.fast.mq.support.api.IConsumer;
import com.brabelor.fast.mq.support.api.YssMsgListener;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyContext;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyStatus;
import com.brabelor.fast.mq.support.reqvo.ConsumerReqInfo;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

/**
 * 定义了一个消息者用来接收调度策略更新的消息，
 */
 public class DbMigrationScheduleSyncConsumer {
    /**
     * Eager initialization: the subscription is made while the class loads, so an
     * MQClientException wrapped in YssRuntimeException surfaces as a class initialization failure
     * rather than from getInstance.
     */
    private static DbMigrationScheduleSyncConsumer instance = new DbMigrationScheduleSyncConsumer();

    protected static Logger logger = LogManager.getLogger(DbMigrationScheduleSyncConsumer.class);

    private DbMigrationScheduleSyncConsumer() {
        IConsumer consumer = YssServiceFactory.getInstance()
            .createService(IConsumer.class);
        // The listener is an inner, non-static class, so each instance is tied to the consumer
        // that registered it.
        ConsumerReqInfo consumerReqInfo = new ConsumerReqInfo(TopicConstants.DB_MIGRATION_SCHEDULER,new ConsumerCallbackListener());
        try {
            consumerReqInfo.setTag(MessageSubTopicConstants.SCHEDULE_SYNC);
            // In broadcast mode every consumer instance gets every message, so each node's
            // scheduler holder receives the same plan change.
            consumer.consumeBroadCastMsg(consumerReqInfo);
        } catch (MQClientException e) {
            throw new YssRuntimeException(e);
        }
    }

    public static DbMigrationScheduleSyncConsumer getInstance() {
        return instance;
    }

    class ConsumerCallbackListener implements YssMsgListener {
        public ConsumerCallbackListener() {
        }
        @Override
        public ConsumeConcurrentlyStatus consumeMessage(List<MessageExt> msgs,
                                                        ConsumeConcurrentlyContext context) {
            try {
                if(msgs != null && !msgs.isEmpty()) {
                    // Only msgs.get(0) is decoded; the other messages in the batch are not
                    // examined before CONSUME_SUCCESS is returned.
                    String scheduleSyncMsgStr = new String(msgs.get(0).getBody(), "UTF-8");
                    if(!StringUtil.IsNullOrEmpty(scheduleSyncMsgStr)) {
                        DbMigrationScheduleSyncMessage scheduleSyncMessage = JsonUtil.toBean(scheduleSyncMsgStr, DbMigrationScheduleSyncMessage.class);
                        // A uuid found in UUIDS is removed when it matches, so one recorded uuid
                        // suppresses a single message and a later message with the same uuid is
                        // applied.
                        if(!DataMigrationPlanManagerService.UUIDS.contains(scheduleSyncMessage.getUuid())) {
                            String planCode = scheduleSyncMessage.getPlanCode();
                            String triggerRule = scheduleSyncMessage.getTriggerRule();
                            DataMigrationSchedulerHolder schedulerHolder = DataMigrationSchedulerHolder.getInstance();
                            // UPDATE removes the existing scheduler before creating one from the
                            // new trigger rule, so the plan is left with one scheduler. The action
                            // match is case-sensitive, and any action other than UPDATE or DELETE
                            // changes nothing.
                            if("UPDATE".equals(scheduleSyncMessage.getAction())) {
                                schedulerHolder.removerSchedulerByCode(planCode);
                                schedulerHolder.createDataMigrationScheduler(planCode, triggerRule);
                            } else if("DELETE".equals(scheduleSyncMessage.getAction())) {
                                schedulerHolder.removerSchedulerByCode(planCode);
                            }
                        } else {
                            logger.debug("收到了自己发出的调度更新同步消息忽略不处理");
                            DataMigrationPlanManagerService.UUIDS.remove(scheduleSyncMessage.getUuid());
                        }
                    }

                }
            } catch (Exception e) {
                // Decode, parse and scheduling failures are logged as errors. The message is still
                // acknowledged: a broadcast message is never redelivered.
                logger.error("解析调度同步消息出错！", e);
            }
            return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
        }
    }
}
