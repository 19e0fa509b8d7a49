/*
 * A probe that samples this machine's resources through OshiUtil and publishes them in two places.
 * agent wraps the SystemInfo sample in an AgentResult tagged with partitionKey. afterAgent reads
 * that sample back out of the result. While DoctorConfig is enabled, it sends one host row to the
 * monitor client service. It then rewrites the load figures on the ZooKeeper configer node that
 * matches this node's RPC ip and port. beforeAgent accepts only Java 8 and later.
 */
package com.brabelor.fast.doctor.client.monitor.biz.systeminfo.agent;

import com.brabelor.fast.doctor.client.monitor.biz.systeminfo.pojo.SystemInfo;
import com.brabelor.fast.doctor.client.monitor.biz.systeminfo.util.OshiUtil;
import com.brabelor.fast.doctor.support.monitor.pojo.agent.AgentResult;
import com.brabelor.fast.doctor.support.monitor.service.agent.AbstractMonitorAgent;
import com.brabelor.fast.servicecenter.support.registry.zookeeper.ZookeeperRegistry;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.curator.CuratorZookeeperClient;
import com.brabelor.fast.doctor.support.monitor.service.IMonitorClientService;
import com.brabelor.fast.doctor.support.monitor.service.message.MessageType;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.monitor.DoctorConfig;
import com.brabelor.framework.api.monitor.constant.YssMonitorConstant;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;

import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class SystemInfoMonitorAgent extends AbstractMonitorAgent {
    /**
     * Partition key set on every result that agent returns.
     */
    private static final String partitionKey = "monitor_system_info";
    /**
     * 1024 * 1024 = 1048576 bytes, used for whole-megabyte figures through integer division.
     */
    private static final long MB = 1024 * 1024;

    public SystemInfoMonitorAgent(DoctorConfig.AgentConfig config) {
        super(config);
    }

    @Override
    public String getMontiorType() {
        return "FAST_SERVER_RESOURCE_INFO";
    }

    @Override
    protected boolean beforeAgent() {
        // Returns true on Java 8 ("1.8.0_292") and on the later versions, which no longer start
        // with "1." ("17.0.2"); a missing property gives false.
        String jvmVersion = System.getProperty("java.version");
        boolean isJvm8 = false;
        // "1.7.0_80" starts with "1." and lacks "1.8", so Java 7 gives false.
        if(null != jvmVersion && (jvmVersion.contains("1.8") || !jvmVersion.startsWith("1."))){
            isJvm8 = true;
        }
        return isJvm8;
    }

    @Override
    public AgentResult agent() throws Exception {
        AgentResult result = new AgentResult();
        SystemInfo info = OshiUtil.getSystemInfo();
        result.setDataObj(info);
        result.setStrData(info.toString());
        result.setPartitionKey(partitionKey);
        return result;
    }

    @Override
    protected void afterAgent(final AgentResult result) {
        // A null result or empty string data skips both the host row and the ZooKeeper update.
        if (result != null && StringUtils.isNotEmpty(result.getStrData())) {
            SystemInfo systemInfo = (SystemInfo) result.getDataObj();
            // Only the host row depends on DoctorConfig being enabled; the ZooKeeper update below
            // runs either way.
            if (DoctorConfig.getInstance().isEnable()) {
                sendHostInfo(systemInfo);
            }
            // The cast and getChildren sit outside the per-child try, so an error in either ends
            // afterAgent at once.
            CuratorZookeeperClient client = (CuratorZookeeperClient) ZookeeperRegistry.getInstance().getZkClient();
            List<String> childs = client.getChildren("/yss/nodes/configers");
            if (null != childs) {
                for (String s : childs) {
                    try {
                        // Each child name is URL-encoded JSON that holds at least ip and port. It
                        // is decoded and matched case-insensitively against this node's RPC
                        // address.
                        Map<String, Object> tmp = JsonUtil.toMap(URLDecoder.decode(s, "UTF-8"), String.class, Object.class);
                        if (RpcConstants.RPC_CONFIG.getIp().equalsIgnoreCase((String) tmp.get("ip")) && RpcConstants.RPC_CONFIG.getPort().equalsIgnoreCase((String) tmp.get("port"))) {
                            String nodePath = "/yss/nodes/configers/" + s;
                            // The node data is a JSON map; only cpuUse, threadCurrentCount and
                            // avgMemUse are replaced, and every other key is written back
                            // unchanged.
                            String dataString = client.getData(nodePath,
                                    "UTF-8");
                            Map<String, Object> dataObj = JsonUtil.toMap(dataString, Object.class);
                            dataObj.put("cpuUse", systemInfo.getCpuUse());
                            dataObj.put("threadCurrentCount", systemInfo.getThreadCount());
                            // Ratio of used to total memory, rounded half-up to two places: 3 GB
                            // free of 8 GB gives 0.625, stored as 0.63.
                            double avgMemUse = (systemInfo.getMemoryTotal() - systemInfo.getMemoryFree()) * 1.0 / systemInfo.getMemoryTotal();
                            // With a total memory of 0 the ratio is NaN, and new BigDecimal(NaN)
                            // throws NumberFormatException. The catch below logs it, and the loop
                            // goes on to the next child.
                            avgMemUse = new BigDecimal(avgMemUse).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            dataObj.put("avgMemUse", avgMemUse);
                            client.update(nodePath, JsonUtil.toString(dataObj));
                        }
                    } catch (Throwable ex) {
                        logger.error("更新zk上node的负载信息出错", ex);
                    }
                }
            }
        }
    }

    /**
     * The sample as this node's data set HOST_INFO/ip:port (006's system resources), one row in the form of
     * 003's SystemInfoServiceImp.sendSystemInfo: memory and its use in whole MB ("8192MB"), CPU use in percent,
     * this JVM's threads and their peak.
     */
    private void sendHostInfo(SystemInfo info) {
        try {
            com.brabelor.fast.runtime.support.monitor.system.pojo.SystemInfo host = new com.brabelor.fast.runtime.support.monitor.system.pojo.SystemInfo();
            Node node = AppContext.getInstance().getCurrentNode();
            host.setHostName(InetAddress.getLocalHost().getHostName());
            host.setIp(node.getIp());
            host.setPort(node.getPort());
            host.setOs(info.getOsName());
            // Integer division truncates. For example, 8589934592 bytes gives "8192MB" and 3.9 MB
            // gives "3MB".
            host.setMemory(info.getMemoryTotal() / MB + "MB");
            host.setMemoryUse((info.getMemoryTotal() - info.getMemoryFree()) / MB + "MB");
            // The CPU use is a fraction scaled to a percent and rounded half-up to two places:
            // 0.12345 becomes 12.35.
            host.setCpuUse(String.valueOf(new BigDecimal(info.getCpuUse() * 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
            // Thread figures come from this JVM's ThreadMXBean, not from the sample's thread count
            // that the ZooKeeper update uses.
            java.lang.management.ThreadMXBean threads = java.lang.management.ManagementFactory.getThreadMXBean();
            host.setThreadCurrentCount(String.valueOf(threads.getThreadCount()));
            host.setThreadMaxCount(String.valueOf(threads.getPeakThreadCount()));
            // Serialising host to JSON and back turns its properties into the single map row that
            // monitor expects.
            List<Map<String, Object>> rows = Collections.singletonList(JsonUtil.toMap(JsonUtil.toString(host), Object.class));
            YssServiceFactory.getInstance().createService(IMonitorClientService.class)
                    .monitor(YssMonitorConstant.getMonitorInfoPath(YssMonitorConstant.HOST_INFO_KEY), rows, MessageType.SYSTEM);
        } catch (Exception e) {
            // Any failure while building or sending the row is logged here and never reaches
            // afterAgent.
            logger.log("主机监控数据发送失败：" + e.getMessage(), e);
        }
    }
}
