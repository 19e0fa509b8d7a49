/*
 * Sends a robot file-monitor request that starts periodic scanning for one running task instance,
 * built from the task's running parameters. A source-key completion flag hands the whole run to
 * FileScanBrokerStartTask. Otherwise execute checks that the task instance is running and its
 * process instance is in the EXECUTEING state. It then builds PathMessage scan targets, either
 * from data-import interface definitions or, for completion flag "2", from configured flag files.
 * Interface problems are routed to FileScanStopTask with error keys, while success sends one
 * MonitorRequestMess from createMsgInfo carrying every path through IAutomaticService.sendMsg.
 */
package com.brabelor.fast.task.automatic.taskimp;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.schedule.msghandle.RobotTriggerFileScanService;
import com.brabelor.fast.task.automatic.util.AutomaticDimensionCacheHelper;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.automatic.util.FileCheckUtils;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.filescan.CompleteFlagEnum;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.DataImpFileInfo;
import com.brabelor.fast.task.support.automatic.pojo.DataImpInterfaceInfo;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.TaskObject;
import com.brabelor.fast.task.support.automatic.pojo.robot.base.FileMessage;
import com.brabelor.fast.task.support.automatic.pojo.robot.base.PathMessage;
import com.brabelor.fast.task.support.automatic.pojo.robot.constant.MonitorTypeCons;
import com.brabelor.fast.task.support.automatic.pojo.robot.constant.ServerTypeCons;
import com.brabelor.fast.task.support.automatic.pojo.robot.monitor.MonitorRequestMess;
import com.brabelor.fast.task.support.automatic.pojo.robot.monitor.MonitorResponseMess;
import com.brabelor.fast.task.support.automatic.service.IAutoGloabParamValService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.fast.task.support.task.support.pojo.AutomaticBaseTask;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.I_Auto_Task;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发机器人消息进行文件监控。操作类型为：开启监控 监控类型为：周期性监控
 * 
 */
public class FileScanStartTask extends AutomaticBaseTask implements I_Auto_Task {

    /**
     * Uses the runtime class, so a subclass logs under its own name rather than this one.
     */
    protected Logger logger = LogManager.getLogger(this.getClass());

    /**
     * Expects params to hold a TaskObject under ParamConstants.TaskObject. Most invalid states end
     * the run quietly: no message is sent and no stop task is started. Only interface errors found
     * in the scan loop, or an empty result after exclusion, lead to FileScanStopTask.
     */
    @SuppressWarnings("unchecked")
    public void execute(HashMap<String, Object> params) throws Exception {

        logger.log("发送文件监控消息任务开始。参数：{}", params);

        // 任务对象
        TaskObject taskObject = (TaskObject) params.get(ParamConstants.TaskObject.toString());

        // A null completFlag fails the SOURCE_KEY test because the constant is the receiver. It is
        // not "2" either, so null ends up in the default interface query branch.
        String completFlag = taskObject.getRunningParams().get("completFlag"); // 监控的条件状态，如【监控源数据】、【监控任务是否完成标志】等。
                                                                                       // 如果为空则按默认条件，监控源数据接口文件。

        if (CompleteFlagEnum.SOURCE_KEY.value().equalsIgnoreCase(completFlag)) {
            // 监控源数据文件Broker处理
            new FileScanBrokerStartTask().execute(params);
            // Returning here keeps the broker path from also building and sending a monitor
            // message.
            return;
        }

        String processInstanceId = taskObject.getRunningParams().get(ParamConstants.ProcessInstanceId.toString()); // 流程实例ID
        String taskInstId = taskObject.getRunningParams().get(ParamConstants.TaskInstanceId.toString()); // 任务实例ID
        String processCode = taskObject.getRunningParams().get(ParamConstants.ProcessCode.toString()); // 任务实例绑定的流程代码
        String taskId = taskObject.getRunningParams().get(ParamConstants.C_TASK_ID.toString()); // 任务实例绑定的基础任务ID
        String endTime = taskObject.getRunningParams().get("endTime"); // 结束时间
        // For example processCode P1, taskId T1, process instance PI1 and task instance TI1 give
        // "P1,T1,PI1,TI1". The emptyType 3 response further down rebuilds the same string, so both
        // messages carry one id. A null part is embedded as the text "null".
        String monitorId = processCode + "," + taskId + "," + processInstanceId + "," + taskInstId; // 监控ID
                                                                                                    // 流程代码,基础任务ID,流程实例ID,任务实例ID
        
        // 默认源数据完成标志  定时到达时间
        String completFlagCondition = taskObject.getRunningParams().get("completFlagCondition");   
        String completFlagValue = taskObject.getRunningParams().get("completFlagValue");
        // Read as whole minutes by createMsgInfo, which runs before any query below.
        String scanInterval = taskObject.getRunningParams().get("scanInterval"); // 扫描间隔时间(分钟)
        
        // 任务是否完成标志
        String completFlagFlagFileDir = taskObject.getRunningParams().get("completFlagFlagFileDir"); // 标志文件目录
        String completFlagFlagFile = taskObject.getRunningParams().get("completFlagFlagFile"); // 标志文件名
        
        String selectDataType = taskObject.getRunningParams().get("selectDataType");
        String bindData = taskObject.getRunningParams().get(ParamConstants.Datas.toString());       // 任务实例绑定(指定)的组合(端口)或单元
        
        // selectData is a JSON array of strings, e.g. ["A","B"] becomes [A, B]. A null or empty
        // value leaves the list empty, and the list is used only by the port selection in the "5"
        // branch.
        String data = taskObject.getRunningParams().get("selectData");

        List<String> selectDatas = new ArrayList<>();
        if (!StringUtil.IsNullOrEmpty(data)) {
            selectDatas = JsonUtil.toList(data, String.class);
        }

        // 1.1 判断当前任务是否是有效的任务
        IProcessInstanceService instanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
        // An empty answer from the instance service means the task instance is not running, so
        // nothing is sent.
        if (StringUtil.IsNullOrEmpty(instanceService.taskInstanceIsRunning(taskInstId))) {
            return;
        }
        // taskId is also part of the interface map key, so a missing one ends the run.
        if (StringUtil.IsNullOrEmpty(taskId)) {
            return;
        }

        // 1.2 判断当前的任务所在的流程是否是有效的流程
        // 1.2.1 流程实例是否存在
        ProcessInstance objProcessInstance = instanceService.queryDataByProcInstId(processInstanceId);
        if (null == objProcessInstance) {
            return;
        }

        // 1.2.2 流程实例是否有效
        if (!"EXECUTEING".equalsIgnoreCase(objProcessInstance.getC_RESULT())) {
            return;
        }

        // 1.3 获取任务定义上存放的路径目录
        HashMap<String, String> taskParams = new HashMap<String, String>();
        if (taskObject.getRunningParams().containsKey(ParamConstants.pathCatalog.toString())) {
            String pathParam = taskObject.getRunningParams().get(ParamConstants.pathCatalog.toString());
            taskParams.put(ParamConstants.pathCatalog.toString(), pathParam);
        }
        String excludeInterface = null;
        if (taskObject.getRunningParams().containsKey(ParamConstants.excludeInterface.toString())) {
            /** 把EXCLUDE_INTERFACE也放入taskparam中，作为参数。base目录需要注意。 */
            excludeInterface = taskObject.getRunningParams().get(ParamConstants.excludeInterface.toString());

            taskParams.put(ParamConstants.excludeInterface.toString(), excludeInterface);
        }

        if (taskObject.getRunningParams().containsKey(ParamConstants.filePathMatchType.toString())) {
            String filePathMatchType = taskObject.getRunningParams().get(ParamConstants.filePathMatchType.toString());
            // specifyPath is forwarded only when filePathMatchType is "1" and the key is present.
            if ("1".equalsIgnoreCase(filePathMatchType) && taskObject.getRunningParams().containsKey(ParamConstants.specifyPath.toString())) {
                String specifyPath = taskObject.getRunningParams().get(ParamConstants.specifyPath.toString());
                taskParams.put(ParamConstants.specifyPath.toString(), specifyPath);
            }
        }
        // The task instance id is always forwarded, even when no optional key was found.
        taskParams.put(ParamConstants.TaskInstanceId.toString(), taskInstId);
        // 1.4 根据当前任务找到任务的基础数据
        AutoProcess objAutoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
        // The task definition from the process cache is read only in the "6" branch when Datas is
        // absent, to build the lookup key there.
        AutoProcessTask objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(objAutoProcess, taskId, processCode);

        // 2. 根据当前任务的基础数据开始进行拼接目录
        IAutomaticService automaticService = YssServiceFactory.getInstance().createService(IAutomaticService.class);
        String bizDate = taskObject.getRunningParams().get(ParamConstants.Date.toString()); // 业务日期
        // bizDate must be yyyy-MM-dd. The parsed date is later reformatted as yyyyMMdd for
        // PathMessage and passed to FileCheckUtils.changeDir for flag paths.
        Date objBizDate = DateUtil.stringtoDate(bizDate, "yyyy-MM-dd");

        List<MonitorRequestMess> sendMsgList = new ArrayList<MonitorRequestMess>();
        List<PathMessage> pathList = new ArrayList<PathMessage>();;
        // Built before the branch, so a missing or non-numeric scanInterval makes Integer.valueOf
        // throw before any interface is queried.
        MonitorRequestMess sendMsgInfo = createMsgInfo(endTime, monitorId, scanInterval);
        // Every value other than "2", null included, takes the interface path. "2" takes the
        // flag-file path in the else block.
        if (!"2".equalsIgnoreCase(completFlag)) {
            /** 获取接口列表，按照处理类分组。*/
            Map<String, List<String>> processInterfaceMap = getInterfaceList(processCode, taskId);

            if (processInterfaceMap == null || processInterfaceMap.isEmpty()) {
                return;
            }
            Map<String, List<DataImpInterfaceInfo>> impMap = new HashMap<String, List<DataImpInterfaceInfo>>();
            List<DataImpInterfaceInfo> impList = null;
            // Only the query differs by flag. "4" uses the ZDF query, "5" narrows by ports
            // computed from bound data, "6" uses one port taken from Datas, and "8" forwards jsbh.
            // Every other value uses the plain query.
            if ("4".equals(completFlag)) {
                impList = automaticService.queryDataImpFileListZDF(processInterfaceMap.get(processCode + "," + taskId), objBizDate, taskParams);
            } else if ("5".equals(completFlag)) {
                /** 按任务实例绑定的数据计算出对应的端口，再收集接口 */
                String appScope = "0";
                // appScope defaults to "0". "1" makes the query run in multi-instance mode.
                if (taskObject.getRunningParams().containsKey("appScope")) {
                    appScope = taskObject.getRunningParams().get("appScope");
                }

                String portCheckType = "0";
                if (taskObject.getRunningParams().containsKey("portCheckType")) {
                    portCheckType = taskObject.getRunningParams().get("portCheckType");
                }
                
                List<Port> ports = AutomaticHepler.gainSelectPort(bindData, selectDataType, appScope, portCheckType, selectDatas);
                boolean isMutiInstance = "1".equalsIgnoreCase(appScope) ? true : false;
                impList = automaticService.queryDataImpFileList(processInterfaceMap.get(processCode + "," + taskId), objBizDate, 0, ports, true, false, isMutiInstance, taskParams);
            } else if ("6".equals(completFlag)) {
                // The port is built only from the Datas code, which serves as both code and name,
                // without a dimension lookup.
                List<Port> ports = null;
                if (taskObject.getRunningParams().containsKey(ParamConstants.Datas.toString())) {
                    ports = new ArrayList<Port>();
                    String portCode = taskObject.getRunningParams().get(ParamConstants.Datas.toString());
                    Port port = new Port();
                    port.setC_PORT_CODE(portCode);
                    port.setC_PORT_NAME(portCode);
                    ports.add(port);

                    impList = automaticService.queryDataImpFileList(processInterfaceMap.get(processCode + "," + taskId), objBizDate, 0, ports, false, true, true, taskParams);
                } else {
                    impList = automaticService.queryDataImpFileList(processInterfaceMap.get(objAutoProcessTask.getProcessCode() + "," + objAutoProcessTask.getTaskId()), objBizDate, 0, false, true, true,
                            taskParams);
                }
            } else if ("8".equals(completFlag)) {

                String jsbh = null;
                if (taskObject.getRunningParams().containsKey(ParamConstants.jsbh.toString())) {
                    jsbh = taskObject.getRunningParams().get(ParamConstants.jsbh.toString());
                    taskParams.put(ParamConstants.jsbh.toString(), jsbh);
                } else {
                    // For "8" the jsbh key is always present in taskParams, as an empty string
                    // when not configured.
                    taskParams.put(ParamConstants.jsbh.toString(), "");
                }
                impList = automaticService.queryDataImpFileList(processInterfaceMap.get(processCode + "," + taskId), objBizDate, 0, false, false, false, taskParams);
            } else {
                impList = automaticService.queryDataImpFileList(processInterfaceMap.get(processCode + "," + taskId), objBizDate, 0, false, false, false, taskParams);
            }

            // 2.1 若没有找到接口则结束任务
            if (impList != null && impList.size() > 0) {
                impMap.put(monitorId, impList);
            }

            if (impMap.isEmpty()) {
                logger.log("消息发机器人，根据接口未找到导入接口规则");
                return;
            }
            boolean isError = false;
            HashMap<String, String> errorParam = new HashMap<String, String>();
            // The first failing interface breaks the loop, so errorParam describes only that one.
            // Interfaces checked before it may already have added paths.
            for (DataImpInterfaceInfo impInfo : impList) {
                // 只处理类型为0的端口私有接口
                if (!"0".equals(impInfo.getType()) || !impInfo.isPortPrivateInterface()) {
                    continue;
                }
                // Flag-specific checks. An error sets isError, writes a description and breaks.
                // Passing lets the common checks further down run.
                if ("3".equalsIgnoreCase(completFlag)) {

                    if (!impInfo.isSettingcheckType()) {
                        // 处理未配置接口
                        isError = true;

                        errorParam.put("noSettingcheckType", "1");
                        errorParam.put("noSettingcheckType_DESC", "您所设置的接口 【" + impInfo.getCode() + "_" + impInfo.getName() + "】 没有找到对应的文件校验规则，请检查【数据导入】中的接口设置！");
                        break;
                    }
                } else if ("4".equalsIgnoreCase(completFlag)) {
                    // emptyType 1 and 2 are both errors with a blank description.
                    if (impInfo.getEmptyType() == 1) {
                        isError = true;
                        errorParam.put("noSettingcheckType", "1");
                        errorParam.put("noSettingcheckType_DESC", " ");
                        break;
                    } else if (impInfo.getEmptyType() == 2) {
                        isError = true;
                        errorParam.put("noSettingcheckType", "1");
                        errorParam.put("noSettingcheckType_DESC", " ");
                        break;
                    } else if (impInfo.getEmptyType() == 3) {
                        // 发送机器人
                        MonitorResponseMess objMonitorResponseMess = new MonitorResponseMess();
                        FileMessage ojbFileMessage = new FileMessage();
                        ojbFileMessage.setScanTime(DateUtil.getCurrent());

                        List<String> createFileNames = new ArrayList<String>();
                        List<String> existsFileNames = new ArrayList<String>();
                        ojbFileMessage.setCreateFileNames(createFileNames);
                        ojbFileMessage.setExistFileNames(existsFileNames);

                        objMonitorResponseMess.setFileMessage(ojbFileMessage);
                        objMonitorResponseMess.setMonitorId(processCode + "," + taskId + "," + processInstanceId + "," + taskInstId);
                        objMonitorResponseMess.setTaskId(taskId);
                        objMonitorResponseMess.setProcessCode(processCode);
                        objMonitorResponseMess.setRetCode("A001");

                        RobotTriggerFileScanService.execute(objMonitorResponseMess);

                        continue;

                    } else if (!impInfo.isSettingcheckType()) {
                        isError = true;
                        errorParam.put("noSettingcheckType", "1");
                        errorParam.put("noSettingcheckType_DESC", "您所设置的接口 【" + impInfo.getCode() + "_" + impInfo.getName() + "】 没有在文件清单中找到文件！");
                        break;
                    }
                } else if ("5".equals(completFlag)) {
                    if (!impInfo.isContainPortStr()) {
                        isError = true;
                        errorParam.put("noSettingcheckType", "1");
                        errorParam.put("noSettingcheckType_DESC", "您所设置的接口 【" + impInfo.getCode() + "_" + impInfo.getName() + "】文件前缀不包含 ${PORT.CODE}");
                        break;
                    }
                } else if ("6".equals(completFlag)) {
                    // An empty check rule is an error here. The port name comes from the dimension
                    // cache, and an empty name is used when the bound code is unknown. This branch
                    // writes noSettingcheckType_1 instead of noSettingcheckType, but shares the
                    // same _DESC key.
                    if (StringUtil.IsNullOrEmpty(impInfo.getCheckRule())) {
                        Port port = AutomaticDimensionCacheHelper.getPortByPortCode(bindData);
                        String portName = "";
                        if (port != null) {
                            portName = port.getC_PORT_NAME_ST();
                        }
                        errorParam.put("noSettingcheckType_1", "1");
                        errorParam.put("noSettingcheckType_DESC", "本实例组合【 " +  bindData + "_" + portName + " 】在对应的【产品关联信息】-【期货公司设置】中找不到已审核的期货资金账号的数据，无需期货数据！ ");
                        isError = true;
                        break;
                    }
                } else if ("8".equals(completFlag)) {
                    if (!impInfo.isContainJsbh()) {
                        isError = true;
                        errorParam.put("noSettingcheckType", "1");
                        errorParam.put("noSettingcheckType_DESC", "您所设置的接口 【" + impInfo.getCode() + "_" + impInfo.getName() + "】文件前缀不包含 ${组件结算编号}");
                        break;
                    }
                }

                // These common checks apply to every flag after its own check has passed.
                if (!impInfo.isExistsCheckFile()) {
                    errorParam.put("noCheckRule", "1");
                    isError = true;
                    break;
                }

                // 无交易日
                if (impInfo.isExistsNullCheckFile()) {
                    errorParam.put("existsNullCheckFile", "1");
                    errorParam.put("existsNullCheckFile_DESC", bizDate + "(扫描的业务日期 ) 无交易，无需扫描文件！");
                    isError = true;
                    break;
                }

                if (!"0".equalsIgnoreCase(impInfo.getType())) {
                    continue;
                }

                // An interface with no files adds no path. When all of them are like this, the run
                // may end at the empty-path return below.
                if (impInfo.getFileList() == null || impInfo.getFileList().size() == 0) {
                    continue;
                }

                boolean fileFlag = true;
                // Without file prefixes, every path of this interface is sent with the file flag
                // false.
                if (impInfo.getFilePreList() == null || impInfo.getFilePreList().size() == 0) {
                    fileFlag = false;
                }
                IAutoGloabParamValService gloabParamValService = YssServiceFactory.getInstance().createService(IAutoGloabParamValService.class);

                // The global parameter is looked up for each interface inside the loop. An empty
                // value defaults to "1".
                String filescanParam = gloabParamValService.queryGloalParamValueByParamCode("filescanParam");
                if (StringUtil.IsNullOrEmpty(filescanParam)) {
                    filescanParam = "1";
                }

                for (DataImpFileInfo fileInfo : impInfo.getFileList()) {
                    // 需要扫描的文件
                    PathMessage pathInfo = new PathMessage();

                    // The business date, e.g. 20240105 form yyyyMMdd, is attached only when
                    // filescanParam is "1" and the interface checks dates.
                    if ("1".equalsIgnoreCase(filescanParam) && impInfo.isCheckDateType()) {
                        pathInfo.setBizDate(DateUtil.dateToString(objBizDate, "yyyyMMdd"));
                    }
                    pathInfo.setFile(fileFlag);
                    pathInfo.setFilePath(fileInfo.getPathStr());
                    // 无FTP信息则扫描本地，否则扫描FTP
                    if (fileInfo.getFtpInfo() == null) {
                        pathInfo.setServerType(ServerTypeCons.SERVER_TYPE_LOCAL);
                    } else {
                        pathInfo.setServerType(ServerTypeCons.SERVER_TYPE_FTP);
                        pathInfo.setFtpMessage(fileInfo.getFtpInfo());
                    }
                    pathInfo.setScanSubFile(fileInfo.isScanSubDirFlag()); // 是否扫描子目录
                    pathList.add(pathInfo);
                }
            }
            // 选择排除接口后没有需要扫描的路径，按错误处理
            if (!isError && "true".equalsIgnoreCase(excludeInterface) && pathList.isEmpty()) {
                isError = true;
                errorParam.put("excludeInterfaceNotExistfile", "1");
                errorParam.put("excludeInterfaceNotExistfile_DESC", "排除与组合无关的私有接口后，无需扫描文件！");
            }

            // The error keys are merged into this task's running params, and those params are
            // handed to a new stop task object. FileScanStopTask then runs synchronously, and this
            // task sends nothing.
            if (isError) {
                // 有错误，交由停止文件扫描任务处理

                // 构建停止文件扫描任务
                TaskObject taskObject1 = new TaskObject();
                taskObject1.setTaskCode("fileScanStopTask");

                taskObject.getRunningParams().putAll(errorParam);
                taskObject1.setRunningParams(taskObject.getRunningParams());

                HashMap<String, Object> objParams1 = new HashMap<String, Object>();
                objParams1.put(ParamConstants.TaskObject.toString(), taskObject1);

                new FileScanStopTask().execute(objParams1);

                return;
            }
            
            // Reached with no error and no paths, so neither a monitor message nor a stop task is
            // issued.
            if (pathList.isEmpty()) {
                return;
            }
        }

        else {
            // 获取标志文件对应的文件路径
            gainFlagFile(completFlagFlagFileDir, completFlagFlagFile, objBizDate, pathList);
        }
        // 4 组合消息类
        sendMsgInfo.setPathMessageList(pathList);
        sendMsgList.add(sendMsgInfo);
        // 5 发送消息
        if (!sendMsgList.isEmpty()) {
            automaticService.sendMsg(sendMsgList);
        }
        logger.log("发送文件监控消息任务接受。参数：{}", params);
    }

    /**
     * Turns pipe-separated flag file names into local PathMessage entries under the flag
     * directory, both resolved against the business date. Each name becomes an anchored regex. If
     * splitting yields no names, a single directory-scan entry is added instead.
     */
    private void gainFlagFile(String completFlagFlagFileDir, String completFlagFlagFile, Date objBizDate, List<PathMessage> pathList) {
        // Splits on a literal pipe, e.g. "A*|B?" gives two names. A value made only of pipes, such
        // as "|", gives an empty array and reaches the else branch. An empty string gives one
        // empty name.
        String[] fileflagArr = completFlagFlagFile.split("\\|");

        if (fileflagArr != null && fileflagArr.length > 0) {
            for (String flagFileName : fileflagArr) {
                PathMessage pathInfo = new PathMessage();

                pathInfo.setFile(true); // 扫描文件

                // 替换配置文件里面的变量
                String configName = FileCheckUtils.changeDir(flagFileName, objBizDate);

                // 把‘*’替换为 Java 的正则表达式
                configName = "^" + configName.replace("*", ".*").replace("?", ".?") + "$";

                // The resolved directory, the platform separator and the pattern are joined, and
                // setRegex tells the receiver that the last part is a pattern.
                pathInfo.setFilePath(FileCheckUtils.changeDir(completFlagFlagFileDir, objBizDate) + File.separator + configName);
                // Flag files are always scanned on the local server; no FTP info is set.
                pathInfo.setServerType(ServerTypeCons.SERVER_TYPE_LOCAL);
                pathInfo.setRegex(true);

                pathList.add(pathInfo);
            }
        } else {
            PathMessage pathInfo = new PathMessage();
            pathInfo.setFile(false); // 扫描文件夹

            // Directory entry: the resolved directory alone, file flag false, no regex.
            pathInfo.setFilePath(FileCheckUtils.changeDir(completFlagFlagFileDir, objBizDate));
            pathInfo.setServerType(ServerTypeCons.SERVER_TYPE_LOCAL);

            pathList.add(pathInfo);
        }
    }

    /**
     * 获取流程任务对应的接口列表
     */
    protected Map<String,List<String>> getInterfaceList(String processCode, String taskId) {
        return AutomaticHepler.getInterfaceList(processCode, taskId);
    }

    public static void main(String[] args) {
        String abc = " TRADE*${PORT.CODE}*[YYYYMMDD]* ";
        System.out.println(abc.contains("${PORT.CODE}"));
    }

    /**
     * 构建开启周期性监控的消息
     */
    protected MonitorRequestMess createMsgInfo(String endTime, String monitorId, String scanInterval) {
        MonitorRequestMess sendMsgInfo = new MonitorRequestMess();

        sendMsgInfo.setMonitorId(monitorId);
        sendMsgInfo.setMonitorType(MonitorTypeCons.START_PERSIST_MONITOR);

        String overTime = null;
        // 超时结束时间
        if (StringUtil.IsNullOrEmpty(endTime)) {
            overTime = "23:00:00";
        } else {
            overTime = endTime;
        }

        String currenttime = DateUtil.dateToString(new Date(), "HH:mm:ss");
        if (!StringUtil.IsNullOrEmpty(overTime)) {
            // The check is a string comparison of HH:mm:ss values, which orders correctly only for
            // zero-padded times, e.g. "23:15:00" is after "23:00:00".
            if (currenttime.compareTo(overTime) > 0) {
                int iInterval = Integer.valueOf(scanInterval);
                // Intervals under 3 minutes are raised to 3 before the end time is moved by
                // FileScanTask.delayEndTime, e.g. 1 becomes 3.
                iInterval = Math.max(iInterval, 3);
                overTime = FileScanTask.delayEndTime(new Date(), iInterval);
            }
        }

        // The result is today's date as yyyyMMdd, a space, then overTime.
        sendMsgInfo.setEndTime(DateUtil.getCurrDate("yyyyMMdd") + " " + overTime);

        // 扫描间隔（分钟）换算为毫秒
        sendMsgInfo.setFrenquency(Integer.valueOf(scanInterval) * 60 * 1000 + "");
        return sendMsgInfo;
    }
}
