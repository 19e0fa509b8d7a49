package com.brabelor.deploy;

import java.util.List;

import com.brabelor.deploy.pojo.FastDeployConfig;
import com.brabelor.deploy.service.IFastDeployAdmin;
import com.brabelor.framework.api.service.YssServiceFactory;

/** The deployments known to this node, found through the deployment service where one runs. */
public class FastDeployFactory {

	private static final FastDeployFactory INSTANCE = new FastDeployFactory();

	public static FastDeployFactory getInstance() {
		return INSTANCE;
	}

	/** The deployment under that right code, or null (also where no deployment service runs). */
	public FastDeployConfig getConfigByRightCode(String rightCode) {
		IFastDeployAdmin admin = YssServiceFactory.getInstance().getSingletonService(IFastDeployAdmin.class);
		List<FastDeployConfig> configs = admin == null ? null : admin.queryAllConfigs();
		if (configs != null) {
			for (FastDeployConfig config : configs) {
				if (rightCode != null && rightCode.equals(config.getRightCode())) {
					return config;
				}
			}
		}
		return null;
	}

	/** The deployment of that type, or null (also where no deployment service runs). */
	public FastDeployConfig getConfigByType(String typeCode) {
		IFastDeployAdmin admin = YssServiceFactory.getInstance().getSingletonService(IFastDeployAdmin.class);
		List<FastDeployConfig> configs = admin == null ? null : admin.queryAllConfigs();
		if (configs != null) {
			for (FastDeployConfig config : configs) {
				if (typeCode != null && typeCode.equals(config.getTypeCode())) {
					return config;
				}
			}
		}
		return null;
	}

	/** The deploy implementation (IFastDeploy) of a type, as its configuration names it, holding that configuration. */
	public IFastDeploy getServiceByType(String typeCode) {
		FastDeployConfig config = getConfigByType(typeCode);
		if (config == null || config.getImplClass() == null) {
			throw new com.brabelor.framework.api.exception.YssRuntimeException("未配置部署类型: " + typeCode);
		}
		IFastDeploy deploy = YssServiceFactory.getInstance().createServiceByImplClass(IFastDeploy.class, config.getImplClass());
		deploy.setConfig(config);
		return deploy;
	}
}
