/*
 * Validation hook for the logConfig.xml configuration file. checkConfig accepts every file, so no
 * content is rejected here.
 */
package com.brabelor.fast.servicecenter.support.configCenter.listener;

import com.brabelor.framework.api.distributed.configCenter.ConfigCenterService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

/**
 * 配置服务类
 */
public class LogConfigService implements ConfigCenterService {
    /**文件存储的位置*/
    private final String localPath="global/logConfig.xml";
    private Logger logger = LogManager.getLogger(LogConfigService.class);
    /**
     * Returns true without reading configFile, so even null passes.
     */
    public boolean checkConfig(FileTrans configFile) {
        return true;
    }
}
