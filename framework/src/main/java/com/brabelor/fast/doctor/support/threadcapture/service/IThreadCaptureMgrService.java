package com.brabelor.fast.doctor.support.threadcapture.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;

/** The thread-capture plans (T_S_MT_THREAD_PLAN). */
public interface IThreadCaptureMgrService extends IServiceBus {
}
