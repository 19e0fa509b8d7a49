package com.brabelor.fast.task.automatic.service.impl;
import com.brabelor.fast.systemmanager.support.workspace.service.IWorkSpaceCustomParamDataService;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.framework.api.common.YssConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.xmlPojo.CustomParam;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.api.util.StringUtil;
import java.util.ArrayList;
import java.util.List;

public class AutomaticService extends ServiceBus<AutomaticService> implements IAutomaticService , IWorkSpaceCustomParamDataService {

    /**
     * The process service comes from the factory once, when this object is created, and is used
     * for looking up target processes.
     */
    IAutomaticProcessService processService = (IAutomaticProcessService) YssServiceFactory.getInstance().createService(IAutomaticProcessService.class);

    /**
     * 功能描述:校验流程，返回未维护或不一致的配置信息
     */
    private String validateProcessInfo(AutoProcess procrssInfo) {
        // This collects every problem found; an empty result means the process passed. Some checks
        // return at once with the text gathered so far, and then later tasks are never checked.
        String result = "";
        String commonStr = "["+procrssInfo.getProcessCode()+"]";
        if(StringUtil.IsNullOrEmpty(procrssInfo.getProcessName())){
            result += commonStr+"流程信息【流程名称】未维护 " + YssConstant.LINE_SEPARATOR;
        }else{
            // Once a name exists, later messages are prefixed with code plus name. The "name
            // missing" message above keeps the code-only prefix.
            commonStr = "["+procrssInfo.getProcessCode()+procrssInfo.getProcessName()+"]";
        }
        if(StringUtil.IsNullOrEmpty(procrssInfo.getViewUserListStr())){
            result+=commonStr+"流程信息【浏览用户】未维护 " + YssConstant.LINE_SEPARATOR;
        }
        if(StringUtil.IsNullOrEmpty(procrssInfo.getEditUserListStr())){
            result+=commonStr+"流程信息【编辑用户】未维护 " + YssConstant.LINE_SEPARATOR;
        }
        // Execute users and trigger mode are required for every process whose flag is not "1",
        // including a null flag. Sub-processes skip both checks.
        if(!"1".equals(procrssInfo.getSubProcFlag())){
            if(StringUtil.IsNullOrEmpty(procrssInfo.getExeUserListStr())){
                result+=commonStr+"流程信息【执行用户】未维护 " + YssConstant.LINE_SEPARATOR;
            }
            if(StringUtil.IsNullOrEmpty(procrssInfo.getMsgTriggerFlag())){
                result+=commonStr+"流程信息【触发方式】未维护 " + YssConstant.LINE_SEPARATOR;
            }
        }
        List<AutoProcessTask> taskList = procrssInfo.getProcessTaskList();
        // With a null or empty task list, only the process-level fields above are checked.
        if(taskList != null && taskList.size() > 0){
            for(AutoProcessTask task : taskList){
                TaskItem item = task.getTaskItem();
                List<AutoTaskConfigParam> paramList = task.getParamList();
                // Tasks without a task item are skipped entirely, including the custom parameter
                // checks.
                if(item != null){
                    //单实例主流程中不允许使用只适用于多实例流程的任务节点
                    if("0".equals(procrssInfo.getSubProcFlag()) && ("automaticImpTaskJKZXQH".equalsIgnoreCase(item.getCode())||"fileScanMutiTask".equalsIgnoreCase(item.getCode())) && procrssInfo.getStartType() == 0) {
                        result+=commonStr+"任务【"+task.getTaskName()+" 】节点只允许绘制到多实例流程中！";
                    }
                    
                    //用于验证SetGloabVarTask任务是否维护了【变量名称】和【变量值】
                    boolean hasGloabVariableNameFlag = false;
                    boolean hasGloabVariableValueFlag = false;

                    //拖入了启动其他流程任务
                    if("startUpOtherProcess".equalsIgnoreCase(item.getCode())) {
                        // This defaults to ALL_PORT when the parameter is absent or blank. If it
                        // is given more than once, the last non-blank value wins.
                        String portFilterType = "ALL_PORT";
                        List<String> relaProcess = new ArrayList<>();
                        for(AutoTaskConfigParam param : paramList) {
                            if("portFilterType".equals(param.getParamCode())
                                    && !StringUtil.IsNullOrEmpty(param.getParamValue())){
                                portFilterType = param.getParamValue();
                            }
                            else if("relaProcess".equals(param.getParamCode())
                                    && !StringUtil.IsNullOrEmpty(param.getParamValue())){
                                relaProcess.add(param.getParamValue());
                            }
                        }
                        //单实例主流程只允许按全部组合或数据源关键字筛选启动实例
                        if("0".equals(procrssInfo.getSubProcFlag()) && procrssInfo.getStartType() == 0 && !"ALL_PORT".equals(portFilterType) && !"DBSOURCE_KEY_PORT".equals(portFilterType)) {
                            result+="本 "+"流程为单实例，找不到本实例对应的组合代码，请检查任务【" + task.getTaskName()+ "】参数【启动实例组合筛选方式】的设置！";
                            return result;
                        }

                        //启动日期包含当日时，启动流程不允许为本流程
                        if(("0").equalsIgnoreCase(task.getExeDateFrom()) || ("0").equalsIgnoreCase(task.getExeDateTo())) {
                            for(String processCode : relaProcess) {
                                // This matches against the unversioned process code, ignoring
                                // case, so any version of this process counts as itself.
                                if (procrssInfo.getC_PROCESS_CODE_NOVERSION().equalsIgnoreCase(processCode)) {
                                    result += "任务【" + task.getTaskName() + "】当前选中的启动流程为本实例，且启动时间包含当日，可能会造成流程死循环，不允许启用，请检查设置！";
                                    return result;
                                }
                            }
                        }
                    }
                    //拖入了启动流程任务
                    else if("sourceKeyStartUpOtherProcTask".equalsIgnoreCase(item.getCode())) {
                        //首先保存流程代码到 relaProcess
                        List<String> relaProcess = new ArrayList<>();
                        // Blank relaProcess values are left out of the self-reference list.
                        for(AutoTaskConfigParam param : paramList) {
                            if("relaProcess".equals(param.getParamCode())
                                    && !StringUtil.IsNullOrEmpty(param.getParamValue())){
                                relaProcess.add(param.getParamValue());
                            }
                        }

                        //启动流程类型是否为多实例流程的判断
                        for(AutoTaskConfigParam taskParam : paramList) {
                            if("relaProcess".equalsIgnoreCase(taskParam.getParamCode())) {
                                //获取启动流程的流程代码
                                String startProcNovCode = taskParam.getParamValue();
                                AutoProcess procRes = processService.queryLastFlagProcesseByProcessCodeNoverson(startProcNovCode);
                                if (null == procRes) {
                                    result += "找不到流程代码[" + startProcNovCode + "]对应的流程，请检查任务【" + task.getTaskName()+ "】参数【启动流程】的设置！";
                                    return result;
                                }
                                //启动流程为单实例时提示用户
                                if (procRes.getStartType() == 0) {
                                    result += "【" + task.getTaskName() + "】只适用启动多实例流程，"
                                            + "【" + procRes.getProcessName() + "】为单实例流程不符合要求，"
                                            + "请检查任务【" + task.getTaskName() + "】参数【启动流程】的设置！";
                                    return result;
                                }
                            }
                        }

                        //启动流程不允许为本流程
                        for(String processCode : relaProcess) {
                            if (procrssInfo.getC_PROCESS_CODE_NOVERSION().equalsIgnoreCase(processCode)) {
                                result += "任务【" + task.getTaskName() + "】当前选中的启动流程为本实例，可能会造成流程死循环，不允许启用，请检查设置！";
                                return result;
                            }
                        }
                    }
                    //拖入了全局变量设置任务
                    else if("SetGloabVarTask".equalsIgnoreCase(item.getCode())) {
                        // With no parameter list both flags stay false. So the name and value
                        // messages below are appended after this one as well.
                        if(paramList == null) {
                            result+=commonStr+"任务【"+task.getTaskName()+"】参数未维护 ."+ YssConstant.LINE_SEPARATOR;
                        }
                        else {
                            //全局变量 校验
                            for(AutoTaskConfigParam param : paramList) {
                                if("gloabVariableName".equals(param.getParamCode())  && !StringUtil.IsNullOrEmpty(param.getParamValue())) {
                                    hasGloabVariableNameFlag = true;
                                }
                                if("gloabVariableValue".equals(param.getParamCode())  && !StringUtil.IsNullOrEmpty(param.getParamValue())) {
                                    hasGloabVariableValueFlag = true;
                                }
                            }
                        }
                        if(!hasGloabVariableNameFlag) {
                            result+=commonStr+"任务【"+task.getTaskName()+"】参数【变量名称】未维护 ."+ YssConstant.LINE_SEPARATOR;
                        }
                        if(!hasGloabVariableValueFlag) {
                            result+=commonStr+"任务【"+task.getTaskName()+"】参数【变量值】未维护 ."+ YssConstant.LINE_SEPARATOR;
                        }
                    }
                    //判断必录的自定义参数
                    List<CustomParam> cusParams = item.getCustomParam();
                    if(cusParams != null && cusParams.size() > 0){
                        for(CustomParam cus : cusParams){
                            boolean find = false;
                            if("1".equals(cus.getMust())){//自定义参数为必录，为空的情况
                                if(paramList != null && paramList.size() > 0){
                                    for(AutoTaskConfigParam param : paramList){
                                        if(param.getParamCode().equals(cus.getCode()) && !StringUtil.IsNullOrEmpty(param.getParamValue())){
                                            find = true;
                                            break;
                                        }
                                    }
                                }
                                if(!find){
                                    result+=commonStr+"任务【"+task.getTaskName()+"】参数【"+cus.getName()+"】未维护 ."+ YssConstant.LINE_SEPARATOR;
                                }
                            }
                        }
                    }
                    //校验参数【应用流程】与流程配置信息中【实例个数】是否匹配
                    if("automaticMonitor".equalsIgnoreCase(item.getCode()) || "AllClrItemTask".equalsIgnoreCase(item.getCode()) || "ClearPlanTask".equalsIgnoreCase(item.getCode())) {
                        String effectiveProcess = "0";
                        for(AutoTaskConfigParam param : paramList) {
                            if("effectiveProcess".equals(param.getParamCode()) && !StringUtil.IsNullOrEmpty(param.getParamValue())) {
                                effectiveProcess = param.getParamValue();
                            }
                        }
                        // The instance count is compared as text, and effectiveProcess defaults to
                        // "0" when absent or blank. So a multi-instance main process (startType 1)
                        // with no effectiveProcess gives "1" vs "0", fails, and stops validation
                        // here.
                        if("0".equalsIgnoreCase(procrssInfo.getSubProcFlag()) && !(procrssInfo.getStartType()+"").equalsIgnoreCase(effectiveProcess)){
                            result+=commonStr+"该流程中任务【 "+task.getTaskName()+" 】中参数“应用流程”与流程配置信息的“实例个数”不匹配，请确认后再重试！";
                            return result;
                        }
                    }
                    // appScope defaults to "0" when absent or blank. A multi-instance main process
                    // therefore needs an explicit non-"0" appScope to pass the check below.
                    if("automaticImpTask".equalsIgnoreCase(item.getCode())) {//判断组合代码是否维护
                        boolean hasCompletFlag = false;//判断是否含有完成标志设置
                        boolean hasJsbh = false;//判断是否含有自定义结算编号
                        boolean hasSelectData = false;//组合代码
                        String portCheckType = "";
                        //获取流程应用范围是否一致
                        String appScope = "0";
                        String completFlag = "";
                        for(AutoTaskConfigParam param : paramList) {
                            if("completFlag".equals(param.getParamCode()) && !StringUtil.IsNullOrEmpty(param.getParamValue())) {
                                hasCompletFlag = true;
                                completFlag = param.getParamValue();
                            } else if("selectData".equals(param.getParamCode()) && !StringUtil.IsNullOrEmpty(param.getParamValue())) {
                                hasSelectData = true;
                            } else if("appScope".equals(param.getParamCode()) && !StringUtil.IsNullOrEmpty(param.getParamValue())) {
                                appScope = param.getParamValue();
                            }else if("portCheckType".equals(param.getParamCode()) && !StringUtil.IsNullOrEmpty(param.getParamValue())){
                                portCheckType = param.getParamValue();
                            }  else if("jsbh".equals(param.getParamCode()) && !StringUtil.IsNullOrEmpty(param.getParamValue())){
                                //结算编号
                                hasJsbh = true;
                            }
                        }
                        
                        // Single-instance main processes reject appScope "1", and multi-instance
                        // ones reject "0". Sub-processes skip this rule.
                        if("0".equalsIgnoreCase(procrssInfo.getSubProcFlag()) && procrssInfo.getStartType() == 0){//单实例
                            if("1".equalsIgnoreCase(appScope)){
                                result+=commonStr+"该流程中任务【 "+task.getTaskName()+" 】中参数“应用流程”与流程配置信息的“实例个数”不匹配，请确认后再重试！";
                                return result;
                            }
                        }else if("0".equalsIgnoreCase(procrssInfo.getSubProcFlag()) && procrssInfo.getStartType() == 1){//多实例
                            if("0".equalsIgnoreCase(appScope)){
                                result+=commonStr+"该流程中任务【 "+task.getTaskName()+" 】中参数“应用流程”与流程配置信息的“实例个数”不匹配，请确认后再重试！";
                                return result;
                            }
                        }
                        // A settlement number is needed only when appScope is "0" and the
                        // completion flag is "8".
                        if("0".equalsIgnoreCase(appScope) && "8".equalsIgnoreCase(completFlag) && !hasJsbh){
                            result+=commonStr+"任务【"+ task.getTaskName()+"】参数【结算编号】未维护 ."+ YssConstant.LINE_SEPARATOR;
                        }
                        // A combination code is needed only for appScope "1" with completion flag
                        // "5" and port check type "2".
                        if("1".equalsIgnoreCase(appScope) && "5".equalsIgnoreCase(completFlag)){//combCode 组合代码
                            if("2".equalsIgnoreCase(portCheckType) && !hasSelectData){
                                result+=commonStr+"任务【"+ task.getTaskName()+"】参数【组合代码】未维护 ."+ YssConstant.LINE_SEPARATOR;
                            }
                        }
                    }
    
                    // Only type "A" tasks with at least one parameter get the time and completion
                    // checks. With an empty list none of these messages appear.
                    if("A".equalsIgnoreCase(item.getTaskType()) && paramList != null && paramList.size() > 0){
                        boolean hasStartTime = false;
                        boolean hasEndTime = false;
                        boolean hasCompletFlag = false;
                        boolean hasCmpFileDir = false;//标志文件路径
                        boolean hasJsbh = false;//结算编号
                        boolean hasCmpFile = false;//标志文件名称
                        boolean hasConditionFlag = false;//条件
                        boolean hasSelectData = false;//组合代码
                        String portCheckType = "";
                        //获取流程应用范围是否一致
                        String appScope = "0";

                        String startTime = "";
                        String endTime = "";
                        //完成标志
                        String completFlag = "";

                        for(AutoTaskConfigParam param : paramList){
                            if("startTime".equals(param.getParamCode())  && !StringUtil.IsNullOrEmpty(param.getParamValue())){
                                hasStartTime = true;
                                startTime = param.getParamValue();
                            }
                            else if("endTime".equals(param.getParamCode())  && !StringUtil.IsNullOrEmpty(param.getParamValue())){
                                hasEndTime = true;
                                endTime = param.getParamValue();
                            }
                            else if("completFlag".equals(param.getParamCode())  && !StringUtil.IsNullOrEmpty(param.getParamValue())){
                                hasCompletFlag = true;
                                completFlag = param.getParamValue();
                            }
                            else if("completFlagFlagFileDir".equals(param.getParamCode())  && !StringUtil.IsNullOrEmpty(param.getParamValue())){
                                //标志文件路径
                                hasCmpFileDir = true;
                            }
                            else if("completFlagFlagFile".equals(param.getParamCode())  && !StringUtil.IsNullOrEmpty(param.getParamValue())){
                                //标志文件名称
                                hasCmpFile = true;
                            }
                            else if("jsbh".equals(param.getParamCode()) && !StringUtil.IsNullOrEmpty(param.getParamValue())){
                                //结算编号
                                hasJsbh = true;
                            }
                            else if("completFlagCondition".equals(param.getParamCode()) && !StringUtil.IsNullOrEmpty(param.getParamValue())){
                                //条件
                                hasConditionFlag = true;
                            }
                            else if("selectData".equals(param.getParamCode())  && !StringUtil.IsNullOrEmpty(param.getParamValue())){
                                //组合代码
                                hasSelectData = true;
                            }
                            else if("appScope".equals(param.getParamCode())  && !StringUtil.IsNullOrEmpty(param.getParamValue())){
                                //应用范围
                                appScope = param.getParamValue();
                            }else if("portCheckType".equals(param.getParamCode()) && !StringUtil.IsNullOrEmpty(param.getParamValue())){
                                //端口校验
                                portCheckType = param.getParamValue();
                            }
                        }
                        // File scan tasks follow the same appScope versus instance count rule as
                        // automaticImpTask.
                        if("fileScanTask".equalsIgnoreCase(item.getCode())){//如果是文件扫描任务
                            if("0".equalsIgnoreCase(procrssInfo.getSubProcFlag()) && procrssInfo.getStartType() == 0){//单实例
                                if("1".equalsIgnoreCase(appScope)){
                                    result+=commonStr+"该流程中任务【 "+task.getTaskName()+" 】中参数“应用流程”与流程配置信息的“实例个数”不匹配，请确认后再重试！";
                                    return result;
                                }
                            }else if("0".equalsIgnoreCase(procrssInfo.getSubProcFlag()) && procrssInfo.getStartType() == 1){//多实例
                                if("0".equalsIgnoreCase(appScope)){
                                    result+=commonStr+"该流程中任务【 "+task.getTaskName()+" 】中参数“应用流程”与流程配置信息的“实例个数”不匹配，请确认后再重试！";
                                    return result;
                                }
                            }
                        }
                        if(!hasStartTime){
                            result+=commonStr+"任务【"+ task.getTaskName()+"】参数【开始时间】未维护 ."+ YssConstant.LINE_SEPARATOR;
                        }
                        if(!hasEndTime){
                            result+=commonStr+"任务【"+ task.getTaskName()+"】参数【结束时间】未维护 ."+ YssConstant.LINE_SEPARATOR;
                        }
                        // Times are compared as strings, so the order holds only when both have
                        // the same width. For example "08:30" sorts before "17:00", but "9:00"
                        // sorts after "10:00".
                        if(hasStartTime && hasEndTime && startTime.compareTo(endTime) > 0){
                            result+=commonStr+"任务【"+ task.getTaskName()+"】参数维护错误：开始时间大于结束时间 ."+ YssConstant.LINE_SEPARATOR;
                        }
                        if(!hasCompletFlag){
                            result+=commonStr+"任务【"+ task.getTaskName()+"】参数【完成标志】未维护 ."+ YssConstant.LINE_SEPARATOR;
                        }
                        // These completion flag branches are exclusive. A condition is required
                        // only for flags "0" and "1", and any other flag value needs nothing
                        // extra.
                        if(hasCompletFlag && "2".equals(completFlag)){//完成标志
                            if(!hasCmpFileDir){
                                result+=commonStr+"任务【"+ task.getTaskName()+"】参数【标志文件路径】未维护 ."+ YssConstant.LINE_SEPARATOR;
                            }
                            if(!hasCmpFile){
                                result+=commonStr+"任务【"+ task.getTaskName()+"】参数【标志文件】未维护 ."+ YssConstant.LINE_SEPARATOR;
                            }
                        }else if(hasCompletFlag && "5".equals(completFlag)){
                            //流程是单实例 或者公共任务任务且端口校验方式=组合时
                            if("0".equalsIgnoreCase(appScope) || ("1".equalsIgnoreCase(appScope) && "2".equalsIgnoreCase(portCheckType))){
                                if(!hasSelectData) {//组合代码为空
                                    result += commonStr + "任务【" + task.getTaskName() + "】参数【组合代码】未维护 ." + YssConstant.LINE_SEPARATOR;
                                }
                            }
                        }else if(hasCompletFlag && "8".equals(completFlag)){
                            if(!hasJsbh){
                                result+=commonStr+"任务【"+ task.getTaskName()+"】参数【结算编号】未维护 ."+ YssConstant.LINE_SEPARATOR;
                            }
                        } else if(hasCompletFlag && !hasConditionFlag && ("0".equals(completFlag) || "1".equals(completFlag))) {
                            result+=commonStr+"任务【"+ task.getTaskName()+"】参数【条件】未维护 ."+ YssConstant.LINE_SEPARATOR;
                        }
                    }
                }
            }
        }
        
        return result;
    }

}
