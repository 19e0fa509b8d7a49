/*
 * Backs the single-process view by forwarding queries to the single-process service. The queries
 * cover raw data by parameter map, data filtered by a list of process codes, next schedule times,
 * whether the given processes are all in warning status, and task status detail for a column, an
 * execution date and a node code.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.controller.IAutomaticKJDPSingleServiceController;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoTaskStatusDetailVo;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutomaticKJDPSinglePojo;
import com.brabelor.fast.task.support.automatic.kjdp.service.IAutomaticKJDPSingleService;
import com.brabelor.fast.task.support.automatic.vo.AutomaticKJDPSingleVo;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AutomaticKJDPSingleServiceControllerImpl extends AbstractBaseServiceBusController<AutomaticKJDPSinglePojo,IAutomaticKJDPSingleService> implements IAutomaticKJDPSingleServiceController {
    /**
     * 查询出所有数据信息
     * @param paraMap
     * @return java.util.List<com.brabelor.fast.task.support.automatic.kjdp.pojo.AutomaticKJDPSinglePojo>
     */
    @Override
    public List<AutomaticKJDPSinglePojo> queryData(HashMap<String, Object> paraMap) {
        // The map is passed without checks, and the service decides which keys matter.
        return getService().queryData(paraMap);
    }

    /**
     * 根据流程编码列表查询对应数据
     * @param vo
     * @return java.util.List<com.brabelor.fast.task.support.automatic.kjdp.pojo.AutomaticKJDPSinglePojo>
     */
    @Override
    public List<AutomaticKJDPSinglePojo> querySingleDataByStartType(AutomaticKJDPSingleVo vo) {
        // Reads the process code list and the object parameter map from the VO, which must be
        // non-null.
        return getService().querySingleDataByStartType(vo.getProcessCodeList(),vo.getObjParamMap());
    }

    /**
     * 计算下一次计划进度时间
     * @param paraMap
     * @return java.util.HashMap<java.lang.String,java.util.Date>
     */
    @Override
    public HashMap<String, Date> calculateNextScheduleTime(HashMap<String, Object> paraMap) {
        // Returns a map from String to Date that the service computes from the parameter map; this
        // layer does no date arithmetic.
        return getService().calculateNextScheduleTime(paraMap);
    }


    /**
     * 判断流程是否已全部处于警告状态
     * @param vo
     * @return boolean
     */
    @Override
    public boolean isSingleProcessAllWarnStatus(AutomaticKJDPSingleVo vo) {
        // Uses the VO's processCodes and exeDate getters, not the processCodeList getter used by
        // querySingleDataByStartType.
        return getService().isSingleProcessAllWarnStatus(vo.getProcessCodes(),vo.getExeDate());
    }

    /***
     * 根据列ID、执行日期和节点编码查询任务状态明细
     **/
    @Override
    public AutoTaskStatusDetailVo queryTaskStatusDetailByColumnIdDate(String colId,
                                                                      String exeDate,
                                                                      String funCode) {
        // The three strings pass in the order column ID, execution date, node code.
        return getService().queryTaskStatusDetailByColumnIdDate(colId, exeDate, funCode);
    }
}
