/*
 * Handles a request to trigger garbage collection and reports the result in a MonitorResponse. The
 * response holds either how many kilobytes of used heap fell across the call or the reason
 * collection did not run. The result code is 0 when collection was requested, 1 when explicit
 * collection is disabled, and 2 when an exception occurred.
 */
package com.brabelor.fast.task.monitor.rest.service.impl;

import com.brabelor.fast.task.monitor.rest.service.IJvmMonitorControlService;
import com.brabelor.fast.task.monitor.rest.service.pojo.MonitorResponse;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.lang.management.ManagementFactory;

/**
 * 如jvm增加参数 -XX:+DisableExplicitGC ,通过system.gc()指令无法主动回收内存，
 * JVM会将执行System.gc()的调用忽略掉，所有JVM参数内存新生代需要设大
 */
public class JvmMonitorControlService implements
        IJvmMonitorControlService {

    private static final Logger logger = LogManager
            .getLogger(JvmMonitorControlService.class);

    /**
     * Computed once at class load; only the exact flag -XX:+DisableExplicitGC among the JVM
     * arguments turns it off.
     */
    static final boolean GC_ENABLED = ManagementFactory.getRuntimeMXBean()
            .getInputArguments().contains("-XX:+DisableExplicitGC") ? false : true;

    @Override
    public MonitorResponse doGC() {
        MonitorResponse response = new MonitorResponse();
        int code = 0;
        String messageForReport = "";
        logger.log("进入主动回收GC服务");
        try {
            if (GC_ENABLED) {
                long before = (Runtime.getRuntime().totalMemory() - Runtime
                        .getRuntime().freeMemory());
                gc();
                long after = (Runtime.getRuntime().totalMemory() - Runtime
                        .getRuntime().freeMemory());
                // Integer division truncates, so 5000 bytes freed is reported as 4 KB.
                messageForReport = "本次操作回收了【" + (before - after) / 1024
                        + "】KB内存";

            } else {
                code = 1;
                messageForReport = "JVM被设置为禁止显示垃圾回收，如需JVM开启显示执行垃圾回收，请设置JVM参数：-XX:-DisableExplicitGC";

            }
        } catch (Exception e) {
            code = 2;
            messageForReport = "回收失败，原因是：" + e.getMessage();
        }
        logger.log("完成主动回收GC");
        response.setCode(code);
        response.setMsg(messageForReport);
        return response;
    }

    /**
     * Runtime.gc() is only a request, so the measured drop may be zero.
     */
    private void gc() {
        Runtime.getRuntime().gc();
    }
}
