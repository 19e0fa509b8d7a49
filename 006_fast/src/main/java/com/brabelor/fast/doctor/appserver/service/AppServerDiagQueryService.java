/*
 * Answers server diagnosis queries by asking PathUtil for JavaMelody URLs. One method returns the
 * monitoring access URL as is. The other takes the JSON response URL and hands it to
 * ServerInfoDiagUtil, which fetches, parses and packages the data.
 */
package com.brabelor.fast.doctor.appserver.service;

import com.brabelor.fast.doctor.appserver.util.ServerInfoDiagUtil;
import com.brabelor.fast.doctor.support.appserver.service.IAppServerDiagQueryService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.util.PathUtil;

public class AppServerDiagQueryService extends ServiceBus<AppServerDiagQueryService>
        implements IAppServerDiagQueryService {
    private static final Logger logger = LogManager.getLogger(AppServerDiagQueryService.class);

    @Override
    public String getMelodyMonitorAccessUrl() {
        return PathUtil.getJavaMelodyAccessURL();
    }

    @Override
    public QueryRes queryServerInfoDiagDataList() {
        // This is the JSON endpoint, not the access URL returned above; the whole fetch and
        // conversion happens inside the utility call.
        String javaMelodyResponseUrl = PathUtil.getJavaMelodyJSONRespURL();
        return ServerInfoDiagUtil.getServerInfoDiagDataList(javaMelodyResponseUrl);
    }
}
