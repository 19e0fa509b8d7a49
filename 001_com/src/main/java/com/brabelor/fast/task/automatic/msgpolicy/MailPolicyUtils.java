/*
 * Collects recipients and delivers notifications for automatic processes. It resolves user codes
 * from users, roles, posts or process followers, maps them to e-mail addresses, and sends either
 * mail or in-app messages. Global parameter values are read from the entry keyed "1" in an
 * AutoGloabParamVals map, both to pick a parameter by code and to decide whether a message is
 * stored for timed sending instead of being sent now. Service handles live in static fields:
 * getInstance creates the mail and global-parameter services, and each method creates any other
 * service it needs on first use. The constructor is private, so every instance comes from
 * getInstance.
 */
package com.brabelor.fast.task.automatic.msgpolicy;

import com.brabelor.communicationProtocol.support.mail.policy.pojo.BaseMailPolicy;
import com.brabelor.communicationProtocol.support.mail.send.service.ISendMailService;
import com.brabelor.fast.right.support.automatic.service.IAutoProcessRoleMgrService;
import com.brabelor.fast.task.activator.TaskActivator;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVal;
import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVals;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.service.IAutoGloabParamValService;
import com.brabelor.fast.task.support.automatic.service.IAutoMsgTimerSendService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessFollowService;
import com.brabelor.framework.api.app.ApplicationWrapper;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.context.Context;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.msgcenter.UserInfoProducer;
import com.brabelor.framework.api.msgcenter.UserMessage;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public final class MailPolicyUtils {

    private static final Logger LOGGER = LogManager.getLogger(MailPolicyUtils.class);

    private static  ISendMailService mailService = null;

    private static IAutoGloabParamValService userService = null;

    private static  IAutoProcessRoleMgrService roleUserService = null;

    private static  IUserDataService userDataService = null;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private volatile static   MailPolicyUtils simple = null;

    private   static IAutomaticProcessFollowService followService    =    null;

    private MailPolicyUtils() {
    }

    public static MailPolicyUtils getInstance() {
        if (simple == null) {
            synchronized (MailPolicyUtils.class) {
                if (simple == null) {
                    // If creating either service throws, the error is logged and the singleton is
                    // still created, leaving that service field null.
                    try {
                     mailService = YssServiceFactory.getInstance().createService(ISendMailService.class);
                     userService   =   YssServiceFactory.getInstance().createService(IAutoGloabParamValService.class);
                    }catch (Exception e){
                        LOGGER.error("初始化邮件策略服务失败",e);
                    }
                    simple = new MailPolicyUtils();
                }
            }
        }
        return simple;
    }

    /**
     * Returns the first value in the "1" list whose parameter code matches paramCode ignoring case
     * and whose N_ENABLE is 1, or null if none matches; paramCode must be non-null. Example: given
     * two values with code "X", the first with N_ENABLE 0 and the second with 1, the second is
     * returned.
     */
    public AutoGloabParamVal getTargetParam(String paramCode,AutoGloabParamVals params){

        if(params!=null &&  params.getAutoGloabParamMap()!=null && params.getAutoGloabParamMap().containsKey("1")){
            for(AutoGloabParamVal param:params.getAutoGloabParamMap().get("1")){
                if(param.getAutoGloabParam()!=null && paramCode.equalsIgnoreCase(param.getAutoGloabParam().getC_PARAM_CODE()) && 1==param.getN_ENABLE()){
                    return param;
                }
            }
        }

        return null;
    }

    /**
     * A null or empty paramCode or taskId, or a null process, yields null. The first task whose id
     * matches taskId ignoring case decides the result: if its parameters lack the code, null is
     * returned without checking later tasks.
     */
    public AutoGloabParamVal getTaskTargetParam(String paramCode, AutoProcess pInfo, String taskId){
        if(StringUtil.IsNullOrEmpty(paramCode) ||StringUtil.IsNullOrEmpty(taskId) || pInfo==null){
            return null;
        }

        if(pInfo.getProcessTaskList()!=null){
            for(AutoProcessTask tInfo:pInfo.getProcessTaskList()){
                if(taskId.equalsIgnoreCase(tInfo.getTaskId())){
                    return getTargetParam(paramCode,tInfo.getAutoGloabParamVals());
                }
            }
        }

        return null;
    }


    /**
     *
     * @param valueType  0 为用户列表，1 为角色列表 ，2 为岗位列表，3 为流程关注人
     */
    public List<String> getUserList(String value, String valueType,String noVersionProcessCode){

        List<String> userList  =new ArrayList<>();
        if(StringUtil.IsNullOrEmpty(value)|| StringUtil.IsNullOrEmpty(valueType)){
            LOGGER.info("根据发送对象类型及发送对象值查询列表出错："+"入参错误");
            return userList;
        }

        // Any exception from parsing or from a service is logged, and the list built so far is
        // returned, so callers get a partial or empty list instead of an error.
        try {
            List<String> tlist = AutomaticHepler.listStringToList(value,null);

            if(tlist==null || tlist.size()==0){
                return userList;
            }

            if("0".equalsIgnoreCase(valueType)){
                // Type 0 returns the parsed list itself as the user codes, without looking the
                // users up.
                userList = tlist;

            }else if("1".equalsIgnoreCase(valueType)){
                if(roleUserService==null){
                    // Created lazily on first use; roles are resolved with null as the second
                    // argument.
                    roleUserService  = YssServiceFactory.getInstance().createService(IAutoProcessRoleMgrService.class);
                }
                userList  = roleUserService.queryUserLIstByRoleListAndPortCode(tlist,null);
            }else if("2".equalsIgnoreCase(valueType)){
                if(userDataService==null){
                    userDataService = YssServiceFactory.getInstance().createService(IUserDataService.class);
                }

                // For posts, each post's users are added in order, keeping only those with state
                // "ENAB" and skipping codes already added, so a user who holds two of the listed
                // posts appears once.
                for(String p:tlist){
                    List<User> tUserList  =  userDataService.getUsersByPostCode(p);
                    if(tUserList!=null &&tUserList.size()>0){
                        for(User u:tUserList){
                            if("ENAB".equalsIgnoreCase(u.getC_DV_STATE()) && !userList.contains(u.getC_USER_CODE())){
                                userList.add(u.getC_USER_CODE());
                            }
                        }
                    }
                }
            }else  if("3".equalsIgnoreCase(valueType)){
                 if(followService==null){
                     followService = YssServiceFactory.getInstance().createService(IAutomaticProcessFollowService.class);
                 }
                 // Followers are looked up by noVersionProcessCode alone; value only has to be
                 // non-empty to pass the input check.
                 userList.addAll(followService.queryUserByProcessNoVersionCode(noVersionProcessCode,null));
            }

        }catch (Exception e){
            LOGGER.error("根据发送对象类型及发送对象值查询列表出错："+e.getMessage(),e);
        }

        return userList;
    }

    /**
     * Builds a list without duplicates that keeps insertion order: first the non-empty e-mails of
     * the users found for userList, then each ";"-separated entry of mailStr not already present.
     * Example: users with mails m1 and m2 plus mailStr "m2;m3" give [m1, m2, m3].
     */
    public List<String> getMailListByUserList(List<String> userList,String mailStr){
        List<String> mailList =  new ArrayList<>();

        if(userList!=null && userList.size()>0){
            if(userDataService==null){
                userDataService = YssServiceFactory.getInstance().createService(IUserDataService.class);
            }

            String[] userArray=userList.toArray(new String[userList.size()]);
            // Only the records the data service returns are used, so user codes that match no user
            // add no address.
            List<User> tUserList  =  userDataService.getDataListByKeys(userArray);
            if(tUserList!=null &&tUserList.size()>0){
                for(User u:tUserList){
                    if(!StringUtil.IsNullOrEmpty(u.getC_EMAIL()) && !mailList.contains(u.getC_EMAIL())){
                        mailList.add(u.getC_EMAIL());
                    }
                }
            }
        }

        if(!StringUtil.IsNullOrEmpty(mailStr)){
            List<String> tList = AutomaticHepler.listStringToList(mailStr,";");
            if(tList!=null && tList.size()>0){
                for(String mail :tList){
                    if(!mailList.contains(mail)){
                        mailList.add(mail);
                    }
                }
            }
        }

        return mailList;
    }


    public void sendMail(List<String> mailAddList,String title,String content){

        if(mailAddList==null || mailAddList.size()==0 ||StringUtil.IsNullOrEmpty(title)){
            LOGGER.warn("自动发送邮件失败：入参错误");
            return;
        }

        // All addresses are joined with ";" into one C_MAIL_TO value, so a single mail goes to
        // every recipient.
        String mailAddr  = AutomaticHepler.listToString(mailAddList,";");

        // The sender is the global execution user from the parameter service set up in
        // getInstance; if there is none, no mail is sent.
        String  sendUserCode= userService.queryGloabalExeUser();

        if(StringUtil.IsNullOrEmpty(sendUserCode)){
            LOGGER.warn("自动发送邮件失败：无发件人");
            return;
        }

        BaseMailPolicy info = new BaseMailPolicy();
        info.setC_CONTENT(content);
        info.setC_SUBJECT(title);
        info.setC_MAIL_TO(mailAddr);


            // Send failures are only logged, so callers cannot tell whether the mail went out.
            try {
                LOGGER.debug("即将发送邮件："+ JsonUtil.toString(info)+"，发件人:"+sendUserCode);
                mailService.SendMail(info,"",sendUserCode);
            } catch (Exception e) {
                LOGGER.error("自动发送邮件失败",e);
            }
    }

    /**
     * Wraps a single recipient in a list so that it goes through the same checks as the list form.
     */
    public void sendMail(String mailAddr,String title,String content){
        List<String> mailAddList  = new ArrayList<>();
        mailAddList.add(mailAddr);
        sendMail(mailAddList,title,content);
    }

    public void sendMsg(List<String> userList,String content){

        if(userList==null || userList.size()==0){
            return;
        }
        try {
            // The message is tied to the native application of the TaskActivator context and
            // carries a new SysFun.
            Context appContext = YssContextFactory.getInstance().getAppContext(TaskActivator.class);
            Application app = ((ApplicationWrapper)appContext.getLocalAppInfo()).getNativeApplication();

            SysFun sysFun = new SysFun();
            String dataId = "";
            UserMessage userMsg =  UserInfoProducer.createMessage(content, app, sysFun, dataId);

            String[] userArray=userList.toArray(new String[userList.size()]);

            if(userDataService==null){
                userDataService = YssServiceFactory.getInstance().createService(IUserDataService.class);
            }

            // User codes are resolved to records because sendtoUsers takes User objects; if none
            // are found, nothing is sent.
            List<User> tUserList  =  userDataService.getDataListByKeys(userArray);
            if(tUserList==null || tUserList.size()==0){
                LOGGER.warn("自动化消息策略发送出错，未查询到用户");
                return;
            }

            UserInfoProducer.getInstance().sendtoUsers(userMsg,tUserList);
        }catch (Exception e){
            LOGGER.error("自动发送消息失败",e);
        }
    }

    /**
     * Returns false only when the message was saved for timed sending. It returns true otherwise,
     * including when msgType or pInfo is null or no parameter applies.
     */
    public  boolean sendMsgToDataBase(AutoProcess pInfo,List<String> mailList,String content,String contentDetail,String msgType) {

        if(msgType == null || pInfo == null)
            return true;

        boolean flag = true;

        if(pInfo.getAutoGloabParamVals() != null
                && pInfo.getAutoGloabParamVals().getAutoGloabParamMap() != null
                && pInfo.getAutoGloabParamVals().getAutoGloabParamMap().containsKey("1")){

            List<AutoGloabParamVal>  list = pInfo.getAutoGloabParamVals().getAutoGloabParamMap().get("1");

            // The search stops at the first value whose code equals msgType, enabled or not, so a
            // later enabled value with the same code is never considered.
            AutoGloabParamVal tempAutoGloabParamVal = null;
            //根据参数编码： msgType  遍历参数
            for(AutoGloabParamVal autoGloabParamVal : list){
                if(autoGloabParamVal.getAutoGloabParam() != null && msgType.equalsIgnoreCase(autoGloabParamVal.getAutoGloabParam().getC_PARAM_CODE())){
                    tempAutoGloabParamVal = autoGloabParamVal;
                    break;
                }
            }

            // The value is saved for timed sending only when C_VALUE2 is "1", N_ENABLE is 1 and
            // C_VALUE4 starts with the "[isSendEmaiTimer]" marker.
            if(tempAutoGloabParamVal != null
                    && "1".equalsIgnoreCase(tempAutoGloabParamVal.getC_VALUE2())
                    && !StringUtil.IsNullOrEmpty(tempAutoGloabParamVal.getC_VALUE4())
                    && tempAutoGloabParamVal.getN_ENABLE() == 1
                    && tempAutoGloabParamVal.getC_VALUE4().startsWith("[isSendEmaiTimer]")){

                //获取邮件定时发送服务
                IAutoMsgTimerSendService msgService = YssServiceFactory.getInstance().createService(IAutoMsgTimerSendService.class);
                //保存数据
                msgService.saveData(pInfo,tempAutoGloabParamVal,mailList,content,contentDetail,msgType);
                flag =false;
            }

        }

        return flag;
    }

}
