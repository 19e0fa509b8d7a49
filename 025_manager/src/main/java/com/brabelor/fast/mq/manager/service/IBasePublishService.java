package com.brabelor.fast.mq.manager.service;

import com.brabelor.fast.webplus.support.modle.ResultDto;

/**
 * 消息主题与消息类型配置管理. 管理系统与用户同时进行消息发布、订阅配置的管理
 */
public interface IBasePublishService extends IBaseConfigService {

    /**
     * 获取发布者树数据.
     *
     * @return 树节点列表
     */
    public ResultDto getAzoneTreeData();

    /**
     * 添加发布者标识ID.
     *
     * @param appCode
     *            应用代码
     * @param publisherId
     *            发布者标识ID
     * @return 操作结果
     */
    public ResultDto addPublisherId(String appCode, String publisherId);

    /**
     * 删除消息发布者.
     *
     * @param appCode
     *            应用代码
     * @param publisherId
     *            发布者标识ID
     * @return 操作结果
     */
    public ResultDto deletePublisherId(String appCode, String publisherId);

    /**
     * 获取所有的发布者标识ID列表.
     *
     * @return 发布者标识ID列表
     */
    public ResultDto getPublisherIdList();
}
