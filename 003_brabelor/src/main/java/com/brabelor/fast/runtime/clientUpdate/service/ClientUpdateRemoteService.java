/*
 * Serves client update files from per-product-line folders under a fixed ClientUpdate directory: a
 * version zip whole or in MB-sized chunks, update.xml, DistributedConfig.xml as text, and a fixed
 * updater zip. Each method builds a path from its arguments and passes it through
 * PreventInjectionUtility.pathManipulation; the methods that take a product line also check
 * isInsideDownloadPath before reading. For whole files, a missing or rejected path yields an empty
 * FileTrans or an empty string, while getUpdateFileChunck throws YssRuntimeException instead. Read
 * failures are logged and rethrown as YssRuntimeException.
 */
package com.brabelor.fast.runtime.clientUpdate.service;

import com.brabelor.fast.runtime.support.clientUpdate.service.IClientUpdateRemoteService;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * 客户端更新文件远程接口
 */
public class ClientUpdateRemoteService implements IClientUpdateRemoteService {

    /**
     * Base directory fixed at class load: the bridge source path plus file/ClientUpdate; every
     * path built below hangs under it.
     */
    private static final String DOWNLOADPATH = new FileStorePathUtil().getOSGIBridgeSourcePath() + File.separator
            + "file" + File.separator + "ClientUpdate";
    
    private static final Logger LOGGER = LogManager.getLogger(ClientUpdateRemoteService.class);
    
    /**
     *   获取客户端更新文件
     *   @param productLine 产品线
     *   @param version 版本号
     *   @return 文件对象 
     */
    @Override
    public FileTrans getUpdateFile(String productLine,String version){
    	String filePath = DOWNLOADPATH + File.separator + productLine + File.separator + version + ".zip";
    	//因路径来自用户请求参数，根据需求或者编码约束，先采取参数过滤方法
    	filePath = PreventInjectionUtility.pathManipulation(filePath);
        File file = new File(filePath);
        FileTrans result = new FileTrans();
        // No name and no bytes are set when the file is absent or resolves outside the base, so
        // callers get an empty FileTrans, never null.
        if (isInsideDownloadPath(file) && file.exists()) {
            result.setC_FileName(file.getName());
            try {
				result.setB_FileBytes(FileUtils.readFileToByteArray(file));
			} catch (IOException e) {
				LOGGER.error("读取客户端升级文件："+ file.getName()+"出错",e);
				throw new YssRuntimeException("读取客户端升级文件："+ file.getName()+"出错",e);
			}
        }
        return result;
    }
    
    /**
     *   获取客户端更新文件update.xml
     *   @return 文件对象 
     */
    @Override
    public FileTrans getUpdateXml(String productLine){
        String filePath = DOWNLOADPATH + File.separator + productLine + File.separator  + "update.xml";
        //因路径来自用户请求参数，根据需求或者编码约束，先采取参数过滤方法
        filePath = PreventInjectionUtility.pathManipulation(filePath);
        File file = new File(filePath);
        FileTrans result = new FileTrans();
        if (isInsideDownloadPath(file) && file.exists()) {
            result.setC_FileName(file.getName());
            try {
                result.setB_FileBytes(FileUtils.readFileToByteArray(file));
            } catch (IOException e) {
                LOGGER.error("读取客户端升级文件[update.xml]：" + file.getName() + "出错", e);
                throw new YssRuntimeException("读取客户端升级文件[update.xml]："+ file.getName()+"出错",e);
            }
        }
        return result;
    }
    
    /**
     * 获取客户端更新文件数据块
     * @param productLine 产品线
     * @param version 版本号
     * @param index 分段号
     * @param chunckSize 每段大小（MB）
     * @param count 总段数
     * @return 客户端更新文件数据块
     */
    @Override
    public FileTrans getUpdateFileChunck(String productLine,String version,Integer index, Integer chunckSize, Integer count) {
        String filePath = DOWNLOADPATH + File.separator + productLine + File.separator + version + ".zip";
        FileTrans file = null;
        RandomAccessFile randomFile = null;
        try {
            //因路径来自用户请求参数，根据需求或者编码约束，先采取参数过滤方法
            filePath = PreventInjectionUtility.pathManipulation(filePath);
            if (!isInsideDownloadPath(new File(filePath))) {
                // Rejection is thrown as FileNotFoundException so the catch below wraps it like
                // any other read failure.
                throw new FileNotFoundException(filePath);
            }
            randomFile = new RandomAccessFile(filePath, "r");
            int fileLength = (int)randomFile.length();
            // Offsets are int byte positions: index 2 with chunckSize 1 gives beginIndex 2097152
            // and a candidate end of 3145728; for a 2621440-byte file the end is clipped to the
            // length, so that last chunk holds 524288 bytes.
            int beginIndex = index * chunckSize * 1024 * 1024;
            int endIndex = (index + 1) * chunckSize * 1024 * 1024 < fileLength ? (index + 1) * chunckSize * 1024 * 1024 : fileLength;
            randomFile.seek(beginIndex);
            byte[] bytes = new byte[endIndex - beginIndex];
            if (randomFile.read(bytes) != -1) {
                file = new FileTrans();
                file.setN_Index(index);
                // count is only copied into the result; the offsets depend on index and chunckSize
                // alone.
                file.setN_Count(count);
                file.setB_FileBytes(bytes);
                file.setC_FileName(version + ".zip");
            }
        } catch (Exception ex) {
            LOGGER.error(new StringBuilder().append("读取客户端升级文件[").append(version).append(".zip").append("]出错").toString() , ex);
            throw new YssRuntimeException(new StringBuilder().append("读取客户端升级文件[").append(version).append(".zip").append("]出错").toString(), ex);
        } finally {
            // Closes the file on every path, including after an exception.
            IOUtils.closeQuietly(randomFile);
        }
        return file;
    }
    
    /**
     * @param productLine 产品线
     * @param version 版本号
     * @return 客户端更新文件字节长度
     */
    @Override
    public Integer getUpdateFileChunckSize(String productLine,String version){
        // The length is found by reading the whole zip into memory through getUpdateFile; a
        // missing or rejected file gives an empty result whose null bytes map to 0.
        FileTrans trans = getUpdateFile(productLine,version);
        if (trans == null) {
            return 0;
        }
        if (trans.getB_FileBytes() == null) {
            return 0;
        }
        return trans.getB_FileBytes().length;
    }
    
    /**
     *   获取DistributedConfig.xml
     *   @return 文件内容 
     */
    @Override
    public String getDistrutedConfigXml(String productLine){
        String filePath = DOWNLOADPATH + File.separator + productLine + File.separator  + "DistributedConfig.xml";
        //因路径来自用户请求参数，根据需求或者编码约束，先采取参数过滤方法
        filePath = PreventInjectionUtility.pathManipulation(filePath);
        File file = new File(filePath);
        FileTrans result = new FileTrans();
        if (isInsideDownloadPath(file) && file.exists()) {
            result.setC_FileName(file.getName());
            try {
                result.setB_FileBytes(FileUtils.readFileToByteArray(file));
                // The file bytes are decoded as UTF-8.
                return new String(result.getB_FileBytes(),"utf-8");
            } catch (IOException e) {
                LOGGER.error("读取客户端升级依赖文件[DistributedConfig.xml]：" + file.getName() + "出错", e);
                throw new YssRuntimeException("读取客户端升级依赖文件[DistributedConfig.xml]："+ file.getName()+"出错",e);
            }
        }
        // An empty string signals a missing file or a path outside the base.
        return "";
    }
    
    
    /**
     *   获取FAST客户端升级EXE文件
     *   @return 文件对象 
     */
    @Override
    public FileTrans getUpdateExe(){
        String filePath = DOWNLOADPATH + File.separator +"FAST" + File.separator  + "FAST.Update.exe.zip";
        filePath = PreventInjectionUtility.pathManipulation(filePath);
        File file = new File(filePath);
        FileTrans result = new FileTrans();
        if (file.exists()) {
            result.setC_FileName(file.getName());
            try {
                result.setB_FileBytes(FileUtils.readFileToByteArray(file));
            } catch (IOException e) {
                LOGGER.error("读取客户端UPDATEEXE文件：" + file.getName() + "出错", e);
                throw new YssRuntimeException("读取客户端UPDATEEXE文件："+ file.getName()+"出错",e);
            }
        }
        return result;
    }

    /**
     * Canonical paths resolve ".." segments and symbolic links before the comparison; appending
     * the separator rejects the base itself and any sibling sharing its prefix, such as
     * ClientUpdateOld, and an IOException counts as outside.
     */
    private static boolean isInsideDownloadPath(File file) {
        try {
            String base = new File(DOWNLOADPATH).getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
