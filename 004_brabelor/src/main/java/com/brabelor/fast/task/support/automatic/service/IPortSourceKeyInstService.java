package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.PortSourceKeyInst;
import com.brabelor.fast.task.support.automatic.pojo.PortSourceKeyStatus;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

/**
 * 端口数据接口源关键字数据进程实例关系表 服务类
 */
@RestfulSupported
public interface IPortSourceKeyInstService extends IServiceBus {

    /**
     * 添加源关键字进程实例信息
     * @param portSourceKeyInstList
     */
    String addSourceKeyInstInfo(List<PortSourceKeyInst> portSourceKeyInstList);

    /**
     * 删除源关键字
     * @param basePojos
     */
    String deleteBySourceKey(List<PortSourceKeyStatus> basePojos);

    /**
     * 根据源关键字查询
     * @param keyValue
     */
    List<PortSourceKeyInst> queryBySourceKey(String keyValue);

    /**
     * 根据id数组删除数据
     * @param idArray
     */
    void deleteByIds(List<String> idArray);
}
