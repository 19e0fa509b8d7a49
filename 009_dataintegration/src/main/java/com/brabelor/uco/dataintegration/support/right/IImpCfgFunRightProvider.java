/*
 * Marker contract with no members; it merges the function-right provider with the service bus for
 * import configurations.
 */
package com.brabelor.uco.dataintegration.support.right;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.right.service.IFunRightProvider;

@RestfulSupported
public interface IImpCfgFunRightProvider extends IFunRightProvider, IServiceBus {

}
