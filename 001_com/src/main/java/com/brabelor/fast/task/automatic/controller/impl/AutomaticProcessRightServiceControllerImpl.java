/*
 * Forwards process-right operations to the IAutomaticProcessRightService from the inherited
 * getService(). Every method catches any Exception, logs its message via the inherited logger and
 * returns a fallback instead of rethrowing. The fallback is an empty string for String results and
 * a new empty ArrayList for list results, so no exception from the service ever reaches the
 * caller.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.controller.IAutomaticProcessRightServiceController;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.ProcessRightVo;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessRightService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.right.pojo.DataRight;

import java.util.ArrayList;
import java.util.List;

public class AutomaticProcessRightServiceControllerImpl extends AbstractBaseServiceBusController<ProcessRightVo, IAutomaticProcessRightService> implements IAutomaticProcessRightServiceController {
    @Override
    public String saveProcessRights(List<ProcessRightVo> processRights) {
        try {
            return getService().saveProcessRights(processRights);
        }catch (Exception e) {
            logger.error(e.getMessage());
            return "";
        }
    }

    @Override
    public String getFirstExeUserCodeByProcessRight(AutoProcess autoProcess) {
        try {
            return getService().getFirstExeUserCodeByProcessRight(autoProcess);
        }catch (Exception e) {
            logger.error(e.getMessage());
            return "";
        }
    }

    @Override
    public List<String> getUserCodeListByProcessRight(AutoProcess autoProcess) {
        try {
            return getService().getUserCodeListByProcessRight(autoProcess);
        }catch (Exception e) {
            logger.error(e.getMessage());
            // Unlike the null fallback in the group controller, the list methods here return a
            // fresh empty list. Callers can therefore iterate without a null check, but they
            // cannot tell a failure apart from a genuinely empty result.
            return new ArrayList<>();
        }
    }

    @Override
    public List<DataRight> queryDataByProcessRight(String processCode) {
        try {
            return getService().queryDataByProcessRight(processCode);
        }catch (Exception e) {
            logger.error(e.getMessage());
            return new ArrayList<>();
        }
    }

    @Override
    public String isContainDataByProcessRight(String processCode, String dataCode) {
        try {
            // The answer comes back from the service as a String, and on failure the caller
            // receives an empty string rather than any exception.
            return getService().isContainDataByProcessRight(processCode,dataCode);
        }catch (Exception e) {
            logger.error(e.getMessage());
            return "";
        }
    }

    @Override
    public String getAutoExeUserCodeByProcessRight(AutoProcess autoProcess) {
        try {
            return getService().getAutoExeUserCodeByProcessRight(autoProcess);
        }catch (Exception e) {
            logger.error(e.getMessage());
            // Like the other String methods in this class, this one turns a failure into an empty
            // string, so a caller expecting a user code must check for that case.
            return "";
        }
    }
}
