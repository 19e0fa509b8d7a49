/*
 * Groups a deployment type with three configuration objects, one each for single-machine, cluster
 * and distributed deployment. Nothing in this class ties the chosen type to which configuration is
 * set, so any combination of null and non-null parts can be stored.
 */
package com.brabelor.fast.deploy.server.deploy.pojo.config;

/**
 * 部署配置类
 */
public class DeployConfig {
    
   private DeployType deployType;
   private SingletonConfig singletonConfig;
   private ClusterConfig clusterConfig;
   private DistributionConfig distributionConfig;
    
    public DeployType getDeployType() {
        return deployType;
    }
    /**
     * The parameter named deployMode sets the deployType field.
     */
    public void setDeployType(DeployType deployMode) {
        this.deployType = deployMode;
    }
    public SingletonConfig getSingletonConfig() {
        return singletonConfig;
    }
    public void setSingletonConfig(SingletonConfig singletonConfig) {
        this.singletonConfig = singletonConfig;
    }
    public ClusterConfig getClusterConfig() {
        return clusterConfig;
    }
    public void setClusterConfig(ClusterConfig clusterConfig) {
        this.clusterConfig = clusterConfig;
    }
    public DistributionConfig getDistributionConfig() {
        return distributionConfig;
    }
    public void setDistributionConfig(DistributionConfig distributionConfig) {
        this.distributionConfig = distributionConfig;
    }
	@Override
	public String toString() {
		// ClusterConfig and SingletonConfig define no toString, so they print as the default class
		// name and hash code. deployType prints its Chinese label.
		return "DeployConfig [deployType=" + deployType + ", singletonConfig=" + singletonConfig + ", clusterConfig="
				+ clusterConfig + ", distributionConfig=" + distributionConfig + "]";
	}
   
    
    
    
}
