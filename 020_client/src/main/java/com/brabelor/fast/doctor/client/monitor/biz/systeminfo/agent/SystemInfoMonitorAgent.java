package com.brabelor.fast.doctor.client.monitor.biz.systeminfo.agent;

import com.brabelor.fast.doctor.client.monitor.biz.systeminfo.pojo.SystemInfo;
import com.brabelor.fast.doctor.client.monitor.biz.systeminfo.util.OshiUtil;
import com.brabelor.fast.doctor.support.monitor.pojo.agent.AgentResult;
import com.brabelor.fast.doctor.support.monitor.service.agent.AbstractMonitorAgent;
import com.brabelor.fast.servicecenter.support.registry.zookeeper.ZookeeperRegistry;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.curator.CuratorZookeeperClient;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.monitor.DoctorConfig;
import com.brabelor.framework.api.util.JsonUtil;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class SystemInfoMonitorAgent extends AbstractMonitorAgent {
    private static final String partitionKey = "monitor_system_info";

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
        if (result != null && StringUtils.isNotEmpty(result.getStrData())) {
            SystemInfo systemInfo = (SystemInfo) result.getDataObj();
            CuratorZookeeperClient client = (CuratorZookeeperClient) ZookeeperRegistry.getInstance().getZkClient();
            List<String> childs = client.getChildren("/yss/nodes/configers");
            if (null != childs) {
                for (String s : childs) {
                    try {
                        // Child names are URL-encoded JSON; the node matches when its ip and port
                        // equal this process's RPC config, ignoring case. A missing ip or port
                        // never matches.
                        Map<String, Object> tmp = JsonUtil.toMap(URLDecoder.decode(s, "UTF-8"), String.class, Object.class);
                        if (RpcConstants.RPC_CONFIG.getIp().equalsIgnoreCase((String) tmp.get("ip")) && RpcConstants.RPC_CONFIG.getPort().equalsIgnoreCase((String) tmp.get("port"))) {
                            String nodePath = "/yss/nodes/configers/" + s;
                            String dataString = client.getData(nodePath,
                                    "UTF-8");
                            Map<String, Object> dataObj = JsonUtil.toMap(dataString, Object.class);
                            dataObj.put("cpuUse", systemInfo.getCpuUse());
                            dataObj.put("threadCurrentCount", systemInfo.getThreadCount());
                            // Ratio of free to total memory, rounded half-up to two places: 3 GB
                            // free of 8 GB gives 0.375, stored as 0.38.
                            double avgMemUse = systemInfo.getMemoryFree() * 1.0 / systemInfo.getMemoryTotal();
                            // A zero total gives NaN here, which BigDecimal rejects; the catch
                            // below logs it and moves on to the next child.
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
}
