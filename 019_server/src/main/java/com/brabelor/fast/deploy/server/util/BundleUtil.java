/*
 * Cannot be instantiated, because the private constructor always throws.
 */
package com.brabelor.fast.deploy.server.util;

public final class BundleUtil {

  private BundleUtil() throws Exception {
    throw new Exception("不允许实例化BundleUtil");
  }
}
