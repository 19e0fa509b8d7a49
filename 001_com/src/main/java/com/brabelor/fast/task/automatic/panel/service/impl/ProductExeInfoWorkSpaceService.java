/*
 * Builds the data behind a product execution workspace: column headers, one status row per
 * automated port, task and log records for a second worksheet, and a tree of process instances.
 * The DAO created in the constructor supplies each port's configured task columns and the statuses
 * already recorded for an execution date. getTargetPort narrows those ports to the ones whose
 * state matches the configured automation states. The port tree from the port service then decides
 * which rows appear and in what order, and status rows can be filtered by a requested result.
 * Service handles are created on first use and reused, and log lookups fan out to a shared thread
 * pool.
 */
package com.brabelor.fast.task.automatic.panel.service.impl;

import com.brabelor.fast.task.activator.TaskActivator;
import com.brabelor.fast.task.automatic.ExecutorPools;
import com.brabelor.fast.task.automatic.panel.dao.ProductExeInfoDao;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.panel.pojo.ProductExeColSetPojo;
import com.brabelor.fast.task.support.automatic.panel.pojo.ProductExeInfoPojo;
import com.brabelor.fast.task.support.automatic.panel.pojo.ProductExeInfoVo;
import com.brabelor.fast.task.support.automatic.panel.pojo.TaskResultPojo;
import com.brabelor.fast.task.support.automatic.panel.service.IProductExeInfoWorkSpaceService;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.service.IAutoGloabParamValService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IInstanceManagerServiceNew;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.commonInfo.service.IFastPortService;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.mvc.service.ServiceAssistance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * <p>
 * Description: 产品执行信息
 * </p>
 */
public class ProductExeInfoWorkSpaceService extends ServiceBus<ProductExeInfoWorkSpaceService>
        implements IProductExeInfoWorkSpaceService {
    // 注册service的dao
    private ProductExeInfoDao serviceDao = null;

    // 基础方法 START

    /**
     * 构造函数内部初始化dao，注册dao。不可删除
     */
    public ProductExeInfoWorkSpaceService() {
        // The framework's shared connection pool backs the DAO, and assigning it to the inherited
        // dao field lets the base ServiceBus work with the same instance that the business methods
        // use through serviceDao.
        this.serviceDao = new ProductExeInfoDao(DbPoolFactory.getInstance().getPool(), null);
        this.dao = this.serviceDao;
    }

    // 基础方法 END;

    // 业务方法 START

    private IAutoGloabParamValService portStateService = null;
    /**
     * Both service handles start null and are created on first use by the methods below, then
     * reused by later calls on the same instance.
     */
    private IFastPortService portDataService = null;

    /**
     * Returns the subset of portCodeList whose ports are in one of the automation states from
     * queryAutoProductStateParams. An empty input, an empty state list or no matching ports gives
     * an empty list, and callers then treat every port as excluded.
     */
    private List<String> getTargetPort(List<String> portCodeList) {
        List<String> returnList = new ArrayList<String>();
        if (portCodeList == null || portCodeList.size() == 0) {
            return returnList;
        }

        if (portStateService == null) {
            portStateService = YssServiceFactory
                    .getInstance().createService(IAutoGloabParamValService.class);
        }
        if (portDataService == null) {
            portDataService = YssServiceFactory
                    .getInstance().createService(IFastPortService.class);
        }
        
        List<String> portStateList = portStateService.queryAutoProductStateParams();
        if (portStateList == null || portStateList.size() == 0) {
            return returnList;
        }

        // The port service does the matching, so the result holds only codes it returns, in its
        // order, and never a code outside portCodeList.
        List<Port> portList = portDataService.queryPort(portCodeList, portStateList);
        if (portList == null || portList.size() == 0) {
            return returnList;
        }

        for (Port info : portList) {
            returnList.add(info.getC_PORT_CODE());
        }

        return returnList;
    }

    /**
     * 查询所有组合任务列，但数据不完整
     * 
     * @param exeDate
     * @param execResults
     * @param wsCode
     * @param showBizDate
     */
    @Override
    public ProductExeInfoVo queryAllAutoConfigByExeDate(String exeDate,
            String execResults, String wsCode, String showBizDate) {

        // Heads and the pcMap are always set, but psMap is filled only when at least one port has
        // configured columns.
        ProductExeInfoVo objProductExeInfoVo = new ProductExeInfoVo();

        if (StringUtil.IsNullOrEmpty(wsCode)) {
            wsCode = "productExeInfoWs";
        }

        // 增加列头
        objProductExeInfoVo.setHeadKeyList(this
                .queryListHeader(wsCode, showBizDate));
        objProductExeInfoVo.setMenuId("productExeInfoWs");

        // The DAO fills this map while it reads the column configuration, so it must be attached
        // to the result after that call, not before.
        HashMap<String, List<String>> portProcessMap = new HashMap<String, List<String>>();


        objProductExeInfoVo.setPcMap(serviceDao
                .queryAllAutoConfigByExeDate(exeDate,wsCode,portProcessMap));

        objProductExeInfoVo.setPortProcessMap(portProcessMap);

        if (objProductExeInfoVo.getPcMap() == null
                || objProductExeInfoVo.getPcMap().isEmpty()) {
            return objProductExeInfoVo;
        }

        // The VO's own tempMap is handed over so that the DAO can record each port's business
        // dates in it alongside the statuses.
        objProductExeInfoVo.setPsMap(this.serviceDao.queryAllCompleteConfigByExeDate(
                exeDate, wsCode, showBizDate, objProductExeInfoVo.getTempMap()));

        return objProductExeInfoVo;
    }

    /**
     * 查询执行日期下已存在的任务列执行状态
     * 
     * @param exeDate
     */
    public HashMap<String, HashMap<String, String>> queryAllCompleteConfigByExeDate(
            String exeDate, String wsCode, String showBizDate,
            HashMap<String, List<String>> tempMap) {
        // Plain pass-through; tempMap is an output parameter the DAO fills with business dates per
        // port.
        return this.serviceDao.queryAllCompleteConfigByExeDate(exeDate,
                wsCode, showBizDate, tempMap);
    }

    /**
     * 查询组合
     * 
     * @param exeDate
     * @param execResults
     */
    @Override
    public QueryRes queryProductExeInfo(String exeDate, String execResults, String wsCode, String showBizDate) {
        // Assembles one row per grouping node and per automated port for exeDate, then optionally
        // keeps only rows whose result matches execResults.
        QueryRes res = new QueryRes();
        
        if(StringUtil.IsNullOrEmpty(wsCode)) {
            wsCode = "productExeInfoWs";
        }
        
        // 增加列
        res.setHeadKeyList(this.queryListHeader(wsCode, showBizDate));
        res.setMenuId("productExeInfoWs");
        
        if (portDataService == null) {
            portDataService = YssServiceFactory
                    .getInstance().createService(IFastPortService.class);
        }
        
        HashMap<String, String> req = new HashMap<String, String>();
        req.put("C_USER_CODE", YssContextFactory.getInstance().getUserCode());
        req.put("C_FUN_CODE", "autoProcessInsMgr");// 入参时固定编码
        // The display type is read for the fixed function code, so the tree shape follows the
        // current user's setting for the instance manager screen.
        String treeType = portDataService.getShowType(req);

        HashMap<String, List<String>> portProcessMap = new HashMap<String, List<String>>();

        // 先查出设定的需要automatic的组合以及他的任务列
        HashMap<String, List<String>> pcMap = this.serviceDao
                .queryAllAutoConfigByExeDate(exeDate,wsCode, portProcessMap);
        
        // If no port has configured columns, an empty data list is returned with the headers still
        // set.
        List<BasePojo> returnList = new ArrayList<BasePojo>();
        
        if (pcMap == null || pcMap.isEmpty()) {
            // 产品列表做为返回值
            res.setDataList(returnList);

            return res;
        }

        // Filled by the DAO with the business dates found per port, and read below when
        // showBizDate is "true".
        HashMap<String, List<String>> tempMap = new HashMap<String, List<String>>();

        // 再查出此exedate中已经存在的信息
        HashMap<String, HashMap<String, String>> psMap = this.serviceDao
                .queryAllCompleteConfigByExeDate(exeDate, wsCode, showBizDate,
                        tempMap);

        // Only ports that have a column configuration are checked against the automation states.
        List<String> toDoPortList = new ArrayList<String>(pcMap.keySet());

        List<String> targetPortList = this.getTargetPort(toDoPortList);

        // 查询portdata的组合列表，并转化后保存
        if (portDataService == null) {
            portDataService = YssServiceFactory
                    .getInstance().createService(IFastPortService.class);
        }

        // A display type of ASS is sent as an empty type, and any other type is passed through
        // unchanged. If no nodes come back, the result keeps only its headers and menu id, with no
        // data list set.
        List<Port> data = portDataService.doPortFilter("true", "", "",
                "ASS".equalsIgnoreCase(treeType) ? "" : treeType);

        if (data == null || data.isEmpty()) {
            return res;
        }

        
        for (Port info : data) {
            ProductExeInfoPojo addInfo = null;
            // Port nodes become status rows only if they are both configured in pcMap and in an
            // automation state. Every other node type is added as a type "1" row with no status,
            // so the tree keeps its grouping levels.
            if ("PORT_TYPE".equalsIgnoreCase(info.getdATA_TYPE())) {
                if (pcMap.containsKey(info.getC_PORT_CODE())) { // 存在这个组合列的设定
                    if (!targetPortList.contains(info.getC_PORT_CODE())) {
                        continue;
                    }
                } else {
                    // 如果不包含，说明该组合不需要进行自动化
                    continue;
                }

                if (!StringUtil.IsNullOrEmpty(showBizDate)
                        && "true".equalsIgnoreCase(showBizDate)) {
                    // With business dates shown, a port gets one row per recorded date, keyed as
                    // code$$date to match psMap, for example P1$$20240105. A port with no recorded
                    // date falls back to a single row keyed by its code.
                    if (tempMap.containsKey(info.getC_PORT_CODE())) {
                        for (String bizDate : tempMap.get(info
                                .getC_PORT_CODE())) {
                            String key = info.getC_PORT_CODE().concat("$$")
                                    .concat(bizDate);
                            buildProductExeInfoList(pcMap, psMap, info,
                                    key, returnList, exeDate, bizDate);
                        }

                    } else {
                        String key = info.getC_PORT_CODE();
                        buildProductExeInfoList(pcMap, psMap, info, key,
                                returnList, exeDate, "");
                    }
                } else {
                    String key = info.getC_PORT_CODE();
                    buildProductExeInfoList(pcMap, psMap, info, key,
                            returnList, exeDate, "");
                }
            } else {
                addInfo = new ProductExeInfoPojo();
                addInfo.setProductType("1");
                addInfo.setProductCode(info.getC_PORT_CODE());
                addInfo.setProductCodeP(info.getC_PORT_CODE_P());
                addInfo.setProductName(info.getC_PORT_NAME_ST());
                returnList.add(addInfo);
            }
        }

        // The filter runs after all rows are built, so grouping rows are kept even when none of
        // their ports survive.
        this.rebuildReturnList(returnList, execResults);

        // 产品列表做为返回值
        res.setDataList(returnList);

        return res;
    }

    /**
     * Builds one type "0" row for a port, mapping each configured column to its status found in
     * psMap under key, or to "0" when no status is recorded.
     */
    private void buildProductExeInfoList(
            HashMap<String, List<String>> pcMap,
            HashMap<String, HashMap<String, String>> psMap, Port info,
            String key, List<BasePojo> returnList, String exeDate , String bizDate) {
        ProductExeInfoPojo addInfo = new ProductExeInfoPojo();
        addInfo.setProductType("0");
        addInfo.setProductCode(info.getC_PORT_CODE());
        addInfo.setProductCodeP(info.getC_PORT_CODE_P());
        addInfo.setProductName(info.getC_PORT_NAME_ST());
        addInfo.setExeDate(exeDate);
        if (!StringUtil.IsNullOrEmpty(bizDate)) {
            addInfo.setBizDate(bizDate);
        }     

        int pendingCount = 0;
        StringBuffer buf = new StringBuffer();
        HashMap<String, String> tmpMap = new HashMap<String, String>();
        // The column list comes from pcMap, so the caller must only pass ports that pcMap
        // contains.
        for (String colCode : pcMap.get(info.getC_PORT_CODE())) {
            if (psMap != null && !psMap.isEmpty()) { // 数据库中此日期已经有组合的执行记录
                if (psMap.containsKey(key)
                        && psMap.get(key).containsKey(colCode)) {
                    String status = psMap.get(key).get(colCode);

                    tmpMap.put(colCode, status);
                    // Each label is added at most once, in the order first seen. A recorded status
                    // other than the three codes is stored in the column map but adds no label.
                    if ("100000".equalsIgnoreCase(status)
                            && !buf.toString().contains("Fail")) {
                        buf.append("Fail,");
                    } else if ("200000".equalsIgnoreCase(status)
                            && !buf.toString().contains("Warning")) {
                        buf.append("Warning,");
                    } else if ("000000".equalsIgnoreCase(status)
                            && !buf.toString().contains("Success")) {
                        buf.append("Success,");
                    }
                    
                } else { // 一个都不存在的话代表没在跑
                    tmpMap.put(colCode, "0");
                    pendingCount++;
                }
            } else { // 一个都不存在的话代表没在跑
                tmpMap.put(colCode, "0");
                pendingCount++;
            }
        }

        // For example, columns A, B and C with A=100000, B=000000 and C missing give a size of 3
        // and a pending count of 1, so the status becomes "Fail,Success,". If all three were
        // missing, it would be "Pending".
        if (tmpMap.size() == pendingCount) {
            addInfo.setExeStatus("Pending");
        } else {
            addInfo.setExeStatus(buf.toString());
        }
        addInfo.setExeResult(tmpMap);

        returnList.add(addInfo);        
    }

    /**
     * Filters rows in place by the requested results, and does nothing when execResults is null or
     * empty.
     */
    private void rebuildReturnList(List<BasePojo> returnList,
            String execResults) {
        if (!StringUtil.IsNullOrEmpty(execResults)) { // 筛选状态
            Iterator<BasePojo> listIt = returnList.iterator();
            while (listIt.hasNext()) {
                // Every row built above is a ProductExeInfoPojo, so the cast holds. Null entries
                // are dropped.
                ProductExeInfoPojo pojo = (ProductExeInfoPojo) listIt.next();
                if (pojo == null) {
                    listIt.remove();
                    continue;
                }

                // Rows with no status, such as grouping rows, are always kept.
                if (!StringUtil.IsNullOrEmpty(pojo.getExeStatus())) {
                    // String.split drops the trailing empty piece, so "Fail,Success," yields Fail
                    // and Success.
                    String[] splitStr = pojo.getExeStatus().split(",");

                    boolean isRemove = true;

                    for (String str : splitStr) {
                        // This is a substring test on the whole request. For example, execResults
                        // "Fail,Pending" keeps a "Fail,Success," row, because it contains Fail.
                        if (execResults.contains(str)) {
                            isRemove = false;
                            break;
                        }
                    }

                    if (isRemove) {
                        listIt.remove();
                    }
                }
            }
        }
    }

    /**
     * 查询列头
     * 
     * @return
     */
    private List<HeadKey> queryListHeader(String wsCode, String showBizDate) {

        return this.serviceDao.queryListHeader(wsCode, showBizDate);
    }

    /**
     * 查询worksheet二的所有数据
     * 
     * @param portCode
     * @param colCode
     * @param exeDate
     */
    @Override
    public List<TaskResultPojo> queryData(String portCode, String colCode,
            String exeDate, String bizDate) {

        // An empty port code returns an empty list instead of querying every port.
        if (StringUtil.IsNullOrEmpty(portCode)) {
            return new ArrayList<>();
        }

        return this.serviceDao.queryTaskData(bizDate, exeDate, colCode,
                Arrays.asList(portCode), "productExeInfoWs");
    }

    /**
     * 前端worksheet2点击task时，后台查询task日志使用
     *
     * @param portList 组合
     * @param colcode  任务列
     * @param exeDate  执行日期
     * @return
     */
    @Override
    public List<BEN_RECORD> queryDataforWs2(List<String> portList,
            String colcode, String exeDate) {
        // Returns one "Task" record per task of the given ports, followed, when the task count is
        // small enough, by each task's log records fetched in parallel.
        List<BEN_RECORD> returnList = new ArrayList<>();
        if (portList == null || portList.size() == 0) {
            return returnList;
        }

        List<TaskResultPojo> tmpList = this.serviceDao.queryTaskData("", exeDate, colcode,
                portList, "productExeInfoWs2");
        if (tmpList == null || tmpList.size() == 0) {
            return returnList;
        }

        // 获取一下task的数据，task数量小于线程池最大线程数时用多线程查询日志，否则只返回task数据
        String secondQuery = "false";
        // Integer division is above zero once the task count reaches the pool's maximum thread
        // count. For example, with 10 threads, 25 tasks give 2, so only task records are returned,
        // while 5 tasks give 0, so logs are fetched.
        if (tmpList.size() / ExecutorPools.taskQueryPool.getMaxThreads() > 0) {
            secondQuery = "true";
        }

        for (TaskResultPojo info : tmpList) {
            try {
                BEN_RECORD b = new BEN_RECORD();
                // A task whose record cannot be built, for example from a business date that will
                // not convert, is logged and left out, and the rest still go through.
                b.setD_Trade(YssFun.toDate(info.getBizDate()));
                b.setProcessInstanceId(info.getProcessInstanceId());
                b.setTaskInstanceId(info.getTaskInstanceId());
                b.setC_Dispatch_ID(info.getProcessCode());
                // The task instance id doubles as the node code so that log rows can point back to
                // this record as their parent.
                b.setC_Node_Code(info.getTaskInstanceId());
                b.setC_Node_Code_P("[root]");
                b.setC_User_Code(info.getUserCode());
                b.setModifier(info.getUserCode());
                b.setC_Port_Code(info.getProductCode());
                b.setC_INSTANCE_NAME(info.getProcessName());
                b.setC_End_Time(info.getEndTime());
                b.setC_Diff_Time(info.getDuration());
                b.setC_Start_Time(info.getBeginTime());
                b.setC_Item_Code(info.getTaskId());
                b.setC_Item_Name(info.getNodeName());
                // The flag is copied into every record's result so the caller can tell whether
                // logs were included; "true" means they were not.
                b.setC_Result(secondQuery);
                b.setId("Task");

                returnList.add(b);
            } catch (Exception e) {
                logger.error("获取任务日志出错", e);
            }
        }

        if ("true".equalsIgnoreCase(secondQuery)) {
            return returnList; // 只返回task数据
        }

        // 处理多线程查询
        List<Future<List<BEN_RECORD>> > futures = new ArrayList<>();
        IAutomaticService autoService = YssServiceFactory
                .getInstance().createService(IAutomaticService.class);
        // One callable per task, so the logs come back in the same order as the tasks.
        for (TaskResultPojo info : tmpList) {
            // 去执行task下的task数据
            futures.add(ExecutorPools.taskQueryPool.submit(new InnerTaskLogQuery(info, autoService)));
        }

        for (Future<List<BEN_RECORD> > f : futures) {
            try {
                // Future.get blocks until that task finishes. The second get returns the same
                // completed result, and a null result adds nothing.
                if (f == null || f.get() == null) {
                    continue;
                }

                returnList.addAll(f.get());
            } catch (InterruptedException e) {
                // A failed or interrupted lookup is logged and only that task's logs are left out.
                logger.error("多线程获取任务日志出错", e);
            } catch (ExecutionException e) {
                logger.error("多线程获取任务日志出错", e);
            }
        }

        return returnList;
    }

    /**
     * Fetches the log records of one task, and relinks each record under the task's row in the
     * tree.
     */
    class InnerTaskLogQuery implements Callable<List<BEN_RECORD>> {
        private TaskResultPojo reqInfo;
        private IAutomaticService autoService;

        public InnerTaskLogQuery(TaskResultPojo req, IAutomaticService auto) {
            this.reqInfo = req;
            this.autoService = auto;
        }

        @Override
        public List<BEN_RECORD> call() throws Exception {
            List<BEN_RECORD> returnList = autoService.queryTaskLog(
                    reqInfo.getProcessCode(), reqInfo.getProcessInstanceId(),
                    reqInfo.getTaskInstanceId(), reqInfo.getTaskId());

            for (BEN_RECORD t : returnList) {
                t.setC_INSTANCE_NAME(reqInfo.getProcessName());
                // Parent node is the task instance id, which matches the task record's node code.
                // A fresh random UUID as the node code keeps every log row unique in the tree.
                t.setC_Node_Code_P(reqInfo.getTaskInstanceId());
                t.setC_Port_Code(reqInfo.getProductCode());
                t.setC_Node_Code(UUID.randomUUID().toString());
            }
            return returnList;
        }
    };

    /**
     * 查询指定parenttaskcode下的组合及本身的状态
     * @param exeDate 执行日期
     * @param taskCode 父任务编码
     * @return
     */
    @Override
    public HashMap<String, String> queryProdCompleteStatus(String exeDate,
             String taskCode) {
        // Keeps only the ports of the DAO's status map that are in an automation state, and gives
        // an empty map when none qualify.
        HashMap<String, String> map = this.serviceDao.queryProdCompleteStatus(exeDate, taskCode);
        List<String> portCodeList = new ArrayList<String>(map.keySet());
        List<String> targetPortList = this.getTargetPort(portCodeList);
        
        HashMap<String, String> returnMap = new HashMap<>();
        if(map.isEmpty() || targetPortList.size() == 0) {
            return returnMap;
        }
        
        for(String portCode : map.keySet()) {
            if(targetPortList.contains(portCode)) {
                returnMap.put(portCode, map.get(portCode));
            }
        }
        
        return returnMap;
    }

    /**
     * Static, so a single handle, created on first use, is shared by every instance of this
     * service.
     */
    private static IInstanceManagerServiceNew instService = null;
    /**
     * 获取组合对应的流程信息<br/>
     *
     * @param exeDate
     * @param portCodeList
     * @return
     */
    @Override
    public QueryRes queryInstanceData(String exeDate, List<String> portCodeList, String taskCode){
        // Any exception is logged by message only, and the result is returned with operRes "Fault"
        // and whatever headers were already set.
        QueryRes queryRes = new QueryRes();
        try {
            // 增加列头
            String menuId = "autoProcessInsMgr";
            queryRes.setHeadKeyList(ServiceAssistance.getListHead(menuId, TaskActivator.class));
            queryRes.setOperRes("Success");
            queryRes.setMenuId(menuId);

            List<BasePojo> dataList = new ArrayList<>();

            if (instService == null) {
                instService = YssServiceFactory
                        .getInstance().createService(IInstanceManagerServiceNew.class);
            }

            // The service handle is created before this check, so an empty port list still returns
            // headers with an empty data list.
            if(portCodeList == null || portCodeList.isEmpty()){
                queryRes.setDataList(dataList);
                return queryRes;
            }

            HashMap<String, Object> req = new HashMap<>();
            String type = "";
            IFastPortService ps = YssServiceFactory
                    .getInstance().createService(IFastPortService.class);

            // All ports are fetched with an empty type, and portMap indexes them by code so that
            // bound ports and their parents can be looked up.
            List<Port> data = ps.doPortFilter("true", "", "", type);
            Map<String, Port> portMap = new HashMap<String, Port>();
            if (data != null && ! data.isEmpty()) {
                for(Port port : data) {
                    portMap.put(port.getC_PORT_CODE(), port);
                }
            }
            req.put("EXE_DATE", exeDate);
            // Port codes are joined with "|" into one request parameter.
            req.put("PORT_CODES", AutomaticHepler.listToString(portCodeList, "|"));

            List<InstanceManager> basePojos = instService.queryMutiInstance(req);
            List<String> procList = this.serviceDao.queryUnCompEconfirm(exeDate, taskCode);
            // An instance is kept only if its process is in the DAO's list for exeDate and
            // taskCode, and it is bound to one of the requested ports.
            if(basePojos != null && !basePojos.isEmpty() && procList != null && ! procList.isEmpty()){//两边过滤
                for(InstanceManager info:basePojos){
                    if(procList.contains(info.getC_PROCESS_CODE()) && portCodeList.contains(info.getC_BIND_DATA())
                            ){
                        ((List) dataList).add(info);
                        Port port = portMap.get(info.getC_BIND_DATA());
                        // Only instances bound to a PORT_TYPE node get a parent code, which is
                        // what later drives the creation of ancestor rows.
                        if (port != null && "PORT_TYPE".equalsIgnoreCase(port.getdATA_TYPE())) {
                            info.setParentCode(port.getC_PORT_CODE_P());
                        }
                    }
                }
            }



            // Synthetic ancestor rows are appended after all real instances, so the list can be
            // displayed as a tree.
            dataList.addAll(generateParentObject(dataList, portMap));
            queryRes.setDataList(dataList);
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            queryRes.setOperRes("Fault");
        }

        return queryRes;
    }

    /**
     * The existParentCode set is shared across all instances, so an ancestor common to several
     * instances is generated only once.
     */
    private List<BasePojo> generateParentObject(List<BasePojo> basePojos,
            Map<String, Port> portMap) {
        List<BasePojo> results = new ArrayList<>();
        if (basePojos == null || basePojos.isEmpty()
                || portMap == null || portMap.isEmpty()) {
            return results;
        }
        // 排除重复生成父对象
        Set<String> existParentCode = new HashSet<>();
        for (BasePojo basePojo : basePojos) {
            InstanceManager info = (InstanceManager) basePojo;
            generateOne(info, portMap, results, existParentCode);
        }

        return results;
    }

    private void generateOne(InstanceManager info, Map<String, Port> portMap,
            List<BasePojo> results, Set<String> existParentCode) {
        // Recursion stops when the parent code parses as an integer, was already generated, or is
        // not a known port.
        if (StringUtil.isInteger(info.getParentCode())) {
            return;
        }
        if (existParentCode.contains(info.getParentCode())) {
            return;
        }
        if (!portMap.containsKey(info.getParentCode())) {
            return;
        }

        // Also stops when an instance names itself as its parent, which would otherwise recurse
        // without end.
        if (info.getC_INSTANCE_ID().equalsIgnoreCase(info.getParentCode())) {
            return;   // 继续递归会导致死循环
        }
        Port parentPort = portMap.get(info.getParentCode());
        // The placeholder row copies only the code, name and parent code of the port, and leaves
        // every other field blank or at 1, so it holds no process data of its own.
        InstanceManager parentInfo = new InstanceManager();
        parentInfo.setC_INSTANCE_ID(parentPort.getC_PORT_CODE());
        parentInfo.setC_INSTANCE_NAME(parentPort.getC_PORT_NAME_ST());
        parentInfo.setC_PROCESS_CODE("");
        parentInfo.setC_PROCESS_CODE_NOVERSION("");
        parentInfo.setC_BIND_DATA(parentPort.getC_PORT_CODE());
        parentInfo.setC_RESULT("");
        parentInfo.setC_STATUS("");
        parentInfo.setC_USER_CODE("");
        parentInfo.setCompCount(0);
        parentInfo.setCurTaskId("");
        parentInfo.setCurTaskName("");
        parentInfo.setDataType("PROCESS");
        parentInfo.setN_BATCH_COUNT(1);
        parentInfo.setN_EXE_COUNT(1);
        parentInfo.setProcessPercent("");
        parentInfo.setProcessPercentStr("");
        parentInfo.setStartType("1");
        parentInfo.setParentCode(parentPort.getC_PORT_CODE_P());
        ((List) results).add(parentInfo);
        existParentCode.add(parentPort.getC_PORT_CODE());

        // Climbs one level per call. For example, P1 under G1, G1 under G2, and G2's parent not in
        // portMap gives rows G1 and G2. A later instance under G1 then adds nothing.
        generateOne(parentInfo, portMap, results, existParentCode);
    }

    @Override
    public List<ProductExeColSetPojo> queryProductExeColSetTypeInfo(String wsCode) {
        return this.serviceDao.queryProductExeColSetTypeInfo(wsCode);
    }

    @Override
    public String updateProductExeColSetTypeInfo(List<ProductExeColSetPojo> dataList, String wsCode) {
        // Returns the framework's success string. Any DAO failure is rethrown as an
        // ErrorMessageException that carries the generic error message and keeps the original
        // exception as its cause.
        String retInfo = "";
        
        try{
        this.serviceDao.updateProductExeColSetTypeInfo(dataList, wsCode);
        retInfo = ReturnInfoGenerator.getOperOKStr(MvcConstant._CodeOperOK,"");
        
        }catch(Exception ex){
            
            String errorMess = "";
            errorMess = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeOperErr);
            throw new ErrorMessageException(ex, errorMess);
        }
        
        return retInfo;
    }

    @Override
    public TaskResultPojo querySuffixColumnData(ProductExeInfoPojo pojo) {
        return this.serviceDao.querySuffixColumnData(pojo);
    }

    // 业务方法 END;
}
