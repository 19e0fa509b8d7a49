package com.brabelor.deploy.service;

import java.io.File;
import java.util.List;

import com.brabelor.deploy.IFastDeploy;
import com.brabelor.deploy.pojo.FastDeployConfig;
import com.brabelor.framework.api.mvc.biz.IServiceBus;

/** The deployments of the platform. */
public interface IFastDeployAdmin extends IServiceBus {

	List<FastDeployConfig> queryAllConfigs();

	/** The configuration of a deployment type, or null. */
	FastDeployConfig queryConfigByType(String typeCode);

	/** Installs the package files of a deployment type. */
	void install(String type, List<File> files);

	/** Uninstalls the items (codes) of a deployment type. */
	void unInstall(String type, List<String> codes);

	/** The package of an item of a deployment type. */
	File downLoad(String type, String id);

	IFastDeploy getDeployServiceByType(String type);
}
