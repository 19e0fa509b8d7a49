/*
 * Launches an automated workflow process from a scheduler parameter map. start checks the global
 * automation switch, looks up the process in the cache by its code, fills in a default date and
 * confirms the workflow definition is deployed. It then sets the executing user and hands off to
 * TaskStartUpService. The params map is shared and changed along the way (Date and AutoExecUser
 * entries are added), so the downstream service sees those additions. setExecUser must run before
 * startProcess because it installs the logging user on the application context, and start logs any
 * exception instead of throwing it to the caller.
 */
package com.brabelor.fast.task.automatic.schedule;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.schedule.service.TaskStartUpService;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.schedule.TaskHolder;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessRightService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.uco.workflow.support.wf.designer.pojo.ProcessInfo;
import com.brabelor.uco.workflow.support.wf.designer.service.IProcDefService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TaskStartUpCenter {
    /**
     * 日志
     */
    private static Logger logger = LogManager.getLogger(TaskStartUpCenter.class);

    /**
     * Service proxy created once, when the class loads, and shared by every call.
     */
    private static IAutomaticService automaticService = YssServiceFactory.getInstance().createService(IAutomaticService.class);


    /**
     * 启动流程
     *
     * @param params
     */
    public static void start(Map<String, List<String>> params) {
        logger.log("开始启动任务。启动器={},参数={}", TaskHolder.SCHEDULED_ID, params);
        try {
            //判断是否开启自动化
            if (!AutomaticHepler.getAutoEnableFlag()) {
                // Returning here leaves params untouched, so no Date default is added when
                // automation is off.
                logger.log("自动化标志未开启，如需开启，请设置runtime.properties 中autoEnable=true");
                return;
            }

            //查询流程
            String cProcessCode = params.get(ParamConstants.ProcessCode.toString()).get(0);
            // The code is the first value under ProcessCode; a missing key, or a code absent from
            // the cache, surfaces as a NullPointerException here or in the definition lookup, and
            // the catch below only logs it.
            AutoProcess autoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(cProcessCode);
            // Runs before startProcess so the downstream service always receives a Date entry.
            handleParams(params);
            IProcDefService procDefService = YssServiceFactory.getInstance().createService(IProcDefService.class);
            ProcessInfo ojbProcessInfo = procDefService.getProcessInfo(autoProcess.getProcessCode());
            //判断流程是否被启用
            if (0 == ojbProcessInfo.getN_DEPLOY_STATE()) {
                // A deploy state of 0 counts as not enabled: nothing is started and no execution
                // user is set.
                logger.log("流程未启用。参数：{}", params);
                return;
            }
            //开始启动流程
            //设置执行用户信息
            setExecUser(autoProcess, params);
            //记录开始执行流程
            logger.log("开始启动流程。参数：ProcessCode={},ProcessName={},params={}",
                    autoProcess.getProcessCode(), autoProcess.getProcessName(), params);
            //开始执行流程
            startProcess(autoProcess, params);
            //启动任务完成
            logger.log("启动流程完成。启动器={},参数：ProcessCode={},ProcessName={},ProcessInstId={}",
                    TaskHolder.SCHEDULED_ID, autoProcess.getProcessCode(), autoProcess.getProcessName(), autoProcess.getProcessInstId());
        } catch (Exception ex) {
            //记录异常
            logger.log("结束启动任务失败。启动器={},参数{}", TaskHolder.SCHEDULED_ID, params);
            // Logged a second time with the exception itself so the stack trace is kept.
            logger.log("结束启动任务失败。 ", ex);
        }
    }

    /**
     * 设置执行用户信息
     *
     * @param autoProcess
     * @param params
     */
    private static void setExecUser(AutoProcess autoProcess, Map<String, List<String>> params) {
        final IAutomaticProcessRightService service = YssServiceFactory.getInstance().createService(IAutomaticProcessRightService.class);
        // Starts empty so the catch block can log whatever was resolved before a failure.
        String exeUser = "";
        final String exeUserParam;
        try {
            // With an explicit ExecUser key, its first value is used, falling back to the
            // auto-exec user from process rights and then to the first exec user. Without the key,
            // the auto-exec user is consulted only when Exec_Type's first value is "auto" in any
            // case; otherwise it goes straight to the first exec user.
            if (params.containsKey(ParamConstants.ExecUser.toString())) {
                exeUser = params.get(ParamConstants.ExecUser.toString()).get(0);
                if (StringUtil.IsNullOrEmpty(exeUser)) {
                    exeUser = service.getAutoExeUserCodeByProcessRight(autoProcess);
                }
                if (StringUtil.IsNullOrEmpty(exeUser)) {
                    exeUser = service.getFirstExeUserCodeByProcessRight(autoProcess);
                }

                // A final copy is needed because the anonymous list below captures it.
                exeUserParam = exeUser;
            } else {
                // When ExecUser is absent, Exec_Type must be present with a value, or the lookup
                // throws and the catch only logs it.
                if ("auto".equalsIgnoreCase(params.get(ParamConstants.Exec_Type.toString()).get(0))) {
                    exeUser = service.getAutoExeUserCodeByProcessRight(autoProcess);
                }
                if (StringUtil.IsNullOrEmpty(exeUser)) {
                    exeUser = service.getFirstExeUserCodeByProcessRight(autoProcess);
                }

                exeUserParam = exeUser;
            }
            // The resolved user is written back under AutoExecUser only when the caller sent no
            // ExecUser. If ExecUser was sent but empty, the user found from process rights is used
            // for logging but not stored in params.
            if (!params.containsKey(ParamConstants.ExecUser.toString())) {
                params.put(ParamConstants.AutoExecUser.toString(), new ArrayList<String>() {{
                    add(exeUserParam);
                }});
            }
            AppContext context = (AppContext) ContextFactory.getContext();
            LoggingInfo info = context.getLogInfo();
            IUserDataService userDataService = YssServiceFactory.getInstance().createService(IUserDataService.class);
            User user = userDataService.getUserByCode(exeUser);
            // A fresh LoggingInfo replaces the one read from the context, so none of its earlier
            // fields carry over.
            info = new LoggingInfo();
            info.setLoggingUserCode(exeUser);
            info.setLogUser(user);
            // If no user is found for the code, the exception is caught below and the context
            // keeps its previous log info.
            info.setLoggingUserName(user.getC_USER_NAME());
            context.setLocalLogInfo(info);
            logger.log("用户ID:" + exeUser + "开始执行远程方法");

        } catch (Exception e) {
            logger.log("设置执行用户失败。用户名：{}", new Object[]{exeUser});
            logger.log("设置执行用户失败。", e);
        }
    }

    /**
     * 开始流程
     *
     * @param autoProcess
     * @param params
     */
    private static void startProcess(AutoProcess autoProcess, Map<String, List<String>> params) {
        // Thin delegation point; TaskStartUpService receives the params map as prepared by start.
        TaskStartUpService.startProcess(params, autoProcess);
    }

    /**
     * 预处理参数
     * 增加日期参数 如未传日期参数 生成当前日期
     *
     * @param params
     */
    private static void handleParams(Map<String, List<String>> params) {
        //Date
        List<String> lstDate = params.get(ParamConstants.Date.name());
        // A null list and an empty list are both replaced by today's date in yyyy-MM-dd form; a
        // non-empty value is kept as given, without validation.
        if (lstDate == null || lstDate.isEmpty()) {
            //判断没有日期参数的话 默认当前日期
            final String sDate = DateUtil.getCurrDate("yyyy-MM-dd");
            params.put(ParamConstants.Date.name(), new ArrayList<String>() {{
                add(sDate);
            }});
        }
    }

    /**
     * 执行检测  是否符合执行  已经根据实例类型和日期 判断 当前日期的实例 是否被执行
     *
     * @return
     */
    private static boolean checkProcess(AutoProcess autoProcess, Map<String, List<String>> params) {
        //判断流程不为空
        if (autoProcess == null) {
            // A null process never passes the check.
            return false;
        }
        //判断是否根据流程实例类型判定是否是以天为单位执行
        if (0 == autoProcess.getInstanceType()) {
            // Instance type 0 skips the per-day duplicate check entirely.
            return true;
        }

        //查找当前日期是否存在流程
        final IProcessInstanceService processInstanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
        // Relies on a Date entry, which handleParams supplies. It returns true only when no
        // instance exists for that process code on that date.
        List<ProcessInstance> lstProcessInstance = processInstanceService.queryProcessByDateAndProcessCode(autoProcess.getProcessCode(), params.get(ParamConstants.Date.toString()).get(0));
        //判断实例不为空，则已经执行，告知启动器，不需要继续执行
        return lstProcessInstance == null || lstProcessInstance.size() == 0;
    }


}
