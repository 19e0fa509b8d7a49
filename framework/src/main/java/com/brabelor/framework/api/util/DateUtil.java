package com.brabelor.framework.api.util;

/** Same API as {@link com.brabelor.framework.util.DateUtil}. */
public class DateUtil extends com.brabelor.framework.util.DateUtil {
}
