package com.brabelor.fast.mq.manager.service;

import com.fasterxml.jackson.databind.JsonNode;
import com.brabelor.fast.webplus.support.modle.ResultDto;

/**
 * System-level subscribe configuration. It adds subscriber id management and a save taking the
 * same four row sets as the system publish save.
 */
public interface ISysCfgSubscribeService extends IBaseSubscribeService {

    /**
     * 添加订阅者标识ID.
     *
     * @param appCode
     *            应用代码
     * @param subscriberId
     *            订阅者标识ID
     * @return 操作结果
     */
    public ResultDto addSubscriberId(String appCode, String subscriberId);

    /**
     * 删除消息订阅者.
     *
     * @param appCode
     *            应用代码
     * @param subscriberId
     *            订阅者标识id
     * @return 操作结果
     */
    public ResultDto deleteSubscriberId(String appCode, String subscriberId);

    /**
     * 保存系统订阅配置.
     *
     * @param insertedRows
     *            新增数据
     * @param updatedRows
     *            编辑数据
     * @param deletedRows
     *            删除数据
     * @param importantLevelRows
     *            重要等级数据
     * @return 操作结果
     */
    public ResultDto save(JsonNode insertedRows, JsonNode updatedRows, JsonNode deletedRows, JsonNode importantLevelRows);
}
