/*
 * Validates, lists and sends automation mail policies registered under function autoProcessTmpMgr,
 * fetched through the mail policy service. Validation takes policy codes plus port and export
 * interface codes, keeps audited policies, and reports which requested codes no audited policy
 * covers. It returns a map keyed errorPolicy, warningPolicy, errorInterface or errorPort, which is
 * empty when everything passes. The tree method joins a task's dynamic data, fetched over HTTP or
 * from a named service class, with audited policies of that task type. The JSON overloads parse
 * their argument into a parameter bean and delegate to the typed methods.
 */
package com.brabelor.fast.task.automatic.service.impl;

import com.brabelor.communicationProtocol.support.mail.policy.pojo.BaseMailPolicy;
import com.brabelor.communicationProtocol.support.mail.policy.service.IMailPolicyService;
import com.brabelor.communicationProtocol.support.mail.send.service.ISendMailService;
import com.brabelor.fast.task.automatic.process.mail.dao.AutoMailPolicyDao;
import com.brabelor.fast.task.automatic.process.mail.dao.AutoMailPolicySqlBuilder;
import com.brabelor.fast.task.automatic.schedule.service.OutTaskExecuteService;
import com.brabelor.fast.task.automatic.util.AutomaticDimensionCacheHelper;
import com.brabelor.fast.task.support.automatic.pojo.mail.AutoMailPolicy;
import com.brabelor.fast.task.support.automatic.restful.pojo.AutoMailSendParam;
import com.brabelor.fast.task.support.automatic.restful.pojo.AutoMailValiParam;
import com.brabelor.fast.task.support.automatic.service.IAutoMailPolicyBasicDefineService;
import com.brabelor.fast.task.support.automatic.service.IAutoMailPolicyService;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.IAutomaticTaskDynamicService;
import com.brabelor.framework.api.task.service.ITaskItemService;
import com.brabelor.framework.api.task.xmlPojo.CustomParam;
import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.apache.cxf.helpers.IOUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.client.methods.CloseableHttpResponse;

public class AutoMailPolicyService extends ServiceBus<AutoMailPolicyService> implements IAutoMailPolicyService {

	private AutoMailPolicyDao policyDao = null;
	private Logger logger = LogManager.getLogger(getClass());
	
	public AutoMailPolicyService() {
		 
		policyDao = new AutoMailPolicyDao(DbPoolFactory.getInstance().getPool(), new AutoMailPolicySqlBuilder());

        // The same DAO instance is also stored in the inherited dao field, built on the pool from
        // DbPoolFactory.
        dao = policyDao;
	}


	/**
	 * Returns the dynamic parameter data for the task item whose code is taskType. Item types O
	 * and S fetch it over HTTP; other types instantiate dynamicDataService as an implementation
	 * class. Any exception, including a missing item, is logged, and the list built so far is
	 * returned, which starts empty.
	 */
	@Override
	public List<TaskDynamicData> getDynamicDatasByImpSevice(String dynamicDataService, String taskType) {
		List<TaskDynamicData> paramDataList = new ArrayList<>();
		
		try {
			ITaskItemService taskItemService = YssServiceFactory
					.getInstance().createService(ITaskItemService.class);
			TaskItem item = taskItemService.getTaskItemWithParamByItemCode(taskType);
			
			if("O".equals(item.getTaskType()) || "S".equals(item.getTaskType())) {
				
				if(null != item.getCustomParam()) {
					
					// When several custom params have the code reportCode, the last one's
					// implClass wins; with none, the passed dynamicDataService is kept and used as
					// the URL path.
					for (CustomParam param : item.getCustomParam()) {
						if("reportCode".equalsIgnoreCase(param.getCode())) {
							dynamicDataService = param.getImplClass();
						}
					}
				}
				String baseUrl = OutTaskExecuteService.getBaserUrlByAppName(item.getAppName());
				// The path is concatenated to the app base URL as is, with no separator added.
				String fullUrl = baseUrl + dynamicDataService;
				
				AppContext context=(AppContext)ContextFactory.getContext();
				LoggingInfo info = context.getLogInfo();
				
				// The logged user code is passed as the userID query parameter only when a logging
				// context with a non-empty user code exists.
				if(info != null && !StringUtil.IsNullOrEmptyT(info.getLoggingUserCode())) {
					fullUrl = fullUrl + "?userID=" + info.getLoggingUserCode();
				}
				HttpGet get = new HttpGet(fullUrl);
				// try-with-resources closes both the response and the client after the body is
				// read; the body is decoded as UTF-8 and parsed as a JSON array of
				// TaskDynamicData.
				try (CloseableHttpClient client = HttpClients.createDefault();
						CloseableHttpResponse response2 = client.execute(get)) {
					HttpEntity entity2 = response2.getEntity();
					String result = IOUtils.toString(entity2.getContent(), "UTF-8");
					paramDataList = JsonUtil.toList(result, TaskDynamicData.class);
				}
				
			}else {
				IAutomaticTaskDynamicService service = YssServiceFactory.getInstance().createServiceByImplClass(IAutomaticTaskDynamicService.class, dynamicDataService);
				paramDataList = service.getParamDynamicData();
			}
			
			if(null == paramDataList || paramDataList.isEmpty()) {
				return paramDataList;
			}
		} catch (Exception e) {
			logger.error("任务【" + taskType + "】的动态参数【" + dynamicDataService + "】获取动态数据失败，失败原因" + e.getMessage());
		}
		return paramDataList;
	}

	/**
	 * Fetches the policies under function autoProcessTmpMgr with pojo name AutoMailPolicy; the
	 * service is created with AutoMailPolicy as its generic pojo, which the casts below rely on.
	 * Returns an empty list, never null, when none come back.
	 */
	@Override
	public List<AutoMailPolicy> getAutoMailPolicys() {
		
		List<AutoMailPolicy> res = new ArrayList<AutoMailPolicy>();
		
		IMailPolicyService mailService = YssServiceFactory.getInstance().createServiceWithGenericPojo(IMailPolicyService.class, AutoMailPolicy.class);
		
		List<BaseMailPolicy> policiesByFunCode = mailService.getPoliciesByFunCode("autoProcessTmpMgr", "AutoMailPolicy");
		
		if(null!= policiesByFunCode && policiesByFunCode.size()>0) {
			
			for (BaseMailPolicy baseMailPolicy : policiesByFunCode) {
				
				res.add((AutoMailPolicy)baseMailPolicy);
			}
		}
		return res;
	}

	/**
	 * Messages under every key share the single resDetailInfoList, so at most one error key
	 * carries entries at a time and the first failing stage returns.
	 */
	@Override
	public HashMap<String, List<String>> validateMailPolicys(List<String> mailPolicyCodes, List<String> portCodes,
			List<String> expInterfaceCodes) {
		
		HashMap<String, List<String>> resMap = new HashMap<>();
		List<String> resDetailInfoList = new ArrayList<>();
		// No policy codes, or neither ports nor interfaces, end validation at once with a single
		// errorPolicy message.
		if(mailPolicyCodes == null || mailPolicyCodes.size() == 0) {
			
			resDetailInfoList.add("传参错误: 未传入发件策略，请确认任务节点维护了发件策略");
			resMap.put("errorPolicy", resDetailInfoList);
			return resMap;
		}else if((portCodes == null || portCodes.size() == 0) && (expInterfaceCodes == null || expInterfaceCodes.size() == 0)) {
			
			resDetailInfoList.add("传参错误: 组合和接口至少需要传入一个");
			resMap.put("errorPolicy", resDetailInfoList);
			return resMap;
		}
		try {
			
			IMailPolicyService mailService 
			= YssServiceFactory.getInstance().createService(IMailPolicyService.class);
			
			List<AutoMailPolicy> enablePolicys = new ArrayList<>();
			
			for (String mailPolicyCode : mailPolicyCodes) {
				
				// Each code is looked up on its own and only the first match is used; auditState 0
				// means not yet audited.
				List<BaseMailPolicy> policyDatas = mailService.getPoliciesByFunAndPropInfo("autoProcessTmpMgr",
					 "AutoMailPolicy", "c_POLICY_CODE", new ArrayList<String>(){ {
						 add(mailPolicyCode);
					}});
				
				if(null == policyDatas || policyDatas.size() == 0) {
					
					resDetailInfoList.add("策略已不存在：" + mailPolicyCode);
					resMap.put("errorPolicy", resDetailInfoList);
				}else if(policyDatas.get(0).getAuditState() == 0) {
					
					resDetailInfoList.add("策略还未审核：" + mailPolicyCode + "#" + ((AutoMailPolicy)policyDatas.get(0)).getC_POLICY_NAME());
					resMap.put("errorPolicy", resDetailInfoList);
				}else {
					enablePolicys.add((AutoMailPolicy)policyDatas.get(0));
				}
			}
			
			// With no usable policy, the errorPolicy messages from the loop above are returned
			// unchanged.
			if(enablePolicys.size()>0) {
				
				List<String> unAuditPolicyInfos = resMap.get("errorPolicy");
				if(null != unAuditPolicyInfos && unAuditPolicyInfos.size() > 0) {
					
					//部分未审核的邮件策略错误，转换为警告信息
					resMap.remove("errorPolicy");
					List<String> warningInfos = new ArrayList<>();
					warningInfos.addAll(unAuditPolicyInfos);
					resMap.put("warningPolicy", warningInfos);
					//置空
					resDetailInfoList.clear();
				}
				
				HashMap<String, List<String>> handInterfaceMap = new HashMap<>();
				HashMap<String, List<String>> handPortMap = new HashMap<>();
				
				// What each policy must maintain depends on what the caller sent: both lists when
				// ports and interfaces are given, otherwise only the one given. The first policy
				// lacking a required list stops validation with errorPolicy.
				for (AutoMailPolicy autoMailPolicy : enablePolicys) {
					
					if(null != portCodes && portCodes.size() > 0
							&& null != expInterfaceCodes && expInterfaceCodes.size() > 0) {
						
						List<String> c_INTERFACE_LIST = autoMailPolicy.getC_INTERFACE_LIST();
						
						if(null != c_INTERFACE_LIST && c_INTERFACE_LIST.size() != 0) {
							
							List<String> c_PORT_LIST = autoMailPolicy.getC_PORT_LIST();
							
							if(null != c_PORT_LIST && c_PORT_LIST.size() != 0) {
								
								handInterfaceMapErrorInfo(expInterfaceCodes,handInterfaceMap, c_INTERFACE_LIST);
								
								handPortMapErrorInfo(portCodes,handPortMap, c_PORT_LIST);
							}else {
								
								resDetailInfoList.add("策略中组合未维护：" + autoMailPolicy.getC_POLICY_NAME());
								resMap.put("errorPolicy", resDetailInfoList);
								return resMap;
							}
						}else {
							resDetailInfoList.add("策略中导出接口未维护：" + autoMailPolicy.getC_POLICY_NAME());
							resMap.put("errorPolicy", resDetailInfoList);
							return resMap;
						}
					}else if(null != portCodes && portCodes.size() != 0) {
						
						List<String> c_PORT_LIST = autoMailPolicy.getC_PORT_LIST();
						
						if(null != c_PORT_LIST && c_PORT_LIST.size() != 0) {
							
							handPortMapErrorInfo(portCodes,handPortMap, c_PORT_LIST);
						}else {
							resDetailInfoList.add("策略中组合未维护：" + autoMailPolicy.getC_POLICY_NAME());
							resMap.put("errorPolicy", resDetailInfoList);
							return resMap;
						}
					}else {
						
						List<String> c_INTERFACE_LIST = autoMailPolicy.getC_INTERFACE_LIST();
						
						if(null != c_INTERFACE_LIST && c_INTERFACE_LIST.size() != 0) {
							
							handInterfaceMapErrorInfo(expInterfaceCodes,handInterfaceMap, c_INTERFACE_LIST);
						}else {
							resDetailInfoList.add("策略中导出接口未维护：" + autoMailPolicy.getC_POLICY_NAME());
							resMap.put("errorPolicy", resDetailInfoList);
							return resMap;
						}
					}
				}
				
				// A requested interface whose list is still empty is covered by no audited policy.
				// E.g. requested A and B with policies listing [A] and [A, C] give A→[A, A] and
				// B→[], so only B is reported.
				if(handInterfaceMap.size() > 0) {
					
					IAutoMailPolicyBasicDefineService defineDataService = YssServiceFactory.getInstance().createService(IAutoMailPolicyBasicDefineService.class);
					
					for (String interfaceCode : handInterfaceMap.keySet()) {
						
						if(!StringUtil.IsNullOrEmpty(interfaceCode) && handInterfaceMap.get(interfaceCode).size() == 0) {
							
							// A code such as X#1 is looked up by X and reported as X_name(X#1); a
							// code without # is used whole.
							String realCode = "";
							if(interfaceCode.contains("#")) {
								
								String[] split = interfaceCode.split("#");
								realCode = split[0];
							}else {
								realCode = interfaceCode;
							}
							String basicDefineName = defineDataService.getExpInterfaceDefineNameByReportCode(realCode);
							resDetailInfoList.add(realCode+"_"+basicDefineName+"(" + interfaceCode +")");
						}
					}
					// Interface gaps return before ports are checked, so one call never reports
					// both.
					if(resDetailInfoList.size() > 0) {
						
						resMap.put("errorInterface", resDetailInfoList);
						return resMap;
					}
				}
				if(handPortMap.size() > 0) {
					
					for (String portCode : handPortMap.keySet()) {
						
						if(!StringUtil.IsNullOrEmpty(portCode) && handPortMap.get(portCode).size() == 0) {
							
							// An uncovered port missing from the dimension cache is not reported,
							// so it cannot fail validation on its own.
							Port portObj = AutomaticDimensionCacheHelper.getPortByPortCode(portCode);
							if(null != portObj) {
								
								resDetailInfoList.add(portCode+"_"+portObj.getC_PORT_NAME());
							}
						}
					}
					if(resDetailInfoList.size() > 0) {
						
						resMap.put("errorPort", resDetailInfoList);
						return resMap;
					}
				}
			}
		} catch (Exception e) {
			
			// Any exception becomes an errorPolicy message holding the exception text, placed
			// after any entries already collected in resDetailInfoList.
			logger.log("验证自动化邮件策略出错", e);
			resDetailInfoList.add("验证自动化邮件策略出错!" + e);
			resMap.put("errorPolicy", resDetailInfoList);
		}
		return resMap;
	}
	/**
	 * Ensures every requested interface code has an entry, then appends the code again if this
	 * policy's list contains it. Called once per audited policy, so a value's length counts the
	 * covering policies and an empty value means none.
	 */
	private void handInterfaceMapErrorInfo(List<String> expInterfaceCodes,
			HashMap<String, List<String>> handInterfaceMap, List<String> c_INTERFACE_LIST) {
		
		for (String expInterCode : expInterfaceCodes) {
			
			if(!handInterfaceMap.containsKey(expInterCode)) {
				List<String> handleInterfaceCods = new ArrayList<>();
				handInterfaceMap.put(expInterCode, handleInterfaceCods);
			}
			
			if(c_INTERFACE_LIST.contains(expInterCode)) {
				handInterfaceMap.get(expInterCode).add(expInterCode);
			}
		}
	}
	
	/**
	 * Port counterpart of handInterfaceMapErrorInfo, with the same counting rule over each
	 * policy's port list.
	 */
	private void handPortMapErrorInfo(List<String> portCodes,
			HashMap<String, List<String>> handPortMap, List<String> c_PORT_LIST) {
		
		for (String portCode : portCodes) {
			
			if(!handPortMap.containsKey(portCode)) {
				List<String> handlePortCods = new ArrayList<>();
				handPortMap.put(portCode, handlePortCods);
			}
			
			if(c_PORT_LIST.contains(portCode)) {
				handPortMap.get(portCode).add(portCode);
			}
		}
	}

	/**
	 * Builds a flat tree for the task: mailPolicy child nodes link each audited policy of this
	 * task type to every dynamic data node its interface list names, followed by all dynamic data
	 * nodes. Empty or unknown task codes give an empty list; after an exception, the nodes built
	 * so far are returned.
	 */
	@Override
	public List<TaskDynamicData> getAutoMailPolicysTree(String taskCode) {

		List<TaskDynamicData> res = new ArrayList<>();
		if(StringUtil.IsNullOrEmpty(taskCode)) {
			
			return res;
		}
		
		String dataServiceImp = "" ;
		// Only these four task codes have a data source; the sofaReportExportTask value is a URL
		// path rather than a class name, which suits the HTTP branch of
		// getDynamicDatasByImpSevice.
		if(taskCode.equalsIgnoreCase("DynamicExp")) {
			
			dataServiceImp = "com.brabelor.uco.dataintegration.exp.automatic.dynamic.service.impl.AutomaticExpTaskDynamicService";
		}else if(taskCode.equalsIgnoreCase("FinaReportTask")) {
			
			dataServiceImp = "com.brabelor.ams.automatic.finareport.service.impl.ReportCodeTaskDynamicService";
		}else if(taskCode.equalsIgnoreCase("sofaReportExportTask")) {
			dataServiceImp = "/sofa/ams-common/fast/params/reportCode";
		}else if(taskCode.equalsIgnoreCase("DynamicExpMerge")) {
			
			dataServiceImp = "com.brabelor.uco.dataintegration.exp.automatic.dynamicmerge.service.impl.AutoExpTaskMerDynService";
		}else {
			
			return res;
		}
		
		try {
			
			
			HashMap<String, TaskDynamicData> dynDataMap = new HashMap<String, TaskDynamicData>();
			
			List<TaskDynamicData> dynamicDatas = getDynamicDatasByImpSevice(dataServiceImp,taskCode);
			
			// Duplicate codes keep their first entry for pairing; the unfiltered list is still
			// appended to the result at the end.
			for (TaskDynamicData taskDynamicData : dynamicDatas) {
				
				if(!dynDataMap.containsKey(taskDynamicData.getCode())) {
					
					dynDataMap.put(taskDynamicData.getCode(), taskDynamicData);
				}
			}
			
			List<AutoMailPolicy> autoMailPolicys = getAutoMailPolicys();
			
			Iterator<AutoMailPolicy> iterator = autoMailPolicys.iterator();
			
			while(iterator.hasNext()) {
				
				AutoMailPolicy nextPolicy = iterator.next();
				// Keeps only audited policies whose task type matches taskCode ignoring case; the
				// rest are removed in place through the iterator.
				if(nextPolicy.getC_TASK_TYPE().equalsIgnoreCase(taskCode)&& nextPolicy.getAuditState()!=0) {
					
					continue;
				}else {
					iterator.remove();
				}
			}
			AutoMailPolicy tempData = null;
			
			HashSet<String> intefaceSet = new HashSet<>();
			
			for (AutoMailPolicy autoMailPolicy : autoMailPolicys) {
				
				List<String> c_INTERFACE_LIST = autoMailPolicy.getC_INTERFACE_LIST();
				
				for (String interCode : c_INTERFACE_LIST) {
					
					if(dynDataMap.containsKey(interCode)) {
						
						intefaceSet.add(interCode);
					}
				}
			}
			
			
			TaskDynamicData tempDynData = null;
			
			// Pairs follow HashMap iteration order, so the order of child nodes is not fixed.
			for (AutoMailPolicy autoMailPolicy : autoMailPolicys) {
				
				for (TaskDynamicData dynData : dynDataMap.values()) {
					
					if(autoMailPolicy.getC_INTERFACE_LIST().contains(dynData.getCode())) {
						
						tempDynData = new TaskDynamicData();
						// The child code joins data code and policy code, e.g. R01 and MP1 give
						// R01_###_MP1, so the same policy stays distinct under different parents;
						// parentCode links it to the data node.
						tempDynData.setCode(dynData.getCode()+"_###_"+autoMailPolicy.getC_POLICY_CODE());
						tempDynData.setDisCode(autoMailPolicy.getC_POLICY_CODE());
						tempDynData.setParentCode(dynData.getCode());
						tempDynData.setName(autoMailPolicy.getC_POLICY_NAME());
						tempDynData.setDisplayName(autoMailPolicy.getC_POLICY_NAME());
						tempDynData.setNodeType("mailPolicy");
						res.add(tempDynData);
						
					}
				}
			}
			
			// Data nodes go after all policy nodes.
			res.addAll(dynamicDatas);
			
		} catch (Exception e) {
			
			logger.log("构造节点发件策略树形结构出错", e);
		}
		
		return res;
	}


	@Override
	public HashMap<String, List<String>> validateMailPolicys(AutoMailValiParam valiParam) {

		return validateMailPolicys(valiParam.getMailPolicyCodes(), valiParam.getPortCodes(), valiParam.getExpInterfaceCodes());
	}


	/**
	 * Sends through the shared-directory mail sender with the first policy found for the code and
	 * returns the sender's own result string. Returns false when anything throws, including when
	 * no policy matches and get(0) fails on the empty list.
	 */
	@Override
	public String sendAutomaticTaskMail(AutoMailSendParam sendParam) {
		
		String res = "true";
		try {
			
			ISendMailService sendMailService = YssServiceFactory.getInstance().createService(ISendMailService.class);
			IMailPolicyService mailPolicyService = YssServiceFactory.getInstance().createService(IMailPolicyService.class);
			
			List<BaseMailPolicy> policyDatas = mailPolicyService.getPoliciesByFunAndPropInfo("autoProcessTmpMgr",
					 "AutoMailPolicy", "c_POLICY_CODE", new ArrayList<String>(){ {
						 add(sendParam.getPolicyCode());
					}});
			
			res = sendMailService.SendMailWithShareDir(policyDatas.get(0), sendParam.getAttachPathFiles(), sendParam.getZipFileName(),
					sendParam.getYyyyMMdd(), sendParam.getPortCode());
			return res;
		} catch (Exception e) {
			logger.log("自动化邮件策略发件失败", e);
			return "false";
		}
	}


	/**
	 * Parses the JSON, then rewrites each attachment path to the part after its first occurrence
	 * of report. E.g. /share/report/out/a.xlsx becomes /out/a.xlsx, and paths without report are
	 * dropped before sending. Unparsable JSON gives false.
	 */
	@Override
	public String sendAutomaticTaskMail(String sendParamJson) {
		
		AutoMailSendParam mailSendParam = JsonUtil.toBean(sendParamJson , AutoMailSendParam.class);
		
		if(null == mailSendParam) {
			
			return "false";
		}
		String splitReg = "report";
		
		List<String> realPathList = new ArrayList<>();
		
		List<String> attachPathFiles = mailSendParam.getAttachPathFiles();
		
		for (String pathOld : attachPathFiles) {
			
			// split takes a regular expression, and the limit 2 cuts only at the first match, so
			// later occurrences stay in the kept part.
			String [] splitArray = pathOld.split(splitReg, 2);
			if(splitArray.length == 2) {
				
				realPathList.add(splitArray[1]);
			}
		}
		mailSendParam.setAttachPathFiles(realPathList);
		
		return sendAutomaticTaskMail(mailSendParam);
	}


	/**
	 * Parses the JSON into the validation bean; a null result yields errorPolicy with a
	 * conversion-failure message instead of validating.
	 */
	@Override
	public HashMap<String, List<String>> validateMailPolicys(String valiParamJson) {
		
		AutoMailValiParam valiParam = JsonUtil.toBean(valiParamJson,AutoMailValiParam.class);
		if(null == valiParam) {
			
			HashMap<String, List<String>> resMap = new HashMap<>();
			resMap.put("errorPolicy", new ArrayList<String>() {{
				add("邮件策略验证失败：验证信息转JSON出错！");}});
			return resMap;
		}
		
		
		return validateMailPolicys(valiParam);
	}

}
