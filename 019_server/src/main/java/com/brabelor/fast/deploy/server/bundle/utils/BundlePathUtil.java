/*
 * Lazily created singleton holding two roots derived from FileStorePathUtil("deploy"):
 * <root>/bundle/files for stored bundles and <root>/bundle/uploadtmp for uploads. getFilePath
 * joins segments under the first root.
 */
package com.brabelor.fast.deploy.server.bundle.utils;

import com.brabelor.framework.api.util.FileStorePathUtil;

import java.io.File;
import java.util.UUID;

/**
 * 文件存储路径工具类
 *
 */
public class BundlePathUtil {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile BundlePathUtil INSTANCE = null;

    private String FILE_PATH = "";
    private String TEMP_PATH = "";

    /**
     * 获取文件路径
     *
     * @return
     */
    public String getFilePath() {
        return FILE_PATH;
    }

    /**
     * 获取文件上传临时路径
     *
     * @return
     */
    public String getUploadTmpPath() {
        // Each call returns a new random subfolder name, so concurrent uploads never share a temp
        // path; the directory is not created here.
        return TEMP_PATH + File.separator + UUID.randomUUID();
    }

    /**
     * 获取文件子路径
     *
     * @param paths 子路径列表
     * @return String 文件存储子路径
     */
    public String getFilePath(String... paths) {
        // 若为空，则直接返回
        if (paths == null || paths.length == 0) {
            return this.getFilePath();
        }
        // 拼接文件子路径
        StringBuilder sb = new StringBuilder(FILE_PATH);
        // For example, getFilePath("FAST","s1","YSSUCOBRIDGE") gives
        // "<root>/bundle/files/FAST/s1/YSSUCOBRIDGE". Segments are appended unchecked, so a null
        // segment becomes "null".
        for (String path : paths) {
            sb.append("/").append(path);
        }
        return sb.toString();
    }

    /**
     * 获取实例对象
     *
     */
    public static BundlePathUtil getInstance() {
        if (INSTANCE == null) {
            // The lock object is BundleOperUtil.class, so this creation contends with any other
            // code that locks on that class.
            synchronized (BundleOperUtil.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BundlePathUtil();
                }
            }
        }
        return INSTANCE;
    }

    private BundlePathUtil() {
        // Both roots are fixed when the single instance is built and never change afterwards.
        FileStorePathUtil util = new FileStorePathUtil("deploy");
        FILE_PATH = util.getFilePath() + "/bundle/files";
        TEMP_PATH = util.getFilePath() + "/bundle/uploadtmp";
    }

}
