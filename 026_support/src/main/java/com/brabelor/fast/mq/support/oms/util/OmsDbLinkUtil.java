/*
 * Returns the OMS dblink name, reading the "oms_nosql_dblink" runtime property on the first call
 * and defaulting to "yss" when that key is absent.
 */
package com.brabelor.fast.mq.support.oms.util;

import com.brabelor.framework.api.util.file.PropertiesUtil;

import java.util.Properties;

public class OmsDbLinkUtil {

    private static String omsDblinkName = null;

    public static String getOmsDblinkName() {
        if (null != omsDblinkName) {

        } else {
            PropertiesUtil propertiesUtil = new PropertiesUtil();
            Properties properties = propertiesUtil.getRuntimeProperties();
            // The value is kept in the static field, so later calls skip the properties lookup and
            // never see a changed setting.
            omsDblinkName = properties.getProperty("oms_nosql_dblink", "yss");
        }
        return omsDblinkName;
    }
}
