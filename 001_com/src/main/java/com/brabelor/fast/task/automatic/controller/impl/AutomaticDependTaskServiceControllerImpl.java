/*
 * Forwards task dependency operations to the dependency service: saving a list, listing by
 * process, task, port code and date, deleting by dependent task instance, and listing by task
 * instance or for all resources. No method here alters its arguments or its results.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.controller.IAutomaticDependTaskServiceController;
import com.brabelor.fast.task.support.automatic.pojo.AutoDependTaskInfoVo;
import com.brabelor.fast.task.support.automatic.service.IAutomaticDependTaskService;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

import java.util.List;

public class AutomaticDependTaskServiceControllerImpl extends AbstractBaseController<IAutomaticDependTaskService> implements IAutomaticDependTaskServiceController {
    /**
     * 保存任务依赖信息
     * @param dependTaskInfoList
     */
    @Override
    public String saveDepandTaskDepandInfos(List<AutoDependTaskInfoVo> dependTaskInfoList) {
        // The whole list goes in one call, and the returned String is the service's outcome text
        // unchanged.
        return getService().saveDepandTaskDepandInfos(dependTaskInfoList);
    }

    /**
     * 根据流程代码、任务ID、组合代码和日期查询任务依赖信息List
     */

    @Override
    public List<AutoDependTaskInfoVo> queryDependTaskInfoList(String procCodeNover, String taskId, String portCode, String relaDate) {
        // The four filters are passed by position in the order process code, task ID, port code,
        // date.
        return getService().queryDependTaskInfoList(procCodeNover, taskId, portCode, relaDate);
    }

    /**
     * 根据依赖任务实例ID删除任务依赖信息
     * @param dependTaskInstId
     */
    @Override
    public String delDependInfoList(String dependTaskInstId) {
        // Deletion is keyed by the dependent task instance ID alone.
        return getService().delDependInfoList(dependTaskInstId);
    }

    /***
     * 根据任务实例ID查询关联依赖信息vo信息
     **/
    @Override
    public List<AutoDependTaskInfoVo> queryRelaDependVoInfoList(String taskInstId) {
        // Looks up related dependency VOs for the single task instance ID given.
        return getService().queryRelaDependVoInfoList(taskInstId);
    }

    /***
     * 查询所有资源任务依赖信息
     **/
    @Override
    public List<AutoDependTaskInfoVo> queryAllResourceKeyDependInfos() {
        // Takes no filter, so the size of the result depends entirely on what the service returns.
        return getService().queryAllResourceKeyDependInfos();
    }

}
