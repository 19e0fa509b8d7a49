package com.brabelor.fast.task.automatic.schedule.service;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.right.support.automatic.service.IAutoProcessRoleMgrService;
import com.brabelor.fast.right.support.right.service.IUserPostDataService;
import com.brabelor.fast.task.activator.TaskActivator;
import com.brabelor.fast.task.automatic.msgpolicy.MailPolicyUtils;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVal;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTodo;
import com.brabelor.fast.task.support.automatic.pojo.AutoTodoMember;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutoGloabParamValService;
import com.brabelor.fast.task.support.automatic.service.IAutoTodoService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessFollowService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessRightService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.app.ApplicationWrapper;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.context.Context;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.dataservice.IFunDataService;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.msgcenter.UserInfoProducer;
import com.brabelor.framework.api.msgcenter.UserMessage;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.msg.mq.MessageQueueException;
import com.brabelor.framework.util.DateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds only static methods and static service fields, so callers use it without creating an
 * instance.
 */
public class MessageSendService {
  /** userService 用户数据接口*/
  private static IUserDataService userService = YssServiceFactory.getInstance().createService(
      IUserDataService.class);

  /**
   * Role lookups by role id in getUserCodes go through this field, while sendMessage uses
   * autoRoleService for the same interface.
   */
  private static IAutoProcessRoleMgrService roleMgrService = YssServiceFactory.getInstance()
      .createService(IAutoProcessRoleMgrService.class);
  
  /** 自动处理角色管理实现类,主要用于获取处理人*/
  private static IAutoProcessRoleMgrService autoRoleService = YssServiceFactory
      .getInstance().createService(IAutoProcessRoleMgrService.class);

  /**
   * Narrows a fixed user list against a data code when the main process's start type is not 0.
   */
  private static IUserPostDataService userPortService = YssServiceFactory.getInstance()
      .createService(IUserPostDataService.class);

  /**
   * Returns follower user codes for an unversioned process code, optionally filtered by a port
   * value.
   */
  private static IAutomaticProcessFollowService followService = YssServiceFactory
      .getInstance().createService(IAutomaticProcessFollowService.class);
  
  /**
   * Maps a subprocess instance id to its main instance so the main process definition can be read
   * from the cache.
   */
  private static IProcessInstanceService instService =
      YssServiceFactory.getInstance().createService(IProcessInstanceService.class);

  /** LOGGER 日志对象*/
  private static final Logger LOGGER = LogManager.getLogger(MessageSendService.class);
  
  public static void  sendMessage(AutoProcess autoProcess,AutoProcessTask  autoProcessTask,Map<String,List<String>> params,String sendType,String  messsage,int todoType){
    if(autoProcess == null || autoProcessTask == null){
      return ;
    }
    // Defaults to the given process and is replaced only when a main instance is found for a
    // subprocess.
    AutoProcess mainProcInfo = autoProcess;
    // The lookup happens only when the subprocess flag is "1" and params carries a process
    // instance id.
    if ("1".equals(autoProcess.getSubProcFlag()) &&
            params.containsKey(ParamConstants.ProcessInstanceId.toString())) {
        String procInstId = params.get(ParamConstants.ProcessInstanceId.toString()).get(0);
        ProcessInstance instInfo = instService.queryDataByProcInstId(procInstId);
        
        if (instInfo != null) {
            ProcessInstance mainInstInfo = instService.queryDataByProcInstId(instInfo.getC_MAIN_PROC_INST_ID());
            
            if (mainInstInfo != null) {
                // The cached main process is keyed by the main instance's process code.
                mainProcInfo = (AutoProcess)CacheManager.getInstance()
                        .getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(mainInstInfo.getC_PROCESS_CODE());
            }
        }
    }
    if(2 ==todoType){
      String exeUser = null;
      List<String> userCodes = new ArrayList<>();
      try {
        if(params.containsKey(ParamConstants.ExecUser.toString())){
          exeUser = params.get(ParamConstants.ExecUser.toString()).get(0);
        }
        if (StringUtil.IsNullOrEmpty(exeUser)) {
          IAutomaticProcessRightService service = 
              YssServiceFactory.getInstance().createService(IAutomaticProcessRightService.class);
          exeUser = service.getFirstExeUserCodeByProcessRight(mainProcInfo);
        }
        // Start type 0 resolves users with a null port, and any other start type filters by the
        // first Datas value.
        if(0 == mainProcInfo.getStartType()){
          //固定用户
          if("0".equalsIgnoreCase(mainProcInfo.getExeUserType())){
            userCodes = AutomaticHepler.listStringToList(mainProcInfo.getExeUserListStr(),null); 
          }else if("1".equalsIgnoreCase(mainProcInfo.getExeUserType())){
            //角色
            List<String> roleList = AutomaticHepler.listStringToList(mainProcInfo.getExeUserListStr(),null); 
            userCodes = autoRoleService.queryUserLIstByRoleListAndPortCode(roleList, null);
          }else if("2".equalsIgnoreCase(mainProcInfo.getExeUserType())){
            //岗位
            List<String> roleList = AutomaticHepler.listStringToList(mainProcInfo.getExeUserListStr(),null); 
            userCodes = autoRoleService.queryUserListByPostListAndPortCode(roleList, null);
          }else if("3".equalsIgnoreCase(mainProcInfo.getExeUserType())){
            //固定关注人
            userCodes = followService.queryUserByProcessNoVersionCode(mainProcInfo.getC_PROCESS_CODE_NOVERSION(),null);
          }
        }else{
          if("0".equalsIgnoreCase(mainProcInfo.getExeUserType())){
            userCodes = AutomaticHepler.listStringToList(mainProcInfo.getExeUserListStr(),null); 
            // The fixed list is intersected by the user-post service with data type "1" and the
            // first Datas value.
            userCodes = userPortService.getUserListByDataTypeDataCodeAndUserList("1", params.get(ParamConstants.Datas.toString()).get(0),userCodes);
          }else if("1".equalsIgnoreCase(mainProcInfo.getExeUserType())){
            //角色
            //按照组合过滤
            List<String> roleList = AutomaticHepler.listStringToList(mainProcInfo.getExeUserListStr(),null); 
            userCodes = autoRoleService.queryUserLIstByRoleListAndPortCode(roleList,params.get(ParamConstants.Datas.toString()).get(0));
          }else if("2".equalsIgnoreCase(mainProcInfo.getExeUserType())){
            //岗位
            List<String> roleList = AutomaticHepler.listStringToList(mainProcInfo.getExeUserListStr(),null); 
            userCodes = autoRoleService.queryUserListByPostListAndPortCode(roleList,params.get(ParamConstants.Datas.toString()).get(0));
          }else if("3".equalsIgnoreCase(mainProcInfo.getExeUserType())){
            userCodes = followService.queryUserByProcessNoVersionCode(mainProcInfo.getC_PROCESS_CODE_NOVERSION(),params.get(ParamConstants.Datas.toString()).get(0));
          }
        }
      } catch (Exception e) {
        // A failure here is logged, and resolution continues to the fallbacks with whatever
        // userCodes held at that point.
        LOGGER.log("获取待办发送人错误", e);
      }
      // First fallback: the single global exec user, added only when it is non-empty.
      if(userCodes.size() ==0){
        IAutoGloabParamValService service = YssServiceFactory.getInstance().createService(IAutoGloabParamValService.class);
        String globalExeUser = service.queryGloabalExeUser();
        if (!StringUtil.IsNullOrEmpty(globalExeUser)) {
          userCodes.add(globalExeUser);
        }
      }
      if(userCodes.size() ==0 ){
        userCodes.add(exeUser);
      }
      sendTodo(autoProcessTask, params, messsage, exeUser, userCodes,todoType);
    }
    // Finds the task parameter whose code equals sendType, or null.
    AutoGloabParamVal objAutoGloabParamVal = MessageSendService.getSend(autoProcessTask,sendType);
    // For every sendType except instanceExecException, a push needs a present, enabled (N_ENABLE
    // not 0) parameter with a non-empty value and C_VALUE2 equal to "0". instanceExecException
    // bypasses this gate.
    if(!"instanceExecException".equalsIgnoreCase(sendType)){
      if (objAutoGloabParamVal == null || 
          objAutoGloabParamVal.getN_ENABLE() == 0 ||
          StringUtil.IsNullOrEmpty(objAutoGloabParamVal.getC_VALUE()) ||
          !"0".equalsIgnoreCase(objAutoGloabParamVal.getC_VALUE2())) {
        return;
      }
    }


    //获取用户
    Context appContext = YssContextFactory.getInstance().getAppContext(TaskActivator.class);
    // The message source application is taken from the TaskActivator context.
    Application app = ((ApplicationWrapper) appContext.getLocalAppInfo()).getNativeApplication();

    // An empty SysFun and empty data id go to message creation, so the message is not tied to a
    // function or data record.
    SysFun sysFun = new SysFun();
    String dataId = "";
    // With a null parameter (possible for instanceExecException), getUserCodes catches the
    // resulting exception and returns an empty list.
    List<String> userCodes = getUserCodes(mainProcInfo,params,objAutoGloabParamVal);
    // For execution exceptions, recipients come from the passed process's own parameters, not the
    // main process's, and they replace the list from getUserCodes.
    if ("instanceExecException".equalsIgnoreCase(sendType)) {
      AutoGloabParamVal target = MailPolicyUtils.getInstance().getTargetParam("instanceExecException", autoProcess.getAutoGloabParamVals());
      if (target == null) {
        userCodes = null;
      } else {
        userCodes = MailPolicyUtils.getInstance().getUserList(target.getC_VALUE(), target.getC_VALUE1(),
            autoProcess.getC_PROCESS_CODE_NOVERSION());
      }
    }
    if (userCodes == null || userCodes.isEmpty()) {
      LOGGER.log("没有找到对应的人，不发送消息。参数：ProcessCode={},ProcessName={},ProcessInstId={},params = {},sendType={},messsage = {}", autoProcess.getProcessCode(),
          autoProcess.getProcessName(), autoProcess.getProcessInstId(), params, sendType, messsage);
      return;
    }
    //推送消息
    sendUserMessage(messsage,app,sysFun,dataId,userCodes);
  }

  public static void  sendTodo(AutoProcessTask  autoProcessTask,Map<String,List<String>> params,
      String  messsage,String exeUser,List<String> userCodes,int todoType){
    //插入到待办
    try {
      AutoTodo autoTodo = new AutoTodo();
      autoTodo.setC_NAME(messsage);
      // A null menu code becomes empty, so the trim below cannot fail.
      String funCode = autoProcessTask.getMenuCode() == null ? "" : autoProcessTask.getMenuCode();
      // A tab is stored as the module name when no function matches the menu code.
      String c_BELONG_MODULE = "\t";
      if(!StringUtil.IsNullOrEmpty(funCode.trim())){
        IFunDataService funServices = YssServiceFactory.getInstance().createService(IFunDataService.class);
        // Only the first returned function's name is used as the module.
        List<SysFun> sysFuns = funServices.getDataListByCodes(new String[] { funCode });
        if (sysFuns != null && !sysFuns.isEmpty()){
          c_BELONG_MODULE = sysFuns.get(0).getC_FUN_NAME();
        }
      }
      autoTodo.setC_CREATE(exeUser);
      autoTodo.setN_TYPE(todoType);
      autoTodo.setC_BELONG_MODULE(c_BELONG_MODULE);
      autoTodo.setC_DESC(messsage);
      autoTodo.setC_FUN_CODE(funCode);
      // The start time and each member's receive time use the same "yyyy-MM-dd HH:mm:ss" format.
      autoTodo.setC_START_TIME( DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
      autoTodo.setC_STATE("0");
      autoTodo.setC_INSTANCE_ID(params.get(ParamConstants.ProcessInstanceId.toString()).get(0));
      // The optional handling reason and force-skip values are copied only when their keys are
      // present.
      if(params.containsKey("TASK_HANDLE_REASON")){
        autoTodo.setC_REASON(params.get("TASK_HANDLE_REASON").get(0));
      }
      if(params.containsKey(ParamConstants.TaskInstanceId.toString())){
        autoTodo.setC_TASK_INSTANCE_ID(params.get(ParamConstants.TaskInstanceId.toString()).get(0));
      }else{
        // A missing task instance id is stored as an empty string.
        autoTodo.setC_TASK_INSTANCE_ID("");
      }
      if(params.containsKey("taskForceSkip")){
        autoTodo.setC_HANDLER_RESULT(params.get("taskForceSkip").get(0));
      }

      List<AutoTodoMember> memebers = new ArrayList<>();
      if (userCodes != null && userCodes.size() > 0) {
        for (String userCode : userCodes) {
          AutoTodoMember objMember = new AutoTodoMember();
          objMember.setC_RECEIVE_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
          objMember.setC_USER_CODE(userCode);
          memebers.add(objMember);
        }
      }
      autoTodo.setMembers(memebers);
      
      IAutoTodoService todoService = YssServiceFactory.getInstance().createService(IAutoTodoService.class);
      todoService.create(autoTodo);
    } catch (Exception e) {
      LOGGER.log("创建待办失败,casued by : {}", e);
    }
  }

  /**
   * Creates a message flagged for database logging, resolves each code to a User and skips codes
   * with no user. A lookup exception stops further lookups, but users already found are still sent
   * to. Nothing is sent when no user resolves.
   */
  private static void sendUserMessage(String messsage,Application app,SysFun sysFun,String dataId,List<String> userCodes) {
    try {
      UserMessage userMsg = UserInfoProducer.createMessage(messsage, app, sysFun, dataId);
      userMsg.setLog2Db(true);
      List<User> users = new ArrayList<>();
      try {
        if (userCodes != null && userCodes.size() > 0) {

          for (String userCode : userCodes) {
            User user = userService.getUserByCode(userCode);
            if (user != null) {
              users.add(user);
            }
          }
        }
      } catch (Exception e) {
        LOGGER.log("query user by userCode failed,casued by : {}", e);
      }
      if (!users.isEmpty()) {
        UserInfoProducer sender = UserInfoProducer.getInstance();
        sender.sendtoUsers(userMsg, users);
      }

    } catch (MessageQueueException e1) {
      // Queue failures end the call without a log entry, unlike other exceptions.
      return;
    } catch (Exception e) {
      LOGGER.log("推送用户消息失败,casued by : {}", e);
    }
  }

  /**
   * C_VALUE1 picks the source: "0" fixed codes, "1" roles, "2" posts, "3" followers. Any other
   * type returns an empty list. For example, type "0" with C_VALUE "u1|u2" gives [u1, u2]. Any
   * exception is logged and the list built so far is returned.
   */
  private static List<String>  getUserCodes(AutoProcess autoProcess,Map<String,List<String>> params,AutoGloabParamVal objAutoGloabParamVal){
    List<String> userCodes = new ArrayList<>();
    try {  
      String userType = objAutoGloabParamVal.getC_VALUE1();
      String userValue = objAutoGloabParamVal.getC_VALUE();
      if ("0".equalsIgnoreCase(userType)) {// 固定
        userCodes.addAll(Arrays.asList(objAutoGloabParamVal.getC_VALUE().split("\\|")));
      } else if ("1".equalsIgnoreCase(userType)) {// 角色
        // Role codes are pipe-separated, and the set merges users shared by roles, so r1={u1,u2}
        // and r2={u1} give u1 and u2 once each, in no fixed order.
        String[] userGroup = objAutoGloabParamVal.getC_VALUE().split("\\|");
        // Role lookups run only for start type 1, filtered by the first Datas value, or start type
        // 0, unfiltered. Other start types leave the list empty.
        if (autoProcess.getStartType() == 1) {
          // 按照组合过滤
          String port = params.get(ParamConstants.Datas.toString()).get(0);
          Set<String> userSet = new HashSet<>();
          for (int i = 0; i < userGroup.length; i++) {
            userSet.addAll(roleMgrService.getUserCodesByRoleIdAndPort(userGroup[i], port));
          }
          userCodes.addAll(userSet);
        } else if (autoProcess.getStartType() == 0) {
          Set<String> userSet = new HashSet<>();
          for (int i = 0; i < userGroup.length; i++) {
            userSet.addAll(roleMgrService.getUserCodesByRoleId(userGroup[i]));
          }
          userCodes.addAll(userSet);
        }
      } else if ("2".equalsIgnoreCase(userType)) { // 岗位
        // For posts and followers, any start type other than 1 is resolved without a port filter.
        if (autoProcess.getStartType() == 1) {
          //按照组合过滤
          String port = params.get(ParamConstants.Datas.toString()).get(0);
          // Post codes are parsed by listStringToList rather than split on pipes.
          List<String> roleList = AutomaticHepler.listStringToList(userValue, null);
          userCodes.addAll(autoRoleService.queryUserListByPostListAndPortCode(roleList,port));
        } else {
          List<String> roleList = AutomaticHepler.listStringToList(userValue, null);
          userCodes.addAll(autoRoleService.queryUserListByPostListAndPortCode(roleList,null));
        }
      } else if ("3".equalsIgnoreCase(userType)) {// 关注人
        if (autoProcess.getStartType() == 1) {
          // 按照组合过滤
          String port = params.get(ParamConstants.Datas.toString()).get(0);
          userCodes.addAll(followService.queryUserByProcessNoVersionCode(autoProcess.getC_PROCESS_CODE_NOVERSION(),port));
        } else {
          userCodes.addAll(followService.queryUserByProcessNoVersionCode(autoProcess.getC_PROCESS_CODE_NOVERSION(),null));
        }
      }
    } catch (Exception e) {
      LOGGER.log("获取用户失败,casued by : {}", e);
    }
    return userCodes;
  }

  /**
   * Searches the task's parameter list stored under key "1" and returns the first entry whose
   * parameter code matches messageType, ignoring case. It returns null when the key is absent,
   * nothing matches, or an exception occurs, including a null messageType.
   */
  public static AutoGloabParamVal getSend(AutoProcessTask  autoProcessTask,String messageType){

    AutoGloabParamVal  autoGloabParamVal = null;
    try {
      @SuppressWarnings("unchecked")
      List<AutoGloabParamVal> lstAutoGloabParamVal =
          autoProcessTask.getAutoGloabParamVals().getAutoGloabParamMap()
              .get(String.valueOf(1));
      // A task without parameters under key "1" has no message setting, so callers get null.
      if (null == lstAutoGloabParamVal) {
        return autoGloabParamVal;
      }
      AutoGloabParamVal ojbAutoGloabParamVal;

      for (int i = 0; i < lstAutoGloabParamVal.size(); i++) {
        ojbAutoGloabParamVal = lstAutoGloabParamVal.get(i);
        if(messageType.equalsIgnoreCase(ojbAutoGloabParamVal.getAutoGloabParam().getC_PARAM_CODE())){
          return ojbAutoGloabParamVal;
        }
      }
    } catch (Exception e) {
      // The task is logged with the failure so the bad parameter set can be identified.
      LOGGER.log("获取出错处理方式失败。 参数：autoProcessTask={} ", autoProcessTask);
      LOGGER.log("获取出错处理方式。 ", e);
    }
    return autoGloabParamVal;
  }
}
