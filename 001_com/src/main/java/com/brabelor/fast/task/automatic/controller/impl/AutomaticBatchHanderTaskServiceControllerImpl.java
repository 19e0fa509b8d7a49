/*
 * Turns batch-handler task queries from a request VO into service calls, then converts the
 * service's QueryRes into a RestfulQueryResult of BatchHanderTask through the inherited
 * queryResToT. Each method forwards a different subset of VO fields, so one VO type serves type,
 * status, combined and map-based lookups.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.controller.IAutomaticBatchHanderTaskServiceController;
import com.brabelor.fast.task.support.automatic.pojo.BatchHanderTask;
import com.brabelor.fast.task.support.automatic.service.IAutomaticBatchHanderTaskService;
import com.brabelor.fast.task.support.automatic.vo.AutomaticBatchHanderTaskVo;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.List;

public class AutomaticBatchHanderTaskServiceControllerImpl extends AbstractBaseServiceBusController<BatchHanderTask,IAutomaticBatchHanderTaskService> implements IAutomaticBatchHanderTaskServiceController {
    /**
     * 查询批处理类型参数
     * @param vo
     */
    @Override
    public RestfulQueryResult<BatchHanderTask> queryByCondition4Type(AutomaticBatchHanderTaskVo vo) {
        // Only the type-related fields (main instance, asset type, follow-instance flag) are
        // forwarded after the common three, and the VO's status fields are ignored here. The vo
        // must be non-null because its getters are called directly.
        QueryRes resultLst = this.getService().queryByCondition(vo.getProcessCode(), vo.getTaskid(),
                vo.getFullTaskPrex(), vo.getMainInstance(), vo.getAssetType(), vo.getIsUseFollowInst()
        );
        return queryResToT(resultLst);
    }

    /**
     * 查询批处理状态参数
     * @param vo
     */
    @Override
    public RestfulQueryResult<BatchHanderTask> queryByCondition4Status(AutomaticBatchHanderTaskVo vo) {
        // The status pair replaces the asset type and follow-instance flag. Values are bound by
        // position, so swapping two getters would fill the wrong service parameter.
        QueryRes resultLst = this.getService().queryByCondition(vo.getProcessCode(), vo.getTaskid(),
                vo.getFullTaskPrex(), vo.getTaskStatus(), vo.getTaskOperStatus(), vo.getMainInstance()
        );
        return queryResToT(resultLst);
    }

    /**
     * 查询批处理状态参数
     * @param vo
     */
    @Override
    public RestfulQueryResult<BatchHanderTask> queryByCondition(AutomaticBatchHanderTaskVo vo) {
        // Both filter sets are passed, eight fields in all: the status pair comes before main
        // instance and the type pair comes after it.
        QueryRes resultLst = this.getService().queryByCondition(vo.getProcessCode(), vo.getTaskid(),
                vo.getFullTaskPrex(), vo.getTaskStatus(), vo.getTaskOperStatus(), vo.getMainInstance(), vo.getAssetType(), vo.getIsUseFollowInst()
        );
        return queryResToT(resultLst);
    }

    /**
     * 根据参数查询批处理状态参数
     * @param vo
     */
    @Override
    public RestfulQueryResult<BatchHanderTask> queryByParam(AutomaticBatchHanderTaskVo vo) {
        // The criteria come from the VO's parameter map rather than from individual fields, and
        // the asset type is passed alongside the map.
        QueryRes resultLst = this.getService().queryByParam(vo.getParaMap(), vo.getAssetType());
        return queryResToT(resultLst);
    }

}
