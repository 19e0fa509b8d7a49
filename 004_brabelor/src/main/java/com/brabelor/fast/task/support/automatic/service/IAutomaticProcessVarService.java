package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.AutoProcessVar;
import com.brabelor.fast.task.support.automatic.vo.IAutomaticProcessVarServiceControllerVo;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

/**
 * 流程变量配置Service
 */
@RestfulSupported
public interface IAutomaticProcessVarService extends IServiceBus {

    /**
     * 删除所有流程的变量,然后新增
     * @param porcessCode
     * @param processVarList
     */
    @LinkControllerMethod(value = "deleteAndInsert", arguTypes = IAutomaticProcessVarServiceControllerVo.class)
    void deleteAndInsert(@LinkControllerMethodArgu("porcessCode") String porcessCode, @LinkControllerMethodArgu("autoProcessVars") List<BasePojo> processVarList);

    /**
     * 根据流程编码查询流程变量配置列表
     *
     * @param processCode
     * @return
     */
    List<AutoProcessVar> queryVarByProcessCode(String processCode);
}
