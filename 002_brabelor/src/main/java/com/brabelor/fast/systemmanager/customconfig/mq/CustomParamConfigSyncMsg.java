package com.brabelor.fast.systemmanager.customconfig.mq;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Body of a CUSTOM_PARAM_CONFIG message: the changed runtime parameters, name to value.
 */
public class CustomParamConfigSyncMsg implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map<String, String> paramMap = new HashMap<String, String>();

    public Map<String, String> getParamMap() {
        return paramMap;
    }

    public void setParamMap(Map<String, String> paramMap) {
        this.paramMap = paramMap;
    }
}
