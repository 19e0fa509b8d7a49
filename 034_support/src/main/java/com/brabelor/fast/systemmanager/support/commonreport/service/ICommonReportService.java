package com.brabelor.fast.systemmanager.support.commonreport.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

/**  
 * 公共树代码服务
 */
@RestfulSupported
public interface ICommonReportService extends IServiceBus {

}
