/*
 * Bundle activator that takes all its behavior from BaseSupportActivator.
 */
package com.brabelor.fast.sso.support.activator;

import com.brabelor.framework.api.bundle.BaseSupportActivator;

public class SsoSupportActivator extends BaseSupportActivator {

}
