/*
 * Carries the two UserSendConfig lists for updateDataByUserPost as one request body marked
 * ControllerMixArgu. Its property names dataList and condList match the argument names on the
 * service method.
 */
package com.brabelor.fast.systemmanager.support.msgmanager.vo;

import com.brabelor.fast.systemmanager.support.msgmanager.pojo.UserSendConfig;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

@ControllerMixArgu
public class UpdateDataByUserPostVo
{
  private List<UserSendConfig> dataList;
  private List<UserSendConfig> condList;

  public List<UserSendConfig> getDataList()
  {
    return this.dataList;
  }

  public void setDataList(List<UserSendConfig> dataList) {
    this.dataList = dataList;
  }

  public List<UserSendConfig> getCondList() {
    return this.condList;
  }

  public void setCondList(List<UserSendConfig> condList) {
    this.condList = condList;
  }
}
