/*
 * Keeps the registry of per-server deployment settings for one deployment type and answers lookups
 * by server code or product line. The list is a synchronized wrapper, and the lookup and removal
 * methods also lock this object, so they do not interleave with each other. Callers that take the
 * list from the getter and iterate it themselves have to hold the list's own lock.
 */
package com.brabelor.fast.deploy.server.deploy.pojo.deploy;

import com.brabelor.fast.deploy.server.deploy.pojo.config.DeployType;
import com.brabelor.framework.api.distributed.ProductLine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DeployServerConfig {

    //DeployServerInfo
    private List<DeployServerInfo> deployServerInfoList = Collections.synchronizedList(new ArrayList<>());
    //部署平台信息
    private DeployType deployType;

    /**
     * Returns the live list, not a copy, so entries added through it are seen by every later
     * lookup.
     */
    public synchronized List<DeployServerInfo> getDeployServerInfoList() {
        return deployServerInfoList;
    }

    public synchronized void setDeployServerInfoList(List<DeployServerInfo> deployServerInfoList) {
        this.deployServerInfoList = deployServerInfoList;
    }

    /**
     * 删除 serverCode对应的配置
     *
     * @param serverCode
     */
    public synchronized void removeDeployServerInfo(String serverCode) {
        // Removal goes through the iterator so the list shrinks in place. Only the first entry
        // whose code matches is removed, and nothing happens when none matches.
        Iterator<DeployServerInfo> deployServerInfos = deployServerInfoList.iterator();
        synchronized (deployServerInfoList) {
            while (deployServerInfos.hasNext()) {
                if (deployServerInfos.next().getC_SERVER_CODE().contentEquals(serverCode)) {
                    deployServerInfos.remove();
                    break;
                }
            }
        }
    }

    public DeployType getDeployType() {
        return deployType;
    }

    public void setDeployType(DeployType deployType) {
        this.deployType = deployType;
    }

    /**
     * 根据服务器编码,获取部署配置
     *
     * @param code
     * @return
     */
    public synchronized DeployServerInfo getDeployServerInfoByCode(String code) {
        // Returns the first entry whose code equals the given one, or null when none matches;
        // every entry needs a non-null server code for this loop.
        for (DeployServerInfo dsi : deployServerInfoList) {
            if (dsi.getC_SERVER_CODE().equals(code)) {
                return dsi;
            }
        }
        return null;
    }

    /**
     * 获取产品线配置
     *
     * @param productLine 产品线编码 liveview
     * @return
     */
    public synchronized List<DeployServerInfo> getDeployServerInfoByProductLine(ProductLine productLine) {
        // Collects the matches into a fresh list and wraps it read-only, so callers can neither
        // change the registry through it nor see later changes.
        List<DeployServerInfo> result = new ArrayList<>();
        for (DeployServerInfo dsi : deployServerInfoList) {
            if (dsi.getProductLineList().contains(productLine)) {
                result.add(dsi);
            }
        }
        return Collections.unmodifiableList(result);
    }
}
