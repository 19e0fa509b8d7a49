package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

/**
 * 流程用户分配设Service
 */
@RestfulSupported
public interface IAutomaticProcessUserService extends IServiceBus {

    /**
     * 根据流程编码查询流程执行用户
     *
     * @param processCode
     * @return
     */
    List<String> queryProcessUserListByProcessCode(String processCode);
}
