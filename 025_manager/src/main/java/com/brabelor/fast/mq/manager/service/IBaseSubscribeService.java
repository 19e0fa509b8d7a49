package com.brabelor.fast.mq.manager.service;

import com.brabelor.fast.webplus.support.modle.ResultDto;

/**
 * 消息主题与消息类型配置管理. 管理系统与用户同时进行消息发布、订阅配置的管理
 */
public interface IBaseSubscribeService extends IBaseConfigService {

    /**
     * 获取订阅者树数据.
     *
     * @return 树节点列表
     */
    public ResultDto getAzoneTreeData();
}
