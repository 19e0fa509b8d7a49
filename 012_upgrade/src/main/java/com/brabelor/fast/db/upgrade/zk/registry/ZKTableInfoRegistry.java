/*
 * Stores and watches table registrations in ZooKeeper under a fixed root. Registration writes a
 * TableInfo as JSON to a child path built from the table name, IP and port. Subscribing attaches
 * one child listener on the root that passes each event to every listener held by the base class.
 * A single eagerly created instance is exposed, and its client is taken from ZookeeperRegistry
 * when the class is first initialized.
 */
package com.brabelor.fast.db.upgrade.zk.registry;

import com.brabelor.fast.db.upgrade.support.pojo.TableInfo;
import com.brabelor.fast.db.upgrade.support.zk.listener.TableInfoListener;
import com.brabelor.fast.db.upgrade.support.zk.registry.AbstractTableInfoRegistry;
import com.brabelor.fast.db.upgrade.support.zk.registry.TableInfoRegistry;
import com.brabelor.fast.servicecenter.support.registry.zookeeper.ZookeeperRegistry;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.ChildListener;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.ZookeeperClient;
import com.brabelor.framework.api.distributed.registry.ChildEvent;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.util.ConcurrentHashSet;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ZKTableInfoRegistry extends AbstractTableInfoRegistry {
    
    private static TableInfoRegistry instance = new ZKTableInfoRegistry();
    
    public static TableInfoRegistry getInstance() {
        return instance;
    }
    
    private ZookeeperClient client = null;
    
    {
        client = ZookeeperRegistry.getInstance().getZkClient();
    }

    @Override
    public void doRegistry(TableInfo info) {
        String rootPath = getRootPath();
        client.create(rootPath, false);
        client.create(getTempPath(info), JsonUtil.toString(info), true);
    }

    @Override
    public void doSubscribe() {
        String rootPath = getRootPath();

        // Ensures the root exists before a child listener is attached to it.
        client.create(rootPath, false);

        client.addChildListener(rootPath, new ChildListener(){

            @Override
            public void childChanged(ChildEvent event) {
                ConcurrentHashSet<TableInfoListener> listeners = getListeners();
                if(listeners != null && !listeners.isEmpty()) {
                    for(TableInfoListener listener : listeners) {
                        listener.notify(event);
                    }
                }

            }

        });

    }

    private String getRootPath() {
        return "/yss/tables";
    }
    
    private String getTempPath(TableInfo info) {
        return getRootPath() + "/"+ info.getTableName() + "/"+ encode(info.getIp() + "_" + info.getPort());
    }
    
    /**
     * Null or empty input yields an empty string; otherwise the value is URL-encoded as UTF-8, so
     * an IPv6 colon becomes %3A.
     */
    public static String encode(String value) {
        if(value == null || value.length() == 0){
            return "";
        }
        try {
            return URLEncoder.encode( value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException( e.getMessage(), e);
        }
    }
}
