/*
 * Returns the SSO client or server XML for a deploy server as a string, without changing any
 * values. In distribution deploys each method walks the server's product lines in list order. It
 * takes the first line whose config directory holds the wanted global file as a regular file.
 * Otherwise, or if no line matches, it loads the project's own file by name. The two methods
 * differ only in the file they load.
 */
package com.brabelor.fast.deploy.server.util.config;

import com.brabelor.fast.deploy.server.deploy.pojo.config.DeployType;
import com.brabelor.fast.deploy.server.deploy.pojo.deploy.DeployServerInfo;
import com.brabelor.fast.deploy.server.util.DeployContext;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;

public class SSOConfigUtil extends BaseConfigUtil {

    public static String genSSOClientUtil(DeployServerInfo deployServerInfo) {

        org.dom4j.Document doc = null;

        // 如果是分发部署，使用第一个存在配置文件的产品线
        if (DeployType.DISTRIBUTION == DeployContext.getInstance().getTmpDeployType()) {
            // Product-line directories sit under this root, one per ProductLine name.
            String rootPath = new FileStorePathUtil("deploy/config/").getFilePath();
            for (ProductLine line : deployServerInfo.getProductLineList()) {
                String pdRootPath = rootPath + File.separator + line.name();

                // The joined path passes through pathManipulation before any file is opened from
                // it.
                pdRootPath = PreventInjectionUtility.pathManipulation(pdRootPath);

                File configFile = new File(pdRootPath, "global/sso-client.xml");
                // A directory with the same name does not count. The loop stops at the first
                // match, so later product lines are ignored.
                if (configFile.exists() && configFile.isFile()) {
                    doc = loadDoc(configFile.getAbsolutePath(), "sso-client.xml");
                    LOG.info(deployServerInfo.getServerInfo().getC_NAME() + "加载sso-client产品线为:" + line);
                    break;
                }
            }

        }

        // 如果没有加载到，使用工程配置文件
        if (doc == null) {
            // This is reached outside distribution deploys and also when no product line had the
            // file.
            doc = loadDoc("sso-client.xml");
        }

        return doc2String(doc);
    }

    public static String genSSOServerUtil(DeployServerInfo deployServerInfo) {

        org.dom4j.Document doc = null;

        // 如果是分发部署，使用第一个存在配置文件的产品线
        if (DeployType.DISTRIBUTION == DeployContext.getInstance().getTmpDeployType()) {
            String rootPath = new FileStorePathUtil("deploy/config/").getFilePath();
            for (ProductLine line : deployServerInfo.getProductLineList()) {
                String pdRootPath = rootPath + File.separator + line.name();

                pdRootPath = PreventInjectionUtility.pathManipulation(pdRootPath);

                File configFile = new File(pdRootPath, "global/sso-server.xml");
                // The same first-match rule as genSSOClientUtil applies here, for sso-server.xml.
                if (configFile.exists() && configFile.isFile()) {
                    doc = loadDoc(configFile.getAbsolutePath(), "sso-server.xml");
                    LOG.info(deployServerInfo.getServerInfo().getC_NAME() + "加载sso-client产品线为:" + line);
                    break;
                }
            }
        }

        // 如果没有加载到，使用工程配置文件
        if (doc == null) {
            // The project's own sso-server.xml is the fallback, as in the client method.
            doc = loadDoc("sso-server.xml");
        }

        return doc2String(doc);
    }

}
