/*
 * Produces the runtime properties text for one deploy server. It starts from a product-line
 * runtime.properties in distribution deploys, or else a copy of the shared project properties. It
 * then overlays SSO URLs and MQ name-server addresses when those infos are present.
 */
package com.brabelor.fast.deploy.server.util.config;

import com.brabelor.fast.deploy.server.cons.DeployCons;
import com.brabelor.fast.deploy.server.deploy.pojo.config.DeployType;
import com.brabelor.fast.deploy.server.deploy.pojo.deploy.DeployServerInfo;
import com.brabelor.fast.deploy.server.util.DeployContext;
import com.brabelor.fast.deploy.server.util.InitConfigConstant;
import com.brabelor.fast.deploy.server.util.Property;

import java.io.IOException;
import java.io.StringWriter;

public class RuntimePropertiesConfigUtil extends BaseConfigUtil implements DeployCons {

    public static String genRuntimeProperties(DeployServerInfo deployServerInfo) {
        String result = "";

        Property properties = null;

        if (DeployType.DISTRIBUTION == DeployContext.getInstance().getTmpDeployType()) {
            // A Property loaded here is changed directly; no copy is made.
            properties = loadPropertyByProductline(deployServerInfo.getProductLineList(),"global/runtime.properties");
        }

        // 没有加载到则使用工程配置文件的副本，不改动共享的模板
        if (properties == null) {
            properties = new Property();
            properties.putAll(InitConfigConstant.RUNTIME_PROPERTY);
        }

        StringWriter sw = new StringWriter();
        try {
            // Each overlay is skipped when its info object is null, which leaves the template's
            // values in place.
            if (deployServerInfo.getSsoInfo() != null) {
            	properties.put("sso_server_url", deployServerInfo.getSsoInfo().getSsoServerUrl());
            	properties.put("sso_client_url", deployServerInfo.getSsoInfo().getSsoClientUrl());
            }
            
            // 替换fastmq中的ip端口
            if(deployServerInfo.getMqInfo() != null) {
            	properties.put("mq_server_address",deployServerInfo.getMqInfo().getMqNamesrvAddr());
            	properties.put("mq_server_address_internet",deployServerInfo.getMqInfo().getMqNamesrvAddrInternet());
            }
            // On IOException the error is logged, and the empty string set at the start is
            // returned.
            properties.store(sw, "");
            result = sw.toString();
        } catch (IOException e) {
            LOG.error(e.getMessage(), e);
        }
        return result;
    }
}
