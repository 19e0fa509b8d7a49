/*
 * Service contract, marked for REST exposure, that returns the list of distributed version records
 * and may throw any checked Exception.
 */
package com.brabelor.fast.systemmanager.support.version.service;

import com.brabelor.fast.systemmanager.support.version.pojo.DistributedVersoin;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

@RestfulSupported
public interface IDistributedVersionService extends IServiceBus {

	List<DistributedVersoin> getDistributedVersion() throws Exception;

}
