package com.brabelor.fast.atomicdata.support.dict.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

/**
 * 自动化定制字典（T_S_AUTOMATIC_CUST_DICT）的业务处理接口
 */
@RestfulSupported
public interface IAutomaticCustomizeDictService extends IServiceBus {

}
