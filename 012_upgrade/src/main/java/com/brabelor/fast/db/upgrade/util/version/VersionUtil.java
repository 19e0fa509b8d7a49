package com.brabelor.fast.db.upgrade.util.version;

import java.util.Comparator;

public final class VersionUtil {

  private VersionUtil() {
  }

  /**
   * 剥离出版本
   */
  public static String paser(String version) {
    // Strips a leading non-digit prefix, "V1.2" gives "1.2"; an empty string throws.
    return version.substring(0, 1).matches("^[0-9]") ? version : version.replaceFirst("[^0-9\\.]+", "");
  }

  /**
   * 比较版本
   */
  public static int compare(String version1, String version2) {
    return compare(version1, version2, null);
  }

  /**
   * Whether the version lies strictly between min and max (both bounds excluded).
   */
  public static boolean within(String nV, String min, String max) {
    return compare(nV, min, null) > 0 && compare(nV, max, null) < 0;
  }

  public static int compare(String version1, String version2, Comparator<String> comparator) {
    if (version1 == null && version2 == null) {
      return 0;
    } else if (version1 == null) {
      return -1;
    } else if (version2 == null) {
      return 1;
    }

    // Dot, dash and underscore separate segments alike.
    String[] v1 = version1.trim().split("\\.|-|_");
    String[] v2 = version2.trim().split("\\.|-|_");

    int maxLen = Math.min(v1.length, v2.length);

    int diff = 0;
    for (int i = 0; i < maxLen; i++) {
      if ((diff = compareTo(v1[i], v2[i], comparator)) != 0) {
        break;
      }
    }

    // With equal shared segments, the version with more segments is greater: "1.2.1" > "1.2".
    return diff != 0 ? diff : v1.length - v2.length;
  }

  /**
   * Compares two version segments: the longer one is greater, equal lengths are compared
   * with the given comparator or lexically.
   */
  protected static int compareTo(String v1, String v2, Comparator<String> comparator) {
    int diff = 0;
    // Longer segment wins before any character comparison, so "10" beats "9" without parsing
    // numbers.
    if ((diff = v1.length() - v2.length()) != 0) {
      return diff;
    }
    if (comparator != null) {
      return comparator.compare(v1, v2);
    } else {
      return v1.compareTo(v2);
    }
  }
}
