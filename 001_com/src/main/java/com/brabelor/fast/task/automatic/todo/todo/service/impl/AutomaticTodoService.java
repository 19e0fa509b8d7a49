package com.brabelor.fast.task.automatic.todo.todo.service.impl;

import com.brabelor.fast.task.support.automatic.pojo.AutoTodo;
import com.brabelor.fast.task.support.automatic.service.IAutoTodoService;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.pojo.TaskType;
import com.brabelor.framework.api.task.pojo.WSTaskInfo;
import com.brabelor.framework.api.task.service.IWorkSpaceTaskProvider;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class AutomaticTodoService implements IWorkSpaceTaskProvider {

    protected Logger logger = LogManager.getLogger(this.getClass());
    //自动化TODO服务
    private IAutoTodoService autoTodoService;

    /**
     * 查询用户某天的任务
     *
     * @param user       用户
     * @param postCodes
     * @param date       日期
     * @return
     */
    @Override
    public List<WSTaskInfo> queryTask(User user, String postCodes, String date) {
        autoTodoService = YssServiceFactory.getInstance().createService(IAutoTodoService.class);
        List<WSTaskInfo> wsTaskInfos = new ArrayList<>();
        // Any error is logged as an error; the caller, which merges several providers' tasks,
        // gets whatever was already added.
        try {
            List<AutoTodo> autoTodos = autoTodoService.getTodoListByUserAndDate(user, date);
            autoTodoToWSTaskInfo(wsTaskInfos, autoTodos);
        } catch (Exception ex) {
            logger.error("查询任务数据出错！", ex);
        }
        return wsTaskInfos;
    }

    private void autoTodoToWSTaskInfo(List<WSTaskInfo> wsTaskInfos, List<AutoTodo> autoTodos) {
        if (autoTodos != null && !autoTodos.isEmpty()) {
            boolean isSetHint = false;
            boolean isSetTodo = false;
            boolean isSetUserTask = false;
            for (AutoTodo autoTodo : autoTodos) {
                WSTaskInfo wsTaskInfo = autoTodoToWsTaskInfo(autoTodo);
                if (1 == autoTodo.getN_TYPE()) {
                    if (!isSetHint) {
                        WSTaskInfo wsTaskInfoHit = new WSTaskInfo();
                        wsTaskInfoHit.setName("提醒任务");
                        wsTaskInfoHit.setCode("AUTOMATIC_HINT");
                        wsTaskInfoHit.setType(TaskType.AUTOMATIC);
                        wsTaskInfos.add(wsTaskInfoHit);
                        isSetHint = true;
                    }
                } else if (2 == autoTodo.getN_TYPE()) {
                    if (!isSetTodo) {
                        WSTaskInfo wsTaskInfoHit = new WSTaskInfo();
                        wsTaskInfoHit.setName("处理任务");
                        wsTaskInfoHit.setCode("AUTOMATIC_TODO");
                        wsTaskInfoHit.setType(TaskType.AUTOMATIC);
                        wsTaskInfos.add(wsTaskInfoHit);
                        isSetTodo = true;
                    }
                } else {
                    if (!isSetUserTask) {
                        WSTaskInfo wsTaskInfoHit = new WSTaskInfo();
                        wsTaskInfoHit.setName("用户任务");
                        wsTaskInfoHit.setCode("AUTOMATIC_USER_TASK");
                        wsTaskInfoHit.setType(TaskType.AUTOMATIC);
                        wsTaskInfos.add(wsTaskInfoHit);
                        isSetUserTask = true;
                    }
                }
                wsTaskInfos.add(wsTaskInfo);
            }
            //添加自动化任务
            WSTaskInfo wsTaskInfo = new WSTaskInfo();
            wsTaskInfo.setName("自动化任务");
            wsTaskInfo.setCode("AUTOMATIC");
            wsTaskInfo.setType(TaskType.ROOTFUTURE);
            wsTaskInfos.add(wsTaskInfo);
        }
    }


    /**
     * 查询 时间为XXXX 用户为XXX
     *
     * @param user          用户
     * @param postCodes
     * @param date          日期
     * @param referenceDate 参考日期
     * @param type          月或者年
     * @return
     */
    @Override
    public List<WSTaskInfo> queryPreAndFutureTask(User user, String postCodes, String date, String referenceDate, String type) {
        autoTodoService = YssServiceFactory.getInstance().createService(IAutoTodoService.class);
        List<WSTaskInfo> wsTaskInfos = new ArrayList<WSTaskInfo>();

        try {
            List<AutoTodo> autoTodos = autoTodoService.queryPreAndFutureTask(user, date, referenceDate, type);
            autoTodoToWSTaskInfo(wsTaskInfos, autoTodos);
        } catch (Exception ex) {
            // Unlike queryTask, this method and the other two query methods log failures at debug
            // level only.
            logger.debug("查询任务数据出错！", ex);
        }
        return wsTaskInfos;
    }

    /**
     * 根据时间、状态查询用户任务
     *
     * @param currentUser          用户
     * @param currentUserPostCodes
     * @param date                 时间
     * @param status               状态
     * @return
     */
    @Override
    public List<WSTaskInfo> querTaskByDataAndStatus(User currentUser, String currentUserPostCodes, String date, String status) {
        autoTodoService = YssServiceFactory.getInstance().createService(IAutoTodoService.class);
        List<WSTaskInfo> wsTaskInfos = new ArrayList<WSTaskInfo>();
        try {
            List<AutoTodo> autoTodos = autoTodoService.getTodoListByUserAndDateAndStatus(currentUser, date, status);
            autoTodoToWSTaskInfo(wsTaskInfos, autoTodos);
        } catch (Exception ex) {
            logger.debug("查询任务数据出错！", ex);
        }
        return wsTaskInfos;
    }

    private WSTaskInfo autoTodoToWsTaskInfo(AutoTodo autoTodo) {
        WSTaskInfo wsTaskInfo = new WSTaskInfo();
        wsTaskInfo.setId(autoTodo.getId());
        wsTaskInfo.setName(autoTodo.getC_NAME());
        wsTaskInfo.setCode(autoTodo.getId());
        wsTaskInfo.setC_USER_CODE(autoTodo.getMember().getC_USER_CODE());
        if (1 == autoTodo.getN_TYPE()) {
            wsTaskInfo.setType(TaskType.AUTOMATIC_HINT);
        } else if (2 == autoTodo.getN_TYPE()) {
            wsTaskInfo.setType(TaskType.AUTOMATIC_TODO);
        } else {
            wsTaskInfo.setType(TaskType.AUTOMATIC_USER_TASK);
        }

        // A null or empty handler result becomes ""; any other value is trimmed.
        wsTaskInfo.setC_OPERATION(StringUtil.IsNullOrEmpty(autoTodo.getC_HANDLER_RESULT()) ? "" : autoTodo.getC_HANDLER_RESULT().trim());
        wsTaskInfo.setC_FUN_CODE(autoTodo.getC_FUN_CODE());
        wsTaskInfo.setTypeForTree("自动化任务");
        wsTaskInfo.setC_BELONG_MODULE(autoTodo.getC_BELONG_MODULE());
        wsTaskInfo.setCreator(autoTodo.getC_CREATE());
        // The creator and the executing user both come from C_CREATE.
        wsTaskInfo.setC_EXECUTE_USER(autoTodo.getC_CREATE());
        // The creation time and the start date are both parsed from C_START_TIME with the pattern
        // yyyy-MM-dd HH:mm:ss.
        wsTaskInfo.setD_CREATE_TIME(DateUtil.stringtoDate(autoTodo.getC_START_TIME(), "yyyy-MM-dd HH:mm:ss"));
        wsTaskInfo.setStartDate(DateUtil.stringtoDate(autoTodo.getC_START_TIME(), "yyyy-MM-dd HH:mm:ss"));
        wsTaskInfo.setC_END(autoTodo.getC_END_TIME());
        wsTaskInfo.setN_CYCLE_TASK(0);
        // The workflow instance id is carried in C_data, as "" when it is missing.
        wsTaskInfo.setC_data(StringUtil.IsNullOrEmpty(autoTodo.getC_INSTANCE_ID()) ? "" : autoTodo.getC_INSTANCE_ID());
        wsTaskInfo.setC_Port_Code(autoTodo.getBindData());

        //0-未处理 2-运行中 其余-已完成
        if ("0".equals(autoTodo.getC_STATE())) {
            wsTaskInfo.setState("0");
            wsTaskInfo.setTaskStateName("未处理");
        } else if ("2".equals(autoTodo.getC_STATE())) {
            wsTaskInfo.setState("2");
            wsTaskInfo.setTaskStateName("运行中");
        } else {
            wsTaskInfo.setState("Z");
            wsTaskInfo.setTaskStateName("已完成");
        }


        return wsTaskInfo;
    }

    @Override
    public List<WSTaskInfo> querTaskByDataAndPort(User currentUser, String currentUserPostCodes, String date, String status, String portCode) {
        autoTodoService = YssServiceFactory.getInstance().createService(IAutoTodoService.class);
        List<WSTaskInfo> wsTaskInfos = new ArrayList<>();
        try {
            List<AutoTodo> autoTodos = autoTodoService.querTaskByDataAndPort(currentUser, date, status, portCode);
            autoTodoToWSTaskInfo(wsTaskInfos, autoTodos);
        } catch (Exception ex) {
            logger.debug("查询任务数据出错！", ex);
        }
        return wsTaskInfos;
    }
}
