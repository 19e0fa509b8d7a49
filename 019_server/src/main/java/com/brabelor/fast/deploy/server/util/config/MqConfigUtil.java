/*
 * Builds the message-queue XML for one deploy server from an MqInfo. A template is chosen first:
 * in distribution deploys, a product-line copy of global/mq.xml; if there is none, or in other
 * deploys, the shared project template. With a template, a clone is patched, and missing elements
 * are created as needed. Without one, a fresh document with the same sections is built under a
 * ysstech root. Either way, the document is serialized to a string.
 */
package com.brabelor.fast.deploy.server.util.config;

import com.brabelor.fast.deploy.server.cons.DeployCons;
import com.brabelor.fast.deploy.server.deploy.pojo.config.DeployType;
import com.brabelor.fast.deploy.server.deploy.pojo.deploy.DeployServerInfo;
import com.brabelor.fast.deploy.server.deploy.pojo.deploy.MqInfo;
import com.brabelor.fast.deploy.server.util.DeployContext;
import com.brabelor.fast.deploy.server.util.InitConfigConstant;
import com.brabelor.framework.api.util.StringUtil;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * mq配置
 *
 */
public class MqConfigUtil extends BaseConfigUtil implements DeployCons {

    /**
     * Start, cluster and name-server values are always written. Broker details are written only
     * when the broker start flag is "1", compared ignoring case, so a null flag counts as off.
     */
    public static String genMqXml(MqInfo info, DeployServerInfo deployServerInfo) {

        org.dom4j.Document doc = null;

        // 如果是分发部署，按产品线加载配置文件
        if (DeployType.DISTRIBUTION == DeployContext.getInstance().getTmpDeployType()) {
            // This may stay null when no product line supplies the file, which falls through to
            // the shared template below.
            doc = loadDocByProductline(deployServerInfo.getProductLineList(), "global/mq.xml");
        }

        // 如果没有加载到，使用工程配置文件
        if (doc == null) {
            doc = InitConfigConstant.MQ_DOC;
        }

        // 解析模板文件
        if (doc != null) {
            // Cloning keeps the edits below out of InitConfigConstant.MQ_DOC, which every later
            // call reuses as its starting point.
            doc = (Document) doc.clone();
            Element rootElement = doc.getRootElement();

            // getOrCreate keeps the template's existing content around these elements and only
            // adds what is missing.
            Element ele = getOrCreate(rootElement, "mq-startConfig");
            setElemetText(ele, "useFastMq", info.getUseFastMq());
            setElemetText(ele, "startFastMq", info.getStartFastMq());
            setElemetText(ele, "isFastMqCluster", info.getIsFastMqCluster());

            ele = getOrCreate(rootElement, "mq-namesrv");
            ele.addAttribute("address", info.getMqNamesrvAddr());
            ele.addAttribute("addressInternet", info.getMqNamesrvAddrInternet());

            Element brokerEle = getOrCreate(rootElement, "mq-broker");
            // The flag attribute is written even when it is not "1". A template's broker section
            // is then kept but marked off, and its old child values are left as they were.
            brokerEle.addAttribute("brokerStartFlag", info.getBrokerStartFlag());
            if ("1".equalsIgnoreCase(info.getBrokerStartFlag())) {
                setElemetText(brokerEle, "listenPort", info.getBrokerListenPort());
                setElemetText(brokerEle, "brokerClusterName", info.getBrokerClusterName());
                setElemetText(brokerEle, "brokerName", info.getBrokerName());
                setElemetText(brokerEle, "brokerId", info.getBrokerId());
                setElemetText(brokerEle, "brokerIP", info.getBrokerIP());

                // The commit-log path is tied to the root dir: it is written only when a root dir
                // is given, even if the commit-log value itself is empty.
                if (!StringUtil.IsNullOrEmpty(info.getStorePathRootDir())) {
                    setElemetText(brokerEle, "storePathRootDir", info.getStorePathRootDir());
                    setElemetText(brokerEle, "storePathCommitLog", info.getStorePathCommitLog());
                }

                if (!StringUtil.IsNullOrEmpty(info.getConsumerOffsetLocation())) {
                    setElemetText(brokerEle, "consumerOffsetLocation", info.getConsumerOffsetLocation());
                }
            }

        } else {
            // With no template at all, the document is built from scratch with the same element
            // names.
            doc = DocumentHelper.createDocument();
            Element rootEle = doc.addElement("ysstech");

            Element configEle = rootEle.addElement("mq-startConfig");
            // This four-argument form also passes a description string for each start setting.
            setElemetText(configEle, "useFastMq", info.getUseFastMq(), "是否使用消息总线0否1是");
            setElemetText(configEle, "startFastMq", info.getStartFastMq(), " 是否启动消息总线0否1是");
            setElemetText(configEle, "isFastMqCluster", info.getIsFastMqCluster(), "是否集群0否1是");

            Element namesrvEle = rootEle.addElement("mq-namesrv");
            namesrvEle.addAttribute("address", info.getMqNamesrvAddr());
            namesrvEle.addAttribute("addressInternet", info.getMqNamesrvAddrInternet());

            // Unlike the template branch, a flag other than "1" leaves the mq-broker element out
            // entirely here.
            if ("1".equalsIgnoreCase(info.getBrokerStartFlag())) {
                Element brokerEle = rootEle.addElement("mq-broker");
                brokerEle.addAttribute("brokerStartFlag", info.getBrokerStartFlag());
                setElemetText(brokerEle, "listenPort", info.getBrokerListenPort());
                setElemetText(brokerEle, "brokerClusterName", info.getBrokerClusterName());
                setElemetText(brokerEle, "brokerName", info.getBrokerName());
                setElemetText(brokerEle, "brokerId", info.getBrokerId());
                setElemetText(brokerEle, "brokerIP", info.getBrokerIP());

                if (!StringUtil.IsNullOrEmpty(info.getStorePathRootDir())) {
                    setElemetText(brokerEle, "storePathRootDir", info.getStorePathRootDir());
                    setElemetText(brokerEle, "storePathCommitLog", info.getStorePathCommitLog());
                } else {
                    // A missing optional path leaves a commented-out sample element in the output,
                    // which still shows where the value belongs.
                    brokerEle.addComment("  <storePathRootDir>E:\\aa</storePathRootDir>  \r\n"
                        + "    <storePathCommitLog>E:\\aa\\ddd</storePathCommitLog> ");
                }

                if (!StringUtil.IsNullOrEmpty(info.getConsumerOffsetLocation())) {
                    setElemetText(brokerEle, "consumerOffsetLocation", info.getConsumerOffsetLocation());
                } else {
                    brokerEle.addComment(" <consumerOffsetLocation>.rocketmq_offsets1</consumerOffsetLocation> ");
                }
            }
        }

        // The same serialization step serves both branches.
        return doc2String(doc);
    }

}
