/*
 * Declares an empty service-bus interface that adds no methods to IServiceBus.
 */
package com.brabelor.framework.api.task.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;

public interface ITaskMemberService extends IServiceBus
{
}
