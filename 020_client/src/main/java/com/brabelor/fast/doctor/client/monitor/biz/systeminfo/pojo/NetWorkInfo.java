/*
 * Takes a one-time snapshot of an OSHI network interface. It keeps the name, MAC address, and IPv4
 * and IPv6 addresses rendered as bracketed lists. It also keeps the received and sent byte
 * counters and the link speed, each with a formatted text form. Every field is set in the
 * constructor and exposed only through getters.
 */
package com.brabelor.fast.doctor.client.monitor.biz.systeminfo.pojo;

import java.util.Arrays;

import oshi.hardware.NetworkIF;
import oshi.util.FormatUtil;

public class NetWorkInfo {
    private String name;
    private String macAddr;
    private String ipV4;
    private String ipV6;
    private long receiveBytes;
    private String receiveBytesInfo;
    private long sendBytes;
    private String sendBytesInfo;
    private long speed;
    private String speedInfo;

    public NetWorkInfo(NetworkIF nw) {
        name = nw.getName();
        macAddr = nw.getMacaddr();
        // Arrays.toString gives "[a, b]", and "[]" for an interface with no address of that
        // family.
        ipV4 = Arrays.toString(nw.getIPv4addr());
        ipV6 = Arrays.toString(nw.getIPv6addr());
        // Counters as read when this object is built; nothing here refreshes them later.
        receiveBytes = nw.getBytesRecv();
        receiveBytesInfo = FormatUtil.formatBytes(receiveBytes);
        sendBytes = nw.getBytesSent();
        sendBytesInfo = FormatUtil.formatBytes(sendBytes);
        speed = nw.getSpeed();
        // The speed text is formatted by OSHI's FormatUtil.formatValue with the unit "bps", while
        // the speed field keeps the raw number.
        speedInfo = FormatUtil.formatValue(speed, "bps");
    }

    public String getReceiveBytesInfo() {
        return receiveBytesInfo;
    }

    public String getSendBytesInfo() {
        return sendBytesInfo;
    }

    public String getName() {
        return name;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public String getIpV4() {
        return ipV4;
    }

    public String getIpV6() {
        return ipV6;
    }

    public long getReceiveBytes() {
        return receiveBytes;
    }

    public long getSendBytes() {
        return sendBytes;
    }

    public long getSpeed() {
        return speed;
    }

    public String getSpeedInfo() {
        return speedInfo;
    }
}
