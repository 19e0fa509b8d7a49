/*
 * Answers import-task progress queries. Two methods pass straight to the DAO, and the third groups
 * "group,interface" strings by group before handing the map to the data import service, which is
 * created on first use.
 */
package com.brabelor.fast.task.automatic.panel.service.impl;

import com.brabelor.fast.task.automatic.panel.dao.ImportTastProgressDao;
import com.brabelor.fast.task.support.automatic.panel.service.IImportTaskProgressService;
import com.brabelor.fast.task.support.automatic.pojo.AutoImportInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.DataImpInterfaceInfo;
import com.brabelor.fast.task.support.automatic.service.IAutomaticDataImpService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ImportTaskProgressService extends ServiceBus<ImportTaskProgressService> implements IImportTaskProgressService {
    /**
     * 导入服务类
     */
    private ImportTastProgressDao progressDao;
    /**
     * 数据导入服务
     */
    private IAutomaticDataImpService service = null;

    /**
     * The DAO is also stored in the inherited dao field, so both fields refer to the same object.
     */
    public ImportTaskProgressService() {
        progressDao = new ImportTastProgressDao(DbPoolFactory.getInstance().getPool(), null);
        dao = progressDao;
    }

    /**
     * 获取自动化流程进度
     * @return
     */
    @Override
    public List<AutoProcess> queryImportTaskProcess() {
        return progressDao.queryImportTaskProcess();
    }
    /**
     * 查询导入任务的详细信息
     * @param params 查询参数
     */
    @Override
    public List<AutoImportInterface> queryImportTask(HashMap<String, String> params) {
        return progressDao.queryImportTask(params);
    }

    /**
     * 将"组合群,接口"形式的条目按组合群分组后查询数据导入文件列表
     * @param groupInterfaceListParam
     * @param params
     * @return
     */
    @Override
    public List<DataImpInterfaceInfo> queryDataImpFileListByGroupInterface(List<String> groupInterfaceListParam, HashMap<String, String> params) {
        List<DataImpInterfaceInfo> results = new ArrayList<DataImpInterfaceInfo>();
        List<String> groupInterfaceList = groupInterfaceListParam;
        // An empty list returns an empty result without creating the import service. A null list
        // throws a NullPointerException here.
        if (groupInterfaceList.size() > 0) {
            Map<String, List<String>> groupInterfaceMap = new HashMap<String, List<String>>();
            //去重
            groupInterfaceList = new ArrayList<String>(new HashSet<>(groupInterfaceList));
            for (String temp : groupInterfaceList) {
                String[] tempSet = temp.split(",");
                // Only entries that split into exactly two parts are used. For example, "G1,I1"
                // and "G1,I2" give G1 mapped to [I1, I2], while "G1", "G1,I1,X" and "G1," are
                // dropped, since split discards the trailing empty part.
                if (tempSet.length == 2) {
                    if (groupInterfaceMap.containsKey(tempSet[0])) {
                        groupInterfaceMap.get(tempSet[0]).add(tempSet[1]);
                    } else {
                        List<String> tempList = new ArrayList<String>();
                        tempList.add(tempSet[1]);
                        groupInterfaceMap.put(tempSet[0], tempList);
                    }
                }
            }
            if (service == null) {
                service = YssServiceFactory.getInstance().createService(IAutomaticDataImpService.class);
            }
            // Every argument except the group map is a fixed literal or an empty collection.
            results = service.queryDataImpFileListByGroupInterface(groupInterfaceMap, 0, new ArrayList<>(), false, false, false, new HashMap<>());
        }
        return results;
    }
}
