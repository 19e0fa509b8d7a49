/*
 * Loads the monitor module's localized messages through NLS once, when the class is first loaded,
 * using its qualified class name as the bundle name.
 */
package com.brabelor.fast.monitor;

import com.brabelor.framework.i18n.Msg;
import com.brabelor.framework.i18n.NLS;

/**
 * 
 * @ClassName: MonitorI18n
 * @Description: 资源解析类
 *
 */
public class MonitorI18n extends Msg {

    private static String BUNDLE_NAME = MonitorI18n.class.getName();

    static {
        NLS.initializeMessages(BUNDLE_NAME, MonitorI18n.class);
    }

    protected MonitorI18n() {}
}
