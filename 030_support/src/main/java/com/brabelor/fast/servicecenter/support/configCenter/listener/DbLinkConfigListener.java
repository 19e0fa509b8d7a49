/*
 * Mirrors the global dblink.xml configuration file between a configuration center and local
 * storage. notify overwrites the local copy with pushed bytes, loadLocalData reads it back, and
 * getFileName names it. Both resolve the same relative path through the file store and log
 * failures instead of throwing.
 */
package com.brabelor.fast.servicecenter.support.configCenter.listener;

import com.brabelor.framework.api.distributed.configCenter.ConfigCenterListener;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

/**
 * 监听 dblink 文件
 */
public class DbLinkConfigListener implements ConfigCenterListener {
    /**文件存储的位置*/
    private final String localPath="global/dblink.xml";
    private Logger logger = LogManager.getLogger(DbLinkConfigListener.class);
    /**
     * Decodes the pushed bytes as UTF-8 and writes them through a UTF-8 writer, which replaces the
     * whole file content. A missing directory or other error is only logged, so the caller never
     * sees it.
     */
    @Override
    public void notify(String remotePath, byte[] fileContent) {
        //获取本地路径
        FileStorePathUtil pathUtil = new FileStorePathUtil(localPath);
        String filePath = pathUtil.getFilePath();
        Writer fw = null;
        try {
            filePath= PreventInjectionUtility.pathManipulation(filePath);
            File file = new File(filePath);
            // Without the append flag, FileOutputStream truncates an existing file or creates a
            // new one.
            fw = new OutputStreamWriter(new FileOutputStream(file), "utf-8");
            IOUtils.write(fileContent, fw, "utf-8");

        } catch (Exception e) {
            logger.log("同步配置文件出错",e);
        }finally {
            // Closing flushes the buffered characters; without it the file could be left partly
            // written.
            if(fw!=null){
                try {
                    fw.close();
                } catch (IOException e) {
                    logger.log(e.getMessage(),e);
                }
            }
        }
    }

    /**
     * Returns the file's full bytes, or null when it is missing or unreadable.
     */
    public byte[] loadLocalData() {
        FileStorePathUtil pathUtil = new FileStorePathUtil(localPath);
        String filePath = pathUtil.getFilePath();
        filePath= PreventInjectionUtility.pathManipulation(filePath);
        File file=new File(filePath);
        InputStream is = null;
        byte[] rs = null;
        try {
            is = new FileInputStream(file);
            rs = IOUtils.toByteArray(is);
        } catch (Exception ex) {
            logger.log(ex.getMessage(), ex);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    logger.log(e.getMessage(),e);
                }
            }
        }
        return rs;
    }

    public String getFileName() {
        return "dblink.xml";
    }

}
