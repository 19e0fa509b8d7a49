/*
 * Declares the service for which users may send which message types, queried by user post or by
 * message type and then saved in bulk. checkHaveRighttoSendMsg answers for one user and one
 * message type.
 */
package com.brabelor.fast.systemmanager.support.msgmanager.api;

import com.brabelor.fast.systemmanager.support.msgmanager.vo.UpdateDataByUserPostVo;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.List;

@RestfulSupported
public abstract interface IUserSendManagerService
  extends IServiceBus
{
  public abstract QueryRes queryDataByUserPost(BasePojo condition);

  public abstract QueryRes queryDataByMsgType(BasePojo condition);

  /**
   * The link maps the controller method updateDataByUserPost, whose body is an
   * UpdateDataByUserPostVo, onto this method; the argument names dataList and condList match the
   * VO's property names, so renaming either side breaks the mapping.
   */
  @LinkControllerMethod(value={"updateDataByUserPost"}, arguTypes={UpdateDataByUserPostVo.class})
  public abstract String updateDataByUserPost(@LinkControllerMethodArgu("dataList") List<BasePojo> dataList, @LinkControllerMethodArgu("condList") List<BasePojo> condList);

  public abstract BasePojo checkHaveRighttoSendMsg(String userCode, String msgType);
}
