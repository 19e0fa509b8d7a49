/*
 * Deletes SQL monitor files in the temp store whose names contain COSTTIME or EXECOUNT once their
 * last change is more than period days old, and removes the matching record for each file it
 * deletes.
 */
package com.brabelor.fast.doctor.client.sqlMonitor.service.impl;

import com.brabelor.fast.runtime.support.sqlMonitor.service.ISqlMonitorClearService;
import com.brabelor.fast.runtime.support.sqlMonitor.util.SqlMonitorTool;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;

/**
 * @Description 删除文件功能实现类（定时清理文件使用）
 */
public class SqlMonitorClearService implements ISqlMonitorClearService {

    @Override
    public void clear(int period) throws Exception {

        FileStorePathUtil fileUtil = new FileStorePathUtil("/yss_temp/");
        String path = fileUtil.getFilePath();
        path = PreventInjectionUtility.pathManipulation(path);
        File fileRoot = new File(path);
        File[] fileList = fileRoot.listFiles();
        // listFiles returns null when the directory is missing or cannot be listed, so there is
        // nothing to clear.
        if (fileList == null) {
            return;
        }

        // The 24L literal makes the day-to-millisecond product a long, so period 30 gives
        // 2,592,000,000 ms without int overflow.
        for (File file : fileList) {

            // 删除超过保留天数的监控文件
            if ((file.getName().contains("COSTTIME") || file.getName().contains("EXECOUNT"))
                    && System.currentTimeMillis() - file.lastModified() > period * 24L * 60 * 60 * 1000) {

                boolean result = file.delete();
                int tryCount = 0;
                // This allows up to ten retries after the first attempt. The record is removed
                // whether or not the file was finally deleted.
                while (!result && tryCount++ < 10) {
                    // 删除失败时回收资源后重试
                    System.gc();
                    result = file.delete();
                }
                SqlMonitorTool.deleteRecordByFileName(file.getName());

            }
        }

    }


}
