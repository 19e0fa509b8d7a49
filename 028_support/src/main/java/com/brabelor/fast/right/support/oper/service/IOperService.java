package com.brabelor.fast.right.support.oper.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

/**
 *
 * 功能说明：操作
 *
 */
@RestfulSupported
public interface IOperService extends IServiceBus {
 
}
