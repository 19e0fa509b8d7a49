/*
 * Names three deployment types (single, cluster and distributed), each with a Chinese label that
 * toString returns.
 */
package com.brabelor.fast.deploy.server.deploy.pojo.config;

/**
 * 部署方式：单机部署、集群部署、分布式部署
 */
public enum DeployType {
    SINGLETON("单机"), CLUSTER("集群"), DISTRIBUTION("分布式");
    
    DeployType(String value){
        this.value = value;
    }
    /**
     * The empty default is always overwritten, because every constant passes a label to the
     * constructor.
     */
    String value = "";
    @Override
    public String toString() {
        return value.toString();
    }
}
