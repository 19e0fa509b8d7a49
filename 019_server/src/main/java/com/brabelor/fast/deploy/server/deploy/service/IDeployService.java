package com.brabelor.fast.deploy.server.deploy.service;

import com.brabelor.fast.deploy.server.server.pojo.ServerInfo;

import java.util.List;
import java.util.Map;

/**
 * 部署调用
 */
public interface IDeployService {

    /**
     * 推送client.war,并启动tomcat服务
     *
     * @param server
     * @return
     */
    String pushEmptyClientWarAndStart(ServerInfo server);

    /**
     * 通过ssh启动tomcat
     *
     * @param server
     * @return
     */
    String startTomcatBySsh(ServerInfo server);

    /**
     * 上传client
     *
     * @param server
     * @return
     */
    String pushEmptyClientWar(ServerInfo server);

    /**
     * 推送配置
     *
     * @param server
     * @return
     */
    String pushDeployConfig(ServerInfo server);

    /**
     * 获取节点zk状态
     *
     * @return
     */
    List<Map<String, String>> getNodeZkState();

    /**
     * 获取启动报告
     *
     * @param x_TASK_ID
     * @return
     */
    String getStartReport(String x_TASK_ID);

    /**
     * 获取启动报告邮件内容
     *
     * @param startId
     * @return
     */
    String getStartReportMail(String startId);
}
