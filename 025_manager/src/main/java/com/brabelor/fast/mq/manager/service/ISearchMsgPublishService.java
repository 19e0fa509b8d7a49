package com.brabelor.fast.mq.manager.service;

import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.framework.api.common.co.PageInation;

/**
 * Publish-side query service. It adds a paged B-zone grid query filtered by app, topic, message
 * type, publisher id and data type.
 */
public interface ISearchMsgPublishService extends IBasePublishService {

    /**
     * 查询B区表格.
     *
     * @param params
     *            分页参数
     * @param appCode
     *            应用代码
     * @param appName
     *            应用名称
     * @param topicCode
     *            主题代码
     * @param topicName
     *            主题名称
     * @param msgTypeCode
     *            消息类型代码
     * @param msgTypeName
     *            消息类型名称
     * @param publisherId
     *            发布者标识ID.
     * @param dataTypeCode
     *            数据类型代码.
     * @return 操作结果
     */
    public ResultDto getBzoneGridData(PageInation params, String appCode, String appName, String topicCode, String topicName, String msgTypeCode,
            String msgTypeName, final String publisherId, final String dataTypeCode);
}
