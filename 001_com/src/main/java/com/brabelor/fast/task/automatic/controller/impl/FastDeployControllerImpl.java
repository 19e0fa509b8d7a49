/*
 * Acts as the controller for IFastDeploy, covering plugin installation, uninstallation, context
 * registration, metadata and configuration lookups, and automatic deployment. Every method
 * forwards to the service from getService(). The overloads that take a VO first unpack the fields
 * the service expects, such as file lists, bundle codes, and cover or delete flags. The controller
 * holds no state and enforces no order between the before, install and after steps, so any
 * sequencing is left to callers and the service. Checked exceptions declared by both install
 * overloads, syncInstall, syncUnInstall and webInstall propagate unchanged.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.deploy.IFastDeploy;
import com.brabelor.deploy.controller.IFastDeployController;
import com.brabelor.deploy.pojo.FastDeployConfig;
import com.brabelor.deploy.pojo.FastDeployMetaInfo;
import com.brabelor.deploy.pojo.InstallRs;
import com.brabelor.deploy.vo.AfterInstall3Vo;
import com.brabelor.deploy.vo.FastDeployVo;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

import java.util.List;
import java.util.Map;

/**
 * fast-deploy插件安装控制层接口实现类
 *
 */
public class FastDeployControllerImpl extends AbstractBaseController<IFastDeploy>
		implements IFastDeployController {

    /**
     * 安装之前处理
     * @param fileList
     * @return
     */
    @Override
    public boolean beforeInstall(List<FileTrans> fileList) {
        // The boolean is only passed back. Nothing in this class checks it before a later install
        // call, so the caller must act on it.
        return this.getService().beforeInstall(fileList);
    }

    /**
     * 同步安装插件
     * @param fileList
     * @return
     */
    @Override
    public String syncInstall(List<FileTrans> fileList) throws Exception {
        return this.getService().syncInstall(fileList);
    }

    /**
     * 安装插件
     * @param fileList
     */
    @Override
    public List<String> install(List<FileTrans> fileList) throws Exception {
        // This overload passes only the file list. The FastDeployVo overload below also forwards a
        // cover flag, which this one leaves to the service's single-argument method.
        return this.getService().install(fileList);
    }

    /**
     * 安装插件
     * @param fastDeployVo
     */
    @Override
    public List<String> install(FastDeployVo fastDeployVo) throws Exception {
        // Unpacks the file list and cover flag from the VO. A null VO raises NullPointerException
        // before the service runs.
        return this.getService().install(fastDeployVo.getFileList(),fastDeployVo.getCoverFlag());
    }

    /**
     * 第一个接口参数为文件唯一进行标识,第二个接口参数为拔插使用bundleCode唯一进行标识
     * @param fastDeployVo
     */
    @Override
    public void afterInstall(FastDeployVo fastDeployVo) {
        // This overload sends only files and bundle codes, while the AfterInstall3Vo overload adds
        // a cover flag. Java picks between them by the argument's static type.
        this.getService().afterInstall(fastDeployVo.getFileList(),fastDeployVo.getBundleCodes());
    }

    /**
     * 第一个接口参数为文件唯一进行标识,第二个接口参数为拔插使用bundleCode唯一进行标识
     * @param afterInstall3Vo
     */
    @Override
    public void afterInstall(AfterInstall3Vo afterInstall3Vo) {
        // This VO exposes its files through getFiles() rather than the getFileList() used by
        // FastDeployVo.
        this.getService().afterInstall(afterInstall3Vo.getFiles(),afterInstall3Vo.getBundleCodes(),afterInstall3Vo.getCoverFlag());
    }

    /**
     * 卸载之前处理
     * @param pluginCodeList
     * @return
     */
    @Override
    public InstallRs beforeUnInstall(List<String> pluginCodeList) {
        return this.getService().beforeUnInstall(pluginCodeList);
    }

    /**
     * 卸载插件
     * @param codes
     */
    @Override
    public void unInstall(List<String> codes) {
        this.getService().unInstall(codes);
    }

    /**
     * 同步卸载插件
     * @param codes
     */
    @Override
    public void syncUnInstall(List<String> codes) throws Exception {
        this.getService().syncUnInstall(codes);
    }

    /**
     * 卸载后处理
     * @param codes
     */
    @Override
    public void afterUnInstall(List<String> codes) {
        // Forwards only the codes; the FastDeployVo overload below also passes a delete flag.
        this.getService().afterUnInstall(codes);
    }

    /**
     * 卸载后处理
     * @param afterUnInstallVo
     */
    @Override
    public void afterUnInstall(FastDeployVo afterUnInstallVo) {
        // Reads getCodes() plus the delete flag, whereas the FastDeployVo unInstall overload reads
        // getBundleCodes(). The same VO type therefore carries separate code lists, and callers
        // must fill the one each method reads.
        this.getService().afterUnInstall(afterUnInstallVo.getCodes(),afterUnInstallVo.getDelFlag());
    }

    /**
     * 根据文件code获取文件
     * @param fileCode
     * @return
     */
    @Override
    public FileTrans queryFileByCode(String fileCode) {
        return this.getService().queryFileByCode(fileCode);
    }

    /**
     * fast-deploy元数据查询
     * @return
     */
    @Override
    public List<FastDeployMetaInfo> list() {
        return this.getService().list();
    }

    /**
     * 获取fast-deploy配置信息
     * @return
     */
    @Override
    public FastDeployConfig getConfig() {
        return this.getService().getConfig();
    }

    @Override
    public List<String> getBundleCodesByBizCodes(List<String> bizCodes) {
        // Maps business codes to bundle codes through the service; getBizCodesByBundleCodes below
        // goes the other way and returns a map instead of a list.
        return this.getService().getBundleCodesByBizCodes(bizCodes);
    }

    @Override
    public Map<String, String> getBizCodesByBundleCodes(List<String> bundleCodes) {
        return this.getService().getBizCodesByBundleCodes(bundleCodes);
    }

    @Override
    public String addUUID() {
        // Takes no input, so the returned String comes entirely from the service.
        return this.getService().addUUID();
    }

    /**
     * 添加插件信息到全局变量
     * @param fastDeployVo
     * @return
     */
    @Override
    public String addPluginInfo2Context(FastDeployVo fastDeployVo) {
        // Reads getBundleCodeList(), a getter distinct from getBundleCodes() and getCodes(),
        // together with type. removePluginInfoFromContext reads the same pair.
        return this.getService().addPluginInfo2Context(fastDeployVo.getBundleCodeList(), fastDeployVo.getType());
    }

    /**
     * 删除全局变量里的插件信息
     * @param fastDeployVo
     * @return
     */
    @Override
    public String removePluginInfoFromContext(FastDeployVo fastDeployVo) {
        return this.getService().removePluginInfoFromContext(fastDeployVo.getBundleCodeList(), fastDeployVo.getType());
    }

    /**
     * 卸载插件
     * @param undeployVo
     */
    @Override
    public void unInstall(FastDeployVo undeployVo) {
        this.getService().unInstall(undeployVo.getBundleCodes(),undeployVo.getDelFlag());
    }

    /**
     * 自动部署
     */
    @Override
    public void autoDeploy() {
        // Runs with no arguments, so what gets deployed is decided inside the service.
        this.getService().autoDeploy();
    }

    /**
     * web端提供安装服务
     * @param fastDeployVo
     * @return
     * @throws Exception
     */
    @Override
    public Map<String, List<String>> webInstall(FastDeployVo fastDeployVo) throws Exception{
        // Takes the same inputs as install(FastDeployVo) but returns a map of string lists instead
        // of a single list; the service defines the keys.
        return this.getService().webInstall(fastDeployVo.getFileList(),fastDeployVo.getCoverFlag());
    }


}
