package com.brabelor.fast.runtime.threadcapture.util;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.LocalFilePathUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.file.XmlProcessor;
import com.brabelor.framework.protocol.http.HttpRequester;
import com.brabelor.framework.protocol.http.HttpResponse;
import com.brabelor.framework.util.PathUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Pattern;

import org.dom4j.Element;

/**
 * 系统状态信息
 */
public class SystemInfo {
    
    /** 日志对象 */
    private Logger logger = LogManager.getLogger(getClass());
    
    /** http请求 */
    private HttpRequester request = new HttpRequester();
    
    /** Java Melody方式访问Plantform所在JVM的URL */
    private final String JavaMelodyAccessURL = PathUtil.getBridgeAccessURL() + "/monitoring";
    
    /**
     * 获取Plantform所在JVM的CPU占用率
     * @return double CPU占用率
     * @throws YssRuntimeException
     */
    public double getCPUOcupy() throws YssRuntimeException {
        String url = this.JavaMelodyAccessURL + "?part=lastValue&graph=cpu";
        // Accepts an unsigned number such as "12" or "12.5"; a sign, an exponent or surrounding
        // whitespace makes the check below fail, and the method then returns 0.0.
        String S_PATTERN = "(^\\d+$)|(^\\d+.\\d*$)";
        
        // 统计获取到的返回信息
        String content = null;
        
        // Any exception from reading the configured address or from the POST is caught here and
        // turns into 0.0, so this method never throws despite its signature.
        try {
            url = String.format(url, this.getConfigAddress());
            
            // 发起请求
            HttpResponse response = request.sendPost(url);
            content = response.getContent();
        } catch (Exception ex) {
            this.logger.log("获取Plantform所在JVM的CPU占用率时异常。手工查看具体获取到的值:[" + url + "]", ex);
            
            //发生异常时，返回0.0，不影响正常业务
            return 0.0;
        }
        
        // 判断返回信息是否是合法字符
        if (!Pattern.matches(S_PATTERN, content)) {
            this.logger.error("获取Plantform所在JVM的CPU占用率[" + content + "]不是有效的自然数，现默认返回0.0。");
            
            // 当前CPU占用率不是合法数据时，返回0.0，不影响正常业务
            return 0.0;
        } else {
            // Reached only when the body passed the pattern check; the boxed Double is unboxed to
            // the primitive return type.
            return Double.valueOf(content);
        }
    }
    
    /**
     * 获取Plantform所在JVM的内存占用率
     * @return double 内存占用率
     * @throws YssRuntimeException
     */
    public double getMemoryOcupy() throws YssRuntimeException {
        // Asks for the full monitoring data as JSON instead of a single graph value; the memory
        // figures are found inside it below.
        String url = this.JavaMelodyAccessURL + "?format=json";
        String content = null;
        Double val = null;
        
        try {
            HttpResponse response = request.sendPost(url);
            content = response.getContent();
            
            ObjectMapper mapper = new ObjectMapper();
            // The response body goes through the injection filter before Jackson parses it, so the
            // tree reflects the filtered text.
            content = PreventInjectionUtility.jsonInjection(content);
            JsonNode rootNode = mapper.readTree(content);
            JsonNode childList = rootNode.get("list");
            JsonNode memoryNode = null;
            // Takes the first element of "list" that has a memoryInformations field. If "list" is
            // absent or no element matches, a null node is dereferenced a few lines down and the
            // catch block returns 0.0.
            for (int i = 0; i < childList.size(); i++) {
                JsonNode item = childList.get(i);
                if (item.get("memoryInformations") != null) {
                    memoryNode = item;
                    break;
                }
            }
            
            // findPath searches the node's whole subtree for the first field with this name; a
            // missing field gives a missing node whose asLong is 0.
            long usedMemory = memoryNode.findPath("usedMemory").asLong();
            long maxMemory = memoryNode.findPath("maxMemory").asLong();
            
            // Percentage of the maximum in use; for example 256 MB used of 1024 MB gives 25.0. The
            // division is in floating point, so a maxMemory of 0 yields Infinity or NaN instead of
            // an exception.
            val = usedMemory * 1.0 / maxMemory * 100;
        } catch (Exception ex) {
            this.logger.log("获取Platform所在JVM的内容占用率时异常。手工查看具体获取到的值:[" + url + "]", ex);
            // 发生异常时，返回0.0，不影响正常业务
            return 0.0;
        }
        return val;
    }
    
    /**
     * 判断目标Platform IP和Port是否为本机，需要解决这个问题是因为localhost:8100和127.0.0.1:8100这两个不是同一个地址，但是是同一个Platform
     * @param targetIP 目标Platform IP
     * @param targetPort 目标Platform Port
     * @return boolean 是则返回true，否则返回false
     */
    public boolean isLocalPlatFormJVM(String targetIP, int targetPort) throws YssRuntimeException {
        try {
            // 根据配置获取到的地址
            String address = this.getConfigAddress();
            // Expects "ip:port". A null address or one without a colon throws here, and the catch
            // below rethrows it as YssRuntimeException.
            String[] ipAndPort = address.split(":");
            String cfgIP = ipAndPort[0].trim();
            String cfgPort = ipAndPort[1].trim();
            
            // 端口号不一致，则不是同一个JVM
            if (!cfgPort.equalsIgnoreCase(String.valueOf(targetPort))) {
                return false;
            }
            
            if ("127.0.0.1".equalsIgnoreCase(targetIP) || "localhost".equalsIgnoreCase(targetIP)) {
                // 传入地址为127.0.0.1或者localhost
                return true;
            } else if ("127.0.0.1".equalsIgnoreCase(cfgIP) || "localhost".equalsIgnoreCase(cfgIP)) {
                // 系统配置的地址为127.0.0.1或者localhost，只要是本机当前的IP地址之一，就算同一ip
                if (this.getNetworkAddress().contains(targetIP)) {
                    // getNetworkAddress lists only non-loopback IPv4 addresses. If listing fails
                    // it returns null, so contains throws and the caller gets a
                    // YssRuntimeException.
                    return true;
                } else {
                    return false;
                }
            } else {
                // 系统配置地址和传入地址都不是127.0.0.1/localhost，那只有IP地址完全一致才认为是同一台机器
                if (!cfgIP.equalsIgnoreCase(targetIP)) {
                    // Plain text comparison, so a host name and the IP it resolves to are treated
                    // as different machines.
                    return false;
                } else {
                    return true;
                }
            }
        } catch (Exception ex) {
            this.logger.log("判断目标Platform是否为本机时异常。", ex);
            throw new YssRuntimeException("判断目标Platform是否为本机时异常。", ex);
        }
    }
    
    /**
     * 判断目标Platform IP和Port是否为注册中心登记的节点（AppContext中的集群节点），只有这些节点才转发请求
     * @param targetIP 目标Platform IP
     * @param targetPort 目标Platform Port
     * @return boolean 是则返回true，否则返回false
     */
    public boolean isRegisteredNode(String targetIP, int targetPort) {
        // The key is a new Node built from the IP and the port as text; the result depends on how
        // Node defines equality against the keys stored by AppContext.
        return AppContext.getInstance().getAllNodes().containsKey(new Node(targetIP, String.valueOf(targetPort)));
    }
    
    /**
     * 获取Mq.xml中配置的Plantform所在JVM的IP和Port
     * @return String IP+Port格式字符串，如：192.168.1.201:8100
     */
    private String getConfigAddress() {
        String addresses = null;
        String address = null;
        
        // The file is located through the "global" local path and read on each call, so edits to
        // mq.xml apply to the next lookup.
        LocalFilePathUtil fileUtil = new LocalFilePathUtil("global");
        XmlProcessor xml = new XmlProcessor(fileUtil.getFilePath() + "mq.xml");
        List<Element> nodes = xml.getNodes("/ysstech/channel");
        // Only the first channel element is consulted; with no channel or no address attribute,
        // addresses stays null and the method returns null.
        if (nodes.size() > 0) {
            Element node = nodes.get(0);
            if (node.attributeValue("address") != null) {
                addresses = node.attributeValue("address");
            }
        }
        
        if (!StringUtil.IsNullOrEmptyT(addresses)) {
            String[] arryAddr = addresses.split(",");
            if (arryAddr.length > 0) {
                address = arryAddr[0];//取第一个地址
            }
        }
        
        return address;
    }
    
    /**
     * 获取本机所有网卡的地址
     * @return 本机所有网卡的地址
     */
    private List<String> getNetworkAddress() {
        List<String> result = new ArrayList<String>();
        try {
            Enumeration<NetworkInterface> netInterfaces = NetworkInterface.getNetworkInterfaces();
            while (netInterfaces.hasMoreElements()) {
                NetworkInterface ni = netInterfaces.nextElement();
                Enumeration<InetAddress> addresses = ni.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress ip = addresses.nextElement();
                    // Skips loopback addresses and any address whose text contains a colon, which
                    // drops IPv6 entries.
                    if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(':') == -1) {
                        result.add(ip.getHostAddress());
                    }
                }
            }
        } catch (Exception ex) {
            this.logger.log("获取本机所有网卡出现异常.", ex);
            // Returns null rather than an empty list, so callers must expect null.
            return null;
        }
        return result;
    }
}
