/*
 * Answers follow-related queries by delegating each method to the IAutomaticProcessFollowService
 * from the inherited getService(). Some methods take an explicit user code. Others, such as
 * queryFollowProcessByCurrentUser and its process-filtered variant, take no user argument, so any
 * notion of a current user is resolved inside the service. Nothing is cached or caught here, and
 * results and exceptions come straight from the service.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.controller.IAutomaticProcessFollowServiceController;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessFollow;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessFollowService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.right.pojo.DataRight;

import java.util.List;

public class AutomaticProcessFollowServiceControllerImpl extends AbstractBaseServiceBusController<DataRight, IAutomaticProcessFollowService> implements IAutomaticProcessFollowServiceController {


    @Override
    public List<DataRight> queryLeftProcessTable(){

        // The three queryLeft... methods take no arguments; the first two return DataRight rows,
        // while the port query returns plain strings.
        return getService().queryLeftProcessTable();
    }

    @Override
    public List<DataRight> queryLeftProcessFollowTable(){

        return getService().queryLeftProcessFollowTable();
    }

    @Override
    public List<String> queryLeftPortFollowTable(){

        return getService().queryLeftPortFollowTable();
    }

    @Override
    public  List<String> queryFollowPortByUserCode(String userCode){

        return getService().queryFollowPortByUserCode(userCode);
    }
    @Override
    public  List<AutoProcessFollow> queryFollowProcessByCurrentUser(){

        return getService().queryFollowProcessByCurrentUser();
    }
    @Override
    public  List<AutoProcessFollow> queryFollowProcessByCurrentUserAndProcess(String processCode){

        return getService().queryFollowProcessByCurrentUserAndProcess(processCode);
    }

    @Override
    public List<AutoProcessFollow> queryFollowProcessByUser(String userCode){

        return getService().queryFollowProcessByUser(userCode);
    }


    @Override
    public List<AutoProcessFollow> queryFollowProcessByProcessNoVersionCode(String processCode, String portCode){

        // processCode and portCode are passed to the service in that order, and swapping them at a
        // call site would still compile because both are strings.
        return getService().queryFollowProcessByProcessNoVersionCode(processCode,portCode);
    }
    @Override
    public List<String> queryUserByProcessNoVersionCode(String processCode, String portCode){

        return getService().queryUserByProcessNoVersionCode(processCode,portCode);
    }

    @Override
    public String queryHasFollowProcessByUser(String userCode) {
        return getService().queryHasFollowProcessByUser(userCode);
    }


}
