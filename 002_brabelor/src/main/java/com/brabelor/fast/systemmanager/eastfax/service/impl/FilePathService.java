/*
 * Resolves directory paths. getAbsolutelyPath maps a relative path onto a base directory two
 * levels above the web resource root, and refuses any result that lands outside that base or does
 * not exist. getPathByType picks one of two configured storage locations or falls back to that
 * base directory. Every path returned ends with a forward slash.
 */
package com.brabelor.fast.systemmanager.eastfax.service.impl;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.WebResourceLoader;
import com.brabelor.framework.util.validate.PreventInjectionUtility;
import com.brabelor.platform.support.eastfax.service.IFilePathService;

import java.io.File;
import java.io.IOException;

public class FilePathService extends ServiceBus<FilePathService> implements IFilePathService {

    //通用日志器
    private static Logger logger = LogManager.getLogger(FilePathService.class);

    @Override
    public String getAbsolutelyPath(String oppositePath) {
        String result = "";
        try {
            // Base and target are both resolved through WebResourceLoader, so the containment
            // check compares paths built from the same root.
            File baseDir = new File(WebResourceLoader.getResource(".." + File.separator + "../").getFile());
            File file = new File(WebResourceLoader.getResource(".." + File.separator + "../" + oppositePath).getFile());
            // The containment test runs first and short-circuits, so a path that escapes the base
            // through .. is rejected whatever exists at that location.
            if (!isWithin(baseDir, file) || !file.exists()) {
                throw new ServiceException("文件不存在");
            }
            result = file.getAbsolutePath() + "/";
        } catch (Exception e) {
            // Any failure is replaced by this one generic exception, including the not-found
            // ServiceException thrown above and an IOException from canonicalisation, so callers
            // cannot tell the causes apart.
            throw new ServiceException("获取文件绝对路径失败");
        }
        logger.log("指令文件绝对路径：" + result);
        return result;
    }

    /**
     * Compares canonical forms, which resolve . and .. segments and symbolic links. The
     * separator-terminated prefix stops a sibling such as /srv/app2 from matching base /srv/app,
     * while /srv/app/x and /srv/app itself still pass.
     */
    private static boolean isWithin(File baseDir, File file) throws IOException {
        String base = baseDir.getCanonicalPath();
        String target = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }

    @Override
    public String getPathByType(String type) {
        String path = null;
        // Matching ignores case, so yssapp and YssApp also select this branch.
        if ("YSSAPP".equalsIgnoreCase(type)) {
            FileStorePathUtil fileStorePathUtil = new FileStorePathUtil("");
            path = fileStorePathUtil.getFilePath();
            path = PreventInjectionUtility.pathManipulation(path);
            path = new File(path).getAbsolutePath() + "/";
        } else if ("YSS_FILE".equalsIgnoreCase(type)) {
            FileStorePathUtil fileStorePathUtil = new FileStorePathUtil("");
            path = fileStorePathUtil.getResourceMgrStorePath();
            path = PreventInjectionUtility.pathManipulation(path);
            path = new File(path).getAbsolutePath() + "/";
        } else {
            // Any other type, including null, falls back to the base directory itself: the empty
            // relative path resolves to the base, which passes the containment check by equality.
            path = this.getAbsolutelyPath("");
        }
        return path;
    }

    public String getMenuId() {
        return null;
    }

    @Override
    public void setMenuId(String menuId) {
    }
}
