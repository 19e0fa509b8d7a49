/*
 * Declares lookups of port source keys by database link. It does not extend IServiceBus.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.PortSourceKey;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

/**
 * 端口数据接口源关键字 服务类
 */
@RestfulSupported
public interface IPortSourceKeyService {

    List<PortSourceKey> queryPortSourceKeyByDbLink(String dbLink);

    /**
     * Returns only the key strings rather than whole PortSourceKey records.
     */
    List<String> queryKeyByDbLink(String dbLink);
}
