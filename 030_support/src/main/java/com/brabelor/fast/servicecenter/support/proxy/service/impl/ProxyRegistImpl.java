/*
 * Publishes a node's proxy rules to ZooKeeper and reports them to monitoring. registProxy first
 * stores the ProxyInfo in a concurrent set. It then creates a path for the current node, named
 * after its ip and port, and creates one child under it for each rule that has a proxyUrl. Every
 * rule, whether it is valid or not, becomes an item in a single PROXY monitor report, which is
 * built after the loop. getLocalProxyInfo returns a read-only view of the stored infos.
 */
package com.brabelor.fast.servicecenter.support.proxy.service.impl;

import com.brabelor.fast.servicecenter.support.registry.zookeeper.ZookeeperRegistry;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.ZookeeperClient;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.util.ZkPathUtils;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.proxy.ProxyInfo;
import com.brabelor.framework.api.proxy.ProxyRule;
import com.brabelor.framework.api.proxy.service.IProxyRegist;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.init.monitor.enums.MonitorType;
import com.brabelor.framework.init.monitor.pojo.MonitorInfoBuilder;
import com.brabelor.framework.util.ConcurrentHashSet;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 将FastProxy信息注册到注册中心的实现类
 */
public class ProxyRegistImpl implements IProxyRegist {

    private static final String ZKPATH = "/yss/proxy/";
    private Logger logger = LogManager.getLogger(ProxyRegistImpl.class);
    /**
     * A concurrent set, so registering an equal ProxyInfo a second time keeps a single entry.
     */
    private Set<ProxyInfo> proxyInfos = new ConcurrentHashSet<>();



    @Override
    public void registProxy(ProxyInfo info) {
        // A null info or an empty rule list is only logged: nothing is stored, created or
        // reported.
        if(info == null || CollectionUtils.isEmpty(info.getRules())){
            logger.warn("FastProxy注册服务收到空的注册信息，可能是读取proxy.xml失败？？");
            return;
        }
        // 记录下来，zk会话重建后由registerWhenLostZk重新注册
        proxyInfos.add(info);

        // The client and the current node are fetched on every call, so the path follows the
        // node's current ip and port.
        ZookeeperClient zkClient = ZookeeperRegistry.getInstance().getZkClient();
        Node currentNode = AppContext.getInstance().getCurrentNode();

        // IP和监听端口作为pathNode
        String persistPath = new StringBuilder(ZKPATH).append(currentNode.getIp())
                .append("_").append(currentNode.getPort()).toString();
        zkClient.create(persistPath,false);
        List<ProxyRule> proxyRules = info.getRules();

        MonitorInfoBuilder builder = MonitorInfoBuilder.newInstance(MonitorType.PROXY);
        for(ProxyRule proxyRule : proxyRules){
            Map<String,String> statusMap = new HashMap<>();
            statusMap.put("bundle",info.getBundleName());
            statusMap.put("proxyUrl",proxyRule.getProxyUrl());
            statusMap.put("targetUrl",proxyRule.getTargetUrl());
            statusMap.put("type",proxyRule.getNetWork());

            // Only proxyUrl is tested; a rule without one gets no child node and carries errorMsg
            // in its status map instead.
            if(StringUtils.isNotEmpty(proxyRule.getProxyUrl())){
                // The child is named by the encoded proxyUrl, and its data is the encoded JSON of
                // the whole rule.
                zkClient.create(new StringBuilder(persistPath)
                        .append("/").append(ZkPathUtils.encode(proxyRule.getProxyUrl()))
                        .toString(),ZkPathUtils.encode(JsonUtil.toString(proxyRule)),true);

                logger.info(new StringBuilder("成功注册FastProxy:").append(proxyRule.getProxyUrl())
                        .append(",targetUrl:").append(proxyRule.getTargetUrl()).toString());
            }else {
                statusMap.put("errorMsg","FastProxy配置错误，proxyUrl或targetUrl为空");
                logger.warn("FastProxy配置错误，proxyUrl或targetUrl为空");
            }
            // This runs for every rule, including failed ones, so the report holds one item per
            // rule, keyed by proxyUrl.
            builder.addNormalItem(proxyRule.getProxyUrl(), 0, "", "", statusMap);
        }
        //FastProxy注册中心，监控模块上报
        builder.build();

    }

    /**
     * The view is live, so later registrations show through it to callers that already hold it.
     */
    @Override
    public Set<ProxyInfo> getLocalProxyInfo() {
        // 防止外部修改该Set中的数据
        return Collections.unmodifiableSet(proxyInfos);
    }
}
