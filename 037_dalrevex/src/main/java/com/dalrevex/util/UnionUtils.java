/*
 * Static bcdhex_to_aschex ignores its input and always returns an empty string.
 */
package com.dalrevex.util;

public class UnionUtils {

  public static String bcdhex_to_aschex(byte[] encData) {
    return "";
  }

}
