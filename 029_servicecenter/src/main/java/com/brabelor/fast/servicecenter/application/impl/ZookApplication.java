/*
 * Reads and edits application entries kept in ZooKeeper through the shared ZookeeperRegistry
 * client. Each child name under /yss/apps/configers is URL-encoded JSON describing an application,
 * and that node's data is a JSON strategy map. getApplications merges the two and decides the
 * running state by checking for a child of the same name under /yss/apps/providers. The three
 * update methods read, modify and rewrite each strategy map, keyed by the "path" value that
 * getApplications returns.
 */
package com.brabelor.fast.servicecenter.application.impl;

import com.brabelor.fast.servicecenter.application.IZookApplication;
import com.brabelor.fast.servicecenter.support.registry.zookeeper.ZookeeperRegistry;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.curator.CuratorZookeeperClient;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JsonUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ZookApplication implements IZookApplication
{
    private Logger logger = LogManager.getLogger(ZookApplication.class);
    @Override
    public List<Map<String, String>> getApplications()
    {
        // The cast requires the registry's client to be the Curator implementation.
        CuratorZookeeperClient client =
                (CuratorZookeeperClient) ZookeeperRegistry.getInstance().getZkClient();
        List<String> persisChilds = null;
        List<String> tempChilds = null;
        List<Map<String, String>> result = new ArrayList<Map<String, String>>();
        try
        {
            persisChilds = client.getChildren("/yss/apps/configers");
            
            tempChilds = client.getChildren("/yss/apps/providers");

            
            
            // Example: configers children a and b with providers child a give a with its stored
            // state and b with "stoped". A provider without a configers entry is never listed.
            for (String s : persisChilds)
            {
                if (tempChilds.contains(s))
                {

                    // The child name is decoded from URL encoding as UTF-8 and then parsed as JSON
                    // into the base map that the strategy fields are added to.
                    Map<String, String> obj = JsonUtil.toMap(URLDecoder.decode(s, "UTF-8"), String.class);
                    Map<String, String> strategy =
                            JsonUtil.toMap(client.getData("/yss/apps/configers/" + s, "utf-8"), String.class);
                    String startTime = strategy.get("startTime");
                    String balance = strategy.get("balance");
                    String weight = strategy.get("weight");
                    String state = strategy.get("state");
                    obj.put("startTime", startTime);
                    obj.put("balance", balance);
                    obj.put("weight", weight);
                    obj.put("state", state);
                    // The raw, still-encoded child name is kept as "path" so the update methods
                    // can address the same node again.
                    obj.put("path", s);
                    result.add(obj);
                }
                else
                {
                    Map<String, String> obj = JsonUtil.toMap(URLDecoder.decode(s, "UTF-8"), String.class);
                    Map<String, String> strategy =
                            JsonUtil.toMap(client.getData("/yss/apps/configers/" + s, "utf-8"), String.class);
                    String startTime = strategy.get("startTime");
                    String balance = strategy.get("balance");
                    String weight = strategy.get("weight");
                    obj.put("startTime", startTime);
                    obj.put("balance", balance);
                    obj.put("weight", weight);
                    obj.put("state", "stoped");
                    obj.put("path", s);
                    result.add(obj);
                }
            }

        }
        catch (Exception e)
        {
            logger.log(e.getMessage(), e);
            throw new IllegalStateException("Failed to read applications from registry", e);
        }
        return result;
    }
    
    @Override
    public void updateStrategy(List<Map<String, String>> apps)
    {
        CuratorZookeeperClient client =
                (CuratorZookeeperClient) ZookeeperRegistry.getInstance().getZkClient();
        if (apps.size() > 0)
        {
            for (int i = 0; i < apps.size(); i++)
            {
                String childPath = apps.get(i).get("path");
                String dataString = client.getData("/yss/apps/configers/" + childPath, "UTF-8");
                Map<String, String> dataObj = JsonUtil.toMap(dataString, String.class);
                dataObj.put("balance", mapStrategyName(apps.get(i).get("balance") + ""));
                dataObj.put("weight", (apps.get(i).get("weight") + ""));
                client.update("/yss/apps/configers/" + childPath, JsonUtil.toString(dataObj));
            }
        }
    }
    
    @Override
    public void onlineState(List<Map<String, String>> apps)
    {
        CuratorZookeeperClient client =
                (CuratorZookeeperClient) ZookeeperRegistry.getInstance().getZkClient();
        if (apps.size() > 0)
        {
            for (int i = 0; i < apps.size(); i++)
            {
                String childPath = apps.get(i).get("path");
                String dataString = client.getData("/yss/apps/configers/" + childPath, "UTF-8");
                Map<String, String> dataObj = JsonUtil.toMap(dataString, String.class);
                dataObj.put("state", "started");
                client.update("/yss/apps/configers/" + childPath, JsonUtil.toString(dataObj));
            }
        }
    }
    
    @Override
    public void offlineState(List<Map<String, String>> apps)
    {
        CuratorZookeeperClient client =
                (CuratorZookeeperClient) ZookeeperRegistry.getInstance().getZkClient();
        if (apps.size() > 0)
        {
            for (int i = 0; i < apps.size(); i++)
            {
                String childPath = apps.get(i).get("path");
                String dataString = client.getData("/yss/apps/configers/" + childPath, "UTF-8");
                Map<String, String> dataObj = JsonUtil.toMap(dataString, String.class);
                dataObj.put("state", "stoped");
                client.update("/yss/apps/configers/" + childPath, JsonUtil.toString(dataObj));
            }
        }
    }
    
    /**
     * Maps the three display labels to IPHASH, WEIGHT or POLLING, and every other input, including
     * "null", to an empty string.
     */
    private String mapStrategyName(String strategyName)
    {
        if(strategyName.equals("IP哈希策略"))
        {
            return "IPHASH";
        }
        else if(strategyName.equals("权重策略"))
        {
            return "WEIGHT";
        }
        else if(strategyName.equals("轮询策略"))
        {
            return "POLLING";
        }
        return "";
    }
}
