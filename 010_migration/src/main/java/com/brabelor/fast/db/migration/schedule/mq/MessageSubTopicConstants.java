/*
 * Holds the message tag that DbMigrationScheduleSyncConsumer subscribes with.
 */
package com.brabelor.fast.db.migration.schedule.mq;

/**
 * 消息中tag标签的类型
 */
public interface MessageSubTopicConstants {
    String SCHEDULE_SYNC="SCHEDULE_SYNC";
}
