/*
 * Path helpers for the store directories: getMinOffset lists one directory and returns the
 * smallest numeric file name in it, and isCommitLogFile decides from the path string alone.
 */
package com.brabelor.fast.mq.manager.util;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.StringUtil;

import java.io.File;

/**
 * @Title: MQ消息中心主机的通用方法
 * @Description: 提供一系列静态方法
 */
public class Util {

    private static Logger logger=LogManager.getLogger(Util.class);

    /**
     * 获取指定文件目录下最小的Offset值，取目录中以数字命名的文件名的最小值.
     * @param commitLogFilePath Commit或者Offset文件目录
     * @return 返回最小的Offset, 目录为空返回0, 路径为空或获取异常返回-1;
     */
    public static long getMinOffset(String commitLogFilePath){
        File file=null;
        File[]fileList=null;

        long lMinOffset=0;

        // True until the first numeric file is seen, which then becomes the minimum; a directory
        // holding only subdirectories or non-numeric names returns 0, the same as an empty one.
        boolean bIsFirst=true;

        if(StringUtil.IsNullOrEmptyT(commitLogFilePath)){
            return -1;
        }

        try{
            file =new File(commitLogFilePath);
            // listFiles returns null when the path is not a directory or cannot be read; the
            // length check then throws and the catch returns -1.
            fileList=file.listFiles();

            if(fileList.length<1){
                return 0;
            }

            for(File f:fileList){
                long lFileName=0;
                if(!f.isDirectory()){
                    String strFileName=f.getName();
                    if(StringUtil.isInteger(strFileName)) {
                        // Example: files 200, 100 and abc give 100; any exception here, such as
                        // one from Long.valueOf, makes the whole call return -1.
                        lFileName=Long.valueOf(strFileName);
                        if(bIsFirst){
                            lMinOffset=lFileName;
                            bIsFirst=false;
                        }else if(lFileName < lMinOffset){
                            lMinOffset = lFileName;
                        }
                    }
                }
            }

            return lMinOffset;
        }catch(Exception e) {
            logger.log("获取" + commitLogFilePath + "最小的Offset文件的最小偏移值异常.", e);

            return -1;
        }
    }

    /**
     * 判断给定路径是否Commit文件存放路径.
     * @param fileName 文件路径
     * @return 路径包含commitlog目录时返回true
     */
    public static boolean isCommitLogFile(String fileName){
        if(StringUtil.IsNullOrEmptyT(fileName)){
            return false;
        }

        // Matches anywhere in the string: /store/commitlog/0 and /x/commitlogs give true, while
        // commitlog/0 with no leading separator gives false.
        if(fileName.contains("\\commitlog")||fileName.contains("/commitlog")){
            return true;
        }

        return false;
    }

}
