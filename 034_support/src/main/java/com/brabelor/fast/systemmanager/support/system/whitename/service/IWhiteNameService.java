/*
 * Adds nothing to IServiceBus beyond the RestfulSupported annotation it carries.
 */
package com.brabelor.fast.systemmanager.support.system.whitename.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

@RestfulSupported
public interface IWhiteNameService extends IServiceBus {

}
