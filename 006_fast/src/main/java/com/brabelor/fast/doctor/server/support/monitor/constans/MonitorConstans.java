/*
 * Holds constant values for monitoring, currently the bundle path for monitoring index
 * internationalization.
 */
package com.brabelor.fast.doctor.server.support.monitor.constans;

/**
 * 监控常量相关
 */
public final class MonitorConstans {

    private MonitorConstans() {
    }

    /**
     * 监控指标国际化路径
     */
    public static final String BUNDLE_PATH = "/admin/monitor";

}
