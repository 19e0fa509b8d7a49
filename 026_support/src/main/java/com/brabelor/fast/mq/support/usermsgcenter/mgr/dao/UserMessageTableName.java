package com.brabelor.fast.mq.support.usermsgcenter.mgr.dao;

/**
 * @DESC 消息中心表名枚举
 */
public enum UserMessageTableName {
    /**
     * 用户消息表
     */
    message("T_S_MESSAGE"),
    /**
     * 配置表
     */
    msgCfg("T_M_CONFIG");

    private String value;

    UserMessageTableName(String value) {
        this.value = value;
    }

    /**
     * This returns the physical table name rather than the enum constant's name.
     */
    @Override
    public String toString() {
        return value.toString();
    }

}
