package com.brabelor.deploy.service;

import java.util.List;

import com.brabelor.deploy.pojo.FastDeployConfig;

/** The deployments of the platform. */
public interface IFastDeployAdmin {

	List<FastDeployConfig> queryAllConfigs();

	/** The configuration of a deployment type, or null. */
	FastDeployConfig queryConfigByType(String typeCode);
}
