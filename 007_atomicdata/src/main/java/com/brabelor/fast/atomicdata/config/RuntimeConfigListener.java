/*
 * Keeps the local runtime.properties in step with a config center. notify overwrites the local
 * file with the pushed bytes, reloads the runtime properties cache and then refreshes the login
 * authentication type. loadLocalData reads the same file back as raw bytes for the config center,
 * reloading the cache first. Both methods resolve the same relative path through FileStorePathUtil
 * and pass the result through PreventInjectionUtility before opening a file. I/O errors are logged
 * rather than thrown, so neither method fails its caller on a bad file.
 */
package com.brabelor.fast.atomicdata.config;

import com.brabelor.fast.right.support.thirdparty.IThirdPartyAuthFacadeService;
import com.brabelor.framework.api.distributed.configCenter.ConfigCenterListener;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.LdapSyncUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class RuntimeConfigListener implements ConfigCenterListener{

    /**
     * Relative path resolved by FileStorePathUtil into the absolute location of the file that
     * notify writes and loadLocalData reads.
     */
    private final String localPath = "global/runtime.properties";
    private Logger logger = LogManager.getLogger(RuntimeConfigListener.class);

    @Override
    public void notify(String remotePath, byte[] fileContent) {
        //更新当前文件
        FileStorePathUtil pathUtil = new FileStorePathUtil(localPath);
        String filePath = pathUtil.getFilePath();
        Writer fw = null;
        try {
            filePath = PreventInjectionUtility.pathManipulation(filePath);
            File file = new File(filePath);
            // FileOutputStream without the append flag truncates any existing file, so the pushed
            // content fully replaces the old settings.
            fw = new OutputStreamWriter(new FileOutputStream(file), "utf-8");
            // The bytes are decoded as UTF-8 and written back as UTF-8, so remote content in
            // another encoding would be altered.
            IOUtils.write(fileContent, fw, "utf-8");
        } catch (Exception e) {
            logger.log("同步配置文件出错", e);
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                    logger.log(e.getMessage(), e);
                }
            }
        }

        // This line sits outside the try block, so the cache is reloaded even when writing the
        // file failed, and it then reflects whatever is on disk.
        PropertiesUtil.putRuntimePorpertiesToCache();

        // 配置同步之后刷新登录认证方式
        LdapSyncUtil.clearType();
        // The third-party auth service is optional and is only asked to reload its login type when
        // it is registered.
        if(YssServiceFactory.getInstance().isServiceExists(IThirdPartyAuthFacadeService.class)){
            IThirdPartyAuthFacadeService service = YssServiceFactory.getInstance().createService(IThirdPartyAuthFacadeService.class);
            service.reloadLoginType();
        }
    }


    @Override
    public byte[] loadLocalData() {
        FileStorePathUtil pathUtil = new FileStorePathUtil(localPath);
        String filePath = pathUtil.getFilePath();
        filePath = PreventInjectionUtility.pathManipulation(filePath);
        File file = new File(filePath);
        // The cache is refreshed before the read and whether or not the read succeeds.
        PropertiesUtil.putRuntimePorpertiesToCache();
        byte[] rs = null;
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            // Returns directly from the try block; the finally block still closes the stream.
            return IOUtils.toByteArray(is);
        } catch (Exception ex) {
            logger.log(ex.getMessage(), ex);
        } finally {
            if(is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    logger.log(e.getMessage(), e);
                }
            }
        }

        // rs is never assigned, so this line is reached only after the read threw, and the caller
        // receives null.
        return rs;

    }

    /**
     * Returns only the bare file name, without the global/ directory used by localPath.
     */
    @Override
    public String getFileName() {
        return "runtime.properties";
    }

}
