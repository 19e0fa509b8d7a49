package com.brabelor.uco.manage.service;

import java.io.File;

import org.osgi.framework.BundleContext;

import com.brabelor.framework.api.common.ApplicationState;

/**
 * 插件(Bundle)的安装、启动、停止、卸载服务
 */
public interface IBundleOperService {

    /** 启动名称(Bundle-SymbolicName)列出的bundle */
    void startBundle(String[] bundleNames) throws Exception;

    /** 停止名称列出的bundle */
    void stopBundle(String[] bundleNames) throws Exception;

    /** 卸载名称列出的bundle，并删除其在plugins/appCode下的jar */
    void uninstallBundle(String[] bundleNames, String appCode) throws Exception;

    /** 应用的状态，应用不存在时为null */
    ApplicationState getAppState(String appCode);

    /** 安装并启动插件jar */
    void installAndStartBundle(BundleContext bundleContext, File bundleFile) throws Exception;
}
