/*
 * Pairs a read of every system message type with a bulk update that reports its outcome as a
 * String, both exposed as a restful-supported service bus.
 */
package com.brabelor.fast.systemmanager.support.msgmanager.api;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

@RestfulSupported
public abstract interface IAppMsgTypeConfigService
  extends IServiceBus
{
  public abstract List<BasePojo> queryAllSysMsgType();

  public abstract String updateAppMsgTypeList(List<BasePojo> msgTypeList);
}
