/*
 * Declares one operation, register, which takes a list of SysFun values and answers with a single
 * String.
 */
package com.brabelor.fast.right.support.right.service;

import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

/**
 * 权限服务
 */
@RestfulSupported
public interface IRightService extends IServiceBus {

    /**
     * Takes the whole list in one call and returns one String, so the signature gives no per-item
     * result.
     */
    String register(List<SysFun> sysFuns);
}
