package com.brabelor.fast.atomicdata.support.dict.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

/**
 * 系统关键字的业务处理接口
 */
@RestfulSupported
public interface ISysWordService extends IServiceBus {

}
