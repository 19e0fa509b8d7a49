/*
 * Decides whether a workflow routing expression holds for a process instance, and supplies the
 * code-to-name option lists such expressions can use. checkExpression builds a left-hand list for
 * the variable from one of three sources: a business service reading the instance's bound data for
 * variables in the AutoExpDict dictionary, the execution's own variables, or a global parameter.
 * It turns the configured value into a right-hand list and lets compare apply the operator.
 * queryAllData and queryBussiOpers ask data-source services for the option lists.
 */
package com.brabelor.fast.task.automatic.service.impl;

import com.brabelor.fast.task.automatic.util.AutomaticDimensionCacheHelper;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVal;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutoExpRouteDataService;
import com.brabelor.fast.task.support.automatic.service.IAutoGloabParamValService;
import com.brabelor.fast.task.support.automatic.service.IAutoRouteBusiService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.platform.support.dataservice.service.IFastVocDictDataService;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.ICustomExpresionService;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YSSDelegateExecution;
import com.brabelor.uco.workflow.support.wf.monitor.service.IProcMonitorService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Service handles live in static fields shared by all instances: instService is created when the
 * class loads, while vocService and instMonService start null and are filled on first use.
 */
public class CustomExpresionService extends ServiceBus<CustomExpresionService> implements ICustomExpresionService {
    
    private Logger logger = LogManager.getLogger(this.getClass());
    
    private static IFastVocDictDataService vocService = null;

    private static IProcessInstanceService instService=YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
    
    private static IProcMonitorService instMonService=null;

    @Override
    public boolean checkExpression(YSSDelegateExecution yssDelegateExecution, String varName, String operation,
                                   String value) {
        
        // Stays false when the instance id, variable name, operator or value is null or empty, so
        // a blank expression never matches.
        boolean flag = false;

        String procInstId = yssDelegateExecution.getProcessInstanceId();
        
        if (StringUtil.IsNullOrEmpty(procInstId) == false && StringUtil.IsNullOrEmpty(varName) == false
                && StringUtil.IsNullOrEmpty(operation) == false && StringUtil.IsNullOrEmpty(value) == false) {
            
            if (vocService == null) {
                vocService = YssServiceFactory.getInstance().createService(IFastVocDictDataService.class);
            }
            
            // 产品路由表达式字典取值为变量编码
            HashMap<String, String> keyMap = vocService.getShortDataMap("AutoExpDict");

            // The configured value becomes the right-hand list. toComList, the left-hand list,
            // stays null unless a branch below fills it, and compare treats null as no match.
            List<String> comList = AutomaticHepler.listStringToList(value, null);
            List<String> toComList = null;
            
            if (keyMap.containsKey(varName)) {

                toComList = this.getToComList(procInstId, varName);

                // For the product-group variable, in and notin become any-element checks. With
                // left [G1,G2] and right [G2], inone matches because G2 is shared, whereas plain
                // in would need G1 on the right too.
                if ("Auto_Var_Prod_Group".equals(varName) && "in".equals(operation)) {
                    operation = "inone";
                } else if ("Auto_Var_Prod_Group".equals(varName) && "notin".equals(operation)) {
                    operation = "notinone";
                }
                
            } else {
                if (instMonService == null) {
                    instMonService = YssServiceFactory.getInstance().createService(IProcMonitorService.class);
                }
                

                // Variables set on the running execution are checked first. A name not found there
                // falls through to the global parameter lookup.
                Map<String,Object> varMap = yssDelegateExecution.getVariables();

                if (varMap.containsKey(varName)) {

                    if ("custom_product_linkEtfType".equalsIgnoreCase(varName) ||
                            "custom_product_linkEtfMasterMarket".equalsIgnoreCase(varName)) {
                        // The linked-ETF variables apply only when the instance has bound data and
                        // the portfolio it names has data class CLS_LJ. Otherwise the result is
                        // false without any comparison.
                        ProcessInstance procInst = instService.queryDataByProcInstId(procInstId);
                        if (StringUtil.IsNullOrEmpty(procInst.getC_BIND_DATA())) {
                            return false;
                        }
                        String portCode = procInst.getC_BIND_DATA();
                        Port linkPortCode = AutomaticDimensionCacheHelper.getPortByPortCode(portCode);
                        if (!"CLS_LJ".equalsIgnoreCase(linkPortCode.getC_DAT_CLS())) {
                            return false;
                        }
                    }

                    // These variables may hold several comma-separated codes, so the value is
                    // split. A missing or empty value becomes the list ["-1"], so compare still
                    // runs its operator instead of failing on an empty list.
                    if("custom_assetTree".equalsIgnoreCase(varName) || "custom_product_etfMasterMarket".equalsIgnoreCase(varName) || "custom_product_etfType".equalsIgnoreCase(varName) ||
                            "custom_product_linkEtfType".equalsIgnoreCase(varName) || "custom_product_linkEtfMasterMarket".equalsIgnoreCase(varName)
                            || varName.endsWith("_ElecLockCheckCheckResult")){
                        if (null != varMap.get(varName) && !StringUtil.IsNullOrEmpty(varMap.get(varName).toString())) {
                            toComList = Arrays.asList(varMap.get(varName).toString().split(","));
                        } else {
                            toComList = new ArrayList<>();
                            toComList.add("-1");
                        }
                    } else {
                        // Other variables are compared as one whole string. A null value leaves
                        // toComList null, so compare returns false.
                        if (null != varMap.get(varName)) {
                            toComList = Arrays.asList(varMap.get(varName).toString());
                        }
                    }

                } else {
                    // Only the third value field of the global setting is used. A missing setting
                    // or an empty field leaves toComList null.
                    IAutoGloabParamValService autoGloabParamValService = YssServiceFactory.getInstance().createService(IAutoGloabParamValService.class);
                    AutoGloabParamVal ojbAutoGloabParamVal = autoGloabParamValService.queryGloabParamSettingParams(varName);
                    //  查询全局参数取值 如果有就用
                    if (ojbAutoGloabParamVal != null && !StringUtil.IsNullOrEmpty(ojbAutoGloabParamVal.getC_VALUE3())) {
                       toComList = Arrays.asList(ojbAutoGloabParamVal.getC_VALUE3());
                    }
                }

                // For the four product date variables, the configured value names other variables
                // rather than literal dates. Each name found among the execution's variables is
                // replaced by that variable's value, so a value of custom_productClearDate
                // compares against the clear date itself. If no name resolves, the original list
                // is kept.
                if (ParamConstants.custom_productCreateDate.name().equals(varName) || ParamConstants.custom_productClearDate.name().equals(varName)
                        || ParamConstants.custom_productCloceAccDate.name().equals(varName) || ParamConstants.custom_productCloseDate.name().equals(varName)) {

                    List<String> tmpList = new ArrayList<>();

                    if (comList != null && comList.isEmpty() == false) {
                        for (String code : comList) {
                            if (varMap.containsKey(code)) {
                                tmpList.add(varMap.get(code).toString());
                            }
                        }

                    }
                    if (!tmpList.isEmpty()) {
                        comList = tmpList;
                    }
                }
            }
            logger.log("开始对流程实例：{}，路由表达式进行计算，操作符：{}，待比较key:{},值{}，比较key：{}，比较值{}", procInstId, operation, varName, toComList, value, comList);
            ProcessInstance procInst = instService.queryDataByProcInstId(procInstId);
            boolean busiOperCheckStatus = false;
            // For the business-scope variable, the configured business code must also pass the
            // status check for the bound portfolio before the operator is applied. A failed check
            // returns false at once.
            if (procInst != null && !StringUtil.IsNullOrEmpty(procInst.getC_BIND_DATA()) && "Auto_Var_Prod_BusiOper".equalsIgnoreCase(varName)) {
                busiOperCheckStatus = checkStatusInBusiOper(value, procInst.getC_BIND_DATA());
                logger.log("开始对流程实例：{}，路由表达式进行计算:投资业务范围，操作符：{}，待比较key:{},值{}，比较key：{}，比较值{}，组合{}，业务类型审核状态{}", procInstId, operation, varName, toComList, value, comList, procInst.getC_BIND_DATA(), busiOperCheckStatus);
                if (!busiOperCheckStatus) {
                    return false;
                }
            }
            flag = this.compare(operation, toComList, comList);
            
            return flag;
        }

        return flag;
    }

    /**
     * Creates the business-range service from its implementation class name and returns its
     * check-status answer for the portfolio and business code. The result is false when the
     * service cannot be created.
     */
    private boolean checkStatusInBusiOper(String value, String portCode) {
        IAutoRouteBusiService service = YssServiceFactory.getInstance().createServiceByImplClass(IAutoRouteBusiService.class,
                "com.brabelor.ams.base.information.modules.sys.portbusinessrange.service.impl.AutoRouteBusiServiceImpl");

        if (null != service) {
            return service.queryCheckStatusByPortCodeAndBusiCode(portCode, value);
        }

        return false;
    }

    /**
     * Builds the left-hand list for dictionary variables from the instance's bound data: business
     * codes for the business-scope variable, or codes from the service registered under the group
     * variable's name. A missing instance, another dictionary variable or an unavailable service
     * yields an empty list, which compare treats as no match.
     */
    private List<String> getToComList(String procInstId, String varName) {

        List<String> list = new ArrayList<>();

        ProcessInstance instInfo = instService.queryDataByProcInstId(procInstId);
        if (instInfo == null) {
            return list;
        }

        if ("Auto_Var_Prod_BusiOper".equals(varName)) {

            IAutoRouteBusiService service = YssServiceFactory.getInstance().createServiceByImplClass(IAutoRouteBusiService.class,
                    "com.brabelor.ams.base.information.modules.sys.portbusinessrange.service.impl.AutoRouteBusiServiceImpl");
            if(service != null) {
                list = service.queryProductBusiCodeByProductCode(instInfo.getC_BIND_DATA());
            }

        } else if ("Auto_Var_Prod_Group".equals(varName)) {
            IAutoRouteBusiService service = YssServiceFactory.getInstance().createServiceByCustom(IAutoRouteBusiService.class,
                    varName);
            if(service != null) {
                list = service.queryProductBusiCodeByProductCode(instInfo.getC_BIND_DATA());
            }

        }

        return list;
    }
    
    /**
     * For each AutoExpDict variable, lists selectable code-name pairs and tags each with the
     * dictionary's text for that variable. The business-scope variable reads route info under
     * AO_AUTO_BUSINESS, and the others use the data-source service registered under their name.
     * Each variable runs in its own try block, so a missing service, empty data or failing lookup
     * drops only that variable, with errors only logged.
     */
    @Override
    public HashMap<String, List<TaskDynamicData>> queryAllData() {
        
        HashMap<String, List<TaskDynamicData>> dataMap = new HashMap<String, List<TaskDynamicData>>();

        if (vocService == null) {
            vocService = YssServiceFactory.getInstance().createService(IFastVocDictDataService.class);
        }

        // 产品路由表达式字典取值为变量编码
        HashMap<String, String> keyMap = vocService.getShortDataMap("AutoExpDict");
        IAutoExpRouteDataService service;
        
        if (keyMap == null || keyMap.isEmpty()) {
            return dataMap;
        }
        
        for (String varName : keyMap.keySet()) {
            try {

                HashMap<String, String> tmpMap = new HashMap<String, String>();
                if ("Auto_Var_Prod_BusiOper".equals(varName)) {
                    IAutoRouteBusiService iAutoRouteBusiService = YssServiceFactory.getInstance().createServiceByImplClass(IAutoRouteBusiService.class,
                            "com.brabelor.ams.base.information.modules.sys.portbusinessrange.service.impl.AutoRouteBusiServiceImpl");
                    tmpMap = iAutoRouteBusiService.getRouteInfoByVarCode("AO_AUTO_BUSINESS");
                } else {
                    // 根据变量编码获取数据源
                    service = YssServiceFactory.getInstance().createServiceByCustom(IAutoExpRouteDataService.class, varName);

                    if (service == null) {
                        continue;
                    }

                    tmpMap = service.queryCodeDataSource();
                }

                if (tmpMap.isEmpty()) {
                    continue;
                }

                List<TaskDynamicData> tmpList = new ArrayList<TaskDynamicData>();

                for (String code : tmpMap.keySet()) {
                    TaskDynamicData tmpInfo = new TaskDynamicData();

                    tmpInfo.setCode(code);
                    tmpInfo.setName(tmpMap.get(code));
                    tmpInfo.setExtInfo(keyMap.get(varName));

                    tmpList.add(tmpInfo);
                }

                dataMap.put(varName, tmpList);

            } catch (Exception e) {
                logger.log("根据变量[{}]查询数据源出错：{}", varName, e.getMessage());
            }
        }
        
        return dataMap;
    }
    
    // 根据操作符进行比较
    private boolean compare(String operation, List<String> toComList, List<String> comList) {

        // An empty or null list on either side never matches, even for negated operators such as
        // notin. contain needs every right-hand item on the left, and in needs every left-hand
        // item on the right. The scalar operators use only the first element of each list, and an
        // unknown operator gives false.
        if (toComList == null || comList == null || toComList.isEmpty() || comList.isEmpty()) {
            return false;
        }
    
        if("contain".equals(operation)){
            return toComList.containsAll(comList);
        }else if("==".equals(operation)){
            // Equality is exact text, unlike the ordering operators. "10" == "10.0" is false,
            // while "10" >= "10.0" is true because compareValue finds the numbers equal.
            return toComList.get(0).equals(comList.get(0));
        }else if(">".equals(operation)){
            return compareValue(toComList.get(0), comList.get(0))>0;
        }else if(">=".equals(operation)){
            return compareValue(toComList.get(0), comList.get(0))>=0;
        }else if("in".equals(operation)){
            return comList.containsAll(toComList);
        }else if("<".equals(operation)){
            return compareValue(toComList.get(0), comList.get(0))<0;
        }else if("<=".equals(operation)){
            return compareValue(toComList.get(0), comList.get(0))<=0;
        }else if("notcontain".equals(operation)){
            return !toComList.containsAll(comList);
        }else if("!=".equals(operation)){
            return !toComList.get(0).equals(comList.get(0));
        }else if("notin".equals(operation)){
            return !comList.containsAll(toComList);
        }else if("notinone".equals(operation)){
            // True only when no left-hand item appears on the right: [A,B] against [C] gives true,
            // while against [B] it gives false.
            for(String value :toComList){  
                if(comList.contains(value)){  
                    return false;
                }
            }
            return true;
        }else if("inone".equals(operation)){
            for(String value :toComList){  
                if(comList.contains(value)){  
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }

    }
    
    /** Compares two numbers by value (so "10" > "9"), anything else as text. */
    private int compareValue(String toCom, String com) {
        try {
            // Both sides are trimmed before parsing, so " 10" against "9" gives 10 > 9. If either
            // side fails to parse, the untrimmed strings are compared as text, where "10" sorts
            // before "9".
            return new BigDecimal(toCom.trim()).compareTo(new BigDecimal(com.trim()));
        } catch (NumberFormatException e) {
            return toCom.compareTo(com);
        }
    }

    /**
     * Returns the business-scope route info read under AO_AUTO_BUSINESS. If creating the service
     * or the query throws, a message without the error details is logged and an empty map is
     * returned.
     */
    @Override
    public HashMap<String, String> queryBussiOpers() {
        HashMap<String,String> tmpMap = new HashMap<String,String>();
        
        try {
            IAutoRouteBusiService iAutoRouteBusiService = YssServiceFactory.getInstance().createServiceByImplClass(IAutoRouteBusiService.class,
                    "com.brabelor.ams.base.information.modules.sys.portbusinessrange.service.impl.AutoRouteBusiServiceImpl");
            tmpMap = iAutoRouteBusiService.getRouteInfoByVarCode("AO_AUTO_BUSINESS");
        } catch (Exception e) {

            logger.log("查询投资业务范围出错");
        }
        return tmpMap;
    }
}
