/*
 * Singleton factory that returns a new checker per call: "1" gives FileListCheckServie, "2" gives
 * FileCountCheckServie, and anything else, including null, gives RegularCheckService.
 */
package com.brabelor.fast.task.automatic.schedule.service.check;

/**
 * <p>Description：检查接口服务生成工厂类
 */
public final class FileInterfaceCheckFactory {
    private static FileInterfaceCheckFactory instance = new FileInterfaceCheckFactory();

    private FileInterfaceCheckFactory() {
    }

    public static FileInterfaceCheckFactory getInstance() {
        return instance;
    }

    public IFileInterfaceCheckService getCheckService(String checkType) {
        if ("1".equalsIgnoreCase(checkType)) {
            return new FileListCheckServie();
        } else if("2".equalsIgnoreCase(checkType)) {
            return new FileCountCheckServie();
        }else{
            return new RegularCheckService();
        }
    }

}
