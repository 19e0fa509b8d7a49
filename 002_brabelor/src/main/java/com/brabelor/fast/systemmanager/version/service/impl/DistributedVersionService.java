/*
 * Builds the client version distribution per product line from a JSON object stored at a fixed
 * ZooKeeper node, read through the client held by the ZookeeperRegistry singleton. Each key except
 * bigVersion becomes one entry holding the key as code, a name looked up through ProductLine, and
 * the version string. Entries follow HashMap key order, which is not defined.
 */
package com.brabelor.fast.systemmanager.version.service.impl;

import com.brabelor.fast.servicecenter.support.registry.zookeeper.ZookeeperRegistry;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.ZookeeperClient;
import com.brabelor.fast.systemmanager.support.version.pojo.DistributedVersoin;
import com.brabelor.fast.systemmanager.support.version.service.IDistributedVersionService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DistributedVersionService extends ServiceBus<DistributedVersionService> implements IDistributedVersionService {

    /**
     * 版本分布版本信息查看服务
     *
     * @return 客户端更新版本分布
     * @throws Exception
     */
    @Override
    public List<DistributedVersoin> getDistributedVersion() throws Exception {
        // With RPC switched off, an empty list is returned and ZooKeeper is never touched.
        if (RpcConstants.RPC_CONFIG.isStartRpc()) {
            ZookeeperClient client = ZookeeperRegistry.getInstance().getZkClient();
            String versions = null;
            List<DistributedVersoin> result = new ArrayList<DistributedVersoin>();
            try {
                // If the node is missing, the result is an empty list, not an error.
                if (client.isExists("/yss/clientUpdate/version")) {
                    Map<String, String> tempMap = new HashMap<>();
                    versions = client.getData("/yss/clientUpdate/version", "UTF-8");
                    tempMap = JsonUtil.toMap(versions, String.class);
                    for (String key : tempMap.keySet()) {
                        if (key.equalsIgnoreCase("bigVersion")) {
                            continue;
                        }
                        DistributedVersoin distributedVersoin = new DistributedVersoin();
                        distributedVersoin.setProductLineCode(key);
                        // Each remaining key is looked up through ProductLine.valueOf; anything
                        // thrown there or during parsing is logged and rethrown, so the whole call
                        // fails rather than skipping the key.
                        distributedVersoin.setProductLineName(ProductLine.valueOf(key).getValue());
                        // A stored value of "0" is shown as the label 错误; any other value is
                        // copied as is.
                        distributedVersoin.setVersion(tempMap.get(key).equalsIgnoreCase("0") ? "错误" : tempMap.get(key));
                        result.add(distributedVersoin);
                    }
                }
                return result;
            } catch (Exception e) {
                  logger.error("查询失败："+e.getMessage(),e);
                  throw e;
            }
        } else {
            return new ArrayList<DistributedVersoin>();
        }
    }
}
