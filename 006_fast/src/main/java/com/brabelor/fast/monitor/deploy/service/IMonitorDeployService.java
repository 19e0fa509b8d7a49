package com.brabelor.fast.monitor.deploy.service;

import com.brabelor.deploy.pojo.FastDeployConfig;
import com.brabelor.deploy.pojo.FastDeployMetaInfo;
import com.brabelor.deploy.pojo.InstallRs;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

import java.util.List;

/**
 * 定义部署服务接口
 */
public interface IMonitorDeployService {
	/**
	 * 判断该部署处理器是否适用部署的文件
	 */
	public boolean isSuitable(FileTrans file);

	/**
	 * 判断该部署处理器是否适用卸载的文件
	 */
	public boolean isSuitable(String code);

	/**
	 * 安装前检查是否可以安装
	 */
	public boolean beforeInstall(List<FileTrans> files);

	/**
	 * 安装具体业务内容，若安装过程出现异常，抛出异常
	 */
	public List<String> install(List<FileTrans> files, FastDeployConfig deployConf) throws Exception;

	/**
	 * 安装后的业务处理
	 */
	public void afterInstall(List<FileTrans> files, List<String> bundleCodes);

	/**
	 * 卸载前检查是否可以卸载
	 */
	public InstallRs beforeUnInstall(List<String> packetID);

	/**
	 * 卸载具体业务内容
	 */
	public void unInstall(List<String> packetID);

	/**
	 * 卸载后的业务处理
	 */
	public void afterUnInstall(List<String> packetID);

	/**
	 * 查询文件内容
	 */
	public FileTrans queryFileByCode(String code);
	
	/**
	 * 查询已部署内容列表
	 */
	public List<FastDeployMetaInfo> list();
}
