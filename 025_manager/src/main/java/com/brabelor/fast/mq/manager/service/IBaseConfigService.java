package com.brabelor.fast.mq.manager.service;

import com.fasterxml.jackson.databind.JsonNode;
import com.brabelor.fast.mq.manager.util.RoleType;
import com.brabelor.fast.mq.support.manager.util.MsgCodeType;
import com.brabelor.fast.webplus.support.modle.ResultDto;

/**
 * 消息主题与消息类型配置管理. 管理系统与用户同时进行消息发布、订阅配置的管理
 */
public interface IBaseConfigService {

    /**
     * 获取树表格数据.
     *
     * @param role
     *            配置类型.
     * @param leaf
     *            指定rank属性节点的leaf属性值.
     * @param appCode
     *            应用代码.
     * @param appName
     *            应用名称.
     * @param topicCode
     *            主题代码.
     * @param topicName
     *            主题名称.
     * @param msgTypeCode
     *            消息类型代码.
     * @param msgTypeName
     *            消息类型名称.
     * @param importantLevel
     *            消息重要性等级.
     * @param dataTypeCode
     *            数据类型代码.
     * @return 树表格数据.
     */
    public ResultDto getBzoneTreeGridData(RoleType role, boolean leaf, String appCode, String appName, String topicCode,
            String topicName, String msgTypeCode, String msgTypeName, final String importantLevel, String dataTypeCode);

    /**
     * 获取树表格底部面板数据.
     *
     * @param roleType
     *            配置类型，可选项：系统、用户配置.
     * @param appCode
     *            应用代码.
     * @param topicCode
     *            主题代码.
     * @return 树表格底部面板数据
     */
    public ResultDto getBzoneFootGridData(RoleType roleType, String appCode, String topicCode);

    /**
     * 获取B区树表格的消息类型数据.
     *
     * @param appCode
     *            应用代码.
     * @param topicCode
     *            主题代码.
     * @return B区树表格消息类型数据
     */
    public ResultDto getMsgTypeTreeList(String appCode, String topicCode);

    /**
     * 获取主题数据或消息类型数据.
     *
     * @param type
     *            消息类型
     * @param appCode
     *            应用代码
     * @return 树节点列表
     */
    public ResultDto getTopicOrMsgTypeList(MsgCodeType type, String appCode);

    /**
     * 添加业务主题.
     *
     * @param appCode
     *            应用代码
     * @param topicCode
     *            业务主题代码
     * @param topicName
     *            业务主题名称
     * @return 操作结果
     */
    public ResultDto addTopic(String appCode, String topicCode, String topicName);

    /**
     * 添加消息类型.
     *
     * @param appCode
     *            应用代码
     * @param topicCode
     *            业务主题代码
     * @param msgCode
     *            消息类型代码
     * @param msgName
     *            消息类型名称
     * @return 操作结果
     */
    public ResultDto addMsgType(String appCode, String topicCode, String msgCode, String msgName);

    /**
     * 删除树表格中指定的节点数据.
     *
     * @param appCode
     *            应用代码.
     * @param topicCode
     *            主题代码.
     * @param msgTypeCode
     *            消息类型代码.
     * @return 操作结果
     */
    public ResultDto delete(String appCode, String topicCode, String msgTypeCode);

    /**
     * 填充重要等级列表.
     *
     * @param result
     *            要返回的操作结果对象.
     */
    public void loadImportantLevel(ResultDto result);

    /**
     * 填充关闭模式列表.
     *
     * @param result
     *            要返回的操作结果对象.
     */
    public void loadCloseMode(ResultDto result);

    /**
     * 填充字体列表.
     *
     * @param result
     *            要返回的操作结果对象.
     */
    public void loadFontFamily(ResultDto result);

    /**
     * 填充字样列表.
     *
     * @param result
     *            要返回的操作结果对象.
     */
    public void loadFontType(ResultDto result);

    /**
     * 填充通知位置列表.
     *
     * @param result
     *            要返回的操作结果对象.
     */
    public void loadNoticePos(ResultDto result);

    /**
     * 填充通知样式列表.
     *
     * @param result
     *            要返回的操作结果对象.
     */
    public void loadNoticeStyle(ResultDto result);

    /**
     * 保存树表格表头.
     *
     * @param type
     *            操作类型（系统配置、用户配置）
     * @param insertedRows
     *            新增数据
     * @param updatedRows
     *            修改后数据
     * @param deletedRows
     *            被删除数据
     * @return 操作结果
     */
    public ResultDto saveShowGrid(RoleType type, JsonNode insertedRows, JsonNode updatedRows, JsonNode deletedRows);
}
