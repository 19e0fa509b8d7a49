/*
 * Holds the deployment type and the product line together as one mutable settings bean; both
 * fields start null and are read and written only through their plain accessor pairs.
 */
package com.brabelor.fast.deploy.server.deploy.pojo.deploy;

import com.brabelor.fast.deploy.server.deploy.pojo.config.DeployType;
import com.brabelor.framework.api.distributed.ProductLine;

/**
 * 基础配置
 */
public class BaseConfigInfo {
    /**
     * 部署类型
     */
    private DeployType deployType;
    /**
     * 产品线
     */
    private ProductLine line;

    public DeployType getDeployType() {
        return deployType;
    }

    public void setDeployType(DeployType deployType) {
        this.deployType = deployType;
    }

    public ProductLine getLine() {
        return line;
    }

    public void setLine(ProductLine line) {
        this.line = line;
    }

}
