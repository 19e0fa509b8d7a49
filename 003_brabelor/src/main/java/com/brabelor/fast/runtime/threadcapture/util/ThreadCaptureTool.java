/*
 * Writes a text dump of every live thread in the current JVM to one file, in the layout of a
 * HotSpot full thread dump. captureThreadDump takes one snapshot from ThreadMXBean and writes a
 * header. It then builds, for each thread, a block with name, id, state, stack frames and owned
 * synchronizers, and appends that block to the file before moving to the next thread. Each frame
 * can carry lock notes from three sources: validWait for Object.wait frames, getLockStackFrame for
 * monitors locked at that exact frame, and a class-name match against the lock the thread is
 * waiting for. writeLineToFile opens, appends to and closes the file on every call, and only logs
 * errors. getCaptureFilename builds an ip_port_timestamp name.
 */
package com.brabelor.fast.runtime.threadcapture.util;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.management.LockInfo;
import java.lang.management.ManagementFactory;
import java.lang.management.MonitorInfo;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 线程堆栈生成工具
 */
public class ThreadCaptureTool {
    
    /** 日志对象 */
    private Logger logger = LogManager.getLogger(ThreadCaptureTool.class);
    
    /**
     * 生成线程堆栈信息
     * 
     * @param filePath
     *            存放线程堆栈文件的路径
     * @param fileName
     *            线程堆栈文件名称
     */
    public void captureThreadDump(String filePath, String fileName, Date now) {
        ThreadMXBean threadBean = ManagementFactory.getThreadMXBean();
        // Both flags ask the snapshot to include locked monitors and ownable synchronizers.
        // ThreadMXBean throws UnsupportedOperationException if the JVM cannot report them.
        ThreadInfo[] threadInfo = threadBean.dumpAllThreads(true, true);
        
        // 写入堆栈信息
        this.writeThreadDumpFileHeader(filePath, fileName, now);
        // The header has already been written, so the file gets a header even when the snapshot is
        // empty.
        if (threadInfo != null && threadInfo.length > 0) {
            for (ThreadInfo item : threadInfo) {
                StringBuilder strDump = new StringBuilder();
                
                // 存放线程名称
                String tname = "\"" + item.getThreadName() + "\"";
                
                // 获取锁信息
                LockInfo lockInfo = item.getLockInfo();
                
                // 获取监控的锁
                MonitorInfo[] monitorInfos = item.getLockedMonitors();
                
                // 获取锁同步器信息
                LockInfo[] lockedSynchronizers = item.getLockedSynchronizers();
                
                // 拼接生成基础属性
                strDump.append(tname + " tid=" + getHexString(item.getThreadId()) + " " + getStateDes(item.getThreadState()));
                // The line above prints the thread id as 16 hex digits (id 1 gives
                // 0x0000000000000001) followed by getStateDes text. This line adds the enum name,
                // so a waiting thread shows "in Object.wait()" and then "java.lang.Thread.State:
                // WAITING".
                strDump.append("\n   java.lang.Thread.State: " + item.getThreadState());
                
                // 获取堆栈信息
                StackTraceElement[] traceElements = item.getStackTrace();
                // A thread with no frames gets only its name lines and the synchronizer section.
                if (traceElements != null && traceElements.length > 0) {
                    
                    // 存放已经输出了的锁类，避免重复输出
                    List<String> lockClassNames = new ArrayList<String>();
                    for (StackTraceElement elem : traceElements) {
                        
                        // 组装输出文本
                        String strFileName = "Native Method";
                        if (!elem.isNativeMethod()) {
                            // Gives "File.java:42" for normal frames; an unknown file name prints
                            // as "null", and an unknown line prints as the negative number the
                            // frame reports.
                            strFileName = elem.getFileName() + ":" + elem.getLineNumber();
                        }
                        strDump.append("\n\tat " + elem.getClassName() + "." + elem.getMethodName() + "(" + strFileName + ")");
                        
                        // 输出等待状态
                        if (this.validWait(lockInfo, item.getThreadState(), elem.getClassName(), elem.getMethodName(), strFileName)) {
                            // 取状态锁的id
                            Integer idHashCode = lockInfo.getIdentityHashCode();
                            // Added only under a frame equal to java.lang.Object.wait(Native
                            // Method), and only while the thread is WAITING or TIMED_WAITING with
                            // lock info present.
                            strDump.append("\n\t- waiting on <" + getHexString(idHashCode) + "> (a " + lockInfo.getClassName() + ")");
                        }
                        
                        // 取匹配当前栈的第一个监视器信息
                        // 迭代过程中，按栈的顺序一个一个的进行匹配，栈匹配一次，锁的栈则不匹配
                        MonitorInfo monitorInfo = this.getLockStackFrame(monitorInfos, elem);
                        // Only the first monitor recorded for this exact frame is printed, so a
                        // frame that locked two monitors shows one "locked" line.
                        if (monitorInfo != null) {
                            // 取状态锁的id
                            Integer idHashCode = monitorInfo.getIdentityHashCode();
                            strDump.append("\n\t- locked <" + getHexString(idHashCode) + "> (a " + monitorInfo.getClassName() + ") ");
                        } else if (lockInfo != null) {
                            // 当匹配到的监控器没有，但线程在等待锁对象，则需要关注
                            String strLockClassName = lockInfo.getClassName();
                            String strPrefixLockClassName = null;
                            
                            if (strLockClassName.indexOf("$") >= 0) {
                                // For an inner lock class such as a.B$C the outer class a.B is
                                // kept, so frames running in a.B can also carry the note.
                                strPrefixLockClassName = strLockClassName.split("\\$")[0];
                            }
                            
                            // 如果锁对象类，和当前线程栈的类一致，则需要打印锁对象类；按外部类匹配时，已经打印过的外部类不重复输出
                            if (strLockClassName.equalsIgnoreCase(elem.getClassName()) || strPrefixLockClassName != null && strPrefixLockClassName.equalsIgnoreCase(elem.getClassName()) && !lockClassNames.contains(strPrefixLockClassName)) {
                                // Both names are recorded, but the list only blocks the
                                // outer-class match. For lock class a.B$C, the first a.B frame
                                // gets the note and later a.B frames do not, while every frame
                                // whose class is exactly a.B$C gets it.
                                lockClassNames.add(elem.getClassName());
                                lockClassNames.add(strPrefixLockClassName);
                                
                                // 取状态锁的id
                                Integer idHashCode = lockInfo.getIdentityHashCode();
                                // BLOCKED threads print "waiting to lock"; any other state prints
                                // "waiting on".
                                strDump.append("\n\t- " + (item.getThreadState() == Thread.State.BLOCKED ? "waiting to lock" : "waiting on") + " <" + getHexString(idHashCode) + "> (a " + lockInfo.getClassName() + ") ");
                            }
                        }
                    }
                }
                strDump.append("\n");
                strDump.append("\n   Locked ownable synchronizers:");
                // Lists synchronizers such as ReentrantLock owners held by this thread, or "None"
                // when the array is empty.
                if (lockedSynchronizers != null && lockedSynchronizers.length >= 1) {
                    for (LockInfo syncLockInfo : lockedSynchronizers) {
                        strDump.append("\n\t- <" + getHexString(syncLockInfo.getIdentityHashCode()) + "> (a " + syncLockInfo.getClassName() + ")");
                    }
                } else {
                    strDump.append("\n\t- None");
                }
                strDump.append("\n");
                
                // 每输出一个线程堆栈，则向堆栈文件中写入一条
                this.writeLineToFile(strDump.toString(), filePath, fileName);
            }
        }
    }
    
    /**
     * 获取线程堆栈文件名
     * 
     * @param ip
     *            IP
     * @param port
     *            port
     * @param date
     *            生成日期时间
     * @return 文件名
     */
    public String getCaptureFilename(String ip, int port, Date date) {
        String fileName = "";
        String strDateFormat = "yyyyMMdd_HHmmss_SSS";
        SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat);
        // Produces ip_port_yyyyMMdd_HHmmss_SSS without an extension. This is five
        // underscore-separated parts, the count Util.isValidThreadCaptureFile requires once a
        // ".txt" or ".zip" suffix is removed; the time uses the default time zone.
        fileName = ip + "_" + String.valueOf(port) + "_" + sdf.format(date);
        return fileName;
    }
    
    /**
     * 取匹配当前栈的第一个监视器信息
     * 
     * @param monitorInfos
     *            监视器信息集
     * @param elem
     *            第一层堆栈
     * @return 取匹配当前栈的第一个监视器信息
     */
    private MonitorInfo getLockStackFrame(MonitorInfo[] monitorInfos, StackTraceElement elem) {
        // 当前栈
        String className = elem.getClassName();
        String methodName = elem.getMethodName();
        String fileName = elem.getFileName();
        boolean nativeMethod = elem.isNativeMethod();
        int iLineNumber = elem.getLineNumber();
        
        if (monitorInfos != null && monitorInfos.length >= 1) {
            for (MonitorInfo item : monitorInfos) {
                // A monitor with no recorded frame can never be matched to any frame.
                if (item.getLockedStackFrame() == null) {
                    continue;// 为空跳过
                }
                
                // 完全匹配才算找到
                if ((item.getLockedStackFrame().getClassName() == null || item.getLockedStackFrame().getClassName().equals(className)) && (item.getLockedStackFrame().getMethodName() == null || item.getLockedStackFrame().getMethodName().equals(methodName)) && (item.getLockedStackFrame().getFileName() == null || item.getLockedStackFrame().getFileName().equals(fileName)) && item.getLockedStackFrame().isNativeMethod() == nativeMethod && item.getLockedStackFrame().getLineNumber() == iLineNumber) {
                    // The match needs equal native flag and line number, and equal class, method
                    // and file name unless the monitor's frame leaves that value null.
                    return item;
                }
            }
            return null;
        } else {
            return null;
        }
    }
    
    /**
     * 是否是线程堆栈中的等待状态
     * 
     * @param lockInfo
     *            锁对象信息
     * @param state
     *            线程状态
     * @param className
     *            线程类名
     * @param methodName
     *            线程方法
     * @param fileName
     *            文件名
     * @return 是否是线程堆栈中的等待状态
     */
    private boolean validWait(LockInfo lockInfo, Thread.State state, String className, String methodName, String fileName) {
        // The frame is rebuilt as "class.method(file)" and compared ignoring case; the caller
        // passes "Native Method" as the file for native frames, which is what makes the match
        // possible.
        if (lockInfo != null && lockInfo.getClassName() != null && (Thread.State.WAITING == state || Thread.State.TIMED_WAITING == state) && "java.lang.Object.wait(Native Method)".equalsIgnoreCase(className + "." + methodName + "(" + fileName + ")")) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * 将long转为16进制字符串
     * 
     * @param val
     *            long值
     * @return 16进制字符串
     */
    private String getHexString(long val) {
        // Pads with sixteen zeros and keeps the last sixteen characters, so 255 becomes
        // 0x00000000000000ff; a negative value already has sixteen hex digits.
        String strVal = "0000000000000000" + Long.toHexString(val);
        // 取末尾16个字符
        strVal = strVal.substring(strVal.length() - 16);
        return "0x" + strVal;
    }
    
    /**
     * 取线程状态描述文字
     * 
     * @param state
     *            线程状态
     * @return 线程状态描述文字
     */
    private String getStateDes(Thread.State state) {
        // TERMINATED and any other value fall through to "terminated"; TIMED_WAITING is always
        // shown as "waiting on condition".
        switch (state) {
            case NEW:
                return "new";
            case RUNNABLE:
                return "runnable";
            case BLOCKED:
                return "blocked";
            case WAITING:
                return "in Object.wait()";
            case TIMED_WAITING:
                return "waiting on condition";
            case TERMINATED:
            default:
                return "terminated";
        }
    }
    
    /**
     * 写入线程堆栈文件头信息
     * 
     * @param filePath
     *            存放线程堆栈文件的路径
     * @param fileName
     *            线程堆栈文件名称
     */
    public void writeThreadDumpFileHeader(String filePath, String fileName, Date now) {
        String strDateFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat);
        String strJVMName = System.getProperty("java.vm.name");
        String strJVMVersion = System.getProperty("java.vm.version");
        String strJVMMode = System.getProperty("java.vm.info");
        
        // The timestamp line is followed by "Full thread dump <vm name> (<vm version> <vm
        // info>):". The header is appended, so an existing file keeps its earlier content above
        // it.
        String strHeader = sdf.format(now) + "\n" + "Full thread dump " + strJVMName + " (" + strJVMVersion + " " + strJVMMode + "):\n";
        this.writeLineToFile(strHeader, filePath, fileName);
    }
    
    /**
     * 向文件的末尾写入一行
     * 
     * @param strcontent
     *            每行的内容
     * @param filePath
     *            文件路径
     * @param fileName
     *            文件名
     */
    public void writeLineToFile(String strcontent, String filePath, String fileName) {
        // The parts are joined with no separator in between, so filePath must end with one, as the
        // threadcapture path in Variables does.
        String strFilePath = filePath + fileName;
        String newLine = System.getProperty("line.separator");
        // The platform line separator ends each write, while the text built in captureThreadDump
        // uses "\n" inside a block.
        String strContent = strcontent + newLine;
        RandomAccessFile raf = null;
        try {
            // 过滤相对路径，使其进入安全
            strFilePath = PreventInjectionUtility.pathManipulation(strFilePath);
            File file = new File(strFilePath);
            // 文件不存在时，创建目录和文件
            if (!file.exists()) {
                // Creates missing parent directories first. A bare file name has no parent, and
                // the resulting exception is only logged.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // "rwd" mode makes each write of file content reach the storage device synchronously.
            raf = new RandomAccessFile(file, "rwd");
            // Seeking to the current length appends instead of overwriting.
            raf.seek(file.length());
            // The bytes use the platform default charset.
            raf.write(strContent.getBytes());
        } catch (Exception e) {
            this.logger.error("写入线程堆栈文件出错", e);
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    this.logger.error("关闭线程堆栈文件出错", e);
                }
            }
        }
    }
}
