/*
 * Describes one server target for deployment: its address, code, start order, data sources,
 * messaging, RPC, single sign-on, product lines, gray routing and a run state. An instance can be
 * built from a ServerInfo, which copies code, IP and port. Comparing by start order lets a sorted
 * list put lower values first. clone builds a partial copy, and getPreUrl turns the address and
 * the server's context into a base URL.
 */
package com.brabelor.fast.deploy.server.deploy.pojo.deploy;

import com.brabelor.fast.deploy.server.server.pojo.ServerInfo;
import com.brabelor.framework.api.distributed.GrayRouteInfo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.distributed.config.RpcConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * tomcat 服务器配置信息
 */
public class DeployServerInfo implements Comparable<DeployServerInfo>, Cloneable, Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * ip
     */
    private String c_IP;
    /**
     * 端口
     */
    private int n_PORT;
    /**
     * 服务器编码
     */
    private String c_SERVER_CODE;
    /**
     * 数据源配置
     */
    private List<DbInfo> dbInfoList = new ArrayList<>();
    /**
     * 服务器顺序,启动顺序
     */
    private int order = 0;
    /**
     * MQ服务器配置
     */
    private MqInfo mqInfo;
    /**
     * RPC服务器
     */
    private RpcConfig rpcConfig;
    /**
     * 服务器信息
     */
    private ServerInfo serverInfo;
    /**
     * 统一登录配置
     */
    private SSOInfo ssoInfo;
    /**
     * 服务状态
     */
    private String state;
    /**
     * 产品线配置
     */
    private List<ProductLine> productLineList = new ArrayList<>();

    /**
     * Starts as a fresh GrayRouteInfo, so it stays non-null unless a setter passes null.
     */
    private GrayRouteInfo grayRouteInfo = new GrayRouteInfo();

    public String getC_SERVER_CODE() {
        return c_SERVER_CODE;
    }

    public void setC_SERVER_CODE(String c_SERVER_CODE) {
        this.c_SERVER_CODE = c_SERVER_CODE;
    }

    /**
     * Copies code, IP and port once, so later changes to the ServerInfo do not reach these fields;
     * the reference itself is kept for getPreUrl.
     */
    public DeployServerInfo(ServerInfo serverInfo) {
        this.c_SERVER_CODE = serverInfo.getC_CODE();
        this.c_IP = serverInfo.getC_IP();
        this.n_PORT = serverInfo.getN_PORT();
        this.serverInfo = serverInfo;
    }

    public DeployServerInfo() {
        super();
    }


    public String getC_IP() {
        return c_IP;
    }

    public void setC_IP(String c_IP) {
        this.c_IP = c_IP;
    }

    public int getN_PORT() {
        return n_PORT;
    }

    public void setN_PORT(int n_PORT) {
        this.n_PORT = n_PORT;
    }

    public MqInfo getMqInfo() {
        return mqInfo;
    }

    public void setMqInfo(MqInfo mqInfo) {
        this.mqInfo = mqInfo;
    }

    public List<ProductLine> getProductLineList() {
        return productLineList;
    }

    public void setProductLineList(List<ProductLine> productLineList) {
        this.productLineList = productLineList;
    }

    public List<DbInfo> getDbInfoList() {
        return dbInfoList;
    }

    public void setDbInfoList(List<DbInfo> dbInfoList) {
        this.dbInfoList = dbInfoList;
    }

    public RpcConfig getRpcConfig() {
        return rpcConfig;
    }

    public void setRpcConfig(RpcConfig rpcConfig) {
        this.rpcConfig = rpcConfig;
    }

    public ServerInfo getServerInfo() {
        return serverInfo;
    }

    public void setServerInfo(ServerInfo serverInfo) {
        this.serverInfo = serverInfo;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public int compareTo(DeployServerInfo o) {
        // Sorts by ascending order. For example, orders 1 and 3 compare as 1 - 3 = -2, so the
        // server with order 1 comes first.
        return this.order - o.order;
    }

    public SSOInfo getSsoInfo() {
        return ssoInfo;
    }

    public void setSsoInfo(SSOInfo ssoInfo) {
        this.ssoInfo = ssoInfo;
    }

    @Override
    public DeployServerInfo clone() {
        // When serverInfo is set, the copy takes its port from that ServerInfo, while IP and code
        // are then overwritten with this object's values. The data source list receives the same
        // DbInfo objects. Order, state, MQ, RPC, SSO, product lines and gray routing stay at their
        // defaults.
        DeployServerInfo info = serverInfo == null ? new DeployServerInfo() : new DeployServerInfo(serverInfo);
        info.setC_IP(this.c_IP);
        info.setC_SERVER_CODE(this.c_SERVER_CODE);
        info.getDbInfoList().addAll(this.dbInfoList);
        return info;
    }

    /**
     * State accessors lock this object, so a value set by one thread is visible to another thread
     * that reads it.
     */
    public synchronized String getState() {
        return state;
    }

    public synchronized void setState(String state) {
        this.state = state;
    }

    public String getPreUrl() {
        if (serverInfo == null) {
            return "";
        }
        return "http://" + this.getC_IP() + ":" + this.getN_PORT() + "/" + this.getServerInfo().getC_CONTEXT() + "/";
    }

    public GrayRouteInfo getGrayRouteInfo() {
        return grayRouteInfo;
    }

    public void setGrayRouteInfo(GrayRouteInfo grayRouteInfo) {
        this.grayRouteInfo = grayRouteInfo;
    }
}
