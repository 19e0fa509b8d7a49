/*
 * Declares the lookup of parameter data for a monitor index, returned as an IndexParamVo, either
 * filtered by an IndexParamType or with the parameters linked together.
 */
package com.brabelor.fast.doctor.server.support.monitor.service.crud.param;

import com.brabelor.fast.doctor.server.support.monitor.enums.IndexParamType;
import com.brabelor.fast.doctor.server.support.monitor.pojo.vo.IndexParamVo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;

/**
 * Implementations must also meet the contract of IServiceBus, which this interface extends.
 */
public interface IMonitorIndexParamService extends IServiceBus {

    /**
     * 获取监控指标参数数据
     *
     * @param indexCode
     * @param paramType
     * @return
     */
    IndexParamVo getIndexParams(String indexCode, IndexParamType paramType);


    /**
     * 将参数关联好
     *
     * @param indexCode
     * @return
     */
    IndexParamVo getLinkedParams(String indexCode);

}
