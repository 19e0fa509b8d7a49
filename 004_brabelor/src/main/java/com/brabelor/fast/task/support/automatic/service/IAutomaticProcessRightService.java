/*
 * Declares a RESTful service bus contract for process rights. It saves a list of right records and
 * resolves executor user codes or data rights from a process or a process code, and every method
 * may throw a checked Exception.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.ProcessRightVo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.right.pojo.DataRight;

import java.util.List;

/**
 * 流程权限分配
 */
@RestfulSupported
public interface IAutomaticProcessRightService extends IServiceBus {

    String saveProcessRights(List<ProcessRightVo> processRightList) throws Exception;

    String getFirstExeUserCodeByProcessRight(AutoProcess process)throws Exception;

    List<String> getUserCodeListByProcessRight(AutoProcess process)throws Exception;

    List<DataRight> queryDataByProcessRight(String processCode)throws Exception;

    /**
     * Reports membership as a String rather than a boolean, so callers compare against whatever
     * text the implementation returns.
     */
    String isContainDataByProcessRight(String processCode, String dataCode) throws Exception;

    String getAutoExeUserCodeByProcessRight(AutoProcess process) throws Exception;
}
