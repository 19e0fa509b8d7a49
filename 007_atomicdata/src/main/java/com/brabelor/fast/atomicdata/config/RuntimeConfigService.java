/*
 * Validates an uploaded runtime properties file before the config center accepts it. The bytes are
 * parsed into Properties, and three keys are checked against allowed values. Missing keys are
 * accepted, and any parse error makes the check fail.
 */
package com.brabelor.fast.atomicdata.config;

import com.brabelor.framework.api.distributed.configCenter.ConfigCenterService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

import java.util.Properties;

public class RuntimeConfigService implements ConfigCenterService{

    private final String localPath = "global/runtime.properties";
    private Logger logger = LogManager.getLogger(RuntimeConfigService.class);

    @Override
    public boolean checkConfig(FileTrans configFile) {
        PropertiesUtil propUtil = new PropertiesUtil();
        try {
            Properties properties = propUtil.getPropertiesFromByteArray(configFile.getB_FileBytes());
            String key1 = "com.brabelor.fast.webservice.authority.encrypttype";
            String key2 = "port.right";
            String key3 = "fastRight";
            // An absent key passes. A present value must be pass, cer or empty, ignoring case. For
            // example, CER passes but rsa returns false.
            if (properties.containsKey(key1)) {
                if (!properties.getProperty(key1).equalsIgnoreCase("pass")
                        && !properties.getProperty(key1).equalsIgnoreCase("cer")
                        && !properties.getProperty(key1).equalsIgnoreCase("")) {
                    return false;
                }
            }

            // port.right and then fastRight must each be a boolean-like value; the first bad one
            // ends the check.
            if (!checkBoolean(key2, properties)) {
                return false;
            }

            if (!checkBoolean(key3, properties)) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            logger.log(e.getMessage(), e);
        }

        // Reached only when parsing or a check threw, so an unreadable file is rejected.
        return false;
    }

    /**
     * Returns true when the key is absent or its value is true, false or empty, ignoring case. For
     * example, FALSE passes but yes fails.
     */
    private boolean checkBoolean(String key, Properties properties) {
        if (properties.containsKey(key)) {
            if (!properties.getProperty(key).equalsIgnoreCase("true")
                    && !properties.getProperty(key).equalsIgnoreCase("false")
                    && !properties.getProperty(key).equalsIgnoreCase("")) {
                return false;
            }
        }

        return true;
    }
}
