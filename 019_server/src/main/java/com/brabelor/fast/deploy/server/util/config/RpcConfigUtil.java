/*
 * Builds the RPC XML for one deploy server from an RpcConfig. The template comes from the
 * product-line copy of global/rpc.xml in distribution deploys, then the shared project template,
 * and last a bare rpcConfig root. Whichever is used, named child elements of the root get
 * attributes set from the config, and the result is serialized.
 */
package com.brabelor.fast.deploy.server.util.config;

import com.brabelor.fast.deploy.server.cons.DeployCons;
import com.brabelor.fast.deploy.server.deploy.pojo.config.DeployType;
import com.brabelor.fast.deploy.server.deploy.pojo.deploy.DeployServerInfo;
import com.brabelor.fast.deploy.server.util.CommonUtil;
import com.brabelor.fast.deploy.server.util.DeployContext;
import com.brabelor.fast.deploy.server.util.InitConfigConstant;
import com.brabelor.framework.api.distributed.config.RpcConfig;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Rpc配置
 *
 */
public class RpcConfigUtil extends BaseConfigUtil implements DeployCons {

    private static final String ATTR_VALUE = "value";

    public static String genRpcXml(RpcConfig config,DeployServerInfo deployServerInfo) {
        Document doc = null;

        // 如果是分发部署，按产品线加载配置文件
        if (DeployType.DISTRIBUTION == DeployContext.getInstance().getTmpDeployType()) {
            doc = loadDocByProductline(deployServerInfo.getProductLineList(),"global/rpc.xml");
        }

        // 如果没有加载到，使用工程配置文件
        if (doc == null) {
            doc = InitConfigConstant.RPC_DOC;
        }
        // 都为空了，就只能自己造了
        if (doc == null) {
            doc = DocumentHelper.createDocument();
            doc.addElement("rpcConfig");
        } else {
            // Only a loaded template is cloned, so the shared RPC_DOC stays unchanged across
            // calls.
            doc = (Document) doc.clone();
        }


        Element rootEle = doc.getRootElement();

        // Booleans and numbers become text through String.valueOf. For example, port 8080 becomes
        // "8080" and an isStartRpc of true becomes "true".
        setElemetAttr(rootEle, "isStartRpc", ATTR_VALUE, String.valueOf(config.isStartRpc()));
        setElemetAttr(rootEle, "nodeName", ATTR_VALUE, config.getNodeName());
        setElemetAttr(rootEle, "productLine", ATTR_VALUE, CommonUtil.enum2String(deployServerInfo.getProductLineList()));

        setElemetAttr(rootEle, "registry", "protocol", config.getRegistryProtocol());
        setElemetAttr(rootEle, "registry", "address", config.getRegistryAddress());
        setElemetAttr(rootEle, "registry", "appAddress", config.getRegistryAppAddress());

        // The protocol name is always http, whatever the template held.
        setElemetAttr(rootEle, "protocol", "name", "http");
        setElemetAttr(rootEle, "protocol", "ip", config.getIp());
        setElemetAttr(rootEle, "protocol", "port", String.valueOf(config.getPort()));

        // These three go through setElemetAttrUnexit rather than setElemetAttr, unlike the
        // settings above.
        setElemetAttrUnexit(rootEle, "retry", ATTR_VALUE, String.valueOf(config.getRetry()));
        setElemetAttrUnexit(rootEle, "connTimeOut", ATTR_VALUE, String.valueOf(config.getConnTimeOut()));
        setElemetAttrUnexit(rootEle, "sessionTimeOut", ATTR_VALUE, String.valueOf(config.getSessionTimeOut()));

        return doc2String(doc);
    }
}
