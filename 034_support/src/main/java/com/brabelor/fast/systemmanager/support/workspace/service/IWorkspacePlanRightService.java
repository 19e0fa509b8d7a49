/*
 * Adds no methods of its own; it joins IFunRightProvider with IServiceBus and marks the pair
 * @RestfulSupported.
 */
package com.brabelor.fast.systemmanager.support.workspace.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.right.service.IFunRightProvider;

@RestfulSupported
public interface IWorkspacePlanRightService extends IFunRightProvider, IServiceBus {
}
