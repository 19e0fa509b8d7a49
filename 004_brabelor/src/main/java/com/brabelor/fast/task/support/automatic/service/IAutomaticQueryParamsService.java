/*
 * Declares a RESTful contract that does not extend IServiceBus; it reports a send-log flag and
 * returns the set of QueryParam values for a function code.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.task.msgpush.model.QueryParam;

import java.util.Set;

@RestfulSupported
public interface IAutomaticQueryParamsService {

    /**
     * 获取是否发送日志的标识
     *
     * @return boolean
     */
    boolean getSendLogFlag();

    /**
     * 根据功能号查询参数set
     *
     * @param funCode
     * @return
     */
    Set<QueryParam> getQueryPramByFuncode(String funCode);
}
