/*
 * Answers a parameter-check request held in a string map. The "service" entry is matched against
 * the entries of ParaCheckService.xml to find a class name, that class is created through
 * YssServiceFactory, and it is asked which parameters the "code" entry needs. If every needed key
 * is present, the check is handed to that service and its text is returned. Otherwise a text
 * message is returned instead: a prompt for a missing "service" or "code", the list of needed
 * parameters, or the list of configured services when the id is unknown.
 */
package com.brabelor.fast.systemmanager.paracheck.service.impl;

import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.paracheck.pojo.RequiredService;
import com.brabelor.framework.api.paracheck.pojo.RequiredServices;
import com.brabelor.framework.api.paracheck.service.IParaCheckExecuteService;
import com.brabelor.framework.api.paracheck.service.IParaLackedCheckService;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JAXBProcessor;
import com.brabelor.framework.api.util.WebResourceLoader;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 功能: mvf检测类方法入参未传，辅助校验处理类
 */
public class ParaLackedCheckService extends ServiceBus<ParaLackedCheckService> implements IParaLackedCheckService{
	
	/**
	 * The path is resolved once per instance, but the XML file is read again on every
	 * parselService and serviceConfigInfo call.
	 */
	private String paraCheckServicePath=WebResourceLoader.getResourcePath("../../WEB-INF/config/paracheck/ParaCheckService.xml");
	
	@SuppressWarnings("unchecked")
	public String check(Map<String, String> paraCheckMap) throws YssException {
		
		String result="";
		String service=paraCheckMap.get("service");
		if(service!=null){
			String code=paraCheckMap.get("code");
			if(code!=null){
				String clazz=parselService(service);
				if(clazz!=null){
					// The configured class name must name a class that implements
					// IParaCheckExecuteService, or this cast fails.
					IParaCheckExecuteService executeService=(IParaCheckExecuteService) YssServiceFactory.getInstance().createService(clazz);
					Map<String,String> requiredParamMap=executeService.parselRequiredParam(code);
					// A null map of needed parameters passes, so the check runs without any key
					// test.
					if(beforeCheck(paraCheckMap,requiredParamMap)){
						result=startCheck(executeService,paraCheckMap);
					}else{
						// This branch is only reached when requiredParamMap is non-null, because a
						// null map makes validReqiuredParam return true.
						result=callBackRequiredParam(requiredParamMap);
					}
				}else{
					result=serviceConfigInfo();
				}
			}else{
				result="需要传参code:检测项代码";
			}
		}else{
			result="需要传参service:检测某块接口服务代码";
		}
		return result;
	}
	
	/**
	 * 参数校验之前操作
	 * @param invokeParamMap 调用接口传递参数
	 * @param requiredParamMap 需要的的传参信息
	 * @return 参数校验是否通过
	 */
	private boolean beforeCheck(Map<String,String> invokeParamMap,Map<String,String> requiredParamMap){
		// Only delegates; key presence is the whole test, and values are not looked at.
		return validReqiuredParam(invokeParamMap,requiredParamMap);
	}
	
	/**
	 * 开始检测业务
	 * @param executeService 检测服务
	 * @param paraCheckMap 调用接口传递的参数
	 * @return 执行结果提示
	 */
	private String startCheck(IParaCheckExecuteService executeService,Map<String, String> paraCheckMap){
		return executeService.check(paraCheckMap);
	}
	
	/**
	 * 校验参数是否满足
	 * @param invokeParamMap 调用接口传递参数
	 * @param requiredParamMap 需要的的传参信息
	 * @return 参数是否满足
	 */
	private boolean validReqiuredParam(Map<String,String> invokeParamMap,Map<String,String> requiredParamMap){
		// Starts as true, so a null or empty required map passes. A key whose value is null still
		// counts as present, because only containsKey is tested.
		boolean ret=true;
		if(requiredParamMap!=null){
			Set<String> keys=requiredParamMap.keySet();
			for(String key:keys){
				if(invokeParamMap.containsKey(key)==false){
					ret=false;
					break;
				}
			}
		}
		return ret;
	}
	
	/**
	 * 传递待校验参数信息
	 */
	private String callBackRequiredParam(Map<String,String> map){
		// Lists every needed parameter, not just the missing ones. A needed map {"a":"b"} gives
		// the header line, then "参数名称:a参数描述:b", with no separator between name and description.
		StringBuffer strBuff=new StringBuffer();
		strBuff.append("业务验证待传参数信息:").append("\r\n");
		Iterator<String> iter=map.keySet().iterator();
		while(iter.hasNext()){
			String key=iter.next();
			strBuff.append("参数名称:").append(key);
			strBuff.append("参数描述:").append(map.get(key));
			strBuff.append("\r\n");
		}
		return strBuff.toString();
	}
	
	@SuppressWarnings("unchecked")
	private String parselService(String service) throws YssException{
		String clazz=null;
        JAXBProcessor jaxbProcessor=new JAXBProcessor();
        RequiredServices requiredServices=new RequiredServices();
        requiredServices=(RequiredServices) jaxbProcessor.unMarshal(requiredServices,new File(paraCheckServicePath));
        List<RequiredService> dataList=requiredServices.getDataList();
        for(RequiredService requiredService:dataList){
        	if(requiredService.getId().equalsIgnoreCase(service)){
        		clazz=requiredService.getName();
        		break;
        	}
        }
		return clazz;
	}
	
	@SuppressWarnings("unchecked")
	private String serviceConfigInfo() throws YssException{
		StringBuffer strBuff=new StringBuffer();
		JAXBProcessor jaxbProcessor=new JAXBProcessor();
		RequiredServices requiredServices=new RequiredServices();
		try{
			requiredServices=(RequiredServices) jaxbProcessor.unMarshal(requiredServices,new File(paraCheckServicePath));
			List<RequiredService> dataList=requiredServices.getDataList();
			strBuff.append("各模块服务信息").append("\r\n");
			for(RequiredService requiredService:dataList){
				strBuff.append(" id: " + requiredService.getId());
				strBuff.append(" interface: " + requiredService.getName());
				strBuff.append(" desc: " + requiredService.getDesc());
				strBuff.append("\r\n");
			}
		}catch(YssException e){
			throw new YssException("解析参数检测接口服务配置文件ParaCheckService.xml出错"+e.getMessage());
		}
		return strBuff.toString();
	}
}
