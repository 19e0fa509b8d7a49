package com.brabelor.framework.service;

import com.brabelor.framework.api.license.License4Client;

/** The licence of this installation. */
public interface IBaseLicenseService {

	License4Client getLicense() throws Exception;
}
