/*
 * Declares a single query that turns a PortQueryParam into a PortParam.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.PortParam;
import com.brabelor.fast.task.support.automatic.pojo.PortQueryParam;

/**
 * <p>类功能说明：组合参数接口 </p>
 *
 */

public interface IAutomaticPortParamService {

    PortParam query(PortQueryParam param);

}
