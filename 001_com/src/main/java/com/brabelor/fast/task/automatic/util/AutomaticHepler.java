/*
 * Provides static helpers for the automatic-task scheduler: parameter map and list conversions,
 * business-date arithmetic against holiday calendars, interface-group and task-parameter lookups,
 * port selection, and invalid-node logging for nested sub-processes. getEndDate and getStartDate
 * dispatch on a dayType code, fetch a holiday list from IFastHolidayService and step day by day
 * with getDateByWorkDay, isLastDayOfMonth and getOtDayList. extractAllDataFromDimensionToTempTable
 * filters effective processes against the AUTOPRPCESS cache and builds port rows per process
 * through exOneProcessAsyn and execInsert. It runs them in parallel on the shared EXECUTOR when
 * more than one process remains, then batch-inserts the rows on the caller's connection. Most
 * lookups read process and task definitions from that same cache, so they return null or empty
 * results for anything not loaded there.
 */
package com.brabelor.fast.task.automatic.util;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.right.support.right.service.IFASTAuthorityService;
import com.brabelor.fast.task.automatic.ExecutorPools;
import com.brabelor.fast.task.automatic.OperLogType;
import com.brabelor.fast.task.client.automatic.msgpush.kjdp.AutomaticKJDPLogUtils;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.OTDayVo;
import com.brabelor.fast.task.support.automatic.pojo.OperLogBean;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutomaticOTDayService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticOperLogService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticPortMapService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskConfigParamService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.fast.task.support.task.support.pojo.AutomaticBaseTask;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.commonInfo.service.IFastHolidayService;
import com.brabelor.framework.api.commonInfo.service.IFastPortService;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.task.pojo.automatic.AutoIntVo;
import com.brabelor.framework.api.task.pojo.automatic.AutoSchemaVo;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.executor.StandardThreadExecutor;
import com.brabelor.uco.workflow.support.wf.designer.pojo.NodeDetails;
import com.brabelor.uco.workflow.support.wf.designer.pojo.NodeInfo;
import com.brabelor.uco.workflow.support.wf.designer.pojo.ProcessInfo;
import com.brabelor.uco.workflow.support.wf.designer.service.IProcDefService;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every member is static and the class is used directly; the static initializer below starts the
 * pool that extractAllDataFromDimensionToTempTable later submits work to.
 */
public class AutomaticHepler {

    /**
     * 日志
     */
    static Logger logger = LogManager.getLogger(AutomaticHepler.class);

    /**
     * 定时任务是否打开开关
     */
    static String autoEnable = null;

    /**
     * Shared pool for the per-process port extraction in extractAllDataFromDimensionToTempTable;
     * it is capped at 20 threads, keeps no idle spare threads, and is started once when the class
     * loads.
     */
    public static StandardThreadExecutor EXECUTOR = new StandardThreadExecutor();
    static {
        EXECUTOR.setMaxThreads(20);
        EXECUTOR.setMinSpareThreads(0);
        EXECUTOR.setNamePrefix("AutomaticHepler_POOL");
        try {
            // A start failure is only logged, so class loading still succeeds even if the pool
            // could not start.
            EXECUTOR.start();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Private constructor: the class holds only static helpers and is never instantiated.
     */
    private AutomaticHepler() {
        super();
    }

    /**
     * 是否开启定时任务
     * 
     * @return
     */
    public static boolean getAutoEnableFlag() {
        // The property is read only while the cached value is null or empty; a property set to an
        // empty string is therefore reread on every call and yields false each time.
        if (StringUtil.IsNullOrEmpty(autoEnable)) {
            PropertiesUtil propertiesUtil = new PropertiesUtil();
            try {
                // 在运行时的目录下获取自定义的配置文件
                Properties properties = propertiesUtil.getRuntimeProperties();
                // A missing property defaults to "true". If reading the runtime properties throws,
                // the exception is swallowed, autoEnable stays null, and this call returns false;
                // the next call tries again.
                autoEnable = String.valueOf(properties.getProperty("autoEnable", "true"));
            } catch (Exception e) {
            }
        }
        // Exact, case-sensitive match, so values such as "TRUE" or " true" count as disabled.
        return "true".equals(autoEnable);
    }

    /**
     * 把List<AutoSchemaVo>数据转换为Map
     * 
     * @param list
     * @return
     */
    public static HashMap<String, List<String>> changeAutoSchemaVoToMap(List<AutoSchemaVo> list) {
        // Maps each schema code to its interface codes, deduplicated in first-seen order; null or
        // empty input yields an empty map.
        HashMap<String, List<String>> returnMap = new HashMap<String, List<String>>();
        if (list == null || list.isEmpty()) {
            return returnMap;
        }

        logger.debug("即将要处理的数据为：" + JsonUtil.toString(list));

        for (AutoSchemaVo info : list) {
            // Schemas with no interfaces get no entry at all, not an empty list, so callers must
            // treat a missing key as no interfaces.
            if (info.getAutoIntList() == null || info.getAutoIntList().isEmpty()) {
                continue;
            }
            List<String> intList = new ArrayList<String>();
            for (AutoIntVo intInfo : info.getAutoIntList()) {
                if (!intList.contains(intInfo.getAutoIntCode())) {
                    intList.add(intInfo.getAutoIntCode());
                }
            }
            // A repeated schema code replaces the earlier entry, so only the last schema with that
            // code survives. Example: one schema S1 with interfaces A, B, A gives {S1=[A, B]}.
            returnMap.put(info.getSchemaCode(), intList);
        }
        return returnMap;
    }

    /**
     * 每个参数只取第一个值
     *
     * @param inParams
     * @return
     */
    public static HashMap<String, String> convertMap2(Map<String, List<String>> inParams) {
        // Keys whose list is null or empty are dropped and only the first value of each list is
        // kept. Example: {k=[x, y], e=[]} gives {k=x}.
        HashMap<String, String> objParams = new HashMap<String, String>();

        if (inParams != null) {
            for (Map.Entry<String, List<String>> param : inParams.entrySet()) {
                if (param.getValue() != null && param.getValue().size() > 0) {
                    objParams.put(param.getKey(), param.getValue().get(0));
                }

            }
        }

        return objParams;
    }

    /**
     * 每个参数的值用逗号拼接
     *
     * @param inParams
     * @return
     */
    public static HashMap<String, String> convertMap(Map<String, List<String>> inParams) {
        HashMap<String, String> objParams = new HashMap<String, String>();

        if (inParams != null) {
            for (Map.Entry<String, List<String>> param : inParams.entrySet()) {
                // Unlike convertMap2, every key is kept: a null list becomes "" through
                // listToString, and {k=[x, y]} becomes {k="x,y"}.
                objParams.put(param.getKey(), listToString(param.getValue(), null));
            }
        }

        return objParams;
    }

    /**
     * Wraps each value's toString in a one-element fixed-size list; values must be non-null
     * because toString is called directly. Example: {n=5} gives {n=["5"]}.
     */
    public static HashMap<String, List<String>> convertMap3(Map<String, Object> inParams) {
        HashMap<String, List<String>> objParams = new HashMap<String, List<String>>();

        if (inParams != null) {
            for (Map.Entry<String, Object> param : inParams.entrySet()) {
                objParams.put(param.getKey(), Arrays.asList(param.getValue().toString()));
            }
        }

        return objParams;
    }

    /**
     * <B>方法功能 :</B> 工作流参数转换 <br/>
     * <B>功能详细描述 :</B> <br/>
     * 
     * @param inParams
     * @return
     * @see
     */
    public static HashMap<String, String> convertWorkflowParamMap(Map<String, List<String>> inParams) {
        // Result holds only business parameters, each with its values joined by commas through
        // listToString.
        HashMap<String, String> objParams = new HashMap<String, String>();

        if (inParams != null) {
            for (Map.Entry<String, List<String>> param : inParams.entrySet()) {

                // 过滤特殊参数
                if (!param.getKey().equals(ParamConstants.TaskSchedulerDate.name())
                        && !param.getKey().equals(ParamConstants.ProcessCode.name())
                        && !param.getKey().equals(ParamConstants.Datas.name())
                        && !param.getKey().equals(ParamConstants.N_BATCH_COUNT.name())
                        && !param.getKey().equals(ParamConstants.ExecUser.name())
                        && !param.getKey().equals(ParamConstants.InputBeginDate.name())
                        && !param.getKey().equals(ParamConstants.EXECUTE_CODE.name())
                        && !param.getKey().equals(ParamConstants.C_BATCH_ID.name())
                        && !param.getKey().equals(ParamConstants.InputEndDate.name())
                        && !param.getKey().equals(ParamConstants.Date.name())
                        && !param.getKey().equals(ParamConstants.Exec_Type.name())
                        && !param.getKey().equals(ParamConstants.parentProcInstId.name())
                        && !param.getKey().equals(ParamConstants.parentTaskInstId.name())
                        && !param.getKey().equals(ParamConstants.mainProcInstId.name())
                        && !param.getKey().equals(ParamConstants.TaskSchedulerDate.name())) {
                    objParams.put(param.getKey(), listToString(param.getValue(), null));
                }
            }
        }

        return objParams;
    }

    public static String setToString(Set<String> inParams, String sepStr) {
        // Join order follows the set's iteration order, which for a HashSet is not defined; a null
        // set throws when the copy is built.
        return listToString(new ArrayList<String>(inParams), sepStr);
    }

    public static String listToString(List<String> inParams, String sepStr) {
        if (inParams == null) {
            // A null list gives "". A null or empty separator defaults to ",", and null elements
            // print as "null". Example: [a, b, c] with a null separator gives "a,b,c".
            return "";
        }

        if (StringUtil.IsNullOrEmpty(sepStr)) {
            sepStr = ",";
        }

        StringBuffer sbResult = new StringBuffer();
        for (int i = 0; i < inParams.size(); i++) {
            sbResult.append(inParams.get(i));
            // The separator is appended only between elements, never after the last one, so an
            // empty list also gives "".
            if (i < inParams.size() - 1) {
                sbResult.append(sepStr);
            }
        }
        return sbResult.toString();
    }

    /**
     * 过滤字符串
     * 
     * @param str
     * @return
     */
    public static String filterString(String str) {
        if (StringUtil.IsNullOrEmpty(str)) {
            // Null or empty input is returned as is, so the result can still be null.
            return str;
        }
        // Strips the listed ASCII and full-width punctuation, then trims; characters outside the
        // class, such as letters, digits, '-', '_' and inner spaces, stay. Example: " a-b_c! "
        // becomes "a-b_c".
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }
    
    public static List<String> listStringToList(String value, String sepStr) {
        List<String> returnList = new ArrayList<String>();
        // Empty input gives a new mutable list.
        if( StringUtil.IsNullOrEmpty(value)){
            return returnList;
        }
        if(StringUtil.IsNullOrEmpty(sepStr)){
            // The separator is a regular expression, so the default pipe must be escaped; a caller
            // passing "|" unescaped would split between every character.
            sepStr = "\\|";
        }
       // The split result comes from Arrays.asList and is fixed-size, so callers must not add to
       // or remove from it. Example: "A|B|" gives [A, B] because split drops trailing empty
       // strings.
       returnList = Arrays.asList(value.split(sepStr));
        return returnList;

    }

    /**
     * @param processInstances
     * @return
     */
    public static Map<String, List<ProcessInstance>> listToMap(List<ProcessInstance> processInstances) {

        HashMap<String, List<ProcessInstance>> objParams = new HashMap<String, List<ProcessInstance>>();

        // A null input list throws here; there is no empty-input guard as in the other converters.
        Iterator<ProcessInstance> iterator = processInstances.iterator();
        while (iterator.hasNext()) {
            ProcessInstance processInstance = iterator.next();

            // Groups instances by process code without version, keeping input order inside each
            // group.
            if (objParams.containsKey(processInstance.getC_PROCESS_CODE_NOVERSION())) {
                List<ProcessInstance> lst = objParams.get(processInstance.getC_PROCESS_CODE_NOVERSION());
                lst.add(processInstance);
            } else {
                List<ProcessInstance> lst = new ArrayList<ProcessInstance>();
                lst.add(processInstance);
                objParams.put(processInstance.getC_PROCESS_CODE_NOVERSION(), lst);
            }
        }
        return objParams;
    }

    public static Map<String, NodeInfo> listToMapForNodeInfoList(List<NodeInfo> nodeInfoList) {

        HashMap<String, NodeInfo> objParams = new HashMap<String, NodeInfo>();

        Iterator<NodeInfo> iterator = nodeInfoList.iterator();
        while (iterator.hasNext()) {
            NodeInfo nodeInfo = iterator.next();

            // A repeated node code keeps only the last NodeInfo seen; a null list throws.
            objParams.put(nodeInfo.getC_NODE_CODE(), nodeInfo);
        }
        return objParams;
    }

    /**
     * listAutoMatchInterfaceToStringList List<AutoMatchInterface> 转成List<String>
     * 
     * @param lstAutoMatchInterface
     * @return List<String>
     */
    public static List<String> autoMatchInterfaceListToStringList(List<AutoMatchInterface> lstAutoMatchInterface) {
        List<String> results = new ArrayList<String>();
        if (lstAutoMatchInterface == null || lstAutoMatchInterface.isEmpty()) {
            return results;
        }
        for (AutoMatchInterface autoMatchInterface : lstAutoMatchInterface) {
            // Each entry is "group;interface", group first, with the separator ";".
            results.add(autoMatchInterface.getC_INTERFACE_GROUP() + ";" + autoMatchInterface.getC_INTERFACE());
        }
        return results;
    }

    /**
     * <B>方法名称 :</B> 统一日期计算组件 <br/>
     * <B>功能说明 :</B>
     * <p>
     *此方法获得日期。日期以字符中返回。
     * </p>
     * <B>适用范围 :</B> <br/>
     * 
     * @param dDate
     *            指定的日期
     * @param hdayCode
     *            节假日代码。计算日期时除去节假日
     * @param daysOffset
     *            指定日期前后的偏差
     * @param dateFormat
     *            日期的格式。默认为yyyy-MM-dd
     * @return
     */
    public static String getDateStr(Date dDate, String hdayCode, int daysOffset, String dateFormat) {

        try {

            IFastHolidayService hdayService =
                    YssServiceFactory.getInstance().createService(IFastHolidayService.class);

            // A null date means the current moment.
            if (dDate == null) {
                dDate = new java.util.Date();
            }
            if (StringUtil.IsNullOrEmpty(hdayCode)) {
                // Without a holiday code the offset counts plain 24-hour steps. Example: offset 2
                // adds 172800000 ms, and offset -1 subtracts 86400000 ms, so holidays are ignored.
                dDate = new Date(dDate.getTime() + 86400000L * daysOffset);
            } else {
                // With a holiday code the holiday service computes the shifted day from the
                // formatted date, the offset as text, the code and the flag "W"; its result string
                // is parsed back to a Date.
                dDate =
                        YssFun.toDate(hdayService.getDay(YssFun.formatDate(dDate), Integer.toString(daysOffset),
                                hdayCode, "W"));
            }
            if (StringUtil.IsNullOrEmpty(dateFormat)) {
                dateFormat = "yyyy-MM-dd";

            }
            return YssFun.formatDate(dDate, dateFormat);
        } catch (Exception e) {
            logger.error("日期转换错误，原因" + e.getMessage());
            return null;
        }

    }
    
    /**
     * 结束日期计算
     */
    public static String getEndDate(String tempDate,String hdaycode,String dateFormat,String dayType, int offset, String otDayCode) {
        
  
                // The holiday service is created before any dayType check. A blank holiday code
                // falls back to "CN" for every rule below, including rule 21.
                IFastHolidayService hdayService =
                        YssServiceFactory.getInstance().createService(IFastHolidayService.class);
                
                if(StringUtil.IsNullOrEmpty(hdaycode)){
                    hdaycode = "CN";
                }
                
            // Type "0" returns the input untouched, without parsing it, so any text passes
            // through.
            if ("0".equals(dayType)) {
                return tempDate;
            }            
            // tempDate must match dateFormat; every result except rule 21 is formatted back with
            // that same pattern.
            java.util.Date dDate = DateUtil.stringtoDate(tempDate, dateFormat);

            // 规则 21 工作日指定日期前后偏差 自定义规则 取开始日期和结束日期
            if ("21".equalsIgnoreCase(dayType)) {
                // Rule 21 hands off to getDateStr with the holiday code and offset and always
                // formats as yyyy-MM-dd, ignoring dateFormat; a getDateStr failure gives null.
                return getDateStr(dDate, hdaycode, offset, "yyyy-MM-dd");
            }

            // 获得节假日列表
            List<Date> listDate = hdayService.getHoidayByCode(hdaycode);
            if ("1".equals(dayType)) {
                // Rule 1 is the next natural day, with no holiday check.
                return YssFun.formatDate(YssFun.addDay(dDate, 1), dateFormat);
            }
            // 工作日
            if ("2".equals(dayType)) {
                // Rule 2 moves at least one day forward and keeps going while on a holiday.
                // Example with Saturday and Sunday listed: Friday goes to Saturday, Sunday, then
                // Monday.
                do {
                    dDate = YssFun.addDay(dDate, 1);
                } while (listDate.contains(dDate));
                return YssFun.formatDate(dDate, dateFormat);
            }
            // 上一个工作日
            if ("9".equals(dayType)) {
                do {
                    dDate = YssFun.addDay(dDate, -1);
                } while (listDate.contains(dDate));
                return YssFun.formatDate(dDate, dateFormat);
            }

            // 下一个工作日前一自然日
            if ("3".equals(dayType)) {
                // Rule 3 is the rule 2 walk, then one natural day back. Example with weekends
                // listed: Friday reaches Monday, so the result is Sunday; Tuesday reaches
                // Wednesday, so the result is Tuesday itself.
                do {
                    dDate = YssFun.addDay(dDate, 1);
                } while (listDate.contains(dDate));
                dDate = YssFun.addDay(dDate, -1);
                return YssFun.formatDate(dDate, dateFormat);
            }
            // 上一自然日
            if ("4".equals(dayType)) {
                // Rule 4 is the previous natural day, with no holiday check.
                return YssFun.formatDate(YssFun.addDay(dDate, -1), dateFormat);
            }
            // 当月最后一个自然日
            if ("6".equals(dayType)) {
                // Rule 6 re-parses tempDate, giving the same date, then walks forward until the
                // last day of its month; a date already at month end is returned unchanged.
                dDate = DateUtil.stringtoDate(tempDate, dateFormat);
                while (!isLastDayOfMonth(dDate)) {
                    dDate = YssFun.addDay(dDate, 1);
                }
                return YssFun.formatDate(dDate, dateFormat);
            }
            // 上月最后一个自然日
            if ("8".equals(dayType)) {
                // The do-while moves at least one day, so even a month-end date goes back to the
                // previous month's end. Example: 2024-03-15 and 2024-03-31 both give 2024-02-29.
                do {
                    dDate = YssFun.addDay(dDate, -1);
                } while (!isLastDayOfMonth(dDate));
                return YssFun.formatDate(dDate, dateFormat);
            }
            // 下一个工作日的下一个工作日前一自然日
            if ("10".equals(dayType)) {
                // 下一个工作日
                do {
                    // Rule 10 finds the next workday, then the workday after it, then steps one
                    // natural day back. Example with weekends listed: Thursday gives Friday, then
                    // Monday, then Sunday.
                    dDate = YssFun.addDay(dDate, 1);
                } while (listDate.contains(dDate));
                // 再下一个工作日
                dDate = getDateByWorkDay(listDate, dDate, 1);
                // 前一自然日
                dDate = YssFun.addDay(dDate, -1);
                return YssFun.formatDate(dDate, dateFormat);
            }

            // 前一自然日前一自然
            if ("11".equals(dayType)) {
                // Rule 11 is two natural days back, with no holiday check.
                dDate = YssFun.addDay(dDate, -2);
                return YssFun.formatDate(dDate, dateFormat);
            }
            // 业务日期自计算：本年最后一个自然日
            if ("12".equals(dayType)) {
                try {
                    // Rule 12 passes the date's year and month 12 to YssFun.yssGetMaxDate; if that
                    // throws, the unparsed input is returned.
                    dDate = YssFun.yssGetMaxDate( YssFun.getYear(dDate), 12);
                } catch (Exception e) {
                    logger.log("业务日期至计算：本年最后一个自然日{}日期转换错误,将不再作后续计算处理", dDate);
                    return tempDate;
                }
                return YssFun.formatDate(dDate, dateFormat);
            }
            
            // 业务日期自计算：本年第一个自然日
            if ("22".equals(dayType)) {
                try {
                    // Rule 22 passes the date's year and month 1 to YssFun.yssGetMinDate; a
                    // failure returns the input unchanged.
                    dDate = YssFun.yssGetMinDate( YssFun.getYear(dDate), 1);
                } catch (Exception e) {
                    logger.log("业务日期至计算：本年第一个自然日{}日期转换错误,将不再作后续计算处理", dDate);
                    return tempDate;
                }
                return YssFun.formatDate(dDate, dateFormat);
            }
            
            
            // 上一工作日前一工作日
            if ("13".equals(dayType)) {
                
                // Rule 13 finds the previous workday, then the workday before that. Example with
                // weekends listed: Monday gives Friday, then Thursday.
                do {
                    dDate = YssFun.addDay(dDate, -1);
                } while (listDate.contains(dDate));
                // 上一个工作日
                dDate = getDateByWorkDay(listDate, dDate, -1);
   
                return YssFun.formatDate(dDate, dateFormat);
            }
            // 上两个工作日前一工作日
            if ("18".equals(dayType)) {
                
                // Rule 18 adds one more backward workday step than rule 13: Monday gives Friday,
                // Thursday, then Wednesday.
                do {
                    dDate = YssFun.addDay(dDate, -1);
                } while (listDate.contains(dDate));
                // 上一个工作日
                dDate = getDateByWorkDay(listDate, dDate, -1);
                
                // 上两个工作日
                dDate = getDateByWorkDay(listDate, dDate, -1);
                
                return YssFun.formatDate(dDate, dateFormat);
            }
            // 上一自然日前一工作日
            if ("14".equals(dayType)) {
                
                // The loop below stops only when it reaches a listed holiday, so without a holiday
                // before dDate it would never end. Hence this early return.
                if (listDate == null || listDate.size() == 0 || !dDate.after(Collections.min(listDate))) {
                    logger.log("业务日期自计算：根据节假日代码{}未能查询到节假日数据，将不再作后续计算处理",hdaycode);
                    return tempDate;
                }
               
                do {
                    // Unlike the other loops, this stops on a holiday: the result is the nearest
                    // listed holiday strictly before the date. Example: with 2024-05-01 to
                    // 2024-05-05 listed, 2024-05-10 gives 2024-05-05.
                    dDate = YssFun.addDay(dDate, -1);
                } while (!listDate.contains(dDate));
              
                return YssFun.formatDate(dDate, dateFormat);
            }
            //上月第一个自然日
            if ("15".equals(dayType)) {
                try {
                    // Rule 15 goes one calendar month back, then to the first day of that month.
                    // Example: 2024-03-15 gives 2024-02-01; a failure returns the input.
                    dDate = YssFun.addMonth(dDate,-1);
                    dDate = YssFun.getFirstDateOfMonth(dDate);
                } catch (Exception e) {
                    logger.log("业务日期自计算：上月第一个自然日{}日期转换错误,将不再作后续计算处理", dDate);
                    return tempDate;
                }
                return YssFun.formatDate(dDate, dateFormat);
            }
            //下一个工作日
            if ("16".equals(dayType)) {
                // Rule 16 finds the next workday, then the workday after it; rule 17 below
                // computes the same date. Example with weekends listed: Friday gives Monday, then
                // Tuesday.
                do{
                    dDate = YssFun.addDay(dDate, 1);
                }while (listDate.contains(dDate));
                //下一个工作日
                dDate = getDateByWorkDay(listDate, dDate, 1);
                return YssFun.formatDate(dDate, dateFormat);
            }
            
            //下一个工作日的下一个工作日
            if ("17".equals(dayType)) {
                // Next workday, then the workday after it, skipping listed holidays.
                do {
                    dDate = YssFun.addDay(dDate, 1);
                } while (listDate.contains(dDate));
                dDate = getDateByWorkDay(listDate, dDate, 1);
                return YssFun.formatDate(dDate, dateFormat);
            }
            
            // 自定义工作日新增规则
            // 本月第一个自然日
            if("05".equals(dayType)) {
                // "05" is a two-character code, distinct from rule "5" below; it returns the first
                // day of the date's month with no holiday check.
                dDate = YssFun.getFirstDateOfMonth(dDate);
                return YssFun.formatDate(dDate, dateFormat);
            }
            
            // 放假前最后一工作日
            if ("19".equals(dayType)) {
                // 第一个放假前一自然日
                do {
                    // Rule 19 finds the previous workday, then the workday before it, then moves
                    // one natural day forward. Example with weekends listed: Tuesday gives Monday,
                    // then Friday, then Saturday.
                    dDate = YssFun.addDay(dDate, -1);
                } while (listDate.contains(dDate));
                // 第一假期前最后一工作日
                dDate = getDateByWorkDay(listDate, dDate, -1);
                // 第一假期前最后一自然日
                dDate = YssFun.addDay(dDate, 1);
                return YssFun.formatDate(dDate, dateFormat);
            }
            
            // 假期前第一自然日
            if ("20".equals(dayType)) {
                // Rule 20 finds the previous workday, then moves one natural day back. Example
                // with weekends listed: Monday gives Friday, then Thursday.
                do {
                    dDate = YssFun.addDay(dDate, -1);
                } while (listDate.contains(dDate));
                // 假期前第一自然日
                dDate = YssFun.addDay(dDate, -1);
                return YssFun.formatDate(dDate, dateFormat);
            }   


            // 获得自制渠道数据
            if (listDate == null || listDate.size() == 0) {
                logger.log("业务日期自计算：根据节假日代码{}未能查询到节假日数据，将不再作后续计算处理",hdaycode);
                return tempDate;
            }

            // OT days come from getOtDayList; the list is empty when the code is blank, the record
            // is missing, or nothing qualifies.
            List<Date> otDayList = getOtDayList(otDayCode);

            // 下一个自制渠道
            if ("5".equals(dayType)) {
                // Rule 5 needs at least one OT day; otherwise the input is returned before any
                // walking.
                if (otDayList.isEmpty()) {
                    return tempDate;
                }                
                List<Date> nextDayList = new ArrayList<Date>();
                Date lastHoliday = Collections.max(listDate);
                // 收集之后第一段连续的节假日
                while (true) {
                    dDate = YssFun.addDay(dDate, 1);
                    if (listDate.contains(dDate)) {                        
                        nextDayList.add(new Date(dDate.getTime()));
                        continue;
                    }
                    if (nextDayList.size() != 0) {
                        break;
                    }
                    if (dDate.after(lastHoliday)) {
                        break;
                    }
                }
                // Returns the natural day before the first OT day in that run. Example: date
                // 2024-04-30, holidays 05-01 to 05-05, OT days {05-03}: the match is 05-03 and the
                // result is 05-02. No match returns the input.
                for (int i = 0; i < nextDayList.size(); i++) {
                    if (otDayList.contains(nextDayList.get(i))) {
                        dDate = YssFun.addDay(nextDayList.get(i), -1);
                        return YssFun.formatDate(dDate, dateFormat);
                    }
                }
                return tempDate;
            }

            // 上一个自制渠道
            if ("7".equals(dayType)) {
                if (otDayList.isEmpty()) {
                    return tempDate;
                }
              List<Date> preDayList = new ArrayList<Date>();
                // Rule 7 mirrors rule 5 backwards, bounded by the earliest listed holiday so the
                // loop ends even when no holiday precedes the date.
                Date firstHoliday = Collections.min(listDate);
                // 收集之前第一段连续的节假日
                while (true) {
                    dDate = YssFun.addDay(dDate, -1);
                    if (listDate.contains(dDate)) {
                        preDayList.add(new Date(dDate.getTime()));
                        continue;
                    }
                    if (preDayList.size() != 0) {
                        break;
                    }
                    if (dDate.before(firstHoliday)) {
                        break;
                    }
                }
                // The run is stored nearest-first, so this returns the OT day closest to the date,
                // and it returns the holiday itself rather than the day before it as rule 5 does.
                for (int i = 0; i < preDayList.size(); i++) {
                    if (otDayList.contains(preDayList.get(i))) {
                        return YssFun.formatDate(preDayList.get(i), dateFormat);
                    }
                }
                return tempDate;
            }

            // Any dayType not handled above returns the input unchanged.
            return tempDate;
        
	}
	
	  /**
	    * <B>方法功能 :</B> 通过工作日算日期<br/>
	    * <B>功能详细描述 :</B> <br/>
	    * @param listDate
	    * @param dDate
	    * @param i
	    * @return
	    * @see
	    */
	    public static Date getDateByWorkDay(List<Date> listDate, Date dDate, int i){
	        // Always moves at least one step of i days, then keeps stepping while the date is a
	        // listed holiday. Example: i = 1 from Friday with Saturday and Sunday listed gives
	        // Monday; i = -1 from Monday gives Friday.
	        Date date = dDate;
	        do {
	            date = YssFun.addDay(date, i);
	        } while (listDate.contains(date));
	        return date;
	    }
	
	
	/**
	 * <B>方法功能 :</B> 判断日期是否为月末最后一天<br/>
	 * <B>功能详细描述 :</B> <br/>
	 * @param date
	 * @return
	 * @see
	 */
	public static boolean isLastDayOfMonth(java.util.Date date) {
	    Calendar calendar = Calendar.getInstance();
	    calendar.setTime(date);
	    // The default Calendar is lenient, so a day one past the month's end rolls into the next
	    // month; the date was the last day exactly when the result is day 1. Example: January 31
	    // becomes February 1, so true; 2024-02-28 becomes February 29, so false.
	    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
	    if (calendar.get(Calendar.DAY_OF_MONTH) == 1) {
	        return true;
	    } else {
	        return false;
	    }
	}
	
	
	/**
	 * <B>方法功能 :</B> 判断是否年末最后一天<br/>
	 * <B>功能详细描述 :</B> <br/>
	 * @param date
	 * @return
	 * @see
	 */
	public static boolean isLastDayOfYear(java.util.Date date) {
	    Calendar calendar = Calendar.getInstance();
	    calendar.setTime(date);
	    // Same rollover as isLastDayOfMonth, but only December 31 rolls into day 1 of the year, so
	    // only that date returns true.
	    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
	    if (calendar.get(Calendar.DAY_OF_YEAR) == 1) {
	        return true;
	    } else {
	        return false;
	    }
	}
	
	/**
	 * 判断是否为当月最后一个工作日
	 * @param date
	 * @param hDayList
	 * @return
	 */
	public static boolean isLastWorkDayOfMonth(java.util.Date date,List<Date> hDayList){
		Calendar calendar = Calendar.getInstance();
	    calendar.setTime(date);   
	    // Sets day 1 of the next month, keeping the time of day; month 12 is accepted leniently
	    // and rolls to January of the following year.
	    calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, 1);  
	    Date dDate = calendar.getTime();
		// Steps back to the last day of the month that is not in hDayList. Example: a month ending
		// on Sunday the 31st with Saturday and Sunday listed gives Friday the 29th.
		do {
			dDate = YssFun.addDay(dDate,-1);
		}while(hDayList.contains(dDate));

		calendar.clear();
		calendar.setTime(dDate);
	    Calendar cal = Calendar.getInstance();
	    cal.setTime(date);

		// compareTo checks exact instants, so the input must carry the same time of day as the
		// computed date for a true result.
		if(cal.compareTo(calendar) == 0){
		    return true;
		}else {
			return false;
		}
	}
	
	
	
	
	
	
	/** 获取自制日列表 */
	public static List<Date> getOtDayList(String otDayCode) {
	    // Returns an empty list when the code is blank, the record is missing, or any lookup
	    // throws; the catch below returns whatever was collected before the failure.
	    List<Date> otDayList = new ArrayList<Date>();
	    if (!StringUtil.IsNullOrEmpty(otDayCode)) {
	        OTDayVo otDayInfo = null;
	        try {
	            IFastHolidayService hdayService =
	                    YssServiceFactory.getInstance().createService(IFastHolidayService.class);
	            IAutomaticOTDayService otDayService =
	                    YssServiceFactory.getInstance().createService(
	                            IAutomaticOTDayService.class);
	            otDayInfo = otDayService.queryById(otDayCode);
	            if (otDayInfo != null) {
	                // Mode one, when both base and related holiday groups are set: the result is
	                // the base group's holidays that are not holidays in every related group.
	                if (!StringUtil.IsNullOrEmpty(otDayInfo.getBaseHdayGroup())
	                        && !StringUtil.IsNullOrEmpty(otDayInfo.getRelHdayGroup())) {
	                    List<Date> baseList = hdayService.getHoidayByCode(otDayInfo.getBaseHdayGroup());
	                    List<Date> relList = new ArrayList<Date>();
	                    // Related group codes are pipe-separated and split by listStringToList
	                    // with its default separator.
	                    List<String> reDayList = listStringToList(otDayInfo.getRelHdayGroup(), null);
	                    if (reDayList != null) {
	                        for (String daycode : reDayList) {
	                            List<Date> list = hdayService.getHoidayByCode(daycode);
	                            // A related group with no holidays empties the intersection, and
	                            // an empty intersection leaves the result empty, because the loop
	                            // below requires relList to be non-empty.
	                            if (list.size() == 0) {
	                                relList.clear();
	                                break;
	                            }
	                            // The first group seeds relList and each later group narrows it
	                            // with retainAll. Example: groups A {05-01, 05-02} and B {05-02,
	                            // 05-03} leave {05-02}.
	                            if (list != null && relList.size() == 0) {
	                                relList.addAll(list);
	                            } else {
	                                relList.retainAll(list);
	                                if (relList.size() == 0) {
	                                    relList.clear();
	                                    break;
	                                }
	                            }
	                        }
	                    }
	                    // Copies through a HashSet to remove duplicate dates; order does not
	                    // matter since relList is only used for contains.
	                    HashSet<Date> relSet = new HashSet<Date>(relList);
	                    relList.clear();
	                    relList.addAll(relSet);
	                    if (baseList != null && baseList.size() > 0 && relList != null && relList.size() > 0) {
	                        // Example: base {05-01, 05-02, 05-03} minus the intersection {05-02}
	                        // gives OT days {05-01, 05-03}.
	                        for (Date d : baseList) {
	                            if (!relList.contains(d)) {
	                                otDayList.add(d);
	                            }
	                        }
	                    }
	                } else if (!StringUtil.IsNullOrEmpty(otDayInfo.getSelectedOtDay())) {
	                    // Mode two, used only when mode one does not apply: an explicit
	                    // pipe-separated list of dates, each parsed by YssFun.toDate; unparsable
	                    // entries are logged and skipped.
	                    List<String> dayStrList = listStringToList(otDayInfo.getSelectedOtDay(), null);
	                    if (dayStrList != null && dayStrList.size() > 0) {
	                        for (String dStr : dayStrList) {
	                            try {
	                                Date dInfo = YssFun.toDate(dStr);
	                                otDayList.add(dInfo);
	                            } catch (Exception e) {
	                                logger.log("日期{}转换错误，将不对此日期作处理", dStr);
	                            }
	                        }
	                    }
	                }
	            }

	        } catch (Exception e) {
	            logger.error("getOtDayList", e);
	        }
	    }
	    return otDayList;
	}
	
	
	/**
	 * 获取叶子节点
	 * @param intGroupList
	 * @return
	 */
	public static HashMap<String, List<String>> getLeafNodeMap(List<String> intGroupList) {
	    // Input entries look like "interface:group"; each must contain a colon, or split(":")[1]
	    // throws.
	    HashMap<String, List<String>> returnMap = new HashMap<String, List<String>>();

	    if (intGroupList == null || intGroupList.size() == 0) {
	        return returnMap;
	    }
	    //接口分组存储
	    for (String intGroupStr : intGroupList) {
	        String interfaceCode = intGroupStr.split(":")[0];
	        String groupCode = intGroupStr.split(":")[1];
	        // Entries in the "[root]" group never become map entries.
	        if("[root]".equals(groupCode)){
	            continue;
	        }
	        if (returnMap.containsKey(groupCode)) {
	            returnMap.get(groupCode).add(interfaceCode);
	        } else {
	            List<String> tmp = new ArrayList<String>();
	            tmp.add(interfaceCode);
	            returnMap.put(groupCode, tmp);
	        }
	    }
	    // An interface code that is also a group key is a nested group rather than a leaf, unless
	    // that entry itself sits under "[root]".
	    HashSet<String> groupSet = new HashSet<String>();
	    for (String intGroupStr : intGroupList) {
            String interfaceCode = intGroupStr.split(":")[0];
            String groupCode = intGroupStr.split(":")[1];
            if(returnMap.containsKey(interfaceCode) && !"[root]".equals(groupCode)){
                groupSet.add(interfaceCode);
            }
        }
	    if(groupSet.isEmpty()){
	        return returnMap;
	    }
	    // Removes nested groups from every member list, then drops groups left empty. Example:
	    // [A:G1, G2:G1, B:G2] first gives {G1=[A, G2], G2=[B]} and ends as {G1=[A], G2=[B]}.
	    // List.remove drops only the first occurrence in each list.
	    for(String groupCode : groupSet ){
	        for(String key:returnMap.keySet()){
	            if(returnMap.get(key).contains(groupCode)){
	                returnMap.get(key).remove(groupCode);
	            }
	        }
	    }
	    //清除没有叶子节点的分组
	    Iterator it = returnMap.entrySet().iterator();
	    // Removal goes through the iterator, which avoids ConcurrentModificationException while
	    // walking the entry set.
	    while(it.hasNext()){
	        Map.Entry<String, List<String>> e = (Map.Entry<String, List<String>>) it.next();
	        if(e.getValue().isEmpty()){
	            it.remove();
	        }
	    }
	    return returnMap;
	}
	
	
	/**
	 * 获取叶子节点
	 * @param intGroupList
	 * @return
	 */
	public static List<String> getLeafNodeList(List<String> intGroupList) {
	    List<String> returnList = new ArrayList<String>();

	    if (intGroupList == null || intGroupList.size() == 0) {
	        return returnList;
	    }
	    //接口分组存储
	    HashMap<String, List<String>> leafNodeMap = getLeafNodeMap(intGroupList);
	    if(leafNodeMap.isEmpty()){
	        return returnList;
	    }
	    // Flattens the leaf map back to "interface:group" strings; HashMap iteration means the
	    // output order is not defined.
	    for(String groupCode :leafNodeMap.keySet()){
	        for(String intCode :leafNodeMap.get(groupCode)){
	            returnList.add(intCode+":"+groupCode);
	        }
	    }
	    return returnList;
	}
	
	

	/**
	 * listAutoMatchInterfaceToMap List<AutoMatchInterface> 转成Map<接口分组，接口>
	 * 
	 * @param lstAutoMatchInterface
	 * @return Map<String,List<String>>
	 */
	public static Map<String, List<String>> listAutoMatchInterfaceToMap(List<AutoMatchInterface> lstAutoMatchInterface) {
	    Map<String, List<String>> result = new HashMap<String, List<String>>();
	    if (lstAutoMatchInterface == null || lstAutoMatchInterface.isEmpty()) {
	        return result;
	    }
	    // Groups interface codes by group code, keeping input order and duplicates; null or empty
	    // input gives an empty map.
	    for (AutoMatchInterface autoMatchInterface : lstAutoMatchInterface) {
	        if (result.containsKey(autoMatchInterface.getC_INTERFACE_GROUP())) {
	            result.get(autoMatchInterface.getC_INTERFACE_GROUP()).add(autoMatchInterface.getC_INTERFACE());
	        } else {
	            List<String> values = new ArrayList<String>();
	            values.add(autoMatchInterface.getC_INTERFACE());
	            result.put(autoMatchInterface.getC_INTERFACE_GROUP(), values);
	        }
	    }
	    return result;
	}
	

	/**
	 * <B>方法功能 :</B>
	 * 
	 * @param notCheckInterfaces
	 * @return Map<String,List<String>>
	 * @see
	 */
	public static Map<String, List<String>> listAutoTaskCheckToMap(List<AutoTaskConfigParam> notCheckInterfaces) {
		Map<String, List<String>> result = new HashMap<String, List<String>>();
		if (notCheckInterfaces == null || notCheckInterfaces.isEmpty()) {
			return result;
		}
		// Groups parameter values by their parent value from getParamValueP, keeping input order
		// and duplicates.
		for (AutoTaskConfigParam autoTaskConfigParam : notCheckInterfaces) {
			if (result.containsKey(autoTaskConfigParam.getParamValueP())) {
				result.get(autoTaskConfigParam.getParamValueP()).add(autoTaskConfigParam.getParamValue());
			} else {
				List<String> values = new ArrayList<String>();
				values.add(autoTaskConfigParam.getParamValue());
				result.put(autoTaskConfigParam.getParamValueP(), values);
			}
		}
		return result;
	}

	/**
	 * autoTaskConfigParamList转 化成 List<String>
	 * 
	 * @param lstAutoTaskConfigParam
	 * @return List<String>
	 */
	public static List<String> autoTaskConfigParamListToStringList(List<AutoTaskConfigParam> lstAutoTaskConfigParam) {
		List<String> results = new ArrayList<String>();
		if (lstAutoTaskConfigParam == null || lstAutoTaskConfigParam.isEmpty()) {
			return results;
		}
		for (AutoTaskConfigParam autoTaskConfigParam : lstAutoTaskConfigParam) {
			// Same "parent;value" shape as autoMatchInterfaceListToStringList, with ";" between
			// the parts.
			results.add(autoTaskConfigParam.getParamValueP() + ";" + autoTaskConfigParam.getParamValue());
		}
		return results;
	}

	public static AutoProcessTask queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(AutoProcess autoProcess,
			String taskId, String processCode) {
		if (autoProcess == null) {
			return null;
		}
		List<AutoProcessTask> taskList = autoProcess.getProcessTaskList();
		if (taskList == null || taskList.isEmpty()) {
			return null;
		}
		// Linear scan returning the first task matching both the task id and process code; null
		// when the process, its task list or a match is missing.
		for (AutoProcessTask autoProcessTask : taskList) {
			if (autoProcessTask.getTaskId().equals(taskId) && autoProcessTask.getProcessCode().equals(processCode)) {
				return autoProcessTask;
			}
		}
		return null;
	}

    // 当前时间是否已到达当天的指定时间(HH:mm:ss)
	public static boolean isOverTime(String overTime) {
		if (StringUtil.IsNullOrEmpty(overTime)) {
			return false;
		}
		try {
			// Appends the HH:mm:ss text to today's date. Example: "17:30:00" is true from 17:30:00
			// on, since equality counts as reached; blank text or a parse failure returns false.
			Date dOvertime = DateUtil.stringtoDate(DateUtil.dateToString(new Date(), "yyyy-MM-dd") + " " + overTime,
					"yyyy-MM-dd HH:mm:ss");
			return System.currentTimeMillis() - dOvertime.getTime() >= 0;
		} catch (Exception e) {
			return false;
		}
	}
	
	public static void main(String[] args){
	}
	
	/**
     *  开始日期计算
     * @param tempDate
     * @return
     */
	public static String getStartDate(String tempDate,String hdaycode,String dateFormat,String dayType, int offset, String otDayCode) {
	    // Uses the same dayType dispatch style as getEndDate, but the codes map to different
	    // rules; for example "6" here is the previous workday, while in getEndDate "6" is month
	    // end.
	    if(StringUtil.IsNullOrEmpty(hdaycode)){
            hdaycode = "CN";
        }
        IFastHolidayService hdayService =
                YssServiceFactory.getInstance().createService(IFastHolidayService.class);
        // Type "0" returns the input untouched, without parsing it.
        if ("0".equals(dayType)) {
            return tempDate;
        }
        Date dDate = DateUtil.stringtoDate(tempDate, dateFormat);

        // 规则 21 工作日指定日期前后偏差 自定义规则 取开始日期和结束日期
        if ("21".equalsIgnoreCase(dayType)) {
            // Rule 21 matches getEndDate rule 21: getDateStr with the holiday code and offset,
            // always formatted as yyyy-MM-dd.
            return getDateStr(dDate, hdaycode, offset, "yyyy-MM-dd");
        }

        // 获得节假日列表
        List<Date> listDate = hdayService.getHoidayByCode(hdaycode);
        // Rule 1 is the next natural day, with no holiday check, even for a start date.
        if ("1".equals(dayType)) {
            return YssFun.formatDate(YssFun.addDay(dDate, 1), dateFormat);
        }
        // 工作日
        if ("2".equals(dayType)) {
            // Rule 2 backs up to the previous workday, then moves one day forward. Example with
            // weekends listed: Monday gives Friday, then Saturday; Tuesday gives Monday, then
            // Tuesday itself.
            do {
                dDate = YssFun.addDay(dDate, -1);
            } while (listDate.contains(dDate));
            dDate = YssFun.addDay(dDate, 1);
            return YssFun.formatDate(dDate, dateFormat);
        }
        // 上一个工作日
        if ("6".equals(dayType)) {
            // Rule 6 is the previous workday, skipping listed holidays.
            do {
                dDate = YssFun.addDay(dDate, -1);
            } while (listDate.contains(dDate));
            return YssFun.formatDate(dDate, dateFormat);
        }
        // 本月第一个自然日
        if ("5".equals(dayType)) {
            // Rule 5 is the first day of the date's month.
            dDate = YssFun.getFirstDateOfMonth(dDate);
            return YssFun.formatDate(dDate, dateFormat);
        }
        // 当月最后一个自然日
        if ("7".equals(dayType)) {
            // Rule 7 walks forward to the last day of the month; a month-end date is returned
            // unchanged.
            while (!isLastDayOfMonth(dDate)) {
                dDate = YssFun.addDay(dDate, 1);
            }
            return YssFun.formatDate(dDate, dateFormat);
        }
        // 上月最后一个自然日
        if ("8".equals(dayType)) {
            // Rule 8 matches getEndDate rule 8: at least one step back, so 2024-03-31 gives
            // 2024-02-29.
            do {
                dDate = YssFun.addDay(dDate, -1);
            } while (!isLastDayOfMonth(dDate));
            return YssFun.formatDate(dDate, dateFormat);
        }
        // 上一自然日
        if ("9".equals(dayType)) {
            return YssFun.formatDate(YssFun.addDay(dDate, -1), dateFormat);
        }
        // 下一个工作日前一自然日
        if ("10".equals(dayType)) {
            // Rule 10 is the next workday minus one natural day: Friday with weekends listed gives
            // Monday, then Sunday.
            do {
                dDate = YssFun.addDay(dDate, 1);
            } while (listDate.contains(dDate));
            return YssFun.formatDate(YssFun.addDay(dDate, -1), dateFormat);
        }
        // 下一个工作日
        if ("11".equals(dayType)) {
            // Rule 11 is the next workday: Friday with weekends listed gives Monday.
            do {
                dDate = YssFun.addDay(dDate, 1);
            } while (listDate.contains(dDate));
            return YssFun.formatDate(dDate, dateFormat);
        }
        // 上一个工作日的前一个工作日
        if ("12".equals(dayType)) {
            // 上一个工作日
            do {
                // Rule 12 finds the previous workday, then the one before it: Monday with weekends
                // listed gives Friday, then Thursday.
                dDate = YssFun.addDay(dDate, -1);
            } while (listDate.contains(dDate));
            // 上一个工作日
            dDate = getDateByWorkDay(listDate, dDate, -1);

            return YssFun.formatDate(dDate, dateFormat);
        }
        // 上一个工作日的前两个工作日
        if ("17".equals(dayType)) {
            // 上一个工作日
            do {
                // Rule 17 adds one more backward workday step than rule 12: Monday gives Friday,
                // Thursday, then Wednesday.
                dDate = YssFun.addDay(dDate, -1);
            } while (listDate.contains(dDate));
            // 上一个工作日
            dDate = getDateByWorkDay(listDate, dDate, -1);
            
            // 上两个工作日
            dDate = getDateByWorkDay(listDate, dDate, -1);
            
            return YssFun.formatDate(dDate, dateFormat);
        }
        // 前一自然日的前一自然日
        if ("13".equals(dayType)) {
            return YssFun.formatDate(YssFun.addDay(dDate, -2), dateFormat);
        }

        // 业务日期自计算：本年第一个自然日
        if ("14".equals(dayType)) {
            try {
                // Rule 14 passes the year and month 1 to YssFun.yssGetMinDate; a failure returns
                // the input.
                dDate = YssFun.yssGetMinDate( YssFun.getYear(dDate), 1);
            } catch (Exception e) {
                logger.log("业务日期自计算：本年第一个自然日{}日期转换错误,将不再作后续计算处理", dDate);
                return tempDate;
            }
            return YssFun.formatDate(dDate, dateFormat);
        }
        
        // 业务日期自计算：本年最后一个自然日
        if ("23".equals(dayType)) {
            try {
                // Rule 23 passes the year and month 12 to YssFun.yssGetMaxDate; a failure returns
                // the input.
                dDate = YssFun.yssGetMaxDate( YssFun.getYear(dDate), 12);
            } catch (Exception e) {
                logger.log("业务日期自计算：本年第一个自然日{}日期转换错误,将不再作后续计算处理", dDate);
                return tempDate;
            }
            return YssFun.formatDate(dDate, dateFormat);
        }
        
        // 业务日期自计算：本季度第一个自然日
        if ("24".equals(dayType)) {
            try {
                // Rule 24 takes the first day of the date's quarter from
                // YssFun.getCurrQuarterFirst; a failure returns the input.
                dDate = YssFun.getCurrQuarterFirst(dDate);
            } catch (Exception e) {
                logger.log("业务日期自计算：本季度第一个自然日{}日期转换错误,将不再作后续计算处理", dDate);               
                return tempDate;
            }
            return YssFun.formatDate(dDate, dateFormat);
        }
               
        
        // 上月第一个自然日
        if ("15".equals(dayType)) {
            //先获取上月最后一天
            dDate = YssFun.addDay(YssFun.getFirstDateOfMonth(dDate),-1);
            //在获取上月第一天，并返回
            dDate = YssFun.getFirstDateOfMonth(dDate);
            // Example: 2024-03-15 steps to 2024-03-01, back to 2024-02-29, then to 2024-02-01.
            return YssFun.formatDate(dDate, dateFormat);
        }
        //下一个工作日后一个工作日
        if ("22".equals(dayType)) {
            // Rule 22 is the next workday, then the workday after it: Friday with weekends listed
            // gives Monday, then Tuesday.
            do{
                dDate = YssFun.addDay(dDate, 1);
            }while (listDate.contains(dDate));
            //下一个工作日
            dDate = getDateByWorkDay(listDate, dDate, 1);
            return YssFun.formatDate(dDate, dateFormat);
        }
        // 放假后第一个工作日
        if ("19".equals(dayType)) {
            // 第一个节假日后一自然日
            do {
                // Rule 19 runs the same steps as getEndDate rule 19: Tuesday with weekends listed
                // gives Monday, Friday, then Saturday.
                dDate = YssFun.addDay(dDate, -1);
            } while (listDate.contains(dDate));
            // 第一假期后第一工作日
            dDate = getDateByWorkDay(listDate, dDate, -1);
            // 第一个放假后一自然日
            dDate = YssFun.addDay(dDate, 1);
            return YssFun.formatDate(dDate, dateFormat);
        }

        // 假期后第一自然日
        if ("20".equals(dayType)) {
            // Rule 20 runs the same steps as getEndDate rule 20: Monday with weekends listed gives
            // Friday, then Thursday.
            do {
                dDate = YssFun.addDay(dDate, -1);
            } while (listDate.contains(dDate));
            // 假期后第一自然日
            dDate = YssFun.addDay(dDate, -1);
            return YssFun.formatDate(dDate, dateFormat);
        }
        //上一自然日前一工作日
        if ("16".equals(dayType)) {
            // Rule 16 uses the same guard and backward walk as getEndDate rule 14: it returns the
            // nearest listed holiday before the date, or the input when no holiday precedes it.
            if (listDate == null || listDate.size() == 0 || !dDate.after(Collections.min(listDate))) {
                logger.log("业务日期自计算：根据节假日代码{}未能查询到节假日数据，将不再作后续计算处理",hdaycode);
                return tempDate;
            }
            do {
                dDate = YssFun.addDay(dDate, -1);
            } while (!listDate.contains(dDate));

            return YssFun.formatDate(dDate, dateFormat);
        }
        
        
        // Only rules 3, 4 and unknown codes reach here; they need holiday data and OT days, and
        // return the input without them.
        if (listDate == null || listDate.size() == 0) {
            logger.log("业务日期自计算：根据节假日代码{}未能查询到节假日数据，将不再作后续计算处理",hdaycode);
            return tempDate;
        }
        // OT days come from getOtDayList; an empty list returns the input before any walking.
        List<Date> otDayList = getOtDayList(otDayCode);
        if (otDayList.isEmpty()) {
            return tempDate;
        }

        List<Date> preDayList = new ArrayList<Date>();
        // Collects the first run of consecutive holidays before the date, nearest first; the walk
        // is bounded by the earliest listed holiday as in getEndDate rule 7.
        Date firstHoliday = Collections.min(listDate);
        // 收集之前第一段连续的节假日
        while (true) {
            dDate = YssFun.addDay(dDate, -1);
            if (listDate.contains(dDate)) {
                preDayList.add(new Date(dDate.getTime()));
                continue;
            }
            if (preDayList.size() != 0) {
                break;
            }
            if (dDate.before(firstHoliday)) {
                break;
            }
        }
        // 前一个自制渠道后一个自制渠道
        if ("3".equals(dayType)) {
            // Rule 3 scans from the far end, so it returns the earliest OT day in the run.
            // Example: date 05-06, run 05-05 back to 05-01, OT days {05-02, 05-04}: rule 3 gives
            // 05-02 and rule 4 gives 05-04.
            for (int i = preDayList.size() - 1; i >= 0; i--) {
                if (otDayList.contains(preDayList.get(i))) {
                    return YssFun.formatDate(preDayList.get(i), dateFormat);
                }
            }
            return tempDate;
        }
        // 前一个自制渠道
        if ("4".equals(dayType)) {
            for (int i = 0; i < preDayList.size(); i++) {
                if (otDayList.contains(preDayList.get(i))) {
                    return YssFun.formatDate(preDayList.get(i), dateFormat);
                }
            }
        }
        // Unknown codes, and rules 3 and 4 without a matching OT day, return the input.
        return tempDate;
         	
	}
	
	/**
	 * 获取较小值日期
	 * @param beginDate
	 * @param endDate
	 * @return
	 */
	public static String dateMin(java.util.Date beginDate , java.util.Date endDate){
		return YssFun.dateMin(beginDate, endDate);
	}
	
	/**
     * <B>方法功能 :</B>相关流程执行日期计算<br/>
     * <B>功能详细描述 :</B> <br/>
     * @param dayType
     * @param instanceDate
     * @param hdaycode
     * @return
     * @see
     */
    public static String relaExeDateCalculate(String dayType,String instanceDate,String hdaycode){
        // Uses getEndDate codes with yyyy-MM-dd, offset 0 and no OT code, so rules 5 and 7 return
        // the input date.
        return getEndDate(instanceDate, hdaycode, "yyyy-MM-dd", dayType, 0, "");
    }
	
    /**
     * <B>方法功能 :</B><br/>
     * <B>功能详细描述 :</B> <br/>
     * @param relaProcessInstances
     * @param relaExeDate
     * @return
     * @see
     */
    public static List<ProcessInstance> filterProcessInstanceListByRelaExeDate(List<ProcessInstance> relaProcessInstances,String relaExeDate){
        List<ProcessInstance> resList = new ArrayList<ProcessInstance>();
        for(ProcessInstance processInstance : relaProcessInstances){
            // Keeps instances whose business start time equals the date string, ignoring case, in
            // input order.
            if(processInstance.getC_BIZ_START_TIME().equalsIgnoreCase(relaExeDate)){
                resList.add(processInstance);
            }
        }
        return resList;
    }
    
    /**
     * <B>方法功能 :</B><br/>
     * <B>功能详细描述 :</B> <br/>
     * @param userCode
     * @return
     * @see
     */
    public static List<String> getUserPost(String userCode){
        List<String> results = new ArrayList<String>();
        IFASTAuthorityService authorityService =
                YssServiceFactory.getInstance()
                        .createService(IFASTAuthorityService.class);
        // Returns the post codes of the user's posts, or an empty list when the user has none.
        List<Post> posts = authorityService.getPostByUser(userCode);
        if (posts == null || posts.isEmpty()) {
            return results;
        }
        for(Post post : posts){
            results.add(post.getC_POST_CODE());
        }
        return results;
    }

    
/**
 * 推送任务日志
 * @param task
 * @param processInstanceId
 * @param processInstance
 * @param taskInstId
 * @param taskCode
 */
public static void sendFronLog(AutomaticBaseTask task,
        String processInstanceId, ProcessInstance processInstance,
        String taskInstId, String taskCode) {
    try {
        // Only sends when the task returns log rows for this process and task instance.
        List<BasePojo> ojbList = task.queryLog(processInstanceId, taskInstId);
        if (ojbList != null && ojbList.size() > 0) {
            List<BEN_RECORD> records = new ArrayList<BEN_RECORD>(
                    ojbList.size());
            for (BasePojo obj : ojbList) {
                // Each row is cast to BEN_RECORD and stamped with both instance ids; a row of
                // another type throws ClassCastException, which the catch below logs, so nothing
                // is sent.
                BEN_RECORD record = (BEN_RECORD) obj;
                record.setProcessInstanceId(processInstanceId);
                record.setTaskInstanceId(taskInstId);
                records.add((BEN_RECORD) obj);
            }
            // The process definition comes from the AUTOPRPCESS cache by process code; the task
            // config lookup returns null when that process is not cached.
            AutoProcess objAutoProcess = (AutoProcess) CacheManager
                    .getInstance().getCache(CacheGroup.AUTOPRPCESS)
                    .getCacheByKey(processInstance.getC_PROCESS_CODE());
            AutoProcessTask objAutoProcessTask =AutomaticHepler
                    .queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(
                            objAutoProcess, taskCode,
                            processInstance.getC_PROCESS_CODE());
            // 推送日志
            AutomaticKJDPLogUtils.send(objAutoProcess,
                    objAutoProcessTask, processInstance, records);

        }
    } catch (Exception e) {
        // Failures are only logged, so the caller's task flow is not interrupted.
        logger.log("sendFronLog 失败 。 ", e);
    }

}

    /**
     *  根据任务查找线程池
     * @param objAutoProcessTask
     * @return
     */
public static StandardThreadExecutor getExecutorByTask(AutoProcessTask objAutoProcessTask){
    try{
        if("I".equals(objAutoProcessTask.getTaskItem().getTaskType())){
            return ExecutorPools.TaskExecutor_imp;
        }else if("A".equals(objAutoProcessTask.getTaskItem().getTaskType())){
            return ExecutorPools.TaskExecutor_imp;
        }else if("C".equals(objAutoProcessTask.getTaskItem().getTaskType())){
            return ExecutorPools.TaskExecutor_clr;
        }else if("YSSAUTOMATICACT".equalsIgnoreCase(objAutoProcessTask.getTaskItem().getAppName())){
            return ExecutorPools.TaskExecutor_act;
        }else{
            return ExecutorPools.TaskExecutor;
        }
    }catch(Exception e){
        return ExecutorPools.TaskExecutor;
    }
}  
             
/**
 * <B>方法功能 :</B><br/>
 * <B>功能详细描述 :</B> <br/>
 * @param conn
 * @return
 * @see
 */
public static int[] extractAllDataFromDimensionToTempTable(Connection conn){
    // Defaults isDataRight to true; the chain below then adds isConsiderPostUser true, null target
    // codes meaning every effective process, and ignorePortDimension false.
    return extractAllDataFromDimensionToTempTable(conn,true);
}

/**
 * <B>方法功能 :</B><br/>
 * <B>功能详细描述 :</B> <br/>
 * @param conn
 * @param isDataRight
 * @return
 * @see
 */
public static int[] extractAllDataFromDimensionToTempTable(Connection conn, boolean isDataRight){
    return extractAllDataFromDimensionToTempTable(conn,isDataRight,true);
}

/**
 * <B>方法功能 :</B><br/>
 * <B>功能详细描述 :</B> <br/>
 * @param conn
 * @param isDataRight
 * @param isConsiderPostUser 是否需要考虑POST权限
 * @return
 * @see
 */
public static int[] extractAllDataFromDimensionToTempTable(Connection conn, boolean isDataRight, boolean isConsiderPostUser){
    return extractAllDataFromDimensionToTempTable(conn,isDataRight,isConsiderPostUser,null);
}

/**
 * <B>方法功能 :</B><br/>
 * <B>功能详细描述 :</B> <br/>
 * @param conn
 * @param isDataRight
 * @param isConsiderPostUser
 * @param targetProcessCodes
 * @return
 * @see
 */
public static int[] extractAllDataFromDimensionToTempTable(Connection conn, boolean isDataRight, boolean isConsiderPostUser, final List<String> targetProcessCodes){
    return extractAllDataFromDimensionToTempTable(conn,isDataRight,isConsiderPostUser,targetProcessCodes,false);
}

/**
 * <B>方法功能 :</B><br/>
 * <B>功能详细描述 :</B> <br/>
 * @param conn
 * @param isDataRight
 * @param isConsiderPostUser
 * @param targetProcessCodes
 * @param ignorePortDimension 是否无组合维度
 * @return
 * @see
 */
public static int[] extractAllDataFromDimensionToTempTable(Connection conn, boolean isDataRight, boolean isConsiderPostUser, final List<String> targetProcessCodes, boolean ignorePortDimension){
    PreparedStatement ps = null;
    int[] counts = null;
      // The incoming flag is replaced with false here, so the dataType "1" removal further down
      // does not run.
      ignorePortDimension=false;
     try{

    // Rows from every process are gathered here before anything is inserted.
    final ArrayList<ArrayList<String>> dataRows = new ArrayList<ArrayList<String>>();
    IAutomaticProcessService processService = YssServiceFactory
            .getInstance().createService(IAutomaticProcessService.class);
    List<AutoProcess> allEffectProcess = null;
    // null targets query every effective process; a list queries only those codes.
    if(null == targetProcessCodes){
        allEffectProcess =  processService.queryAllEffectProcess();
    }else{
        allEffectProcess =  processService.queryEffectProcessByProcCodes(targetProcessCodes);
    }

    List<Future<ArrayList<ArrayList<String>>>> futures = new ArrayList<Future<ArrayList<ArrayList<String>>>>();
    // Removing with remove(i--) keeps the index on the element that slid into the freed slot:
    // removing index 2 sets i to 1, and the loop's i++ returns to 2. The list from the service
    // must therefore allow removal.
    for (int i=0; i < allEffectProcess.size(); i++) {
        AutoProcess subAutoProcess = allEffectProcess.get(i);
        // Skips processes with no code or no entry in the AUTOPRPCESS cache; later flags are read
        // from the cached object, except the start type, which comes from the queried one.
        if (null == subAutoProcess ||StringUtil.IsNullOrEmpty(subAutoProcess.getProcessCode()) || null == CacheManager.getInstance()
            .getCache(CacheGroup.AUTOPRPCESS) ||null ==  CacheManager.getInstance()
            .getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(subAutoProcess.getProcessCode())) {
    	//如果流程不存在,或者没有加载到缓存中，跳过其处理
            allEffectProcess.remove(i--);
            continue;
        }
        final AutoProcess autoProcess = (AutoProcess) CacheManager
                .getInstance()
                .getCache(CacheGroup.AUTOPRPCESS)
                .getCacheByKey(subAutoProcess.getProcessCode());
        //如果是指定的流程，不需要去匹配分支流程，其他情况下跳过分支流程匹配数据
        if(null!=targetProcessCodes && targetProcessCodes.size()>0 && !targetProcessCodes.contains(autoProcess.getProcessCode())){
            allEffectProcess.remove(i--);
        }else if("1".equalsIgnoreCase(autoProcess.getSubProcFlag()) || subAutoProcess.getStartType()==0){
            allEffectProcess.remove(i--);
        }else{
            // 如果是无纳入维度的流程，不需要匹配组合
            if(ignorePortDimension && "1".equalsIgnoreCase(autoProcess.getDataType())) {
                allEffectProcess.remove(i--);
            }
        }
    }

    // A single remaining process is handled on the calling thread, without a pool hand-off.
    if(allEffectProcess.size()==1){
        final AutoProcess autoProcess = (AutoProcess) CacheManager
                .getInstance()
                .getCache(CacheGroup.AUTOPRPCESS)
                .getCacheByKey(allEffectProcess.get(0).getProcessCode());
    	
        dataRows.addAll(exOneProcessAsyn(autoProcess,isDataRight,isConsiderPostUser));
    }else{
        for (AutoProcess subAutoProcess : allEffectProcess) {
            final AutoProcess autoProcess = (AutoProcess) CacheManager
                    .getInstance()
                    .getCache(CacheGroup.AUTOPRPCESS)
                    .getCacheByKey(subAutoProcess.getProcessCode());

            // A process no longer in the cache at this point is skipped.
            if (null == autoProcess) {
               continue;
            }

            // Each process runs on the shared EXECUTOR; isDataRight and isConsiderPostUser are
            // captured by the anonymous Callable.
            Future<ArrayList<ArrayList<String>>> future = EXECUTOR
                    .submit(new Callable<ArrayList<ArrayList<String>>>() {

                        @Override
                        public ArrayList<ArrayList<String>> call()
                                throws Exception {
                            return exOneProcessAsyn(autoProcess,isDataRight,isConsiderPostUser);
                        }

                    });

            futures.add(future);

        }

        // Waits for every future in submission order, so rows are grouped per process in that
        // order; if a task fails, get throws, the generic catch logs it, and the method returns
        // null.
        for (Future<ArrayList<ArrayList<String>>> future : futures) {
            ArrayList<ArrayList<String>> data = future.get();
            if (data != null) {
                dataRows.addAll(data);
            }

        }
        
    }
  
        // Each row is [process code, bind data, select value, data type], matching the four
        // placeholders in order. The statement is closed in finally; committing and closing the
        // connection are left to the caller.
        ps =  conn.prepareStatement(
                "  insert into R_AUTOMATIC_INST_PORT_MONITOR(c_process_code, c_bind_data, C_SELECT_VALUE, C_DATA_TYPE) values(?,?,?,?)");
         for(ArrayList<String> one : dataRows){
             ps.setString(1, one.get(0));
             ps.setString(2, one.get(1));
             ps.setString(3, one.get(2));
             ps.setString(4, one.get(3));
             ps.addBatch();
         }     
         // Returns the per-row counts from executeBatch; any exception above returns null instead.
         counts = ps.executeBatch();
     }catch(SQLException e){    	 
         logger.log("AutomaticHelper提取组合维度数据入临时表，失败。", e);
         return null;
     }catch(Exception e){
         logger.log("AutomaticHelper提取组合维度数据入临时表，失败。", e);
         return null;
     }finally{
         DbFun.closeStatementFinal(ps);
     }

    return counts;
}





    private static ArrayList<ArrayList<String>> execInsert(String processCode, List<String> postListForAllPortGroupAndAsset) {
        // Builds the rows for one process from its port codes; the insert itself happens in
        // extractAllDataFromDimensionToTempTable.
        ArrayList<ArrayList<String>> result = new ArrayList<ArrayList<String>>();
        try{
            if(postListForAllPortGroupAndAsset.isEmpty()){
                 return result;
            }
         AutoProcess autoProcess = (AutoProcess) CacheManager
                 .getInstance()
                 .getCache(CacheGroup.AUTOPRPCESS)
                 .getCacheByKey(processCode);
         if(null==autoProcess){
             return result;
         }
         // A process with no port level gets the three default layers, pipe-separated, before
         // filtering.
         if(null==autoProcess.getPortLevel()){
             autoProcess.setPortLevel("PORT_LAYER|UNIT_LAYER|PLAN_LAYER");
             logger.log("AutomaticHelper提取组合维度数据入临时表，流程未维护组合层级，补全默认组合层级:流程={}",autoProcess.getProcessName()+"_"+autoProcess.getProcessCode());
         }
         for(String portCode : postListForAllPortGroupAndAsset){
             // Blank or whitespace-only codes are skipped.
             if(StringUtil.IsNullOrEmpty(portCode) || StringUtil.IsNullOrEmpty(portCode.trim())){
              continue;
             }
             
             Port portData = AutomaticDimensionCacheHelper.getPortByPortCode(portCode);
             // A port is kept only when its layer code appears in the pipe-separated level string,
             // tested with String.contains. Each kept row is [processCode, port, port, "1"].
             if(null!=portData && autoProcess.getPortLevel().contains(portData.getC_DV_PORT_CODE())){
             ArrayList<String> oneResult = new ArrayList<String>();
             oneResult.add(processCode);
             oneResult.add(portCode);
             oneResult.add(portCode);
             oneResult.add("1");
             result.add(oneResult);
             }
        }
        }catch(Exception e){
            // Failures are logged and the rows built so far are returned.
            logger.log("AutomaticHelper提取组合维度数据入临时表，失败。", e);
        }
        return result;
    }

    
    /**
     * <B>方法功能 :</B> 按流程的纳入维度获取组合数据<br/>
     * <B>功能详细描述 :</B> <br/>
     * @param autoProcess
     * @param isDataRight
     * @param isConsiderPostUser
     * @see
     */
    private static ArrayList<ArrayList<String>> exOneProcessAsyn(AutoProcess autoProcess,boolean isDataRight,boolean isConsiderPostUser) {

    	ArrayList<ArrayList<String>> result = new   ArrayList<ArrayList<String>>();
        try{
            // Port codes collect in a set, so a port reached through several bound items appears
            // once.
            HashSet<String> portSet = new HashSet<String>();
            IFastPortService portDataService =
                    YssServiceFactory.getInstance().createService(IFastPortService.class);
            if ("2".equalsIgnoreCase(autoProcess.getDataType())) { // 组合分组
                // getDataDimensionMap is keyed by the same dataType string; a missing map or key
                // returns no rows.
                if (null == autoProcess.getDataDimensionMap()) {
                    return result;
                }

                List<String> bindDatas = (List) autoProcess.getDataDimensionMap().get("2");
                if (null == bindDatas) {
                    return  result;
                }
                // 获得所有的组合分组和组合对应关系
                List<BasePojo> allGroupAndPort =
                        portDataService.getAllGroupAndPortNoRight();
                // Group mode: keeps every port whose parent code is one of the bound group codes,
                // scanning all group-port links without rights.
                for (BasePojo basePojo : allGroupAndPort) {
                    Port port = (Port) basePojo;
                    if ((null != bindDatas && bindDatas.size() > 0 && bindDatas.contains(port
                            .getC_PORT_CODE_P()))) {
                        portSet.add(port.getC_PORT_CODE());
                    }
                }

            } else if ("3".equalsIgnoreCase(autoProcess.getDataType())) { // 资产分组
                if (null == autoProcess.getDataDimensionMap()) {
                    return result;
                }
                List<String> bindDatas = (List) autoProcess.getDataDimensionMap().get("3");
                if (null == bindDatas) {
                    return result;
                }
                // Asset mode: ports come from the dimension cache helper, honouring isDataRight,
                // and only PORT_TYPE entries are kept.
                List<Port> portListByAssetCode = AutomaticDimensionCacheHelper.getPortListByAssetCode(isDataRight,bindDatas);
                for (Port port : portListByAssetCode) {
                    if ("PORT_TYPE".equalsIgnoreCase(port.getdATA_TYPE())) {
                        portSet.add(port.getC_PORT_CODE());
                    }
                }

            } else  if("4".equalsIgnoreCase(autoProcess.getDataType())){ // 业务类型
                if (null == autoProcess.getDataDimensionMap()) {
                	 return result;
                }
                List<String> bindDatas = (List) autoProcess.getDataDimensionMap().get("4");
                if (null == bindDatas) {
                	 return result;
                }
                
                // Business-type mode: collects the ports for each bound business code; null
                // results are skipped.
                for (String bussiCode : bindDatas) {
                    List<Port> bussiPortList =
                            portDataService.queryPortByProductBusiCode(bussiCode,false);
                    if (null == bussiPortList) {
                        continue;
                    }
                    for (Port port : bussiPortList) {
                        portSet.add(port.getC_PORT_CODE());
                    }
                }

            } else if("1".equalsIgnoreCase(autoProcess.getDataType())){ // 组合
                if (null == autoProcess.getDataDimensionMap()) {
                	 return result;
                }
                List<String> bindDatas = (List) autoProcess.getDataDimensionMap().get("1");
                if (null == bindDatas) {
                    return result;
                }
                // Port mode: the bound items are port codes themselves; empty ones are skipped.
                for (String port : bindDatas) {
                    if (!StringUtil.IsNullOrEmpty(port)) {
                        portSet.add(port);
                    }
                }
            } 

            // Any other dataType leaves the set empty, so execInsert returns no rows.
            result = execInsert(autoProcess.getProcessCode(), new ArrayList<String>(portSet));
        } catch (Exception e) {
            // Errors are logged and give an empty list, so one failing process does not stop the
            // others.
            logger.error(e.getMessage(), e);
        }
		return result;
            
        

    }
    /**
      * <B>方法功能 :</B> <br/>
      * <B>功能详细描述 :</B> <br/>
      * @param processCode
      * @param taskId
      * @return
      * @see
      */
             
    public static Map<String,List<String>> getInterfaceList(String processCode,String taskId){
        Map<String,List<String>> processInterfaceMap = new HashMap<String,List<String>>();
        IAutomaticTaskConfigParamService taskParamService =
                YssServiceFactory.getInstance()
                        .createService(IAutomaticTaskConfigParamService.class);
        List<AutoTaskConfigParam> paramList = taskParamService.queryTaskParamListByTaskIdAndProcessCodeAndParamName(taskId,
                    processCode, "itemInfo");
        if(paramList == null || paramList.size() == 0){
            return processInterfaceMap;
        }
        List<String> interfaceList = new ArrayList<String>();
        for(AutoTaskConfigParam paramInfo : paramList){
            // Each entry is "paramValue:paramValueP", the interface:group form read by
            // getLeafNodeMap; the single map key is "processCode,taskId".
            interfaceList.add(paramInfo.getParamValue() + ":" + paramInfo.getParamValueP());
        }
        processInterfaceMap.put(processCode + "," + taskId, interfaceList);
        return processInterfaceMap;
    }             
             
    
	public static List<String> getInterfaces(String processCode, String taskId) {
		List<String> results = new ArrayList<String>();

		IAutomaticTaskConfigParamService taskParamService = YssServiceFactory
				.getInstance().createService(IAutomaticTaskConfigParamService.class);
		List<AutoTaskConfigParam> paramList = taskParamService
				.queryTaskParamListByTaskIdAndProcessCodeAndParamName(taskId, processCode, "itemInfo");
		if (paramList == null || paramList.size() == 0) {
			return results;
		}
		for (AutoTaskConfigParam paramInfo : paramList) {
			// Returns the distinct parameter values in query order.
			if (!results.contains(paramInfo.getParamValue())) {
				results.add(paramInfo.getParamValue());
			}
		}
		return results;
	}             
	/**
     * <B>方法功能 :</B> 从缓存中获取节点信息 <br/>
     * <B>功能详细描述 :</B> <br/>
     * @param objAutoProcess
     * @param taskId
     * @param procCode
     * @return
     * @see
     */
    public static NodeInfo queryTaskNodeInfoFromCache(AutoProcess objAutoProcess,String taskId,String procCode){
        if (objAutoProcess == null) {
            return null;
        }
        ProcessInfo processInfo = objAutoProcess.getProcessInfo();
        if (processInfo == null || processInfo.getNodeInfoList() == null || processInfo.getNodeInfoList().size() ==0) {
            return null;
        }
        for(NodeInfo nodeInfo : processInfo.getNodeInfoList()){
            // Returns the first node whose code equals taskId and whose process code equals
            // procCode; null otherwise.
            if(nodeInfo.getC_NODE_CODE().equals(taskId) && nodeInfo.getC_PROCESS_CODE().equals(procCode)){
                return nodeInfo;
            }
        }
        return null;
        
    }


	/**
     * <B>方法功能 :</B> 查询任务配置参数 <br/>
     * <B>功能详细描述 :</B> <br/>
     * @param key
     * @param paramList
     * @return
     * @see
     */
    public static List<String> selectMutiDataFromTaskParam(String key,List<AutoTaskConfigParam> paramList){
        List<String> results = new ArrayList<String>();
        if (StringUtil.IsNullOrEmpty(key) || paramList == null || paramList.isEmpty()) {
            return results;
        }
        for(AutoTaskConfigParam autoTaskConfigParam : paramList){
            // Parameter codes match ignoring case; every matching value is returned in list order.
            if(key.equalsIgnoreCase(autoTaskConfigParam.getParamCode())){
                results.add(autoTaskConfigParam.getParamValue());
            }
        }
        return results;
        
    }
    
    /**
     * <B>方法功能 :</B> 查询任务配置参数 <br/>
     * <B>功能详细描述 :</B> <br/>
     * @param key
     * @param paramList
     * @return
     * @see
     */
    public static String selectSingleDataFromTaskParam(String key,List<AutoTaskConfigParam> paramList){
        if (StringUtil.IsNullOrEmpty(key) || paramList == null || paramList.isEmpty()) {
            return "";
        }
        for(AutoTaskConfigParam autoTaskConfigParam : paramList){
            // Returns the first match only; "" also means a missing key, a blank key or an empty
            // list, so those cannot be told apart from an empty configured value.
            if(key.equalsIgnoreCase(autoTaskConfigParam.getParamCode())){
                return autoTaskConfigParam.getParamValue();
            }
        }
        return "";
        
    }
    
    /**
     * <B>方法功能 :</B><br/>
     * <B>功能详细描述 :</B> <br/>
     * @param autoProcessTask
     * @param bindDatas
     * @return
     * @see
     */
    public static List<Port> gainSelectPort(AutoProcessTask autoProcessTask, String bindDatas){
        // Reads the four selection parameters from the task's own parameter list and delegates.
        String selectDataType = selectSingleDataFromTaskParam("selectDataType",autoProcessTask.getParamList());
        String appScope = selectSingleDataFromTaskParam("appScope",autoProcessTask.getParamList());
         
        String portCheckType = selectSingleDataFromTaskParam("portCheckType",autoProcessTask.getParamList());
        
        List<String> selectDatas = selectMutiDataFromTaskParam("selectData",autoProcessTask.getParamList());
        return gainSelectPort(bindDatas,selectDataType,appScope,portCheckType,selectDatas);
        
    }    
    public static List<Port> gainSelectPort(String bindDatas, String selectDataType,String appScope,
    		String portCheckType,List<String> selectDatas){
        List<Port> ports = null;
        // appScope "1" selects ports per bound item: check type "2" uses the configured selection,
        // "1" uses the bound code as a single port, and anything else uses the port map.
        if("1".equalsIgnoreCase(appScope)){
            if("2".equalsIgnoreCase(portCheckType)){
                ports = gainSelectPort(selectDataType,selectDatas);
            }else if("1".equalsIgnoreCase(portCheckType)){
                // A new list replaces the argument, leaving the caller's list untouched.
                selectDatas = new ArrayList<String>();
                selectDatas.add(bindDatas);
                ports = gainSelectPort("1",selectDatas);
            }else{
                selectDatas = new ArrayList<String>();
            	IAutomaticPortMapService portMapService = YssServiceFactory.getInstance().createService(IAutomaticPortMapService.class);
            	List<String> mapPorts = portMapService.queryMapPortListByPortCode(bindDatas);
            	// When no mapped ports exist, the bound code itself is used as the only port code.
            	if(mapPorts == null || mapPorts.size() == 0)
            	{
            		selectDatas.add(bindDatas);
            	}
            	else{
            		selectDatas.addAll(mapPorts);
            	}
            	
            	ports = gainSelectPort("1",selectDatas);
            }           
        }else{
            // Any other appScope uses the configured selection type and data.
            ports = gainSelectPort(selectDataType,selectDatas);
        }
        return ports;
    }    
    
    public static boolean isFilterPortStr(AutoProcessTask autoProcessTask){
        String completFlag = selectSingleDataFromTaskParam("completFlag",autoProcessTask.getParamList());
        boolean isFilterPortStr = false;
        // completFlag "5" turns port-string filtering on; any other value or a missing parameter
        // leaves it off.
        if(!StringUtil.IsNullOrEmpty(completFlag) && "5".equals(completFlag)){
            isFilterPortStr = true;
        }
        return isFilterPortStr;
    }
    
    /**
     * <B>方法功能 :</B> 是否过滤非证券账户  <br/>
     * <B>功能详细描述 :</B> <br/>
     * @param autoProcessTask
     * @return
     * @see
     */
    public static boolean isFilterZJZH(AutoProcessTask autoProcessTask){
        String completFlag = selectSingleDataFromTaskParam("completFlag",autoProcessTask.getParamList());
        boolean isFilterZJZH = false;
        // completFlag "6" turns this filter on; any other value or a missing parameter leaves it
        // off.
        if(!StringUtil.IsNullOrEmpty(completFlag) && "6".equals(completFlag)){
            isFilterZJZH = true;
        }
        return isFilterZJZH;
    }
    public static boolean isMutiInstance(ProcessInstance instance, AutoProcessTask autoProcessTask) {
    	// Returns false when the instance is present and StringUtil.IsNullOrEmptyT is true for its
    	// bind data.
    	if(instance != null && StringUtil.IsNullOrEmptyT(instance.getC_BIND_DATA()))
    	{
    		return false;
    	}
    	// For a known task that is not fileScanMutiTask, appScope "1" alone decides; a null task,
    	// a missing task item or fileScanMutiTask gives true.
    	if(autoProcessTask != null && autoProcessTask.getTaskItem() != null && !"fileScanMutiTask".equalsIgnoreCase(autoProcessTask.getTaskItem().getTaskCode()))
    	{
    	     String appScope = selectSingleDataFromTaskParam("appScope",autoProcessTask.getParamList());
    	     boolean isMutiInstance = false;
    	     if(!StringUtil.IsNullOrEmpty(appScope) && "1".equalsIgnoreCase(appScope)){
    	    	 isMutiInstance = true;
    	     }
    	     return isMutiInstance;
    	}
    	return true;
    }
    
    
    public static List<Port> gainSelectPort(String selectDataType, List<String> selectDatas){
        List<Port> ports = new ArrayList<Port>();
        // Type "1": each code is looked up directly; only PORT_TYPE entries with audit state 1 are
        // kept, and repeated codes are not deduplicated.
        if("1".equals(selectDataType)){
            IFastPortService cacheDataService =
                    YssServiceFactory.getInstance().createService(IFastPortService.class);
        	for(String selectData : selectDatas){
        		Port dataByCode = cacheDataService.getDataByCode(selectData);
        		if (dataByCode != null) {
        			Port port = dataByCode;
        			if ("PORT_TYPE".equalsIgnoreCase(port.getdATA_TYPE()) && port.getAuditState() == 1) {
        				ports.add(port);
					}
        			
        			
				}
        	}
        	
        	
        } else if("2".equals(selectDataType)){
            IFastPortService portGroupService =
                    YssServiceFactory.getInstance().createService(IFastPortService.class);
            
            // Type "2": codes are port groups; ports are deduplicated by port code across groups,
            // and the first occurrence wins.
            Map<String, String> portMaps = new HashMap<String, String>();
            for(String selectData : selectDatas){
                QueryRes querySelectedPort = null;
                try {
                    // A lookup failure leaves the result null, and that group is skipped.
                    querySelectedPort = portGroupService.querySelectedPortWithoutRight(selectData);
                } catch (Exception e) {
                	//过滤处理, 缓存中不存在组合分组会出现这个错误
                }
                if(querySelectedPort != null && querySelectedPort.getDataList() != null){
                    for(BasePojo ojbBasePojo : querySelectedPort.getDataList()){
                        Port port = (Port) ojbBasePojo;
                        if(port != null && !portMaps.containsKey(port.getC_PORT_CODE())){
                        	portMaps.put(port.getC_PORT_CODE(), port.getC_PORT_CODE());
                            ports.add(port);
                            
                        }
                        
                    }
                }
            }
            

        }else if("3".equals(selectDataType)){

			// Type "3": codes are assets, looked up with data rights on; PORT_TYPE entries whose
			// audit state is not 0 are kept once each.
			List<Port> portListByAssetCode = AutomaticDimensionCacheHelper.getPortListByAssetCode(true,selectDatas);
            Map<String, String> portMaps = new HashMap<String, String>();
			for (Port port : portListByAssetCode) {
				if (port != null && !portMaps.containsKey(port.getC_PORT_CODE()) && "PORT_TYPE".equalsIgnoreCase(port.getdATA_TYPE()) && port.getAuditState() != 0) {
				    portMaps.put(port.getC_PORT_CODE(), port.getC_PORT_CODE());
					ports.add(port);
				}
			}

		}
        
        // Any other type returns an empty list.
        return ports;
    }
    
    /**
     * <B>方法功能 :</B>处理无效节点<br/>
     * <B>功能详细描述 :</B> <br/>
     * @param processInfo
     * @param procInstId
     * @param userCode
     * @see
     */
    public static void handleSubProcInvalidNode(AutoProcess processInfo, String procInstId, String userCode){
        // procInstId is a slash-separated path of an instance id followed by task ids; recursion
        // stops once the path has more than 10 segments.
        String[] tempList = procInstId.split("/");
        if(tempList.length > 10){
            return;
        }
        IAutomaticService automaticService = YssServiceFactory.getInstance().createService(
                IAutomaticService.class);
        // Only tasks whose audit post user is "SUB" stand for sub-process nodes here.
        if(hasSubProcessTaskNode(processInfo)){
            for (AutoProcessTask task : processInfo.getProcessTaskList()) {
                if ("SUB".equalsIgnoreCase(task.getAuditPostUser())) {
              
		               // 分支流程无效处理
		               // 缓存中分支流程可能是虚假的PRC?，按照PROCNOV-进行分割才是正确的
		 	           AutoProcess autoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS)
		                    .getCacheByKey("PROCNOV-" + task.getTaskCode());
                   IProcDefService procDefService =
		            YssServiceFactory.getInstance().createService(IProcDefService.class);
                   // Nodes of the sub-process marked IS_SET_INVALID are logged under the path
                   // extended by this task's id. Example: root "P1" and task "T2" give "P1/T2".
                   List<NodeDetails> nodeDetailsList =
		            procDefService.getProcessNodeDetailsByNodeKey(autoProcess.getProcessCode(), "IS_SET_INVALID");
		            handInvalidNodeOperLog(nodeDetailsList, procInstId + "/" + task.getTaskId(), userCode);
		            // The sub-process is looked up again by its own code and recursed into, so
		            // nested sub-processes are handled depth-first along the growing path.
		            AutoProcess autoProcessForNext =
		                    (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS)
		                            .getCacheByKey(autoProcess.getProcessCode());
		                   handleSubProcInvalidNode(autoProcessForNext, procInstId + "/" + task.getTaskId(), userCode);
                }
            }
        }        
    }
    
    /**
     * <B>方法功能 :</B> 判断是否有子流程节点<br/>
     * <B>功能详细描述 :</B> <br/>
     * @param processInfo
     * @return
     * @see
     */
    private static boolean hasSubProcessTaskNode(AutoProcess processInfo){
        boolean flag = false;
        // Returns true as soon as any task has the "SUB" audit post user.
        for (AutoProcessTask task : processInfo.getProcessTaskList()) {
			if ("SUB".equalsIgnoreCase(task.getAuditPostUser())) {
				flag = true;
				break;
			}
		}
        return flag;
    }
    
    /**
     * <B>方法功能 :</B> 记录失效节点的操作日志<br/>
     * <B>功能详细描述 :</B> <br/>
     * @param nodeDetailsList
     * @param procInstId
     * @param userCode
     * @see
     */
    private static void handInvalidNodeOperLog(List<NodeDetails> nodeDetailsList, String procInstId, String userCode){
        IProcessInstanceService processInstanceService =
                YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
        // Nothing is queried or written when there are no node details.
        if(nodeDetailsList == null || nodeDetailsList.isEmpty()){
            return;
        }
        
        List<OperLogBean> operLogs = new ArrayList<OperLogBean>();
        for(NodeDetails nodeDetails : nodeDetailsList){
            // Only nodes whose value is "0" are logged as INVALID.
            if("0".equalsIgnoreCase(nodeDetails.getC_NODE_VALUE())){
                OperLogBean ojbOperLogBean = new OperLogBean();
                ojbOperLogBean.setC_OPER(OperLogType.INVALID.toString());
                ojbOperLogBean.setC_PROC_INST_ID(procInstId);
                ojbOperLogBean.setC_REASON("流程设置失效");
                ojbOperLogBean.setC_TASK_ID(nodeDetails.getC_NODE_CODE());
                ojbOperLogBean.setC_UPDATE_BY(userCode);
                ojbOperLogBean.setC_UPDATE_TIME(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
                ojbOperLogBean.setN_INVALID(1);
                
                ProcessInstance procInstance = null;
                // For a nested path such as "P1/T2/T3", the root instance P1 supplies the main
                // instance id, and the full code is its process code plus "/T2/T3"; a path without
                // a slash leaves both unset.
                if(procInstId.contains("/")){
                    String [] split = procInstId.split("/");
                    procInstance = processInstanceService.queryDataByProcInstId(split[0]);
                    if(null != procInstance){
                        ojbOperLogBean.setC_MAIN_PROC_INST_ID(procInstance.getC_MAIN_PROC_INST_ID());
                        String mainProcCode = procInstance.getC_PROCESS_CODE();
                        String fullProcCode = mainProcCode + procInstId.substring(procInstId.indexOf("/"));
                        ojbOperLogBean.setC_FULL_PROC_CODE(fullProcCode);
                    }
                }
                
                operLogs.add(ojbOperLogBean);
            }
        }
        // All entries are written in one insertOperLogAndHis call, and only when at least one node
        // qualified.
        if(!operLogs.isEmpty()){
            IAutomaticOperLogService automaticOperLogService = YssServiceFactory.getInstance().createService(
                    IAutomaticOperLogService.class);
            automaticOperLogService.insertOperLogAndHis(operLogs);
        }
    }

}
