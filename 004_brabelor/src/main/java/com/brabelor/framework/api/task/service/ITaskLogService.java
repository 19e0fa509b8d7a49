/*
 * Declares the service-bus contract for task execution records. It covers storing records, reading
 * them by execute id, reporting status for a code and executor, and a paged grouped query
 * returning QueryRes. Three methods, insertRecords, getSpecTaskStatus and
 * queryTaskLogGroupResByCondition, carry LinkControllerMethod with ITaskLogServiceControllerVo as
 * argument type. Each of their parameters is named through LinkControllerMethodArgu, and
 * insertRecords binds its codeAndUser parameter under the name "planCode".
 */
package com.brabelor.framework.api.task.service;

import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.task.service.controller.vo.ITaskLogServiceControllerVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RestfulSupported
public interface ITaskLogService extends IServiceBus
{

    /**
     * 存储执行情况集合
     *
     * @param codeAndUser   planCode+ funCode+ code+ executor
     * @param records   records
     */
    @LinkControllerMethod(value = "insertRecords" , arguTypes = ITaskLogServiceControllerVo.class)
    void insertRecords(@LinkControllerMethodArgu(value = "planCode") String codeAndUser, @LinkControllerMethodArgu(value = "records") List<BEN_RECORD> records);

    /**
     * Unlike insertRecords, this method has no LinkControllerMethod binding. It takes the
     * ascription string and master id as plain parameters.
     */
    void saveRecordsFromBizLog(String befixAscription, String masterId);

	/**
	 * Both lookups take an execute id and return BEN_RECORD lists. The mail-content lookup also
	 * has an overload at the end of the interface that adds a boolean date-order flag.
	 */
	List<BEN_RECORD> querySimpleRecordByExecuteId(String executeId);
	
	List<BEN_RECORD> queryRecordMailContentByExecuteId(String executeId);

    /**
     * 查询某一任务的执行情况，但是不获取任务的详细日志。
     *
     * @param code 任务的功能编号
     * @param executor 执行人
     * @return
     */
    HashMap<String, String> getTaskStatus(String code, String executor);

    /**
     * 查询特殊任务的执行情况，但是不获取任务的详细日志。<p></>
     * @param code
     * @param executor
     * @param defineSpecFunCodeList 定义特殊的任务编号数组
     * @return
     */
    @LinkControllerMethod(value = "getSpecTaskStatus" , arguTypes = ITaskLogServiceControllerVo.class)
    HashMap<String, String> getSpecTaskStatus(@LinkControllerMethodArgu(value = "planCode") String code, @LinkControllerMethodArgu(value = "executorId") String executor, @LinkControllerMethodArgu(value = "funCodeList") ArrayList<String> defineSpecFunCodeList);

    /**
     * 查询特定的任务Task日志
     *
     * @param code
     * @param operator
     * @return
     */
    HashMap<String, String> getTaskExecuteLog(String code, String operator);

    /**
     * 此service可以使用合并队列聚合。
     *
     * @param paramMap paraMap key值有 planCode ，funCode或者type，
     *                  beginDate或者endDate(正确的数据格式为'YYYY-MM-DD HH:mm:ss',"yyyy"标示年）
     *                   country，verdict
     *
     * @param page page
     * @return QueryRes对象 rows 属性包含以实体对象包裹的详细日志
     *           map 属性包含以统计方式汇总的项
     */
    @LinkControllerMethod(value = "queryTaskLogGroupResByCondition" , arguTypes = ITaskLogServiceControllerVo.class)
    QueryRes queryTaskLogGroupResByCondition(@LinkControllerMethodArgu(value = "paraMap") HashMap<String, Object> paramMap, @LinkControllerMethodArgu(value = "page") PageInation page);

	/**
	 * This overload of the single-argument mail-content lookup adds reverseOrderByDate.
	 * Implementations must provide both forms.
	 */
	List<BEN_RECORD> queryRecordMailContentByExecuteId(String executeId, boolean reverseOrderByDate);
    
}
