/*
 * Static helpers that map a stored full path onto this node's file store. Each one splits its
 * input on the marker YSS_FILE and keeps the part after the first occurrence. Except for
 * getResourceRelativePath, each then prefixes FileStorePathUtil.getYssFile().
 */
package com.brabelor.fast.systemmanager.support.resource.mgr.util;

import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;

/**
 * 附件管理工具类
 * 
 */
public class ResourceMgrTool
{

    /**
     * 获得文件的相对路径
     * 
     * @param physicalPath
     *            带物理路径的完整路径
     * @return 文件的相对路径
     */
    public static String getResourceRelativePath(String physicalPath)
    {
        // There is no null or empty check here, so the input must contain YSS_FILE with text after
        // it. For example, "/a/YSS_FILE/x.txt" gives "/x.txt". Without that text, the split yields
        // one element and index 1 throws ArrayIndexOutOfBoundsException.
        return physicalPath.split("YSS_FILE")[1];
    }

    /**
     * 根据配置文件里的路径判断文件在物理路径是否存在
     * 
     * @param physicalPath
     *            带物理路径的完整路径
     * @return true 存在 false 不存在
     */
    public static boolean isPhysicalFileExist(String physicalPath)
    {
        if (StringUtil.IsNullOrEmpty(physicalPath))
        {
            return false;
        }
        String relativePath = physicalPath.split("YSS_FILE")[1];
        // 当前结点的物理路径
        String currentNodePhysicalPath = FileStorePathUtil.getYssFile() + relativePath;
        // The joined path goes through pathManipulation before the File is built, so the existence
        // check runs on the path that method returns.
        currentNodePhysicalPath = PreventInjectionUtility.pathManipulation(currentNodePhysicalPath);
        File file = new File(currentNodePhysicalPath);
        if (file.exists())
        {
            return true;
        }
        return false;
    }

    /**
     * 添加新结点时，根据配置文件的路径获取新增结点的物理路径
     * 
     * @param physicalPath
     *            带物理路径的完整路径
     * @return 文件的物理路径
     */
    public static String getCurrentPhysicalPath(String physicalPath)
    {
        // Null or empty input returns "" instead of throwing. A non-empty path without the marker
        // still fails at the split below.
        if (StringUtil.IsNullOrEmpty(physicalPath))
            return "";
        String relativePath = physicalPath.split("YSS_FILE")[1];
        return FileStorePathUtil.getYssFile() + relativePath;
    }
}
