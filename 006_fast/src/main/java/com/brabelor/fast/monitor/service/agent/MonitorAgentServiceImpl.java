/*
 * Checks an agent's monitor type against the MonitorType enum and rewrites it to the constant's
 * own spelling. It then wraps the JSON payload and the agent's host, IP and port in a
 * MonitorMessage that has a fresh random id and the payload size, and sends it through a producer
 * from MonitorProducerFactory. The send passes the partition key only when one is given.
 */
package com.brabelor.fast.monitor.service.agent;

import com.brabelor.fast.doctor.server.support.monitor.enums.MonitorType;
import com.brabelor.fast.doctor.server.support.monitor.pojo.MonitorMessage;
import com.brabelor.fast.doctor.support.monitor.pojo.agent.AgentSource;
import com.brabelor.fast.doctor.support.monitor.service.agent.IMonitorAgentService;
import com.brabelor.fast.monitor.core.producer.MonitorProducerFactory;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.util.StringUtil;

import java.util.Date;
import java.util.UUID;

/**
 * @function 监控agent消息采集服务
 *
 */
public class MonitorAgentServiceImpl implements IMonitorAgentService {

    /**
     * @function 判断指定类型是否包含在MonitorType中
     */
    private boolean includeMonitorType(String type) {
        // Matching ignores case, so if a constant's text is ABC then both abc and Abc pass; a null
        // type matches nothing and yields false.
        for (MonitorType typeEnum : MonitorType.values()) {
            if (typeEnum.toString().equalsIgnoreCase(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the same case-insensitive scan but returns the constant's own text; unmatched input
     * comes back unchanged, which monitor never hits because it validates first.
     */
    private String canonicalMonitorType(String type) {
        for (MonitorType typeEnum : MonitorType.values()) {
            if (typeEnum.toString().equalsIgnoreCase(type)) {
                return typeEnum.toString();
            }
        }
        return type;
    }

    @Override
    public void monitor(AgentSource source, String jsonData, String type, String partitionKey) {
        // Unknown or null types are rejected before any message is built, so nothing is sent for
        // them.
        if (!includeMonitorType(type)) {
            throw new YssRuntimeException("监控发送探针消息的主题必须是枚举com.yss.fast.doctor.index.support.monitor.enums.MonitorType中已经指定的类型!!!!");
        }
        type = canonicalMonitorType(type);

        MonitorMessage message = new MonitorMessage();
        message.setData(jsonData);
        message.setEventTime(new Date());
        message.setHostName(source.getHostName());
        message.setIp(source.getIp());
        // Integer.valueOf throws NumberFormatException when the agent's port text is not a decimal
        // integer, which aborts the send.
        message.setPort(Integer.valueOf(source.getPort()));
        if (!StringUtil.IsNullOrEmpty(partitionKey)) {
            message.setKey(partitionKey);
        }
        message.setMessageId(UUID.randomUUID().toString());
        // Size is the byte count in the platform default charset, so non-ASCII payloads count more
        // bytes than characters.
        message.setSize(jsonData.getBytes().length);
        // The topic uses the spelling of the enum constant that the caller's type matched.
        message.setTopic(type);

        // A null or empty key takes the unkeyed send; otherwise the key also goes to the producer,
        // and the factory is asked for a producer on every call.
        if (StringUtil.IsNullOrEmpty(message.getKey())) {
            MonitorProducerFactory.createMonitorProducer().send(type, message);
        } else {
            MonitorProducerFactory.createMonitorProducer().send(type, message.getKey(), message);
        }
    }

}
