package com.brabelor.framework.api.mvc.biz;

/** A business service: what the operation logs and interceptors of a call see of it. */
public interface IService extends IServiceBus {
}
