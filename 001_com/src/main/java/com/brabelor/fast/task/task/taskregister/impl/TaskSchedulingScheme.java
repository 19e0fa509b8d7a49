/*
 * Runs one dispatch plan. setParamer picks the plan code and run date. execute then checks the
 * plan is enabled, resolves its ports, shifts the date and, for each configured function entry,
 * runs a fresh plugin task under that function's executor login, gathering its records into a
 * DispatchResult. Afterwards the original login is restored, a SendThread mails and texts the
 * result, and the records plus one root record go to BizControlFactor.after when at least one
 * entry was processed. planCode, dDate, ports and execOperCode are shared across these steps, so
 * setParamer must run before execute.
 */
package com.brabelor.fast.task.task.taskregister.impl;

import com.brabelor.busoper.service.impl.BizControlFactor;
import com.brabelor.busoper.util.BusiMsgPool;
import com.brabelor.communicationProtocol.support.mail.policy.pojo.BaseMailPolicy;
import com.brabelor.communicationProtocol.support.mail.policy.service.IMailPolicyService;
import com.brabelor.communicationProtocol.support.mail.send.service.ISendMailService;
import com.brabelor.communicationProtocol.support.sms.policy.pojo.SMSPolicy;
import com.brabelor.communicationProtocol.support.sms.policy.service.ISMSPolicyService;
import com.brabelor.communicationProtocol.support.sms.send.service.ISendSMSService;
import com.brabelor.fast.task.support.schedulingscheme.CP.mail.DispatchMailPolicy;
import com.brabelor.fast.task.support.schedulingscheme.pojo.DetailContent;
import com.brabelor.fast.task.support.schedulingscheme.pojo.DispatchManager;
import com.brabelor.fast.task.support.schedulingscheme.pojo.DispatchResult;
import com.brabelor.fast.task.support.schedulingscheme.service.IDispatchManagerService;
import com.brabelor.fast.task.support.task.support.pojo.BaseTask;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.commonInfo.service.IFastHolidayService;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.dataservice.IFunDataService;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.I_Task;
import com.brabelor.framework.api.task.service.ITaskItemService;
import com.brabelor.framework.api.task.xmlPojo.Param;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.platform.support.dataservice.service.IPostDataService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.eclipse.osgi.internal.baseadaptor.DefaultClassLoader;

public class TaskSchedulingScheme extends BaseTask implements I_Task {

    private static final long serialVersionUID = -4458158716350942133L;

    private String execOperCode = ""; // 触发执行页面的操作记录id

    /**
     * Singleton dispatch service set in the constructor. It supplies plan info, enablement, ports,
     * executors and the function entries to run.
     */
    private IDispatchManagerService dispatchService = null;

    /**
     * Plan code from the PLANCODE parameter. It stays empty until setParamer finds it, and every
     * plan lookup in execute and getPort is keyed on it.
     */
    private String planCode = "";

    /**
     * Function entries of the plan, keyed as funCode_relaId, with the items to process as values.
     * Each execute refills it.
     */
    private LinkedHashMap<String, List<String>> listMap = null;

    /**
     * 功能代码与功能名称的本地缓存（HashMap）
     */
    private HashMap<String, String> funKeyConvertMap = null;

    /**
     * Loads the function code to name map on first use and reuses it for this instance. If the
     * service returns null, it is asked again on the next call.
     */
    private HashMap<String, String> getKeyCovertMap() {
        if (funKeyConvertMap == null) {
            IFunDataService funDataSvc =
                YssServiceFactory.getInstance()
                    .createService(IFunDataService.class);
            funKeyConvertMap = funDataSvc.getKeyConvertMap();
        }
        return funKeyConvertMap;
    }

    /**
     * Singleton service that reads the task item definitions used by getFunMap.
     */
    private ITaskItemService taskItemService = null;

    /**
     * Both services are looked up when the object is built, so creating an instance needs the
     * service factory to be available.
     */
    public TaskSchedulingScheme() {
        dispatchService =
            YssServiceFactory.getInstance()
                .getSingletonService(IDispatchManagerService.class);
        taskItemService =
            YssServiceFactory.getInstance()
                .getSingletonService(ITaskItemService.class);
    }

    /**
     * Takes the first PLANCODE value and the first Date value, and a missing or empty Date list
     * means today. Any error is swallowed and leaves whatever was already set. With null params
     * neither field changes.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void setParamer(Map<String, List<String>> params) {
        try {
            if (params != null) {
                if (params.containsKey("PLANCODE")) {
                    planCode = params.get("PLANCODE").get(0);
                }
            }
            if (params != null) {
                if (params.get("Date") != null
                    && params.get("Date").size() != 0) {
                    // If YssFun.toDate fails here, the empty catch ends setParamer and dDate keeps
                    // its previous value.
                    dDate = YssFun.toDate(params.get("Date").get(0));
                } else {
                    dDate = new Date(); // 未指定日期则取当前日期
                }
            }

        } catch (Exception ex) {

        }
    }

    /**
     * Errors in the main block are not rethrown. They are logged and, when a DispatchResult
     * exists, recorded as a failed taskDispatch item. The finally block still restores the login,
     * starts the mail and SMS thread and reports the records.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void execute(HashMap<String, Object> hmData) throws Exception {
        // Collects the records of every plugin task run in this dispatch. It is never null, so
        // only factor decides whether after is called.
        List<BEN_RECORD> lstRecord = new ArrayList<>();
        BizControlFactor factor = null;// 业务控制类
        DispatchResult dispatchResult = null;// 调度结果
        // Login from before any executor switch. The loop replaces the local login for each
        // function, and the finally block puts this one back.
        LoggingInfo srcLogInfo = ContextFactory.getContext().getLogInfo(); // 调度执行前的登录信息
        try {
            logger.log("方案代码为：" + planCode);
            // When checkScheme returns false nothing runs, and dispatchResult and factor both stay
            // null. The finally block then only starts the SendThread.
            if (checkScheme()) {
                logger.log("开始执行定时任务.....");
                logger.log("自动执行日期：" + YssFun.formatDate(dDate));
                // Fills the inherited ports list that each plugin task is initialised with below.
                getPort();
                // Keys are function codes and values name the I_Task service to run. Entries in
                // listMap without a match here are skipped.
                Map<String, Param> mapFun = getFunMap(); // 得到执行该定时任务所需要配置的功能
                // Keys have the form funCode_relaId, for example ABC_DEF_12 for function ABC_DEF
                // and relation id 12.
                listMap = dispatchService.getAutoExecuteItems(planCode);

                // 调度结果对象
                DispatchManager dispatchManager =
                    dispatchService.getPlanInfo(planCode);
                // Created before the date shift, so any failure from this point on is added to it
                // as a taskDispatch failure.
                dispatchResult = new DispatchResult();
                dispatchResult.setPlanCode(planCode);
                dispatchResult.setPlanName(dispatchManager.getC_PLAN_NAME());


                // 日期偏移
                String cHdayCode = dispatchManager.getC_HDAY_CODE();
                int nDaysOffset = dispatchManager.getN_DAYS_OFFSET();
                // Without a holiday code, the offset counts whole days of 86400000 ms, so an
                // offset of -1 moves 10:00 on one day to 10:00 the day before. With a code, the
                // holiday service shifts the date within that holiday calendar using mode W.
                if (StringUtil.IsNullOrEmpty(cHdayCode)) {
                    dDate = new Date(dDate.getTime() + nDaysOffset
                        * 86400000L);
                } else {
                    // iFastHolidayService 可能没有启动起来，先等等，等1分钟看看
                    IFastHolidayService hdayService = null;
                    // Tries up to 60 times with a one-second sleep before each attempt, about a
                    // minute in all. A createService exception is retried and logged only on the
                    // 60th attempt, and the loop stops once a service is obtained.
                    int count = 0;
                    while (++count <= 60) {
                        if (hdayService == null) {
                            try {
                                TimeUnit.SECONDS.sleep(1);
                                hdayService =
                                    YssServiceFactory
                                        .getInstance().createService(
                                            IFastHolidayService.class);
                            } catch (Exception e2) {
                                if (count == 60) {
                                    logger
                                        .error("未设置节假日，请先启动IFastHolidayService服务"
                                            + e2.getMessage());
                                }
                            }
                        } else {
                            break;
                        }
                    }
                    // If no service was obtained, the error is logged and dDate keeps its
                    // unshifted value, so the run continues with the trigger date.
                    if (hdayService == null) {
                        logger.error("未配置节假日服务，请先启动IFastHolidayService服务");
                    } else {
                        // getDay takes and returns the date as formatted text, with the offset
                        // passed as a string.
                        dDate =
                            YssFun.toDate(hdayService.getDay(
                                YssFun.formatDate(dDate),
                                Integer.toString(nDaysOffset), cHdayCode, "W"));
                    }
                }

                logger.log("业务执行日期：" + YssFun.formatDate(dDate));

                // The executor switching below needs the context to be an AppContext. info is
                // replaced for each entry, so from the second entry on it holds the previous
                // executor's login.
                AppContext context = (AppContext) ContextFactory.getContext();
                LoggingInfo info = context.getLogInfo();
                String loginUser = info.getLoggingUserCode();
                // srcUser is fixed before the loop, so each function's executor check compares
                // against the user who started the run, not the previous function's executor.
                String srcUser = loginUser; // 调度执行默认用户，作为备份
                // 循环根据不同功能，执行不同的插件
                for (Map.Entry<String, List<String>> entry : listMap.entrySet()) {
                    // Items of this function entry, handed to the plugin task through init.
                    List<String> funItems = entry.getValue();
                    // funCode 可能包含多个下划线，取最后一个下划线之前的部分
                    String funCode =
                        entry.getKey().substring(0,
                            entry.getKey().lastIndexOf("_"));
                    // funName is null when the code has no entry in the cached name map. It is
                    // only used as the label in the dispatch result.
                    String funName = getKeyCovertMap().get(funCode);
                    // relaId is the text after the last underscore. A key with no underscore makes
                    // the substring above throw, which ends the whole run through the catch block.
                    String relaId =
                        entry.getKey().substring(entry.getKey().lastIndexOf("_") + 1,
                            entry.getKey().length());
                    // 切换为该功能的执行用户登录信息
                    List<String> execUsers =
                        dispatchService.getExeUserByPlanAndFun(planCode,
                            funCode);
                    String userid = "";
                    // A null executor list keeps the current user. A list without the current user
                    // picks its first entry, so [U2, U3] with current user U1 gives U2. An empty
                    // list makes get(0) throw.
                    if (execUsers != null && (!execUsers.contains(srcUser))) {
                        // 执行人中不包含当前操作人，使用第一个执行人
                        userid = execUsers.get(0);
                    } else {
                        // 就是当前操作人
                        userid = srcUser;
                    }
                    // A new LoggingInfo for the executor becomes the local login, so the plugin
                    // task runs as that user. getUserByCode must return a user, because its name
                    // is read right away.
                    if (info != null) {
                        IUserDataService userDataService =
                            YssServiceFactory.getInstance()
                                .createService(IUserDataService.class);
                        User user = null;
                        user = userDataService.getUserByCode(userid);

                        info = new LoggingInfo();
                        info.setLoggingUserCode(userid);
                        info.setLogUser(user);
                        info.setLoggingUserName(user.getC_USER_NAME());
                        context.setLocalLogInfo(info);
                    }

                    // A new factor is made for each entry, and only the one from the last entry
                    // reaches after in the finally block.
                    factor = new BizControlFactor();
                    factor.init(" ", YssContextFactory.getInstance()
                        .getUserCode(), funCode, planCode, "", relaId);
                    // Functions not configured in the dispatchExecute task item are skipped and
                    // get no result entry.
                    if (mapFun.containsKey(funCode)) {
                        Param param = mapFun.get(funCode);
                        // The registered singleton is used only to find the implementation class.
                        // newInstance needs a public no-argument constructor and gives each entry
                        // its own task state.
                        I_Task instance =
                            YssServiceFactory.getInstance()
                                .getSingletonService(I_Task.class,
                                    param.getKey());
                        // 每次新建任务实例执行
                        I_Task iTaskRun = instance.getClass().newInstance();
                        // Only BaseTask subclasses receive the ports, items, business date and
                        // plan identity.
                        if (iTaskRun instanceof BaseTask) {
                            BaseTask iBaseTaskRun = (BaseTask) iTaskRun;
                            iBaseTaskRun.init(ports, funItems, dDate);
                            iBaseTaskRun.setIdfCode(planCode); // 方案代码
                            iBaseTaskRun.setFunRelaId(relaId);// 数据标识
                            iBaseTaskRun.setIdfName(dispatchManager
                                .getC_PLAN_NAME()); // 方案名称
                        }

                        // buildParams receives this scheme's execOperCode, so the plugin task sees
                        // the same trigger record id.
                        iTaskRun.execute(iTaskRun.buildParams(execOperCode));

                        if (iTaskRun instanceof BaseTask) {
                            BaseTask iBaseTaskRun = (BaseTask) iTaskRun;
                            // A task's records are counted into the result, added to lstRecord and
                            // turned into mail detail under this function's result item. A null
                            // record list leaves no result for the function.
                            if (iBaseTaskRun.getListRecord() != null) {

                                collectDispatchResult(
                                    iBaseTaskRun.getListRecord(),
                                    dispatchResult, funCode, funName);

                                lstRecord
                                    .addAll(((BaseTask) iTaskRun).getListRecord());
                                DispatchResult.ItemResultDetail ird =
                                    dispatchResult.getResultDetailByCode(funCode);
                                iBaseTaskRun.parseRecord4Mail(
                                    iBaseTaskRun.getListRecord(), ird);
                            }
                        }
                    }
                }
                logger.log("定时任务执行完成。.....");
            }
        } catch (Exception ex) {
            // dispatchResult is null when the failure happened before it was created, for example
            // in getPort or getFunMap, and then the failure is only logged.
            if (dispatchResult != null) {
                dispatchResult.addOneReult("taskDispatch", "任务调度",
                    DispatchResult.ResultType.Fail);
                DispatchResult.ItemResultDetail ird =
                    dispatchResult.getResultDetailByCode("taskDispatch");
                DetailContent content = new DetailContent();
                content.setType(DispatchResult.ResultType.Fail);
                content.setContent("定时任务执行失败：" + ex.getMessage());
                ird.addDetailContent(content);
            }
            logger.log("定时任务执行失败:" + ex.getMessage());
        } finally {
            // 恢复调度执行前的登录信息
            if (srcLogInfo != null) {
                ((AppContext) ContextFactory.getContext()).setLocalLogInfo(srcLogInfo);
            }
            // 异步发送邮件和短信
            SendThread t =
                new SendThread(dispatchResult, ContextFactory.getContext()
                    .getLogInfo());
            // The thread gets the login as it stands after the restore. It receives a null result
            // when the plan did not run.
            t.start();
            BusiMsgPool.getRecordList(execOperCode);
            // factor is set only once the loop has processed an entry. The root record is appended
            // last, and the whole list is copied into listRecord before after is called.
            if (factor != null && lstRecord != null) {
                lstRecord.add(getRootBizLog());
                copyList(lstRecord);
                factor.setbPlanAutoExecute(true); // 自动执行方案
                factor.after(lstRecord);
            }
        }

    }

    /**
     * Replaces the inherited listRecord with a new list holding the same record objects. A null or
     * empty input leaves listRecord as it was.
     */
    private void copyList(List<BEN_RECORD> lstRecord) {
        if (lstRecord == null || lstRecord.isEmpty()) {
            return;
        }
        listRecord = new ArrayList<>(lstRecord.size());
        for (BEN_RECORD ben_RECORD : lstRecord) {
            listRecord.add(ben_RECORD);
        }
    }

    /**
     * Builds the summary record for the whole dispatch. It has fun code dispatchExecute, the
     * trigger id and plan code, the shifted business date, blank port, item and detail fields, and
     * always a Success outcome.
     */
    private BEN_RECORD getRootBizLog() {
        BEN_RECORD record = new BEN_RECORD();
        record.setC_Dispatch_ID(execOperCode);
        record.setC_Idf_Code(planCode);
        record.setC_Fun_Code("dispatchExecute");
        record.setD_Trade(dDate);
        record.setD_Update(new Date());
        record.setC_Port_Code(" ");
        record.setC_Item_Code(" ");
        record.setC_Item_Name(" ");
        record.setC_User_Code(YssContextFactory.getInstance().getUserCode());
        record.setModifier(record.getC_User_Code());
        record.setC_Mes_Detail(" ");
        record.setC_FunRela_Id(" ");
        record.setC_Mes_Text("Success");
        record.setC_Doing_Type(BEN_RECORD.DoingType.valueOf("Success"));
        return record;
    }

    public void destrory() {

    }

    /**
     * 获取方案适用的组合信息
     */
    public void getPort() {
        // Reads the plan again to decide which ports apply. ports is replaced by the key set of
        // the returned map, so that map must not be null.
        DispatchManager dispatchManager =
            dispatchService.getPlanInfo(planCode);
        Map<String, String> map = null;
        // When the plan applies to all ports (case-insensitive), the posts of the plan's modifier
        // are joined with a comma after each code, passed through delLastSplitMark and used with
        // the modifier to find the ports. A failed post lookup is logged and an empty post string
        // is used.
        if ("all".equalsIgnoreCase(dispatchManager.getC_APPLY_PORT())) {
            // 适用全部組合
            // 先查询modifier创建人的岗位，然后组合后得到对应的组合
            IPostDataService postDataService =
                YssServiceFactory.getInstance()
                    .createService(IPostDataService.class);
            List<Post> postList = null;
            try {
                postList = postDataService.getByUser(dispatchManager.getModifier());
            } catch (Exception e) {
                logger.log(e.getMessage(), e);
            }
            StringBuffer buff = new StringBuffer();
            if (postList != null) {
                for (Post post : postList) {
                    buff.append(post.getC_POST_CODE()).append(",");
                }
            }
            StringUtil.delLastSplitMark(buff, ",");
            map =
                dispatchService.getPortCodeByUserAndPost(
                    dispatchManager.getModifier(), buff.toString());
        } else {
            // Otherwise the ports come from the plan's own port assignment.
            map = dispatchService.getPortCodeByPlan(planCode);
        }
        ports = new ArrayList<>();
        ports.addAll(map.keySet());
    }

    public void getItems() {
    }

    /**
     * Stores the trigger's operation record id, later used in the root record, the record pool
     * lookup and nested tasks, and returns an empty parameter map.
     */
    @Override
    public HashMap<String, Object> buildParams(String execOperCode)
        throws Exception {
        this.execOperCode = execOperCode;
        return new HashMap<>();
    }

    /**
     * 校验方案是否可用
     */
    private boolean checkScheme() throws Exception {
        // checkPlanEnable returns text, and only a case-insensitive true enables the plan. Null,
        // any other text or an exception gives false.
        boolean bCheck = false;
        try {
            try {
                bCheck = Boolean.parseBoolean(dispatchService.checkPlanEnable(planCode));
                if(!bCheck) {
                    logger.log("任务校验结果：" + bCheck);
                }
            } catch (Exception ex) {
                logger.log("任务校验结果失败：" + ex.getMessage());
                bCheck = false;
            }

        } finally {
        }
        logger.log("任务校验结果返回：" + bCheck);
        return bCheck;
    }

    /**
     * 获取功能与插件的对应关系
     */
    private HashMap<String, Param> getFunMap() throws ServiceException {
        // The task item is found by this bundle's symbolic name without anything after a
        // semicolon. This needs the class to be loaded by the OSGi DefaultClassLoader.
        HashMap<String, Param> map = new HashMap<String, Param>();
        TaskItem taskItem = taskItemService.getTaskItem(((DefaultClassLoader) getClass().getClassLoader()).getBundle().getSymbolicName().split(";")[0], "dispatchExecute");
        if (taskItem != null && taskItem.getParamMeta() != null) {
            for (Param param : taskItem.getParamMeta()) {
                // Param keys lose everything up to the first underscore, so X_ABC_DEF becomes
                // ABC_DEF to match the funCode taken from listMap keys. A later param with the
                // same stripped key replaces an earlier one.
                map.put(param.getKey().substring(param.getKey().indexOf("_") + 1, param.getKey().length()), param);
            }
        }

        return map;
    }

    /**
     * Adds one result per record under the function's code and name, mapping Fail, Success and
     * Warn. Any other doing type adds nothing.
     */
    private void collectDispatchResult(List<BEN_RECORD> recordList,
        DispatchResult dispatchResult, String funCode, String funName) {
        for (BEN_RECORD record : recordList) {
            switch (record.getC_Doing_Type()) {
            case Fail:
                dispatchResult.addOneReult(funCode, funName, DispatchResult.ResultType.Fail);
                break;
            case Success:
                dispatchResult.addOneReult(funCode, funName,
                    DispatchResult.ResultType.Success);
                break;
            case Warn:
                dispatchResult.addOneReult(funCode, funName, DispatchResult.ResultType.Warn);
                break;
            default:
                break;
            }
        }
    }

    /**
     * @ClassName: SendThread
     * @Description: 异步发送调度结果邮件和短信的线程
     */
    class SendThread extends Thread {

        /**
         * Login captured by execute. run sets it on this thread's context so the mail and SMS
         * services run under it.
         */
        private LoggingInfo info = null;

        private DispatchResult dispatchResult;

        public SendThread(DispatchResult dispatchResult, LoggingInfo info) {
            this.info = info;
            this.dispatchResult = dispatchResult;
        }


        @Override
        public void run() {
            AppContext context = (AppContext) ContextFactory.getContext();
            context.setLocalLogInfo(info);
            sendMailAndSMS(dispatchResult);
        }

        /**
         * 发送邮件和短信
         */
        @SuppressWarnings("unchecked")
        private void sendMailAndSMS(DispatchResult result) {
            // Mail policies are those of function dispatchExecute whose DispatchMailPolicy
            // c_PLAN_LIST property matches this plan. planCode is read from the enclosing scheme
            // when the thread runs.
            try {
                // 根据不同的方案获取执行结果，执行邮件信息发送
                IMailPolicyService mailPolicyService =
                    YssServiceFactory.getInstance()
                        .createService(IMailPolicyService.class);
                List<String> planList = new ArrayList<String>();
                planList.add(planCode);
                List<BaseMailPolicy> mailList =
                    mailPolicyService.getPoliciesByFunAndPropInfo(
                        "dispatchExecute", "DispatchMailPolicy", "c_PLAN_LIST",
                        planList);
                if (mailList != null && mailList.size() > 0) {
                    ISendMailService sendMailService =
                        YssServiceFactory.getInstance()
                            .createService(ISendMailService.class);
                    for (BaseMailPolicy mailPolicy : mailList) {
                        // 判断是否需要发送（根据邮件设置的发送等级）
                        if (needSend(result, mailPolicy)) {
                            // 设置内容
                            mailPolicy.setC_CONTENT(result.createContent().replace(
                                "\r\n", "<br>"));
                            // Line breaks in the result text become <br> for mail, while SMS gets
                            // the text unchanged.
                            sendMailService.SendMail(mailPolicy);
                        }
                    }
                }

                // SMS policies have no send level, so every policy found for this plan gets the
                // full result text.
                ISMSPolicyService smsPolicySerivice =
                    YssServiceFactory.getInstance()
                        .createService(ISMSPolicyService.class);
                List<SMSPolicy> smsList =
                    smsPolicySerivice.getPoliciesByFunAndPlans(
                        "dispatchExecute", planList);
                if (smsList != null && smsList.size() > 0) {
                    ISendSMSService sendSMSService =
                        YssServiceFactory.getInstance()
                            .createService(ISendSMSService.class);
                    for (SMSPolicy smsPolicy : smsList) {
                        smsPolicy.setC_CONTENT(result.createContent());
                        sendSMSService.sendSMS(smsPolicy);
                    }
                }
            } catch (Exception e) {
                // Any exception stops sending at that point and is only logged, so the remaining
                // policies are not sent.
                logger.error(e.getMessage());
            }

        }

        /**
         * Level 2 sends when the result has a warning or error, level 3 only when it has an error,
         * and any other level sends nothing. Each policy passed in must be a DispatchMailPolicy
         * for the cast to succeed.
         */
        private boolean needSend(DispatchResult result,
            BaseMailPolicy mailPolicy) {
            boolean flag = false;
            if (mailPolicy instanceof BaseMailPolicy) {
                // 发送等级 （2：有警告或异常时发送，3：有异常时发送）
                DispatchMailPolicy dispatchMailPolicy =
                    (DispatchMailPolicy) mailPolicy;
                String level = dispatchMailPolicy.getC_SEND_LEVEL();
                if ("2".equalsIgnoreCase(level)) {
                    if (result.hasWarnOrError()) {
                        flag = true;
                    }

                } else if ("3".equalsIgnoreCase(level)) {
                    if (result.hasError()) {
                        flag = true;
                    }
                }
            } else {
                // 不应该到此
                logger.debug("策略类型["
                    + mailPolicy.getClass().getName()
                    + "]不是调度的策略，不予发送");
            }

            return flag;
        }
    }
}
