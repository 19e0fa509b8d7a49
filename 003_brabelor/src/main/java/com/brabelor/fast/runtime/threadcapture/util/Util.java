/*
 * Holds constants and static helpers for thread capture: an occupancy limit of 90, run-count
 * codes, duration-unit codes, a capture expiry of 4 hours in milliseconds and a thread-name
 * prefix. The validators check IPv4 text, port text and capture file names, and a builder renders
 * a failure RetInfo as a JSON reply string.
 */
package com.brabelor.fast.runtime.threadcapture.util;

import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.mvc.returninfo.RetInfo;
import com.brabelor.mvc.returninfo.ReturnObj;

/**
 * 保存一些常用变量
 */
public class Util {
    /** 最大占用率 */
    public static final int MaxOccupy = 90;
    
    /** 一次性可指定任务执行次数 */
    public static final int ONCE = 1;
    
    /** 多次性可指定任务执行次数 */
    public static final int MULTIPLE = 2;
    
    /** 指定时长类型-分钟 */
    public static final int Minute = 1;
    
    /** 指定时长类型-小时 */
    public static final int Hour = 2;
    
    /** 指定时长类型-天 */
    public static final int Day = 3;
    
    /** 指定时长类型-秒 */
    public static final int Second = 4;
    
    /** 抓取任务过期时间（毫秒） */
    public static final int CAPTURETASKEXPIRETIME = 4 * 3600 * 1000;
    
    /** 线程名前缀 */
    public static final String THREADNAME_PREFIX = "ThreadTrackCapture_";
    
    /**
     * IP合法性校验
     * 
     * @param ip
     *            IP地址
     * @return 合法则返回true，否则返回false
     */
    public static boolean isValidIPv4(String ip) {
        if (StringUtil.IsNullOrEmptyT(ip)) {
            return false;
        } else {
            // The address must split on literal dots into exactly four parts.
            String[] ipPart = ip.split("\\.");
            if (ipPart.length != 4) {
                return false;
            } else {
                for (String item : ipPart) {
                    if (!StringUtil.isInteger(item)) {
                        return false;
                    } else {
                        int iPart = Integer.valueOf(item);
                        if (iPart < 0 || iPart > 255) {
                            return false;
                        }
                    }
                }
                return true;
            }
        }
    }
    
    /**
     * 端口合法性校验
     * 
     * @param port
     *            端口号
     * @return 合法则返回true，否则返回false
     */
    public static boolean isValidPort(String port) {
        if (StringUtil.IsNullOrEmptyT(port)) {
            return false;
        } else {
            if (!StringUtil.isInteger(port)) {
                return false;
            } else {
                int iPort = Integer.valueOf(port);
                // Accepted range is 1 to 65534; "0" and "65535" are rejected.
                if (iPort < 1 || iPort > 65534) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }
    
    /**
     * 验证是否是合法的线程堆栈文件名
     * 
     * @param fileName
     *            文件名--带扩展名
     * @return 合法则返回true，否则返回false
     */
    public static boolean isValidThreadCaptureFile(String fileName) {
        if (StringUtil.IsNullOrEmptyT(fileName)) {
            return false;
        } else {
            // Only ".txt" or ".zip" names pass, and the suffix check is case-sensitive.
            if (!fileName.endsWith(".txt") && !fileName.endsWith(".zip")) {
                return false;
            } else {
                // The shortest name ThreadCaptureTool.getCaptureFilename can give, plus an
                // extension, is 33 characters: a 7-character IP, 1-digit port, 8-digit date,
                // 6-digit time, 3-digit milliseconds, four underscores and ".txt".
                if (fileName.length() < 33) {
                    // 文件名长度不够
                    return false;
                } else {
                    String mainFileName = fileName.substring(0, fileName.length() - 4);
                    String[] parts = mainFileName.split("_");
                    // Drops the four-character extension and requires exactly five
                    // underscore-separated parts, matching ip_port_date_time_millis; the content
                    // of each part is not checked.
                    if (parts.length != 5) {
                        // 组成部分不对
                        return false;
                    }
                    return true;
                }
            }
        }
    }
    
    /**
     * 获取操作错误信息
     * 
     * @param infoCode
     *            消息提示码
     * @param operType
     *            请求类型
     * @param detail
     *            详细信息
     * @return JSON字符串
     */
    public static String getOperErrorStr(String infoCode, String operType, String detail) {
        // The reply is marked "Fault", and detail is stored as both memo and detail info. The
        // result is the JSON of a ReturnObj prefixed with the framework's RetInfo title constant.
        RetInfo info = new RetInfo(MvcConstant._SYS_INFO);
        info.setInfoCode(infoCode);
        info.setOperType(operType);
        info.setOperRes("Fault");
        info.setMemo(detail);
        info.setDetailInfo(detail);
        ReturnObj retObj = new ReturnObj();
        retObj.setRET_INFO(info);
        return MvcConstant._JSONRetInfoTitle + JsonUtil.toString(retObj);
    }
    
    /**
     * 设置操作成功的消息
     * 
     * @param info
     *            返回对象
     * @param infoCode
     *            消息代码
     * @param detail
     *            详细
     */
    private static void setOperOkInfoPojo(RetInfo info, String infoCode, String detail) {
        // Fills success fields on a RetInfo the caller supplies; unlike the error builder, it sets
        // the info type explicitly and uses a fixed "Success" memo.
        info.setInfoCode(infoCode);
        info.setInfoType(MvcConstant._TypeInfo);
        info.setOperRes("Success");
        info.setMemo("Success");
        info.setDetailInfo(detail);
    }
}
