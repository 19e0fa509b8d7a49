/*
 * Declares the deploy operations for automatic snapshot template bundles: listing
 * AutomaticBundleInfo entries, installing from a list of FileTrans uploads, uninstalling by bundle
 * code, and fetching one stored file by code. Only install and queryFileByCode declare a checked
 * Exception, so callers of those two must catch or rethrow it. The interface also holds the state
 * strings used to label bundle status.
 */
package com.brabelor.fast.task.support.automatic.deploy.service;

import com.brabelor.fast.task.support.automatic.deploy.pojo.AutomaticBundleInfo;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

import java.util.HashMap;
import java.util.List;

/**************************************************
 * 类描述: 自动化任务发布服务
 **************************************************
 */
@RestfulSupported
public interface IAutomaticTaskDeployService {
    /**
     * Constants declared in an interface are implicitly public, static and final. Code that
     * compares a bundle state should use these six strings rather than literals, and string
     * comparison is case-sensitive.
     */
    public static final String STATE_ACTIVE = "ACTIVE";			//已激活
    public static final String STATE_STOPPING = "STOPPING";
    public static final String STATE_STARTING = "STARTING";
    public static final String STATE_RESOLVED = "RESOLVED";
    public static final String STATE_INSTALLED = "INSTALLED";
    public static final String STATE_UNINSTALLED = "UNINSTALLED";

    /*************************************
     * @功能描述: 获取全部的自动化快照模板信息
     * @参数说明: []
     * @返回值: java.util.List<com.brabelor.fast.task.support.automatic.deploy.pojo.AutomaticBundleInfo>
     *************************************/
    List<AutomaticBundleInfo> listBundleInfo();

    /*************************************
     * @功能描述: 安装自动化快照模板插件
     * @参数说明: [list]
     * @返回值: java.util.HashMap<java.lang.String,java.lang.String>
     *************************************/
    HashMap<String, String> install(List<FileTrans> list) throws Exception;

    /*************************************
     * @功能描述: 卸载自动化快照模板
     * @参数说明: [bundleCodes]
     * @返回值: void
     *************************************/
    void unInstall(List<String> bundleCodes);

    /*************************************
     * @功能描述: 查询自动化快照模板文件
     * @参数说明: [code]
     * @返回值: com.brabelor.framework.resource.mgr.pojo.FileTrans
     *************************************/
    FileTrans queryFileByCode(String code) throws Exception;

}
