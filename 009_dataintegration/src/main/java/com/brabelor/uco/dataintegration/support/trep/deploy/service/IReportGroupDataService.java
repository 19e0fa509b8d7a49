/*
 * Marker service contract that declares no calls of its own; it only extends IServiceBus and
 * carries @RestfulSupported.
 */
package com.brabelor.uco.dataintegration.support.trep.deploy.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

@RestfulSupported
public interface IReportGroupDataService extends IServiceBus {

}
