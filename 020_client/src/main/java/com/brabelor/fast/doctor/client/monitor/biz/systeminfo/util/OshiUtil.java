/*
 * Each call builds a new OSHI SystemInfo, written fully qualified because it shares a name with
 * the local SystemInfo, and wraps its OS and hardware in a fresh snapshot.
 */
package com.brabelor.fast.doctor.client.monitor.biz.systeminfo.util;

import com.brabelor.fast.doctor.client.monitor.biz.systeminfo.pojo.SystemInfo;

/**
 * 
 * 获取系统信息
 */
public class OshiUtil {
    private OshiUtil() {
    }

    public static SystemInfo getSystemInfo() {
        oshi.SystemInfo si = new oshi.SystemInfo();

        return new SystemInfo(si.getOperatingSystem(), si.getHardware());
    }
}
