package com.brabelor.fast.mq.manager.service;

import com.fasterxml.jackson.databind.JsonNode;
import com.brabelor.fast.webplus.support.modle.ResultDto;

/**
 * User-level publish configuration. Unlike the system variant, save also takes role rows.
 * Subscriber roles are handled per app and subscriber through the selected and unselected role
 * lists and saveSubscribeRoles.
 */
public interface IUserCfgPublishService extends IBasePublishService {

    /**
     * 保存用户发布配置.
     *
     * @param insertedRows
     *            新增数据
     * @param updatedRows
     *            编辑数据
     * @param deletedRows
     *            删除数据
     * @param roleRows
     *            角色数据
     * @param importantLevelRows
     *            重要等级数据
     * @return 操作结果
     */
    public ResultDto save(JsonNode insertedRows, JsonNode updatedRows, JsonNode deletedRows, JsonNode roleRows, JsonNode importantLevelRows);

    /**
     * 获取树表格底部面板表格角色数据.
     *
     * @param appCode
     *            应用代码.
     * @param topicCode
     *            主题代码.
     * @param msgTypeCode
     *            消息类型代码.
     * @return 树表格底部面板数据
     */
    public ResultDto getBzoneFootRoleGridData(String appCode, String topicCode, String msgTypeCode);

    /**
     * 获取订阅指定消息的选中角色列表.
     *
     * @param appCode
     *            应用代码
     * @param subscriberId
     *            当前登陆用户ID.
     * @return 操作结果
     */
    public ResultDto getSelectedRoles(String appCode, String subscriberId);

    /**
     * 获取订阅指定消息的未选中角色列表.
     *
     * @param appCode
     *            应用代码
     * @param subscriberId
     *            当前登陆用户ID.
     * @return 操作结果
     */
    public ResultDto getUnselectedRoles(String appCode, String subscriberId);

    /**
     * 保存订阅角色.
     *
     * @param appCode
     *            应用代码
     * @param subscriberId
     *            当前登陆用户ID.
     * @param topicCode
     *            选中主题代码.
     * @param msgTypeCode
     *            选中消息类型代码.
     * @param insertedRows
     *            新增数据
     * @param deletedRows
     *            删除数据
     * @return 操作结果
     */
    public ResultDto saveSubscribeRoles(String appCode, String subscriberId, String topicCode, String msgTypeCode, JsonNode insertedRows,
            JsonNode deletedRows);
}
