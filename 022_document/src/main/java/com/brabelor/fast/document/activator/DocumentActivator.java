/*
 * OSGi bundle activator for the document module: start only hands the context to the base
 * activator, and the three hooks below it are left empty.
 */
package com.brabelor.fast.document.activator;

import com.brabelor.framework.api.bundle.BaseInternalApplicationActivator;

import org.osgi.framework.BundleContext;

/**
 * 文档中心的插件激活器
 */
public class DocumentActivator extends BaseInternalApplicationActivator {

  @Override
  public void start(BundleContext context) throws Exception {
    super.start(context);
  }

  /**
   * Empty, so stopping the bundle does no module-specific cleanup beyond the base class.
   */
  @Override
  protected void doStop(BundleContext context) {

  }

  @Override
  protected void registerManageInterface(BundleContext context) {

  }

  @Override
  protected void registerBundleOperInterface(BundleContext context) {

  }

}
