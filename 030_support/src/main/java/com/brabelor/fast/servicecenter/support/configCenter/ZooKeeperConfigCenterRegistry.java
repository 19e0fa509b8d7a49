/*
 * Stores each config file in ZooKeeper under the config-center root, with a prop child holding the
 * ConfigInfo text and a data child holding the UTF-8 content. In REMOTE mode, registering compares
 * local content with what ZooKeeper holds: differing remote content is pushed to the listeners and
 * the process exits, and empty remote content is filled from local. In other modes local content
 * overwrites both nodes. doSubcribe relays update events to listeners found by event path in the
 * inherited map.
 */
package com.brabelor.fast.servicecenter.support.configCenter;

import com.brabelor.fast.servicecenter.support.registry.common.NODE_ACTION;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.ChildListener;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.ZookeeperClient;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.curator.CuratorZookeeperClient;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.util.ZkPathUtils;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.distributed.configCenter.ConfigCenterListener;
import com.brabelor.framework.api.distributed.configCenter.ConfigCenterRegistry;
import com.brabelor.framework.api.distributed.configCenter.ConfigInfo;
import com.brabelor.framework.api.distributed.registry.ChildEvent;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.ConcurrentHashSet;

import java.io.UnsupportedEncodingException;

public class ZooKeeperConfigCenterRegistry extends AbstractConfigCenterRegistry {

    private Logger logger = LogManager.getLogger(ZooKeeperConfigCenterRegistry.class);
    private static ConfigCenterRegistry instance = new ZooKeeperConfigCenterRegistry();

    public static ConfigCenterRegistry getInstance() {
        return instance;
    }

    private ZookeeperClient zkClient;

    /**
     * Created lazily on first use without synchronization, reading the registry address at that
     * moment.
     */
    private ZookeeperClient getZkClient() {
        if (zkClient == null) {
            zkClient = new CuratorZookeeperClient("配置中心", RpcConstants.RPC_CONFIG.getRegistryAddress());
        }
        return zkClient;
    }

    @Override
    public void doRegist(ConfigInfo info, byte[] content) {
        String remotePath = info.getFilePath();
        String propPath = ZkPathUtils.getConfigCenterFullPath() + "/" + remotePath + "/prop";
        String dataPath = ZkPathUtils.getConfigCenterFullPath() + "/" + remotePath + "/data";
        // Both child nodes are created first, so the getData and update calls below have nodes to
        // act on.
        getZkClient().create(propPath, false);
        getZkClient().create(dataPath, false);

        try {
            if ("REMOTE".equalsIgnoreCase(RpcConstants.RPC_CONFIG.getConfigCenterSource())) {
                //只有配置为远程才进行冲突检测并同步
                String remoteData = getZkClient().getData(dataPath, "utf-8");
                String localData = new String(content, "utf-8");

                try {
                    // Example: a remote value of "a=1" against a local "a=2" takes the first
                    // branch. An empty remote value takes the second branch. A remote "a=2"
                    // matches local, and nothing is written.
                    if (!StringUtil.IsNullOrEmpty(remoteData) && !remoteData.equals(localData)) {
                        //如果服务端配置与本地配置不一致，使用服务端配置覆盖本地配置
                        ConcurrentHashSet<ConfigCenterListener> listeners = configListeners.get(dataPath);
                        if (listeners != null && !listeners.isEmpty()) {
                            for (ConfigCenterListener listener : listeners) {
                                listener.notify(dataPath, remoteData.getBytes("utf-8"));
                            }
                        }
                        // Thrown only to reach the catch below, which logs the message and exits
                        // the JVM with status 1 after the listeners were notified.
                        throw new YssRuntimeException(
                                "本地配置文件:" + info.getFilePath() + "与配置中心不一致，已经自动同步，请重启服务！！！！");
                    } else if (StringUtil.IsNullOrEmpty(remoteData)) {
                        //数据为空,可以直接更新
                        getZkClient().update(propPath, info.toStaticString());
                        getZkClient().update(dataPath, new String(content, "utf-8"));
                    }
                } catch (YssRuntimeException ex) {
                    logger.log(ex.getMessage(), ex);
                    System.exit(1);
                }
            } else {
                //通过本地方式注册配置
                getZkClient().update(propPath, info.toStaticString());
                getZkClient().update(dataPath, new String(content, "utf-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is required on every Java platform, so this wrap into the framework exception
            // is effectively never hit.
            throw new YssRuntimeException("配置中心注册节点失败", e);
        }

    }


    @Override
    public void doSubcribe(String remotePath) {
        getZkClient().create(remotePath, false);
        getZkClient().addChildListener(remotePath, new ChildListener() {
            @Override
            public void childChanged(ChildEvent event) {
                // Created and deleted children are ignored; only NODE_UPDATED events reach
                // listeners.
                if (event.getType().equalsIgnoreCase(NODE_ACTION.NODE_UPDATED.toString())) {
                    //只有修改操作才处理
                    String remotePath = event.getPath();
                    // The event path must equal a subscribe key ending in /data for any listener
                    // to be found, so updates to a prop node match no key.
                    ConcurrentHashSet<ConfigCenterListener> listeners = configListeners.get(remotePath);
                    if (listeners != null && !listeners.isEmpty()) {
                        for (ConfigCenterListener listener : listeners) {
                            try {
                                // An encoding failure for one listener is logged, and the loop
                                // continues with the rest.
                                listener.notify(remotePath, event.getData().getBytes("utf-8"));
                            } catch (UnsupportedEncodingException e) {
                                logger.log(e.getMessage(), e);
                            }
                        }
                    }
                }
            }
        });
    }

}
