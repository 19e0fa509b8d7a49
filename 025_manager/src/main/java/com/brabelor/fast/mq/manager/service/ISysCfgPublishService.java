package com.brabelor.fast.mq.manager.service;

import com.fasterxml.jackson.databind.JsonNode;
import com.brabelor.fast.webplus.support.modle.ResultDto;

/**
 * System-level publish configuration. Save applies grid inserts, edits and deletes together with
 * important level rows.
 */
public interface ISysCfgPublishService extends IBasePublishService {

    /**
     * 保存系统发布配置.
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
