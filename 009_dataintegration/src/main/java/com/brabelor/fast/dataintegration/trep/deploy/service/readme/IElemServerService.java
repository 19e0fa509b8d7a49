/*
 * Marker service contract with no members beyond IServiceBus.
 */
package com.brabelor.fast.dataintegration.trep.deploy.service.readme;

import com.brabelor.framework.api.mvc.biz.IServiceBus;

public interface IElemServerService extends IServiceBus {

	
}
