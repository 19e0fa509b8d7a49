/*
 * Runs dynamic document checks by creating a check service for a service id and passing it the
 * resource list, and gathers business data for report codes through each code's default check
 * rule. A service is first created by id through the service factory. If that throws, it is
 * created from the class named in the check rule. A service that cannot be created is skipped.
 * dynamicChecks groups error text by report code and port code, then by data id.
 * getAllDataByFunCodeAndDataTime groups data under a four-part key.
 */
package com.brabelor.fast.systemmanager.resource.mgr.service.impl;

import com.brabelor.fast.document.support.config.dataservice.IDocumentTypeDataService;
import com.brabelor.fast.document.support.config.pojo.DocDynamicCheckRule;
import com.brabelor.fast.document.support.config.service.IDocumentDynamicCheckRuleService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.resource.mgr.pojo.BusinessData;
import com.brabelor.framework.resource.mgr.pojo.DocCheckData;
import com.brabelor.framework.resource.mgr.pojo.ResourceMgr;
import com.brabelor.framework.resource.mgr.service.IDocumentDynamicCheckBaseService;
import com.brabelor.framework.resource.mgr.service.IDocumentDynamicCheckService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DocumentDynamicCheckService extends ServiceBus<DocumentDynamicCheckService> implements IDocumentDynamicCheckService{

	/**
	 * 文档类型动态检查
	 * 
	 * @param docTypeName
	 * @param serviceId  serviceId
	 * @param mgrList
	 * @return
	 */
	public String dynamicCheck(String docTypeName, String serviceId,List<ResourceMgr> mgrList) {
		// The empty string is returned when no service can be created for the id.
		String checkResult = "";
		IDocumentDynamicCheckBaseService dynamicCheckBaseService = this.createDocumentDynamicCheckBaseService(serviceId);
		if(dynamicCheckBaseService != null){
			checkResult = dynamicCheckBaseService.dynamicCheck(docTypeName, mgrList);
		}
		return checkResult;
	}

	/**
	 * 文档类型动态检查
	 * 
	 * @param dynamicList 动态检查数据
	 * @return
	 */
	public HashMap<String, HashMap<String,String>> dynamicChecks(List<DocCheckData> dynamicList) {
		// key:报表Code + "|" +组合代码 value:dataID value:错误集合
		HashMap<String, HashMap<String,String>> resultMap = new HashMap<String, HashMap<String,String>>();
		// key:serviceId value:服务类
		HashMap<String, IDocumentDynamicCheckBaseService> dynamicCheckServiceMap = new HashMap<String, IDocumentDynamicCheckBaseService>();
		// 获取文档类型，便于翻译
		IDocumentTypeDataService docTypeDataService = YssServiceFactory.getInstance().createService(IDocumentTypeDataService.class);
		HashMap<String,String> docTypeMap = docTypeDataService.getKeyConvertMap();
		for (DocCheckData dynamicCheck : dynamicList) {
			// C_CONFIG must hold "docTypeCode|serviceId"; for example, "RPT01|chk" gives RPT01 and
			// chk. A value without '|' throws ArrayIndexOutOfBoundsException, which ends the whole
			// call.
			String docTypeCode = dynamicCheck.getC_CONFIG().split("\\|")[0];
			String serviceId = dynamicCheck.getC_CONFIG().split("\\|")[1];
			// 重复使用同一个服务实例  （防止每个对象都重新创建  相当于单例了） 
			IDocumentDynamicCheckBaseService dynamicCheckBaseService = null;
			// The code tests containsKey rather than null, so a null service from a failed
			// creation is cached too. Later entries with the same id skip it without trying again.
			if(!dynamicCheckServiceMap.containsKey(serviceId)){
				dynamicCheckBaseService = this.createDocumentDynamicCheckBaseService(serviceId);
				dynamicCheckServiceMap.put(serviceId, dynamicCheckBaseService);
			}
			dynamicCheckBaseService = dynamicCheckServiceMap.get(serviceId);
			if(dynamicCheckBaseService == null){
				continue;
			}
			List<ResourceMgr> mgrList = dynamicCheck.getMgrList();
			// The translated document type name is passed when docTypeMap has one; otherwise the
			// raw code is passed.
			String checkResult = dynamicCheckBaseService.dynamicCheck(StringUtil.IsNullOrEmpty(docTypeMap.get(docTypeCode))?docTypeCode:docTypeMap.get(docTypeCode), mgrList);
			// A null or empty result means the entry passed, and nothing is recorded for it.
			if(!StringUtil.IsNullOrEmpty(checkResult)){
				String funPort = dynamicCheck.getC_FUN_CODE() + "|" + dynamicCheck.getC_PORT_CODE();
				String dataId = dynamicCheck.getC_DATA_ID();
				if(resultMap.get(funPort) == null){
					resultMap.put(funPort, new HashMap<String,String>());
				}
				// Errors for the same key and data id are joined with CRLF; for example, "A" and
				// then "B" become "A\r\nB".
				if(StringUtil.IsNullOrEmpty(resultMap.get(funPort).get(dataId))){
					resultMap.get(funPort).put(dataId, checkResult);
				} else {
					String result = resultMap.get(funPort).get(dataId);
					result = result + "\r\n" +checkResult;
					resultMap.get(funPort).put(dataId, result);
				}
			}
		}
		return resultMap;
	}
	
	/**
	 * 获取文档动态检查服务类
	 * @param serviceId
	 * @return
	 */
	private IDocumentDynamicCheckBaseService createDocumentDynamicCheckBaseService(String serviceId) {
		// Returns null when both ways of creating the service fail or no rule exists for the id;
		// only the second failure is logged.
		IDocumentDynamicCheckBaseService dynamicCheckBaseService = null;
		try{
			dynamicCheckBaseService = (IDocumentDynamicCheckBaseService)YssServiceFactory.getInstance().createService(serviceId);
		} catch (Exception e){
			try{
				IDocumentDynamicCheckRuleService dynamicCheckRuleService = YssServiceFactory.getInstance().createService(IDocumentDynamicCheckRuleService.class);
				DocDynamicCheckRule dynamicCheckRule = dynamicCheckRuleService.getDocDynamicCheckRuleByServiceId(serviceId);
				if(dynamicCheckRule != null){
					Class<?> clazz = Class.forName(dynamicCheckRule.getC_SERVICE());
					dynamicCheckBaseService = (IDocumentDynamicCheckBaseService)YssServiceFactory.getInstance().createService(clazz);
				}
			} catch (Exception ex){
				logger.error(ex.getMessage());
			}
		}
		return dynamicCheckBaseService;
	}

	/**
	 * 获取当前业务日期内报表相关数据
	 * 
	 * @param funCodes
	 * @param businessBeginDate
	 * @param businessEndDate
	 * @return
	 */
	@Override
	public HashMap<String, List<BusinessData>> getAllDataByFunCodeAndDataTime(List<String> funCodes, String businessBeginDate, String businessEndDate) {
		// key：funCode|portCode|dtCode|mktCode
		HashMap<String, List<BusinessData>> dataIdListOfFunPort = new HashMap<String, List<BusinessData>>();
		// A null or empty code list returns an empty map without creating the rule service.
		if(funCodes == null || funCodes.size() == 0){
			return dataIdListOfFunPort;
		}
		
		IDocumentDynamicCheckRuleService dynamicCheckRuleService = YssServiceFactory.getInstance().createService(IDocumentDynamicCheckRuleService.class);
		
		for(String funCode : funCodes){
			DocDynamicCheckRule dynamicCheckRule = dynamicCheckRuleService.getDefaultDocDynamicCheckRuleByFunCode(funCode);
			// Codes without a default rule contribute nothing to the map.
			if(dynamicCheckRule == null){
				continue;
			}
			String serviceId = dynamicCheckRule.getC_SERVICE_ID();
			String service = dynamicCheckRule.getC_SERVICE();
			IDocumentDynamicCheckBaseService dynamicCheckBaseService = null;
			// This is the same two-step creation as in createDocumentDynamicCheckBaseService, but
			// the fallback class comes from the default rule already loaded.
			try{
				dynamicCheckBaseService = (IDocumentDynamicCheckBaseService)YssServiceFactory.getInstance().createService(serviceId);
			} catch (Exception e){
				try{
					Class<?> clazz = Class.forName(service);
					dynamicCheckBaseService = (IDocumentDynamicCheckBaseService)YssServiceFactory.getInstance().createService(clazz);
				} catch (Exception ex){
					logger.error(ex.getMessage());
				}
			}
			if(dynamicCheckBaseService != null){
				List<BusinessData> dataList = dynamicCheckBaseService.getAllDataByFunCodeAndDataTime(funCode, businessBeginDate, businessEndDate);
				// The service must return a non-null list, or the loop throws
				// NullPointerException.
				for(BusinessData data : dataList){
					// Empty parts become the literal "null"; for example, funCode F1, port P1, no
					// DT code and market M1 give "F1|P1|null|M1".
					String key = "";
					if(StringUtil.IsNullOrEmpty(data.getPortCode())){
						key = funCode+"|null";
					} else {
						key = funCode+"|"+data.getPortCode();
					}
					if(StringUtil.IsNullOrEmpty(data.getC_DT_CODE())){
						key = key+"|null";
					} else {
						key = key+"|"+data.getC_DT_CODE();
					}
					if(StringUtil.IsNullOrEmpty(data.getC_MKT_CODE())){
						key = key+"|null";
					} else {
						key = key+"|"+data.getC_MKT_CODE();
					}
					// Records with the same key collect in one list, in the order the services
					// return them.
					if(dataIdListOfFunPort.get(key) == null){
						dataIdListOfFunPort.put(key, new ArrayList<BusinessData>());
					}
					dataIdListOfFunPort.get(key).add(data);
				}
			}
		}
		return dataIdListOfFunPort;
	}
	
}
