/*
 * Declares the navigation service whose single insert is reached through INavigationController's
 * /insert path.
 */
package com.brabelor.fast.systemmanager.support.navigation.service;

import com.brabelor.fast.systemmanager.support.navigation.pojo.Navigation;
import com.brabelor.fast.systemmanager.support.navigation.vo.InsertNavigationVo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

@RestfulSupported
public abstract interface INavigationService extends IServiceBus
{
  /**
   * The link splits the controller's InsertNavigationVo body into these two parameters by matching
   * the argument names navigation and postCodes to the VO's property names, so these names must
   * stay in step with the VO.
   */
  @LinkControllerMethod(value={"insert"}, arguTypes={InsertNavigationVo.class})
  public abstract void insert(@LinkControllerMethodArgu("navigation") Navigation navigation, @LinkControllerMethodArgu("postCodes") String postCodes);
}
