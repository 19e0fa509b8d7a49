/*
 * Chooses the Registry implementation from the RPC config: the ZooKeeper-backed singleton when
 * registration to ZooKeeper is enabled, otherwise the no-op NoneRegistry.
 */
package com.brabelor.fast.servicecenter.support.registry.common;

import com.brabelor.fast.servicecenter.support.registry.zookeeper.ZookeeperRegistry;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.distributed.registry.Registry;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

public class RegistryFactory {

    protected Logger logger = LogManager.getLogger(RegistryFactory.class);

    private static RegistryFactory instance = new RegistryFactory();

    private RegistryFactory() {}

    public static RegistryFactory getInstance(){
        return instance;
    }
    /**
     * 获取注册中心
     * @return com.brabelor.framework.api.distributed.registry.Registry
     */
    public Registry getRegistry(){

        Registry registry = null;
        // The flag is read on every call, so if RPC_CONFIG changes, the next getRegistry call
        // follows it without recreating the factory.
        if (RpcConstants.RPC_CONFIG.isRegisterToZk()) {
            logger.info("isRegisterZk启用，使用ZookeeperRegistry。");
            registry = ZookeeperRegistry.getInstance();
        }else {
            logger.info("isRegisterZk未启用，使用NoneRegistry。");
            registry = NoneRegistry.getInstance();
        }
        return registry;
    }
}
