/*
 * Declares per-user message type settings: read a user's configuration by user code, then write
 * back the edited BasePojo list, with the update reporting its outcome as a String.
 */
package com.brabelor.fast.systemmanager.support.msgmanager.api;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

@RestfulSupported
public abstract interface IUserMsgTypeConfigService
  extends IServiceBus
{
  public abstract List<BasePojo> querryUserMsgConfigByUserCode(String userCode);

  public abstract String updateUserMsgTypeList(List<BasePojo> msgTypeList);
}
