package com.brabelor.fast.mq.manager.service;

import com.fasterxml.jackson.databind.JsonNode;
import com.brabelor.fast.webplus.support.modle.ResultDto;

/**
 * User-level subscribe configuration. Save is scoped to one app code and subscriber id, and also
 * takes role rows.
 */
public interface IUserCfgSubscribeService extends IBaseSubscribeService {

    /**
     * 获取订阅者树数据.
     *
     * @return 树节点列表
     */
    @Override
    public ResultDto getAzoneTreeData();

    /**
     * 保存用户订阅配置.
     *
     * @param appCode
     *            应用代码
     * @param subscriberId
     *            订阅者标识ID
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
    public ResultDto save(String appCode, String subscriberId, JsonNode insertedRows, JsonNode updatedRows, JsonNode deletedRows,
            JsonNode roleRows, JsonNode importantLevelRows);
}
