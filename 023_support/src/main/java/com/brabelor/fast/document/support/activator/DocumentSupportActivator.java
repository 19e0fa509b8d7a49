/*
 * Declares an activator that adds no members to BaseSupportActivator, so all its behavior is
 * inherited.
 */
package com.brabelor.fast.document.support.activator;

import com.brabelor.framework.api.bundle.BaseSupportActivator;

public class DocumentSupportActivator extends BaseSupportActivator {

}
