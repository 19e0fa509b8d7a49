/*
 * Declares the service contract for task check rules within an automation process. Callers can
 * list the rules for one task of a process or for a whole process, get them grouped into a map
 * keyed by task code, and ask which checks of a task have not yet run for a given date.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.AutoTaskCheck;
import com.brabelor.fast.task.support.automatic.vo.IAutomaticTaskCheckServiceControllerVo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Of the four methods, only queryNotCheckInterface is mapped to a controller method, with
 * arguments taken from IAutomaticTaskCheckServiceControllerVo. Its taskCode parameter is bound
 * under the key taskId, not taskCode, so request field names must follow the annotation values.
 */
@RestfulSupported
public interface IAutomaticTaskCheckService extends IServiceBus {
    
    /**
     * 根据节点定义编码和方案编码查询节点校验设置
     *
     * @param taskCode    流程定义编号
     * @param processCode 流程编号
     * @return
     */
    List<AutoTaskCheck> queryTaskCheckListByTaskIdAndProcessCode(String taskCode, String processCode);
    
    /**
     * 根据方案编码查询节点校验设置
     *
     * @param processCode 流程编号
     * @return
     */
    List<AutoTaskCheck> queryTaskCheckListByProcessCode(String processCode);
    
    /**
     * 查询key为taskCode，value为校验规则List的 map
     *
     * @param processCode 方案编码
     * @return
     */
    HashMap<String, List<AutoTaskCheck>> getProcessTaskCheckMap(String processCode);
    
    /**
     * 获取当前接口所有校验中是否存在还未进行的校验
     *
     * @param processCode 流程方案编号
     * @param taskCode    节点编号
     * @param workDate    日期
     * @return 当前接口尚未进行的校验
     */
    @LinkControllerMethod(value = "queryNotCheckInterface", arguTypes = IAutomaticTaskCheckServiceControllerVo.class)
    List<AutoTaskCheck> queryNotCheckInterface(@LinkControllerMethodArgu("processCode") String processCode, @LinkControllerMethodArgu("taskId") String taskCode, @LinkControllerMethodArgu("date") Date workDate);
    
}
