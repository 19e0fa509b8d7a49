/*
 * Declares the processing-status store for port source keys, tracked per key and business date in
 * two stages named scan and imp. The updateByDblinkAndDate overloads set scan state for a dblink
 * and date, and return String lists. completeScanByKeysAndDate and competeImpData close the scan
 * and imp stages, and several date queries find keys in each state. Keys move as plain strings
 * between the update, query and completion methods.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.PortSourceKeyImp;
import com.brabelor.fast.task.support.automatic.pojo.PortSourceKeyStatus;
import com.brabelor.fast.task.support.automatic.vo.PortSourceKeyStatusVo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.Date;
import java.util.List;

/**
 * 端口数据接口源关键字数据处理状态表 服务类
 */
@RestfulSupported
public interface IPortSourceKeyStatusService extends IServiceBus {

    /**
     * 端口数据接口表达式更新
     * @param objBizDate   业务日期
     * @param dblink  接口配置代码
     * @param processInstanceId 流程实例id
     * @param taskInstId 任务实例id
     */
    @LinkControllerMethod( value = "updateByDblinkAndDate",arguTypes = {PortSourceKeyStatusVo.class})
    List<String> updateByDblinkAndDate(
            @LinkControllerMethodArgu("dblink") String dblink,
            @LinkControllerMethodArgu("objBizDate") Date objBizDate,
            @LinkControllerMethodArgu("processInstanceId") String processInstanceId,
            @LinkControllerMethodArgu("taskInstId") String taskInstId
            );

    /**
     * 根据dblink和开始时间更新 scan状态
     * @param dblink
     * @param objBizDate
     * @param processInstanceId
     * @param taskInstId
     * @param bizStartTime
     * @return
     */
    @LinkControllerMethod( value = "updateByDblinkAndDate4BizStartTime",arguTypes = {PortSourceKeyStatusVo.class})
    List<String> updateByDblinkAndDate(
            @LinkControllerMethodArgu("dblink") String dblink,
            @LinkControllerMethodArgu("objBizDate") Date objBizDate,
            @LinkControllerMethodArgu("processInstanceId") String processInstanceId,
            @LinkControllerMethodArgu("taskInstId") String taskInstId,
            @LinkControllerMethodArgu("bizStartTime") String bizStartTime
    );

    /**
     *  根据关键字查询完结状态
     * @param sourceKeysList
     * @param relaExeDate
     * @return
     */
    @LinkControllerMethod( value = "queryImpStatusByKeyAndDate",arguTypes = {PortSourceKeyStatusVo.class})
    List<PortSourceKeyStatus> queryImpStatusByKeyAndDate(
            @LinkControllerMethodArgu("sourceKeysList") List<String> sourceKeysList,
            @LinkControllerMethodArgu("relaExeDate") Date relaExeDate
    );


    /**
     * 查询处于未完结状态的scan
     * @param objBizDate
     * @return
     */
    List<String> queryNotCompleteScanByDblinkAndDate(Date objBizDate);

    /**
     * Marks scan as complete for the given keys on the given date. Keys are plain strings, the
     * same element type that queryNotCompleteScanByDblinkAndDate and both updateByDblinkAndDate
     * overloads return, so their output can be passed here directly.
     */
    @LinkControllerMethod( value = "completeScanByKeysAndDate",arguTypes = {PortSourceKeyStatusVo.class})
    void completeScanByKeysAndDate(
            @LinkControllerMethodArgu("completeSourceKeyList") List<String> completeSourceKeyList,
            @LinkControllerMethodArgu("date") Date date
    );

    /**
     * Deletes status rows by id and returns a String, unlike
     * IPortSourceKeyInstService.deleteByIds, which returns nothing.
     */
    String deleteByIds(List<String> ids);

    /**
     * Returns the full status records for a date, not just key strings.
     */
    List<PortSourceKeyStatus> querySourceKeyByDate(Date date);

    /**
     * Returns records for the date whose scan stage is complete but whose imp stage is not, the
     * set that competeImpData later closes.
     */
    List<PortSourceKeyStatus> queryScanCompleteAndNotCompleteImpByDate(Date date);


    /**
     * 完成imp状态的数据
     * @param portSourceKeyStatus
     * @param impDoneList
     * @param isSuccess
     */
    @LinkControllerMethod( value = "competeImpData",arguTypes = {PortSourceKeyStatusVo.class})
    void competeImpData(
            @LinkControllerMethodArgu("portSourceKeyStatus") PortSourceKeyStatus portSourceKeyStatus,
            @LinkControllerMethodArgu("impDoneList") List<PortSourceKeyImp> impDoneList,
            @LinkControllerMethodArgu("isSuccess") boolean isSuccess
    );

    /**
     * 查询不完结的pojo对象
     * @param objDate
     * @return
     */
    List<PortSourceKeyStatus> queryNotCompleteImpByDate(Date objDate);

    /**
     * Removes the date's source keys whose scan has not started. It has no link annotation, unlike
     * the scan-completion method above.
     */
    void deleteNotStartScanSourceKeyByDate(Date startDate);
}
