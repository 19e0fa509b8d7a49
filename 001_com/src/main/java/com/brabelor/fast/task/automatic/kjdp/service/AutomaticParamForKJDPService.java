/*
 * Holds per-user column and parameter settings for a board, read and written through one DAO built
 * in the constructor. Reads pass straight to that DAO, and a save refreshes the DPParamCache entry
 * for the current context user. copyParam clones one parameter set onto other users or post
 * members, saving each copy under the context's logged-in user code and restoring the caller's
 * code at the end. Two filters check each cell's process instance and keep items whose task status
 * is neither unStart nor running. queryAutoKjdpColProcessInfos groups process rows by column order
 * and fills in display text for dimension, ports and trigger.
 */
package com.brabelor.fast.task.automatic.kjdp.service;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.right.support.right.pojo.UserPost;
import com.brabelor.fast.right.support.right.service.IUserPostService;
import com.brabelor.fast.task.automatic.kjdp.dao.AutomaticParamForKJDPDao;
import com.brabelor.fast.task.automatic.kjdp.dao.AutomaticParamForKJDPSqlBuilder;
import com.brabelor.fast.task.automatic.util.AutomaticDimensionCacheHelper;
import com.brabelor.fast.task.client.automatic.msgpush.kjdp.KJDPRefreshConsumerExecutor;
import com.brabelor.fast.task.support.automatic.ConvertTgr;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpBaseparaVal;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpColData;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpColPortsVo;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpColumn;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpParam;
import com.brabelor.fast.task.support.automatic.kjdp.service.IAutomaticParamForKJDPService;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoRedoQueryParam;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.pojo.auto.TaskGroupPojo;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 描述：开机大盘参数配置服务层
 */
public class AutomaticParamForKJDPService extends ServiceBus<AutomaticParamForKJDPService>  implements IAutomaticParamForKJDPService {
    /**
     * Every query and save method in this class delegates to this one DAO instance.
     */
    private AutomaticParamForKJDPDao automaticParamForKJDPDao = null;
    public AutomaticParamForKJDPService() {
        super();
        automaticParamForKJDPDao = new AutomaticParamForKJDPDao(DbPoolFactory.getInstance()
                .getPool(), new AutomaticParamForKJDPSqlBuilder());
        // The same DAO is also stored in the `dao` field inherited from ServiceBus, so base-class
        // operations work on the same pool and SQL builder.
        dao = automaticParamForKJDPDao;
    }
    /**
     * 描述：查询开机大盘数据-列以及以列为单位的数据
     *
     * @param autoKjdpColumn ：传递列数据
     * @return: java.util.List<com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpColumn>
     */
    @Override
    public List<AutoKjdpColumn> queryAutoKjdpColumnByUserCodeAndType(AutoKjdpColumn autoKjdpColumn){
        return automaticParamForKJDPDao.queryAutoKjdpColumnByUserCodeAndType(autoKjdpColumn);
    }

    /**
     *描述: 获取用户流程信息 以及流程关联端口
     * @param userCode 用户ID
     * @param funCode 模块ID
     * @return java.util.List<com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpColPortsVo>
     */
    @Override
    public List<AutoKjdpColPortsVo> queryAutoKjdpColProcessPorts(String userCode, String funCode) {
        // The method works in three passes: collect the distinct select values per dimension type,
        // look up ports for each type in one batch cache call, then fill each row's ports map from
        // those lookups.
        List<AutoKjdpColPortsVo> autoKjdpColPortsVos = automaticParamForKJDPDao.queryAutoKjdpColProcessData(userCode, funCode);
        if(null != autoKjdpColPortsVos && autoKjdpColPortsVos.size() > 0){
                // The contains checks keep each code list free of duplicates, so each code is sent
                // to the cache lookup at most once.
                List<String> portCodes = new ArrayList<>();
                List<String> groupCodes = new ArrayList<>();
                List<String> assetCodes = new ArrayList<>();
                List<String> bussiCodes = new ArrayList<>();
                for (AutoKjdpColPortsVo autoKjdpColPortsVo : autoKjdpColPortsVos) {
                    String dimensionType = autoKjdpColPortsVo.getDataType();
                    String selectValue = autoKjdpColPortsVo.getSelectValue();
                    // Types "1" to "4" are matched case-insensitively. A row with any other type
                    // adds no code and later gets no ports.
                    if("1".equalsIgnoreCase(dimensionType)){
                        if(!portCodes.contains(selectValue)){
                            portCodes.add(selectValue);
                        }
                    }else if("2".equalsIgnoreCase(dimensionType)){
                        if(!groupCodes.contains(selectValue)){
                            groupCodes.add(selectValue);
                        }
                    }else if("3".equalsIgnoreCase(dimensionType)){
                        if(!assetCodes.contains(selectValue)){
                            assetCodes.add(selectValue);
                        }
                    }else if("4".equalsIgnoreCase(dimensionType)){
                        if(!bussiCodes.contains(selectValue)){
                            bussiCodes.add(selectValue);
                        }
                    }
                }
                // Each call maps a dimension code to its port list. An empty code list is still
                // passed through.
                Map<String, List<Port>> portDataMap = AutomaticDimensionCacheHelper.getPortListByDimensionCodeMap("1",portCodes);
                Map<String, List<Port>> groupDataMap = AutomaticDimensionCacheHelper.getPortListByDimensionCodeMap("2",groupCodes);
                Map<String, List<Port>> assetDataMap = AutomaticDimensionCacheHelper.getPortListByDimensionCodeMap("3",assetCodes);
                Map<String, List<Port>> bussiDataMap = AutomaticDimensionCacheHelper.getPortListByDimensionCodeMap("4",bussiCodes);
                for (AutoKjdpColPortsVo autoKjdpColPortsVo : autoKjdpColPortsVos) {
                    String dimensionType = autoKjdpColPortsVo.getDataType();
                    String selectValue = autoKjdpColPortsVo.getSelectValue();
                    List<Port> ports = new ArrayList<>();
                    // For type "1" only the first port of the looked-up list is used. Types "2",
                    // "3" and "4" add the whole list. The containsKey check guards the get calls
                    // against absent codes.
                    if("1".equalsIgnoreCase(dimensionType)){
                        if(portDataMap.containsKey(selectValue) && portDataMap.get(selectValue).size() > 0){
                            ports.add(portDataMap.get(selectValue).get(0));
                        }
                    }else if("2".equalsIgnoreCase(dimensionType)){
                        if(groupDataMap.containsKey(selectValue) && groupDataMap.get(selectValue).size() > 0){
                            ports.addAll(groupDataMap.get(selectValue));
                        }
                    }else if("3".equalsIgnoreCase(dimensionType)){
                        if(assetDataMap.containsKey(selectValue) && assetDataMap.get(selectValue).size() > 0){
                            ports.addAll(assetDataMap.get(selectValue));
                        }
                    }else if("4".equalsIgnoreCase(dimensionType)){
                        if(bussiDataMap.containsKey(selectValue) && bussiDataMap.get(selectValue).size() > 0){
                            ports.addAll(bussiDataMap.get(selectValue));
                        }
                    }
                    for (Port port : ports) {
                        // The map is keyed by port code, so the first name seen for a code wins.
                        // For example, a group whose list holds P1 twice yields one P1 entry, and
                        // entries already in the map are kept.
                        if(!autoKjdpColPortsVo.getPortsMap().containsKey(port.getC_PORT_CODE())){
                            autoKjdpColPortsVo.getPortsMap().put(port.getC_PORT_CODE(), port.getC_PORT_NAME_ST());
                        }
                    }
                }
        }
        // Returns the DAO's own list, with each row's ports map filled in. A null or empty DAO
        // result is returned unchanged.
        return autoKjdpColPortsVos;
    }

    /**
     * 描述：参数查询
     *
     * @param paraMap ：参数查询条件集合
     * @return: 返回数据对象
     */
    @Override
    public AutoKjdpParam queryParams(HashMap<String, String> paraMap){
        return automaticParamForKJDPDao.queryParams(paraMap);
    }

    /**
     * 描述：参数保存
     *
     * @param autoKjdpParam ：传递参数数据
     */
    @Override
    public String saveParams(AutoKjdpParam autoKjdpParam){
        String retInfo = "";
        try {
            // The cache key uses the context user code, not any user code inside autoKjdpParam.
            // copyParam relies on this when it switches the context user before each save.
            automaticParamForKJDPDao.saveParams(autoKjdpParam);
            String userCode ="";
            userCode = YssContextFactory.getInstance().getUserCode();
            // The key is the user code, then "@@##", then the param source. For example, user "u1"
            // with source "2" gives "u1@@##2".
            String key = userCode + "@@##";
            key += autoKjdpParam.getParamSource();

            // The cache is refreshed only after the save returns. If the save throws, the cached
            // entry is left as it was.
            CacheManager.getInstance().refreshByIds(CacheGroup.DPParamCache.toString(), Arrays.asList(key));

            retInfo = ReturnInfoGenerator.getOperOKStr(MvcConstant._CodeOperOK, "");
        }catch (Exception ex){
            String errorMess = "";
            errorMess =  ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeOperErr);
            throw new ErrorMessageException(ex,errorMess);
        }
        return retInfo;
    }

    /**
     * 描述：查询列数据
     *
     * @param paramMap ：参数查询条件集合
     */
    @Override
    public List<AutoKjdpColData> queryColTaskDataByParamMap(HashMap<String, String> paramMap){
        return automaticParamForKJDPDao.queryColTaskDataByParamMap(paramMap);
    }

    /**
     * 描述：查询基础参数
     *
     * @param userCode ：用户编码
     * @param funCode ：模块code
     */
    @Override
    public HashMap<String, String> queryBaseParamByUserCode(String userCode,String funCode){
        return automaticParamForKJDPDao.queryBaseParamByUserCode(userCode,funCode);
    }

    /**
     * 描述：查询用户拖入列数据
     *
     * @param columnIds ：列id
     */
    @Override
    @Deprecated
    public List<AutoKjdpColData> queryAutoKjdpColData(List<String> columnIds){
        // The logged-in user comes from the AppContext log info. If the log info is missing or its
        // user code is empty, an empty user code is passed to the DAO.
        AppContext context = (AppContext) ContextFactory.getContext();
        LoggingInfo info = context.getLogInfo();
        String userCode = "";
        if(info == null || StringUtil.IsNullOrEmpty(info.getLoggingUserCode())){
            userCode = "";
        }else{
            userCode = info.getLoggingUserCode();
        }
        return automaticParamForKJDPDao.queryAutoKjdpColData(columnIds,userCode);
    }

    /**
     * Same user resolution as the deprecated overload, with the module code also passed to the DAO
     * query.
     */
    @Override
    public List<AutoKjdpColData> queryAutoKjdpColData(List<String> columnIds, String funCode) {
        AppContext context = (AppContext) ContextFactory.getContext();
        LoggingInfo info = context.getLogInfo();
        String userCode = "";
        if (info == null || StringUtil.IsNullOrEmpty(info.getLoggingUserCode())) {
            userCode = "";
        } else {
            userCode = info.getLoggingUserCode();
        }
        return automaticParamForKJDPDao.queryAutoKjdpColData(columnIds, userCode,funCode);
    }

    @Override
    public String copyParam(AutoKjdpParam oriParam, String target, String targetType) {
        //解析用户/角色
        List<String> targetUserList = parseParams(target, targetType);
        //判断原参数是否存在。
        if(oriParam == null || oriParam.getBaseParamList() == null || oriParam.getBaseParamList().isEmpty()){
            // Reports a missing source configuration as a returned message rather than an
            // exception, so callers must inspect the string.
            return  "原用户还没配置参数。";
        }
        //获取当前登录的用户。
        String currentUserCode = YssContextFactory.getInstance().getUserCode();

        StringBuilder sb = new StringBuilder();
        //循环复制其他用户配置
        for (String user : targetUserList) {
            // The caller's own user code is skipped, compared case-insensitively, so the copy
            // never overwrites the caller's settings.
            if(user.equalsIgnoreCase(currentUserCode)){
                continue;
            }
            // A JSON round trip gives each target an independent copy, so rewriting user codes
            // below leaves oriParam and earlier copies untouched.
            AutoKjdpParam targetParam = JsonUtil.toBean(JsonUtil.toString(oriParam),AutoKjdpParam.class);
            // The context's logged-in user code is switched to the target before saving, because
            // saveParams builds its cache key from the context's user code. The line after the loop
            // sets it back to the caller.
            YssContextFactory.getInstance().getLogInfo().setLoggingUserCode(user);
            // Every base param value and column in the copy is re-owned by the target user.
            List<AutoKjdpBaseparaVal> baseParamList = targetParam.getBaseParamList();
            if(baseParamList != null) {
                for (AutoKjdpBaseparaVal autoKjdpBaseparaVal : baseParamList) {
                    autoKjdpBaseparaVal.setC_USER_CODE(user);
                }
            }
            List<AutoKjdpColumn> dataImportColSetList = targetParam.getDataImportColSetList();
            if(dataImportColSetList != null) {
                for (AutoKjdpColumn dataImportColSet : dataImportColSetList) {
                    dataImportColSet.setC_USER_CODE(user);
                    // Data-import columns are forced to type "2" and port-progress columns to type
                    // "1", whatever types the source columns had.
                    dataImportColSet.setC_TYPE("2");
                }
            }
            List<AutoKjdpColumn> portProgressColSetList = targetParam.getPortProgressColSetList();
            if(portProgressColSetList != null) {
                for (AutoKjdpColumn portProgressColSet : portProgressColSetList) {
                    portProgressColSet.setC_USER_CODE(user);
                    portProgressColSet.setC_TYPE("1");
                }
            }


            try{
                // A refresh for the user is queued only after its save succeeds.
                saveParams(targetParam);
                KJDPRefreshConsumerExecutor.getInstance().offer(user);
            }catch (Exception e){

                // A failed user is logged and recorded with a "|" separator, and the loop moves on
                // to the remaining users.
                logger.error("复制"+user+"出错。",e);
                sb.append(user).append("|");
            }

        }
        // Puts the caller's user code back into the shared context after all targets are
        // processed.
        YssContextFactory.getInstance().getLogInfo().setLoggingUserCode(currentUserCode);

        // Returns an empty string when every copy succeeds. For example, failures for u2 and u3
        // give "用户u2|u3|复制失败".
        return (sb.length() == 0 ? "" : ("用户"+sb.append("复制失败").toString()));
    }

    /**
     * Turns the target string into user codes. For type "2" it is a "|"-separated list of post
     * codes, and each post is expanded to its users with duplicates dropped. For any other type
     * the parts are taken as user codes directly, without de-duplication, so "a|b" gives [a, b].
     */
    private List<String> parseParams(String target, String targetType) {
        List<String> targetUserList = new ArrayList<>();

        IUserPostService userPostService = YssServiceFactory.getInstance()
                .createService(IUserPostService.class);

        if("2".equalsIgnoreCase(targetType)){
            // The pipe is escaped because String.split takes a regular expression.
            String[] posts = target.split("\\|");
            for (String post : posts) {
                List<UserPost> lstUserPost = userPostService.queryUserPost(post);
                if(lstUserPost != null && !lstUserPost.isEmpty()){
                    for (UserPost userPost : lstUserPost) {
                        if(!targetUserList.contains(userPost.getC_USER_CODE())){
                            targetUserList.add(userPost.getC_USER_CODE());
                        }
                    }
                }
            }
        }else{
            targetUserList.addAll(Arrays.asList(target.split("\\|")));
        }
        return targetUserList;
    }

    @Override
    public HashMap<String, String> queryAllPortProgressColBindMenu(String useCode, String funCode) {
        return automaticParamForKJDPDao.queryAllPortProgressColBindMenu(useCode,funCode);
    }

    /**
     *描述: 根据列id查询关联的流程
     * @param columnId  列id
     * @param funCode 模块code
     * @return java.util.List<java.lang.String>
     */
    @Override
    public List<String> queryProcessCodeByColumnId(String columnId, String funCode){
        return automaticParamForKJDPDao.queryProcessCodeByColumnId(columnId,funCode);
    }


    /**
     *描述: 根据传入的信息筛选出执行失败的数据项（状态既非未开始也非运行中）。
     *      无法获取到数据流程模板时，只记录log，不影响其他数据项的处理。
     * @param param  传入重做的参数信息
     * @return java.util.List<com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpColData>
     */
    @Override
    public List<AutoKjdpColData> filterFailCellData(AutoRedoQueryParam param){
        // Null or empty cell data, or an empty date or port code, is logged and answered with an
        // empty list.
        List<AutoKjdpColData> columnDatas = param.getColDatas();
        String date = param.getDate();
        String port = param.getPortCode();
        if(null == columnDatas || columnDatas.size() == 0 || StringUtil.IsNullOrEmpty(date) || StringUtil.IsNullOrEmpty(port)){
            logger.log("filterFailCellData 参数传入错误!");
            return new ArrayList<>();
        }
        List<AutoKjdpColData> filterData = new ArrayList<>();
        IProcessInstanceService instanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
        IAutomaticProcessService processService = YssServiceFactory.getInstance().createService(IAutomaticProcessService.class);
        //去除以userTask开头的数据项
        Iterator<AutoKjdpColData> iterator = columnDatas.iterator();
        while (iterator.hasNext()) {
            AutoKjdpColData next =  iterator.next();
            if (next.getC_DATA_CODE().startsWith("userTask")){
                iterator.remove();
            }
        }

        for (AutoKjdpColData autoKjdpColData : columnDatas) {
            //根据数据项前缀获取其归属的数据流程模板
            AutoProcess autoProcesse = processService.queryLastFlagProcesseByProcessCodeNoverson(autoKjdpColData.getC_DATA_CODE_P());
            if (null == autoProcesse){
                logger.log("filterFailCellData查询流程模板已不存在："+ autoKjdpColData.getC_DATA_CODE_P());
                continue;
            }
            //根据流程模板、单元格日期、组合获取运行实例id
            List<String> instData = instanceService
                    .queryRunningInstanceByDateAndProcessCodeAndPorts(autoProcesse.getProcessCode(),
                            date, new ArrayList<String>(){
                        {add(port);}
                    });
            // If no running instance is found, the item is dropped. Otherwise only the first
            // returned instance id is checked.
            if(instData.size() > 0){
                //根据最新实例id 判断是否存在数据项 及其状态
                String resStatus = instanceService.checkTaskActStatus(instData.get(0), autoKjdpColData.getC_DATA_CODE());
                //如果状态为 未开始、运行状态数据筛除掉
                if(!"unStart".equalsIgnoreCase(resStatus) && !"running".equalsIgnoreCase(resStatus)){
                    filterData.add(autoKjdpColData);
                }
            }
        }
        return filterData;
    }

    /**
     *描述: 获取已运行结束（状态既非未开始也非运行中）的列项
     * @param param  传入重做的参数信息
     * @return java.util.List<com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpColData>
     */
    @Override
    public List<AutoKjdpColData> filterSuccessCellData(AutoRedoQueryParam param){
        // Applies the same input checks, template lookup and status test as filterFailCellData. In
        // this code the only difference is that userTask-prefixed items are not removed first.
        List<AutoKjdpColData> columnDatas = param.getColDatas();
        String date = param.getDate();
        String port = param.getPortCode();
        if(null == columnDatas || columnDatas.size() == 0 || StringUtil.IsNullOrEmpty(date) || StringUtil.IsNullOrEmpty(port)){
            logger.log("filterFailCellData 参数传入错误!");
            return new ArrayList<>();
        }
        List<AutoKjdpColData> filterData = new ArrayList<>();
        IProcessInstanceService instanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
        IAutomaticProcessService processService = YssServiceFactory.getInstance().createService(IAutomaticProcessService.class);

        for (AutoKjdpColData autoKjdpColData : columnDatas) {
            //根据数据项前缀获取其归属的数据流程模板
            AutoProcess autoProcesse = processService.queryLastFlagProcesseByProcessCodeNoverson(autoKjdpColData.getC_DATA_CODE_P());
            if (null == autoProcesse){
                logger.log("filterFailCellData查询流程模板已不存在："+ autoKjdpColData.getC_DATA_CODE_P());
                continue;
            }
            //根据流程模板、单元格日期、组合获取运行实例id
            List<String> instData = instanceService
                    .queryRunningInstanceByDateAndProcessCodeAndPorts(autoProcesse.getProcessCode(),
                            date, new ArrayList<String>(){
                        {add(port);}
                    });
            if(instData.size() > 0){
                //根据最新实例id 判断是否存在数据项 及其状态
                String resStatus = instanceService.checkTaskActStatus(instData.get(0), autoKjdpColData.getC_DATA_CODE());
                //如果状态为 未开始、运行状态数据筛除掉
                if(!"unStart".equalsIgnoreCase(resStatus) && !"running".equalsIgnoreCase(resStatus)){
                    filterData.add(autoKjdpColData);
                }
            }
        }
        return filterData;
    }

    /**
     * 描述：查询用户拖入列数据的流程信息
     *
     * @param userCode
     */
    @Override
    public List<AutoKjdpColPortsVo> queryAutoKjdpColProcessInfos(String userCode, String funCode) {
        // First groups the DAO rows by nOrder, dropping a row whose process code, compared
        // case-insensitively, is already in that group. Then it builds one result entry per nOrder
        // that carries the first row's column id and name plus the group list, and rewrites each
        // row's display fields. The result follows HashMap key order, not nOrder order.
        HashMap<String, List<AutoKjdpColPortsVo>> nOrderProcMap = new HashMap<>();
        HashMap<String, AutoKjdpColPortsVo> nOrderProcResMap = new HashMap<>();
        List<AutoKjdpColPortsVo> autoKjdpColPortsVos = automaticParamForKJDPDao.queryAutoKjdpColProcessInfos(userCode, funCode);
        List<AutoKjdpColPortsVo> resList = new ArrayList<>();
        for (AutoKjdpColPortsVo autoKjdpColPortsVo : autoKjdpColPortsVos) {
            // nOrder becomes a string key here and is parsed back to an int when the result entry
            // is built.
            String orderKey = autoKjdpColPortsVo.getnOrder() + "";
            if (nOrderProcMap.containsKey(orderKey)) {
                boolean dupulicateProCode = false;
                for (AutoKjdpColPortsVo inVo : nOrderProcMap.get(orderKey)) {
                    if (inVo.getProcessCode().equalsIgnoreCase(autoKjdpColPortsVo.getProcessCode())) {
                        dupulicateProCode = true;
                        break;
                    }
                }
                if(dupulicateProCode){
                    continue;
                }
                nOrderProcMap.get(orderKey).add(autoKjdpColPortsVo);
            } else {
                List<AutoKjdpColPortsVo> voList = new ArrayList<>();
                voList.add(autoKjdpColPortsVo);
                nOrderProcMap.put(orderKey, voList);
            }
        }
        for (Map.Entry<String, List<AutoKjdpColPortsVo>> nOrderKjdpColPortsEntry : nOrderProcMap.entrySet()) {
            List<AutoKjdpColPortsVo> orderProcessList = nOrderKjdpColPortsEntry.getValue();
            String nOrder = nOrderKjdpColPortsEntry.getKey();
            //设置属性。
            if (!nOrderProcResMap.containsKey(nOrder)) {
                AutoKjdpColPortsVo resVo = new AutoKjdpColPortsVo();
                resVo.setnOrder(Integer.parseInt(nOrder));
                // Column id and name come from the first row kept for that order.
                resVo.setC_COL_ID(orderProcessList.get(0).getC_COL_ID());
                resVo.setC_COL_NAME(orderProcessList.get(0).getC_COL_NAME());
                resVo.setAutoKjdpColPortsVoList(orderProcessList);
                nOrderProcResMap.put(nOrder, resVo);
                resList.add(resVo);
            }
            for (AutoKjdpColPortsVo autoKjdpColPortsVo : orderProcessList) {
                // Rows whose process is absent from the cache keep their fields as read from the
                // DAO.
                AutoProcess cacheProc = AutomaticDimensionCacheHelper.getProcessFromCacheByProcCode(autoKjdpColPortsVo.getProcessCode());
                if(null == cacheProc){
                    continue;
                }
                //流程名称截取
                String processName = autoKjdpColPortsVo.getProcessName();
                // Names longer than 30 characters are cut to their first 24 characters plus
                // "......". A 35-character name therefore becomes 30 characters.
                if(processName.length() > 30){
                    processName = processName.substring(0, 24);
                    autoKjdpColPortsVo.setProcessName(processName+"......");
                }
                //处理维度信息
                //类型说明，2 群组  3 树形结构 4 业务范围  其他 组合
                String dimensionInfo="";
                String portInfo="";
                List<Port> procPortList = null;
                // Types "2", "3" and "4" take their port list from the dimension data list. Any
                // other type uses the process port list and is labelled as 组合.
                if("2".equalsIgnoreCase(cacheProc.getDataType())){
                    dimensionInfo +="群组 ";
                    procPortList = AutomaticDimensionCacheHelper.getDatasCodeNameList(autoKjdpColPortsVo.getProcessCode());
                    portInfo = handleInfoLength(portInfo,procPortList);
                }else if("3".equalsIgnoreCase(cacheProc.getDataType())){
                    dimensionInfo +="树形结构 ";
                    procPortList = AutomaticDimensionCacheHelper.getDatasCodeNameList(autoKjdpColPortsVo.getProcessCode());
                    portInfo = handleInfoLength(portInfo,procPortList);
                }else if("4".equalsIgnoreCase(cacheProc.getDataType())){//注意区分 业务范围 用户范围
                    dimensionInfo +="业务范围 ";
                    procPortList = AutomaticDimensionCacheHelper.getDatasCodeNameList(autoKjdpColPortsVo.getProcessCode());
                    portInfo = handleInfoLength(portInfo,procPortList);
                }else{
                    procPortList = AutomaticDimensionCacheHelper.getProcPortList(autoKjdpColPortsVo.getProcessCode());
                    dimensionInfo +="组合 ";
                    portInfo = handleInfoLength(portInfo,procPortList);
                }
                // The count is appended only when a list was returned, for example "群组 3 个" for a
                // group process with three entries.
                if(null != procPortList){
                    dimensionInfo +=procPortList.size() + " 个";
                }
                // The row's dataType and C_DATA_NAME fields are overwritten with display text,
                // replacing the raw values.
                autoKjdpColPortsVo.setDataType(dimensionInfo);
                autoKjdpColPortsVo.setC_DATA_NAME(portInfo);
                //触发类型
                String triggerType = "";
                // Trigger codes "1", "2" and "3" map to labels. Any other value, including null,
                // becomes 不触发.
                if("1".equalsIgnoreCase(autoKjdpColPortsVo.getTriggerType())){
                    triggerType += "定时";
                }else if("2".equalsIgnoreCase(autoKjdpColPortsVo.getTriggerType())){
                    triggerType += "由导入消息";
                }else if("3".equalsIgnoreCase(autoKjdpColPortsVo.getTriggerType())){
                    triggerType += "机器人消息";
                }else{
                    triggerType += "不触发";
                }
                //获取消息推送时刻表
                String scheduleRule = cacheProc.getC_SCHEDULE_RULE();
                // When the message-trigger flag is "1", the eight characters after the
                // 13-character marker "beginTime":" are appended. For example,
                // {"beginTime":"08:30:00"} adds " 08:30:00".
                if("1".equals(cacheProc.getMsgTriggerFlag())
                        && !StringUtil.IsNullOrEmpty(scheduleRule)
                        && scheduleRule.contains("beginTime")){
                    int indexTarget = scheduleRule.indexOf("\"beginTime\":\"");
                    triggerType += " " + StringUtil.substring(scheduleRule, indexTarget + 13, 8);
                }
                autoKjdpColPortsVo.setTriggerType(triggerType);
            }
        }
        return resList;
    }

    /**
     * 处理文字内容长度
     * @param portInfo
     * @param procPortList
     * @return
     */
    private String handleInfoLength(String portInfo,List<Port> procPortList) {
        //拼接端口信息，超过25个字符后不再追加。
        for(int i=0;procPortList != null && i<procPortList.size();i++){
            // Ports of data type PORT_TYPE contribute their code, and all others contribute their
            // name. Each entry is followed by a comma, and the loop stops once the text without
            // its trailing comma exceeds 25 characters.
            if("PORT_TYPE".equalsIgnoreCase(procPortList.get(i).getdATA_TYPE())){
                portInfo += procPortList.get(i).getC_PORT_CODE() + ",";
            }
            else {
                portInfo += procPortList.get(i).getC_PORT_NAME() + ",";
            }
            if((portInfo.length()-1) > 25){
                break;
            }
        }
        portInfo = StringUtil.delLastSplitMark(portInfo, ",");
        // Text still over 25 characters is cut to 19 characters plus "......", so the result is at
        // most 25 characters long.
        if(portInfo.length() > 25){
            portInfo = portInfo.substring(0,19);
            portInfo+= "......";
        }
        return portInfo;
    }

    /**
     * 根据task Pojo构建TriggerDesc对象，提供给调度中心
     * @param taskPojo
     */
    private List<TriggerDesc> convertTrigger(TaskGroupPojo taskPojo,AutoProcess autoProcess) throws Exception {
        // Builds a single-element list. Its trigger comes from ConvertTgr, is tied to the process
        // by setting the task description to the process id, and is marked with isRefBizEnd "Y".
        List<TriggerDesc> list = new ArrayList<TriggerDesc>();
        ConvertTgr cvtTgr = new ConvertTgr();
        TriggerDesc triDesc = cvtTgr.Convert(taskPojo);
        triDesc.setTaskDesc(autoProcess.getId());
        triDesc.setIsRefBizEnd("Y");

        list.add(triDesc);
        return list;
    }

    /**
     * 描述：查询基础参数
     *
     * @param userCode
     */
    @Override
    public HashMap<String, String> queryBaseParamByUserCode(String userCode) {
        // Uses "automaticKJDP" as the default module code.
        return queryBaseParamByUserCode(userCode,"automaticKJDP");
    }

    @Override
    public HashMap<String, String> queryAllPortProgressColBindMenu(String useCode) {
        // Uses the same default module code, "automaticKJDP", as the base-parameter overload
        // above.
        return queryAllPortProgressColBindMenu(useCode,"automaticKJDP");
    }
}
