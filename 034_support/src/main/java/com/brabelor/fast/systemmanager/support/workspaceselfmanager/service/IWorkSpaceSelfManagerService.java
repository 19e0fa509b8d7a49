/*
 * Method-less service-bus interface, marked @RestfulSupported, used as
 * IWorkSpaceSelfManagerController's service type.
 */
package com.brabelor.fast.systemmanager.support.workspaceselfmanager.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

@RestfulSupported
public interface IWorkSpaceSelfManagerService extends IServiceBus {
}
