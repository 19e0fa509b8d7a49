/*
 * Routes process and task lifecycle events to IAutoMsgPolicyService. Methods taking a
 * ProcessInstance or plain ids forward them as they are. Methods taking an AutoMsgPolicyVo pull
 * out only the fields their service method needs, so one VO type carries the combined parameters
 * for start, overtime, error, finish, skip, re-execution, approval-skip and user-task events.
 * Every method returns void, so the caller learns of failure only through exceptions.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.controller.IAutoMsgPolicyServiceController;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutoMsgPolicyService;
import com.brabelor.fast.task.support.automatic.vo.AutoMsgPolicyVo;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

public class AutoMsgPolicyServiceControllerImpl extends AbstractBaseController<IAutoMsgPolicyService> implements IAutoMsgPolicyServiceController {

    @Override
    public void startProcess(AutoMsgPolicyVo vo) {
        // Reads params and pInfo from the VO. A null VO throws NullPointerException, and fields
        // left unset reach the service as null.
        this.getService().startProcess(vo.getParams(),vo.getpInfo());
    }

    @Override
    public void processFinish(ProcessInstance inst) {
        this.getService().processFinish(inst);
    }

    @Override
    public void taskstart(AutoMsgPolicyVo vo) {
        // Uses only inst, taskId and taskName; any other VO fields the caller set are ignored
        // here.
        this.getService().taskstart(vo.getInst(),vo.getTaskId(),vo.getTaskName());
    }

    @Override
    public void taskExeOvertime(AutoMsgPolicyVo vo){
        // Passes five fields in this order: inst, exeDate, instName, taskName, target.
        this.getService().taskExeOvertime(vo.getInst(),vo.getExeDate(),vo.getInstName(),vo.getTaskName(),vo.getTarget());
    }

    @Override
    public void taskExeError(AutoMsgPolicyVo vo){
        // taskExeError, taskExeFinish and taskForceSkip all read the same two fields, taskId then
        // inst. They differ only in which service method receives them.
        this.getService().taskExeError(vo.getTaskId(),vo.getInst());
    }

    @Override
    public void taskExeFinish(AutoMsgPolicyVo vo){
        this.getService().taskExeFinish(vo.getTaskId(),vo.getInst());
    }

    @Override
    public void taskForceSkip(AutoMsgPolicyVo vo){
        this.getService().taskForceSkip(vo.getTaskId(),vo.getInst());
    }

    /**
     * Unlike instReExe, this method takes taskId and instId directly rather than through a VO.
     */
    @Override
    public void taskReExe(String taskId, String instId){
        this.getService().taskReExe(taskId,instId);
    }

    @Override
    public void instFinish(ProcessInstance inst){
        this.getService().instFinish(inst);
    }

    @Override
    public void instanceExecException(ProcessInstance inst){
        this.getService().instanceExecException(inst);
    }

    @Override
    public void instReExe(AutoMsgPolicyVo vo){
        // exeCount is passed along with inst and target and is not incremented here.
        this.getService().instReExe(vo.getInst(),vo.getTarget(),vo.getExeCount());
    }

    @Override
    public void userTaskHandle(AutoMsgPolicyVo vo) {
        // paramVals is read only by this event. It is passed after taskId, inst and taskName.
        this.getService().userTaskHandle(vo.getTaskId(),vo.getInst(),vo.getTaskName(),vo.getParamVals());
    }

    @Override
    public void taskApproveSkip(AutoMsgPolicyVo vo) {
        this.getService().taskApproveSkip(vo.getTaskId(),vo.getInst());
    }

}
