/*
 * Runs automated tests on request. It parses the business date or date range and resolves the
 * ports, from the request or from the user's posts. It then binds the user and post codes to the
 * thread's logging context before any work starts. For each day it runs the requested dispatch
 * functions through AutomateTestExecutor and then, in a second pass over the days, starts the
 * requested automatic processes. It emails results for the dispatch run only. The response carries
 * an execution id and either "Success" or "Failed" with a stack trace; any exception skips all
 * remaining work.
 */
package com.brabelor.fast.task.schedulingscheme.rest.service.impl;

import com.brabelor.fast.right.support.right.service.IUserPostService;
import com.brabelor.fast.task.schedulingscheme.rest.pojo.RequestParam;
import com.brabelor.fast.task.schedulingscheme.rest.pojo.ResponseParam;
import com.brabelor.fast.task.schedulingscheme.rest.service.IAutoTestSchedulerRestService;
import com.brabelor.fast.task.schedulingscheme.rest.util.AutomateTestExecutor;
import com.brabelor.fast.task.support.automatic.restful.pojo.ProcessParam;
import com.brabelor.fast.task.support.automatic.service.IAutomaticRestfulService;
import com.brabelor.fast.task.support.schedulingscheme.service.IDispatchManagerService;
import com.brabelor.framework.api.busoperservice.BizItem;
import com.brabelor.framework.api.busoperservice.IBizControlService;
import com.brabelor.framework.api.cache.ICacheRefreshDataService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.platform.support.dataservice.service.IPostDataService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class AutoTestSchedulerRestService implements IAutoTestSchedulerRestService {
    private Logger logger = LogManager.getLogger(AutoTestSchedulerRestService.class);
    /**
     * Reads the user and the user's post codes from the cache. If no codes are found, it refreshes
     * the POSTRIGHT and USERPOST caches and waits 30 seconds before reading again. Any failure is
     * logged and rethrown as a RuntimeException, which startAutoTest turns into a failed response.
     */
    private void setUserToThread(String userCode){
        try{
            AppContext context = (AppContext) ContextFactory.getContext();
            IUserDataService userDataService = YssServiceFactory.getInstance().createService(IUserDataService.class);
            User user = userDataService.getUserByCode(userCode);
            IUserPostService userService = YssServiceFactory.getInstance().createService(IUserPostService.class);
            List<String> postCodes = userService.getPostCodesByUserFromCache(userCode);
            //如果没有运行微服务，不从缓存中获取权限,则刷新缓存，获取权限
            if(postCodes==null||postCodes.size()==0){
                ICacheRefreshDataService cacheRefreshDataService= YssServiceFactory.getInstance().createService(ICacheRefreshDataService.class);
                cacheRefreshDataService.refresh(CacheGroup.POSTRIGHT.toString());
                cacheRefreshDataService.refresh(CacheGroup.USERPOST.toString());
                // The fixed 30-second pause gives the refresh time to fill the cache, and it
                // blocks the request thread for that whole time.
                Thread.sleep(30*1000);
                postCodes = userService.getPostCodesByUserFromCache(userCode);
            }
            LoggingInfo info = new LoggingInfo();

            info.setLoggingUserCode(userCode);
            info.setLogUser(user);
            info.setLoggingUserName(user.getC_USER_NAME());
            String postCodeStr = "SYSMGR";
            StringBuilder sb = new StringBuilder();
            boolean isFirst = true;
            // The flag puts commas only between codes, so ["A","B"] becomes "A,B"; "SYS" ignores
            // this string and keeps "SYSMGR".
            for(String postCode:postCodes){
                if (isFirst)
                    isFirst=false;
                else
                    sb.append(",");
                sb.append(postCode);
            }
            if(!userCode.equalsIgnoreCase("SYS")) postCodeStr = sb.toString();
            info.setLoggingPostCode(postCodeStr);
            info.setLoggingUserPostCode(postCodeStr);
            context.setLocalLogInfo(info);
        }catch (Exception ex){
            logger.error(ex.getMessage(), ex);
            throw new RuntimeException(ex);
        }
    }

    @Override
    public ResponseParam startAutoTest(RequestParam request) {
        ResponseParam wrapper = new ResponseParam();
        // One id per request, taken from the current milliseconds, is passed to every execution
        // and to the result email so their results can be grouped together.
        String executorId = System.currentTimeMillis()+"";
        try {
            Date bizDateStart = new Date();
            Date bizDateEnd = new Date();

            // "20170111" gives the same start and end date. "20170111-20171201" splits on "-", and
            // only the first two parts are used.
            if(!request.getBizDate().contains("-")){
                bizDateStart = YssFun.parseDate(request.getBizDate(),"yyyyMMdd");
                bizDateEnd = bizDateStart;
            } else {
                bizDateStart = YssFun.parseDate(request.getBizDate().split("-")[0],"yyyyMMdd");
                bizDateEnd = YssFun.parseDate(request.getBizDate().split("-")[1],"yyyyMMdd");
            }

            List<String> ports  = !StringUtil.IsNullOrEmpty(request.getPortCodes()) ?
                    Arrays.asList(request.getPortCodes().split("\\|")) : null;


            String userCode     = request.getUserCode();
            String emailObject  = request.getEmailObject();

            // The default user must be set before ports are resolved, because getPort looks up
            // posts by this code.
            if(StringUtil.IsNullOrEmptyT(userCode)){
                userCode = "SYS";
            }

            if(ports==null){
                ports   = getPort(userCode);
            }

            List<String> items  = !StringUtil.IsNullOrEmpty(request.getItems()) ?
                    Arrays.asList(request.getItems().split("\\|")) : null;

            List<String> processCodes = !StringUtil.IsNullOrEmpty(request.getProcessCode()) ?
                    Arrays.asList(request.getProcessCode().split("\\|")) : null;

            //给控制业务的微服务设置用户，否则用户权限不在，会导致无法影响数据
            this.setUserToThread(userCode);

            IBizControlService controlService = YssServiceFactory.getInstance().getSingletonService(IBizControlService.class);

            Calendar calendar = Calendar.getInstance();
            List<String> itemCodes;

            //执行注册在调度平台的任务
            if(items!=null){
                // Each pass resets the shared calendar to the current day and adds one day, so the
                // range 20170111-20170113 runs every item on three days. The process loop below
                // restarts from bizDateStart, so all dispatch days finish before any process
                // starts.
                for(Date dDate=bizDateStart;dDate.getTime()<=bizDateEnd.getTime();dDate=calendar.getTime()){
                    for(String item : items){
                        // Only the function code before ";" is used; getBizCodes then returns all
                        // qualifying items of that function, so "stockStats;T_TRADE_REPORT" runs
                        // every qualifying stockStats item.
                        String funCode = item.split(";")[0];
                        itemCodes = getBizCodes(controlService, funCode);
                        logger.info("开始执行的任务 {},执行的业务日期：{}, 执行ID: {}, 执行接口：{}, 执行组合：{}",
                                new Object[]{funCode,YssFun.formatDate(dDate, "yyyyMMdd"),executorId,itemCodes,ports});
                        AutomateTestExecutor.execute(executorId, funCode,itemCodes,ports,dDate);
                    }
                    calendar.setTime(dDate);
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                }
            }

            //执行注册在自动化任务的任务
            if(processCodes!=null){
                // Ports are joined with "|" and the trailing separator is removed, so ["P1","P2"]
                // becomes "P1|P2"; an empty port list gives an empty string.
                StringBuffer portCodes = new StringBuffer();
                for(String port : ports)
                    portCodes.append(port).append("|");
                if(portCodes.toString().endsWith("|")) portCodes.deleteCharAt(portCodes.length()-1);
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                for(Date dDate=bizDateStart;dDate.getTime()<=bizDateEnd.getTime();dDate=calendar.getTime()){
                    for(String process : processCodes){
                        logger.info("开始执行自动化任务 {},执行的业务日期：{}, 执行ID: {}, 执行组合：{}",
                                new Object[]{process,YssFun.formatDate(dDate, "yyyyMMdd"),executorId,ports});
                        // A new service instance is created for every process on every day.
                        IAutomaticRestfulService automaticRestfulService = YssServiceFactory.getInstance().createService(IAutomaticRestfulService.class);
                        ProcessParam param = new ProcessParam();
                        param.setProcessCode(process);
                        param.setExecDate(sf.format(dDate));
                        param.setExecUser(userCode);
                        param.setData(portCodes.toString());
                        automaticRestfulService.startProcess(param);
                    }
                    calendar.setTime(dDate);
                    calendar.add(Calendar.DAY_OF_YEAR,1);
                }
            }

            // Only dispatch runs are emailed; automatic processes started above produce no email
            // here.
            if(items!=null){
                //发送电子邮件
                AutomateTestExecutor.sendResultEmail(items, executorId,userCode,request.getSendTo(),request.getCopyTo(),emailObject);
            }
        } catch (Exception e) {
            // The failure text is the exception message followed by one stack frame per line,
            // separated by CRLF; the same execution id is still returned.
            StringBuffer buf = new StringBuffer(e.getMessage()+"\r\n");
            for(StackTraceElement stackTraceElement:e.getStackTrace())
                buf.append(stackTraceElement.toString()).append("\r\n");
            wrapper.setExecuteId(executorId);
            wrapper.setResult("Failed："+"\r\n"+buf.toString());
            wrapper.setResultMsg("任务执行失败");
            return wrapper;
        }
        wrapper.setExecuteId(executorId);
        wrapper.setResult("Success");
        wrapper.setResultMsg("执行完所有任务");
        return wrapper;
    }

    /**
     * Applies the same item filter as the activator's plan seeding, then appends the function code
     * itself. The list therefore always holds at least one entry; for example, qualifying items A
     * and B give [A, B, funCode].
     */
    private List<String> getBizCodes(IBizControlService controlService,String funCode){
        List<BizItem> lstItems = controlService.getBizAllItems(funCode,new ArrayList<>(0));
        List<String> itemCodes = new ArrayList<>();
        for(BizItem item : lstItems){
            if(item.getC_BizItem_Code_P().equalsIgnoreCase("[root]") || item.getN_Deatil() == 0) continue;
            if(item.getC_Fun_Code().equalsIgnoreCase("stockStats") ||
               !item.getC_BizItem_Code_P().equalsIgnoreCase(item.getC_Fun_Code()))
                itemCodes.add(item.getC_BizItem_Code());
        }
        itemCodes.add(funCode);
        return itemCodes;
    }

    /**
     * Joins the user's post codes with commas and removes the trailing comma. It returns the port
     * codes that getPortCodeByUserAndPost maps for that user and post string. If the post lookup
     * throws, the error is logged and an empty post string is passed on. The order of the result
     * follows the map's key set.
     */
    private List<String> getPort(String userCode){
        Map<String, String> map = null;
        IPostDataService postDataService = YssServiceFactory.getInstance().createService(IPostDataService.class);
        IDispatchManagerService dispatchService = YssServiceFactory.getInstance().getSingletonService(IDispatchManagerService.class);
        List<Post> postList = null;
        try {
            postList = postDataService.getByUser(userCode);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        StringBuffer buff = new StringBuffer();
        if (postList != null) {
            for (Post post : postList) {
                buff.append(post.getC_POST_CODE()).append(",");
            }
        }
        StringUtil.delLastSplitMark(buff, ",");
        map = dispatchService.getPortCodeByUserAndPost(userCode, buff.toString());
        List<String> ports = new ArrayList<>();
        ports.addAll(map.keySet());
        return ports;
    }

}
