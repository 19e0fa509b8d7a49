/*
 * Extends IServiceBus with three custom batch write hooks. Update and delete take SysFun lists,
 * while insert takes a BasePojo list.
 */
package com.brabelor.fast.webplus.support.service;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

@RestfulSupported
public interface IFunExtendService extends IServiceBus {



    public void customUpdate(List<SysFun> sysFunList);

    public void customDelete(List<SysFun> sysFunList);

    public void customInsert(List<BasePojo> pojoList);



}
