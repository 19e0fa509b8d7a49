/*
 * Offers look-ups that map matched data-source IDs to their linked file IDs, optionally narrowed
 * by a source key. It forwards each call to an AutoFileReInterfaceDao built over the shared pool
 * and stores that DAO in the inherited dao field.
 */
package com.brabelor.fast.task.automatic.process.fileReInterface.service.impl;

import com.brabelor.fast.task.automatic.process.file.service.impl.AutomaticFileService;
import com.brabelor.fast.task.automatic.process.fileReInterface.dao.AutoFileReInterfaceDao;
import com.brabelor.fast.task.automatic.process.fileReInterface.dao.AutoFileReInterfaceSqlBuilder;
import com.brabelor.fast.task.support.automatic.service.IAutomaticFileReInterfaceService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.HashMap;
import java.util.List;

/**
 * 自动结算流程文件文件列表服务实现
 */
public class AutomaticFileReInterfaceService extends ServiceBus<AutomaticFileService> implements IAutomaticFileReInterfaceService {

    private AutoFileReInterfaceDao serviceDao = null;

    public AutomaticFileReInterfaceService() {
        this.serviceDao = new AutoFileReInterfaceDao(DbPoolFactory.getInstance().getPool(), new AutoFileReInterfaceSqlBuilder());
        // The inherited dao field is set to the same DAO so that base-class work uses it as well.
        this.dao = this.serviceDao;
    }

    @Override
    public HashMap<String, List<String>> queryFileByMatchInterfaceId(List<String> matchInterfaceIds) {
        // This delegates to a DAO method with a different name; a null or empty list gives back an
        // empty map.
        return this.serviceDao.queryMatchFileListByInterfaceIdList(matchInterfaceIds);
    }

    @Override
    public HashMap<String, List<String>> queryFileByMatchInterfaceIdAndSouceKey(List<String> matchInterfaceIds, String sourceKey) {
        // The source key is passed through unchecked and is bound after all the IDs in the query.
        return this.serviceDao.queryFileByMatchInterfaceIdAndSouceKey(matchInterfaceIds,sourceKey);
    }
}
