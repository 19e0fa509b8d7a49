package com.brabelor.fast.mq.manager.bo;

import com.brabelor.fast.webplus.support.modle.TreeEntity;

/**
 * Row of the configuration tree grid. It extends TreeEntity, so each row carries tree node fields
 * alongside the app, topic, message type and publisher or subscriber columns.
 */
public class ConfigTreeGridBo extends TreeEntity {
    /**
     * Serialization id; changing it stops previously serialized instances from deserializing.
     */
    private static final long serialVersionUID = -4529370626705853502L;

    private String appCode;
    private String appName;
    private String topicCode;
    private String topicName;
    private String msgTypeCode;
    private String msgTypeName;
    /**
     * These boolean fields keep the is prefix, but the accessors are isX and setX. Bean-based
     * mapping therefore sees the properties as presist, publish and subscribe, not isPresist,
     * isPublish and isSubscribe.
     */
    private boolean isPresist;
    private boolean isPublish;
    private boolean isSubscribe;
    /**
     * Importance level is held as a plain string; no value check is done here.
     */
    private String importantLevel;
    private String publisherId; // 发布者标识ID
    private String subscriberId; // 订阅者标识ID.
    private String dataTypeCode; // 数据类型标识字符串.
    private String dataTypeName; // 数据类型.
    /**
     * Role type is a string here, while the service interfaces take a RoleType value.
     */
    private String roleType; // 配置时选择的角色类型.

    /**
     * 获取应用代码.
     *
     * @return 应用代码
     */
    public String getAppCode() {
        return this.appCode;
    }

    /**
     * 获取主题代码.
     *
     * @return 主题代码
     */
    public String getTopicCode() {
        return this.topicCode;
    }

    /**
     * 获取消息类型代码.
     *
     * @return 消息类型代码
     */
    public String getMsgTypeCode() {
        return this.msgTypeCode;
    }

    /**
     * 获取应用名称.
     *
     * @return 应用名称
     */
    public String getAppName() {
        return this.appName;
    }

    /**
     * 获取主题名称.
     *
     * @return 主题名称
     */
    public String getTopicName() {
        return this.topicName;
    }

    /**
     * 获取消息类型名称.
     *
     * @return 消息类型名称
     */
    public String getMsgTypeName() {
        return this.msgTypeName;
    }

    /**
     * 是否持久化消息.
     *
     * @return 是否持久化消息
     */
    public boolean isPresist() {
        return this.isPresist;
    }

    /**
     * 是否可以发布消息.
     *
     * @return 是否可以发布消息
     */
    public boolean isPublish() {
        return this.isPublish;
    }

    /**
     * 是否可以订阅.
     *
     * @return 是否可以订阅
     */
    public boolean isSubscribe() {
        return this.isSubscribe;
    }

    /**
     * 获取消息重要性等级.
     *
     * @return 消息重要性等级字符串
     */
    public String getImportantLevel() {
        return this.importantLevel;
    }

    /**
     * 设置应用代码.
     *
     * @param appCode
     *            应用代码
     */
    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    /**
     * 设置主题代码.
     *
     * @param topicCode
     *            主题代码
     */
    public void setTopicCode(String topicCode) {
        this.topicCode = topicCode;
    }

    /**
     * 设置消息类型代码.
     *
     * @param msgTypeCode
     *            消息类型代码
     */
    public void setMsgTypeCode(String msgTypeCode) {
        this.msgTypeCode = msgTypeCode;
    }

    /**
     * 设置应用名称.
     *
     * @param appName
     *            应用名称
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * 设置主题名称.
     *
     * @param topicName
     *            主题名称
     */
    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    /**
     * 设置消息类型名称.
     *
     * @param msgTypeName
     *            消息类型名称
     */
    public void setMsgTypeName(String msgTypeName) {
        this.msgTypeName = msgTypeName;
    }

    /**
     * 设置是否持久化消息.
     *
     * @param isPresist
     *            是否持久化消息
     */
    public void setPresist(boolean isPresist) {
        this.isPresist = isPresist;
    }

    /**
     * 设置是否可以发布消息.
     *
     * @param isPublish
     *            是否可以发布消息
     */
    public void setPublish(boolean isPublish) {
        this.isPublish = isPublish;
    }

    /**
     * 设置是否可以订阅消息.
     *
     * @param isSubscribe
     *            是否可以订阅消息
     */
    public void setSubscribe(boolean isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    /**
     * 设置消息重要性等级.
     *
     * @param importantLevel
     *            消息重要性等级
     */
    public void setImportantLevel(String importantLevel) {
        this.importantLevel = importantLevel;
    }

    /**
     * Static accessor for the serialization id; being static, it is not a bean property of the
     * row.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * 获取发布者标识ID.
     *
     * @return 发布者标识ID
     */
    public String getPublisherId() {
        return publisherId;
    }

    /**
     * 获取订阅者标识ID.
     *
     * @return 订阅者标识ID
     */
    public String getSubscriberId() {
        return subscriberId;
    }

    /**
     * 设置发布者标识ID.
     *
     * @param publisherId
     *            发布者标识ID
     */
    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    /**
     * 设置订阅者标识ID.
     *
     * @param subscriberId
     *            订阅者标识ID
     */
    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    /**
     * 获取数据类型名称.
     *
     * @return 数据类型名称
     */
    public String getDataTypeName() {
        return dataTypeName;
    }

    /**
     * 设置数据类型名称.
     *
     * @param dataTypeName
     *            数据类型名称
     */
    public void setDataTypeName(String dataTypeName) {
        this.dataTypeName = dataTypeName;
    }

    /**
     * 获取数据类型标识字符串.
     *
     * @return 数据类型标识字符
     */
    public String getDataTypeCode() {
        return dataTypeCode;
    }

    /**
     * 设置数据类型标识字符.
     *
     * @param dataTypeCode
     *            数据类型标识字符
     */
    public void setDataTypeCode(String dataTypeCode) {
        this.dataTypeCode = dataTypeCode;
    }

    /**
     * 获取角色类型.
     *
     * @return 角色类型字符串
     */
    public String getRoleType() {
        return this.roleType;
    }

    /**
     * 设置角色类型.
     *
     * @param roleType
     *            角色类型字符串
     */
    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }
}
