/*
 * Updates and counts matched interface records tied to task instances by delegating to the
 * instance interface service. Two batch updates differ in whether the records carry a task
 * instance ID. A count query groups interface states for one task instance, and a single-record
 * update serves timer-driven calls.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.controller.IAutomaticInstanceInterfaceServiceController;
import com.brabelor.fast.task.support.automatic.pojo.AutoInstanceInterface;
import com.brabelor.fast.task.support.automatic.service.IAutomaticInstanceInterfaceService;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

import java.util.HashMap;
import java.util.List;

public class AutomaticInstanceInterfaceServiceControllerImpl extends AbstractBaseController<IAutomaticInstanceInterfaceService> implements IAutomaticInstanceInterfaceServiceController {

    /**
     * 批量更新匹配接口数据信息
     * @param lstAutoInstanceInterface
     */
    @Override
    public void  updateAutoInstanceInterfaceList(List<AutoInstanceInterface> lstAutoInstanceInterface) {
        // Returns nothing, so callers learn of a failure only through an exception raised by the
        // service.
        getService().updateAutoInstanceInterfaceList(lstAutoInstanceInterface);
    }

    /**
     * 批量更新包含任务实例ID的匹配接口数据信息
     * @param lstAutoInstanceInterface
     */
    @Override
    public void updateAutoInstanceInterfaceListContainTaskInstId(List<AutoInstanceInterface> lstAutoInstanceInterface) {
        // Use this variant when each record carries its task instance ID.
        getService().updateAutoInstanceInterfaceListContainTaskInstId(lstAutoInstanceInterface);
    }

    /**
     * 根据任务实例ID分组查询各接口状态的个数
     * @param taskInstId
     */
    @Override
    public HashMap<Integer,Integer> queryIntStateCount(String taskInstId) {
        // The result maps an Integer state to an Integer count for the given task instance.
        return getService().queryIntStateCount(taskInstId);
    }

    /**
     * 定时任务更新数据信息
     * @param autoInstanceInterface
     */
    @Override
    public void updateAutoInstanceInterfaceListByTimer(AutoInstanceInterface autoInstanceInterface) {
        // Takes one record rather than a list, even though the method name says list.
        getService().updateAutoInstanceInterfaceListByTimer(autoInstanceInterface);
    }

}
