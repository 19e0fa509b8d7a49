/*
 * Turns a deployment configuration in one of three modes (singleton, cluster, distribution) into a
 * list of DeployServerInfo, one per target server. Each entry carries its database, MQ, RPC and
 * SSO settings and the product lines to install there. config2DeployServerInfoList picks the mode;
 * each mode looks up server codes through the shared serverService, then fills every node through
 * the buildDbInfo, buildMqInfo and buildRpcConfig overloads. In distribution mode every node gets
 * an order level (1 MQ, 2 Fast, 3 common info, 4 automatic and monitor, 5 other business), and the
 * MQ name-server list is reordered per node so that node's own entry comes first. The gen*Xml
 * methods pass the built pieces on to the config utilities that render them as XML text.
 */
package com.brabelor.fast.deploy.server.util;

import com.brabelor.fast.deploy.server.cons.DeployCons;
import com.brabelor.fast.deploy.server.deploy.pojo.config.BusinessDBConfig;
import com.brabelor.fast.deploy.server.deploy.pojo.config.BusinessSeverConfig;
import com.brabelor.fast.deploy.server.deploy.pojo.config.ClusterConfig;
import com.brabelor.fast.deploy.server.deploy.pojo.config.DeployConfig;
import com.brabelor.fast.deploy.server.deploy.pojo.config.DistributionConfig;
import com.brabelor.fast.deploy.server.deploy.pojo.config.ServerConfig4AddPD;
import com.brabelor.fast.deploy.server.deploy.pojo.config.SingletonConfig;
import com.brabelor.fast.deploy.server.deploy.pojo.deploy.DbInfo;
import com.brabelor.fast.deploy.server.deploy.pojo.deploy.DeployServerInfo;
import com.brabelor.fast.deploy.server.deploy.pojo.deploy.MqInfo;
import com.brabelor.fast.deploy.server.deploy.pojo.deploy.SSOInfo;
import com.brabelor.fast.deploy.server.exceptions.DeployException;
import com.brabelor.fast.deploy.server.server.pojo.ServerInfo;
import com.brabelor.fast.deploy.server.server.service.ServerService;
import com.brabelor.fast.deploy.server.server.service.impl.ServerServiceImpl;
import com.brabelor.fast.deploy.server.util.config.DBSettingConfigUtil;
import com.brabelor.fast.deploy.server.util.config.MqConfigUtil;
import com.brabelor.fast.deploy.server.util.config.RpcConfigUtil;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.distributed.config.RpcConfig;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Static-only helper; implementing DeployCons makes that interface's members usable here without
 * qualification.
 */
public class DeployConfigUtil implements DeployCons {

    /**
     * A single ServerServiceImpl, created when the class loads and shared by every static method;
     * every lookup from server code to ServerInfo, in singleton mode and in
     * serverCodes2ServerList, goes through it.
     */
    private static ServerService serverService = new ServerServiceImpl();

    public static String genRuntimePropeties() {
        return "";
    }

    /**
     * 通过DeployServerInfo的DbInfo信息生成db-setting.xml文件
     */
    public static String genDbSettingXml(List<DbInfo> dbInfoList, DeployServerInfo deployServerInfo) {
        // Delegates unchanged; the builders in this class add one DbInfo with id dbservice001 to
        // each node they create, so the list passed in normally has that single entry.
        return DBSettingConfigUtil.genDbSettingXml(dbInfoList, deployServerInfo);
    }

    /**
     * 通过DeployServerInfo的Mq信息生成mq.xml文件
     */
    public static String genMqXml(MqInfo info, DeployServerInfo deployServerInfo) {
        // Delegates unchanged; the MqInfo comes from one of the buildMqInfo overloads, so which
        // fields are set depends on the mode and product line that built it.
        return MqConfigUtil.genMqXml(info, deployServerInfo);
    }

    /**
     * 通过DeployServerInfo的RpcConfig信息生成rpc.xml
     */
    public static String genRpcXml(RpcConfig config, DeployServerInfo deployServerInfo) {
        // Delegates unchanged; the RpcConfig comes from buildRpcConfig, with startRpc false for
        // singleton, cluster and standalone MQ nodes and true for the other distribution nodes.
        return RpcConfigUtil.genRpcXml(config, deployServerInfo);
    }

    /**
     * 通过JSON序列化复制对象
     */
    public static <T> T cloneObject(Class<T> clazz, Object object) {
        // Copies by round trip through JsonUtil's string form, so only state carried in that JSON
        // reaches the result, and clazz only needs fields that match the JSON, not the source
        // object's class.
        String json = JsonUtil.toString(object);
        return JsonUtil.toBean(json, clazz);
    }

    /**
     * 生成部署明细
     */
    public static List<DeployServerInfo> config2DeployServerInfoList(DeployConfig config) throws DeployException {
        // Result order follows the mode: one entry for singleton, one per listed server for
        // cluster, and for distribution the groups MQ, Fast, automatic, monitor, then business.
        List<DeployServerInfo> infoList = new ArrayList<DeployServerInfo>();
        // Only the matching sub-config (singleton, cluster or distribution) is read, so the other
        // two may be absent from config.
        switch (config.getDeployType()) {
            case SINGLETON:
                infoList.add(config2DeployServerInfo4Singleton(config));
                break;
            case CLUSTER:
                infoList.addAll(config2DeployServerInfo4Cluster(config));
                break;
            case DISTRIBUTION:
                infoList.addAll(config2DeployServerInfo4Distribution(config));
                break;
            default:
                // Any mode other than the three handled ends the build here with a DeployException
                // naming the mode.
                throw new DeployException("未支持的部署模式:" + config.getDeployType());
        }
        return infoList;
    }

    /**
     * 生成单机模式配置明细
     */
    public static DeployServerInfo config2DeployServerInfo4Singleton(DeployConfig config) throws DeployException {
        SingletonConfig singletonConfig = config.getSingletonConfig();
        // Unlike the other modes, singleton resolves one server code directly rather than through
        // serverCodes2ServerList, so it does its own null check just below.
        ServerInfo serverInfo = serverService.queryByCode(singletonConfig.getC_SERVER_CODE());
        if (serverInfo == null) {
            throw new DeployException("未找到" + singletonConfig.getC_SERVER_CODE() + "的服务器信息");
        }
        // The single node carries every part: DB, a local MQ broker and name server, Fast, and
        // optionally automatic and monitor.
        DeployServerInfo info = new DeployServerInfo(serverInfo);
        info.getDbInfoList().add(buildDbInfo(singletonConfig));
        info.setMqInfo(buildMqInfo(singletonConfig, serverInfo));
        // MQ and FAST are always installed in singleton mode; only AUTOMATIC and MACS depend on
        // the yes flags, matched case-insensitively, so "YES" also counts.
        info.getProductLineList().add(ProductLine.MQ);
        info.getProductLineList().add(ProductLine.FAST);
        if ("yes".equalsIgnoreCase(singletonConfig.getC_DEPLOY_AUTOMATIC())) {
            info.getProductLineList().add(ProductLine.AUTOMATIC);
        }
        if ("yes".equalsIgnoreCase(singletonConfig.getC_DEPLOY_MONITOR())) {
            info.getProductLineList().add(ProductLine.MACS);
        }
        String productStr = singletonConfig.getC_PRODUCTLINES();
        if (!StringUtil.IsNullOrEmptyT(productStr)) {
            // Codes are split on commas without trimming and must match constant names exactly, so
            // " FAST" or "fast" makes valueOf throw and the catch below skips that code rather
            // than failing the build.
            String[] arry = productStr.split(",");
            for (String code : arry) {
                try {
                    ProductLine line = ProductLine.valueOf(code);
                    info.getProductLineList().add(line);
                } catch (Exception ignored) {
                }
            }
        }
        // rpcConfig
        String zkAddr = RpcConstants.RPC_CONFIG.getRegistryAddress();
        // startRpc is false here: the singleton node registers its RPC config with the global
        // registry address but does not start the RPC service.
        info.setRpcConfig(buildRpcConfig(zkAddr, serverInfo, info, false));
        // sso
        String ssoServerUrl = serverInfo.getC_IP() + ":" + serverInfo.getN_PORT();
        String ssoClientUrl = ssoServerUrl;
        info.setSsoInfo(buildSSOInfo(ssoServerUrl, ssoClientUrl));
        return info;
    }

    /**
     * Plain holder for the two SSO URLs; neither argument is checked, so a null server URL
     * (possible in cluster and distribution mode when no servers are listed) is stored as is.
     */
    private static SSOInfo buildSSOInfo(String serverUrl, String clientUrl) {
        SSOInfo info = new SSOInfo();
        info.setSsoClientUrl(clientUrl);
        info.setSsoServerUrl(serverUrl);
        return info;
    }

    /**
     * 生成集群模式配置明细
     */
    public static List<DeployServerInfo> config2DeployServerInfo4Cluster(DeployConfig config) throws DeployException {
        // Every listed server gets an identical role: DB, MQ broker, Fast and the optional lines,
        // differing only in its own IP and port.
        List<DeployServerInfo> deployServerInfoList = new ArrayList<DeployServerInfo>();
        ClusterConfig clusterConfig = config.getClusterConfig();
        //rpcConfig
        String zkAddr = RpcConstants.RPC_CONFIG.getRegistryAddress();
        // An unknown server code aborts the whole build with a DeployException before any node is
        // created, so no partial list is returned.
        List<ServerInfo> serverInfoList = serverCodes2ServerList(clusterConfig.getC_SERVER_LIST());
        // c_MQ_NAMESRV_ADDR
        String mqNamesrvAddr = buildMqNamesrvAddr(clusterConfig, serverInfoList);
        // sso
        String ssoServerUrl = null;
        String ssoClientUrl = null;
        // The first listed server is the SSO server for the whole cluster; with an empty server
        // list the loop below never runs, so the null URLs are never used.
        if (!serverInfoList.isEmpty()) {
            ServerInfo serverInfo = serverInfoList.get(0);
            ssoServerUrl = serverInfo.getC_IP() + ":" + serverInfo.getN_PORT();
            ssoClientUrl = ssoServerUrl;
        }
        for (ServerInfo serverInfo : serverInfoList) {
            DeployServerInfo info = new DeployServerInfo(serverInfo);
            // The node joins the result list before it is filled; this is safe because the list
            // holds a reference and the loop completes the node before returning.
            deployServerInfoList.add(info);
            info.getDbInfoList().add(buildDbInfo(clusterConfig));
            // Cluster MQ info marks the nodes as a cluster and uses the shared address list; see
            // the cluster buildMqInfo overload.
            info.setMqInfo(buildMqInfo(mqNamesrvAddr, clusterConfig, serverInfo));
            info.getProductLineList().add(ProductLine.MQ);
            info.getProductLineList().add(ProductLine.FAST);
            if ("yes".equalsIgnoreCase(clusterConfig.getC_DEPLOY_AUTOMATIC())) {
                info.getProductLineList().add(ProductLine.AUTOMATIC);
            }
            if ("yes".equalsIgnoreCase(clusterConfig.getC_DEPLOY_MONITOR())) {
                info.getProductLineList().add(ProductLine.MACS);
            }
            // Same parsing as in singleton mode: comma split, no trimming, unknown codes skipped
            // silently.
            String productStr = clusterConfig.getC_PRODUCTLINES();
            if (!StringUtil.IsNullOrEmptyT(productStr)) {
                String[] arry = productStr.split(",");
                for (String code : arry) {
                    try {
                        ProductLine line = ProductLine.valueOf(code);
                        info.getProductLineList().add(line);
                    } catch (Exception ignored) {
                    }
                }
            }
            // As in singleton mode, cluster nodes get an RPC config with startRpc false.
            info.setRpcConfig(buildRpcConfig(zkAddr, serverInfo, info, false));
            info.setSsoInfo(buildSSOInfo(ssoServerUrl, ssoClientUrl));
        }
        return deployServerInfoList;
    }

    /**
     * 生成分布式模式配置明细
     */
    public static List<DeployServerInfo> config2DeployServerInfo4Distribution(DeployConfig config)
            throws DeployException {
        // Groups are appended in a fixed order (MQ, Fast, automatic, monitor, business), and each
        // node also gets one of the levels below, so callers can sort or stage by level.
        List<DeployServerInfo> deployServerInfoList = new ArrayList<DeployServerInfo>();
        DistributionConfig distributionConfig = config.getDistributionConfig();
        int onelevel = 1; // 级别1 MQ节点
        int twolevel = 2; // 级别2 Fast节点
        int threelevel = 3; // 级别3 公共基础信息业务（证券信息、产品信息、基础信息）
        int fourlevel = 4; // 级别4 中台、性能检测节点
        int otherlevel = 5; // 级别5 其他业务
        // 构建集群所属信息 namesrvAddr，mqNamesrvAddr等
        String zkAddr = RpcConstants.RPC_CONFIG.getRegistryAddress();
        // Both addresses start empty; when MQ is not standalone the internet address is never
        // rebuilt and stays empty for every node.
        String mqNamesrvAddr = "";
        String mqNamesrvAddrInternet = "";
        boolean mqCluster = false;
        // MQ部署信息（使用单独的MQ）
        if ("yes".equalsIgnoreCase(distributionConfig.getC_STANDALONE_MQ())) {
            List<ServerInfo> mqServerInfoList = serverCodes2ServerList(distributionConfig.getC_MQ_SERVERS());
            mqNamesrvAddr = buildMqNamesrvAddr(distributionConfig, mqServerInfoList);
            mqNamesrvAddrInternet = buildMqNamesrvAddrInternet(distributionConfig, mqServerInfoList);
            // More than one MQ server switches on cluster mode, which in turn gives each broker a
            // name made from its server code instead of "broker-a".
            mqCluster = mqServerInfoList.size() > 1;
            for (ServerInfo serverInfo : mqServerInfoList) {
                DeployServerInfo info = new DeployServerInfo(serverInfo);
                info.setOrder(onelevel);
                deployServerInfoList.add(info);
                info.getDbInfoList().add(buildDbInfo(ProductLine.MQ, distributionConfig));
                info.setMqInfo(buildMqInfo(
                        mqNamesrvAddr, mqNamesrvAddrInternet, mqCluster, distributionConfig, serverInfo, ProductLine.MQ));
                info.getProductLineList().add(ProductLine.MQ);
                // Dedicated MQ nodes get no SSO info, and their RPC config has startRpc false.
                info.setRpcConfig(buildRpcConfig(zkAddr, serverInfo, info, false));
            }
        }
        // Fast部署信息
        List<ServerInfo> fastServerInfoList = serverCodes2ServerList(distributionConfig.getC_FAST_SERVERS());
        // sso
        String ssoServerUrl = null;
        if (!fastServerInfoList.isEmpty()) {
            ServerInfo serverInfo = fastServerInfoList.get(0);
            ssoServerUrl = serverInfo.getC_IP() + ":" + serverInfo.getN_PORT();
        }
        // Fast是否独立MQ部署,Fast重新赋值
        if (!"yes".equalsIgnoreCase(distributionConfig.getC_STANDALONE_MQ())) {
            mqNamesrvAddr = buildMqNamesrvAddr(distributionConfig, fastServerInfoList);
            mqCluster = fastServerInfoList.size() > 1;
        }
        for (ServerInfo serverInfo : fastServerInfoList) {
            DeployServerInfo info = new DeployServerInfo(serverInfo);
            info.setOrder(twolevel);
            deployServerInfoList.add(info);
            info.getDbInfoList().add(buildDbInfo(ProductLine.FAST, distributionConfig));
            info.setMqInfo(buildMqInfo(
                    mqNamesrvAddr, mqNamesrvAddrInternet, mqCluster, distributionConfig, serverInfo, ProductLine.FAST));
            info.getProductLineList().add(ProductLine.FAST);
            // Automatic and monitor run on the Fast nodes only when they are deployed and not
            // marked standalone; the standalone case gets its own servers in the blocks below.
            if ("yes".equalsIgnoreCase(distributionConfig.getC_DEPLOY_AUTOMATIC()) &&
                    !"yes".equalsIgnoreCase(distributionConfig.getC_STANDALONE_AUTOMATIC())) {
                info.getProductLineList().add(ProductLine.AUTOMATIC);
            }
            if ("yes".equalsIgnoreCase(distributionConfig.getC_DEPLOY_MONITOR()) &&
                    !"yes".equalsIgnoreCase(distributionConfig.getC_STANDALONE_MONITOR())) {
                info.getProductLineList().add(ProductLine.MACS);
            }
            // This and the later distribution nodes use the three-argument overload, so their RPC
            // service is started.
            info.setRpcConfig(buildRpcConfig(zkAddr, serverInfo, info));
            // Each node's SSO client URL is its own ip:port, while the server URL is always the
            // first Fast server's.
            String ssoClientUrl = serverInfo.getC_IP() + ":" + serverInfo.getN_PORT();
            info.setSsoInfo(buildSSOInfo(ssoServerUrl, ssoClientUrl));
        }
        // 中台部署信息
        if ("yes".equalsIgnoreCase(distributionConfig.getC_DEPLOY_AUTOMATIC()) && "yes"
                .equalsIgnoreCase(distributionConfig.getC_STANDALONE_AUTOMATIC())) {
            List<ServerInfo> automaticServerInfoList =
                    serverCodes2ServerList(distributionConfig.getC_AUTOMATIC_SERVERS());
            for (ServerInfo serverInfo : automaticServerInfoList) {
                DeployServerInfo info = new DeployServerInfo(serverInfo);
                info.setOrder(fourlevel);
                deployServerInfoList.add(info);
                // With the same-DB flag the automatic nodes reuse the Fast database settings
                // instead of their own AUTOMATIC settings.
                if ("yes".equalsIgnoreCase(distributionConfig.getC_SAMEDB_AUTOMATIC())) {
                    info.getDbInfoList().add(buildDbInfo(ProductLine.FAST, distributionConfig));
                } else {
                    info.getDbInfoList().add(buildDbInfo(ProductLine.AUTOMATIC, distributionConfig));
                }
                // Automatic nodes only connect to MQ: the internet address is passed empty and the
                // default branch of buildMqInfo ignores it anyway.
                info.setMqInfo(buildMqInfo(mqNamesrvAddr, "", mqCluster, distributionConfig, serverInfo,
                        ProductLine.AUTOMATIC));
                info.getProductLineList().add(ProductLine.AUTOMATIC);
                info.setRpcConfig(buildRpcConfig(zkAddr, serverInfo, info));
                String ssoClientUrl = serverInfo.getC_IP() + ":" + serverInfo.getN_PORT();
                info.setSsoInfo(buildSSOInfo(ssoServerUrl, ssoClientUrl));
            }
        }
        // 性能检测部署信息
        if ("yes".equalsIgnoreCase(distributionConfig.getC_DEPLOY_MONITOR()) &&
                "yes".equalsIgnoreCase(distributionConfig.getC_STANDALONE_MONITOR())) {
            List<ServerInfo> monitorServerInfoList =
                    serverCodes2ServerList(distributionConfig.getC_MONITOR_SERVERS());
            for (ServerInfo serverInfo : monitorServerInfoList) {
                DeployServerInfo info = new DeployServerInfo(serverInfo);
                info.setOrder(fourlevel);
                deployServerInfoList.add(info);
                if ("yes".equalsIgnoreCase(distributionConfig.getC_SAMEDB_MONITOR())) {
                    info.getDbInfoList().add(buildDbInfo(ProductLine.FAST, distributionConfig));
                } else {
                    info.getDbInfoList().add(buildDbInfo(ProductLine.MACS, distributionConfig));
                }
                info.setMqInfo(buildMqInfo(mqNamesrvAddr, "", mqCluster, distributionConfig, serverInfo,
                        ProductLine.MACS));
                info.getProductLineList().add(ProductLine.MACS);
                info.setRpcConfig(buildRpcConfig(zkAddr, serverInfo, info));
                String ssoClientUrl = serverInfo.getC_IP() + ":" + serverInfo.getN_PORT();
                info.setSsoInfo(buildSSOInfo(ssoServerUrl, ssoClientUrl));
            }
        }
        // 业务部署信息
        Map<String, DeployServerInfo> busiServerMap = new LinkedHashMap<String, DeployServerInfo>();
        // Used only as a set of selected product-line codes; the values are never read.
        Map<String, String> busiPDLines = new HashMap<String, String>();

        // Codes are split on commas without trimming; a business server entry whose product line
        // is not among these exact strings is skipped.
        if (distributionConfig.getC_BUSINESS_PRODUCTLINES() != null) { // 选配业务产品线，支持多个产品线一起部署
            String[] busiPDLineArr = distributionConfig.getC_BUSINESS_PRODUCTLINES().split(",");
            for (String busiPDLine : busiPDLineArr) {
                busiPDLines.put(busiPDLine, null);
            }
        }
        // 业务产品线服务器配置，同一服务器(ip:端口)上的多个产品线合并部署
        if (distributionConfig.getC_BUSINESS_SERVER_LIST() != null && !distributionConfig
                .getC_BUSINESS_SERVER_LIST().isEmpty()) {
            for (BusinessSeverConfig businessSeverConfig : distributionConfig.getC_BUSINESS_SERVER_LIST()) {
                // 未选配的产品线跳过
                if (!busiPDLines.containsKey(businessSeverConfig.getC_PRODUCTLINE())) {
                    continue;
                }
                // Unlike the comma lists in singleton and cluster mode, no exception is caught
                // here: a selected code that is not a ProductLine constant name makes valueOf
                // throw IllegalArgumentException and ends the build.
                ProductLine line = ProductLine.valueOf(businessSeverConfig.getC_PRODUCTLINE());
                boolean isCommonInfo = line == ProductLine.SECINFO || line == ProductLine.PRODUCTINFO ||
                        line == ProductLine.BASEINFO;
                List<ServerInfo> businessServerInfoList =
                        serverCodes2ServerList(businessSeverConfig.getC_SERVERS());
                for (ServerInfo serverInfo : businessServerInfoList) {
                    String key = serverInfo.getC_IP() + ":" + serverInfo.getN_PORT();
                    DeployServerInfo info = null;
                    // Merging case: only the product line is added. The order level, DB and MQ
                    // info stay as set by the first line that created the node; e.g. a server
                    // listed for BASEINFO and then for another business line keeps level 3 and
                    // BASEINFO's DB choice.
                    if (busiServerMap.containsKey(key)) {
                        info = busiServerMap.get(key);
                        info.getProductLineList().add(line);
                    } else {
                        info = new DeployServerInfo(serverInfo);
                        busiServerMap.put(key, info);
                        // Level 3 for security, product and base info, level 5 for any other
                        // business line, decided by the line that first creates the node.
                        if (isCommonInfo) {
                            info.setOrder(threelevel);
                        } else {
                            info.setOrder(otherlevel);
                        }
                        // DB choice in priority order: the Fast DB itself, then the shared
                        // business DB (built with the FAST line but isBusinessSameDb true, so the
                        // business DB fields are used), then the line's own entry in the business
                        // DB list.
                        if ("yes".equalsIgnoreCase(distributionConfig.getC_BUSINESS_SAMEDB_WITH_FAST())) {
                            // 业务与fast共用数据库
                            info.getDbInfoList().add(buildDbInfo(ProductLine.FAST, distributionConfig));
                        } else if ("yes".equalsIgnoreCase(distributionConfig.getC_BUSINESS_SAMEDB())) {
                            info.getDbInfoList().add(buildDbInfo(ProductLine.FAST, distributionConfig, true));
                        } else {
                            info.getDbInfoList().add(buildDbInfo(line, distributionConfig));
                        }
                        info.setMqInfo(buildMqInfo(mqNamesrvAddr, "", mqCluster, distributionConfig, serverInfo, line));
                        info.getProductLineList().add(line);
                        String ssoClientUrl = serverInfo.getC_IP() + ":" + serverInfo.getN_PORT();
                        info.setSsoInfo(buildSSOInfo(ssoServerUrl, ssoClientUrl));
                    }
                }
            }
            // RPC configs are built only after every business entry has been merged, so each
            // node's RPC config gets its full product-line list; these nodes are appended last,
            // after all other groups.
            for (DeployServerInfo info : busiServerMap.values()) {
                info.setRpcConfig(buildRpcConfig(zkAddr, info.getServerInfo(), info));
                deployServerInfoList.add(info);
            }
        }

        return deployServerInfoList;
    }

    /**
     * Joins every server's IP with one shared name-server port, separated by semicolons; e.g.
     * hostA and hostB with an empty port setting give "hostA:11911;hostB:11911", and an empty list
     * gives "".
     */
    private static String buildMqNamesrvAddr(ClusterConfig clusterConfig, List<ServerInfo> serverInfoList) {
        StringBuilder mqNamesrvAddr = new StringBuilder();
        String nameServerPort = StringUtil.IsNullOrEmpty(clusterConfig.getN_MQ_NAMESRV_PORT()) ?
                "11911" :
                clusterConfig.getN_MQ_NAMESRV_PORT();
        for (ServerInfo serverInfo : serverInfoList) {
            mqNamesrvAddr.append(serverInfo.getC_IP()).append(":").append(nameServerPort).append(";");
        }
        if (mqNamesrvAddr.length() > 0) {// 去除末尾的;
            mqNamesrvAddr.deleteCharAt(mqNamesrvAddr.length() - 1);
        }
        return mqNamesrvAddr.toString();
    }

    /**
     * Pairs servers with the comma-separated N_MQ_NAMESRV_PORT list by position, so that list
     * needs at least one port per server in the same order; fewer ports throw
     * ArrayIndexOutOfBoundsException. E.g. ports "9001,9002" for hostA, hostB give
     * "hostA:9001;hostB:9002".
     */
    private static String buildMqNamesrvAddr(DistributionConfig distributionConfig, List<ServerInfo> mqServerInfoList) {
        String mqNamesrvAddr = "";
        StringBuilder mqNamesrvAddrSb = new StringBuilder();
        int serverIndex = 0;
        String[] localPorts = distributionConfig.getN_MQ_NAMESRV_PORT().split(",");
        for (ServerInfo serverInfo : mqServerInfoList) {
            mqNamesrvAddrSb.append(serverInfo.getC_IP()).append(":").append(localPorts[serverIndex]).append(";");
            serverIndex++;
        }
        if (mqNamesrvAddrSb.length() > 0) { // 去除末尾的;
            mqNamesrvAddrSb.deleteCharAt(mqNamesrvAddrSb.length() - 1);
        }
        mqNamesrvAddr = mqNamesrvAddrSb.toString();

        return mqNamesrvAddr;
    }

    private static String buildMqNamesrvAddrInternet(DistributionConfig distributionConfig,
                                                     List<ServerInfo> mqServerInfoList) {
        // 外网地址的构建，特殊处理， 外网ip可能与实际的ip不一致
        String mqNamesrvAddr = "";
        StringBuilder mqNamesrvAddrSb = new StringBuilder();
        // IPs and ports come from two parallel comma lists read by position; the servers only
        // decide how many pairs are used, and their own IPs are not used at all.
        String[] internetPorts = distributionConfig.getN_MQ_NAMESRV_PORT_INTERNET().split(",");
        String[] internetIps = distributionConfig.getN_MQ_NAMESRV_IP_INTERNET().split(",");
        for (int serverIndex = 0; serverIndex < mqServerInfoList.size(); serverIndex++) {
            // E.g. two MQ servers with internet IPs "extA,extB" and ports "7001,7002" give
            // "extA:7001;extB:7002"; either list shorter than the server count throws
            // ArrayIndexOutOfBoundsException.
            mqNamesrvAddrSb.append(internetIps[serverIndex]).append(":").append(internetPorts[serverIndex]).append(";");
        }
        if (mqNamesrvAddrSb.length() > 0) { // 去除末尾的;
            mqNamesrvAddrSb.deleteCharAt(mqNamesrvAddrSb.length() - 1);
        }
        mqNamesrvAddr = mqNamesrvAddrSb.toString();
        return mqNamesrvAddr;
    }

    /**
     * A null or empty string gives an empty list. Codes are split on commas without trimming and
     * kept in their given order, which the position-based port pairing relies on, and the first
     * code that cannot be found throws a DeployException.
     */
    private static List<ServerInfo> serverCodes2ServerList(String codesStr) throws DeployException {
        List<ServerInfo> serverInfoList = new ArrayList<ServerInfo>();
        if (!StringUtil.IsNullOrEmptyT(codesStr)) {
            String[] codeArr = codesStr.split(",");
            for (String serverCode : codeArr) {
                ServerInfo serverInfo = serverService.queryByCode(serverCode);
                if (serverInfo == null) {
                    throw new DeployException("未找到" + serverCode + "的服务器信息");
                }
                serverInfoList.add(serverInfo);
            }
        }
        return serverInfoList;
    }

    /**
     * Single-node MQ: this server runs the only broker and name server, so the name-server address
     * is its own IP with the configured port or 11911, and the broker port defaults to 10911.
     */
    private static MqInfo buildMqInfo(SingletonConfig singletonConfig, ServerInfo serverInfo) {
        // 默认为yes，并认定为非集群模式，单节点
        MqInfo mqInfo = new MqInfo();
        // isStartFastMq
        mqInfo.setStartFastMq("1");
        // isUseFastMq
        mqInfo.setUseFastMq("1");
        // isFastMqCluster
        mqInfo.setIsFastMqCluster("0");
        // mqNamesrvAddr
        mqInfo.setMqNamesrvAddr(serverInfo.getC_IP() + ":" +
                (StringUtil.IsNullOrEmpty(singletonConfig.getN_MQ_NAMESRV_PORT()) ?
                        "11911" : singletonConfig.getN_MQ_NAMESRV_PORT()));
        // brokerStartFlag
        mqInfo.setBrokerStartFlag("1");
        // brokerlistenport
        mqInfo.setBrokerListenPort(StringUtil.IsNullOrEmpty(singletonConfig.getN_MQ_BROKER_PORT()) ?
                "10911" : singletonConfig.getN_MQ_BROKER_PORT());
        // clustername
        mqInfo.setBrokerClusterName("FastMqCluster");
        // brokername
        mqInfo.setBrokerName("broker-a");
        // brokerid
        mqInfo.setBrokerId("0");
        // brokerip
        mqInfo.setBrokerIP(serverInfo.getC_IP());
        // storepath
        mqInfo.setStorePathRootDir(singletonConfig.getC_MQ_STORE_PATH());
        // commitlog
        mqInfo.setStorePathCommitLog(singletonConfig.getC_MQ_STORE_PATH() + "/commitLog");
        // offset
        mqInfo.setConsumerOffsetLocation(singletonConfig.getC_MQ_CONSUMER_PATH());
        return mqInfo;
    }

    /**
     * Every cluster node gets the same broker name "broker-a" and broker id "0"; only the broker
     * IP and the shared name-server list differ per node.
     */
    private static MqInfo buildMqInfo(String mqNamesrvAddr, ClusterConfig clusterConfig, ServerInfo serverInfo) {
        // 默认为yes，并认定为集群模式
        MqInfo mqInfo = new MqInfo();
        // isStartFastMq
        mqInfo.setStartFastMq("1");
        // isUseFastMq
        mqInfo.setUseFastMq("1");
        // isFastMqCluster
        mqInfo.setIsFastMqCluster("1");
        // mqNamesrvAddr
        mqInfo.setMqNamesrvAddr(mqNamesrvAddr);
        // brokerStartFlag
        mqInfo.setBrokerStartFlag("1");
        // brokerlistenport
        mqInfo.setBrokerListenPort(StringUtil.IsNullOrEmpty(clusterConfig.getN_MQ_BROKER_PORT()) ?
                "10911" : clusterConfig.getN_MQ_BROKER_PORT());
        // clustername
        mqInfo.setBrokerClusterName("FastMqCluster");
        // brokername
        mqInfo.setBrokerName("broker-a");
        // brokerid
        mqInfo.setBrokerId("0");
        // brokerip
        mqInfo.setBrokerIP(serverInfo.getC_IP());
        // storepath
        mqInfo.setStorePathRootDir(clusterConfig.getC_MQ_STORE_PATH());
        // commitlog
        mqInfo.setStorePathCommitLog(clusterConfig.getC_MQ_STORE_PATH() + "/commitLog");
        // offset
        mqInfo.setConsumerOffsetLocation(clusterConfig.getC_MQ_CONSUMER_PATH());
        return mqInfo;
    }

    /**
     * The line decides the node's MQ role: MQ runs a broker and name server, FAST runs one only
     * when MQ is not standalone, and every other line is a client that neither starts MQ nor a
     * broker.
     */
    private static MqInfo buildMqInfo(String mqNamesrvAddr, String mqNamesrvAddrInternet, boolean mqCluster,
                                      DistributionConfig distributionConfig, ServerInfo serverInfo,
                                      ProductLine line) {
        MqInfo mqInfo = new MqInfo();
        switch (line) {
            case MQ:
                // isStartFastMq
                mqInfo.setStartFastMq("1");
                // isUseFastMq
                mqInfo.setUseFastMq("1");
                // isFastMqCluster
                mqInfo.setIsFastMqCluster(mqCluster ? "1" : "0");
                // mqNamesrvAddr
                mqInfo.setMqNamesrvAddr(
                        sortMqNameSrvAddr(serverInfo, mqNamesrvAddr, distributionConfig, 0, ProductLine.MQ));
                // mqNamesrvAddrInternet
                mqInfo.setMqNamesrvAddrInternet(
                        sortMqNameSrvAddr(serverInfo, mqNamesrvAddrInternet, distributionConfig, 1, ProductLine.MQ));
                // brokerStartFlag
                mqInfo.setBrokerStartFlag("1");
                // clustername
                mqInfo.setBrokerClusterName("FastMqCluster");
                // brokername
                if (!mqCluster) {
                    mqInfo.setBrokerName("broker-a");
                } else {
                    mqInfo.setBrokerName("broker-" + serverInfo.getC_CODE());
                }
                // brokerid
                mqInfo.setBrokerId("0");
                // brokerip
                mqInfo.setBrokerIP(serverInfo.getC_IP());
                // brokerlistenport
                mqInfo.setBrokerListenPort(
                        StringUtil.IsNullOrEmpty(distributionConfig.getN_MQ_BROKER_PORT()) ?
                                "10911" :
                                distributionConfig.getN_MQ_BROKER_PORT());
                // storepath
                mqInfo.setStorePathRootDir(distributionConfig.getC_MQ_STORE_PATH());
                // commitlog
                mqInfo.setStorePathCommitLog(distributionConfig.getC_MQ_STORE_PATH() + "/commitLog");
                // offset
                mqInfo.setConsumerOffsetLocation(distributionConfig.getC_MQ_CONSUMER_PATH());
                break;
            case FAST:
                // isStartFastMq
                mqInfo.setStartFastMq(
                        "yes".equalsIgnoreCase(distributionConfig.getC_STANDALONE_MQ()) ? "0" : "1");
                // isUseFastMq
                mqInfo.setUseFastMq("1");
                // isFastMqCluster
                mqInfo.setIsFastMqCluster(mqCluster ? "1" : "0");
                // mqNamesrvAddr
                mqInfo.setMqNamesrvAddr(sortMqNameSrvAddr(serverInfo, mqNamesrvAddr, distributionConfig, 0,
                        ProductLine.FAST));
                // mqNamesrvAddrInternet
                mqInfo.setMqNamesrvAddrInternet(
                        sortMqNameSrvAddr(serverInfo, mqNamesrvAddrInternet, distributionConfig, 1, ProductLine.FAST));
                // brokerStartFlag
                if ("yes".equalsIgnoreCase(distributionConfig.getC_STANDALONE_MQ())) { // 单独的MQ
                    mqInfo.setBrokerStartFlag("0");
                } else {
                    mqInfo.setBrokerStartFlag("1");
                    // brokerlistenport
                    mqInfo.setBrokerListenPort(StringUtil.IsNullOrEmpty(distributionConfig.getN_FAST_MQ_BROKER_PORT()) ?
                            "10911" :
                            distributionConfig.getN_FAST_MQ_BROKER_PORT());
                    // clustername
                    mqInfo.setBrokerClusterName("FastMqCluster");
                    // brokername
                    if (!mqCluster) {
                        mqInfo.setBrokerName("broker-a");
                    } else {
                        mqInfo.setBrokerName("broker-" + serverInfo.getC_CODE());
                    }
                    // brokerid
                    mqInfo.setBrokerId("0");
                    // brokerip
                    mqInfo.setBrokerIP(serverInfo.getC_IP());
                    // storepath
                    mqInfo.setStorePathRootDir(distributionConfig.getC_FAST_MQ_STORE_PATH());
                    // commitlog
                    mqInfo.setStorePathCommitLog(distributionConfig.getC_FAST_MQ_STORE_PATH() + "/commitLog");
                    // offset
                    mqInfo.setConsumerOffsetLocation(distributionConfig.getC_FAST_MQ_CONSUMER_PATH());
                }
                break;
            // Client-only nodes (automatic, monitor, business) get the address unsorted, since
            // they host no name server of their own to put first.
            default:
                // isStartFastMq
                mqInfo.setStartFastMq("0");
                // isUseFastMq
                mqInfo.setUseFastMq("1");
                // isFastMqCluster
                mqInfo.setIsFastMqCluster(mqCluster ? "1" : "0");
                // mqNamesrvAddr
                mqInfo.setMqNamesrvAddr(mqNamesrvAddr);
                // brokerStartFlag
                mqInfo.setBrokerStartFlag("0");
                break;
        }
        return mqInfo;
    }

    /**
     * 将当前服务器对应的namesrv地址排到最前
     */
    private static String sortMqNameSrvAddr(ServerInfo serverInfo, String mqNamesrvAddr,
                                            DistributionConfig distributionConfig, int localOrIntenet,
                                            ProductLine line) {
        // Finds this server's own name-server port: its position in the MQ server codes (for MQ)
        // or the Fast server codes (for FAST) selects the same position in the chosen port list.
        // All four config strings are split, so none may be null, even the MQ list when MQ is not
        // standalone.
        String targetMqIp = serverInfo.getC_IP();
        String[] mqServerCodesArray = distributionConfig.getC_MQ_SERVERS().split(",");
        List<String> mqServerCodesList = Arrays.asList(mqServerCodesArray);
        String[] fastServerCodesArray = distributionConfig.getC_FAST_SERVERS().split(",");
        List<String> fastServerCodesList = Arrays.asList(fastServerCodesArray);
        String[] mqServerNameSrvPortArray = distributionConfig.getN_MQ_NAMESRV_PORT().split(",");
        List<String> mqServerNameSrvPortArrayList = Arrays.asList(mqServerNameSrvPortArray);
        String[] mqServerNameSrvPortArray_internet =
                distributionConfig.getN_MQ_NAMESRV_PORT_INTERNET().split(",");
        List<String> mqServerNameSrvPortArrayList_internet = Arrays.asList(mqServerNameSrvPortArray_internet);
        String targetMqPort = "";
        int targetIndex = 0;
        // For any line other than MQ and FAST the target port stays "", so no entry matches and
        // the order is left unchanged.
        if (line == ProductLine.MQ) {
            targetIndex = mqServerCodesList.indexOf(serverInfo.getC_CODE());
            // A server code missing from its list gives -1, which also leaves the target port "",
            // so the address is kept in its original order.
            if (targetIndex != -1) {
                if (0 == localOrIntenet) { // 参数为0，取本地端口
                    targetMqPort = mqServerNameSrvPortArrayList.get(targetIndex);
                } else {
                    targetMqPort = mqServerNameSrvPortArrayList_internet.get(targetIndex);
                }
            }
        } else if (line == ProductLine.FAST) {
            targetIndex = fastServerCodesList.indexOf(serverInfo.getC_CODE());
            if (targetIndex != -1) {
                if (0 == localOrIntenet) { // 参数为0，取本地端口
                    targetMqPort = mqServerNameSrvPortArrayList.get(targetIndex);
                } else {
                    targetMqPort = mqServerNameSrvPortArrayList_internet.get(targetIndex);
                }
            }
        }

        String sortedMqNameSrvAddr = "";
        String otherMqNamesSrvAddr = "";
        // An empty address returns "" unchanged. Entries matching both the IP and the port move to
        // the front and the rest follow, each group in its original order; e.g.
        // "hostA:9001;hostB:9002" for hostB with port 9002 gives "hostB:9002;hostA:9001".
        if (StringUtils.isNotEmpty(mqNamesrvAddr)) {
            String[] namesrvAddrs = mqNamesrvAddr.split(";");
            for (String namesrvAddr : namesrvAddrs) {
                // Each entry must contain a colon; one without a port makes the index 1 access
                // throw ArrayIndexOutOfBoundsException.
                if (namesrvAddr.split(":")[0].equals(targetMqIp) &&
                        namesrvAddr.split(":")[1].equals(targetMqPort)) {
                    sortedMqNameSrvAddr += namesrvAddr + ";";
                } else {
                    otherMqNamesSrvAddr += namesrvAddr + ";";
                }
            }
            sortedMqNameSrvAddr += otherMqNamesSrvAddr;
            // Removes the trailing separator left by the concatenation above.
            if (sortedMqNameSrvAddr.endsWith(";")) {
                sortedMqNameSrvAddr = sortedMqNameSrvAddr.substring(0, sortedMqNameSrvAddr.length() - 1);
            }
        }

        return sortedMqNameSrvAddr;

    }

    /**
     * Builds the single DB entry from the singleton config; the pool size defaults to "200" when
     * empty, and every other field is copied as is, even when null.
     */
    private static DbInfo buildDbInfo(SingletonConfig singletonConfig) {
        // 认定只有一个db,默认命名为dbservice001
        DbInfo dbInfo = new DbInfo();
        dbInfo.setId("dbservice001");
        dbInfo.setC_DB_JDBC_URL(singletonConfig.getC_DB_JDBC_URL());
        dbInfo.setC_DB_USER(singletonConfig.getC_DB_USER());
        dbInfo.setC_DB_PASSWORD(singletonConfig.getC_DB_PASSWORD());
        dbInfo.setC_DB_POOL_SIZE(StringUtil.IsNullOrEmpty(singletonConfig.getC_DB_POOL_SIZE()) ?
                "200" :
                singletonConfig.getC_DB_POOL_SIZE());
        dbInfo.setC_TEST_SQL(singletonConfig.getC_TEST_SQL());
        return dbInfo;
    }

    /**
     * Same shape as the singleton version, read from the cluster config; every cluster node gets
     * an equal DbInfo.
     */
    private static DbInfo buildDbInfo(ClusterConfig clusterConfig) {
        // 认定只有一个db,默认命名为dbservice001
        DbInfo dbInfo = new DbInfo();
        dbInfo.setId("dbservice001");
        dbInfo.setC_DB_JDBC_URL(clusterConfig.getC_DB_JDBC_URL());
        dbInfo.setC_DB_USER(clusterConfig.getC_DB_USER());
        dbInfo.setC_DB_PASSWORD(clusterConfig.getC_DB_PASSWORD());
        dbInfo.setC_DB_POOL_SIZE(StringUtil.IsNullOrEmpty(clusterConfig.getC_DB_POOL_SIZE()) ?
                "200" :
                clusterConfig.getC_DB_POOL_SIZE());
        dbInfo.setC_TEST_SQL(clusterConfig.getC_TEST_SQL());
        return dbInfo;
    }

    /**
     * Default overload: uses the product line's own DB settings, not the shared business DB.
     */
    private static DbInfo buildDbInfo(ProductLine line, DistributionConfig distributionConfig) {
        return buildDbInfo(line, distributionConfig, false);
    }

    private static DbInfo buildDbInfo(ProductLine line, DistributionConfig distributionConfig,
                                      boolean isBusinessSameDb) {
        // 认定只有一个db,默认命名为dbservice001
        DbInfo dbInfo = new DbInfo();
        // The shared business DB takes priority over the line, so the line argument is ignored
        // when this flag is set.
        if (isBusinessSameDb) {
            dbInfo.setId("dbservice001");
            dbInfo.setC_DB_JDBC_URL(distributionConfig.getC_BUSINESS_DB_JDBC_URL());
            dbInfo.setC_DB_USER(distributionConfig.getC_BUSINESS_DB_USER());
            dbInfo.setC_DB_PASSWORD(distributionConfig.getC_BUSINESS_DB_PASSWORD());
            dbInfo.setC_DB_POOL_SIZE(StringUtil.IsNullOrEmpty(distributionConfig.getC_BUSINESS_DB_POOL_SIZE()) ?
                    "200" :
                    distributionConfig.getC_BUSINESS_DB_POOL_SIZE());
            dbInfo.setC_TEST_SQL(distributionConfig.getC_BUSINESS_DB_TEST_SQL());
        } else {
            // MQ, FAST, AUTOMATIC and MACS each read their own group of fields; any other line is
            // looked up in the business DB list.
            switch (line) {
                case MQ:
                    dbInfo.setId("dbservice001");
                    dbInfo.setC_DB_JDBC_URL(distributionConfig.getC_MQ_DB_JDBC_URL());
                    dbInfo.setC_DB_USER(distributionConfig.getC_MQ_DB_USER());
                    dbInfo.setC_DB_PASSWORD(distributionConfig.getC_MQ_DB_PASSWORD());
                    dbInfo.setC_DB_POOL_SIZE(StringUtil.IsNullOrEmpty(distributionConfig.getC_MQ_DB_POOL_SIZE()) ?
                            "200" :
                            distributionConfig.getC_MQ_DB_POOL_SIZE());
                    dbInfo.setC_TEST_SQL(distributionConfig.getC_MQ_DB_TEST_SQL());
                    break;
                case FAST:
                    dbInfo.setId("dbservice001");
                    dbInfo.setC_DB_JDBC_URL(distributionConfig.getC_FAST_DB_JDBC_URL());
                    dbInfo.setC_DB_USER(distributionConfig.getC_FAST_DB_USER());
                    dbInfo.setC_DB_PASSWORD(distributionConfig.getC_FAST_DB_PASSWORD());
                    dbInfo.setC_DB_POOL_SIZE(StringUtil.IsNullOrEmpty(distributionConfig.getC_FAST_DB_POOL_SIZE()) ?
                            "200" :
                            distributionConfig.getC_FAST_DB_POOL_SIZE());
                    dbInfo.setC_TEST_SQL(distributionConfig.getC_FAST_DB_TEST_SQL());
                    break;
                case AUTOMATIC:
                    dbInfo.setId("dbservice001");
                    dbInfo.setC_DB_JDBC_URL(distributionConfig.getC_AUTOMATIC_DB_JDBC_URL());
                    dbInfo.setC_DB_USER(distributionConfig.getC_AUTOMATIC_DB_USER());
                    dbInfo.setC_DB_PASSWORD(distributionConfig.getC_AUTOMATIC_DB_PASSWORD());
                    dbInfo.setC_DB_POOL_SIZE(
                            StringUtil.IsNullOrEmpty(distributionConfig.getC_AUTOMATIC_DB_POOL_SIZE()) ?
                                    "200" :
                                    distributionConfig.getC_AUTOMATIC_DB_POOL_SIZE());
                    dbInfo.setC_TEST_SQL(distributionConfig.getC_AUTOMATIC_DB_TEST_SQL());
                    break;
                case MACS:
                    dbInfo.setId("dbservice001");
                    dbInfo.setC_DB_JDBC_URL(distributionConfig.getC_MONITOR_DB_JDBC_URL());
                    dbInfo.setC_DB_USER(distributionConfig.getC_MONITOR_DB_USER());
                    dbInfo.setC_DB_PASSWORD(distributionConfig.getC_MONITOR_DB_PASSWORD());
                    dbInfo.setC_DB_POOL_SIZE(
                            StringUtil.IsNullOrEmpty(distributionConfig.getC_MONITOR_DB_POOL_SIZE()) ?
                                    "200" :
                                    distributionConfig.getC_MONITOR_DB_POOL_SIZE());
                    dbInfo.setC_TEST_SQL(distributionConfig.getC_MONITOR_DB_TEST_SQL());
                    break;
                default:
                    // Only the first list entry whose product line matches the enum name (ignoring
                    // case) is used, and the inner break stops the search. With no match the
                    // DbInfo is returned with none of these fields set, not even the id.
                    for (BusinessDBConfig dbConfig : distributionConfig.getC_BUSINESS_DB_CONFIG_LIST()) {
                        if (line.toString().equalsIgnoreCase(dbConfig.getC_PRODUCTLINE())) { //此条信息为此产品线信息
                            dbInfo.setId("dbservice001");
                            dbInfo.setC_DB_JDBC_URL(dbConfig.getC_DB_JDBC_URL());
                            dbInfo.setC_DB_USER(dbConfig.getC_DB_USER());
                            dbInfo.setC_DB_PASSWORD(dbConfig.getC_DB_PASSWORD());
                            dbInfo.setC_DB_POOL_SIZE(
                                    StringUtil.IsNullOrEmpty(dbConfig.getC_DB_POOL_SIZE()) ? "200" :
                                            dbConfig.getC_DB_POOL_SIZE());
                            dbInfo.setC_TEST_SQL(dbConfig.getC_DB_TEST_SQL());
                            break;
                        }
                    }
                    break;
            }
        }
        return dbInfo;
    }

    /**
     * Used for adding a product line to a server: the JDBC URL, user and password are required and
     * checked before any of them is copied, while the pool size is fixed at "200" and the test SQL
     * at "".
     */
    public static DbInfo getDbInfo(ServerConfig4AddPD serverConfig4AddPD) throws DeployException {
        DbInfo dbInfo = new DbInfo();
        dbInfo.setId("dbservice001");
        // check isNullOrEmpty
        if (StringUtil.IsNullOrEmpty(serverConfig4AddPD.getC_DB_JDBC_URL())) {
            throw new DeployException("未维护jdbc信息");
        }
        if (StringUtil.IsNullOrEmpty(serverConfig4AddPD.getC_DB_USER())) {
            throw new DeployException("未维护数据库用户信息");
        }
        if (StringUtil.IsNullOrEmpty(serverConfig4AddPD.getC_DB_PASSWORD())) {
            throw new DeployException("未维护数据库密码信息");
        }
        dbInfo.setC_DB_JDBC_URL(serverConfig4AddPD.getC_DB_JDBC_URL());
        dbInfo.setC_DB_USER(serverConfig4AddPD.getC_DB_USER());
        dbInfo.setC_DB_PASSWORD(serverConfig4AddPD.getC_DB_PASSWORD());
        dbInfo.setC_DB_POOL_SIZE("200");
        dbInfo.setC_TEST_SQL("");
        return dbInfo;
    }

    /**
     * Variant for nodes that start their RPC service, used by the distribution-mode Fast,
     * automatic, monitor and business nodes.
     */
    private static RpcConfig buildRpcConfig(String zkAddr, ServerInfo serverInfo, DeployServerInfo info) {
        return buildRpcConfig(zkAddr, serverInfo, info, true);
    }

    /**
     * Fixed registry settings: protocol "zookeeper", 10 retries, connect timeout 30000 and session
     * timeout 10000. Node name, IP and port come from the server record, so each node registers
     * under its own address.
     */
    private static RpcConfig buildRpcConfig(String zkAddr, ServerInfo serverInfo, DeployServerInfo info,
                                            boolean isStartRpc) {
        RpcConfig rpcConfig = new RpcConfig();
        rpcConfig.setRegistryAddress(zkAddr);
        rpcConfig.setStartRpc(isStartRpc);
        rpcConfig.setRegistryProtocol("zookeeper");
        rpcConfig.setNodeName(serverInfo.getC_NAME());
        rpcConfig.setRetry(10);
        rpcConfig.setConnTimeOut(30000);
        rpcConfig.setSessionTimeOut(10000);
        rpcConfig.setIp(serverInfo.getC_IP());
        rpcConfig.setPort(String.valueOf(serverInfo.getN_PORT()));
        // Uses the node's product-line list as it stands when this runs, which is why callers
        // build the RPC config only after adding every product line.
        rpcConfig.setProductLines(info.getProductLineList());
        return rpcConfig;
    }

}
