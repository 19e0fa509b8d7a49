/*
 * Marks the navigation data-right provider as restful-supported, with all operations taken from
 * IDataRightProvider.
 */
package com.brabelor.fast.systemmanager.support.navigation.service;

import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.right.service.IDataRightProvider;

@RestfulSupported
public abstract interface INavigationDataRightService extends IDataRightProvider
{
}
