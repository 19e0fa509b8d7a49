/*
 * Bundles a Navigation and a postCodes string into the single JSON body that
 * INavigationController.insert accepts, marked ControllerMixArgu so the service side can take its
 * properties as separate arguments.
 */
package com.brabelor.fast.systemmanager.support.navigation.vo;

import com.brabelor.fast.systemmanager.support.navigation.pojo.Navigation;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

@ControllerMixArgu
public class InsertNavigationVo
{
  private Navigation navigation;
  private String postCodes;

  public Navigation getNavigation()
  {
    return this.navigation;
  }

  public void setNavigation(Navigation navigation) {
    this.navigation = navigation;
  }

  public String getPostCodes() {
    return this.postCodes;
  }

  public void setPostCodes(String postCodes) {
    this.postCodes = postCodes;
  }
}
