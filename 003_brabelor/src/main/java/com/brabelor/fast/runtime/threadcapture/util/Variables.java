package com.brabelor.fast.runtime.threadcapture.util;

import com.brabelor.framework.api.util.FileStorePathUtil;

import java.io.File;

/**
 * 文件存放地址
 */
public class Variables {
    /** 线程堆栈生成--文件路径 */
    public static String THREADCAPTURE_SAVE_PATH = new FileStorePathUtil().getFastTempDir() + "threadcapture" + File.separator;
    
    /** 线程堆栈生成--相隔小时数 */
    public static int THREADCAPTURE_KEEP_HOURS = 4;
    
    /** CPU最大占用率 */
    public static int THREADCAPTURE_GENERATE_MAX_CPU = 60;
    
    /** 内存最大占用率 */
    public static int THREADCAPTURE_GENERATE_MAX_ROM = 80;
}
