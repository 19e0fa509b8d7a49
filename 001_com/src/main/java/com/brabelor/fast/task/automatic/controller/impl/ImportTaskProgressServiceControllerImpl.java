/*
 * Serves import-task progress queries by delegating each call to IImportTaskProgressService. One
 * call takes no input, one is driven by a parameter map, and one takes a VO. The controller keeps
 * no state.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.controller.IImportTaskProgressServiceController;
import com.brabelor.fast.task.support.automatic.panel.service.IImportTaskProgressService;
import com.brabelor.fast.task.support.automatic.pojo.AutoImportInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.DataImpInterfaceInfo;
import com.brabelor.fast.task.support.automatic.vo.ImportTaskProgressVo;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.HashMap;
import java.util.List;

/**
 * 导入任务进度控制层接口实现类
 *
 */
public class ImportTaskProgressServiceControllerImpl extends AbstractBaseServiceBusController<AutoProcess, IImportTaskProgressService>
		implements IImportTaskProgressServiceController {

    /**
     * 查询导入任务处理进度信息
     *
     * @return
     */
    @Override
    public List<AutoProcess> queryImportTaskProcess() {
        return this.getService().queryImportTaskProcess();
    }

    /**
     * 查询导入任务信息
     *
     * @return
     */
    @Override
    public List<AutoImportInterface> queryImportTask(HashMap<String, String> paramsMap) {
        // The map goes to the service as given, and the controller adds no defaults for missing
        // keys.
        return this.getService().queryImportTask(paramsMap);
    }

    /**
     * 根据纳入组合及导入接口查询导入文件信息
     *
     * @param importTaskProgressVo
     * @return
     */
    @Override
    public List<DataImpInterfaceInfo> queryDataImpFileListByGroupInterface(ImportTaskProgressVo importTaskProgressVo) {
        // Splits the VO into its group-interface list and its params, in that order. A null VO
        // throws NullPointerException before any query runs.
        return this.getService().queryDataImpFileListByGroupInterface(importTaskProgressVo.getGroupInterfaceList(), importTaskProgressVo.getParams());
    }
}
