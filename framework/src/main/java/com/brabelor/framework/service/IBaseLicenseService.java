/*
 * Service-bus interface that hands out this installation's licence as a License4Client; getLicense
 * may throw any exception.
 */
package com.brabelor.framework.service;

import com.brabelor.framework.api.license.License4Client;
import com.brabelor.framework.api.mvc.biz.IServiceBus;

/** The licence of this installation. */
public interface IBaseLicenseService extends IServiceBus {

	License4Client getLicense() throws Exception;
}
